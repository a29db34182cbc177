/*
 * Shows a two-column grid of weekly bumpie photo frames, loads it page by page through
 * BumpieListingPresenter, and lets the user pick a frame to upload a photo for it. onCreate reads
 * the intent extras and builds the views, then requestPage asks the presenter for a page; the
 * presenter answers through showFrames or onLoadFailed. A first page replaces bumpieList and gets
 * header rows put at its top. resetList is the shared reload path used by pull to refresh, login
 * and profile changes and an upload result. A frame tap passes through ensureLoggedIn, which works
 * out hasChildren and hasExpectedChild, before onFrameUploadRequested decides whether to open the
 * upload screen, show a toast or do nothing.
 */
package eltalia.parenting.app.my_bumpie.bumpie_listing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CaptureMode;
import app.config4.UserProfileManager;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import listeners.DataListener;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.my_bumpie.MyBumpieLandingModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, as the adapter's frame click listener and as a DataListener, so
 * the presenter, the adapter and profile data changes all call back into the same paging and
 * selection state.
 */
public class ActivityMyBumpieFrameListing extends BaseCommunityActivity implements BumpieListingView, BumpieListingAdapter.FrameClickListener, DataListener {


    private BumpieListingPresenter presenter;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private CircularProgressBar progressBar;
    private LinearLayout noResultLayout;
    private TextView noResultText;
    private BumpieListingAdapter adapter;
    /**
     * A value of 1 makes the activity finish itself just before it opens the upload screen.
     */
    private int finishCurrentActFlag;
    /**
     * Holds the rows of the first page, header rows included. It is set to null on reset and on
     * destroy.
     */
    private ArrayList bumpieList;
    /**
     * Scratch values filled by the scroll listener on each downward scroll and read only there.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    private SwipeRefreshLayout swipeRefresh;
    private final String logTag = ActivityMyBumpieFrameListing.class.getSimpleName();
    /**
     * canLoadMore is set to false as soon as a page is requested, which stops repeated scroll
     * events from requesting the same page again.
     */
    private boolean pageLoaded = false, canLoadMore = true;
    /**
     * 1-based page to request next. The value 1 also selects the pull-to-refresh spinner instead
     * of the bottom progress bar in every loading and failure path.
     */
    private int pageNumber = 1;
    /**
     * Number of frames asked for in each call to presenter.loadFrames.
     */
    private final int pageSize = 10;
    public String analyticsSource = "my bumpie|memories|community";
    boolean hasExpectedChild = false, hasChildren = false;
    private RecyclerView.SmoothScroller smoothScroller;
    UserProfileManager userManager;
    private boolean loggedInStatus;
    /**
     * selectedIndex is -1 when no frame tap is waiting to be retried. maxAllowedWeek comes from
     * the last showFrames call, and for an expected child no week above it is opened.
     */
    private int selectedIndex = -1,maxAllowedWeek=-1;
    /**
     * retrySelectAfterLogin and refreshAfterLogin make the next showFrames call replay the pending
     * frame tap once; both are cleared there.
     */
    private boolean refreshAfterLogin = false, retrySelectAfterLogin = false, fromNotification;


    /**
     * Ordinal of a CaptureMode, passed unchanged to the upload screen as its file selection mode.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();

    /**
     * Sent with the back press analytics event. It stays empty when the intent does not carry it.
     */
    private String topMenuName = "";
    private PermissionsUtils permissionsUtils = new PermissionsUtils();

