package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.permission.HealthPermission;
import androidx.health.connect.client.records.StepsRecord;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactInstanceManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics2.EventTracker;
import app.config4.ActivityType;
import app.config4.ContentCategory;
import app.config4.QueryScreen;
import app.config4.UserProfileManager;
import app.notification.InAppNotificationManager;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.commonlibrary.network.utils.Utils;
import kotlin.jvm.JvmClassMappingKt;
import listeners.DataListener;

/**
 * Base of the parenting screens. setContentView puts the screen's layout under a toolbar (back
 * arrow, title, child picker, share and switch icons) and above a bottom bar with one button, and
 * keeps a refresh screen (retry calls onRefreshClick) and a progress overlay on top of both.
 */
public abstract class BaseCommunityActivity extends AppCompatActivity implements View.OnClickListener, UserDetailsParser2.UserDetailsListener {

    public enum ToolbarColor {PINK, WHITE}

    /** Landing tabs in display order, from the configured tab list. */
    public static List<String> configTabsArray = Utils.getConfiguredTabs().get("tabConstant");
    public static List<String> configTabsTitle = Utils.getConfiguredTabs().get("tabTitle");
    public static List<String> configTabsIcon, configTabsSelectedIcon;
    /** Community screens opened since entering the section. */
    public static int counter;
    /** Set by Back on any community screen; the landing page rebuilds its menu strip when it comes back. */
    public static boolean onBackCliked;
    private static boolean exitTriggered;

    public Activity mActivity;
    public UserProfileManager userProfile;
    public String redirectionUrl = "";
    public InAppNotificationManager checkInAppNotificationToShow;
    protected ReactInstanceManager mReactInstanceManager;
    public boolean feedOpeningFirstTime = true;

    public Toolbar baseCommunityToolbar;
    protected TextView tvActivityTitle1, tvShare;
    protected ImageView ivChildProfileImage;
    protected LinearLayout llDownArrowChildDetail, llFilterChildDetail, llShare, llShareAction, llDownload;
    protected RecyclerView rvVaccinationDetailChildList, rvDoseDetailFilter;
    public LinearLayout toolbarBottom;
    private AppBarLayout appBar;
    private FrameLayout frameContent;
    private LinearLayout llRefreshScreen;
    private View progressView, addCommentView;
    private TextView tvBack, tvSwitchCommunity, tvEditIcon, tvBottomButton, tvBottomArticle;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    /** Answers of the Health Connect permission request that showhealthPermission sets up. */
    public interface CommunityCallback {
        /** Every permission of reqPermissions was granted. */
        void onReloadRequested();

        /** The request ended with a permission not granted. */
        void onCancelled();
    }

    /** Screens with the add-comment bar at the bottom. */
    public interface CommunityCallbacks {
        void onAddCommentClick();

        default void onAddAttachmentClick() {}
    }

    /** The fragment whose counts the bottom article bar shows. */
    public interface CommunityActivityCallback {
        void onLikeClick();

        void onCommentClick();

        void onBookmarkClick();

        void onShareClick();
    }

    /** The feed fragment's answers to the like, bookmark and comment actions of its blog. */
    public interface CommunityFeedCallbacks {
        void onLikeClicked();

        void onBookmarkClicked();

        void onLikeReminder();

        void onCommentClicked();
    }

