/*
 * Delayed main-thread step for a finished upload: it stores the progress value as the size of the
 * listener's attachment, then re-sends the whole attachment list to the adapter.
 */
package eltalia.parenting.app.community;

class CommunityPostQueAnsActivity$UploadListener$CompleteProgressRunnable implements Runnable {
   final long progress;
   final CommunityPostQueAnsActivity$UploadListener listener;

   CommunityPostQueAnsActivity$UploadListener$CompleteProgressRunnable(final CommunityPostQueAnsActivity$UploadListener listener, final long progress) {
      this.listener = listener;
      this.progress = progress;
   }

   public void run() {
      // Skips the write when the index is past the list's end, for example after an upload error
      // removed an entry; the adapter refresh below still runs.
      if (CommunityPostQueAnsActivity.getAttachmentList(this.listener.this$0).size() > this.listener.index) {
         CommunityPostQueAnsActivity.getAttachmentList(this.listener.this$0).get(this.listener.index).setSize(this.progress);
      }

      CommunityPostQueAnsActivity.getAttachmentAdapter(this.listener.this$0).setAttachedFiles(CommunityPostQueAnsActivity.getAttachmentList(this.listener.this$0));
      CommunityPostQueAnsActivity.clearAttachments(this.listener.this$0);
   }
}
