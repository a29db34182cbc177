/*
 * Builds a new post's attachments and publishes the draft. It checks picked PDFs, gallery images
 * and camera photos for network, size and count limits, then hands the accepted items to the view.
 * selectedFiles, imageCount and pdfCount are shared by the add, pick, capture and remove methods.
 * removeFile expects selectedFiles to exist already, so some add call must come first.
 * publishDraft takes its stream from sourceView, runs it on the io scheduler and sends the result
 * to the view on the main thread.
 */
package eltalia.parenting.app.groups.open_discussion.create_new_post;

import app.AppManager;
import app.debug.AppLogger;
import app.imageselection.ImageModel;
import app.parenting.post.PostCreateView;
import app.parenting.post.PostSpannableHelper;
import app.resources.ColorRes;
import app.resources2.StringIds;

import attachment.AttachmentItem;
import subscription.SubscriptionHandle;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.webkit.MimeTypeMap;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils2;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.parenting.network.model.create_new_post.PublishDraftResponseModel;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import iothread.BackgroundSchedulers;
import mainthread.MainThreadSchedulers;

import reactive.StreamObserver;
import reactive.StreamSource;

public class CreateNewPostPresenter {


    private PostSpannableHelper sourceView;
    private PostCreateView view;
    /**
     * Created lazily by addFile or addPickedFiles; removeFile uses it without a null check.
     */
    private ArrayList selectedFiles;
    /**
     * Created only in addFile, and only when selectedFiles is still null.
     */
    private ArrayList selectedImages;
    /**
     * Number of images accepted so far. Picking, picked files and capture raise it, and removeFile
     * lowers it for removals not flagged isVideo; pickFile rejects new images once it is above 5.
     */
    private int imageCount;
    /**
     * Non-zero once a PDF is accepted; pickFile then refuses further PDFs until removeFile is
     * called with isVideo true.
     */
    private int pdfCount;
    /**
     * Limit in megabytes for picked PDFs and images, compared with measureFileSizeMb; camera
     * captures use a limit of 8 instead.
     */
    private long maxFileSize = 2;
    /**
     * Holds the subscription from the latest publishDraft call.
     */
    private SubscriptionHandle disposable;

    public CreateNewPostPresenter(PostCreateView view, PostSpannableHelper sourceView) {
        this.sourceView = sourceView;
        this.view = view;
    }

    /**
     * Keeps only the last path segment without a query. Example: "/docs/report.pdf?x=1" becomes
     * "report.pdf". A '?' at index 0 is left in place because the check needs q > 0.
     */
    private String cleanFileName(String pathname) {
        if (pathname == null || pathname.length() == 0) return "";

        // remove query params if url
        int q = pathname.lastIndexOf('?');
        if (q > 0) pathname = pathname.substring(0, q);

        // find last separator
        int lastSep = pathname.lastIndexOf(File.separatorChar);

        if (lastSep >= 0) {
            pathname = pathname.substring(lastSep + 1);
        }

        return pathname;
    }

