/*
 * Receives the result of an image load in the share flow and keeps everything the later share step
 * needs. On success it schedules an UploadCompleteRunnable, which reads these fields to capture
 * the view, fire the completion listener and start the share. On failure it only stops the
 * lifecycle listener, so no share happens and the completion listener is never called.
 */
package eltalia.parenting.app.memories.uploadphoto;

import listeners.CompletionListener;
import listeners.LifecycleListener;

import model.ShareModel;

import app.address.ImageLoader;

import android.content.Context;
import android.os.Handler;
import android.view.View;

class ImageDownloadCallback implements ImageLoader.ImageLoadListener {
    final LifecycleListener lifecycleListener;
    final View view;
    final ShareModel shareModel;
    final String shareTitle;
    final String shareText;
    final CompletionListener completionListener;
    final Context context;

    ImageDownloadCallback(LifecycleListener lifecycleListener, View view, ShareModel shareModel,
                          String shareTitle, String shareText, CompletionListener completionListener,
                          Context c) {
        this.lifecycleListener = lifecycleListener;
        this.view = view;
        this.shareModel = shareModel;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.completionListener = completionListener;
        this.context = c;

    }

    @Override
    public void onImageDownloadFaliure() {
        if (lifecycleListener != null)
            lifecycleListener.onStop();
    }

    @Override
    public void onImageDownloadSuccesFromGlide() {
        // A Handler built with no arguments uses the calling thread's Looper, so this callback
        // must arrive on a thread that has one. The share step runs 2000 ms after the load
        // succeeds.
        new Handler().postDelayed(new UploadCompleteRunnable(this), 2000);
    }
}
