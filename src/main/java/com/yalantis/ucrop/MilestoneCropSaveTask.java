/*
 * Saves a snapshot of the activity's rlMainPhoto layout as a PNG at the activity's output URI,
 * sends upload analytics, and returns the result to the activity's caller. onPreExecute runs on
 * the main thread and copies the layout's drawing cache into a bitmap. doInBackground writes that
 * bitmap to a file, sends tracking and Firebase events that depend on isStikerAdded, then passes
 * the output URI, aspect ratio, crop offsets and milestone metadata to setResultUri and finishes
 * the activity. Any IOException, including a missing drawing cache, sets RESULT_ERROR with its
 * message and finishes the activity instead.
 */
package com.yalantis.ucrop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yalantis.ucrop.util.FcFirebaseAnalytics;
import com.yalantis.ucrop.util.TrackingUtilsCommunity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class MilestoneCropSaveTask extends AsyncTask<Void, Void, Void> {

    /**
     * Path back to the callback and its activity, and to the crop offsets and size that go into
     * the result.
     */
    final MilestoneCropDelayRunnable runnable;

    /**
     * Copy of the layout's drawing cache, or null when no cache could be built; doInBackground
     * turns null into an IOException.
     */
    private Bitmap bitmap;

    MilestoneCropSaveTask(MilestoneCropDelayRunnable runnable) {
        this.runnable = runnable;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The capture happens here because onPreExecute runs on the UI thread. The cache must be
        // enabled and built before getDrawingCache returns the rendered layout.
        runnable.callback.activity.rlMainPhoto.setDrawingCacheEnabled(true);
        runnable.callback.activity.rlMainPhoto.buildDrawingCache();
        Bitmap cache = runnable.callback.activity.rlMainPhoto.getDrawingCache();
        // A separate, immutable copy is saved, so the file content does not depend on the view's
        // own cache bitmap, which can change when the view redraws.
        bitmap = cache == null ? null : cache.copy(cache.getConfig(), false);

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected Void doInBackground(Void... voids) {

        try {
            /*saving the photo layout bitmap captured in onPreExecute to the output uri*/

            if (bitmap == null) {
                throw new IOException("Drawing cache is not available");
            }

            String url = UCropMilestoneAndStikerActivity.getOutputUri(runnable.callback.activity).getPath();
            String[] uri = url.split("/");


            // The file is opened from the URI's path component, so the write lands at the intended
            // place only when that path is a filesystem path.
            File file = new File(UCropMilestoneAndStikerActivity.getOutputUri(runnable.callback.activity).getPath());


            // createNewFile throws IOException when the parent directory does not exist; that is
            // caught below and reported as an error result.
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates an existing file, so earlier output at this path is
            // replaced. PNG is lossless, so the quality value of 100 does not change the output.
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.flush();
            ostream.close();

            // The two branches differ in three ways: the label says yes or no, sticker titles are
            // appended after " # " only with stickers, and Firebase gets the sticker ids or the
            // literal "na".
            if (runnable.callback.activity.isStikerAdded) {
                try {
                    // Example label with caption C, category 5 and subcategory 9: "Sticker select
                    // - yes|captioned-C|fcid-|cat-5|scat-9|bid- # " followed by the sticker
                    // titles. The fcid and bid fields are always empty here.
                    TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Uploaded",
                            "Sticker select - yes"
                                    + "|captioned-"
                                    + UCropMilestoneAndStikerActivity.getStrCaption(runnable.callback.activity)
                                    + "|fcid-" + "|cat-"
                                    + UCropMilestoneAndStikerActivity.getStrMileStoneCatId(runnable.callback.activity)
                                    + "|scat-"
                                    + UCropMilestoneAndStikerActivity.getStrSubCatId(runnable.callback.activity)
                                    + "|bid-"
                                    + " # " + UCropMilestoneAndStikerActivity.getStrStickersTitleList(runnable.callback.activity), "");

                    /*Firebase Analytics*/

                    if (UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity) == null ||
                            UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity).length() == 0)
                        UCropMilestoneAndStikerActivity.setMilestoneTitle(runnable.callback.activity, "na");
                    // As with the milestone title just above, a null or empty frame title is
                    // replaced with "na" on the activity itself. setResultUri below therefore also
                    // receives "na" rather than an empty or null title.
                    if (UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity) == null ||
                            UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity).length() == 0)
                        UCropMilestoneAndStikerActivity.setFrameTitle(runnable.callback.activity, "na");

                    FcFirebaseAnalytics.memoPostCurationActions(runnable.callback.activity, "", "next button click",
                            UCropMilestoneAndStikerActivity.getStrStickersIdList(runnable.callback.activity),
                            UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity),
                            UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity));
                } catch (Exception e) {
                    // Analytics failures are only printed, so they never stop the file write or
                    // the result from being delivered.
                    e.printStackTrace();
                }

            } else {

                try {
                    TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Uploaded",
                            "Sticker select - no"
                                    + "|captioned-"
                                    + UCropMilestoneAndStikerActivity.getStrCaption(runnable.callback.activity)
                                    + "|fcid-" + "|cat-"
                                    + UCropMilestoneAndStikerActivity.getStrMileStoneCatId(runnable.callback.activity)
                                    + "|scat-"
                                    + UCropMilestoneAndStikerActivity.getStrSubCatId(runnable.callback.activity)
                                    + "|bid-", "");
                    /*Firebase Analytics*/

                    if (UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity) == null ||
                            UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity).length() == 0)
                        UCropMilestoneAndStikerActivity.setMilestoneTitle(runnable.callback.activity, "na");
                    if (UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity) == null ||
                            UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity).length() == 0)
                        UCropMilestoneAndStikerActivity.setFrameTitle(runnable.callback.activity, "na");

                    // With no stickers added, the sticker-id argument is the literal "na" instead
                    // of the activity's id list.
                    FcFirebaseAnalytics.memoPostCurationActions(runnable.callback.activity, "", "next button click",
                            "na",
                            UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity),
                            UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            // An output file that cannot be opened is reported as UCrop.RESULT_ERROR, with the
            // exception message under the error extra. The activity then finishes, and returning
            // here skips setResultUri.
            runnable.callback.activity.setResult(UCrop.RESULT_ERROR,
                    new Intent()
                            .putExtra("fc.admin.fcexpressadmin.Error", fnfe.getMessage())
            );
            runnable.callback.activity.finish();
            return null;
        } catch (IOException ioe) {
            // Other IO errors set the error result and finish the activity the same way.
            ioe.printStackTrace();
            runnable.callback.activity.setResult(UCrop.RESULT_ERROR,
                    new Intent()
                            .putExtra("fc.admin.fcexpressadmin.Error", ioe.getMessage())
            );
            runnable.callback.activity.finish();
            return null;
        }

        new StringBuilder().append("else of isFrameSelected == false && isStikerAdded == false ").append(UCropMilestoneAndStikerActivity.getStrStickersIdList(runnable.callback.activity).toString());

        // Reached only after a successful write. It hands back the output URI, the target aspect
        // ratio from the gesture crop view, the offsets and size carried from onBitmapCropped, and
        // the milestone fields, whose titles are already defaulted to "na".
        runnable.callback.activity.setResultUri(UCropMilestoneAndStikerActivity.getOutputUri(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getGestureCropImageView(runnable.callback.activity).getTargetAspectRatio(),
                runnable.offsetX,
                runnable.offsetY,
                runnable.imageWidth,
                runnable.imageHeight,
                UCropMilestoneAndStikerActivity.getUploadInMilestone(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrMileStoneCatId(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrMilestoneFrameId(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrMilestoneTitle(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrFrameUrl(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrSubCatId(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrFrameTitle(runnable.callback.activity),
                UCropMilestoneAndStikerActivity.getStrStickersIdList(runnable.callback.activity)
        );
        // The activity is finished from the background thread right after its result is set, as on
        // both error paths.
        runnable.callback.activity.finish();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Completion is handled entirely in doInBackground, so nothing else happens here.
        super.onPostExecute(aVoid);
    }

}