    /**
     * Content URIs are measured by reading the whole stream and counting bytes; file URIs use
     * File.length. Other schemes and any exception give 0, and 0 passes every "<= limit" check in
     * the callers.
     */
    private double measureFileSizeMb(Uri vdoUri) {

        double measuredImageSize;
        String scheme = vdoUri.getScheme();
        System.out.println("Scheme type " + scheme);
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            try {

                // try-with-resources closes the stream even if a read fails.
                try (InputStream in = AppManager.getInstance().getAppContext().getContentResolver().openInputStream(vdoUri)) {
                    measuredImageSize = 0;
                    byte[] buffer = new byte[1024 * 4];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        measuredImageSize += read;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                measuredImageSize = 0;
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {

            String fileName = UriPathUtils.getPath(AppManager.getInstance().getAppContext(), vdoUri);
            try {
                File imageAtr = new File(fileName);
                measuredImageSize = imageAtr.length();
            } catch (Exception e) {
                e.printStackTrace();
                measuredImageSize = 0;
            }
        } else {
            measuredImageSize = 0;
        }

        System.out.println("File size in bytes" + measuredImageSize);
        if (measuredImageSize != 0) {
            // Decimal megabytes: 2,500,000 bytes / 1000 / 1000 = 2.5, which is over the 2 MB
            // limit.
            return (double) (measuredImageSize / 1000) / 1000;
        } else {
            return 0;
        }
    }

    //region File Upload group
    public void addFile(AttachmentItem attachmentItem) {

        // Both lists are created on the first call, so selectedImages exists only if addFile ran
        // before addPickedFiles created selectedFiles.
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<AttachmentItem>();
            selectedImages = new ArrayList<ImageModel>();
        }

        selectedFiles.add(attachmentItem);
        AppLogger.logError("TAG", "ADAPTER_FILE_SIZE" + selectedFiles.size());
        view.showCategories(selectedFiles);
    }

    /**
     * Turns each picked ImageModel path into a file URI item with progress 0. It raises imageCount
     * for each one without size or count checks and shows the whole list.
     */
    void addPickedFiles(ArrayList pickedFiles) {

        if (selectedFiles == null) {
            selectedFiles = new ArrayList<AttachmentItem>();
        }

        if (pickedFiles != null && pickedFiles.size() > 0) {
            for (Object x : pickedFiles) {
                ImageModel imageModel = (ImageModel) x;
                AttachmentItem attachmentItem = new AttachmentItem();
                imageCount++;
                attachmentItem.setUri(Uri.fromFile(new File(imageModel.getPath())));
                attachmentItem.setProgress(0);
                selectedFiles.add(attachmentItem);
            }
        }
        view.showCategories(selectedFiles);
    }


    /**
     * imageCount drops on every removal not flagged isVideo; only an item flagged isVideo resets
     * pdfCount, which lets another PDF be chosen.
     */
    public void removeFile(int position, boolean isVideo) {

        // The counters are changed before the removal, and position must be a valid index into
        // selectedFiles.
        if (isVideo) {
            pdfCount = 0;
        } else {
            imageCount--;
        }
        selectedFiles.remove(position);
        view.hideLoader();
    }
    //endregion

    //region File extenstion for File
    public String getFileExtension(Uri uri) {

        // Content URIs map their resolver MIME type to an extension, and other URIs take it from
        // the path. Either way the result is null when no mapping exists, which pickFile checks
        // for.
        ContentResolver cR = AppManager.getInstance().getAppContext().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            return mime.getExtensionFromMimeType(cR.getType(uri));
        } else {
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }
    //endregion


    public void publishDraft(String groupId, String content, ArrayList taggedChilds, String taggedHashTag, String taggedPage, String entities) {

        StreamSource call = sourceView.publishDraft(groupId, content, taggedChilds, taggedHashTag, taggedPage, entities);

        StreamObserver observer = new StreamObserver() {
            @Override
            public void onSubscribe(SubscriptionHandle d) {
                // The handle is kept so the subscription can be reached later.
                disposable = d;
            }

            @Override
            public void onNext(Object taggedPostResponseModel) {

                handleResponse((PublishDraftResponseModel) taggedPostResponseModel);
            }

            public void handleResponse(PublishDraftResponseModel taggedPostResponseModel) {

                view.showLoader(false);
                view.onDraftPublished(taggedPostResponseModel);
            }

            @Override
            public void onError(Throwable t) {

                // The view always gets error code 0 here, with the throwable's message.
                view.onPublishError(0, t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn runs the publish work on the io scheduler, and observeOn sends the callbacks
        // to the main thread, where the view methods are called.
        call.observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(BackgroundSchedulers.io())
                .subscribe(observer);
    }

    /**
     * Registers the selection handler, then opens the picker. PDFs are limited to one and to 2 MB
     * and are added to selectedFiles through addFile. Any other file is treated as an image,
     * checked for count and size, measured and passed to showPostDetails.
     */
    void pickFile(FilePicker filePicker, boolean isCameraCapturedMedia) {

        filePicker.setOnFileSelectedListener(new FilePicker.FileSelectionListener() {
            @Override
            public void onFileSelected(Uri uri) {

                if (uri != null) {
                    String title = cleanFileName(uri.toString());
                    AttachmentItem attachmentItem = new AttachmentItem();
                    attachmentItem.setUri(uri);
                    // A null extension fails this test, so such files go to the image branch.
                    if (title != null && getFileExtension(uri) != null && getFileExtension(uri).equalsIgnoreCase("pdf")) {

                        if (pdfCount > 0) {
                            view.showMessage(view.getStringById(StringIds.comm_blog_write_validation_pdf_restrict));
                        } else if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {

                            // The size is checked only when online; offline gives the
                            // no-connection dialog before anything is measured.
                            if (measureFileSizeMb(uri) <= maxFileSize) {

                                pdfCount++;

                                attachmentItem.setTitle(title);
                                attachmentItem.setUri(uri);
                                attachmentItem.setProgress(0);
                                addFile(attachmentItem);
                            } else {
                                view.showMessage(view.getStringById(StringIds.selected_file_size_error));
                            }
                        } else {
                            DialogUtils2.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                        }

                    } else {

                        if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {

                            // Up to six images pass. Example: at imageCount 5 the check passes and
                            // the count becomes 6, and the next image is rejected.
                            if (imageCount > 5) {
                                view.showMessage(view.getStringById(StringIds.create_discussion__validation_image_restrict));
                            } else if (measureFileSizeMb(uri) <= maxFileSize) {
                                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                // Decodes only the image bounds, so the width and height are read
                                // without loading the pixels into memory.
                                newOpts.inJustDecodeBounds = true;
                                // Content URIs have no usable file path, so their bounds are read
                                // from a resolver stream; other URIs are decoded from the path.
                                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                                    try (InputStream in = AppManager.getInstance().getAppContext().getContentResolver().openInputStream(uri)) {
                                        BitmapFactory.decodeStream(in, null, newOpts);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), newOpts);
                                }
                                attachmentItem.setHeight(newOpts.outHeight);
                                attachmentItem.setWidth(newOpts.outWidth);

                                imageCount++;

                                attachmentItem.setTitle(title);
                                attachmentItem.setUri(uri);
                                attachmentItem.setProgress(0);

                                AppLogger.logError("TAG", "ImagePAth:" + attachmentItem.getUri().getPath());

                                AppLogger.logError("CreateNewPostPresenter", "Selected File" + attachmentItem.getUri().getPath());

                                // Unlike the PDF branch, the image goes to the view here and is
                                // not added to selectedFiles.
                                view.showPostDetails(attachmentItem);
                            } else {
                                view.showMessage(view.getStringById(StringIds.selected_image_error));
                            }
                        } else {
                            DialogUtils2.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                        }


                    }
                }
            }
        }).setMaxFileCount(ColorRes.comm_pink)
                .launchWithOption(isCameraCapturedMedia);
    }

    /**
     * The span is built by sourceView and only passed to the view.
     */
    public void setTitleSpan(String originalTitle, String highlightedTitle) {

        SpannableStringBuilder str = sourceView.buildTitleSpan(originalTitle, highlightedTitle);
        view.showTitle(str);
    }

    public void setDescriptionSpan(String originalDescription, String partDescription) {

        SpannableStringBuilder str = sourceView.buildDescriptionSpan(originalDescription, partDescription);
        view.showDescription(str);
    }

    public void captureImage(CameraLauncher cameraLauncher) {

        String fileTimestamp = AppUtils.getTimestampForFileName();

        // The title uses imageCount before it is raised. Example: at 2 the capture is titled
        // "Picture_2.jpg" and the count becomes 3. The bounds are decoded from the URI path, and
        // the item is added through addFile if it is at most 8 MB.
        cameraLauncher.setUriCallback(new CameraLauncher.UriCallback() {
            @Override
            public void onUriReady(Uri uri) {

                if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {

                    if (measureFileSizeMb(uri) <= 8) {

                        AttachmentItem attachmentItem = new AttachmentItem();
                        attachmentItem.setTitle("Picture_" + imageCount + ".jpg");
                        attachmentItem.setBitmap(null);
                        attachmentItem.setUri(uri);
                        imageCount++;
                        BitmapFactory.Options newOpts = new BitmapFactory.Options();
                        newOpts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), newOpts);
                        attachmentItem.setHeight(newOpts.outHeight);
                        attachmentItem.setWidth(newOpts.outWidth);

                        addFile(attachmentItem);
                    } else {
                        view.showMessage(view.getStringById(StringIds.selected_image_error));
                    }
                } else {
                    DialogUtils2.showNoConnectionDialog(AppManager.getInstance().getAppContext());

                }
            }

        }).setTag("Picture_" + imageCount + "_" + fileTimestamp + ".jpg").setMaxCount(ColorRes.comm_pink).start();
    }
}
