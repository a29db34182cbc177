package eltalia.parenting.app.groups.group_revamp.create_new_post;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.errorlog.FileUploadHelper;
import app.resources2.StringIds;
import app.upload.S3UploadTask;

import attachment.AttachmentItem;

/**
 * Relays FileUploadHelper events for one attachment back into CreateNewPostPresenter, whose
 * attachments, counts and view it reads and changes directly. Progress and success are applied
 * only while the attachment is still in the presenter's list.
 */
class ImageUploadCallback implements FileUploadHelper.UploadListener {
    final CreateNewPostPresenter presenter;
    final int index;
    final AttachmentItem attachment;
    final Context context;

    ImageUploadCallback(CreateNewPostPresenter presenter, int index, AttachmentItem attachment, Context context) {
        this.presenter = presenter;
        this.index = index;
        this.attachment = attachment;
        this.context = context;
    }

    @Override
    public void onUploadError(String error) {

        // A failed upload gives back the slot it took: names containing ".jpg" lower imageCount,
        // never below 0, and anything else resets pdfCount to 0. The attachment itself stays in
        // the list.
        if (attachment.getFileName().contains(".jpg")) {
            if (presenter.imageCount > 0) {
                presenter.imageCount--;
            }
        } else {
            presenter.pdfCount = 0;
        }
        Toast.makeText(context, context.getResources().getString(StringIds.comm_diss_comm_proble_in_file_upload), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onUploadSuccess(String attachmentId, String fileKey, String videoUrl, String filename, Bitmap bitmap) {
        // The progress indicator is turned off even when the attachment was removed meanwhile; the
        // list refresh happens only if it is still present.
        presenter.view.showProgress(false);
        if (presenter.attachments.contains(attachment)) {
            attachment.setProgress(100);
            attachment.setUploadedUrl(fileKey);
            presenter.view.showPosts(presenter.attachments);
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onUploadProgress(long progress, S3UploadTask task) {

        // A report of 100 is applied 1.5 seconds later on the main thread by
        // ProgressResetRunnable, which checks membership again; smaller values are set at once.
        if (progress == 100) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ProgressResetRunnable(this, progress), 1500);
        } else {
            if (presenter.attachments.contains(attachment)) {
                attachment.setProgress(progress);
            }
        }
    }

    @Override
    public void onTaskCreated(S3UploadTask task) {
        // uploadDisposables must already exist; addAttachment and addAttachments create it before
        // any upload starts.
        if (task != null) {
            presenter.uploadDisposables.add(task);
        }
    }
}
