/*
 * Each fetch builds a query from the boutique activity's page model and asks BoutiqueFetcher for
 * the section's boutiques. When the answer arrives, each end time is turned into remaining
 * milliseconds, the list is replaced and the adapter rebuilt. When the raw answer carries Filters,
 * the tracker's filters are cleared and parsed again, and the activity then refreshes its filter
 * summaries and buttons. The activity holds the request id and page model that the filter methods
 * reload with; updateTimers lowers each countdown by the activity's refresh interval and redraws.
 */
package fc.admin.fcexpressadmin.boutique;

import android.net.Uri;

import java.util.ArrayList;

import app.shop.category.BoutiqueSection;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.FilterManager;
import fetchers.BoutiqueFetcher;
import filters.FilterGroup;
import filters.FilterOption;
import mm.TabFragment;
import offers.OfferItem;
import responses.FilterResponse;
import tracking.EventTracker;

/**
 * A boutique tab listing the boutiques of one section (new today, best sellers, last day,
 * upcoming), narrowed by the screen's age, gender, brand and sub-category filters. The filter
 * groups of the answer become the screen's filters. A tap opens the boutique.
 */
public class BoutiqueEventFragment extends TabFragment implements BoutiqueAdapter.BoutiqueEventListener {

    /**
     * Raw list of OfferItem, replaced rather than modified on each load or clear.
     */
    private ArrayList events = new ArrayList();
    private BoutiqueAdapter adapter;

    public static BoutiqueEventFragment newInstance(BoutiqueSection section) {
        BoutiqueEventFragment fragment = new BoutiqueEventFragment();
        fragment.setSection(section);
        return fragment;
    }

    /**
     * The host must be a BoutiqueActivity; any other host fails here with a ClassCastException.
     */
    private BoutiqueActivity boutiqueActivity() {
        return (BoutiqueActivity) getActivity();
    }

    /**
     * NEW_TODAY, and any section not listed, map to newtoday.
     */
    private static String typeOf(BoutiqueSection section) {
        switch (section) {
            case BEST_SELLERS: return "bestsellers";
            case LAST_DAY: return "lastday";
            case UPCOMMING: return "upcoming";
            default: return "newtoday";
        }
    }

    private static String param(String key, String value) {
        // A null or empty value adds nothing; any other becomes &key=value, encoded except for
        // commas, e.g. brandid 12,40 gives &brandid=12,40.
        return value == null || value.length() == 0 ? "" : "&" + key + "=" + Uri.encode(value, ",");
    }

    public void clearData() {
        events = new ArrayList();
        showEvents();
    }

    /** Loads the section's boutiques under the screen's request id, with its current filters. */
    public void fetchData(int requestId) {
        PageTypeModel2 model = boutiqueActivity().pageTypeModel;
        // Without a page model the query is empty and the section loads unfiltered.
        String query = model == null ? "" : param("age", model.getAge()) + param("gender", model.getGender())
                + param("brandid", model.getBrandId()) + param("subcatid", model.getSubCatId());
        // A one-element array lets the callback reach the fetcher's lastResponse, because the
        // fetcher is created only after its callback.
        final BoutiqueFetcher[] fetcher = new BoutiqueFetcher[1];
        fetcher[0] = new BoutiqueFetcher(new BoutiqueFetcher.BoutiqueFetchCallback() {
            @Override
            public void onLoaded(ArrayList eventItems) {
                // An answer that arrives after the fragment has left its activity is dropped,
                // since the activity calls below need a host.
                if (!isAdded()) {
                    return;
                }
                if (fetcher[0].lastResponse.has("Filters")) {
                    EventTracker.getInstance().clearFilters();
                    new FilterManager().parseFilters(new FilterResponse(fetcher[0].lastResponse), true, "", "", null, () -> {
                        boutiqueActivity().updateFilterSummaries();
                        boutiqueActivity().enableFilterButtons();
                    });
                }
                for (Object item : eventItems) {
                    OfferItem offer = (OfferItem) item;
                    // The end time becomes the remaining milliseconds that the rows count down.
                    offer.setRemainingTime(AppUtils.getTimeInMillis(offer.getEndTime()));
                }
                events = eventItems;
                showEvents();
            }

            @Override
            public void onError() {
                if (isAdded() && emptyText != null) {
                    emptyText.setText("Boutiques could not be loaded");
                }
            }
        });
        // The request tag carries the request id, e.g. id 3 gives BoutiqueListingRequestHelper3.
        fetcher[0].fetch(typeOf(getSection()), "", query, "BoutiqueListingRequestHelper" + requestId);
    }

    private void showEvents() {
        // Before the list view exists nothing is shown, and the data waits in events.
        if (list == null) {
            return;
        }
        emptyText.setText(events.isEmpty() ? "No boutiques" : "");
        // A new adapter is built each time, always without the loading footer.
        adapter = new BoutiqueAdapter(getContext(), events, getSection(), this, false);
        list.setAdapter(adapter);
    }

    /** Unselects every filter, empties the screen's selections and loads again. */
    public void clearFilters() {
        for (Object group : EventTracker.getInstance().filterGroups) {
            for (Object option : ((FilterGroup) group).getOptions()) {
                ((FilterOption) option).setSelected(false);
            }
        }
        boutiqueActivity().resetFilterSelections();
        // Reloads under the request id the activity currently holds.
        fetchData(boutiqueActivity().requestId);
    }

    /** Puts the selected filters into the screen's model and loads again. */
    public void applyFilters() {
        // Runs before the fetch because fetchData reads the filters from the page model.
        new FilterManager().updatePageTypeModel(boutiqueActivity().pageTypeModel);
        fetchData(boutiqueActivity().requestId);
    }

    /** Loads again with the model the filter screen returned. */
    public void reloadWithFilters() {
        fetchData(boutiqueActivity().requestId);
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (list != null) {
            list.setSelection(0);
        }
    }

    /** One timer tick: every running countdown loses the refresh interval. */
    public void updateTimers() {
        for (Object item : events) {
            OfferItem offer = (OfferItem) item;
            // Countdowns at zero or below are left alone, though one tick can carry a countdown
            // below zero.
            if (offer.getRemainingTime() > 0) {
                offer.setRemainingTime(offer.getRemainingTime() - BoutiqueActivity.refreshIntervalMs);
            }
        }
        // Redraws the rows, which also calls onListUpdated, empty in this fragment.
        refreshList();
    }

    @Override
    public void onListUpdated() {
    }

    @Override
    public void openBoutiqueListing(OfferItem item, boolean onCheckoutClicked) {
        boutiqueActivity().onEventSelected(getSection(), item);
    }
}
