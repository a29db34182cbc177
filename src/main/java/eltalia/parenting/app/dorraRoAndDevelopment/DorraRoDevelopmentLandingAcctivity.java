/*
 * Shows a growth-and-development screen for a selected child: a month-by-month article feed, a
 * header with the child's month, week, progress ring and a memory photo, and poll cards mixed in
 * among the articles. Opening or resuming the screen loads the user profile and settles childId
 * and childDateOfBirth. fetchGrowthData then requests the summary and the polls, and the summary
 * callback flattens the stage groups into articleList behind one leading flagged row. Scrolling
 * and child changes pass stage ids into updateStageView, which fills the header from stageList and
 * decides whether the memory upload button shows. Poll rows are placed through the shared pollList
 * and insertedCount fields, so they land in the feed whichever of the two responses arrives first.
 */
package eltalia.parenting.app.dorraRoAndDevelopment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import di.DependencyModule;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.CustomDorraRoProgressView;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import injection2.ActivityComponentImpl;
import listeners.DataListener;
import model.ShareModel;
import app.parser2.UserDetailsParser2;
import polls.model.PollData;
import polls.model.PollsMainData;
import polls.PollsPresenter;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.config4.CaptureMode;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.callevia.ArticleLikeActionRequest;
import app.callevia.ArticleViewActionRequest;
import app.callevia.BabyGrowthSummaryRequest;
import app.resources2.ArrayIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.poll.PollShare;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for article row actions, child selection, profile data broadcasts and
 * the polls presenter's view callbacks, so every response comes back into the fields below.
 */
public class DorraRoDevelopmentLandingAcctivity extends BaseCommunityActivity implements BabyGrowthArticleAdapter.BabyGrowthArticleListener, ChildListAdapter.ChildSelectListener, DataListener, PollTemplateView, PollView {
    private final String tag = "DorraRoDevelopmentLandingAcctivity";
    private RecyclerView articleRecycler;
    private BabyGrowthArticleAdapter articleAdapter;
    /**
     * Flattened feed that backs the adapter: index 0 is a flagged row, followed by every stage
     * group's articles, with poll rows (adFlag set) inserted among them; populateArticles replaces
     * the whole list on each summary load.
     */
    private ArrayList articleList;
    private ArticleViewActionRequest viewRequest;
    private ImageView currentImage, uploadMemoryImage;
    private TextView noOfMonthsText, monthText, noOfWeekText;
    private LinearLayout weekMonthLayout, backTransparentLayout;
    private View dividerLine;
    private CustomDorraRoProgressView growthProgressView;
    /**
     * Polls from the most recent showTemplates call; insertPendingItems reads them from index
     * insertedCount onward.
     */
    private ArrayList pollList;
    /**
     * Stage groups from the last summary, each with a month and its articles; updateStageView
     * searches it by article stage id.
     */
    private ArrayList stageList;
    /**
     * Static, so the name set by getChildTitle is shared by every instance of this activity and
     * any code that reads it.
     */
    public static String childName = "";
    /**
     * childId holds a numeric child id as a string, or "" before a child is chosen; several
     * callers pass it to Integer.parseInt.
     */
    public String childId = "", childDateOfBirth = "", childGender = "";
    private Context context;
    private ArrayList childList;
    private RelativeLayout fixedView;
    /**
     * stageId holds an article stage id and is sent with view and like requests; ownStageId is the
     * month of the group holding the child's current stage; currentStage is the month of the group
     * being shown. updateStageView compares both month values as integers.
     */
    private String stageId = "", ownStageId = "", currentStage = "";
    /**
     * Feed position last used to update the header, so an idle scroll event that settles on the
     * same row does not run updateStageView again.
     */
    int lastVisiblePosition = 0;
    int[] placeHolderColors;
    /**
     * Polls presenter; loadPolls results come back through showTemplates, and status and detail
     * loads come back through showPoll and showErrorWithCode.
     */
    PollsPresenter tracker;
    Random random = new Random();
    /**
     * Picks one placeholder color per activity instance; indexing placeHolderColors with it needs
     * that array resource to hold at least 15 entries.
     */
    int colorIndex = random.nextInt(15); // Number is exclusive (0-(n-1))
    /**
     * True while the child picker is slid open; the toggle listener and hideChildListAnimated read
     * it so that a close runs only after an open.
     */
    private boolean childListExpanded = false;
    private String screenTag = "Baby Growth And Development|Landing|Community";
    private boolean skipHideLayout = false;
    private BabyGrowthSummaryRequest articleRequest;
    private boolean hasExpectedChild = false;
    /**
     * When set by the launching intent, back navigation goes to the home landing page instead of
     * the previous screen, unless a redirection URL is present.
     */
    private boolean fromNotification;
    /**
     * Capture mode passed on to the memories screen; it defaults to image-only and handleIntent
     * overrides it from the intent extra.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();

    /**
     * Top menu name from the intent, sent with the back-press analytics event.
     */
    private String menuName = "";

