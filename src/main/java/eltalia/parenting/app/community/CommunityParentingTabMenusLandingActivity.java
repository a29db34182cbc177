/*
 * Shows one community section in a single content container, picked by the "parentingtabmenu"
 * extra: bindViews binds the bottom action views and calls loadTabForMenu, which swaps in that
 * section's fragment, sets the title and runs the section's setup. Any other menu except "home" is
 * handed to CommunityRedirectUtils. Per-tab loaded flags gate each section's one-time setup;
 * selectTab and the other entry points clear a flag and call the matching load method to run it
 * again. onCreate binds views before reading the other extras, and later intents only refresh the
 * stored extras. Child-data and login callbacks reload the current tab by its index in
 * configTabsArray, and a logout finishes the activity.
 */
package eltalia.parenting.app.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.config4.ActivityType;
import app.config4.CaptureMode;
import app.config4.ContentCategory;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.ReminderFilter;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.errorlog.CommunityUserActionHelper;
import app.parser2.CommunityNotificationModel;
import app.parser2.UserDetailsParser2;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.fragment.CommunityParentingQuestionListFragment;
import eltalia.parenting.app.fragment.CommunityReadFragment;
import eltalia.parenting.app.react.ActivityRedirectParentingModule;
import eltalia.commonlibrary.app.utils.CommunityRedirectUtils;
import eltalia.parenting.app.utils.IntentUtils;

import community.request.UploadProfileRequest;

import listeners.DataListener;

import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONObject;

