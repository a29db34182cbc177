/*
 * Drives the create-group and edit-group screen: it turns captured images into uploads, sends
 * create and edit requests through CreateGroupRepository, and reports each result to a
 * CreateGroupView. A camera capture flows from takePictureAndUpload through a size check and a
 * bounds-only decode into uploadPictureInternal. That method resolves a filesystem path with
 * getFilePath, or copies the content into the cache, and hands the file to FileUploadHelper.
 * Create and edit requests run on the IO scheduler and deliver their single response to the view.
 * Heading, subheading and caption text is styled by the repository and passed straight to the
 * view. The inputStream field is shared state: uploadPictureInternal opens it and
 * copyStreamToCache reads and closes it.
 */
package app.groups4;

import app.AppManager;
import app.analytics2.EventTracker;
import app.errorlog.FileUploadHelper;
import app.resources.ColorRes;
import app.resources2.StringIds;
import app.upload.S3UploadTask;

import disposables.Disposable;

import reactive.Observable;
import reactive.Observer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.parenting.app.groups.group_revamp.create_new_group.ValdeFenCreateNewGroupActivity;
import eltalia.parenting.network.model.group_revamp.CreateGroup.GroupRevampCreateGroupResponseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import attachment.AttachmentItem;

import scheduling.Schedulers;

import background.IoScheduler;

public class CreateGroupPresenter {
    /**
     * Hold the handles received in onSubscribe for the latest create and edit requests; each new
     * call overwrites the previous handle.
     */
    private Disposable createSubscription;
    private Disposable editSubscription;

    private CreateGroupView view;
    private CreateGroupRepository repository;

    private long maxFileSizeMb = 2;
    /**
     * Numbers captured pictures; it rises by one for each picture that passes the network and size
     * checks, and it appears in both the camera tag and the attachment name.
     */
    private int pictureCounter = 0;
    /**
     * Set by uploadPictureInternal when no filesystem path is found, then read and closed by
     * copyStreamToCache.
     */
    private InputStream inputStream;
    public CreateGroupPresenter(CreateGroupRepository repository, ValdeFenCreateNewGroupActivity groupRevampCreateNewGroupActivity) {
        this.repository = repository;
        this.view = groupRevampCreateNewGroupActivity;
    }


