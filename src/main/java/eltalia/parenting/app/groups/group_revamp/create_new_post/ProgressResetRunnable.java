package eltalia.parenting.app.groups.group_revamp.create_new_post;

class ProgressResetRunnable implements Runnable {
    final ImageUploadCallback uploadCallback;
    final long progress;

    ProgressResetRunnable(ImageUploadCallback uploadCallback, long progress) {
        this.uploadCallback = uploadCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Rechecks the attachment because it may have been removed during the delay. progress is
        // always 100 here.
        if (uploadCallback.presenter.attachments.contains(uploadCallback.attachment)) {
            uploadCallback.attachment.setProgress(progress);
        }
    }
}
