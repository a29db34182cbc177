/*
 * Shows the account menu as an expandable list and turns taps on it into analytics events and page
 * navigation. onCreate sets up the toolbar and views, then asks MyAccountMenuRequestHelper for the
 * menu; success goes to showAccountList, and an error falls back to loadMenuFromJson, which parses
 * a bundled asset. Both paths replace menuGroups and install a new GroupedMenuAdapter, and the
 * click listeners index into that list. Group and child clicks go through trackAndNavigate, which
 * logs the choice and then either logs out or redirects using the item's PageTypeModel2. onResume
 * blocks logged-out users with a dialog and a placeholder, and a logout status change closes the
 * screen.
 */
package fc.admin.fcexpressadmin.activity;

import app.model4.FcAppMenuModel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import app.adapters.GroupedMenuAdapter;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MoengageTracker;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.menu.MyAccountMenuRequestHelper;
import app.parser.AppMenuParser;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import eltalia.commonlibrary.app.view.AnimatedExpandableListView;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import org.json.JSONObject;

public class AccListingActivity extends BaseActivity {

    private Context context;
    private AnimatedExpandableListView accountList;
    private UserProfileManager userSession;
    private PrefsStore appCache;
    /**
     * Position of the group last clicked, or -1 before any group click; a click on a different
     * group collapses this one first, so clicks keep a single group expanded.
     */
    private int selectedGroup = -1;

    private GroupedMenuAdapter adapter;
    /**
     * Top-level menu entries backing the adapter; the group and child positions handed to the
     * click listeners are indexes into this list and its menu lists.
     */
    ArrayList<FcAppMenuModel> menuGroups;

    /**
     * Sent as the last argument of every AnalyticsUtils.sendEvent here and used as the MoEngage
     * event name in onResume.
     */
    private String analyticsTag = "My Account|ref2=Account Landing";
    private String pageName = "";

    /**
     * Besides styling the title, this resolves accountList and the session objects, so onCreate
     * must call it before loadAccountList and the listener setup, which both use accountList.
     */
    private void setupToolbar() {
        pageName = "my account|ref2=account landing";
        AnalyticsUtils.trackScreenName(pageName);
        toolbarTitle.setBackgroundColor(getResources().getColor(R.color.toolbarcolor));
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        toolbarTitle.setTypeface(font);

        setToolbarTitle(R.string.tle_my_account);
        // Converts 18dp and 10dp to pixels for the screen density; the title gets the wider
        // padding on the left only.
        int pxByDensity18 = (int) AppUtils.dpToPxByDensity(context, 18.0f);
        int pxByDensity10 = (int) AppUtils.dpToPxByDensity(context, 10.0f);
        toolbarTitle.setPadding(pxByDensity18, pxByDensity10, pxByDensity10, pxByDensity10);
        toolbarTitle.setGravity(Gravity.CENTER);

        accountList = (AnimatedExpandableListView) findViewById(R.id.lstAccountList);
        userSession = UserProfileManager.getInstance(this);
        appCache = new PrefsStore(getApplicationContext());
        pageTracker.trackScreen(pageName);
    }

    /**
     * The progress indicator is dismissed in both callbacks, so it never stays up whichever way
     * the request ends.
     */
    private void loadAccountList() {
        showProgressIndicator();


        MyAccountMenuRequestHelper requestHelper = new MyAccountMenuRequestHelper(new MyAccountMenuRequestHelper.MenuListener() {
            @Override
            public void onMenuLoaded(ArrayList menuList) {
                dismissProgressIndicator();
                // The server menu replaces whatever list is showing through showAccountList.
                showAccountList(menuList);
            }

            @Override
            public void onError(String errorMessage, int responseCode) {
                dismissProgressIndicator();
                // On any request error the bundled asset menu is shown instead, so the screen
                // still has entries offline.
                loadMenuFromJson();
            }
        }, "AccListing");

        requestHelper.fetchMenu();
    }

