/*
 * Reads the listing asked for from the intent into a page model, wires the list, its scroll paging
 * and the filter bar, clears filter picks left from an earlier listing, and loads page 0. Each
 * load sets the shared request's page number and the static FilterRequest.offset, then sends the
 * query through a new PremiumListingLoader, which answers in onResponse or onListingError.
 * Responses append to the products list that the adapter reads directly. Only a page-0 response
 * refreshes the filter groups kept for the filter screen. Picks returned by that screen are copied
 * into the page model in onFilterApplied, and the listing reloads from page 0.
 */
package listing;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.AppConstants;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.FilterManager;
import fc.admin.fcexpressadmin.utils.ListingView;
import filtermodels.FilterRequest;
import helpers.NetworkUtils;
import loaders.PremiumListingLoader;
import location.LocationHelper;
import model.ProductDetailIntentModel;
import responses.FilterResponse;
import responses.ProductListingResponse;
import tracking.EventTracker;

/**
 * The listing engine of the product listing screen (activity_mains): it reads the listing asked
 * for from the intent (page_type_model, KEY_SCREENTYPE, cat_Id), loads it page by page as the list
 * scrolls, shows the products, and opens the filter screen, whose picks reload the listing.
 */
public class ProductListingPresenter implements PremiumListingLoader.ListingCallback {

    /** The screen that hosts the listing. */
    public interface LayoutCallback {
        /** True while the screen's intro tour is still to be shown. */
        boolean shouldShowIntro();

        /** The first page is shown: the views the intro points at. */
        void onListingViewsReady(LinearLayout filterLayout, boolean isMForm, CustomRecyclerView listView, ListingView viewModeType);
    }

    /**
     * Products asked for per page; the request is built with it, and paging compares the loaded
     * count against the response's total.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Request code under which the filter screen's result comes back to the host activity.
     */
    static final int REQUEST_FILTER = 1990;
    protected final BaseActivity activity;
    protected PageTypeModel2 pageTypeModel;
    protected int screenType;
    /**
     * The shared request: loadPage sets its pageNumber before each query, and the scroll listener
     * asks for pageNumber + 1.
     */
    protected final FilterRequest request = new FilterRequest(PAGE_SIZE, 1, EventTracker.filterTypeJson);
    private final LayoutCallback callback;
    private final FilterManager filterManager = new FilterManager();
    /**
     * Every page loaded so far, in order; the adapter reads this list directly, so each change is
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<FilterPager> products = new ArrayList<>();
    private final ProductAdapter adapter = new ProductAdapter();
    private final LinearLayout filterLayout;
    private final CustomRecyclerView listView;
    private final TextView countView;
    /**
     * Starts as {} and is replaced only by a page-0 response that carries filter groups, so
     * filters opened before that receive an empty object.
     */
    private JSONObject filtersJson = new JSONObject();
    /**
     * The total reported by the latest response; paging stops once the products held reach it.
     */
    private int totalProducts;
    /**
     * loading blocks overlapping scroll loads, viewsReady makes the title and intro setup run
     * once, destroyed drops late results, and introPaused holds paging while the intro tour runs.
     */
    private boolean loading, viewsReady, destroyed, introPaused;
    /** False while the screen is paused: results that arrive then are still kept. */
    public boolean isActive = true;

