package fc.admin.fcexpressadmin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;

import api.request.PincodeLookupRequestHelper;
import app.callback.LoadListener;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.AppManager;
import app.events.UserStatusListener;
import app.notification.InAppNotificationManager;
import app.resources2.StringIds;
import fc.admin.fcexpressadmin.view.AddressDialogView;

/**
 * Base of the shopping screens. setContentView puts the screen's layout under a toolbar (hidden
 * until initToolbar or a title is set) and keeps a refresh screen (retry calls onRefreshClick), a
 * loading placeholder and a progress overlay above it. It also finds the device's position and
 * turns it into the saved pincode (fetchCurrentLocation).
 */
public abstract class BaseActivity extends AppCompatActivity implements UserStatusListener, View.OnClickListener {

    public Toolbar toolbar;
    /** The screen's page view, under the two names the screens use. */
    public final PageTracker pageTracker = new PageTracker();
    public final PageTracker screenTracker = pageTracker;
    public final PageTracker analytics = pageTracker;
    public final PageTracker analyticsHelper = pageTracker;
    /** True while the screen is resumed. */
    public boolean isActivityActive;
    /** Step of the notification prompt, shared by the screens. */
    public static int sharedNotificationStep;
    private String currentPincode = "";
    public TextView toolbarTitle;
    public String locationAction;
    /** True while the address sheet (AddressDialogView) is expanded over the screen. */
    public boolean isAddressPopupOpen;
    private AppBarLayout appBar;
    private FrameLayout frameContent;
    private View refreshView, placeholderView, progressView;
    private ProgressDialog progressDialog;
    private double latitude, longitude;
    private LoadListener locationListener;
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private Runnable cartRefreshListener;
    private BroadcastReceiver loginReceiver;
    private static boolean shortlistChanged;
    /** In-app messages the React screens ask for. */
    public InAppNotificationManager inAppNotificationHelper;
    /** The address sheet a screen shows over itself; back collapses it first while it is open. */
    public AddressDialogView addressDialogView;
    /** The page a screen was opened to return to; when set, back leaves the screen at once. */
    public String returnPage = "";
    /** The screen's own header, which in-app messages keep clear of. */
    public View headerView;
    private TextView goToCartButton, communityToggle;
    /** The toolbar's title, under the name the listing screens use. */
    public TextView tvTitle;
    /** "deeplink" when the screen was opened from a link outside the app, else "". */
    public String launchSource = "";
    /** Listing screens now open, and the state the last closed one left ("" once cleared). */
    public static int listingScreenCount;
    public static String lastListingState = "";
    private listeners.BackToCartListener backToCartListener, pincodeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updatePincode();
        launchSource = getIntent().getBooleanExtra("isfromdeeplink", false) ? "deeplink" : "";
        inAppNotificationHelper = new InAppNotificationManager(this, (ViewGroup) findViewById(android.R.id.content), null, null);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                Location location = result.getLastLocation();
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    locationClient.removeLocationUpdates(this);
                    onLocationFound();
                }
            }
        };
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
        CoordinatorLayout root = new CoordinatorLayout(this);
        appBar = new AppBarLayout(this);
        toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbarTitle = new TextView(this);
        tvTitle = toolbarTitle;
        toolbarTitle.setTextSize(18);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.addView(toolbarTitle);
        appBar.addView(toolbar, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        appBar.setVisibility(View.GONE);
        root.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameContent = new FrameLayout(this);
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        root.addView(frameContent, contentParams);

        LinearLayout refresh = new LinearLayout(this);
        refresh.setOrientation(LinearLayout.VERTICAL);
        refresh.setGravity(Gravity.CENTER);
        refresh.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(this);
        message.setText(StringIds.internet_connection_not_available);
        refresh.addView(message);
        TextView retry = new TextView(this);
        retry.setText(StringIds.retry);
        retry.setPadding(32, 32, 32, 32);
        retry.setOnClickListener(v -> {
            hideRefreshScreen();
            onRefreshClick();
        });
        refresh.addView(retry);
        refreshView = overlay(root, refresh);
        placeholderView = overlay(root, new View(this));
        placeholderView.setBackgroundColor(Color.WHITE);
        FrameLayout progress = new FrameLayout(this);
        progress.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView = overlay(root, progress);
        super.setContentView(root);
    }

    private View overlay(CoordinatorLayout root, View view) {
        view.setClickable(true);
        view.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        root.addView(view, params);
        return view;
    }

    /** Retry on the refresh screen; screens reload their data here. */
    @Override
    public void onRefreshClick() {
        hideRefreshScreen();
        onRefreshStart();
        onRefreshRequested();
        onRetryClicked();
        onRetry();
        onRefreshClicked();
    }

    /** The retry of the list screens, called by onRefreshClick. */
    public void onRefreshClicked() {
    }

    /** The retry of the web screens, called by onRefreshClick. */
    public void onRetry() {
    }

    /** Event hook of the older screens; they react here. */
    public void onBaseEvent() {
    }

    /** The retry of the older screens, called by onRefreshClick; they reload their data here. */
    public void onRetryClicked() {
    }

    /** Called by the older screens' pull-to-refresh once the reload is done. */
    public void onRefreshCompleted() {
    }

    /** The refresh screen starts hidden (the frame builds it with the content view). */
    public void setupRefreshScreen() {
        hideRefreshScreen();
    }

    public void showProgress() {
        showProgressIndicator();
    }

    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginApiInProgress, boolean loginStatus, int loginType) {
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    public Context getActivityContext() {
        return this;
    }

    static Context getActivityContext(BaseActivity activity) {
        return activity;
    }

    public Context getContext() {
        return this;
    }

    /** Puts the base views (toolbar, refresh screen, progress) in their first state. */
    public void initBaseViews() {
        hideRefreshScreen();
        hideLoadingPlaceHolder();
        dismissProgressIndicator();
    }

    /** Clicks on views that take the screen as their listener; screens handle their own. */
    @Override
    public void onClick(View view) {
    }

    /** The keyboard stays hidden until a field is touched. */
    public void applyScreenSettings() {
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void initBaseComponents() {
        initBaseViews();
    }

    /** Screens with their own header (back arrow, buttons) keep the toolbar hidden. */
    public void initCommonViews() {
        hideActionBar();
    }

    public void hideKeyboard(Activity activity) {
        helpers.NetworkUtils.hideKeyboard(activity);
    }

    /** The toolbar's drop-down menu while the screen has one. */
    public fc.admin.fcexpressadmin.view.HeaderMenu headerMenu;
    public final fc.admin.fcexpressadmin.view.BottomNavigationBar navigationBar = new fc.admin.fcexpressadmin.view.BottomNavigationBar(this);
    /** True while a filter or sort sheet is open over the screen. */
    public boolean isFilterDialogOpen;

    /** Back to the first state: no refresh screen, placeholder or progress. */
    public void resetScreenState() {
        initBaseViews();
    }

    /** Builds the screen again from its intent. */
    public void refreshScreen() {
        recreate();
    }

    /** Shows the toolbar with a back arrow that goes back. */
    public void initToolbar() {
        if (appBar == null) {
            return;
        }
        appBar.setVisibility(View.VISIBLE);
        DrawerArrowDrawable backArrow = new DrawerArrowDrawable(this);
        backArrow.setProgress(1f);
        toolbar.setNavigationIcon(backArrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Shows the screen's title in the toolbar. */
    public void updateActionBar() {
        setToolbarTitle(getTitle());
    }

    public void setToolbarTitle(CharSequence title) {
        initToolbar();
        toolbarTitle.setText(title);
    }

    public void setToolbarTitle(int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title);
    }

    public void setHeaderTitle(int titleRes) {
        setToolbarTitle(titleRes);
    }

    public void setHeaderTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    /** The screen's page has loaded (screens that wait for one override this). */
    public void onPageReady() {
    }

    /** A line under the toolbar's title ("" for none). */
    public void setHeaderSubtitle(String subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    /** The analytics path of the page shown (the screen name). */
    public void setPagePath(String pagePath) {
        setScreenName(pagePath);
    }

    /** A line under the progress overlay's spinner, e.g. "Loading". */
    public void setLoadingText(String text) {
        if (!(progressView instanceof FrameLayout)) {
            return;
        }
        TextView label = progressView.findViewWithTag("loading_text");
        if (label == null) {
            label = new TextView(this);
            label.setTag("loading_text");
            label.setPadding(0, 0, 0, 64);
            ((FrameLayout) progressView).addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        }
        label.setText(text);
    }

    public void setToolbarTitleRes(int titleRes) {
        setToolbarTitle(titleRes);
    }

    public void setToolbarTitleText(String title) {
        setToolbarTitle(title);
    }

    public void setTitleText(String title) {
        setToolbarTitle(title);
    }

    /** The toolbar stays in place while the content scrolls. */
    public void stopScrollingToolBar() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);
        appBar.setExpanded(true, false);
    }

    public void showRefreshScreen() {
        dismissProgressIndicator();
        hideLoadingPlaceHolder();
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the screen's own content again (after a sign-in it waited for). */
    public void showContent() {
        if (frameContent != null) {
            frameContent.setVisibility(View.VISIBLE);
        }
    }

    public void showScreenContent() {
        showContent();
    }

    public void hideScreenContent() {
        hideContent();
    }

    /** The screen's content was scrolled (to its end) by the screen itself. */
    public void onContentScrolled() {
    }

    /** Hides the screen's own content, e.g. while it waits for the user to sign in. */
    public void hideContent() {
        if (frameContent != null) {
            frameContent.setVisibility(View.GONE);
        }
    }

    /** Reports a failed step of the screen's work (where it came from) and stops the progress view. */
    public void handleError(String from) {
        android.util.Log.e(getClass().getSimpleName(), from);
        dismissProgressIndicator();
    }

    public void hideRefreshScreen() {
        if (refreshView != null) {
            refreshView.setVisibility(View.GONE);
        }
    }

    public void showLoadingPlaceHolder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingPlaceHolder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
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

    /** A modal spinner dialog, for work the user must wait for. */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** This screen, or the application once the screen is finishing. */
    public Context getContextSafe() {
        return isFinishing() ? getApplicationContext() : this;
    }

    /** The signed-in user's session (user id, auth token). */
    public yc.UserSession getUserDetails() {
        return yc.UserSession.getInstance(this);
    }

    public Context getCurrentContext() {
        return this;
    }

    /** The toolbar's menu actions show while the screen has something to act on. */
    public void showToolbarActions() {
        setToolbarActionsVisible(true);
    }

    public void hideToolbarActions() {
        setToolbarActionsVisible(false);
    }

    private void setToolbarActionsVisible(boolean visible) {
        if (toolbar != null) {
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                toolbar.getMenu().getItem(i).setVisible(visible);
            }
        }
    }

    /** Called by the list screens once their last item is removed. */
    public void onAllItemsRemoved() {
    }

    /** The same, under the names the notify-me and shortlist screens call it by. */
    public void showEmptyScreen() {
        onAllItemsRemoved();
    }

    public void onWishListEmptied() {
        onAllItemsRemoved();
    }

    /** The toolbar's actions, under the other names the list screens use. */
    public void showHeaderActions() {
        showToolbarActions();
    }

    public void hideHeaderActions() {
        hideToolbarActions();
    }

    public void showToolbarMenu() {
        showToolbarActions();
    }

    public void hideToolbarMenu() {
        hideToolbarActions();
    }

    /** The child the lists' analytics tags describe (the user's default child), or null. */
    public eltalia.commonlibrary.network.model.ChildDetailsModel2 getSelectedChild() {
        return UserProfileManager.getInstance(this).getDefaultChild();
    }

    public eltalia.commonlibrary.network.model.ChildDetailsModel2 getChildData() {
        return getSelectedChild();
    }

    /** The signed-in user's session, under the name the shortlist uses. */
    public yc.UserSession userSessionOf() {
        return yc.UserSession.getInstance(this);
    }

    /** Whether the screen counts as shown (isActivityActive). */
    public void setScreenActive(boolean active) {
        isActivityActive = active;
    }

    /** The page tag of a listing screen's analytics, which its events carry. */
    public void setPageTypeData(String pageTypeData) {
        setScreenName(pageTypeData);
    }

    public void trackScreenView(String screenName) {
        app.analytics2.AnalyticsTracker.trackScreenView(screenName);
    }

    public yc.UserSession getUserSession() {
        return yc.UserSession.getInstance(this);
    }

    /** The signed-in user's session, under the name the returns list uses. */
    public yc.UserSession getSessionManager() {
        return getUserSession();
    }

    public void setScreenName(String screenName) {
        AppManager.getInstance().setScreenName(screenName);
    }

    /** The screen's name, under the other name some screens use. */
    public void setPageName(String pageName) {
        setScreenName(pageName);
    }

    /** The screen's name (its breadcrumb), under the name the returns list uses. */
    public void setAnalyticsPage(String page) {
        setScreenName(page);
    }

    /** Sends the screen's page view under the given page type. */
    public void setScreenAnalytics(String pageType) {
        pageTracker.trackScreen(pageType);
    }

    /** Screens with their own header: the toolbar stays hidden. */
    public void initLayout() {
        initCommonViews();
    }

    /** The base views (refresh screen, placeholder, progress) in their first state. */
    public void initBase() {
        initBaseViews();
    }

    /** Retry on the refresh screen starts: called before the screen reloads. */
    public void onRefreshStart() {
    }

    /** Retry on the refresh screen: the screen reloads its content here. */
    public void onRefreshRequested() {
    }

    /**
     * With show, the toolbar gets a "go to cart" button; listener hears when the screen is shown
     * again (after the cart), where the delivery pincode may have changed. from names the caller.
     */
    public void registerBackToCartListener(boolean show, String from, listeners.BackToCartListener listener) {
        backToCartListener = listener;
        if (show) {
            showGoToCartButton();
        }
    }

    /** listener hears when the screen comes back with a pincode other than the one it shows. */
    public void setPincodeListener(listeners.BackToCartListener listener) {
        pincodeListener = listener;
    }

    /** The screen's intro tour ended (from names the step that ended it); the hint flags are cleared. */
    public void onIntroComplete(String from) {
        fc.admin.fcexpressadmin.utils.AppGlobals.introPending = false;
        android.util.Log.d(getClass().getSimpleName(), "intro complete: " + from);
    }

    /** The pincode this screen shows its content for. */
    public String getCurrentPincode() {
        return currentPincode;
    }

    /** The screen takes up the user's saved pincode. */
    public void updatePincode() {
        currentPincode = UserProfileManager.getInstance(this).getPincode();
    }

    /** Shows the toolbar titled with the screen's name; with showBack a back arrow runs onBack. */
    public void setupToolbar(boolean showBack, String screenName, Runnable onBack) {
        setScreenName(screenName);
        if (appBar == null) {
            return;
        }
        appBar.setVisibility(View.VISIBLE);
        if (showBack) {
            initToolbar();
            toolbar.setNavigationOnClickListener(v -> onBack.run());
        }
    }

    public void showBottomBar(String reason) {
        View bar = findViewById(R.id.layoutBottomNavigation);
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomBar(String reason) {
        View bar = findViewById(R.id.layoutBottomNavigation);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    /** Signs the user out (AppUtils.logoutUser); from names the caller. */
    public void logoutUser(Context context, String from, boolean updateUIForAllTabs) {
        fc.admin.fcexpressadmin.utils.AppUtils.logoutUser(from, context, updateUIForAllTabs);
    }

    /** Tells the open screens the user's login state, by the broadcast a logout also sends. */
    public void refreshLoginState(Activity activity) {
        Intent intent = new Intent(activity.getString(StringIds.action_status_change_login_logout));
        intent.putExtra("login_status", UserProfileManager.getInstance(activity).isLoggedIn());
        intent.putExtra("login_status_from", activity.getClass().getSimpleName());
        activity.sendBroadcast(intent);
    }

    /** The notification count was seen: the stored count goes back to 0. */
    public class NotificationCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender has stored the new count (web store "keynotificationcount"); the badges read it from there.
        }
    }

    /** Marks the shortlist as changed elsewhere, so that a screen showing it reloads it on resume. */
    public static void setShortlistChanged(boolean changed) {
        shortlistChanged = changed;
    }

    public static boolean isShortlistChanged() {
        return shortlistChanged;
    }

    /** Runs each time the screen comes back to the front (as after the cart); null clears it. */
    public void setCartRefreshListener(Runnable listener) {
        cartRefreshListener = listener;
    }

    /** Login and logout while the screen is open (the broadcast refreshLoginState sends) reach listener. */
    public void registerLoginCallback(UserStatusListener listener) {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onUserLoginStatusChange(intent.getBooleanExtra("login_status", false), intent.getBooleanExtra("isNewUserOnLogin", false), intent.getIntExtra("childrenCountOnLogin", 0));
            }
        };
        ContextCompat.registerReceiver(this, loginReceiver, new IntentFilter(getString(StringIds.action_status_change_login_logout)), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (cartRefreshListener != null) {
            cartRefreshListener.run();
        }
        if (backToCartListener != null) {
            backToCartListener.onPincodeChanged();
        } else if (pincodeListener != null && !currentPincode.equalsIgnoreCase(UserProfileManager.getInstance(this).getPincode())) {
            pincodeListener.onPincodeChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityActive = true;
    }

    @Override
    protected void onPause() {
        isActivityActive = false;
        super.onPause();
    }

    // Toolbar pieces the React screens switch

    public void showActionBar() {
        if (appBar != null) {
            appBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideActionBar() {
        if (appBar != null) {
            appBar.setVisibility(View.GONE);
        }
    }

    /** A "go to cart" button at the toolbar's end opens the cart. */
    public void showGoToCartButton() {
        if (goToCartButton == null && toolbar != null) {
            goToCartButton = toolbarAction(getString(StringIds.go_to_cart), v -> startActivity(new Intent(this, fc.admin.fcexpressadmin.activity.CartActivity.class)));
        }
        if (goToCartButton != null) {
            goToCartButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideGoToCartButton() {
        if (goToCartButton != null) {
            goToCartButton.setVisibility(View.GONE);
        }
    }

    /** The toolbar's cart button, its tap handled by the screen (e.g. only with a connection). */
    public void setCartClickListener(View.OnClickListener listener) {
        showGoToCartButton();
        if (goToCartButton != null) {
            goToCartButton.setOnClickListener(listener);
        }
        refreshCartCount();
    }

    /** The toolbar's cart button shows the count of products in the cart. */
    public void refreshCartCount() {
        if (goToCartButton != null) {
            goToCartButton.setText(getString(StringIds.go_to_cart) + " (" + new eltalia.commonlibrary.app.utils.PrefsStore(this).getCartProductCount() + ")");
        }
    }

    /** The toolbar's back arrow runs this instead of going back. */
    public void setOnBackListener(Runnable listener) {
        initToolbar();
        toolbar.setNavigationOnClickListener(v -> listener.run());
    }

    /** The toggle at the toolbar's end that switches to the parenting community; from names the caller. */
    public void showCommunityToggle(String from) {
        if (communityToggle == null && toolbar != null) {
            communityToggle = toolbarAction("\u21C4", v -> startActivity(new Intent().setComponent(new ComponentName(this, "eltalia.parenting.app.community.CommunityLandingActivity"))));
        }
        if (communityToggle != null) {
            communityToggle.setVisibility(View.VISIBLE);
        }
    }

    public void hideCommunityToggle(String from) {
        if (communityToggle != null) {
            communityToggle.setVisibility(View.GONE);
        }
    }

    public void hideCommunityToggle() {
        hideCommunityToggle("");
    }

    /** A disabled toggle stays in place but does not switch. */
    public void setCommunitySwitchEnabled(boolean enabled) {
        if (communityToggle != null) {
            communityToggle.setEnabled(enabled);
        }
    }

    private TextView toolbarAction(String label, View.OnClickListener listener) {
        TextView action = new TextView(this);
        action.setText(label);
        action.setPadding(24, 24, 24, 24);
        action.setOnClickListener(listener);
        toolbar.addView(action, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        return action;
    }

    public void showReactProgressIndicator() {
        showProgressIndicator();
    }

    public void hideReactProgressIndicator() {
        dismissProgressIndicator();
    }

    // Navigation drawer of the screen's layout (when it has one)

    private DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout drawer = findDrawer(((ViewGroup) view).getChildAt(i));
                if (drawer != null) {
                    return drawer;
                }
            }
        }
        return null;
    }

    public void setNavigationDrawerVisible(boolean visible) {
        DrawerLayout drawer = findDrawer(getWindow().getDecorView());
        if (drawer != null && visible) {
            drawer.openDrawer(GravityCompat.START);
        } else if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    public void enableSlidingDrawer() {
        DrawerLayout drawer = findDrawer(getWindow().getDecorView());
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void disableSlidingDrawer() {
        DrawerLayout drawer = findDrawer(getWindow().getDecorView());
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /** An update of the app was found (updateType: immediate or flexible): its store page opens. */
    public void checkForAppUpdate(int updateType) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            android.util.Log.w(getClass().getSimpleName(), "no store app for the update");
        }
    }

    /** Without location access the app's settings page opens, where it can be turned on. */
    public void checkPermissionAndShowHelpScreen() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
        }
    }

    /** Asks for the device's position and saves its pincode (BaseActivityNew shows a popup first). */
    public void showLocationPopup() {
        fetchCurrentLocation("2", null);
    }

    public void onAddressPopupShown() {
        isAddressPopupOpen = true;
    }

    public void onAddressPopupHidden() {
        isAddressPopupOpen = false;
    }

    // Location

    /**
     * Finds the device's position and looks its pincode up; the result is saved as the user's
     * location and listener.onLoaded() follows. Without permission it asks for it (request 1000).
     */
    public void fetchCurrentLocation(String action, LoadListener listener) {
        locationAction = action;
        locationListener = listener;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
            return;
        }
        showProgressIndicator();
        prepareLocationRequest(this);
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /** A position arrived: its pincode is looked up and saved. */
    protected void onLocationFound() {
        new PincodeLookupRequestHelper(new LoginResultCallback(this)).requestPincode("" + latitude, "" + longitude);
    }

    static double getLatitude(BaseActivity activity) {
        return activity.latitude;
    }

    static double getLongitude(BaseActivity activity) {
        return activity.longitude;
    }

    static LoadListener getLocationListener(BaseActivity activity) {
        return activity.locationListener;
    }

    static FusedLocationProviderClient getLocationClient(BaseActivity activity) {
        return activity.locationClient;
    }

    static LocationCallback getLocationCallback(BaseActivity activity) {
        return activity.locationCallback;
    }

    static LocationRequest getLocationRequest(BaseActivity activity) {
        return activity.locationRequest;
    }

    static void prepareLocationRequest(BaseActivity activity) {
        activity.locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000).setFastestInterval(5000);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
}
