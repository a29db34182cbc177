/*
 * Final callback of the community image-only chain. It passes the downloaded notification image to
 * FcmMessagingService.showNotification as the large image, with no profile icon or split-banner
 * bitmaps, using the handler's service context and tag. A null bitmap is passed through unchanged.
 */
package eltalia.commonlibrary.app.gcm;

import app.callback.BitmapListener;

import android.graphics.Bitmap;

import eltalia.commonlibrary.network.model.NotificationModel;

/**
 * Shows the community notification with the loaded notification image.
 */
class CommunityNotificationIconCallback implements BitmapListener {
        final CommunityNotificationHandler notificationHandler;
        final NotificationModel notification;
        CommunityNotificationIconCallback(CommunityNotificationHandler notificationHandler, NotificationModel notification) {
            this.notificationHandler = notificationHandler;
            this.notification = notification;
        }
        @Override
        public void onBitmap(Bitmap bitmap) {
            FcmMessagingService.showNotification(FcmMessagingService.getContext(notificationHandler.service), notification, bitmap, null, notificationHandler.notificationTag, null, null);
        }
    }
