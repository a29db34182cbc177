/*
 * Lets a signed-in user write either a comment on a blog post or a reply to a comment, showing the
 * parent's title and description above the input. The text is sent through a BlogCommentPresenter,
 * and the presenter reports back through the BlogCommentView callbacks implemented here. onCreate
 * builds the presenter, reads the launching intent, then builds the views; launches from a
 * notification first load the post through the presenter. Tapping the post button disables it
 * until a success or error callback arrives. The caller is told the outcome through the boolean
 * extra "key_comment_add_succ".
 */
package eltalia.parenting.app.microbloging.blogWriteComment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import blogcomment.BlogCommentPresenter;
import blogcomment.BlogCommentView;
import app.callback.DialogListener;
import app.config4.PostAction;
import com.afollestad.materialdialogs.DialogAction;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.BlogModel;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import org.json.JSONArray;

/**
 * Relies on fields inherited from BaseCommunityActivity: userProfile for login state and user id,
 * mActivity for dialogs and navigation, and redirectionUrl for back handling.
 */
public class CommBlogAddPostCommentActivity extends BaseCommunityActivity implements BlogCommentView {

    private String logTag = "CommBlogAddPostCommentActivity";
    private Context context;
    private RelativeLayout postButtonLayout;
    private TextView discussionTitleView;
    private TextView discussionDescView;
    private EditText commentEditText;
    private LinearLayoutManager layoutManager;
    private int commentCount = 0;
    private int itemCount = 0;
    private final String[] allowedImageExtensions = {"jpg", "png", "webp", "jpeg"};
    /**
     * Sent unchanged with every addComment call as the reply level, converted to a string (0
     * becomes "0").
     */
    private int replyLevel = 0;
    /**
     * Sent unchanged as the parent id on every addComment call.
     */
    private String parentId = "0";
    /**
     * Set on a post tap and cleared only by the delayed runnable in onClick, not by the presenter
     * callbacks.
     */
    private boolean postInProgress;
    private boolean isActive = true;
    /**
     * Compared only against PostAction.ADD_COMMENT.ordinal(); any other value makes the screen
     * behave as a reply to a comment.
     */
    private int postType;
    private String discussionId;
    private String commentTitle;
    private String commentDescription;
    private String commentId;
    private String parentUserId;
    private int parentIsAnonymous;
    private String analyticsScreenName = "Discussion Tab - Comment Screen|Community";
    /**
     * How long postInProgress stays set after a post tap, in milliseconds.
     */
    long postDelayMillis = 2000; // Delay in milliseconds (e.g., 2 seconds)
    /**
     * Returned to the caller under "key_scroll_position" when leaving with an empty input.
     */
    private int scrollPosition;
    private String discussionImageUrl;
    private PermissionsUtils helper = new PermissionsUtils();
    private BlogCommentPresenter presenter;
    /**
     * When offline, ensureLoggedIn uses this to choose between the refresh screen (true) and the
     * no-connection dialog (false). The flag is reset to false whenever a network check succeeds.
     */
    private boolean refreshRequired;
    private boolean fromNotification;

    /**
     * Must run after handleIntent, because the toolbar title depends on postType and the header
     * text depends on commentTitle and commentDescription.
     */
    private void initViews() {
        hideSwitchCommunity();
        if (this.postType == PostAction.ADD_COMMENT.ordinal()) {
            addBackNavigationAndTitle(getString(StringIds.comm_add_new_comment_to_post), BaseCommunityActivity.ToolbarColor.PINK);
        } else {
            addBackNavigationAndTitle(getString(StringIds.comm_add_new_reply_to_comment), BaseCommunityActivity.ToolbarColor.PINK);
        }
        hideBottomToolBar();
        this.discussionTitleView = findViewById(ViewIds.tvDiscussionTitle);
        this.discussionDescView = findViewById(ViewIds.tvDiscussionDsc);
        this.commentEditText = findViewById(ViewIds.etDiscussionWriteComment);

        // Focusing the input before calling showSoftInput lets the keyboard open directly on the
        // comment field.
        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.commentEditText.requestFocus();
        inputMethodManager.showSoftInput(commentEditText, 0);

        this.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.postButtonLayout = findViewById(ViewIds.rlPostBtn);
        this.postButtonLayout.setOnClickListener(this);

        // Title and description may contain HTML markup, so they are rendered through
        // Html.fromHtml. On the notification path both are null here and stay blank until
        // onBlogPublished fills them.
        if (this.commentTitle != null) {
            this.discussionTitleView.setText(Html.fromHtml(this.commentTitle));
        } else {
            this.discussionTitleView.setText("");
        }
        if (this.commentDescription != null) {
            this.discussionDescView.setText(Html.fromHtml(this.commentDescription));
        } else {
            this.discussionDescView.setText("");
        }
    }

