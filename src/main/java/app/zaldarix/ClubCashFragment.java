/*
 * Shows the user's quiz earnings in a list loaded in pages of ten from EarningsPresenter, and
 * reports the total club cash to the host through ClubCashListener. onCreateView runs initViews,
 * which wires the views, scroll and pull-to-refresh listeners, then requests the current page. The
 * presenter answers through onSuccess or onFailure. Paging state (pageNumber, canLoadMore,
 * dataLoaded, refreshRequested and the accumulated items) is shared by loadData, the scroll
 * listener, both callbacks and resetList, which returns it to page one. The host must be a
 * ClubCashListener, and also a BaseCommunityActivity for the offline first-page case.
 */
package app.zaldarix;

import earnings.EarningsCallback;
import earnings.EarningsFetcher;
import earnings.EarningsPresenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.base.CharMatcher;

import app.community3.QuizEarningAdapter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.model.quiz_my_earning.MyEearningListResult;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ClubCashFragment extends Fragment implements EarningsCallback{
    private ClubCashListener listener;
    private Activity activity;
    private QuizEarningAdapter adapter;
    private CircularProgressBar bottomProgressBar;
    private CustomRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request, starting at 1. Advanced only in onSuccess after a non-empty page, and
     * reset by resetList.
     */
    private int pageNumber = 1;
    private EarningsPresenter presenter;
    private LinearLayout emptyLayout;
    /**
     * Earnings accumulated across pages and handed to the adapter. Null before the first
     * successful response and again after resetList.
     */
    private List items;

    /**
     * Cleared before each scroll-triggered request so that further scroll events don't start
     * another request until the request ends or cannot be sent.
     */
    private boolean canLoadMore = true;
    /**
     * Tells onSuccess whether to append to items or start a new list. resetList clears it, so the
     * next page-one response replaces the list.
     */
    private boolean dataLoaded = false;
    /**
     * Set by pull-to-refresh, whose gesture already shows the spinner. loadData then skips posting
     * setRefreshing(true) and clears the flag instead.
     */
    private boolean refreshRequested = false;

    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Sent with every request and compared with the adapter's item count in onSuccess.
     */
    private final int pageSize = 10;

    /**
     * The arguments bundle is empty, and no arguments are read here.
     */
    public static ClubCashFragment newInstance() {
        ClubCashFragment fragment = new ClubCashFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public ClubCashFragment() {


    }

    /**
     * Requests the current pageNumber and shows the matching indicator: the top spinner for page
     * one, the bottom progress bar for later pages. The spinner is started through post, so the
     * change is queued on the view rather than applied inside this call.
     */
    private void loadData() {
        if (AppUtils.isNetworkConnected(activity)) {

            if (pageNumber == 1) {
                if (!refreshRequested)
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                else refreshRequested = false;

            } else {
                bottomProgressBar.setVisibility(View.VISIBLE);
            }
            presenter.loadEarnings(pageSize, pageNumber);
        } else {
            // Offline on page one: stop the spinner and let the host show its retry screen. The
            // cast throws ClassCastException if the host is not a BaseCommunityActivity.
            if (pageNumber == 1) {
                refreshRequested = false;
                swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity)activity).showRefreshScreen();
            } else {
                // Offline on a later page: re-enable canLoadMore, which the scroll listener
                // cleared, so a later scroll can try again.
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                canLoadMore = true;
            }
        }
    }

    /**
     * Runs on each view creation. On a first run items is null, so the adapter starts empty and
     * canLoadMore stays false until onSuccess sets it. dataLoaded is set here, but a first
     * response still builds a new list because items is null.
     */
    private void initViews(View view) {
        emptyLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        bottomProgressBar =  view.findViewById(ViewIds.indicatorBottom);

        // The host activity must implement ClubCashListener. onSuccess reports the cash total
        // through it.
        try {
            listener = (ClubCashListener) activity;
        } catch (ClassCastException ccex) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface ");
        }

        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.crClubCash);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuizEarningAdapter(activity);
        recyclerView.setAdapter(adapter);

        // The fragment itself is the presenter's callback and receives onSuccess and onFailure.
        presenter = new EarningsPresenter(new EarningsFetcher(), this);


        setPagination(recyclerView, layoutManager);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );
        swipeRefreshLayout.setOnRefreshListener(new Refresher());
        // Clears an indicator left from an earlier view. Posts run in order, so the
        // setRefreshing(true) posted later by loadData wins.
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        else
            bottomProgressBar.setVisibility(View.GONE);

        adapter.setEarnings(items);

        if (items != null && items.size() >= 1) {
            canLoadMore = true;
        }
        else
            canLoadMore = false;

        dataLoaded = true;
        loadData();
    }
    private class Refresher implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Set before refreshWithReason, so its loadData, always on page one after resetList,
            // does not restart the spinner.
            refreshRequested = true;
            refreshWithReason("pull to refresh");
        }
    }

    private void refreshWithReason(String reason) {
        resetList();
        loadData();

    }

    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (!canLoadMore)
                        return;
                    // Only downward scrolls reach here. Example: 4 visible rows starting at
                    // position 6 of 10 gives 4 + 6 = 10 >= 10, so the next page is requested.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        canLoadMore = false;
                        loadData();
                    }
                }
            }

        });
    }

    /**
     * Stops whichever indicator loadData showed. pageNumber is unchanged, so re-enabling
     * canLoadMore lets a later scroll retry the same page. The empty layout shows only if nothing
     * has been loaded.
     */
    @Override
    public void onFailure() {
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            bottomProgressBar.setVisibility(View.GONE);
        }
        canLoadMore = true;
        if (items != null && items.size() > 0)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the indicator, then appends the page and advances paging only when the response
     * carries a total cash value. Otherwise items, pageNumber and canLoadMore stay unchanged.
     */
    @Override
    public void onSuccess(MyEearningListResult result) {
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            bottomProgressBar.setVisibility(View.GONE);
        }
        if(result.getTotalWinLoyaltyCash()!=null){
            CharMatcher.inRange('0', '9').retainFrom(result.getAvailableLoyaltyCash());
            // The host receives the total as text, produced with String.valueOf.
            listener.onClubCashUpdated(String.valueOf(result.getTotalWinLoyaltyCash()));

            // After resetList, dataLoaded is false and items is null, so the first response of a
            // new run starts a fresh list.
            if (dataLoaded && items != null) {
                items.addAll(result.getQuizEarningList());
            } else {
                items = new ArrayList<Object>();
                items.addAll(result.getQuizEarningList());
            }
            if(items!=null && items.size()>0) {
                adapter.setEarnings(items);
                // An empty page stops scroll loading until resetList. A non-empty one moves
                // pageNumber to the next page.
                if (result.getQuizEarningList().size() >= 1) {
                    canLoadMore = true;
                    pageNumber = pageNumber + 1;
                } else {
                    canLoadMore = false;
                }
                dataLoaded = true;
                // When the adapter holds exactly pageSize rows, as after a first page of 10 items,
                // the next page is requested at once instead of waiting for a scroll.
                if (canLoadMore && recyclerView.getLayoutManager().getItemCount() == pageSize) {
                    loadData();
                }
            }else{
                // Reached only when items is empty, i.e. the first page of a run came back empty,
                // so the empty layout is shown.
                if ( items != null && items.size() > 0)
                    emptyLayout.setVisibility(View.GONE);
                else
                    emptyLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if ( items != null && items.size() > 0)
                emptyLayout.setVisibility(View.GONE);
            else
                emptyLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here and again in onCreateView, because initViews and loadData use it as
        // context and as the listener source.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_club_clash, null);
        activity = getActivity();

        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns paging to page one and empties the adapter without requesting data.
     * refreshWithReason follows it with loadData. refreshRequested is left as it is.
     */
    public void resetList() {

        AppUtils.hideKeyboard(activity);
        canLoadMore = true;
        dataLoaded = false;
        pageNumber = 1;
        items = null;
        if (adapter != null) {
            adapter.setEarnings(null);
        }
    }

}
