/*
 * Composes a community question or an answer, depending on the activity type read from the
 * launching intent. onCreate reads the extras, binds views and listeners and starts the ad banner
 * load. On the question screen it also wires a paged similar-question search that runs as the user
 * types. Attachments come from the camera or a file picker, at most one image and one PDF; each is
 * size-checked, added to the shared attachments list and uploaded at once, and it counts as done
 * when its size is 100 and its name holds the uploaded URL. Posting passes a one-second click
 * guard and profile and upload checks, then goes to submitPost, whose request-helper callbacks set
 * a result code, finish the screen and may delete a stored draft. onResume reloads user details to
 * build the child selector, and a Timer posting to a Handler rotates the banner carousel every 7
 * seconds until the screen pauses.
 */
package eltalia.parenting.app.community;

import app.community.SimilarQuestionAdapter;
import app.upload.S3UploadTask;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.resources.ColorRes;
import app.config4.ActivityType;
import app.config4.CommonUtils;
import app.config4.ContentCategory;
import app.config4.ProfileType;
import app.config4.QueryScreen;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.alarm.ParentingAppController;
import app.community.expert.UserActionCountRequestHelper;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.parser2.UserDetailsParser2;
import app.community5.CommunitySharedPrefUtils2;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import app.errorlog.FileUploadHelper;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.SoftKeyboardWatcher;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import homebanner.HomeBannerModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ChildAgeDescriptionModel;
import eltalia.parenting.network.model.CommunityDeleteDraftRequestHelper;
import eltalia.parenting.network.model.CommunityIsExpertAnsweredRequestHelper;
import eltalia.parenting.network.model.CommunityPostAnswerRequestHelper;
import eltalia.parenting.network.model.CommunityPostQuestionRequestHelper;
import eltalia.parenting.network.model.CommunitySimilarQuestionData;
import eltalia.parenting.network.model.CommunitySimilarQuestionSearchHelper;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.UserActionCountModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity handling question / answer submission UI
 */
