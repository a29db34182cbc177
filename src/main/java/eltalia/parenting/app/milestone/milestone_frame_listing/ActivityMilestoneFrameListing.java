/*
 * Shows a two-column grid of milestone frames for one child and category, requested ten at a time
 * as the user scrolls, with a footer of the other categories appended once a page comes back
 * short. onCreate reads the launch extras, builds the views and asks
 * MilestoneFrameListingPresenter for page 1. The presenter answers through onPageLoaded,
 * onPageLoadFailed, onFooterListLoaded and onError. pageNumber, hasMorePages and landingRequested
 * are shared by the scroll listener, those callbacks and resetList, which sets all three back to
 * their start values whenever a category change, a login or pull-to-refresh rebuilds the list.
 * Tapping a frame passes a login and child check before the upload screen opens.
 */
package eltalia.parenting.app.milestone.milestone_frame_listing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CaptureMode;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.milestone.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import milestone.MilestoneFrameAdapter;
import milestone.MilestoneLandingAdapter;

public class ActivityMilestoneFrameListing extends BaseCommunityActivity implements MilestoneFrameListingView, MilestoneLandingAdapter.MilestoneActionListener {
    private RecyclerView recyclerView;
    private MilestoneLandingAdapter adapter;
    private GridLayoutManager gridManager;
    /**
     * Holds the latest page-1 list; resetList and onDestroy set it back to null.
     */
    private ArrayList items;
    private int visibleItemCount;//number of item in list visible at time
    private int totalItemCount;//total items in list
    private int firstVisiblePosition;
    private final String tag = "ActivityMilestoneFrameListing";
    /**
     * Sent as the limit of every request; it matches the literal 10 that onPageLoaded compares
     * against to decide when to load the footer.
     */
    private final int pageSize = 10;
    /**
     * Also acts as a lock: the scroll listener clears it before starting a request, so further
     * scroll events cannot start another one until a response, a failure or an offline check sets
     * it back.
     */
    private boolean hasMorePages = true;//its identify if their is more page is to load or not
    /**
     * 1-based page counter, sent to the presenter as the offset argument and advanced by
     * onPageLoaded only after a page whose first landing model has submodels.
     */
    private int pageNumber = 1;
    private SwipeRefreshLayout swipeRefreshLayout;//pull-to-refresh container
    private CircularProgressBar progressBar;//bottom indicator while loading more pages
    private boolean loadingMore = false;
    private RecyclerView.SmoothScroller smoothScroller;
    private MilestoneFrameListingPresenter presenter;
    /**
     * Set by loadMilestones and cleared only by resetList, so the footer is requested at most once
     * per list build.
     */
    private boolean landingRequested = false;
    private boolean loggedIn;
    /**
     * Ordinal of a CaptureMode, replaceable by the "keyfileselectflow" extra and forwarded
     * unchanged to the upload screen.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    private int selectedPosition = -1;

    private String previousPageType = "NA";
    private String previousClick = "NA";
    private String referrer = "";
    private String childId;
    private String categoryId;
    private String title;
    /**
     * Passed to the adapter when it is built and logged raw through EventTracker in onCreate.
     */
    public String tabList = "milestones|see all|memories|community";
    private boolean fromNotification;
    /**
     * Landing JSON handed in by the launching screen; when present the footer is parsed from it
     * instead of fetched, and a successful login clears it so the footer is fetched for the new
     * child.
     */
    private String landingResponse;
    private ArrayList landingList;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    private PermissionsUtils permissionHelper = new PermissionsUtils();

