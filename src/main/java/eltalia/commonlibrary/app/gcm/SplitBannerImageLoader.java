/*
 * Middle step of the split-banner chain started by EltaLiaNotificationHandler. The cta_1 bitmap
 * arrives here and is handed, without a null check, to SplitBannerCtaTwoCallback while the cta_2
 * download starts on the background executor. The two downloads run one after the other, and this
 * object's fields carry the handler, URL and NotificationModel to the next callback.
 */
package eltalia.commonlibrary.app.gcm;

import app.callback.BitmapListener;
import app.image.task.BitmapDownloadTask;

import android.graphics.Bitmap;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.network.model.NotificationModel;

/**
 * Receives the first call-to-action image of a split banner and then loads the second one.
 */
class SplitBannerImageLoader implements BitmapListener {
        final EltaLiaNotificationHandler notificationHandler;
        final String ctaTwoImageUrl;
        final NotificationModel notification;
        SplitBannerImageLoader(EltaLiaNotificationHandler notificationHandler, String ctaTwoImageUrl, NotificationModel notification) {
            this.notificationHandler = notificationHandler;
            this.ctaTwoImageUrl = ctaTwoImageUrl;
            this.notification = notification;
        }
        @Override
        public void onBitmap(Bitmap bitmap) {
            BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(ctaTwoImageUrl, new SplitBannerCtaTwoCallback(this, bitmap)));
        }
    }
