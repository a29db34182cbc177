/*
 * Handles the share dialog shown after an upload. Sharing logs a face-a-day event when relevant,
 * copies the face-a-day day and date onto the share model, and opens the post preview with a
 * FinishCallback that wraps this listener. Finishing the preview therefore runs the same result
 * and flag steps as cancelling. Cancelling does those steps directly and, unless the post-memories
 * choice is 1, opens the memories tab. The four fields exist so that FinishCallback can repeat
 * those steps.
 */
package eltalia.parenting.app.memories.uploadphoto;

import model.ShareModel;

import android.content.Intent;

import eltalia.parenting.app.fragment.MemoriesShareDialogFragment;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesModel;

import app.analytics2.AnalyticsEvents2;

class UploadDialogListener
        implements MemoriesShareDialogFragment.MemoriesShareListener {

    final ActivityMemoriesUploadPhoto activity;
    final Intent resultIntent;
    final int sourceType;
    final String source;

    UploadDialogListener(ActivityMemoriesUploadPhoto activity, Intent resultIntent, String source, int sourceType) {
        this.activity = activity;
        this.resultIntent = resultIntent;
        this.source = source;
        this.sourceType = sourceType;
    }

    @Override
    public void onShareMemory(final MemoriesModel item, ShareModel shareModel, String imageUrl,
                              String previewText) {

        // The analytics event is logged only in FACE_A_DAY mode and only when the image URL is
        // non-empty.
        if (ActivityMemoriesUploadPhoto.getUploadMode(activity)==ActivityMemoriesUploadPhoto.UploadMode.FACE_A_DAY
                && !imageUrl.equalsIgnoreCase("")){

            // Any exception from logging is caught and printed, so the share goes on.
            try
            {
                AnalyticsEvents2.logFaceADayImageShared(activity,
                        ActivityMemoriesUploadPhoto.getCampaignId(activity),
                        ActivityMemoriesUploadPhoto.getFrameId(activity),
                        imageUrl,
                        ActivityMemoriesUploadPhoto.getFaceADayDate(activity),
                        "Day " + ActivityMemoriesUploadPhoto.getFaceADayDay(activity));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // These are copied in every mode, not only FACE_A_DAY.
        shareModel.setFaceADayDay(ActivityMemoriesUploadPhoto.getFaceADayDay(activity));
        shareModel.setFaceADayDate(ActivityMemoriesUploadPhoto.getFaceADayDate(activity));


        ActivityMemoriesUploadPhoto.showPostPreviewFor(activity, item, shareModel, imageUrl, previewText, new FinishCallback(this));
    }

    @Override
    public void onCancel() {
        // This matches FinishCallback.onComplete step for step, so the activity sees the same
        // result whether the user shares or cancels.
        activity.setResult(5001, resultIntent);

        ActivityMemoriesUploadPhoto.setPostDetails(activity, source, sourceType);
        ActivityMemoriesUploadPhoto.setUploadFinishedFlag(activity, true);
        ActivityMemoriesUploadPhoto.setFinishingFlag(activity, false);

        activity.confirmDiscardAndFinish();
        // Navigation is started after confirmDiscardAndFinish is called, for any choice other than
        // 1.
        if (ActivityMemoriesUploadPhoto.getPostMemoriesChoice(activity) != 1) {
            IntentUtils.startParentingTabMenus(activity.mActivity, "memories", "", ActivityMemoriesUploadPhoto.isSetAsProfile(activity));
        }
    }
}