    /** Reading and writing step counts, as the step challenge screens ask for them. */
    protected final Set<String> reqPermissions = new HashSet<>(Arrays.asList(
            HealthPermission.getReadPermission(JvmClassMappingKt.getKotlinClass(StepsRecord.class)),
            HealthPermission.getWritePermission(JvmClassMappingKt.getKotlinClass(StepsRecord.class))));
    /** Set by showhealthPermission; launch it with reqPermissions. */
    protected ActivityResultLauncher<Set<String>> requestPermissionsLauncher;
    /** Fetches the unread community notification count into the web store's "keynotificationcount". */
    protected app.community.expert.CommunityNotificationCountRequestHelper notificationCountRequestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        userProfile = UserProfileManager.getInstance(this);
        if (getIntent() != null && getIntent().getStringExtra("key_redirection_url") != null) {
            redirectionUrl = getIntent().getStringExtra("key_redirection_url");
        }
        checkInAppNotificationToShow = new InAppNotificationManager(this, (ViewGroup) findViewById(android.R.id.content), null, null);
        registerLoginLogoutBroadCastListener();
        notificationCountRequestHelper = new app.community.expert.CommunityNotificationCountRequestHelper(new app.community.expert.CommunityNotificationCountRequestHelper.NotificationCountCallback() {
            public void onCountSuccess(int count) {
                app.config4.ServiceFactory.getWebStore().putInt("BaseCommunityActivity", "keynotificationcount", count);
            }

            public void onCountFail(int errorCode, String message) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With notifications off, the prompt sheet (NotificationPopupFragment) shows after the configured delay.
        notification.DisabledNotificationUtils.scheduleDialog(this);
    }

    /** The prompt's allow button: the app's notification settings, where they can be switched on. */
    public void onDisableNotification() {
        startActivity(new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName()));
    }

    @Override
    public void setContentView(int layoutResID) {
        buildFrame();
        LayoutInflater.from(this).inflate(layoutResID, frameContent, true);
    }

    @Override
    public void setContentView(View view) {
        buildFrame();
        frameContent.addView(view);
    }

