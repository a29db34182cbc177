/*
 * Shows the signed-in user's community groups as a paged list with pull-to-refresh. onCreate sets
 * the layout, wires the list, the swipe refresh and the scroll pagination in initViews, then
 * handleIntent reads notification extras and either loads the first page or starts the login flow.
 * loadGroups requests page pageNumber of pageSize items, and its callback adds the page to
 * groupsList, advances pageNumber and sets hasMore. The scroll listener asks for the next page
 * once the last item is visible. Pull-to-refresh and an OK result for REQUEST_CODE reset paging to
 * page 1, and skipLoad tells loadGroups whether the spinner is already showing.
 */
package eltalia.parenting.app.groups.mygroups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.ParentingGroupsAdapter;
import app.community.expert.CommunityGroupsRequestHelper;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ParentingGroupsModel;

import java.util.ArrayList;

public class ActivityMyGroups extends BaseCommunityActivity implements ParentingGroupsAdapter.OnGroupClickListener {

    /**
     * Request code checked in onActivityResult; only a result with this code and RESULT_OK reloads
     * the list from page 1.
     */
    public static int REQUEST_CODE = 7013;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private ParentingGroupsAdapter adapter;
    private CardView cardView;
    private LinearLayout noResultLayout;
    private ArrayList groupsList;
    private Activity activity;
    /**
     * Scroll metrics, written only by the scroll listener in setPagination each time it runs.
     */
    private int firstVisibleItem;
    private int childCount;
    private int totalItemCount;
    /**
     * Set true by pull-to-refresh, whose gesture already shows the spinner; loadGroups reads it
     * once, skips posting setRefreshing(true) and resets it to false.
     */
    private boolean skipLoad = false;
    /**
     * Sent as-is as the page size to fetchGroups.
     */
    private String pageSize = "10";
    /**
     * 1-based page to request next. refreshPage resets it to 1, and it goes up only after a page
     * returns items; the value 1 also makes the callback discard earlier results and allows the
     * empty-state view.
     */
    private int pageNumber = 1;
    /**
     * Gate for scroll-triggered loads. It is cleared before each such load so repeated onScrolled
     * calls can't start duplicate requests, and set true again when a page returns items.
     */
    private boolean hasMore = true;
    private TextView noResultsText;
    private boolean fromNotification;
    private String redirectionUrl = "";
    private String analyticsScreenName = "Groups|My Groups|Community";

    private void handleIntent() {

        // These extras are kept in fields and forwarded to the group detail screen in
        // onGroupClick.
        if (this.getIntent().hasExtra("from_notification")) {
            fromNotification = this.getIntent().getBooleanExtra("from_notification", false);

            redirectionUrl = this.getIntent().getStringExtra("key_redirection_url");

        }
        String titleVal = "" + getResources().getString(StringIds.my_groups);
        String messageVal = "" + getResources().getString(StringIds.comm_mygroups_login_to_view);
        // The title is shown only when the resource text is not blank.
        if (titleVal.trim().length() > 0) {
            ShowListingTitle(titleVal, null);
        }
        hideBottomButton();

        // Groups load only for a signed-in user; otherwise the profile flow opens with the login
        // prompt as its message, and a later login-status change reloads through
        // onUserLoginStatusChange.
        if (UserProfileManager.getInstance(activity).isLoggedIn()) {
            loadGroups("onCreateView");
        } else {
            IntentUtils.startMyProfileWithRedirectForResult(activity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, messageVal, "", false, "");
        }
    }

