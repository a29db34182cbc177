/*
 * Shows a product listing for premium brands or categories in a sticky-header list, with a brand
 * banner header, and drives paging, filter rollback and analytics from the page model passed in
 * the intent. readIntentData reads that model, picks a default sort and loads the banner. Each
 * PremiumListingLoader gets this activity as its callback and reports back through onResponse or
 * onListingError. onResponse fills brand info once, then updateProductUi either replaces the list
 * or appends a page. The scroll listener, the footer refresh button and the error handler share
 * pageNo, lastPageNo, isPagination and scrollErrorCount to decide when another page may be
 * requested. Filter choices live in the shared EventTracker filterGroups and are snapshotted
 * before the filter screen opens, then restored when no filter result comes back or a request
 * fails.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import config.DeviceUtils;
import listing.ListingState;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import responses.FilterResponse;
import listing.FilterPager;
import responses.ProductListingResponse;
import listing.BrandItem;

import adapter.ListingAdapter;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ListingView;
import fc.admin.fcexpressadmin.utils.ActionHelper;
import fc.admin.fcexpressadmin.utils.DialogSource;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.view.ProgressDialog2;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import filters.FilterOption;
import filters.FilterGroup;

import tracking.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.debug.AppLogger;

import storage.CartDao;

import app.analytics2.AnalyticsEvents;

import events.AnalyticsEvent;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import listeners.ActivityCallbacks;
import callbacks.ItemActionListener;

import app.analytics2.AnalyticsTracker;
import helpers.ViewSizeUtils;
import eltalia.commonlibrary.app.utils.EnumUtils$FromScreen;
import helpers.NetworkUtils;
import helpers.HomeNavigator;

import app.config4.AppConfig;

import loaders.PremiumListingLoader;

public class BrandListingActivity extends BaseActivity implements ActivityCallbacks, ItemActionListener, PremiumListingLoader.ListingCallback, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, ListingAdapter.Listener {
    /**
     * Static, so it is shared by every instance: readIntentData sets it to true and onDestroy sets
     * it back to false.
     */
    public static boolean isListingOpen = false;
    public static String bundleKey;

    /**
     * Static reference to the latest created instance, set in onCreate. showLoader and hideLoader
     * cast it to BaseActivity, so it must hold an activity of that type before either of them
     * runs.
     */
    static Context appContext;
    List cachedList = new ArrayList();
    /**
     * Snapshot of pageTypeModel taken when the filter button is pressed; onActivityResult and
     * onListingError put it back when a filter is not applied or a request fails.
     */
    PageTypeModel2 savedPageTypeModel;
    PageTypeModel2 prevPageTypeModel;
    private StickyListHeadersListView listView;
    private ListingAdapter adapter;
    private View emptyView;
    private String logTag = "cart";
    private TextView optionView;
    private CartDao analyticsHelper;
    private LinearLayout placeholderLayout;
    private Button refreshButton;
    private Button footerRefreshButton;
    private ActionHelper actionHelper;
    ListingState pageState = new ListingState();
    private View headerView;
    private ImageView brandBannerImage;
    /**
     * Per-group clones of the shared filter groups, made before the filter screen opens;
     * onActivityResult writes them back into EventTracker on any result code other than 1991. A
     * group whose clone throws is left out of this list.
     */
    private ArrayList filterCopies;
    ListingView viewType = ListingView.SINGLEVIEW;
    public final int columnCount = 1;
    String selectedSortId = "0";
    /**
     * True while a next-page request is in flight, or once paging is known to be finished; the
     * scroll listener and the footer button request nothing while it is set. A response, an error
     * or resetPagination clears it.
     */
    boolean isPagination = false;
    /**
     * totalCount comes from the latest non-paged response. calculateLastPage turns it into
     * lastPageNo, and pageNo is 1-based and counts up with each page request.
     */
    int totalCount = 0;
    int lastPageNo = 0;
    int pageNo = 1;
    /**
     * Page size used both for the last-page calculation and as the minimum item count before the
     * scroll listener tries to load more.
     */
    int pageSize = 20;
    PageTypeModel2 pageTypeModel = new PageTypeModel2();
    String currentUrl = "";
    private String categoryIdParam = "";
    private String subCatIdParam = "";
    private String brandIdParam = "";
    /**
     * Filter count held before the last recount, so onListingError can give the adapter the
     * earlier value back.
     */
    int previousFilterCount = 0;
    int filterCount = 0;
    boolean isFilterApplied = false;
    /**
     * Starts true and is only cleared by preselectFilters when the intent's age, subcategory or
     * brand ids match an option. It is passed to the filter screen under "isAtLeastOneChecked".
     */
    public boolean noFilterSelected = true;
    private String referrerParam = "";
    private String brandId = "";
    private String brandName = "";
    private ProgressDialog2 progressDialog;
    ViewFlipper viewFlipper;
    public ArrayList selectedItems = new ArrayList();
    private ArrayList productList;
    String catName = "";
    private String brandTitle;
    private String trackingPageName = "";
    private String lastSearch = "";
    String searchKeyword = "";
    public int currentIndex = 0;
    private EnumUtils$FromScreen fromScreen = null;
    private BrandItem brandInfo = new BrandItem();
    /**
     * Set by readIntentData and the refresh button; the next response uses it to update the title
     * and set the adapter page type, then clears it.
     */
    private boolean isFirstLoad;
    /**
     * Stays false until the first non-null response. After that the brand options menu may open,
     * even if that response had no brand fields.
     */
    private boolean isBrandInfoLoaded = false;
    int lastPosition = -1;
    /**
     * connectionErrorCount limits the offline toast to one per arrival at the list end.
     * scrollErrorCount is raised by a failed page and stops automatic paging until the user
     * scrolls away or taps the footer button.
     */
    int connectionErrorCount = 0;
    int scrollErrorCount = 0;
    int scrollPosition = 0;
    /**
     * Sort value already reported to analytics; onResponse compares it with the current sort to
     * choose between the "sort" and "PageLoad" events.
     */
    String previousSort = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_listing);

        // Leaves orientation unspecified only on API level 26; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initToolbar();
        // Must come before initListView, because initListView calls showLoader, which casts this
        // static field.
        appContext = getActivityContext();

        // Resets the shared EventTracker filter state before this listing reads it.
        EventTracker.getInstance().clearFilters();

        // The list view, header, buttons and banner image are looked up here. setClickListeners
        // and readIntentData use those views, so this call has to run before them.
        initListView();
        setClickListeners();

        analyticsHelper = new CartDao();

        AppLogger.getInstance().e("ProductMainActivity", "ProductMainActivity - onCreate()");

        // Reads the page model from the launching intent, applies the default sort and loads the
        // banner.
        readIntentData(getIntent());

        initAll();

        setScrollListener();
    }

    private void initAll() {
        initSubViews();
        initProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // closeDialogIfOpen and releaseResources run on every stop, not only on destroy.
        closeDialogIfOpen();
        releaseResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag and the shared filters so another listing does not see this one's
        // state.
        isListingOpen = false;
        EventTracker.getInstance().clearFilters();
        AppLogger.getInstance().e("PRODUCT MAIN ACTIVITY DESTROY METHOD", "ON DESTROY CALLED");
        System.gc();
    }

    private void releaseResources() {
    }

    private void closeDialogIfOpen() {
        if (progressDialog != null) {
            progressDialog.isShowing();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-reads the page model, default sort and banner for the new intent. Page number and
        // list contents are left as they are.
        readIntentData(intent);
    }

    private void trackScreen(String trackingPageName) {
        AnalyticsTracker.trackScreenView(trackingPageName);
    }

    @Override
    public void onFilterUpdated(int filterType, String filterId, String selectedValue) {
    }

    /**
     * Packs the current page model and the noFilterSelected flag for the filter screen. The entry
     * under the static bundleKey is always null.
     */
    private Bundle createFilterBundle() {
        Bundle filterBundle = new Bundle();
        filterBundle.putSerializable(bundleKey, null);
        filterBundle.putSerializable("PAGETYPEMODEL", pageTypeModel);
        filterBundle.putBoolean("isAtLeastOneChecked", noFilterSelected);

        return filterBundle;
    }

    private void readIntentData(Intent intent) {
        isListingOpen = true;
        // Both extras may be missing. When the page model is null everything below is skipped and
        // only a log line is written.
        pageTypeModel = (PageTypeModel2) intent.getSerializableExtra("page_type_model");
        fromScreen = (EnumUtils$FromScreen) intent.getSerializableExtra("from_screen");

        AppLogger.getInstance().e("setTypeListingData :", "pageTypeModel : " + pageTypeModel);
        if (pageTypeModel != null) {

            String bannerUrl;

            brandInfo.setWebUrl(pageTypeModel.getWebViewUrl());
            isFirstLoad = true;

            // Default sort only fills an empty sort. BouShopByAge and BouShopByCat get
            // "NewArrivals". BouAllBrands gets "NewArrivals" only for SINGLE_BRAND_MODEL. Any
            // other source, null included, gets "popularity". For example, a null fromScreen with
            // sort "" ends up as "popularity". getSort() must not return null here.
            if (fromScreen == EnumUtils$FromScreen.BouShopByAge || fromScreen == EnumUtils$FromScreen.BouShopByCat) {
                if (pageTypeModel.getSort().equalsIgnoreCase(""))
                    pageTypeModel.setSort("NewArrivals");
            } else if (fromScreen == EnumUtils$FromScreen.BouAllBrands) {
                if (pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("SINGLE_BRAND_MODEL") && pageTypeModel.getSort().equalsIgnoreCase(""))
                    pageTypeModel.setSort("NewArrivals");
            } else {
                if (pageTypeModel.getSort().equals(""))
                    pageTypeModel.setSort("popularity");
            }

            // Baseline for analytics: the first response then sees no sort change and logs
            // "PageLoad".
            previousSort = pageTypeModel.getSort();

            AppLogger.getInstance().e("ProductMainActivity", "viewType : " + viewType);
            AppLogger.getInstance().e("ProductMainActivity", "pageTypeModel : " + pageTypeModel.toString());

            // Only acts when offline, by showing the refresh screen; it does not request products
            // itself.
            checkConnectivityAndRefresh();

            AppLogger.getInstance().e("BrandId", pageTypeModel.getBrandId());

            // A non-blank brand id shows the options icon and takes the brand's banner URL and
            // title from AppConfig. Otherwise the default banner is used and the icon is hidden.
            if (pageTypeModel.getBrandId() != null && pageTypeModel.getBrandId().trim().length() > 0) {
                optionView.setVisibility(View.VISIBLE);
                bannerUrl = AppConfig.getInstance().getBrandBannerUrl(pageTypeModel.getBrandId());
                brandTitle = AppConfig.getInstance().getBrandTitle(pageTypeModel.getBrandId());
            } else {
                bannerUrl = AppConfig.getInstance().getDefaultBannerUrl();
                optionView.setVisibility(View.GONE);
            }

            // The placeholder drawable is passed along with the banner URL; the image goes into
            // the list header's banner view.
            ImageLoader.loadImage(this, bannerUrl, brandBannerImage, R.drawable.place_holder_selector, TrackingScreen.OTHER, "ProductMainActivity");
        } else {
            AppLogger.getInstance().d("ProductMainActivity", "PageTypeModel2 is null ");
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog2(getActivityContext(), DialogSource.OTHER, this);
    }

    private void initListView() {
        listView = findViewById(R.id.gridview);
        listView.setOnHeaderClickListener(this);
        listView.setOnStickyHeaderChangedListener(this);
        listView.setOnStickyHeaderOffsetChangedListener(this);

        // The header is inflated without a parent and added before the adapter is set. The banner
        // and option views are then found inside it, not in the activity layout.
        headerView = getLayoutInflater().inflate(R.layout.premium_listing_main_header, null);
        listView.addHeaderView(headerView);

        emptyView = findViewById(android.R.id.empty);

        listView.setDrawingListUnderStickyHeader(false);
        listView.setAreHeadersSticky(true);

        actionHelper = new ActionHelper(this);
        // productList is still null at this point; products reach the adapter later through
        // setProducts in updateProductUi.
        adapter = new ListingAdapter(this, productList, viewType, this);
        listView.setAdapter(adapter);

        viewFlipper = findViewById(R.id.ViewFlipper01);
        placeholderLayout = findViewById(R.id.layoutPlaceholder);
        refreshButton = findViewById(R.id.buttonRefresh);
        footerRefreshButton = findViewById(R.id.btnFooterRefresh);
        // The footer retry button stays hidden until a page request fails or the list end is
        // reached while offline.
        footerRefreshButton.setVisibility(View.GONE);
        brandBannerImage = headerView.findViewById(R.id.ivBrandImageBanner);
        optionView = headerView.findViewById(R.id.optionImage);
        // The refresh screen is shown from the start; hideLoader is called when a request is made.
        showLoader();

        ViewSizeUtils.setAspectRatio(this, brandBannerImage, 1f, 2.77456f);
        // Handles every touch event on the option icon. The brand menu opens only after brand info
        // has been loaded from a response. Each touch then disables the icon for 3000 ms.
        optionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                //show brand menu
                if (isBrandInfoLoaded) {
                    actionHelper.showBrandOptions(brandInfo, 4);
                }

                // Disable the view briefly so repeated touches don't reopen the menu
                optionView.setEnabled(false);
                // The Handler is bound to the UI thread's looper, so the delayed re-enable runs on
                // the thread that owns the view.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        optionView.setEnabled(true);
                    }
                }, 3000);

                // Returning true consumes the touch, so the view's own click handling does not run
                // for these events.
                return true;
            }
        });
    }

    private void setClickListeners() {
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Marks the next response as a first load, so the title and adapter page type are set
        // again, then checks connectivity.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstLoad = true;
                checkConnectivityAndRefresh();
            }
        });

        // Manual retry for paging, using the same pageNo < lastPageNo gate as the scroll listener.
        // It also clears scrollErrorCount so automatic paging can resume.
        footerRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPagination) {
                    AppLogger.getInstance().e(logTag, "pageNo = " + pageNo + ", lastPageNo = " + lastPageNo);
                    if (pageNo < lastPageNo) {
                        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                            scrollErrorCount = 0;
                            requestNextPage();
                        } else {
                            isPagination = false;
                            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // No further pages, so the flag is set to stop later attempts from both
                        // the button and the scroll listener.
                        isPagination = true;
                    }
                }
            }
        });
    }


    /**
     * Sets the in-flight flag before advancing the page, so scroll callbacks that arrive meanwhile
     * request nothing. onListingError undoes the increment if the page fails.
     */
    private void requestNextPage() {
        isPagination = true;
        pageNo++;
        onNextPageRequested();
    }

    private void onNextPageRequested() {
    }

    /**
     * Hides the refresh screen and shows both the progress dialog and the adapter's loading state.
     * A new loader is built for each call, with the model's sale value and this activity as
     * callback.
     */
    private void requestProducts(String url, boolean isPagination) {
        AppLogger.getInstance().e("ProductMainActivity", "In request page No   :" + pageNo + "--isPaginationEnable :" + this.isPagination);
        hideLoader();
        showProgressDialog();
        showAdapterLoading();

        AppLogger.getInstance().e("ProductMainActivity", "product main brandId --- " + brandId);

        PremiumListingLoader productRequest = new PremiumListingLoader(this, pageTypeModel.getSale());
        productRequest.load(url);
    }

    private void requestSortedProducts() {
        hideLoader();
        showProgressDialog();
        AppLogger.getInstance().e("ProductMainActivity", "product main brandId --- " + brandId);
        PremiumListingLoader productRequest = new PremiumListingLoader(this, pageTypeModel.getSale());
    }

    @Override
    public void onResponse(ProductListingResponse prePage, FilterResponse listingMeta) {
        // Runs for every response, null or not, so the refresh screen does not stay over the list.
        hideRefreshScreen();

        if (prePage != null) {
            AppLogger.getInstance().e("ProductMainActivity", "PreListModel: " + prePage.toString());

            // Brand info is filled only from the first non-null response. The brand id must parse
            // as an int, or parseInt throws NumberFormatException. Names and descriptions equal to
            // "null" in any case, or empty, are skipped.
            if(!isBrandInfoLoaded){
                if(prePage.getBrandId() != null && ! prePage.getBrandId().equals("")) {
                    brandInfo.setId(Integer.parseInt(prePage.getBrandId()));
                }

                if(prePage.getBrandName() != null && !prePage.getBrandName().toLowerCase().equalsIgnoreCase("null")
                        && prePage.getBrandName().length() > 0) {
                    brandInfo.setName(prePage.getBrandName());
                }

                if(prePage.getBrandDescription() != null && !prePage.getBrandDescription().toLowerCase().equalsIgnoreCase("null")
                        && prePage.getBrandDescription().length() > 0) {
                    brandInfo.setBrandDescription(prePage.getBrandDescription());
                }
                isBrandInfoLoaded = true;
            }

            // The list is updated before tracking. updateProductUi also clears isFilterApplied and
            // the paging flag.
            updateProductUi(prePage, listingMeta);

            // BouAllBrands logs a page view. BouShopByAge, BouShopByCat and a null source log a
            // listing event, and any other source logs nothing. A sort event also advances
            // previousSort, so the next response logs "PageLoad".
            if (fromScreen != null) {
                if (fromScreen == EnumUtils$FromScreen.BouAllBrands) {
                    trackPageView();
                } else if (fromScreen == EnumUtils$FromScreen.BouShopByAge || fromScreen == EnumUtils$FromScreen.BouShopByCat) {
                    if (isFilterApplied) {
                        trackListingEvent("ApplyFilters");
                    } else {
                        if (!previousSort.equalsIgnoreCase(pageTypeModel.getSort())) {
                            previousSort = pageTypeModel.getSort();
                            trackListingEvent("sort");
                        } else {
                            trackListingEvent("PageLoad");
                        }
                    }
                }
            } else {
                if (isFilterApplied) {
                    trackListingEvent("ApplyFilters");
                } else {
                    if (!previousSort.equalsIgnoreCase(pageTypeModel.getSort())) {
                        previousSort = pageTypeModel.getSort();
                        trackListingEvent("sort");
                    } else {
                        trackListingEvent("PageLoad");
                    }
                }
            }
        }

        // The footer retry button is hidden after any response, including a null one.
        footerRefreshButton.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1991 is read as a filter result. Its extras must hold a bundle under
        // "APPLY_FILTER_DATA"; a missing bundle leaves state unchanged.
        if (resultCode == 1991) {

            if (data != null) {
                Bundle bundle = data.getExtras().getBundle("APPLY_FILTER_DATA");
                if (bundle != null) {
                    AppLogger.getInstance().e("ProductMainActivity", "bundle.toString() --- " + bundle.toString());

                    if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                        // Going back to page 1 makes the filtered response replace the list
                        // instead of being appended to it.
                        resetPagination();
                        isFilterApplied = true;
                        String urlParam = applyFilterUrl(bundle);
                        requestProducts(urlParam, isFilterApplied);
                    } else {
                        Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else{
            // Any other result code, whatever the request, restores the filter groups and page
            // model saved when the filter button was pressed.
            if(savedPageTypeModel != null) {
                EventTracker.getInstance().filterGroups = filterCopies;
                pageTypeModel = savedPageTypeModel;
            }
        }
    }

    /**
     * Counts options that are both selected and applied across all shared groups, after keeping
     * the old count for rollback. For example, groups holding 2 and 1 such options give 3, while
     * an option that is only selected does not count.
     */
    private void applyFilterCount() {
        previousFilterCount = filterCount;

        filterCount = 0;
        AppLogger.getInstance().e("Inside applyFilterCount", "pageTypeModel :" + pageTypeModel.toString());
        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
            ArrayList filterGroup = ((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getOptions();
            for (int j = 0; j < filterGroup.size(); j++) {
                FilterOption filterKeyValue = (FilterOption) filterGroup.get(j);
                if (filterKeyValue.isSelected() && filterKeyValue.isApplied()) {
                    filterCount = filterCount + 1;
                }
            }
        }

        if(adapter != null){
            adapter.setFilterCount(filterCount);
        }
    }

    /**
     * Puts back the count saved before the last recount. The adapter must already exist.
     */
    private void restoreFilterCount() {
        StringBuffer filterName = new StringBuffer(getResources().getString(R.string.filters));
        filterCount = previousFilterCount;
        AppLogger.getInstance().e("ProductMainActivity", "filterCount : " + filterCount);
        adapter.setFilterCount(filterCount);
    }

    /**
     * Builds a fresh copy list each time, so a later rollback uses the groups as they were when
     * the filter screen was opened.
     */
    private void cloneFilterList() {
        filterCopies = new ArrayList();
        for (int filterPos = 0; filterPos < EventTracker.getInstance().filterGroups.size(); filterPos++) {
            try {
                FilterGroup tmp = ((FilterGroup) EventTracker.getInstance().filterGroups.get(filterPos)).clone();
                filterCopies.add(tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the page model returned by the filter screen as the current one and recounts the
     * applied filters.
     */
    private String applyFilterUrl(Bundle bundle) {
        AppLogger.getInstance().e("inside apply URL update :", "getFilterAppyUrlWithAppendParameters");
        pageTypeModel = (PageTypeModel2) bundle.getSerializable("PAGETYPEMODEL");
        applyFilterCount();
        AppLogger.getInstance().e("inside apply URL update :", "pageTypeModel :" + pageTypeModel.toString() + "===prevPageTypeModel :" + prevPageTypeModel);

        String urlParam = "";
        AppLogger.getInstance().e("ProductMainActivity", "urlParam : " + urlParam);
        return urlParam;
    }

    @Override
    public void onUserLoginStatusChange(boolean isLastTimeSaved, boolean isLastTimeLogged, int screenCode) {
    }


    private void showSortDialog() {
        if (progressDialog != null) {
            progressDialog.isShowing();
        }
    }

    /**
     * The filter button needs a network connection and at least one shared filter group; it hides
     * the footer and snapshots the page model and filters. The sort button runs only when the list
     * has no adapter or has at least one item.
     */
    @Override
    public void OnButtonClick(final View view){
        int viewId = view.getId();

        if (viewId == R.id.rlBtnFilter) {
            if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                if (EventTracker.getInstance().filterGroups.size() > 0) {
                    footerRefreshButton.setVisibility(View.GONE);
                    savePageTypeState();
                    cloneFilterList();
                    Bundle bundle = createFilterBundle();
                } else {
                    Toast.makeText(getActivityContext(), "No Filters Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.rlBtnSort) {
            if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                if (listView.getAdapter() == null || listView.getAdapter().getCount() != 0)
                    showSortDialog();
            } else {
                Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Snapshot used by the rollback paths in onActivityResult and onListingError.
     */
    private void savePageTypeState() {
        savedPageTypeModel = pageTypeModel.getClone();
    }

    public void initSubViews() {

    }

    private void showLoader(){
        ((BaseActivity) appContext).showRefreshScreen();
    }

    private void hideLoader(){
        ((BaseActivity) appContext).hideRefreshScreen();
    }

    /**
     * Online, nothing happens. Offline, the adapter's loading state is cleared and the refresh
     * screen is shown.
     */
    private void checkConnectivityAndRefresh() {
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            hideAdapterLoading();
            showLoader();
        }
    }

    /**
     * Ceiling division of totalCount by pageSize. For example, 45 items give 45 / 20 = 2, and the
     * remainder 5 raises it to 3, while 40 items give exactly 2. A count of zero or less leaves
     * lastPageNo unchanged.
     */
    private void calculateLastPage() {
        int count = totalCount;
        if (count <= 0) {
            return;
        }
        int pages = count / pageSize;
        lastPageNo = pages;
        if (count % pageSize > 0) {
            pages++;
            lastPageNo = pages;
        }
        AppLogger.getInstance().e("ProductMainActivity", "lastPageNo -- " + lastPageNo);
    }

    public void setScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // One past the last visible row. For example, firstVisibleItem 15 plus 5 visible
                // rows gives 20, which equals a total of 20 and so triggers the paging check.
                final int position = firstVisibleItem + visibleItemCount;

                // Load the next page once the end of a full page is reached
                if (totalItemCount >= pageSize && position == totalItemCount) {
                    if (!isPagination) {
                        AppLogger.getInstance().e(logTag, "pageNo = " + pageNo + ", lastPageNo = " + lastPageNo);
                        if (pageNo < lastPageNo) {
                            if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                                // After a failed page, automatic paging waits until the user
                                // scrolls away from the end or uses the footer button.
                                if (scrollErrorCount > 0) {
                                    return;
                                }

                                requestNextPage();
                            } else {
                                // Offline at the end shows the retry footer, and the toast appears
                                // only once per arrival at the end.
                                footerRefreshButton.setVisibility(View.VISIBLE);
                                isPagination = false;
                                if (connectionErrorCount < 1) {
                                    connectionErrorCount++;
                                    Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (pageNo != lastPageNo) {
                            isPagination = true;
                        }
                    }
                } else {
                    // Leaving the end resets both counters, so the next arrival can show the toast
                    // and page again.
                    connectionErrorCount = 0;
                    scrollErrorCount = 0;
                }
            }
        });
    }

    /**
     * Used before filtered or sorted reloads, so the next response replaces the list.
     */
    private void resetPagination() {
        pageNo = 1;
        isPagination = false;
    }

    /**
     * Always uses 20 rows per page, 1-based. Positions 0 to 19 give 1, and position 45 gives 3.
     */
    private int getPageNumber(int position) {
        int pageCount = position / 20;
        return pageCount + 1;
    }

    @Override
    public void onListingError(String errorTitleMsg, int errorType) {
        hideRefreshScreen();
        AppLogger.getInstance().d("ProductMainActivity", "PreListModel Error Code: " + errorType + "/nError Message: " + errorTitleMsg);

        // A failed filtered request puts back the saved page model and the previous filter count,
        // then drops the filter flag.
        if (isFilterApplied) {
            if (savedPageTypeModel != null) {
                pageTypeModel = savedPageTypeModel;
            }
            restoreFilterCount();
            isFilterApplied = false;
        }

        hideAdapterLoading();
        showLoader();

        // A failed page undoes the pageNo++ from requestNextPage, shows the retry footer and
        // raises scrollErrorCount to pause automatic paging.
        if (isPagination) {
            footerRefreshButton.setVisibility(View.VISIBLE);
            scrollErrorCount++;
            isPagination = false;
            pageNo--;
        }
    }

    /**
     * Passes the current filter flag to the adapter before switching its loading state off.
     */
    public void hideAdapterLoading() {
        adapter.setFilterApplied(isFilterApplied);
        adapter.setLoading(false);
    }

    @Override
    public void onRequestCancelled() { }

    private void updateProductUi(ProductListingResponse prePage, FilterResponse listingMeta) {
        AppLogger.getInstance().e("updateProductUi", "BrandName ==>" + prePage.getBrandName() + "-- Pagination:" + isPagination);
        listView.setEmptyView(emptyView);

        // A filter result starts from the top, so the stored scroll position is reset.
        if(isFilterApplied){
            scrollPosition = 0;
        }

        // getCategoryName() must not be null; an empty name keeps the previous catName.
        String categoryName = prePage.getCategoryName();

        if(!categoryName.equalsIgnoreCase("")){
            catName = categoryName ;
        }

        // Without pagination the response replaces the list. totalCount, lastPageNo and the title
        // are updated only when the response reports a positive count, and the title only on a
        // first load or a filter result.
        if (!isPagination) {
            AppLogger.getInstance().e("ProductMainActivity", "isPagination1 == False   " + brandName);

            if (prePage.getBrandName() != null && !prePage.getBrandName().equals("") && !prePage.getBrandName().equalsIgnoreCase("null"))
                brandName = prePage.getBrandName();
            if (prePage.getTotalCount() > 0) {
                totalCount = prePage.getTotalCount();
                calculateLastPage();
                if(isFirstLoad || isFilterApplied) {
                    if (fromScreen == EnumUtils$FromScreen.BouShopByCat)
                        updateTitle(pageTypeModel.getPageTitle(), catName);
                    else
                        updateTitle(brandName, catName);
                }
            }

            AppLogger.getInstance().e("ProductMainActivity", "isPagination == False   " + brandName);

            AppLogger.getInstance().d("chaeck pagination available ", "false");

            // Empties the old list object before the field is pointed at the new response's
            // products.
            if (productList != null && productList.size() > 0) {
                productList.clear();
            }

            productList = prePage.getProducts();

            if (EventTracker.getInstance().filterGroups.size() == 0)
                preselectFilters();

            // On the first load the page type is set before the products. Later replacements set
            // the products and attach the adapter to the list again.
            if (isFirstLoad) {
                isFirstLoad = false;
                AppLogger.getInstance().e("ProductMainActivity", "viewType : " + viewType + " , numOfColumns : 1");
                adapter.setPageType(pageTypeModel.getPageTypeForPremium());
                adapter.setProducts(productList);
                if (pageTypeModel.getSubCatId().equalsIgnoreCase(PremiumActivity.subCategoryId)) {
                    for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
                        ArrayList filterGroup = ((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getOptions();
                        for (int j = 0; j < filterGroup.size(); j++) {
                            ((FilterOption) filterGroup.get(j)).getId().equalsIgnoreCase(pageTypeModel.getSubCatId());
                        }
                    }
                }
            } else {
                adapter.setProducts(productList);
                listView.setAdapter(adapter);
            }
        } else {
            AppLogger.getInstance().d("chaeck pagination available ", "true --->" + pageNo);

            // A paged response is appended to the current list, and clearing the flag allows the
            // next page to be requested.
            productList.addAll(prePage.getProducts());
            adapter.setProducts(productList);

            isPagination = false;
        }

        // After each response the adapter gets the model and current page, the filter flag is
        // dropped and the applied-filter count is recomputed.
        adapter.setPageTypeModel(pageTypeModel, pageNo);
        isFilterApplied = false;
        applyFilterCount();
    }

    public void showAdapterLoading() {
        adapter.setLoading(true);
    }

    /**
     * Builds the page name from the page type, category, subcategory and brand ids. For example,
     * SINGLE_BRAND_MODEL with category "5", subcategories "7,8" and brand "12" gives
     * "ListingPageView-Premium|Source-Top Brands|Cat-5|SCat-7#SubCat-8|Bd-12|View-SingleView".
     * Unknown page types leave Source empty.
     */
    public void trackPageView(){
        String listingPageName;
        listingPageName = "ListingPageView-Premium" + "|Source-"+((pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("ALL_BRAND_MODEL"))?"View All":(pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("SINGLE_BRAND_MODEL"))?"Top Brands":
                (pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("CATEGORY_PAGE"))? pageTypeModel.getCatType():"")
                +"|Cat-"+pageTypeModel.getCategoryID()
                +"|SCat-"+formatSubCatIds(pageTypeModel.getSubCatId())
                +"|Bd-"+formatBrandIds(pageTypeModel.getBrandId())
                +"|View-SingleView";

        // Kept in the field as well as sent, together with the current page number.
        trackingPageName = listingPageName;

        AnalyticsTracker.trackPage(listingPageName,6,pageNo+"");
    }

    /**
     * "sort" sends the new sort value, "ApplyFilters" records a screen view, and any other value
     * sends a premium page view with the page number. Every branch then logs the built name
     * through AnalyticsEvents.
     */
    public void trackListingEvent(String from) {
        String listingPageName = "";

        if (from.equalsIgnoreCase("sort")) {
            listingPageName = "ListingPageView" + "|Cat-" + pageTypeModel.getProdCat() + "|SCat-" + formatSubCatIds(pageTypeModel.getSubCatId()) + "|Page Type:boutiques";
            AnalyticsTracker.trackPage(listingPageName, 7, pageTypeModel.getSort());

        } else if (from.equalsIgnoreCase("ApplyFilters")) {
            listingPageName = "ListingPageView" + "|Cat-" + pageTypeModel.getProdCat() + "|SCat-" + formatBrandIds(pageTypeModel.getSubCatId()) + "|Page Type:boutiques|TypeSel:";
            trackScreen(listingPageName);
        } else {
            listingPageName = "Listingpageview" + "-premium" + "|Cat-" + pageTypeModel.getProdCat() + "|SCat-" + formatSubCatIds(pageTypeModel.getSubCatId()) + "|Bd-" + formatBrandIds(pageTypeModel.getBrandId()) + "|View-" + getViewTypeName(viewType);
            AnalyticsTracker.trackPage(listingPageName, 6, pageNo + "");
        }

        AnalyticsEvents.logEvent(appContext, "1", listingPageName);
    }

    /**
     * replaceAll takes a regex, but a comma matches itself. "3,4" becomes "3#Bd-4", and a null
     * input throws.
     */
    public String formatBrandIds(String fromString) {
        return fromString.replaceAll(",", "#Bd-");
    }

    /**
     * Same joining rule with "#SubCat-": "7,8" becomes "7#SubCat-8".
     */
    public String formatSubCatIds(String fromString) {
        return fromString.replaceAll(",", "#SubCat-");
    }

    private void trackShareEvent(String trackId, String ccTrackId, String ppTrackId, String imageUrl) {
        AnalyticsTracker.trackShare(trackId, ccTrackId, ppTrackId, imageUrl, "");
    }

    /**
     * position indexes productList directly, so it must be within the loaded products. The page
     * source is "premium" for the shop-by-age and shop-by-category sources; every other source
     * uses the model's page type.
     */
    public void openProductDetails(int position) {

        AppLogger.getInstance().e("gotoProductDetailsPage", "position  :" + position + "  arraylistProduct.size :   " + productList.size());
        FilterPager product = (FilterPager) productList.get(position);
        String pageSource = "";
        if(fromScreen != EnumUtils$FromScreen.BouShopByAge && fromScreen != EnumUtils$FromScreen.BouShopByCat) {
            pageSource = pageTypeModel.getPageTypeForPremium();
        } else {
            pageSource = "premium";
        }

        AnalyticsEvent event = new AnalyticsEvent(BrandListingActivity.this, product.isCombo(), product.getProductId(), product.getComboId(), null, "ProductMainActivity");
        event.setReferrer(referrerParam);
        event.setPageNumber("" + getPageNumber(position));
        event.setPosition("" + position);
        event.setViewType(getViewTypeName(viewType));
        event.setSort(pageTypeModel.getSort());
        event.setPageSource(pageSource);
        event.setFromListing(true);
        event.setPremium(true);

        HomeNavigator.openProductDetail(event);
    }

    /**
     * LISTVIEW is reported as "ImageView", and any value outside the three listed gives an empty
     * string.
     */
    public String getViewTypeName(ListingView viewType) {
        if (viewType == ListingView.SINGLEVIEW)
            return "SingleView";
        else if (viewType == ListingView.GRIDVIEW)
            return "GridView";
        else if (viewType == ListingView.LISTVIEW)
            return "ImageView";
        else
            return "";
    }

    @Override
    public void onSearchApplied(String searchText, boolean fromKeyboard, String actionName) {

    }

    @Override
    public void onProductClick(int position) {
        openProductDetails(position);
    }

    @Override
    public void onItemChecked(int position) {

    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void onMessageShown(String actionName) {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void onListingRefreshed() {

    }

    @Override
    public void onListingCleared() {

    }

    /**
     * Only rechecks connectivity; no products are requested here.
     */
    @Override
    public void onConnectionRestored() {
        checkConnectivityAndRefresh();
    }

    @Override
    public void shareProduct(int position) {
        // Combo products report the combo id and discount. Single products report ids, discount,
        // MRP and selling price joined by "#", plus the device id. Both send the same page,
        // position, view and sort trail.
        FilterPager product = (FilterPager) productList.get(position);

        String ppURL = "";
        String ppData = "";

        if (product.isCombo()) {
            ppData = "\"ComboShare\"|CC-" + product.getComboId() + "|" + product.getDiscount() + "%|";
            ppURL = "\"ProductShare\"|SocialMedia-" + "|Page Type: " + pageTypeModel.getPageTypeForPremium() + "|P-" + getPageNumber(position) + "|Po-" + position +
                    "|View-" + getViewTypeName(viewType) + "|Sort-" + pageTypeModel.getSort() + "|";

            trackShareEvent("ComboShareListing", ppData, ppURL, product.getImageUrl());

        } else {
            ppData = "\"ProductShare\"|" + product.getProductId() + "|Cat-" + product.getCategoryId() + "|Scat" + product.getSubCategoryId() + "|Bd-" + product.getBrandId() + "|" + product.getDiscount() + "%|" + product.getMrp() + "#" + product.getSellingPrice()
                    + "|" + DeviceUtils.getDeviceId(getActivityContext()) + "|";

            ppURL = "\"ProductShare\"|SocialMedia-" + "|Page Type: " + pageTypeModel.getPageTypeForPremium() + "|P-" + getPageNumber(position) + "|Po-" + position + "|View-" + getViewTypeName(viewType)
                    + "|Sort-" + pageTypeModel.getSort() + "|";

            trackShareEvent("ProductShareListing", ppData, ppURL, product.getImageUrl());

        }
    }

    /**
     * For each shared group, marks as selected and applied the options whose ids appear in the
     * comma-separated age, subcategory or brand lists of the page model. Group types are matched
     * case-insensitively to "Age", "Subcategory" and "Brands". For example, age "2,3" selects
     * options 2 and 3 of the Age group and clears noFilterSelected.
     */
    private void preselectFilters() {
        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {

            if (!pageTypeModel.getAge().equalsIgnoreCase("")) {
                String[] filtersArr = pageTypeModel.getAge().split(",");

                if (filtersArr.length != 0) {
                    FilterGroup selectedFilterGroup = (FilterGroup) EventTracker.getInstance().filterGroups.get(i);

                    if (selectedFilterGroup.getType().equalsIgnoreCase("Age")) {

                        for (int j = 0; j < filtersArr.length; j++) {
                            ArrayList filterGroup = selectedFilterGroup.getOptions();
                            for (int k = 0; k < filterGroup.size(); k++) {
                                FilterOption filterKeyValue = (FilterOption) filterGroup.get(k);
                                // The inner loop stops at the first option matching this id, so
                                // each id marks at most one option in a group.
                                if (filtersArr[j].equalsIgnoreCase(filterKeyValue.getId())) {
                                    filterKeyValue.setSelected(true);
                                    filterKeyValue.setApplied(true);

                                    noFilterSelected = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (!pageTypeModel.getSubCatId().equalsIgnoreCase("")) {
                String[] filtersArr = pageTypeModel.getSubCatId().split(",");

                if (filtersArr.length != 0) {
                    FilterGroup selectedFilterGroup = (FilterGroup) EventTracker.getInstance().filterGroups.get(i);

                    if (selectedFilterGroup.getType().equalsIgnoreCase("Subcategory")) {

                        for (int j = 0; j < filtersArr.length; j++) {
                            ArrayList filterGroup = selectedFilterGroup.getOptions();
                            for (int k = 0; k < filterGroup.size(); k++) {
                                FilterOption filterKeyValue = (FilterOption) filterGroup.get(k);
                                if (filtersArr[j].equalsIgnoreCase(filterKeyValue.getId())) {
                                    filterKeyValue.setSelected(true);
                                    filterKeyValue.setApplied(true);

                                    noFilterSelected = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (!pageTypeModel.getBrandId().equalsIgnoreCase("")) {
                String[] filtersArr = pageTypeModel.getBrandId().split(",");

                if (filtersArr.length != 0) {
                    FilterGroup selectedFilterGroup = (FilterGroup) EventTracker.getInstance().filterGroups.get(i);

                    if (selectedFilterGroup.getType().equalsIgnoreCase("Brands")) {

                        for (int j = 0; j < filtersArr.length; j++) {
                            ArrayList filterGroup = selectedFilterGroup.getOptions();
                            for (int k = 0; k < filterGroup.size(); k++) {
                                FilterOption filterKeyValue = (FilterOption) filterGroup.get(k);
                                if (filtersArr[j].equalsIgnoreCase(filterKeyValue.getId())) {
                                    filterKeyValue.setSelected(true);
                                    filterKeyValue.setApplied(true);

                                    noFilterSelected = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l, boolean b) {

    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l) {

    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView stickyListHeadersListView, View view, int i) {

    }

    @Override
    public void onSortSelected(String sortId, String sortFiledName, String sortOrder) {
        applySort(sortId);
    }

    /**
     * previousSort moves only when the sort really changes, so choosing the current sort again
     * keeps the old baseline. Paging goes back to page 1 and the model is flagged as sorting.
     */
    private void applySort(String sortId) {
        if(!pageTypeModel.getSort().equalsIgnoreCase(sortId)) {
            previousSort = pageTypeModel.getSort();
            pageTypeModel.setSort(sortId);
        }
        resetPagination();
        pageTypeModel.setSorting("true");
        requestSortedProducts();
    }

    /**
     * Title text depends on the page type. For CATEGORY_PAGE it depends on the source: shop-by-age
     * uses the category name, shop-by-category uses the model's category type, and any other
     * source leaves it empty. ALL_BRAND_MODEL has a fixed text, and every other type puts the
     * given title in front.
     */
    protected void updateTitle(String title, String catName) {

        TextPaint paint = toolbarTitle.getPaint();
        String mTitle = "";

        AppLogger.getInstance().e("ProductMainActivity", "mTitle:  catName:" + catName + "Count   :" + totalCount);
        if(pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("CATEGORY_PAGE")) {
            if (fromScreen == EnumUtils$FromScreen.BouShopByAge) {
                mTitle = "Premium " + catName + " Products";
            } else if (fromScreen == EnumUtils$FromScreen.BouShopByCat) {
                mTitle = "Premium " + pageTypeModel.getCatType() + " Products";
            }
        } else if (pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("ALL_BRAND_MODEL")) {
            mTitle = "Premium Baby and Kids Products";
        } else {
            mTitle = title + " Premium Baby and Kids Products";
        }

        // The text goes through AppUtils.buildSpannable with totalCount and the toolbar paint, and
        // the resulting string becomes the toolbar title, whatever the count is.
        if(mTitle != null) {
            if(totalCount > 0) {
                if(totalCount == 1) {
                    mTitle = AppUtils.buildSpannable(appContext, mTitle, totalCount, paint).toString();
                    setToolbarTitle(mTitle);
                }else{
                    mTitle = AppUtils.buildSpannable(appContext, mTitle, totalCount, paint).toString();
                    setToolbarTitle(mTitle);
                }
            }else {
                mTitle = AppUtils.buildSpannable(appContext, mTitle, totalCount, paint).toString();
            }
            setToolbarTitle(mTitle);
        }
    }
}