    private boolean isCommentValid() {
        // The trimmed-length check rejects input made only of whitespace. For example, "   " trims
        // to length 0, so the toast is shown and false is returned.
        if (!this.commentEditText.getText().toString().isEmpty() && this.commentEditText.getText().toString().trim().length() != 0) {
            return true;
        } else {
            Toast.makeText(this, getString(StringIds.comm_please_enter_comment), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Without a "key_post_type" extra nothing is read, and every field keeps its default. The
     * notification path skips the title, description and parent user id, and asks the presenter to
     * load the post by discussionId. That result arrives in onBlogPublished or onPublishFailed.
     */
    private void handleIntent() {
        if (getIntent() != null && getIntent().hasExtra("key_post_type")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
            if (fromNotification) {
                postType = getIntent().getIntExtra("key_post_type", PostAction.ADD_COMMENT.ordinal());
                discussionId = getIntent().getStringExtra("key_discussion_id");
                commentId = getIntent().getStringExtra("key_comment_id");
                parentIsAnonymous = getIntent().getIntExtra("key_parent_is_anonymouse", 0);
                discussionImageUrl = getIntent().getStringExtra("key_discussion_image_url");
                // presenter must already exist here, which is why onCreate creates it before
                // calling handleIntent.
                presenter.publishPost(discussionId);
            } else {
                postType = getIntent().getIntExtra("key_post_type", PostAction.ADD_COMMENT.ordinal());
                discussionId = getIntent().getStringExtra("key_discussion_id");
                commentTitle = getIntent().getStringExtra("key_comment_title");
                commentDescription = getIntent().getStringExtra("key_comment_description");
                commentId = getIntent().getStringExtra("key_comment_id");
                parentUserId = getIntent().getStringExtra("key_parent_user_id");
                parentIsAnonymous = getIntent().getIntExtra("key_parent_is_anonymouse", 0);
                discussionImageUrl = getIntent().getStringExtra("key_discussion_image_url");

            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onCommentSuccess() {
        // Re-enables the button that onClick disabled.
        this.postButtonLayout.setClickable(true);
        // Analytics is wrapped in a try block, so a tracking failure still lets the success result
        // reach the caller.
        try {
            AnalyticsEvents2.trackFeedArticleComment(context, discussionId, commentTitle, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("key_comment_add_succ", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCommentError(String message, int error) {
        // Re-enables the button so the user can retry. The server message is shown as-is and the
        // error code is not used.
        this.postButtonLayout.setClickable(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPublishFailed() {
        ((BaseCommunityActivity) this.mActivity).showRefreshScreen();
    }

    @Override
    public void onBlogPublished(BlogModel blogModel) {
        if (blogModel != null) {
            this.commentTitle = blogModel.getBlogTitle();
            this.commentDescription = blogModel.getBlogDiscription();
            parentUserId = blogModel.getUserId();

            discussionTitleView.setText(commentTitle);
            discussionDescView.setText(commentDescription);
        }
    }

    @Override
    public void onRefreshClick() {

    }

    /**
     * Every path that does not reach the presenter re-enables the post button, because onClick
     * disabled it before calling here. A successful call leaves it disabled until a presenter
     * callback arrives.
     */
    public void postComment() {
        boolean isLogIn = ensureLoggedIn(getString(StringIds.comm_login_reg_to_add_reply_comment), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE);
        if (isLogIn) {
            boolean isNetConnected = AppUtils.isNetworkConnected(mActivity);
            if (isNetConnected) {
                boolean isReplyToComment = true;
                String parentCommentDescription = this.commentDescription;

                String mProfileId = userProfile.getUserId();

                // For a new comment on the post, the request is flagged "0" and sends an empty
                // parent description. A reply is flagged "1" and sends the parent comment's
                // description.
                if (this.postType == PostAction.ADD_COMMENT.ordinal()) {
                    isReplyToComment = false;
                    parentCommentDescription = "";
                }

                JSONArray metdatList = new JSONArray();
                // An empty JSON array is passed as the metadata list. The raw, untrimmed text of
                // the input is sent.
                presenter.addComment(this.discussionId, this.commentId, "0", isReplyToComment ? "1" : "0", this.replyLevel + "", this.commentEditText.getText().toString(), metdatList, this.parentId, parentCommentDescription, this.parentUserId, this.parentIsAnonymous, mProfileId, commentTitle, discussionImageUrl);
            } else {
                this.postButtonLayout.setClickable(true);
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        } else {
            // ensureLoggedIn has already opened the profile flow or shown an offline message, so
            // nothing more is shown here.
            this.postButtonLayout.setClickable(true);
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    /**
     * Returns true only when the network is up and the user is logged in. Otherwise it either
     * starts the profile screen for a result, passing msg and source, or, when offline, shows the
     * refresh screen or the no-connection dialog.
     */
    public boolean ensureLoggedIn(String msg, MyProfileActivity.ProfileFlowType source) {
        boolean isConnected = AppUtils.isNetworkConnected(this);
        if (isConnected) {
            refreshRequired = false;
            if (userProfile.isLoggedIn()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, msg, "", false, "");
        } else {
            if (refreshRequired) {
                showRefreshScreen();
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl bypasses both the discard prompt and the result extras.
        if (this.redirectionUrl != null && this.redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingDiscussion();
            } else {
                // Non-blank text triggers a confirmation dialog. Its positive action only
                // dismisses the dialog and keeps the user here, while its negative action returns
                // false to the caller and finishes.
                if (this.commentEditText.getText().toString().trim().length() > 0) {
                    DialogUtils.showMaterialDialog(this, null, getResources().getString(StringIds.commentdiscard), getResources().getString(StringIds.ok), getResources().getString(StringIds.cancel), false, new DialogListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog, DialogAction which) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("key_comment_add_succ", false);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    });
                } else {
                    // With nothing typed, the screen closes at once and also returns the scroll
                    // position.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("key_comment_add_succ", false);
                    returnIntent.putExtra("key_scroll_position", scrollPosition);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }
        }
    }


    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean isSocial, int type) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the post button is handled. Other view ids fall through with no effect.
        switch (view.getId()) {
            case ViewIds.rlPostBtn:
                if (isCommentValid()) {
                    // Taps are ignored while a post is in flight; the button stays unclickable
                    // until the result arrives, and the flag is cleared by a 2000 ms timer.
                    if (!postInProgress) {
                        postInProgress = true;
                        this.postButtonLayout.setClickable(false);
                        postComment();

                        // The timer starts even when postComment returns early (not logged in or
                        // offline), so the flag always clears after postDelayMillis. Button
                        // clickability is restored separately by postComment or the presenter
                        // callbacks.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This method will be executed once the timer is over
                                postInProgress = false;
                            }
                        }, postDelayMillis);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: context is needed by initViews, presenter by handleIntent on the
        // notification path, and the intent fields by initViews.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_comm_blog_add_comment);
        this.context = this;
        this.presenter = new BlogCommentPresenter(this);
        handleIntent();
        initViews();
        EventTracker.trackRawMessage(analyticsScreenName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
