/*
 * Shows a paged list of parenting groups in a RecyclerView with pull-to-refresh. onCreateView
 * builds the views and adapter, loads the first page and adds a scroll listener that requests the
 * next page when the last item comes into view. loadGroups sends pageSize and pageNumber to
 * CommunityGroupsRequestHelper; on success it appends rows and advances pageNumber, while
 * refreshPage resets the paging state and empties the adapter. hasMore also serves as an in-flight
 * guard, because it is cleared before a scroll load. Failures and lack of network call
 * showRefreshScreen on the host, which must be a BaseCommunityActivity.
 */
package eltalia.parenting.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.ParentingGroupsAdapter;
import app.community.expert.CommunityGroupsRequestHelper;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ParentingGroupsModel;

import java.util.ArrayList;

public class GroupsListFragment extends Fragment implements ParentingGroupsAdapter.OnGroupClickListener {

    /**
     * Set by pull-to-refresh because the SwipeRefreshLayout already shows its spinner. loadGroups
     * clears it instead of posting setRefreshing(true) a second time.
     */
    private boolean skipRefreshIndicator = false;
    private RecyclerView recyclerView;
    private ParentingGroupsAdapter groupsAdapter;
    private CardView cardView;
    private ArrayList groupsList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    /**
     * Scroll metrics saved on each downward scroll and used only to detect the end of the list.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Sent to the request as a string, unchanged between pages.
     */
    private String pageSize = "10";
    /**
     * The next page to request, starting at 1. It advances only after a page returns rows.
     */
    private int pageNumber = 1;
    private boolean hasMore = true;
    private String analyticsPageName = "Groups|My Groups|Community";
    private String redirectionUrl = "";
    private Activity activity;
    private boolean fromNotification = false;

    public static GroupsListFragment newInstance(String data) {
        GroupsListFragment fragment = new GroupsListFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The redirection URL is read only when the from_notification key is present; otherwise both
     * fields keep their defaults.
     */
    private void readArguments() {
        if (getArguments().containsKey("from_notification")) {
            fromNotification = getArguments().getBoolean("from_notification", false);
            redirectionUrl = getArguments().getString("key_redirection_url", "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsUtils.trackScreenName(analyticsPageName);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.community_groups_list_fragment, container, false);
        // Arguments are read before any group can be clicked, so onGroupClick always sees the
        // final values.
        readArguments();

        recyclerView = view.findViewById(ViewIds.rvGroups);
        swipeRefreshLayout = view.findViewById(ViewIds.contentView);
        noResultsLayout = view.findViewById(ViewIds.llNoResultFound);
        noResultsText = view.findViewById(ViewIds.tvNoResults);
        cardView = view.findViewById(ViewIds.rvCardview);
        groupsAdapter = new ParentingGroupsAdapter(getActivity(), this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(groupsAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipRefreshIndicator = true;
                refreshPage("pull to refresh");
            }
        });
        // Uses the activity cached in onCreate, which runs before onCreateView.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );
        loadGroups("onCreateView");
        setPagination(recyclerView, layoutManager);
        return view;
    }


    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can trigger loading.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();


                    // With 10 items loaded, first visible item 5 and 5 items visible, 5 + 5 >= 10
                    // triggers a load. hasMore is cleared first, so further scroll events do not
                    // start a second request before the response arrives.
                    if (hasMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        hasMore = false;
                        loadGroups("setPagination");
                    }
                }
            }
        });
    }

    private void refreshPage(String source) {
        hasMore = true;
        // Starts again from page 1 and empties the adapter, so the response replaces the list
        // rather than adding to it.
        pageNumber = 1;
        if (recyclerView != null)
            groupsAdapter.setGroups(new ArrayList());
        loadGroups("refreshPage");
    }

    public void loadGroups(String callFrom) {
        if (AppUtils.isNetworkConnected(activity)) {

            if (!skipRefreshIndicator) {
                // The spinner change is posted to the view's message queue rather than applied
                // immediately.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            } else {
                skipRefreshIndicator = false;
            }

            // Captures the page this request is for. If refreshPage resets pageNumber while an
            // older request is still running, for example with page 3 in flight, that response
            // sees 3 != 1 and is dropped.
            final int requestedPage = pageNumber;
            CommunityGroupsRequestHelper helper = new CommunityGroupsRequestHelper(new CommunityGroupsRequestHelper.GroupsCallback() {
                @Override
                public void onGroupsSuccess(ArrayList result) {
                    if (requestedPage != pageNumber) {
                        return;
                    }
                    if (result != null && result.size() > 0) {
                        if (groupsList == null) {
                            groupsList = new ArrayList();
                        }
                        // A first-page response replaces any earlier rows.
                        if (pageNumber == 1) {
                            groupsList = new ArrayList();
                        }
                        // Only the first model in the result is read; its inner list holds the
                        // groups.
                        if (((ParentingGroupsModel) result.get(0)).getParentingGroupsListModels() != null) {
                            // An empty first page shows the no-results message and hides the list
                            // card.
                            if (pageNumber == 1 && ((ParentingGroupsModel) result.get(0)).getParentingGroupsListModels().size() == 0) {
                                swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                });
                                noResultsLayout.setVisibility(View.VISIBLE);
                                noResultsText.setVisibility(View.VISIBLE);
                                noResultsText.setText(activity.getString(StringIds.comm_groups_no_groups_present));
                                cardView.setVisibility(View.GONE);
                            } else {
                                groupsList.addAll(((ParentingGroupsModel) result.get(0)).getParentingGroupsListModels());
                                groupsAdapter.setGroups(groupsList);
                                noResultsLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                cardView.setVisibility(View.VISIBLE);

                                // Any non-empty page advances pageNumber and re-enables paging.
                                // Paging stops only when a later page comes back empty, which sets
                                // hasMore to false.
                                if (((ParentingGroupsModel) result.get(0)).getParentingGroupsListModels().size() >= 1) {
                                    hasMore = true;
                                    pageNumber++;
                                } else {
                                    hasMore = false;
                                }
                            }
                        }
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    } else {
                        // A null or empty result shows no-results only on page 1; on later pages
                        // the list stays as it is. The spinner is stopped in both cases.
                        if (pageNumber == 1) {

                            swipeRefreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });

                            noResultsLayout.setVisibility(View.VISIBLE);
                            noResultsText.setVisibility(View.VISIBLE);
                            noResultsText.setText(activity.getString(StringIds.comm_groups_no_groups_present));
                            cardView.setVisibility(View.GONE);

                        }
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }

                @Override
                public void onGroupsFail(int code, String error) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

                    // The list is hidden and the host shows its refresh screen; paging state is
                    // left unchanged.
                    recyclerView.setVisibility(View.GONE);
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                }
            });
            // pageNumber is sent as a string. It is read at the moment of sending, which matches
            // the value captured in requestedPage.
            helper.fetchGroups(pageSize, "" + pageNumber);
        } else {
            // Clears the pull-to-refresh flag so the next load shows its own indicator.
            skipRefreshIndicator = false;
            swipeRefreshLayout.setRefreshing(false);
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }
    }

    @Override
    public void onGroupClick(String groupId) {
        // Opens group details for a result, passing along the notification flag and redirection
        // URL read from the arguments.
        IntentUtils.startGroupDetailWithRedirectForResult(activity, groupId, "1", "", fromNotification, redirectionUrl);
    }
}