    /**
     * Returns the size in decimal megabytes. Content URIs are read to the end to count every byte,
     * file URIs use the resolved file's length, and any other scheme or a failed read leaves the
     * size at 0. For 2,500,000 bytes the result is 2,500,000 / 1000 / 1000 = 2.5.
     */
    private double computeFileSizeMb(Uri uri) {
        double Size = 0;
        String fileScheme = uri.getScheme();
        System.out.println("Scheme type " + fileScheme);
        if (fileScheme.equals(ContentResolver.SCHEME_CONTENT)) {
            try (InputStream fileInputStream = AppManager.getInstance().getAppContext().getContentResolver().openInputStream(uri)) {
                long total = 0;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = fileInputStream.read(buffer)) != -1) {
                    total += read;
                }
                // Assigned only after the whole stream has been read, so an exception mid-read
                // yields 0 rather than a partial count.
                Size = total;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fileScheme.equals(ContentResolver.SCHEME_FILE)) {
            String path = UriPathUtils.getPath(AppManager.getInstance().getAppContext(), uri);
            try {
                File file = new File(path);
                Size = file.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("File size in bytes" + Size);
        double finalFileSize = 0;
        // Dividing by 1000 twice gives decimal megabytes, not 1024-based ones.
        double FileSizeInKb = Size / 1000;
        double FileSizeInMb = FileSizeInKb / 1000;
        finalFileSize = FileSizeInMb;
        return finalFileSize;
    }
    /**
     * Resolves a URI to a filesystem path, or returns null when it cannot. Document URIs from the
     * external-storage, downloads and media providers are first rewritten into a path or a
     * MediaStore query. Content URIs are then looked up through the DATA column, and file URIs
     * return their path directly.
     */
    public static String getFilePath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here have the form "volume:relative/path", so a docId of
                // "primary:Pictures/a.jpg" yields the external storage directory plus
                // "/Pictures/a.jpg". An id without a colon throws ArrayIndexOutOfBoundsException
                // out of this method.
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already holds the path, so the prefix is stripped and the rest is
                // returned. Any other id must be numeric, because Long.valueOf throws
                // NumberFormatException otherwise.
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4);
                }
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                // The prefix before the colon picks the MediaStore table, and the part after it
                // becomes the _id filter. An unrecognised prefix keeps the document URI but still
                // applies the filter.
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Reached both for plain content URIs and for rewritten document URIs; in the first case
        // selection is still null, so the query is unfiltered.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is used. A query with no rows, or any exception, falls
                // through to the close below and returns null.
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(column_index);
                    cursor.close();
                    return path;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Names the upload, resolves a local file for the attachment, and starts a FileUploadHelper
     * upload whose callbacks end the progress indicator shown by the caller. If neither a path nor
     * a readable stream is found, nothing is uploaded.
     */
    private void uploadPictureInternal(AttachmentItem attachmentItem, int uploadServerLocation, Context ctx) {
        String picturePath;
        // A file name containing ".jpg" forces that extension; otherwise the extension comes from
        // getFileExtension, giving for example "_<millis>.png" for a PNG content URI.
        if (attachmentItem.getFileName().contains(".jpg")) {
            picturePath = "_" + System.currentTimeMillis() + ".jpg";
            attachmentItem.setExtension(".jpg");
        } else {
            picturePath = "_" + System.currentTimeMillis() + "." + getFileExtension(attachmentItem.getUri());
            attachmentItem.setExtension(getFileExtension(attachmentItem.getUri()));
        }
        try {
            String transferFile = getFilePath(ctx, attachmentItem.getUri());
            // Falls back to copying the content into the cache when the URI has no resolvable
            // filesystem path. The stream goes through the inputStream field because
            // copyStreamToCache reads that field.
            if (transferFile == null) {
                inputStream = ctx.getContentResolver().openInputStream(attachmentItem.getUri());
                if (inputStream != null) {
                    transferFile = copyStreamToCache(ctx, inputStream);
                }
            }
            if (transferFile != null) {
                new FileUploadHelper(new FileUploadHelper.UploadListener() {
                    @Override
                    public void onTaskCreated(S3UploadTask task) {

                    }

                    @Override
                    public void onUploadProgress(long finalBytes, S3UploadTask task) {

                    }

                    @Override
                    public void onUploadSuccess(String s3Directory, String boardId, String filePath, String falseImageName, Bitmap thumbNail) {
                        // The second string passed back on success is handed to the view as both
                        // the uploaded image URL and the image path.
                        view.showProgress(false);
                        view.setUploadedImageUrl(boardId);
                        view.setImagePath(boardId);
                    }

                    @Override
                    public void onUploadError(String errorMessage) {
                        view.showProgress(false);
                        Toast.makeText(ctx, ctx.getResources().getString(StringIds.comm_diss_comm_proble_in_file_upload), Toast.LENGTH_LONG).show();
                    }
                }).prepareFromPath(picturePath, transferFile, true, true, true, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showProgress(false);
        }
    }

    /**
     * Returns an extension without a leading dot. Content URIs map their MIME type through
     * MimeTypeMap, which gives null for an unknown type, and other URIs take the extension from
     * the file path.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = AppManager.getInstance().getAppContext().getContentResolver();
        MimeTypeMap mine = MimeTypeMap.getSingleton();
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            return mine.getExtensionFromMimeType(contentResolver.getType(uri));
        } else {
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }


    /**
     * Sends a create request and shows the single response as success, hiding progress and logging
     * an analytics event; errors go to view.showError with request code 0.
     */
    public void createGroup(String groupName, String goupDesc, String attachment, String categoryId) {
        Observable<GroupRevampCreateGroupResponseModel> createGroupObservable = repository.createGroup(groupName, goupDesc, attachment, categoryId);
        Observer<GroupRevampCreateGroupResponseModel> createGroupObserver = new Observer<GroupRevampCreateGroupResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                createSubscription = d;
            }

            @Override
            public void onNext(GroupRevampCreateGroupResponseModel groupRevampCreateGroupResponseModel) {
                view.showProgress(false);
                view.showCreateGroupSuccess(groupRevampCreateGroupResponseModel);
                try {
                    // The label is "Attachment-Yes" only for a non-null, non-empty attachment
                    // string. An exception from tracking is caught, so it cannot affect the
                    // success already shown.
                    EventTracker.trackCreateGroupPage("Create Group", attachment != null && attachment.length() > 0 ? "Attachment-Yes" : "Attachment-No", view.getScreenName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The repository emits a bare Error, so the message passed here is null.
                view.showError(0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };

        // The request runs on the IO scheduler, and callbacks are delivered on the scheduler from
        // Schedulers.getScheduler().
        createGroupObservable.observeOn(Schedulers.getScheduler()).subscribeOn(IoScheduler.io()).subscribe(createGroupObserver);
    }

    /**
     * The argument order differs from createGroup: categoryId comes before attachment here,
     * matching repository.editGroup.
     */
    public void editGroup(String groupId, String groupName, String goupDesc, String categoryId, String attachment) {
        Observable<GroupRevampCreateGroupResponseModel> updateGroupObservable = repository.editGroup(groupId, groupName, goupDesc, categoryId, attachment);
        Observer<GroupRevampCreateGroupResponseModel> createGroupObserver = new Observer<GroupRevampCreateGroupResponseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                editSubscription = d;
            }

            @Override
            public void onNext(GroupRevampCreateGroupResponseModel groupRevampCreateGroupResponseModel) {
                view.showProgress(false);
                // Blanking the message before showCreateGroupSuccess keeps the server's update
                // text from reaching the view.
                groupRevampCreateGroupResponseModel.getResult().setMsg("");//removing server msg of update/edit group
                view.showCreateGroupSuccess(groupRevampCreateGroupResponseModel);
                try {
                    EventTracker.trackCreateGroupPage("Edit Group", "", view.getScreenName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showError(0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };

        updateGroupObservable.observeOn(Schedulers.getScheduler()).subscribeOn(IoScheduler.io()).subscribe(createGroupObserver);
    }

    /**
     * Registers a callback for the next camera result and starts the camera. When a URI arrives,
     * the callback checks connectivity and an 8 MB limit, reads only the image bounds, shows
     * progress and uploads.
     */
    public void takePictureAndUpload(CameraLauncher cameraLauncher, Context context) {
        String timestamp = AppUtils.getTimestampForFileName();
        cameraLauncher.setUriCallback(new CameraLauncher.UriCallback() {
            @Override
            public void onUriReady(Uri uri) {
                if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
                    double fileSizeMb = computeFileSizeMb(uri);
                    // Uses computeFileSizeMb's decimal megabytes, so a 7.9 MB capture passes and
                    // an 8.1 MB capture is rejected with a message.
                    if (fileSizeMb <= 8.0) {
                        AttachmentItem attachmentItem = new AttachmentItem();
                        attachmentItem.setFileName("Picture_" + pictureCounter + ".jpg");
                        attachmentItem.setFilePath(null);
                        attachmentItem.setUri(uri);
                        pictureCounter++;
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight
                        // without allocating pixels; it decodes the URI's path as a plain file.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
                        attachmentItem.setHeight(options.outHeight);
                        attachmentItem.setWidth(options.outWidth);
                        view.showProgress(true);
                        uploadPictureInternal(attachmentItem, 0, context);
                    } else {
                        view.showMessage(context.getString(StringIds.selected_image_error));
                    }
                } else {
                    DialogUtils.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                }
            }
        })
                .setTag("Picture_" + pictureCounter + "_" + timestamp + ".jpg")
                .setMaxCount(ColorRes.comm_pink)
                .start();
    }

    /**
     * Each of these three methods styles its text through repository.buildHighlightedText and
     * passes it to the matching view slot; the text must contain "*" and the substring.
     */
    public void showHeading(String heading, String subtring) {
        SpannableStringBuilder spannableTitleString = repository.buildHighlightedText(heading, subtring);
        view.showHeading(spannableTitleString);
    }

    public void showSubheading(String heading, String subtring) {
        SpannableStringBuilder spannableSubtitleString = repository.buildHighlightedText(heading, subtring);
        view.showSubheading(spannableSubtitleString);
    }

    public void showCaption(String heading, String subtring) {
        SpannableStringBuilder spannableCaptionString = repository.buildHighlightedText(heading, subtring);
        view.showCaption(spannableCaptionString);
    }

    // Copies the stream held in the inputStream field into a file in the cache directory.
    public String copyStreamToCache(Context context, InputStream inputStream) throws IOException {
        File tempFile = null;
        try {
            // The cache file name comes from a fixed string resource, so every copy replaces the
            // previous one.
            tempFile = new File(context.getCacheDir(), context.getString(StringIds.comman_assessment_title));
            if (tempFile.exists()) {
                tempFile.delete();
            }

            OutputStream outputStream = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                // Reads this.inputStream, not the parameter, so the field must already hold the
                // open stream.
                while ((bytesRead = this.inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }

        } finally {
            // Closes the field's stream in a finally block, so it is closed after a failed copy
            // too; IOExceptions still propagate to the caller.
            this.inputStream.close();
        }

        return tempFile.getAbsolutePath();
    }

}