    private void buildFrame() {
        int pink = ContextCompat.getColor(this, ColorResources.comm_pink);
        CoordinatorLayout root = new CoordinatorLayout(this);
        root.setId(ViewIds.parentCoordinatorLayout);
        appBar = new AppBarLayout(this);
        appBar.setId(ViewIds.baseCommunityAppBarLayout);
        baseCommunityToolbar = new Toolbar(this);
        baseCommunityToolbar.setBackgroundColor(pink);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        tvBack = text(bar, getString(StringIds.comm_back_navigation), this);
        ivChildProfileImage = new ImageView(this);
        ivChildProfileImage.setVisibility(View.GONE);
        bar.addView(ivChildProfileImage, dp(32), dp(32));
        tvActivityTitle1 = text(bar, "", null);
        tvActivityTitle1.setTextSize(18);
        llDownArrowChildDetail = box(bar, "\u25BE");
        llFilterChildDetail = box(bar, "\u2261");
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        tvSwitchCommunity = text(bar, "\u21C4", this);
        tvEditIcon = text(bar, "", null);
        tvEditIcon.setVisibility(View.GONE);
        llDownload = box(bar, "\u2193");
        llShareAction = box(bar, getString(StringIds.fc_share_icon));
        llShare = box(bar, "");
        tvShare = text(llShare, getString(StringIds.fc_share_icon), null);
        baseCommunityToolbar.addView(bar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        appBar.addView(baseCommunityToolbar, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvVaccinationDetailChildList = new RecyclerView(this);
        rvDoseDetailFilter = new RecyclerView(this);
        for (RecyclerView rv : new RecyclerView[]{rvVaccinationDetailChildList, rvDoseDetailFilter}) {
            rv.setVisibility(View.GONE);
            rv.setBackgroundColor(Color.WHITE);
            appBar.addView(rv, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        frameContent = new FrameLayout(this);
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        root.addView(frameContent, contentParams);

        toolbarBottom = new LinearLayout(this);
        toolbarBottom.setOrientation(LinearLayout.VERTICAL);
        addCommentView = text(toolbarBottom, getString(StringIds.add_comment), this);
        addCommentView.setVisibility(View.GONE);
        tvBottomArticle = text(toolbarBottom, "", null);
        tvBottomArticle.setVisibility(View.GONE);
        tvBottomButton = text(toolbarBottom, "", null);
        tvBottomButton.setGravity(Gravity.CENTER);
        tvBottomButton.setBackgroundColor(pink);
        tvBottomButton.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams bottomParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM;
        root.addView(toolbarBottom, bottomParams);

        llRefreshScreen = new LinearLayout(this);
        llRefreshScreen.setOrientation(LinearLayout.VERTICAL);
        llRefreshScreen.setGravity(Gravity.CENTER);
        llRefreshScreen.setBackgroundColor(Color.WHITE);
        llRefreshScreen.setVisibility(View.GONE);
        text(llRefreshScreen, getString(StringIds.internet_connection_not_available), null);
        text(llRefreshScreen, getString(StringIds.retry), v -> {
            hideRefreshScreen();
            onRefreshClick();
        }).setTextColor(pink);
        root.addView(llRefreshScreen, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout progress = new FrameLayout(this);
        progress.setClickable(true);
        progress.addView(new ProgressBar(this), new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.CENTER));
        progress.setVisibility(View.GONE);
        progressView = progress;
        root.addView(progress, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
        addBackNavigationAndTitle("", ToolbarColor.PINK);
        hideSingleShareIcon();
        hideShareIcon();
        llDownload.setVisibility(View.GONE);
        llDownArrowChildDetail.setVisibility(View.GONE);
        llFilterChildDetail.setVisibility(View.GONE);
    }

    private TextView text(ViewGroup parent, String value, View.OnClickListener listener) {
        TextView tv = new TextView(this);
        tv.setText(value);
        tv.setPadding(dp(12), dp(12), dp(12), dp(12));
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        parent.addView(tv);
        return tv;
    }

    private LinearLayout box(ViewGroup parent, String value) {
        LinearLayout box = new LinearLayout(this);
        box.setGravity(Gravity.CENTER_VERTICAL);
        if (value.length() > 0) {
            text(box, value, null).setClickable(false);
        }
        parent.addView(box);
        return box;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The back arrow; subclasses that implement their own clicks call super.onClick(v) first. */
    @Override
    public void onClick(View v) {
        if (v == tvBack) {
            onBackPressed();
        } else if (v == tvSwitchCommunity) {
            onExitCommunity();
        } else if (v == addCommentView && this instanceof CommunityCallbacks) {
            ((CommunityCallbacks) this).onAddCommentClick();
        }
    }

    @Override
    public void onBackPressed() {
        onBackCliked = true;
        super.onBackPressed();
    }

    /** Retry on the refresh screen; screens reload their data here. */
    public void onRefreshClick() {
        hideRefreshScreen();
    }

    /** Login or logout happened while the screen was open. */
    public void onUserLoginStatusChange(boolean loginStatus, boolean isNewUser, int childrenCount) {
        userProfile = UserProfileManager.getInstance(this);
    }

    @Override
    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
        userProfile = UserProfileManager.getInstance(this);
    }

    @Override
    public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
    }

    /** Leaves the parenting section: each community screen below gets result 2112 and finishes too. */
    public void onExitCommunity() {
        setResult(2112);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2112) {
            onExitCommunity();
        }
    }

    public static void setExitTriggered(boolean triggered) {
        exitTriggered = triggered;
    }

    /** Registers the Health Connect permission request (call in onCreate); its answer goes to callback. */
    public void showhealthPermission(CommunityCallback callback) {
        requestPermissionsLauncher = registerForActivityResult(PermissionController.createRequestPermissionResultContract(), granted -> {
            if (granted.containsAll(reqPermissions)) {
                callback.onReloadRequested();
            } else {
                callback.onCancelled();
            }
        });
    }

    // Toolbar

    public void addBackNavigationAndTitle(String title, ToolbarColor color) {
        showActionbar();
        tvBack.setVisibility(View.VISIBLE);
        tvActivityTitle1.setText(title);
        int textColor = color == ToolbarColor.WHITE ? Color.BLACK : Color.WHITE;
        baseCommunityToolbar.setBackgroundColor(color == ToolbarColor.WHITE ? Color.WHITE : ContextCompat.getColor(this, ColorResources.comm_pink));
        tvBack.setTextColor(textColor);
        tvActivityTitle1.setTextColor(textColor);
        tvShare.setTextColor(textColor);
    }

    /** Listing title: back arrow and title; backClickListener replaces the default back step. */
    public void ShowListingTitle(String title, View.OnClickListener backClickListener) {
        addBackNavigationAndTitle(title, ToolbarColor.PINK);
        tvBack.setOnClickListener(backClickListener != null ? backClickListener : this);
    }

    /** Landing pages: a tap on the toolbar title reloads the page through onRefreshClick. */
    public void setRefreshPageOnLogoCLick(boolean refresh) {
        tvActivityTitle1.setOnClickListener(refresh ? v -> onRefreshClick() : null);
    }

    /** A landing page starts each visit with empty community preferences. */
    public void clearCommunitySharedPreference() {
        com.yalantis.ucrop.community.CommunitySharedPrefUtils.getInstance().clearSharefPref("BaseCommunityActivity");
    }

    public void updateToolBarTitle(String title) {
        tvActivityTitle1.setText(title);
    }

    public void showRippleOnListingTitle(boolean show) {
        tvActivityTitle1.setClickable(show);
        llDownArrowChildDetail.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A click on the toolbar's title (the community logo) runs listener. */
    public void setLogoClickListener(View.OnClickListener listener) {
        tvActivityTitle1.setOnClickListener(listener);
    }

    /** Shows the FPL points logo at the toolbar's end; a click on it runs listener. */
    public void setFplLogoClickListener(View.OnClickListener listener) {
        text((ViewGroup) tvSwitchCommunity.getParent(), "\u2605", listener);
    }

    public void changeMemoriesToolbarColor(boolean white) {
        addBackNavigationAndTitle(tvActivityTitle1.getText().toString(), white ? ToolbarColor.WHITE : ToolbarColor.PINK);
    }

    public void hideActionbar() {
        appBar.setVisibility(View.GONE);
    }

    public void showActionbar() {
        appBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBottomShadow() {
        appBar.setElevation(0);
    }

    public void showTitleBottomShadow() {
        appBar.setElevation(dp(4));
    }

    /** The toolbar scrolls away with the content and comes back on a scroll up. */
    public void startScrollingToolBar() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) baseCommunityToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        baseCommunityToolbar.setLayoutParams(params);
    }

    /** The group detail screen's toolbar scrolls away like any listing's. */
    public void startScrollingToolBarForDetailPage() {
        startScrollingToolBar();
    }

    /** The group header and its tab strip are part of the group screen's own layout. */
    public View getGroupViewHeader() {
        return frameContent;
    }

    public View getViewGroupDetailTab() {
        return frameContent;
    }

    public void showGroupDetailHeader() {
        appBar.setExpanded(true);
    }

    public void hideGroupDetailHeader() {
        appBar.setExpanded(false);
    }

    /** A snackbar with one action above the bottom bar for three seconds; listener hears the action and the hide. */
    public void showCustomSnackBar(String message, String action, eltalia.parenting.app.view.CustomNewSnackBarView.ActionListener listener) {
        eltalia.parenting.app.view.CustomNewSnackBarView snackBar = new eltalia.parenting.app.view.CustomNewSnackBarView(this);
        snackBar.inflateLayout(eltalia.parenting.app.view.CustomNewSnackBarView.LayoutType.UNDO);
        snackBar.setMessageAndAction(message, action);
        snackBar.setOnActionButtonClickListener(listener);
        toolbarBottom.addView(snackBar, 0);
        snackBar.show(3000);
    }

    /** The toolbar stays in place. */
    public void stopScrollingToolBar() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) baseCommunityToolbar.getLayoutParams();
        params.setScrollFlags(0);
        baseCommunityToolbar.setLayoutParams(params);
        appBar.setExpanded(true, false);
    }

    /** Content that scrolls by itself does not move the toolbar. */
    public void hideNestedScroll() {
        stopScrollingToolBar();
    }

    public void collapseToolbar() {
        appBar.setExpanded(false, true);
    }

    public void expandToolbar() {
        appBar.setExpanded(true, true);
    }

    public void showSwitchCommunity() {
        tvSwitchCommunity.setVisibility(View.VISIBLE);
    }

    public void hideSwitchCommunity() {
        tvSwitchCommunity.setVisibility(View.GONE);
    }

    public int getSwitchHeight() {
        return tvSwitchCommunity.getVisibility() == View.VISIBLE ? tvSwitchCommunity.getHeight() : 0;
    }

    public void showShareIcon() {
        llShareAction.setVisibility(View.VISIBLE);
    }

    public void hideShareIcon() {
        llShareAction.setVisibility(View.GONE);
    }

    public void showSingleShareIcon() {
        llShare.setVisibility(View.VISIBLE);
    }

    public void hideSingleShareIcon() {
        llShare.setVisibility(View.GONE);
    }

    public void setShareVisible(boolean visible) {
        llShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the single share icon with the given glyph; a tap goes to listener. */
    public void setShareIcon(String text, View.OnClickListener listener) {
        tvShare.setText(text);
        llShare.setOnClickListener(listener);
        llShare.setVisibility(View.VISIBLE);
    }

    public void showDownloadIcon() {
        llDownload.setVisibility(View.VISIBLE);
    }

    /** Shows text (an icon glyph) on the toolbar's edit icon; an empty text hides it. */
    public void setEditIconReplace(String text) {
        tvEditIcon.setText(text);
        tvEditIcon.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void hideEditIcon() {
        tvEditIcon.setVisibility(View.GONE);
    }

    // Bottom bar

    public void showBottomButton(View.OnClickListener listener) {
        toolbarBottom.setVisibility(View.VISIBLE);
        tvBottomButton.setVisibility(View.VISIBLE);
        tvBottomButton.setOnClickListener(listener);
    }

    public void hideBottomButton() {
        tvBottomButton.setVisibility(View.GONE);
    }

    /** The text of a string resource, for the presenters that ask their screen for it. */
    public String getStringResource(int stringValueID) {
        return getString(stringValueID);
    }

    /** A screen that gives the bottom button its action shows it (a null action leaves it as it is). */
    public void setBottomButtonClickListener(View.OnClickListener listener) {
        tvBottomButton.setOnClickListener(listener);
        if (listener != null) {
            toolbarBottom.setVisibility(View.VISIBLE);
            tvBottomButton.setVisibility(View.VISIBLE);
        }
    }

    public void setTextToBottomButton(String text) {
        tvBottomButton.setText(text);
    }

    public void setTextToBottomButton(int textRes) {
        tvBottomButton.setText(textRes);
    }

    public void setTextColorToBottomButton(int color) {
        tvBottomButton.setTextColor(color);
    }

    public void setColorToBottomButton(int color) {
        tvBottomButton.setBackgroundColor(color);
    }

    public void setDrawableToBottomButton(android.graphics.drawable.Drawable drawable) {
        tvBottomButton.setBackground(drawable);
    }

    public void setMargineToBottomButton(int horizontal, int vertical) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvBottomButton.getLayoutParams();
        params.setMargins(horizontal, vertical, horizontal, vertical);
        tvBottomButton.setLayoutParams(params);
    }

    /** Bottom button that opens the ask-a-question or add-an-answer screen (CommunityPostQueAnsActivity). */
    public void showPostQuestionAnsButton(final ActivityType activityType, final String questionId, final String questionCreatorId, final ContentCategory contentCategory, final QueryScreen queryScreen, final int answerCount) {
        setTextToBottomButton(activityType == ActivityType.ANSWER_ACTIVITY ? StringIds.add_an_answer : StringIds.ask_a_question);
        showBottomButton(v -> {
            Intent intent = new Intent().setComponent(new ComponentName(this, "eltalia.parenting.app.community.CommunityPostQueAnsActivity"));
            intent.putExtra("qAnsActivityType", activityType);
            intent.putExtra("questionId", questionId);
            intent.putExtra("questionCreaterId", questionCreatorId);
            intent.putExtra("questionType", contentCategory);
            intent.putExtra("fromListType", queryScreen);
            intent.putExtra("currentAnswerCount", answerCount);
            startActivityForResult(intent, 4003);
        });
    }

    public void showBottomToolBar() {
        toolbarBottom.setVisibility(View.VISIBLE);
    }

    public void hideBottomToolBar() {
        toolbarBottom.setVisibility(View.GONE);
    }

    /** The pregnancy chart ends in its week axis: the bottom bar stays shown and fixed, the content ending above it. */
    public void showBottomPregnancyChartAxis() {
        showBottomToolBar();
        resetBottomToolBarBehavior();
    }

    /** The bottom bar slides away while the content scrolls down and returns on a scroll up. */
    public void setBottomToolBarBehavior() {
        ((CoordinatorLayout.LayoutParams) toolbarBottom.getLayoutParams()).setBehavior(new HideBottomViewOnScrollBehavior<LinearLayout>());
        toolbarBottom.requestLayout();
    }

    /** The bottom bar stays in place, and the content ends above it. */
    public void resetBottomToolBarBehavior() {
        resetBottomToolBarBehaviorWithoutBottomPadding();
        toolbarBottom.post(() -> frameContent.setPadding(0, 0, 0, toolbarBottom.getHeight()));
    }

    public void resetBottomToolBarBehaviorWithoutBottomPadding() {
        ((CoordinatorLayout.LayoutParams) toolbarBottom.getLayoutParams()).setBehavior(null);
        toolbarBottom.setTranslationY(0);
        toolbarBottom.requestLayout();
    }

    /** Counts bar under an article: likes, comments, views and bookmarks, pink where the user took part. */
    public void showBottomArticle(Fragment fragment, long likeCount, long commentCount, boolean isMyLike, boolean isMyComment, long viewCount, boolean isMyBookmark, long bookmarkCount) {
        tvBottomArticle.setText("\u2665 " + likeCount + "   \u270E " + commentCount + "   \u25C9 " + viewCount + "   \u2691 " + bookmarkCount);
        tvBottomArticle.setTextColor(isMyLike || isMyComment || isMyBookmark ? ContextCompat.getColor(this, ColorResources.comm_pink) : Color.DKGRAY);
        toolbarBottom.setVisibility(View.VISIBLE);
        tvBottomArticle.setVisibility(View.VISIBLE);
    }

    public void hideBottomArticle() {
        tvBottomArticle.setVisibility(View.GONE);
    }

    public void showAddCommentView() {
        toolbarBottom.setVisibility(View.VISIBLE);
        addCommentView.setVisibility(View.VISIBLE);
    }

    public void hideAddCommentView() {
        addCommentView.setVisibility(View.GONE);
    }

    /** The add-comment bar built here carries no attachment icon, so a comment screen that wants none has nothing to hide. */
    public void hideAddCommentAttachementIcon() {
    }

    public void setOnAddCommentClick(View.OnClickListener listener) {
        addCommentView.setOnClickListener(listener);
    }

    /** Gives the view the screen's height, so a short list still fills the page under the toolbar. */
    public void setScreenHeightToLayout(View view) {
        view.setMinimumHeight(getResources().getDisplayMetrics().heightPixels);
    }

    // Refresh screen and progress

    public void showRefreshScreen() {
        dismissProgressIndicator();
        llRefreshScreen.setVisibility(View.VISIBLE);
    }

    public void hideRefreshScreen() {
        llRefreshScreen.setVisibility(View.GONE);
    }

    public boolean isRefreshScreenVisible() {
        return llRefreshScreen != null && llRefreshScreen.getVisibility() == View.VISIBLE;
    }

    public void showProgressIndicator() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissProgressIndicator() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /** The screen is ready: no refresh screen or progress over its content. */
    public void onHideCleanView() {
        if (llRefreshScreen != null) {
            hideRefreshScreen();
        }
        dismissProgressIndicator();
    }

    // Profile detail (MyProfileDetailPage): the stories and uploaded-memories strips sit in the app bar.

    private RecyclerView rvProfileStories, rvProfileMemories;
    private MemoriesUploadedAdapter profileMemoriesAdapter;

    private RecyclerView addAppBarStrip() {
        RecyclerView strip = new RecyclerView(this);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setBackgroundColor(Color.WHITE);
        appBar.addView(strip, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return strip;
    }

    /** The profile's submitted stories, in a strip under the toolbar (hidden when there are none). */
    public void showProfileDetailMyStoriesSection(eltalia.parenting.network.model.profile.MyStoriesModel stories) {
        if (rvProfileStories == null) {
            rvProfileStories = addAppBarStrip();
        }
        boolean any = stories != null && stories.getSubmmitedStoriesList() != null && !stories.getSubmmitedStoriesList().isEmpty();
        rvProfileStories.setAdapter(any ? new MyStoriesRecyclerAdapter(this, stories.getSubmmitedStoriesList()) : null);
        rvProfileStories.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /** Up to six of the user's memories under the toolbar; the sixth opens all of them (see MemoriesUploadedAdapter). */
    public void showProfileDetailMemoriesUploadedSection(ArrayList memories, String userId, String userName) {
        if (rvProfileMemories == null) {
            rvProfileMemories = addAppBarStrip();
            rvProfileMemories.setAdapter(profileMemoriesAdapter = new MemoriesUploadedAdapter(this));
        }
        profileMemoriesAdapter.setMemories(this, memories, userId);
        rvProfileMemories.setVisibility(View.VISIBLE);
    }

    public void hideProfileDetailMemoriesUploadedSection() {
        if (rvProfileMemories != null) {
            rvProfileMemories.setVisibility(View.GONE);
        }
    }

    /** All the author's memories, of which the strip shows six. */
    public void setTotalMemoryCountOfAuthor(int count) {
        if (profileMemoriesAdapter != null) {
            profileMemoriesAdapter.setTotalMemoryCount(count);
        }
    }

    public void notifyDataSetChangeOfMemoriesSection() {
        if (profileMemoriesAdapter != null) {
            profileMemoriesAdapter.notifyDataSetChanged();
        }
    }

    /** The profile page opens under the user's name with its header expanded. */
    public void showProfileDetailView(String userName, RecyclerView recyclerView) {
        updateToolBarTitle(userName);
        expandToolbar();
    }

    /** The header scrolls away as the profile's content scrolls. */
    public void setScrollListenerToAppBarLayoutForDetailPage(FrameLayout parentContainer, MyProfileDetailPage.ProfileType profileType, RecyclerView recyclerView) {
        startScrollingToolBarForDetailPage();
    }

    /** Scrolls the header away, bringing what sat at screen position y up under the toolbar. */
    public void collapseToolbarScrollTo(int y) {
        collapseToolbar();
    }

    // Navigation

    public void sendButtonBackPressEvents(String topMenuName) {
        if (topMenuName != null && topMenuName.trim().length() > 0) {
            EventTracker.trackParentingMenu("Back", topMenuName, "");
        }
    }

    private void finishAndOpenLandingTab(String tab, boolean refresh) {
        Intent intent = new Intent().setComponent(new ComponentName(this, "eltalia.parenting.app.community.CommunityLandingActivity"));
        intent.putExtra("refreshPage", refresh);
        intent.putExtra("select_tab", Math.max(0, configTabsArray.indexOf(tab)));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void finishActivityAndGoToLandingHomePage() {
        finishAndOpenLandingTab("home", false);
    }

    public void finishActivityAndGoToLandingPageMemories() {
        finishAndOpenLandingTab("memories", false);
    }

    public void finishActivityAndGoToLandingPageMemories(boolean refresh) {
        finishAndOpenLandingTab("memories", refresh);
    }

    public void finishActivityAndGoToLandingPageQnA() {
        finishAndOpenLandingTab("qna", false);
    }

    public void finishActivityAndGoToLandingPageVaccination() {
        finishAndOpenLandingTab("vaccination", false);
    }

    public void finishActivityAndGoToLandingPageBabyName() {
        finishAndOpenLandingTab("babynames", false);
    }

    /** Height the bottom bar takes from a full-height React screen (none while it is hidden). */
    public int getBottomMarginForBabyNamesActivity() {
        return toolbarBottom.getVisibility() == View.VISIBLE ? toolbarBottom.getHeight() : 0;
    }

    /** The profile and menu the React login screens hand over; screens that show them override these. */
    public void getParentingSelectedProfile(String profileJson) {
    }

    public void getParentingMenujson(String menuJson) {
    }

    /** The login state (or community user type) changed the menu; screens that show one rebuild it here. */
    public void updateCommunityMenuData(boolean isLogin) {
    }

    public void finishActivityAndGoToLandingDiscussion() {
        finishAndOpenLandingTab("discussions", false);
    }

    public void finishActivityAndGoToLandingFeed() {
        finishAndOpenLandingTab("feed", false);
    }

    public void finishActivityAndGoToLandingQucikRead() {
        finishAndOpenLandingTab("feed", false);
    }

    public void finishActivityAndGoToLandingFetus() {
        finishAndOpenLandingTab("home", false);
    }

    public void finishActivityAndGoToGroupLanding() {
        Intent intent = new Intent().setComponent(new ComponentName(this, "eltalia.parenting.app.groups.groups_landing.ActivityGroupsLandingNew"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Broadcasts

    private void register(int action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(getString(action));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    /** The user's details changed: listener.onDataLoaded(). */
    public void registerUserDataUpdatedBroadCastListener(final DataListener listener) {
        register(StringIds.action_user_details_updated, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                userProfile = UserProfileManager.getInstance(context);
                listener.onDataLoaded();
            }
        });
    }

    /** A child was added, changed or removed: listener.onDataCleared(). */
    public void registerChildDataUpdatedBroadCastListener(final DataListener listener) {
        register(StringIds.action_child_details_updated, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onDataCleared();
            }
        });
    }

    private BroadcastReceiver loginLogoutReceiver;

    /** Login and logout while the screen is open call onUserLoginStatusChange (registered once, from onCreate). */
    public void registerLoginLogoutBroadCastListener() {
        if (loginLogoutReceiver != null) {
            return;
        }
        register(StringIds.action_status_change_login_logout, loginLogoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onUserLoginStatusChange(intent.getBooleanExtra("login_status", false), intent.getBooleanExtra("isNewUserOnLogin", false), intent.getIntExtra("childrenCountOnLogin", 0));
            }
        });
    }

    /** Told once a memory upload has finished. */
    public interface UploadMemoryListener {
        void onMemoryUploaded();
    }

    private BroadcastReceiver uploadMemoryReceiver;

    /** A memory upload finished: listener.onMemoryUploaded(); replaces the listener registered before. */
    public void registerUploadMemoryBroadCastListener(final UploadMemoryListener listener) {
        unregisterReceiverUploadMemoryBroadCastListener();
        uploadMemoryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onMemoryUploaded();
            }
        };
        register(StringIds.action_upload_memory, uploadMemoryReceiver);
    }

    public void unregisterReceiverUploadMemoryBroadCastListener() {
        if (uploadMemoryReceiver != null && receivers.remove(uploadMemoryReceiver)) {
            unregisterReceiver(uploadMemoryReceiver);
        }
        uploadMemoryReceiver = null;
    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroy();
    }

    /** The session that a page's registration left in its cookies: auth, e-mail and user id ("0" when missing). */
    protected static String[] readLoginCookies(String url) {
        String[] login = {"", "", "0"};
        String cookies = url != null ? CookieManager.getInstance().getCookie(url) : null;
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.split("=").length > 1) {
                    String value = cookie.substring(cookie.indexOf('=') + 1).trim();
                    String key = cookie.split("=")[0].trim();
                    if (key.equalsIgnoreCase("FC_AUTH")) login[0] = value;
                    if (key.equalsIgnoreCase("_$FC_LoginInfo$_")) login[1] = value;
                    if (key.equalsIgnoreCase("_$FC_UserInfo$_")) login[2] = value;
                }
            }
        }
        return login;
    }
}