    public ProductListingPresenter(BaseActivity activity) {
        this.activity = activity;
        // The hosting activity must implement LayoutCallback, or this cast throws.
        this.callback = (LayoutCallback) activity;
        Intent intent = activity.getIntent();
        Object model = intent.getSerializableExtra("page_type_model");
        // A missing extra, or one of another type, gives an empty page model.
        pageTypeModel = model instanceof PageTypeModel2 ? (PageTypeModel2) model : new PageTypeModel2();
        // A non-empty cat_Id overrides the model's category.
        if (intent.getStringExtra("cat_Id") != null && intent.getStringExtra("cat_Id").length() > 0) {
            pageTypeModel.setCatid(intent.getStringExtra("cat_Id"));
        }
        // Without a screen type the listing counts as 1505; ListingState keeps it for the rest of
        // the process.
        screenType = intent.getIntExtra("KEY_SCREENTYPE", 1505);
        ListingState.screenType = screenType;
        filterLayout = activity.findViewById(R.id.llFilterBar);
        listView = activity.findViewById(R.id.rvListing);
        countView = activity.findViewById(R.id.tvListingCount);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setEmptyView(activity.findViewById(R.id.tvNoProducts));
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: 20 loaded, total 57, and last visible row 16 >= 20 - 4 loads page
                // pageNumber + 1. At 57 loaded, or a total of 0, nothing more loads.
                if (!loading && !introPaused && products.size() < totalProducts && manager.findLastVisibleItemPosition() >= products.size() - 4) {
                    loadPage(request.pageNumber + 1);
                }
            }
        });
        View.OnClickListener openFilters = v -> openFilters();
        filterLayout.setOnClickListener(openFilters);
        activity.findViewById(R.id.llGenderFlt).setOnClickListener(openFilters);
        activity.findViewById(R.id.llAgeFlt).setOnClickListener(openFilters);
        // The earlier listing's picks are cleared before the first load, so the first page's
        // filters are parsed from a blank selection.
        EventTracker.getInstance().clearFilters();
        LocationHelper.getInstance().setFiltersJson(null);
        FilterManager.resetSelection();
        loadPage(0);
    }

    /** The screen's title: the page model's title, else the category the listing is about. */
    protected String listingTitle(ProductListingResponse response) {
        String title = pageTypeModel.getPageTitle();
        return title != null && title.length() > 0 ? title : response.getCategoryName();
    }

    /** The query of a listing page; the search listing adds its search text. */
    protected String buildQuery() {
        return request.buildRequest(pageTypeModel);
    }

    private void loadPage(int page) {
        // Without a network, loading is never set, so a later scroll or a refresh() can try again.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showRefreshScreen();
            return;
        }
        request.pageNumber = page;
        // The offset is static on FilterRequest; page 0 starts at 0, and later pages start after
        // the products held (page 1 after 20 products starts at 20).
        FilterRequest.offset = page == 0 ? 0 : products.size();
        // Cleared again in onResponse and onListingError.
        loading = true;
        // A new loader is made for each page; a non-empty sale in the model narrows the query to
        // that sale.
        new PremiumListingLoader(this, pageTypeModel.getSale()).load(buildQuery());
    }

    /** Loads the listing again from its first page (pincode, login or filters changed). */
    public void reloadListing() {
        // Clearing first means an error on the reload finds no products and shows the refresh
        // screen.
        products.clear();
        adapter.notifyDataSetChanged();
        loadPage(0);
    }

    /** Retry from the refresh screen. */
    public void refresh() {
        activity.hideRefreshScreen();
        reloadListing();
    }

    private void openFilters() {
        Intent intent = new Intent().setComponent(new ComponentName(activity, "fc.admin.fcexpressadmin.activity.FilterSearchActivity"));
        // The filter screen receives the groups and total stored from the last page-0 response.
        intent.putExtra(AppConstants.FILTERS_EXTRA, filtersJson.toString());
        intent.putExtra("KEY_SCREENTYPE", screenType);
        intent.putExtra("KEY_SEARCHTEXT", pageTypeModel.getSearchtext());
        intent.putExtra("KEY_SORTEXP", pageTypeModel.getSorting());
        activity.startActivityForResult(intent, REQUEST_FILTER);
    }

    /** The filter screen applied its picks ("APPLY_FILTER_DATA": ids per filter): the listing follows them. */
    public void onFilterApplied(Intent data) {
        // Without data or the bundle, the model is untouched and nothing reloads.
        android.os.Bundle picks = data == null ? null : data.getBundleExtra("APPLY_FILTER_DATA");
        if (picks == null) {
            return;
        }
        // A key the bundle lacks becomes "", which clears that filter in the model.
        pageTypeModel.setSubCatId(picks.getString("STR_SUBCATIDS", ""));
        pageTypeModel.setBrandId(picks.getString("STR_BRANDS", ""));
        pageTypeModel.setPrice(picks.getString("STR_PRICES", ""));
        pageTypeModel.setDiscount(picks.getString("STR_DISCOUNTS", ""));
        pageTypeModel.setAge(picks.getString("STR_AGEIDS", ""));
        pageTypeModel.setGender(picks.getString("STR_GENDER", ""));
        pageTypeModel.setColor(picks.getString("STR_COLORIDS", ""));
        pageTypeModel.setRating(picks.getString("STR_RATING", ""));
        pageTypeModel.setPremium(picks.getString("STR_PREMIUM", ""));
        pageTypeModel.setDeliveryTime(picks.getString("STR_DELIVERY", ""));
        pageTypeModel.setCombo(picks.getString("STR_SUPERSAVER", ""));
        // setType1 to setType15 are called by reflection; a setter that is missing or fails only
        // prints its trace, and the remaining types are still set.
        for (int i = 1; i <= 15; i++) {
            try {
                PageTypeModel2.class.getMethod("setType" + i, String.class).invoke(pageTypeModel, picks.getString("STR_TYPE" + i, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        reloadListing();
    }

    /** The filter screen closed without a change: the listing stays as it is. */
    public void onFilterCancelled() {
    }

    public void onBackPressed() {
        activity.finish();
    }

    /** The listing type of the page model ("" when it has none). */
    public String getListingType() {
        return pageTypeModel.getPageTypeValue() == null ? "" : pageTypeModel.getPageTypeValue();
    }

    /** The intro tour ended or was skipped: further pages load again as the list scrolls. */
    public void resumeAfterIntro() {
        introPaused = false;
    }

    public void onResume(boolean resultPending) {
        isActive = true;
    }

    public void afterResume() {
        // Redraws the count from the last response; it shows 0 before any response.
        countView.setText(totalProducts + " Products");
    }

    public void onPause() {
        isActive = false;
    }

    public void onStop() {
        isActive = false;
    }

    /** Results that arrive after this are dropped. */
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public void onResponse(ProductListingResponse listingResponse, FilterResponse filterResponse) {
        // The flag is cleared before the destroyed check, so it never stays set.
        loading = false;
        if (destroyed) {
            return;
        }
        // Pages append; a reload empties the list first, so page 0 starts fresh.
        products.addAll(listingResponse.getProducts());
        totalProducts = listingResponse.getTotalProducts();
        countView.setText(totalProducts + " Products");
        adapter.notifyDataSetChanged();
        // Filter groups are taken only from page 0; groups sent with later pages are ignored.
        if (filterResponse != null && request.pageNumber == 0) {
            // The filter screen shows these groups, with the listing's picks selected.
            EventTracker.getInstance().clearFilters();
            String subCatId = pageTypeModel.getSubCatId();
            // The sub-category's filter types are looked up in EventTracker.filterTypeJson, with
            // null passed when there is no sub-category; the lambda applies the model's current
            // picks.
            filterManager.parseFilters(filterResponse, false, pageTypeModel.getMasterBrandID(), subCatId,
                    subCatId == null ? null : EventTracker.filterTypeJson.optJSONArray(subCatId), () -> filterManager.applyPageTypeModel(pageTypeModel, null, null, null, false));
            try {
                // Shape: {"Filters": groups, "TotalProducts": n}; if building it throws, the
                // previous value stays.
                filtersJson = new JSONObject().put("Filters", filterResponse.getGroups()).put("TotalProducts", totalProducts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs only on the first successful response; later pages and reloads skip it.
        if (!viewsReady) {
            viewsReady = true;
            activity.setToolbarTitle(listingTitle(listingResponse));
            // While the intro is still to be shown, paging waits for resumeAfterIntro.
            introPaused = callback.shouldShowIntro();
            callback.onListingViewsReady(filterLayout, false, listView, ListingView.LISTVIEW);
        }
    }

    @Override
    public void onListingError(String errorMessage, int responseCode) {
        loading = false;
        // A failed later page keeps the rows already shown, and since loading is cleared,
        // scrolling can ask again.
        if (!destroyed && products.isEmpty()) {
            activity.showRefreshScreen();
        }
    }

    @Override
    public void onLoadStarted() {
        activity.showProgressIndicator();
    }

    @Override
    public void onLoadFinished() {
        activity.dismissProgressIndicator();
    }

    @Override
    public void onRetry() {
        // Hides the refresh screen and loads from the first page.
        refresh();
    }

    /** One row per product: image, name, price, MRP and discount; a tap opens the product. */
    private class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_product_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterPager product = products.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tvProductName)).setText(product.getProductName());
            ((TextView) view.findViewById(R.id.tvPrice)).setText(AppUtils.formatRupeePrice(product.getSellingPrice()));
            ((TextView) view.findViewById(R.id.tvMrp)).setText(product.getMrp() > product.getSellingPrice() ? AppUtils.formatPriceSpan(product.getMrp(), true, true) : "");
            ((TextView) view.findViewById(R.id.tvDiscount)).setText(product.getDiscount() > 0 ? AppUtils.formatDiscountLabel(product.getDiscount()) : "");
            ImageView image = view.findViewById(R.id.ivProduct);
            // Rows are recycled, so the placeholder is set first; otherwise a product without an
            // image URL would show the previous row's picture.
            image.setImageResource(R.drawable.place_holder);
            if (product.getImageUrl().length() > 0) {
                ImageLoader.loadImage(activity, product.getImageUrl(), image, R.drawable.place_holder, TrackingScreen.PRODUCT_LISTING_SINGLE, "ProductListingPresenter");
            }
            // The product opens with the listing's page model passed along.
            view.setOnClickListener(v -> BootHelper.openProductDetails(new ProductDetailIntentModel(activity, false, product.getProductId(), product.getProductInfoId(), pageTypeModel, "ProductListingPresenter")));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
