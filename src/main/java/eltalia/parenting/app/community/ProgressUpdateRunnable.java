/*
 * Runs on the main thread for each intermediate progress value: it writes the value into the
 * attachment at the listener's position when that position is still within the list, then passes
 * the list to the adapter and refreshes the view.
 */
package eltalia.parenting.app.community;

class ProgressUpdateRunnable implements Runnable {
    final UploadProgressListener listener;
    final long progress;

    ProgressUpdateRunnable(UploadProgressListener listener, long progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (CommunityPostAnsActivity.getAttachments(this.listener.activity).size() > this.listener.position) {
            CommunityPostAnsActivity.getAttachments(this.listener.activity).get(this.listener.position).setSize(this.progress);
        }
        CommunityPostAnsActivity.getAttachmentAdapter(this.listener.activity).setAttachedFiles(CommunityPostAnsActivity.getAttachments(this.listener.activity));
        CommunityPostAnsActivity.refreshAttachmentsAction(this.listener.activity);
    }
}
