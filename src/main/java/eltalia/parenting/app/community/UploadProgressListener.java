/*
 * Mirrors one attachment's upload callbacks into CommunityPostAnsActivity's attachment list and
 * adapter. The list index is fixed when the listener is created, and the success and progress
 * updates check the list size before writing to it. Progress is posted to the main looper through
 * the two runnables, success marks the entry complete, and an error removes the attachment object.
 * Each created task is added to the activity's uploaded items.
 */
package eltalia.parenting.app.community;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.errorlog.FileUploadHelper;
import app.resources2.StringIds;
import app.upload.S3UploadTask;

class UploadProgressListener implements FileUploadHelper.UploadListener {
    final CommunityPostAnsActivity activity;
    final CommunityAttachment attachment;
    final int position;

    UploadProgressListener(CommunityPostAnsActivity activity, int i, CommunityAttachment attachment) {
        this.activity = activity;
        this.position = i;
        this.attachment = attachment;
    }

    @Override
    public void onUploadError(String str) {
        // The file title decides which count is reset: "a.jpg" resets the photo count, and
        // "report.pdf" resets the PDF count.
        if (this.attachment.getTitle().contains(".jpg")) {
            CommunityPostAnsActivity.setPhotoCount(this.activity, 0);
        } else {
            CommunityPostAnsActivity.setPdfCount(this.activity, 0);
        }
        try {
            // Removes this listener's own entry; if it is no longer in the list nothing is removed.
            CommunityPostAnsActivity.getAttachments(this.activity).remove(this.attachment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommunityPostAnsActivity.getAttachmentAdapter(this.activity).setAttachedFiles(CommunityPostAnsActivity.getAttachments(this.activity));
        CommunityPostAnsActivity.refreshAttachmentsAction(this.activity);
        Toast.makeText(this.activity, this.activity.getResources().getString(StringIds.comm_diss_comm_proble_in_file_upload), 1).show();
    }

    @Override
    public void onUploadSuccess(String uploadkey, String filePath, String fileThumbPath, String fileTitle, Bitmap bitmap) {
        if (CommunityPostAnsActivity.getAttachments(this.activity).size() > this.position) {
            // The size field carries the progress value, as in the runnables, so 100 marks the
            // entry complete, and the file path replaces its name.
            CommunityPostAnsActivity.getAttachments(this.activity).get(this.position).setSize(100L);
            CommunityPostAnsActivity.getAttachments(this.activity).get(this.position).setName(filePath);
            CommunityPostAnsActivity.getAttachmentAdapter(this.activity).notifyItemChanged(this.position);
            CommunityPostAnsActivity.refreshAttachmentsAction(this.activity);
        }
    }

    @Override
    public void onUploadProgress(long progress, S3UploadTask uploadTask) {
        // Posting to the main looper keeps the list and adapter updates on the UI thread. Only
        // exactly 100 goes to the complete runnable after 1000 ms; for example 99 goes to the
        // update runnable after 100 ms.
        if (progress == 100) {
            new Handler(Looper.getMainLooper()).postDelayed(new ProgressCompleteRunnable(this, progress), 1000);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ProgressUpdateRunnable(this, progress), 100);
        }
    }

    @Override
    public void onTaskCreated(S3UploadTask uploadTask) {
        // A null task is skipped, so the uploaded-items list holds only real tasks.
        if (uploadTask != null) {
            CommunityPostAnsActivity.getUploadedItems(this.activity).add(uploadTask);
        }
    }
}