    private void setupFilter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_listing_latest);
        // Orientation is left unspecified only on API 26 (O); every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        stopScrollingToolBar();
        setupToolbar();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.BROADCAST_ACTION_2));

        setupFilter();
        loadAccountList();

        accountList.setGroupIndicator(null);
        accountList.setTextFilterEnabled(true);
        // Groups with children toggle open or closed and log "<name> - expand" or "<name> -
        // collapse" as the parent name with an empty title; groups without children navigate with
        // their own page type and pass their name as the title.
        accountList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (selectedGroup != -1 && groupPosition != selectedGroup) {
                    accountList.collapseGroup(selectedGroup);
                }
                selectedGroup = groupPosition;

                if (menuGroups.get(groupPosition).getMenuList() != null && menuGroups.get(groupPosition).getMenuList().size() > 0) {
                    if (accountList.isGroupExpanded(groupPosition)) {
                        accountList.collapseGroup(groupPosition);
                        trackAndNavigate(null, menuGroups.get(groupPosition).getName() + " - collapse", "");
                    } else {
                        accountList.expandGroup(groupPosition);
                        trackAndNavigate(null, menuGroups.get(groupPosition).getName() + " - expand", "");
                    }
                } else {
                    trackAndNavigate(menuGroups.get(groupPosition).getPageTypeModel(), "", menuGroups.get(groupPosition).getName());
                }
                // Returning true marks the click handled, so the list does not run its own
                // expand/collapse on top of the manual one above.
                return true;
            }
        });
        accountList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Passes the child's page type, the group name as parent and the child name as
                // title, so the logged label becomes "group # child".
                trackAndNavigate(((FcAppMenuModel) menuGroups.get(groupPosition).getMenuList().get(childPosition)).getPageTypeModel(), menuGroups.get(groupPosition).getName(), ((FcAppMenuModel) menuGroups.get(groupPosition).getMenuList().get(childPosition)).getName());
                return false;
            }
        });

        pageTracker.trackPageView("accountdetails");
    }

    /**
     * Each call swaps in the new list and builds a fresh adapter rather than updating the old one.
     */
    public void showAccountList(ArrayList<FcAppMenuModel> groupsList) {
        menuGroups = groupsList;
        adapter = new GroupedMenuAdapter(context, menuGroups);
        accountList.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1111 with result 10001 closes the screen; RESULT_OK removes the placeholder that
        // onResume shows for logged-out users.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                hideLoadingPlaceHolder();
            }
        }
    }

    /**
     * The logged label depends on which name is empty: ("Profile", "") logs "Profile", ("",
     * "Orders") logs "Orders", and ("Profile", "Address") logs "Profile # Address". Logging errors
     * are caught so navigation below still runs.
     */
    private void trackAndNavigate(PageTypeModel2 info, String parentMenuName, String title) {
        try {
            if (title.equalsIgnoreCase("")) {
                AnalyticsEvents2.logMyAccountOption(context, parentMenuName);
            } else if (parentMenuName.equalsIgnoreCase("")) {
                AnalyticsEvents2.logMyAccountOption(context, title);
            } else
                AnalyticsEvents2.logMyAccountOption(context, parentMenuName + " # " + title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigation only happens for a non-blank page type; expand/collapse clicks pass null here
        // and fall to the last branch.
        if (info != null && info.getPageTypeValue() != null && info.getPageTypeValue().trim().length() > 0) {
            String pageType = info.getPageTypeValue().trim();

            if (title != null && title.trim().length() > 0) {
                if ((parentMenuName == null || parentMenuName.length() <= 0) && !pageType.equalsIgnoreCase("mynotifyme")) {
                    String tag = "My Account|ref2=" + title + "|";

                    if (pageType.equalsIgnoreCase("myrecentlyviewed")) {
                        SearchHistoryManager searchHistoryManager = new SearchHistoryManager(context);
                        int size = searchHistoryManager.getHistory().size();
                    }
                }

                // The event label is "parent|title" when a parent name is given, otherwise the
                // title alone.
                AnalyticsUtils.sendEvent("my account clicks", "click", !parentMenuName.equalsIgnoreCase("") ? (parentMenuName + "|" + title) : title, "", analyticsTag);
            }

            // A "logout" page type signs the user out through logoutUser; any other page type goes
            // to redirectToPage.
            if (info.getPageTypeValue().equalsIgnoreCase("logout")) {
                logoutUser(context, "AccListingActivity", true);
            } else
                AppActionUtils.redirectToPage(context, info, "", "");
        } else if (parentMenuName != null && parentMenuName.length() > 0) {
            // Reached by expand/collapse clicks, which have no page type but a parent name, so
            // only the click event is sent.
            AnalyticsUtils.sendEvent("my account clicks", "click", parentMenuName, "", analyticsTag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
        // Checked on every resume; a logged-out user gets the login dialog and the placeholder,
        // and the early return skips the MoEngage event.
        if (userProfileManager.isLoggedIn()) {
            MoengageTracker.trackEventByName(context, analyticsTag);
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(2131951717));
            showLoadingPlaceHolder();
            return;
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isAnonymous, int responseCode) {
        // Only a change to logged-out closes the screen; logging in keeps it open.
        if (!isLogin) {
            finish();
        }
    }

    @Override
    public void onCloseRequested() {

    }


    @Override
    public void onRefreshClick() {

    }

    private void loadMenuFromJson() {
        // menuGroups is reset before reading, so a missing or blank asset leaves an empty list and
        // no adapter change.
        menuGroups = new ArrayList<>();

        String jsonString = CommonUtils.readAssetText(context, "myAccountMenu.json");
        if (jsonString == null || jsonString.trim().length() <= 0) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            new AppMenuParser("myAccountMenu").parseMenu(jsonObject, new AppMenuParser.AppMenuCallback() {
                @Override
                public void onSuccess(ArrayList<FcAppMenuModel> topList,
                                      ArrayList<FcAppMenuModel> bottomList,
                                      String contactHear,
                                      ArrayList<FcAppMenuModel> versionList) {

                    // Only the top list feeds the screen; the bottom list, contact text and
                    // version list from the parser are dropped.
                    menuGroups = topList;
                    adapter = new GroupedMenuAdapter(context, menuGroups);
                    accountList.setAdapter(adapter);
                }

                @Override
                public void onError(String error, int errorCode) {

                }
            });

        } catch (Exception ignored) {
        }
    }

}