    /**
     * Extras that are absent leave the field defaults in place. A launch from a notification
     * ignores the previous-page and previous-click extras and records the click as a push
     * notification. The landing analytics event is sent even when there is no intent.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("slt_milestone_child_id")) {
                childId = getIntent().getStringExtra("slt_milestone_child_id");
            }
            if (getIntent().hasExtra("milestone_cat_id")) {
                categoryId = getIntent().getStringExtra("milestone_cat_id");
            }
            if (getIntent().hasExtra("key_milestone_landing_res")) {
                landingResponse = getIntent().getStringExtra("key_milestone_landing_res");
            }
            if (getIntent().hasExtra("ref2")) {
                referrer = getIntent().getStringExtra("ref2");
            }
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
            if (fromNotification) {
                previousClick = "push notification click";
                previousPageType = "NA";
            } else {
                if (getIntent().hasExtra("key_previous_pagetype")) {
                    previousPageType = getIntent().getStringExtra("key_previous_pagetype");
                }
                if (getIntent().hasExtra("previousclick")) {
                    previousClick = getIntent().getStringExtra("previousclick");
                }
            }
            fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
        }
        AnalyticsEvents2.sendMilestoneCategoryLanding(mActivity, "", previousPageType, referrer, previousClick);
    }

    private void initViews() {
        hideBottomButton();
        addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);
        recyclerView = findViewById(ViewIds.recyclerContestLeaderboard);
        gridManager = new GridLayoutManager(mActivity, 2);
        // Looked up each time the grid lays out a row, so it reads the adapter that initViews
        // assigns a few lines later.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);

                int span = 1;
                // View type 2 takes one of the two columns, giving two frames per row; every other
                // view type takes both columns and fills the width.
                if (viewType == 2) {
                    span = 1;
                } else {
                    span = 2;
                }
                return span;
            }
        });
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        recyclerView.setLayoutManager(gridManager);
        userProfile = UserProfileManager.getInstance(this);
        progressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        setPagination(recyclerView, gridManager);
        noResultsLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);
        // The layout is already showing its own spinner during a pull, so skipNextRefresh tells
        // the following fetchPage not to post setRefreshing(true) a second time.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        adapter = new MilestoneLandingAdapter(mActivity, false, tabList);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the first response always has an adapter to fill.
        fetchPage("init");
    }

    /**
     * Replaces the adapter contents with a fresh page 1 and takes the toolbar title from the first
     * landing model; an empty list keeps the old title.
     */
    private void showLandingItems(ArrayList arrayList) {

        if (arrayList.size() > 0) {
            title = ((MilestoneLandingModel) arrayList.get(0)).getTitle();
            addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);
        }
        adapter.updateModels(arrayList);

