/*
 * Collects attachments for a new group post and sends the post. Files come from a file picker, the
 * camera or a list of image models; picker and camera files pass network, count and size checks
 * first, then each is appended to attachments and uploaded at once through FileUploadHelper with
 * an ImageUploadCallback bound to its list index. That callback writes progress, the uploaded key
 * and failures back into attachments, uploadDisposables, imageCount and pdfCount. attachments
 * stays null until addAttachment or addAttachments runs, so removeAttachment and the callbacks
 * depend on one of those running first.
 */
package eltalia.parenting.app.groups.group_revamp.create_new_post;

import app.AppManager;
import app.analytics2.EventTracker;
import app.community.post.CommunityPostView;
import app.community.post.GroupRevampPostService;
import app.debug.AppLogger;
import app.errorlog.FileUploadHelper;
import app.imageselection.ImageModel;
import app.resources.ColorRes;
import app.resources2.StringIds;
import app.upload.FilePathResolver;

import attachment.AttachmentItem;
import disposables.Disposable;

import background.IoScheduler;

import scheduling.MainThreadScheduler;

import reactive.Observable;
import reactive.Observer;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.parenting.network.model.group_revamp.GroupRevampCreatePostResponseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONArray;

public class CreateNewPostPresenter {
    /**
     * Set by uploadAttachment just before writeStreamToCache, which reads and closes this field
     * rather than its own parameter, so the two calls must stay in that order.
     */
    private InputStream inputStream;
    private GroupRevampPostService repository;
    CommunityPostView view;
    /**
     * Holds AttachmentItem entries in display order; each upload callback is given the position
     * the item had when it was added.
     */
    ArrayList attachments;
    ArrayList uploadDisposables;

    /**
     * Allows at most one PDF: a second pick is refused while this is 1, and removal or a failed
     * upload sets it back to 0.
     */
    int pdfCount;
    /**
     * Image cap of 5, raised at selection time; removal and failed ".jpg" uploads lower it, never
     * below 0.
     */
    int imageCount = 0;
    /**
     * Limit for file-picker selections in decimal megabytes; the camera path uses 8 instead.
     */
    long maxFileSizeMb = 2;
    String analyticsTag = "Groups|Add New Post|Image Upload|Community";
    private Disposable disposable;

