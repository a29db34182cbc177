/*
 * Last step of the split-banner chain. The cta_1 bitmap held from the previous download and the
 * cta_2 bitmap just received go in as the final two showNotification arguments, with the
 * large-image and icon arguments null.
 */
package eltalia.commonlibrary.app.gcm;

import app.callback.BitmapListener;

import android.graphics.Bitmap;

/**
 * Shows the split banner notification once the second call-to-action image is loaded.
 */
class SplitBannerCtaTwoCallback implements BitmapListener {
        final SplitBannerImageLoader loader;
        final Bitmap ctaOneBitmap;
        SplitBannerCtaTwoCallback(SplitBannerImageLoader loader, Bitmap ctaOneBitmap) {
            this.loader = loader;
            this.ctaOneBitmap = ctaOneBitmap;
        }
        @Override
        public void onBitmap(Bitmap ctaTwoBitmap) {
            FcmMessagingService.showNotification(FcmMessagingService.getContext(loader.notificationHandler.service), loader.notification, null, null, loader.notificationHandler.notificationTag, ctaOneBitmap, ctaTwoBitmap);
        }
    }
