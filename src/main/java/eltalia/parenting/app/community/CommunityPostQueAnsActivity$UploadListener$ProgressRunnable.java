/*
 * Main-thread step queued 100 ms after each progress report below 100. It records the progress as
 * the attachment's size and re-sends the list to the adapter, the same work the completion
 * runnable does.
 */
package eltalia.parenting.app.community;

class CommunityPostQueAnsActivity$UploadListener$ProgressRunnable implements Runnable {
   final long progress;
   final CommunityPostQueAnsActivity$UploadListener listener;

   CommunityPostQueAnsActivity$UploadListener$ProgressRunnable(final CommunityPostQueAnsActivity$UploadListener listener, final long progress) {
      this.listener = listener;
      this.progress = progress;
   }

   public void run() {
      // The size check keeps a stale index from throwing once the list has shrunk.
      if (CommunityPostQueAnsActivity.getAttachmentList(this.listener.this$0).size() > this.listener.index) {
         CommunityPostQueAnsActivity.getAttachmentList(this.listener.this$0).get(this.listener.index).setSize(this.progress);
      }

      CommunityPostQueAnsActivity.getAttachmentAdapter(this.listener.this$0).setAttachedFiles(CommunityPostQueAnsActivity.getAttachmentList(this.listener.this$0));
      CommunityPostQueAnsActivity.clearAttachments(this.listener.this$0);
   }
}