    public CreateNewPostPresenter(CommunityPostView view, GroupRevampPostService repository) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Content URIs are measured by reading the whole stream in 4 KB chunks and counting bytes;
     * file URIs use File.length on the resolved path. Any other scheme, or an exception before
     * bytes are counted, leaves the total at 0, which passes every size check. Bytes are divided
     * by 1000 twice, so 2,500,000 bytes gives 2.5 and fails the 2 MB limit, while 2,000,000 gives
     * 2.0 and passes because callers test with <=.
     */
    private double calculateFileSizeMb(Uri uri) {
        String scheme = uri.getScheme();
        System.out.println("Scheme type " + scheme);
        double filebytes = 0;
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {

            try {
                InputStream in = AppManager.getInstance().getAppContext().getContentResolver().openInputStream(uri);
                try {
                    byte[] buffer = new byte[1024 * 4];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        filebytes += read;
                    }
                } finally {
                    if (in != null) in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            String path = UriPathUtils.getPath(AppManager.getInstance().getAppContext(), uri);

            try {
                filebytes = new File(path).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println("File size in bytes" + filebytes);

        double filesize = filebytes / 1000.0 / 1000.0;


        if (filebytes != 0) {
            return filesize;
        } else {
            return 0;
        }
    }

    /**
     * The upload name is an underscore, the current millis and an extension: names containing
     * ".jpg" get ".jpg", others the extension from getFileExtension, so a PDF picked at millis
     * 1234 becomes "_1234.pdf". The same extension is stored on the attachment.
     */
    private void uploadAttachment(AttachmentItem attachment, int index, Context context) {
        String filename;

        if (attachment.getFileName().contains(".jpg")) {
            filename = "_" + System.currentTimeMillis() + ".jpg";
            attachment.setExtension(".jpg");
        } else {
            filename = "_" + System.currentTimeMillis() + "." + this.getFileExtension(attachment.getUri());
            attachment.setExtension(this.getFileExtension(attachment.getUri()));
        }
        try {

            // When no file path can be resolved, the content is copied to a cache file and that
            // copy is uploaded. Failures here are shown through showError: no upload starts and
            // the item stays at progress 0.
            String filePath = FilePathResolver.resolvePath(context, attachment.getUri());

            if (filePath == null) {
                inputStream = context.getContentResolver().openInputStream(attachment.getUri());
                if (inputStream != null) {
                    filePath = writeStreamToCache(context, inputStream);
                }
            }
            if (filePath != null) {
                // Each upload gets its own callback holding the list index and this exact
                // attachment object, which the callback later finds in attachments with contains.
                FileUploadHelper helper = new FileUploadHelper(new ImageUploadCallback(this, index, attachment, context));

                helper.prepareFromPath(filename, filePath, true, true,
                        true, 0);
            }
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
            view.showError(0, ex.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(0, e.getMessage());
        }
    }


    /**
     * Used by the picker and camera paths after their checks pass. Both lists are created together
     * on first use. The index is size minus 1, so the third attachment uploads as index 2.
     * Progress is shown here and hidden by the callback on success.
     */
    public void addAttachment(AttachmentItem attachment, Context context) {

        if (attachments == null) {
            attachments = new ArrayList();
            uploadDisposables = new ArrayList();
        }
        attachments.add(attachment);
        AppLogger.logError("TAG", "ADAPTER_FILE_SIZE" + attachments.size());
        view.showProgress(true);
        uploadAttachment(attachment, attachments.size() - 1, context);
    }

    /**
     * Each ImageModel path is wrapped as a file URI, raises imageCount and starts its upload right
     * away. The view is refreshed once after the whole batch, or with the existing list when
     * impFiles is null or empty.
     */
    void addAttachments(ArrayList impFiles, final Context context) {
        if (attachments == null) {
            attachments = new ArrayList();
        }
        if (uploadDisposables == null) {
            uploadDisposables = new ArrayList();
        }
        if (impFiles != null && impFiles.size() > 0) {
            for (ImageModel imgModel : (ArrayList<ImageModel>) impFiles) {
                final AttachmentItem attachment = new AttachmentItem();
                imageCount++;
                attachment.setUri(Uri.fromFile(new File(imgModel.getPath())));
                attachment.setFileName(extractFileName(imgModel.getPath()));

                attachment.setProgress(0);

                attachments.add(attachment);
                uploadAttachment(attachment, attachments.size() - 1, context);
            }
        }

        view.showPosts(attachments);
        view.hideProgress();
    }

    /**
     * PDF removal sets pdfCount to 0 rather than decrementing, since only one PDF is allowed.
     * attachments must already exist. Callbacks for the removed item check contains, so its later
     * progress or success is ignored.
     */
    public void removeAttachment(int position, boolean isPDF) {
        if (isPDF)
            pdfCount = 0;
        else {
            if (imageCount > 0)
                imageCount--;
        }

        attachments.remove(position);
        view.hideProgress();
    }

    private String extractFileName(String filePath) {

        if (filePath == null || filePath.length() == 0) {
            return "";
        }

        // Trim off query parameters if the file path is a URI.
        int cut = filePath.lastIndexOf('?');
        if (cut > 0) {
            filePath = filePath.substring(0, cut);
        }

        // Grab just the trailing filename.
        cut = filePath.lastIndexOf(File.separatorChar);
        if (cut >= 0) {
            return filePath.substring(cut + 1);
        }

        return filePath;
    }

    /**
     * Content URIs ask the resolver for the MIME type and map it to an extension, such as
     * application/pdf to pdf, giving null when the type is unknown. Other schemes take the
     * extension from the path text, where MimeTypeMap returns an empty string if it finds none.
     */
    public String getFileExtension(Uri uri) {


        ContentResolver cR = AppManager.getInstance().getAppContext().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();

        String extension;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            extension = mime.getExtensionFromMimeType(cR.getType(uri));
        } else {
            //If scheme is a File, build an encoded file URI so names with spaces and special characters resolve
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());

        }

        return extension;
    }

    /**
     * The request is subscribed on the IO scheduler and observed on the main thread, so the view
     * calls below run on the UI thread; the subscription is kept in disposable. A response hides
     * progress, hands the model to the view and logs "Attachment-Yes" when attachmentJson has at
     * least one entry; analytics exceptions are caught so they cannot interrupt this. Errors go to
     * showError with code 0.
     */
    public void createPost(String storeId, String groupId, final JSONArray attachmentJson, String caption, String message, String type) {

        Observable createPost = repository.createPost(storeId, groupId, attachmentJson, caption,
                message, type);

        Observer Observer = new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object responseModel) {
                handleCreatePostResponse((GroupRevampCreatePostResponseModel) responseModel);
            }

            public void handleCreatePostResponse(GroupRevampCreatePostResponseModel responseModel) {
                view.showProgress(false);
                view.onPostCreated(responseModel);
                try {
                    EventTracker.trackGenericAction("Create Post",
                            attachmentJson != null && attachmentJson.length() > 0 ? "Attachment-Yes" : "Attachment-No",
                            analyticsTag);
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

        createPost.observeOn(MainThreadScheduler.getScheduler())
                .subscribeOn(IoScheduler.getScheduler())
                .subscribe(Observer);


    }

    /**
     * Each picked URI is sorted by extension: "pdf" in any case takes the PDF path, everything
     * else the image path. PDFs check count, then network, then size; images check network first,
     * then the cap of 5, then size. A passing image has only its bounds decoded, through
     * inJustDecodeBounds, to record width and height without loading pixels. The analytics message
     * is sent on every callback, including a null uri.
     */
    void openFilePicker(FilePicker builder, final boolean onlyImage, final Context context) {
        builder.setOnFileSelectedListener(new FilePicker.FileSelectionListener() {
            @Override
            public void onFileSelected(Uri uri) {
                if (uri != null) {
                    String fileName = extractFileName(uri.toString());

                    final AttachmentItem fileDetail = new AttachmentItem();
                    fileDetail.setUri(uri);

                    if (fileName != null && getFileExtension(uri) != null && getFileExtension(uri).equalsIgnoreCase("pdf")) {
                        if (pdfCount >= 1) {
                            view.showMessage(view.getStringResource(StringIds.comm_blog_write_validation_pdf_restrict));

                        } else {
                            if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
                                // Size limit for PDF files, in MB
                                if (calculateFileSizeMb(uri) <= maxFileSizeMb)
                                {
                                    // Example: a 1.8 MB PDF with none attached yet raises pdfCount
                                    // to 1 and starts uploading; any later PDF is refused at the
                                    // pdfCount check.
                                    pdfCount++;
                                    fileDetail.setFileName(fileName);
                                    fileDetail.setUri(uri);
                                    fileDetail.setProgress(0);
                                    addAttachment(fileDetail, context);
                                } else {
                                    view.showMessage(view.getStringResource(StringIds.selected_file_size_error));
                                }
                            } else {
                                DialogUtils.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                            }
                        }
                    } else {
                        if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
                            if (imageCount >= 5) {
                                view.showMessage(view.getStringResource(StringIds.create_discussion__validation_image_restrict));

                            } else {
                                if (calculateFileSizeMb(uri) <= maxFileSizeMb) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;

                                    try {
                                        InputStream in = context.getContentResolver().openInputStream(uri);
                                        try {
                                            BitmapFactory.decodeStream(in, null, options);
                                        } finally {
                                            if (in != null) in.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    fileDetail.setHeight(options.outHeight);
                                    fileDetail.setWidth(options.outWidth);

                                    imageCount++;
                                    fileDetail.setFileName(fileName);
                                    fileDetail.setUri(uri);
                                    fileDetail.setProgress(0);
                                    AppLogger.logError("TAG", "ImagePAth:" + fileDetail.getUri().getPath());
                                    AppLogger.logError("GRCreateNewPostPresenterImpl", "Selected File" + fileDetail.getUri().getPath());
                                    addAttachment(fileDetail, context);
                                } else {
                                    view.showMessage(view.getStringResource(StringIds.selected_image_error));
                                }
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                        }
                    }
                }
                try {
                    EventTracker.trackRawMessage(analyticsTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setMaxFileCount(ColorRes.comm_pink).launchWithOption(onlyImage);
    }

    /**
     * Camera shots allow up to 8 MB. The name uses imageCount before it is raised, so the first
     * photo is Picture_0.jpg. imageCount is raised before the cap test and lowered when it exceeds
     * 5: with 5 images, it goes to 6, a toast shows and it returns to 5 without adding. Bounds are
     * decoded from the URI path as a local file. The tag uses imageCount at call time; analytics
     * are sent only while online.
     */
    public void openCamera(CameraLauncher cameraLauncher, Context context) {

        final String time = AppUtils.getTimestampForFileName();
        cameraLauncher.setUriCallback(new CameraLauncher.UriCallback() {
                                          @Override
                                          public void onUriReady(Uri uri) {
                                              if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
                                                  if (calculateFileSizeMb(uri) <= 8) {
                                                      AttachmentItem attachment = new AttachmentItem();
                                                      attachment.setFileName("Picture_" + imageCount + ".jpg");
                                                      attachment.setFilePath(null);
                                                      attachment.setUri(uri);

                                                      imageCount++;

                                                      BitmapFactory.Options options = new BitmapFactory.Options();
                                                      options.inJustDecodeBounds = true;

                                                      File f = new File(uri.getPath());
                                                      String path = f.getAbsolutePath();

                                                      BitmapFactory.decodeFile(path, options);
                                                      attachment.setHeight(options.outHeight);
                                                      attachment.setWidth(options.outWidth);

                                                      if (imageCount > 5) {
                                                          Toast.makeText(context, context.getResources().getString(StringIds.group_revamp_limit_upload_files), Toast.LENGTH_SHORT).show();
                                                          imageCount--;
                                                      } else {

                                                          addAttachment(attachment, context);
                                                      }
                                                  } else {
                                                      view.showMessage(view.getStringResource(StringIds.selected_image_error));
                                                  }
                                                  try {
                                                      EventTracker.trackRawMessage(analyticsTag);
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                              } else {
                                                  DialogUtils.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                                              }
                                          }
                                      }
        ).setTag("Picture_" + imageCount + "_" + time + ".jpg").setMaxCount(ColorRes.comm_pink).start();
    }

    // Copies the stream opened in uploadAttachment into a cache file
    public String writeStreamToCache(Context ctx, InputStream is) throws IOException {
        try {
            // Every call writes to the same cache file name from a string resource, deleting any
            // earlier copy first, so the returned path points at the latest stream. The outer
            // finally closes the stream even if copying fails, and the IOException then reaches
            // the catch in uploadAttachment.
            File cacheFile = new File(ctx.getCacheDir(), ctx.getString(StringIds.comman_assessment_title));

            if (cacheFile.exists()) cacheFile.delete();

            OutputStream output = new FileOutputStream(cacheFile);
            try {
                byte[] buffer = new byte[1024 * 4];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
            return cacheFile.getAbsolutePath();
        } finally {
            inputStream.close();
        }
    }
}
