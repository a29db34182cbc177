/*
 * Shows a paged list of quiz earnings with the total won and the available loyalty cash, and opens
 * a ledger link when the cash text is tapped. onCreate lays out the screen and calls initViews,
 * which wires the list, pull-to-refresh and scroll paging and starts the first load. loadEarnings
 * asks the EarningsPresenter for page pageNumber of pageSize items, and the answer comes back
 * through onSuccess or onFailure, which append items, advance pageNumber and set hasMore. hasMore
 * is cleared before each follow-up request and set again when a full page arrives or a request
 * fails, so only one page request is pending from scrolling. resetList returns all of this to page
 * one.
 */
package eltalia.parenting.app.quiz.quiz_my_earnings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.config4.ShoppingUrls;
import earnings.EarningsCallback;
import earnings.EarningsFetcher;
import earnings.EarningsPresenter;
import eltalia.parenting.app.quiz.model.quiz_my_earning.MyEearningListResult;
import adapter.QuizEarningsAdapter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class QuizMyEarningsActivity extends BaseCommunityActivity implements EarningsCallback {

    /**
     * Snapshot of the layout manager, refreshed on each downward scroll and used only by the
     * end-of-list check.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    private Context context;
    private boolean hasMore = true;
    /**
     * Page 1 uses the swipe-refresh indicator; later pages use the bottom progress bar.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private SwipeRefreshLayout swipeRefresh;
    private QuizEarningsAdapter adapter;
    private EarningsPresenter presenter;
    private LinearLayout noResultLayout, listContainer, totalEarningLayout;
    private CustomRecyclerView recyclerView;
    /**
     * Items from every page loaded so far; null before the first success and after resetList.
     */
    private List earningList;
    private RobotoTextView totalEarningsText, loyaltyCashText;
    private CircularProgressBar progressBar;
    /**
     * When true and a list exists, onSuccess appends to earningList instead of starting a new one.
     */
    private boolean isLoaded = false;
    /**
     * One-shot flag consumed by loadEarnings for page 1, so a pull gesture does not post a second
     * indicator.
     */
    private boolean skipLoading = false;

    private void initViews() {

        totalEarningLayout = findViewById(ViewIds.llTotalEarning);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        swipeRefresh = findViewById(ViewIds.contentView);
        totalEarningsText = findViewById(ViewIds.rtTotalEarnings);
        loyaltyCashText = findViewById(ViewIds.rtLoyaltyCash);
        listContainer = findViewById(ViewIds.flParent);
        progressBar = findViewById(ViewIds.indicatorBottom);
        recyclerView = findViewById(ViewIds.crMyEarings);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter =  new QuizEarningsAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new EarningsPresenter(new EarningsFetcher(), this);

        LayoutUtils.setWidthAndHeightByRatio(this, totalEarningLayout, 1.097f, 8f);

        // Placeholder zero amounts until the first response replaces them.
        totalEarningsText.setText("\u20B9 0");
        loyaltyCashText.setText(Html.fromHtml("You have \u20B9<b> 0 </b> "+ getString(StringIds.quiz_club_cash) +" Available in your Account <font color=\"#386fe3\">Click Here </font>to view your ledger balance."));
        // Handled in onClick, which matches on this view's id.
        loyaltyCashText.setOnClickListener(this);

        setPagination(recyclerView, layoutManager);


        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        listContainer.setVisibility(View.GONE);
                        // the pull gesture already shows the refresh indicator
                        skipLoading = true;
                        refreshPage("pull to refresh");
                    }
                }
        );

        // Coming from onCreate, pageNumber is still 1 here, so the swipe indicator is cleared.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
        }

        listContainer.setVisibility(View.VISIBLE);

        adapter.setItems(earningList);

        // On the first pass earningList is still null, so hasMore becomes false and pageNumber
        // stays 1 until a response arrives.
        if (earningList != null && earningList.size() >= 1) {
            hasMore = true;
            pageNumber++;
        } else {
            hasMore = false;
        }

        isLoaded = true;

        // When the adapter reports exactly pageSize items, this call and the one below both
        // request the current page.
        if (recyclerView.getLayoutManager().getItemCount() == pageSize) {
            loadEarnings();
        }

        // Starts the first request; with pageNumber 1 and skipLoading false it also shows the
        // swipe indicator.
        loadEarnings();
    }

    /**
     * Online, requests page pageNumber and shows the matching indicator. Offline, page 1 shows the
     * base activity's refresh screen, while a later page shows a toast and sets hasMore again so
     * the next scroll to the end retries the same page.
     */
    private void loadEarnings() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipLoading) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    // Clearing the flag means the next page-1 load shows the indicator again.
                    skipLoading = false;
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            presenter.refresh(pageSize, pageNumber);
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMore = true;
            }
        }
    }

    /**
     * Restarts from page 1 with an empty list; the refreshType argument plays no part in the
     * request.
     */
    private void refreshPage(String refreshType) {

        resetList();
        loadEarnings();
    }

    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls, where dy is positive, can trigger a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // load the next page once the end of the list is visible
                    if (hasMore && !(visibleItemCount + firstVisibleItem < totalItemCount)) {
                        // Cleared before the request so further scroll events cannot fire
                        // duplicates until a response sets it again.
                        hasMore = false;
                        loadEarnings();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_my_earnings);
        // On API 26 only, orientation is left unspecified; every other version is locked to
        // portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        ShowListingTitle(getResources().getString(StringIds.quiz_my_earnings), null);
        setBottomToolBarBehavior();
        // Must follow setContentView, since initViews looks up views from that layout.
        initViews();
        hideBottomToolBar();
        checkInAppNotificationToShow.showSimple("communityquizmyearning");
    }

    @Override
    public void onFailure() {

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        progressBar.setVisibility(View.GONE);
        hasMore = true;
        if (earningList != null && earningList.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(MyEearningListResult response) {

        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // A null total counts as an unusable response: no text or list update, only the
        // list-or-empty visibility choice.
        if (response.getTotalWinLoyaltyCash() != null) {
            totalEarningsText.setText("\u20B9 " + response.getTotalWinLoyaltyCash());
            // Keeps only the digits, so a value such as "₹ 1,250" is shown as 1250.
            String amount = CharMatcher.inRange('0', '9').retainFrom(response.getAvailableLoyaltyCash());
            loyaltyCashText.setText(Html.fromHtml("You have \u20B9<b> " + amount + " </b> "+ getString(StringIds.quiz_club_cash)  +" Available in your Account <font color=\"#386fe3\">Click Here </font>to view your ledger balance."));
            // Appends only when isLoaded is set and a list exists; after resetList, or on the
            // first response, a new list is started.
            if (isLoaded && earningList != null) {
                earningList.addAll(response.getQuizEarningList());
            } else {
                earningList = new ArrayList();
                earningList.addAll(response.getQuizEarningList());
            }



            if (earningList != null && earningList.size() > 0) {
                listContainer.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
                adapter.setItems(earningList);
                // A full page re-enables paging and moves to the next page number.
                if (response.getQuizEarningList().size() >= pageSize) {
                    hasMore = true;
                    pageNumber++;
                } else {
                    // A short page, such as 7 items when pageSize is 10, marks the end, and
                    // scrolling no longer loads.
                    hasMore = false;
                }
                isLoaded = true;

                // When the layout manager reports exactly pageSize items, the next page is
                // requested at once, with hasMore cleared first as in the scroll listener.
                if (hasMore && recyclerView.getLayoutManager().getItemCount() == pageSize) {
                    hasMore = false;
                    loadEarnings();
                }
            } else {
                if (earningList != null && earningList.size() > 0) {
                    listContainer.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                } else {
                    listContainer.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (earningList != null && earningList.size() > 0) {
                listContainer.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                listContainer.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean userStateChange, boolean b1, int i) {

    }

    @Override
    public void onRefreshClick() {

    }

    /**
     * The base class handles the click first; tapping the loyalty cash text then opens the ledger
     * URL through an ACTION_VIEW intent.
     */
    @Override
    public void onClick(View v){
        super.onClick(v);
        if(v.getId() == ViewIds.rtLoyaltyCash){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ShoppingUrls.getInstance().getLoyaltyCashUrl())));
        }
    }

    /**
     * Returns paging to page 1 with hasMore on. isLoaded is off, so the next success starts a
     * fresh list, and the adapter is emptied. It also hides the keyboard.
     */
    public void resetList() {

        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        isLoaded = false;
        pageNumber = 1;
        earningList = null;
        if (adapter != null) {
            adapter.setItems(null);
        }
    }
}
