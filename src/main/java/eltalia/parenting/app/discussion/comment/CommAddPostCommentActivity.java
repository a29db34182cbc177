/*
 * Runs the screen where a signed-in user writes a comment or a reply on a discussion, optionally
 * posts it anonymously, and attaches one image and one PDF that start uploading as soon as they
 * are picked. onCreate creates the comment presenter, then reads the launch extras, then builds
 * the views; that order matters because the notification path fetches discussion details through
 * the presenter, and the toolbar title depends on the post type read from the extras. Picked or
 * captured files pass through attachFile into uploadAttachment, whose upload callbacks update the
 * shared attachments list and its adapter. allUploadsComplete reads that list to decide whether
 * posting or leaving without a prompt is allowed. Posting goes from onClick through
 * validateComment to submitComment. The server's answer comes back through the view callbacks,
 * which re-enable the post button or finish with a key_comment_add_succ result.
 */
package eltalia.parenting.app.discussion.comment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.callback.DialogListener;
import app.camera.CameraSession;
import app.resources.ColorRes;
import app.config4.ContentType;
import app.config4.PostAction;
import coupon.dialog.CouponDialogListener;
import coupon.dialog.CouponSorryDialog;
import coupon.dialog.CouponSorryListener;
import coupon.dialog.CouponVoucherDialogFragment;
import attachment.AttachmentItem;
import discussioncomment.CommentPresenter;
import discussioncomment.CommentView;
import discussion.DiscussionModel;
import discussion.DiscussionPresenter;
import discussion.DiscussionPresenterView;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.upload.FilePathResolver;
import app.upload.S3UploadTask;
import app.errorlog.FileUploadHelper;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.KeyboardVisibilityWatcher;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.commonlibrary.app.view.CustomCheckBoxView;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponResultModel;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommAddPostCommentActivity extends BaseCommunityActivity implements AttachedFileAdapter.OnAttachedFileActionListener, TextSelectionListener, CommentView, DiscussionPresenterView {
    public final int defaultCount = 0;
    /**
     * Column index of the MediaStore DATA column, written only by onActivityResult for request
     * code 101.
     */
    int columnIndex;
    Uri fileUri = null;
    /**
     * Milliseconds after a post tap during which further post taps are ignored; onClick clears
     * postInProgress once this delay has passed.
     */
    long DELAY_TIME = 2000;
    /**
     * Gallery path stored by onActivityResult; inside uploadAttachment the local variable and the
     * listener parameter of the same name hide this field.
     */
    String filePath;
    /**
     * Created in initViews and stopped in onDestroy; onCommentPostSuccess also uses it to hide the
     * keyboard.
     */
    KeyboardVisibilityWatcher keyboardHelper;
    private RelativeLayout rlPostBtn;
    private RobotoTextView tvAttachments;
    private RelativeLayout llContainer;
    private RelativeLayout rlWriteAns;
    private RelativeLayout rlTopic;
    private CardView cvTopic;
    private IconFontFace icAttachment;
    private TextView tvDiscussionTitle;
    private TextView tvDiscussionDsc;
    private EditText etDiscussionWriteComment;
    private CustomCheckBoxView cbPostAnyonmusly;
    private CustomRecyclerView rvAttachedFile;
    /**
     * Raw list of AttachmentItem objects shown in rvAttachedFile. It stays null until the first
     * attachFile call, and allUploadsComplete and submitComment both treat null as "no
     * attachments". Upload callbacks address entries by the index each entry had when it was
     * added.
     */
    private ArrayList attachments;
    /**
     * Upload task objects collected through onTaskCreated; created together with attachments, so
     * both are null or both exist.
     */
    private ArrayList uploadTasks;
    /**
     * Stream opened for a URI whose file path could not be resolved; copyStreamToCache closes it
     * after copying.
     */
    private InputStream inputStream;
    /**
     * Discussion presenter, used here only to ask for a coupon after a comment in the discussion
     * flow succeeds; it reports back through onCouponResult.
     */
    private DiscussionPresenter commentPresenter;
    /**
     * Adapter that renders attachments; every change to the list is followed by setAttachedFiles
     * or a notify call so the rows match the list.
     */
    private AttachedFileAdapter adapterAssesment;
    private LinearLayoutManager layoutManagerAssesment;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Ordinal of PostAction: ADD_COMMENT means a top-level comment, any other value is handled as
     * a reply. It chooses the toolbar title, the action type sent to the server and the tracking
     * names.
     */
    private int postType;
    /**
     * Taken from key_parent_is_anonymouse (0 when absent) and passed unchanged to postComment.
     */
    private int parentIsAnonymous;
    /**
     * Recomputed on each submitComment from the checkbox: 1 when it is checked, 0 otherwise, sent
     * as a string.
     */
    private int anonymousFlag;
    private String discussionId;
    private String commentId;
    private String parentUserId;
    private String logTag = CommAddPostCommentActivity.class.getSimpleName();
    private String discussionDescription, discussionTitle, discussionImageUrl;
    /**
     * Always sent as "0" in postComment; nothing in this class changes it.
     */
    private String sortOrder = "0";
    private RedirectionUtils redirectionUtils;
    /**
     * When true, the scroll offset is saved into scrollPosition each time the keyboard opens; the
     * field is private and never reassigned, so the save always happens.
     */
    private boolean autoScroll = true;
    private ScrollView scrollView;
    /**
     * Read in initViews straight after setContentView, before any layout pass, so it holds only
     * what the view has measured by then (0 if it has not been measured yet).
     */
    private int checkWriteAnsHeight;
    /**
     * Scroll offset saved when the keyboard opens; onBackPressed returns it as key_scroll_position
     * on the no-prompt exit.
     */
    private int scrollPosition;
    /**
     * Debounce flag for the post button, set on a validated tap and cleared DELAY_TIME later.
     */
    private boolean postInProgress;
    /**
     * True when launched from a notification: discussion details are then fetched from the server,
     * and back goes to the discussion landing screen unless from_comment was also set.
     */
    private boolean fromNotification;
    private PersonalizeDialog uploadDialog;
    /**
     * Set to this in onCreate before any view work, so toasts and color lookups made through it
     * use the activity.
     */
    private Context context;
    /**
     * Comment presenter created in onCreate before handleIntent, because the notification path
     * calls getDiscussionDetail on it; it also sends the comment in submitComment.
     */
    private CommentPresenter commentSubmitter;
    private final String[] allowedExtensions = new String[]{"jpg", "png", "webp", "jpeg"};
    /**
     * Cleared whenever ensureLoggedIn runs online. While offline, true shows the refresh screen
     * and false shows the no-connection dialog.
     */
    private boolean refreshRequested;
    /**
     * Non-zero while an image is attached, which blocks both the picker's image branch and the
     * camera. It is reset to 0 when the image fails to upload or is deleted.
     */
    private int imageCount;
    /**
     * Non-zero while a PDF is attached, which blocks picking another PDF; reset to 0 on upload
     * failure or deletion.
     */
    private int pdfCount;
    /**
     * Request code handed to PermissionsUtils; onRequestPermissionsResult forwards results so the
     * helper can match them.
     */
    private int permissionRequestCode = 10001;
    /**
     * Starts true and is only ever set to true, so each denial that reports denied permissions
     * opens the settings dialog.
     */
    private boolean permissionRequested = true;
    /**
     * Size limit in decimal megabytes for files from the picker, compared with measureFileSizeMb;
     * the camera path uses 8 instead.
     */
    private long maxFileSize = 2;
    /**
     * Set by onTextSelected so that the click event from the same tap on a link is swallowed by
     * onClick.
     */
    private boolean skipNextClick;
    private int pendingCount = 0;
    private int pendingIndex = 0;
    private boolean reservedFlag = false;
    /**
     * Screen name sent to EventTracker; handleIntent replaces it according to activityFlow and
     * postType when key_post_type is present.
     */
    private String screenTrackingName = "Discussion Tab - Comment Screen|Community";

    /**
     * Group and tracking values from the extras, empty when absent. groupId and groupCategoryId go
     * to postComment and may be replaced by onDiscussionDetailLoaded.
     */
    private String groupId = "", groupCategoryId = "", groupCategoryName = "", groupName = "", commentTitleTracking = "";
    private String eventPageType = "";
    private boolean fromComment;
    /**
     * Ordinal of ContentType, DISCUSSION by default. It selects the analytics calls on success and
     * whether the screen finishes at once or waits for a coupon result.
     */
    private int activityFlow = ContentType.DISCUSSION.ordinal();

    /**
     * Gate for posting: rejects text that is empty or only whitespace (for example "   ") and any
     * attachment not yet fully uploaded, showing a toast for each case.
     */
    private boolean validateComment() {


        if (etDiscussionWriteComment.getText().toString().isEmpty() || etDiscussionWriteComment.getText().toString().trim().length() == 0) {
            Toast.makeText(this, getResources().getString(StringIds.comm_please_enter_comment), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!allUploadsComplete()) {
            Toast.makeText(this, getResources().getString(StringIds.comm_please_wait_unitl_file_upload), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Opens the file picker and sorts each chosen URI by its MIME-derived extension. Only an
     * extension equal to the type_pdf string takes the PDF path; anything else, including a null
     * extension, is handled as an image. Both paths need a connection, a size of at most
     * maxFileSize megabytes (2,500,000 bytes gives 2.5 and is refused) and no file of the same
     * kind already attached.
     */
    private void openFilePicker() {

        FilePicker picker = new FilePicker(mActivity, 0);

        picker.setOnFileSelectedListener(new FilePicker.FileSelectionListener() {

            @Override
            public void onFileSelected(Uri fileUri) {
                if (fileUri != null) {
                    // getFileNameFromPath returns "" rather than null for non-null input, so the
                    // name is the URI's last path segment with any query removed.
                    String fileName = getFileNameFromPath(fileUri.toString());
                    AttachmentItem attachmentItem = new AttachmentItem();
                    attachmentItem.setUri(fileUri);
                    if (fileName != null && getMimeExtension(fileUri) != null && getMimeExtension(fileUri).equalsIgnoreCase(getString(StringIds.type_pdf))) {
                        if (pdfCount > 0) {

                            Toast.makeText(context, getString(StringIds.com_discussion_max_upload_validation_msg), Toast.LENGTH_SHORT).show();

                        } else if (AppUtils.isNetworkConnected(mActivity)) {
                            if (measureFileSizeMb(fileUri) <= maxFileSize) {
                                pdfCount++;
                                // PDF entries get ".pdf" appended to their display name. They
                                // contain no ".jpg", so uploadAttachment takes its MIME-extension
                                // branch for them.
                                attachmentItem.setFileName(fileName + ".pdf");
                                attachmentItem.setProgress(0);
                                attachFile(attachmentItem);

                            } else {
                                Toast.makeText(mActivity, getString(StringIds.selected_file_size_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(mActivity);
                        }
                    } else {
                        if (imageCount > 0) {
                            Toast.makeText(context, getResources().getString(StringIds.comm_max_one_img_available), Toast.LENGTH_SHORT).show();
                        } else {
                            if (AppUtils.isNetworkConnected(mActivity)) {
                                if (measureFileSizeMb(fileUri) <= maxFileSize) {
                                    // only the image bounds are read, not the pixels
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    // Width and height are stored so that submitComment can send
                                    // them with the uploaded URL; decodeFile is given the URI's
                                    // path string.
                                    BitmapFactory.decodeFile((new File(fileUri.getPath())).getAbsolutePath(), options);
                                    attachmentItem.setHeight(options.outHeight);
                                    attachmentItem.setWidth(options.outWidth);
                                    // The counter is raised before attachFile starts the upload,
                                    // so a second image pick is refused from this point on.
                                    imageCount++;
                                    // Every picked image is named picture.jpg whatever its real
                                    // format, which sends it down uploadAttachment's ".jpg"
                                    // branch.
                                    attachmentItem.setFileName("picture.jpg");
                                    attachmentItem.setProgress(0);
                                    attachFile(attachmentItem);
                                } else {
                                    Toast.makeText(mActivity, getString(StringIds.selected_image_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils.showNoConnectionDialog(mActivity);
                            }
                        }
                    }
                }

            }
        })
                .setMaxFileCount(ColorRes.comm_pink)
                .launch();
    }

    /**
     * Captures a photo with the camera helper and attaches it like a picked image, but with an 8
     * MB limit instead of maxFileSize. The timestamp is taken before the count check and only used
     * in the helper's tag.
     */
    private void openCamera() {

        String finalTimeStamp = AppUtils.getTimestampForFileName();
        if (imageCount > 0) {
            Toast.makeText(context, getResources().getString(StringIds.comm_max_one_img_available), Toast.LENGTH_SHORT).show();

        } else {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture flow starts only when some app can handle ACTION_IMAGE_CAPTURE;
            // otherwise the tap has no visible effect.
            if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null)
            {
                CameraLauncher helper = new CameraLauncher(mActivity, 1);

                helper.setUriCallback(new CameraLauncher.UriCallback() {
                    @Override
                    public void onUriReady(Uri outputFileUri) {

                        if (AppUtils.isNetworkConnected(mActivity)) {
                            if (measureFileSizeMb(outputFileUri) <= 8) {
                                AttachmentItem attachmentItem = new AttachmentItem();
                                // imageCount is 0 whenever this branch is reached, so the first
                                // captured photo is named Picture_0.jpg.
                                attachmentItem.setFileName("Picture_" + imageCount + ".jpg");
                                attachmentItem.setBitmap(null);
                                attachmentItem.setUri(outputFileUri);
                                imageCount++;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile((new File(outputFileUri.getPath())).getAbsolutePath(), options);
                                attachmentItem.setHeight(options.outHeight);
                                attachmentItem.setWidth(options.outWidth);
                                attachFile(attachmentItem);
                            } else {
                                Toast.makeText(mActivity, getString(StringIds.selected_image_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(mActivity);
                        }
                    }
                }).setTag("Picture_" + imageCount + "_" + finalTimeStamp + ".jpg").setMaxCount(ColorRes.comm_pink).start();

            }
        }
    }

    public static String getFileNameFromPath(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return "";
        }

        // To acquire the substring between the last '/' and '?' .
        int lastQuote = filePath.lastIndexOf('?');
        if (lastQuote > 0) {
            filePath = filePath.substring(0, lastQuote);
        }

        int lastSlash = filePath.lastIndexOf(File.separatorChar);
        if (lastSlash >= 0) {
            filePath = filePath.substring(lastSlash + 1);
        }
        return filePath;
    }

    /**
     * Returns the size in decimal megabytes, dividing by 1000 twice. For example, 2,500,000 bytes
     * gives 2.5. Content URIs are sized by counting the stream's bytes and file URIs by
     * File.length(). Other schemes and failures give 0, which passes any size limit.
     */
    private double measureFileSizeMb(Uri filePath) {
        double fileSize = 0.0;
        String schemeType = filePath.getScheme();
        System.out.println("Scheme type " + schemeType);
        // A URI without a scheme makes getScheme return null, so this call throws.
        if (schemeType.equals(ContentResolver.SCHEME_CONTENT)) {
            try {
                try (InputStream fileStream = getApplicationContext().getContentResolver().openInputStream(filePath)) {
                    byte[] buffer = new byte[1024 * 4];
                    // Each read adds the number of bytes actually returned, so the total is exact
                    // even when the last chunk is shorter than 4 KB.
                    for (int read; (read = fileStream.read(buffer)) != -1; ) {
                        fileSize += read;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (schemeType.equals(ContentResolver.SCHEME_FILE)) {
            // File.length() returns 0 for a path that does not exist, which ends as a size of 0.
            String path = UriPathUtils.getPath(context, filePath);
            try {
                File file = new File(path);
                fileSize = file.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("File size in bytes" + fileSize);
        if (fileSize != 0) {
            double size = fileSize / 1000;
            size = size / 1000;
            return size;
        }
        return 0;
    }

    /**
     * Adds an entry and starts its upload; the network is checked again here because the pick
     * callbacks run after the user returns from another screen.
     */
    private void attachFile(AttachmentItem attachmentItem) {
        if (!AppUtils.isNetworkConnected(mActivity)) {
            DialogUtils.showNoConnectionDialog(mActivity);
        } else {
            // Both lists are created together on the first attachment, so later code can rely on
            // uploadTasks existing whenever attachments does.
            if (attachments == null) {
                attachments = new ArrayList();
                uploadTasks = new ArrayList();
            }

            attachments.add(attachmentItem);
            adapterAssesment.setAttachedFiles(attachments);


            // The index is the entry's position right after adding (0 for the first attachment),
            // and the upload callbacks capture it to update that entry.
            uploadAttachment(attachmentItem, attachments.size() - 1);
        }
    }

    /**
     * Gives the file a remote name of discussionId, underscore, current milliseconds and extension
     * (for example d42_1000.jpg, or d42_1000.pdf through the MIME branch). It resolves a local
     * path, copying the content into the cache when no path is available, and hands the path to
     * FileUploadHelper. The stored extension keeps its dot for ".jpg" but not for MIME extensions,
     * and onDeleteClick relies on the ".jpg" form.
     */
    private void uploadAttachment(final AttachmentItem item, final int index) {
        String modifiedFileName;
        if (item.getFileName().contains(".jpg")) {
            modifiedFileName = discussionId + "_" + System.currentTimeMillis() + ".jpg";
            item.setExtension(".jpg");
        } else {
            modifiedFileName = discussionId + "_" + System.currentTimeMillis() + "." + getMimeExtension(item.getUri());
            item.setExtension(getMimeExtension(item.getUri()));
        }
        try {
            // Many content URIs have no direct file path; a null result falls back to copying the
            // stream into the app cache.
            String filePath = FilePathResolver.resolvePath(this, item.getUri());
            if (filePath == null) {
                inputStream = getContentResolver().openInputStream(item.getUri());
                if (inputStream != null) {
                    filePath = copyStreamToCache(inputStream);
                }
            }
            if (filePath != null) {
                FileUploadHelper helper = new FileUploadHelper(new FileUploadHelper.UploadListener() {
                    @Override
                    public void onUploadError(final String filePath) {

                        // The type counter is reset so the user can pick another file of the same
                        // type. The failed file's own entry is removed.
                        if (item.getFileName().contains(".jpg"))
                            imageCount = 0;
                        else
                            pdfCount = 0;
                        try {
                            attachments.remove(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The adapter is refreshed 300 ms later on the Looper of the thread that
                        // runs this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapterAssesment.setAttachedFiles(attachments);
                            }
                        }, 300);
                        Toast.makeText(CommAddPostCommentActivity.this, getResources().getString(StringIds.comm_diss_comm_proble_in_file_upload), Toast.LENGTH_LONG).show();

                    }


                    @Override
                    public void onUploadSuccess(String filePath, String fileName, String fileType, String filePathToSend, Bitmap thumbnail) {
                        // The index check keeps a late success from touching a list that has
                        // shrunk since the upload began.
                        if (attachments.size() > index) {
                            ((AttachmentItem) attachments.get(index)).setProgress(100);
                            ((AttachmentItem) attachments.get(index)).setUploadedUrl(fileName);
                            adapterAssesment.notifyItemChanged(index);
                        }
                    }


                    @Override
                    public void onUploadProgress(long progress, S3UploadTask threadTask) {
                        // A report of 100 is applied only after 1500 ms, while lower values update
                        // the row at once.
                        if (progress == 100) {
                            Handler handler = new Handler(Looper.getMainLooper());

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (attachments.size() > index)
                                        ((AttachmentItem) attachments.get(index)).setProgress(progress);
                                    adapterAssesment.setAttachedFiles(attachments);
                                }
                            }, 1500);

                        } else {
                            if (attachments.size() > index)
                                ((AttachmentItem) attachments.get(index)).setProgress(progress);
                            adapterAssesment.setAttachedFiles(attachments);
                        }
                    }

                    @Override
                    public void onTaskCreated(S3UploadTask threadTask) {
                        // Tasks are kept in uploadTasks; onCrossClick reads only their count.
                        if (threadTask != null)
                            uploadTasks.add(threadTask);
                    }
                });
                helper.prepareFromPath(modifiedFileName, filePath, true, true, true, 0);
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // A file that can't be opened or copied is dropped as on an upload error, so it
            // doesn't stay pending and block posting.
            if (item.getFileName().contains(".jpg"))
                imageCount = 0;
            else
                pdfCount = 0;
            attachments.remove(item);
            adapterAssesment.setAttachedFiles(attachments);
            Toast.makeText(this, getResources().getString(StringIds.comm_diss_comm_proble_in_file_upload), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when there are no attachments, or when every entry has progress 100 and a
     * non-null uploaded URL. For example one image at 100 whose success callback has not yet set a
     * URL gives false. Entries flagged as removed still count.
     */
    private boolean allUploadsComplete() {

        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                if (((AttachmentItem) attachments.get(i)).getProgress() != 100)
                    return false;
                else if (((AttachmentItem) attachments.get(i)).getProgress() == 100 && ((AttachmentItem) attachments.get(i)).getUploadedUrl() == null)
                    return false;
            }
        }
        return true;
    }


    /**
     * Binds views and listeners. It needs postType and the title and description fields, which
     * handleIntent fills first.
     */
    private void initViews() {

        hideSwitchCommunity();

        if (postType == PostAction.ADD_COMMENT.ordinal()) {
            // ADD_COMMENT gets the add-comment title and every other post type gets the reply
            // title.
            addBackNavigationAndTitle(getString(StringIds.com_discussion_comment_add_comment_title), ToolbarColor.PINK);
        } else {
            addBackNavigationAndTitle(getString(StringIds.com_discussion_comment_add_reply_title), ToolbarColor.PINK);
        }
        hideBottomToolBar();

        rvAttachedFile = (CustomRecyclerView) findViewById(ViewIds.rvAttachedFile);
        tvAttachments = (RobotoTextView) findViewById(ViewIds.tvAttachments);
        icAttachment = (IconFontFace) findViewById(ViewIds.icAttachment);
        tvDiscussionTitle = (TextView) findViewById(ViewIds.tvDiscussionTitle);
        tvDiscussionDsc = (TextView) findViewById(ViewIds.tvDiscussionDsc);
        etDiscussionWriteComment = (EditText) findViewById(ViewIds.etDiscussionWriteComment);
        cbPostAnyonmusly = (CustomCheckBoxView) findViewById(ViewIds.cbPostAnynomusly);
        rlTopic = (RelativeLayout) findViewById(ViewIds.rlTopic);
        cvTopic = (CardView) findViewById(ViewIds.cvTopic);
        scrollView = (ScrollView) findViewById(ViewIds.scrollView);
        rlWriteAns = (RelativeLayout) findViewById(ViewIds.llWriteAns);

        if (discussionDescription != null && discussionDescription.length() > 0)
            AppUtils.setHtmlText(tvDiscussionDsc, discussionDescription);
        if (discussionTitle != null && discussionTitle.length() > 0)
            AppUtils.setHtmlText(tvDiscussionTitle, discussionTitle);
        // checkWriteAnsHeight is read before a layout pass, so it holds only what the view has
        // measured by then.
        checkWriteAnsHeight = rlWriteAns.getMeasuredHeight();

        llContainer = (RelativeLayout) findViewById(ViewIds.llContainer);

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Links in both texts are colored and report taps through this activity's onTextSelected.
        // onDiscussionDetailLoaded applies them again after it replaces the texts.
        TextLinkUtils.applyLinks(tvDiscussionTitle, ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), this);
        TextLinkUtils.applyLinks(tvDiscussionDsc, ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), this);

        commentPresenter = new DiscussionPresenter(new DiscussionModel(), this);
        keyboardHelper = new KeyboardVisibilityWatcher(llContainer, imm);

        keyboardHelper.setKeyboardListener(new KeyboardVisibilityWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onKeyboardShown() {

                // When the keyboard opens, the current scroll offset is saved, the view is
                // scrolled to the bottom once it has laid out, and after 500 ms focus is returned
                // to the comment box.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        if (autoScroll)
                            scrollPosition = scrollView.getScrollY();

                        try {
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                                }
                            });
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    etDiscussionWriteComment.requestFocus();
                                }
                            }, 500);
                        } catch (Exception e) {

                        }
                    }
                });

            }
        });

        layoutManagerAssesment = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvAttachedFile.setLayoutManager(layoutManagerAssesment);
        // The adapter reports row actions back through onCrossClick and onDeleteClick.
        adapterAssesment = new AttachedFileAdapter(CommAddPostCommentActivity.this);
        rvAttachedFile.setAdapter(adapterAssesment);

        // The attachment icon, the attachments label and the post button all route to onClick,
        // which tells them apart by view id.
        icAttachment.setOnClickListener(this);
        tvAttachments.setOnClickListener(this);

        rlPostBtn = (RelativeLayout) findViewById(ViewIds.rlPostBtn);
        rlPostBtn.setOnClickListener(this);

    }

    /**
     * Reads all launch extras. Most fields are set only when key_post_type is present. The
     * notification path receives ids only and asks the presenter for the title, description and
     * parent user. The normal path reads title and description from the extras, with "" defaults,
     * together with the parent user id.
     */
    private void handleIntent() {

        if (getIntent() != null) {
            if (getIntent().hasExtra("from_comment")) {
                fromComment = true;
            }

            if (getIntent().hasExtra("key_post_type")) {
                fromNotification = getIntent().getBooleanExtra("from_notification", false);
                if (fromNotification) {
                    postType = getIntent().getIntExtra("key_post_type", PostAction.ADD_COMMENT.ordinal());
                    discussionId = getIntent().getStringExtra("key_discussion_id");
                    commentId = getIntent().getStringExtra("key_comment_id");
                    parentIsAnonymous = getIntent().getIntExtra("key_parent_is_anonymouse", 0);
                    discussionImageUrl = getIntent().getStringExtra("key_discussion_image_url");
                    // The result arrives later in onDiscussionDetailLoaded, which fills the title,
                    // description, parentUserId and group ids.
                    commentSubmitter.getDiscussionDetail(discussionId);

                } else {
                    postType = getIntent().getIntExtra("key_post_type", PostAction.ADD_COMMENT.ordinal());
                    discussionId = getIntent().getStringExtra("key_discussion_id");
                    if (getIntent().hasExtra("key_comment_title")) {
                        discussionTitle = getIntent().getExtras().getString("key_comment_title", "");
                    } else {
                        discussionTitle = "";
                    }
                    if (getIntent().hasExtra("key_comment_description")) {
                        discussionDescription = getIntent().getExtras().getString("key_comment_description", "");
                    } else {
                        discussionDescription = "";
                    }
                    commentId = getIntent().getStringExtra("key_comment_id");
                    parentUserId = getIntent().getStringExtra("key_parent_user_id");
                    parentIsAnonymous = getIntent().getIntExtra("key_parent_is_anonymouse", 0);
                    discussionImageUrl = getIntent().getStringExtra("key_discussion_image_url");
                }
                if (getIntent().hasExtra("key_group_id")) {
                    groupId = getIntent().getStringExtra("key_group_id");
                }
                if (getIntent().hasExtra("key_group_cat_id")) {
                    groupCategoryId = getIntent().getStringExtra("key_group_cat_id");
                }
                if (getIntent().hasExtra("key_group_name")) {
                    groupName = getIntent().getStringExtra("key_group_name");
                }
                if (getIntent().hasExtra("key_group_cat_name")) {
                    groupCategoryName = getIntent().getStringExtra("key_group_cat_name");
                }
                // Read in both paths, so tracking has the title even when it came from a
                // notification.
                if (getIntent().hasExtra("key_comment_title")) {
                    commentTitleTracking = getIntent().getStringExtra("key_comment_title");
                }
                if (getIntent().hasExtra("key_activity_flow")) {
                    activityFlow = getIntent().getIntExtra("key_activity_flow", ContentType.DISCUSSION.ordinal());
                }
                // The screen name is taken from flow and post type together; for example GROUPS
                // with a reply gives "Groups|Group Page|Reply|Community", and any flow other than
                // GROUPS or QUICK_READ uses the discussion names.
                if (activityFlow == ContentType.GROUPS.ordinal()) {
                    if (postType == PostAction.ADD_COMMENT.ordinal())
                        screenTrackingName = "Groups|Topic Detail|Comment Screen|Community";
                    else
                        screenTrackingName = "Groups|Group Page|Reply|Community";
                } else if (activityFlow == ContentType.QUICK_READ.ordinal()) {
                    if (postType == PostAction.ADD_COMMENT.ordinal())
                        screenTrackingName = "Quick Reads|Detail|Comment|Community";
                    else
                        screenTrackingName = "Quick Reads|Detail|Reply|Community";
                } else {
                    if (postType == PostAction.ADD_COMMENT.ordinal())
                        screenTrackingName = "Discussion Tab - Comment Screen|Community";//forAnalytics
                    else
                        screenTrackingName = "Discussion Tab - Reply Screen|Community";
                }
                EventTracker.trackRawMessage(screenTrackingName);
            }
            // eventPageType is read whether or not key_post_type is present.
            if (getIntent().hasExtra("eventPageType")) {
                eventPageType = getIntent().getStringExtra("eventPageType");
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For request code 101, looks up the MediaStore DATA path of the returned URI and stores
        // it in filePath and fileUri; other results are not handled here.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri filePath = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(filePath, filePathColumn, null, null, null);
            cursor.moveToFirst();
            columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgDecodableString = cursor.getString(columnIndex);
            this.filePath = imgDecodableString;
            fileUri = Uri.parse("file://" + this.filePath);
            cursor.close();
        }
    }


    /**
     * Sends the comment after login and network checks. Comments use action type 0 with an empty
     * description, and replies use type 1 with the discussion description. The post button,
     * disabled by onClick, is made clickable again on each early exit here, and otherwise by
     * onCommentPostSuccess or onPostCommentError.
     */
    public void submitComment() {

        // When the user is not logged in, ensureLoggedIn has already opened the login flow or an
        // offline message.
        if (!ensureLoggedIn(getResources().getString(StringIds.comm_login_reg_to_add_reply_comment), MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_PARTICIPATE)) {
            rlPostBtn.setClickable(true);
            return;
        }
        if (AppUtils.isNetworkConnected(mActivity)) {

            int actionType = 0;
            String description;
            if (postType == PostAction.ADD_COMMENT.ordinal()) {
                actionType = 0;
                description = "";
            } else {
                actionType = 1;
                description = discussionDescription;
            }

            if (cbPostAnyonmusly.checked)
                anonymousFlag = 1;
            else
                anonymousFlag = 0;

            JSONArray jsonArray = new JSONArray();

            // Only entries that are not flagged removed and have a non-blank uploaded URL are
            // sent, each as an object such as {"url":"d42_1000.jpg","width":640,"height":480}.
            if (attachments != null) {
                for (int i = 0; i < attachments.size(); i++) {
                    if (!((AttachmentItem) attachments.get(i)).isRemoved() && ((AttachmentItem) attachments.get(i)).getUploadedUrl() != null && ((AttachmentItem) attachments.get(i)).getUploadedUrl().trim().length() > 0) {
                        JSONObject attachment = new JSONObject();
                        try {
                            attachment.put("url", ((AttachmentItem) attachments.get(i)).getUploadedUrl());
                            attachment.put("width", ((AttachmentItem) attachments.get(i)).getWidth());
                            attachment.put("height", ((AttachmentItem) attachments.get(i)).getHeight());
                            jsonArray.put(attachment);
                        } catch (JSONException e) {
                            rlPostBtn.setClickable(true);
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The call takes "0" for its third argument, action type and anonymous flag as
            // strings, the raw comment text and attachment array, then reply context, the poster's
            // name and group ids.
            commentSubmitter.postComment(discussionId, commentId
                    , "0", "" + actionType, "" + anonymousFlag, etDiscussionWriteComment.getText()
                            .toString(), jsonArray, sortOrder, description
                    , parentUserId, parentIsAnonymous, userProfile.getFullName(), discussionTitle, discussionImageUrl, groupId, groupCategoryId
            );

        } else {
            rlPostBtn.setClickable(true);
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * Back behaves in three ways. A pending redirection URL uses the default back. A notification
     * launch without from_comment goes to the discussion landing screen. Otherwise the screen
     * finishes directly only when no upload is pending and the text is blank; any other state asks
     * to discard first.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification && !fromComment) {
            finishActivityAndGoToLandingDiscussion();
        } else {
            if (allUploadsComplete() && etDiscussionWriteComment.getText().toString().trim().length() <= 0) {
                Intent mIntent = new Intent();
                // key_comment_add_succ false tells the caller nothing was posted; only this exit
                // also returns the saved scroll position.
                mIntent.putExtra("key_comment_add_succ", false);
                mIntent.putExtra("key_scroll_position", scrollPosition);
                setResult(RESULT_OK, mIntent);
                finish();
            } else {
                // The positive button only closes the dialog so editing continues; the negative
                // button discards the draft and finishes without a scroll position.
                DialogUtils.showMaterialDialog(this, null, getResources().getString(StringIds.commentdiscard), getResources().getString(StringIds.ok)
                        , getResources().getString(StringIds.cancel), false, new DialogListener() {
                            @Override
                            public void onPositive(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog, DialogAction which) {
                                Intent mIntent = new Intent();
                                mIntent.putExtra("key_comment_add_succ", false);
                                setResult(RESULT_OK, mIntent);
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * One click handler for the screen and for the upload dialog's options, told apart by view id.
     * A pending skipNextClick swallows exactly one click from any view.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (skipNextClick) {
            skipNextClick = false;
            return;
        }
        if (i == ViewIds.tvAttachments || i == ViewIds.icAttachment) {
            closeKeyboard();
            showUploadDialog();

        } else if (i == ViewIds.rlPostBtn) {
            if (validateComment()) {

                // The analytics event is sent on every validated tap, before the postInProgress
                // check.
                AnalyticsEvents2.sendPostCreateActions(mActivity, "commented", groupName, groupCategoryName,
                        commentTitleTracking, "", commentTitleTracking);

                // Further taps are blocked for DELAY_TIME (2000 ms) from the first one, and the
                // button stays unclickable until the request's result arrives.
                if (!postInProgress) {
                    postInProgress = true;
                    rlPostBtn.setClickable(false);
                    submitComment();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            postInProgress = false;
                        }
                    }, DELAY_TIME);
                }
            }
        } else if (i == ViewIds.tvTakePhoto) {
            // The dialog is dismissed before the permission flow starts.
            uploadDialog.dismiss();
            // The camera opens either from the callback on a grant or at once when
            // requestPermissions returns false; both paths check the network first.
            if (!permissionHelper.requestPermissions(CommAddPostCommentActivity.this, new PermissionsUtils.PermissionResultCallback() {
                        @Override
                        public void onPermissionGranted(boolean result, String[] deniedPermissions) {
                            if (result) {
                                if (AppUtils.isNetworkConnected(mActivity)) {
                                    openCamera();
                                } else {
                                    DialogUtils.showNoConnectionDialog(mActivity);
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(String[] allPermissions, String[] deniedPermissions) {
                            if (deniedPermissions != null && deniedPermissions.length > 0) {
                                if (permissionRequested) {
                                    permissionHelper.showCameraSettingsDialog();
                                } else {
                                    permissionRequested = true;
                                }
                            }
                        }
                    }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera), null, ""))
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openCamera();
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }

        } else if (i == ViewIds.tvInfo || i == ViewIds.tvChoseFromLibrary) {
            // Below Android Q the picker needs the permission flow; from Q on it opens directly
            // when online. The info text and the library option share this branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!permissionHelper.requestPermissions(CommAddPostCommentActivity.this, new PermissionsUtils.PermissionResultCallback() {
                            @Override
                            public void onPermissionGranted(boolean result, String[] deniedPermissions) {
                                if (result) {
                                    if (AppUtils.isNetworkConnected(mActivity)) {
                                        openFilePicker();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(String[] allPermissions, String[] deniedPermissions) {
                                if (deniedPermissions != null && deniedPermissions.length > 0) {
                                    if (permissionRequested) {
                                        permissionHelper.showCameraSettingsDialog();
                                    } else {
                                        permissionRequested = true;
                                    }
                                }
                            }
                        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait),
                        getResources().getString(StringIds.permission_description_camera), null, ""))
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        openFilePicker();
                    } else {
                        DialogUtils.showNoConnectionDialog(mActivity);
                    }
            } else {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openFilePicker();
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
            // Both permission and no-permission paths reach this dismissal; the callbacks may open
            // the picker later.
            uploadDialog.dismiss();
        } else if (i == ViewIds.tvClose) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Builds a new bottom-aligned, full-width dialog on each call and stores it in uploadDialog,
     * which onClick dismisses. Its take-photo, library and cancel options send their clicks to
     * onClick.
     */
    public void showUploadDialog() {
        View uploadView = LayoutInflater.from(mActivity).inflate(LayoutIds.dialog_upload_file, null);
        uploadDialog = new PersonalizeDialog(mActivity);
        uploadDialog.setDialogContent(uploadView);
        uploadDialog.setPersonalizeVisible(false);
        uploadDialog.setDismissOnTouch(false);

        RobotoTextView tvTakePhoto = uploadView.findViewById(ViewIds.tvTakePhoto);
        RobotoTextView tvChoseFromLibrary = uploadView.findViewById(ViewIds.tvChoseFromLibrary);
        RobotoTextView tvClose = uploadView.findViewById(ViewIds.tvClose);
        RobotoTextView tvInfo = uploadView.findViewById(ViewIds.tvInfo);

        tvTakePhoto.setText(getResources().getString(StringIds.takePhoto));
        tvChoseFromLibrary.setText(getResources().getString(StringIds.chooseFromLibrary));
        tvClose.setText(getString(StringIds.cancel));

        tvTakePhoto.setOnClickListener(this);
        tvChoseFromLibrary.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        uploadDialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        uploadDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        uploadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        uploadDialog.show();
    }

    /**
     * Copies the stream into one fixed file in the cache directory, named from a string resource.
     * Any earlier copy is deleted and overwritten, and the absolute path is returned. Both streams
     * are closed in finally blocks, including when the copy throws.
     */
    public String copyStreamToCache(InputStream inputStream) throws IOException {

        File file;
        try {
            File cacheDir = getCacheDir();
            String filename = getString(StringIds.comman_assessment_title);
            file = new File(cacheDir, filename);

            if (file.exists()) {
                file.delete();
            }

            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4 * 1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return file.getAbsolutePath();
    }


    /**
     * Returns the extension without a dot, such as "pdf". Content URIs are mapped from the
     * resolver's MIME type; any other scheme is read from the path, and the result may be null.
     */
    public String getMimeExtension(Uri uri) {
        String extension;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

    @Override
    public void onCrossClick(int position) {
        try {
            if (uploadTasks != null) {
                uploadTasks.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Once every upload is complete, the entry is taken out of the list along with any entries
     * flagged as removed. While uploads are pending, the entry is only flagged, so the indexes
     * held by upload callbacks still point at the right items; submitComment skips flagged
     * entries. In both cases the matching type counter is reset, using the ".jpg" extension stored
     * by uploadAttachment.
     */
    @Override
    public void onDeleteClick(int position) {

        if (allUploadsComplete()) {
            if (attachments != null && attachments.size() > position) {
                if (((AttachmentItem) attachments.get(position)).getExtension().equalsIgnoreCase(".jpg"))
                    imageCount = 0;
                else
                    pdfCount = 0;
                attachments.remove(position);
                for (int i = 0; i < attachments.size(); i++) {
                    if (((AttachmentItem) attachments.get(i)).isRemoved())
                        attachments.remove(i);
                }
            }
        } else {
            if (((AttachmentItem) attachments.get(position)).getExtension().equalsIgnoreCase(".jpg"))
                imageCount = 0;
            else
                pdfCount = 0;
            ((AttachmentItem) attachments.get(position)).setRemoved(true);
        }
        adapterAssesment.notifyDataSetChanged();

    }


    public void closeKeyboard() {
        try {
            AppUtils.hideKeyboard(CommAddPostCommentActivity.this);//for close keyboard

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the layout, the context and the counters, then creates commentSubmitter before
     * handleIntent and runs handleIntent before initViews. The redirection helper serves deep
     * links tapped in the texts, and a load error opens the home screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_comm_add_post_comment);
        context = this;
        imageCount = 0;
        pdfCount = 0;
        commentSubmitter = new CommentPresenter(this);
        handleIntent();
        initViews();
        redirectionUtils = RedirectionUtils.getInstance(this, logTag, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(CommAddPostCommentActivity.this, false, "");
            }
        });
        try{
            // The in-app notification key depends on the post type; other post types show none.
            if(postType == PostAction.ADD_COMMENT.ordinal()){
                checkInAppNotificationToShow.showSimple("communitydiscussionpostcomment");
            }else if(postType == PostAction.COMMENT_REPLY.ordinal()){
                checkInAppNotificationToShow.showSimple("communitydiscussioreplycomment");
            }
        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared camera session is cleared only when it still holds a camera.
        if (CameraSession.getInstance() != null) {
            if (CameraSession.getInstance().getCamera() != null) {
                CameraSession.getInstance().setCamera(null);
                CameraSession.clearInstance();
            }
        }
        // keyboardHelper is created in initViews, which onCreate always runs, so it exists here.
        keyboardHelper.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the helper so that it can call the granted or denied callback
        // registered in onClick.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLoginStatusChange(boolean finish, boolean isFromLogin, int loginStatus) {

    }

    @Override
    public void onShowRefreshScreen() {
        ((BaseCommunityActivity) mActivity).showRefreshScreen();
    }


    /**
     * Returns true only when online and logged in. When online but logged out it starts the
     * profile screen for login and returns false; when offline it shows the refresh screen or the
     * no-connection dialog, depending on refreshRequested.
     */
    public boolean ensureLoggedIn(String message, MyProfileActivity.ProfileFlowType profileFlowType) {
        if (AppUtils.isNetworkConnected(this)) {
            refreshRequested = false;
            if (userProfile.isLoggedIn()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, profileFlowType, message, "", false, "");
            }
        } else {
            if (refreshRequested) {
                showRefreshScreen();
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
        return false;
    }

    /**
     * Dismissing this dialog counts as a successful post, so the caller gets key_comment_add_succ
     * true.
     */
    @Override
    public void onDialogDismissed() {
        Intent intent = new Intent();
        intent.putExtra("key_comment_add_succ", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPostCommentError(String url, int ignoreRoutingk) {
        // The first argument is shown directly as the toast text, and the button becomes clickable
        // again so the user can retry.
        rlPostBtn.setClickable(true);
        Toast.makeText(this, url, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onTextSelected(String url) {

        skipNextClick = true; // avoid calling onClick for this tap
        redirectionUtils.handleDeepLink(url);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Fills the screen from fetched details. HTML title and description are used when non-blank
     * and the plain text otherwise. It also sets parentUserId and the group ids used by
     * submitComment, and re-applies link handling to the new texts.
     */
    @Override
    public void onDiscussionDetailLoaded(ModelDiscussionDetail modelDiscussionDetailItem) {
        if (modelDiscussionDetailItem != null) {
            if (modelDiscussionDetailItem.getHtmlTitle() != null && modelDiscussionDetailItem.getHtmlTitle().trim().length() > 0)
                discussionTitle = modelDiscussionDetailItem.getHtmlTitle();
            else
                discussionTitle = modelDiscussionDetailItem.getDiscussionTopic();
            if (modelDiscussionDetailItem.getHtmlDesc() != null && modelDiscussionDetailItem.getHtmlDesc().trim().length() > 0)
                discussionDescription = modelDiscussionDetailItem.getHtmlDesc();
            else
                discussionDescription = modelDiscussionDetailItem.getDiscussionText();
            parentUserId = modelDiscussionDetailItem.getUserId();
            AppUtils.setHtmlText(tvDiscussionDsc, discussionDescription);
            AppUtils.setHtmlText(tvDiscussionTitle, discussionTitle);

            groupId = modelDiscussionDetailItem.getGroupId();
            groupCategoryId = modelDiscussionDetailItem.getGroupCategoryId();

            TextLinkUtils.applyLinks(tvDiscussionTitle, ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), this);
            TextLinkUtils.applyLinks(tvDiscussionDsc, ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), this);
        }
    }

    @Override
    public void onRefreshClick() {

    }

    /**
     * Acts only when msg is "1". A coupon flag of "1" with at least one result opens the voucher
     * dialog for the first result. "2" opens the sorry dialog, and any other non-blank value
     * finishes as a success. A blank flag, or msg other than "1", leaves the screen open.
     * Exceptions here are swallowed.
     */
    @Override
    public void onCouponResult(GetCouponByIDResultListModel couponResultListModel) {
        if (couponResultListModel != null && couponResultListModel.getMsg() != null && couponResultListModel.getMsg().equalsIgnoreCase("1")) {
            try {
                String isCouponAvailable = couponResultListModel.getCouponAvailable();
                if (isCouponAvailable != null && isCouponAvailable.trim().length() > 0) {
                    if (isCouponAvailable.equalsIgnoreCase("1")) {
                        if (couponResultListModel.getResult() != null && couponResultListModel.getResult().size() > 0) {
                            GetCouponResultModel model = couponResultListModel.getResult().get(0);
                            showCouponDialog(model, 3, discussionId);
                        }
                    } else if (isCouponAvailable.equalsIgnoreCase(("2"))) {
                        showCouponSorryDialog();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("key_comment_add_succ", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Both the cancel and close outcomes finish with key_comment_add_succ true, because the
     * comment was already posted.
     */
    private void showCouponSorryDialog() {
        CouponSorryDialog dialog = CouponSorryDialog.newInstance(CommAddPostCommentActivity.this, new CouponSorryListener() {
            @Override
            public void onSorryCancelled() {
                Intent intent = new Intent();
                intent.putExtra("key_comment_add_succ", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSorryClosed() {
                Intent intent = new Intent();
                intent.putExtra("key_comment_add_succ", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "couponSorryDialog");

    }

    /**
     * Shows the voucher for the given flow type and id; redirect and cancel both end the screen as
     * a successful post.
     */
    private void showCouponDialog(GetCouponResultModel getCouponResultModel, int flowType, String flowId) {

        CouponVoucherDialogFragment dialog = CouponVoucherDialogFragment.newInstance(CommAddPostCommentActivity.this, getCouponResultModel, flowType, flowId, new CouponDialogListener() {
            @Override
            public void onRedirected() {
                Intent intent = new Intent();
                intent.putExtra("key_comment_add_succ", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCancelled() {
                Intent intent = new Intent();
                intent.putExtra("key_comment_add_succ", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show(CommAddPostCommentActivity.this.getSupportFragmentManager(), "couponDialog");


    }

    /**
     * Re-enables the post button, hides the keyboard and sends analytics chosen by flow and post
     * type. Only the discussion flow asks for a coupon, and it leaves finishing to onCouponResult
     * and its dialogs. Every other flow finishes here with success.
     */
    @Override
    public void onCommentPostSuccess() {
        keyboardHelper.hideKeyboard();
        rlPostBtn.setClickable(true);
        try {
            if (activityFlow == ContentType.GROUPS.ordinal()) {
                try {
                    AnalyticsEvents2.logGroupMyFeedAction(mActivity, "comment posted", groupName, groupId,
                            discussionId, Html.fromHtml(discussionTitle).toString(), groupCategoryName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (postType == PostAction.ADD_COMMENT.ordinal()) {
                    EventTracker.trackGroupPage("Comment", screenTrackingName);
                    AnalyticsEvents2.sendGroupPostCommented(context, groupName, groupCategoryName, groupId, discussionId, "", etDiscussionWriteComment.getText().toString());
                    AnalyticsEvents2.sendPostActionsEvent(mActivity, "commented", discussionId, Html.fromHtml(discussionTitle).toString(),
                            Html.fromHtml(discussionTitle).toString(), eventPageType, "");
                } else {
                    EventTracker.trackGroupPage("Reply", screenTrackingName);
                    AnalyticsEvents2.sendGroupCommentReply(context, groupName, groupCategoryName, groupId, discussionId,
                            commentId, discussionDescription, etDiscussionWriteComment.getText().toString());
                    AnalyticsEvents2.sendPostActionsEvent(mActivity, "reply", discussionId, Html.fromHtml(discussionTitle).toString(),
                            Html.fromHtml(discussionTitle).toString(), eventPageType, "");
                }
            } else if (activityFlow == ContentType.QUICK_READ.ordinal()) {

                if (postType == PostAction.ADD_COMMENT.ordinal()) {
                    EventTracker.trackQuickReads("Comment|Post", "", screenTrackingName);//forAnalytics
                    AnalyticsEvents2.sendQuickReadComment(context, discussionTitle, discussionId, etDiscussionWriteComment.getText().toString());
                    AnalyticsEvents2.sendQuickReadHomepageActions(mActivity, "commented", discussionId, Html.fromHtml(discussionTitle).toString(), "",
                            etDiscussionWriteComment.getText().toString(), "");
                } else {
                    EventTracker.trackQuickReads("Reply|Post", "", screenTrackingName);//forAnalytics
                    AnalyticsEvents2.sendQuickReadReply(context, discussionTitle, discussionId, etDiscussionWriteComment.getText().toString());
                    AnalyticsEvents2.sendQuickReadHomepageActions(mActivity, "reply", discussionId, Html.fromHtml(discussionTitle).toString(), "", etDiscussionWriteComment.getText().toString(), "");
                }

            } else if (activityFlow == ContentType.DISCUSSION.ordinal()) {
                if (postType == PostAction.ADD_COMMENT.ordinal()) {
                    AnalyticsEvents2.sendPostActionsEvent(mActivity, "commented", discussionId, Html.fromHtml(discussionTitle).toString(),
                            Html.fromHtml(discussionTitle).toString(), eventPageType, "");
                    MoengageTracker.trackDiscussionParticipated(mActivity,discussionId, etDiscussionWriteComment.getText().toString().trim());
                } else {
                    AnalyticsEvents2.sendPostActionsEvent(mActivity, "reply", discussionId, Html.fromHtml(discussionTitle).toString(), Html.fromHtml(discussionTitle).toString(), eventPageType, "");
                }

                // When offline, no coupon request is made, so the screen stays open in the
                // discussion flow.
                if (AppUtils.isNetworkConnected(this))
                    commentPresenter.getCouponByID(3, discussionId);
            } else {
                // Reached only for a flow other than GROUPS, QUICK_READ and DISCUSSION.
                EventTracker.trackDiscussionComment(screenTrackingName);//forAnalytics
                AnalyticsEvents2.sendDiscussionParticipated(context, discussionId, etDiscussionWriteComment.getText().toString().trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The discussion flow is excluded because its finish comes through the coupon callbacks.
        if (activityFlow != ContentType.DISCUSSION.ordinal()) {
            Intent intent = new Intent();
            intent.putExtra("key_comment_add_succ", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
