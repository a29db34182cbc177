/*
 * Runs on the main thread after an upload reports 100: it writes that value into the attachment at
 * the listener's position, if the list still reaches that position, then passes the list to the
 * adapter and refreshes the attachments view.
 */
package eltalia.parenting.app.community;

class ProgressCompleteRunnable implements Runnable {
    final UploadProgressListener listener;
    final long progress;

    ProgressCompleteRunnable(UploadProgressListener listener, long progress) {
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
