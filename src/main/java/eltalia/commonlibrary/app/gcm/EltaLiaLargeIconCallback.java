package eltalia.commonlibrary.app.gcm;

import app.callback.BitmapListener;

import android.graphics.Bitmap;

/**
 * Shows the notification once its large image is loaded, together with the already scaled profile icon.
 */
class EltaLiaLargeIconCallback implements BitmapListener {
        final EltaLiaImageLoader loader;
        final Bitmap profileIcon;
        EltaLiaLargeIconCallback(EltaLiaImageLoader loader, Bitmap profileIcon) {
            this.loader = loader;
            this.profileIcon = profileIcon;
        }
        @Override
        public void onBitmap(Bitmap bitmap) {
            // profileIcon is null when the profile download gave no bitmap; both bitmaps go to
            // showNotification as they are.
            FcmMessagingService.showNotification(FcmMessagingService.getContext(loader.notificationHandler.service), loader.notification, bitmap, profileIcon, loader.notificationHandler.notificationTag, null, null);
        }
    }
