package eltalia.commonlibrary.app.gcm;

import app.callback.BitmapListener;

import android.graphics.Bitmap;

/**
 * Shows the community notification once its large image is loaded, together with the already scaled profile icon.
 */
class CommunityLargeIconCallback implements BitmapListener {
        final CommunityImageLoader loader;
        final Bitmap profileIcon;
        CommunityLargeIconCallback(CommunityImageLoader loader, Bitmap profileIcon) {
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
