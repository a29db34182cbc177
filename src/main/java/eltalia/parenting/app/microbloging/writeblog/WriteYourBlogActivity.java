/*
 * Screen for writing a blog post, or editing one, in two rich-text editors: a title and a
 * description. The user can add one image from the camera, or one image or PDF from a file picker,
 * pick categories on another screen, choose a language, and then save a draft or publish through
 * the presenter. The editor listeners keep the title and des strings current, and validation and
 * both submit paths read those strings. The imageCount and pdfCount counters limit attachments to
 * one of each. An attachment is uploaded at its index in the attachments list, and when the upload
 * succeeds its URL is inserted into the description editor as an image. Presenter results come
 * back through the WriteBlogView callbacks; the fetched, draft and publish callbacks either fill
 * the editors or finish the screen.
 */
package eltalia.parenting.app.microbloging.writeblog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import attachment.AttachmentItem;
import app.blog.LanguageAdapter;
import app.camera.CameraSession;
import app.resources.ColorRes;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.errorlog.FileUploadHelper;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.upload.FilePathResolver;
import app.upload.S3UploadTask;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.richtexteditor.RichEditor;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.microbloging.SelectCatForScreen.SelectCategoryForBlogActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.BlogCatSubCatSelectModel;
import eltalia.parenting.network.model.microblogs.BlogModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for writing a new blog entry.
 * Allows entering title, description, images, category, and publishing.
 */
public class WriteYourBlogActivity extends BaseCommunityActivity implements View.OnClickListener, WriteBlogView {

    /**
     * Log tag for the screen. It is also copied into TAG_UPLOAD_FILENAME, so it becomes the prefix
     * of every uploaded file name.
     */
    private String TAG = "WriteYourBlogActivity";
    private final PermissionsUtils permissions = new PermissionsUtils();
    /**
     * JSON arrays of the selected category and subcategory ids. buildCategoryPreview replaces them
     * on every call, and both submit paths send them to the presenter.
     */
    private JSONArray catIds = new JSONArray();
    private JSONArray subCatIds = new JSONArray();
    /**
     * Screen label passed to every EventTracker call on this screen.
     */
    private final String iScreenName = "my_blogs|Write Blog|Community";

    /**
     * Holds the grid position of the language chosen in setupLanguageList or in
     * selectLanguageDelayed. It is sent to the presenter as the language code when saving or
     * publishing.
     */
    private int selectedLanguageCode = 1;  // Default language
    /**
     * Id of the article being edited. handleIntent overwrites it with the launching intent's
     * extra, which makes it null when that extra is absent.
     */
    private String articleId = "";
    private String title, des;
    /**
     * Toggle states of the description toolbar. They are set by the toolbar clicks, the
     * text-change parser and the decoration listener, and cleared by resetToolStates.
     */
    private boolean headingSelected, boldSelected, italicSelected, numberSelected, bulletSelected, quoteSelected;
    private PersonalizeDialog dialog;
    private RobotoTextView tvTitleError, tvDesError, tvCatSubCatError;
    /**
     * Categories chosen on the selection screen, each holding its subcategories. The field is
     * replaced by onActivityResult or onBlogFetched, and buildCategoryPreview derives all category
     * fields from it.
     */
    private ArrayList<BlogCatSubCatSelectModel> selectedCat;
    private NestedScrollView svParentBlog;
    private LinearLayout llPublishPost, llSelectCatForBlog;
    private EditorTool editorTool;
    private RichEditor editorTitle, editorExplainMore;
    private WriteBlogPresenter mPresenter;
    private TextView tvImage, tvBold, tvItalic, tvQuote, tvBullets, tvNumbers;
    private LinearLayout llEditorOptions;
    /**
     * Stream opened in uploadAttachment when no file path can be resolved. copyStreamToCache reads
     * it to its end and closes it.
     */
    private InputStream imageStream;
    private JSONArray catJsonArray = new JSONArray();
    private TextView tvtitletext, tvExplainMore, tvSaveDraft;
    private SpannableStringBuilder spannabletitle, spannableExplainMore;
    private SuperscriptSpan ss;
    private LanguageAdapter languageAdapter;
    /**
     * Trailing closing tags seen on the last pass of the description listener. They are used to
     * skip recomputing the toolbar state when the tail of the HTML has not changed.
     */
    private String prevQuoteTag = "";
    /**
     * Comma-joined category and subcategory names and ids. They are rebuilt by
     * buildCategoryPreview and used only in analytics events.
     */
    private String catNames = "", catIdss = "", subCatNames = "", subCatIdss = "";
    /**
     * Attachments in the order they were added. An upload callback refers to its attachment by
     * index, so removing an entry shifts the entries after it. The list is created lazily with
     * uploadTasks in addAttachment.
     */
    private ArrayList<AttachmentItem> attachments;
    /**
     * Upload tasks reported by onTaskCreated. The list is created in the same step as attachments,
     * so it exists before any upload starts.
     */
    private ArrayList<S3UploadTask> uploadTasks;
    private boolean fromPush;
    /**
     * Measured height of the description editor, read two seconds after initViews.
     */
    private int explainEditorHeight = 0;
    private int noOfFile = 0;
    private String keyboardSetUrl = "";
    private View rootView;
    /**
     * Number of images in the description. Camera capture and picker images are refused while it
     * is above zero. It goes back to zero when the HTML has no <img, when an upload fails, or when
     * a jpg attachment is abandoned.
     */
    private int imageCount;

    // No-op implementation methods
    @Override public void onRefreshClick() {
    }

    @Override public void onUserLoginStatusChange(boolean isLoggedIn, boolean anonymousLogin, int profileId) {
        // No implementation required
    }

    /**
     * Shows the editor options while the keyboard is open and the title editor is not focused.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The keyboard height is the root view height minus the visible frame. For
                // example, a 2000 px root with a visible frame from 0 to 1200 gives 800 px, which
                // is more than 500, so the keyboard counts as open.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                if (keypadHeight > 500) {
                    // keyboard is opened

                    if (editorTitle.isFocused()) {
                        // The title editor has no formatting options, hide them
                        llEditorOptions.setVisibility(View.GONE);
                    } else {
                        // Show the formatting options for the description editor
                        llEditorOptions.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no keyboard, the options are hidden whichever editor has focus.
                    llEditorOptions.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Adds an attachment to the list and starts its upload.
     */
    private void addAttachment(AttachmentItem attachmentItem) {
        // The network is checked before the item is stored, so nothing is added while offline.
        if (AppUtils.isNetworkConnected(mActivity)) {
            // Both lists are created together the first time, so uploadTasks exists before any
            // upload can report a task.
            if (attachments == null) {
                attachments = new ArrayList<AttachmentItem>();
                uploadTasks = new ArrayList<S3UploadTask>();
            }
            attachments.add(attachmentItem);
            // The new item is always last, so its index is size minus one. For example, a first
            // attachment gets index 0, and UploadCallback keeps that index for all later updates.
            uploadAttachment(attachmentItem, attachments.size() - 1);

        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    private Uri cameraImageUri = null;
    private String uploadFile = "";
    /**
     * Request code passed with the camera and gallery permission requests. The gallery request
     * uses it too.
     */
    private int CAM_REQUEST_CODE = 10001;
    /**
     * Size limit in megabytes for picker files, compared with computeFileSizeMb. A 2.5 MB file is
     * refused and 2.0 MB is accepted. Camera photos use a separate 8 MB limit.
     */
    private long maxFileSize_MB = 2;
    /**
     * Starts true. When it is true, a denied permission shows the camera settings dialog.
     */
    private boolean isAskForPermissionOnce = true;
    /**
     * Set once from TAG when the object is constructed, and used as the upload name prefix in
     * uploadAttachment.
     */
    private String TAG_UPLOAD_FILENAME = TAG;
    /**
     * Number of PDFs attached. A second PDF is refused in openFilePicker, and abandonAttachment
     * clears the count for non-jpg items.
     */
    private int pdfCount = 0;

    /**
     * Registers a global layout listener and focus listeners to toggle the editor options.
     */
    private void registerListeners() {
        // The global layout listener runs after every layout pass, including when the keyboard
        // opens or closes. onDestroy removes it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        editorTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus matters for the title; losing it leaves the visibility to the
                // description listener or the layout listener.
                if (hasFocus) {
                    llEditorOptions.setVisibility(View.GONE);

                }
            }
        });