public class CommunityParentingTabMenusLandingActivity
        extends BaseCommunityActivity
        implements DataListener {

    /**
     * Passed as the caller tag to the preference reads and to fetchUserAction in
     * loadUserProfileAndMenus.
     */
    private final String TAG = "CommunityParentingTabMenusLandingActivity";

    /**
     * Static, so one value is shared by all instances and outlives a single screen; in this class
     * only the vaccination branch of loadTabForMenu writes it, setting it to false.
     */
    public static boolean isFirstLoad = true;
    /**
     * Static and shared by all instances; readIntentExtras sets it to false, and
     * onUserLoginStatusChange uses it to choose between the page-type check and the user-type
     * check before reloading the vaccination tab.
     */
    public static boolean resetFlag = false;

    private int selectedTab;
    private boolean isPaused;
    private TextView editIconText;
    private TextView bottomButtonText;
    LinearLayout bottomActionLayout;
    public boolean feedEnabled = true;
    public boolean homeEnabled = true;

    public boolean memoriesEnabled = true;
    public boolean babyNamesEnabled = true;
    public boolean discussionsEnabled = true;
    public boolean toolsEnabled = true;
    public boolean qnaEnabled = true;
    public boolean vaccinationEnabled = true;

    public boolean isLoadingProfile = false;

    /**
     * Static; overwritten from the "ref_Tag" extra, with "" as the default, each time an intent
     * with extras is read.
     */
    public static String refTag = "";

    ArrayList tabMenus = new ArrayList();
    ArrayList tabNames = new ArrayList();
    String tabMenuName = "";
    String topMenuName = "";
    /**
     * Static, so it keeps the last value read by any instance; readIntentExtras replaces it from
     * each intent and puts in an empty model when the extra is missing.
     */
    public static CommunityNotificationModel communityNotificationModel;

    ContentCategory communityType = ContentCategory.PARENTING;
    QueryScreen queryType = QueryScreen.PARENTING_QUERIES;
    QuestionEvent actionType;
    /** The memories tab sends its landing page event only while this is set. */
    public boolean shouldTrackLanding = true;
    public Stack fragmentStack;

    private String pageTitle;
    private int pageCount = 0;
    private String screenTitle;
    private String subTitle;
    private String headerTitle;

    /**
     * Falls back to SHOW_ALL whenever the intent carries no "dose_filter_type" extra.
     */
    private ReminderFilter doseFilterType = ReminderFilter.SHOW_ALL;
    private boolean isRefreshing = false;
    private boolean isProfileComplete = false;

    private int userLoginType = 0;
    private boolean isTabSelectionPending = false;
    /**
     * Tab setup guards: each load method sets its flag when it runs the one-time part of its
     * setup, so a second call skips that part until some caller sets the flag back to false.
     */
    private boolean qnaTabLoaded = false;
    private boolean vaccinationTabLoaded = false;
    private boolean memoriesTabLoaded = false;
    private boolean feedTabLoaded = false;
    private boolean homeTabLoaded = false;
    private boolean babyNamesTabLoaded = false;
    private boolean discussionsTabLoaded = false;
    private boolean toolsTabLoaded = false;

    /**
     * -1 means no override; any value of 0 or more takes the place of selectedTab in
     * getSelectedTabIndex.
     */
    private int overrideTabIndex = -1;
    private boolean isConsultantLoaded = false;
    private boolean isExpertLoaded = false;
    private boolean isSearchEnabled = true;
    private String consultantUserId = "";

    private String consultantUrl = "";

    /**
     * Holds a CaptureMode ordinal, not the enum, because it is read from and passed on as an int
     * extra.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    private String childId = "";
    private Boolean actionFlag = false;

    private String backPressEventName = "";
    boolean isFromMemoriesModule = false;

    public CommunityParentingTabMenusLandingActivity() {
    }

    /**
     * Returns the override when one is set; for example selectedTab 2 with override -1 gives 2,
     * and with override 0 gives 0.
     */
    private int getSelectedTabIndex() {
        int index = selectedTab;
        if (overrideTabIndex > -1) {
            index = overrideTabIndex;
        }
        return index;
    }

    /**
     * Switches the capture mode to image plus video before launching the upload screen with
     * childId; request code 5001 is not matched in onActivityResult here, so its result goes only
     * to the superclass.
     */
    private void openPhotoUpload() {
        EventTracker.trackRawMessage("upload_photo_click|memories|community");
        fileSelectFlow = CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal();
        IntentUtils.startMemoriesUploadForResult(this, 5001, false, "", "", fileSelectFlow, childId);
    }

    /**
     * The whole body runs inside one try, so an exception part way through leaves every later
     * field with its previous value.
     */
    private void readIntentExtras(Intent intent) {
        try {
            intent.getBooleanExtra("refreshPage", false);
            // Defaults to tab 0 when the extra is absent.
            selectedTab = intent.getIntExtra("select_tab", 0);
            doseFilterType = (ReminderFilter) intent.getSerializableExtra("dose_filter_type");
            communityNotificationModel = (CommunityNotificationModel) intent.getSerializableExtra("communityNotificationModel");
            if (communityNotificationModel == null) {
                communityNotificationModel = new CommunityNotificationModel();
            }
            if (intent.getExtras() != null) {
                tabMenuName = intent.getStringExtra("parentingtabmenu");
                try {
                    // Reads getIntent() rather than the intent argument; onNewIntent does not call
                    // setIntent, so on a new intent this still returns the launch intent's value.
                    topMenuName = getIntent()
                            .getStringExtra("key_personalization_top_menu_name");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    topMenuName = "";
                }
            }

            // Taken from the model after the null check above, so the model is present here;
            // openPhotoUpload passes this value to the upload screen.
            childId = communityNotificationModel.getChildId();

            if (intent.getExtras() != null) {
                refTag = intent.getExtras().getString("ref_Tag", "");
            }
            hideBottomButton();
            pageTitle = "";
            screenTitle = "";
            subTitle = "";
            headerTitle = "";
            if (doseFilterType == null) {
                doseFilterType = ReminderFilter.SHOW_ALL;
            }

            resetFlag = false;
            // Also read from getIntent(), so a new intent does not change it unless it is the
            // launch intent.
            fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());

            if (intent.getExtras() != null) {
                consultantUrl = intent.getExtras().getString("key_consultant_url", "");
                consultantUserId = intent.getExtras().getString("key_c_user_id", "");
            }

            if (intent.getExtras() != null) {
                // Bundle.getString without a default returns null when the key is absent, so
                // onBackPressed can receive null here.
                backPressEventName = intent.getExtras().getString("key_personalization_top_menu_name");
            }

            // Guarded by hasExtra so an intent without the key keeps the value from an earlier
            // intent.
            if (intent.hasExtra("isfrommemoriesmoduleoptions")) {
                isFromMemoriesModule = intent.getBooleanExtra("isfrommemoriesmoduleoptions", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, and before any load method, because the load methods write to
     * the bottom action views bound here.
     */
    private void bindViews() {
        bottomActionLayout = (LinearLayout) findViewById(ViewIds.llCommunityBottomAction);
        editIconText = (TextView) findViewById(ViewIds.tvEditIcon);
        bottomButtonText = (TextView) findViewById(ViewIds.tvBottomButton);

        // Read here again because in onCreate this runs before readIntentExtras has filled the
        // field.
        tabMenuName = getIntent().getStringExtra("parentingtabmenu");
        try {
            topMenuName = getIntent()
                    .getStringExtra("key_personalization_top_menu_name");
            // Normalised to "" so the equalsIgnoreCase("") checks in loadTabForMenu pick the
            // default title instead of failing on null.
            if (topMenuName == null) {
                topMenuName = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            topMenuName = "";
        }
        // Runs before readIntentExtras in onCreate, so this first setup sees childId and
        // communityNotificationModel as they were before the current intent is read.
        loadTabForMenu();

        stopScrollingToolBar();
        hideNestedScroll();
    }

    /**
     * Matches the menu name case-insensitively against two aliases per section. For example
     * "CommunityMemoriesLanding" takes the memories branch and gets the title "Memories" unless a
     * top menu name was passed; "home" matches no branch and does nothing.
     */
    private void loadTabForMenu() {
        if (tabMenuName.equalsIgnoreCase("qna") || tabMenuName.equalsIgnoreCase("communityparentingqueries")) {
            qnaTabLoaded = false;
            // The flag is cleared just before so the one-time block in loadQnaTab runs, and index
            // 0 passes its -1 check.
            loadQnaTab(0);
                CommunityParentingQuestionListFragment fragment =
                        CommunityParentingQuestionListFragment.newInstance(
                                "communityparentingqueries",
                                mReactInstanceManager
                        );
                replaceFragment(ViewIds.llbabyNames, fragment, "qna");
                if (topMenuName.equalsIgnoreCase("")) {
                    topMenuName = "Q&A";
                }
                setTitle(topMenuName);
            MoengageTracker.trackEventByName(mActivity, "qna_tab_viewed");

        } else if (tabMenuName.equalsIgnoreCase("vaccination") || tabMenuName.equalsIgnoreCase("comunityvaccinationtracker")) {
            vaccinationTabLoaded = false;
            isFirstLoad = false;
            CommunityVaccinationFragment fragment = CommunityVaccinationFragment.newInstance();
            replaceFragment(ViewIds.llbabyNames, fragment, "Vaccination");
            loadVaccinationTab(0);
            if (topMenuName.equalsIgnoreCase("")) {
                topMenuName = "Vaccination Tracker";
            }
            setTitle(topMenuName);
            MoengageTracker.trackEventByName(mActivity, "vaccination_tab_viewed");

        } else if (tabMenuName.equalsIgnoreCase("memories") || tabMenuName.equalsIgnoreCase("communitymemorieslanding")) {
            memoriesTabLoaded = false;
            memoriesEnabled = false;
            MemoriesListFragment fragment = MemoriesListFragment.newInstance("", "");
            replaceFragment(ViewIds.llbabyNames, fragment, "Memories");
            loadMemoriesTab(0);
            if (topMenuName.equalsIgnoreCase("")) {
                topMenuName = "Memories";
            }
            setTitle(topMenuName);
            MoengageTracker.trackEventByName(mActivity, "memories_tab_viewed");

        } else if (tabMenuName.equalsIgnoreCase("feed")) {
            feedTabLoaded = false;
            loadFeedTab(0);
            CommunityReadFragment fragment = CommunityReadFragment.newInstance(ShoppingUrls.getInstance().getCommunityMyReadUrl(), true, false, "", "");
            replaceFragment(ViewIds.llbabyNames, fragment, "Feed");
            if (topMenuName.equalsIgnoreCase("")) {
                topMenuName = "Read";
            }
            setTitle(topMenuName);
        } else if (!tabMenuName.equalsIgnoreCase("home")) {
            // any other menu is opened through the community navigator
            try {
                // The menu name becomes the page type the redirect routes on; any exception from
                // the redirect is swallowed and the screen stays as it is.
                communityNotificationModel.setPageTypeValue(tabMenuName);
                CommunityRedirectUtils.redirect(CommunityParentingTabMenusLandingActivity.this, communityNotificationModel, "communityparentingtab");
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Starts two requests with no ordering between them: a user-details fetch whose success and
     * failure both feed fetchUserAction, and an UploadProfileRequest whose callbacks do nothing.
     */
    private void loadUserProfileAndMenus(final boolean fromlogin) {
        final CommunityUserActionHelper communityUserActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
            @Override
            public void onUserActionSuccess() {
                if (fromlogin) {
                    if (ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0").equals("2")
                            || ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0").equals("1")) {
                        // no tab is reloaded for any user type
                    }
                } else {
                    // Only for calls that do not come from a login; it refreshes the menu data and
                    // clears the Q&A flag so its setup can run again.
                    updateCommunityMenuData(userProfile.isUserLoggedIn());
                    qnaTabLoaded = false;
                }
                // Runs for both the login and the non-login path, and only for a logged-in user.
                if (userProfile.isUserLoggedIn()) {
                    notificationCountRequestHelper.fetchCount(userProfile.getUserIdNumber());
                }
            }

            @Override
            public void onUserActionError(int errorCode, String message) {
            }

        });

        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {

            @Override
            public void onUserDetailsParsed(final UserDetailsModel2 userDetailsModel) {
                communityUserActionHelper.fetchUserAction(userProfile.getUserId(), userDetailsModel, userProfile, TAG);
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String message) {
                // On a parse failure the action fetch still runs, with a null model, so the
                // callback above is still reached.
                communityUserActionHelper.fetchUserAction(userProfile.getUserId(), null, userProfile, TAG);
            }
        });


        UploadProfileRequest request = new UploadProfileRequest(new UploadProfileRequest.UploadProfileListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

        request.fetchWithToken();
    }

    /**
     * Compares the index with the position of each known name in configTabsArray. For example with
     * ["feed", "memories"], index 1 reloads memories. A name missing from the list has position
     * -1, so index -1 can match it, and the load method then returns at its -1 check.
     */
    private void selectTab(int index, String tag) {
        // resets the loaded flag of the tab at the given index and loads it again
        if (index == configTabsArray.indexOf("vaccination")) {
            vaccinationTabLoaded = false;
            loadVaccinationTab(index);
        } else if (index == configTabsArray.indexOf("memories")) {
            memoriesTabLoaded = false;
            loadMemoriesTab(index);
        } else if (index == configTabsArray.indexOf("feed")) {
            feedTabLoaded = false;
            loadFeedTab(index);
        } else if (index == configTabsArray.indexOf("babynames")) {
            babyNamesTabLoaded = false;
            loadBabyNamesTab(index);
        } else if (index == configTabsArray.indexOf("discussions")) {
            discussionsTabLoaded = false;
            loadDiscussionsTab(index);
        } else if (index == configTabsArray.indexOf("tools")) {
            toolsTabLoaded = false;
            loadToolsTab(index);
        }
    }

    private void loadBabyNamesTab(int index) {

    }

    private void loadDiscussionsTab(int index) {

    }

    /**
     * The loaded flag only records the first load here; the analytics below run on every call that
     * passes the -1 check.
     */
    private void loadFeedTab(int index) {
        if (index == -1) {
            return;
        }

        // Kept in its own try so a failure in this event does not stop the screen-name and menu
        // events that follow.
        try {
            AnalyticsEvents2.trackReadTab(mActivity, "yes");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!feedTabLoaded) {
            feedTabLoaded = true;
        }
        AnalyticsUtils.trackScreenName("feed|Community");
        EventTracker.trackParentingHeaderTab("Read",
                "",
                "");
        AnalyticsEvents2.logTopFeatureMenuAction(mActivity, "Read", " ");
        checkInAppNotificationToShow.showSimple("feed");

    }

    private void loadToolsTab(int index) {

    }

    /**
     * The bottom button and its upload handler are set only when the flag is clear, while the
     * header and menu events below are sent on every call.
     */
    private void loadMemoriesTab(int index) {
        if (index == -1) {
            return;
        }

        if (!memoriesTabLoaded) {
            memoriesTabLoaded = true;

            // Depends on bindViews having run, since the layout field is null before that.
            bottomActionLayout.setVisibility(View.VISIBLE);
            bottomButtonText.setText(StringIds.upload_your_memory);
            bottomActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsEvents2.trackMemoUploadMemory(CommunityParentingTabMenusLandingActivity.this, "uplaod your memory");
                    CommunityParentingTabMenusLandingActivity.this.openPhotoUpload();
                }
            });
            editIconText.setText(mActivity.getResources().getString(StringIds.comm_upload));
            checkInAppNotificationToShow.showSimple("memories");
        }
        // Sent on every call, even when the setup above was skipped.
        EventTracker.trackParentingHeaderTab("Memories",
                "",
                "");
        AnalyticsEvents2.logTopFeatureMenuAction(mActivity, "Memories", " ");
    }

    /**
     * Everything after the -1 check sits inside the flag test, so repeated calls do nothing until
     * loadTabForMenu, loadUserProfileAndMenus or another caller clears qnaTabLoaded.
     */
    private void loadQnaTab(int index) {
        if (index == -1) {
            return;
        }

        if (!qnaTabLoaded) {
            qnaTabLoaded = true;

            AnalyticsUtils.trackScreenName("parenting queries|community");
            EventTracker.trackParentingHeaderTab("Q&A",
                    "",
                    "");
            AnalyticsEvents2.logTopFeatureMenuAction(this, "Q&A", " ");

            AnalyticsEvents2.sendToolLandingViewed(this, "qna", " ");

            // These fields and actionType are read by the click handler at click time, so later
            // changes to them change what the button starts.
            communityType = ContentCategory.PARENTING;
            queryType = QueryScreen.PARENTING_QUERIES;

            if (ActivityType.QUESTION_ACTIVITY == ActivityType.ANSWER_ACTIVITY) {
                bottomButtonText.setText(StringIds.add_an_answer);
                editIconText.setText(StringIds.comm_edit_pencil);
                actionType = QuestionEvent.ADD_ANSWER;
            } else {
                bottomButtonText.setText(StringIds.ask_a_question);
                editIconText.setText(StringIds.comm_edit_pencil);
                actionType = null;
            }

            bottomActionLayout.setVisibility(View.VISIBLE);
            bottomActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsEvents2.sendAskQuestionClick(mActivity.getApplicationContext());
                    IntentUtils.startCommunityAnswerFlow(
                            mActivity,
                            ActivityType.QUESTION_ACTIVITY,
                            "",
                            "",
                            "",
                            communityType,
                            queryType,
                            0,
                            "",
                            "",
                            null,
                            actionType);
                }
            });
            checkInAppNotificationToShow.showWithCategory("qna", "parenting_qna_tab");
        }
    }


    /**
     * The header and menu events go out once per flag reset, while the in-app notification check
     * runs on every call past the -1 check.
     */
    private void loadVaccinationTab(int index) {
        if (index == -1) {
            return;
        }
        if (!vaccinationTabLoaded) {
            vaccinationTabLoaded = true;
            EventTracker.trackParentingHeaderTab("Vaccination & Growth",
                    "",
                    "");
            AnalyticsEvents2.logTopFeatureMenuAction(mActivity, "Vaccination & Growth", " ");
        }

        checkInAppNotificationToShow.showSimple("vaccination");
    }

    /**
     * commit() schedules the transaction rather than running it at once, and it throws
     * IllegalStateException once the activity state has been saved, so callers must use it while
     * the activity is active.
     */
    protected void replaceFragment(int containerId, Fragment fragment, String fragmentTag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, fragmentTag);
        transaction.commit();
    }

    /**
     * An overload beside Activity.setTitle(CharSequence): a String argument resolves here and goes
     * to ShowListingTitle with null as its second argument.
     */
    public void setTitle(String title) {
        ShowListingTitle(title, null);
    }

    /**
     * Clears the vaccination flag, then reloads the current tab only when it is memories. For
     * example selectedTab 1, no override and configTabsArray[1] "memories" gives selectTab(1),
     * which clears the memories flag and sets up its bottom button again.
     */
    @Override
    public void onDataCleared() {
        vaccinationTabLoaded = false;
        int selectedTabIndex = getSelectedTabIndex();
        if (selectedTabIndex != -1) {
            if (configTabsArray.get(selectedTabIndex).equalsIgnoreCase("memories")) {
                selectTab(selectedTabIndex, "onChildDataUpdated");
            }
        }
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onRefreshClick() {

    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact request and result pair leaves the community; every other result is left
        // to the superclass.
        if ((requestCode == 2111) && (resultCode == 2112)) {
            onExitCommunity();
        }
    }

    /**
     * The back-press event is sent before either path; launches from the memories module go to the
     * landing home page instead of the normal back step.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(backPressEventName);
        if (isFromMemoriesModule) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
        // Runs after either path so the exit animation is applied in both cases.
        overridePendingTransition(0, AnimationIds.popup_exit);
    }

    public class CommunityLandingBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    /**
     * The order matters: the layout must be set before bindViews looks up views, and bindViews
     * loads the tab before readIntentExtras reads the rest of the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_community_persoalization_landing);
        fragmentStack = new Stack();
        bindViews();
        setRefreshPageOnLogoCLick(true);
        readIntentExtras(getIntent());
        resetBottomToolBarBehavior();

        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);
        clearCommunitySharedPreference();
        onHideCleanView();
        checkInAppNotificationToShow.showWithCategory("home", "parenting_homepage");
    }

    @Override
    protected void onDestroy() {
        // Kept in a try so a failure while clearing the image cache does not stop super.onDestroy
        // below.
        try {
            isPaused = true;
            System.gc();
            Glide.get(this).clearMemory();
            Glide.get(this).trimMemory(60);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
        overridePendingTransition(0, AnimationIds.fade_out_bottom_menu);

    }

    /**
     * Only the stored extras change; the fragment and title set by loadTabForMenu stay as they
     * were, since neither bindViews nor loadTabForMenu runs here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        AppUtils.hideKeyboard(this);
        overridePendingTransition(0, AnimationIds.fade_out_bottom_menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        AppManager.getInstance().setPageNumber(2);
        AppManager.getInstance().setScreenName("communityHomePage");
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }

    /**
     * A logout finishes the screen. A login reloads the profile and can reload the current tab:
     * for vaccination with an incomplete profile, if resetFlag is false the page type must not be
     * the campaign type; if it is true, userType must be above 0 or the user must be an existing
     * one.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isProfileComplete, int userType) {
        if (isLoggedIn) {
            ActivityRedirectParentingModule.shouldGoBack = true;
            if (tabMenuName.equalsIgnoreCase("memories") || tabMenuName.equalsIgnoreCase("communitymemorieslanding")) {
                // Committed before refreshPage is called on the new instance.
                MemoriesListFragment fragment = MemoriesListFragment.newInstance("", "");
                getSupportFragmentManager().beginTransaction().replace(ViewIds.llbabyNames, fragment, "Memories").commitNow();
                fragment.refreshPage("login status change");
            }
            // Assigned to the field through this. because the parameter has the same name.
            this.isProfileComplete = isProfileComplete;
            userLoginType = userType;
            // Passes true, so the callback skips updateCommunityMenuData and the Q&A flag reset.
            loadUserProfileAndMenus(true);

            // Cleared before the checks below so that a vaccination reload through selectTab runs
            // its one-time events again.
            vaccinationTabLoaded = false;
            int selectedTabIndex = getSelectedTabIndex();
            if (configTabsArray.size() > selectedTabIndex) {
                if (configTabsArray.get(selectedTabIndex).equalsIgnoreCase("videos")) {
                    selectTab(selectedTabIndex, "onUserLoginStatusChange");
                }
            }

            // The size check keeps get() from reading past the end of configTabsArray.
            if (configTabsArray.size() > selectedTabIndex) {
                if (configTabsArray.get(selectedTabIndex).equalsIgnoreCase("vaccination")) {
                    if (!isProfileComplete) {
                        if (!resetFlag) {
                            if (communityNotificationModel != null) {
                                if (!communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
                                    selectTab(selectedTabIndex, "onUserLoginStatusChange");
                                }
                            }
                        } else {
                            if ((userType > 0) || (UserProfileManager.getInstance().isExistingUser())) {
                                selectTab(selectedTabIndex, "onUserLoginStatusChange");
                            }
                        }
                    }
                }
            }
        } else {
            finish();
        }
    }
}