        // Page-1 loads started the swipe spinner and later pages the bottom indicator, so only the
        // one that was started is stopped.
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }

    private boolean dataLoaded = false;

    /**
     * Wraps the filtered landing models in one MilestoneModel flagged as last and appends it to
     * the end of the first landing model's submodels, so it is drawn after the frames already
     * shown.
     */
    private void addFooterModel(ArrayList listFooter) {
        MilestoneModel footerModel = new MilestoneModel();
        footerModel.setLast(true);
        footerModel.setListMilestoneLandingModels(listFooter);

        // When the adapter has no list nothing is added, but the adapter is still notified.
        if (adapter.getArrayList() != null) {
            if (adapter.getArrayList().size() > 0) {
                if (((MilestoneLandingModel) adapter.getArrayList().get(0)).getMilestoneSubmodels() != null) {
                    ((MilestoneLandingModel) adapter.getArrayList().get(0)).getMilestoneSubmodels().add(footerModel);
                } else {
                    ArrayList<MilestoneModel> milestoneModels = new ArrayList<>();
                    milestoneModels.add(footerModel);
                    ((MilestoneLandingModel) adapter.getArrayList().get(0)).setMilestoneSubmodels(milestoneModels);
                }
            } else {
                // With no page content yet, a new landing model that holds only the footer becomes
                // the adapter's single item.
                MilestoneLandingModel milestoneLandingModel = new MilestoneLandingModel();
                ArrayList<MilestoneModel> milestoneModels = new ArrayList<>();
                milestoneModels.add(footerModel);
                milestoneLandingModel.setMilestoneSubmodels(milestoneModels);
                adapter.getArrayList().add(milestoneLandingModel);
            }
        }
        // Needed because the adapter's list was changed in place rather than through updateModels.
        adapter.notifyDataSetChanged();  // update UI explicitly
    }

    /**
     * Marks the footer as requested before starting, so later page callbacks do not start it
     * again. Without a saved landing response it fetches the list from the server with limit
     * pageSize and offset 1; otherwise it parses the saved JSON. Both paths end in
     * onFooterListLoaded or onError.
     */
    private void loadMilestones() {
        landingRequested = true;
        if (landingResponse == null) {
            presenter.fetchFooterList(childId, pageSize, 1);
        } else {
            presenter.parseLandingResponse(landingResponse);
        }
    }

    private boolean hasNext = false;

    /**
     * Restarts the list from page 1 through resetList.
     */
    private void refreshPage(String reason) {
        resetList();
    }

    /**
     * Only downward scrolls are checked. Example: 4 children visible, the first visible at
     * position 6 and 10 items in total gives 4 + 6 >= 10, so the next page is requested.
     */
    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (hasMorePages) {
                        if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            // Cleared before the request so scroll events that arrive while it is
                            // in flight do not start a duplicate page.
                            hasMorePages = false;
                            fetchPage("setPagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps the raw list and adds a footer built from every category except the one being shown; a
     * null list leaves the grid unchanged.
     */
    @Override
    public void onFooterListLoaded(ArrayList arrayListFooter) {
        landingList = arrayListFooter;
        if (landingList != null) {
            addFooterModel(getFooterList(arrayListFooter, categoryId));
        }
    }

    /**
     * pageNumber was not advanced, so re-enabling scroll loading lets the next downward scroll
     * retry the same page. The footer is still requested once, so a failed page can still end with
     * the other categories.
     */
    @Override
    public void onPageLoadFailed() {
        hasMorePages = true;
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
        if (!landingRequested) {
            loadMilestones();
        }
    }

    /**
     * Does nothing unless checkLoginAndChild passes. The analytics calls run after the upload
     * screen has been started and are wrapped so that an exception in tracking cannot end the
     * method with an error.
     */
    @Override
    public void onMilestoneSelected(String catId, MilestoneModel milestoneModel, String imagUrlFull) {
        if (checkLoginAndChild()) {
            IntentUtils.startMilestoneUploadForResult(ActivityMilestoneFrameListing.this, false, childId, "" + catId, milestoneModel.getMilestoneSubCatId() + "", milestoneModel.getImageUrl(), milestoneModel.getFrameId(), imagUrlFull, "", fileSelectFlow, milestoneModel.getTitle(), "communitymilestonecategorydetail", "FrameClicked");
            try {
                AnalyticsEvents2.trackMilestoneHomeAction(mActivity,"Milestone", "add photo click", imagUrlFull, milestoneModel.getTitle(), "", previousClick, referrer, previousPageType, "");
                AnalyticsEvents2.sendMilestoneCategoryActions(mActivity, "Milestone", "add photo click", imagUrlFull, milestoneModel.getTitle(), "", previousClick, referrer, previousPageType, "");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps every landing model whose category id differs from categoryId, ignoring case. With a
     * null categoryId, equalsIgnoreCase returns false for each entry, so all are kept; an empty
     * input gives an empty list.
     */
    public ArrayList getFooterList(ArrayList landingList, String categoryId) {
        ArrayList<MilestoneLandingModel> footerList = new ArrayList<>();
        for (int i = 0; i < landingList.size(); i++) {
            if (!((MilestoneLandingModel) landingList.get(i)).getMilestoneCatId().equalsIgnoreCase(categoryId)) {
                footerList.add((MilestoneLandingModel) landingList.get(i));
            }
        }
        return footerList;
    }

    /**
     * Returns true only when the user is logged in, the child list is non-null, the full name is
     * not blank and at least one child is not flagged expected. Otherwise it opens the profile
     * screen for a result: with the login message when logged out, the PROFILE_DETAIL flow when
     * the name is blank, and the MILESTONE_LANDING flow with the add-child message when every
     * child is expected. A null child list returns false without opening anything.
     */
    public boolean checkLoginAndChild() {
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            ArrayList<ChildDetailsModel2> childDetailsModels = UserProfileManager.getInstance(mActivity).getChildDetailsList();
            if (childDetailsModels != null) {
                String message = "" + getResources().getString(StringIds.comm_milestone_add_child_to_view_mile);
                if ((UserProfileManager.getInstance(mActivity).getFullName() != null && UserProfileManager.getInstance(mActivity).getFullName().trim().length() > 0)) {
                    // Counts children not flagged expected; for example one expected and one
                    // non-expected child gives x = 1, so the check passes.
                    int x = 0;
                    for (int i = 0; i < childDetailsModels.size(); i++) {
                        ChildDetailsModel2 childDetailsModel = childDetailsModels.get(i);
                        if (!childDetailsModel.isExpected()) {
                            x++;
                        }
                    }
                    if (x == 0) {
                        IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MILESTONE_LANDING, message, "", false, "");
                    } else {
                        return true;
                    }
                } else {
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.PROFILE_DETAIL, message, "", false, "");
                }
            }
        } else {
            String message = getString(StringIds.milestone_login);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MILESTONE_LANDING, message, "", false, "");
        }
        return false;
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Set by pull-to-refresh, consumed by the next page-1 fetchPage, and cleared by resetList when
     * offline.
     */
    private boolean skipNextRefresh = false;

    /**
     * Offline, hasMorePages is set back to true so a later scroll can retry; page 1 shows the full
     * refresh screen and later pages only a toast.
     */
    public void fetchPage(String source) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipNextRefresh) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }
            /*fetch pages from presenter*/
            presenter.fetchMilestones(childId, pageSize, pageNumber, categoryId);
        } else {
            hasMorePages = true;
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reached by footer fetch and parse failures; it only stops the spinner that matches the
     * current page and leaves the paging flags as they are.
     */
    @Override
    public void onError(int code, String message) {
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 5001 from a screen started for a result hands off to
        // finishActivityAndGoToLandingPageMemories(true); any other result is ignored here.
        if (resultCode == 5001) {
            finishActivityAndGoToLandingPageMemories(true);
        }
    }

    @Override
    public void onBackPressed() {
        /*with a redirection url present, use the default back navigation*/
        String url = "";
        // A non-empty redirection URL takes the default back behaviour even for notification
        // launches; otherwise a notification launch goes to the landing home page instead of the
        // previous screen.
        if (this.redirectionUrl != null) {
            url = this.redirectionUrl;
        }
        if (url.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_milestone_listing);
        presenter = new MilestoneFrameListingPresenter(ActivityMilestoneFrameListing.this);
        // handleIntent must run before initViews, because the first fetch reads childId and
        // categoryId.
        handleIntent();
        initViews();
        EventTracker.trackRawMessage(tabList);
        checkInAppNotificationToShow.showSimple("communitymilestonecategorydetail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        items = null;
        // Detaching the adapter drops the RecyclerView's hold on it; the two gc calls only request
        // a collection.
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null)
                recyclerView.setAdapter(null);
        }
        recyclerView = null;
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Switches to the chosen category and rebuilds from page 1; the footer is built again and
     * leaves out the new category.
     */
    @Override
    public void onMoreThemeClicked(String catId) {
        this.categoryId = catId;
        resetList();
    }

    @Override
    public void onRefreshClick() {
        // fetchPage repeats this connectivity check, so the offline branch here matches the one
        // inside fetchPage.
        if (AppUtils.isNetworkConnected(mActivity)) {
            fetchPage("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the helper can match it to the permission request it made.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSeeAllClicked(String catId) {
        this.categoryId = catId;
        resetList();
    }

    /**
     * On a successful login it picks the first child not flagged expected; the empty-childId test
     * stops later children from overwriting it. If one is found, the saved landing response is
     * dropped and the list is rebuilt for that child. Any exception is printed and the list stays
     * as it was.
     */
    @Override
    public void onUserLoginStatusChange(boolean isSuccessful, boolean isFromFb, int loginToken) {
        loggedIn = isSuccessful;
        if(loggedIn){
            try {
                UserProfileManager modelMyprofileDetail = UserProfileManager.getInstance(mActivity);
                if (modelMyprofileDetail.getChildDetailsList() != null) {
                    if (modelMyprofileDetail.getChildDetailsList().size() > 0) {
                        childId="";
                        ArrayList<ChildDetailsModel2> arrayListmodel = modelMyprofileDetail.getChildDetailsList();
                        if (arrayListmodel != null) {
                            if (arrayListmodel.size() > 0) {
                                for (int i = 0; i < arrayListmodel.size(); i++) {
                                    if (!arrayListmodel.get(i).isExpected() && childId.equalsIgnoreCase("")) {
                                        childId=""+arrayListmodel.get(i).getChildId();
                                    }
                                }
                            }

                            if(!childId.equalsIgnoreCase("")){
                                landingResponse=null;
                                resetList();
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageLoaded(ArrayList arrayList) {
        //show list
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        // Page 1 replaces the adapter contents. Later pages append only the submodels of their
        // first landing model to the adapter's first landing model, so the grid grows in place.
        if (arrayList != null) {
            if (pageNumber == 1) {
                items = arrayList;
                showLandingItems(arrayList);
            } else {
                if (pageNumber == 1) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                } else {
                    hideProgress();
                }
                if (adapter.getArrayList() != null) {
                    if (adapter.getArrayList().size() > 0) {
                        if (arrayList.get(0) != null) {
                            if (((MilestoneLandingModel) arrayList.get(0)).getMilestoneSubmodels().size() > 0) {
                                ((MilestoneLandingModel) adapter.getArrayList().get(0)).getMilestoneSubmodels().addAll(((MilestoneLandingModel) arrayList.get(0)).getMilestoneSubmodels());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // A response whose first landing model has submodels advances the page and re-enables
            // scroll loading; any other stops paging.
            if (arrayList.size() >= 1 && arrayList.get(0) != null && ((MilestoneLandingModel) arrayList.get(0)).getMilestoneSubmodels().size() > 0) {
                hasMorePages = true;
                pageNumber++;
            } else {
                hasMorePages = false;
            }
            dataLoaded = true;
        } else {
            // A null list only stops the spinner; hasMorePages keeps its value, so after a
            // scroll-triggered load it stays false and paging stops.
            if (pageNumber == 1) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();
            }
        }
        // Example: page 1 returns 10 submodels, so pageNumber becomes 2 and no footer is
        // requested; page 2 returns 3, so pageNumber becomes 3 and the footer is requested and
        // added after those 3 frames.
        if (arrayList != null && arrayList.size() > 0 && arrayList.get(0) != null) {
            // The footer is loaded once a page returns fewer than the page size of 10 submodels,
            // marking the last page. A full page of 10 does not trigger it.
            if (!landingRequested && ((MilestoneLandingModel) arrayList.get(0)).getMilestoneSubmodels().size() < 10) {
                loadMilestones();
            }
        }
    }

    /**
     * Clears the paging state and the adapter before fetching, and resets landingRequested so the
     * footer is added again to the new data. Offline, pageNumber has just been set to 1, so the
     * spinner is stopped directly, the skip flag is cleared and the refresh screen is shown.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMorePages = true;
        dataLoaded = false;
        pageNumber = 1;
        landingRequested = false;
        items = null;
        if (adapter != null) {
            adapter.updateModels(new ArrayList());
        }

        if (AppUtils.isNetworkConnected(mActivity)) {
            fetchPage("redetList");
        } else {
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
