/*
 * Final callback of the image-only chain. It passes the downloaded notification image to
 * FcmMessagingService.showNotification as the large image, with no profile icon or split-banner
 * bitmaps, using the handler's service context and tag. A null bitmap is passed through, so the
 * notification still appears without an image.
 */
package eltalia.commonlibrary.app.gcm;

import app.callback.BitmapListener;

import android.graphics.Bitmap;

import eltalia.commonlibrary.network.model.NotificationModel;

/**
 * Shows the notification with the loaded notification image.
 */
class EltaLiaNotificationIconCallback implements BitmapListener {
        final EltaLiaNotificationHandler notificationHandler;
        final NotificationModel notification;
        EltaLiaNotificationIconCallback(EltaLiaNotificationHandler notificationHandler, NotificationModel notification) {
            this.notificationHandler = notificationHandler;
            this.notification = notification;
        }
        @Override
        public void onBitmap(Bitmap bitmap) {
            FcmMessagingService.showNotification(FcmMessagingService.getContext(notificationHandler.service), notification, bitmap, null, notificationHandler.notificationTag, null, null);
        }
    }
