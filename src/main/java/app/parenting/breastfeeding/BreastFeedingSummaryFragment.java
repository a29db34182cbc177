/*
 * Shows the user's breastfeeding history as a paged list of day headers and feed entries, along
 * with a banner ad, an empty or login card, and delete support. Pages of 15 are fetched through
 * GetBreastFeedingSummaryHelper. loadSummaries tracks the next page, and a scroll listener asks
 * for it when the list reaches its end. addSummaries flattens each response into the items list
 * that the adapter also holds, so removals made here go straight into the adapter's data. Deletes
 * go through a confirm dialog and DeleteBreastFeedSummaryHelper, and the deleted ids are sent with
 * every later page request.
 */
package app.parenting.breastfeeding;

import breastfeeding.DeleteItemDialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.BreastFeeding.ParentBreastFeedSummaryModel;
import eltalia.parenting.network.model.BreastFeeding.SummaryModel;

import java.util.ArrayList;

import org.json.JSONArray;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.breastfeeding.request.DeleteBreastFeedSummaryHelper;
import app.breastfeeding.request.GetBreastFeedingSummaryHelper;
import app.config4.UserProfileManager;
import app.dfp.banner.DfpBannerView;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

/**
 * Summary fragment class to display list of added summaries.
 */
public class BreastFeedingSummaryFragment extends Fragment implements BreastFeedingSummaryAdapter.DeleteListener {

    private final String tag = "FeedingSummaryFragment";

    /**
     * page is the next page to request and starts at 1. The three counts are scroll snapshots used
     * only by the pagination check.
     */
    private int page = 1, totalCount, visibleCount, firstVisibleItem;
    /**
     * hasMore is cleared before each scroll-triggered request, so a burst of scroll events sends
     * only one request. Only a non-empty page sets it again.
     */
    private boolean hasMore = true, loadComplete = false;
    private RecyclerView recyclerView;
    private CardView noActivityCard, summaryListCard;
    private TextView latestActivityMessage;
    private LinearLayout background;
    /**
     * Date of the last header added. It lets a day that continues onto the next page keep a single
     * header.
     */
    private String lastFeedDate = "";

    private GetBreastFeedingSummaryHelper summaryLoader;
    private ArrayList<ParentBreastFeedSummaryModel> items;

    private Activity hostActivity;
    private BreastFeedingSummaryAdapter adapter;
    private DeleteItemDialog deleteDialog;
    /**
     * Blocks a second delete dialog for two seconds after one opens.
     */
    private boolean popupOpen = false;
    private DeleteBreastFeedSummaryHelper deleteTask;
    /**
     * Ids deleted while this view exists. They are passed to every summary request and recreated
     * with the view in onCreateView.
     */
    private JSONArray deletedIds;

    ViewGroup adView;

    private String analyticsScreen = "";

    public static BreastFeedingSummaryFragment newInstance() {
        BreastFeedingSummaryFragment fragment = new BreastFeedingSummaryFragment();
        return fragment;
    }

    public String adUnitPath = "YOUR_AD_UNIT_PATH";

    /**
     * Sets up the ads shown with the list of feeds.
     */
    private void setupAd(View view) {
        // Errors thrown while building or loading the banner are caught and ignored, so the rest
        // of onViewCreated still runs.
        adView = view.findViewById(ViewIds.adView);
        try {
            DfpBannerView dfpBannerView = new DfpBannerView(adView,
                    getResources().getString(StringIds.native_rotating_id), "communitybreastfeeding", getActivity(), adUnitPath);
            dfpBannerView.loadAds();
        } catch (Error e) {

        }
    }

