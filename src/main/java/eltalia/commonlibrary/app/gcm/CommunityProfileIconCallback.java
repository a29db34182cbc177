/*
 * Final callback of the community profile-only chain. The downloaded bitmap is cropped to a circle
 * whose side comes from AppUtils.dpToPxByDensity for 50.0F, cast to int so any fraction is
 * dropped. The circle is passed as the icon argument of showNotification, with no large image.
 */
package eltalia.commonlibrary.app.gcm;

import app.address.ImageLoader;
import app.callback.BitmapListener;

import android.graphics.Bitmap;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.NotificationModel;

/**
 * Shows the community notification with the scaled profile image as its icon.
 */
class CommunityProfileIconCallback implements BitmapListener {
        final CommunityNotificationHandler notificationHandler;
        final NotificationModel notification;
        CommunityProfileIconCallback(CommunityNotificationHandler notificationHandler, NotificationModel notification) {
            this.notificationHandler = notificationHandler;
            this.notification = notification;
        }
        @Override
        public void onBitmap(Bitmap bitmap) {
            Bitmap profileIcon = null;
            // A null bitmap skips scaling; the notification still appears, just without an icon.
            if (bitmap != null)
                profileIcon = ImageLoader.scaleToCircle(bitmap, (int) AppUtils.dpToPxByDensity(notificationHandler.service, 50.0F), (int) AppUtils.dpToPxByDensity(notificationHandler.service, 50.0F));
            FcmMessagingService.showNotification(FcmMessagingService.getContext(notificationHandler.service), notification, null, profileIcon, notificationHandler.notificationTag, null, null);
        }
    }
