/*
 * Shows the signed-in user's kick-count history as a paged list with pull-to-refresh, load-more on
 * scroll, swipe-to-delete with undo, an email action and a banner ad. The fragment is the
 * KickHistoryView for KickHistoryPresenter: showHistory asks for page pageNumber, and
 * onHistoryLoaded appends the result and advances the page. A right swipe sends a delete ("1").
 * onDeleteResult then removes the row, records its id in removedIds so later page requests pass it
 * along, and offers an undo that sends a restore ("0"). The swiped entry, its id and its position
 * sit in fields shared by the swipe, delete and undo callbacks.
 */
package app.fetus2;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config4.UserProfileManager;
import app.dfp.banner.DfpBannerView;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui2.SwipeActionCallback;
import app.ui2.SwipeActionListener;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.CustomNewSnackBarView;
import eltalia.parenting.network.model.fetus_movement.ModelFetusMovementHistoryInfo;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class KickHistoryFragment extends Fragment implements KickHistoryView, View.OnClickListener {

    private final String TAG = "NorlaVanKickCountFragment";
    ViewGroup adContainer;
    private CircularProgressBar bottomProgress;
    private Activity activity;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private TextView noResultText, contextMenuIcon;
    private LinearLayout noResultLayout;
    private FetusMovementHistoryAdapter adapter;
    private CustomNewSnackBarView snackBar;
    private ModelFetusMovementHistoryInfo selectedInfo;
    /**
     * items holds the loaded entries in display order; it is null until a non-empty first page
     * arrives and again after resetList. removedIds gathers the ids deleted so far and is sent
     * with every page request.
     */
    private ArrayList items, removedIds;
    private String selectedId;
    private int selectedPosition;
    /**
     * Refreshed from the layout manager on each downward scroll, only to test whether the last row
     * is on screen.
     */
    private int totalItemCount, firstVisibleItem, childCount;
    /**
     * One-based number of the next page to request; it rises by one after each non-empty page and
     * goes back to 1 in resetList.
     */
    private int pageNumber = 1;

    /**
     * Set by pull-to-refresh, whose layout already shows its spinner, so showHistory skips posting
     * setRefreshing(true) once and clears the flag.
     */
    private boolean skipRefresh = false;
    /**
     * Gates load-more: the scroll listener clears it before requesting, so fast scrolling cannot
     * ask for the same page twice, and only a non-empty page sets it again.
     */
    private boolean hasMore = true;
    private KickHistoryPresenter presenter;
    private final int PAGE_SIZE = 15;
    /**
     * Tells onHistoryLoaded whether to append to items or to start a new list from the first page.
     */
    private boolean loadedOnce = false;
    private SwipeActionCallback historyAdapter = null;
    private String trackingScreen = "Fetus Movement|History|Community";
    /**
     * Blocks repeated undo taps: the first tap clears it, and it is set again 300 ms later or when
     * the snack bar hides.
     */
    private boolean canUndo = true;
    public String adUnitPath = "/NETWORK_CODE/App_Baby_Kick_Counter";

    public static KickHistoryFragment newInstance() {
        return new KickHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        return inflater.inflate(LayoutIds.fragment_fetus_kids_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadAd(view);

        // showHistory calls presenter.loadPage, so the presenter must exist before any refresh or
        // scroll can trigger a load.
        presenter = new KickHistoryPresenter(this);
        swipeRefresh = view.findViewById(ViewIds.contentView);
        noResultLayout = view.findViewById(ViewIds.llNoResultFound);
        noResultText = view.findViewById(ViewIds.tvNoResults);
        bottomProgress = view.findViewById(ViewIds.indicatorBottom);

        snackBar = view.findViewById(ViewIds.custom_snackBar);
        snackBar.inflateLayout(CustomNewSnackBarView.LayoutType.UNDO);

        contextMenuIcon = view.findViewById(ViewIds.ivContextMenu);
        contextMenuIcon.setOnClickListener(this);


        recyclerView = view.findViewById(ViewIds.rvKidsHistory);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FetusMovementHistoryAdapter(activity);
        recyclerView.setAdapter(adapter);
        setPagination(recyclerView, layoutManager);
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );
        // Hides the list and marks the spinner as already shown, then refreshPage clears all
        // paging state and reloads from page 1.
        swipeRefresh.setOnRefreshListener(() -> {
            recyclerView.setVisibility(View.GONE);
            skipRefresh = true;
            refreshPage("pull to refresh");
        });

        removedIds = new ArrayList<>();
        historyAdapter = new SwipeActionCallback(activity, new SwipeActionListener() {
            @Override
            public void onRightSwiped(int p) {
                // Entry, id and position are kept in fields because the delete and undo callbacks
                // read them. A second swipe before a response overwrites them, so a delete
                // response sets them again for the entry it is for.
                selectedInfo = (ModelFetusMovementHistoryInfo) adapter.getItems().get(p);
                selectedId = selectedInfo.getId();
                selectedPosition = p;
                deleteEntry(selectedId, "1");
            }
        });

        // ItemTouchHelper feeds swipe gestures on the list to SwipeActionCallback, which calls
        // onRightSwiped with the row's adapter position.
        ItemTouchHelper touchHelper = new ItemTouchHelper(historyAdapter);
        touchHelper.attachToRecyclerView(recyclerView);

        // Runs on every redraw of the list so the callback can paint the delete button under the
        // row being swiped.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                historyAdapter.drawCurrentDeleteButton(c);
            }
        });

    }

    /**
     * Jumps without animation; before onViewCreated recyclerView is null and nothing happens.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns 0 when position 0 is already the first visible row and 1 when a smooth scroll was
     * started; needs the view to exist.
     */
    public int scrollToTopAnimated() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            return 0;
        } else {
            recyclerView.smoothScrollToPosition(0);
            return 1;
        }
    }

    /**
     * Puts paging back to its starting state so the next showHistory requests page 1 and
     * onHistoryLoaded builds a fresh list; the adapter is given null items and removedIds is
     * emptied.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        loadedOnce = false;
        pageNumber = 1;
        items = null;
        if (removedIds != null && removedIds.size() > 0) {
            removedIds.clear();
        }
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    private void refreshPage(String refreshCause) {
        resetList();
        // removedIds was just cleared by resetList, so the reload is sent with an empty exclusion
        // list.
        showHistory("Swipe to refresh", removedIds);
    }

    /**
     * Load-more fires when the visible rows reach the end: for example, 15 loaded items with 6
     * rows shown from position 9 gives 6 + 9 >= 15, so the next page is requested. Upward scrolls
     * (dy <= 0) are ignored.
     */
    private void setPagination(RecyclerView listing, LinearLayoutManager linearLayoutManager) {
        listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    childCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (childCount + firstVisibleItem) >= totalItemCount) {
                        hasMore = false;
                        showHistory("setPagination", removedIds);
                    }
                }
            }
        });
    }

    /**
     * The host activity must be a BaseCommunityActivity; the cast throws ClassCastException
     * otherwise.
     */
    @Override
    public void showProgress() {
        ((BaseCommunityActivity) activity).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) activity).dismissProgressIndicator();
    }

    @Override
    public void onLoadError(String errorMsg, int errorType) {
    }

    @Override
    public void onHistoryLoaded(ArrayList list) {
        // pageNumber has not yet been advanced here, so 1 means this is the first page: its pull
        // spinner stops, while later pages hide the bottom progress bar.
        if (pageNumber == 1) {

            swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
        } else {
            bottomProgress.setVisibility(View.GONE);
        }

        // After the first page, new entries are appended to the existing list.
        if (loadedOnce) {
            items.addAll(list);
        } else {
            // An empty first page shows the empty state and returns before loadedOnce is set, so
            // the next load is again handled as a first page.
            if (list == null || list.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                contextMenuIcon.setVisibility(View.GONE);
                return;
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                contextMenuIcon.setVisibility(View.VISIBLE);
                items = new ArrayList();
                items.addAll(list);
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(items);
        // Example: a first page of 15 entries moves pageNumber from 1 to 2 and keeps hasMore true;
        // a later empty page sets hasMore false, which stops the scroll listener from requesting
        // more.
        if (list != null && list.size() > 0) {
            hasMore = true;
            pageNumber++;
        } else {
            hasMore = false;
        }
        loadedOnce = true;
    }

    @Override
    public void onDeleteResult(String resp, String action, String id) {
        // Confirmed delete. The entry is found again by id, because a second swipe may have
        // overwritten the selection fields; with no match they keep the last swipe's values.
        if (action.equalsIgnoreCase("1")) {
            for (int i = 0; i < items.size(); i++) {
                if (((ModelFetusMovementHistoryInfo) items.get(i)).getId().equals(id)) {
                    selectedPosition = i;
                    selectedInfo = (ModelFetusMovementHistoryInfo) items.get(i);
                    selectedId = id;
                }
            }
            EventTracker.trackKickHistoryDelete(trackingScreen);
            removeItemAt(selectedPosition);
            // After 100 ms, a 1-pixel downward scroll (when the list can move) runs onScrolled
            // with dy > 0, so the load-more check runs again over the shortened list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollBy(0, 1);
                }
            }, 100);
            // Both branches add the id; the else branch also covers a null list.
            if (removedIds != null && removedIds.size() > 0) {
                removedIds.add(selectedId);
            } else {
                removedIds = new ArrayList<>();
                removedIds.add(selectedId);
            }

            // Deleting the last loaded entry switches to the empty state.
            if (items != null && items.size() == 0) {
                noResultLayout.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.VISIBLE);
                contextMenuIcon.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                contextMenuIcon.setVisibility(View.VISIBLE);
            }

            ((BaseCommunityActivity) activity).showCustomSnackBar(getString(StringIds.item_removed_cart), "UNDO", new CustomNewSnackBarView.ActionListener() {
                @Override
                public void onActionClicked() {
                    // An undo sends a restore for selectedId; the row only comes back when the
                    // restore response reaches the else branch below.
                    if(canUndo) {
                        canUndo = false;
                        deleteEntry(selectedId, "0");
                        EventTracker.trackKickHistoryUndo(trackingScreen);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canUndo = true;
                        }
                    }, 300);
                }

                @Override
                public void onSnackBarHidden() {
                    canUndo = true;
                }
            });
        } else {
            // Confirmed restore: reinserts selectedInfo at selectedPosition, drops its id from
            // removedIds and scrolls to it. It relies on the selection fields still describing the
            // restored entry.
            insertItemAt(selectedInfo, selectedPosition);
            removedIds.remove(selectedId);
            recyclerView.smoothScrollToPosition(selectedPosition);
            if (items != null && items.size() == 0) {
                noResultLayout.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.VISIBLE);
                contextMenuIcon.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noResultText.setText(getString(StringIds.sorry_no_kds_history_available));
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
                noResultText.setVisibility(View.GONE);
                contextMenuIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDeleteError(String resp, int respCode, String action) {
        // A failed restore still reinserts the entry at its old position. A failed delete changes
        // nothing, because the row is removed only when the delete succeeds.
        if (adapter != null && action.equalsIgnoreCase("0")) {
            insertItemAt(selectedInfo, selectedPosition);
        }
    }

    /**
     * Does nothing while the fragment is detached. Signed-in users get the list view and a request
     * for pageNumber. Page 1 shows the pull spinner and later pages the bottom bar. Signed-out
     * users get a login prompt, and any running indicator is stopped.
     */
    public void showHistory(String refreshCause, ArrayList removedIds) {
        if (getActivity() != null) {

            if (UserProfileManager.getInstance().isLoggedIn()) {
                noResultText.setText(getString(StringIds.sorry_no_kds_history_available));
                noResultLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.GONE);
                contextMenuIcon.setVisibility(View.VISIBLE);
                if (AppUtils.isNetworkConnected(activity)) {
                    if (pageNumber == 1) {
                        if (!skipRefresh) {
                            swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
                        } else {
                            skipRefresh = false;
                        }
                    } else {
                        bottomProgress.setVisibility(View.VISIBLE);
                    }
                    presenter.loadPage(PAGE_SIZE, pageNumber, removedIds);
                } else {
                    // Offline: the first page hands over to the activity's refresh screen, and
                    // later pages show a toast. hasMore stays as the scroll listener left it
                    // (false), so scrolling will not retry until a refresh.
                    if (pageNumber == 1) {
                        ((BaseCommunityActivity) activity).showRefreshScreen();
                    } else {
                        Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (getActivity() != null) {
                    noResultText.setText(getContext().getString(StringIds.comm_fetus_login_to_view_kick_istory));
                    noResultLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.VISIBLE);
                    contextMenuIcon.setVisibility(View.GONE);

                    if (pageNumber == 1) {
                        swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
                    } else {
                        bottomProgress.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    // delType "1" removes the entry, "0" restores it
    public void deleteEntry(String m_id, String delType) {
        // Offline, nothing is sent, so neither the delete nor the restore callbacks run and the
        // list stays unchanged.
        if (AppUtils.isNetworkConnected(activity)) {
            presenter.submitAction(m_id, delType);
        } else {
            Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position must index items; the range-changed notice rebinds the rows after it so they show
     * their new positions.
     */
    public void removeItemAt(int position) {
        items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, items.size());
    }

    /**
     * position may be 0 to items.size(); the rows from there on are rebound like in removeItemAt.
     */
    public void insertItemAt(ModelFetusMovementHistoryInfo info, int position) {
        items.add(position, info);
        adapter.notifyItemInserted(position);
        adapter.notifyItemRangeChanged(position, items.size());
    }

    @Override
    public void onClick(View v) {
        // The popup has a single email entry; choosing it starts the email intent and logs two
        // analytics events.
        if (v.getId() == ViewIds.ivContextMenu) {
            DialogUtils.showPopupMenu(activity, v, getResources()
                    .getString(StringIds.comm_fetus_email), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startVaccinationEmail(activity, "", "", "fetushistory");
                    EventTracker.trackKickHistoryEmail(trackingScreen);
                    AnalyticsEvents2.logBkcHistoryAction(activity, "email");
                }
            });
        }
    }


    /**
     * Fills the adView container with a banner for adUnitPath, keyed by a string resource id.
     */
    private void loadAd(View v) {
        adContainer = v.findViewById(ViewIds.adView);
        try {
            new DfpBannerView(adContainer, getResources().getString(StringIds.native_rotating_id), "communityfetuslanding", getActivity(), adUnitPath).loadAds();
        } catch (Error error) {
        }
    }
}
