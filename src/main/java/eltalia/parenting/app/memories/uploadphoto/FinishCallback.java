/*
 * Called when the post preview completes. It sets result 5001 with the stored intent, records the
 * post source and type, marks the upload finished and not finishing, then asks the activity to
 * confirm discard and finish. These are the steps UploadDialogListener.onCancel takes, without its
 * tab navigation.
 */
package eltalia.parenting.app.memories.uploadphoto;

import listeners.CompletionListener;

class FinishCallback implements CompletionListener {
    final UploadDialogListener dialogListener;

    FinishCallback(UploadDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onComplete() {
        dialogListener.activity.setResult(
                5001,
                dialogListener.resultIntent);

        ActivityMemoriesUploadPhoto.setPostDetails(
                dialogListener.activity, dialogListener.source, dialogListener.sourceType);
        ActivityMemoriesUploadPhoto.setUploadFinishedFlag(dialogListener.activity, true);
        ActivityMemoriesUploadPhoto.setFinishingFlag(dialogListener.activity, false);
        dialogListener.activity.confirmDiscardAndFinish();
    }
}