    //region //#################### initViews() ########################
    private void initViews() {

        hideNestedScroll();
        // Must be set before handleIntent and any loadGroups call, since both use activity;
        // onCreate runs initViews first for this reason.
        activity = this;
        recyclerView = findViewById(ViewIds.rvGroups);
        swipeRefresh = findViewById(ViewIds.contentView);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);
        cardView = findViewById(ViewIds.rvCardview);
        adapter = new ParentingGroupsAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture already shows the indicator, so loadGroups is told not to post
                // setRefreshing(true) again.
                skipLoad = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4));

        setPagination(recyclerView, layoutManager);
    }
    //endregion

    //region //#################### refreshPage() ################################
    private void refreshPage(String Location) {
        // Resets paging and empties the adapter, so the following load starts at page 1 and its
        // callback replaces groupsList instead of appending to it.
        hasMore = true;
        pageNumber = 1;
        if (recyclerView != null) {
            adapter.setGroups(new ArrayList<>());
        }
        loadGroups("refreshPage");
    }
    //endregion

    //region //#################### loadmore initiation() #############################
    private void setPagination(RecyclerView recyclerview, final LinearLayoutManager linearLayoutManager) {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is 0 when the list is laid out without scrolling, so a first page that
                // doesn't fill the screen can still trigger the next page.
                if (dy > 0 || dy == 0) {
                    childCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        // Loads when the last item is visible. Example: 10 items, first visible
                        // position 4, 6 children on screen gives 4 + 6 = 10 >= 10, so page 2 is
                        // requested.
                        if ((childCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so later scroll events don't fire the
                            // same page again; the success callback turns it back on.
                            hasMore = false;
                            loadGroups("setPagination");
                        }
                    }
                }
            }
        });
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshPage("onActivityResult");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Layout first, then views, then intent handling, because handleIntent may call
        // loadGroups, which uses the views and activity.
        setContentView(LayoutIds.community_groups_list_fragment);
        initViews();
        handleIntent();
        checkInAppNotificationToShow.showSimple("communitymygroups");
        AnalyticsUtils.trackScreenName(analyticsScreenName);
    }

    @Override
    public void onGroupClick(String groupId) {
        IntentUtils.startGroupDetailWithRedirectForResult(activity, groupId, "1", "", fromNotification, redirectionUrl);
    }

    @Override
    public void onRefreshClick() {
        // Without a network, the full refresh screen replaces the list only on the first page; on
        // later pages a toast keeps the loaded groups visible.
        if (AppUtils.isNetworkConnected(activity)) {
            loadGroups("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean status, boolean isBackPressed, int source) {
        onRefreshClick();
    }


    //region //#####################Inital Loading method()#################
    public void loadGroups(String location) {
        if (AppUtils.isNetworkConnected(activity)) {
            if (!skipLoad) {
                // Posted to the view's queue rather than called directly, so the spinner is shown
                // even if the view has not been laid out yet.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                    }
                });
            } else {
                skipLoad = false;
            }
            CommunityGroupsRequestHelper communityGroupsRequestHelper = new CommunityGroupsRequestHelper(new CommunityGroupsRequestHelper.GroupsCallback() {

                @Override
                public void onGroupsSuccess(ArrayList arrayList) {

                    // The response is a list whose first element is a ParentingGroupsModel holding
                    // the page's groups.
                    if (arrayList != null && arrayList.size() > 0) {

                        if (groupsList == null) {
                            groupsList = new ArrayList();
                        }

                        // The first page replaces the collected list, so a refresh doesn't show
                        // duplicates.
                        if (pageNumber == 1) {
                            groupsList = new ArrayList();
                        }

                        // When the inner list is null nothing is added and hasMore keeps its
                        // current value.
                        if (((ParentingGroupsModel) arrayList.get(0)).getParentingGroupsListModels() != null) {
                            // Only an empty first page shows the empty state; an empty later page
                            // takes the else path, adds nothing and sets hasMore false, which
                            // stops paging.
                            if (pageNumber == 1 && ((ParentingGroupsModel) arrayList.get(0)).getParentingGroupsListModels().size() == 0) {
                                swipeRefresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefresh.setRefreshing(false);
                                    }
                                });
                                noResultLayout.setVisibility(View.VISIBLE);

                                noResultsText.setVisibility(View.VISIBLE);
                                noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
                                cardView.setVisibility(View.GONE);
                            } else {
                                noResultLayout.setVisibility(View.GONE);
                                noResultsText.setVisibility(View.GONE);
                                groupsList.addAll(((ParentingGroupsModel) arrayList.get(0)).getParentingGroupsListModels());
                                adapter.setGroups(groupsList);
                                recyclerView.setVisibility(View.VISIBLE);
                                cardView.setVisibility(View.VISIBLE);


                                // Example: page 1 returning 10 groups sets pageNumber to 2 and
                                // hasMore true, so the next scroll to the end asks for page 2.
                                if (((ParentingGroupsModel) arrayList.get(0)).getParentingGroupsListModels().size() >= 1) {
                                    hasMore = true;
                                    pageNumber = pageNumber + 1;
                                } else {
                                    hasMore = false;
                                }
                            }
                        }

                        swipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        });

                    } else {

                        // A null or empty response shows the empty state only on page 1; on later
                        // pages it just stops the spinner, and hasMore stays as it was.
                        if (pageNumber == 1) {
                            swipeRefresh.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefresh.setRefreshing(false);
                                }
                            });
                            noResultLayout.setVisibility(View.VISIBLE);

                            noResultsText.setVisibility(View.VISIBLE);
                            noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
                            cardView.setVisibility(View.GONE);
                        }
                        swipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        });
                    }

                }

                @Override
                public void onGroupsFail(int errorCode, String errorMessage) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                    recyclerView.setVisibility(View.GONE);
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                }
            });

            // The page number is sent as a string, matching the string page size.
            communityGroupsRequestHelper.fetchGroups(pageSize, "" + pageNumber);

        } else {
            // Resets skipLoad so the next load shows its spinner.
            skipLoad = false;
            swipeRefresh.setRefreshing(false);
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }
    }

    //endregion
}
