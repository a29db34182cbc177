/*
 * On each start, captures the advertising ID and requests the shopping notification count with it.
 * The count is stored in the web store under keynotificationcount, and
 * fc.admin.fcexpressadmin.notificationCountIntent is then broadcast. onStartCommand returns before
 * these asynchronous steps finish.
 */
package fc.admin.fcexpressadmin.service;

import broadcast.BroadcastSender;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;

import app.shopping.notify.ShoppingCountRequest;

public class MergeNotificationCountService extends Service
{

    /**
     * Passed as the owner name when the count is written to the web store.
     */
    public String tag = "MergeNotificationCountService";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId)
    {
        DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
            @Override
            public void onDataCaptured(String data)
            {
                new ShoppingCountRequest(data, new ShoppingCountRequest.ShoppingCountCallback() {
                    @Override
                    public void onCount(int count)
                    {
                        ServiceFactory.getWebStore().putInt(tag, "keynotificationcount", count);
                        Intent intent1 = new Intent("fc.admin.fcexpressadmin.notificationCountIntent");
                        BroadcastSender.getInstance(MergeNotificationCountService.this).sendBroadcast(intent1);
                        // stopSelf(startId) stops the service only if no newer start has arrived,
                        // so an earlier request that completes does not end a later one.
                        stopSelf(startId);
                    }

                    @Override
                    public void onError(int errCode, String msg)
                    {
                        // A failed count leaves the stored value untouched and sends no broadcast.
                        stopSelf(startId);
                    }
                }).requestWithToken();
            }
        });


        // START_STICKY is returned; the service stops itself once the count request succeeds or
        // fails.
        return Service.START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
