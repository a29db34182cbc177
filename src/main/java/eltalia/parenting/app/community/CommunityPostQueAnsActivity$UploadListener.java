/*
 * Receives the callbacks for one attachment upload and mirrors them into the activity's shared
 * attachment list and adapter. Each created task is added to the activity's task list. Progress
 * reports are posted to the main looper as runnables. An error resets the image or PDF count,
 * removes the attachment and shows a toast. Success marks the entry at 100 and stores the uploaded
 * file name.
 */
package eltalia.parenting.app.community;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.errorlog.FileUploadHelper;

import app.resources2.StringIds;

import app.upload.S3UploadTask;

import app.analytics2.AnalyticsEvents2;

class CommunityPostQueAnsActivity$UploadListener implements FileUploadHelper.UploadListener {
   /**
    * Position of this attachment in the activity's list, fixed when the listener is created; every
    * callback that indexes with it first checks it against the current list size.
    */
   final int index;
   final CommunityAttachment attachment;
   final CommunityPostQueAnsActivity this$0;

   CommunityPostQueAnsActivity$UploadListener(final CommunityPostQueAnsActivity activity, final int index, final CommunityAttachment attachment) {
      this.this$0 = activity;
      this.index = index;
      this.attachment = attachment;
   }

   public void onTaskCreated(final S3UploadTask task) {
      if (task != null) {
         CommunityPostQueAnsActivity.getUploadTasks(this.this$0).add(task);
      }

   }

   public void onUploadProgress(final long progress, S3UploadTask task) {
      // Exactly 100 counts as completion and is applied after 1000 ms; any other value is applied
      // after 100 ms. Both go through the main looper, so the list and adapter are changed only on
      // the main thread.
      if (progress == 100L) {
         (new Handler(Looper.getMainLooper())).postDelayed(new CommunityPostQueAnsActivity$UploadListener$CompleteProgressRunnable(this, progress), 1000L);
      } else {
         (new Handler(Looper.getMainLooper())).postDelayed(new CommunityPostQueAnsActivity$UploadListener$ProgressRunnable(this, progress), 100L);
      }

   }

   public void onUploadError(String message) {
      // A title containing ".jpg" counts as an image and resets the image count to 0; any other
      // title resets the PDF count.
      if (this.attachment.getTitle().contains(".jpg")) {
         CommunityPostQueAnsActivity.setImageCount(this.this$0, 0);
      } else {
         CommunityPostQueAnsActivity.setPdfCount(this.this$0, 0);
      }

      try {
         // Removes this listener's own entry; if it is no longer in the list nothing is removed.
         CommunityPostQueAnsActivity.getAttachmentList(this.this$0).remove(this.attachment);
      } catch (Exception e) {
         e.printStackTrace();
      }

      CommunityPostQueAnsActivity.getAttachmentAdapter(this.this$0).setAttachedFiles(CommunityPostQueAnsActivity.getAttachmentList(this.this$0));
      CommunityPostQueAnsActivity.clearAttachments(this.this$0);
      // The incoming message is overwritten, so the toast always shows the fixed resource string.
      message = this.this$0.getResources().getString(StringIds.comm_diss_comm_proble_in_file_upload);
      Toast.makeText(this.this$0, message, Toast.LENGTH_LONG).show();
   }

   public void onUploadSuccess(String path, String fileName, String url, String key, Bitmap bitmap) {
      if (CommunityPostQueAnsActivity.getAttachmentList(this.this$0).size() > this.index) {
         CommunityPostQueAnsActivity.getAttachmentList(this.this$0).get(this.index).setSize(100L);
         CommunityPostQueAnsActivity.getAttachmentList(this.this$0).get(this.index).setName(fileName);
         CommunityPostQueAnsActivity.getAttachmentAdapter(this.this$0).notifyItemChanged(this.index);
         CommunityPostQueAnsActivity.clearAttachments(this.this$0);
         AnalyticsEvents2.logQnaHomepageAction(this.this$0.hostActivity, "attachments", "NA");
      }

   }
}
