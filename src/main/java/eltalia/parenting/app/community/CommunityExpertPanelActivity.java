/*
 * Shows a paged list of expert panel entries in a RecyclerView, fetched ten per request through
 * ExpertPanelListRequestHelper. onCreate sets up the views, the loader and a scroll listener, then
 * asks for page one. The scroll listener asks for the next page once the last item is on screen,
 * and pull-to-refresh or the refresh button reset paging and start over. The loader callback
 * shares currentPage, hasMore and loading with loadPage: the first response after a reset replaces
 * the list and may scroll to the section named by the filter extra, and later responses are
 * appended. currentPage decides whether the swipe spinner or the bottom progress bar shows
 * progress.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.ExpertPanelModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.community.expert.ExpertPanelListRequestHelper;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class CommunityExpertPanelActivity extends BaseCommunityActivity {

    CommunityExpertPanelAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Raw list of ExpertPanelModel items handed to the adapter; it is replaced on reset and by the
     * first response, and later pages are appended to it.
     */
    ArrayList experts;
    ExpertPanelListRequestHelper loader;
    private LinearLayoutManager layoutManager;
    private final String tag = "CommunityExpertPanelActivity";
    /**
     * Snapshot of the layout manager, rewritten on each downward scroll by the pagination
     * listener.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * hasMore gates the scroll listener: it is cleared when a page request starts and set again
     * only by a non-empty response. loading stays false until the first response after a reset,
     * then turns true so later responses are appended.
     */
    private boolean hasMore = true, loading = false;
    /**
     * 1-based page number sent to the loader; it advances only after a non-empty response.
     */
    private int currentPage = 1;
    private TextView noResultText, noResultIcon, noResultDescription;
    private RelativeLayout noResultLayout;
    private CircularProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set by pull-to-refresh, where the layout already shows its spinner, so the next page-one
     * loadPage skips setRefreshing(true) and clears the flag.
     */
    private boolean skipNextLoad;

    /**
     * Section title taken from the "filter" extra; the first response scrolls to the first entry
     * whose section title matches it.
     */
    private String filter = "";
    private String topMenuName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_community_expert_panel);
        // The intent must carry an extras bundle, because readIntentExtras reads it without a null
        // check.
        readIntentExtras(getIntent());
        // On API level 26 only, the orientation is left unspecified; every other level is locked
        // to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setBottomToolBarBehavior();
        hideBottomButton();
        addBackNavigationAndTitle(getString(StringIds.label_expert_panel), ToolbarColor.PINK);
        recyclerView = findViewById(ViewIds.rvExpertPanel);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultText = findViewById(ViewIds.tvNoResults);
        noResultIcon = findViewById(ViewIds.tvIconNoResultFound);
        noResultDescription = findViewById(ViewIds.tvNoResultsDescription);
        swipeRefresh = findViewById(ViewIds.contentView);
        progressBar = findViewById(ViewIds.indicatorBottom);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        experts = new ArrayList();
        adapter = new CommunityExpertPanelAdapter(this, experts);
        recyclerView.setAdapter(adapter);
        // The loader has to exist before loadPage below calls loader.fetchPage.
        initLoader();
        addPaginationListener(recyclerView, layoutManager, false);
        loadPage("first request");

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before refreshPage so that loadPage sees it on page one.
                skipNextLoad = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        checkInAppNotificationToShow.showSimple("communityexpertpanel");
    }

    @Override
    public void onRefreshClick() {
        // Same steps as refreshPage: scroll up, reset the paging state, then request page one.
        scrollToTop();
        resetList();
        loadPage("From Refresh");
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isWasLoggedIn, int userType) {

    }

    /**
     * Restores the page-one state. loading=false makes the next response replace the list rather
     * than append, and the adapter gets a new empty list.
     */
    public void resetList() {
        hasMore = true;
        loading = false;
        currentPage = 1;
        experts = new ArrayList();
        adapter.updateItems(experts);
        adapter.notifyDataSetChanged();
    }

    /**
     * When online, page one shows the swipe spinner unless skipNextLoad is set, and later pages
     * show the bottom bar; then ten items of currentPage are requested. When offline, page one
     * clears the spinner and shows the refresh screen, and a later page only shows a toast.
     * hasMore stays false in that case, so scrolling does not retry until a reset.
     */
    public void loadPage(String from) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPage == 1) {
                if (!skipNextLoad) {
                    // setRefreshing is posted to the view's message queue, so it runs after the
                    // current UI work, such as the rest of onCreate, has finished.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextLoad = false;
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            loader.fetchPage(10, currentPage);
        } else {
            if (currentPage == 1) {
                skipNextLoad = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }


    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        super.onBackPressed();
    }

    private void refreshPage(String from) {
        scrollToTop();
        resetList();
        loadPage("From Regresh");
    }

    /**
     * topMenuName is null when the extra is missing, since getStringExtra returns null then;
     * filter falls back to "".
     */
    private void readIntentExtras(Intent cintent) {
        Bundle b = cintent.getExtras();
        filter = b.getString("filter", "");
        topMenuName = getIntent().getStringExtra("key_personalization_top_menu_name");
    }

    private void initLoader() {
        loader = new ExpertPanelListRequestHelper(new ExpertPanelListRequestHelper.ExpertPanelListCallback() {
            @Override
            public void onError(int errorCode, String message) {
                // Stops whichever indicator loadPage started. currentPage is unchanged, so a retry
                // asks for the same page.
                if (currentPage == 1)
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                else
                    progressBar.setVisibility(View.GONE);
                if (currentPage == 1)
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
            }

            @Override
            public void onPanelLoaded(ArrayList panels) {
                if (currentPage == 1)
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                else
                    progressBar.setVisibility(View.GONE);
                // the first response replaces the list, later pages are appended
                if (!loading) {
                    experts = panels;
                    //if no result is there
                    if (panels == null || panels.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.GONE);
                        noResultText.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        noResultText.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                    }
                    // Null section titles are skipped, and break stops at the first match. The
                    // target row is placed 7dp, converted to pixels, below the top.
                    for (int i = 0; i < experts.size(); i++) {
                        if (((ExpertPanelModel) experts.get(i)).getSectionTitle() != null) {
                            if (filter.equals(((ExpertPanelModel) experts.get(i)).getSectionTitle())) {
                                layoutManager.scrollToPositionWithOffset(i, Math.round(AppUtils.dpToPxByDensity(mActivity, 7.0F)));
                                break;
                            }
                        }
                    }
                } else {
                    // Appends to the same list object the adapter was last given, and updateItems
                    // below passes it again.
                    experts.addAll(panels);
                }
                adapter.updateItems(experts);
                // The check is on this response only, so an empty page stops paging.
                if (panels.size() >= 1) {
                    hasMore = true;
                    currentPage++;
                } else {
                    hasMore = false;
                }
                // From here until resetList, responses are appended.
                loading = true;
            }
        });
    }

    /**
     * Registers a scroll listener that drives paging.
     */
    private void addPaginationListener(RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager, final boolean isGrid) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {

                // Only downward scrolls (dy > 0) can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // The last item is on screen when visible + first >= total; for example, 4
                    // visible rows starting at position 6 of 10 give 10 >= 10. hasMore is cleared
                    // first so further scroll events send no duplicate request before the response
                    // arrives.
                    if (hasMore && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        hasMore = false;
                        loadPage("setPagination");
                    }
                }
            }

        });
    }
}