    /**
     * Copies the launch options out of the intent extras. Each extra that is absent keeps its
     * field default, and a null intent leaves every field unchanged.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("from_notification")) {
                fromNotification = getIntent().getBooleanExtra("from_notification", false);
            }


            if (getIntent().hasExtra("key_personalization_top_menu_name")) {
                topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
            }

            // Defaults to image-only capture when the extra is absent, so fileSelectFlow always
            // holds a valid CaptureMode ordinal.
            fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());

            finishCurrentActFlag = getIntent().getIntExtra("finish_current_act_while_lanch_new", 0);

        }
    }

    /**
     * Builds the list screen and starts the first load. The presenter must already exist, because
     * requestPage("init") near the end calls presenter.loadFrames.
     */
    private void setupViews() {
        userManager = UserProfileManager.getInstance(this);
        hideBottomButton();

        // The title gets the user's name in parentheses only for a complete profile with a
        // non-blank full name; for a name N the title becomes "title ( N )". The same rule is
        // repeated in onDataLoaded, onDataCleared and onUserLoginStatusChange.
        if (userManager != null) {
            if (!userManager.isProfileComplete()) {
                ShowListingTitle(getString(StringIds.com_mybumpie), null);
            } else {
                if (userManager.getFullName() != null && userManager.getFullName().trim().length() > 0) {
                    ShowListingTitle(getString(StringIds.com_mybumpie) + " ( " + userManager.getFullName() + " )", null);
                } else {
                    ShowListingTitle(getString(StringIds.com_mybumpie), null);
                }
            }
        } else {
            ShowListingTitle(getString(StringIds.com_mybumpie), null);
        }


        recyclerView = (RecyclerView) findViewById(ViewIds.rvBumpie);
        // Two columns, so a row with span 1 takes half the width and a row with span 2 takes the
        // whole width.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 33333 take one column, all others span the full row
                if (adapter.getItemViewType(position) == 33333) {
                    return 1;
                }
                return 2;
            }
        });

        // A scroller that snaps its target item to the top of the list instead of scrolling it
        // just into view.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        userManager = UserProfileManager.getInstance(this);
        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        // Pagination needs the same layout manager that the RecyclerView uses, so this call comes
        // after setLayoutManager.
        setPagination(recyclerView, gridLayoutManager);

        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultText = (TextView) findViewById(ViewIds.tvNoResults);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online the user's pull has already shown the spinner, so skipNextRefresh
                // stops requestPage from posting it again; offline the spinner is stopped here
                // instead.
                if (AppUtils.isNetworkConnected(mActivity)) {
                    skipNextRefresh = true;
                } else {
                    swipeRefresh.setRefreshing(false);
                }
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        // maxAllowedWeek is still -1 here; the real value reaches the adapter later through
        // setSelectedPosition in showFrames.
        adapter = new BumpieListingAdapter(mActivity, analyticsSource, this,maxAllowedWeek);
        recyclerView.setAdapter(adapter);

        // pageNumber is 1 at this point, so the first load shows the pull-to-refresh spinner
        // rather than the bottom progress bar.
        requestPage("init");


        // Zero width with weight 0.3 gives the arrow container 30 percent of the row's free width,
        // with a 15dp right margin converted to pixels by screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
        params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(this, 15.0f)), 0);
        llDownArrowChildDetail.setLayoutParams(params);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);
    }


    /**
     * Hands a complete row list to the adapter, then stops the indicator that was started for this
     * page: the spinner for page 1, the bottom progress bar otherwise.
     */
    private void applyFrameList(ArrayList list) {
        adapter.setArrayList(list);
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }




    /**
     * Consumed by the next page-1 requestPage call, which resets it to false.
     */
    private boolean skipNextRefresh = false;

    /**
     * The title argument is not used; a pull to refresh is a full resetList.
     */
    private void refreshPage(String title) {
        resetList();
    }


    /**
     * Requests the next page when a downward scroll brings the last item into view. Upward scrolls
     * and scrolls with canLoadMore false are ignored.
     */
    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {//scroll downwards
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // For example, with 10 items, the first visible at position 6 and 4 items
                        // visible, 6 + 4 >= 10, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so that the scroll events that follow
                            // while the load runs do not start duplicate requests.
                            canLoadMore = false;
                            requestPage("setPagination");

                        }
                    }

                }
            }
        });
    }


    /**
     * Stops the loading indicator for the failed page. canLoadMore is left unchanged, so a failed
     * later page is not requested again by scrolling until resetList runs.
     */
    @Override
    public void onLoadFailed() {

        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }

    /**
     * Called when the profile data is loaded. It refreshes the title and reloads from page 1, and
     * it sets retrySelectAfterLogin so a frame tap made before the data arrived is replayed in
     * showFrames.
     */
    @Override
    public void onDataLoaded() {
        userManager = UserProfileManager.getInstance(this);
        if (userManager != null) {
            if (!userManager.isProfileComplete()) {
                ShowListingTitle(getString(StringIds.com_mybumpie), null);
            } else {
                if (userManager.getFullName() != null && userManager.getFullName().trim().length() > 0) {
                    ShowListingTitle(getString(StringIds.com_mybumpie) + " ( " + userManager.getFullName() + " )", null);
                } else {
                    ShowListingTitle(getString(StringIds.com_mybumpie), null);
                }
            }
        } else {
            ShowListingTitle(getString(StringIds.com_mybumpie), null);
        }
        // Set before resetList so that the showFrames call caused by this reload sees it.
        retrySelectAfterLogin = true;
        resetList();
    }

    /**
     * Handles a frame tap. The index is remembered first so that showFrames can replay the tap
     * after a login or profile reload. Nothing else happens unless ensureLoggedIn returns true,
     * which also updates hasChildren and hasExpectedChild.
     */
    @Override
    public void onFrameUploadRequested(int position) {

        // Kept if the tap is blocked by ensureLoggedIn, and reset to -1 only once the upload
        // screen is opened.
        this.selectedIndex = position;
        String firstFrameStartDate = "";
        // Redirects the user to the profile screen when the profile is incomplete or no child is added
        if (ensureLoggedIn(getString(StringIds.comm_my_bumpie_login_msg), MyProfileActivity.ProfileFlowType.MY_BUMPIE)) {

            if (bumpieList != null && bumpieList.size() > 0) {
                AnalyticsEvents2.logBumpieFrameWeek(this,"Week " + ((MyBumpieLandingModel) bumpieList.get(position)).getWeek());
                boolean startDateCheck = true;
                // Stops at the first row with a non-blank start date and uses that date as
                // firstFrameStartDate; if no row has one, the value stays empty.
                for (int i = 0;startDateCheck && i < bumpieList.size(); i++) {
                    if (((MyBumpieLandingModel) bumpieList.get(i)).getStartWeekDate() != null && ((MyBumpieLandingModel) bumpieList.get(i)).getStartWeekDate().trim().length() > 0) {
                        startDateCheck = false;
                    } else {
                        startDateCheck = true;
                    }

                    if (!startDateCheck) {
                        firstFrameStartDate = ((MyBumpieLandingModel) bumpieList.get(i)).getStartWeekDate();
                    }

                }
            }

            // A week is open for an expected child once its start date is today or earlier. A null
            // start date becomes an empty string that fails to parse, and the catch leaves isOpen
            // false.
            boolean isOpen = false;
            String startWeekDate = ((MyBumpieLandingModel) bumpieList.get(position)).getStartWeekDate();
            String week_start_date = startWeekDate == null ? "" : AppUtils.formatDateTimeLocale(startWeekDate, "dd MMM yyyy", Locale.US);
            String current_date = AppUtils.getCurrentDateFormatted();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            if (hasExpectedChild) {
                try {
                    // Both sides are parsed with the same day-level "dd MMM yyyy" pattern, so a
                    // week that starts today compares equal and counts as open.
                    if (sdf.parse(week_start_date).before(sdf.parse(current_date)) || sdf.parse(week_start_date).equals(sdf.parse(current_date))) {
                        isOpen = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Expected child: the upload is opened only for a frame with no upload yet, in an open
            // week, whose week number is no higher than maxAllowedWeek.
            if (hasExpectedChild && ((MyBumpieLandingModel) bumpieList.get(position)).isBumpieUploaded() == 0 && Integer.parseInt(((MyBumpieLandingModel) bumpieList.get(position)).getWeek()) <= maxAllowedWeek && isOpen) {
                EventTracker.trackMemoriesBumpie("Select Frame", ((MyBumpieLandingModel) bumpieList.get(position)).getWeek(), analyticsSource);
                // With finishCurrentActFlag 1 this screen is closed, and the upload screen then
                // opens in its place.
                if (finishCurrentActFlag == 1) {
                    finish();
                }
                IntentUtils.startBumpieUploadForResult(this, false, ((MyBumpieLandingModel) bumpieList.get(position)).getFrameImage(), ((MyBumpieLandingModel) bumpieList.get(position)).getFrameId(), ((MyBumpieLandingModel) bumpieList.get(position)).getWeek(), firstFrameStartDate, ((MyBumpieLandingModel) bumpieList.get(position)).getStartWeekDate(), fileSelectFlow);
                // The tap has been handled, so showFrames will not replay it.
                this.selectedIndex = -1;
            } else if (hasChildren && !hasExpectedChild && ((MyBumpieLandingModel) bumpieList.get(position)).isBumpieUploaded() == 0) {
                EventTracker.trackMemoriesBumpie("Select Frame", ((MyBumpieLandingModel) bumpieList.get(position)).getWeek(), analyticsSource);
                if (finishCurrentActFlag == 1) {
                    finish();
                }

                // With children but no expected child, week dates are not checked, and the upload
                // screen gets null for both start dates.
                IntentUtils.startBumpieUploadForResult(this, false, ((MyBumpieLandingModel) bumpieList.get(position)).getFrameImage(), ((MyBumpieLandingModel) bumpieList.get(position)).getFrameId(), ((MyBumpieLandingModel) bumpieList.get(position)).getWeek(), null, null, fileSelectFlow);
                this.selectedIndex = -1;
            } else if (((MyBumpieLandingModel) bumpieList.get(position)).isBumpieUploaded() == 0) {
                // Any other frame with no upload yet is locked, and the toast tells when its week
                // starts. A frame that already has an upload gets no action here.
                Toast.makeText(mActivity, getString(StringIds.common_week) + ((MyBumpieLandingModel) bumpieList.get(position)).getWeek() + " " + getString(StringIds.comm_my_bumpie_disable_week_msg1) + " " + AppUtils.formatDateTimeDisplay(((MyBumpieLandingModel) bumpieList.get(position)).getStartWeekDate()) + ". ", Toast.LENGTH_LONG).show();
            }
            // Logged for every tap that passes ensureLoggedIn, whichever branch ran above.
            try {
                AnalyticsEvents2.trackMbHomePageAction(mActivity, "upload photo clicked", ((MyBumpieLandingModel) bumpieList.get(position)).getWeek());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives a page from the presenter. Only page 1 changes the rows: its list is used as
     * bumpieList with header rows put in front, and paging then moves on. For any later page only
     * the bottom progress bar is hidden. A null list only stops the loading indicator.
     */
    @Override
    public void showFrames(ArrayList list, int maxAllowedWeek) {
        noResultText.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        this.maxAllowedWeek = maxAllowedWeek;
        if (list != null) {
            if (pageNumber == 1) {
                if (bumpieList == null) {
                    bumpieList = new ArrayList();
                }
                bumpieList.clear();
               // From here on bumpieList and list are the same object, so the rows inserted below
               // also count in list.size() and are part of list when it is appended at 395.
               bumpieList = list;

                // An empty first page becomes four placeholder rows: ad, activity strip, title and
                // a no-date row. The adapter receives them through applyFrameList.
                if (list.size()==0) {
                    MyBumpieLandingModel myBumpieLandingModelDFP = new MyBumpieLandingModel();
                    myBumpieLandingModelDFP.setDfpPageType(true);
                    myBumpieLandingModelDFP.setDfpAdUnitId(getString(StringIds.comm_my_bumpie_DFP_unit));
                    myBumpieLandingModelDFP.setNativeId(getString(StringIds.native_rotating_id));
                    myBumpieLandingModelDFP.setDfpPageType(true);
                    bumpieList.add(0, myBumpieLandingModelDFP);

                    MyBumpieLandingModel myBumpieLandingModelStrip = new MyBumpieLandingModel();
                    myBumpieLandingModelStrip.setActivityStrip(true);
                    bumpieList.add(1, myBumpieLandingModelStrip);

                    MyBumpieLandingModel myBumpieLandingModel = new MyBumpieLandingModel();
                    myBumpieLandingModel.setTitle(true);
                    bumpieList.add(2, myBumpieLandingModel);

                    MyBumpieLandingModel myBumpieLandingModel1 = new MyBumpieLandingModel();
                    myBumpieLandingModel1.setNoDate(true);
                    bumpieList.add(3, myBumpieLandingModel1);

                    applyFrameList(bumpieList);

                }
                else {
                    // This is always true inside the page-1 branch, so the spinner is stopped.
                    if (pageNumber == 1) {
                        swipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        });
                    } else {
                        hideProgress();
                    }


                    // A non-empty first page gets three header rows at positions 0 to 2, so the
                    // frames shift down by three.
                    if (pageNumber == 1) {
                        MyBumpieLandingModel myBumpieLandingModelDFP = new MyBumpieLandingModel();
                        myBumpieLandingModelDFP.setDfpPageType(true);
                        myBumpieLandingModelDFP.setDfpAdUnitId(getString(StringIds.comm_my_bumpie_DFP_unit));
                        myBumpieLandingModelDFP.setNativeId(getString(StringIds.native_rotating_id));
                        myBumpieLandingModelDFP.setDfpPageType(true);
                        bumpieList.add(0, myBumpieLandingModelDFP);

                        MyBumpieLandingModel myBumpieLandingModelStrip = new MyBumpieLandingModel();
                        myBumpieLandingModelStrip.setActivityStrip(true);
                        bumpieList.add(1, myBumpieLandingModelStrip);

                        MyBumpieLandingModel myBumpieLandingModel = new MyBumpieLandingModel();
                        myBumpieLandingModel.setTitle(true);
                        bumpieList.add(2, myBumpieLandingModel);

                    }


                    // The rows are appended to the adapter's own item list, and the adapter is
                    // told the maximum allowed week before the redraw.
                    if (adapter.getItems() != null && list.size() > 0) {
                        adapter.getItems().addAll(list);
                    }
                    adapter.setSelectedPosition(maxAllowedWeek);
                    adapter.notifyDataSetChanged();
                }

                // On page 1 this size includes the inserted header rows, so an empty first page
                // still has size 4 and moves pageNumber to 2.
                if (list.size() >= 1) {
                    canLoadMore = true;
                    pageNumber++;
                } else {
                    canLoadMore = false;
                }
                pageLoaded = true;
            } else {
                if (pageNumber == 1) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                } else {
                    hideProgress();
                }
            }
        }
        // The pending tap is replayed only if the saved index still points inside the new list at
        // a row with no upload and the profile is complete. Both flags are cleared either way, so
        // each reload replays a tap at most once.
        if (retrySelectAfterLogin || refreshAfterLogin) {
            if (list != null && this.selectedIndex >= 0 && this.selectedIndex < list.size() && ((MyBumpieLandingModel) list.get(this.selectedIndex)).getIsBumpieUploaded() == 0 && userManager.isProfileComplete()) {
                onFrameUploadRequested(this.selectedIndex);
            }
            retrySelectAfterLogin = false;
            refreshAfterLogin = false;
        }
    }




    /**
     * Called when the profile data is cleared. It resets the derived state, starts a fresh fetch
     * of the user details and reloads page 1, with refreshAfterLogin set so a pending frame tap is
     * replayed.
     */
    @Override
    public void onDataCleared() {
        userManager = UserProfileManager.getInstance(this);
        if (userManager != null) {
            if (!userManager.isProfileComplete()) {
                ShowListingTitle(getString(StringIds.com_mybumpie), null);
            } else {
                if (userManager.getFullName() != null && userManager.getFullName().trim().length() > 0) {
                    ShowListingTitle(getString(StringIds.com_mybumpie) + " ( " + userManager.getFullName() + " )", null);
                } else {
                    ShowListingTitle(getString(StringIds.com_mybumpie), null);
                }
            }
        } else {
            ShowListingTitle(getString(StringIds.com_mybumpie), null);
        }
        refreshAfterLogin = true;
        // This is the only place hasExpectedChild returns to false; ensureLoggedIn can only set it
        // to true.
        hasExpectedChild = false;
        // Both result callbacks are empty, so this reload does not wait for the fetch to finish.
        userManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 response) {
            }

            @Override
            public void onUserDetailsParseFailure(int code, String message) {
            }
        });


        resetList();
    }

    /**
     * Asks the presenter for the current page. The from argument is not used. Page 1 shows the
     * pull-to-refresh spinner unless skipNextRefresh is set, and later pages show the bottom
     * progress bar.
     */
    public void requestPage(String from) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {

                // The flag is used once and then cleared, so only the pull that set it skips
                // showing the spinner.
                if (!skipNextRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }
            // The presenter's answer comes back through showFrames or onLoadFailed, and those
            // methods turn the indicator started above off again.
            presenter.loadFrames(pageSize, pageNumber);
        } else {
            // Offline, a first page shows the refresh screen and a later page shows a short
            // connection error toast.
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

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private boolean noConnectionShown = false;

    /**
     * Returns true only when the device is online, the profile is complete, the user is logged in
     * and at least one child is on record. On the way it recomputes hasChildren and can set
     * hasExpectedChild. Every other case returns false.
     */
    public boolean ensureLoggedIn(String msg, MyProfileActivity.ProfileFlowType source) {
        if (AppUtils.isNetworkConnected(mActivity)) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            String fragName = "";
            // fragName stays empty when the back stack is empty, so the profile screen opens. A
            // top entry with no name gives null, and then the profile screen is not opened.
            if (count > 0)
                fragName = fragmentManager.getBackStackEntryAt(count - 1).getName();

            noConnectionShown = false;
            // An incomplete profile opens the profile screen for a result, unless the community
            // profile fragment is already on top, which stops it from opening twice.
            if (!userManager.isProfileComplete()) {
                if (fragName != null && !fragName.equalsIgnoreCase("AccMyProfileCommunity"))
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, msg, "", false,"");
            } else {
                // A complete profile whose user is not logged in falls through to return false
                // without any message.
                if (userManager.isLoggedIn()) {

                    hasChildren = false;
                    ArrayList<ChildDetailsModel2> list = UserProfileManager.getInstance().getChildDetailsList();
                    if (list != null && list.size() > 0) {
                        // hasChildren is worked out again on each call. hasExpectedChild is only
                        // set to true here and is cleared in onDataCleared.
                        hasChildren = true;
                        for (int i = 0; i < list.size(); i++) {
                            ChildDetailsModel2 model = list.get(i);
                            if (model.isExpected()) {

                                // An expected child counts only while now is before its due date
                                // plus one day. The date is parsed at midnight in the default zone
                                // with the US locale, so the child stays expected through the whole due
                                // day. A parse failure skips that child.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                Date dt = null;
                                try {
                                    dt = formatter.parse(model.getDateOfBirth());
                                    Date todayDt = new Date(dt.getTime() + TimeUnit.DAYS.toMillis(1));
                                    Calendar cal = Calendar.getInstance();
                                    if (cal.getTime().before(todayDt)) {
                                        hasExpectedChild = true;
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }


                    // With no children the user is asked for a due date and sent to the profile
                    // screen under the same top-fragment check as above.
                    if (hasChildren) {
                        return true;
                    } else {
                        Toast.makeText(mActivity, getString(StringIds.com_due_date_missing), Toast.LENGTH_SHORT).show();
                        if (fragName != null && !fragName.equalsIgnoreCase("AccMyProfileCommunity"))
                            IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, msg, "", false,"");
                    }
                }
            }

        } else {
            // noConnectionShown is only set to false in this class, so this dialog appears on
            // every offline call.
            if (!noConnectionShown) {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
        // Reached by every path except the one that returns true above.
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5001) {// result code 5001 triggers a reload of the frame list
            resetList();
        }

    }


    /**
     * Sends the back press event with topMenuName. When the inherited redirectionUrl is empty and
     * the screen was opened from a notification, it goes to the landing home page; in every other
     * case back works as normal.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification)
                finishActivityAndGoToLandingHomePage();
            else

                super.onBackPressed();
        }


    }

    /**
     * Order matters: the layout must be set before setupViews looks up views, and the presenter
     * must exist before setupViews calls requestPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bumpie_listing);
        presenter = new BumpieListingPresenter(this);

        handleIntent();
        setupViews();
        EventTracker.trackRawMessage(analyticsSource);
        AnalyticsEvents2.logMyBumpieTab(this);
        registerChildDataUpdatedBroadCastListener(this);
        // Replaces the instance from setupViews with the one from the no-argument getInstance.
        userManager = UserProfileManager.getInstance();
        onHideCleanView();
        checkInAppNotificationToShow.showSimple("communitymybumpielanding");


    }




    /**
     * Stops the adapter's auto-scroll timer and drops its queued handler messages so that none run
     * after destroy, then detaches the adapter and releases the list and view references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The handler is cleared only when a timer exists, because both are checked as a pair
        // here.
        if (adapter != null && adapter.autoScrollTimer != null) {
            adapter.autoScrollTimer.cancel();
            adapter.scrollHandler.removeCallbacksAndMessages(null);
        }
        bumpieList = null;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Retries the current page without resetting paging. When offline, the message matches the one
     * from requestPage.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            requestPage("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The superclass runs first, then the result goes to permissionsUtils, the object that handles
     * permission results for this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * On any login change, the list is reloaded with retrySelectAfterLogin set, so a frame tap
     * blocked before login is replayed once the new first page arrives. The title is then
     * refreshed.
     */
    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean sessionChanged, int from) {
        this.loggedInStatus = loggedIn;
        // Set before resetList so that the showFrames call from this reload sees it.
        retrySelectAfterLogin = true;
        resetList();
        userManager = UserProfileManager.getInstance(this);
        if (userManager != null) {
            if (!userManager.isProfileComplete()) {
                ShowListingTitle(getString(StringIds.com_mybumpie), null);
            } else {
                if (userManager.getFullName() != null && userManager.getFullName().trim().length() > 0) {
                    ShowListingTitle(getString(StringIds.com_mybumpie) + " ( " + userManager.getFullName() + " )", null);
                } else {
                    ShowListingTitle(getString(StringIds.com_mybumpie), null);
                }
            }
        } else {
            ShowListingTitle(getString(StringIds.com_mybumpie), null);
        }

    }



    /**
     * Puts paging back to page 1, drops the current rows from both bumpieList and the adapter, and
     * requests the first page again. Every full reload in this class goes through here.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        canLoadMore = true;
        pageLoaded = false;
        pageNumber = 1;
        bumpieList = null;
        if (adapter != null) {
            adapter.setArrayList(null);
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            requestPage("redetList");
        } else {
            // pageNumber was set to 1 above, so this branch always shows the refresh screen.
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
