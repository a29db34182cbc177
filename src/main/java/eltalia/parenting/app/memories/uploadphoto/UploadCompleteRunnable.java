/*
 * Runs after ImageDownloadCallback posts it. It stops the lifecycle listener, captures the
 * callback's view as an image, hides the view, then starts a share. When both the share title and
 * the share text are non-blank, Share.performShare uses them; otherwise IntentUtils.openShare
 * shares the model alone. In both branches the completion listener fires before the share starts.
 */
package eltalia.parenting.app.memories.uploadphoto;

import android.view.View;

import eltalia.commonlibrary.app.utils.Share;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.utils.IntentUtils;

class UploadCompleteRunnable implements Runnable {
    private final ImageDownloadCallback imageCallback;

    UploadCompleteRunnable(ImageDownloadCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    @Override
    public void run() {
        if (imageCallback.lifecycleListener != null)
            imageCallback.lifecycleListener.onStop();

        // The view is captured while still visible and hidden only after the capture.
        String imageUri = MemoriesFilterActivity
                .shareViewAsImage(imageCallback.view);
        imageCallback.view.setVisibility(View.GONE);
        // A null URI leaves whatever image URI the share model already had.
        if (imageUri != null) {
            imageCallback.shareModel.setImageUri(imageUri);
        }
        if (imageCallback.shareTitle != null &&
                imageCallback.shareTitle.trim().length() > 0 &&
                imageCallback.shareText != null &&
                imageCallback.shareText.trim().length() > 0) {

            if (imageCallback.completionListener != null)
                imageCallback.completionListener.onComplete();

            Share.performShare(imageCallback.context, imageCallback.shareModel,
                    imageCallback.shareTitle ,
                    imageCallback.shareText);
        } else {
            // A null or blank title or text lands here, so the custom wording is dropped.
            if (imageCallback.completionListener != null)
                imageCallback.completionListener.onComplete();

            IntentUtils.openShare(imageCallback.context, imageCallback.shareModel);
        }
    }
}
