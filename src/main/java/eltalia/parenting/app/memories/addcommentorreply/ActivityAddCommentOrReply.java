/*
 * Lets the user add a comment to a memory post, add a reply to a comment, edit an existing reply,
 * or post a sticker as a reply. onCreate runs initViews, which builds the views and the presenters
 * and starts loading stickers. It then runs handleIntent, which reads the screen mode and post
 * data from the Intent extras, and loadComments, which lists existing comments or replies through
 * PostReplyCommentPresenterImp. Posting goes through submitComment or onStickerClick, and both are
 * gated by checkLoginForAction. The presenter reports success through onReplyPosted or
 * onReplySuccess, which set result code 101 and finish. screenType, set in handleIntent, picks the
 * branch in loading, titling, posting and result handling, so handleIntent must run before
 * loadComments and before any post.
 */
package eltalia.parenting.app.memories.addcommentorreply;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.comment.PostReplyCommentPresenterImp;
import app.comment.PostReplyView;
import app.config4.MemoryDetailScreen;
import app.config4.MemoryNotificationType;
import app.config4.ServiceFactory;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;
import app.debug.AppLogger;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import app.stickers.StickersAdapter;
import app.stickers.StickersPresenter;
import app.stickers.StickersView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ActivityAddCommentOrReply extends BaseCommunityActivity implements PostReplyView, View.OnClickListener, StickersView, StickersAdapter.StickerClickListener {

    private ArrayList suggestionList;
    /**
     * Read from the session store in handleIntent. When true, the sticker icon stays hidden, both
     * after handleIntent and when the input is tapped.
     */
    boolean isFromBumpies;
    private CardView suggestionCard;
    private RecyclerView textSuggestionList;
    /**
     * Loads the sticker catalogue. Results arrive in onStickersReceived.
     */
    private StickersPresenter suggestionLoader;
    private RecyclerView stickersList;
    private StickersAdapter stickerAdapter;
    private ArrayList stickerList;
    private RelativeLayout postLayout;
    private ImageView stickerIcon, keyboardIcon;
    View dividerLine;
    /**
     * Taken from the key_sticker_flag extra. It decides whether the sticker icon is shown.
     */
    boolean stickerFlag = false;
    private CardView commentCard;
    private String validationMessage = "";
    /**
     * Filled from Intent extras. Each one stays an empty string when its extra is absent, so the
     * analytics calls receive "" rather than null.
     */
    private String postId = "", postText = "", editReplyText = "", commentCount = "", replyCount = "", postType = "", allReaction = "";
    private String lastSearchText = "", lastQuery = "";
    private RecyclerView commentsList;
    private MemoriesAddCommentsOrReplyAdapter commentAdapter;
    private EditText commentInput;
    private PostReplyCommentPresenterImp commentPresenter;
    private String toolName;
    /**
     * Neither pageNumber nor pageSize changes in this class, so every load asks for the first page
     * of 10. editPosition stays -1 unless an edit extra supplies a position.
     */
    private int pageNumber = 1, editPosition = -1;//by default edit position is minus one
    private int pageSize = 10;
    /**
     * Set to this in onCreate. The adapters and the success toasts use it.
     */
    private Context appContext;
    /**
     * Id of the parent comment in reply and edit modes. onStickerClick also uses it as the reply
     * target.
     */
    private String commentId;
    /**
     * Stays null when the Intent has no "fromWhichscreen" extra. In that case loadComments loads
     * nothing, and submitComment prompts with the reply flow but matches no posting branch.
     */
    private MemoryDetailScreen screenType;
    private final String logTag = ActivityAddCommentOrReply.class.getSimpleName();


    /**
     * To send analytics for comments and reply posts in MEMORY comment section.
     */
    private void sendCommentAnalytics() {
        // Hashtags are extracted only when postText contains '#'. Otherwise the event carries an
        // empty hashtag string.
        String hashTag = "";
        if (postText != null && postText.length() > 0 && postText.contains("#")) {
            hashTag = extractHashtags(postText);
        }
        try {
            AnalyticsEvents2.trackMemoHomePageActionWithReactions(this, "Memories", "comment", postId, hashTag, postType, allReaction,
                    "communitymilestoneresaddcommentorreplay", toolName, commentCount);
        } catch (Exception erc) {
            erc.printStackTrace();
        }
    }

    /**
     * To extract all hashtags from the given text
     */
    private String extractHashtags(String hastagString) {
        // Matches '#' followed by a run of non-whitespace characters, so punctuation and further
        // '#' characters stay in the tag. For example, "First steps #baby #walk!" gives the list
        // [#baby, #walk!]. Stripping the brackets from its toString then gives "#baby, #walk!",
        // and "#a#b" counts as one tag.
        String patternStr = "#(\\S+)";
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(hastagString);

        List matchList = new ArrayList<String>();

        while (m.find()) {
            matchList.add("#" + m.group(1));
        }
        return matchList.toString().replace("[", "").replace("]", "");
    }


    /***
     * to hide keyboard if open
     */
    private void hideKeyboard() {
        // Uses the input's window token, so it needs commentInput from initViews.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    /**
     * Edit mode loads replies exactly as reply mode does. Any other screenType, including null,
     * loads nothing.
     */
    private void loadComments() {
        if (screenType == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
            commentPresenter.loadComments(postId, pageSize, pageNumber);
        } else if (screenType == MemoryDetailScreen.MEMORIES_REPLIES_DETAILS) {
            commentPresenter.loadReplies(postId, commentId, pageSize, pageNumber);
        } else if (screenType == MemoryDetailScreen.MEMORIES_REPY_EDIT) {
            commentPresenter.loadReplies(postId, commentId, pageSize, pageNumber);
        }
    }

    /**
     * Gives the sticker grid one third of the screen height. For example, a 1920 px tall display
     * gives 640 px.
     */
    private void setStickerPanelHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels / 3;
        stickersList.getLayoutParams().height = height;
    }

    /**
     * TO show keyboard
     **/
    private void showKeyboard() {
        // The input takes focus first, so the forced soft keyboard types into it.
        commentInput.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Called last in onCreate, after handleIntent has filled postId, the counts and toolName that
     * this event carries. Failures are caught.
     */
    private void trackScreenView() {

        try {
            AnalyticsEvents2.logReplyLiked(mActivity, postId, postType, allReaction, "communitymilestoneresaddcommentorreplay",
                    toolName, replyCount, commentCount, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * to load intent values
     */
    private void handleIntent() {
        // Everything here depends on the "fromWhichscreen" extra. Without it, every field keeps
        // its default. The method touches stickerIcon and commentInput, so initViews must run
        // first.
        if (getIntent().hasExtra("fromWhichscreen")) {
            Bundle extras = getIntent().getExtras();
            screenType = (MemoryDetailScreen) extras.getSerializable("fromWhichscreen");

            if (getIntent().hasExtra("key_edit_reply")) {
                editReplyText = getIntent().getStringExtra("key_edit_reply");
            }
            if (getIntent().hasExtra("key_sticker_flag")) {
                stickerFlag = getIntent().getBooleanExtra("key_sticker_flag", false);
            }
            // The icon follows stickerFlag here, but may be hidden again below when isFromBumpies
            // is true.
            if (stickerFlag) {
                stickerIcon.setVisibility(View.VISIBLE);
            } else {
                stickerIcon.setVisibility(View.GONE);
            }

            // Edit mode pre-fills the input with the reply being edited instead of setting a hint.
            if (screenType == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
                addBackNavigationAndTitle(getResources().getString(StringIds.comm_memory_add_comment_reply_add_a_comment), ToolbarColor.PINK);
                commentInput.setHint(getResources().getString(StringIds.comm_memory_add_comment_reply_write_your_comment_here));
            } else if (screenType == MemoryDetailScreen.MEMORIES_REPLIES_DETAILS) {
                addBackNavigationAndTitle(getResources().getString(StringIds.comm_memory_add_comment_reply_add_a_reply), ToolbarColor.PINK);
                commentInput.setHint(getResources().getString(StringIds.comm_memory_add_comment_reply_write_your_reply_here));
            } else if (screenType == MemoryDetailScreen.MEMORIES_REPY_EDIT) {
                addBackNavigationAndTitle(getResources().getString(StringIds.comm_memory_add_comment_reply_edit_reply), ToolbarColor.PINK);
                commentInput.setText(editReplyText);
            }
            if (getIntent().hasExtra("key_post_id")) {
                postId = getIntent().getStringExtra("key_post_id");
            }
            // The position is read only when key_edit_reply is present, and falls back to -1 when
            // key_edit_POS is missing.
            if (getIntent().hasExtra("key_edit_reply")) {
                editPosition = getIntent().getIntExtra("key_edit_POS", -1);
            }
            if (getIntent().hasExtra("key_post_text")) {
                postText = getIntent().getStringExtra("key_post_text");
            }
            if (getIntent().hasExtra("key_comment_id")) {
                commentId = getIntent().getStringExtra("key_comment_id");
            }
            if (getIntent().hasExtra("key_comment_count")) {
                commentCount = getIntent().getStringExtra("key_comment_count");
            }
            if (getIntent().hasExtra("key_comment_reply_count")) {
                replyCount = getIntent().getStringExtra("key_comment_reply_count");
            }
            if (getIntent().hasExtra("key_post_type")) {
                postType = getIntent().getStringExtra("key_post_type");
            }
            if (getIntent().hasExtra("key_all_reaction")) {
                allReaction = getIntent().getStringExtra("key_all_reaction");
            }
            if (getIntent().hasExtra("key_tool_name")) {
                toolName = getIntent().getStringExtra("key_tool_name");
            }
            // This value comes from the session store rather than from the Intent.
            isFromBumpies = ServiceFactory.getSessionStore().getBoolean(logTag, "isPostFromBumpies");
            AppLogger.getInstance().logTrace(logTag, "isFromBumpies " + isFromBumpies);
            if (isFromBumpies) {
                stickerIcon.setVisibility(View.GONE);
            }
            AppLogger.getInstance().logTrace(logTag, "isFromBumpies " + isFromBumpies);

        }
    }

    /**
     * to load the views.
     **/
    private void initViews() {
        // The presenter is created before the views, because handleIntent and loadComments use it
        // right after. Stickers load only when online. Offline, the refresh screen is shown and
        // the sticker list stays empty.
        commentPresenter = new PostReplyCommentPresenterImp(this);
        commentsList = (RecyclerView) findViewById(ViewIds.rvMemoiesandComment);
        commentInput = (EditText) findViewById(ViewIds.edtAddCommentAndReply);
        postLayout = (RelativeLayout) findViewById(ViewIds.relayPost);
        commentsList.setLayoutManager(new LinearLayoutManager(this));
        commentCard = (CardView) findViewById(ViewIds.cvMemAddComments);
        suggestionCard = (CardView) findViewById(ViewIds.cvLanlaRa);
        stickerIcon = (ImageView) findViewById(ViewIds.ivStickerIcon);
        keyboardIcon = (ImageView) findViewById(ViewIds.ivKeyboard);
        dividerLine = findViewById(ViewIds.viewLine2);
        postLayout.setOnClickListener(this);
        stickerIcon.setOnClickListener(this);
        keyboardIcon.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        stickersList = (RecyclerView) findViewById(ViewIds.rvStickers);
        // Stickers are laid out three per row.
        stickersList.setLayoutManager(new GridLayoutManager(this, 3));
        textSuggestionList = (RecyclerView) findViewById(ViewIds.rvLanlaRa);
        // Text suggestions scroll horizontally in a single row.
        textSuggestionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        suggestionList = new ArrayList();
        stickerList = new ArrayList();
        suggestionLoader = new StickersPresenter(this);
        if (AppUtils.isNetworkConnected(this)) {
            suggestionLoader.loadStickers();
        } else {
            showRefreshScreen();
        }

    }

    /**
     * Gets a reply list, passed as the adapter's fourth argument with null for comments. A null or
     * empty list hides the card. Read more flips the tapped reply's expanded state and redraws
     * only that row, so the list must hold MemoriesReplyModel items.
     */
    @Override
    public void showComments(ArrayList commentlist) {

        if (commentlist == null || commentlist.size() < 1) {
            commentCard.setVisibility(View.GONE);
        } else {
            commentCard.setVisibility(View.VISIBLE);
            commentAdapter = new MemoriesAddCommentsOrReplyAdapter(appContext, screenType, null, commentlist, new MemoriesAddCommentsOrReplyAdapter.OnReadMoreListener() {
                @Override
                public void onReadMoreClick(int position) {
                    MemoriesReplyModel model = (MemoriesReplyModel) commentlist.get(position);
                    model.setReplyCommentExpanded(!model.isReplyCommentExpanded());
                    commentAdapter.notifyItemChanged(position);

                }
            });
            commentsList.setAdapter(commentAdapter);
        }

    }

    /**
     * Same as showComments, but for MemoriesCommentModel items passed as the third argument. A
     * null or empty list leaves the card's visibility unchanged instead of hiding it.
     */
    @Override
    public void showCommentList(ArrayList commentlist, String message) {
        if (commentlist == null || commentlist.size() < 1) {
        } else {
            commentCard.setVisibility(View.VISIBLE);
            commentAdapter = new MemoriesAddCommentsOrReplyAdapter(appContext, screenType, commentlist, null, new MemoriesAddCommentsOrReplyAdapter.OnReadMoreListener() {
                @Override
                public void onReadMoreClick(int position) {
                    MemoriesCommentModel model = (MemoriesCommentModel) commentlist.get(position);
                    model.setCommentExpanded(!model.isCommentExpanded());
                    commentAdapter.notifyItemChanged(position);
                }
            });
            commentsList.setAdapter(commentAdapter);
        }
    }

    /**
     * post comment/reply
     */
    public void submitComment() {
        // Chooses the login prompt before anything else. Comment mode uses MEMORY_POST_COMMENT,
        // and every other mode, edit and null included, uses MEMORY_POST_REPLY.
        AppUtils.hideKeyboard(mActivity);
        MyProfileActivity.ProfileFlowType flowType = null;
        String subtitle = "";
        if (screenType == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
            flowType = MyProfileActivity.ProfileFlowType.MEMORY_POST_COMMENT;
            subtitle = getResources().getString(StringIds.comm_mem_comment_on_memory_login_subtitle);
        } else {
            flowType = MyProfileActivity.ProfileFlowType.MEMORY_POST_REPLY;
            subtitle = getResources().getString(StringIds.comm_mem_reply_on_comment_login_subtitle);
        }

        // Posting goes ahead only when online and the profile is complete. Otherwise
        // checkLoginForAction has already opened the profile screen or the no-connection dialog.
        if (checkLoginForAction(subtitle, flowType)) {

            // The text is trimmed, so input made only of whitespace counts as empty and leads to
            // the validation toast.
            String comment = commentInput.getText().toString().trim();
            if (comment != null && !comment.trim().equals("")) {
                if (screenType == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
                    // Compared with the reply call below, a top-level comment passes an empty
                    // parent id, the COMMENT type and "1" where a reply passes commentId, REPLY
                    // and "2". The final "0" differs from the "1" that onStickerClick sends.
                    commentPresenter.postComment(postId,
                            "",
                            comment,
                            userProfile.getFullName(),
                            userProfile.getUserPhoto(),
                            "0",
                            userProfile.getGender(),
                            MemoryNotificationType.COMMENT,
                            CommunityHeaderManager.getInstance().getStoredUid(),
                            "1", "", userProfile.getGender(), userProfile.getUserPhoto(), "0");
                    // Analytics are sent as soon as the request is made, without waiting for the
                    // server's answer.
                    sendCommentAnalytics();
                } else if (screenType == MemoryDetailScreen.MEMORIES_REPLIES_DETAILS) {
                    sendCommentAnalytics();
                    commentPresenter.postComment(postId,
                            commentId,
                            comment,
                            userProfile.getFullName(),
                            userProfile.getUserPhoto(),
                            "0",
                            userProfile.getGender(),
                            MemoryNotificationType.REPLY,
                            CommunityHeaderManager.getInstance().getStoredUid(),
                            "2", "", userProfile.getGender(), userProfile.getUserPhoto(), "0");
                } else if (screenType == MemoryDetailScreen.MEMORIES_REPY_EDIT) {
                    // Edits go through a separate presenter call, and success comes back through
                    // onReplySuccess instead of onReplyPosted.
                    commentPresenter.replyToComment(editPosition, comment, commentId);
                }
            } else {
                // Edit mode with empty text gets the reply message, because only comment mode gets
                // the comment message.
                if (screenType == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
                    validationMessage = getResources().getString(StringIds.validation_please_enter_your_comment);
                } else {
                    validationMessage = getResources().getString(StringIds.validation_please_enter_your_reply);
                }
                Toast.makeText(ActivityAddCommentOrReply.this, validationMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts the sticker title as a reply to the commentId field. The commentId2 argument is passed
     * only to analytics. The login check uses the photo-like subtitle and the MEMORY_POST_LIKE
     * flow. Exceptions such as a null title are caught and printed.
     */
    @Override
    public void onStickerClick(String title, String commentId2) {
        try {
            String subtitle = mActivity.getResources().getString(StringIds.comm_mem_like_photo_login_subtitle);
            if (checkLoginForAction(subtitle, MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
                commentPresenter.postComment(postId, commentId, title.trim(), userProfile.getFullName(), userProfile.getUserPhoto(), "0", userProfile.getGender(), MemoryNotificationType.REPLY,
                        CommunityHeaderManager.getInstance().getStoredUid(), "2", "", userProfile.getGender(), userProfile.getUserPhoto(), "1");
                AnalyticsEvents2.sendPostCommentStickerClick(mActivity, postId, postType, allReaction, "communitymilestoneresaddcommentorreplay", toolName, commentId2, replyCount, commentCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the device is online and the profile is complete. An incomplete
     * profile opens the profile screen for a result, and offline shows a dialog. Both cases return
     * false.
     */
    public boolean checkLoginForAction(String subtitle, MyProfileActivity.ProfileFlowType profileFlowType) {
        if (AppUtils.isNetworkConnected(this)) {
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, profileFlowType, subtitle, "", false, "");
            }
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
        return false;
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onReplyPosted() {

        // Code 101 is set before finish, so the calling screen receives it in both comment and
        // reply modes.
        setResult(101, new Intent());

        if (screenType == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
            // The input is not cleared after posting, so its text is still the posted comment
            // here.
            AnalyticsEvents2.sendMemoryComment(appContext, postId, commentInput.getText().toString().trim());
            EventTracker.trackMemoryComment("");
            Toast.makeText(appContext, appContext.getResources().getString(StringIds.success_comment_posted_successfully), Toast.LENGTH_LONG).show();
        } else {
            EventTracker.trackMemoryReply("");

            Toast.makeText(appContext, appContext.getResources().getString(StringIds.success_reply_posted_successfully), Toast.LENGTH_LONG).show();
            try {
                AnalyticsEvents2.sendReplyPosted(mActivity, postId, postType, allReaction, "communitymilestoneresaddcommentorreplay", toolName, replyCount, commentCount, "");

            } catch (Exception errrr) {
                errrr.printStackTrace();
            }
        }
        finish();


    }

    @Override
    public void onStickersReceived(ArrayList list, JSONObject stickers) {
        stickerList.addAll(list);
        stickerAdapter = new StickersAdapter(this, stickerList);
        stickersList.setAdapter(stickerAdapter);
        stickersList.setVisibility(View.GONE);
    }

    @Override
    public void onStickersError(String message) {

    }

    @Override
    public void onRefreshClick() {
        // empty
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean status, int entryPoint) {
        // empty
    }

    @Override
    public void showMessage2(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayProgressIndicator() {
        // empty
    }

    @Override
    public void hideProgressIndicator() {
        // empty
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls finish before handing the press to the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    /**
     * Every error code, 12521 included, ends in the same short data-error toast.
     */
    @Override
    public void setMakeRequestError(int errorcode, String message) {
        if (errorcode == 12521) {
            Toast.makeText(this, getResources().getString(StringIds.splash_data_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(StringIds.splash_data_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result of the edit path. It uses the same result code 101 as onReplyPosted, then closes.
     */
    @Override
    public void onReplySuccess(int editPosition) {
        setResult(101, new Intent());
        Toast.makeText(this, getResources().getString(StringIds.success_update_reply_posted_successfully), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Calls super first, then acts on the view id. The post area submits. The sticker icon swaps
     * the keyboard for the sticker grid. The keyboard icon reverses that swap. Tapping the input
     * hides both panels and shows the sticker icon only when stickerFlag is true and isFromBumpies
     * is false, the same rule handleIntent applies.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.relayPost) {
            submitComment();
        } else if (id == ViewIds.ivStickerIcon) {
            stickerIcon.setVisibility(View.GONE);
            keyboardIcon.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            stickersList.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (id == ViewIds.ivKeyboard) {
            keyboardIcon.setVisibility(View.GONE);
            stickerIcon.setVisibility(View.VISIBLE);
            stickersList.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            showKeyboard();
        } else if (id == ViewIds.edtAddCommentAndReply) {
            stickersList.setVisibility(View.GONE);
            textSuggestionList.setVisibility(View.GONE);
            stickerIcon.setVisibility(stickerFlag && !isFromBumpies ? View.VISIBLE : View.GONE);
            keyboardIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Orientation is left unspecified only on API level 26 exactly and locked to portrait on every
     * other level. The order of calls matters: initViews creates the views that handleIntent and
     * setStickerPanelHeight use, and handleIntent sets screenType, postId and commentId before
     * loadComments reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_add_commentorreply);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        appContext = this;
        initViews();
        handleIntent();
        hideBottomToolBar();
        hideNestedScroll();
        loadComments();
        setStickerPanelHeight();
        checkInAppNotificationToShow.showSimple("communitymilestoneresaddcommentorreplay");
        trackScreenView();
    }

}