    /**
     * Binds the views, reads the launch extras, builds the article list and adapter, creates the
     * summary request and injects dependencies. It also starts one poll load when online; the
     * summary itself is first requested later, from onResume through loadUserData.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_baby_gwowth_development_landing);
        context = this;

        // Colors for the header image placeholder drawables; colorIndex selects one of them.
        placeHolderColors = getResources().getIntArray(ArrayIds.place_holder_colors);
        currentImage = (ImageView) findViewById(ViewIds.ivCurrentImage);
        articleRecycler = (RecyclerView) findViewById(ViewIds.rvDorraRoArticle);
        backTransparentLayout = (LinearLayout) findViewById(ViewIds.llBackTransparent);
        rvVaccinationDetailChildList = (RecyclerView) findViewById(ViewIds.rvVaccinationChildList);
        fixedView = (RelativeLayout) findViewById(ViewIds.rlFixedView);
        growthProgressView = (CustomDorraRoProgressView) findViewById(ViewIds.circularProgress);
        uploadMemoryImage = (CircleImageView) findViewById(ViewIds.ivUploadMemory);
        monthText = (TextView) findViewById(ViewIds.tvMonthText);
        noOfMonthsText = (TextView) findViewById(ViewIds.tvNoOfMonths);
        noOfWeekText = (TextView) findViewById(ViewIds.tvNoOfWeek);
        weekMonthLayout = (LinearLayout) findViewById(ViewIds.llWeekMonth);
        dividerLine = (View) findViewById(ViewIds.line);

        // The analytics calls sit in a try block so that a tracking failure cannot stop the screen
        // from being built.
        try {
            AnalyticsEvents2.sendBabyGrowthTabClick(mActivity);
            AnalyticsEvents2.sendToolLandingViewed(mActivity, "baby growth", "");
            EventTracker.trackRawMessage(screenTag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers this activity as the DataListener for user and child data updates, which reach
        // onDataLoaded and onDataCleared and reload the profile.
        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);

        // Both the week/month box and the progress ring are sized to a 3.6:1 width-to-height
        // ratio, so they stay aligned.
        LayoutUtils.setWidthAndHeightByRatio(context, weekMonthLayout, (float) 3.6, (float) 1);
        LayoutUtils.setWidthAndHeightByRatio(context, growthProgressView, (float) 3.6, (float) 1);

        LinearLayout.LayoutParams layoutParams;
        // Zero width with a 0.3 weight lets the down-arrow container take 30% of the row's spare
        // width, with a 15dp right margin converted to pixels for the screen density.
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 0.3);
        layoutParams.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(this, 15)), 0);
        llDownArrowChildDetail.setLayoutParams(layoutParams);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; missing keys fall back to "".
        childId = intent.getExtras().getString("childid", "");
        stageId = intent.getExtras().getString("stageid", "");

        menuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");

        fromNotification = intent.getBooleanExtra("from_notification", false);

        articleList = new ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel>();
        stageList = new ArrayList<BabyGrowthSummaryModel>();

        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        // The scroll listener reads articleList when scrolling stops, so the header follows
        // whichever stage the visible rows belong to.
        articleRecycler.addOnScrollListener(new ScrollListener());
        articleRecycler.setLayoutManager(llm);

        // The adapter starts with the empty list created above; populateArticles later passes it
        // the rebuilt list through setArticles.
        articleAdapter = new BabyGrowthArticleAdapter(mActivity, articleList, this);
        articleRecycler.setAdapter(articleAdapter);

        hideBottomButton();
        // The upload button stays hidden until updateStageView decides from the profile and the
        // stage whether to show it.
        uploadMemoryImage.setVisibility(View.GONE);

        String title = getResources().getString(StringIds.comm_dorraro_title);
        ShowListingTitle(title, null);

        // Must run before any fetchGrowthData call, because it creates articleRequest, which
        // fetchGrowthData dereferences.
        handleIntent();

        updateChildHeaderClicks();

        this.hideNestedScroll();
        if (stageId == null) {
            stageId = "";
        }

        uploadMemoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = getResources().getString(StringIds.comm_baby_growth_memory);
                // Opens the memories screen only when the device is online, the profile is
                // complete and at least one child is already born; otherwise requireLoginForMemory
                // has already shown a dialog or opened the profile flow.
                if (requireLoginForMemory(message, MyProfileActivity.ProfileFlowType.BABY_GROWTH_DEVELOPEMENT)) {

                    IntentUtils.startBabyGrowthMemoriesForResult(DorraRoDevelopmentLandingAcctivity.this, false, childId, "", currentStage, fileSelectFlow);

                }

            }
        });

        // Placed ahead of the first tracker.loadPolls call, since tracker is not assigned anywhere
        // in this class.
        ActivityComponentImpl.builder().dependencyModule(new DependencyModule(this)).build().injectGrowthActivity(this);

        // Polls load here and again in each fetchGrowthData; showTemplates inserts them only while
        // insertedCount is 0, so a repeat response does not add duplicate rows.
        if (AppUtils.isNetworkConnected(mActivity)) {
            tracker.loadPolls("babygrowthandevelopment", false);
        }
        onHideCleanView();

    }

    /**
     * insertedCount counts the poll rows placed into articleList since the last reset and also
     * gives the pollList index where insertion resumes; scrollToTop is used only inside the
     * delayed scroll in populateArticles.
     */
    private int insertedCount = 0;
    private int scrollAdjust = 0;
    private boolean scrollToTop = false;