        // The description editor shows the toolbar on focus and hides it on blur. The layout
        // listener can still override this while the keyboard is closed.
        editorExplainMore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llEditorOptions.setVisibility(View.VISIBLE);

                } else {
                    llEditorOptions.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the camera to capture a picture for the blog; only one image is allowed.
     */
    private void openCamera() {
        // The timestamp is taken before the limit check and used only in the launcher tag.
        String sCameraFlag = AppUtils.getTimestampForFileName();

        // Only one image is allowed in a post. If the description already holds one, the method
        // stops here with a toast and the camera is not opened.
        if (imageCount > 0) {
            Toast.makeText(this, getString(StringIds.comm_blog_write_validation_image_restrict),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera launcher is built only if some activity can handle the capture intent.
        // Otherwise the method does nothing.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            CameraLauncher launcher = new CameraLauncher(mActivity, 1)
                    .setUriCallback(new CameraLauncher.UriCallback() {
                        @Override
                        public void onUriReady(Uri uri) {
                            if (AppUtils.isNetworkConnected(mActivity)) {
                                // The photo size is measured before anything is stored.
                                // computeFileSizeMb returns 0 for an unreadable or unknown URI,
                                // which passes the 8 MB check.
                                double fileSize = computeFileSizeMb(uri);
                                double maxImageSize = 8d;
                                if (fileSize <= maxImageSize) {
                                    AttachmentItem item = new AttachmentItem();
                                    // The name is built from imageCount before it is incremented,
                                    // so the first photo becomes "Picture_0.jpg". The ".jpg" in
                                    // the name later makes uploadAttachment treat the item as an
                                    // image.
                                    item.setFileName("Picture_" + imageCount + ".jpg");
                                    item.setFolderName(null);
                                    item.setUri(uri);
                                    imageCount++;
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // inJustDecodeBounds makes decodeFile fill only outWidth and
                                    // outHeight, without allocating pixels. It reads the file at
                                    // the URI's path, so the values are only meaningful for a
                                    // file-backed URI.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
                                    int imageHeight = options.outHeight;
                                    int imageWidth = options.outWidth;
                                    item.setHeight(imageHeight);
                                    item.setWidth(imageWidth);
                                    addAttachment(item);
                                } else {
                                    Toast.makeText(mActivity, getString(StringIds.selected_image_error),
                                            Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                DialogUtils.showNoConnectionDialog(mActivity);
                            }
                        }
                    }).setTag("Picture_" + imageCount + "_" + sCameraFlag + ".jpg").setMaxCount(ColorRes.comm_pink);

            // The capture result comes back asynchronously through the UriCallback above, so
            // imageCount rises only after a photo is delivered.
            launcher.start();
        }
    }

    /**
     * Validates title and description. A draft only needs non-empty texts, a published post
     * needs at least 10 title words and 300 description words.
     */
    private boolean validateForm(boolean nocheck) {
        // Html.fromHtml strips the editor markup, so the checks count visible text only. For
        // example, "<b>Hi</b>" becomes "Hi".
        String titleText = Html.fromHtml(title).toString();
        String briefText = Html.fromHtml(des).toString();

        boolean button = false;
        boolean flag = true;
        ArrayList<String> arrayListTitle, arrayListDes;

        // In draft mode (nocheck true) only emptiness is checked. In publish mode word counts are
        // checked.
        if (nocheck) {
            if (titleText.trim().length() == 0) {
                tvTitleError.setText(getString(StringIds.comm_blog_write_validation_title_draft));
                tvTitleError.setVisibility(View.VISIBLE);
                flag = false;
            } else {
                tvTitleError.setVisibility(View.INVISIBLE);
            }
            if (briefText.trim().length() == 0) {
                tvDesError.setText(getString(StringIds.comm_blog_write_validation_desc_draft));
                tvDesError.setVisibility(View.VISIBLE);
            } else {
                tvDesError.setVisibility(View.INVISIBLE);
                // The result becomes true only here, copying flag, so a draft passes only when
                // both title and description are non-blank. An empty title sets flag false, which
                // keeps the result false.
                button = flag;
            }

        } else {

            // Words are the pieces between runs of non-word characters. A leading separator yields
            // an empty first piece that also counts: " a b" gives three entries.
            arrayListTitle = splitWords(titleText);
            arrayListDes = splitWords(briefText);

            // Publishing needs at least 10 title words; 9 words shows the title error.
            if (arrayListTitle.size() < 10) {
                flag = false;
                tvTitleError.setText(getString(StringIds.comm_blog_write_validation_title));
                tvTitleError.setVisibility(View.VISIBLE);
            } else {

                tvTitleError.setVisibility(View.INVISIBLE);
            }
            // The description needs at least 300 words. The result takes flag only in the passing
            // branch, so both limits must be met.
            if (arrayListDes.size() < 300) {
                tvDesError.setText(getString(StringIds.comm_blog_write_validation_desc));
                tvDesError.setVisibility(View.VISIBLE);
            } else {

                tvDesError.setVisibility(View.INVISIBLE);
                button = flag;
            }
            // A single long toast sums up either failure, in addition to the field-level error
            // labels.
            if (arrayListTitle.size() < 10 || arrayListDes.size() < 300) {
                Toast.makeText(mActivity, getString(StringIds.comm_blog_write_validation),
                        Toast.LENGTH_LONG).show();
            }
        }
        // Callers go on to submit only when this is true. The labels set above stay visible until
        // the next validation.
        return button;
    }

    public static String fileNameFromPath(String url) {
        String fileName = "";
        if (url == null || url.length() == 0) {
            return fileName;
        }

        // The query is cut at the last '?', and only when that '?' comes after the first
        // character.
        int last = url.lastIndexOf('?');
        if (last > 0) {
            url = url.substring(0, last);
        }

        // File.separatorChar is '/' on Android, which matches the separator used in URI paths.
        last = url.lastIndexOf(File.separatorChar);
        if (last >= 0) {
            url = url.substring(last + 1);
        }

        return url;
    }

    /**
     * Calculates the size of the file behind a content or file URI.
     *
     * @param uri The URI of the file.
     * @return The size of the file in megabytes, or 0 if it could not be read.
     */
    private double computeFileSizeMb(Uri uri) {
        double fileSize = 0;

        // Get the scheme from the URI
        String scheme = uri.getScheme();
        System.out.println("Scheme type " + scheme);

        // Handle content URIs
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            InputStream in = null;
            try {
                ContentResolver cr = getApplicationContext().getContentResolver();
                in = cr.openInputStream(uri);
                // For content URIs the size is found by reading the whole stream and adding up the
                // bytes read, in 4 KB chunks.
                if (in != null) {
                    // Get the size of the input stream in bytes
                    byte[] buffer = new byte[1024 * 4];
                    // read returns -1 at the end of the stream. Each positive count adds to the
                    // byte total.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        fileSize += read;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Handle file URIs
        else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            // For file URIs the size comes from File.length, which is 0 for a path that does not
            // resolve or a file that does not exist.
            String path = UriPathUtils.getPath(this, uri);
            long length = 0;
            try {
                // Get the size of the file in bytes
                length = (path == null) ? 0 : new File(path).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileSize = (double) length;
        }
        System.out.println("File size in bytes" + fileSize);
        // Bytes are divided by 1000 twice, giving decimal megabytes. For example, 2,500,000 bytes
        // gives 2.5. Other schemes, and failures, keep the value at 0.
        if (fileSize != 0) {
            fileSize = (((fileSize / 1000) / 1000));
        }

        return fileSize;
    }

    /**
     * Splits a text into words.
     *
     * @param words The text to split.
     */
    private ArrayList<String> splitWords(String words) {
        // Null or empty text gives an empty list, so the word count is 0.
        ArrayList<String> arrayList = new ArrayList<>();
        if (words != null && words.length() > 0) {
            // The pattern "\W+" splits on runs of non-word characters. For example, "Hello, my
            // world!" gives three entries.
            String[] arrVal = words.split("\\W+");
            arrayList = new ArrayList<>(Arrays.asList(arrVal));

        }
        return arrayList;
    }

    // Initializes all UI elements and sets up click listeners
    private void initViews() {
        // The presenter is created first because handleIntent, which runs after initViews, calls
        // it to fetch an article.
        mPresenter = new WriteBlogPresenter(this, this);
        title = "";
        des = "";
        svParentBlog = findViewById(ViewIds.svParentBlog); // Parent scroll view of the layout
        llPublishPost = findViewById(ViewIds.llPublishPost); // Linear layout for publishing post
        tvSaveDraft = findViewById(ViewIds.tvSaveDraft); // TextView for saving draft
        tvTitleError = findViewById(ViewIds.tvErrorBlogTitle); // TextView for displaying title error message
        tvDesError = findViewById(ViewIds.tvErrorBlogContent); // TextView for displaying description error message
        tvCatSubCatError = findViewById(ViewIds.tvErrorBlogCatSubCat); // TextView for displaying category-subcategory error message
        tvtitletext = findViewById(ViewIds.blogTitleLabel); // TextView for blog title label
        tvExplainMore = findViewById(ViewIds.blogExplainMoreLabel); // TextView for explain more label
        rootView = findViewById(ViewIds.rlParentBlogActivity); // Parent layout of the activity
        llSelectCatForBlog = findViewById(ViewIds.llSelectCatForBlog); // Linear layout for selecting category for blog

        // Initialize the title editor
        editorTitle = (RichEditor) findViewById(ViewIds.editorTitle);
        editorTitle.setEditorHeight(100); // Set the height of the editor
        editorTitle.setEditorFontSize(20); // Set the font size of the editor text
        editorTitle.setEditorFontColor(ContextCompat.getColor(this, ColorResources.gray800));// Set the font color of the editor text
        editorTitle.setPadding(10, 10, 10, 10); // Set padding for the editor
        editorTitle.setPlaceholder(getResources().getString(StringIds.microBlogTitleHint)); // Set placeholder text for the editor
        // The title editor starts with bold turned on, and the toolbar never changes the title's
        // formatting.
        editorTitle.setBold();

        // Initialize the explain more editor
        editorExplainMore = (RichEditor) findViewById(ViewIds.editorExplainMore);
        editorExplainMore.setEditorHeight(200);
        editorExplainMore.setEditorFontSize(15);
        editorExplainMore.setEditorFontColor(ContextCompat.getColor(this, ColorResources.gray800));// Set the font color of the editor text
        editorExplainMore.setPadding(10, 10, 10, 10);
        editorExplainMore.setPlaceholder(getResources().getString(StringIds.microBlogExplainHint));
        // The text listeners are attached before the toolbar views are looked up. The description
        // listener reads those views only when text changes, by which time they are assigned.
        setupEditorListeners();
        // Initialize various text views for editor options
        tvImage = (TextView) findViewById(ViewIds.tvImage); // TextView for inserting image
        tvBold = (TextView) findViewById(ViewIds.tvBold); // TextView for making text bold
        tvItalic = (TextView) findViewById(ViewIds.tvItalic); // TextView for making text italic
        tvQuote = (TextView) findViewById(ViewIds.tvQuote); // TextView for inserting quotes
        tvBullets = (TextView) findViewById(ViewIds.tvBullets); // TextView for adding bullets
        tvNumbers = (TextView) findViewById(ViewIds.tvNumbers); // TextView for adding numbers
        llEditorOptions = (LinearLayout) findViewById(ViewIds.llEditorOptions);
        // One listener instance handles the six formatting buttons, the category row, publish and
        // save draft.
        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this);
        // Set click listeners on editor options
        tvImage.setOnClickListener(toolbarClickListener);
        tvBold.setOnClickListener(toolbarClickListener);
        tvItalic.setOnClickListener(toolbarClickListener);
        tvQuote.setOnClickListener(toolbarClickListener);
        tvBullets.setOnClickListener(toolbarClickListener);
        tvNumbers.setOnClickListener(toolbarClickListener);
        llSelectCatForBlog.setOnClickListener(toolbarClickListener);
        llPublishPost.setOnClickListener(toolbarClickListener);
        tvSaveDraft.setOnClickListener(toolbarClickListener);
        // The focus and layout listeners read llEditorOptions, so they are registered only after
        // it is found.
        registerListeners();
        // Initialize selected category list and the current editor tool
        selectedCat = new ArrayList<>();
        // editorTool starts at DEFAULT, which is the only value assigned to it in this class.
        editorTool = EditorTool.DEFAULT;

        // Setup language selection functionality
        setupLanguageList();
        setupLanguageHelpLink();
        // Style the asterisk in both labels
        ss = new SuperscriptSpan();
        // Both labels get a superscript, half-size asterisk. See setDynamicHint for the
        // requirement that the asterisk is in the string.
        setDynamicHint("*");
        setDynamicHintExplain("*");
        // Handler() posts to the current thread's looper. The measured height is read once, two
        // seconds after init.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                explainEditorHeight = editorExplainMore.getMeasuredHeight();
            }
        }, 2000);
    }

    /**
     * Attempts to publish a blog post after validating the form and saving a draft.
     * If the form validation fails, an error message will be displayed.
     */
    private void publishPost() {
        // Plain-text versions of the title and description for analytics and the presenter. The
        // HTML versions are sent alongside them.
        String articleTitle = Html.fromHtml(title).toString().trim();
        String articleBrief = Html.fromHtml(des).toString().trim();

        // The publish tap is tracked before the network and validation checks, so failed attempts
        // are counted too.
        EventTracker.trackBlogPublish(iScreenName);
        if (AppUtils.isNetworkConnected(this)) {
            // Validation in publish mode requires at least 10 title words and 300 description
            // words, and shows error labels when the form fails.
            if (validateForm(false)) {
                // Form is valid, proceed to publish the post.
                AnalyticsEvents2.sendWriteForUsHomepageActionEvent(mActivity, "publish",
                        languageAdapter.getSelectedLanguage(), articleTitle, catNames, subCatNames, articleBrief);

                // Save a draft before publishing
                mPresenter.saveDraft(des, title, "draft", catIds, subCatIds, catJsonArray,
                        selectedLanguageCode, articleId, articleTitle, articleBrief);

                // saveDraft and publishBlog are started one after the other without waiting. Their
                // results arrive through onDraftSaved and onPublishSuccess, and each of those
                // finishes this screen.
                AnalyticsEvents2.sendWriteForUsPublish(mActivity, languageAdapter.getSelectedLanguage(), articleTitle,
                        catNames, subCatNames, catIdss, subCatIdss);

                // Call the presenter to actually publish the blog
                mPresenter.publishBlog(des, title, "publish", catIds, subCatIds, catJsonArray,
                        selectedLanguageCode, articleId, articleTitle, articleBrief);
            }
        } else {
            // No internet connection, show a dialog to the user
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Attempts to save a draft of a blog post after validating the form.
     * If the form validation fails, an error message will be displayed.
     */
    private void saveDraftPost() {
        // Same flow as publishPost, but validation only requires a non-blank title and
        // description, and only saveDraft is called.
        String titleText = Html.fromHtml(title).toString().trim();
        String briefText = Html.fromHtml(des).toString().trim();

        EventTracker.trackBlogSaveDraft(iScreenName);
        if (AppUtils.isNetworkConnected(this)) {
            // Validation in draft mode passes when the title and description are both non-blank.
            if (validateForm(true)) {
                // Form is valid, proceed to save the draft.
                AnalyticsEvents2.sendWriteForUsHomepageActionEvent(mActivity, "save as draft",
                        languageAdapter.getSelectedLanguage(), titleText, catNames, subCatNames, briefText);

                // The status argument "draft" is the same one publishPost uses for its preliminary
                // save.
                mPresenter.saveDraft(des, title, "draft", catIds, subCatIds, catJsonArray,
                        selectedLanguageCode, articleId, titleText, briefText);

                AnalyticsEvents2.sendWriteForUsDraftEvent(mActivity, languageAdapter.getSelectedLanguage(), titleText,
                        catNames, subCatNames, catIdss, subCatIdss);
            }
        } else {
            // No internet connection, show a dialog to the user
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Reads the article to edit and the notification flag from the launching intent.
     */

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {

            // getStringExtra returns null when the extra is missing, and null means a new post
            // rather than an edit.
            articleId = intent.getStringExtra("key_artilce_id");
            if (articleId != null) {
                // The fetch result comes back in onBlogFetched, which fills the editors and the
                // category preview.
                mPresenter.fetchBlog(articleId);
            }

            // Read again from getIntent(). A true value makes Back with empty editors go to the
            // landing page.
            fromPush = getIntent().getBooleanExtra("from_notification", false);

        }

    }

    /**
     * Opens the file picker to attach a single PDF or image.
     */
    private void openFilePicker() {

        // Compression is turned off so the size checks below see the file exactly as picked.
        FilePicker filePicker = new FilePicker(mActivity, 0);
        filePicker.setAllowCompression(false);
        filePicker.setOnFileSelectedListener(new FilePicker.FileSelectionListener() {
                    @Override
                    public void onFileSelected(Uri uri) {
                        if (uri != null) {
                            // The name is taken from the URI string. PDFs keep it, and images are
                            // renamed to "picture.jpg".
                            String fileName = fileNameFromPath(uri.toString());
                            AttachmentItem item = new AttachmentItem();
                            item.setUri(uri);
                            // getFileExtension is called twice here. It returns null for a content
                            // URI whose MIME type has no known extension, and such files go to the
                            // image branch.
                            if (fileName != null && getFileExtension(uri) != null && (getFileExtension(uri).equalsIgnoreCase("pdf"))) {

                                // Only one PDF per post. A second one is refused before any
                                // network or size check.
                                if (pdfCount > 0) {
                                    Toast.makeText(WriteYourBlogActivity.this,
                                            WriteYourBlogActivity.this.getString(StringIds.comm_blog_write_validation_pdf_restrict),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (AppUtils.isNetworkConnected(mActivity)) {
                                    // Check if the file size is within the allowed limit
                                    double fileSizeInMB = computeFileSizeMb(uri);
                                    // PDFs must be at most maxFileSize_MB, which is 2 decimal
                                    // megabytes.
                                    if (fileSizeInMB <= maxFileSize_MB) {

                                        pdfCount++;
                                        item.setFileName(fileName);
                                        item.setProgress(0L);
                                        addAttachment(item);

                                    } else {
                                        // Show error message if file size exceeds the limit
                                        Toast.makeText(mActivity, getString(StringIds.selected_file_size_error),
                                                Toast.LENGTH_SHORT).show();


                                    }
                                } else {
                                    // Show error message if no network connection is available
                                    DialogUtils.showNoConnectionDialog(mActivity);
                                }

                            } else {
                                // Any non-PDF is handled as an image and shares the one-image
                                // limit with the camera.
                                if (imageCount > 0) {
                                    Toast.makeText(WriteYourBlogActivity.this,
                                            WriteYourBlogActivity.this.getString(StringIds.comm_blog_write_validation_image_restrict),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (AppUtils.isNetworkConnected(mActivity)) {
                                    // Check if the file size is within the allowed limit
                                    double fileSizeInMB = computeFileSizeMb(uri);
                                    // Picked images use the 2 MB limit, while camera photos allow
                                    // 8 MB.
                                    if (fileSizeInMB <= maxFileSize_MB) {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        // Only the image bounds are decoded, from the URI's path.
                                        // They are stored with the item as its height and width.
                                        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);

                                        int imageHeight = options.outHeight;
                                        int imageWidth = options.outWidth;
                                        item.setHeight(imageHeight);
                                        item.setWidth(imageWidth);
                                        imageCount++;
                                        // The ".jpg" name makes uploadAttachment give the upload a
                                        // .jpg extension, whatever the real format is.
                                        item.setFileName("picture.jpg");
                                        item.setProgress(0L);
                                        addAttachment(item);



                                    } else {
                                        Toast.makeText(mActivity, getString(StringIds.selected_image_error),
                                                Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(mActivity);
                                }
                            }
                        }

                    }
                }).setMaxFileCount(ColorRes.comm_pink).launch();
    }

    /**
     * Resets all the editor tool states to their default values.
     * This includes heading, bold, italic, quote, bullets, and numbered list states.
     */
    private void resetToolStates() {
        // The flags are cleared before the colors, so the next toolbar tap toggles from an off
        // state. The tvNumbers color is reset here as well.
        headingSelected = false;
        boldSelected = false;
        italicSelected = false;
        quoteSelected = false;
        bulletSelected = false;
        numberSelected = false;
        resetButton(tvBold);
        resetButton(tvItalic);
        resetButton(tvQuote);
        resetButton(tvBullets);
        resetButton(tvNumbers);
    }

    /**
     * Inserts an image into the rich text editor.
     *
     * @param url The URL of the image to insert.
     */
    private void insertImageIntoEditor(String url) {
        try {
            String imageAltText = getString(StringIds.comm_blog_write_insert_image_alter); // Text to add in alt
            // The URL is inserted into the description editor, never the title, with a localized
            // alt text. Any failure is only logged.
            editorExplainMore.insertImage(url, imageAltText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the language help link in the UI.
     * This method creates a ClickableSpan for the language help link text and sets it as a TextView's text.
     * Clicking the link opens the keyboard settings help page.
     */
    private void setupLanguageHelpLink() {
        // The whole link text becomes one clickable span.
        String clickableText = getString(StringIds.blogLanguageSelectLink);
        SpannableString spannableString = new SpannableString(clickableText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The help page URL is read from keyboardSetUrl at click time, so its assignment
                // in onCreate after initViews still takes effect.
                IntentUtils.startCommunityWebViewWithTitle(WriteYourBlogActivity.this,
                        getString(StringIds.comm_blog_write_keyboard_settings), keyboardSetUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // Remove underline
                ds.setColor(getResources().getColor(ColorResources.blue_link_text_color)); // Set color
            }
        };
        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the range is not added to the
        // link.
        spannableString.setSpan(clickableSpan, 0, clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(ViewIds.clickHereLanguageHelp);
        textView.setText(spannableString);
        // LinkMovementMethod makes the TextView pass taps to the ClickableSpan. Without it the
        // span is not clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT); // Remove the highlight color when clicked
    }

    /**
     * Sets up the language selection list.
     * This method initializes a RecyclerView with three columns and sets up a GridLayoutManager to display
     * the list of languages. It also creates a LanguageAdapter and sets up a click listener to handle
     * language selection events.
     */
    private void setupLanguageList() {
        RecyclerView rvLanguageList = findViewById(ViewIds.rvSltLanguageList);
        // Languages are shown in a grid with three columns.
        rvLanguageList.setLayoutManager(new GridLayoutManager(this, 3));
        languageAdapter = new LanguageAdapter(this, new LanguageAdapter.LanguageListener() {
            @Override
            public void onLanguageSelected(int position) {
                // Position 0 hides the keyboard-help link, and every other position shows it.
                if (position == 0) {
                    findViewById(ViewIds.clickHereLanguageHelp).setVisibility(View.GONE);
                } else {
                    findViewById(ViewIds.clickHereLanguageHelp).setVisibility(View.VISIBLE);
                }
                // The grid position itself is stored as the language code, so the adapter's order
                // must match the codes the presenter expects.
                selectedLanguageCode = position;
            }
        });
        rvLanguageList.setAdapter(languageAdapter);
    }

    /**
     * Sets up the text change listeners for both editors
     */
    private void setupEditorListeners() {
        // Title editor listener
        editorTitle.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // The title's raw HTML is kept as the user types. Validation, Back handling and
                // both submit paths read it.
                title = text;
            }
        });

        editorExplainMore.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                try {
                    des = text;
                    // "<br>" alone means the editor has been emptied. The HTML is cleared, bold
                    // and italic are reapplied if they were on, and then all toolbar flags and
                    // colors are reset.
                    if (des.equalsIgnoreCase("<br>")) {
                        editorExplainMore.setHtml("");
                        if (boldSelected) {
                            editorExplainMore.setBold();
                        }

                        if (italicSelected) {
                            editorExplainMore.setItalic();
                        }

                        resetToolStates();
                    }
                    // Deleting the inserted image from the HTML frees the one-image slot.
                    if (!text.contains("<img")) {
                        imageCount = 0;
                    }

                    // Line breaks are removed only from the local copy used for tag parsing. des
                    // keeps them.
                    if (text.contains("<br>")) {
                        text = text.replace("<br>", "");
                    }
                    // Collect the closing tags at the end of the text
                    String lastSpan = "";

                    // The trailing closing tags are collected by walking the '<' pieces from the
                    // end. For example, "<p>Hi <b>yo</b></p>" splits into "", "p>Hi ", "b>yo",
                    // "/b>", "/p>". The walk builds "</p>", then "</b></p>", and stops at "b>yo".
                    if (text.contains("<")) {
                        String arr[] = text.split("<");
                        // Index 0 is skipped because it is the text before the first '<'.
                        for (int i = arr.length - 1; i > 0; i--) {
                            if (arr[i].startsWith("/")) {
                                String str = arr[i];
                                int strLen = str.length();
                                if (str.charAt(strLen - 1) == '>') {
                                    lastSpan = "<" + arr[i] + lastSpan;
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    String compareSpan;
                    // A trailing blockquote turns the quote button on. If the other trailing tags
                    // equal the previous ones, the method returns early without touching bold,
                    // italic or lists.
                    if (lastSpan.contains("</blockquote>")) {
                        //Handle block quote
                        String temp = lastSpan.replaceAll("</blockquote>", "");
                        // On this early return prevQuoteTag is set to the tags without the
                        // blockquote.
                        if (prevQuoteTag.equalsIgnoreCase(temp)) {
                            quoteSelected = true;
                            highlightButton(tvQuote);
                            prevQuoteTag = temp;
                            return;
                        }
                        compareSpan = temp;
                    } else {
                        quoteSelected = false;
                        resetButton(tvQuote);
                        compareSpan = lastSpan;
                    }
                    // The method also returns early when the trailing tags equal the previous
                    // pass, so ordinary typing inside the same formatting does not recolor the
                    // toolbar.
                    if (prevQuoteTag.equalsIgnoreCase(compareSpan)) {
                        return;
                    }
                    // The full tag tail, including any blockquote, is stored for the next
                    // comparison.
                    prevQuoteTag = lastSpan;

                    // Each toolbar state follows whether its closing tag is among the trailing
                    // tags. For example, "</b></p>" turns bold on and italic off.
                    if (lastSpan.contains("</b>")) {
                        boldSelected = true;
                        tvBold.setTextColor(getResources().getColor(ColorResources.pink700));
                    } else {
                        boldSelected = false;
                        tvBold.setTextColor(getResources().getColor(ColorResources.gray700));
                    }

                    if (lastSpan.contains("</i>")) {
                        italicSelected = true;
                        tvItalic.setTextColor(getResources().getColor(ColorResources.pink700));
                    } else {
                        italicSelected = false;
                        tvItalic.setTextColor(getResources().getColor(ColorResources.gray700));
                    }

                    // Lists are detected by the closing item tag followed by the closing list tag,
                    // so "</li></ul>" means bullets and "</li></ol>" means numbers.
                    if (lastSpan.contains("</li></ul>")) {
                        bulletSelected = true;
                        tvBullets.setTextColor(getResources().getColor(ColorResources.pink700));
                    } else {
                        bulletSelected = false;
                        tvBullets.setTextColor(getResources().getColor(ColorResources.gray700));
                    }

                    if (lastSpan.contains("</li></ol>")) {
                        numberSelected = true;
                        tvNumbers.setTextColor(getResources().getColor(ColorResources.pink700));
                    } else {
                        numberSelected = false;
                        tvNumbers.setTextColor(getResources().getColor(ColorResources.gray700));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up a listener to respond to decoration changes in the explanation editor.
     * This listener updates the UI and internal state based on the currently selected text formatting options.
     */
    private void setupDecorationListener() {
        // The editor reports the active decorations at the cursor. Each report first clears all
        // toolbar states, then highlights only the types listed, and any other types are ignored.
        editorExplainMore.setOnDecorationChangeListener(new RichEditor.OnDecorationChangeListener() {
            @Override
            public void onDecorationChanged(String text, List<RichEditor.DecorationType> types) {
                // Reset all button states to default
                resetToolStates();
                tvNumbers.setTextColor(getResources().getColor(ColorResources.gray700));
                // Update UI based on the active styles
                for (int i = 0; i < types.size(); i++) {
                    RichEditor.DecorationType type = types.get(i);
                    // A type with no case here, for example a heading, leaves every button off.
                    switch (type) {
                        case BOLD:
                            boldSelected = true;
                            highlightButton(tvBold);
                            break;
                        case ITALIC:
                            italicSelected = true;
                            highlightButton(tvItalic);
                            break;
                        case UNORDEREDLIST:
                            bulletSelected = true;
                            highlightButton(tvBullets);
                            break;
                        case ORDEREDLIST:
                            numberSelected = true;
                            highlightButton(tvNumbers);
                            break;
                        case BLOCKQUOTE:
                            quoteSelected = true;
                            highlightButton(tvQuote);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Selects a language after a short delay.
     * This method uses a Handler to post a delayed Runnable that selects the specified language
     * in the language adapter and updates the adapter to reflect the change.
     *
     * @param langCode The language code to select.
     */
    private void selectLanguageDelayed(int langCode) {
        // The selection is applied 100 ms later on the looper of the calling thread.
        // selectedLanguageCode is not changed by this path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any failure, for example a position outside the adapter, is only logged.
                try {
                    // Set the selected language position
                    languageAdapter.setSelectedPosition(langCode);

                    // Notify the adapter to refresh the data
                    languageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Handle any exceptions that occur during the process
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Uploads an attachment with progress tracking.
     *
     * @param _attachment The attachment to upload
     * @param attachmentIndex The position of the attachment in the list
     */
    private void uploadAttachment(final AttachmentItem _attachment, final int attachmentIndex) {
        // The progress indicator is shown at the start. abandonAttachment, onUploadError or
        // onUploadSuccess dismisses it.
        showProgressIndicator();
        String filePath = "";

        // Generate timestamp for unique filename
        StringBuilder timestamp = new StringBuilder();
        // System.currentTimeMillis makes the name distinct per upload. For example, the name looks
        // like "WriteYourBlogActivity_<millis>.jpg".
        timestamp.append(System.currentTimeMillis());

        // Determine file type and create appropriate filename with extension
        String uploadFileName = "";
        String extension = "";

        // The extension is chosen by name: camera and picked images carry ".jpg" names, and every
        // other attachment takes its extension from the URI.
        if (_attachment.getFileName().contains(".jpg")) {
            uploadFileName = TAG_UPLOAD_FILENAME + "_" + timestamp + ".jpg";
            _attachment.setExtension(".jpg"); // Set extension in the attachment object
        } else {
            extension = getFileExtension(_attachment.getUri());
            uploadFileName = TAG_UPLOAD_FILENAME + "_" + timestamp + "." + extension; // Keep original extension
            _attachment.setExtension(getFileExtension(_attachment.getUri())); // Set extension in the attachment object
        }

        try {
            // Get the file path from the URI
            filePath = FilePathResolver.resolvePath(this, _attachment.getUri());

            // No path available, read the content through the resolver
            if (filePath == null) {
                // When no file path can be resolved, the content is read through the content
                // resolver and copied to the cache, so the upload helper still gets a path.
                imageStream = getContentResolver().openInputStream(_attachment.getUri());
                if (imageStream != null) {
                    // Copy the stream to a temporary file
                    filePath = copyStreamToCache(imageStream);
                }
            }

            // The callback is given the attachment's index. Every later progress, success or error
            // event uses that index to find the item.
            if (filePath != null) {
                // Use the FileUploadHelper to upload the file
                new FileUploadHelper(new UploadCallback(WriteYourBlogActivity.this, attachmentIndex)).prepareFromPath(
                        uploadFileName, filePath, true, true, true, 0);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // Any failure while preparing the upload removes the item and frees its slot, so the
            // user can try again.
            abandonAttachment(_attachment, attachmentIndex);
        } catch (Exception e) {
            e.printStackTrace();
            abandonAttachment(_attachment, attachmentIndex);
        }
    }

    /**
     * Drops an attachment whose upload could not be prepared and frees its slot.
     */
    private void abandonAttachment(AttachmentItem attachment, int attachmentIndex) {
        // The slot freed depends on the name. A ".jpg" item clears imageCount, and any other item
        // clears pdfCount.
        if (attachment.getFileName().contains(".jpg")) {
            imageCount = 0;
        } else {
            pdfCount = 0;
        }
        // The item is removed only if the index is still within the list, since earlier removals
        // may have shortened it.
        if (attachments != null && attachments.size() > attachmentIndex) {
            attachments.remove(attachmentIndex);
        }
        dismissProgressIndicator();
    }

    @Override public void onPublishSuccess(JSONObject response) {

        // After a publish the screen closes and the user's blog list opens on the moderation view.
        this.finish();
        IntentUtils.startMyBlog(this, false, "MODERATION", "");
    }

    /**
     * After a draft save the screen closes and the blog list opens on the drafts view.
     */
    @Override public void onDraftSaved(JSONObject response) {

        this.finish();
        IntentUtils.startMyBlog(this, false, "DRAFT", "");

    }

    /**
     * The extension comes from the MIME type for content URIs, and from the path for other URIs.
     * MimeTypeMap returns null when it finds none. Example: a content URI typed "application/pdf"
     * gives "pdf".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();

        String extension = "";
        // The scheme must be set on the URI, because equals is called on it directly.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            extension = mime.getExtensionFromMimeType(contentResolver.getType(uri));
        } else {
            //If scheme is a File, build an encoded file URI before reading the extension
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        // The result has no leading dot, which is why uploadAttachment adds one.
        return extension;
    }

    /**
     * Rebuilds every category-derived field from selectedCat: analytics strings, id arrays, the
     * nested JSON for the presenter and the HTML preview. The fields are cleared first, so calling
     * it again never appends duplicates. For example, category A with subcategories x and y gives
     * catNames "A", subCatNames "x,y" and the preview line "<b>A</b> > x, y".
     */
    public void buildCategoryPreview() {
        ArrayList<String> arrayList = new ArrayList<String>();
        String text = "";
        catNames = "";
        catIdss = "";
        subCatNames = "";
        subCatIdss = "";
        catJsonArray = new JSONArray();
        catIds = new JSONArray();
        subCatIds = new JSONArray();
        // A JSON or view failure is only logged and leaves the fields partly rebuilt.
        try {
            for (int i = 0; i < selectedCat.size(); i++) {
                JSONObject catObject = new JSONObject();
                catObject.put("catId", selectedCat.get(i).getCatId());
                catObject.put("catName", selectedCat.get(i).getCatName());
                if (catNames.length() == 0) {
                    catNames = selectedCat.get(i).getCatName();
                } else {
                    catNames = catNames + "," + selectedCat.get(i).getCatName();
                }
                if (catIdss.length() == 0) {
                    catIdss = selectedCat.get(i).getCatId();
                } else {
                    catIdss = catIdss + "," + selectedCat.get(i).getCatId();
                }

                JSONArray subCatArray = new JSONArray();
                // Category ids and subcategory ids go into separate flat arrays. catJsonArray
                // keeps the nesting.
                catIds.put(selectedCat.get(i).getCatId());
                ArrayList<BlogCatSubCatSelectModel> arrayListSub = selectedCat.get(i).getBlogCatSubCatSelectModels();
                String subcat = "";
                for (int j = 0; j < arrayListSub.size(); j++) {
                    subCatIds.put(arrayListSub.get(j).getCatId());
                    // Display names are joined with ", ", and the trailing two characters are
                    // removed below.
                    subcat = subcat + arrayListSub.get(j).getCatName() + ", ";
                    JSONObject subCatItemObject = new JSONObject();
                    subCatItemObject.put("catId", arrayListSub.get(j).getCatId());
                    subCatItemObject.put("catName", arrayListSub.get(j).getCatName());
                    subCatArray.put(subCatItemObject);
                    if (subCatNames.length() == 0) {
                        subCatNames = arrayListSub.get(j).getCatName();
                    } else {
                        subCatNames = subCatNames + "," + arrayListSub.get(j).getCatName();
                    }
                    if (subCatIdss.length() == 0) {
                        subCatIdss = arrayListSub.get(j).getCatId();
                    } else {
                        subCatIdss = subCatIdss + "," + arrayListSub.get(j).getCatId();
                    }
                }

                // The cut runs only if a comma exists. A category with no subcategories shows an
                // empty text after "> ".
                if (subcat.contains(",")) {
                    subcat = subcat.substring(0, subcat.length() - 2);
                }
                // The first and middle entries are wrapped in paragraphs with zero line height.
                // Only a last entry that is not also the first is left bare, so a single category
                // is wrapped too.
                if (i == 0) {
                    arrayList.add("<p style=\"line-height:0.0\"><b>" + selectedCat.get(i).getCatName() + "</b> > " + subcat + "</p>");
                } else if (i != selectedCat.size() - 1) {
                    arrayList.add("<p style=\"line-height:0.0\"><b>" + selectedCat.get(i).getCatName() + "</b> > " + subcat + "</p>");
                } else {
                    arrayList.add("<b>" + selectedCat.get(i).getCatName() + "</b> > " + subcat);
                }
                catObject.put("subCatList", subCatArray);
                catJsonArray.put(catObject);
            }
            // The preview row is hidden when nothing is selected.
            LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.llSltCatSubCat);
            if (arrayList.size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                TextView tvSubCatList = (RobotoTextView) findViewById(ViewIds.blogSelectedCatList);
                // Entries are joined with a space after each one, then rendered as HTML.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i > arrayList.size() - 1) {
                        text = text + arrayList.get(i);
                    } else {
                        text = text + arrayList.get(i) + " ";
                    }
                }
                // Html.fromHtml turns the <b> and <p> markup into styled text for the label.
                tvSubCatList.setText(Html.fromHtml(text));
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet for choosing camera or library. Its three buttons send clicks to this
     * activity's onClick, and the dialog field is kept so those handlers can dismiss it.
     */
    public void showImageSourceDialog() {
        View view = LayoutInflater.from(mActivity).inflate(LayoutIds.dialog_upload_file, null);
        dialog = new PersonalizeDialog(mActivity);
        dialog.setDialogContent(view);
        dialog.setPersonalizeVisible(Boolean.FALSE);
        // Touches outside do not dismiss the sheet; only a button does.
        dialog.setDismissOnTouch(false);
        RobotoTextView tvTakePhoto, tvChoseFromLibrary, tvClose, tvInfo;
        tvTakePhoto = (RobotoTextView) view.findViewById(ViewIds.tvTakePhoto);
        tvChoseFromLibrary = (RobotoTextView) view.findViewById(ViewIds.tvChoseFromLibrary);
        tvClose = (RobotoTextView) view.findViewById(ViewIds.tvClose);
        tvInfo = (RobotoTextView) view.findViewById(ViewIds.tvInfo);
        tvInfo.setText(mActivity.getResources().getString(StringIds.blogfilesectmess));
        tvTakePhoto.setText(getString(StringIds.takePhoto));
        tvChoseFromLibrary.setText(getString(StringIds.chooseFromLibrary));
        tvClose.setText(getString(StringIds.cancel));
        tvTakePhoto.setOnClickListener(WriteYourBlogActivity.this);
        tvChoseFromLibrary.setOnClickListener(WriteYourBlogActivity.this);
        tvClose.setOnClickListener(WriteYourBlogActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        // The window gravity and full-width layout make the dialog sit at the bottom of the
        // screen.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Presenter errors only dismiss the progress indicator. onBlogFetched also calls this for the
     * same purpose.
     */
    @Override public void onError() {
        dismissProgressIndicator();
    }

    /**
     * Fills the editors and state from a fetched post. title and des are set directly as well as
     * in the editors, so validation works even before the editors report a change.
     */
    @Override public void onBlogFetched(BlogModel blogModel) {
        editorTitle.setHtml(blogModel.getBlogTitle());
        title = blogModel.getBlogTitle();
        // An existing image in the description fills the one-image slot.
        if (blogModel.getBlogDiscription().contains("<img")) {
            imageCount++;
        }
        editorExplainMore.setHtml(blogModel.getBlogDiscription());
        des = blogModel.getBlogDiscription();
        // The fetched categories replace the selection, and the preview and JSON fields are
        // rebuilt from them.
        selectedCat = blogModel.getBlogCatSubCatSelectModels();
        buildCategoryPreview();
        // The stored language is applied with a delay through selectLanguageDelayed.
        selectLanguageDelayed(blogModel.getBlogLanguage());
        // Called here only to dismiss the progress indicator.
        onError();
    }

    /**
     * The category screen is started with request code 100, and its result is recognized here by
     * result code 100.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing or wrongly typed extra lands in the catch block and resets the selection to an
        // empty list.
        if (resultCode == 100) {
            try {
                selectedCat = (ArrayList<BlogCatSubCatSelectModel>) data.getSerializableExtra(
                        "PRE_SELECTED_DATA");
                buildCategoryPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // The list is reset, but the preview is not rebuilt, so the previous preview text
                // stays on screen.
                selectedCat = new ArrayList<BlogCatSubCatSelectModel>();
            }
        }
    }

    /**
     * Back behavior follows the first case that matches: a set redirectionUrl, text in either
     * editor, a launch from a notification, or the default.
     */
    @Override public void onBackPressed() {

        // If a redirection URL is set, allow the default behavior to proceed.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (title != null && title.length() > 0 || des != null && des.length() > 0) {
            // && binds tighter than ||, so the test is title non-empty OR description non-empty.
            // Any text asks for confirmation before the screen closes.
            DialogUtils.showConfirmDialog(WriteYourBlogActivity.this,
                    getResources().getString(StringIds.commentdiscard), getResources().getString(StringIds.ok),
                    getResources().getString(StringIds.cancel), new DialogUtils.ConfirmListener() {
                        @Override public void onPositive() {
                            finish();
                        }

                        @Override public void onNegative() {
                        }
                    });
        } else if (fromPush) {
            // Opened from a notification with nothing typed, Back goes to the landing page instead
            // of the previous screen.
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles click events for the view.
     *
     * @param v The view that was clicked.
     */
    @Override public void onClick(View v) {

        // The base class handles the click first. Each branch below then dismisses the source
        // dialog.
        super.onClick(v);
        if (v.getId() == ViewIds.tvTakePhoto) { //...Capture Camera
            dialog.dismiss();
            // When requestPermissions returns true the camera opens at once. Otherwise the result
            // arrives through this callback once onRequestPermissionsResult forwards it.
            if (!permissions.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override public void onPermissionGranted(boolean allGranted, String[] permissions) {
                    if (allGranted) {
                        if (AppUtils.isNetworkConnected(mActivity)) {
                            openCamera();
                        } else {
                            DialogUtils.showNoConnectionDialog(mActivity);
                        }
                    }
                }

                @Override public void onPermissionDenied(String[] permissions, String[] deniedPermissions) {
                    if (deniedPermissions != null && deniedPermissions.length > 0) {
                        // The callback's permissions parameter shadows the field, so the field is
                        // reached through WriteYourBlogActivity.this.
                        if (isAskForPermissionOnce) {
                            WriteYourBlogActivity.this.permissions.showCameraSettingsDialog();
                        } else {
                            isAskForPermissionOnce = true;
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), CAM_REQUEST_CODE, true,
                    getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera), null, "")) {
                // Both paths check the network again before opening the camera.
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openCamera();//...Camera part
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }

        } else if (v.getId() == ViewIds.tvInfo || v.getId() == ViewIds.tvChoseFromLibrary) { //...Gallery
            // Library picks and the info text take the same path, with the same permission set and
            // request code as the camera.
            if (!permissions.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override public void onPermissionGranted(boolean allGranted, String[] permissions) {
                    if (allGranted && AppUtils.isNetworkConnected(mActivity)) {
                        openFilePicker();
                    }
                }

                @Override public void onPermissionDenied(String[] permissions, String[] deniedPermissions) {
                    if (deniedPermissions != null && deniedPermissions.length > 0) {
                        if (isAskForPermissionOnce) {
                            WriteYourBlogActivity.this.permissions.showCameraSettingsDialog();
                        } else {
                            isAskForPermissionOnce = true;
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), CAM_REQUEST_CODE, true,
                    getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera), null, "")) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openFilePicker();
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
            // In this branch the dialog is dismissed after the permission request, not before it
            // as in the camera branch.
            dialog.dismiss();
        } else if (v.getId() == ViewIds.tvClose) {
            dialog.dismiss();
        }
    }

    /**
     * The order matters: initViews creates the presenter and views before resetToolStates,
     * handleIntent and setupDecorationListener use them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_write_your_blog);
        hideBottomButton();
        hideNestedScroll();
        hideSwitchCommunity();
        hideNestedScroll();
        resetBottomToolBarBehaviorWithoutBottomPadding();
        ShowListingTitle(getResources().getString(StringIds.write_for_us), null);

        initViews();
        resetToolStates();
        EventTracker.trackRawMessage(iScreenName);
        // A fetch for an existing article starts only after the editors exist, so onBlogFetched
        // can fill them.
        handleIntent();
        setupDecorationListener();
        // The keyboard help URL is read once, here, and used when the help link is tapped.
        keyboardSetUrl = CommunityUrls.getInstance().getAndroidLanguageUrl();
        checkInAppNotificationToShow.showSimple("communitywriteblog");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // A camera held by the shared session is released and the singleton is cleared when the
        // screen goes away.
        if (CameraSession.getInstance() != null && CameraSession.getInstance().getCamera() != null) {
            CameraSession.getInstance().setCamera(null);
            CameraSession.clearInstance();
        }
        try {
            // The keyboard listener is removed so it no longer runs on a destroyed view tree.
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are forwarded so PermissionsUtils can call the callback registered in
        // onClick.
        this.permissions.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Pink marks a toolbar button as active; resetButton restores the gray inactive color.
     */
    public void highlightButton(TextView textView) {
        textView.setTextColor(getResources().getColor(ColorResources.pink700));
    }

    public void resetButton(TextView textView) {
        textView.setTextColor(getResources().getColor(ColorResources.gray700));
    }

    /**
     * Builds the description label from its string resource. The asterisk is made superscript and
     * txt is made half size. Both indexOf calls must find their text, because setSpan rejects a
     * negative start.
     */
    protected void setDynamicHintExplain(String txt) {
        // Create a SpannableStringBuilder with the string resource
        String people = getString(StringIds.comm_blog_write_explain_more_story);
        SpannableStringBuilder builder = new SpannableStringBuilder(people);

        // Apply a SuperscriptSpan to the Asterisk
        builder.setSpan(ss, people.indexOf("*"), people.indexOf("*") + "*".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Shrink the given text
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(.5f); // make the font 50% smaller
        // The same ss span instance is also set by setDynamicHint on the title label.
        builder.setSpan(sizeSpan, people.indexOf(txt), people.indexOf(txt) + String.valueOf(txt).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Assign the text to the label
        tvExplainMore.setText(builder);
        spannableExplainMore = builder;
    }

    /**
     * Same as setDynamicHintExplain but for the title label. The title string must contain both
     * the asterisk and txt.
     */
    protected void setDynamicHint(String txt) {
        // Create a SpannableStringBuilder with the string resource
        String people = getString(StringIds.comm_blog_write_what_title);
        SpannableStringBuilder builder = new SpannableStringBuilder(people);

        // Apply a SuperscriptSpan to the Asterisk
        builder.setSpan(ss, people.indexOf("*"), people.indexOf("*") + "*".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Shrink the given text
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(.5f); // make the font 50% smaller
        builder.setSpan(sizeSpan, people.indexOf(txt), people.indexOf(txt) + String.valueOf(txt).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Assign the text to the label
        tvtitletext.setText(builder);
        spannabletitle = builder;
    }

    /**
     * Presenter requests show the shared progress indicator. onError dismisses it.
     */
    @Override public void showProgress() {
        showProgressIndicator();
    }

    /**
     * Editor tool kinds. initViews sets editorTool to DEFAULT.
     */
    private enum EditorTool {
        IMAGE, BOLD, ITALIC, QUOTE, BULLET, NUMBERS, DEFAULT
    }

    /**
     * Copies the opened attachment stream to a cache file.
     *
     * @return The absolute path of the cache file.
     * @throws IOException If an I/O error occurs.
     */
    public String copyStreamToCache(InputStream inputStream) throws IOException {
        // Every call writes to the same cache file name, so each copy replaces the previous one.
        File cacheFile = new File(getCacheDir(), "attachment.pdf");
        try {
            OutputStream outputStream = new FileOutputStream(cacheFile);
            try {
                byte[] buffer = new byte[4 * 1024];
                int read;
                // The copy reads the imageStream field in 4 KB chunks. uploadAttachment sets that
                // field to the stream it passes in.
                while ((read = imageStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                // The nested finally blocks close the output file and then the input stream, even
                // when the copy fails.
                outputStream.close();
            }
        } finally {
            imageStream.close();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Dispatches toolbar, category, publish and draft clicks by view id. The formatting buttons
     * act only on the description editor and do nothing while the title editor has focus.
     */
    class ToolbarClickListener implements View.OnClickListener {
        private Activity activity;

        ToolbarClickListener(Activity activity) {
            this.activity = activity;
        }

        /**
         * Ids not listed below are ignored.
         */
        @Override public void onClick(View v) {

            int id = v.getId();

            // Check which toolbar button was clicked using the ID
            if (id == ViewIds.tvImage) {
                // Handle image insert option
                showImageSourceDialog();
                llEditorOptions.setVisibility(View.GONE);
            } else if (id == ViewIds.tvBold) {
                // Each formatting button flips its flag and color, then sends the same editor
                // command. The command toggles in the editor, so the flag tracks on and off.
                if (!editorTitle.isFocused()) {

                    if (!boldSelected) {
                        boldSelected = true;
                        tvBold.setTextColor(activity.getResources().getColor(ColorResources.pink700));
                    } else {
                        boldSelected = false;
                        tvBold.setTextColor(getResources().getColor(ColorResources.gray700));
                    }
                    // setBold is sent whether bold is being turned on or off.
                    editorExplainMore.setBold();
                }
            } else if (id == ViewIds.tvItalic) {
                if (!editorTitle.isFocused()) {

                    if (!italicSelected) {
                        italicSelected = true;
                        tvItalic.setTextColor(activity.getResources().getColor(ColorResources.pink700));
                    } else {
                        italicSelected = false;
                        tvItalic.setTextColor(getResources().getColor(ColorResources.gray700));
                    }

                    editorExplainMore.setItalic();
                }
            } else if (id == ViewIds.tvQuote) {
                if (!editorTitle.isFocused()) {
                    // The quote button sends different commands: setBlockquote turns a quote on
                    // and setOutdent turns it off.
                    if (!quoteSelected) {
                        quoteSelected = true;
                        tvQuote.setTextColor(activity.getResources().getColor(ColorResources.pink700));
                        editorExplainMore.setBlockquote();
                    } else {
                        quoteSelected = false;
                        tvQuote.setTextColor(getResources().getColor(ColorResources.gray700));
                        editorExplainMore.setOutdent();

                    }
                }
            } else if (id == ViewIds.tvBullets) {
                if (!editorTitle.isFocused()) {

                    if (!bulletSelected) {
                        bulletSelected = true;
                        tvBullets.setTextColor(activity.getResources().getColor(ColorResources.pink700));
                    } else {
                        bulletSelected = false;
                        tvBullets.setTextColor(getResources().getColor(ColorResources.gray700));
                    }
                    editorExplainMore.setBullets();
                }
            } else if (id == ViewIds.tvNumbers) {
                if (!editorTitle.isFocused()) {

                    if (!numberSelected) {
                        numberSelected = true;
                        tvNumbers.setTextColor(activity.getResources().getColor(ColorResources.pink700));
                    } else {
                        numberSelected = false;
                        tvNumbers.setTextColor(getResources().getColor(ColorResources.gray700));
                    }
                    editorExplainMore.setNumbers();
                }
            } else if (id == ViewIds.llSelectCatForBlog) {

                EventTracker.trackBlogCategoryChoose(iScreenName);
                // Pass the current selection so it is shown again
                Intent intent = new Intent(WriteYourBlogActivity.this, SelectCategoryForBlogActivity.class);
                // The current selection is passed to the category screen so it opens pre-selected.
                // The result returns to onActivityResult with result code 100.
                intent.putExtra("PRE_SELECTED_DATA", selectedCat);
                startActivityForResult(intent, 100);
            } else if (id == ViewIds.llPublishPost) {
                // Publishing and saving both need a login. Otherwise the profile screen opens with
                // a redirect string that names the action.
                if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                    publishPost();

                } else {
                    // Ask the user to log in first.
                    String redirectionUrl = getResources().getString(StringIds.comm_blog_publish_blog);
                    // This local redirectionUrl only sets the redirect argument. The field checked
                    // in onBackPressed is not changed.
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, redirectionUrl, "",
                            false, "");
                }
            } else if (id == ViewIds.tvSaveDraft) {
                // Handle save draft
                if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {

                    saveDraftPost();

                } else {
                    // Ask the user to log in first.
                    String redirectionUrl = getResources().getString(StringIds.comm_blog_save_draft);
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, redirectionUrl, "",
                            false, "");
                }
            }
        }
    }

    /**
     * Receives the upload events of one attachment and updates its state,
     * inserting the uploaded image into the editor on success.
     */
    class UploadCallback implements FileUploadHelper.UploadListener {
        /**
         * Index of the attachment in the list. Every handler checks it against the list size
         * before use, since entries can be removed while an upload runs.
         */
        final int position;
        final WriteYourBlogActivity activity;

        UploadCallback(WriteYourBlogActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onUploadError(String error) {
            // A failed upload removes the item if its index is still valid, clears imageCount and
            // shows a toast. The progress indicator is dismissed in every case.
            if (activity.attachments.size() > position) {
                imageCount = 0;
                activity.attachments.remove(position);

                Toast.makeText(activity, activity.getString(StringIds.upload_file_error), Toast.LENGTH_LONG).show();
            }
            activity.dismissProgressIndicator();
        }

        /**
         * On success the item gets 100% progress and the public URL, then the URL is inserted into
         * the description editor as an image, for any kind of attachment.
         */
        @Override
        public void onUploadSuccess(String fileName, String publicUrl, String key, String bucket, Bitmap thumbnail) {
            // Update attachment with final progress (100%) and store the returned URL
            if (activity.attachments.size() > position) {
                activity.attachments.get(position).setProgress(100L);
                activity.attachments.get(position).setServerUrl(publicUrl);
            }

            activity.dismissProgressIndicator();
            insertImageIntoEditor(publicUrl);
        }

        /**
         * Progress below 100 is stored at once. The final 100 is stored after 1500 ms on the main
         * looper.
         */
        @Override
        public void onUploadProgress(final long progress, S3UploadTask task) {
            // Handle final progress update with a slight delay to ensure UI is shown
            if (progress == 100) {
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // UploadProgressRunnable checks the index again when it runs, because the list may
                // shrink during the delay.
                handler.postDelayed(new UploadProgressRunnable(this, progress), 1500);
            } else if (activity.attachments.size() > position) {
                // Update progress for ongoing upload
                activity.attachments.get(position).setProgress(progress);
            }
        }

        @Override
        public void onTaskCreated(S3UploadTask task) {
            if (task != null) {
                // Tasks are added to uploadTasks, which addAttachment created together with
                // attachments.
                activity.uploadTasks.add(task);
            }
        }

        /**
         * Delayed update that stores a progress value on the attachment at the callback's index.
         */
        class UploadProgressRunnable implements Runnable {
            final long progress;
            final UploadCallback callback;

            UploadProgressRunnable(UploadCallback callback, long progress) {
                this.callback = callback;
                this.progress = progress;
            }

            @Override
            public void run() {
                // The index is checked against the current list size, so an item removed during
                // the delay is skipped.
                if (callback.activity.attachments.size() > callback.position) {
                    callback.activity.attachments.get(callback.position)
                            .setProgress(progress);
                }
            }
        }
    }

}
