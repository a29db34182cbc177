package eltalia.parenting.app.groups.group_revamp.create_new_post;

import attachment.AttachmentItem;

class ProgressResetRunnable implements Runnable {
    final ImageUploadCallback uploadCallback;
    final long progress;

    ProgressResetRunnable(ImageUploadCallback uploadCallback, long progress) {
        this.uploadCallback = uploadCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Rechecks the index because the list may have shrunk during the delay. progress is always
        // 100 here.
        if (uploadCallback.presenter.attachments.size() > uploadCallback.index) {
            ((AttachmentItem) uploadCallback.presenter.attachments.get(uploadCallback.index)).setProgress(progress);
        }
    }
}
