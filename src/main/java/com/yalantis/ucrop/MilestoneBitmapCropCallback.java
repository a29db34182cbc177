/*
 * Receives the result of a bitmap crop for UCropMilestoneAndStikerActivity. On success it shows
 * the cropped image in the sticker image view, hides the crop frame, shows a progress bar and
 * schedules a MilestoneCropDelayRunnable two seconds later, carrying the crop offsets and size. On
 * failure it hands the error to the activity and finishes it.
 */
package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.callback.BitmapCropCallback;

class MilestoneBitmapCropCallback implements BitmapCropCallback {

    final UCropMilestoneAndStikerActivity activity;

    MilestoneBitmapCropCallback(UCropMilestoneAndStikerActivity uCropActivity) {


        activity = uCropActivity;
    }

    @Override
    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {

        new StringBuilder().append("bit crop:").append(resultUri);

        /*setting ucrop photo from image view (iv_stiker_image)*/
        UCropMilestoneAndStikerActivity.getIvStikerImage(activity).setImageURI(resultUri);
        UCropMilestoneAndStikerActivity.getIvStikerImage(activity).setVisibility(View.VISIBLE);
        UCropMilestoneAndStikerActivity.getFlUcropFrame(activity).setVisibility(View.GONE);
        activity.showProgressBar();

        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(new MilestoneCropDelayRunnable(this, offsetX, offsetY, imageWidth, imageHeight), 2000);


    }

    @Override
    public void onCropFailure(@NonNull Throwable t) {

        new StringBuilder().append("bit crop fail").append(t);
        activity.setResultError(t);
        activity.finish();
    }
}
