package fc.admin.fcexpressadmin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import z9.GpsStateListener;

/**
 * Each delivery queries the GPS provider state and hands it to the screen's listener.
 */
public class GPSCustomReceiver extends BroadcastReceiver 
{
    private final GpsStateListener listener;

    public GPSCustomReceiver(GpsStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        listener.onGpsStateChanged(((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

}
