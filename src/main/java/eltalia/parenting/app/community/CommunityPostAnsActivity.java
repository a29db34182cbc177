/*
 * A compose screen for posting a community question or an answer, where the activity-type extra
 * chosen in readIntentExtras decides which views, watchers and request helpers take part. onCreate
 * reads the extras, builds the views, starts loading a native ad banner and, in question mode
 * only, wires the paged similar-question search. The camera or file picker supplies at most one
 * photo and one PDF. Each is sized, appended to the attachments list, uploaded, and counted as
 * done once its size is 100 and it has a name. Posting goes through the question or answer request
 * helper, whose success callbacks set a result code and finish. Backing out of answer mode can
 * save the text as a draft.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;

import homebanner.HomeBannerModel;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.config4.ActivityType;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.SessionData;
import app.config4.ContentCategory;
import app.config4.ProfileType;
import app.config4.QueryScreen;
import app.config4.ServiceFactory;

import app.alarm.ParentingAppController;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.SoftKeyboardWatcher;
import eltalia.commonlibrary.app.utils.UriPathUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.app.view.MenuHidingEditText;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.TopicQuestionModel;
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
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.listener2.StatusListener;

import app.debug.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.config4.UserProfileManager;

import app.community5.CommunitySharedPrefUtils2;

import app.community.expert.CommunityDataRequestHelper;
import app.community.expert.UserActionCountRequestHelper;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.session3.CommunityHeaderManager;

import app.community.SimilarQuestionAdapter;

import app.resources.ColorRes;

import app.errorlog.FileUploadHelper;

public class CommunityPostAnsActivity extends BaseCommunityActivity implements AttachedFileAdapter.AttachedFileListener,
        CommunityPostAnswerRequestHelper.ICommunityPostAnswerRequestHelper, UserActionCountRequestHelper.UserActionCountListener,
        CommunityPostQuestionRequestHelper.ICommunityPostQuestionRequestHelper, SoftKeyboardWatcher.KeyboardVisibilityListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keys for the intent extras read in readIntentExtras. These are mutable statics, so callers
     * and this class must share one value for each key.
     */
    public static String ACTIVITY_TYPE_KEY = "qAnsActivityType";
    public static String FROM_LIST_TYPE_KEY = "fromListType";
    public static String QUESTION_ID_KEY = "questionId";
    public static String QUESTION_CREATOR_ID_KEY = "questionCreaterId";
    public static String QUESTION_TYPE_KEY = "questionType";
    public static String ASK_CHILD_ID_KEY = "ask_que_for_child_id";
    public static String HASH_TAG_KEY = "hash_tag";


    /**
     * The draft, answer count and attached-URL extras below are only read when the activity type
     * is ANSWER_ACTIVITY.
     */
    public static String ANSWER_DRAFT_KEY = "answerDraft";
    public static String ANSWER_COUNT_KEY = "currentAnswerCount";

    public static String ATTACHED_URL_LIST_KEY = "attachedUrlList";
    SnappingRecyclerView bannerRecycler;
    MyProfileActivity.ProfileFlowType profileAction;
    /**
     * initViews sets these three messages only in answer mode. handleBackPress replaces
     * failureMessage when a draft save starts, and question mode keeps the empty defaults.
     */
    String failureMessage = "", loginPromptMessage = "", emptyQuestionMessage = "";
    LinearLayout disclaimerContainer, linearDisclaimer;
    RecyclerViewIndicator bannerIndicator;
    private final String[] imageExtensions = {"jpg", "png", "webp", "jpeg"};
    /**
     * uploadAttachment sets this when an attachment has no resolvable file path.
     * writeStreamToCache then reads it to the end and closes it.
     */
    private InputStream inputStream;
    private NativeCustomFormatAd nativeAd;
    private AdManagerAdRequest.Builder adRequestBuilder;
    private PersonalizeDialog uploadDialog;
    private String adUnitId, nativeAdId;
    private String bannerJson;
    private RelativeLayout adContainer;
    private LinearLayout bannerContainer;
    private CustomRecyclerView attachedFilesRecycler;
    /**
     * Holds each picked or preloaded attachment. An entry whose selected flag is set was removed
     * while uploads were still running and is left out of the posted JSON. allAttachmentsUploaded
     * treats size 100 together with a non-null name as finished.
     */
    private ArrayList<CommunityAttachment> attachments;
    private ArrayList<ModelUrls> initialUrls;
    private AttachedFileAdapter attachmentAdapter;
    private LinearLayoutManager attachmentLayoutManager;
    private Context context;
    Activity activity;
    private LinearLayout bottomBarLayout;
    private MenuHidingEditText questionEditText;
    private IconFontFace attachmentIcon;
    private RobotoTextView attachmentsLabel;
    private CircularProgressBar loadingIndicator;
    private String questionText;
    /**
     * Tracks whether the soft keyboard is showing. SoftKeyboardWatcher sets it through
     * onKeyboardVisibilityChanged, focusEditText and setupSimilarQuestions set it to true, and
     * onBackPressed clears it.
     */
    private boolean editFocused = false;
    private int screenHeight = 0, actionBarHeight;
    private LinearLayout writeQuestionContainer;
    private boolean loadingMore;
    private CommunitySimilarQuestionSearchHelper similarSearchHelper;
    private CommunityPostAnswerRequestHelper answerHelper;
    private CommunityPostQuestionRequestHelper questionHelper;

    private ChildDetailsModel2 selectedChild = null;
    private UserDetailsModel2 userDetails = null;

    private ProfileType personType;
    private ContentCategory answerType;
    private ActivityType activityType;
    private PostQuestionChildAdapter childSelectorAdapter = null;
    private TextView childrenTitle, identityNotRevealed, wordCount;
    private ArrayList<ChildDetailsModel2> childList = null;
    private TopicQuestionModel selectedChildDetails = null;
    /**
     * Position of the chosen entry in the list that populateChildSelector builds; -1 means nothing
     * has been chosen yet. It is reapplied when that list is rebuilt.
     */
    private int selectedChildIndex = -1;
    private int pendingChildIndex = -1;

    /**
     * Both lists are cleared whenever the question text changes enough to start a new search.
     * similarQuestionsList is handed to SimilarQuestionAdapter, and the search callback appends
     * each page to it.
     */
    List similarQuestions = new ArrayList();
    private boolean similarLoading;
    ArrayList<CommunitySimilarQuestionData> similarQuestionsList = new ArrayList<>();

    /**
     * This manager is shared with EndlessScrollListener in setupSimilarScrollListener, so its
     * scroll positions are what trigger loading the next page.
     */
    LinearLayoutManager similarLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

    private final int similarPageSize = 10;
    List pendingItems = new ArrayList();
    private QueryScreen listSource;
    boolean searchEnabled = false;
    private int similarTotalCount = 0;
    private final int pageSize = 10;
    private final long fileSizeLimit = 3L;
    private final String sortField = "ansCnt";
    private final String sortOrder = "desc";
    private final String emptyValue = "";
    private final boolean defaultEnabled = true;
    private final int permissionRequestCode = 10001;
    private final int initialOffset = 0;
    private final PermissionsUtils permissionHelper = new PermissionsUtils();
    private String askChildId = "";
    private String hashTagText = "";
    private boolean fromNotification = false;

    /**
     * Debounce flag for the post button. onPostClicked clears it and a delayed runnable sets it
     * again after one second.
     */
    private boolean canPost = true;
    private boolean isExpert = false;
    /**
     * Set only when the user agrees to save a draft. onCommunityPostAnswerRequestSuccess then
     * takes the draft branch instead of the posted-answer branch.
     */
    private boolean savingDraft = false;

    private String questionId = "";
    private String questionCreatorId = "";
    private int answerCount = 0;
    private String draftAnswer = "";

    Uri capturedUri = null;

    /**
     * Banner auto-scroll state. startSuggestionAutoScroll creates a fresh Timer and Handler each
     * time it runs and cancels the old ones first.
     */
    public Timer suggestionTimer;
    public Handler scrollHandler;
    public ArrayList bannerItems;
    public Runnable scrollRunnable;
    public RecyclerView autoScrollRecycler;

    private SimilarQuestionAdapter similarQuestionsAdapter;

    private CommunityTopicAdapter topicAdapter;
    private RecyclerView similarQuestionsRecycler;
    private RecyclerView childrenRecycler = null;
    private RecyclerView topicsRecycler = null;

    private RelativeLayout suggestedQuestionsLayout;
    private View suggestionLine;
    private IconFontFace closeIcon;
    /**
     * Text of the question field captured at analytics points, such as closing suggestions,
     * tapping a suggestion or posting.
     */
    private String lastQuestionText = "";
    private String selectedSuggestion = "";
    private int suggestionPosition = 0;
    /**
     * The close icon sets this to false so later search results stay hidden, and onDestroy sets it
     * back to true.
     */
    private boolean suggestionsVisible = true;
    /**
     * Set when the question field becomes empty. The search callback then keeps the suggestion
     * views hidden even if a late response arrives.
     */
    private boolean suggestionsHidden = false;
    private boolean paused;
    private ClipboardManager clipboardManager = null;
    /**
     * Baseline for the expert paste guard. It holds the last text accepted as single-character
     * typing and is restored when a larger change happens.
     */
    private String lastTypedText = "";
    /**
     * Set just before the paste guard rewrites the field, so the onTextChanged call caused by that
     * rewrite skips the check once and clears the flag.
     */
    private boolean suppressTyping = false;
    private String disclaimerText = "";

    /**
     * Re-evaluates whether paste is allowed each time the system clipboard content changes. It is
     * only registered in answer mode.
     */
    ClipboardManager.OnPrimaryClipChangedListener clipboardListener =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    updateClipboardPasteState();
                }
            };
    private boolean permissionRationaleAllowed = true;
    private void updateClipboardPasteState() {

        // Paste and long-press stay enabled only when all of these hold:
        // SessionData.isSearchActive is true, the stored user type is neither "1" nor "2", and the
        // screen is in answer mode. For example, a user of type "2" answering a question always
        // gets paste disabled.
        if (!SessionData.isSearchActive || ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2") || ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1") || activityType != ActivityType.ANSWER_ACTIVITY) {
            questionEditText.setCopyPasteEnable(false);
            questionEditText.setLongClickable(false);
            return;
        }

        questionEditText.setCopyPasteEnable(true);
        questionEditText.setLongClickable(true);
        // Redraws the field so the long-press and paste state just enabled takes effect visually.
        questionEditText.invalidate();
    }

    /**
     * clipboardManager is only fetched in answer mode by readIntentExtras, so in question mode the
     * null check makes this a no-op.
     */
    private void registerClipboardListener() {
        try {
            if (clipboardManager != null) {
                clipboardManager.addPrimaryClipChangedListener(clipboardListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onDestroy so the clipboard service stops calling back into a destroyed activity.
     */
    private void unregisterClipboardListener() {
        try {
            if (clipboardManager != null) {
                clipboardManager.removePrimaryClipChangedListener(clipboardListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a single attachment to the list and starts uploading it.
     */
    private void addAttachment(CommunityAttachment attachment) {
        // The connectivity check comes first, so nothing is listed that cannot start uploading at
        // once.
        if (!AppUtils.isNetworkConnected(activity)) {
            DialogUtils.showNoConnectionDialog(activity);
            return;
        }
        // Both lists are created together on the first attachment.
        if (attachments == null) {
            attachments = new ArrayList<>();
            uploadedItems = new ArrayList();
        }
        attachments.add(attachment);
        attachmentAdapter.setAttachedFiles(attachments);
        refreshAttachments();
        // The new entry's position is passed to the upload listener. For example, the third
        // attachment gets index 2, which the listener can use to find its entry again.
        uploadAttachment(attachment, attachments.size() - 1);
    }

    private void refreshAttachments() {
    }

    /**
     * Starts a periodic auto-scroll (every 7 seconds) for the banner list.
     * <p>
     * The method:
     * - Checks how many banner items are available
     * - If more than 1 item exists, scrolls through the RecyclerView, wrapping to the start
     * - Uses a Handler + Timer to scroll smoothly
     * - Hides the banner indicator in both cases
     */
    private void startSuggestionAutoScroll() {

        // Determine total number of items available
        int size = bannerItems.size();
        final int lastIndex = size - 1;

        // Only auto-scroll if there are multiple items
        if (size > 1) {
            bannerIndicator.setVisibility(View.GONE);

            // Stop existing timer and handler if already running
            if (suggestionTimer != null && scrollHandler != null) {
                suggestionTimer.cancel();
                scrollHandler.removeCallbacks(scrollRunnable);
            }

            // Create new handler for scroll runnable
            scrollHandler = new Handler();

            // Runnable to scroll to the next item
            scrollRunnable = new Runnable() {
                // This value is recomputed from the layout on every run, so a manual swipe by the
                // user is picked up instead of following a fixed counter.
                int currentIndex = 0; // Tracks current scroll position

                @Override
                public void run() {
                    if (bannerRecycler == null || bannerRecycler.getAdapter() == null) {
                        return;
                    }

                    try {
                        // Get first visible or fully visible item index
                        int firstVisible = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager())
                                .findFirstCompletelyVisibleItemPosition();

                        int partialVisible = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager())
                                .findFirstVisibleItemPosition();

                        // findFirstCompletelyVisibleItemPosition returns -1 while no item is fully
                        // on screen, for example mid-swipe. The first partially visible item is
                        // used instead.
                        currentIndex = (firstVisible != -1) ? firstVisible : partialVisible;

                        // Scroll to start or next item smoothly
                        if (currentIndex == lastIndex) {
                            currentIndex = 0;
                            bannerRecycler.smoothScrollToPosition(0);
                        } else {
                            bannerRecycler.smoothScrollToPosition(currentIndex + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Timer to trigger scroll every 7 seconds
            suggestionTimer = new Timer();
            // TimerTask runs on the timer's own thread. The scroll is therefore posted to
            // scrollHandler, which is bound to the looper of the thread that called this method.
            suggestionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // paused is set in onPause and onStop. Once set, the timer cancels itself,
                        // and auto-scroll only restarts when this method is called again.
                        if (!paused) {
                            // Post scroll task to main handler
                            scrollHandler.post(scrollRunnable);
                        } else {
                            // Stop auto-scrolling if paused
                            Timer timer = suggestionTimer;
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }
                        }
                    } catch (Exception e) {
                        // If posting or cancelling throws, the scroll is still posted once so the
                        // tick is not lost.
                        scrollHandler.post(scrollRunnable);
                    }
                }
            }, 7000L, 7000L); // Initial delay: 7s, Repeat: every 7s
        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Content URIs are resolved through their MIME type; for example, application/pdf maps to
     * "pdf". Other schemes take the extension from the file path. The result is null when the type
     * is unknown, and openFilePicker checks for that.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            // Return file Extension
            return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
        } else {
            // Return file Extension
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(CommunityPostAnsActivity.this);
    }

    /**
     * SoftKeyboardWatcher, attached in initViews, calls this. focusEditText and the question
     * field's touch handler read the flag it sets.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean isShowing) {
        editFocused = isShowing;
    }


    /**
     * Returns the size in decimal megabytes (bytes / 1000 / 1000); for example 3,500,000 bytes
     * gives 3.5. For content URIs the stream's bytes are counted; for file
     * URIs it is the file length. A size that could not be read, or any other scheme, gives 0,
     * which passes every "<= limit" check in the callers.
     */
    private double getFileSizeMb(Uri returnUri) {
        double fileSize = 0;
        String scheme = returnUri.getScheme();
        System.out.println("Scheme type " + scheme);
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            try {
                // The whole stream is read in 4 KB chunks and the bytes are counted, because a
                // content URI does not expose a file length. try-with-resources closes the stream.
                try (InputStream sizeStream = getApplicationContext().getContentResolver().openInputStream(returnUri)) {
                    byte[] buffer = new byte[1024 * 4];
                    for (int read; (read = sizeStream.read(buffer)) != -1; ) {
                        fileSize += read;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            // File URIs are turned into a path by UriPathUtils, and the length is read from disk.
            String path = UriPathUtils.getPath(context, returnUri);
            try {
                fileSize = new File(path).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("File size in bytes" + fileSize);

        if (fileSize != 0) {
            double returnSize = ((fileSize / 1000) / 1000);
            return returnSize;
        } else {
            return 0;
        }
    }

    /**
     * Builds a JSON array of the attachments that are not flagged as removed and have a non-blank
     * name, each as {url, width, height}, with url taken from the name. It then posts a question
     * or an answer depending on the activity type. drafKey is 0 from submitPost and 1 from the
     * save-draft prompt.
     */
    public void submitAnswerWithAttachments(int drafKey, ContentCategory type) {

        JSONArray attachmentArray = new JSONArray();
        if (attachments != null) {
            for (int index = 0; index < attachments.size(); index++) {

                if (!attachments.get(index).isSelected()
                        && attachments.get(index).getName() != null
                        && attachments.get(index).getName().trim().length() > 0) {

                    JSONObject attachmentObject = new JSONObject();
                    try {
                        attachmentObject.put("url", attachments.get(index).getName());
                        attachmentObject.put("width", attachments.get(index).getWidth());
                        attachmentObject.put("height", attachments.get(index).getHeight());

                        attachmentArray.put(attachmentObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }


        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            // The text must differ from the prefilled hashtag, ignoring case and surrounding
            // spaces. With hashtag "#Sleep", the text "#sleep " is rejected with the
            // type-your-question toast.
            if (hashTagText != null && questionText != null && !hashTagText.trim().equalsIgnoreCase(questionText.trim())) {

                // A question needs a selected child or the "Myself" entry, which
                // populateChildSelector or onActivityResult sets.
                if (selectedChild != null) {

                    showProgressIndicator();

                    // Append special vaccination tag if the source requires it
                    if ((listSource == QueryScreen.VACCINATION_DETAIL || listSource == QueryScreen.VACCINATION_FAQ) && questionText != null && !questionText.endsWith(" #Vaccination"))
                        questionText = questionText + " #Vaccination";

                    // Make question posting request
                    questionHelper.makeRequestToPostQue(
                            userDetails.getPersonalDetails().getUserID(),
                            questionText.trim(),
                            type,
                            personType,
                            userDetails,
                            selectedChild,
                            "",
                            attachmentArray
                    );
                } else {
                    Toast.makeText(activity, "" + getResources().getString(StringIds.comm_qna_please_select_child), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, "" + getResources().getString(StringIds.comm_qna_type_your_ques), Toast.LENGTH_LONG).show();
            }
        } else if (activityType == ActivityType.ANSWER_ACTIVITY) {
            showProgressIndicator();
            // Answers are always sent as posted by the user themself, whatever was chosen for
            // questions.
            personType = ProfileType.MYSELF;

            // questionText was set from the field by submitPost or handleBackPress just before,
            // and it is trimmed here.
            answerHelper.makeRequestToPostAns(questionId, questionText.trim(), questionCreatorId, drafKey, type, personType, userDetails, "", attachmentArray);
        }
    }

    /**
     * Handles the click event for the post button.
     * Checks connectivity, then either submits the post or checks whether the question was already answered.
     */
    public void onPostClicked() {

        // Drops taps that arrive while canPost is false, which covers roughly one second after
        // each accepted tap.
        if (canPost) {
            canPost = false;

            AppUtils.hideKeyboard(activity);

            // Check if the device has an active internet connection
            if (AppUtils.isNetworkConnected(CommunityPostAnsActivity.this)) {

                // Track the user's action on the post button
                EventTracker.trackQuestionPostClick(
                        userProfile.isLoggedIn(),
                        ""
                );

                // Users with the stored type "1", and experts, go through the server check and the
                // answer rate limit. Everyone else goes straight to submitPost.
                if (ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1") || isExpert) {

                    // Check if user is eligible to post an answer
                    checkAnswerEligibility();

                } else {

                    // Submit the post directly if no special restriction applies
                    submitPost();
                }

            } else {
                // Show a toast if no internet connection is available
                Toast.makeText(this, getResources().getString(StringIds.comm_please_checkinternet), Toast.LENGTH_LONG).show();
            }


            // The button is re-enabled after 1000 ms on every path, including offline, whether or
            // not a request is still running.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canPost = true;
                }
            }, 1000); // 1 second delay
        }
    }

    private void submitPost() {
        // The field text is copied into questionText because the post request and the success
        // callbacks read it from there.
        String text = questionEditText.getText().toString();
        questionText = text;
        if (text != null && text.trim().length() > 0) {
            if (userDetails != null) {
                UserProfileManager profile = this.userProfile;
                // Posting requires a logged-in user with a non-blank first name who has at least
                // one child or is marked as trying to conceive. If userDetails is still null, the
                // flow falls through to the profile redirect.
                if (profile != null && profile.isLoggedIn()
                        && userDetails.getPersonalDetails().getFirstName().trim().length() > 0
                        && (userDetails.getChildDetailsList().size() > 0 || userDetails.getPersonalDetails().isTryingToConceive())) {
                    // The post waits until each attachment is marked uploaded; otherwise the user
                    // is asked to wait and nothing is sent.
                    if (allAttachmentsUploaded()) {
                        submitAnswerWithAttachments(0, answerType);
                        return;
                    }
                    Toast.makeText(this, getResources().getString(StringIds.comm_please_wait_unitl_file_upload), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Not ready to post yet; ask the user to log in or complete the profile
            IntentUtils.startMyProfileWithRedirectForResult(activity, profileAction, loginPromptMessage, questionEditText.getText().toString(), false, "");
        } else {
            Toast.makeText(this, emptyQuestionMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void checkAnswerEligibility() {
        // Returns without a message when offline. onPostClicked has already shown the offline
        // toast for that case.
        if (!AppUtils.isNetworkConnected(context))
            return;

        // The server reports whether an expert has already answered this question. If so, posting
        // stops with a toast; otherwise the rate limit below decides between a captcha and a
        // direct post.
        CommunityIsExpertAnsweredRequestHelper request = new CommunityIsExpertAnsweredRequestHelper(new CommunityIsExpertAnsweredRequestHelper.IIsExpertAnswerRequestHelper() {
            @Override
            public void onCommunityIsExpertAnsweredError(int errorCode, String error_message) {
                Toast.makeText(CommunityPostAnsActivity.this, error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCommunityIsExpertAnsweredSuccess(boolean result_bool) {
                if (result_bool) {
                    Toast.makeText(CommunityPostAnsActivity.this, getResources().getString(StringIds.comm_question_already_ans), Toast.LENGTH_SHORT).show();
                } else {
                    // answerPostTime marks the start of the current counting window and
                    // answerPostCount the number of answers posted in it, both kept in the
                    // preference store.
                    long captchaAns = ServiceFactory.getPreferenceStore().getLong("CommunityPostQueAnsActivity", "answerPostTime", 0L);
                    long result = Calendar.getInstance().getTimeInMillis() - captchaAns;
                    int cptcnt = ServiceFactory.getPreferenceStore().getInt("CommunityPostQueAnsActivity", "answerPostCount", 0);

                    // A captcha is shown when a limit is configured, the window is still open and
                    // the count has reached the limit. With a limit of 5 and 10 minutes, a sixth
                    // answer four minutes after the window opened triggers it.
                    if (AppConfig.getInstance().getAnswerLimit() != 0 && result < (AppConfig.getInstance().getAnswerLimitMinutes() * 60000L) && cptcnt >= AppConfig.getInstance().getAnswerLimit()) {

                        AnalyticsEvents2.trackAnswerEvent(context, "captcha visible", "", questionId, "", "", "");

                        DialogUtils.showCaptchaDialog(CommunityPostAnsActivity.this, new DialogUtils.CaptchaListener() {
                            @Override
                            public void onVerified() {
                                // Passing the captcha starts a new window whose count of 1 is this
                                // answer.
                                ServiceFactory.getPreferenceStore().putInt("CommunityPostQueAnsActivity", "answerPostCount", 1);
                                ServiceFactory.getPreferenceStore().putLong("CommunityPostQueAnsActivity", "answerPostTime", Calendar.getInstance().getTimeInMillis());
                                submitPost();
                            }
                        });

                    } else {
                        // update time
                        if (result > (AppConfig.getInstance().getAnswerLimitMinutes() * 60000L)) {
                            ServiceFactory.getPreferenceStore().putLong("CommunityPostQueAnsActivity", "answerPostTime", Calendar.getInstance().getTimeInMillis());
                            cptcnt = 0;
                        }
                        cptcnt += 1;
                        ServiceFactory.getPreferenceStore().putInt("CommunityPostQueAnsActivity", "answerPostCount", cptcnt);


                        submitPost();
                    }
                }
            }

        });
        request.makeRequest(questionId);
    }

    /**
     * Both callbacks dismiss the progress indicator and leave the screen the same way, so a failed
     * draft delete never keeps the user here.
     */
    private void deleteDraft() {
        showProgressIndicator();
        new CommunityDeleteDraftRequestHelper(new CommunityDeleteDraftRequestHelper.ICommunityDeleteDraftRequestHelper() {
            @Override
            public void onCommunityDeleteDraftFailure(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                handleBack();
            }

            @Override
            public void onCommunityDeleteDraftSuccess(boolean isSuccess) {
                dismissProgressIndicator();
                handleBack();
            }
        }).makeRequest(questionId, CommunityHeaderManager.getInstance().getStoredCommunityUserId());
    }

    /**
     * Shows a bottom-anchored dialog. The take-photo, choose-from-library and cancel rows route
     * their clicks to onClick by view id.
     */
    public void showUploadDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View uploadingDialogLayout = inflater.inflate(LayoutIds.dialog_upload_file, null);
        uploadDialog = new PersonalizeDialog(activity);
        uploadDialog.setDialogContent(uploadingDialogLayout);
        uploadDialog.setPersonalizeVisible(Boolean.FALSE);
        uploadDialog.setDismissOnTouch(false);
        TextView takePhoto = uploadingDialogLayout.findViewById(ViewIds.tvTakePhoto);
        TextView chooseLibrary = uploadingDialogLayout.findViewById(ViewIds.tvChoseFromLibrary);
        TextView close = uploadingDialogLayout.findViewById(ViewIds.tvClose);
        TextView info = uploadingDialogLayout.findViewById(ViewIds.tvInfo);
        takePhoto.setText(getString(StringIds.takePhoto));
        chooseLibrary.setText(getString(StringIds.chooseFromLibrary));
        close.setText(getString(StringIds.cancel));
        takePhoto.setOnClickListener(this);
        chooseLibrary.setOnClickListener(this);
        close.setOnClickListener(this);
        uploadDialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        uploadDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        uploadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        uploadDialog.show();
    }

    /**
     * Does nothing for a null context or container, or blank HTML. The layout is inflated without
     * attaching and added only after the WebView has been loaded with the HTML.
     */
    public void addDisclaimerView(String disclaimerHtml, Context mContext, LinearLayout disclaimerContainer) {

        if (mContext == null || disclaimerContainer == null || disclaimerHtml == null || disclaimerHtml.trim().isEmpty()) {
            return;
        }
        try {

            LayoutInflater inflater = (LayoutInflater.from(mContext));
            if (inflater == null) return;
            View groupLayout = inflater.inflate(LayoutIds.bottom_sheet_disclaimer_lay, disclaimerContainer, false);
            if (groupLayout == null) return;

            WebView webView = groupLayout.findViewById(ViewIds.webview_disclaimer);

            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

            webView.loadDataWithBaseURL(null, disclaimerHtml, "text/html", "UTF-8", null);

            disclaimerContainer.addView(groupLayout);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }


    }


    /**
     * Expected children are left out and a "Myself" entry is always added last, so the list never
     * comes out empty.
     */
    private void populateChildSelector(ArrayList<ChildDetailsModel2> models) {
        ArrayList<ChildDetailsModel2> children = new ArrayList<>();

        if (models != null) {
            if (models.size() > 0) {
                for (int i = 0; i < models.size(); i++) {
                    ChildDetailsModel2 model1 = models.get(i);

                    if (!model1.isExpected()) {
                        children.add(model1);
                    }

                }
            }
        }

        ChildDetailsModel2 myModel = new ChildDetailsModel2();
        myModel.setChildName("Myself");

        children.add(myModel);

        // An automatic choice is made only when the list has one or two entries. With no children,
        // "Myself" is chosen as MYSELF. With one child plus "Myself", the child is chosen as
        // CHILD. With two or more children nothing is preselected.
        if (selectedChild == null) {

            if (children.size() == 1) {
                children.get(0).setSelected(true);
                selectedChildIndex = 0;
                selectedChild = children.get(0);


                if (selectedChild.getChildName().equalsIgnoreCase("Myself"))
                 personType=ProfileType.MYSELF;
                else{
                    personType=ProfileType.CHILD;
                }
            }
            if (children.size() == 2) {
                children.get(0).setSelected(true);
                selectedChildIndex = 0;
                selectedChild = children.get(0);


                if (selectedChild.getChildName().equalsIgnoreCase("Myself"))
                 personType=ProfileType.MYSELF;
                else{
                    personType=ProfileType.CHILD;
                }
            }
        } else {
            // When a choice already exists, the earlier position is marked again in the rebuilt
            // list. The index refers to a position, not to a child id.
            if (selectedChildIndex >= 0)
                children.get(selectedChildIndex).setSelected(true);
        }

        childSelectorAdapter.setChildren(children, new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The tapped view's tag is read as its list position. That entry becomes the
                // selection and every other entry is unselected, so at most one stays marked.
                int index = (int) view.getTag();

                for (int i = 0; i < children.size(); i++) {
                    if (i == index) {

                        selectedChild = children.get(index);
                        selectedChildIndex=index;
                        if(selectedChild.isExpected())
                            personType=ProfileType.EXPECTING;
                        else if(selectedChild.getChildName().equalsIgnoreCase("Myself"))
                            personType=ProfileType.MYSELF;
                        else personType=ProfileType.CHILD;

                        children.get(i).setSelected(true);

                    } else {
                        children.get(i).setSelected(false);
                    }
                }

                childSelectorAdapter.notifyDataSetChanged();
            }
        });
        childrenTitle.setVisibility(View.VISIBLE);
        childrenRecycler.setVisibility(View.VISIBLE);

        refreshChildViews();
    }

    @Override
    public void onError(int errorCode, String error_message) {
        // Falls back to the stored child list without ages
        populateChildSelector(childList);
    }

    /**
     * Refreshes the adapters after a 200 ms delay. The try/catch absorbs failures such as adapters
     * that were never created, which is the case outside question mode.
     */
    public void refreshChildViews() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    childSelectorAdapter.notifyDataSetChanged();
                    topicAdapter.notifyDataSetChanged();
                    childrenRecycler.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }


    /**
     * A static nested class, so it holds no implicit reference to the activity. doWork starts the
     * ad load and returns null. The outcome reaches the caller only through AdLoadCallback.
     */
    private static class NativeAdLoadTask extends AsyncWorker {
        private String customFormatId, adUnitId;

        private Context context;
        private AdLoadCallback callback;
        private AdManagerAdRequest adRequest;

        public NativeAdLoadTask(Context context, String customFormatId, AdLoadCallback callback, AdManagerAdRequest adRequest, String adUnitId) {
            this.callback = callback;
            this.context = context;
            this.adRequest = adRequest;
            this.customFormatId = customFormatId;
            this.adUnitId = adUnitId;
        }

        @Override
        protected String doWork() {

            // The loader is built with the application controller's context, not the context field
            // stored by the constructor.
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                    .forCustomFormatAd(customFormatId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                            callback.onAdLoaded(nativeCustomFormatAd);
                        }
                    }, new NativeCustomFormatAd.OnCustomClickListener() {

                        @Override
                        public void onCustomClick(NativeCustomFormatAd nativeCustomFormatAd, String s) {
                            s.split("~");
                            callback.onAdClicked(s);

                        }
                    }).withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            callback.onAdFailed();

                        }
                    }).build();

            // loadAd returns at once. The loaded, clicked and failed outcomes arrive later through
            // the listeners registered on the builder above.
            adLoader.loadAd(adRequest);

            return null;
        }

        protected void onResult(String str){
        }

        @Override
        protected void thenDoUiRelatedWork(Object result) {
            this.onResult((String) result);
        }


        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

            void onAdClicked(String clickValue);

            void onAdFailed();

        }


    }


    /**
     * Sets up advertisements for the current activity.
     * <p>
     * This method sets the ad unit ID and the native ad ID. It then builds
     * a DFP ad request with appropriate custom targeting parameters.
     * <p>
     * If a banner JSON is already available, the ad is rendered
     * immediately. Otherwise, a background task is triggered to
     * load a new native ad.
     */
    private void setupAds() {

        // Assign ad unit ID based on activity type
        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            // Both activity types currently use the same ad unit string.
            adUnitId = getString(StringIds.que_detail_page_ad_unit);
        } else {
            adUnitId = getString(StringIds.que_detail_page_ad_unit);
        }

        // Native ad unit ID
        nativeAdId = getString(StringIds.native_rotating_id);

        // Create DFP ad request builder with custom targeting
        adRequestBuilder = new AdManagerAdRequest.Builder();
        // The custom targeting values are fixed strings sent with every request from this screen.
        adRequestBuilder.addCustomTargeting("Pagetype", "communityaskparentingquestion");
        adRequestBuilder.addCustomTargeting("app_version", "196");

        // Build final ad request
        AdManagerAdRequest adRequest = adRequestBuilder.build();

        adContainer.setVisibility(View.VISIBLE);

        // If banner JSON exists, render it immediately
        if (bannerJson != null && bannerJson.trim().length() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            renderNativeAd(adContainer, nativeAd.getText("json").toString(), nativeAd);
            adLoaded = true;
        }

        // Otherwise, load a new native ad in the background
        else {
            // The ad is requested through BackgroundExecutor. On success the banner container is
            // shown and rendered from the ad's "json" text asset; on failure it is hidden.
            BackgroundExecutor.getInstance().execute(
                    new NativeAdLoadTask(context, nativeAdId, new NativeAdLoadTask.AdLoadCallback() {

                                @Override
                                public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                                    bannerContainer.setVisibility(View.VISIBLE);
                                    renderNativeAd(adContainer, nativeCustomFormatAd.getText("json").toString(), nativeCustomFormatAd);
                                    adLoaded = true;
                                }

                                @Override
                                public void onAdClicked(String s) {
                                }

                                @Override
                                public void onAdFailed() {
                                    // Hide banner container if ad fails to load
                                    bannerContainer.setVisibility(View.GONE);
                                }
                            }, adRequest,
                            adUnitId
                    )
            );
        }
    }


    // Method to render ad view

    private void renderNativeAd(ViewGroup bannerContainer, String json, NativeCustomFormatAd nativeCustomFormatAd) {
        // The layout is inflated straight into the container, because the container is passed as
        // the root. The recycler and indicator are looked up in the inflated layout.
        if (nativeCustomFormatAd != null) {
            View groupLayout = null;

            LayoutInflater inflater = (LayoutInflater) bannerContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            groupLayout = inflater.inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, bannerContainer);

            try {

                bannerRecycler = groupLayout.findViewById(ViewIds.rvDfpCommunity);
                bannerIndicator = groupLayout.findViewById(ViewIds.rvIndicator);
                bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));
                // The indicator is bound only when the layout leaves it visible.
                if (bannerIndicator.getVisibility() == View.VISIBLE) {
                    bannerIndicator.setRecyclerView(bannerRecycler);
                }
                // The previous spacing decoration is removed before a new one is added, so
                // rendering again does not stack the spacing.
                if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
                }

                bannerRecycler.addItemDecoration(new ItemSpacingDecoration(10, 0, Color.WHITE, context));
                if (json != null && json.trim().length() > 0) {

                    JSONObject jsonObject = new JSONObject(json);
                    // The banner list is shown only when the JSON has a "DeviceBannerList" key;
                    // otherwise the recycler and indicator are hidden.
                    if (jsonObject.has("DeviceBannerList")) {

                        // Asks the parent not to intercept touches, so horizontal swipes on the
                        // banner are not taken by the scrolling screen.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);

                        new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onSuccess(ArrayList deviceBannerList) {
                                try {


                                    // Banners are laid out only when the ad supplies a non-blank
                                    // banner_width. Parse errors from the size strings are caught
                                    // below.
                                    if (nativeCustomFormatAd != null && nativeCustomFormatAd.getText("banner_width").toString().trim().length() > 0) {



                                        setupBannerList(deviceBannerList, bannerRecycler, bannerIndicator, nativeCustomFormatAd.getText("banner_width").toString(), nativeCustomFormatAd.getText("banner_height").toString());

                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int errorCode) {

                            }
                        });
                    } else {
                        bannerRecycler.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    }
                    // The impression is recorded whenever the JSON is non-blank, whether or not it
                    // contained a banner list.
                    nativeCustomFormatAd.recordImpression();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Set to true by either render path in setupAds once a native ad has been drawn.
     */
    public boolean adLoaded;

    /**
     * Scrolls the auto-scroll list back to the start, binds the banner list
     * and starts the periodic banner auto-scroll.
     */
    private void setupBanner(Bitmap bottomAppBanner, RecyclerView bannerView, ArrayList appLevelBanner, RecyclerViewIndicator bannerIndicator, String width, String height) {
        // Resets the auto-scroll list to its first item when one is set, binds the banners, then
        // starts the seven-second rotation.
        RecyclerView recycler = autoScrollRecycler;
        if (recycler != null) {
            recycler.smoothScrollToPosition(0);
        }

        setupBannerAd(appLevelBanner, bannerView, width, height);

        startSuggestionAutoScroll();
    }

    /**
     * Sizes the banner view from the banner dimensions and shows the banner list.
     */
    private void setupBannerList(ArrayList boardBanner, RecyclerView bannerView, RecyclerViewIndicator bannerIndicator, String width, String height) {
        // The raw banner models are kept in bannerItems. The click handler maps positions back to
        // them, and the auto-scroll uses their count.
        this.bannerItems = boardBanner;
        ArrayList bannerLinks = new ArrayList();

        for (int i = 0; i < boardBanner.size(); i++) {
            bannerLinks.add(((HomeBannerModel) boardBanner.get(i)).getBannerImage());
        }

        float locHeight;
        int screenWidth = CommonUtils.getScreenWidth(context);
        if (width.trim().length() > 0 && height.trim().length() > 0) {
            // The height keeps the banner's aspect ratio at full screen width. Width "320", height
            // "100" and a 1080 px screen give 1080 / 320 × 100 = 337.5, stored as 337 px.
            locHeight = (screenWidth / Float.parseFloat(width)) * Float.parseFloat(height);
        } else {
            // Without both dimensions, a fixed 220 px height is used.
            locHeight = 1 * Float.parseFloat("220");
        }
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = (int) (locHeight);


        bannerView.setLayoutParams(layoutParams);

        // Binding is skipped once the activity is finishing, since the parser callback can arrive
        // after the user has left.
        if (context != null && context instanceof CommunityPostAnsActivity && !((CommunityPostAnsActivity) context).isFinishing()) {
            setupBanner(null, bannerView, bannerLinks, bannerIndicator, width, height);
        }

    }

    /**
     * Binds the banner list using CommunityDfpBannerHelper and handles banner clicks.
     */
    private void setupBannerAd(ArrayList bannerLinks, final RecyclerView bannerView, String width, String height) {
        // onRetry restarts the auto-scroll. onProgress receives the tapped banner's position and
        // handles the click.
        new CommunityDfpBannerHelper(context, bannerView, bannerLinks, width, height, new StatusListener() {
            @Override
            public void onStart() {}
            @Override
            public void onStop() {}
            @Override
            public void onRetry() {
                startSuggestionAutoScroll();
            }
            @Override
            public void onProgress(int position) {
                PageTypeModel2 pageTypeModel = ((HomeBannerModel) bannerItems.get(position)).getPageTypeModel();

                CommunityNotificationModel communityNotificationModel = ((HomeBannerModel) bannerItems.get(position)).getCommunityNotificationModel();

                String bannername = "";
                // A fixed host prefix is stripped from the image URL, so analytics get the bare
                // banner file name; other URLs are used whole.
                if (((HomeBannerModel) bannerItems.get(position)).getBannerImage().contains("http://cdn.example/banners/")) {
                    bannername = ((HomeBannerModel) bannerItems.get(position)).getBannerImage().replace("http://cdn.example/banners/", "");
                } else {
                    bannername = ((HomeBannerModel) bannerItems.get(position)).getBannerImage();
                }

                // Banners with a page-type model open that page. Others resolve their notification
                // model's redirect. Both paths send the same three analytics events first.
                if (pageTypeModel != null) {
                    AnalyticsUtils.trackPromotionClick(bannername,"",context.getResources().getString(StringIds.listing_page_community),String.valueOf(position));

                    // The stored child birth date becomes an age-range label, and an empty stored
                    // value stays empty.
                    String dob = ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "selectedchilddob", "");
                    if (dob.isEmpty()) dob = "";
                    else dob = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));


                    AnalyticsUtils.trackDfpBannerClick(bannername,context.getResources().getString(StringIds.listing_page_community), dob, "Post Que Ans");

                    AnalyticsEvents2.trackBannerClick(context, bannername, "Post Que Ans", context.getResources().getString(StringIds.listing_page_community), dob);

                    // The label uses a 1-based position, so the first banner (position 0) is
                    // reported as "Position: 1".
                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null, "Community Banner|Position: " + (position + 1) + "|" + bannername);
                } else {

                    AnalyticsUtils.trackPromotionClick(bannername,"",context.getResources().getString(StringIds.listing_page_community),String.valueOf(position));

                    String dob = ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "selectedchilddob", "");
                    if (dob.isEmpty()) dob = "";
                    else dob = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));


                    AnalyticsUtils.trackDfpBannerClick(bannername, context.getResources().getString(StringIds.listing_page_community), dob, "Post Que Ans");

                    AnalyticsEvents2.trackBannerClick(context, bannername, "Post Que Ans", context.getResources().getString(StringIds.listing_page_community), dob);

                    ActivityRedirectionUtils.resolveRedirectUrl(context, communityNotificationModel, "Community Banner|Position: " + (position + 1) + "|" + bannername);

                }


            }
        });
    }

    /**
     * Shows the keyboard and focuses the question input, once until focus is reset.
     */
    private void focusEditText() {
        // The editFocused guard keeps repeated taps from toggling the keyboard. Once the keyboard
        // watcher reports it hidden, the next tap shows it again.
        if (!editFocused) {
            editFocused = true;

            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            questionEditText.requestFocus();
        }
    }

    public void initViews() {

        loadingIndicator = findViewById(ViewIds.indicatorBottom);
        questionEditText = findViewById(ViewIds.etWriteQuestion);
        attachmentsLabel = findViewById(ViewIds.tvAttachments);
        attachmentIcon = findViewById(ViewIds.icAttachment);
        attachedFilesRecycler = findViewById(ViewIds.rvAttachedFile);
        bottomBarLayout = findViewById(ViewIds.rlBottomView);
        adContainer = findViewById(ViewIds.adView);
        bannerContainer = findViewById(ViewIds.llBanner);
        attachmentLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        attachedFilesRecycler.setLayoutManager(attachmentLayoutManager);
        suggestedQuestionsLayout = findViewById(ViewIds.suggested_ques_layout);
        suggestionLine = findViewById(ViewIds.suggestion_ques_viewLine);
        closeIcon = findViewById(ViewIds.iv_cross_icon);
        writeQuestionContainer = findViewById(ViewIds.rletWriteQuestion);
        attachmentAdapter = new AttachedFileAdapter(CommunityPostAnsActivity.this);
        attachedFilesRecycler.setAdapter(attachmentAdapter);

        attachmentIcon.setOnClickListener(this);
        attachmentsLabel.setOnClickListener(this);
        writeQuestionContainer.setOnClickListener(this);
        disclaimerContainer = findViewById(ViewIds.questionDisclaimerContainer);
        linearDisclaimer = findViewById(ViewIds.linear_disclaimer);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        writeQuestionContainer = findViewById(ViewIds.rletWriteQuestion);

        // In answer mode, attachments already on the question are rebuilt from the intent's URL
        // list. An entry of type "jpg" becomes a photo and any other type a PDF. Each gets size
        // 100 so it counts as already uploaded.
        if (activityType == ActivityType.ANSWER_ACTIVITY) {

            if (initialUrls != null && initialUrls.size() > 0) {

                attachments = new ArrayList<>();
                for (int pdfCounter = 0; pdfCounter < initialUrls.size(); pdfCounter++) {
                    CommunityAttachment pdf = new CommunityAttachment();
                    if (initialUrls.get(pdfCounter).getType().equalsIgnoreCase("jpg")) {
                        // The photo title uses the count before it is updated. Below, photoCount
                        // becomes the index plus one, so a "jpg" at index 2 leaves photoCount at
                        // 3.
                        pdf.setTitle("Picture_" + photoCount + ".jpg");
                        pdf.setFile(null);
                        pdf.setCaption(".jpg");
                        pdf.setSize(100);
                        pdf.setName(initialUrls.get(pdfCounter).getUrl());
                        pdf.setHeight(initialUrls.get(pdfCounter).getImageHeight());
                        pdf.setWidth(initialUrls.get(pdfCounter).getImageWidth());
                        attachments.add(pdf);
                        photoCount = pdfCounter + 1;
                    } else {
                        pdf.setTitle(questionId + ".pdf");
                        pdf.setFile(null);
                        pdf.setCaption(".pdf");
                        pdf.setSize(100);
                        pdf.setName(initialUrls.get(pdfCounter).getUrl());
                        pdf.setHeight(initialUrls.get(pdfCounter).getImageHeight());
                        pdf.setWidth(initialUrls.get(pdfCounter).getImageWidth());
                        attachments.add(pdf);
                        pdfCount += 1;
                    }

                }

                attachmentAdapter.setAttachedFiles(attachments);
                refreshAttachments();

            }
        }


        RelativeLayout relayPost = findViewById(ViewIds.relayPost);


        // The hashtag is prefilled with a trailing space and the cursor at the end. This happens
        // before the question text watcher is attached, so it starts no search.
        if (hashTagText != null && hashTagText.trim().length() > 0) {
            questionEditText.setText(hashTagText + " ");

            questionEditText.setSelection(questionEditText.getText().toString().length());
        }


        // While the field has focus but the keyboard is not flagged as showing, the parent is told
        // not to intercept touches, so the field scrolls its own text. A scroll action is consumed
        // here.
        questionEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Allow scrolling if the edit text is focused
                if (!editFocused && questionEditText.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        });

        // Closing hides the suggestions and sets suggestionsVisible to false. Later search
        // responses are then kept hidden until onDestroy resets the flag.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastQuestionText = questionEditText.getText().toString();
                EventTracker.trackSimpleEvent("qna-recommendation-actions", "keyword-" + lastQuestionText + " | " + selectedSuggestion + " | qid-  | action-type-cancel");
                AnalyticsEvents2.trackSuggestionEvent(context, "close suggestions", "NA", "NA");

                suggestionsVisible = false;
                suggestedQuestionsLayout.setVisibility(View.GONE);
                suggestionLine.setVisibility(View.GONE);
                similarQuestionsRecycler.setVisibility(View.GONE);
                writeQuestionContainer.invalidate();
            }
        });
        // From here on, the keyboard watcher keeps editFocused in step with the real keyboard
        // through onKeyboardVisibilityChanged.
        SoftKeyboardWatcher.attach(this, this);
        // This will disable the long-press menu
        questionEditText.setLongClickable(false);

        // Gaining focus rechecks whether paste is allowed, since the session flag may have changed
        // since the last check.
        questionEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) updateClipboardPasteState();
        });

        childrenTitle = findViewById(ViewIds.tvChildrenTitleMsg);
        childrenRecycler = findViewById(ViewIds.rvChildren);


        topicsRecycler = findViewById(ViewIds.rvTopicList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        childrenRecycler.setLayoutManager(layoutManager);
        topicsRecycler.setLayoutManager(layoutManager2);

        // The child and topic selectors exist only in question mode. In answer mode they are
        // hidden, and childSelectorAdapter stays null.
        if (activityType == ActivityType.QUESTION_ACTIVITY) {

            childSelectorAdapter = new PostQuestionChildAdapter(activity);

            childrenRecycler.setAdapter(childSelectorAdapter);

            topicAdapter = new CommunityTopicAdapter(activity);

            topicsRecycler.setAdapter(topicAdapter);
            refreshChildViews();
        } else {
            childrenTitle.setVisibility(View.GONE);
            childrenRecycler.setVisibility(View.GONE);
            topicsRecycler.setVisibility(View.GONE);
        }

        identityNotRevealed = findViewById(ViewIds.tvIdentityNotRevealed);
        wordCount = findViewById(ViewIds.tvWordCount);

        // This watcher is attached on the question screen.
        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            questionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    updateClipboardPasteState();
                }

                @Override
                public void onTextChanged(final CharSequence query, int start, int before, int count) {


                    try {
                        String text = query.toString().trim();
                        String[] words = text.split("\\s+");

                        similarQuestionsAdapter.setSearchQuery(query.toString());

                        // A search starts only when the trimmed text is longer than three
                        // characters and has at least two words. "baby crying" searches; "sleep"
                        // does not. Each search resets paging to page 1 and clears the old
                        // results.
                        if (text.length() > 3 && words.length >= 2) {
                            suggestionsHidden = false;
                            similarQuestions.clear();
                            similarQuestionsList.clear();
                            similarQuestionsAdapter.notifyDataSetChanged();
                            currentPage = 1;
                            loadingMore = false;
                            similarQuestionsRecycler.setVisibility(View.GONE);
                            requestSimilarQuestions();

                        } else {


                            // Clearing the field hides all suggestion views and clears the
                            // adapter. Text too short to search leaves earlier results as they
                            // are.
                            if (query.length() == 0) {
                                suggestionsHidden = true;

                                similarQuestions.clear();
                                similarQuestionsList.clear();
                                similarQuestionsAdapter.notifyDataSetChanged();
                                suggestedQuestionsLayout.setVisibility(View.GONE);
                                suggestionLine.setVisibility(View.GONE);
                                similarQuestionsRecycler.setVisibility(View.GONE);
                                similarQuestionsAdapter.clearItems();
                                writeQuestionContainer.invalidate();
                            }
                        }

                    } catch (Exception e) {

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    showKeyboard();
                    try {
                        if (s.toString().trim().length() == 0) {

                            suggestionsHidden = true;
                            similarQuestions.clear();
                            similarQuestionsList.clear();
                            similarQuestionsAdapter.notifyDataSetChanged();
                            similarQuestionsRecycler.setVisibility(View.GONE);
                            suggestedQuestionsLayout.setVisibility(View.GONE);
                            suggestionLine.setVisibility(View.GONE);

                            similarQuestionsAdapter.clearItems();
                            writeQuestionContainer.invalidate();

                        }


                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Expert answers get a word counter and a paste guard instead of the search watcher.
            if (activityType == ActivityType.ANSWER_ACTIVITY && isExpert) {
                questionEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        updateClipboardPasteState();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        AppLogger.getInstance().logTrace("CommunityPostQueAnsActivity", "text change");

                        updateWordCount(s.toString());

                        if (!suppressTyping) {

                            // This is the net length change. Typing a letter gives 1, backspace
                            // gives -1, and pasting "hello" gives 5, which is reverted to
                            // lastTypedText. Replacing a three-letter selection with one letter
                            // gives -2 and is reverted too.
                            int changedLength = count - before;

                            // A change of more than one character is treated as a paste and reverted
                            if (Math.abs(changedLength) != 1 && Math.abs(changedLength) != 0) {

                                AppLogger.getInstance().logTrace("CommunityPostQueAnsActivity", "TYPING peast " + lastTypedText);

                                // The flag is set first, so the onTextChanged call triggered by
                                // setText skips the check and clears the flag.
                                suppressTyping = true;
                                questionEditText.setText(lastTypedText);
                                questionEditText.setSelection(lastTypedText.length());
                            } else {

                                AppLogger.getInstance().logTrace("CommunityPostQueAnsActivity", "TYPING REAL" + Math.abs(changedLength));

                                lastTypedText = questionEditText.getText().toString();
                                AppLogger.getInstance().logTrace("CommunityPostQueAnsActivity", "TYPING real " + lastTypedText);
                            }
                        } else {
                            suppressTyping = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        showKeyboard();
                    }
                });

                try {

                    // The answer-tips dialog opens when either configured tip timer has run out.
                    boolean regularTipTimeUp = AppConfig.getInstance().isRegularTipTimeUp();
                    boolean superExpertTipTimeUp = AppConfig.getInstance().isSuperExpertTipTimeUp();

                    if (regularTipTimeUp || superExpertTipTimeUp) {

                        DialogUtils.showAnswerTipsDialog(this);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


        // Both helpers report back to this activity through the post-answer and post-question
        // callbacks below.
        answerHelper = new CommunityPostAnswerRequestHelper(CommunityPostAnsActivity.this);
        questionHelper = new CommunityPostQuestionRequestHelper(CommunityPostAnsActivity.this);


        relayPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents2.trackQuestionEvent(activity ,"question posted", "", "", "", "", "");
                lastQuestionText = questionEditText.getText().toString();
                AnalyticsEvents2.trackSuggestionEvent(context, "NA", "", lastQuestionText);
                onPostClicked();
            }
        });


        hideBottomToolBar();
        if (activityType == ActivityType.ANSWER_ACTIVITY) {

            // The title changes when the stored community user is the one who asked the question.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(questionCreatorId))
                addBackNavigationAndTitle(getString(StringIds.add_a_response), BaseCommunityActivity.ToolbarColor.PINK);
            else
                addBackNavigationAndTitle(getString(StringIds.add_an_answer), BaseCommunityActivity.ToolbarColor.PINK);

            questionEditText.setHint("" + getResources().getString(StringIds.comm_qna_write_your_ans_here));

            if (ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1") || isExpert) {
                wordCount.setVisibility(View.VISIBLE);
                identityNotRevealed.setVisibility(View.GONE);
            } else {
                wordCount.setVisibility(View.GONE);
                identityNotRevealed.setVisibility(View.GONE);
            }

            // The draft is loaded into both the field and lastTypedText, so the paste guard treats
            // the draft as already typed.
            lastTypedText = draftAnswer;

            questionEditText.setText(lastTypedText);

            // The cursor goes to the trimmed length. For a draft "Hi  " it sits after "Hi".
            questionEditText.setSelection(questionEditText.getText().toString().trim().length());

            profileAction = MyProfileActivity.ProfileFlowType.ANS_QUESTION;
            loginPromptMessage = "" + getResources().getString(StringIds.comm_qna_loginreg_post_ans);
            emptyQuestionMessage = "" + getResources().getString(StringIds.comm_qna_please_typeyour_ans);
            failureMessage = "" + getResources().getString(StringIds.comm_qna_failed_to_att_ans);

            EventTracker.trackAnswerOpen("");
        }

        // The disclaimer is fetched only for the stored user type "1" or for experts.
        if (ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1") || isExpert) {
            fetchDisclaimer();
        }
    }

    /**
     * Opens camera to capture an image.
     */
    private void openCameraCapture() {
        // Only one photo is allowed, so the camera does not open while photoCount is above zero.
        String dt = AppUtils.getTimestampForFileName();
        int photoOrder = photoCount;
        if (photoOrder > 0) {
            Toast.makeText(context, getResources().getString(StringIds.comm_max_one_img_available1), Toast.LENGTH_SHORT).show();
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera opens only if some app can handle the capture intent; otherwise the tap
            // does nothing.
            if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                new CameraLauncher(activity, 1)
                        .setUriCallback(new CameraLauncher.UriCallback() {
                            @Override
                            public void onUriReady(Uri fileUri) {
                                if (AppUtils.isNetworkConnected(CommunityPostAnsActivity.this.activity)) {
                                    // Camera photos may be up to 8 MB, while files from the
                                    // library are limited to 3 MB in openFilePicker.
                                    if (getFileSizeMb(fileUri) <= 8) {
                                        CommunityAttachment filePojo = new CommunityAttachment();
                                        filePojo.setTitle("Picture_" + photoCount + ".jpg");
                                        filePojo.setFile(null);
                                        filePojo.setUri(fileUri);
                                        photoCount++;

                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        // Decoding bounds only reads the width and height into
                                        // options without building a bitmap. The dimensions are
                                        // later sent with the attachment.
                                        BitmapFactory.decodeFile(new File(fileUri.getPath()).getAbsolutePath(), options);
                                        filePojo.setHeight(options.outHeight);
                                        filePojo.setWidth(options.outWidth);
                                        addAttachment(filePojo);
                                    } else {
                                        Toast.makeText(CommunityPostAnsActivity.this.activity, getString(StringIds.selected_image_error), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(CommunityPostAnsActivity.this.activity);
                                }
                            }
                        })
                        .setTag("Picture_" + photoOrder + "_" + dt + ".jpg")
                        .setMaxCount(ColorRes.comm_pink)
                        .start();
            }
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(questionEditText.getRootView(), InputMethodManager.SHOW_IMPLICIT);
        questionEditText.requestFocus();
    }

    /**
     * Counts runs of non-whitespace. "  a b  c " gives 3 and blank text gives 0.
     */
    private void updateWordCount(String text) {
        String trimmed = text.trim();
        int count = trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
        wordCount.setText(getResources().getString(StringIds.comm_qna_wordcount) + " " + count);
    }

    @Override
    public void onDeleteFile(int attachedFilePos) {
        // Entries are removed only when no upload is running. The removal also sweeps out entries
        // flagged during earlier uploads. Going back one index revisits the element that shifted
        // into the freed slot.
        if (allAttachmentsUploaded()) {
            if (attachments != null) {
                if (attachments.size() > attachedFilePos) {
                    if (attachments.get(attachedFilePos).getCaption().equalsIgnoreCase(".jpg")) {
                        // Resetting the counter for the deleted type lets the user add another
                        // photo or PDF.
                        photoCount = 0;
                    } else {
                        pdfCount = 0;
                    }

                    attachments.remove(attachedFilePos);
                    for (int index = 0; index < attachments.size(); index++) {
                        if (attachments.get(index).isSelected()) {
                            attachments.remove(index--);
                        }
                    }
                }
            }
        } else {

            // Upload still running: mark the file as removed instead of deleting it
            if (attachments.get(attachedFilePos).getCaption().equalsIgnoreCase(".jpg")) {
                photoCount = 0;
            } else {
                pdfCount = 0;
            }
            attachments.get(attachedFilePos).setSelected(true);

        }

        attachmentAdapter.notifyDataSetChanged();

        // The bottom bar is redrawn after 300 ms, once the adapter change has been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomBarLayout.invalidate();
                refreshAttachments();
            }
        }, 300);
    }

    @Override
    public void onBackPressed() {
        editFocused = false;
        hideKeyboard();
        // redirectionUrl comes from the base activity. When it is set, plain back navigation skips
        // the draft prompt.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }
        handleBackPress();
    }

    private void handleBack() {
        // A screen opened from a notification goes to the landing page instead of back to an
        // earlier screen.
        if (fromNotification) {
            finishActivityAndGoToLandingPageQnA();
        } else {
            super.onBackPressed();
        }
    }

    public void handleBackPress() {
        if (!userProfile.isLoggedIn()) {
            handleBack();
        } else {
            String text = questionEditText.getText().toString();
            questionText = text;
            // Only logged-in users in answer mode with non-empty text are asked to save a draft.
            // Every other case leaves at once.
            if (activityType == ActivityType.ANSWER_ACTIVITY && text != null && !text.equals("")) {
                DialogUtils.showConfirmDialog(activity, "" + getResources().getString(StringIds.comm_qna_do_you_ans_save_draft), "Yes", "No",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // The draft goes through the normal answer request with draft flag
                                // 1. savingDraft makes the success callback set result 4002 and
                                // leave.
                                savingDraft = true;
                                failureMessage = "" + getResources().getString(StringIds.comm_qna_failed_to_att_draft_ans);
                                if (AppUtils.isNetworkConnected(activity)) {
                                    if (userDetails != null
                                            && userProfile.isLoggedIn()
                                            && userDetails.getPersonalDetails().getFirstName().trim().length() > 0
                                            && (userDetails.getChildDetailsList().size() > 0 || userDetails.getPersonalDetails().isTryingToConceive())) {
                                        submitAnswerWithAttachments(1, answerType);
                                    } else {
                                        IntentUtils.startMyProfileWithRedirectForResult(activity, MyProfileActivity.ProfileFlowType.ANS_AS_DRAFT,
                                                loginPromptMessage, questionEditText.getText().toString(), false, "");
                                    }
                                } else {
                                    Toast.makeText(activity, getResources().getString(StringIds.comm_please_checkinternet), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onNegative() {
                                handleBack();
                            }
                        });
            } else {
                handleBack();
            }
        }
    }

    /**
     * An empty or null list passes. An entry at size 0 fails, and so does one at size 100 with no
     * name. Entries flagged as removed are still checked.
     */
    private boolean allAttachmentsUploaded() {
        if (attachments != null) {
            for (int attachment = 0; attachment < attachments.size(); attachment++) {
                if (attachments.get(attachment).getSize() != 100) {
                    return false;
                } else if (attachments.get(attachment).getSize() == 100 && attachments.get(attachment).getName() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The number of photos and PDFs currently attached. Camera and picker refuse new ones of a
     * type while its count is above zero.
     */
    private int photoCount = 0, pdfCount = 0;

    // Reached by the upload listeners of this package.
    static ArrayList<CommunityAttachment> getAttachments(CommunityPostAnsActivity a) { return a.attachments; }
    static AttachedFileAdapter getAttachmentAdapter(CommunityPostAnsActivity a) { return a.attachmentAdapter; }
    static void refreshAttachmentsAction(CommunityPostAnsActivity a) { a.refreshAttachments(); }
    static void setPhotoCount(CommunityPostAnsActivity a, int count) { a.photoCount = count; }
    static void setPdfCount(CommunityPostAnsActivity a, int count) { a.pdfCount = count; }
    static ArrayList getUploadedItems(CommunityPostAnsActivity a) { return a.uploadedItems; }

    /**
     * Handles click events for UI elements such as buttons and attachment options.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Handle attachment icon and label click
        if (viewId == ViewIds.tvAttachments || viewId == ViewIds.icAttachment) {
            hideKeyboard();
            showUploadDialog();

            // Handle "Take Photo" action
        } else if (viewId == ViewIds.tvTakePhoto) {
            uploadDialog.dismiss();

            // Request camera permissions before opening the camera
            if (!permissionHelper.requestPermissions(activity, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] permissions, String[] shouldShowRationale) {
                    if (shouldShowRationale != null && shouldShowRationale.length > 0) {
                        if (permissionRationaleAllowed) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            permissionRationaleAllowed = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean allGranted, String[] permissions) {
                    if (allGranted) {
                        // Open camera if internet is available
                        if (AppUtils.isNetworkConnected(activity))
                            openCameraCapture();
                        else
                            DialogUtils.showNoConnectionDialog(activity);
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), 10001, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
                // Permissions already granted
                if (AppUtils.isNetworkConnected(activity))
                    openCameraCapture();
                else
                    DialogUtils.showNoConnectionDialog(activity);
            }

            // Handle file selection from library
        } else if (viewId == ViewIds.tvInfo || viewId == ViewIds.tvChoseFromLibrary) {
            // The library option uses the same permission set and prompt text as the camera. The
            // dialog is dismissed after the request is made.
            if (!permissionHelper.requestPermissions(activity, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] permissions, String[] shouldShowRationale) {
                    if (shouldShowRationale != null && shouldShowRationale.length > 0) {
                        if (permissionRationaleAllowed) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            permissionRationaleAllowed = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean allGranted, String[] permissions) {
                    if (allGranted && AppUtils.isNetworkConnected(activity)) {
                        openFilePicker();
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), 10001, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
                // Permissions already granted
                if (AppUtils.isNetworkConnected(activity))
                    openFilePicker();
                else
                    DialogUtils.showNoConnectionDialog(activity);
            }
            uploadDialog.dismiss();

            // Close the dialog
        } else if (viewId == ViewIds.tvClose) {
            uploadDialog.dismiss();

            // Handle focusing the question input field
        } else if (viewId == ViewIds.rletWriteQuestion) {
            focusEditText();
        }
    }

    @Override
    public void onCommunityPostAnswerRequestFailure(int errorCode, String errorMessage) {
        dismissProgressIndicator();
        Toast.makeText(CommunityPostAnsActivity.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommunityPostAnswerRequestSuccess(boolean isSuccess, String answerId) {

        dismissProgressIndicator();

        if (isSuccess) {

            try {
                if (attachments != null && attachments.size() > 0) {

                    EventTracker.trackAnswerPost("attachment-yes", "");

                } else {

                    EventTracker.trackAnswerPost("attachment-no", "");

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A saved draft sets result 4002 and leaves. A posted answer sets 4001 after the
            // analytics and the answer-count cache update.
            if (savingDraft) {
                setResult(4002);
                Toast.makeText(activity, "" + getResources().getString(StringIds.comm_qna_ans_save_draft), Toast.LENGTH_LONG).show();
                handleBack();
            } else {
                AnalyticsEvents2.trackAnswerEvent(context,"answer posted", "", questionId, "","",answerId);
                AnalyticsEvents2.trackAnswerPosted(activity , questionText.trim(), ""+questionId, answerId, answerCount+1);
                MoengageTracker.trackAnswerPosted(context,questionId,answerId, questionText.trim());
                SessionData.brandList.add(questionId);
                // The cached answer count for this question is raised by one; for example,
                // answerCount 4 stores 5 under "questionTotalAnswerCount_" plus the id.
                CommunitySharedPrefUtils2.putInt(activity, "questionTotalAnswerCount_" + questionId, answerCount + 1);
                if (ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    updateCommunityMenuData(true);
                }
                setResult(4001);
                Toast.makeText(activity, "" + getResources().getString(StringIds.comm_qna_ans_post_succ), Toast.LENGTH_LONG).show();
                // If the screen opened with a draft, the draft is deleted and deleteDraft then
                // closes the screen. Otherwise the screen finishes and opens the similar-question
                // screen.
                if (draftAnswer != null && draftAnswer.trim().length() > 0) {
                    deleteDraft();
                } else {
                    finish();
                    IntentUtils.startShowSimilarQuestion(CommunityPostAnsActivity.this, true, questionText.trim(),fromNotification);
                }
            }

        } else {
            // A response with isSuccess false shows failureMessage, which is the draft-specific
            // text when a draft save was under way.
            Toast.makeText(activity, failureMessage, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCommunityPostQuestionRequestFailure(int errorCode, String errorMessage) {
        // A failed question post only removes the progress indicator, and the text stays in the
        // field for another try.
        dismissProgressIndicator();
    }

    @Override
    public void onCommunityPostQuestionRequestSuccess(boolean isSuccess, String queId) {

        dismissProgressIndicator();

        if (isSuccess) {
            try {
                if (attachments != null && attachments.size() > 0) {

                    EventTracker.trackQuestionPost(userProfile.getGender() + "|attachment-yes", "");

                } else {

                    EventTracker.trackQuestionPost(userProfile.getGender() + "|attachment-no", "");

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            AnalyticsEvents2.trackQuestionPosted(activity, questionEditText.getText().toString().trim(), queId);

            // A posted question sets result 4000, finishes, and opens the similar-question screen
            // with false where the answer path passes true.
            setResult(4000);
            finish();

            IntentUtils.startShowSimilarQuestion(CommunityPostAnsActivity.this, false, questionText.trim(),fromNotification);
        } else {
            Toast.makeText(activity, failureMessage, Toast.LENGTH_LONG).show();
        }

    }

    private void openFilePicker() {

        new FilePicker(activity, 0).setOnFileSelectedListener(new FilePicker.FileSelectionListener() {
                    @Override
                    public void onFileSelected(Uri selectedFileUri) {
                        if (selectedFileUri != null) {
                            String fileName = getFileName(selectedFileUri.toString());
                            CommunityAttachment filePojo = new CommunityAttachment();
                            filePojo.setUri(selectedFileUri);

                            // A file whose extension matches the PDF string resource is treated as
                            // a PDF. Anything else is treated as an image.
                            if (fileName != null && getFileExtension(selectedFileUri) != null &&
                                    getFileExtension(selectedFileUri).equalsIgnoreCase(getString(StringIds.type_pdf))) {
                                if (pdfCount > 0) {
                                    Toast.makeText(context, getString(StringIds.com_discussion_max_upload_validation_msg), Toast.LENGTH_SHORT).show();
                                } else if (AppUtils.isNetworkConnected(CommunityPostAnsActivity.this.activity)) {
                                    if (getFileSizeMb(selectedFileUri) <= 3) {
                                        pdfCount++;
                                        filePojo.setTitle(fileName + ".pdf");
                                        // Size 0 marks the upload as pending, so
                                        // allAttachmentsUploaded blocks posting until it reaches
                                        // 100.
                                        filePojo.setSize(0);
                                        addAttachment(filePojo);
                                    } else {
                                        Toast.makeText(CommunityPostAnsActivity.this.activity, getString(StringIds.selected_file_size_error), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(CommunityPostAnsActivity.this.activity);
                                }
                            } else if (photoCount > 0) {
                                Toast.makeText(context, getResources().getString(StringIds.comm_max_one_img_available1), Toast.LENGTH_SHORT).show();
                            } else if (AppUtils.isNetworkConnected(CommunityPostAnsActivity.this.activity)) {
                                if (getFileSizeMb(selectedFileUri) <= 3) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    // Image bounds are read from a content stream, since a picked
                                    // URI may have no file path, unlike the camera path.
                                    try (InputStream boundsStream = getContentResolver().openInputStream(selectedFileUri)) {
                                        BitmapFactory.decodeStream(boundsStream, null, options);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    filePojo.setHeight(options.outHeight);
                                    filePojo.setWidth(options.outWidth);
                                    filePojo.setTitle("Picture_" + photoCount + ".jpg");
                                    photoCount++;
                                    filePojo.setSize(0);
                                    addAttachment(filePojo);
                                } else {
                                    Toast.makeText(CommunityPostAnsActivity.this.activity, getString(StringIds.selected_image_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils.showNoConnectionDialog(CommunityPostAnsActivity.this.activity);
                            }
                        }
                    }
                }).setMaxFileCount(ColorRes.comm_pink)
                .launch();
    }


    private void requestSimilarQuestions() {
        String question = questionEditText.getText().toString().trim();

        // The untrimmed field text is sent with pageSize 10 and the current page, and results
        // arrive in the callbacks set up in initSimilarQuestionHelper.
        similarSearchHelper.makeRequest(questionEditText.getText().toString(), pageSize, currentPage);
    }


    protected void fetchDisclaimer() {

        new CommunityDataRequestHelper(new CommunityDataRequestHelper.Listener() {
            @Override
            public void onSuccess(JSONObject response) {


                try {

                    // Only a "msg" of "1" carries disclaimer HTML in "result". Any other value, or
                    // a parse error, shows nothing.
                    if (response.getString("msg").equalsIgnoreCase("1")) {


                        disclaimerText = response.getString("result");

                        // The inline disclaimer is shown on every fetch. The bottom sheet appears
                        // at most once per calendar day, tracked by saveDisclaimerShownDate.
                        showDisclaimerBanner(context, disclaimerText);

                        if (shouldShowDisclaimer(context)) {

                            showDisclaimerSheet(context, disclaimerText);

                            saveDisclaimerShownDate(context);

                        }


                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        }).sendRequest();

    }


    public void showDisclaimerBanner(Context context, String disclaimerText) {

        linearDisclaimer.setVisibility(View.VISIBLE);

        addDisclaimerView(disclaimerText, context, disclaimerContainer);


    }

    public boolean shouldShowDisclaimer(Context context) {
        String lastDate = ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "lastDisclaimerShownDateKey", "");
        // Compares the stored yyyy-MM-dd date with today's date. A value saved yesterday, or the
        // empty default, means the sheet is shown.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        return lastDate == null || !lastDate.equals(today);
    }

    public static void saveDisclaimerShownDate(Context context) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        ServiceFactory.getLocalPreferences().putString("CommunityPostQueAnsActivity", "lastDisclaimerShownDateKey", today);
    }

    private BottomSheetDialog disclaimerSheet;
    private TextView disclaimerOkButton;

    public void showDisclaimerSheet(Context context, String disclaimerText) {
        disclaimerSheet = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(LayoutIds.disclaimer_sheet_popup, null);
        view.setBackgroundResource(DrawableIds.bg_bottom_sheet_rounded);
        disclaimerSheet.setContentView(view);
        // setContentView has wrapped the view in the sheet's container. Clearing that parent's
        // background lets the rounded corners show.
        View parentView = (View) view.getParent();
        if (parentView != null) {
            parentView.setBackgroundColor(Color.TRANSPARENT);
        }
        LinearLayout disclaimerContainer = view.findViewById(ViewIds.disclaimerContainer);
        disclaimerOkButton = view.findViewById(ViewIds.btnokey);
        disclaimerOkButton.setOnClickListener(v -> dismissDisclaimerSheet(v));
        addDisclaimerView(disclaimerText, context, disclaimerContainer);

        disclaimerSheet.show();

    }


    private void dismissDisclaimerSheet(View view) {
        disclaimerSheet.dismiss();
    }

    private void uploadAttachment(final CommunityAttachment attachedFile, final int index) {

        final String[] fileName = {""};


        // The uploaded name is questionId, an underscore, the current milliseconds and the
        // extension. Images get the caption ".jpg", and others get the bare extension, such as
        // "pdf", which onDeleteFile counts as a PDF.
        if (attachedFile.getTitle().contains(".jpg")) {
            fileName[0] = questionId + "_" + System.currentTimeMillis() + ".jpg";
            attachedFile.setCaption(".jpg");
        } else {
            fileName[0] = questionId + "_" + System.currentTimeMillis() + "." + getFileExtension(attachedFile.getUri());
            attachedFile.setCaption(getFileExtension(attachedFile.getUri()));
        }

        try {

            // If no file path can be resolved, the content stream is copied into the cache and
            // that copy's path is uploaded. If neither works, nothing is uploaded and the entry
            // stays pending.
            String filepath = getFilePathFromUri(this, attachedFile.getUri());
            if (filepath == null) {
                inputStream = getContentResolver().openInputStream(attachedFile.getUri());
                if (inputStream != null) {
                    filepath = writeStreamToCache(inputStream);
                }

            }

            if (filepath != null) {
                // The listener receives this attachment and its index. It updates the entry while
                // the upload runs.
                FileUploadHelper fileUploadHelper = new FileUploadHelper(new UploadProgressListener(CommunityPostAnsActivity.this, index, attachedFile));
                fileUploadHelper.prepareFromPath(
                        fileName[0],
                        filepath,
                        true,
                        true,
                        true,
                        0
                );
            }
        } catch (Exception e) {
            e.printStackTrace();


        }

    }

    // Copies the stream held in inputStream into a cache file and returns its path.
    public String writeStreamToCache(InputStream stream) throws IOException {
        File file;
        try {
            // Each copy gets its own cache file, whose name ends with a fixed string resource.
            file = File.createTempFile("upload", "_" + getString(StringIds.comman_assessment_title), getCacheDir());
            try (OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            }
        } finally {
            // The stream is closed in finally, so a failed copy still releases it.
            inputStream.close();
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onRemoveFile(int index) {
        try {
            if (uploadedItems != null) {
                uploadedItems.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupSimilarQuestions() {

        similarQuestionsRecycler = findViewById(ViewIds.rvSimilarQuestionData);
        similarQuestionsRecycler.setLayoutManager(similarLayoutManager);
        // Both click callbacks record the typed text and the tapped suggestion's title, then open
        // that question's detail screen with the current draft and redirect URL.
        similarQuestionsAdapter = new SimilarQuestionAdapter(context, similarQuestionsList, activity, questionEditText.getText() + "", new SimilarQuestionAdapter.QuestionListener() {
            @Override
            public void onQuestionClick(String questionId, int position) {

                lastQuestionText = questionEditText.getText().toString();
                if (similarQuestionsList.size() > 0 && similarQuestionsList != null) {
                    selectedSuggestion = similarQuestionsList.get(position).getQuestionTitle();
                }
                EventTracker.trackPlainEventWithLabel("qna-recommendation-actions", "keyword-" + lastQuestionText + " | " + selectedSuggestion + " | qid-" + questionId, "");
                AnalyticsEvents2.trackSuggestionEvent(context, "NA",  selectedSuggestion,lastQuestionText);

                IntentUtils.openQuestionDetail(activity, questionId, draftAnswer, "", false, "", "", redirectionUrl);
            }

            @Override
            public void onReadMoreClick(String questionId, int position) {

                lastQuestionText = questionEditText.getText().toString();
                if (similarQuestionsList.size() > 0 && similarQuestionsList != null) {
                    selectedSuggestion = similarQuestionsList.get(position).getQuestionTitle();
                }
                EventTracker.trackPlainEventWithLabel("qna-recommendation-actions", "keyword-" + lastQuestionText + " | " + selectedSuggestion + " | qid-" + questionId,"");
                IntentUtils.openQuestionDetail(context, questionId, draftAnswer, "", false, "", "", redirectionUrl);
            }
        });


        similarQuestionsRecycler.setAdapter(similarQuestionsAdapter);
        // Marks the keyboard as showing, so focusEditText does not force it open until the watcher
        // reports it hidden.
        onKeyboardVisibilityChanged(true);
    }

    private void readIntentExtras(Intent intent) {

        // The activity type must be read before initViews, since nearly every branch there depends
        // on it.
        activityType = (ActivityType) intent.getSerializableExtra(ACTIVITY_TYPE_KEY);
        listSource = (QueryScreen) intent.getSerializableExtra(FROM_LIST_TYPE_KEY);
        answerType = (ContentCategory) intent.getSerializableExtra(QUESTION_TYPE_KEY);
        askChildId = intent.getExtras().getString(ASK_CHILD_ID_KEY, "");
        hashTagText = intent.getExtras().getString(HASH_TAG_KEY, "");
        fromNotification= intent.getBooleanExtra( "from_notification",false);

        if (hashTagText == null) {
            hashTagText = "";
        }


        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            // These extras are read only in answer mode; in question mode questionId stays empty.
            questionId = intent.getExtras().getString(QUESTION_ID_KEY, "");
            questionCreatorId = intent.getExtras().getString(QUESTION_CREATOR_ID_KEY, "");
            answerCount = intent.getIntExtra(ANSWER_COUNT_KEY, 0);
            draftAnswer = intent.getExtras().getString(ANSWER_DRAFT_KEY, "");
            initialUrls = (ArrayList) intent.getSerializableExtra(ATTACHED_URL_LIST_KEY);
            if (initialUrls == null)
                initialUrls = new ArrayList<>();



            AppLogger.getInstance().logTrace("CommunityPostQueAnsActivity", "handelIntent >> questionId: " + questionId + " >> questionCreaterId: " + questionCreatorId + " >> answerDRaft: " + draftAnswer);

        }


        // The stored user type "2" marks the user as an expert, which enables the paste guard,
        // word counter and answer rate limit.
        if (ServiceFactory.getLocalPreferences().getString("CommunityPostQueAnsActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {


            isExpert = true;
        }
        if (activityType == ActivityType.ANSWER_ACTIVITY) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            registerClipboardListener();
        }
    }

    private void initSimilarQuestionHelper() {
        similarSearchHelper = new CommunitySimilarQuestionSearchHelper(
                new CommunitySimilarQuestionSearchHelper.ICommunitySimilarQuestionSearchHelper() {
                    @Override
                    public void CommunitySimilarQuestionRequestFails(int errorCode, String errorMessage) {

                        similarLoading = false;
                        loadingIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void CommunitySimilarQuestionRequestSuccess(ArrayList similarQuestions, boolean isSuccess, int total_count) {


                        if (isSuccess) {
                            // The total count becomes a page count at ten per page, so 23 results
                            // give ceil(2.3) = 3 pages.
                            similarTotalCount = (int) Math.ceil(total_count / 10.0);


                            if (similarQuestions != null && similarQuestions.size() > 0) {


                                similarQuestionsList.addAll(similarQuestions);


                            }
                            // An empty first page hides the suggestion views, and so does a
                            // cleared field. Otherwise they are shown whenever suggestions are
                            // enabled and any results have arrived.
                            if (suggestionsVisible && currentPage == 1 && similarQuestions.size() <= 0) {


                                similarQuestionsRecycler.setVisibility(View.GONE);
                                suggestedQuestionsLayout.setVisibility(View.GONE);
                                suggestionLine.setVisibility(View.GONE);
                            } else if (suggestionsHidden) {

                                similarQuestionsRecycler.setVisibility(View.GONE);
                                suggestedQuestionsLayout.setVisibility(View.GONE);
                                suggestionLine.setVisibility(View.GONE);

                            } else if (suggestionsVisible && similarQuestionsList.size() > 0) {

                                similarQuestionsRecycler.setVisibility(View.VISIBLE);
                                suggestedQuestionsLayout.setVisibility(View.VISIBLE);
                                suggestionLine.setVisibility(View.VISIBLE);
                            }

                            similarQuestionsAdapter.notifyDataSetChanged();
                        }
                        // The loading flags and spinner are reset whether or not the response
                        // succeeded.
                        similarLoading = false;
                        loadingIndicator.setVisibility(View.GONE);
                    }
                });
    }

    private void setupSimilarScrollListener() {
        similarQuestionsRecycler.addOnScrollListener(new EndlessScrollListener(similarLayoutManager) {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public boolean isLastPage() {
                return similarLoading;
            }

            @Override
            public void loadMoreItems() {
                // With 3 pages and currentPage 1, progress is 1 × 100 / 3 = 33 in integer math,
                // and page 2 is requested. At the last page loadingMore becomes true and no
                // further page is requested.
                if (currentPage < similarTotalCount) {
                    int progress = (currentPage * 100) / similarTotalCount;
                    EventTracker.trackPlainEvent("qna-recommendation-actions", "scroll- " + progress + "%");
                    similarLoading = true;
                    loadingMore = false;
                    loadingIndicator.setVisibility(View.VISIBLE);
                    ++currentPage;
                    similarSearchHelper.makeRequest(questionEditText.getText().toString(), pageSize, currentPage);
                } else {
                    loadingMore = true;
                    loadingIndicator.setVisibility(View.GONE);
                    similarLoading = false;
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page and clears the adapter. The next search then starts
        // over.
        currentPage = initialPage;
        loadingMore = false;
        similarQuestionsAdapter.clear();
    }

    private ArrayList uploadedItems;

    int initialPage = 1;
    int currentPage = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child-selection screen returns the chosen account type and user id. The user details
        // are fetched again, the person type and child are set, and the question is posted
        // directly.
        if (requestCode == 7777 && resultCode == 12345) {
            PostQuestionChildFragment.Recipient recipientType = (PostQuestionChildFragment.Recipient) data.getSerializableExtra("accountType");
            String id = data.getExtras().getString("userid", "0");


            userProfile.fetchUserDetails(new UserProfileManager.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 user) {
                    userDetails = user;

                    if (userDetails != null) {

                        if (recipientType == PostQuestionChildFragment.Recipient.USER) {

                            personType = ProfileType.MYSELF;

                        } else {
                            personType = ProfileType.CHILD;
                            // The child whose id matches the returned id becomes the selection. If
                            // none matches, the previous selection is kept.
                            for (int index = 0; index < userDetails.getChildDetailsList().size(); index++) {
                                if (id.equalsIgnoreCase("" + userDetails.getChildDetailsList().get(index).getChildId())) {
                                    selectedChild = userDetails.getChildDetailsList().get(index);
                                }
                            }

                        }
                        questionText = questionEditText.getText().toString();
                        if (hashTagText != null && questionText != null && !hashTagText.trim().equalsIgnoreCase(questionText.trim())) {
                            JSONArray attachmentArray = new JSONArray();
                            if (attachments != null) {
                                for (int index = 0; index < attachments.size(); index++) {

                                    if (!attachments.get(index).isSelected()
                                            && attachments.get(index).getName() != null
                                            && attachments.get(index).getName().trim().length() > 0) {

                                        JSONObject attachmentObject = new JSONObject();
                                        try {
                                            attachmentObject.put("url", attachments.get(index).getName());
                                            attachmentObject.put("width", attachments.get(index).getWidth());
                                            attachmentObject.put("height", attachments.get(index).getHeight());

                                            attachmentArray.put(attachmentObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }

                            // The untrimmed field text is posted here with the same attachment
                            // JSON as submitAnswerWithAttachments, but without the vaccination tag
                            // or a progress indicator.
                            questionHelper.makeRequestToPostQue(userDetails.getPersonalDetails().getUserID(), questionText, answerType, personType, userDetails, selectedChild, "", attachmentArray);
                        } else {
                            Toast.makeText(activity, "" + getResources().getString(StringIds.comm_qna_type_your_ques), Toast.LENGTH_LONG).show();
                        }

                    }

                }


                @Override
                public void onUserDetailsParseFailure(int errorCode, String errorMessage) {

                }


            });


        }

    }

    /**
     * Strips any query and keeps the last path segment. "a/b/report.pdf?v=2" gives "report.pdf",
     * and null or empty input gives "". A '?' at index 0 is not treated as a query.
     */
    public static String getFileName(String uri) {
        if (uri == null || uri.length() == 0) return "";

        int indexOfQuery = uri.lastIndexOf('?');

        if (indexOfQuery > 0) {
            uri = uri.substring(0, indexOfQuery);
        }

        int indexOfSlash = uri.lastIndexOf(File.separatorChar);

        if (indexOfSlash >= 0)
            uri = uri.substring(indexOfSlash + 1);

        return uri;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs from the three known providers are mapped first. An external-storage id
        // such as "primary:Docs/a.pdf" becomes the storage directory plus "/Docs/a.pdf", and the
        // volume part is ignored.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Download ids with a "raw:" prefix already hold the path. Numeric ids become a
                // public-downloads content URI, and any other id gives null.
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4);
                }

                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Media ids such as "image:42" choose the matching MediaStore table and look up
                // row 42 by _id.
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
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
                // The path comes from the DATA column. If the column is missing or the query
                // fails, the exception is caught and null is returned.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isPortalLogin, int loginResult) {
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onUserActionCount(UserActionCountModel userActionCountModel) {

        ArrayList<ChildDetailsModel2> childDetailsModels = new ArrayList<>();

        if (userActionCountModel != null) {
            // When no age descriptions come back, the selector is built from an empty list and so
            // shows only "Myself". A null model gives the same result.
            if (userActionCountModel.getChildAgeDescriptionList() == null || userActionCountModel.getChildAgeDescriptionList().size() <= 0) {
                populateChildSelector(childDetailsModels);
                return;
            }

            ArrayList<ChildAgeDescriptionModel> childDescriptionModels = userActionCountModel.getChildAgeDescriptionList();

            for (int i = 0; i < childList.size(); i++) {
                String childId = "" + childList.get(i).getChildId();

                ChildDetailsModel2 childDetails = childList.get(i);

                // Each child gets the age description with the same id, matched
                // case-insensitively. The first match wins.
                for (int j = 0; j < childDescriptionModels.size(); j++) {
                    if (childId.equalsIgnoreCase(childDescriptionModels.get(j).getChildId())) {
                        childDetails.setChildAge(childDescriptionModels.get(j).getChildAgeDescription());
                        break;
                    }

                }

                childDetailsModels.add(childDetails);
            }
        }
        populateChildSelector(childDetailsModels);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.new_community_ask_ans);
        context = this;
        activity = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        TypedValue typedValue = new TypedValue();
        // actionBarHeight is set only when the theme defines an action bar size; otherwise it
        // stays 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, displayMetrics);
        }
        hideSwitchCommunity();
        // Intent extras are read before initViews, which branches on the activity type, questionId
        // and the draft. The similar-question setup runs after initViews because it needs the
        // question field.
        readIntentExtras(getIntent());
        initViews();
        baseCommunityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(activity);
                handleBackPress();
            }
        });
        setupAds();
        if (activityType == ActivityType.QUESTION_ACTIVITY) {
            initSimilarQuestionHelper();
            setupSimilarQuestions();
            setupSimilarScrollListener();
        }
        hideNestedScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // User details are fetched again on each resume while logged in. In question mode this
        // rebuilds the child selector through UserActionCountRequestHelper, whose callbacks are
        // onUserActionCount or onError.
        if (userProfile.isLoggedIn())
            userProfile.fetchUserDetails(new UserProfileManager.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 user) {
                        userDetails = user;
                        // Users marked as trying to conceive still get the count request even with
                        // no children. Other users need at least one child. Selection flags are
                        // cleared before the selector is rebuilt.
                        if (userDetails != null && userDetails.getPersonalDetails().isTryingToConceive()) {
                            if (userDetails.getChildDetailsList() != null && userDetails.getChildDetailsList().size() > 0) {
                                childList = userDetails.getChildDetailsList();
                                for (int k = 0; k < childList.size(); k++) childList.get(k).setSelected(false);
                            }
                            if (activityType == ActivityType.QUESTION_ACTIVITY) {
                                new UserActionCountRequestHelper(CommunityPostAnsActivity.this, false).requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true, userDetails, false);
                            } else {
                                childrenTitle.setVisibility(View.GONE);
                                childrenRecycler.setVisibility(View.GONE);
                            }
                        } else if (userDetails != null && userDetails.getChildDetailsList() != null && userDetails.getChildDetailsList().size() > 0) {
                            childList = userDetails.getChildDetailsList();
                            for (int k = 0; k < childList.size(); k++) childList.get(k).setSelected(false);
                            if (activityType == ActivityType.QUESTION_ACTIVITY) {
                                new UserActionCountRequestHelper(CommunityPostAnsActivity.this, false).requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true, userDetails, false);
                            } else {
                                childrenTitle.setVisibility(View.GONE);
                                childrenRecycler.setVisibility(View.GONE);
                            }
                        }
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner auto-scroll at its next tick and takes focus off the question field.
        paused = true;
        View view = questionEditText;
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper, which calls the callbacks given in
        // onClick.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the keyboard watcher and the clipboard listener and resets
            // suggestionsVisible. Failures are logged and do not interrupt destruction.
            SoftKeyboardWatcher.detach(this);
            unregisterClipboardListener();
            suggestionsVisible=true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