public class CommunityPostQueAnsActivity extends BaseCommunityActivity implements AttachedFileAdapter.AttachedFileListener, CommunityPostAnswerRequestHelper.ICommunityPostAnswerRequestHelper, UserActionCountRequestHelper.UserActionCountListener, CommunityPostQuestionRequestHelper.ICommunityPostQuestionRequestHelper, SoftKeyboardWatcher.KeyboardVisibilityListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys read in readIntentExtras; the launching screen must use these same keys.
     * The question id, creator id, answer count, draft text and attached URL list are read only
     * when the activity type is ANSWER_ACTIVITY, so on the question screen those fields keep their
     * defaults.
     */
    public static String EXTRA_ACTIVITY_TYPE = "qAnsActivityType";
    public static String EXTRA_FROM_LIST_TYPE = "fromListType";
    public static String EXTRA_QUESTION_ID = "questionId";
    public static String EXTRA_QUESTION_CREATOR_ID = "questionCreaterId";
    public static String EXTRA_QUESTION_TYPE = "questionType";
    public static String EXTRA_ASK_CHILD_ID = "ask_que_for_child_id";
    public static String EXTRA_HASH_TAG = "hash_tag";
    public static String EXTRA_ANSWER_DRAFT = "answerDraft";
    public static String EXTRA_ANSWER_COUNT = "currentAnswerCount";
    public static String EXTRA_ATTACHED_URLS = "attachedUrlList";

    /**
     * Prefix stripped from a banner image URL before the URL is sent to analytics on a banner
     * click, so only the part after it is logged; URLs without it are logged whole.
     */
    private static final String BANNER_CDN_PREFIX = "http://cdn.example/media/banners/";

    /**
     * Profile flow handed to the profile screen when posting needs a login or more profile data;
     * bindViews sets ADD_QUESTION on the question screen and ANS_QUESTION on the answer screen.
     */
    MyProfileActivity.ProfileFlowType profileAction;
    /**
     * Set to this in onCreate before any view is bound; used as the Activity for dialogs, the
     * camera and file pickers, permission requests and toasts.
     */
    Activity hostActivity;
    ImageView postButton;
    RecyclerViewIndicator bannerIndicator;
    SnappingRecyclerView bannerRecycler;
    private EditText questionInput;
    private ProfileType askerType;
    /**
     * Paging flags for the similar-question list. loadMoreItems sets isLoadingMore and clears
     * canLoadMore before asking for a page, and both search callbacks clear isLoadingMore again,
     * so a failed page does not stop later scrolling.
     */
    private boolean isLoadingMore;
    private boolean canLoadMore;
    private QueryScreen queryScreen;
    private CommunityTopicAdapter topicAdapter;
    private TextView identityNotRevealedView;
    private TextView childrenTitleView;
    private TextView writeQuestionCountView;
    private RobotoTextView attachmentsText;
    private IconFontFace attachmentIcon;
    private LinearLayout writeQuestionLayout;
    private CircularProgressBar progressBar;
    private Context appContext;
    private RecyclerView similarQuestionRecycler;
    private CustomRecyclerView attachmentRecycler;
    private SimilarQuestionAdapter similarQuestionAdapter;
    private ArrayList attachmentUrls;
    private ActivityType activityType;
    private LinearLayoutManager attachmentLayoutManager;
    private AttachedFileAdapter attachmentAdapter;
    private ContentCategory contentCategory;
    /**
     * Attachments in display order. The adapter and the upload listener, through
     * getAttachmentList, address rows by their index here, so rows are only marked selected while
     * an upload is running and are removed only once every upload has finished.
     */
    private ArrayList<CommunityAttachment> attachments;
    private String questionText;
    private PersonalizeDialog uploadDialog;
    private CommunityPostAnswerRequestHelper answerHelper;
    private CommunityPostQuestionRequestHelper questionHelper;
    private InputStream inputStream;
    /**
     * Files already uploaded for an answer draft, passed by the caller; bindViews turns each one
     * into a finished attachment so the draft can be posted without uploading again.
     */
    private ArrayList<ModelUrls> attachedUrls;
    private LinearLayout bottomLayout;
    private String nativeAdJson;
    private NativeCustomFormatAd nativeAd;
    private AdManagerAdRequest.Builder adRequestBuilder;
    private RelativeLayout adContainer;
    private LinearLayout bannerContainer;
    private String adUnitId;
    private String nativeAdId;
    /**
     * Banner rotation state: the Timer ticks on its own thread and posts refreshRunnable to
     * refreshHandler so scrolling runs on the thread that created the handler. startBannerRotation
     * replaces all three together and cancels the old timer first.
     */
    public Timer refreshTimer;
    public Handler refreshHandler;
    public ArrayList<HomeBannerModel> bannerList;
    private CommunitySimilarQuestionSearchHelper similarQuestionHelper;
    public Runnable refreshRunnable;
    private RelativeLayout suggestionsLayout;
    public RecyclerView bannerRecyclerView;
    private View suggestionsLine;
    /**
     * Set once a native ad has been rendered into the banner container, either from a held ad or
     * from a background load.
     */
    public boolean adLoaded;
    private FcIconFontFace clearSuggestionsIcon;
    /**
     * Set in onPause and onStop and cleared in onResume; the rotation TimerTask reads it on each
     * tick and cancels its own timer once it is set.
     */
    private boolean isPaused;
    private final String[] imageExtensions = {"jpg", "png", "webp", "jpeg"};
    /**
     * Page size sent with every similar-question search; initSimilarQuestionHelper divides the
     * total by the same 10 to get the page count.
     */
    private final int pageSize = 10;
    private final int defaultPageSize = 10;
    private final long retryDelay = 3L;
    /**
     * onRefresh resets pageNumber to this first page. pageNumber advances by one in loadMoreItems
     * and goes back to 1 whenever the query changes enough to start a new search.
     */
    private int initialPage = 1;
    private int pageNumber = 1;
    private final String sortKey = "ansCnt";
    private final String sortOrder = "desc";
    private final String emptySearch = "";
    private final boolean initialFlag = true;
    /**
     * Request code given to PermissionsUtils for both the camera and the library flows;
     * onRequestPermissionsResult forwards every result to PermissionsUtils, which matches it
     * against this code.
     */
    private final int cameraPermissionRequestCode = 10001;
    private final int defaultMaxCount = 0;
    /**
     * A single instance keeps the pending request, so handlePermissionResult can reach the
     * callback that was passed to requestPermissions.
     */
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();
    /**
     * Texts chosen in bindViews for the current screen type. failedMessage is replaced with the
     * draft variant when the user agrees to save an answer as a draft on the way back.
     */
    String failedMessage = "";
    String loginMessage = "";
    String typeQuestionMessage = "";
    Uri cameraUri = null;
    /**
     * Cleared together with similarQuestions whenever the query is replaced or emptied.
     */
    List pendingSimilarQuestions = new ArrayList<>();
    /**
     * Backing list shared with SimilarQuestionAdapter. Each result page is appended to it and it
     * is cleared when a new search starts, so the adapter has to be notified after every change.
     */
    ArrayList<CommunitySimilarQuestionData> similarQuestions = new ArrayList<>();
    /**
     * Built at field setup with this activity as its context; the same manager serves the
     * similar-question recycler and its endless scroll listener, which reads positions from it.
     */
    LinearLayoutManager similarLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    List itemList = new ArrayList<>();
    boolean loaded = false;
    /**
     * Number of result pages, not results: 23 results give ceil(23 / 10.0) = 3 pages, and
     * loadMoreItems stops once pageNumber reaches it.
     */
    private int similarTotalCount = 0;
    private RecyclerView childrenRecycler = null;
    private RecyclerView topicRecycler = null;
    /**
     * Registered only on the answer screen. Every clipboard change runs prefillInput again, so the
     * long-click paste state follows the current session flag and user type.
     */
    ClipboardManager.OnPrimaryClipChangedListener clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            prefillInput();
        }
    };
    /**
     * Set when the user confirms saving a draft on the way back. The answer success callback then
     * sets result 4002 and leaves instead of taking the posted-answer path.
     */
    private boolean savingDraft = false;
    /**
     * Empty on the question screen. On the answer screen it prefixes uploaded file names and
     * identifies the question for the answer, draft-delete and expert-answered requests.
     */
    private String answerQuestionId = "";
    private String questionCreatorId = "";
    /**
     * Answer count passed in by the caller; after an answer is posted, this count plus one is
     * logged and stored for the question.
     */
    private int answerCount = 0;
    private String answerDraft = "";
    /**
     * Created only on the question screen; on the answer screen the child selector is hidden and
     * this stays null.
     */
    private PostQuestionChildAdapter postChildAdapter = null;
    private ChildDetailsModel2 selectedChild = null;
    /**
     * Index of selectedChild in the list built by setupChildSelector, so a rebuilt list can show
     * the same selection again; it is -1 until a row is chosen.
     */
    private int childIndex = -1;
    private int lastChildIndex = -1;
    private UserDetailsModel2 userDetails = null;
    /**
     * Children from the latest user details, with their selection flags cleared. onUserActionCount
     * copies age text onto them, and onError hands them to the selector unchanged.
     */
    private ArrayList<ChildDetailsModel2> childList = null;
    private String askChildId = "";
    private String hashTag = "";
    /**
     * When set, finishing goes to the QnA landing page instead of a plain back.
     */
    private boolean fromNotification = false;
    /**
     * Click guard for posting: onPostClicked clears it and sets it again one second later,
     * whatever the outcome of that tap.
     */
    private boolean canPost = true;
    /**
     * True when the stored community user type is "2". Experts see a live word count, and their
     * post goes through the expert-answered check first.
     */
    private boolean isExpert = false;
    private boolean permissionRequestAllowed = true;
    /**
     * Attachment counters. Any value above 0 blocks another file of that kind, onDeleteFile resets
     * the matching one to 0, and the title of a new image uses the value before the increment, as
     * in Picture_0.jpg.
     */
    private int imageCount = 0;
    private int attachmentCount = 0;
    private int pdfCount = 0;
    /**
     * Mirrors soft keyboard visibility as reported by SoftKeyboardWatcher. showKeyboard forces the
     * keyboard open only while this is false, and onBackPressed clears it.
     */
    private boolean hasFocus = false;
    private String searchText = "";
    private String questionTitle = "";
    private int scrollPosition = 0;
    /**
     * Cleared when the user closes the suggestions. After that, search responses no longer reveal
     * the list on this screen; onDestroy sets it back.
     */
    private boolean similarVisible = true;
    /**
     * True while the input is blank; a search response that arrives in that state keeps the
     * suggestions hidden even when it has results.
     */
    private boolean textEmpty = false;
    private ClipboardManager clipboardManager = null;
    /**
     * The last query sent by searchSimilarQuestions, with newlines removed.
     */
    String searchTextCache = "";

    /**
     * Opens camera to capture image for attachment.
     */
    private void openCamera() {
        // The timestamp keeps each capture tag distinct, for example Picture_0_<timestamp>.jpg for
        // the first photo.
        String timestamp = AppUtils.getTimestampForFileName();

        // Limit number of images allowed (currently max 1)
        if (imageCount > 0) {
            // One image per post: while an image is attached the camera is not opened at all.
            Toast.makeText(appContext, getResources().getString(StringIds.comm_max_one_img_available1), Toast.LENGTH_SHORT).show();
        } else if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(hostActivity.getPackageManager()) != null) {
            new CameraLauncher(hostActivity, 1)
                    .setUriCallback(new CameraLauncher.UriCallback() {
                        @Override
                        public void onUriReady(Uri uri) {
                            // The network is checked again when the photo comes back, because the
                            // attachment is uploaded as soon as it is added to the list.
                            if (AppUtils.isNetworkConnected(hostActivity)) {
                                // Validate file size (max 8MB allowed)
                                if (getFileSizeMb(uri) <= 8.0) {
                                    CommunityAttachment communityAttachment = new CommunityAttachment();
                                    // The title uses the count before the increment, so the first
                                    // photo is Picture_0.jpg. The .jpg in the title is what makes
                                    // uploadAttachment treat this file as an image.
                                    communityAttachment.setTitle("Picture_" + imageCount + ".jpg");
                                    communityAttachment.setFile(null);
                                    communityAttachment.setUri(uri);
                                    imageCount++;

                                    // Extract image dimensions without loading full bitmap
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    // With inJustDecodeBounds set, only outWidth and outHeight are
                                    // filled and no pixels are decoded; the URI path is read here
                                    // as a plain file path.
                                    BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
                                    communityAttachment.setHeight(options.outHeight);
                                    communityAttachment.setWidth(options.outWidth);

                                    // Appends the row and starts its upload at the new last
                                    // position.
                                    addAttachmentToList(communityAttachment);
                                } else {
                                    Toast.makeText(hostActivity, getString(StringIds.selected_image_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils.showNoConnectionDialog(hostActivity);
                            }
                        }
                    })
                    .setTag("Picture_" + imageCount + "_" + timestamp + ".jpg")
                    .setMaxCount(ColorRes.comm_pink)
                    .start();
        }
    }

    /**
     * Asks the server whether the question already has an expert answer. A true reply only shows a
     * toast; a false reply goes on to postQuestion. Offline, no request is made and nothing
     * happens.
     */
    private void checkExpertAnswered() {
        if (AppUtils.isNetworkConnected(appContext)) {
            new CommunityIsExpertAnsweredRequestHelper(new CommunityIsExpertAnsweredRequestHelper.IIsExpertAnswerRequestHelper() {
                @Override
                public void onCommunityIsExpertAnsweredError(int errorNumber, String errorMessage) {
                    Toast.makeText(CommunityPostQueAnsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCommunityIsExpertAnsweredSuccess(boolean requestStatus) {
                    if (requestStatus) {
                        Toast.makeText(CommunityPostQueAnsActivity.this, getResources().getString(StringIds.comm_question_already_ans), Toast.LENGTH_SHORT).show();
                    } else {
                        postQuestion();
                    }
                }
            }).makeRequest(answerQuestionId);
        }
    }

    /**
     * Deletes the stored answer draft after an answer is posted. Success and failure both hide the
     * progress indicator and leave the screen the same way, so a failed delete never keeps the
     * user here.
     */
    private void deleteDraft() {
        showProgressIndicator();
        new CommunityDeleteDraftRequestHelper(new CommunityDeleteDraftRequestHelper.ICommunityDeleteDraftRequestHelper() {
            @Override
            public void onCommunityDeleteDraftFailure(int errorNumber, String errorMessage) {
                dismissProgressIndicator();
                finishOrBack();
            }

            @Override
            public void onCommunityDeleteDraftSuccess(boolean requestStatus) {
                dismissProgressIndicator();
                finishOrBack();
            }
        }).makeRequest(answerQuestionId, CommunityHeaderManager.getInstance().getStoredCommunityUserId());
    }

    /**
     * Renders a custom-format ad. It inflates the banner layout into viewGroup, prepares the
     * snapping recycler and its indicator, then parses the ad's JSON. A DeviceBannerList key leads
     * to DeviceBannerParser and showBannerList, sized by the ad's banner_width and banner_height
     * texts; without that key both views are hidden. A null ad does nothing, and the impression is
     * recorded whenever the JSON text is not blank.
     */
    private void showAdBanner(ViewGroup viewGroup, String jsonString, NativeCustomFormatAd ad) {
        if (ad != null) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, viewGroup);
            try {
                bannerRecycler = (SnappingRecyclerView) view.findViewById(ViewIds.rvDfpCommunity);
                bannerIndicator = (RecyclerViewIndicator) view.findViewById(ViewIds.rvIndicator);
                bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));
                if (bannerIndicator.getVisibility() == View.VISIBLE) {
                    bannerIndicator.setRecyclerView(bannerRecycler);
                }
                // The first decoration is removed before a new one is added, so setting the view
                // up again does not stack the spacing.
                if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
                }
                bannerRecycler.addItemDecoration(new ItemSpacingDecoration(10, 0, -1, appContext));
                if (jsonString != null && jsonString.trim().length() > 0) {
                    JSONObject jsObject = new JSONObject(jsonString);
                    if (jsObject.has("DeviceBannerList")) {
                        // Stops the parent from taking the horizontal swipes meant for the
                        // carousel.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                        new DeviceBannerParser(jsObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onError(int status) {
                            }

                            @Override
                            public void onSuccess(ArrayList homeArrayList) {
                                try {
                                    // A blank banner_width skips rendering; any error while
                                    // reading the ad texts is only printed.
                                    if (ad != null && ad.getText("banner_width").toString().trim().length() > 0) {
                                        showBannerList(homeArrayList, bannerRecycler, bannerIndicator, ad.getText("banner_width").toString(), ad.getText("banner_height").toString());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } else {
                        bannerRecycler.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    }
                    // Recorded for both outcomes, with banners shown or hidden.
                    ad.recordImpression();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getFileNameFromPath(String uristr) {
        String filename = "";

        if (uristr == null || uristr.length() == 0)
            return filename;

        // Remove query if present
        int idx = uristr.lastIndexOf('?');
        // The check is idx > 0, not >= 0, so a string that starts with '?' is kept whole.
        if (idx > 0)
            uristr = uristr.substring(0, idx);

        idx = uristr.lastIndexOf(File.separatorChar);
        if (idx >= 0)
            filename = uristr.substring(idx + 1);
        else
            filename = uristr;

        return filename;
    }

    /**
     * Returns a size in decimal megabytes. Content URIs are measured by reading the whole stream,
     * file URIs by File.length, and any other scheme gives 0. For 2,500,000 bytes the result is
     * 2,500,000 / 1000 / 1000 = 2.5, which passes both the 3 MB picker limit and the 8 MB camera
     * limit.
     */
    private double getFileSizeMb(Uri uri) {
        String scheme = uri.getScheme();
        String path = "";
        double fileSizeMb = 0;

        System.out.println("Scheme type " + scheme);

        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            try {
                InputStream fileInputStream = getApplicationContext().getContentResolver().openInputStream(uri);
                // For content URIs, the stream's bytes are counted.
                try {
                    byte[] buffer = new byte[1024 * 4];
                    // Bytes are summed into the double in 4 KB reads; if a read throws, the total
                    // counted so far is kept, and if the stream cannot be opened it stays 0.
                    for (int read; (read = fileInputStream.read(buffer)) != -1; ) {
                        fileSizeMb += read;
                    }
                } finally {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            path = UriPathUtils.getPath(appContext, uri);
            try {
                File file = new File(path);
                fileSizeMb = file.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println("File size in bytes" + fileSizeMb);

        // Zero is returned as is; any other byte count is divided by one million.
        if (fileSizeMb != 0)
            fileSizeMb = (fileSizeMb / 1000) / 1000;

        return fileSizeMb;
    }

    /**
     * Resolves a URI to a file-system path, or returns null when none is found. Document URIs from
     * the storage, downloads and media providers are first turned into a direct path or a
     * MediaStore query; content URIs are then queried for their DATA column, and file URIs give
     * their own path.
     */
    public static String getFilePath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                // External-storage document ids look like "primary:DCIM/a.jpg"; the part after the
                // colon is appended to the external storage root, giving <root>/DCIM/a.jpg.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Ids of the form "raw:/path" already hold the path and are returned without the
                // prefix; other ids are parsed as numbers and turned into a public downloads
                // content URI that is queried below.
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4);
                }
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                // Media ids such as "image:42" choose the MediaStore table from the type before
                // the colon and query it with _id = 42.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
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
        // Reached both by plain content URIs and by the rewritten ones. Only the first row's DATA
        // column is used, and any failure, such as a missing column, falls through to null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            try {
                Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Triggers a search request for similar questions based on input text.
     */
    private void searchSimilarQuestions() {
        // Newlines are deleted, not replaced by spaces, before the query is cached and sent with
        // the current pageNumber.
        searchTextCache = questionInput.getText().toString().replaceAll("\\n", "");
        similarQuestionHelper.makeRequest(searchTextCache, pageSize, pageNumber);
    }

    /**
     * Must run before bindViews, which reads the activityType, hashTag, answerDraft and
     * attachedUrls set here.
     */
    private void readIntentExtras(Intent intent) {
        activityType = (ActivityType) intent.getSerializableExtra(EXTRA_ACTIVITY_TYPE);
        queryScreen = (QueryScreen) intent.getSerializableExtra(EXTRA_FROM_LIST_TYPE);
        contentCategory = (ContentCategory) intent.getSerializableExtra(EXTRA_QUESTION_TYPE);
        askChildId = intent.getExtras().getString(EXTRA_ASK_CHILD_ID, "");
        hashTag = intent.getExtras().getString(EXTRA_HASH_TAG, "");
        fromNotification = intent.getBooleanExtra("from_notification", false);
        // A null hashtag becomes empty, so later trim and equals calls work on it.
        if (hashTag == null) {
            hashTag = "";
        }

        // Only the answer screen needs the question id, creator, count, draft and already-uploaded
        // files.
        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            answerQuestionId = intent.getExtras().getString(EXTRA_QUESTION_ID, "");
            questionCreatorId = intent.getExtras().getString(EXTRA_QUESTION_CREATOR_ID, "");
            answerCount = intent.getIntExtra(EXTRA_ANSWER_COUNT, 0);
            answerDraft = intent.getExtras().getString(EXTRA_ANSWER_DRAFT, "");
            // A missing list becomes empty, so bindViews can read its size directly.
            attachedUrls = (ArrayList<ModelUrls>) intent.getSerializableExtra(EXTRA_ATTACHED_URLS);
            if (attachedUrls == null) {
                attachedUrls = new ArrayList<>();
            }
        }

        // User type "2" marks an expert; the default "0" applies when nothing is stored.
        if (ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
            isExpert = true;
        }

        // The clipboard listener is needed only where prefillInput can enable paste, which is the answer
        // screen.
        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            registerClipListener();
        }
    }

    /**
     * Creates the search helper. Its success callback appends each page to similarQuestions and
     * decides whether the suggestions show; both callbacks clear isLoadingMore and hide the bottom
     * progress bar, so scrolling can ask for a page again after an error.
     */
    private void initSimilarQuestionHelper() {
        similarQuestionHelper = new CommunitySimilarQuestionSearchHelper(new CommunitySimilarQuestionSearchHelper.ICommunitySimilarQuestionSearchHelper() {
            @Override
            public void CommunitySimilarQuestionRequestFails(int errorNumber, String errorMessage) {
                isLoadingMore = false;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void CommunitySimilarQuestionRequestSuccess(ArrayList allAnswerData, boolean fetchStatus, int totalCount) {
                if (fetchStatus) {
                    // Total results become pages of 10: 23 results give 3 pages, which
                    // loadMoreItems compares with pageNumber.
                    similarTotalCount = (int) Math.ceil(totalCount / 10.0);
                    if (allAnswerData != null && allAnswerData.size() > 0) {
                        similarQuestions.addAll(allAnswerData);
                    }
                    // The checks run in order. An empty first page hides the list; a blank input
                    // hides it even when results came; only otherwise are non-empty results shown,
                    // and only while the suggestions have not been closed.
                    if (similarVisible && pageNumber == 1 && allAnswerData.size() <= 0) {
                        similarQuestionRecycler.setVisibility(View.INVISIBLE);
                        suggestionsLayout.setVisibility(View.GONE);
                        suggestionsLine.setVisibility(View.GONE);
                    } else if (textEmpty) {
                        similarQuestionRecycler.setVisibility(View.INVISIBLE);
                        suggestionsLayout.setVisibility(View.GONE);
                        suggestionsLine.setVisibility(View.GONE);
                    } else if (similarVisible && similarQuestions.size() > 0) {
                        similarQuestionRecycler.setVisibility(View.VISIBLE);
                        suggestionsLayout.setVisibility(View.VISIBLE);
                        suggestionsLine.setVisibility(View.VISIBLE);
                    }
                    similarQuestionAdapter.notifyDataSetChanged();
                }
                isLoadingMore = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Provider authority checks that getFilePath uses to decide how to read a document id.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Returns true when every attachment has finished uploading
     * (size 100) and has a name set.
     */
    private boolean allUploadsComplete() {
        // A null list counts as complete, so a post without attachments is allowed. Rows marked
        // deleted are still checked, which is why onDeleteFile removes rows only once this returns
        // true.
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).getSize() != 100L) {
                    return false;
                }
                if (attachments.get(i).getSize() == 100L
                        && attachments.get(i).getName() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Builds the ad request with page-type and version targeting and shows the ad container. A
     * native ad JSON that is already held is rendered at once; otherwise AdLoadTask loads the ad
     * through BackgroundExecutor, and its listener renders it or hides the banner container on
     * failure. Must run after bindViews, which finds adContainer and bannerContainer.
     */
    private void setupAdUnits() {
        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            adUnitId = getString(StringIds.que_detail_page_ad_unit);
        } else {
            adUnitId = getString(StringIds.que_detail_page_ad_unit);
        }
        nativeAdId = getString(StringIds.native_rotating_id);
        adRequestBuilder = new AdManagerAdRequest.Builder();
        adRequestBuilder.addCustomTargeting("Pagetype", "communityaskparentingquestion");
        adRequestBuilder.addCustomTargeting("app_version", "196");

        AdManagerAdRequest adRequest = adRequestBuilder.build();
        adContainer.setVisibility(View.VISIBLE);
        // A held JSON renders from the held ad without a new request.
        if (nativeAdJson != null && nativeAdJson.trim().length() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            showAdBanner(adContainer, nativeAd.getText("json").toString(), nativeAd);
            adLoaded = true;
        } else {
            // Execute ad loading in background
            BackgroundExecutor.getInstance().execute(new AdLoadTask(appContext, nativeAdId, new AdLoadTask.AdLoadListener() {
                @Override
                public void onAdLoaded(NativeCustomFormatAd customFormatAd) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    showAdBanner(adContainer, customFormatAd.getText("json").toString(), customFormatAd);
                    adLoaded = true;
                }

                @Override
                public void onAdCustomClick(String assetName) {
                }

                @Override
                public void onAdFailed() {
                    bannerContainer.setVisibility(View.GONE);
                }
            }, adRequest, adUnitId));
        }
    }

    /**
     * Scrolls any earlier carousel back to its first item, binds the URL list through
     * CommunityDfpBannerHelper and restarts rotation.
     */
    private void showBanners(Bitmap bitmap, RecyclerView bannerRecycler, ArrayList urlList, RecyclerViewIndicator bannerIndicator, String tempBannerWidth, String tempBannerHeight) {
        if (bannerRecyclerView != null) {
            bannerRecyclerView.smoothScrollToPosition(0);
        }
        setupBannerView(urlList, bannerRecycler, tempBannerWidth, tempBannerHeight);
        startBannerRotation();
    }

    /**
     * Forces the keyboard up only while the watcher reports it hidden, then focuses the input.
     * hasFocus is set first, so a repeat tap does not toggle the keyboard again before the watcher
     * reports the change.
     */
    private void showKeyboard() {
        if (!hasFocus) {
            hasFocus = true;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            questionInput.requestFocus();
        }
    }

    /**
     * Starts the file picker to select image or PDF attachment.
     * If a file is selected:
     * - Checks file type and size limits
     * - Prevents uploading multiple PDFs or multiple images
     * - If valid, adds file as an attachment
     */
    private void pickFile() {
        new FilePicker(hostActivity, defaultMaxCount)
                .setOnFileSelectedListener(new FilePicker.FileSelectionListener() {
                    @Override
                    public void onFileSelected(Uri uri) {
                        // Null URIs are ignored.
                        if (uri != null) {
                            // Extract file name from URI
                            String fileName = getFileNameFromPath(uri.toString());

                            CommunityAttachment communityAttachment = new CommunityAttachment();
                            // Below, a file counts as a PDF when the extension from
                            // getFileExtension equals the type_pdf string; every other file goes
                            // down the image path.
                            communityAttachment.setUri(uri);

                            // Handle PDF files
                            if (fileName != null &&
                                    getFileExtension(uri) != null &&
                                    getFileExtension(uri)
                                            .equalsIgnoreCase(getString(StringIds.type_pdf))) {

                                // Allow only one PDF
                                if (pdfCount > 0) {
                                    Toast.makeText(appContext,
                                            getString(StringIds.com_discussion_max_upload_validation_msg),
                                            Toast.LENGTH_SHORT).show();
                                } else if (AppUtils.isNetworkConnected(hostActivity)) {
                                    // Validate file size (max 3MB)
                                    if (getFileSizeMb(uri) <= 3.0) {
                                        pdfCount++;
                                        // The title gets .pdf and no .jpg, so uploadAttachment
                                        // names the upload with the real extension and stores it
                                        // as the caption.
                                        communityAttachment.setTitle(fileName + ".pdf");
                                        // Size 0 marks the upload as not finished;
                                        // allUploadsComplete waits until the upload listener
                                        // brings it to 100.
                                        communityAttachment.setSize(0L);
                                        addAttachmentToList(communityAttachment);
                                    } else {
                                        Toast.makeText(hostActivity,
                                                getString(StringIds.selected_file_size_error),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(hostActivity);
                                }

                            } else if (imageCount > 0) {
                                // Allow only one image attachment
                                Toast.makeText(appContext,
                                        getResources().getString(StringIds.comm_max_one_img_available1),
                                        Toast.LENGTH_SHORT).show();
                            } else if (AppUtils.isNetworkConnected(hostActivity)) {
                                // Validate image size (max 3MB)
                                if (getFileSizeMb(uri) <= 3.0) {
                                    // Extract image dimensions
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    // Bounds are read from a new stream opened from the same URI,
                                    // separate from the one getFileSizeMb read; on failure the
                                    // dimensions are not filled in and the file is still added.
                                    try (InputStream boundsStream = getContentResolver().openInputStream(uri)) {
                                        BitmapFactory.decodeStream(boundsStream, null, options);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    communityAttachment.setHeight(options.outHeight);
                                    communityAttachment.setWidth(options.outWidth);
                                    // Same naming rule as the camera path: the title uses the
                                    // count before the increment.
                                    communityAttachment.setTitle("Picture_" + imageCount + ".jpg");
                                    imageCount++;
                                    communityAttachment.setSize(0L);
                                    addAttachmentToList(communityAttachment);
                                } else {
                                    Toast.makeText(hostActivity,
                                            getString(StringIds.selected_image_error),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils.showNoConnectionDialog(hostActivity);
                            }
                        }
                    }
                })
                .setMaxFileCount(ColorRes.comm_pink)
                .launch();
    }

    /**
     * Validates input before posting a question.
     * Steps:
     * Validate question text
     * Validate user login and profile
     * Validate attachment upload completion
     * Submit post if all checks pass
     */
    private void postQuestion() {
        // The raw text is stored in questionText, which submitPost and the success callbacks read
        // later.
        questionText = questionInput.getText().toString();

        if (questionText != null && questionText.trim().length() > 0) {
            if (userDetails != null) {
                // Posting needs a logged-in user with a first name and either at least one child
                // or the trying-to-conceive flag. Anything less, including missing userDetails,
                // sends the user to the profile screen with the typed text.
                if (userProfile != null && userProfile.isLoggedIn()
                        && userDetails.getPersonalDetails().getFirstName().trim().length() > 0
                        && (userDetails.getChildDetailsList().size() > 0 || userDetails.getPersonalDetails().isTryingToConceive())) {
                    // Submits with status 0, a normal post, only when every attachment is
                    // complete; otherwise the user is asked to wait and nothing is sent.
                    if (allUploadsComplete()) {
                        submitPost(0, contentCategory);
                        return;
                    }
                    // Upload still in progress - notify user
                    Toast.makeText(this, getResources().getString(StringIds.comm_please_wait_unitl_file_upload), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            IntentUtils.startMyProfileWithRedirectForResult(hostActivity, profileAction, loginMessage, questionInput.getText().toString(), false, "");
        } else {
            Toast.makeText(this, typeQuestionMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the clipboard listener added for the answer screen; called from onDestroy.
     */
    private void unregisterClipListener() {
        try {
            if (clipboardManager != null) {
                clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list of selectable profiles (children that are not expected, plus "Myself")
     * and binds it to the child adapter.
     */
    private void setupChildSelector(ArrayList<ChildDetailsModel2> childList2) {
        ArrayList<ChildDetailsModel2> childList = new ArrayList<>();

        // Expected children are left out, and Myself is always added last, so a user with one born
        // child sees two entries.
        if (childList2 != null && childList2.size() > 0) {
            for (int i = 0; i < childList2.size(); i++) {
                ChildDetailsModel2 instance = childList2.get(i);
                if (!instance.isExpected()) {
                    childList.add(instance);
                }
            }
        }

        ChildDetailsModel2 instance = new ChildDetailsModel2();
        instance.setChildName("Myself");
        childList.add(instance);

        // A preselection happens only when nothing is chosen yet and the list has one or two
        // entries: index 0 is picked, which is Myself when no born child exists and the child
        // otherwise. With three or more entries the user must choose, and submitPost asks for a
        // choice until one is made.
        if (selectedChild == null) {
            if (childList.size() == 1) {
                childList.get(0).setSelected(true);
                childIndex = 0;
                selectedChild = childList.get(0);
                if (selectedChild.getChildName().equalsIgnoreCase("Myself")) {
                    askerType = ProfileType.MYSELF;
                } else {
                    askerType = ProfileType.CHILD;
                }
            }
            if (childList.size() == 2) {
                childList.get(0).setSelected(true);
                childIndex = 0;
                selectedChild = childList.get(0);
                if (selectedChild.getChildName().equalsIgnoreCase("Myself")) {
                    askerType = ProfileType.MYSELF;
                } else {
                    askerType = ProfileType.CHILD;
                }
            }
        } else {
            // A rebuilt list shows the earlier choice again by its index.
            if (childIndex >= 0) {
                childList.get(childIndex).setSelected(true);
            }
        }

        postChildAdapter.setChildren(childList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row tag holds its index. The loop selects that row, clears every other row
                // and derives askerType from the chosen entry's expected flag and name.
                int index = (Integer) view.getTag();
                for (int i = 0; i < childList.size(); i++) {
                    if (i == index) {
                        selectedChild = childList.get(index);
                        childIndex = index;

                        if (selectedChild.isExpected()) {
                            askerType = ProfileType.EXPECTING;
                        } else if (selectedChild.getChildName().equalsIgnoreCase("Myself")) {
                            askerType = ProfileType.MYSELF;
                        } else {
                            askerType = ProfileType.CHILD;
                        }
                        childList.get(i).setSelected(true);
                    } else {
                        childList.get(i).setSelected(false);
                    }
                }
                postChildAdapter.notifyDataSetChanged();
            }
        });

        // Shown here, after the list is bound; onResume hides these views on the answer screen.
        childrenTitleView.setVisibility(View.VISIBLE);
        childrenRecycler.setVisibility(View.VISIBLE);
        refreshAdapters();
    }

    private void updateAttachmentsView() {
    }

    /** Accessors for the upload listener (CommunityPostQueAnsActivity$UploadListener and its runnables). */
    private final ArrayList<S3UploadTask> uploadTasks = new ArrayList<>();
    static ArrayList<S3UploadTask> getUploadTasks(CommunityPostQueAnsActivity a) { return a.uploadTasks; }
    static ArrayList<CommunityAttachment> getAttachmentList(CommunityPostQueAnsActivity a) { return a.attachments; }
    static AttachedFileAdapter getAttachmentAdapter(CommunityPostQueAnsActivity a) { return a.attachmentAdapter; }
    static void clearAttachments(CommunityPostQueAnsActivity a) { a.updateAttachmentsView(); }
    static void setImageCount(CommunityPostQueAnsActivity a, int count) { a.imageCount = count; }
    static void setPdfCount(CommunityPostQueAnsActivity a, int count) { a.pdfCount = count; }

    /**
     * Attaches an endless scroll listener to the suggestions. When it asks for more, the next page
     * is requested until pageNumber reaches similarTotalCount.
     */
    private void setupScrollListener() {
        similarQuestionRecycler.addOnScrollListener(new EndlessScrollListener(similarLayoutManager) {
            @Override
            public boolean isLoading() {
                return CommunityPostQueAnsActivity.this.canLoadMore;
            }

            @Override
            public boolean isLastPage() {
                return CommunityPostQueAnsActivity.this.isLoadingMore;
            }

            @Override
            public void loadMoreItems() {
                if (pageNumber < similarTotalCount) {
                    // Logs how far the user has scrolled using integer math: page 1 of 3 gives 1 *
                    // 100 / 3 = 33, so the label is "scroll- 33%".
                    EventTracker.trackPlainEvent("qna-recommendation-actions", "scroll- " + pageNumber * 100 / similarTotalCount + "%");

                    CommunityPostQueAnsActivity.this.isLoadingMore = true;
                    CommunityPostQueAnsActivity.this.canLoadMore = false;
                    progressBar.setVisibility(View.VISIBLE);
                    // The page number advances before the request, and the query sent is the raw
                    // input text.
                    pageNumber = pageNumber + 1;
                    similarQuestionHelper.makeRequest(questionInput.getText().toString(), pageSize, pageNumber);
                } else {
                    // Past the last page, the flags are reset and the spinner hidden without a
                    // request.
                    CommunityPostQueAnsActivity.this.canLoadMore = true;
                    progressBar.setVisibility(View.GONE);
                    CommunityPostQueAnsActivity.this.isLoadingMore = false;
                }
            }
        });
    }

    /**
     * Binds the banner URLs to the carousel. The helper calls onRetry to restart rotation and
     * onProgress with the index of a clicked banner.
     */
    private void setupBannerView(ArrayList urlList, RecyclerView bannerRecycler1, String width, String height) {
        new CommunityDfpBannerHelper(appContext, bannerRecycler1, urlList, width, height, new StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRetry() {
                startBannerRotation();
            }

            @Override
            public void onProgress(int progress) {
                // progress is the clicked banner's index in bannerList; the logged label counts
                // from 1, so the first banner logs Position: 1.
                HomeBannerModel homeBannerModel = bannerList.get(progress);
                CommunityNotificationModel notificationModel = bannerList.get(progress).getCommunityNotificationModel();
                String childRange = "";

                String bannerUrl;
                // For an image URL made of BANNER_CDN_PREFIX followed by summer.png, only
                // summer.png is logged and sent along with the redirect.
                if (bannerList.get(progress).getBannerImage().contains(BANNER_CDN_PREFIX)) {
                    bannerUrl = bannerList.get(progress).getBannerImage().replace(BANNER_CDN_PREFIX, "");
                } else {
                    bannerUrl = bannerList.get(progress).getBannerImage();
                }

                // Track DFP banner click
                if (homeBannerModel != null) {
                    // Both branches log the same three click events with the child's age range.
                    // With a banner model the redirect follows its page type; otherwise the
                    // notification model's URL is resolved.
                    AnalyticsUtils.trackPromotionClick(bannerUrl, "", appContext.getResources().getString(StringIds.listing_page_community), String.valueOf(progress));
                    // The age range comes from the stored date of birth of the selected child;
                    // when none is stored it stays empty.
                    String dobString = ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "selectedchilddob", "");
                    if (!dobString.isEmpty()) {
                        childRange = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dobString));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerUrl, appContext.getResources().getString(StringIds.listing_page_community), childRange, "Post Que Ans");
                    AnalyticsEvents2.logDfpBannerClick(appContext, bannerUrl, "Post Que Ans", appContext.getResources().getString(StringIds.listing_page_community), childRange);
                    ActivityRedirectionUtils.redirectToPage(appContext, homeBannerModel.getPageTypeModel(), null, "Community Banner|Position: " + (progress + 1) + "|" + bannerUrl);
                } else {
                    AnalyticsUtils.trackPromotionClick(bannerUrl, "", appContext.getResources().getString(StringIds.listing_page_community), String.valueOf(progress));
                    String dobString = ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "selectedchilddob", "");
                    if (!dobString.isEmpty()) {
                        childRange = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dobString));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerUrl, appContext.getResources().getString(StringIds.listing_page_community), childRange, "Post Que Ans");
                    AnalyticsEvents2.logDfpBannerClick(appContext, bannerUrl, "Post Que Ans", appContext.getResources().getString(StringIds.listing_page_community), childRange);
                    ActivityRedirectionUtils.resolveRedirectUrl(appContext, notificationModel, "Community Banner|Position: " + (progress + 1) + "|" + bannerUrl);
                }
            }
        });
    }

    /**
     * Keeps the banners for click handling, collects their image URLs and sets the carousel height
     * from the ad's aspect ratio before the banners are shown.
     */
    private void showBannerList(ArrayList<HomeBannerModel> urltList, RecyclerView bannerRecycler, RecyclerViewIndicator bannerIndicator, String tempBannerWidth, String tempBannerHeight) {
        bannerList = urltList;
        ArrayList urlList = new ArrayList<>();
        for (int i = 0; i < urltList.size(); i++) {
            urlList.add(urltList.get(i).getBannerImage());
        }
        int bannerHeight = 220;
        int screenWidth = CommonUtils.getScreenWidth(appContext);
        float dynamicHeight;
        if (tempBannerWidth.trim().length() > 0 && tempBannerHeight.trim().length() > 0) {
            // The height keeps the banner's aspect ratio at full screen width: a 1080 px screen
            // and a 360 x 120 banner give 1080 / 360 * 120 = 360 px. When either size is blank,
            // the height falls back to 220 px.
            dynamicHeight = (((float) screenWidth) / (Float.parseFloat(tempBannerWidth))) * (Float.parseFloat(tempBannerHeight));
        } else {
            dynamicHeight = 1.0f * (((float) bannerHeight));
        }
        ViewGroup.LayoutParams params = bannerRecycler.getLayoutParams();
        params.height = (int) dynamicHeight;
        bannerRecycler.setLayoutParams(params);

        // appContext is this activity, so this only stops the banners from being shown once the
        // screen is finishing.
        if (appContext != null && appContext instanceof CommunityPostQueAnsActivity
                && !((CommunityPostQueAnsActivity) appContext).isFinishing()) {
            showBanners(null, bannerRecycler, urlList, bannerIndicator, tempBannerWidth, tempBannerHeight);
        }
    }

    /**
     * Called after every text change on the question screen, and for experts on the answer screen,
     * so typing keeps the keyboard shown and the input focused.
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(questionInput.getRootView(), 1);
        questionInput.requestFocus();
    }

    /**
     * A screen opened from a notification returns to the QnA landing page; any other uses the base
     * class back action, which does not pass through this class's draft prompt.
     */
    private void finishOrBack() {
        if (fromNotification) {
            finishActivityAndGoToLandingPageQnA();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts words as one plus every space or newline that is followed by a non-space: "hello
     * world" gives 2 and "a\nb" gives 2. The last character is never checked as a separator, so a
     * trailing space adds nothing, and empty text shows 0.
     */
    private void updateWordCount(CharSequence s) {
        int count = 1;
        for (int position = 0; position < s.length() - 1; ++position) {
            if (s.charAt(position) == ' ' && !(s.charAt(position + 1) == ' ')) {
                count++;
            }
            if (s.charAt(position) == '\n' && !(s.charAt(position + 1) == ' ')) {
                count++;
            }
        }
        // Without this, empty text would keep the starting count of 1.
        if (s.length() == 0) {
            count = 0;
        }
        writeQuestionCountView.setText(getResources().getString(StringIds.comm_qna_wordcount) + " " + count);
    }

    /**
     * Uploads one attachment under a name made of the question id, the current millis and the
     * extension. On the question screen the id is empty, so the name starts with "_". The caption
     * keeps the extension for onDeleteFile: ".jpg" for images and the bare extension, such as
     * "pdf", otherwise.
     */
    private void uploadAttachment(final CommunityAttachment communityAttachment, final int position) {
        String imageName;
        // With question id q12 and millis 123456, an image is uploaded as q12_123456.jpg, and a
        // PDF as q12_123456.pdf with caption "pdf".
        if (communityAttachment.getTitle().contains(".jpg")) {
            imageName = answerQuestionId + "_" + System.currentTimeMillis() + ".jpg";
            communityAttachment.setCaption(".jpg");
        } else {
            imageName = answerQuestionId + "_" + System.currentTimeMillis() + "." + getFileExtension(communityAttachment.getUri());
            communityAttachment.setCaption(getFileExtension(communityAttachment.getUri()));
        }
        try {
            // A direct file path is used when one can be resolved; otherwise the content is copied
            // to a cache file and that copy is uploaded.
            String imagePath = getFilePath(this, communityAttachment.getUri());
            if (imagePath == null) {
                inputStream = getContentResolver().openInputStream(communityAttachment.getUri());
                if (inputStream != null) {
                    imagePath = copyStreamToFile(inputStream);
                }
            }

            // When no path can be found, no upload starts and the row keeps size 0, so
            // allUploadsComplete stays false and posting waits.
            if (imagePath != null) {
                // The position lets the listener update the matching row. For this reason
                // onDeleteFile does not remove rows while uploads run.
                new FileUploadHelper(new CommunityPostQueAnsActivity$UploadListener(this, position, communityAttachment)).prepareFromPath(
                        imageName,
                        imagePath,
                        true,
                        true,
                        true,
                        0
                );
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Lets the answer field paste by long click when the session allows it for regular users;
     * otherwise long click is disabled.
     */
    private void prefillInput() {
        // Long-press stays on only for regular users (type neither "1" nor "2") on the answer
        // screen while SessionData.isSearchActive is set. In every other case it is turned off,
        // which removes the selection menu.
        if (SessionData.isSearchActive && !ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")
                && !ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1")
                && activityType == ActivityType.ANSWER_ACTIVITY) {
            questionInput.setLongClickable(true);
            questionInput.invalidate();
        } else {
            questionInput.setLongClickable(false);
        }
    }

    private void registerClipListener() {
        try {
            if (clipboardManager != null) {
                clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When offline, a dialog is shown and the file is not added. Otherwise the row is appended,
     * the adapter is given the list again, and the upload starts with the new row's index, which
     * the upload listener uses to update that row.
     */
    private void addAttachmentToList(final CommunityAttachment communityAttachment) {
        if (!AppUtils.isNetworkConnected(hostActivity)) {
            DialogUtils.showNoConnectionDialog(hostActivity);
        } else {
            // Both lists are created on the first file; bindViews creates attachments earlier when
            // a draft has files.
            if (attachments == null) {
                attachments = new ArrayList<>();
                attachmentUrls = new ArrayList<>();
            }
            attachments.add(communityAttachment);
            attachmentAdapter.setAttachedFiles(attachments);
            updateAttachmentsView();
            uploadAttachment(communityAttachment, attachments.size() - 1);
        }
    }

    /**
     * Auto-scrolls the banner carousel every 7 seconds while the screen is active.
     */
    private void startBannerRotation() {
        int size = bannerList.size();
        final int lastIndex = size - 1;
        // With one banner or none there is nothing to rotate, and only the indicator is hidden.
        if (size > 1) {
            bannerIndicator.setVisibility(View.GONE);
            // Any earlier timer and pending post are cancelled first, so a restart from onResume
            // or onRetry replaces the old rotation rather than adding a second one.
            if (refreshTimer != null && refreshHandler != null) {
                refreshTimer.cancel();
                refreshHandler.removeCallbacks(refreshRunnable);
            }
            refreshHandler = new Handler();
            refreshRunnable = new Runnable() {
                int currentPosition = 0;

                @Override
                public void run() {
                    if (bannerRecycler != null && bannerRecycler.getAdapter() != null) {
                        try {
                            // The first fully visible item counts as the current one; when none is
                            // fully visible, as during a scroll, the first partly visible item is
                            // used.
                            int firstCompletelyVisible = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager())
                                    .findFirstCompletelyVisibleItemPosition();
                            int firstVisible = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager())
                                    .findFirstVisibleItemPosition();
                            if (firstCompletelyVisible != -1) {
                                currentPosition = firstCompletelyVisible;
                            } else {
                                currentPosition = firstVisible;
                            }
                            // On the last banner it wraps to the first: with 4 banners lastIndex
                            // is 3, so position 3 scrolls back to 0 and any other position moves
                            // one ahead.
                            if (currentPosition == lastIndex) {
                                currentPosition = 0;
                                bannerRecycler.smoothScrollToPosition(0);
                            } else {
                                bannerRecycler.smoothScrollToPosition(currentPosition + 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            refreshTimer = new Timer();
            // First tick after 7 seconds, then every 7 seconds. While the screen is active each
            // tick posts the scroll to the handler; once paused, the task cancels and purges its
            // own timer, and onResume starts a new one.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (!isPaused) {
                            refreshHandler.post(refreshRunnable);
                        } else if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer.purge();
                        }
                    } catch (Exception e) {
                        // If the check throws, the scroll is still posted.
                        refreshHandler.post(refreshRunnable);
                    }
                }
            }, 7000L, 7000L);
        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * For content URIs the extension comes from the resolver's MIME type, so application/pdf gives
     * pdf; for other URIs it is taken from the path. It can be null when the type is unknown,
     * which pickFile checks before comparing.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return uri.getScheme().equals(ContentResolver.SCHEME_CONTENT) ? mime.getExtensionFromMimeType(contentResolver.getType(uri)) : MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideKeyboardAndClear() {
        AppUtils.hideKeyboard(this);
    }

    /**
     * Binds all UI components, sets listeners,
     * initializes adapters, and configures initial state.
     */
    public void bindViews() {
        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        questionInput = (EditText) findViewById(ViewIds.etWriteQuestion);

        // Attachment UI components
        attachmentsText = (RobotoTextView) findViewById(ViewIds.tvAttachments);
        attachmentIcon = (IconFontFace) findViewById(ViewIds.icAttachment);
        attachmentRecycler = (CustomRecyclerView) findViewById(ViewIds.rvAttachedFile);
        bottomLayout = (LinearLayout) findViewById(ViewIds.rlBottomView);
        adContainer = (RelativeLayout) findViewById(ViewIds.adView);
        bannerContainer = (LinearLayout) findViewById(ViewIds.llBanner);

        // Attachments are listed vertically.
        attachmentLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        attachmentRecycler.setLayoutManager(attachmentLayoutManager);

        // Suggestions section
        suggestionsLayout = (RelativeLayout) findViewById(ViewIds.suggested_ques_layout);
        suggestionsLine = findViewById(ViewIds.suggestion_ques_viewLine);
        clearSuggestionsIcon = (FcIconFontFace) findViewById(ViewIds.iv_cross_icon);

        writeQuestionLayout = (LinearLayout) findViewById(ViewIds.rletWriteQuestion);
        postButton = (ImageView) findViewById(ViewIds.btn_post);

        attachmentAdapter = new AttachedFileAdapter(this);
        attachmentRecycler.setAdapter(attachmentAdapter);

        // The activity itself is the click listener; onClick tells these views apart by id.
        attachmentIcon.setOnClickListener(this);
        attachmentsText.setOnClickListener(this);
        writeQuestionLayout.setOnClickListener(this);
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        writeQuestionLayout = (LinearLayout) findViewById(ViewIds.rletWriteQuestion);

        // When answering, load previously attached URLs into the attachments list
        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            if (attachedUrls != null && attachedUrls.size() > 0) {
                attachments = new ArrayList<>();

                for (int i = 0; i < attachedUrls.size(); i++) {
                    CommunityAttachment attachment = new CommunityAttachment();

                    // Type "jpg" becomes an image and any other type a PDF. Size 100 and the URL
                    // as name make each entry count as already uploaded, and the .jpg or .pdf
                    // caption tells onDeleteFile which counter to reset.
                    if (attachedUrls.get(i).getType().equalsIgnoreCase("jpg")) {
                        attachment.setTitle("Picture_" + imageCount + ".jpg");
                        attachment.setFile(null);
                        attachment.setCaption(".jpg");
                        attachment.setSize(100L); // Marked complete (already uploaded)
                        attachment.setName(attachedUrls.get(i).getUrl());
                        attachment.setHeight(attachedUrls.get(i).getImageHeight());
                        attachment.setWidth(attachedUrls.get(i).getImageWidth());

                        attachments.add(attachment);
                        // imageCount becomes the index plus one, so any image in the draft blocks
                        // adding another image.
                        imageCount = i + 1;
                    } else {
                        attachment.setTitle(answerQuestionId + ".pdf");
                        attachment.setFile(null);
                        attachment.setCaption(".pdf");
                        attachment.setSize(100L); // Marked complete
                        attachment.setName(attachedUrls.get(i).getUrl());
                        attachment.setHeight(attachedUrls.get(i).getImageHeight());
                        attachment.setWidth(attachedUrls.get(i).getImageWidth());

                        attachments.add(attachment);
                        pdfCount++;
                    }
                }

                attachmentAdapter.setAttachedFiles(attachments);
                updateAttachmentsView();
            }
        }

        // Layout that contains Post button
        RelativeLayout relayPost = (RelativeLayout) findViewById(ViewIds.relayPost);

        // Prefill the predefined hashtag and move cursor to the end
        if (hashTag != null && hashTag.trim().length() > 0) {
            questionInput.setText(hashTag + " ");
            questionInput.setSelection(questionInput.getText().toString().length());
        }

        // Keep parent layouts from stealing scroll events of the input field
        questionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only while the field is focused and the keyboard is reported hidden does the
                // parent stop intercepting touches; a scroll action hands events back to the
                // parent.
                if (!hasFocus && questionInput.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        /**
         * Suggestions cross icon click:
         * - Captures current search text
         * - Logs analytics event
         * - Hides suggestions UI
         */
        clearSuggestionsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = questionInput.getText().toString();

                EventTracker.trackSimpleEvent("qna-recommendation-actions",
                        "keyword-" + searchText
                                + " | " + questionTitle
                                + " | qid-  | action-type-cancel");

                AnalyticsEvents2.logQnaSearch(appContext,
                        "close suggestions",
                        "NA",
                        "NA");

                // Once closed, later search responses keep the suggestions hidden for the rest of
                // this screen's life.
                similarVisible = false;

                // Hide suggestion UI
                suggestionsLayout.setVisibility(View.GONE);
                suggestionsLine.setVisibility(View.GONE);
                similarQuestionRecycler.setVisibility(View.INVISIBLE);
                writeQuestionLayout.invalidate();
            }
        });

        // Registers this activity for keyboard visibility changes; onDestroy detaches it.
        SoftKeyboardWatcher.attach(this, this);

        // Long click starts off; prefillInput turns it on only where paste is allowed.
        questionInput.setLongClickable(false);

        // Re-checks the paste state when the input gains focus
        questionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    prefillInput();
                }
            }
        });

        // Children UI
        childrenTitleView = (TextView) findViewById(ViewIds.tvChildrenTitleMsg);
        childrenRecycler = (RecyclerView) findViewById(ViewIds.rvChildren);
        topicRecycler = (RecyclerView) findViewById(ViewIds.rvTopicList);
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        childrenRecycler.setLayoutManager(childLayoutManager);
        topicRecycler.setLayoutManager(topicLayoutManager);

        // The child and topic selectors exist only on the question screen; on the answer screen
        // both lists and the title are hidden and their adapters stay null.
        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            postChildAdapter = new PostQuestionChildAdapter(hostActivity);
            childrenRecycler.setAdapter(postChildAdapter);

            topicAdapter = new CommunityTopicAdapter(hostActivity);
            topicRecycler.setAdapter(topicAdapter);

            refreshAdapters();
        } else {
            childrenTitleView.setVisibility(View.GONE);
            childrenRecycler.setVisibility(View.GONE);
            topicRecycler.setVisibility(View.GONE);
        }

        identityNotRevealedView = (TextView) findViewById(ViewIds.tvIdentityNotRevealed);
        writeQuestionCountView = (TextView) findViewById(ViewIds.tvWordCount);

        /**
         * Live text changes:
         * - Search similar questions
         * - Switch post arrow image
         * - Adjust post button alignment when text spans several lines
         */
        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            questionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    showSoftKeyboard();

                    try {
                        // Blank text, spaces only included, clears every result and hides the
                        // suggestions.
                        if (s.toString().trim().length() == 0) {
                            textEmpty = true;
                            pendingSimilarQuestions.clear();
                            similarQuestions.clear();
                            similarQuestionAdapter.notifyDataSetChanged();
                            similarQuestionRecycler.setVisibility(View.INVISIBLE);
                            suggestionsLayout.setVisibility(View.GONE);
                            suggestionsLine.setVisibility(View.GONE);
                            similarQuestionAdapter.clearItems();
                            writeQuestionLayout.invalidate();
                        }

                        int length = s.length();
                        int linesCount = questionInput.getLineCount();

                        if (length > 0) {
                            postButton.setImageResource(DrawableIds.post_arrow_enable);
                        } else {
                            postButton.setImageResource(DrawableIds.post_arrow_disable);
                        }

                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) relayPost.getLayoutParams();

                        // Input longer than two lines centres the post button vertically; -1 turns
                        // the rule on and 0 removes it.
                        if (linesCount > 2) {
                            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        } else {
                            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    prefillInput();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String trimmedText = s.toString().trim();
                        String[] array = trimmedText.split("\\s+");
                        similarQuestionAdapter.setSearchQuery(s.toString());

                        // A search starts only for more than 3 trimmed characters and at least 2
                        // words: "baby sleep" searches and "teeth" does not. Each search restarts
                        // at page 1 and drops the old results first.
                        if (trimmedText.length() > 3 && array.length >= 2) {
                            textEmpty = false;

                            // Clear previous similar question buffers
                            pendingSimilarQuestions.clear();
                            similarQuestions.clear();
                            similarQuestionAdapter.notifyDataSetChanged();
                            pageNumber = 1;
                            canLoadMore = false;
                            similarQuestionRecycler.setVisibility(View.INVISIBLE);
                            searchSimilarQuestions();
                        } else if (s.length() == 0) {
                            // Checked on the untrimmed text, so only a truly empty field is
                            // cleared here; blank text is handled in afterTextChanged.
                            textEmpty = true;
                            pendingSimilarQuestions.clear();
                            similarQuestions.clear();
                            similarQuestionAdapter.notifyDataSetChanged();
                            similarQuestionRecycler.setVisibility(View.INVISIBLE);
                            suggestionsLayout.setVisibility(View.GONE);
                            suggestionsLine.setVisibility(View.GONE);
                            similarQuestionAdapter.clearItems();
                            writeQuestionLayout.invalidate();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else if (activityType == ActivityType.ANSWER_ACTIVITY && isExpert) {
            // Experts answering get the live word count; answerers who are not experts get no text
            // watcher.
            questionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    showSoftKeyboard();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    prefillInput();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateWordCount(s);
                }
            });
        }

        // Both request helpers report back through this activity's callbacks.
        answerHelper = new CommunityPostAnswerRequestHelper(this);
        questionHelper = new CommunityPostQuestionRequestHelper(this);

        // A tap logs analytics first, then onPostClicked applies the click guard and the checks
        // before anything is sent.
        relayPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents2.logQuestionPosted(hostActivity, "question posted", "", "", "", "", "");
                // QNA Analytics
                searchText = questionInput.getText().toString();
                AnalyticsEvents2.logQnaSearch(appContext, "NA", "", searchText);
                onPostClicked();

                AnalyticsEvents2.sendQnaHomepageAction(appContext,
                        "answer post", "", answerQuestionId, "", "", "");
            }
        });

        hideBottomToolBar();
        // Per screen type, this sets the title, hint, profile flow and the login, empty-input and
        // failure messages used by posting.
        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            addBackNavigationAndTitle(getString(StringIds.ask_a_question), BaseCommunityActivity.ToolbarColor.PINK);
            questionInput.setHint("" + getResources().getString(StringIds.comm_qna_writequeshere));
            writeQuestionCountView.setVisibility(View.GONE);
            profileAction = MyProfileActivity.ProfileFlowType.ADD_QUESTION;
            loginMessage = "" + getResources().getString(StringIds.comm_qna_login_reg_to_post_ques);
            typeQuestionMessage = "" + getResources().getString(StringIds.comm_qna_type_your_ques);
            failedMessage = "" + getResources().getString(StringIds.comm_qna_failed_to_att_ques);
            EventTracker.trackQuestionsOpen(queryScreen, "");
            if (queryScreen != QueryScreen.VACCINATION_DETAIL) {
                QueryScreen defaultScreen = QueryScreen.PARENTING_QUERIES;
            }
        } else if (activityType == ActivityType.ANSWER_ACTIVITY) {
            // The question's own creator answering sees a response title instead of an answer
            // title.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(questionCreatorId)) {
                addBackNavigationAndTitle(getString(StringIds.add_a_response), BaseCommunityActivity.ToolbarColor.PINK);
            } else {
                addBackNavigationAndTitle(getString(StringIds.add_an_answer), BaseCommunityActivity.ToolbarColor.PINK);
            }
            questionInput.setHint("" + getResources().getString(StringIds.comm_qna_write_your_ans_here));
            if (isExpert) {
                writeQuestionCountView.setVisibility(View.VISIBLE);
                identityNotRevealedView.setVisibility(View.GONE);
            } else {
                writeQuestionCountView.setVisibility(View.GONE);
                identityNotRevealedView.setVisibility(View.GONE);
            }
            // The draft is set after the expert watcher is attached, so an expert's counter
            // reflects the draft at once.
            questionInput.setText(answerDraft);
            questionInput.setSelection(answerDraft.length());
            profileAction = MyProfileActivity.ProfileFlowType.ANS_QUESTION;
            loginMessage = "" + getResources().getString(StringIds.comm_qna_loginreg_post_ans);
            typeQuestionMessage = "" + getResources().getString(StringIds.comm_qna_please_typeyour_ans);
            failedMessage = "" + getResources().getString(StringIds.comm_qna_failed_to_att_ans);
            EventTracker.trackAnswerOpen("");
        }
    }

    /**
     * Called when any attached file is removed by the user.
     *
     * @param position index of the attachment being removed
     */
    @Override
    public void onDeleteFile(int position) {
        // With no upload running, the row is removed and any rows marked deleted earlier are swept
        // out, from the end so the remaining indexes stay valid.
        if (allUploadsComplete()) {
            if (attachments != null && attachments.size() > position) {
                // The caption tells the kind: ".jpg" resets the image counter and anything else
                // the PDF counter, since each kind is limited to one.
                if (attachments.get(position).getCaption().equalsIgnoreCase(".jpg")) {
                    imageCount = 0; // Reset image count (only 1 image allowed)
                } else {
                    pdfCount = 0; // Reset PDF count (only 1 PDF allowed)
                }

                attachments.remove(position);

                // Drop any attachments already marked as deleted
                for (int i = attachments.size() - 1; i >= 0; i--) {
                    if (attachments.get(i).isSelected()) {
                        attachments.remove(i);
                    }
                }
            }
        } else {
            // While uploads are running, the row is only marked, so the positions the upload
            // listener holds stay valid; submitPost skips marked rows.
            if (attachments.get(position).getCaption().equalsIgnoreCase(".jpg")) {
                imageCount = 0;
            } else {
                pdfCount = 0;
            }

            // Uploads are still running: only mark the file as deleted
            attachments.get(position).setSelected(true);
        }

        attachmentAdapter.notifyDataSetChanged();

        AnalyticsEvents2.logQnaHomepageAction(hostActivity, "attachment deleted", "NA");

        // After 300 ms the bottom area is redrawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomLayout.invalidate();
                updateAttachmentsView();
            }
        }, 300L);
    }

    /**
     * Builds the attachment array from rows that are not marked deleted and have an uploaded URL,
     * each as {url, width, height}, then sends the question or the answer. status is 0 for a post
     * and 1 for a draft answer.
     */
    public void submitPost(int status, ContentCategory questionAnswerFor) {
        JSONArray jsonArray = new JSONArray();
        if (attachments != null) {
            for (int k = 0; k < attachments.size(); k++) {
                if (!attachments.get(k).isSelected() && attachments.get(k).getName() != null && attachments.get(k).getName().trim().length() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", attachments.get(k).getName());
                        jsonObject.put("width", attachments.get(k).getWidth());
                        jsonObject.put("height", attachments.get(k).getHeight());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            // The text must differ from the prefilled hashtag: with hashtag #sleep, the input
            // "#sleep " trims to the same text and is refused.
            if (hashTag != null && questionText != null && !hashTag.trim().equalsIgnoreCase(questionText.trim())) {
                // A chosen child or Myself entry is needed; without one the user is asked to
                // select and no request is made.
                if (selectedChild != null) {
                    showProgressIndicator();

                    // Questions from the vaccination screens get " #Vaccination" appended; the
                    // endsWith check stops a second copy when the post is tried again.
                    if (queryScreen == QueryScreen.VACCINATION_DETAIL || queryScreen == QueryScreen.VACCINATION_FAQ) {
                        if (questionText != null && !questionText.endsWith(" #Vaccination")) {
                            questionText = questionText + " #Vaccination";
                        }
                    }

                    questionHelper.makeRequestToPostQue(userDetails.getPersonalDetails().getUserID(), questionText.trim(), questionAnswerFor, askerType, userDetails, selectedChild, "", jsonArray);
                } else {
                    Toast.makeText(hostActivity, "" + getResources().getString(StringIds.comm_qna_please_select_child), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(hostActivity, "" + getResources().getString(StringIds.comm_qna_type_your_ques), Toast.LENGTH_LONG).show();
            }
        } else if (activityType == ActivityType.ANSWER_ACTIVITY) {
            showProgressIndicator();
            // Answers are posted as the user themself.
            askerType = ProfileType.MYSELF;
            answerHelper.makeRequestToPostAns(answerQuestionId, questionText.trim(), questionCreatorId, status, questionAnswerFor, askerType, userDetails, "", jsonArray);
        }
    }

    /**
     * Entry point for the post tap. The flag blocks further taps for one second whatever happens.
     * Offline shows a toast; user type "1" and experts go through checkExpertAnswered first,
     * everyone else straight to postQuestion.
     */
    public void onPostClicked() {
        // Prevent multiple rapid clicks
        if (canPost) {
            canPost = false;

            AppUtils.hideKeyboard(hostActivity);

            if (AppUtils.isNetworkConnected(this)) {
                EventTracker.trackQuestionPostClick(userProfile.isLoggedIn(), "");

                // Community user type "1" and experts check whether the question was already answered
                if (!ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1")
                        && !isExpert) {
                    postQuestion();
                } else {
                    checkExpertAnswered();
                }
            } else {
                Toast.makeText(this, getResources().getString(StringIds.comm_please_checkinternet), Toast.LENGTH_LONG).show();
            }

            // Re-enable posting after 1 second
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canPost = true;
                }
            }, 1000L);
        }
    }

    /**
     * Shows a bottom-aligned dialog with take photo, choose from library and cancel. Its options
     * are routed to onClick, and touching outside does not dismiss it.
     */
    public void showUploadDialog() {
        View view1 = LayoutInflater.from(hostActivity).inflate(LayoutIds.dialog_upload_file, null);
        uploadDialog = new PersonalizeDialog(hostActivity);
        uploadDialog.setDialogContent(view1);
        uploadDialog.setPersonalizeVisible(Boolean.FALSE);
        uploadDialog.setDismissOnTouch(false);

        TextView takeImage = (TextView) view1.findViewById(ViewIds.tvTakePhoto);
        TextView uploadFromGallery = (TextView) view1.findViewById(ViewIds.tvChoseFromLibrary);
        TextView close = (TextView) view1.findViewById(ViewIds.tvClose);
        TextView info = (TextView) view1.findViewById(ViewIds.tvInfo);
        takeImage.setText(getString(StringIds.takePhoto));
        uploadFromGallery.setText(getString(StringIds.chooseFromLibrary));
        close.setText(getString(StringIds.cancel));

        takeImage.setOnClickListener(this);
        uploadFromGallery.setOnClickListener(this);
        close.setOnClickListener(this);
        uploadDialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        uploadDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        uploadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        uploadDialog.show();
    }

    /**
     * Called by SoftKeyboardWatcher; setupSimilarQuestions also calls it with true.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    /**
     * Creates the suggestions adapter over similarQuestions. A tap on a row or on its read-more
     * logs the search and opens that question's detail with the current answer draft.
     */
    public void setupSimilarQuestions() {
        similarQuestionRecycler = (RecyclerView) findViewById(ViewIds.rvSimilarQuestionData);
        similarQuestionRecycler.setLayoutManager(similarLayoutManager);

        similarQuestionAdapter = new SimilarQuestionAdapter(appContext, similarQuestions, hostActivity, "" + questionInput.getText(), new SimilarQuestionAdapter.QuestionListener() {
            @Override
            public void onQuestionClick(String questionId, int position) {
                searchText = questionInput.getText().toString();
                // The tapped row's title is kept in questionTitle, which the close-suggestions
                // event also reports.
                if (similarQuestions.size() > 0) {
                    if (similarQuestions != null) {
                        questionTitle = similarQuestions.get(position).getQuestionTitle();
                    }
                }
                EventTracker.trackPlainEventWithLabel("qna-recommendation-actions", "keyword-" + searchText + " | " + questionTitle + " | qid-" + questionId, "");
                AnalyticsEvents2.logQnaSearch(appContext, "NA", questionTitle, searchText);
                IntentUtils.openQuestionDetail(hostActivity, questionId, answerDraft, "", false, "", "", redirectionUrl);
            }

            @Override
            public void onReadMoreClick(String questionId, int position) {
                searchText = questionInput.getText().toString();
                if (similarQuestions.size() > 0) {
                    if (similarQuestions != null) {
                        questionTitle = similarQuestions.get(position).getQuestionTitle();
                    }
                }
                EventTracker.trackPlainEventWithLabel("qna-recommendation-actions", "keyword-" + searchText + " | " + questionTitle + " | qid-" + questionId, "");
                IntentUtils.openQuestionDetail(appContext, questionId, answerDraft, "", false, "", "", redirectionUrl);
            }
        });
        similarQuestionRecycler.setAdapter(similarQuestionAdapter);
        onKeyboardVisibilityChanged(true);
    }

    /**
     * Notifies the child and topic adapters after 200 ms, so the data just given is drawn; any
     * error is only printed.
     */
    public void refreshAdapters() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    postChildAdapter.notifyDataSetChanged();
                    topicAdapter.notifyDataSetChanged();
                    childrenRecycler.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200L);
    }

    /**
     * Handles which back action to perform depending on user input.
     * <p>
     * Case 1: Answer screen + user has typed text
     * -> Show confirmation dialog asking if user wants to save a draft.
     * Case 2: Any other case
     * -> Normal back action.
     */
    public void handleBackOrDraft() {
        // Logged-out users leave without a prompt.
        if (!userProfile.isLoggedIn()) {
            finishOrBack();
        } else {
            questionText = questionInput.getText().toString();
            if (activityType == ActivityType.ANSWER_ACTIVITY && questionText != null && !questionText.equals("")) {
                DialogUtils.showConfirmDialog(hostActivity, "" + getResources().getString(StringIds.comm_qna_do_you_ans_save_draft),
                        "Yes",
                        "No",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // Marks the draft path, so the answer callback sets result 4002.
                                // An incomplete profile is sent to the profile screen with the
                                // ANS_AS_DRAFT flow instead.
                                savingDraft = true;
                                failedMessage = "" + getResources().getString(StringIds.comm_qna_failed_to_att_draft_ans);
                                if (AppUtils.isNetworkConnected(hostActivity)) {
                                    if (userDetails != null && userProfile.isLoggedIn()
                                            && userDetails.getPersonalDetails().getFirstName().trim().length() > 0
                                            && (userDetails.getChildDetailsList().size() > 0 || userDetails.getPersonalDetails().isTryingToConceive())) {
                                        submitPost(1, contentCategory);
                                    } else {
                                        IntentUtils.startMyProfileWithRedirectForResult(hostActivity, MyProfileActivity.ProfileFlowType.ANS_AS_DRAFT, loginMessage, questionInput.getText().toString(), false, "");
                                    }
                                } else {
                                    Toast.makeText(hostActivity, getResources().getString(StringIds.comm_please_checkinternet), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onNegative() {
                                finishOrBack();
                            }
                        });
            } else {
                finishOrBack();
            }
        }
    }

    /**
     * Copies in 4 KB chunks to a cache file named by a string resource and returns its absolute
     * path. Every call writes the same file name, so a later copy replaces an earlier one; both
     * streams are closed even when copying fails.
     */
    public String copyStreamToFile(InputStream stream) throws IOException {
        File outputFile;
        try {
            outputFile = new File(getCacheDir(), getString(StringIds.comman_assessment_title));
            OutputStream outputStream = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }

        return outputFile.getAbsolutePath();
    }

    @Override
    public void onRemoveFile(int position) {
        try {
            if (attachmentUrls != null) {
                attachmentUrls.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On request code 7777 with result 12345, re-reads the user, applies the account type and
     * child returned in the data and posts the question directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777 && resultCode == 12345) {
            final PostQuestionChildFragment.Recipient accountType = (PostQuestionChildFragment.Recipient) data.getSerializableExtra("accountType");
            final String userId = data.getExtras().getString("userid", "0");
            userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                    userDetails = userDetailsModel;
                    if (userDetails != null) {
                        // USER posts as Myself; any other recipient posts as the child whose id
                        // matches the returned userid, and if several match, the last one wins.
                        if (accountType == PostQuestionChildFragment.Recipient.USER) {
                            askerType = ProfileType.MYSELF;
                        } else {
                            askerType = ProfileType.CHILD;
                            for (int u = 0; u < userDetails.getChildDetailsList().size(); u++) {
                                if (userId.equalsIgnoreCase("" + userDetails.getChildDetailsList().get(u).getChildId())) {
                                    selectedChild = userDetails.getChildDetailsList().get(u);
                                }
                            }
                        }

                        questionText = questionInput.getText().toString();
                        // Uses the same hashtag-only check and attachment array as submitPost.
                        if (hashTag != null && questionText != null && !hashTag.trim().equalsIgnoreCase(questionText.trim())) {
                            JSONArray jsonArray = new JSONArray();
                            if (attachments != null) {
                                for (int k = 0; k < attachments.size(); k++) {
                                    if (!attachments.get(k).isSelected() && attachments.get(k).getName() != null && attachments.get(k).getName().trim().length() > 0) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("url", attachments.get(k).getName());
                                            jsonObject.put("width", attachments.get(k).getWidth());
                                            jsonObject.put("height", attachments.get(k).getHeight());
                                            jsonArray.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            questionHelper.makeRequestToPostQue(userDetails.getPersonalDetails().getUserID(),
                                    questionText,
                                    contentCategory, askerType,
                                    userDetails,
                                    selectedChild,
                                    "",
                                    jsonArray);
                        } else {
                            Toast.makeText(hostActivity, "" + getResources().getString(StringIds.comm_qna_type_your_ques), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int failureCode, String failureMessage) {
                }
            });
        }
    }

    /**
     * Clears the keyboard flag and hides the keyboard. With a redirection URL the screen just goes
     * back; otherwise handleBackOrDraft may ask about a draft.
     */
    @Override
    public void onBackPressed() {
        hasFocus = false;
        hideKeyboardAndClear();

        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }

        handleBackOrDraft();
    }

    /**
     * Handles clicks from any registered views in the activity or its upload dialog.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // "Add Attachments" text or its icon
        if (v.getId() == ViewIds.tvAttachments || v.getId() == ViewIds.icAttachment) {
            hideKeyboardAndClear();
            showUploadDialog();
        }

        // "Take Photo" inside the attachment dialog
        else if (v.getId() == ViewIds.tvTakePhoto) {
            // The dialog is closed before permission is asked for.
            uploadDialog.dismiss();

            // When requestPermissions returns false, the camera opens at once after a network
            // check; otherwise the callback opens it once every permission is granted.
            if (!permissionsUtils.requestPermissions(
                    hostActivity,
                    new PermissionsUtils.PermissionResultCallback() {
                        @Override
                        public void onPermissionDenied(String[] denied, String[] shouldShowRationale) {
                            // The settings dialog is offered only when the system reports a
                            // rationale and requests are still allowed.
                            if (shouldShowRationale != null && shouldShowRationale.length > 0) {
                                if (permissionRequestAllowed) {
                                    permissionsUtils.showCameraSettingsDialog();
                                } else {
                                    permissionRequestAllowed = true;
                                }
                            }
                        }

                        @Override
                        public void onPermissionGranted(boolean allGranted, String[] granted) {
                            if (allGranted) {
                                if (AppUtils.isNetworkConnected(hostActivity)) {
                                    openCamera();
                                } else {
                                    DialogUtils.showNoConnectionDialog(hostActivity);
                                }
                            }
                        }
                    },
                    PermissionsUtils.getRequiredPermissions(),
                    cameraPermissionRequestCode,
                    true,
                    getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera),
                    null,
                    ""
            )) {
                if (AppUtils.isNetworkConnected(hostActivity)) {
                    openCamera();
                } else {
                    DialogUtils.showNoConnectionDialog(hostActivity);
                }
            }
        }

        // Info button or "Choose from Library"
        else if (v.getId() == ViewIds.tvInfo || v.getId() == ViewIds.tvChoseFromLibrary) {
            // Picking from the library uses the same permission set and request code as the
            // camera.
            if (!permissionsUtils.requestPermissions(
                    hostActivity,
                    new PermissionsUtils.PermissionResultCallback() {
                        @Override
                        public void onPermissionDenied(String[] denied, String[] shouldShowRationale) {
                            if (shouldShowRationale != null && shouldShowRationale.length > 0) {
                                if (permissionRequestAllowed) {
                                    permissionsUtils.showCameraSettingsDialog();
                                } else {
                                    permissionRequestAllowed = true;
                                }
                            }
                        }

                        @Override
                        public void onPermissionGranted(boolean allGranted, String[] granted) {
                            if (allGranted && AppUtils.isNetworkConnected(hostActivity)) {
                                pickFile();
                            }
                        }
                    },
                    PermissionsUtils.getRequiredPermissions(),
                    cameraPermissionRequestCode,
                    true,
                    getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera),
                    null,
                    ""
            )) {
                if (AppUtils.isNetworkConnected(hostActivity)) {
                    pickFile();
                } else {
                    DialogUtils.showNoConnectionDialog(hostActivity);
                }
            }

            uploadDialog.dismiss();
        }

        // "Close" inside the dialog
        else if (v.getId() == ViewIds.tvClose) {
            uploadDialog.dismiss();
        } else if (v.getId() == ViewIds.rletWriteQuestion) {
            // Tapping the input area forces the keyboard open.
            showKeyboard();
        }
    }

    /**
     * Hides the progress indicator and asks the user to try again; the text stays for another
     * attempt.
     */
    @Override
    public void onCommunityPostAnswerRequestFailure(int statusCode, String statusMessage) {
        dismissProgressIndicator();
        Toast.makeText(this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    /**
     * A false requestStatus shows failedMessage. For a draft, the result is set to 4002 and the
     * screen is left. For a posted answer it logs the post, adds the question id to
     * SessionData.brandList, stores the new count, refreshes the expert menu and sets 4001.
     */
    @Override
    public void onCommunityPostAnswerRequestSuccess(boolean requestStatus, final String newAnswerId) {
        dismissProgressIndicator();

        if (requestStatus) {
            try {
                if (attachments != null && attachments.size() > 0) {
                    EventTracker.trackAnswerPost("attachment-yes", "");
                } else {
                    EventTracker.trackAnswerPost("attachment-no", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (savingDraft) {
                setResult(4002);
                Toast.makeText(hostActivity, "" + getResources().getString(StringIds.comm_qna_ans_save_draft), Toast.LENGTH_LONG).show();
                finishOrBack();
            } else {
                AnalyticsEvents2.logCommunityAnswerPost(hostActivity, questionText.trim(), "" + answerQuestionId, newAnswerId, answerCount + 1);
                SessionData.brandList.add(answerQuestionId);
                // With answerCount 4, the value stored under questionTotalAnswerCount_<id> becomes
                // 5.
                CommunitySharedPrefUtils2.putInt(hostActivity, "questionTotalAnswerCount_" + answerQuestionId, answerCount + 1);

                if (ServiceFactory.getLocalPreferences().getString3("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    updateCommunityMenuData(true);
                }

                setResult(4001);
                Toast.makeText(hostActivity, "" + getResources().getString(StringIds.comm_qna_ans_post_succ), Toast.LENGTH_LONG).show();

                // When a draft existed, the return skips the similar-question screen;
                // deleteDraft's callbacks finish the screen instead.
                if (answerDraft != null && answerDraft.trim().length() > 0) {
                    deleteDraft();
                    return;
                }
                finish();
                IntentUtils.startShowSimilarQuestion(this, true, questionText.trim(), fromNotification);
            }
        } else {
            Toast.makeText(hostActivity, failedMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only hides the progress indicator; the user stays on the screen with the text kept.
     */
    @Override
    public void onCommunityPostQuestionRequestFailure(int errorNumber, String errorMessage) {
        dismissProgressIndicator();
    }

    /**
     * Logs the question with the user's gender and an attachment flag, sets result 4000, finishes
     * and opens the similar-question screen with the trimmed text. A false requestStatus shows
     * failedMessage instead.
     */
    @Override
    public void onCommunityPostQuestionRequestSuccess(boolean requestStatus, String postedQuestionId) {
        dismissProgressIndicator();
        if (requestStatus) {
            try {
                if (attachments != null && attachments.size() > 0) {
                    EventTracker.trackQuestionPost(userProfile.getGender() + "|attachment-yes", "");
                } else {
                    EventTracker.trackQuestionPost(userProfile.getGender() + "|attachment-no", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsEvents2.sendQuestionPost(hostActivity, questionInput.getText().toString().trim(), postedQuestionId);
            AnalyticsEvents2.logQnaHomepageAction(hostActivity, "question posted", postedQuestionId);
            MoengageTracker.trackQuestionPosted(hostActivity, postedQuestionId, questionInput.getText().toString().trim());
            setResult(4000);
            finish();
            IntentUtils.startShowSimilarQuestion(this, false, questionText.trim(), fromNotification);
        } else {
            Toast.makeText(hostActivity, failedMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Order matters: extras before bindViews, bindViews before the toolbar listener and
     * setupAdUnits, and the similar-question setup only on the question screen, after its views
     * exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.new_community_ask_question);
        appContext = this;
        hostActivity = this;
        hideSwitchCommunity();

        readIntentExtras(getIntent());
        bindViews();

        // The toolbar back arrow takes the same draft-aware path as the back button.
        baseCommunityToolbar.setNavigationOnClickListener(v -> {
            AppUtils.hideKeyboard(hostActivity);
            handleBackOrDraft();
        });

        setupAdUnits();

        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            initSimilarQuestionHelper();
            setupSimilarQuestions();
            setupScrollListener();
        }

        hideNestedScroll();
    }

    /**
     * Detaches the keyboard watcher and the clipboard listener registered earlier.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            SoftKeyboardWatcher.detach(this);
            unregisterClipListener();
            similarVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner rotation at its next tick and clears input focus.
        isPaused = true;
        if (questionInput != null) {
            questionInput.clearFocus();
        }
    }

    /**
     * Resets paging to the first page and empties the adapter.
     */
    @Override
    public void onRefresh() {
        pageNumber = initialPage;
        canLoadMore = false;
        similarQuestionAdapter.clear();
    }

    /**
     * Forwards the results, so the callback given to requestPermissions runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Restarts banner rotation when banners have been loaded, and reloads user details when the
     * user is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (bannerList != null) {
            startBannerRotation();
        }
        if (userProfile.isLoggedIn()) {
            userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                    userDetails = userDetailsModel;
                    // Users who are trying to conceive and users with children take the same
                    // steps: the children's selection flags are cleared, then the question screen
                    // asks for the user action count, whose callback builds the child selector;
                    // the answer screen hides the selector.
                    if (userDetailsModel != null && userDetailsModel.getPersonalDetails().isTryingToConceive()) {
                        if (userDetailsModel.getChildDetailsList() != null && userDetailsModel.getChildDetailsList().size() > 0) {
                            childList = userDetailsModel.getChildDetailsList();
                            for (int i = 0; i < childList.size(); i++) {
                                childList.get(i).setSelected(false);
                            }
                        }
                        if (activityType == ActivityType.QUESTION_ACTIVITY) {
                            new UserActionCountRequestHelper(CommunityPostQueAnsActivity.this, false)
                                    .requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true, userDetails, false);
                        } else {
                            childrenTitleView.setVisibility(View.GONE);
                            childrenRecycler.setVisibility(View.GONE);
                        }
                    } else if (userDetailsModel != null && userDetailsModel.getChildDetailsList() != null && userDetailsModel.getChildDetailsList().size() > 0) {
                        childList = userDetailsModel.getChildDetailsList();
                        for (int i = 0; i < childList.size(); i++) {
                            childList.get(i).setSelected(false);
                        }
                        if (activityType == ActivityType.QUESTION_ACTIVITY) {
                            new UserActionCountRequestHelper(CommunityPostQueAnsActivity.this, false)
                                    .requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true, userDetails, false);
                        } else {
                            childrenTitleView.setVisibility(View.GONE);
                            childrenRecycler.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int failureCode, String failureMessage) {
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses rotation in the same way as onPause.
        isPaused = true;
    }

    /**
     * Copies each child's age text from the response by matching child ids as strings, ignoring
     * case, then builds the selector. A response without age data gives an empty list, so only
     * Myself is offered.
     */
    @Override
    public void onUserActionCount(UserActionCountModel userActionCountModel) {
        ArrayList<ChildDetailsModel2> children = new ArrayList<>();

        if (userActionCountModel != null && userActionCountModel.getChildAgeDescriptionList() != null && userActionCountModel.getChildAgeDescriptionList().size() > 0) {
            ArrayList<ChildAgeDescriptionModel> childAgeDescription = userActionCountModel.getChildAgeDescriptionList();
            for (int i = 0; i < childList.size(); i++) {
                String childId = "" + childList.get(i).getChildId();
                ChildDetailsModel2 currentModel = childList.get(i);
                for (int j = 0; j < childAgeDescription.size(); j++) {
                    if (childId.equalsIgnoreCase(childAgeDescription.get(j).getChildId())) {
                        currentModel.setChildAge(childAgeDescription.get(j).getChildAgeDescription());
                        // The first matching id supplies the age text.
                        break;
                    }
                }
                children.add(currentModel);
            }
        }
        setupChildSelector(children);
    }

    /**
     * Falls back to the children without age text.
     */
    @Override
    public void onError(int status, String errorMessage) {
        setupChildSelector(childList);
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean expert, int expertState) {
    }

    /**
     * Background worker that builds an AdLoader for one custom native format and starts the load.
     * Results reach the listener from the loader's callbacks, not through doWork's return value.
     */
    private static class AdLoadTask extends AsyncWorker {

        private AdLoadListener listener;
        private Context context;
        private AdManagerAdRequest adRequest;
        private String nativeAdId;
        private String adUnitId;

        public AdLoadTask(Context context, String nativeAdId, AdLoadListener listener, AdManagerAdRequest adRequest, String adUnitId) {
            this.listener = listener;
            this.context = context;
            this.adRequest = adRequest;
            this.nativeAdId = nativeAdId;
            this.adUnitId = adUnitId;
        }

        @Override
        protected String doWork() {
            // Built with the application context from ParentingAppController.
            new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                    .forCustomFormatAd(nativeAdId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd customFormatAd) {
                            listener.onAdLoaded(customFormatAd);
                        }
                    }, new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomFormatAd ad, String assetName) {
                            assetName.split("~");
                            listener.onAdCustomClick(assetName);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // A failed load reaches onAdFailed, which hides the banner container.
                            listener.onAdFailed();
                        }
                    })
                    .build()
                    .loadAd(adRequest);
            // Returns null; nothing is passed on to the UI step.
            return null;
        }

        protected void onWorkResult(String result) {
        }

        @Override
        protected void thenDoUiRelatedWork(Object result) {
            onWorkResult((String) result);
        }

        /**
         * Callbacks implemented in setupAdUnits.
         */
        interface AdLoadListener {
            void onAdLoaded(NativeCustomFormatAd ad);

            void onAdCustomClick(String id);

            void onAdFailed();
        }
    }
}
