/*
 * First stage of the two-download chain that EltaLiaNotificationHandler starts when a push has
 * both a profile and a notification image URL. The profile bitmap is cropped to a circle, and then
 * the notification image download starts with EltaLiaLargeIconCallback. That callback reads the
 * handler, the NotificationModel and the tag back through this object's fields to show both
 * images.
 */
package eltalia.commonlibrary.app.gcm;

import app.address.ImageLoader;
import app.callback.BitmapListener;
import app.image.task.BitmapDownloadTask;

import android.graphics.Bitmap;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.NotificationModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

/**
 * Scales the loaded profile image and then loads the notification image.
 */
class EltaLiaImageLoader implements BitmapListener {
        final EltaLiaNotificationHandler notificationHandler;
        final PageTypeModel2 model;
        final NotificationModel notification;
        EltaLiaImageLoader(EltaLiaNotificationHandler notificationHandler, PageTypeModel2 model, NotificationModel notification) {
            this.notificationHandler = notificationHandler;
            this.model = model;
            this.notification = notification;
        }
        @Override
        public void onBitmap(Bitmap bitmap) {
            Bitmap profileIcon = null;
            // A null profile bitmap leaves the icon null, but the second download and the
            // notification still go ahead.
            if (bitmap != null)
                profileIcon = ImageLoader.scaleToCircle(bitmap, (int) AppUtils.dpToPxByDensity(notificationHandler.service, 50.0F), (int) AppUtils.dpToPxByDensity(notificationHandler.service, 50.0F));
            BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getNotificationImgURL().trim(), new EltaLiaLargeIconCallback(this, profileIcon)));
        }
    }
