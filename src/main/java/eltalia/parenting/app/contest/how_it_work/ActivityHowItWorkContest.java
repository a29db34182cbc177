package eltalia.parenting.app.contest.how_it_work;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.view.CommunityCachedWebView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

/**
 * Shows contest "how it works" HTML taken from the "key_data" extra in a web view, titled with the
 * "key_contest_name" extra.
 */
public class ActivityHowItWorkContest extends BaseCommunityActivity {

    private final String logTag = "ActivityHowItWorkContest";
    private String contestName = "";
    private String data = "";
    private PermissionsUtils permissionHelper;
    private LinearLayout parentLayout;
    private CommunityCachedWebView webView;

    /**
     * Constructs a new ActivityHowItWorkContest with default values.
     * Initializes the permission helper for permission management.
     */
    public ActivityHowItWorkContest() {
        permissionHelper = new PermissionsUtils();
    }

    /**
     * Sets up the views for the how it works contest activity.
     * Hides bottom button, adds navigation and title, prepares web view.
     */
    private void setupViews() {
        hideBottomButton();
        addBackNavigationAndTitle(contestName, BaseCommunityActivity.ToolbarColor.PINK);
        hideNestedScroll();

        parentLayout = findViewById(ViewIds.llParent);
        // The web view is built in code and added to llParent, so the layout only has to provide
        // that container.
        webView = new CommunityCachedWebView(this);
        webView.setupWebView();

        parentLayout.addView(webView);
        loadContent(data);
    }

    /**
     * Loads HTML content into the web view.
     *
     * @param data The HTML content to be loaded in the web view.
     */
    private void loadContent(String data) {
        webView.loadHtmlContent(data);
    }

    /**
     * Processes the incoming intent to extract data for the how it works contest.
     */
    private void handleIntent() {
        // Without "key_data", data keeps its empty default and an empty page is loaded.
        if (getIntent().hasExtra("key_data")) {
            data = getIntent().getStringExtra("key_data");
        }
        if (getIntent().hasExtra("key_contest_name")) {
            contestName = getIntent().getStringExtra("key_contest_name");
        } else {
            // A missing contest name gives an empty title rather than keeping an older value.
            contestName = "";
        }
    }

    /**
     * Handles the result from launched activities.
     *
     * @param requestCode The request code passed in startActivityForResult().
     * @param resultCode The result code returned by the child activity.
     * @param data An Intent containing the result data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Initializes the how it works contest activity and sets up its components.
     *
     * @param savedInstanceState If non-null, contains the activity's previous state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_how_it_work_contest);
        // Only API level 26 leaves orientation unspecified; every other level locks the screen to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must run before setupViews, which reads contestName for the title and data for the first
        // load.
        handleIntent();
        setupViews();
    }

    /**
     * Cleans up resources when the activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles changes in user login status.
     *
     * @param prevLoginStatus The previous user login status.
     * @param newLoginStatus The new user login status.
     * @param changeType The type of login status change.
     */
    @Override
    public void onUserLoginStatusChange(boolean prevLoginStatus, boolean newLoginStatus, int changeType) {

    }

    /**
     * Handles the refresh action when the user clicks the refresh button.
     * Checks network connectivity and either loads content or shows a refresh screen.
     */
    @Override
    public void onRefreshClick() {
        // A refresh reloads the HTML string already held from the intent; nothing is fetched
        // again, and offline it shows the refresh screen instead.
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadContent(data);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * Handles the result of permission requests.
     *
     * @param requestCode The request code passed in requestPermissions().
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then the helper gets the same arguments.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
