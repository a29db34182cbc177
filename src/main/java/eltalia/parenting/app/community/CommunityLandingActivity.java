/*
 * Runs the community landing screen: a tab pager with its tab strip, a horizontal top menu, a
 * slide-up expandable main menu, and a frame that receives the home fragment. onCreate wires the
 * views, reads the launch intent to choose a starting tab, then loads the home fragment after a
 * 300 ms delay. Menu JSON passed to fetchTabMenu fills the top and main menu lists that the menu
 * listeners index into. Each page selection updates tab icons, per-tab refresh flags, analytics,
 * broadcasts and a stack of visited tab indexes, which onBackPressed pops to walk back through
 * tabs.
 */
package eltalia.parenting.app.community;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import app.community.CommunityTabMenuAdapter;
import app.community.ParentingBottomMenuAdapter;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.AppManager;
import broadcast.BroadcastSender;
import app.config4.ActivityType;
import app.config4.CaptureMode;
import app.config4.ContentCategory;
import app.config4.QueryScreen;
import app.config4.ReminderFilter;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.errorlog.CommunityTabMenuHelper;
import app.errorlog.CommunityUserActionHelper;
import listeners.DataListener;
import listeners.ItemSelectionListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.UserDetailsParser2;
import com.yalantis.ucrop.community.CommunitySharedPrefUtils;
import community.request.UnlockNonRealTimeBadgesRequest;
import community.request.UploadProfileRequest;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.network.model.CommunityTopMenuModel;
import eltalia.commonlibrary.network.model.MainMenuModel;
import eltalia.commonlibrary.network.model.SubMenuModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.customviewpager.CustomViewPager;
import eltalia.parenting.app.fragment.CommunityHomeFragment;
import eltalia.parenting.app.react.ActivityRedirectParentingModule;
import eltalia.commonlibrary.app.utils.CommunityRedirectUtils;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.SwipeGestureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityLandingActivity extends BaseCommunityActivity implements ViewPager.OnPageChangeListener, DataListener, TabLayout.OnTabSelectedListener {

    /**
     * Log tag used when focusing the first menu row fails in setupTabMenuAdapter.
     */
    private final String tag = "CommunityLandingActivity";
    /**
     * Key of a local preference read in onCreate; a value of "1" marks the quick-delivery icon as
     * active, anything else or a missing value as inactive.
     */
    private static final String KEY_QWICK_ACTIVE = "KEY_QWICK_ACTIVE";
    /**
     * Intent extra keys for the consultant user id and URL; handleIntent reads both only when the
     * intent carries extras, defaulting each to an empty string.
     */
    private static final String KEY_INTENT_CUSER_ID = "key_c_user_id";
    private static final String KEY_INTENT_CONSULTATION_URL = "key_consultant_url";
    /**
     * Static, so it keeps its value across instances; handleIntent resets it to false after
     * opening the starting tab, and onUserLoginStatusChange uses it to choose between the two
     * vaccination-tab conditions on login.
     */
    public static boolean isCampaignFlow = false;

    /**
     * Intent extra holding a CaptureMode ordinal; when it is absent handleIntent falls back to the
     * image-only ordinal.
     */
    private static final String KEY_INTENT_FILE_SELECT_FLOW = "keyfileselectflow";
    /**
     * Static first-open flags; onTabReselected clears the Q&A and vaccination ones when the
     * matching tab is reselected, and being static they outlive a single activity instance in the
     * same process.
     */
    public static boolean qnaTabFirstOpen = true;
    public static boolean isQuestionListLoading = false;
    public static boolean vaccinationTabFirstOpen = true;

    public static int savedTabState;
    public static int discussionOffset;
    /**
     * Tab index asked for by the launch intent's select_tab extra (0 when absent);
     * getActiveTabIndex falls back to it until a page has been selected, and onBackPressed
     * compares it with currentTab.
     */
    private int initialTab;
    private String lastTitle;
    private String lastSubtitle;
    private String lastCategory;
    private String lastAction;

    /**
     * Static and replaced by each handleIntent call, which substitutes an empty model when the
     * intent carries none, so after the first intent it is not null; back handling and login
     * handling read its page type value.
     */
    public static CommunityNotificationModel communityNotificationModel;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    private CommunitySharedPrefUtils communitySharedPrefs;
    private boolean isPaused;

    /**
     * Public first-time flags; onTabReselected sets the one matching the reselected tab to false.
     */
    public boolean toolsFirstTime = true;
    public boolean homeFirstTime = true;
    public boolean memoriesFirstTime = true;
    public boolean babyNamesFirstTime = true;
    public boolean discussionsFirstTime = true;
    public boolean feedFirstTime = true;
    public boolean vaccinationFirstTime = true;
    public boolean qnaFirstTime = true;
    /**
     * Set true by onHomeTabShown, and set back to false by resetTabRefresh and refreshHomeTab just
     * before they call onHomeTabShown again.
     */
    public boolean homeRefresh = false;
    RecyclerView landingRecycler,bottomSheetRecycler;
    CommunityTabMenuAdapter tabMenuAdapter;
    /**
     * Static so the static closeTabMenu can reach them; tabMenuBackLayout is the full-screen
     * backdrop whose visibility shows or hides the menu panel, and tabMenuLayout is the panel
     * whose height the height methods set. onDestroy clears them only when they still point at
     * this activity's views.
     */
    public static RelativeLayout tabMenuLayout,tabMenuBackLayout;
    LinearLayout bottomMenuLayout;
    /**
     * True while the menu panel is hidden; each hiding path in this class sets it back to true,
     * while tapping a "more" item with the panel hidden sets it false.
     */
    public static boolean isTabMenuClosed = true;
    /**
     * Replaced wholesale in fetchTabMenu's success callback; the top menu listener indexes it by
     * adapter position, so positions refer to the list the current adapter was built from.
     */
    ArrayList<CommunityTopMenuModel> topMenuModels = new ArrayList<>();
    ExpandableListView expandableMenuList;
    ParentingBottomMenuAdapter parentingMenuAdapter;
    /**
     * Main menu groups backing the expandable list; also replaced by fetchTabMenu, and its size
     * picks the panel height and decides whether expand and collapse resizing happens at all.
     */
    ArrayList<MainMenuModel> mainMenuModels = new ArrayList<>();
    List pendingMenuItems = new ArrayList();
    ItemSelectionListener itemSelectionListener;
    /**
     * Static reference tag from the intent's ref_Tag extra; onBackPressed leaves the activity from
     * tab 0 unless this equals communityparentingtools, ignoring case.
     */
    public static String refTag = "";

    /**
     * Position of the last selected page; onPageSelected pushes it onto tabHistory before moving
     * on, except when it is 0.
     */
    private int previousTab = 0;
    /**
     * Defaults to SHOW_ALL and is reset to it whenever the launch intent carries no
     * dose_filter_type.
     */
    private ReminderFilter reminderFilter = ReminderFilter.SHOW_ALL;

    private boolean isPendingRefresh = false;
    private boolean isPendingLogin = false;
    /**
     * Login type from the last onUserLoginStatusChange that reported a login; isPendingLogin holds
     * that call's isRefreshed flag.
     */
    private int lastLoginType = 0;

    private boolean isVideoTabOpened = false;

    /**
     * Per-tab refresh flags: onPageSelected sets a tab's flag true when the page is reached from
     * history and false otherwise, and resetTabRefresh clears it.
     */
    private boolean qnaRefresh = false;
    private boolean vaccinationRefresh = false;
    private boolean memoriesRefresh = false;
    private boolean feedRefresh = false;
    private boolean isProfileRefresh = false;
    private boolean babyNamesRefresh = false;
    private boolean discussionsRefresh = false;
    private boolean toolsRefresh = false;
    /**
     * Stack of tab indexes visited before the current one, created in onCreate before the intent
     * is handled and set to null in onDestroy; onPageSelected removes the newly selected tab from
     * it before pushing the previous one.
     */
    public Stack<Integer> tabHistory;
    /**
     * -1 until the first page selection; onPageSelected then keeps it equal to the selected
     * position.
     */
    private int currentTab = -1;
    private boolean isMenuOpen = false;
    /**
     * Set and cleared within onBackPressed when back is pressed on tab 0 with an empty history.
     */
    private boolean shouldFinishOnBack = false;
    /**
     * Set before opening a tab from history so the next onPageSelected marks that tab for refresh
     * and skips history bookkeeping; onPageSelected resets it to false.
     */
    public boolean fromHistory;
    /**
     * Cleared by handleIntent when the starting tab is not 0, so the first page selection pushes
     * nothing onto tabHistory; onPageSelected then restores it.
     */
    private boolean shouldRecordHistory = true;
    private String cUserId = "";
    private String consultantUrl = "";
    /**
     * Ordinal of a CaptureMode passed to the memories upload screen; openMemoryUpload overwrites
     * it with the image-with-video ordinal.
     */
    private int captureMode = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    private String childId = "";

    private String profileJson ="";
    private String extraInfo ="";

    private boolean isMenuLoaded = false;

    private boolean isSplashShown = false;
    /**
     * pageIndex is the tab openPageFromHistory opens; backState is zeroed on reselection and at
     * the start of back handling and is compared with 0 in onBackPressed.
     */
    int pageIndex;
    int backState;


    private String selectedGroupName ="";
    private String selectedPageTypeValue ="";
    private String selectedSubMenuName ="";
    /**
     * While either is true the three panel-height methods return without resizing.
     */
    private boolean isTabAnimating = false;
    private boolean isLayoutLocked = false;
    private String selectedMenuLabel ="";
    private boolean isMenuShown = false;

    /**
     * Icons for unselected tabs, as an array parallel to the titles, or an empty array when the
     * configured list is null; updateTabIcon indexes it by tab position after checking only the
     * title count.
     */
    private String[] getTabIcons() {
        String[] icons = new String[0];
        if (configTabsIcon != null) {
            icons = configTabsIcon.toArray(new String[configTabsIcon.size()]);
        }

        return icons;
    }

    /**
     * Same as getTabIcons, for the selected-state icons.
     */
    private String[] getSelectedTabIcons() {
        String[] icons = new String[0];
        if (configTabsSelectedIcon != null) {
            icons = configTabsSelectedIcon.toArray(new String[configTabsSelectedIcon.size()]);
        }
        return icons;
    }

    /**
     * Titles from the configured tab list; updateTabIcon uses their count as the valid range of
     * positions.
     */
    private String[] getTabTitles() {
        return configTabsTitle.toArray(new String[configTabsTitle.size()]);
    }

    /**
     * Returns the tab that is on screen or about to be: currentTab once a page has been selected,
     * otherwise initialTab. Example: launched with select_tab 2 and nothing selected yet it
     * returns 2; after the user selects page 1 it returns 1.
     */
    private int getActiveTabIndex() {

        int selectedTabIndex = initialTab;
        if (currentTab > -1) {
            selectedTabIndex = currentTab;
        }
        return selectedTabIndex;
    }
    /**
     * Reads the age_range string from a profile JSON object and logs it; a missing key or
     * malformed JSON throws JSONException, which is caught and logged, so nothing reaches the
     * caller.
     */
    public void parseAgeRange(String profileJson) {
        AppLogger.getInstance().logTrace("TEST-1","profileJson :"+profileJson.toString());
        try {
            JSONObject jsonObject = new JSONObject(profileJson);
            String selectedProfileId = jsonObject.getString("age_range");

            AppLogger.getInstance().logTrace("TEST-1","selectedProfileId :"+selectedProfileId);
        } catch (JSONException e) {
            AppLogger.getInstance().logTrace("TEST-1","Error parsing JSON"+e.getMessage());
        }

    }

    /**
     * Entry point for profile JSON: keeps the string in profileJson and asks the menu helper to
     * build the menus from it, whose callback in fetchTabMenu later replaces both menu lists.
     */
    public void onProfileJsonReceived(String json) {
        profileJson = json;
        parseAgeCategory(json);
        fetchTabMenu(profileJson);
    }

    public int getCurrentTab() {
        return currentTab;
    }


    private void parseAgeCategory(String json) {
        try {
            // Malformed JSON throws here and is only printed; optString and optJSONObject return
            // their defaults for missing keys instead of throwing.
            JSONObject root = new JSONObject(json);
            String ageCategory = root.optString("ageCategory", "");

            JSONObject childObject = root.optJSONObject("childInfo");
            String dob = "";
            if (childObject != null) {
                dob = childObject.optString("dob", "").trim();
            }

            // Known age categories are recognised here but not acted upon
            if (dob.isEmpty()) {
                switch (ageCategory) {
                    case "0":
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                    case "4":
                        break;
                    case "5":
                        break;
                    case "7":
                        break;
                    case "8":
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the click and starts the memories upload screen with request code 5001; the inline
     * assignment also stores the image-with-video mode in captureMode, where it stays until
     * handleIntent reads the intent's mode again.
     */
    private void openMemoryUpload() {
        EventTracker.trackRawMessage("upload_photo_click|memories|community");
        IntentUtils.startMemoriesUploadForResult(this, 5001, false, "", "", captureMode = CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal(), childId);
    }

    /**
     * Applies a launch or new intent: picks the starting tab and dose filter, takes the
     * notification model and child id, opens the tab and sets the bottom button for it, then reads
     * the capture mode and consultant extras. Any exception aborts the remaining steps and is only
     * printed, leaving the later fields as they were.
     */
    private void handleIntent(Intent intent) {
        try {
            // refreshPage true routes the starting tab through onTabIndexChanged instead of
            // openTabAt; both paths then set the bottom button for that tab.
            boolean shouldLoadIntentTab = intent.getBooleanExtra("refreshPage", false);
            initialTab = intent.getIntExtra("select_tab", 0);
            // getSerializableExtra returns null when the extra is absent; that case is replaced by
            // SHOW_ALL further down.
            reminderFilter = (ReminderFilter) intent.getSerializableExtra("dose_filter_type");
            communityNotificationModel = (CommunityNotificationModel) intent.getSerializableExtra("communityNotificationModel");

            // Guarantees a model for the later reads of its child id and page type.
            if (communityNotificationModel == null) {
                communityNotificationModel = new CommunityNotificationModel();
            }

            childId = communityNotificationModel.getChildId();

            if (intent.getExtras() != null) {
                refTag = intent.getExtras().getString("ref_Tag", "");
            }

            // A negative select_tab falls back to the position of "home" in the configured tabs,
            // then to 0 if home is not configured. Example: select_tab -1 with tabs [qna, home]
            // gives 1; with tabs [qna, feed] it gives 0.
            if (initialTab < 0) {
                initialTab = configTabsArray.indexOf("home");
                hideBottomButton();
                if (initialTab < 0) {
                    initialTab = 0;
                }
            }

            lastTitle = "";
            lastAction = "";
            lastSubtitle = "";
            lastCategory = "";

            if (initialTab != 0) {
                shouldRecordHistory = false;
            }

            if (reminderFilter == null) {
                reminderFilter = ReminderFilter.SHOW_ALL;
            }

            if (shouldLoadIntentTab && initialTab > -1) {
                onTabIndexChanged(initialTab);
                updateBottomButton(initialTab);
            } else {
                openTabAt(initialTab);
                updateBottomButton(initialTab);
            }

            isCampaignFlow = false;
            captureMode = intent.getIntExtra(KEY_INTENT_FILE_SELECT_FLOW, CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
            if (intent.getExtras() != null) {
                consultantUrl = intent.getExtras().getString(KEY_INTENT_CONSULTATION_URL, "");
                cUserId = intent.getExtras().getString(KEY_INTENT_CUSER_ID, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {

        viewPager = (CustomViewPager) findViewById(ViewIds.vpCommunityPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tlCommunityTab);

        // This activity receives page selections, which drive onPageSelected's icon, refresh-flag
        // and history handling.
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        landingRecycler=(RecyclerView) findViewById(ViewIds.recycle_landing);
        bottomSheetRecycler=(RecyclerView) findViewById(ViewIds.recycle_bottom_sheet_menu);
        tabMenuLayout=(RelativeLayout) findViewById(ViewIds.lay_tab_menu);
        tabMenuBackLayout=(RelativeLayout) findViewById(ViewIds.lay_tab_menu_back);
        bottomMenuLayout=(LinearLayout) findViewById(ViewIds.linear_bottom_menu);
        expandableMenuList = (ExpandableListView) findViewById(ViewIds.expandableListView);
        expandableMenuList.setVerticalScrollBarEnabled(false);
        // Handles taps on the horizontal top menu; position indexes topMenuModels.
        itemSelectionListener = new ItemSelectionListener() {
            // Remembers the tapped label for the later level-1 and level-2 analytics paths, keeps
            // it as the submenu name unless it is Home, and logs a level-0 click with the stored
            // profile type. The two "more" page types toggle the menu panel; any other item
            // personalizes its page model with selectedSubMenuName (skipped for Home) and
            // redirects through it.
            @Override
            public void onItemChosen(int position, String pageTypeName, String actionTitle) {
                selectedMenuLabel = actionTitle;

                if (!actionTitle.equalsIgnoreCase("Home")) {
                    selectedSubMenuName = actionTitle;
                }

                AnalyticsEvents2.trackMenuClick(mActivity,actionTitle,getResources().getString(StringIds.level0) + " " + actionTitle, "0", ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", "KEY_SELECTED_USER_PROFILE_PARENTING", ""));

                if (pageTypeName.equalsIgnoreCase("more") || pageTypeName.equalsIgnoreCase("communityparentingmore")) {
                    // Opening calls setupTabMenuAdapter only when main menu groups exist, and
                    // marks the panel open in either case; a tap while open closes it.
                    if (isTabMenuClosed) {
                        if (mainMenuModels.size() > 0) {
                            setupTabMenuAdapter();
                        }
                        isTabMenuClosed = false;
                    } else {
                        closeTabMenu();
                    }
                } else {
                    if (actionTitle.equalsIgnoreCase("Home") || actionTitle.equalsIgnoreCase("home")) {

                    } else {
                        topMenuModels.get(position).getPageTypeModel().setPersonalizationTopMenu(selectedSubMenuName);
                    }
                    CommunityRedirectUtils.redirect(CommunityLandingActivity.this, topMenuModels.get(position).getPageTypeModel(), "communitylanding");
                }
            }
        };
        // Method references keep the click handling in onChildClick and onGroupClick, whose return
        // values tell the list whether the click was consumed.
        expandableMenuList.setOnChildClickListener((parent, childView, groupPosition, childPosition, id) -> onChildClick(parent, childView, groupPosition, childPosition, id));

        expandableMenuList.setOnGroupClickListener((parent, groupView, groupPosition, id) -> onGroupClick(parent, groupView, groupPosition, id));

        // After any group collapses the panel shrinks to the height for the number of main menu
        // groups; errors while sizing are swallowed.
        expandableMenuList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                try {
                    int menuSize = mainMenuModels.size();
                    setCollapsedMenuHeight(menuSize);
                } catch (Exception e) {}
            }
        });

        // Expanding a group either opens its submenu or, for a group with its own page type,
        // navigates straight to it; in both cases the group expanded before is collapsed so that
        // one stays open.
        expandableMenuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Position of the last group expanded through this listener, -1 before the first
            // expansion.
            int lastExpandedGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                try {
                    int count = parentingMenuAdapter.getChildrenCount(groupPosition);

                    // A group without a page type is a container: collapse the previously open
                    // group if it is still expanded, log a level-1 click, and size the panel to
                    // this group's child count.
                    if (mainMenuModels.get(groupPosition).getPageTypeModel() == null) {
                        selectedGroupName = mainMenuModels.get(groupPosition).getName();
                        if (groupPosition != lastExpandedGroup && lastExpandedGroup != -1  && expandableMenuList.isGroupExpanded(lastExpandedGroup)) {
                            expandableMenuList.collapseGroup(lastExpandedGroup);
                        }
                        lastExpandedGroup = groupPosition;

                        AnalyticsEvents2.trackMenuClick(mActivity,selectedMenuLabel,getResources().getString(StringIds.level0) + " # " +  getResources().getString(StringIds.level1) + " " + selectedMenuLabel +" # " + selectedGroupName, "1", ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", "KEY_SELECTED_USER_PROFILE_PARENTING", ""));

                        setExpandedMenuHeight(count);
                    }
                    else {
                        // A group with a page type navigates immediately; if it has no submenus
                        // its own name becomes the submenu name and a level-1 click is logged
                        // first.
                        selectedPageTypeValue = mainMenuModels.get(groupPosition).getPageTypeModel().getPageTypeValue();

                        if (mainMenuModels.get(groupPosition).getSubMenuList().size() == 0) {
                            selectedGroupName = mainMenuModels.get(groupPosition).getName();
                            selectedSubMenuName = selectedGroupName;

                            AnalyticsEvents2.trackMenuClick(mActivity,selectedMenuLabel,getResources().getString(StringIds.level0) + " # " + getResources().getString(StringIds.level1) + " " + selectedMenuLabel + " # " +  selectedGroupName, "1", ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", "KEY_SELECTED_USER_PROFILE_PARENTING", ""));
                        }

                        // The page model is personalized with the current submenu name before
                        // redirecting, so the target receives the last chosen submenu label.
                        mainMenuModels.get(groupPosition).getPageTypeModel().setPersonalizationTopMenu(selectedSubMenuName);
                        CommunityRedirectUtils.redirect(CommunityLandingActivity.this, mainMenuModels.get(groupPosition).getPageTypeModel(), "navigateToDeepLinkWithAppUrl");

                        if(groupPosition != lastExpandedGroup )
                        {
                            expandableMenuList.collapseGroup(lastExpandedGroup);
                        }
                        lastExpandedGroup = groupPosition;
                    }
                } catch (Exception e) {}
            }
        });

        final GestureDetector upSwipeDetector = new GestureDetector(this, new SwipeGestureListener(tabMenuBackLayout) {

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeDown() {

            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSingleTap() {

            }

            @Override
            public void onSwipeUp() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }

            @Override
            public void onDoubleTap() {

            }
        });
        final GestureDetector downSwipeDetector = new GestureDetector(this, new SwipeGestureListener(tabMenuBackLayout) {

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeDown() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSingleTap() {

            }

            @Override
            public void onSwipeUp() {

            }

            @Override
            public void onDoubleTap() {

            }
        });
        tabMenuBackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                upSwipeDetector.onTouchEvent(event);
                return true;
            }
        });
        tabMenuBackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                downSwipeDetector.onTouchEvent(event);
                return true;
            }
        });

        // Touches on the backdrop close the panel on a swipe down, right or up, a single tap or a
        // double tap; left swipes and long presses do nothing.
        final GestureDetector fullScreenswipeGestureDetector = new GestureDetector(this, new SwipeGestureListener(tabMenuBackLayout) {

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeDown() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }

            @Override
            public void onSwipeRight() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }

            @Override
            public void onSingleTap() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }

            @Override
            public void onSwipeUp() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }

            @Override
            public void onDoubleTap() {
                hideTabMenuLayout();
                isTabMenuClosed = true;
            }
        });
        // Returning true consumes every touch on the backdrop, so nothing beneath it receives
        // touches while the panel is shown.
        tabMenuBackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fullScreenswipeGestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Handles a submenu tap: records the group and submenu names, logs a level-2 click, and
     * redirects with the submenu's page model or, when that is null, the group's. The first app
     * URL is read up front, so an empty URL list or a bad index throws into the empty catch and
     * nothing is logged or opened. Returns false either way, leaving the click unconsumed.
     */
    private boolean onChildClick(ExpandableListView parent, View childView, int groupPosition, int childPosition, long id) {
        try {
            MainMenuModel mainMenuModel = mainMenuModels.get(groupPosition);
            SubMenuModel subMenuModel = mainMenuModel.getSubMenuList().get(childPosition);
            String pageTypeValue = subMenuModel.getAppUrlList().get(0);
            selectedGroupName = mainMenuModel.getName();
            selectedSubMenuName = subMenuModel.getName();

            AnalyticsEvents2.trackMenuClick(mActivity,selectedMenuLabel,getResources().getString(StringIds.level0) + " # " +  getResources().getString(StringIds.level1) + " # " + getResources().getString(StringIds.level2) + " " + selectedMenuLabel +" # " + selectedGroupName +" # " + selectedSubMenuName, "2", ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", "KEY_SELECTED_USER_PROFILE_PARENTING", ""));

            CommunityNotificationModel pageTypeModel = subMenuModel.getPageTypeModel();

            if (pageTypeModel == null) {
                pageTypeModel = mainMenuModel.getPageTypeModel();
            }

            pageTypeModel.setPersonalizationTopMenu(selectedSubMenuName);
            CommunityRedirectUtils.redirect(CommunityLandingActivity.this, pageTypeModel, "OnChildClickListener");
            return false;

        } catch (Exception e) {}
        return false;
    }

    /**
     * Toggles the group itself and returns true so the list does not toggle it again, then rotates
     * the group's expand icon over 300 ms: from 0 to 180 degrees when expanding, from 180 back to
     * 0 when collapsing. The expand and collapse listeners fire from these calls.
     */
    private boolean onGroupClick(ExpandableListView parent, View groupView, int groupPosition, long id) {
        boolean isExpanded = expandableMenuList.isGroupExpanded(groupPosition);
        if (isExpanded) {
            expandableMenuList.collapseGroup(groupPosition);
        } else {
            expandableMenuList.expandGroup(groupPosition, true);
        }

        // Rotate the ExpandCollapse icon
        View expandIcon = groupView.findViewById(ViewIds.tv_group_expand);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(expandIcon, "rotation",
                isExpanded ? 180f : 0f, !isExpanded ? 180f : 0f);

        rotation.setDuration(300);
        rotation.start();
        return true;
    }

    /**
     * Frame callback for collapseView and expandView: each frame writes the animated integer into
     * the view's layout height and requests a new layout so the change shows.
     */
    private static void applyCollapseHeight(View v, ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        v.getLayoutParams().height = value;
        v.requestLayout();
    }

    private static void applyExpandHeight(View v, ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        v.getLayoutParams().height = value;
        v.requestLayout();
    }

    /**
     * Hides the backdrop and with it the panel; callers set isTabMenuClosed themselves.
     */
    public void hideTabMenuLayout() {
        tabMenuBackLayout.setVisibility(View.GONE);
    }

    /**
     * True after onPause, onStop or onDestroy, and false after onResume.
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Sends the badge-unlock request with the session token; both result callbacks are empty, so
     * the outcome does not change this screen.
     */
    void unlockNonRealTimeBadges() {
        UnlockNonRealTimeBadgesRequest unlockNonRealTimeBadgesRequest = new UnlockNonRealTimeBadgesRequest(new UnlockNonRealTimeBadgesRequest.UnlockBadgesListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        unlockNonRealTimeBadgesRequest.fetchWithToken();
    }

    /**
     * Fetches user details and passes the result, or null on failure, to checkUserActionAndRefresh
     * with the given login flag; for a logged-in user it also fetches the notification count, and
     * it sends a profile upload request whose results are not handled here. isLogin is true from
     * the login callback and false from loadHomeFragment.
     */
    private void loadUserDetails(boolean isLogin) {

        final boolean isUserLogin = isLogin;
        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 responseModel) {

                checkUserActionAndRefresh(isUserLogin, responseModel);

            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                checkUserActionAndRefresh(isUserLogin, null);

            }
        });

        if (userProfile.isLoggedIn()) {
            notificationCountRequestHelper.fetchCount(userProfile.getUserIdNumber());
        }

        UploadProfileRequest uploadProfileRequest = new UploadProfileRequest(new UploadProfileRequest.UploadProfileListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onError(int apiStatusCode, String msg) {
            }
        });

        uploadProfileRequest.fetchWithToken();

    }

    /**
     * Skips everything while SessionData.isRefreshing is set. Otherwise asks the user-action
     * helper about this user; on success after a login, a stored community user type of 1 or 2
     * refreshes the community menu and re-shows the home tab if it is configured, while without a
     * login it only clears the Q&A refresh flag. Errors are ignored.
     */
    private void checkUserActionAndRefresh(boolean isUserLogin, UserDetailsModel2 responseModel) {

        if (SessionData.isRefreshing) {
            return;
        }

        CommunityUserActionHelper userActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
            @Override
            public void onUserActionSuccess() {

                if (isUserLogin) {
                    // The type is read from local preferences with a default of "0", which matches
                    // neither accepted value.
                    if (ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2") || ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("1")) {
                        updateCommunityMenuData(userProfile.isLoggedIn());
                        if (configTabsArray.indexOf("home") >= 0) {
                            qnaRefresh = false;
                            onHomeTabShown(configTabsArray.indexOf("home"));
                        }
                    }
                } else {
                    qnaRefresh = false;
                }
            }

            @Override
            public void onUserActionError(int statusCode, String msg) {

            }
        });
        userActionHelper.fetchUserAction(userProfile.getUserId(), responseModel, userProfile, "CommunityLandingActivity");
    }

    public void setupTabMenuAdapter() {
        // A new adapter is built on every opening, so it reflects the current mainMenuModels; the
        // panel is sized for the group count before it becomes visible.
        parentingMenuAdapter = new ParentingBottomMenuAdapter(CommunityLandingActivity.this, mainMenuModels);
        setInitialMenuHeight(mainMenuModels.size());

        if (expandableMenuList != null) {
            expandableMenuList.setAdapter(parentingMenuAdapter);
            if (tabMenuBackLayout != null) {
                tabMenuBackLayout.setVisibility(View.VISIBLE);
                // Posted so it runs after the list has laid out its rows; the first row then takes
                // focus and an accessibility focus event is sent for it. getChildAt(0) is null
                // when the list has no rows, which skips the focus step.
                tabMenuBackLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View expandableListChild = expandableMenuList.getChildAt(0);

                            if (expandableListChild != null) {
                                expandableListChild.setFocusable(true);
                                expandableListChild.setFocusableInTouchMode(true);
                                expandableListChild.requestFocus();
                                expandableListChild.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            }

                        } catch (Exception e) {
                            AppLogger.getInstance().logTrace(tag,"Exception: "+e.getMessage());
                        }

                    }
                });
            }
        }
    }

    /**
     * Sets the panel height for its opening from the number of main menu groups, as a share of the
     * real display height: up to 2 groups 20%, 3 groups 25%, 4 groups 30%, 5 groups 37%, 6 groups
     * 43%, 7 groups 50%, 8 or 9 groups 56%, more than 9 65%. Example on a 2000 px display with 6
     * groups: 2000 * 43 / 100 = 860 px. Also shows the bottom menu layout.
     */
    private void setInitialMenuHeight(int subMenuCount) {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        // Define the fixed heights
        int oneFifth = screenHeight / 5;
        // Dividing before multiplying drops the remainder first: for 2345 px this gives 234 * 3 =
        // 702 rather than 703.
        int threeTenths = (screenHeight / 10) * 3;
        int halfHeight = screenHeight / 2;
        int sixtySixTwentyFifth = (screenHeight * 65) / 100;
        int quarterHeight = (int) (screenHeight * 0.25);
        int three7Height = (int) (screenHeight * 0.37);
        int fortyThreeHeight = (screenHeight * 43) / 100;
        int fiftyFiveHeight = (screenHeight * 56) / 100;
        int finalHeight;

        // Determine the height based on sub-menu count
        switch (subMenuCount) {
            case 0:
            case 1:
            case 2:
                finalHeight = oneFifth;
                break;
            case 3:
                finalHeight = quarterHeight;
                break;
            case 4:
                finalHeight = threeTenths;
                break;
            case 5:
                finalHeight = three7Height;
                break;
            case 6:
                finalHeight = fortyThreeHeight;
                break;
            case 7:
                finalHeight = halfHeight;
                break;
            case 8:
                finalHeight = fiftyFiveHeight;
                break;
            case 9:
                finalHeight = fiftyFiveHeight;
                break;
            default:
                finalHeight = sixtySixTwentyFifth;
                break;
        }

        // The height is computed before this check, but while a tab animation runs or the layout
        // is locked nothing is applied and the bottom menu visibility stays as it was.
        if (isTabAnimating || isLayoutLocked) return;

        // Set the container height
        ViewGroup.LayoutParams params = tabMenuLayout.getLayoutParams();
        params.height = finalHeight;
        tabMenuLayout.setLayoutParams(params);
        bottomMenuLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Resizes the panel when a group expands, from that group's child count: no children 20%, 1
     * child 30%, 2 to 4 children 40%, 5 or 7 children 50%, 6 children 43%, 8 children 56%, 9
     * children 62%, more 65% of the real display height. Example: 2000 px and 3 children give
     * (2000 / 5) * 2 = 800 px.
     */
    private void setExpandedMenuHeight(int subMenuCount) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        int oneFifth = screenHeight / 5;
        int threeTenths = (screenHeight / 10) * 3;
        int twoFifths = oneFifth * 2;
        int halfHeight = screenHeight / 2;
        int sixtySixTwentyFifth = (screenHeight * 65) / 100;
        int fortyThreeHeight = (screenHeight * 43) / 100;
        int fiftySixHeight = (screenHeight * 56) / 100;
        int sixtyTwoHeight = (screenHeight * 62) / 100;
        int finalHeight;

        switch (subMenuCount) {
            case 0:
                finalHeight = oneFifth;
                break;
            case 1:
                finalHeight = threeTenths;
                break;
            case 2:
            case 3:
            case 4:
                finalHeight = twoFifths;
                break;
            case 5:
                finalHeight = halfHeight;
                break;
            case 6:
                finalHeight = fortyThreeHeight;
                break;
            case 7:
                finalHeight = halfHeight;
                break;
            case 8:
                finalHeight = fiftySixHeight;
                break;
            case 9:
                finalHeight = sixtyTwoHeight;
                break;
            default:
                finalHeight = sixtySixTwentyFifth;
                break;
        }

        // With more than 5 main menu groups the panel keeps the height set when it opened, so
        // expanding a group does not resize it.
        if (isTabAnimating || isLayoutLocked || mainMenuModels.size() > 5) {
            return;
        }
        // The new height is written to the layout params first; getHeight still returns the last
        // laid-out height, so the animation starts from the old size.
        ViewGroup.LayoutParams params = tabMenuLayout.getLayoutParams();
        params.height = finalHeight;
        tabMenuLayout.setLayoutParams(params);

        animateMenuHeight(tabMenuLayout, tabMenuLayout.getHeight(), finalHeight);

    }

    /**
     * Resizes the panel after a group collapses, from the number of main menu groups: up to 2
     * groups 20%, 3 groups 25%, 4 groups 30%, 5 groups 37%, more 65% of the display. Example: 2000
     * px with 5 groups gives (int) (2000 * 0.37) = 740 px. The check below returns first when
     * there are more than 5 groups.
     */
    private void setCollapsedMenuHeight(int mainMenuCount) {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        int oneFifth = screenHeight / 5;
        int threeTenths = (screenHeight / 10) * 3;
        int sixtySixTwentyFifth = (screenHeight * 65) / 100;
        int quarterHeight = (int) (screenHeight * 0.25);
        int three7Height = (int) (screenHeight * 0.37);
        int finalHeight;

        switch (mainMenuCount) {
            case 0:
                finalHeight = oneFifth;
                break;
            case 1:
                finalHeight = oneFifth;
                break;
            case 2:
                finalHeight = oneFifth;
                break;
            case 3:
                finalHeight = quarterHeight;
                break;
            case 4:
                finalHeight = threeTenths;
                break;
            case 5:
                finalHeight = three7Height;
                break;
            default:
                finalHeight = sixtySixTwentyFifth;
                break;
        }

        if (isTabAnimating || isLayoutLocked || mainMenuModels.size() > 5) {
            return;
        }

        ViewGroup.LayoutParams params = tabMenuLayout.getLayoutParams();
        params.height = finalHeight;
        tabMenuLayout.setLayoutParams(params);

        animateMenuHeight(tabMenuLayout, tabMenuLayout.getHeight(), finalHeight);

    }

    /**
     * Animates a view's height from start to end over 250 ms with deceleration, setting the layout
     * height on each frame and keeping the bottom menu visible; equal heights start no animation.
     */
    private void animateMenuHeight(View view, int start, int end) {
        if (start == end) return;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
                bottomMenuLayout.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /** The landing page shows the bottom bar. */
    private void onBottomMenuShow() {
        showBottomToolBar();
    }

    /** Quick delivery (qwik) replaces the explore icon of the bottom bar. */
    private void updateQwickComOrExploreIcon(boolean isQwickActive) {
        // The choice is stored in local preferences as "1" or "0" under bottom_tab_qwick_icon.
        ServiceFactory.getLocalPreferences().putString("CommunityLandingActivity", "bottom_tab_qwick_icon", isQwickActive ? "1" : "0");
    }

    /** Counts the tab visit; a guest sees the sign-up popup on the visits ScreenOcuuranceMSG has a message for. */
    private void showCommunitySignUpPopup() {
        // counter lives in BaseCommunityActivity and onDestroy resets it to 1, so the first page
        // selection after that looks up the message key "2".
        counter++;
        // With no loaded config, no ScreenOcuuranceMSG object, or a blank message for the current
        // count, no popup is shown; logged-in users never see it from here.
        JSONObject messages = app.core.AppController2.config == null ? null : app.core.AppController2.config.optJSONObject("ScreenOcuuranceMSG");
        if (!userProfile.isLoggedIn() && messages != null && messages.optString("" + counter, "").trim().length() > 0) {
            IntentUtils.startLoginPopup(this, "communitysignuppopup", "loginView", "", 0, false);
        }
    }

    /** The question list came back on screen and reloaded, so the Q&A tab needs no further refresh. */
    public void onQuestionListFragmentResumed() {
        resetTabRefresh(configTabsArray.indexOf("qna"), "onQuestionListFragmentResumed");
    }

    /**
     * Clears the refresh flag of the tab at position by comparing it with each configured tab's
     * index in turn, first match wins; for home it also re-runs onHomeTabShown. A tab name missing
     * from configTabsArray has index -1, so passing -1 clears the flag of the first missing name
     * in the chain. Example: with no qna tab configured, position -1 clears qnaRefresh.
     */
    private void resetTabRefresh(int position, String source) {

        if (position == configTabsArray.indexOf("qna")) {
            qnaRefresh = false;
        } else if (position == configTabsArray.indexOf("vaccination")) {
            vaccinationRefresh = false;
        } else if (position == configTabsArray.indexOf("memories")) {
            memoriesRefresh = false;
        } else if (position == configTabsArray.indexOf("feed")) {
            feedRefresh = false;
        } else if (position == configTabsArray.indexOf("babynames")) {
            babyNamesRefresh = false;
        } else if (position == configTabsArray.indexOf("discussions")) {
            discussionsRefresh = false;
        } else if (position == configTabsArray.indexOf("tools")) {
            toolsRefresh = false;
        } else if (position == configTabsArray.indexOf("home")) {
            homeRefresh = false;
            onHomeTabShown(position);
        }
    }

    /**
     * Sets the bottom button for a tab: Q&A asks a parenting question, memories offers the memory
     * upload with its own click handler and upload icon, and any other tab shows the generic ask
     * text.
     */
    private void updateBottomButton(int position) {
        if (position == configTabsArray.indexOf("qna")) {
            setTextToBottomButton(StringIds.ask_parenting_question);
        } else if (position == configTabsArray.indexOf("memories")) {
            setTextToBottomButton(StringIds.upload_your_memory);
            setBottomButtonClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsEvents2.trackBottomButtonClick(CommunityLandingActivity.this, "uplaod your memory");
                    openMemoryUpload();
                }
            });
            setEditIconReplace(mActivity.getResources().getString(StringIds.comm_upload));
        } else {
            setTextToBottomButton(StringIds.ask_a_question);
        }
    }

    /**
     * Marks home as refreshed and logs the Home header tab event on every call.
     */
    private void onHomeTabShown(int tabIndex) {
        if (!homeRefresh) {
            homeRefresh = true;
        }
        EventTracker.trackParentingHeaderTab("Home", "", "");
    }

    /** The home fragment came back (or left): its tab is shown afresh, as after resetTabRefresh. */
    public void refreshHomeTab() {
        homeRefresh = false;
        onHomeTabShown(0);
    }

    /** A web page in a tab asked to close its window: the landing screen finishes. */
    public void finishWindow() {
        finish();
    }

    /**
     * Static, so it can be called without an instance; if the backdrop is null, as after
     * onDestroy, the closed flag is left unchanged.
     */
    public static void closeTabMenu() {
        if (tabMenuBackLayout != null) {
            tabMenuBackLayout.setVisibility(View.GONE);
            isTabMenuClosed = true;
        }
    }

    private void prepareTab(int position) {
    }

    /** Asks the content of the named tab to load again, as a page selection does. */
    public void refreshTab(String tab) {
        // configTabsArray.indexOf gives -1 for an unknown tab name, and that -1 is broadcast as
        // the position.
        Intent refreshIntent = new Intent("fc.admin.fcexpressadmin.communityOnTabRefreshIntent");
        refreshIntent.putExtra("tabPosition", configTabsArray.indexOf(tab));
        BroadcastSender.getInstance(this).sendBroadcast(refreshIntent);
    }

    private void clearPageAdapter() {
        // Detaches any page views still held by the pager; onDestroy calls it before clearing the
        // pager adapter.
        if (viewPager.getChildCount() > 0) {
            viewPager.removeAllViews();
        }
    }

    /**
     * Loads the selected or plain SVG icon into the image of the tab's custom view at position.
     * Positions outside the title range, a missing tab or a tab without a custom view are skipped;
     * onPageSelected passes -1 on the very first selection of page 0, which the range check
     * ignores.
     */
    private void updateTabIcon(boolean isSelected, int position) {

        String[] tabTitels = getTabTitles();
        if (position >= 0 && position < tabTitels.length) {
            String[] tabIcons = getTabIcons();
            String[] selectedTabIcons = getSelectedTabIcons();

            if (tabLayout != null && tabLayout.getTabAt(position) != null) {
                View view = tabLayout.getTabAt(position).getCustomView();
                if (view != null) {
                    ImageView iconView = (ImageView) view.findViewById(ViewIds.tvImageTab);
                    if (isSelected) {
                        SvgImageLoader.loadSvgInto(this, selectedTabIcons[position], iconView, "");

                    } else {
                        SvgImageLoader.loadSvgInto(this, tabIcons[position], iconView, "");

                    }
                }
            }
        }
    }

    /**
     * Replaces the home frame with a new home fragment for the current child and marks home as
     * shown; for a logged-in user it also reloads user details without the login flag. Called 300
     * ms after onCreate and from onRefreshClick.
     */
    public void loadHomeFragment(int position, String source) {

        CommunityHomeFragment fragment = CommunityHomeFragment.newInstance(mReactInstanceManager, childId);
        replaceFragment(ViewIds.community_frame, fragment, "Home");
        onHomeTabShown(0);

        if (userProfile.isLoggedIn()) {
            loadUserDetails(false);
        }
    }

    public void fetchTabMenu(String jsonData) {
        // On success the helper's lists replace both menu lists, a new adapter is shown
        // horizontally on the landing recycler, and the stored popup flag and menu JSON are
        // cleared so onResume does not rebuild from them again. On error the top menu row is
        // hidden and the previous lists stay.
        CommunityTabMenuHelper communityTabMenuHelper = new CommunityTabMenuHelper(new CommunityTabMenuHelper.CommunityTabMenuCallback() {
            @Override
            public void onMenuLoaded(ArrayList topMenuList, ArrayList mainMenuList) {

                landingRecycler.setVisibility(View.VISIBLE);

                topMenuModels = topMenuList;

                for (int index = 0; index < topMenuList.size(); index++) {
                }
                mainMenuModels = mainMenuList;

                tabMenuAdapter = new CommunityTabMenuAdapter(CommunityLandingActivity.this.mActivity, topMenuModels, itemSelectionListener);
                new DefaultItemAnimator();
                landingRecycler.setAdapter(tabMenuAdapter);
                LinearLayoutManager mgr = new LinearLayoutManager(CommunityLandingActivity.this.mActivity, LinearLayoutManager.HORIZONTAL, false);
                landingRecycler.setLayoutManager(mgr);
                CommunitySharedPrefUtils.getInstance().setString("CommunityLandingActivity", "parentingloginpopupclosed", "false");
                CommunitySharedPrefUtils.getInstance().setString("CommunityLandingActivity", "communityparentingmenujson", "");

            }

            @Override
            public void onMenuError(String errorMessage, int statusCode) {

                landingRecycler.setVisibility(View.GONE);
            }
        });
        communityTabMenuHelper.fetchMenu(jsonData);
    }

    /**
     * Adds tab 0 only if it is not already somewhere in the stack.
     */
    public void pushHomeToStack() {
        if (!tabHistory.contains(0)) {
            tabHistory.push(0);
        }
    }

    /**
     * Animates the height from the measured height to 0 over 500 ms; the view keeps zero height
     * afterwards but its visibility is not changed.
     */
    public void collapseView(View view) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredHeight(), 0);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> applyCollapseHeight(view, animation));
        animator.start();
    }

    public void expandView(View view) {
        // Measures before animating so getMeasuredHeight gives the target height; the animation
        // then grows it from 0 over 300 ms.
        view.measure(-1, -2);
        ValueAnimator animator = ValueAnimator.ofInt(0, view.getMeasuredHeight());
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyExpandHeight(view, animation));
        animator.start();
    }

    public void slideDown(View view) {
        // A view animation with fill-after: the view stays drawn one height lower, but its layout
        // position and touch area do not move.
        Animation animation = new TranslateAnimation(0f, 0f, 0f, view.getHeight());
        animation.setDuration(500);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Shifts the view 20 px up over 500 ms after making it visible; translationY stays at -20
        // afterwards.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", 0f, -20f);
        translation.setDuration(500);
        animatorSet.playTogether(translation);
        animatorSet.start();
    }

    public void openPageFromHistory() {
        // Marks the next page selection as coming from history before opening pageIndex.
        fromHistory = true;
        openTabAt(pageIndex);
    }

    /**
     * Reselecting the shown tab hides the keyboard, zeroes backState, clears the first-time flag
     * of the current tab, and re-runs onTabIndexChanged for the pager's current page. The chain
     * compares currentTab with each configured name's index, so the first matching name wins.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        AppUtils.hideKeyboard(CommunityLandingActivity.this);
        backState = 0;
        if (currentTab == configTabsArray.indexOf("qna")) {
            qnaTabFirstOpen = false;
        } else if (currentTab == configTabsArray.indexOf("vaccination")) {
            vaccinationTabFirstOpen = false;
        } else if (currentTab == configTabsArray.indexOf("memories")) {
            memoriesFirstTime = false;
        } else if (currentTab == configTabsArray.indexOf("discussions")) {
            discussionsFirstTime = false;
        } else if (currentTab == configTabsArray.indexOf("feed")) {
            feedOpeningFirstTime = false;
        } else if (currentTab == configTabsArray.indexOf("discussions")) {

        } else if (currentTab == configTabsArray.indexOf("tools")) {
            toolsFirstTime = false;
        } else if (currentTab == configTabsArray.indexOf("home")) {
            homeFirstTime = false;
        }
        onTabIndexChanged(viewPager.getCurrentItem());

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        viewPager.getCurrentItem();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppUtils.hideKeyboard(CommunityLandingActivity.this);
    }

    /**
     * Unknown names fall back to tab 0.
     */
    public void selectTabByName(String tabName) {
        int index = configTabsArray.indexOf(tabName);
        if (index < 0) {
            index = 0;
        }
        onTabIndexChanged(index);
    }

    public void onTabIndexChanged(int position) {
    }

    public void openTabAt(int position) {
    }

    /**
     * Guards against calls after onDestroy has set viewPager to null.
     */
    public void setPagingEnabled(boolean enable) {
        if (viewPager != null) {
            viewPager.setPagingEnabled(enable);
        }
    }

    /**
     * On login: sets ActivityRedirectParentingModule.shouldGoBack, records the login details,
     * reloads user details with the login flag, unlocks badges and clears the vaccination refresh
     * flag, then clears the refresh flag of the active tab if it is the videos tab or, for a
     * non-refreshed login, the vaccination tab under the campaign rules. On logout the screen
     * finishes. The stored popup-closed flag is reset to false in both cases.
     */
    @Override
    public void onUserLoginStatusChange(boolean status, boolean isRefreshed, int loginType) {

        CommunitySharedPrefUtils.getInstance().setString("CommunityLandingActivity", "parentingloginpopupclosed", "false");
        int activeTabIndex = 0;
        if (status) {
            ActivityRedirectParentingModule.shouldGoBack = true;
            isPendingLogin = isRefreshed;
            lastLoginType = loginType;

            loadUserDetails(true);
            unlockNonRealTimeBadges();
            vaccinationRefresh = false;

            activeTabIndex = getActiveTabIndex();

            // The size check keeps get from throwing when the active index lies beyond the
            // configured tabs.
            if (configTabsArray.size() > activeTabIndex && configTabsArray.get(activeTabIndex).equalsIgnoreCase("videos")) {
                resetTabRefresh(activeTabIndex, "onUserLoginStatusChange");
            }
            // Outside the campaign flow the flag is cleared unless the page type is the campaign
            // tracker; inside it, only for a nonzero login type or a user trying to conceive.
            // Example: campaign flow with loginType 0 and not trying to conceive leaves the flag
            // alone.
            if (configTabsArray.size() > activeTabIndex && configTabsArray.get(activeTabIndex).equalsIgnoreCase("vaccination") && !isRefreshed) {
                if (!isCampaignFlow && communityNotificationModel != null && !communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
                    resetTabRefresh(activeTabIndex, "onUserLoginStatusChange");
                } else if (isCampaignFlow && (loginType > 0 || UserProfileManager.getInstance().isTryingToConceive())) {
                    resetTabRefresh(activeTabIndex, "onUserLoginStatusChange");
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Only result code 2112 for request 2111 leaves the community through onExitCommunity; other
     * results only reach the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2111 && resultCode == 2112) {
            onExitCommunity();
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, which the delayed home load can
     * reach. commitAllowingStateLoss lets the commit happen after the state is saved instead of
     * throwing, at the cost of the change not being kept in that saved state.
     */
    protected void replaceFragment(int destId, Fragment fragment, String name) {

        if (isFinishing() || isDestroyed()) return;

        getSupportFragmentManager().beginTransaction().replace(destId, fragment, name).commitAllowingStateLoss();

    }

    /**
     * Back is handled in order: an open menu panel closes and consumes the press; a redirection
     * URL, or a notification that asks to go back while still on the starting tab, leaves
     * normally; on home or Q&A the press is broadcast to the tab content unless shouldGoBack
     * allows leaving; otherwise the tab history is walked. The exit transition is applied unless a
     * branch returned early.
     */
    @Override
    public void onBackPressed() {

        if(!isTabMenuClosed)
        {
            tabMenuBackLayout.setVisibility(View.GONE);
            isTabMenuClosed=true;
            return;
        }

        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();

        } else if (communityNotificationModel != null && communityNotificationModel.shouldGoToBackPage() && currentTab == initialTab) {
            super.onBackPressed();
        } else {
            backState = 0;

            try
            {
                int currentPage = viewPager.getCurrentItem();

                // On home, shouldGoBack lets the activity leave; otherwise the home content
                // receives the press as a broadcast. Either way nothing below runs.
                if (viewPager.getCurrentItem() == configTabsArray.indexOf("home")) {
                    if (ActivityRedirectParentingModule.shouldGoBack) {
                        super.onBackPressed();
                    } else {
                        Intent intent = new Intent("fc.admin.fcexpressadmin.communityBackPressedIntent");
                        intent.putExtra("isFromVpAdapter", false);
                        BroadcastSender.getInstance(this).sendBroadcast(intent);
                    }
                    return;
                }
                else if (viewPager.getCurrentItem() == configTabsArray.indexOf("qna")) {
                    // On Q&A the press goes to the tab content unless the notification asks to go
                    // back or shouldGoBack is set; in those cases it falls through to the history
                    // handling.
                    if ((communityNotificationModel != null && (!communityNotificationModel.shouldGoToBackPage())) || communityNotificationModel == null) {
                        if (!ActivityRedirectParentingModule.shouldGoBack) {
                            Intent intent = new Intent("fc.admin.fcexpressadmin.communityQnaBackPressedIntent");
                            intent.putExtra("isFromVpAdapter", false);
                            BroadcastSender.getInstance(this).sendBroadcast(intent);
                            return;
                        }
                    }
                }

                // backState was zeroed above, so on tab 0 with no history this sets
                // shouldFinishOnBack, leaves at once, then clears the flag.
                if (viewPager.getCurrentItem() == 0 && tabHistory.size() == 0) {
                    if (backState == 0) {
                        shouldFinishOnBack = true;
                    } else {
                        shouldFinishOnBack = false;
                    }
                    if (shouldFinishOnBack) {
                        super.onBackPressed();
                        shouldFinishOnBack = false;
                    } else {
                        shouldFinishOnBack = true;
                    }
                } else {
                    if (backState == 0) {
                        // With no history the activity leaves; otherwise the most recent tab is
                        // popped.
                        if (tabHistory.size() == 0) {
                            super.onBackPressed();
                        } else {
                            int currentItem = viewPager.getCurrentItem();

                            // Leaving the vaccination tab of a campaign notification turns its
                            // page type into the plain tracker, so later checks no longer treat it
                            // as the campaign.
                            if (currentItem==configTabsArray.indexOf("vaccination")&&communityNotificationModel!=null&&communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign"))
                            {
                                communityNotificationModel.setPageTypeValue("comunityvaccinationtracker");
                            }
                            if((currentItem!=configTabsArray.indexOf("feed"))||configTabsArray.contains("feed"))
                            {
                                // The popped tab is opened with fromHistory set, so onPageSelected
                                // marks it for refresh instead of pushing history; on tab 0 the
                                // activity leaves instead, unless refTag is the tools tag.
                                // Example: history [1] while on tab 2 pops 1 and opens it.
                                int poppedIndex = tabHistory.pop();
                                if (currentItem == 0 && !refTag.equalsIgnoreCase("communityparentingtools")) {
                                    super.onBackPressed();
                                } else {
                                    fromHistory = true;
                                    openTabAt(poppedIndex);
                                }
                            }

                        }
                    }
                }
            }
            catch (Exception e)
            {}
        }
        overridePendingTransition(0, AnimationIds.popup_exit);
    }

    /**
     * Order matters: the layout is inflated before initViews looks up views, tabHistory exists
     * before handleIntent can trigger page selections, and the home fragment is loaded 300 ms
     * later through a posted runnable. The bottom bar is then shown, shared community preferences
     * are cleared and the quick-delivery preference is mirrored into the bottom tab icon setting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_community_landing);

        tabHistory = new Stack<>();
        setRefreshPageOnLogoCLick(true);
        communitySharedPrefs = CommunitySharedPrefUtils.getInstance();
        initViews();

        handleIntent(getIntent());
        setBottomToolBarBehavior();
        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);

        // A Handler created here posts to the main thread's looper, so loadHomeFragment runs on
        // the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadHomeFragment(initialTab, "onCreate");
            }
        }, 300);


        hideBottomButton();
        clearCommunitySharedPreference();
        overridePendingTransition(AnimationIds.fade_in_bottom_menu,AnimationIds.fade_out_bottom_menu);
        onBottomMenuShow();
        // A missing preference counts as "0", which stores the icon setting as inactive.
        if (ServiceFactory.getLocalPreferences().getString("CommunityLandingActivity", KEY_QWICK_ACTIVE, "0").equals("1"))
        {
            updateQwickComOrExploreIcon(true);
        }
        else
        {
            updateQwickComOrExploreIcon(false);
        }
        checkInAppNotificationToShow.showWithCategory("home", "parenting_homepage");

    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Resets the shared sign-up counter to 1, then detaches listeners, the pager adapter and the
     * tab link, drops the history stack and clears Glide's memory cache. An exception skips the
     * rest of the try block, but the static layout clearing and super.onDestroy still run.
     */
    @Override
    protected void onDestroy() {

        BaseCommunityActivity.counter = 1;

        try {
            isPaused = true;
            viewPager.removeOnPageChangeListener(this);
            tabLayout.removeOnTabSelectedListener(this);
            clearPageAdapter();
            viewPager.setAdapter(null);
            tabLayout.setupWithViewPager(null);
            viewPager = null;
            tabLayout = null;
            tabHistory = null;
            System.gc();
            Glide.get(this).clearMemory();
            Glide.get(this).trimMemory(60);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The static layouts are cleared only if they still reference this activity's views, so a
        // newer instance that already set its own keeps them; findViewById still works here
        // because super.onDestroy has not run yet.
        if (tabMenuLayout == findViewById(ViewIds.lay_tab_menu)) {
            tabMenuLayout = null;
        }
        if (tabMenuBackLayout == findViewById(ViewIds.lay_tab_menu_back)) {
            tabMenuBackLayout = null;
        }
        super.onDestroy();
        overridePendingTransition(0,AnimationIds.fade_out_bottom_menu);
    }

    /**
     * A new intent to the running activity reapplies tab, filter and notification data through
     * handleIntent; the home fragment is not reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on every page change: swaps the tab icons, broadcasts the new position so tab content
     * can refresh, shows the bottom button and toolbar, counts the visit for the sign-up popup,
     * then handles the tab-specific flags, analytics and in-app messages before updating the
     * history stack and the bottom button.
     */
    @Override

    public void onPageSelected(int position) {

        // The first selection of a page other than 0 treats tab 0 as the one being left, so its
        // icon is switched to the plain state.
        if (position > 0 && currentTab == -1) {
            currentTab = 0;
        }

        updateTabIcon(false, currentTab);
        updateTabIcon(true, position);

        if (mActivity != null) {
            Intent pageSelectedIntent = new Intent("fc.admin.fcexpressadmin.communityOnTabRefreshIntent");
            pageSelectedIntent.putExtra("tabPosition", position);
            BroadcastSender.getInstance(mActivity).sendBroadcast(pageSelectedIntent);
        }
        showBottomButton(null);
        expandToolbar();
        showCommunitySignUpPopup();

        // Updated only after the old tab's icon was reset, since updateTabIcon above needed the
        // old value.
        currentTab = position;

        ContentCategory category = ContentCategory.PARENTING;
        QueryScreen screen = QueryScreen.PARENTING_QUERIES;

        if (position == configTabsArray.indexOf("qna")) {
            // Reaching Q&A from history marks it for refresh; the broadcast tells the Q&A content
            // it was selected by the pager unless shouldGoBack is set.
            if (fromHistory) {
                qnaRefresh = true;
            } else {
                qnaRefresh = false;
            }

            prepareTab(position);
            if (!ActivityRedirectParentingModule.shouldGoBack) {
                Intent qnaPageSelectedIntent = new Intent("fc.admin.fcexpressadmin.communityQnaBackPressedIntent");
                qnaPageSelectedIntent.putExtra("isFromVpAdapter", true);
                BroadcastSender.getInstance(mActivity).sendBroadcast(qnaPageSelectedIntent);
            }
            showSwitchCommunity();
            AnalyticsUtils.trackScreenName("parenting queries|community");
            EventTracker.trackParentingHeaderTab("Q&A", "", "");

            AnalyticsEvents2.trackTabView(mActivity,"Q&A", " ");
            AnalyticsEvents2.trackTabSelected(mActivity, "qna", " ");

            checkInAppNotificationToShow.showWithCategory("qna", "parenting_qna_tab");
        }
        else if (position == configTabsArray.indexOf("vaccination")) {
            // Vaccination changes the query screen passed to showPostQuestionAnsButton below; the
            // other tabs keep the parenting queries screen.
            screen = QueryScreen.VACCINATION_TRACKER;

            if (!fromHistory) {
                vaccinationRefresh = false;
            } else {
                vaccinationRefresh = true;
            }
            checkInAppNotificationToShow.showSimple("vaccination");
            resetBottomToolBarBehaviorWithoutBottomPadding();
        }
        else if (position == configTabsArray.indexOf("memories")) {
            if (!fromHistory) {
                memoriesRefresh = false;
            } else {
                memoriesRefresh = true;
            }
            checkInAppNotificationToShow.showSimple("memories");
            resetBottomToolBarBehaviorWithoutBottomPadding();
        } else if (position == configTabsArray.indexOf("feed")) {

            if (!fromHistory) {
                feedRefresh = false;
            } else {
                feedRefresh = true;
            }
            AnalyticsUtils.trackScreenName("feed|Community");

            try {
                AnalyticsEvents2.trackFeedOpened(mActivity, "yes");

            } catch (Exception e) {
                e.printStackTrace();
            }

            checkInAppNotificationToShow.showSimple("feed");
        } else if (position == configTabsArray.indexOf("babynames")) {
            if (fromHistory) {
                babyNamesRefresh = true;
            } else {
                babyNamesRefresh = false;
            }
            checkInAppNotificationToShow.showSimple("babynames");
        } else if (position == configTabsArray.indexOf("discussions")) {

            if (fromHistory) {
                discussionsRefresh = true;
            } else {
                discussionsRefresh = false;
            }
            checkInAppNotificationToShow.showSimple("discussions");
        } else if (position == configTabsArray.indexOf("tools")) {

            if (fromHistory) {
                toolsRefresh = true;
            } else {
                toolsRefresh = false;
            }
            checkInAppNotificationToShow.showSimple("tools");
        } else if (position == configTabsArray.indexOf("home")) {
            onHomeTabShown(position);

            if (!ActivityRedirectParentingModule.shouldGoBack) {
                Intent qnaPageSelectedIntent = new Intent("fc.admin.fcexpressadmin.communityBackPressedIntent");
                qnaPageSelectedIntent.putExtra("isFromVpAdapter", true);
                BroadcastSender.getInstance(mActivity).sendBroadcast(qnaPageSelectedIntent);
            }
            showSwitchCommunity();
            AnalyticsEvents2.trackTabView(mActivity,"Home", " ");
            checkInAppNotificationToShow.showWithCategory("home", "parenting_homepage");
        }

        showSwitchCommunity();

        // History bookkeeping: a normal selection removes the new tab from the stack and pushes
        // the tab being left, except 0 or when recording is suppressed; a selection from history
        // leaves the stack alone and clears fromHistory. Example: going 0 to 1 to 2 pushes
        // nothing, then 1; back then pops 1.
        if (!fromHistory) {

            if (tabHistory.contains(currentTab)) {
                int index = tabHistory.indexOf(currentTab);
                if (index < tabHistory.size()) {
                    tabHistory.remove(index);
                }
            }

            if (shouldRecordHistory) {
                if (previousTab != 0)
                    tabHistory.push(previousTab);
            } else {
                shouldRecordHistory = true;
            }
        } else {
            fromHistory = false;
        }

        // Kept for the next selection, which pushes it as the tab being left.
        previousTab = position;

        showPostQuestionAnsButton(ActivityType.QUESTION_ACTIVITY, "", "", category, screen, 0);
        updateBottomButton(position);
        // Only Q&A, memories and positions matching none of these names keep the bottom button
        // shown.
        if (position == configTabsArray.indexOf("vaccination") || position == configTabsArray.indexOf("feed")
                || position == configTabsArray.indexOf("discussions") || position == configTabsArray.indexOf("tools") || position == configTabsArray.indexOf("home")) {
            hideBottomButton();
        } else if (position == configTabsArray.indexOf("babynames")) {
            hideBottomButton();
        }
    }

    /**
     * Marks the screen paused, hides the keyboard and applies the fade-out transition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        AppUtils.hideKeyboard(this);
        overridePendingTransition(0, AnimationIds.fade_out_bottom_menu);

    }

    /**
     * Refresh replaces the home fragment, whichever tab is active.
     */
    @Override
    public void onRefreshClick() {
        // Refresh current page
        loadHomeFragment(getActiveTabIndex(), "onRefreshClick");
    }

    /**
     * On return: rebuilds the top menu adapter if the base class flagged a back click and a menu
     * exists, then clears that flag; if a login popup closed and left menu JSON behind, rebuilds
     * the menus from it and clears both stored values. Finally records page number 2 and the
     * screen name with AppManager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (onBackCliked && topMenuModels.size() > 0) {
            tabMenuAdapter = new CommunityTabMenuAdapter(CommunityLandingActivity.this.mActivity, topMenuModels, itemSelectionListener);
            landingRecycler.setAdapter(tabMenuAdapter);
        }
        onBackCliked = false;

        // Check if the flag indicates login popup was closed
        if (CommunitySharedPrefUtils.getInstance().getString("CommunityLandingActivity", "parentingloginpopupclosed", "false").equalsIgnoreCase("true")) {
            // Fetch menu data from shared preferences
            String menuData = CommunitySharedPrefUtils.getInstance().getString("CommunityLandingActivity", "communityparentingmenujson", "");
            // An empty stored string means the popup left no menu data, so the flag stays set
            // until a later resume or fetchTabMenu clears it.
            if (!menuData.equalsIgnoreCase("")) {
                //Process the menu data (parse and use it)
                profileJson = menuData;
                parseAgeCategory(profileJson);
                fetchTabMenu(profileJson);

                // Clear shared preferences after processing
                CommunitySharedPrefUtils.getInstance().setString("CommunityLandingActivity", "communityparentingmenujson", "");
                // Reset the popup-closed flag
                CommunitySharedPrefUtils.getInstance().setString("CommunityLandingActivity", "parentingloginpopupclosed", "false");
            }
        }
        AppManager.getInstance().setPageNumber(2);
        AppManager.getInstance().setScreenName("communityHomePage");
    }

    /**
     * Marks the screen paused so isPaused reports true while stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }

    public class CommunityLandingBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

}
