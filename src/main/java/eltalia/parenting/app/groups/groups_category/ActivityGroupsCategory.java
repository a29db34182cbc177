/*
 * Shows a paged two-column grid of groups for one category and sort order taken from the launching
 * intent. onCreate builds the presenter before reading extras, because readIntentExtras runs
 * initViews, and initViews starts the first loadGroups call, which needs the presenter. Each page
 * request goes to GroupsCategoryPresenter, which answers through onGroupsLoaded or onError. page
 * and moreAvailable together keep only one request in flight at a time. Page 1 uses the
 * swipe-refresh spinner while later pages use the bottom progress bar, and pull-to-refresh or
 * resetList start over from page 1.
 */
package eltalia.parenting.app.groups.groups_category;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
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

import app.analytics2.EventTracker;
import app.config4.UserProfileManager;
import app.discussion.adapter.SpacingItemDecoration;
import app.groups.GroupCategoryAdapter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.groups.groups_landing.ActivityGroupsLandingNew;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ActivityGroupsCategory extends BaseCommunityActivity implements GroupsCategoryView {
    private int sortId;
    private LinearLayoutManager layoutManager;
    /**
     * Holds only the first page's results; the scroll listener checks this field, so nothing is
     * paged until page 1 has arrived.
     */
    private ArrayList groups;
    private GroupCategoryAdapter adapter;
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int totalItemCount;
    private boolean loading = false;
    /**
     * Cleared by the scroll listener just before it requests a page, and set again by
     * onGroupsLoaded, onError or an offline failure, so it also works as the in-flight guard.
     */
    private boolean moreAvailable = true;
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Set by pull-to-refresh, whose spinner is already showing, so loadGroups skips starting it
     * again and then clears the flag.
     */
    private boolean skipRefresh = false;
    private CircularProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LinearLayout noResultsLayout;
    private final String logTag = "ActivityGroupsCategory";
    private GroupsCategoryPresenter presenter;
    private boolean loggedIn;
    private TextView noResultsText;
    public String screenTitle = "Groups|Group Categories|Community";
    private String categoryId = "";
    boolean resultChanged = false;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private RecyclerView.SmoothScroller snapHelper;

    private void initViews() {
        hideBottomButton();
        hideNestedScroll();

        recyclerView = findViewById(ViewIds.recyclerGroupsCategory);
        // GridLayoutManager extends LinearLayoutManager, which lets setPagination use
        // findFirstVisibleItemPosition on this two-column grid.
        layoutManager = new GridLayoutManager(mActivity, 2);

        snapHelper = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        userProfile = UserProfileManager.getInstance(this);

        progressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefresh = findViewById(ViewIds.contentView);

        // Attached before the adapter and the first load, so scrolling is watched from the start.
        setPagination(recyclerView, layoutManager);


        noResultsLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );

        adapter = new GroupCategoryAdapter(mActivity, false, "");
        recyclerView.addItemDecoration(new SpacingItemDecoration(8, 2, 0, mActivity));

        recyclerView.setAdapter(adapter);

        // The adapter must be set before this call so the first page's results have somewhere to
        // bind.
        loadGroups("init");
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            // Absent extras leave categoryId as "" and sortId as 0, and initViews still runs even
            // when the intent is null.
            if (intent.hasExtra("key_type_id")) {
                categoryId = intent.getStringExtra("key_type_id");
            }

            if (intent.hasExtra("key_sort_id"))
                sortId = intent.getIntExtra("key_sort_id", 0);
        }
        initViews();
    }

    private void showGroups(ArrayList groups) {
        adapter.setArrayList(groups);

        // Page 1 is shown with the swipe spinner and later pages with the bottom bar, so only the
        // matching indicator is stopped.
        if (page == 1) {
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
     * The source text is ignored; every refresh resets the list to page 1.
     */
    private void refreshPage(String source) {
        resetList();
    }

    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (groups != null) {
                    // Beyond a downward scroll, a scroll event with zero movement also counts when
                    // the first page came back with exactly 10 items, the same value as pageSize.
                    if ((dy > 0 || (dy == 0 && groups.size() == 10))) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // Loads when the last visible row reaches the end, for example 4 visible
                        // rows starting at position 6 with 10 items gives 10 >= 10; clearing
                        // moreAvailable first blocks repeat triggers until the reply comes back.
                        if (moreAvailable && (visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            moreAvailable = false;
                            loadGroups("setPagination");
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onError() {
        // A failed first page swaps in the refresh screen; a failed later page keeps the list and
        // sets moreAvailable again so the next scroll retries the same page.
        if (page == 1)
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        else {
            hideProgress();
            moreAvailable = true;
        }
    }

    public void loadGroups(String from) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (page == 1) {
                if (!skipRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipRefresh = false;
                }
            } else {
                showProgress();
            }
            // page is not advanced here; onGroupsLoaded increments it only after a non-empty
            // reply.
            presenter.fetchGroups(pageSize, page, categoryId, sortId);
        } else {
            // When offline, page 1 falls back to the refresh screen, while later pages show a
            // toast and set moreAvailable again so scrolling can retry.
            if (page == 1)
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                moreAvailable = true;
            }
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // Only a successful return from the groupRequestCode screen marks the data as changed.
            if (requestCode == ActivityGroupsLandingNew.groupRequestCode) {
                resultChanged = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a redirection URL set, the default back behavior always applies and any changed
        // result is not reported.
        if (redirectionUrl != null && redirectionUrl.length() > 0
        ) {
            super.onBackPressed();
        } else {
            if (resultChanged) {
                // Passes RESULT_OK back to the caller when a group screen reported a change during
                // this visit.
                setResult(Activity.RESULT_OK);
                this.finish();
            } else
                super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_groups_category);
        // Orientation stays unspecified on API level 26 (O) and is locked to portrait on every
        // other level.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        presenter = new GroupsCategoryPresenter(this);
        ShowListingTitle(getResources().getString(StringIds.groups), null);
        EventTracker.trackRawMessage(screenTitle);
        readIntentExtras(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * onRefreshClick retries the current page rather than resetting, so after a failed first page
     * it asks for page 1 again.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadGroups("onRefreshClick");
        } else {
            if (page == 1)
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            else
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the helper so its pending requests receive their answers.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean boostUpdated, int loginDataSource) {
        this.loggedIn = loggedIn;
    }

    /**
     * Clears paging state and empties the adapter before loading page 1 again, so old rows never
     * mix with the new first page.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        moreAvailable = true;
        loading = false;
        page = 1;
        groups = null;
        if (adapter != null)
            adapter.setArrayList(null);

        if (AppUtils.isNetworkConnected(mActivity))
            loadGroups("redetList");
        else {
            // page was just set to 1, so the offline path here always stops the spinner and shows
            // the refresh screen.
            if (page == 1) {
                skipRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onGroupsLoaded(ArrayList groups) {
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        // A non-null reply is a success: page 1 replaces the list and later pages append to the
        // adapter's own list.
        if (groups != null) {
            if (page == 1) {
                this.groups = groups;
                showGroups(groups);
                // An empty first page keeps the empty list in the adapter and shows the no-results
                // message.
                if (groups.size() == 0) {
                    noResultsText.setText(getString(StringIds.comm_contest_no_contest_participants));
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (page == 1) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                } else {
                    hideProgress();
                }
                // Later pages are appended straight into the adapter's list, while the groups
                // field still holds only page 1.
                adapter.getCategories_().addAll(groups);
                adapter.notifyDataSetChanged();
            }
            // Any non-empty page advances page and allows another load, and an empty page ends
            // paging. For example, page 1 with 10 items moves to page 2, and a page 3 with 0 items
            // stops.
            if (groups.size() >= 1) {
                moreAvailable = true;
                page++;
            } else
                moreAvailable = false;

            // The loading flag is set here but not read anywhere in this class.
            loading = true;
        } else {
            // A null reply stops the spinner without changing page, and the no-results message
            // appears only if the adapter has no rows at all.
            if (page == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();
            }
            if (adapter != null && adapter.getCategories_() != null && adapter.getCategories_().size() > 0) {
                noResultsText.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsText.setText(getString(StringIds.comm_contest_no_contest_participants));
                noResultsText.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