    /**
     * When a scroll settles (smooth scrolls are skipped), chooses a reference row and updates the
     * header for that row's stage. At the bottom of the list the last visible row is used, so a
     * final stage too short to reach the top can still become current. Otherwise the first visible
     * row is used, and the last visible row if no first position is reported.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager llm1 = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm1.findFirstVisibleItemPosition();
            llm1.findLastVisibleItemPosition();

            if (!llm1.isSmoothScrolling()) {
                int firstVisibleItemPosition = (llm1).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = (llm1).findLastVisibleItemPosition();
                // Example: rows 40 to 45 are visible and the list cannot scroll further down, so
                // row 45's stage id drives the header.
                if (!recyclerView.canScrollVertically(1)) {  //1 for down
                    if(lastVisiblePosition != lastVisibleItemPosition) {
                        lastVisiblePosition = lastVisibleItemPosition;
                        updateStageView(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(lastVisiblePosition)).getStageId());
                    }
                } else {
                    if (firstVisibleItemPosition != -1) {
                        if(lastVisiblePosition != firstVisibleItemPosition) {
                            lastVisiblePosition = firstVisibleItemPosition;
                            updateStageView(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(lastVisiblePosition)).getStageId());
                        }
                    } else {
                        int lastVisibleItem = llm1.findLastVisibleItemPosition();
                        if(lastVisiblePosition != lastVisibleItem) {
                            lastVisiblePosition = lastVisibleItem;
                            updateStageView(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(lastVisiblePosition)).getStageId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the screen. It re-checks expected-child dates, restores the default
     * title and week row, and reloads the profile with the "onResume" source, which keeps the
     * current childId unless it no longer matches a born child.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkExpectedDate();
        String title = getResources().getString(StringIds.comm_dorraro_title);
        ShowListingTitle(title, null);
        noOfWeekText.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        loadUserData("onResume");
    }

    /**
     * Sets hasExpectedChild only when an expected child's dd-MMM-yyyy date is still in the future.
     * The flag is never set back to false in this class. MMM is parsed in English (Locale.US), and
     * unparseable dates are logged and skipped.
     */
    private void checkExpectedDate() {
        ArrayList childDetails = UserProfileManager.getInstance().getChildDetailsList();
        if (childDetails != null && childDetails.size() > 0) {
            for (int i = 0; i < childDetails.size(); i++) {
                ChildDetailsModel2 child = (ChildDetailsModel2) childDetails.get(i);
                if (child.isExpected()) {
                    DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    Date date = null;
                    try {
                        date = formatter.parse(child.getDateOfBirth());
                        if (Calendar.getInstance().getTime().before(date)) {
                            hasExpectedChild = true;
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
    }

    /**
     * Retry from the refresh screen reruns the whole summary and poll fetch for the current child.
     */
    @Override
    public void onRefreshClick() {
        fetchGrowthData();
    }

    /**
     * Requests the growth summary for childId and childDateOfBirth, together with a gender code
     * and the child's name, and reloads the polls. Offline, it shows the refresh screen and sends
     * nothing. The request's callbacks in handleIntent dismiss the progress indicator this method
     * shows.
     */
    public void fetchGrowthData() {

        if (AppUtils.isNetworkConnected(mActivity)) {
            hideTitleBottomShadow();
            showProgressIndicator();
            // Gender code defaults to "2", which covers logged-out users and children whose gender
            // matches neither word. Example: a child whose gender is "Girl" matches
            // equalsIgnoreCase("girl") and sends "1"; "boy" sends "0".
            String genderCode = "2";
            String selectedChildName = "";
            if (UserProfileManager.getInstance(this).isLoggedIn()) {
                // Name and gender are looked up in childList, which loadUserData fills; before
                // that has happened the name stays "" and the gender lookup returns "".
                ChildDetailsModel2 selectedChild = CommonUtils.findChildById(childId, childList);

                childGender = getChildGender(AppUtils.parseIntSafe(childId));
                if (childGender.equalsIgnoreCase("girl")) {
                    genderCode = "1";
                } else if (childGender.equalsIgnoreCase("boy")) {
                    genderCode = "0";
                }

                if (selectedChild != null) {
                    selectedChildName = selectedChild.getChildName();
                }
            }

            articleRequest.requestSummary(childId, childDateOfBirth, genderCode, selectedChildName);

            // Polls are reloaded with every summary fetch, so a child change also refreshes the
            // poll list.
            tracker.loadPolls("babygrowthandevelopment", false);

        } else {
            showRefreshScreen();
        }
    }


    /**
     * Fetches the user details when logged in, then settles the child and the header before
     * calling fetchGrowthData; a parse failure still fetches, using the current childId. The
     * source string decides how childId is reset: login changes and data broadcasts switch to the
     * default child, "initVerticalRecycleView" fills only an empty id, and any other source, such
     * as "onResume", leaves it as it is. Logged out, the default title is shown and the fetch runs
     * at once.
     */
    public void loadUserData(final String source) {

        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 model) {

                    if (source.equalsIgnoreCase("onUserLoginStatusChange") ||
                            source.equalsIgnoreCase("onChildDataUpdated") ||
                            source.equalsIgnoreCase("onUserDataUpdated")) {

                        // Resets to the profile's default child only when at least one born child
                        // exists, so an account with only an expected child keeps its current id.
                        if (UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).isLoggedIn() &&
                                UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getNonExpectedChildren() != null &&
                                UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getNonExpectedChildren().size() > 0) {
                            childId = UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getDefaultChild().getChildId() + "";
                        }
                    } else if (source.equalsIgnoreCase("initVerticalRecycleView")) {

                        if (childId.equalsIgnoreCase("") &&
                                UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).isLoggedIn() &&
                                UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getNonExpectedChildren() != null &&
                                UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getNonExpectedChildren().size() > 0) {
                            childId = UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getDefaultChild().getChildId() + "";
                        }
                    }
                    if (model != null) {
                        childList = UserProfileManager.getInstance(DorraRoDevelopmentLandingAcctivity.this).getNonExpectedChildren();
                        // The date of birth is looked up before the fallback below, so it is
                        // reassigned whenever the fallback replaces the id.
                        childDateOfBirth = CommonUtils.getChildDob(childId, childList);

                        if (childList != null && childList.size() > 0) {
                            // Fallback when the current id is not among the born children.
                            // Example: childId "" with children 11 and 12 becomes "11", and that
                            // child's date of birth is used.
                            if (!CommonUtils.hasChildWithId(childId, childList)) {
                                childId = ((ChildDetailsModel2) childList.get(0)).getChildId() + "";
                                childDateOfBirth = (((ChildDetailsModel2) childList.get(0)).getDateOfBirth());
                            }
                            rvVaccinationDetailChildList.setLayoutManager(new LinearLayoutManager(DorraRoDevelopmentLandingAcctivity.this, LinearLayoutManager.VERTICAL, false));
                            ChildListAdapter vaccinationListAdapter = new ChildListAdapter(DorraRoDevelopmentLandingAcctivity.this, DorraRoDevelopmentLandingAcctivity.this, childList);
                            // The picker highlights the chosen child by its position among
                            // non-expected children, which getChildIndex computes from childList.
                            vaccinationListAdapter.setSelectedPosition(getChildIndex(Integer.parseInt(childId)));

                            rvVaccinationDetailChildList.setAdapter(vaccinationListAdapter);
                            // More than five children fixes the picker to a 1:1.4 ratio instead of
                            // letting it grow with its rows.
                            if (childList.size() > 5) {
                                LayoutUtils.setWidthAndHeightByRatio(DorraRoDevelopmentLandingAcctivity.this, rvVaccinationDetailChildList, (float) 1, (float) 1.4);
                            }

                            // With a single child there is nothing to switch to, so the arrow is
                            // hidden and the header taps are cleared.
                            if (vaccinationListAdapter.getItemCount() == 1) {
                                llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                llDownArrowChildDetail.setOnClickListener(null);
                                tvActivityTitle1.setOnClickListener(null);
                                ivChildProfileImage.setOnClickListener(null);
                            } else {
                                //show down arrow
                                llDownArrowChildDetail.setVisibility(View.VISIBLE);
                                llDownArrowChildDetail.setOnClickListener(childSelectListener);
                                tvActivityTitle1.setOnClickListener(childSelectListener);
                            }

                            ShowListingTitle(getChildTitle(Integer.parseInt(childId)), null);
                            loadChildImage(Integer.parseInt(childId));
                            // Each profile reload scrolls the feed back to the top, because the
                            // summary about to load replaces every row.
                            scrollArticlesToTop();
                        } else if (childList == null || childList.size() == 0) {
                            llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                            llDownArrowChildDetail.setOnClickListener(null);
                            tvActivityTitle1.setOnClickListener(null);
                            ivChildProfileImage.setOnClickListener(null);
                        } else {
                            llDownArrowChildDetail.setVisibility(View.VISIBLE);
                            llDownArrowChildDetail.setOnClickListener(childSelectListener);
                            tvActivityTitle1.setOnClickListener(childSelectListener);
                        }
                    } else {
                        llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                        llDownArrowChildDetail.setOnClickListener(null);
                        tvActivityTitle1.setOnClickListener(null);
                    }


                    // The summary is fetched whatever branch ran above, so even without profile
                    // data the feed loads for the current childId.
                    fetchGrowthData();
                }

                @Override
                public void onUserDetailsParseFailure(int errorcode, String msg) {
                    fetchGrowthData();
                }
            });

        } else {
            // Logged-out users get the generic title and a fetch with no child, which
            // fetchGrowthData sends with gender code "2" and an empty name.
            scrollArticlesToTop();
            String title = getResources().getString(StringIds.comm_dorraro_title);
            ShowListingTitle(title, null);
            fetchGrowthData();
        }
    }

    /**
     * Builds the summary request whose callbacks drive the feed. On success, stageList takes the
     * stage groups and updateGrowthData rebuilds the list and header. On failure, the progress
     * indicator is dismissed and the refresh screen appears, from which onRefreshClick retries.
     */
    private void handleIntent() {

        articleRequest = new BabyGrowthSummaryRequest(new BabyGrowthSummaryRequest.SummaryCallback() {
            public void onSummaryLoaded(ArrayList allArticles, ArrayList stageData, String currentMonth, String defaultMonthText) {
                dismissProgressIndicator();
                stageList = allArticles;

                updateGrowthData(allArticles, currentMonth, defaultMonthText);
            }

            public void onSummaryFailed(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                showTitleBottomShadow();
                showRefreshScreen();
            }
        });

        // The extra is read once at creation; later intents delivered to this activity do not
        // change it.
        fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());

    }

    /**
     * Sends the back-press event first. A non-empty redirection URL takes priority and gives
     * normal back navigation; otherwise a screen opened from a notification finishes and goes to
     * the home landing page instead of the previous screen.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(menuName);

        String redirectionUrlFull = this.redirectionUrl;

        if (redirectionUrlFull != null && redirectionUrlFull.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An empty or null summary leaves the feed and header as they were, so the fixed header stays
     * hidden on a first load that returns nothing.
     */
    private void updateGrowthData(ArrayList allArticles, String currentMonth, String defaultMonthText) {
        if (allArticles != null && allArticles.size() > 0) {

            populateArticles(allArticles, currentMonth);
            fixedView.setVisibility(View.VISIBLE);

            // The ring's maximum is the number of stage groups, and updateStageView sets its
            // progress to the group's month number.
            growthProgressView.setMaxProgress(allArticles.size());
            growthProgressView.setProgressStrokeWidthDp(9);
            growthProgressView.setDotWidthDp(0);
            // stageId falls back to "1" only when empty, and updateStageView on the next line then
            // assigns it currentMonth.
            if (stageId.equalsIgnoreCase("")) {
                stageId = "1";
            }


            updateStageView(currentMonth);
        }
    }

    /**
     * Flattens the stage groups into one list in their given order. The first article of each
     * group gets the month key, which gives each month its heading, and ownStageId is set to the
     * month of the group holding currentMonth's stage id; with several matches the last one wins.
     * Example: a group with month "3" whose articles have stage ids "10" and "11", with
     * currentMonth "11", gives ownStageId "3".
     */
    private void populateArticles(ArrayList allArticles, String currentMonth) {
        ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel> articleModel = new ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel>();
        if (allArticles != null && allArticles.size() > 0) {
            for (int i = 0; i < allArticles.size(); i++) {
                for (int j = 0; j < ((BabyGrowthSummaryModel) allArticles.get(i)).getArticles().size(); j++) {
                    BabyGrowthSummaryModel.BabyGrowthArticleModel item = ((BabyGrowthSummaryModel) allArticles.get(i)).getArticles().get(j);
                    if (j == 0) {
                        item.setMonthKey(((BabyGrowthSummaryModel) allArticles.get(i)).getMonth());
                    }
                    if (currentMonth.equalsIgnoreCase(((BabyGrowthSummaryModel) allArticles.get(i)).getArticles().get(j).getStageId())) {
                        ownStageId = ((BabyGrowthSummaryModel) allArticles.get(i)).getMonth();
                    }
                    articleModel.add(item);
                }
            }
        }
        articleList = articleModel;
        // Reset to zero because the rebuilt list holds no poll rows, so insertPendingItems places
        // every poll again from index 0.
        insertedCount = 0;
        //adding dummy flagged record to scroll list
        BabyGrowthSummaryModel.BabyGrowthArticleModel flagItem = new BabyGrowthSummaryModel().new BabyGrowthArticleModel();
        flagItem.setFlagged(true);
        // The leading flagged row occupies index 0, and insertPendingItems steps past flagged
        // rows, so no poll is placed in front of it.
        articleList.add(0, flagItem);
        articleAdapter.notifyDataSetChanged();
        insertPendingItems();
        articleAdapter.setArticles(articleList);
        final String tab = currentMonth;
        // Delayed 200 ms, presumably so the adapter has bound the new rows before scrolling.
        // scrollToTop turns false after the first row that is not a poll, so a matching row at
        // index 0 scrolls to the top and later matches scroll to their own index; when several
        // rows match, the last scroll call is the one that holds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (articleRecycler.getLayoutManager() != null) {
                        scrollToTop = true;
                        for (int i = 0; i < articleList.size(); i++) {
                            if (tab.equalsIgnoreCase(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(i)).getStageId())) {
                                if (scrollToTop) {
                                    ((LinearLayoutManager) articleRecycler.getLayoutManager()).scrollToPosition(0);
                                } else {
                                    ((LinearLayoutManager) articleRecycler.getLayoutManager()).scrollToPosition(i);
                                }
                            }
                            if (!((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(i)).isAdFlag()) {
                                scrollToTop = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    // Places the loaded poll items into the article list at their configured positions
    private synchronized void insertPendingItems() {
        // Does nothing until both the articles and the polls are present, so whichever response
        // arrives second performs the insertion.
        if (articleAdapter == null || articleList == null || articleList.size() == 0 || pollList == null || pollList.size() == 0) {
            return;
        }
        int kk;
        boolean isDataSet = false;
        // Starts at insertedCount, so polls already placed are skipped. A poll is placed only
        // while its pollList index is below the current feed size and its position is at most that
        // size; each insert makes the feed one row longer, so later positions count earlier poll
        // rows.
        for (kk = insertedCount; kk < pollList.size(); kk++) {
            if (kk < articleList.size()) {
                if (((PollData) pollList.get(kk)).getPosition() <= articleList.size()) {
                    int pi = ((PollData) pollList.get(kk)).getPosition();
                    // The position is clamped to the last index, then moved forward past poll rows
                    // and the flagged row. Example: a feed of 6 rows (flag plus 5 articles) and
                    // position 0: index 0 is flagged, so the poll is inserted at 1.
                    int aos = Math.min(pi, articleList.size() - 1);

                    while (((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(aos)).isAdFlag()
                            || ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(aos)).isFlagged()) {
                        int next = aos + 1;
                        // Reaching the end stops the scan and leaves the target at the last index,
                        // so the poll goes just before the final row.
                        if (next >= articleList.size()) {
                            break;
                        }
                        if (next >= articleList.size()) {
                            return;
                        }
                        aos = next;
                    }

                    BabyGrowthSummaryModel.BabyGrowthArticleModel item = new BabyGrowthSummaryModel().new BabyGrowthArticleModel();
                    item.setAdFlag(true);
                    item.setAdData((PollData) pollList.get(kk));
                    // Poll rows are article models with adFlag set and the poll attached, so the
                    // adapter and clearUnlockedItems can recognise them.
                    articleList.add(aos, item);
                    insertedCount++;
                    isDataSet = true;
                }
            }
        }

        // The adapter gets the list again only when at least one poll was inserted.
        if (isDataSet) {
            articleAdapter.setArticles(articleList);
        }

    }

    /**
     * Fills the header for the given article stage id. Every group holding an article with that id
     * is applied in turn, so with duplicates the last group wins. Logged-in users see the group's
     * month, a week label for months up to 12, the ring progress and either their saved memory
     * photo or the default image. Logged-out users see fixed values for month 1, week 1. The month
     * strings are parsed with Integer.valueOf, so they must be numeric.
     */
    private void updateStageView(final String currentMonth) {
        // Stored even when no group matches, so later view and like requests send this stage id.
        stageId = currentMonth;
        if (stageList != null && stageList.size() > 0) {
            for (int i = 0; i < stageList.size(); i++) {
                for (int j = 0; j < ((BabyGrowthSummaryModel) stageList.get(i)).getArticles().size(); j++) {

                    if (currentMonth.equals(((BabyGrowthSummaryModel) stageList.get(i)).getArticles().get(j).getStageId())) {

                        currentStage = ((BabyGrowthSummaryModel) stageList.get(i)).getMonth();


                        if (UserProfileManager.getInstance(this).isLoggedIn()) {
                            if (Integer.valueOf(((BabyGrowthSummaryModel) stageList.get(i)).getMonth()) <= 12) {
                                noOfWeekText.setVisibility(View.VISIBLE);
                                dividerLine.setVisibility(View.VISIBLE);
                                // The week is the article's 1-based position within its month
                                // group. Example: month "4" with the matching article at index 2
                                // shows the week label followed by 3.
                                noOfWeekText.setText(getResources().getString(StringIds.comm_baby_growth_week) + " " + (j + 1));
                            } else {
                                noOfWeekText.setVisibility(View.GONE);
                                dividerLine.setVisibility(View.GONE);
                            }
                            growthProgressView.setCurrentProgress(Integer.valueOf(((BabyGrowthSummaryModel) stageList.get(i)).getMonth()));

                            try {
                                EventTracker.trackBabyGrowth(screenTag, "Impression", ((BabyGrowthSummaryModel) stageList.get(i)).getArticles().get(j).getArticleTitle());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            noOfMonthsText.setText(((BabyGrowthSummaryModel) stageList.get(i)).getMonth().toString());
                            monthText.setText(getResources().getString(StringIds.comm_baby_growth_month_old));

                            // Upload is hidden for users trying to conceive, and for users whose
                            // only children are expected ones with a future date; hasExpectedChild
                            // comes from checkExpectedDate in onResume.
                            if (UserProfileManager.getInstance().isTryingToConceive() ||
                                    (hasExpectedChild && UserProfileManager.getInstance().getNonExpectedChildren() != null &&
                                            UserProfileManager.getInstance().getNonExpectedChildren().size() == 0)) {
                                uploadMemoryImage.setVisibility(View.GONE);
                            } else {
                                // When both months are known, upload is offered only up to the
                                // child's own month. Example: ownStageId "5" and currentStage "7"
                                // gives 7 > 5, so the button is hidden; "5" and "3" shows it.
                                if(ownStageId.length() > 0 && currentStage.length() > 0) {
                                    if (UserProfileManager.getInstance().getNonExpectedChildren() != null &&
                                            UserProfileManager.getInstance().getNonExpectedChildren().size() > 0 &&
                                            Integer.valueOf(currentStage) > Integer.valueOf(ownStageId)) {
                                        uploadMemoryImage.setVisibility(View.GONE);
                                    } else {
                                        uploadMemoryImage.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                            // A saved memory photo replaces the upload button, and the image view
                            // is sized by the photo's width over height; the cast applies to the
                            // width before dividing, so the ratio keeps its fraction.
                            if (!((BabyGrowthSummaryModel) stageList.get(i)).getMemoryImgUrl().equalsIgnoreCase("")) {
                                uploadMemoryImage.setVisibility(View.GONE);
                                LayoutUtils.setWidthAndHeightByRatio(context, currentImage, (float) 1, (float) ((BabyGrowthSummaryModel) stageList.get(i)).getMemoryWidth() / ((BabyGrowthSummaryModel) stageList.get(i)).getMemoryHeight());
                                ImageLoader.loadBitmapDrawable(((BabyGrowthSummaryModel) stageList.get(i)).getMemoryImgUrl(), new WeakReference<ImageView>(currentImage).get(), new ColorDrawable(placeHolderColors[colorIndex]), tag);
                            } else {
                                // (float) 144 / 56 gives about 2.57, the aspect used for the
                                // default growth image.
                                LayoutUtils.setWidthAndHeightByRatio(context, currentImage, (float) 1, (float) 144 / 56);
                                ImageLoader.loadBitmapDrawable("https://cdn.media.example/apps/image/baby_growth_deevelopment_default.png", new WeakReference<ImageView>(currentImage).get(), new ColorDrawable(placeHolderColors[colorIndex]), tag);
                            }

                            // Today's date is formatted in the same dd-MMM-yyyy pattern as the
                            // stored dates of birth, because AppUtils.monthsBetween takes both as
                            // strings with one pattern.
                            Date c = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                            String formattedDate = df.format(c);
                            int monthDiff = 0;
                            if (childDateOfBirth != null && !childDateOfBirth.equalsIgnoreCase("")) {
                                monthDiff = AppUtils.monthsBetween(formattedDate, childDateOfBirth, "dd-MMM-yyyy");
                            }
                            // Past 24 months of age the upload button is hidden, overriding the
                            // visibility decided above.
                            if (monthDiff > 24) {
                                uploadMemoryImage.setVisibility(View.GONE);
                            }
                        } else {
                            // Logged out, upload shows unless the user is trying to conceive or
                            // has exactly one child and that child is expected; tapping it still
                            // goes through requireLoginForMemory.
                            if (!UserProfileManager.getInstance().isTryingToConceive() &&
                                    !(UserProfileManager.getInstance().getChildDetailsList() != null &&
                                            UserProfileManager.getInstance().getChildDetailsList().size() == 1 &&
                                            UserProfileManager.getInstance().getNonExpectedChildren() != null &&
                                            UserProfileManager.getInstance().getNonExpectedChildren().size() == 0)) {
                                uploadMemoryImage.setVisibility(View.VISIBLE);
                            } else {
                                uploadMemoryImage.setVisibility(View.GONE);
                            }

                            Date c = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                            String formattedDate = df.format(c);
                            int monthDiff = 0;
                            if (!childDateOfBirth.equalsIgnoreCase("")) {
                                monthDiff = AppUtils.monthsBetween(formattedDate, childDateOfBirth, "dd-MMM-yyyy");
                            }
                            if (monthDiff > 24) {
                                uploadMemoryImage.setVisibility(View.GONE);
                            }
                            // Logged-out users get an empty ring and placeholder text for month 1,
                            // week 1, whatever stage is scrolled into view.
                            growthProgressView.setCurrentProgress(0);

                            LayoutUtils.setWidthAndHeightByRatio(context, currentImage, (float) 1, (float) 144 / 56);
                            ImageLoader.loadBitmapDrawable("https://cdn.media.example/apps/image/baby_growth_deevelopment_default.png", new WeakReference<ImageView>(currentImage).get(), new ColorDrawable(placeHolderColors[colorIndex]), tag);

                            noOfMonthsText.setText("1");
                            monthText.setText(getResources().getString(StringIds.comm_baby_growth_month_old));
                            noOfWeekText.setText(getResources().getString(StringIds.comm_baby_growth_week) + " 1");
                        }
                    }
                }
            }
        }

    }


    /**
     * Linear search of childList by numeric id; it returns "" when the list is empty or no child
     * matches, and fetchGrowthData then keeps gender code "2".
     */
    private String getChildGender(int parseInt) {
        String gender = "";
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {

                if (((ChildDetailsModel2) childList.get(i)).getChildId() == parseInt) {
                    gender = ((ChildDetailsModel2) childList.get(i)).getGender();
                    break;
                }
            }
        }
        return gender;
    }

    /**
     * Returns the title resource joined to the child's name, or "" when no child matches. As a
     * side effect it stores the name in the static childName.
     */
    public String getChildTitle(int childId) {

        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {

                if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                    childName = ((ChildDetailsModel2) childList.get(i)).getChildName();
                    return getResources().getString(StringIds.comm_dorraro_title1) + " " + ((ChildDetailsModel2) childList.get(i)).getChildName();
                }
            }
        }
        return "";
    }

    /**
     * Shows the child's photo when its URL is not blank. Otherwise it picks an icon by comparing
     * the trimmed gender with the localized boy and girl strings, and falls back to the default
     * avatar. An unknown id leaves the image unchanged.
     */
    private void loadChildImage(int childId) {

        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {

                if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                    if (((ChildDetailsModel2) childList.get(i)).getChildPhoto() != null && ((ChildDetailsModel2) childList.get(i)).getChildPhoto().trim().length() > 0) {
                        ImageLoader.loadImage(DorraRoDevelopmentLandingAcctivity.this, ((ChildDetailsModel2) childList.get(i)).getChildPhoto(), ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, DorraRoDevelopmentLandingAcctivity.class.getSimpleName());
                    } else {
                        if (((ChildDetailsModel2) childList.get(i)).getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                            ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                        } else if (((ChildDetailsModel2) childList.get(i)).getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                            ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                        } else {
                            ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Logged in, the arrow and the title open the child picker. The profile image gets the same
     * listener but stays hidden. Logged out, the header controls are hidden and their listeners
     * cleared. loadUserData may change the arrow and listeners again once the child count is
     * known.
     */
    public void updateChildHeaderClicks() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            ivChildProfileImage.setVisibility(View.GONE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
            llDownArrowChildDetail.setOnClickListener(childSelectListener);
            tvActivityTitle1.setOnClickListener(childSelectListener);
            ivChildProfileImage.setOnClickListener(childSelectListener);
        } else {
            ivChildProfileImage.setVisibility(View.GONE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setOnClickListener(null);
            tvActivityTitle1.setOnClickListener(null);
            ivChildProfileImage.setOnClickListener(null);
        }
    }

    /**
     * A login drops the current poll rows and reloads polls, presumably because poll content can
     * differ once signed in; then the header is reset and the profile reloaded with a source that
     * switches to the default child.
     */
    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isStatusChangedFromLastState, int selectedPosition) {
        if (isUserLoggedIn) {
            clearUnlockedItems();
        }
        updateChildHeaderClicks();
        loadUserData("onUserLoginStatusChange");
    }

    /**
     * Only result code 5001 reloads the profile; other results leave the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 5001) {
            loadUserData("onResume");
        }
    }


    /**
     * Moves the picker up by its own height, then slides it back down over 500 ms after a 200 ms
     * delay. It is made visible only when the animation starts, so it does not flash at its final
     * place. If the list has not been laid out yet its height is 0 and it appears without sliding.
     * The dimmed backdrop shows at once.
     */
    private void showChildListAnimated() {
        childListExpanded = true;
        rvVaccinationDetailChildList.setVisibility(View.INVISIBLE);
        int childListHeight = rvVaccinationDetailChildList.getHeight();
        rvVaccinationDetailChildList.setTranslationY(-childListHeight);
        rvVaccinationDetailChildList.animate()
                .translationYBy(childListHeight)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
                    }
                })
                .start();
        backTransparentLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Runs only while the picker is open, so a repeated close does nothing. It slides the list up
     * by its own height and hides the backdrop as the animation starts, unless skipHideLayout is
     * set.
     */
    private void hideChildListAnimated() {
        if (childListExpanded) {
            childListExpanded = false;
            int childListHeight = rvVaccinationDetailChildList.getHeight();
            rvVaccinationDetailChildList.setTranslationY(0);
            rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
            rvVaccinationDetailChildList.animate()
                    .translationYBy(-childListHeight)
                    .setDuration(500)
                    .setStartDelay(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
                            if (!skipHideLayout) {
                                backTransparentLayout.setVisibility(View.GONE);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Closes the picker, takes the tapped child's id and date of birth, updates the title and
     * image, scrolls the feed up, and refetches the summary for that child. The profile is not
     * reloaded here.
     */
    @Override
    public void onChildSelected(ChildDetailsModel2 child) {
        hideChildListAnimated();
        try {
            EventTracker.trackBabyGrowth(screenTag, "Select Child|Select", "");
        } catch (Exception e) {

        }
        childId = child.getChildId() + "";
        // Appending "" turns the date into a string even if the getter returns null;
        // fetchGrowthData and updateStageView then read it.
        childDateOfBirth = child.getDateOfBirth() + "";
        ShowListingTitle(getChildTitle(Integer.parseInt(childId)), null);
        loadChildImage(Integer.parseInt(childId));
        scrollArticlesToTop();
        fetchGrowthData();
    }

    /**
     * Shared by the arrow, the title and the profile image; each tap toggles the picker, and only
     * the open action is tracked.
     */
    View.OnClickListener childSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!childListExpanded) {
                showChildListAnimated();
                try {
                    EventTracker.trackBabyGrowth(screenTag, "Select Child|Open", "");
                } catch (Exception e) {

                }
            } else {
                hideChildListAnimated();
            }
        }
    };


    /**
     * Counts only children that are not expected, so the result is the child's position in the
     * picker list. If the id is absent, the loop runs to the end and returns the count of such
     * children minus one, or -1 for an empty list. Example: three born children, id not present,
     * returns 2.
     */
    private int getChildIndex(int childId) {
        int index = -1;
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (!((ChildDetailsModel2) childList.get(i)).isExpected()) {
                    index++;

                    if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                        return index;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Jumps without animation, so no smooth-scroll state blocks the scroll listener afterwards.
     */
    public void scrollArticlesToTop() {
        articleRecycler.scrollToPosition(0);
    }

    /**
     * A non-blank article URL is handled as a deep link, with the current month as context. When
     * online, a view request is sent for the row even if its URL is blank. On success the local
     * view count goes up by one but the row is not redrawn; offline, a toast is shown and nothing
     * is sent.
     */
    @Override
    public void onArticleClicked(int position) {
        if (!((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleUrl().trim().equalsIgnoreCase("")) {

            try {
                AnalyticsEvents2.sendBgdArticleEvent(this, "article click", ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleTitle(), ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleId(), "onArticleItemClick");
            } catch (Exception e) {
                e.printStackTrace();
            }

            RedirectionUtils.getInstanceWithParams(context, tag, new RedirectionUtils.RedirectionListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFinish() {
                }

                @Override
                public void onLoadError() {
                }
            }, "26", currentStage).handleDeepLink(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleUrl());

        }

        if (AppUtils.isNetworkConnected(mActivity)) {

            // The callback reads articleList at the captured position when the response arrives,
            // so it updates whatever row sits there at that time.
            viewRequest = new ArticleViewActionRequest(new ArticleViewActionRequest.ArticleViewCallback() {
                @Override
                public void onViewSuccess(String articleId) {
                    ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).setViewCount(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getViewCount() + 1);

                }

                @Override
                public void onViewFailure(String articleId, int errorCode) {

                }
            });

            viewRequest.requestArticleView(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleId(), "1", stageId);
        } else {
            Toast.makeText(mActivity, getString(StringIds.please_check_internet_connection), Toast.LENGTH_LONG).show();
        }

    }

    ArticleLikeActionRequest likeRequest;

    /**
     * Analytics are sent before the login check, so a like is tracked even when the user is sent
     * to complete the profile instead. Only an article not yet liked is sent; on success the count
     * goes up, the row is marked liked and redrawn. An already-liked article does nothing, as
     * there is no unlike.
     */
    @Override
    public void onLikeClicked(int position) {
        try {
            AnalyticsEvents2.sendBgdArticleActionNoShare(this, "like", ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleTitle(), "onAdapterLikeClicked");
            AnalyticsEvents2.sendBabyGrowthArticleLike(this, ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleId(), ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleTitle());

        } catch (Exception e) {
            e.printStackTrace();
        }

        String message = getResources().getString(StringIds.comm_baby_growth_login_msg);
        if (requireLogin(message, MyProfileActivity.ProfileFlowType.BABY_GROWTH_DEVELOPEMENT)) {

            if (AppUtils.isNetworkConnected(mActivity)) {
                if (!((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).isLiked()) {
                    likeRequest = new ArticleLikeActionRequest(new ArticleLikeActionRequest.ArticleLikeCallback() {
                        @Override
                        public void onLikeSuccess(String articleId) {
                            ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).setLikeCount(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getLikeCount() + 1);
                            ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).setLiked(true);
                            articleAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onLikeFailure(String articleId, int errorCode) {

                        }
                    });
                    likeRequest.requestArticleLike(((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getArticleId(), "1", stageId, currentStage);
                }
            } else {
                Toast.makeText(mActivity, getString(StringIds.please_check_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shares the article by URL and image, attaching its id and title as JSON parameters and the
     * current month as the stage. The coupon code field is set to the article URL and the content
     * id to the article id.
     */
    @Override
    public void onShareClicked(int position) {
        BabyGrowthSummaryModel.BabyGrowthArticleModel articleModel = ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position));
        ShareModel shareModel = new ShareModel(20, articleModel.getArticleUrl(), articleModel.getArticleImage());
        JSONObject json = new JSONObject();
        try {
            json.put("articleId", articleModel.getArticleId());
            json.put("article_name", articleModel.getArticleTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shareModel.setParamFromJson(json);
        shareModel.setCouponCode(articleModel.getArticleUrl());
        shareModel.setContentId(articleModel.getArticleId());
        shareModel.setStageId(currentStage);
        IntentUtils.openShare(mActivity, shareModel);
    }


    /**
     * A user data broadcast clears stageId and reloads the profile with a source that switches to
     * the default child, rebuilding the feed through fetchGrowthData.
     */
    @Override
    public void onDataLoaded() {
        stageId = "";
        updateChildHeaderClicks();
        loadUserData("onUserDataUpdated");
    }

    /**
     * Handled like onDataLoaded, except that the reload is labelled as a child data update; both
     * sources reach the same default-child branch in loadUserData.
     */
    @Override
    public void onDataCleared() {
        stageId = "";
        updateChildHeaderClicks();
        loadUserData("onChildDataUpdated");
    }

    /**
     * Left empty, so a tab click has no effect on this screen.
     */
    public void onTabClicked(boolean isFromHomeTabClicked) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress2() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Keeps the newest poll list and lets the adapter send poll actions back to this activity.
     * Rows are inserted only when none are placed yet; after that, new polls wait until
     * populateArticles or clearUnlockedItems resets insertedCount. An empty or null poll list
     * leaves the current polls in place.
     */
    @Override
    public void showTemplates(PollsMainData template) {
        ArrayList pollData = template.getPollsModelDataList();
        if (pollData != null && pollData.size() != 0) {
            articleAdapter.setCallback(this);
            pollList = pollData;
            if (insertedCount == 0) {
                insertPendingItems();
            }

        }


    }

    /**
     * Shares the tapped poll card's layout when online; otherwise only the no-connection dialog is
     * shown.
     */
    @Override
    public void showPollItem(int position, PollData pollData, View layout) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            PollShare.sharePoll(mActivity, pollData, layout);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }



    /**
     * Returns true only when online, the profile is complete and at least one child is already
     * born. Otherwise it opens the profile flow with the given message, or shows the no-connection
     * dialog when offline, and returns false.
     */
    public boolean requireLoginForMemory(String message, MyProfileActivity.ProfileFlowType source) {
        Activity activity = this;

        if (AppUtils.isNetworkConnected(activity)) {
            if (!UserProfileManager.getInstance(activity).isProfileComplete() || UserProfileManager.getInstance().getNonExpectedChildren().size() == 0) {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, message, "", false, "");
                return false;
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * The same gate as requireLoginForMemory without the born-child check: it requires being
     * online with a complete profile, and any failure is handled here before returning false.
     */
    public boolean requireLogin(String message, MyProfileActivity.ProfileFlowType source) {
        Activity activity = this;

        if (AppUtils.isNetworkConnected(activity)) {
            if (!UserProfileManager.getInstance(activity).isProfileComplete()) {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, message, "", false, "");
                return false;
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
            return false;
        }
        return true;
    }


    /**
     * Online only: removes every poll row from the feed, resets insertedCount and clears pollList,
     * then asks for polls again so that showTemplates places the new set. Offline, nothing
     * changes.
     */
    public void clearUnlockedItems() {
        if (AppUtils.isNetworkConnected(mActivity)) {

            if (pollList != null && pollList.size() > 0) {
                insertedCount = 0;
                pollList.clear();

                if (articleList != null && articleList.size() > 0) {
                    boolean isDataset = false;
                    // Removal goes through the iterator, so elements are dropped during the loop
                    // without a ConcurrentModificationException.
                    for (Iterator<BabyGrowthSummaryModel.BabyGrowthArticleModel> iterator = articleList.iterator(); iterator.hasNext(); ) {
                        if (iterator.next().isAdFlag()) {
                            iterator.remove();
                            isDataset = true;
                        }
                    }
                    if (isDataset) {
                        articleAdapter.notifyDataSetChanged();
                    }
                }
            }
            tracker.loadPolls("babygrowthandevelopment", false);
        }
    }

    /**
     * Logged-in users with a complete profile and a connection get the poll's status loaded; it
     * comes back through showPoll or showErrorWithCode.
     */
    @Override
    public void showPollMessage(int position, String messageType) {
        if (requireLogin(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                tracker.loadPollStatus(messageType, position);

            }
        }
    }

    /**
     * Redraws the row before loading details, so the card refreshes while the request is in
     * flight; offline, only the no-connection dialog appears.
     */
    @Override
    public void showPollDialog(int position, String pollId, String pollType, String totalReviews) {
        if (requireLogin(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                articleAdapter.notifyItemChanged(position);
                tracker.loadPollDetails(pollId, pollType, totalReviews, position);
            } else {
                DialogUtils.showNoConnectionDialog(DorraRoDevelopmentLandingAcctivity.this);
            }
        }
    }

    /**
     * Falls back to the poll's own redirection link when the poll cannot be shown; the row at the
     * given position must be a poll row, since its poll data is dereferenced.
     */
    @Override
    public void showPollLoadError(int position) {
        PollData pollData = ((BabyGrowthSummaryModel.BabyGrowthArticleModel) articleList.get(position)).getAdData();

        RedirectionUtils redirection = RedirectionUtils.getInstance(this, tag, new RedirectionUtils.RedirectionListener() {

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
            }
        });
        // Only deep links when the poll carries a non-empty redirection URL.
        if (pollData.getRedirectionUrl() != null && !pollData.getRedirectionUrl().isEmpty() && pollData.getRedirectionUrl().length() > 0) {
            redirection.handleDeepLink(pollData.getRedirectionUrl());
        }

    }

    /**
     * Writes the loaded poll into the adapter's row at the given position, marks that row as a
     * poll and redraws it; null data leaves the row unchanged.
     */
    @Override
    public void showPoll(PollData data, int position) {
        if (data != null) {
            BabyGrowthSummaryModel.BabyGrowthArticleModel articleModel = (BabyGrowthSummaryModel.BabyGrowthArticleModel) articleAdapter.getArticles().get(position);
            articleModel.setAdFlag(true);
            articleModel.setAdData(data);
            articleAdapter.notifyItemChanged(position);
        }


    }

    /**
     * Empty or null messages are ignored, so the presenter can report nothing without a blank
     * dialog.
     */
    @Override
    public void showMessage(String message) {
        if (message != null && message.length() > 0) {
            DialogUtils.showMessageDialog(context, message);
        }
    }

    /**
     * Only the "success" status redraws the row; any other string is ignored without feedback.
     */
    @Override
    public void showErrorWithCode(String s, int postion) {
        if (s.equalsIgnoreCase("success")) {
            articleAdapter.notifyItemChanged(postion);
        }
    }
}