    /**
     * Sets up pagination for loading the next set of summaries when the recycler view is scrolled down to its end.
     */
    private void setPagination(RecyclerView summaryList, LinearLayoutManager lm) {
        summaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: 5 visible rows starting at index 10
                // of 15 gives 5 + 10 = 15 >= 15, so the next page is requested.
                if (dy > 0) {
                    visibleCount = lm.getChildCount();
                    totalCount = lm.getItemCount();
                    firstVisibleItem = lm.findFirstVisibleItemPosition();
                    if (hasMore) {
                        if ((visibleCount + firstVisibleItem) >= totalCount) {
                            // Cleared first so later scroll events don't request again. When
                            // offline it stays cleared, so scrolling requests nothing more until a
                            // later load succeeds.
                            hasMore = false;
                            if (AppUtils.isNetworkConnected(hostActivity)) {
                                loadSummaries("setPagination");
                            } else {
                                DialogUtils.showNoConnectionDialog(hostActivity);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes a breast feed summary.
     *
     * @param id id of the feed.
     */
    private void deleteFeed(String id, int position) {
        ((BaseCommunityActivity) hostActivity).showProgressIndicator();
        // The progress indicator is dismissed on both outcomes, and a failed delete leaves the
        // list unchanged.
        deleteTask = new DeleteBreastFeedSummaryHelper(new DeleteBreastFeedSummaryHelper.DeleteBreastFeedSummaryCallback() {
            @Override
            public void onError(String errMsg, int errCode) {
                ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
            }

            @Override
            public void onSuccess(String successMsg) {
                ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                if (adapter != null) {
                    // position is the one captured when delete was tapped. The adapter's list is
                    // the same object as items, so both reads hit one list.
                    ParentBreastFeedSummaryModel modelToDelete = adapter.getItems().get(position);

                    EventTracker.trackBreastFeeding("Delete Options", "Confirm", analyticsScreen);
                    try {
                        AnalyticsEvents2.trackBfNoteHomePageAction(hostActivity, "deleted", items.get(position).getBreastFeedingSummaryModel().getFeedType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Recorded so that later page requests pass it along with the other deleted
                    // ids.
                    deletedIds.put(id);
                    // After 100 ms, a one-pixel scroll fires onScrolled with a positive dy when
                    // the list can scroll, which reruns the pagination check on the shorter list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(0, 1);
                        }
                    }, 100);

                    if (modelToDelete != null && items != null) {
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Example: deleting A from [header, A, header, B] leaves [header, header,
                        // B]; index 1 is now a header right after a header, so index 0 goes.
                        // Deleting B leaves index 3 past the end with a header at index 2, so that
                        // header goes. The position >= size test short-circuits before get is
                        // called.
                        if (items.size() > 1) {
                            //Check if after removing element, recyclerview is displaying only the feed date.
                            // In such case remove the feed date as well.
                            if ((position >= items.size() || items.get(position).getViewType() == 0) && items.get(position - 1).getViewType() == 0) {
                                items.remove(position - 1);
                                adapter.notifyItemRemoved(position - 1);
                            }
                        } else {
                            // At most one row remains, normally the lone header of the deleted
                            // entry. It is removed, and the empty card replaces the list.
                            items.remove(items.get(0));
                            adapter.notifyItemRemoved(0);
                            noActivityCard.setVisibility(View.VISIBLE);
                            summaryListCard.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        deleteTask.deleteFeed(id);
    }

    private void resetPagination() {
        // Goes back to page 1 with no remembered date, so the next response starts with a header;
        // hasMore is left for the next load to set. The null checks let this run before the list
        // and adapter exist.
        page = 1;
        lastFeedDate = "";
        if (items != null)
            items.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * On success of summary api, this method will add the list in dataset.
     */
    private void addSummaries(ArrayList<SummaryModel> summaryList, int page) {

        //If summary response is not empty, add the data in array list.
        if (summaryList != null && summaryList.size() > 0) {
            // Each day adds a header (view type 0) only when its date differs, ignoring case, from
            // the last header added, then one entry row (view type 1) per feed. Example: if page 1
            // ends with day D and page 2 starts with D, page 2's feeds continue under the existing
            // header.
            for (int i = 0; i < summaryList.size(); i++) {
                if (!lastFeedDate.equalsIgnoreCase(summaryList.get(i).getFeedDate())) {
                    ParentBreastFeedSummaryModel modelMain = new ParentBreastFeedSummaryModel();
                    modelMain.setFeedDate(summaryList.get(i).getFeedDate());
                    modelMain.setDayString(summaryList.get(i).getDayString());
                    modelMain.setViewType(0);
                    lastFeedDate = summaryList.get(i).getFeedDate();
                    items.add(modelMain);
                }
                if (summaryList.get(i).getBreastFeedingSummaryList() != null &&
                        summaryList.get(i).getBreastFeedingSummaryList().size() > 0) {
                    for (int j = 0; j < summaryList.get(i).getBreastFeedingSummaryList().size(); j++) {
                        ParentBreastFeedSummaryModel model = new ParentBreastFeedSummaryModel();
                        model.setBreastFeedingSummaryModel(summaryList.get(i).getBreastFeedingSummaryList().get(j));
                        model.setViewType(1);
                        items.add(model);
                    }
                }
            }
        }
        // items is already the list the adapter shows once set, so this mainly triggers a full
        // redraw.
        if (items.size() > 0)
            adapter.setItems(items);
    }

    @Override
    public void onDeleteClicked(int position) {
        EventTracker.trackBreastFeeding("Delete Options", "Click", analyticsScreen);
        // The model is captured now, so confirming deletes this row's feed id using the position
        // seen at tap time.
        ParentBreastFeedSummaryModel model = adapter.getItems().get(position);

        //Show delete warning popup only if netwrok connectivity is available.
        if (AppUtils.isNetworkConnected(hostActivity)) {
            if (!popupOpen) {
                // This flag is cleared by the two-second timer below, not by closing the dialog.
                popupOpen = true;
                deleteDialog = new DeleteItemDialog(hostActivity);
                deleteDialog.setCancelable(false);
                deleteDialog.show();
                try {
                    AnalyticsEvents2.trackBfNoteHomePageAction(hostActivity, "popup opened", items.get(position).getBreastFeedingSummaryModel().getFeedType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deleteDialog.setConfirmListener(new DeleteItemDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteFeed(model.getBreastFeedingSummaryModel().getFeedId(), position);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setCancelListener(new DeleteItemDialog.DeleteCancelListener() {
                    @Override
                    public void onCancel() {
                        try {
                            AnalyticsEvents2.trackBfNoteHomePageAction(hostActivity, "cancelled", items.get(position).getBreastFeedingSummaryModel().getFeedType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setCancelListener(new DeleteItemDialog.DeleteCancelListener() {
                    @Override
                    public void onCancel() {
                        try {
                            AnalyticsEvents2.trackBfNoteHomePageAction(hostActivity, "cancelled", items.get(position).getBreastFeedingSummaryModel().getFeedType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        deleteDialog.dismiss();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupOpen = false;
                    }
                }, 2000);
            }
        } else {
            DialogUtils.showNoConnectionDialog(hostActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_feeding_summary, container, false);
        // A fresh list and deleted-id array are made each time the view is created, so ids from an
        // earlier view are not sent.
        hostActivity = getActivity();
        items = new ArrayList<ParentBreastFeedSummaryModel>();
        deletedIds = new JSONArray();
        return view;
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated has found the cards. A logged-out user on page 1 sees the login
        // prompt instead of the list.
        if(page == 1 && !UserProfileManager.getInstance().isLoggedIn()){
            latestActivityMessage.setText(getResources().getString(StringIds.login_to_view_breastfeeding_activity));
            noActivityCard.setVisibility(View.VISIBLE);
            summaryListCard.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupAd(view);

        recyclerView = view.findViewById(ViewIds.rvSummaryListMain);
        background = view.findViewById(ViewIds.llBackground);
        summaryListCard = view.findViewById(ViewIds.cvSummaryList);
        noActivityCard = view.findViewById(ViewIds.cvNoLatestActivity);
        latestActivityMessage= view.findViewById(ViewIds.tvLatestActivityMessage);

        LinearLayoutManager lm = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(lm);
        recyclerView.setNestedScrollingEnabled(false);

        setPagination(recyclerView, lm);
        // The adapter must exist before the first load, because addSummaries calls
        // adapter.setItems.
        adapter = new BreastFeedingSummaryAdapter(hostActivity, this);
        recyclerView.setAdapter(adapter);

        // When offline, the host shows its refresh screen. The host must be a
        // BaseCommunityActivity, or the cast throws ClassCastException.
        if (AppUtils.isNetworkConnected(hostActivity))
            loadSummaries("resume");
        else {
            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            analyticsScreen = "Breast Feeding|History|Community";
            EventTracker.trackRawMessage("Breast Feeding|History|Community");
            // Each time the page becomes visible, the list is cleared and reloaded from page 1.
            resetPagination();

            if (AppUtils.isNetworkConnected(hostActivity))
                loadSummaries("setUserVisibleHint");
            else
                ((BaseCommunityActivity) hostActivity).showRefreshScreen();
        }
    }

    /**
     * Calls summary api with page number and deleted summary ids.
     */
    public void loadSummaries(String message) {
        try {
            // Captured so onSuccess can tell whether page has moved on since this request was
            // sent.
            final int requestedPage = page;
            summaryLoader = new GetBreastFeedingSummaryHelper(new GetBreastFeedingSummaryHelper.GetBreastFeedingSummaryCallback() {
                @Override
                public void onError(String errMsg, int errCode) {
                    // Only a failing first page swaps to the empty card, and hasMore is not
                    // restored here.
                    if (page <= 1) {
                        noActivityCard.setVisibility(View.VISIBLE);
                        summaryListCard.setVisibility(View.GONE);
                    }
                    ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                }

                @Override
                public void onSuccess(ArrayList<SummaryModel> summaryList) {
                    // A response for a page other than the current one is outdated and ignored.
                    if (requestedPage != page)
                        return;
                    // A page 1 response replaces everything: items is cleared before adding, and
                    // which card shows depends on whether the response has data.
                    if (page == 1) {
                        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                        items.clear();
                        if (summaryList != null && summaryList.size() > 0) {
                            summaryListCard.setVisibility(View.VISIBLE);
                            noActivityCard.setVisibility(View.GONE);
                        } else {
                            noActivityCard.setVisibility(View.VISIBLE);
                            summaryListCard.setVisibility(View.GONE);
                        }
                    }
                    // A non-empty page re-enables pagination and advances page; an empty one ends
                    // paging.
                    if (summaryList != null && summaryList.size() > 0) {
                        hasMore = true;
                        addSummaries(summaryList, page);
                        page++;
                    } else {
                        hasMore = false;
                    }
                    loadComplete = true;
                }
            });
            // A logged-out user on page 1 gets the login prompt, and no request is sent.
            if(page == 1 && !UserProfileManager.getInstance().isLoggedIn()){
                latestActivityMessage.setText(getResources().getString(StringIds.login_to_view_breastfeeding_activity));
                noActivityCard.setVisibility(View.VISIBLE);
                summaryListCard.setVisibility(View.GONE);
            } else {
                if(page == 1 && hostActivity!=null)
                    ((BaseCommunityActivity) hostActivity).showProgressIndicator();
                // Sets the no-activity text up front so the empty card reads correctly if the
                // response is empty or fails. It then requests 15 items per page along with the
                // deleted ids. Exceptions are printed and swallowed.
                latestActivityMessage.setText(getResources().getString(StringIds.no_breastfeeding_activity));
                summaryLoader.fetchSummary("", page, 15, deletedIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
