/*
 * Shows a paged, filterable and sortable product grid or list for a boutique or premium listing,
 * and keeps the filter bar, banner, countdown and tutorials in step with the loaded data.
 * loadFromIntent picks the mode and calls loadListing, which passes a URL from the FilterRequest
 * builder to a PremiumListingLoader. onResponse or onListingError then drive
 * handleListingResponse, which replaces productList for a first page or appends to it for a later
 * one. The scroll listener advances pageNo and keeps urlBuilder.offset equal to productCount, so
 * resetPagination must run before any reload that should start again at page 1. Filter groups live
 * in the shared EventTracker singleton; they are snapshotted before a filter panel opens and put
 * back when it closes unapplied or a filtered load fails.
 */
package fc.admin.fcexpressadmin.boutique;

import aa.ProductInfo;
import aa.ProductSelection;
import aa.SessionTracker;

import a9.ProductOpenParams;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import listing.BrandItem;
import listing.FilterPager;
import responses.FilterResponse;
import f5.ProductItem;
import responses.ProductListingResponse;

import f9.ProductAdapter;
import f9.SwatchAdapter;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.animation.toolbartaptarget.TapTargetView;
import fc.admin.fcexpressadmin.behaviour.QuickReturnFloaterBehavior;
import fc.admin.fcexpressadmin.utils.AppGlobals;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogSource;
import fc.admin.fcexpressadmin.utils.FilterManager;
import fc.admin.fcexpressadmin.utils.ListingHeader;
import fc.admin.fcexpressadmin.utils.ProductNavigator;
import fc.admin.fcexpressadmin.utils.StringUtils;
import fc.admin.fcexpressadmin.utils.ListingView;
import fc.admin.fcexpressadmin.view.FilterController;
import fc.admin.fcexpressadmin.view.FilterHelper;

import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import ic.SpacingDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import eltalia.commonlibrary.app.utils.AnalyticsHelper;
import analytics.ListingAnalytics;

import offers.OfferItem;

import x9.ActivityCallbacks;
import listeners.BackToCartListener;
import x9.FilterCallback;
import x9.ItemActionListener;
import listeners.TapTargetListener;

import y9.ListingEventListener;

import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.EnumUtils$FromScreen;
import helpers.ViewSizeUtils;

import app.config4.AppConstants;
import yc.PageOrigin;

import loaders.PremiumListingLoader;

/**
 * Listing screen for both boutique and premium product listings. The mode comes from the
 * PageTypeModel2 extra and is held in the static pageType, so every instance in the process shares
 * it. Listing results, filter, sort, pincode and product-item events arrive through the
 * implemented callback interfaces. Further pages are requested as the user scrolls to the end of
 * the list.
 */
public class BoutiqueListingActivity extends BaseActivity implements ListingEventListener, BoutiqueAdapter.BoutiqueEventListener,
        ActivityCallbacks, FilterCallback, ItemActionListener, PremiumListingLoader.ListingCallback, BackToCartListener {
    /**
     * Page size used to derive lastPageNo and as the smallest item count at which the scroll
     * listener tries to load more. The request takes its own size from FilterRequest, which
     * loadListing also sets to 20.
     */
    public static int pageSize = 20;
    /**
     * loadFromIntent sets the flag for the mode it reads to true; nothing in this class sets
     * either flag back to false.
     */
    public static boolean isBoutiqueMode, isPremiumMode;
    /**
     * Loader from the most recent loadListing call, kept so onDestroy can cancel it.
     * loadProductMain starts its own loader and does not store it here.
     */
    private PremiumListingLoader pageRequest;
    /**
     * Holds "premium" or "boutique" once loadFromIntent has run, and drives the banner, footer,
     * share and title logic. Because it is static, another instance opened from onBannerClick
     * overwrites it, so onResume puts previousPageType back.
     */
    private static String pageType = "";
    /**
     * Analytics listing type from the last intent that produced one; trackListing sends it.
     */
    private static String listingTypeName = "";

    private FilterHelper filterHelper;
    /**
     * Current request model. Filter, sort, pincode and snapshot flows replace or change it, and
     * every load builds its URL from it.
     */
    public PageTypeModel2 pageTypeModel = new PageTypeModel2();
    private ProductAdapter productAdapter;
    private RecyclerView productRecyclerView;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    SpacingDecoration gridItemDecoration;
    SpacingDecoration listItemDecoration;
    private LinearLayout visualFilterBar;

    /**
     * Products from all loaded pages, with placeholder rows inserted by addLoadingPlaceholders.
     * Positions reported by the adapter index into this list, placeholders included.
     */
    private ArrayList productList;
    public ProductInfo productInfo = new ProductInfo();

    private LinearLayout placeholderLayout;
    private Button refreshButton;
    private RelativeLayout bannerLayout;

    /**
     * Layout mode. TILEVIEW uses the two-span gridLayoutManager; any other value uses
     * linearLayoutManager.
     */
    public ListingView viewType = ListingView.TILEVIEW;
    public String selectedCategoryId = "0";
    private Context context;
    private String brandLogoUrl;
    private TextView filterTextView, sortTextView;
    private TextView emptyTextView;
    private View emptyView;
    private View expiredView;
    private TextView exploreTextView;
    private ImageView brandBannerImage;

    private FilterController filtersDialog;

    FilterManager filterManager;

    private Button footerRefreshButton;

    private TextView loadMoreText;

    public String filterValue = "";
    public boolean filterApplied = false;
    public ArrayList selectedFilters = new ArrayList<>();

    public String boutiqueEndTime = "";
    private ArrayList boutiqueItems;
    /**
     * Milliseconds left until the boutique ends, taken from the intent or computed by
     * fetchServerTime. The countdown task lowers it on each tick.
     */
    private long remainingTime = 0;

    private TextView remainingTimerText;

    /**
     * Only one countdown runs at a time: setupBannerTimer and both server-time callbacks cancel
     * the old Timer before a new one is scheduled, and onDestroy cancels it.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Holds the server time in milliseconds as parsed by fetchServerTime, or the device time when
     * that request fails. It is subtracted from the end time to get remainingTime.
     */
    private long serverTimeOffset = 0;

    private RelativeLayout optionImageLayout;

    View viewLine;
    /**
     * Number of placeholder rows that the last placeholder pass put into productList. Each earlier
     * placeholder shifts the next insert index by one.
     */
    public int pageItemCount = 0;
    public int addedItemCount = 0;

    /**
     * Number of products between placeholder rows in single view (first field) and in tile view
     * (second field).
     */
    public int singleColumnCount = StringUtils.getSingleColumnCount();
    public int tileColumnCount = StringUtils.getTileColumnCount();

    /**
     * True for a fresh load of the screen (new intent, refresh button, pincode change).
     * handleListingResponse reads the category and total count on such a load and clears the flag
     * once the first page is bound.
     */
    private boolean isPageLoad;
    /**
     * True while a next-page request is outstanding, and handleListingResponse then appends
     * instead of replacing. The flag is also left true once the last page is known to be passed,
     * which stops the scroll listener from asking again.
     */
    boolean isLoadingMore = false;
    /**
     * Total product count reported by the server on a fresh load or a filter refresh. It feeds the
     * title count, lastPageNo and the manual load-more check.
     */
    int totalItemCount = 0;
    /**
     * Page count from computeLastPage; it stays 0 until a non-empty first page arrives.
     */
    int lastPageNo = 0;
    private EnumUtils$FromScreen entryType;
    /**
     * 1-based number of the last requested page. loadNextPage raises it before sending the
     * request, and onListingError lowers it again if that request fails.
     */
    int pageNo = 1;

    /**
     * Guards showFooter so the end-of-list footer is added once. loadBrandImage sets it true in
     * premium mode, and showFooter is only called in boutique mode.
     */
    private boolean isFooterAdded = false;

    /**
     * Passed to FilterRequest, FilterController, the sort options and the filter analytics.
     */
    int categoryCode = 1505;
    String selectedSort = "";
    String lastPincode = "";
    int previousFilterCount = 0;
    int previousAgeFilterCount = 0;
    int filterCount = 0;
    int ageFilterCount = 0;
    /**
     * Set when a reload comes from a filter or login change. handleListingResponse then takes the
     * new total and rebuilds the filter groups, and onListingError uses it to roll the filters
     * back.
     */
    boolean isFilterRefresh = false;
    /**
     * Set once a filter reload has been requested. In boutique mode onBackPressed then returns the
     * updated model to the caller.
     */
    boolean isApplyingFilter = false;
    /**
     * Limits the offline toast to one while the user stays at the end of the list; it is reset
     * when the list is scrolled away from the end.
     */
    int connectionErrorCount = 0;
    /**
     * Becomes non-zero after a next-page request fails. The scroll listener stops loading
     * automatically until the footer refresh button clears it.
     */
    int loadMoreErrorCount = 0;

    LinearLayout apparelFilterLayout;
    RobotoTextView genderText, genderDescText, ageText, ageDescText, sortDescText, apparelFilterDescText;
    LinearLayout sortLayout, visualFilterLayout, genderFilterLayout, ageFilterLayout, switchNextLayout;
    View genderLine, ageLine;
    /**
     * Builds each request URL from pageTypeModel. Its offset is the number of products already
     * received.
     */
    filtermodels.FilterRequest urlBuilder;
    /**
     * Filter-type JSON keyed by subcategory id, copied from EventTracker.filterTypeJson when a
     * listing loads.
     */
    private JSONObject subCategories;
    /**
     * Last child count and first visible position seen by the scroll listener.
     * computeScrollPosition uses them to keep roughly the same product in view when the layout is
     * switched.
     */
    private int visibleChildCount = 0;
    private int firstVisibleItem = 0;
    TextView sortIconView, filterIconView;
    private FcIconFontFace switchIconFont;

    /**
     * Set by setupFilterLayout after the first response. Until then enableFilters, disableFilters
     * and updateFilterTextColors do nothing.
     */
    boolean filtersReady = false;
    int lastSelectedPosition = -1;
    /**
     * Snapshots taken before a filter panel or other listing opens; originalProducts holds cloned
     * filter groups. They are put back when a filter panel closes without applying, when a
     * filtered load fails, or after returning from a boutique.
     */
    PageTypeModel2 originalPageTypeModel;
    ArrayList originalProducts;

    /**
     * Set by onPullRefresh. handleListingResponse then leaves the current list, title and empty or
     * expired handling alone, rebuilds the filters and reopens the filter dialog.
     */
    private boolean isPullToRefresh = false;
    private final String trackingTag = "cart";
    private storage.CartDao cartStore;
    /**
     * 1 after switching to single view and 2 after switching to tile view.
     */
    private int lastViewMode = 2;
    private String categoryId = "";

    String previousSort = "";
    String previousSortOrder = "";

    /**
     * Upper bound on placeholder rows, read from filterManager.getBannerCount before each
     * placeholder pass. A value of 0 means no placeholders are inserted.
     */
    int maxItemCount = 0;
    /**
     * Products received across loaded pages; becomes urlBuilder.offset.
     */
    int productCount = 0;
    private String screenName = "";
    private final String defaultTitle = "";
    /**
     * Set while the filter screen is being opened. It blocks openFilters until onActivityResult or
     * onApplyFilter clears it.
     */
    private boolean isFilterPending = false;

    private final String fallbackTitle = "";
    private final String fallbackSubtitle = "";
    private final String fallbackMessage = "";
    /**
     * Taken from the page model. It is appended to screen names through RefParamUtils.getSuffix
     * and sent with product-click analytics.
     */
    private String ref2Param = "";

    /**
     * Share data for the banner: id, name, image and web URL. handleBannerData fills it on the
     * first response, as guarded by isBannerReady, and the banner touch listener shares only after
     * that.
     */
    private final BrandItem bannerInfo = new BrandItem();
    private boolean isBannerReady = false;

    /**
     * True from launching the filter screen until its result arrives. While it is set, the
     * bottom-sheet collapse callback leaves the filter UI as it is.
     */
    private boolean isOpeningFilter = false;
    /**
     * Marks a reload caused by a pincode or login change. handleListingResponse then logs pincode
     * deliverability, and showEmptyState picks the pincode-specific message.
     */
    private boolean isPincodeChanged = false;
    private String currentTitle = "";
    /**
     * True while a filter, login or pincode reload is in flight, and openFilters refuses to open
     * during it. onResponse and onRequestCancelled clear it.
     */
    private boolean isLoading = false;
    /**
     * 500 ms debounce for taps on the visual filter control.
     */
    private boolean isVisualFilterCooldown = false;
    /**
     * Filter group name handed to the next filter screen that openFilters opens; it is cleared
     * right after use.
     */
    private String pendingFilterName = "";
    private int pendingCount = 0;
    /**
     * Set by onBannerClick before another listing opens, so that onResume restores the static
     * pageType and the filter snapshots.
     */
    private boolean isReturningFromBoutique = false;
    /**
     * True from onCreate until the first onResume, so that the resume does not reload what
     * onCreate already requested.
     */
    private boolean isFirstCreate = false;
    private String previousPageType = "";
    /**
     * True until the first response. Together with isPincodeChanged it decides whether an empty
     * result shows the pincode message.
     */
    private boolean isInitialLoad = false;
    /**
     * Set when showPincodeOrEmpty had to ask for a pincode. The next collapse of the bottom sheet
     * then opens the filter dialog.
     */
    private boolean isPincodeRequested = false;

    /**
     * One bottom-sheet dialog with its views, reused by both the colour-swatch results and the
     * you-may-also-like results.
     */
    private BottomSheetDialog ymlBottomSheet;
    private View ymlSheetView;
    private ProgressBar ymlProgressBar;
    private RobotoTextView noYmlText;
    private RobotoTextView ymlHeaderText;
    private RecyclerView ymlRecyclerView;
    private SwatchAdapter colorSwatchAdapter;
    private ListingHeader infoHeader;

    LinearLayout introFilterLayout;
    RecyclerView introRecyclerView;
    ListingView introViewType;

    /**
     * Request code for BoutiqueFilterActivity. onActivityResult does not check it; it reacts to
     * result code 1991 instead. RESULT_CODE is what onBackPressed returns to its own caller.
     */
    final static int REQUEST_CODE_GNDR_FILTER = 1990;
    private final int RESULT_CODE = 1993;

    /**
     * Maps the view mode to the name sent with product detail analytics. TILEVIEW and any other
     * value give an empty string.
     */
    public String getViewModeName(ListingView vMode) {
        if (vMode == ListingView.SINGLEVIEW) {
            return "SingleView";
        }
        if (vMode == ListingView.GRIDVIEW) {
            return "GridView";
        }
        return "";
    }

    public int getAddedItemCount() {
        return addedItemCount;
    }

    /**
     * Extra slots reserved ahead of each placeholder. It is 0, so the placeholder end check counts
     * only products and earlier placeholders.
     */
    private int getExtraItemCount() {
        return 0;
    }

    /**
     * A retry from the refresh view goes through the same connectivity check as the first load.
     */
    @Override
    public void onRetry() {
        checkConnectionAndLoad();
    }

    /**
     * Views, filters and listeners are set up before loadFromIntent, because loadFromIntent
     * configures productRecyclerView and the switch icon found by bindViews. The scroll listener
     * is attached last. Orientation is locked to portrait except on API level O, where it is left
     * unspecified.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique_listing_new);
        isFirstCreate = true;
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "on create");
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        registerBackToCartListener(true, "listing", this);
        toolbarTitle.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setGravity(Gravity.CENTER);
        showGoToCartButton();
        showBottomBar("setupBottomNavigation");
        setToolbarTitle("Listing");
        setPincodeListener(this);
        context = getActivityContext();
        filterManager = new FilterManager();
        // Clears the shared filter groups, so that filters from a listing opened earlier do not
        // carry over into this one.
        tracking.EventTracker.getInstance().clearFilters();
        bindViews();
        initFilters();
        setListeners();
        cartStore = new storage.CartDao();
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "BoutiqueListingActivity - onCreate()");
        // Marks the coming response as the first one, which showEmptyState uses to choose its
        // message.
        isInitialLoad = true;
        loadFromIntent(getIntent());
        attachScrollListener();
        navigationBar.setSelectedTab("allproducts");
    }

    /**
     * Finds the views, creates both layout managers and decorations, and registers the filter
     * bottom-sheet callback and the YML sheet. It must run before loadFromIntent, which uses these
     * fields.
     */
    private void bindViews() {
        gridLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager = new LinearLayoutManager(this);
        gridItemDecoration = new SpacingDecoration(this, 1, 2, false, true);
        listItemDecoration = new SpacingDecoration(this, 5, 1, false, true);
        productRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewBoutiqueList);
        infoHeader = new ListingHeader(this);
        genderLine = findViewById(R.id.gndrLine);
        ageLine = findViewById(R.id.ageLine);
        placeholderLayout = (LinearLayout) findViewById(R.id.layoutPlaceholder);
        refreshButton = (Button) findViewById(R.id.buttonRefresh);
        footerRefreshButton = (Button) findViewById(R.id.btnFooterRefresh);
        footerRefreshButton.setVisibility(View.GONE);
        loadMoreText = (TextView) findViewById(R.id.btnFooterLoadMore);
        loadMoreText.setVisibility(View.GONE);
        bannerLayout = (RelativeLayout) findViewById(R.id.bannerView);
        expiredView = findViewById(R.id.expiredView);
        expiredView.setVisibility(View.GONE);
        emptyTextView = (TextView) findViewById(R.id.tvEmpty);
        emptyView = findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
        brandBannerImage = (ImageView) findViewById(R.id.ivBrandImageBanner);
        optionImageLayout = (RelativeLayout) findViewById(R.id.optionImage);
        optionImageLayout.setVisibility(View.GONE);
        remainingTimerText = (TextView) findViewById(R.id.tvRemainingTimmerText);
        remainingTimerText.setVisibility(View.GONE);
        // The refresh screen stays up until loadListing hides it.
        showRefreshView();
        ViewSizeUtils.setAspectRatio(this, brandBannerImage, 1.0f, 2.77456f);
        // Shares the banner on touch-down once handleBannerData has filled bannerInfo: share type
        // 5 in boutique mode and 4 in premium mode. It returns true for every touch, so this view
        // consumes the whole gesture.
        optionImageLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && isBannerReady) {
                        if (pageType != null && pageType == "boutique") {
                            shareBanner(bannerInfo, 5);
                        } else if (pageType != null && pageType == "premium") {
                            shareBanner(bannerInfo, 4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        visualFilterBar = (LinearLayout) findViewById(R.id.llVisualFilterBar);
        visualFilterBar.setVisibility(View.INVISIBLE);
        apparelFilterLayout = (LinearLayout) findViewById(R.id.llApperalFlt);
        genderText = (RobotoTextView) findViewById(R.id.tvGender);
        ageText = (RobotoTextView) findViewById(R.id.tvAge);
        genderDescText = (RobotoTextView) findViewById(R.id.tvGenderDesc);
        genderDescText.setText(getString(R.string.select));
        ageDescText = (RobotoTextView) findViewById(R.id.tvAgeDesc);
        ageDescText.setText(getString(R.string.select));
        sortDescText = (RobotoTextView) findViewById(R.id.tvApprlSortDesc);
        sortDescText.setText(getString(R.string.select));
        apparelFilterDescText = (RobotoTextView) findViewById(R.id.tvApprlFltDesc);
        apparelFilterDescText.setText(getString(R.string.select));
        sortLayout = (LinearLayout) findViewById(R.id.llSort);
        sortTextView = (TextView) findViewById(R.id.tvSort);
        sortIconView = (TextView) findViewById(R.id.tvSortIcon);
        visualFilterLayout = (LinearLayout) findViewById(R.id.llVisualFilter);
        filterIconView = (TextView) findViewById(R.id.tvFilterIcon);
        filterTextView = (TextView) findViewById(R.id.tvFilter);
        genderFilterLayout = (LinearLayout) findViewById(R.id.llGenderFlt);
        ageFilterLayout = (LinearLayout) findViewById(R.id.llAgeFlt);
        switchNextLayout = (LinearLayout) findViewById(R.id.llSitchNext);
        switchIconFont = (FcIconFontFace) findViewById(R.id.tvSwitchIcon);
        RelativeLayout bottomSheet = (RelativeLayout) findViewById(R.id.linear_layout_bottom_sheet);
        // When the filter bottom sheet collapses, it closes the filter UI unless the filter screen
        // is being launched, then hides the sheet and its shadow. If a pincode was asked for
        // earlier, it now opens the filter dialog from a fresh snapshot. Otherwise the visual
        // filter bar is shown only when the empty view is not.
        BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View sheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "AAA   STATE_COLLAPSED isopenFilter: " + isOpeningFilter);
                    if (!isOpeningFilter) {
                        if (filtersDialog != null && filtersDialog.isOpen()) {
                            filtersDialog.collapse();
                        }
                        NetworkUtils.hideKeyboard(BoutiqueListingActivity.this);
                        if (filterHelper != null && filterHelper.isShowing()) {
                            filterHelper.dismiss();
                        }
                        if (headerMenu != null && headerMenu.isShowing()) {
                            headerMenu.dismiss();
                        }
                        if (filtersDialog != null && filtersDialog.isOpen()) {
                            filtersDialog.reset();
                        }
                        updateFilterTextColors(1);
                    }
                    bottomSheet.setVisibility(View.GONE);
                    findViewById(R.id.emptyShadowView).setVisibility(View.GONE);
                    isFilterDialogOpen = false;
                    if (isPincodeRequested) {
                        isPincodeRequested = false;
                        // The filter dialog is opened only when no dialog tagged "FilterDialog" is
                        // already showing, so that a second one is not stacked on top.
                        if (!NetworkUtils.isDialogShowing(BoutiqueListingActivity.this, "FilterDialog")) {
                            snapshotProducts();
                            snapshotPageModel();
                            isFilterDialogOpen = true;
                            if (pageTypeModel != null) {
                                filtersDialog.applyFilters(pageTypeModel.getAge(), pageTypeModel.getGender(), true);
                            }
                        }
                    } else if (emptyView.getVisibility() == View.VISIBLE) {
                        visualFilterBar.setVisibility(View.GONE);
                    } else {
                        visualFilterBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSlide(View sheet, float slideOffset) {
            }
        });
        // Built once. requestSwatches and requestYml fill the same header, list, progress bar and
        // no-results text.
        ymlBottomSheet = new BottomSheetDialog(this);
        ymlSheetView = getLayoutInflater().inflate(R.layout.yml_bottom_sheet_dialog, null);
        ymlBottomSheet.setContentView(ymlSheetView);
        ymlProgressBar = (ProgressBar) ymlSheetView.findViewById(R.id.progressBarYml);
        ymlRecyclerView = (RecyclerView) ymlSheetView.findViewById(R.id.rvYML);
        noYmlText = (RobotoTextView) ymlSheetView.findViewById(R.id.tv_no_yml);
        ymlHeaderText = (RobotoTextView) ymlSheetView.findViewById(R.id.textViewSectionHeaderYml);
    }

    /**
     * Reads the PageTypeModel2 and boutique timing extras, chooses boutique or premium mode, builds
     * the adapter and starts the first load. Also called from onNewIntent, so a new intent reloads
     * this instance in place.
     */
    private void loadFromIntent(Intent intent) {
        resetScreenState();
        String listingType = "";
        try {
            // A missing extras bundle throws here. The catch below logs it, and the rest of the
            // method runs with whatever model the activity already holds.
            pageTypeModel = (PageTypeModel2) intent.getExtras().getSerializable("page_type_model");
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "" + pageTypeModel.getCouponCode());
            // The coupon code and request URL are stored in static AppConstants fields, which are
            // shared across the process.
            AppConstants.emptyValue3 = pageTypeModel.getCouponCode();
            AppConstants.emptyValue4 = pageTypeModel.getRequestURL();

            showCouponDialog("BoutiqueListingActivity");
            entryType = (EnumUtils$FromScreen) intent.getExtras().getSerializable("from_screen");
            ref2Param = pageTypeModel.getRef2Param();
            // End time text and remaining milliseconds, as passed by openBoutiqueDetail. A
            // remaining time of 0 makes handleBannerData ask the server for its time.
            boutiqueEndTime = intent.getStringExtra("BOUTIQUE_END_TIME");
            remainingTime = intent.getLongExtra("BOUTIQUE_REMAINING_TIME", 0);
            if (pageTypeModel != null) {
                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "in listing " + pageTypeModel.toString());
            } else {
                pageTypeModel = new PageTypeModel2();
            }
            // "newtoday" boutiques get a boutique screen name. The entry-screen checks below
            // override both the screen name and the listing type.
            if (pageTypeModel.getBoutiquetype() != null && pageTypeModel.getBoutiquetype().equalsIgnoreCase("newtoday")) {
                listingType = "boutique listing";
                screenName = "ListingPageView-boutique|boutiqueid-" + pageTypeModel.getMoid() + yc.RefParamUtils.getSuffix(ref2Param);
            } else {
                listingType = "";
            }
            if (entryType == EnumUtils$FromScreen.BouAllBrands) {
                listingType = "premium brand listing";
                screenName = "ListingPageView-premium-brand|bid-" + pageTypeModel.getMasterBrandID() + yc.RefParamUtils.getSuffix(ref2Param);
            }
            if (entryType == EnumUtils$FromScreen.BouShopByAge) {
                screenName = "ListingPageView-premium-searchresult|age-" + pageTypeModel.getAge() + yc.RefParamUtils.getSuffix(ref2Param);
                listingType = "premium listing";
            }
            if (entryType == EnumUtils$FromScreen.BouShopByCat) {
                screenName = "ListingPageView-premium-category|cat-" + pageTypeModel.getSale() + yc.RefParamUtils.getSuffix(ref2Param);
                listingType = "premium listing";
            }
            // Screen analytics fire only when some branch built a screen name.
            if (screenName != null && screenName.trim().length() > 0) {
                app.analytics2.AnalyticsTracker.trackScreen(screenName);
            }
            if (listingType.trim().length() > 0) {
                listingTypeName = listingType;
                app.analytics2.AppsFlyerTracker.trackListingType(listingType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewLine = findViewById(R.id.viewLine);

        if (pageTypeModel != null) {

            // "allproducts" boutiques and models with an empty moid are shown as premium listings.
            if (pageTypeModel.getBoutiquetype().equalsIgnoreCase("allproducts") || pageTypeModel.getMoid().equalsIgnoreCase("")) {
                pageTypeModel.setPageTypeValue("premium");
            }

            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("premium")) {
                pageType = "premium";
                isPremiumMode = true;
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("boutique")) {
                pageType = "boutique";
                isBoutiqueMode = true;
            }

            // The URL builder is recreated for each intent with a page size of 20, categoryCode
            // and the current subcategory filter JSON.
            subCategories = tracking.EventTracker.filterTypeJson;
            urlBuilder = new filtermodels.FilterRequest(20, categoryCode, subCategories);

            loadListingSort(pageTypeModel.getView());
            updateViewModeToggle();

            isPageLoad = true;
            // The adapter receives productList, which is still null on the first intent.
            // handleListingResponse gives the adapter the real list later through setItems.
            productAdapter = new ProductAdapter(this, productList, viewType, this, this, this, pageTypeModel.getMoid(), this);
            productAdapter.setup();
            // Both decorations are removed before one is added, so repeated setups from
            // onNewIntent, responses or view switches do not stack spacing.
            productRecyclerView.invalidateItemDecorations();
            productRecyclerView.removeItemDecoration(gridItemDecoration);
            productRecyclerView.removeItemDecoration(listItemDecoration);
            productRecyclerView.setBackgroundColor(Color.parseColor("#eeeeee"));

            if (viewType == ListingView.TILEVIEW) {
                productRecyclerView.setLayoutManager(gridLayoutManager);
                productRecyclerView.addItemDecoration(gridItemDecoration);
            } else {
                productRecyclerView.setLayoutManager(linearLayoutManager);
                productRecyclerView.addItemDecoration(listItemDecoration);
            }
            productRecyclerView.setAdapter(productAdapter);

            if (pageTypeModel != null) {
                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "pageTypeModel : " + pageTypeModel.toString());
            }
            // The connectivity check decides between the first request and the refresh screen. The
            // banner image and listing analytics follow regardless.
            checkConnectionAndLoad();
            loadBrandImage();
            trackListing(pageTypeModel, listingType);

        } else {
            app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "PageTypeModel2 is null ");
        }
    }

    /**
     * "S" selects single view and records lastViewMode 1. "G" or "T" selects tile view. Any other
     * value keeps the current viewType, which is TILEVIEW on a new instance.
     */
    private void loadListingSort(String sort) {
        if (sort.equalsIgnoreCase("S")) {
            viewType = ListingView.SINGLEVIEW;
            lastViewMode = 1;
        } else if (sort.equalsIgnoreCase("G") || sort.equalsIgnoreCase("T")) {
            viewType = ListingView.TILEVIEW;
        }
    }

    /**
     * The switch icon shows the mode a tap would switch to: the single-view icon in grid or tile
     * mode, and the grid icon in single mode. The divider line is coloured to match.
     */
    private void updateViewModeToggle() {
        if (viewType != ListingView.GRIDVIEW && viewType != ListingView.TILEVIEW) {
            if (viewType == ListingView.SINGLEVIEW) {
                switchIconFont.setText(R.string.fc_grid_view);
                viewLine.setBackgroundColor(Color.parseColor("#3d3d3d"));
            }
        } else {
            switchIconFont.setText(R.string.fc_single_view);
            viewLine.setBackgroundColor(Color.parseColor("#eeeeee"));
        }
    }

    /**
     * Passes both date formats, the first 19 characters of the end time and the start time to
     * TimeFormatter.isDateExpired. It returns false when either time is empty or the end time is
     * shorter than 19 characters. handleListingResponse shows the expired view when this returns
     * true.
     */
    private boolean isWithinTimeWindow(String startTime, String endTime) {
        if (!startTime.equalsIgnoreCase("") && !endTime.equalsIgnoreCase("") && endTime.trim().length() >= 19) {
            return yb.TimeFormatter.isDateExpired("yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy HH:mm:ss a", endTime.substring(0, 19), startTime);
        }
        return false;
    }

    /**
     * Builds a ShareModel for the Share activity. Type 4 uses the premium share URL and the brand
     * image; type 5 uses the boutique share URL, image and name. Any other type gets an empty
     * share URL and only a title.
     */
    private void shareBanner(BrandItem item, int shareType) {
        String webUrl = item.getWebUrl();
        String shareUrl = "";
        if (shareType == 4) {
            shareUrl = app.config4.AppConfig.getInstance().getPremiumShareUrl("" + item.getId());
        } else if (shareType == 5) {
            shareUrl = app.config4.AppConfig.getInstance().getBoutiqueShareUrl(String.valueOf(item.getId()));
        }
        model.ShareModel shareModel = new model.ShareModel(shareType, webUrl, shareUrl);
        if (shareType == 4) {
            shareModel.setBrandImage(item.getImageUrl());
        } else if (shareType == 5) {
            shareModel.setBoutiqueImage(item.getImageUrl());
            shareModel.setBoutiqueName(item.getName());
        }
        shareModel.setShareTitle(item.getName());
        Intent intent = new Intent(this, Share.class);
        intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
        startActivity(intent);
    }

    /**
     * Fills the shared YML sheet with swatch products in a horizontal list and hides the header
     * when the title is blank. Each pick is logged with the listing type, category, subcategory
     * and brand before quick view opens.
     */
    private void showSwatchSheet(ArrayList productArray, String title) {

        if (title != null && title.trim().length() > 0) {
            ymlHeaderText.setVisibility(View.VISIBLE);
            ymlHeaderText.setText(title);
        } else {
            ymlHeaderText.setVisibility(View.GONE);
        }
        app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "showYml");

        colorSwatchAdapter = new SwatchAdapter(this, productArray, new SwatchAdapter.SwatchListener() {
            @Override
            public void onSwatchSelected(ProductItem product) {
                try {
                    app.analytics2.AnalyticsTracker.trackEvent("Listing Page Clicks|Colors Swatch Popup Click", "Popup Product Click", product.getId() + "|Listing type-" + pageTypeModel.getPageTypeValue() + "|Cat-" + categoryId + "|Scat-" + product.getSubCatId() + "|Moid-|Brand-" + product.getBrandId(), "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onSwatchClick(product);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        if (ymlRecyclerView != null) {
            ymlRecyclerView.setLayoutManager(layoutManager);
            ymlRecyclerView.setAdapter(colorSwatchAdapter);
            ymlRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the same sheet with you-may-also-like products. A pick opens quick view directly,
     * without the swatch click analytics.
     */
    private void showYmlSheet(ArrayList productArray, String title) {

        if (title != null && title.trim().length() > 0) {
            ymlHeaderText.setVisibility(View.VISIBLE);
            ymlHeaderText.setText(title);
        } else {
            ymlHeaderText.setVisibility(View.GONE);
        }
        app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "showYml");

        colorSwatchAdapter = new SwatchAdapter(this, productArray, new SwatchAdapter.SwatchListener() {
            @Override
            public void onSwatchSelected(ProductItem product) {
                onSwatchClick(product);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        if (ymlRecyclerView != null) {
            ymlRecyclerView.setLayoutManager(layoutManager);
            ymlRecyclerView.setAdapter(colorSwatchAdapter);
            ymlRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gender, age and view-switch taps go to onClick. Sort and the visual filter control get their
     * listeners later in setupFilterLayout, once filters exist.
     */
    private void setListeners() {
        genderFilterLayout.setOnClickListener(this);
        ageFilterLayout.setOnClickListener(this);
        switchNextLayout.setOnClickListener(this);

        optionImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // A manual refresh counts as a fresh page load, so the response rebuilds the filter bar
        // and title.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPageLoad = true;
                checkConnectionAndLoad();
            }
        });

        // Retries the next page after a failed or offline load-more. Clearing loadMoreErrorCount
        // lets the scroll listener load automatically again.
        footerRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoadingMore) {
                    app.debug.AppLogger.getInstance().info(trackingTag, "pageNo = " + pageNo + ", lastPageNo = " + lastPageNo);
                    if (pageNo < lastPageNo) {
                        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                            isLoadingMore = false;
                            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        loadMoreErrorCount = 0;
                        loadNextPage();
                    } else {
                        // With no page left to fetch and lastPageNo known, loading is marked busy
                        // so scrolling stops trying.
                        isLoadingMore = lastPageNo > 0;
                    }
                }
            }
        });

        // Explicit load-more for pages that the manual-load setting holds back. When offline, it
        // hides both footer controls and shows the connection toast only once until the list is
        // scrolled away from the end.
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageNo < lastPageNo) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        footerRefreshButton.setVisibility(View.GONE);
                        loadMoreText.setVisibility(View.GONE);
                        if (connectionErrorCount < 1) {
                            connectionErrorCount += 1;
                            Toast.makeText(context, R.string.connection_error, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    loadNextPage();
                }
            }
        });
    }

    private void initFilters() {
        prepareFilters();
        createFilterHelper();
    }

    public void prepareFilters() {
    }

    private void createFilterHelper() {
        // The helper shows the sort options sheet for openSortSheet and is released in onDestroy.
        filterHelper = new FilterHelper(this, DialogSource.OTHER, this);
    }

    /**
     * Stores a non-empty title in currentTitle and sets the toolbar title to a spannable that
     * AppUtils.buildSpannable makes from that title and totalItemCount. Null or empty text leaves
     * the toolbar title unchanged.
     */
    protected void showBannerText(String text) {
        if (text == null || text.length() <= 0)
            return;
        SpannableString contentHeading;

        TextPaint tp = toolbarTitle.getPaint();

        if (!text.equalsIgnoreCase("")) {
            currentTitle = text;
        }

        if (currentTitle != null) {
            if (totalItemCount > 0) {
                contentHeading = AppUtils.buildSpannable(context, currentTitle, totalItemCount, tp);
                setToolbarTitle(contentHeading);
            } else {
                contentHeading = AppUtils.buildSpannable(context, currentTitle, totalItemCount, tp);
            }
            setToolbarTitle(contentHeading);
        }
    }

    /**
     * Records that an option changed without being applied. openFilterScreen passes this on as
     * isAtleastOneChecked.
     */
    @Override
    public void onFilterChanged() {
        filterApplied = true;
    }

    /**
     * When offline, it only shows a toast after clearing the pending flags. Otherwise it restarts
     * paging at page 1 with lastPageNo 0, marks the load as a filter refresh so the new total and
     * filter groups replace the old ones, and loads with the model that filterManager builds.
     */
    @Override
    public void onApplyFilter() {
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "onApplyFilter: rrrrr");

        isFilterPending = false;
        filterApplied = false;
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();

        } else {
            resetPagination();
            lastPageNo = 0;
            isFooterAdded = false;
            isFilterRefresh = true;
            isApplyingFilter = true;
            isLoading = true;
            pageTypeModel = filterManager.updatePageTypeModel(pageTypeModel);
            loadListing(pageTypeModel);
        }
    }

    /**
     * Applies the filter first, then logs the single picked value under its group. For example,
     * group "Brands" with value v becomes {Brands=[v]}.
     */
    @Override
    public void onVisualFilterApplied(String category, String categoryName, String filterGroup, String filterValue) {

        onApplyFilter();

        HashMap<String, ArrayList<String>> listData = new HashMap<String, ArrayList<String>>();
        ArrayList<String> arrList = new ArrayList<>();
        arrList.add(filterValue);
        listData.put(filterGroup, arrList);

        ListingAnalytics.trackFilter(this, listData, null, categoryCode, "visual_filter", "applied");
    }

    /**
     * Stores clones of the current EventTracker filter groups in originalProducts, so later option
     * changes on the live groups do not alter the snapshot. A group that fails to clone is
     * skipped, so the snapshot can hold fewer groups than the live list.
     */
    private void snapshotProducts() {
        originalProducts = new ArrayList();
        if (tracking.EventTracker.getInstance().filterGroups != null) {
            for (int i = 0; i < tracking.EventTracker.getInstance().filterGroups.size(); i++) {
                try {
                    filters.FilterGroup filterGroup = ((filters.FilterGroup) tracking.EventTracker.getInstance().filterGroups.get(i)).clone();
                    if (filterGroup != null) {
                        originalProducts.add(filterGroup);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clones the page model as the rollback point. If cloning throws, the previous snapshot is
     * kept.
     */
    private void snapshotPageModel() {
        try {
            if (pageTypeModel != null) {
                originalPageTypeModel = pageTypeModel.getClone();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Discards unapplied filter changes by making the snapshot groups and model the live state
     * again (the snapshot objects themselves, not copies), then recounts the selections.
     */
    private void initFilterPanel() {
        isOpeningFilter = false;
        filterApplied = false;
        updateFilterTextColors(1);
        tracking.EventTracker.getInstance().filterGroups = originalProducts;
        pageTypeModel = originalPageTypeModel;
        updateFilterCountText();
    }

    /**
     * Counts options that are both selected and enabled across all groups, and counts those in
     * Age-type groups separately, after saving the old counts. For example, two brands and one age
     * selected give filterCount 3 and ageFilterCount 1.
     */
    private void updateFilterCountText() {
        previousFilterCount = filterCount;
        filterCount = 0;
        previousAgeFilterCount = ageFilterCount;
        ageFilterCount = 0;

        if (tracking.EventTracker.getInstance().filterGroups != null) {
            for (int i = 0; i < tracking.EventTracker.getInstance().filterGroups.size(); i++) {
                filters.FilterGroup filterGroup = (filters.FilterGroup) tracking.EventTracker.getInstance().filterGroups.get(i);
                if (filterGroup != null) {
                    ArrayList filterOptions = filterGroup.getOptions();
                    for (int j = 0; j < filterOptions.size(); j++) {
                        filters.FilterOption option = (filters.FilterOption) filterOptions.get(j);
                        if (option.isSelected() && option.isEnabled()) {
                            filterCount++;
                            if (filterGroup.getType().equalsIgnoreCase("Age")) {
                                ageFilterCount++;
                            }
                        }
                    }
                }
            }
        }
        // Once the list view exists, the model and the three description labels are passed to
        // filterManager.applyPageTypeModel.
        if (productRecyclerView != null) {
            filterManager.applyPageTypeModel(pageTypeModel, ageDescText, genderDescText, apparelFilterDescText, false);
        }
        updateFilterCounts(filterCount, ageFilterCount);
    }

    /**
     * The filters label gets " (count)" and an orange icon when count is above 0; otherwise the
     * icon is grey. For example, counts 3 and 1 give the filters label plus " (3)" and "Age (1)".
     * The age suffix appears when the field ageFilterCount is positive, and its text uses the
     * ageCount argument.
     */
    private void updateFilterCounts(int count, int ageCount) {
        if (filterIconView != null && filterTextView != null) {
            StringBuffer buffer = new StringBuffer(getString(R.string.fc_listing_filters_camel));
            if (count > 0) {
                buffer.append(" (" + count + ")");
                filterIconView.setTextColor(ContextCompat.getColor(this, R.color.orange400));
            } else {
                filterIconView.setTextColor(ContextCompat.getColor(this, R.color.gray500));
            }
            filterTextView.setText(buffer.toString());
        }
        if (ageText != null) {
            StringBuffer buffer = new StringBuffer("Age");
            if (ageFilterCount > 0) {
                buffer.append(" (" + ageCount + ")");
            }
            ageText.setText(buffer.toString());
        }
    }

    /**
     * Highlights the tapped bar control and dims the others. Callers pass 1 to reach the default
     * branch, which restores normal colours. Nothing changes before filtersReady is set.
     */
    private void updateFilterTextColors(int id) {
        if (filtersReady) {
            switch (id) {
                case R.id.llAgeFlt:
                    genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    filterTextView.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    sortTextView.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    ageText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    genderText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    filterIconView.setAlpha(0.6f);
                    sortIconView.setAlpha(0.6f);
                    break;
                case R.id.llGenderFlt:
                    genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    filterTextView.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    sortTextView.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    ageText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    genderText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    filterIconView.setAlpha(0.6f);
                    sortIconView.setAlpha(0.6f);
                    break;
                case R.id.llSort:
                    genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    filterTextView.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    sortTextView.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    ageText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    genderText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    filterIconView.setAlpha(0.6f);
                    sortIconView.setAlpha(1f);
                    break;
                case R.id.llVisualFilter:
                    // Each description label is dark only when it shows something other than the
                    // "select" placeholder.
                    if (genderDescText.getText().equals(getString(R.string.select))) {
                        genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    if (ageDescText.getText().equals(getString(R.string.select))) {
                        ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    if (sortDescText.getText().equals(getString(R.string.select))) {
                        sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    if (apparelFilterDescText.getText().equals(getString(R.string.select))) {
                        apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    filterTextView.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    sortTextView.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    ageText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    genderText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    filterIconView.setAlpha(1f);
                    sortIconView.setAlpha(1f);
                    break;
                default:
                    // Same as the visual filter case, except that the age description darkens when
                    // pageTypeModel has a non-empty age, not according to its label.
                    if (genderDescText.getText().equals(getString(R.string.select))) {
                        genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        genderDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    if (this.pageTypeModel != null && this.pageTypeModel.getAge() != null) {
                        if (this.pageTypeModel.getAge().equals("")) {
                            ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                        } else {
                            ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                        }
                    } else {
                        ageDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    }
                    if (sortDescText.getText().equals(getString(R.string.select))) {
                        sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        sortDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    if (apparelFilterDescText.getText().equals(getString(R.string.select))) {
                        apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                    } else {
                        apparelFilterDescText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
                    }
                    filterTextView.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    sortTextView.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    ageText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    genderText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                    filterIconView.setAlpha(1f);
                    sortIconView.setAlpha(1f);
                    break;
            }
        }
    }

    /**
     * Used by loadNextPage. The page position comes from urlBuilder.offset, which the scroll
     * listener keeps equal to productCount.
     */
    private void loadListingWithModel() {
        loadListing(pageTypeModel);
    }

    /**
     * Saves the old sort and order only when either changes, then restarts at page 1 with the
     * model's sorting flag set to "true" and requests through loadProductMain.
     */
    private void applySort(String sortParam, String orderParam) {
        if (!pageTypeModel.getSort().equalsIgnoreCase(sortParam) || !pageTypeModel.getSortOrder().equalsIgnoreCase(orderParam)) {
            previousSort = pageTypeModel.getSort();
            previousSortOrder = pageTypeModel.getSortOrder();
            pageTypeModel.setSort(sortParam);
            pageTypeModel.setSortOrder(orderParam);
        }
        resetPagination();
        pageTypeModel.setSorting("true");
        isFooterAdded = false;

        sortIconView.setTextColor(ContextCompat.getColor(this, R.color.orange400));
        loadProductMain();
    }

    /**
     * Sets the shared FilterRequest page size to 20 and builds the URL from the given model in
     * either mode; any other pageType gives an empty URL. The refresh screen is hidden and a
     * progress dialog stays up until onResponse or onListingError.
     */
    private void loadListing(PageTypeModel2 pageTypeModel) {

        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "pageType:  " + BoutiqueListingActivity.pageType);
        filtermodels.FilterRequest.defaultPageSize = 20;
        String url;
        if (BoutiqueListingActivity.pageType == "boutique") {
            url = urlBuilder.buildRequest(pageTypeModel);
        } else if (BoutiqueListingActivity.pageType == "premium") {
            url = urlBuilder.buildRequest(pageTypeModel);
        } else {
            url = "";
        }
        hideRefreshView();
        showProgressDialog();
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "url:  " + url);
        // Kept in pageRequest, so onDestroy can cancel the request if the screen closes first.
        pageRequest = new PremiumListingLoader(this, pageTypeModel.getSale());
        pageRequest.load(url);
    }

    /**
     * Sort requests go through here. It builds the URL from the field pageTypeModel and starts a
     * loader that is not stored in pageRequest.
     */
    private void loadProductMain() {
        String url = urlBuilder.buildRequest(pageTypeModel);
        hideRefreshView();
        showProgressDialog();
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "product main brandId --- ");
        new PremiumListingLoader(this, pageTypeModel.getSale()).load(url);
    }

    /**
     * When offline, it disables the filter bar and shows the refresh screen instead of requesting.
     */
    private void checkConnectionAndLoad() {
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            disableFilters();
            showRefreshView();
            return;
        }
        loadListing(pageTypeModel);
    }

    /**
     * Prepares product display fields, fills banner data, and on a fresh load records the category
     * and builds the filter bar before binding the list. The footer controls are hidden and the
     * load flags cleared whether or not a response arrived.
     */
    @Override
    public void onResponse(ProductListingResponse response, FilterResponse request) {
        hideProgressDialog();
        if (response != null) {
            // Each product gets a display subcategory name and a formatted price before it is
            // bound.
            for (int i = 0; i < response.getProducts().size(); i++) {
                ((FilterPager) response.getProducts().get(i)).setSubCategoryName(StringUtils.formatSubCategory(((FilterPager) response.getProducts().get(i)).getSubCategoryId()));
                ((FilterPager) response.getProducts().get(i)).setFormattedPrice(y9.PriceFormatter.format(((FilterPager) response.getProducts().get(i)).getPriceDetails()));
            }
            // Banner and countdown data are handled before the list, so they are set even when the
            // listing turns out to be expired or empty.
            handleBannerData(response);
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "onPremiumListingSuccessisPageLoad:  " + isPageLoad + "   cat" + response.getCategoryId());
            // Only a fresh load records the category and builds the filter bar, because
            // setupFilterLayout chooses its layout by category id.
            if (isPageLoad) {
                categoryId = response.getCategoryId();
                setupFilterLayout();
            }
            enableFilters();
            handleListingResponse(response, request);
            onListingShown();
        }
        if (headerMenu != null) {
            headerMenu.setScreenName(screenName);
        }

        footerRefreshButton.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.GONE);
        isLoading = false;
        isPincodeChanged = false;
        isInitialLoad = false;
    }

    public void onListingShown() {
    }

    /**
     * Builds the filter bar from the response's category. Category id "6" gets a tabbed filter
     * dialog with gender and age controls and no view switch. Other categories get a plain dialog
     * and the view switch. The FilterController is created once; later calls only change its tab
     * mode. Setting filtersReady at the end enables the colour and enable/disable helpers.
     */
    private void setupFilterLayout() {

        if (categoryId.equals("6")) {
            if (filtersDialog == null) {
                filtersDialog = new FilterController(this, this, true, visualFilterBar, PageOrigin.BOUTIQUE, pageTypeModel, categoryCode, screenName);
            } else {
                filtersDialog.setTabMode(true);
            }

            genderLine.setVisibility(View.VISIBLE);
            ageLine.setVisibility(View.VISIBLE);
            apparelFilterLayout.setVisibility(View.VISIBLE);
            sortLayout.setVisibility(View.VISIBLE);
            visualFilterLayout.setVisibility(View.VISIBLE);
            genderFilterLayout.setVisibility(View.VISIBLE);
            switchNextLayout.setVisibility(View.GONE);
            ageFilterLayout.setVisibility(View.VISIBLE);
            // Weights for category "6": sort, gender and age take 0.8 each and the filter control
            // 1.3 of the bar width.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.weight = 0.8f;
            param.gravity = Gravity.CENTER;
            sortLayout.setLayoutParams(param);
            genderFilterLayout.setLayoutParams(param);
            ageFilterLayout.setLayoutParams(param);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param1.weight = 1.3f;
            param1.gravity = Gravity.CENTER;
            visualFilterLayout.setLayoutParams(param1);
        } else {
            if (filtersDialog == null) {
                filtersDialog = new FilterController(this, this, false, visualFilterBar, PageOrigin.BOUTIQUE, pageTypeModel, categoryCode, screenName);
            } else {
                filtersDialog.setTabMode(false);
            }
            genderLine.setVisibility(View.GONE);
            ageLine.setVisibility(View.GONE);
            sortLayout.setVisibility(View.VISIBLE);
            visualFilterLayout.setVisibility(View.VISIBLE);
            genderFilterLayout.setVisibility(View.GONE);
            switchNextLayout.setVisibility(View.VISIBLE);
            ageFilterLayout.setVisibility(View.GONE);

            // Weights for other categories: sort 1.2, filter 1.7 and the view switch 0.6.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.weight = 1.2f;
            param.gravity = Gravity.CENTER;
            sortLayout.setLayoutParams(param);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param1.weight = 1.7f;
            param1.gravity = Gravity.CENTER;
            visualFilterLayout.setLayoutParams(param1);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            param2.weight = 0.6f;
            param2.gravity = Gravity.CENTER;
            switchNextLayout.setLayoutParams(param2);
        }
        visualFilterLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        applyDefaultSort();
        filtersReady = true;
    }

    /**
     * Picks a default sort when the model has none. A single-brand premium listing and age or
     * category entries default to NewArrivals; anything else still empty becomes popularity. For
     * example, a boutique with an empty sort gets popularity and its label stays "select", while a
     * category entry gets NewArrivals with the label shown and an orange icon.
     */
    private void applyDefaultSort() {
        if (entryType != EnumUtils$FromScreen.BouShopByAge && entryType != EnumUtils$FromScreen.BouShopByCat) {
            if (entryType == EnumUtils$FromScreen.BouAllBrands) {
                if (pageTypeModel != null && pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("SINGLE_BRAND_MODEL")) {
                    // Only a single brand id becomes the master brand: "12" stays "12", while
                    // "12,34" gives "".
                    String brandId = pageTypeModel.getBrandId().split(",").length == 1 ? pageTypeModel.getBrandId() : "";
                    pageTypeModel.setMasterBrandID(brandId);
                    optionImageLayout.setVisibility(View.VISIBLE);
                    if (pageTypeModel.getSort().equalsIgnoreCase("")) {
                        pageTypeModel.setSort("NewArrivals");
                    }
                    sortIconView.setTextColor(ContextCompat.getColor(this, R.color.orange400));
                    pageTypeModel.setSortValue("New Arrivals");
                }
            }
        } else {
            if (pageTypeModel != null && pageTypeModel.getSort().equalsIgnoreCase("")) {
                pageTypeModel.setSort("NewArrivals");
                pageTypeModel.setSortValue("New Arrivals");
                sortIconView.setTextColor(ContextCompat.getColor(this, R.color.orange400));
            }
        }

        if (pageTypeModel != null && pageTypeModel.getSort().equalsIgnoreCase("")) {
            pageTypeModel.setSort("popularity");
            pageTypeModel.setSortValue("Popularity");
        }
        if (pageTypeModel != null)
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "PTM:  " + pageTypeModel.getSort() + "   " + pageTypeModel.getSortValue());
        if (pageTypeModel != null && (!pageTypeModel.getSort().equals("")) && (!pageTypeModel.getSort().equalsIgnoreCase("popularity"))) {
            sortIconView.setTextColor(ContextCompat.getColor(this, R.color.orange400));
            sortDescText.setText(pageTypeModel.getSortValue());
        }
        if (pageTypeModel != null) {
            previousSort = pageTypeModel.getSort();
        }
    }

    /**
     * Marks a load-more as in flight and raises pageNo before the request. From page 2 it requests
     * page 3, and onListingError turns pageNo back to 2 if that fails.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        pageNo++;
        loadListingWithModel();
    }

    /**
     * Boutique mode with a moid shows the boutique image from config. Premium mode shows the brand
     * image and share option for a single brand id, and otherwise the default image without the
     * share option.
     */
    private void loadBrandImage() {

        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "pageType  value:  " + pageType);
        if (pageType == "boutique") {

            if (pageTypeModel.getMoid() != null && pageTypeModel.getMoid().trim().length() > 0) {
                brandBannerImage.setVisibility(View.VISIBLE);

                String boutiqueLogo = app.config4.AppConfig.getInstance().getBoutiqueImageUrl(pageTypeModel.getMoid());
                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "imageUrl --> " + boutiqueLogo);
                app.address.ImageLoader.loadImage(this, boutiqueLogo, brandBannerImage, R.drawable.place_holder_selector, app.address.TrackingScreen.OTHER, "BoutiqueListingActivity");
            } else {
                optionImageLayout.setVisibility(View.GONE);
            }
        } else if (pageType == "premium") {
            // Premium listings get no end-of-list footer.
            isFooterAdded = true;
            bannerInfo.setWebUrl(pageTypeModel.getWebViewUrl());
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "brand:  " + pageTypeModel.getBrandId());
            String imageUrl;

            if (pageTypeModel.getBrandId() != null && pageTypeModel.getBrandId().trim().length() > 0 && pageTypeModel.getBrandId().split(",").length == 1) {
                optionImageLayout.setVisibility(View.VISIBLE);
                imageUrl = app.config4.AppConfig.getInstance().getBrandImageUrl(pageTypeModel.getBrandId());
                brandLogoUrl = app.config4.AppConfig.getInstance().getBrandLogoUrl(pageTypeModel.getBrandId());
            } else {
                imageUrl = app.config4.AppConfig.getInstance().getDefaultImageUrl();
                optionImageLayout.setVisibility(View.GONE);
            }

            app.address.ImageLoader.loadImage(this, imageUrl, brandBannerImage, R.drawable.place_holder_selector, app.address.TrackingScreen.OTHER, "BoutiqueListingActivity");
        }
    }

    /**
     * Sends listingTypeName with the model's category, subcategory and brand ids.
     */
    private void trackListing(PageTypeModel2 pageTypeModel, String source) {
        eltalia.commonlibrary.app.utils.AnalyticsManager.getInstance().trackListing(listingTypeName, pageTypeModel.getCategoryID(), pageTypeModel.getSubCatId(), pageTypeModel.getBrandId(), "", pageTypeModel);
    }

    /**
     * Before opening another boutique listing, it snapshots the filters and model and remembers
     * pageType. The new instance clears the shared EventTracker filters in onCreate and overwrites
     * the static pageType, and onResume restores both here.
     */
    @Override
    public void onBannerClick(OfferItem offer, boolean viewPagerSuper) {
        snapshotProducts();
        snapshotPageModel();
        previousPageType = pageType;
        isReturningFromBoutique = true;
        openBoutiqueDetail(offer);
    }

    @Override
    public void onFilterDismissed() {
    }

    @Override
    public void onOptionChanged(int position, String option) {
    }

    /**
     * Reloads with the current filters. handleListingResponse sees isPullToRefresh and reopens the
     * filter dialog instead of replacing the list.
     */
    @Override
    public void onPullRefresh() {
        isPullToRefresh = true;
        reloadWithModel();
    }

    /**
     * Resets only the request offset, then reloads with the model that filterManager builds.
     */
    public void reloadWithModel() {
        urlBuilder.offset = 0;
        if (pageTypeModel != null)
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "    PTM:  " + pageTypeModel.toString());

        if ((pageTypeModel = filterManager.updatePageTypeModel(pageTypeModel)) != null)
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "    PTM:2  " + pageTypeModel.toString());

        loadListing(pageTypeModel);
    }

    /**
     * Closes and resets the filter dialog, then opens the full filter screen on the chosen group.
     */
    @Override
    public void onFilterOptionSelected(String selectedFilter) {
        filtersDialog.dismiss();
        filtersDialog.reset();
        openFilterScreen(selectedFilter);
    }

    /**
     * Returns paging to page 1 at offset 0 with no placeholders counted. lastPageNo is recomputed
     * by computeLastPage on the next non-empty response. Callers set their own refresh flags and
     * footer state.
     */
    private void resetPagination() {
        pageNo = 1;
        urlBuilder.offset = 0;
        isLoadingMore = false;
        pendingCount = 0;
        addedItemCount = 0;
    }

    private void addItemCount(int count) {
        addedItemCount += count;
    }

    /**
     * Page number for analytics counts placeholders as positions: positions 0 to 19 give 1, and
     * position 45 gives 45 / 20 + 1 = 3.
     */
    private int getPageNumber(int position) {
        return position / 20 + 1;
    }

    /**
     * Position to scroll to after switching layouts. In grid or tile mode with 6 visible children
     * it skips a row (first visible 10 gives 12); otherwise it is first visible + 1. In single
     * view, 3 visible children give first visible + 1, and any other count gives first visible.
     */
    private int computeScrollPosition(ListingView type) {
        int position;
        if (type != ListingView.GRIDVIEW && type != ListingView.TILEVIEW) {
            if (visibleChildCount != 3) {
                return firstVisibleItem;
            }
            position = firstVisibleItem;
        } else {
            if (visibleChildCount == 6) {
                return firstVisibleItem + 2;
            }
            position = firstVisibleItem;
        }
        position++;
        return position;
    }

    /**
     * Clears the shared sheet, shows it with a progress bar and loads colour swatches for the
     * product's swatch group. One result gets the singular title and more get the plural one; no
     * results or a failure show the no-results text. When offline, the no-connection screen
     * appears instead of the sheet.
     */
    private void requestSwatches(String productId, String groupId) {
        app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "makeColorSwatchesRequest" + productId + "---" + groupId);

        ymlRecyclerView.setVisibility(View.GONE);
        ymlHeaderText.setText("");

        w9.ColorSwatchLoader dataTask = new w9.ColorSwatchLoader(context, productId, groupId, new w9.ColorSwatchLoader.SwatchCallback() {
            @Override
            public void onSuccess(ArrayList ymlList) {
                ymlProgressBar.setVisibility(View.GONE);
                if (ymlList != null && ymlList.size() > 0) {
                    noYmlText.setVisibility(View.GONE);
                    if (ymlList.size() == 1) {
                        showSwatchSheet(ymlList, context.getString(R.string.color_swatches_products_title));
                    } else {
                        showSwatchSheet(ymlList, context.getString(R.string.colors_swatches_products_title));
                    }
                } else {
                    noYmlText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message, int requestType) {
                app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "errorMessage" + message);
                noYmlText.setVisibility(View.VISIBLE);
            }
        });
        if (NetworkUtils.isNetworkAvailable(this)) {
            dataTask.execute();
            ymlBottomSheet.show();
            ymlProgressBar.setVisibility(View.VISIBLE);
        } else {
            yb.ActivityHelper.showNoConnection(this);
        }
    }

    /**
     * Same sheet flow as requestSwatches for you-may-also-like products of the given product and
     * category, and it also logs the sheet opening.
     */
    private void requestYml(String productId, String categoryId) {
        app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "makeYmlRequest" + productId + "---" + categoryId);

        if (ymlRecyclerView != null) {
            ymlRecyclerView.setVisibility(View.GONE);
        }
        ymlHeaderText.setText("");

        w9.YmlLoader dataTask = new w9.YmlLoader(context, productId, categoryId, new w9.YmlLoader.YmlCallback() {
            @Override
            public void onSuccess(ArrayList ymlList) {
                ymlProgressBar.setVisibility(View.GONE);
                if (ymlList != null && ymlList.size() > 0) {
                    noYmlText.setVisibility(View.GONE);
                    showYmlSheet(ymlList, context.getString(R.string.u_may_also_like));
                } else {
                    noYmlText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message, int requestType) {
                app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "errorMessage" + message);
                noYmlText.setVisibility(View.VISIBLE);
            }
        });
        if (NetworkUtils.isNetworkAvailable(this)) {
            dataTask.execute();
            ymlBottomSheet.show();
            app.analytics2.AnalyticsTracker.trackEvent("ymal_open", "Cat-|scat-|bd-", "", "", screenName);
            ymlProgressBar.setVisibility(View.VISIBLE);
        } else {
            yb.ActivityHelper.showNoConnection(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * In boutique mode it fills the banner share data on the first response, derives the end time
     * when the intent gave none, and asks for server time when no remaining time is known. In
     * premium mode it fills the brand id, name and image on the first response. The banner and
     * timer are refreshed in both modes.
     */
    private void handleBannerData(ProductListingResponse response) {

        if (pageType == "boutique") {
            if (!isBannerReady) {
                if (pageTypeModel != null && pageTypeModel.getMoid() != null) {
                    bannerInfo.setId(NetworkUtils.parseIntSafe(pageTypeModel.getMoid()));
                }
                // The text "null", in any case, is treated like a missing value.
                if (response.getBannerText() != null && !response.getBannerText().toLowerCase().equalsIgnoreCase("null") && response.getBannerText().length() > 0) {
                    bannerInfo.setName(response.getBannerText());
                }
                if (response.getBannerImageUrl() != null && !response.getBannerImageUrl().toLowerCase().equalsIgnoreCase("null") && response.getBannerImageUrl().length() > 0) {
                    bannerInfo.setImageUrl(response.getBannerImageUrl());
                }
                // A web URL is built only for a positive id with a non-empty image URL.
                if (bannerInfo.getId() > 0 && !bannerInfo.getImageUrl().equalsIgnoreCase("")) {
                    bannerInfo.setWebUrl(app.config4.AppConfig.getInstance().getBrandPageUrl(NetworkUtils.encodeParam(bannerInfo.getImageUrl()), bannerInfo.getId()));
                }
                isBannerReady = true;
            }

            if (boutiqueEndTime == null || boutiqueEndTime.equals("")) {
                String endDate = response.getEndTime();
                if (endDate != null && !endDate.equals("")) {
                    try {
                        // The first 19 characters of the server end time are parsed and
                        // reformatted to the 12-hour MM/dd/yyyy form that fetchServerTime passes
                        // to AppUtils.parseTimestamp. The replace calls turn the locale markers
                        // "a.m." and "p.m." into AM and PM.
                        Date date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(endDate.substring(0, 19));
                        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "date1:  " + date1.toString());
                        boutiqueEndTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa").format(date1).replace("a.m.", "AM")
                                .replace("p.m.", "PM");
                    } catch (Exception e) {
                        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "exception:  " + e.toString());
                    }
                }
            }
            // A remaining time passed in the intent is used as it is; only 0 triggers a server
            // time request.
            if (remainingTime == 0)
                fetchServerTime();
        } else if (pageType == "premium" && !isBannerReady) {

            if (response.getBrandId() != null && !response.getBrandId().equals("")) {
                bannerInfo.setId(Integer.parseInt(response.getBrandId()));
            }

            if (response.getBrandName() != null && !response.getBrandName().toLowerCase().equalsIgnoreCase("null") && response.getBrandName().length() > 0) {
                bannerInfo.setName(response.getBrandName());
            }

            if (response.getBrandImageUrl() != null && !response.getBrandImageUrl().toLowerCase().equalsIgnoreCase("null") && response.getBrandImageUrl().length() > 0) {
                bannerInfo.setImageUrl(response.getBrandImageUrl());
            }
            isBannerReady = true;
        }
        setupBannerTimer();
    }

    /**
     * In boutique mode it logs the boutique id, shows the share option and info text, displays the
     * current remaining time and restarts the countdown. In premium mode it only shows the share
     * option and brand info for a single brand id.
     */
    private void setupBannerTimer() {
        if (pageType == "boutique") {
            HashMap map = new HashMap<>();
            if (pageTypeModel != null) {
                map.put("boutique_id", pageTypeModel.getMoid());
            }
            AnalyticsHelper.trackEvent("boutique_listing", map);
            optionImageLayout.setVisibility(View.VISIBLE);
            infoHeader.setInfoText(getString(R.string.fc_listing_heading_boutique_info));
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "boutiqueEndTime==>" + boutiqueEndTime + " boutiqueRemainingTime==>" + remainingTime);
            updateRemainingText(remainingTime);
            // A Handler created here uses the calling thread's Looper, so each timer tick's view
            // updates are posted to that thread rather than run on the Timer thread.
            final Handler handler = new Handler();
            // only one countdown may run at a time
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer();
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "Inside timmer" + remainingTime);
                                // Counts down by refreshIntervalMs only while positive. The value can
                                // end up below 0 by less than one interval, and
                                // updateRemainingText receives that as is.
                                if (remainingTime > 0L) {
                                    remainingTime = remainingTime - BoutiqueActivity.refreshIntervalMs;
                                }
                                updateRemainingText(remainingTime);
                                // Offer items in boutiqueItems count down by the same interval,
                                // and the adapter's timer view is redrawn to show the new values.
                                if (boutiqueItems != null && boutiqueItems.size() > 0) {
                                    for (int i = 0; i < boutiqueItems.size(); i++) {
                                        OfferItem offer = (OfferItem) boutiqueItems.get(i);
                                        offer.setRemainingTime(offer.getRemainingTime() - BoutiqueActivity.refreshIntervalMs);
                                    }
                                    if (productAdapter.timerView != null) {
                                        productAdapter.timerView.invalidate();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            };
            // The first tick comes one interval after scheduling, and ticks repeat at that
            // interval.
            countdownTimer.schedule(countdownTask, BoutiqueActivity.refreshIntervalMs, BoutiqueActivity.refreshIntervalMs);
        } else {
            if (pageTypeModel != null && pageTypeModel.getBrandId() != null && !pageTypeModel.getBrandId().equals("")
                    && pageTypeModel.getBrandId().split(",").length == 1) {
                optionImageLayout.setVisibility(View.VISIBLE);
                infoHeader.setInfoText(getString(R.string.fc_listing_heading_brand_info));
            } else {
                optionImageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gets the server time and sets remainingTime to the parsed end time minus that server time. A
     * parse error gives 0, and a failed request falls back to the device clock. Both paths cancel
     * the running countdown and rebuild it through setupBannerTimer.
     */
    public void fetchServerTime() {
        new z4.ServerTimeFetcher(this, new z4.ServerTimeFetcher.TimeListener() {
            @Override
            public void onTimeReceived(String result) {
                try {
                    // Backslashes and double quotes are stripped first, so a JSON-quoted string
                    // response parses like a bare one.
                    String serverTime = (result.replaceAll("\\\\", "")).replaceAll("\"", "");
                    serverTimeOffset = AppUtils.parseTimestamp(serverTime);
                    if (boutiqueEndTime != null) {
                        long boutiqueEndTimeInMili = AppUtils.parseTimestamp(boutiqueEndTime);
                        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "boutiqueEndTimeInMili:  " + boutiqueEndTimeInMili + "  serverTime  " + serverTime + "serverTime1==>" + serverTimeOffset);
                        remainingTime = boutiqueEndTimeInMili - serverTimeOffset;
                    } else {
                        remainingTime = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    remainingTime = 0;
                }
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                setupBannerTimer();
            }

            @Override
            public void onTimeError(String error, int statusCode) {
                // On failure, the device clock is formatted and parsed back as the current time.
                DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                serverTimeOffset = AppUtils.parseDateToMillis(simpleDateFormat.format(calendar.getTime()));
                long boutiqueEndTimeInMili = AppUtils.parseTimestamp(boutiqueEndTime);

                remainingTime = boutiqueEndTimeInMili - serverTimeOffset;

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                setupBannerTimer();
            }
        }).fetch();
    }

    /**
     * The remaining time is shown only once a boutique end time is known; otherwise the label is
     * hidden.
     */
    public void updateRemainingText(long millis) {
        if (boutiqueEndTime != null && !boutiqueEndTime.equals("")) {
            remainingTimerText.setVisibility(View.VISIBLE);
            remainingTimerText.setText(AppUtils.formatRemainingTime(this, millis));
        } else {
            remainingTimerText.setVisibility(View.GONE);
        }
    }

    /**
     * A first page, filter refresh or pull refresh goes through the upper branch, which checks for
     * an expired or empty listing, sets the title and page count, replaces the list and binds it.
     * The binding happens at once when filter groups already exist, or after filterManager has
     * parsed them. A load-more goes through the lower branch and only appends.
     */
    private void handleListingResponse(ProductListingResponse response, FilterResponse request) {

        emptyView.setVisibility(View.GONE);
        if (response == null) {
            showEmptyState();
            return;
        }
        if (!isLoadingMore) {
            // After a pincode change, a non-empty result is logged as deliverable and an empty one
            // as not deliverable.
            if (isPincodeChanged) {
                if (response.getTotalCount() > 0) {
                    try {
                        app.analytics2.AnalyticsTracker.trackEvent("Listing Page Clicks|TAT|Apply Pincode|Deliverable", "Pincode-"
                                + yc.UserSession.getInstance().getPincode(), "", "", screenName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        app.analytics2.AnalyticsTracker.trackEvent("Listing Page Clicks|TAT|Apply Pincode|No Deliverable", "Pincode-"
                                + yc.UserSession.getInstance().getPincode(), "", "", screenName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A load-more response keeps the earlier total; only fresh loads and filter refreshes
            // replace it.
            if (isPageLoad || isFilterRefresh) {
                totalItemCount = response.getTotalCount();
            }

            // A pull refresh skips the expired, empty, title and list replacement steps and keeps
            // the current list.
            if (!isPullToRefresh) {
                boolean isExpired;
                if (isWithinTimeWindow(response.getStartTime(), response.getEndTime())) {
                    showExpiredView(response.getBannerImageUrl(), true);
                    isExpired = true;
                } else {
                    isExpired = false;
                }

                if (isExpired) {
                    optionImageLayout.setVisibility(View.GONE);
                    if (totalItemCount > 0 && pageType == "boutique") {
                        showBannerText(response.getBannerText());
                    }
                    return;
                }

                // An empty result shows the empty state and clears the toolbar title, and nothing
                // is bound.
                if (totalItemCount == 0) {
                    showEmptyState();
                    setToolbarTitle("");
                    return;
                }
                visualFilterBar.setVisibility(View.VISIBLE);

                // For example, a total of 45 gives lastPageNo 3. A boutique is titled from its
                // banner text, a category entry from its page title, and other premium listings
                // from the brand name.
                if (totalItemCount > 0) {
                    computeLastPage();
                    if (isPageLoad || isFilterRefresh) {
                        if (pageType == "boutique") {
                            showBannerText(response.getBannerText());
                        } else if (entryType == EnumUtils$FromScreen.BouShopByCat) {
                            showBannerText(buildPremiumTitle(pageTypeModel.getPageTitle(), response.getCategoryName()));
                        } else {
                            showBannerText(buildPremiumTitle(response.getBrandName(), response.getCategoryName()));
                        }
                    }
                }
                // The previous list object is emptied before productList is pointed at the
                // response's list.
                if ((productList != null) && (productList.size() > 0)) {
                    productList.clear();
                }
                productList = response.getProducts();
            }

            // The offset starts counting from this page; 20 products here make the next request
            // start at 20.
            productCount = response.getProducts().size();
            JSONArray subCata = null;
            try {
                // Subcategory filter types for the model's subcategory, or null when none are
                // listed or the JSON lookup throws.
                subCata = subCategories.has(pageTypeModel.getSubCatId()) ? subCategories.getJSONArray(pageTypeModel.getSubCatId()) : null;
            } catch (Exception e) {
            }

            // Filter groups that already exist are reused, re-sorted and the list rebound at once,
            // unless this is a filter or pull refresh, in which case they are rebuilt below.
            if (tracking.EventTracker.getInstance().filterGroups != null && tracking.EventTracker.getInstance().filterGroups.size() != 0) {
                if (!isFilterRefresh && !isPullToRefresh) {
                    try {
                        tracking.EventTracker.getInstance().filterGroups = sortFilters(tracking.EventTracker.getInstance().filterGroups);

                        updateMaxItemCount();
                        addLoadingPlaceholders();

                        // The adapter is detached while the layout manager and decorations are
                        // swapped, then set up and attached again.
                        if (productRecyclerView != null) {
                            productRecyclerView.setAdapter(null);
                        }

                        productAdapter.setItems(productList);

                        if (productRecyclerView != null) {
                            productRecyclerView.invalidateItemDecorations();
                            productRecyclerView.removeItemDecoration(gridItemDecoration);
                            productRecyclerView.removeItemDecoration(listItemDecoration);

                            if (viewType == ListingView.TILEVIEW) {
                                productRecyclerView.setLayoutManager(gridLayoutManager);
                                productRecyclerView.addItemDecoration(gridItemDecoration);
                            } else {
                                productRecyclerView.setLayoutManager(linearLayoutManager);
                                productRecyclerView.addItemDecoration(listItemDecoration);
                            }
                        }

                        productAdapter.setup();
                        if (productRecyclerView != null) {
                            productRecyclerView.setAdapter(productAdapter);
                            productRecyclerView.scrollBy(1, 0);
                        }

                        isPullToRefresh = false;

                        updateFilterCountText();

                        isFilterRefresh = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // For a filter refresh or pull refresh, the shared filter groups are cleared
                    // and rebuilt from this response's filter data. The list is bound only when
                    // parsing finishes, in onLoaded.
                    tracking.EventTracker.getInstance().clearFilters();
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "loader issue  0" + isPullToRefresh);
                    if (pageTypeModel != null) {
                        filterManager.parseFilters(request, true, pageTypeModel.getMasterBrandID(), pageTypeModel.getSubCatId(), subCata, new FilterManager.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                filterManager.applyPageTypeModel(pageTypeModel, ageDescText, genderDescText, apparelFilterDescText, true);
                                tracking.EventTracker.getInstance().filterGroups = sortFilters(tracking.EventTracker.getInstance().filterGroups);
                                updateFilterTextColors(1);
                                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "loader issue  1" + isPullToRefresh);

                                updateMaxItemCount();
                                addLoadingPlaceholders();

                                // A pull refresh reopens the filter dialog with the model's age
                                // and gender unless one is already showing, and hides the progress
                                // dialog here.
                                if (isPullToRefresh) {
                                    if (!NetworkUtils.isDialogShowing(BoutiqueListingActivity.this, "FilterDialog")) {
                                        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "loader issue  2");
                                        isFilterDialogOpen = true;
                                        filtersDialog.applyFilters(pageTypeModel.getAge(), pageTypeModel.getGender(), false);
                                    } else {
                                        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "loader issue  4");
                                    }
                                    hideProgressDialog();
                                }

                                if (!isPullToRefresh) {
                                    // On the first page of a fresh load it binds the items, then
                                    // runs the one-time tutorial or, once that is done, the
                                    // pincode prompt and filter dialog.
                                    if (isPageLoad) {
                                        isPageLoad = false;
                                        productAdapter.setItems(productList);

                                        if (isIntroRequired()) {
                                            visualFilterBar.setVisibility(View.VISIBLE);
                                            showIntroTutorial(visualFilterLayout, true, productRecyclerView, viewType);
                                        } else {
                                            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "loader issue 3");
                                            showPincodeOrEmpty();
                                        }
                                    } else {

                                        if (productRecyclerView != null) {
                                            productRecyclerView.setAdapter(null);
                                        }

                                        productAdapter.setItems(productList);

                                        if (productRecyclerView != null) {
                                            productRecyclerView.invalidateItemDecorations();
                                            productRecyclerView.removeItemDecoration(gridItemDecoration);
                                            productRecyclerView.removeItemDecoration(listItemDecoration);
                                            if (viewType == ListingView.TILEVIEW) {
                                                productRecyclerView.setLayoutManager(gridLayoutManager);
                                                productRecyclerView.addItemDecoration(gridItemDecoration);
                                            } else {
                                                productRecyclerView.setLayoutManager(linearLayoutManager);
                                                productRecyclerView.addItemDecoration(listItemDecoration);
                                            }
                                        }

                                        productAdapter.setup();
                                        if (productRecyclerView != null) {
                                            productRecyclerView.setAdapter(productAdapter);
                                        }
                                    }
                                }

                                productRecyclerView.scrollBy(1, 0);

                                isPullToRefresh = false;

                                updateFilterCountText();

                                isFilterRefresh = false;
                            }
                        });
                    }
                }
            } else {
                // No filter groups exist yet, so they are parsed from this response and the list
                // is bound in onLoaded as above. The model's selections are fully applied to the
                // labels only on page 1.
                if (pageTypeModel != null) {
                    filterManager.parseFilters(request, true, pageTypeModel.getMasterBrandID(), pageTypeModel.getSubCatId(), subCata, new FilterManager.LoadCallback() {
                        @Override
                        public void onLoaded() {
                            tracking.EventTracker.getInstance().filterGroups = sortFilters(tracking.EventTracker.getInstance().filterGroups);
                            filterManager.applyPageTypeModel(pageTypeModel, ageDescText, genderDescText, apparelFilterDescText, pageNo == 1);
                            updateFilterTextColors(1);

                            if (isPullToRefresh) {
                                if (!NetworkUtils.isDialogShowing(BoutiqueListingActivity.this, "FilterDialog")) {
                                    isFilterDialogOpen = true;
                                    filtersDialog.applyFilters(pageTypeModel.getAge(), pageTypeModel.getGender(), false);
                                }
                                hideProgressDialog();
                            }
                            updateMaxItemCount();

                            addLoadingPlaceholders();

                            if (!isPullToRefresh) {
                                if (isPageLoad) {
                                    isPageLoad = false;
                                    productAdapter.setItems(productList);

                                    // Listing-view analytics are sent on the first bound page
                                    // unless this is a filter refresh. The master brand id is used
                                    // when present, and the moid otherwise.
                                    String childProfile = yc.PreferenceStore.getInstance().getString("BoutiqueListingActivity", "selectedChildProfile", "");
                                    if (!isFilterRefresh) {
                                        app.analytics2.AnalyticsTracker.trackListingView(context, "boutique listing", (pageTypeModel.getMasterBrandID() != null && pageTypeModel.getMasterBrandID().length() > 0) ? pageTypeModel.getMasterBrandID() : pageTypeModel.getMoid(), "", "", "", (pageTypeModel.getMasterBrandID() != null && pageTypeModel.getMasterBrandID().length() > 0) ? pageTypeModel.getMasterBrandID() : pageTypeModel.getMoid(), "", "", "", "", "", pageTypeModel.getRequestURL(), "", "", "", pageTypeModel.getBannerNameR(), pageTypeModel.getBannerSegmentIdR(), pageTypeModel.getStartDateR(), pageTypeModel.getEndDateR(), pageTypeModel.getVposR(), pageTypeModel.getHposR(), pageTypeModel.getComponentNameR(), pageTypeModel.getCpidR(), pageTypeModel.getCatlandingIdR(), pageTypeModel.getCatlandingNameR(), pageTypeModel.getParam11R(), pageTypeModel.getRef2Param(), childProfile);
                                    }
                                    if (isIntroRequired()) {
                                        visualFilterBar.setVisibility(View.VISIBLE);
                                        showIntroTutorial(visualFilterLayout, true, productRecyclerView, viewType);
                                    } else {
                                        showPincodeOrEmpty();
                                    }
                                } else {
                                    productRecyclerView.setAdapter(null);
                                    productAdapter.setItems(productList);

                                    productRecyclerView.invalidateItemDecorations();
                                    productRecyclerView.removeItemDecoration(gridItemDecoration);
                                    productRecyclerView.removeItemDecoration(listItemDecoration);
                                    if (viewType == ListingView.TILEVIEW) {
                                        productRecyclerView.setLayoutManager(gridLayoutManager);
                                        productRecyclerView.addItemDecoration(gridItemDecoration);
                                    } else {
                                        productRecyclerView.setLayoutManager(linearLayoutManager);
                                        productRecyclerView.addItemDecoration(listItemDecoration);
                                    }

                                    productAdapter.setup();
                                    productRecyclerView.setAdapter(productAdapter);
                                }
                            }

                            productRecyclerView.scrollBy(1, 0);
                            isPullToRefresh = false;

                            updateFilterCountText();

                            isFilterRefresh = false;
                        }
                    });
                }
            }
            // Reattaches the quick-return behaviour to the visual filter bar after every
            // first-page response.
            attachQuickReturnBehavior();
        } else {
            // A next page is appended and added to productCount, so 20 + 20 gives an offset of 40
            // for the third page. Placeholders are then recomputed over the whole list.
            try {
                if (response.getProducts() != null) {
                    productList.addAll(response.getProducts());
                    productCount += response.getProducts().size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            addLoadingPlaceholders();
            productAdapter.setItems(productList);
            isLoadingMore = false;
            isPullToRefresh = false;
            isFilterRefresh = false;
            updateFilterCountText();
        }

        // placeholders and the footer span both grid columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position counts as the footer only when it is the last adapter item, lies past
                // productList and the adapter has a footer. Inside productList, only placeholder
                // rows span two columns.
                if (position == gridLayoutManager.getItemCount() - 1 && position >= productList.size() && productAdapter.hasFooter()
                        || position < productList.size() && ((FilterPager) productList.get(position)).isPlaceholder()) {
                    return 2;
                }
                return 1;
            }
        });
    }

    /**
     * The generic empty message is used when the load was neither the first one nor a pincode
     * change, or when the pincode is "" or "0". Otherwise the pincode message is shown and the
     * missing stock is logged for that pincode. The list, filter bar and share option are then
     * cleared or hidden.
     */
    private void showEmptyState() {
        if (!isInitialLoad && !isPincodeChanged || yc.UserSession.getInstance().getPincode().equalsIgnoreCase("") || yc.UserSession.getInstance().getPincode().equalsIgnoreCase("0")) {
            emptyTextView.setText(context.getString(R.string.txt_empty_product_text));
        } else {
            emptyTextView.setText(context.getString(R.string.txt_empty_product_text_pincode));
            app.analytics2.AnalyticsTracker.trackNoProductsForPincode(context, yc.UserSession.getInstance().getPincode());
        }
        isPincodeChanged = false;
        isInitialLoad = false;
        emptyView.setVisibility(View.VISIBLE);
        disableFilters();
        try {
            // The visual filter bar is hidden 300 ms after the empty view appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    visualFilterBar.setVisibility(View.GONE);
                }
            }, 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (productList != null && productList.size() > 0) {
            productList.clear();
        }
        if (productAdapter != null) {
            productAdapter.setItems(productList);
        }
        optionImageLayout.setVisibility(View.GONE);
    }

    /**
     * The description argument only decides whether the fixed expired-boutique message is shown.
     * The explore link opens today's boutiques.
     */
    private void showExpiredView(String description, boolean isExpired) {
        expiredView.setVisibility(View.VISIBLE);
        TextView descView = (TextView) findViewById(R.id.tvDesc);
        if (description == null || description.equalsIgnoreCase("")) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(R.string.boutique_listing_message);
        }
        exploreTextView = (TextView) findViewById(R.id.tvExplore);
        exploreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBoutiqueScreen(app.shop.category.BoutiqueSection.TODAYS_BOUTIQUE, "");
            }
        });
    }

    /**
     * Removes old placeholders, then inserts up to maxItemCount new ones, one after every
     * columnCount products plus the section headers before that point. With 2 columns, a maximum
     * of 2 and 10 products without headers, placeholders go to index 2 ((0 + 1) * 2 + 0) and then
     * index 5 ((1 + 1) * 2 + 1).
     */
    private void addLoadingPlaceholders() {
        try {
            int columnCount = viewType == ListingView.TILEVIEW ? tileColumnCount : singleColumnCount;
            for (int i = 0; i < productList.size(); i++) {
                if (((FilterPager) productList.get(i)).isPlaceholder()) {
                    productList.remove(i);
                }
            }
            if (productList.size() != 0 && maxItemCount != 0) {
                addedItemCount = 0;
                for (int i = 0; i < productList.size() && getAddedItemCount() < maxItemCount; i++) {
                    int sectionCount = 0;
                    // Counts section headers that fall before the target index, so that a header
                    // does not take a product's slot.
                    for (int x = 0; x < productList.size() && x < (getAddedItemCount() + 1) * columnCount + sectionCount + getAddedItemCount(); x++) {
                        if (((FilterPager) productList.get(x)).isSectionHeader()) {
                            sectionCount++;
                        }
                    }
                    // Stops when the next placeholder would land past the end of the list or the
                    // maximum is reached.
                    if ((getAddedItemCount() + 1) * columnCount + getExtraItemCount() + getAddedItemCount() > productList.size() || getAddedItemCount() >= maxItemCount) {
                        return;
                    }
                    FilterPager pager = new FilterPager();
                    pager.setPlaceholder(true);
                    pager.setPageNumber(getAddedItemCount() + 1);
                    productList.add((getAddedItemCount() + 1) * columnCount + sectionCount + getAddedItemCount(), pager);
                    addItemCount(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the visual filter bar a new QuickReturnFloaterBehavior through its CoordinatorLayout
     * params.
     */
    private void attachQuickReturnBehavior() {
        app.debug.AppLogger.getInstance().info("check_bool", "check_bool");
        ((CoordinatorLayout.LayoutParams) findViewById(R.id.llVisualFilterBar).getLayoutParams())
                .setBehavior(new QuickReturnFloaterBehavior(context));
    }

    /**
     * Rounds the page count up: a total of 40 gives 2, and 45 gives 2 plus 1 for the remainder, so
     * 3. A total of 0 or less leaves lastPageNo unchanged.
     */
    private void computeLastPage() {
        int total = totalItemCount;
        if (total <= 0) {
            return;
        }
        int lastPage = total / pageSize;
        lastPageNo = lastPage;
        if (total % pageSize > 0) {
            lastPage++;
            lastPageNo = lastPage;
        }
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "lastPageNo -- " + lastPageNo);
    }

    public void updateMaxItemCount() {
        maxItemCount = filterManager.getBannerCount();
    }

    /**
     * Adds the end-of-list footer to the adapter and marks it so the scroll listener does not add
     * another.
     */
    private void showFooter() {
        productAdapter.addFooter();
        productAdapter.notifyDataSetChanged();
        isFooterAdded = true;
    }

    private void hideRefreshView() {
        ((BaseActivity) context).hideRefreshScreen();
    }

    private void showRefreshView() {
        ((BaseActivity) context).showRefreshScreen();
    }

    /**
     * Both switches act only after setupFilterLayout has built the bar.
     */
    public void enableFilters() {
        if (filtersReady) {
            ageFilterLayout.setEnabled(true);
            genderFilterLayout.setEnabled(true);
            sortLayout.setEnabled(true);
            visualFilterLayout.setEnabled(true);
            switchNextLayout.setEnabled(true);
        }
    }

    public void disableFilters() {
        if (filtersReady) {
            ageFilterLayout.setEnabled(false);
            genderFilterLayout.setEnabled(false);
            sortLayout.setEnabled(false);
            visualFilterLayout.setEnabled(false);
            switchNextLayout.setEnabled(false);
        }
    }

    public void dismissYmlSheet() {
        if (ymlBottomSheet != null) {
            ymlBottomSheet.dismiss();
        }
    }

    /**
     * Step of the tutorial chain for category "6": the gender hint leads to the age hint, and the
     * age hint leads to the filters hint. From API level P the hint targets the label text view
     * instead of its layout.
     */
    public void showGenderTutorial() {
        try {
            View genderLayout = findViewById(R.id.llGenderFlt);
            AppUtils.showTapTarget(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? findViewById(R.id.tvGender) : genderLayout, getString(R.string.fc_listing_gender_camel), getString(R.string.intro_listing_gender), 30, new TapTargetListener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean outside) {
                    showAgeTutorial();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAgeTutorial() {
        try {
            View ageLayout = findViewById(R.id.llAgeFlt);
            AppUtils.showTapTarget(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? findViewById(R.id.tvAge) : ageLayout, getString(R.string.fc_filter_age), getString(R.string.intro_listing_age), 30, new TapTargetListener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean outside) {
                    showFiltersTutorial();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the tutorial only while the preference is unset, and marks it done before showing it.
     * After 200 ms, category "6" starts with the gender hint and other categories with the filters
     * hint; an empty category shows nothing. When the tutorial has already run, it goes straight
     * to the pincode prompt.
     */
    public void showIntroTutorial(LinearLayout layout, boolean callbackRequired, RecyclerView rv, ListingView viewType) {
        introFilterLayout = layout;
        introRecyclerView = rv;
        introViewType = viewType;

        if (!AppUtils.isPreferenceSet(this, "listingRanBeforeString_183")) {
            NetworkUtils.savePreference(this, "listingRanBeforeString_183", "true");
            AppGlobals.introPending = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "callbackRequired==>" + callbackRequired);
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "uiHelper.getCategoryId==>" + categoryId);

                    if (categoryId.trim().equalsIgnoreCase("")) {
                        return;
                    }
                    if (categoryId.trim().equalsIgnoreCase("6")) {
                        showGenderTutorial();
                    } else {
                        showFiltersTutorial();
                    }
                }
            }, 200);
        } else {
            showPincodeOrEmpty();
        }
    }

    /**
     * In grid or tile mode the filters hint leads to the long-press hint on the first visible
     * item. In single view it leads, after 200 ms, to the pincode prompt.
     */
    public void showFiltersTutorial() {
        try {
            View filterLayout = introFilterLayout;
            AppUtils.showTapTarget(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? findViewById(R.id.tvFilter) : filterLayout, getString(R.string.fc_listing_filters_camel), getString(R.string.intro_listing_filters), 60, new TapTargetListener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean outside) {
                    if (introViewType != ListingView.GRIDVIEW && introViewType != ListingView.TILEVIEW) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPincodeOrEmpty();
                            }
                        }, 200);
                    } else {
                        showSimilarTutorial();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the view with id forFocus inside the first visible child and ends the chain with
     * the pincode prompt after 200 ms.
     */
    public void showSimilarTutorial() {
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "focusListItemForOnLongPress");
        try {
            AppUtils.showTapTarget(this, introRecyclerView.getChildAt(0).findViewById(R.id.forFocus), getString(R.string.intro_listing_header_similar_products), getString(R.string.intro_listing_long_press), 80, new TapTargetListener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean outside) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPincodeOrEmpty();
                        }
                    }, 200);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the coupon selection with no code preset. Its dismiss listener only logs, and both
     * selection callbacks are empty.
     */
    public void showCouponDialog(String response) {
        try {
            AppUtils.showCouponSelection("", false, this, new app.callback.DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "showCouponCodeDialog >> dialog >> onDismiss");
                }
            }, new app.callback.SelectionListener() {
                @Override
                public void onClick() {
                }

                @Override
                public void onItemSelected(int positiveError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a pincode set (not "" or "0"), it snapshots the filters and opens the filter dialog
     * with the model's age and gender unless one is already showing. Without one it shows the
     * location popup, and the bottom-sheet collapse callback opens the dialog afterwards.
     */
    public void showPincodeOrEmpty() {
        if (!yc.UserSession.getInstance().getPincode().equalsIgnoreCase("") && !yc.UserSession.getInstance().getPincode().equalsIgnoreCase("0")) {
            if (!NetworkUtils.isDialogShowing(this, "FilterDialog")) {
                snapshotProducts();
                snapshotPageModel();
                isFilterDialogOpen = true;
                if (filtersDialog != null && pageTypeModel != null) {
                    filtersDialog.applyFilters(pageTypeModel.getAge(), pageTypeModel.getGender(), true);
                }
            }
        } else {
            isPincodeRequested = true;
            showLocationPopup();
        }
    }

    /**
     * True while the one-time tutorial preference has not been set.
     */
    public boolean isIntroRequired() {
        app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "isIntroScreenRequired==>" + !AppUtils.isPreferenceSet(this, "listingRanBeforeString_183"));
        return !AppUtils.isPreferenceSet(this, "listingRanBeforeString_183");
    }

    private Bundle getFilterBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PAGETYPEMODEL", pageTypeModel);
        return bundle;
    }

    /**
     * Bundle for BoutiqueFilterActivity: the model, the group to open first, whether an option
     * changed without being applied, and the screen name.
     */
    private Bundle buildFilterBundle(String filterName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PAGETYPEMODEL", pageTypeModel);
        bundle.putString("KEY_FILTER_NAME", filterName);
        bundle.putBoolean("isAtleastOneChecked", filterApplied);
        bundle.putString("screenName", screenName);
        return bundle;
    }

    /**
     * Replaces the live model with the one returned by the filter screen and recounts the
     * selections before it is loaded.
     */
    private PageTypeModel2 restoreFilterBundle(Bundle bundle) {
        app.debug.AppLogger.getInstance().info("inside apply URL update :", "getFilterAppyUrlWithAppendParameters");
        pageTypeModel = (PageTypeModel2) bundle.getSerializable("PAGETYPEMODEL");
        updateFilterCountText();
        return pageTypeModel;
    }

    @Override
    public void onLandingListingCheckPoint() {
    }

    /**
     * isOpeningFilter is set after launch, so a bottom-sheet collapse in the meantime leaves the
     * filter UI alone.
     */
    public void openFilterScreen(String selectedFilter) {
        Bundle bundle = buildFilterBundle(selectedFilter);
        Intent filterIntent = new Intent(this, BoutiqueFilterActivity.class);
        if (bundle != null && bundle.size() > 0) {
            filterIntent.putExtra("BOUTIQUE_LISTING_PR", bundle);
        }
        startActivityForResult(filterIntent, REQUEST_CODE_GNDR_FILTER);
        isOpeningFilter = true;
    }

    /**
     * Opens the full filter screen on pendingFilterName. Offline shows a toast, and the call is
     * ignored while a filter screen is pending or a reload runs. A snapshot is taken unless the
     * filter dialog is already open, which keeps the snapshot made when it opened. No filter
     * groups gives a toast instead.
     */
    private void openFilters() {
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isFilterPending && !isLoading) {
            if (tracking.EventTracker.getInstance().filterGroups != null && tracking.EventTracker.getInstance().filterGroups.size() > 0) {
                isFilterPending = true;
                footerRefreshButton.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.GONE);
                if (filtersDialog != null && filtersDialog.isShowing()) {
                    if (!filtersDialog.isOpen()) {
                        snapshotProducts();
                        snapshotPageModel();
                    }
                    filtersDialog.dismiss();
                } else {
                    snapshotProducts();
                    snapshotPageModel();
                }
                openFilterScreen(pendingFilterName);
                pendingFilterName = "";
            } else {
                Toast.makeText(getActivityContext(), getString(R.string.no_filters_available), Toast.LENGTH_SHORT).show();
            }
        }
        updateFilterTextColors(1);
    }

    /**
     * Resets the filter dialog and shows the sort options with the model's current sort and order,
     * so the current choice can be marked.
     */
    private void openSortSheet() {
        filtersDialog.reset();
        isFilterDialogOpen = true;
        filterHelper.showSortOptions("", "", "", categoryCode, pageTypeModel.getSort(), pageTypeModel.getSortOrder());
    }

    /**
     * Orders filter groups for display and takes groups out of the list passed in. The order is:
     * the Subcategory group and the deliverytype group matched by name, then the subcategory's own
     * order matched by name, then defaultOrder matched by type, then every group left, in its old
     * order. Each name takes at most one group, so a second group of the same type lands in the
     * tail. For example, types [Prices, Brands, colors, X] become [Brands, Prices, colors, X].
     */
    private ArrayList sortFilters(ArrayList filterGroups) {
        ArrayList sorted = new ArrayList<>();
        String[] defaultOrder = {"deliverytype", "Brands", "Discounts", "Prices", "Age", "Type1", "Type2", "Type3", "Type4",
                "Type5", "Type6", "Type7", "Type8", "Type9", "Type10", "Ratings", "ShopFor", "supersaver", "colors",
                "skills", "materials", "premium", "availability"};
        for (int i = 0; i < filterGroups.size(); i++) {
            filters.FilterGroup group = (filters.FilterGroup) filterGroups.get(i);
            if (group != null && group.getName().replace(" ", "").equalsIgnoreCase("Subcategory")) {
                sorted.add(group);
                filterGroups.remove(group);
                break;
            }
        }
        for (int i = 0; i < filterGroups.size(); i++) {
            filters.FilterGroup group = (filters.FilterGroup) filterGroups.get(i);
            if (group != null && group.getName().replace(" ", "").equalsIgnoreCase("deliverytype")) {
                sorted.add(group);
                filterGroups.remove(group);
                break;
            }
        }
        if (pageTypeModel != null && pageTypeModel.getSubCatId() != null && !pageTypeModel.getSubCatId().equals("")) {
            String[] sequence = StringUtils.getFilterOrder(pageTypeModel.getSubCatId());
            if (sequence != null && sequence.length > 0) {
                for (int i = 0; i < sequence.length; i++) {
                    String name = sequence[i];
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "filterInSequence:  " + name);
                    for (int j = 0; j < filterGroups.size(); j++) {
                        filters.FilterGroup group = (filters.FilterGroup) filterGroups.get(j);
                        if (group != null) {
                            String groupName = group.getName();
                            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "filterInSequence:  " + name + "    " + groupName);
                            if (name.replace(" ", "").equalsIgnoreCase(groupName.replace(" ", ""))) {
                                sorted.add(group);
                                filterGroups.remove(group);
                                break;
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < defaultOrder.length; i++) {
            String name = defaultOrder[i];
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "defaultfilterInSequence:  " + name);
            for (int j = 0; j < filterGroups.size(); j++) {
                filters.FilterGroup group = (filters.FilterGroup) filterGroups.get(j);
                if (group != null) {
                    String type = group.getType();
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "defaultfilterInSequence:  " + name + "    " + type);
                    if (name.replace(" ", "").equalsIgnoreCase(type.replace(" ", ""))) {
                        sorted.add(group);
                        filterGroups.remove(group);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < filterGroups.size(); i++) {
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "lastsfilterInSequence:  " + ((filters.FilterGroup) filterGroups.get(i)).getName());
            sorted.add((filters.FilterGroup) filterGroups.get(i));
        }
        return sorted;
    }

    /**
     * Title for premium listings. On a CATEGORY_PAGE, an age entry wraps the category name in the
     * premium strings and a category entry uses the page title; other entries get "". Elsewhere,
     * ALL_BRAND_MODEL uses the generic premium heading, and other models prefix it with the brand
     * name.
     */
    protected String buildPremiumTitle(String brandName, String categoryName) {
        app.debug.AppLogger logger = app.debug.AppLogger.getInstance();
        String source = String.valueOf(this.entryType);
        String pageTitle = pageTypeModel.getPageTitle();
        String catType = pageTypeModel.getCatType();
        int count = totalItemCount;
        String title = "";
        logger.info("BoutiqueListingActivity",
                source + "  pageTyp:" + pageTitle + "       catType:" + catType + "  catName:" + categoryName + "--" + brandName
                        + "  Count   :" + count);
        if (pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("CATEGORY_PAGE")) {
            if (entryType == EnumUtils$FromScreen.BouShopByAge) {
                title = getString(R.string.fc_filter_premium1) + " " + categoryName + " "
                        + getString(R.string.fc_filter_show_premium_products1);
            } else if (entryType == EnumUtils$FromScreen.BouShopByCat) {
                title = pageTypeModel.getPageTitle();
            }
        } else {
            title = pageTypeModel.getPageTypeForPremium().equalsIgnoreCase("ALL_BRAND_MODEL")
                    ? getString(R.string.fc_listing_heading_premium_baby_and_kids_products)
                    : brandName + " " + getString(R.string.fc_listing_heading_premium_baby_and_kids_products);
        }
        return title;
    }

    /**
     * Opens the boutique screen on the given section with a ref tag.
     */
    public void openBoutiqueScreen(app.shop.category.BoutiqueSection eventType, String refTag) {
        Intent intent = new Intent(this, BoutiqueActivity.class);
        intent.putExtra("event_type", eventType);
        intent.putExtra("ref_Tag", refTag);
        startActivity(intent);
    }

    /**
     * Opens product details with the page number, position, view mode and sort for analytics. The
     * tracking tag depends on the entry: brand for all-brands entries, the boutique moid for
     * boutiques, and category with subcategory for age or category entries, which also rewrite
     * screenName to the age form. Grouped products are tracked by their group product id.
     */
    public void openProductDetail(int position) {
        FilterPager product = (FilterPager) productList.get(position);
        model.ProductDetailIntentModel params = new model.ProductDetailIntentModel(this, product.isGrouped(), product.getProductId(), product.getGroupProductId(), null, "BoutiqueListingActivity");
        params.setKeyRefTag("");
        params.setPageNo("" + getPageNumber(position));
        params.setPosition("" + position);
        params.setViewMode(getViewModeName(viewType));
        if (pageTypeModel != null) {
            params.setSortType(pageTypeModel.getSort());
        }
        params.setPageSource("boutiques");
        params.setFromListing(true);
        params.setShowSimilar(true);
        String productId = product.getProductId();
        String trackingId = product.isGrouped() ? product.getGroupProductId() : productId;
        String trackingTag;
        if (entryType == EnumUtils$FromScreen.BouAllBrands) {
            trackingTag = "bd-" + product.getBrandId() + "|premiumbrand";
        } else if (entryType != EnumUtils$FromScreen.BouShopByAge && entryType != EnumUtils$FromScreen.BouShopByCat) {
            trackingTag = "boutique-" + pageTypeModel.getMoid();
        } else {
            screenName = "ListingPageView-premium-searchresult|age-" + pageTypeModel.getAge();
            trackingTag = "cat-" + product.getCategoryId() + "|scat-" + product.getSubCategoryId() + "|premium";
        }
        app.analytics2.AnalyticsTracker.trackProductClick(trackingId, product.getProductName(), product.getCategoryId(), product.getSubCategoryId(), product.getBrandId(), "" + position, ref2Param, trackingTag, screenName);
        params.setListParamGA(trackingTag);
        eltalia.commonlibrary.app.utils.BootHelper.openProductDetails(params);
    }

    /**
     * Opens quick view for the selected product with the listing's category id.
     */
    public void openQuickView(ProductSelection selection, String source) {
        ProductOpenParams params = new ProductOpenParams();
        params.setProductId(selection.getProductId());
        params.setParentProductId(selection.getParentProductId());
        params.setGrouped(selection.isGrouped());
        params.setColorId(selection.getColorId());
        params.setSource(source);
        params.setSizeId(selection.getSizeId());
        params.setCategoryId(categoryId);
        ProductNavigator.open(this, null, params, false, "listing");
    }

    /**
     * Starts another listing in boutique mode for the offer's boutique. Its empty sort lets
     * applyDefaultSort choose popularity, and the end and remaining times let it skip the server
     * time request when the remaining time is non-zero.
     */
    public void openBoutiqueDetail(OfferItem offer) {
        Intent intent = new Intent(this, BoutiqueListingActivity.class);
        PageTypeModel2 model = new PageTypeModel2();
        model.setPageTypeValue("boutique");
        model.setSort("");
        model.setSortOrder("asc");
        model.setMoid(offer.getBoutiqueId());
        intent.putExtra("page_type_model", model);
        intent.putExtra("BOUTIQUE_END_TIME", offer.getEndTime());
        intent.putExtra("BOUTIQUE_REMAINING_TIME", offer.getRemainingTime());
        startActivity(intent);
    }

    /**
     * Products with a group code open as grouped, with "99999" appended to their id; others open
     * by plain id. The parent id is always the plain id.
     */
    public void onSwatchClick(ProductItem product) {
        ProductSelection selection = new ProductSelection();
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (product.getGroupCode().equals("")) {
                selection.setGrouped(false);
                selection.setProductId(String.valueOf(product.getId()));
            } else {
                String groupedId = product.getId() + "99999";
                selection.setGrouped(true);
                selection.setProductId(groupedId);
            }
            selection.setParentProductId(String.valueOf(product.getId()));
            openQuickView(selection, "ymal_popup");
        } else {
            yb.ActivityHelper.showNoConnection(this);
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "Clicked New Product from You may Like");
        }
    }

    @Override
    public void applyFilterOnClick(int applyFilterCount) {
    }

    /**
     * Remembers the chosen group and runs the visual filter click, so openFilters opens the filter
     * screen on it after the 500 ms debounce.
     */
    @Override
    public void onSortValueSelected(String selectedFilter) {
        pendingFilterName = selectedFilter;
        visualFilterLayout.performClick();
    }

    @Override
    public void onProductImageClick(View view, int position, ImageView imageView) {
        openProductDetail(position);
    }

    /**
     * Errors show as a long red snackbar. Other messages slide up over 500 ms, stay for 800 ms,
     * slide down over 500 ms and are then hidden.
     */
    @Override
    public void showApplyMessage(String message, boolean isError, String extra) {
        if (isError) {
            Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.clMainContent), message, Snackbar.LENGTH_LONG);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.red300));
            snackbar.show();
        } else {
            RobotoTextView messageView = (RobotoTextView) findViewById(R.id.custom_snackBar_apply_msg);
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            slideUp.setDuration(500L);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation slideDown = AnimationUtils.loadAnimation(BoutiqueListingActivity.this, R.anim.slide_down);
                            slideDown.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    messageView.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                            });
                            slideDown.setDuration(500L);
                            messageView.startAnimation(slideDown);
                        }
                    }, 800L);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    messageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            messageView.startAnimation(slideUp);
        }
    }

    /**
     * A cancelled request frees openFilters again.
     */
    @Override
    public void onRequestCancelled() {
        isLoading = false;
    }

    @Override
    public void onYmlClick(int position) {
        requestYml(((FilterPager) productList.get(position)).getProductId(), ((FilterPager) productList.get(position)).getCategoryId());
    }

    /**
     * Shows the sort label, restores the bar colours and reloads from page 1 with the new sort.
     */
    @Override
    public void onSortSelected(String sort, String sortOrder, String sortLabel) {
        sortDescText.setText(sortLabel);
        updateFilterTextColors(1);
        applySort(sort, sortOrder);
    }

    /**
     * Reloads from page 1 as a fresh, pincode-triggered load when the stored pincode differs from
     * the current one.
     */
    @Override
    public void onPincodeChanged() {
        String prefPincode = yc.PreferenceStore.getDefault().getString("BoutiqueListingActivity", "pincode", "");
        if (!getCurrentPincode().equalsIgnoreCase(prefPincode)) {
            updatePincode();
            resetPagination();
            isFilterRefresh = false;
            isPageLoad = true;
            isFooterAdded = false;
            isApplyingFilter = false;
            isLoading = false;
            isPincodeChanged = true;
            loadListing(pageTypeModel);
        }
    }

    @Override
    public void onProductClick(int position) {
        openProductDetail(position);
    }

    /**
     * A login change reloads from page 1 as a filter refresh, so the total count and filter groups
     * are taken anew.
     */
    @Override
    public void onUserLoginStatusChange(boolean checked, boolean applied, int count) {
        resetPagination();
        isFilterRefresh = true;
        isFooterAdded = false;
        isApplyingFilter = true;
        isLoading = true;
        isPincodeChanged = true;
        loadListing(pageTypeModel);
    }

    @Override
    public void onColorSwatchClick(int position, String productId, String extra) {
        requestSwatches(productId, ((FilterPager) productList.get(position)).getSwatchGroupId());
    }

    @Override
    public void onProductAction(int position) {
        FilterPager product = (FilterPager) productList.get(position);
        if (product.isGrouped()) {
            product.getGroupProductId();
            product.getMrp();
            pageTypeModel.getPageTypeValue();
            getPageNumber(position);
            getViewModeName(viewType);
            pageTypeModel.getSort();
        } else {
            product.getProductId();
            product.getCategoryId();
            product.getSubCategoryId();
            product.getBrandId();
            product.getMrp();
            product.getBrandName();
            product.getOfferPrice();
            SessionTracker.getInstance().track(getActivityContext());
            pageTypeModel.getPageTypeValue();
            getPageNumber(position);
            getViewModeName(viewType);
            pageTypeModel.getSort();
        }
        product.getStockStatus();
    }

    /**
     * Closing the filter dialog discards unapplied changes.
     */
    @Override
    public void onFilterClosed() {
        initFilterPanel();
    }

    /**
     * Clears the pending and opening flags whatever the result. Result 1991 with an
     * APPLY_FILTER_DATA bundle takes the returned model and reloads from page 1 as a filter
     * refresh; offline it only shows a toast. Any other result rolls back to the snapshot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFilterPending = false;
        filterApplied = false;
        isOpeningFilter = false;
        updateFilterTextColors(1);
        if (resultCode == 1991) {
            app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "FILTER_RESULT_CODE");
            if (data != null) {
                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "FILTER_RESULT_CODE inside data if");
                Bundle bundle = data.getExtras().getBundle("APPLY_FILTER_DATA");
                if (bundle != null) {
                    app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "bundle.() --- " + bundle.toString());
                    if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                        Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    resetPagination();
                    isFilterRefresh = true;
                    isFooterAdded = false;
                    isApplyingFilter = true;
                    isLoading = true;
                    loadListing(restoreFilterBundle(bundle));
                }
            }
        } else {
            initFilterPanel();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the profile entry from the menu built by the base activity.
        boolean ret = super.onCreateOptionsMenu(menu);
        MenuItem profileItem = menu.findItem(R.id.menu_Profile);
        if (profileItem != null) {
            profileItem.setVisible(false);
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Back from a boutique opened by onBannerClick: after one second, the static pageType, the
        // shared filter groups and the model are taken back from the snapshot.
        if (isReturningFromBoutique) {
            isReturningFromBoutique = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageType = previousPageType;
                    if (originalProducts != null) {
                        tracking.EventTracker.getInstance().filterGroups = originalProducts;
                    }
                    if (originalPageTypeModel != null) {
                        pageTypeModel = originalPageTypeModel;
                    }
                }
            }, 1000);
        }

        String prefPincode = yc.PreferenceStore.getDefault().getString("BoutiqueListingActivity", "pincode", "");

        // A pincode changed elsewhere reloads from page 1, except on the resume that follows
        // onCreate, which has already requested the first page.
        if (!prefPincode.equalsIgnoreCase("") && !getCurrentPincode().equalsIgnoreCase(prefPincode) && !isFirstCreate) {
            updatePincode();
            resetPagination();
            isFilterRefresh = false;
            isPageLoad = true;
            isFooterAdded = false;
            isApplyingFilter = false;
            isLoading = false;
            isPincodeChanged = true;

            loadListing(pageTypeModel);
        }

        isFirstCreate = false;

        dismissYmlSheet();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseOnStop();
    }

    private void releaseOnStop() {
    }

    /**
     * A new intent reloads this instance in place through loadFromIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
    }

    /**
     * Cancels the stored request and the countdown, detaches the touch listener, releases the
     * helpers and adapters, and clears the list before super.onDestroy. Any exception here is
     * logged so that super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (pageRequest != null) {
                pageRequest.cancel();
                pageRequest = null;
            }
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            if (optionImageLayout != null) {
                optionImageLayout.setOnTouchListener(null);
            }
            if (filterHelper != null) {
                filterHelper.release();
                filterHelper = null;
            }
            if (filtersDialog != null) {
                filtersDialog.release();
                filtersDialog = null;
            }
            if (colorSwatchAdapter != null) {
                colorSwatchAdapter.release();
                colorSwatchAdapter = null;
            }
            if (ymlRecyclerView != null) {
                ymlRecyclerView.clearOnScrollListeners();
                ymlRecyclerView.setAdapter(null);
                ymlRecyclerView = null;
            }
            if (productAdapter != null) {
                productAdapter.release();
                productAdapter = null;
            }
            if (productRecyclerView != null) {
                productRecyclerView.clearOnScrollListeners();
                productRecyclerView.setAdapter(null);
                productRecyclerView = null;
            }
            productList.clear();
            productList = null;
            app.debug.AppLogger.getInstance().info("onDestroy", "BoutiqueListingActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * With a launch source, back works as usual. Otherwise an open filter dialog is closed first.
     * A boutique listing with applied filters returns its updated model in APPLY_FILTER_DATA with
     * RESULT_CODE after 200 ms, and any other case just finishes.
     */
    @Override
    public void onBackPressed() {
        if (launchSource != null && launchSource.length() > 0) {
            super.onBackPressed();
        } else {
            updateFilterTextColors(1);
            if (filtersDialog != null && filtersDialog.isShowing()) {
                filtersDialog.dismiss();
            } else {
                try {
                    if (pageTypeModel != null && pageTypeModel.getPageTypeValue() != null
                            && pageTypeModel.getPageTypeValue().equalsIgnoreCase("boutique")) {
                        if (isApplyingFilter) {
                            pageTypeModel = filterManager.updatePageTypeModel(pageTypeModel);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent resultIntent = getIntent().putExtra("APPLY_FILTER_DATA", getFilterBundle());
                                    setResult(RESULT_CODE, resultIntent);
                                    finish();
                                }
                            }, 200);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles taps on the filter bar controls.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAgeFlt:
                try {
                    updateFilterTextColors(R.id.llAgeFlt);
                    // If the filter dialog is closed, the current state is snapshotted. If it is
                    // open, unapplied changes are dropped by restoring the snapshot before taking
                    // a new one. The dialog then opens on the Age group.
                    if (filtersDialog != null && !filtersDialog.isOpen()) {
                        snapshotProducts();
                        snapshotPageModel();
                    } else {
                        if (originalProducts != null)
                            tracking.EventTracker.getInstance().filterGroups = originalProducts;

                        if (originalPageTypeModel != null)
                            pageTypeModel = originalPageTypeModel;

                        updateFilterCountText();
                        snapshotProducts();
                        snapshotPageModel();
                    }
                    isFilterDialogOpen = true;
                    if (filtersDialog != null) {
                        filtersDialog.selectFilter("Age", "Age");
                    }
                    filterHelper.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.llGenderFlt:
                updateFilterTextColors(R.id.llGenderFlt);
                // Same snapshot handling as the age control; the dialog opens on the ShopFor group
                // under the Gender label.
                if (filtersDialog != null && !filtersDialog.isOpen()) {
                    snapshotProducts();
                    snapshotPageModel();
                } else {
                    if (originalProducts != null)
                        tracking.EventTracker.getInstance().filterGroups = originalProducts;

                    if (originalPageTypeModel != null)
                        pageTypeModel = originalPageTypeModel;

                    updateFilterCountText();
                    snapshotProducts();
                    snapshotPageModel();
                }
                isFilterDialogOpen = true;
                if (filtersDialog != null) {
                    filtersDialog.selectFilter("ShopFor", "Gender");
                }
                filterHelper.dismiss();
                break;

            // Toggles between single and tile view. Offline or with an empty list it does nothing.
            case R.id.llSitchNext: {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (productRecyclerView.getAdapter() != null && productRecyclerView.getAdapter().getItemCount() == 0) {
                    return;
                }
                if (filtersDialog != null && filtersDialog.isShowing()) {
                    filtersDialog.dismiss();
                }
                // The position is taken before switching, from the old layout's last scroll state.
                final int scrollIndex = computeScrollPosition(viewType);

                // Going to tile view builds a new tile adapter, adds the boutique footer again,
                // and rebuilds placeholders with tileColumnCount before attaching and scrolling
                // back to the saved position.
                if (viewType != ListingView.TILEVIEW && viewType != ListingView.GRIDVIEW) {
                    if (viewType == ListingView.SINGLEVIEW) {
                        viewType = ListingView.TILEVIEW;
                        productRecyclerView.setLayoutManager(gridLayoutManager);
                        productRecyclerView.invalidateItemDecorations();
                        productRecyclerView.removeItemDecoration(listItemDecoration);
                        productRecyclerView.addItemDecoration(gridItemDecoration);
                        productAdapter = new ProductAdapter(this, productList, ListingView.TILEVIEW, this, this, this, pageTypeModel.getMoid(), this);
                        productRecyclerView.setAdapter(null);
                        if (pageType == "boutique" && !productAdapter.hasFooter()) {
                            productAdapter.addFooter();
                        }

                        for (int i = 0; i < productList.size(); i++) {
                            if (((FilterPager) productList.get(i)).isPlaceholder()) {
                                productList.remove(i);
                            }
                        }

                        if (productList.size() != 0 && maxItemCount != 0) {
                            addedItemCount = 0;
                            for (int i = 0; i < productList.size() && getAddedItemCount() < maxItemCount; i++) {
                                int sectionCount = 0;
                                for (int x = 0; x < productList.size() && x < (getAddedItemCount() + 1) * tileColumnCount + sectionCount + getAddedItemCount(); x++) {
                                    if (((FilterPager) productList.get(x)).isSectionHeader()) {
                                        sectionCount++;
                                    }
                                }
                                if ((getAddedItemCount() + 1) * tileColumnCount + getExtraItemCount() + getAddedItemCount() > productList.size() || getAddedItemCount() >= maxItemCount) {
                                    break;
                                }
                                FilterPager pager = new FilterPager();
                                pager.setPlaceholder(true);
                                pager.setPageNumber(getAddedItemCount() + 1);
                                productList.add((getAddedItemCount() + 1) * tileColumnCount + sectionCount + getAddedItemCount(), pager);
                                addItemCount(1);
                            }
                        }
                        productRecyclerView.setAdapter(productAdapter);
                        gridLayoutManager.scrollToPosition(scrollIndex);
                        lastViewMode = 2;
                    }
                } else {
                    // Going to single view rebuilds placeholders with singleColumnCount, then
                    // builds a single-view adapter with the boutique footer and scrolls back to
                    // the saved position.
                    viewType = ListingView.SINGLEVIEW;
                    productRecyclerView.setHasFixedSize(true);
                    productRecyclerView.setLayoutManager(linearLayoutManager);
                    productRecyclerView.invalidateItemDecorations();
                    productRecyclerView.removeItemDecoration(gridItemDecoration);
                    productRecyclerView.addItemDecoration(listItemDecoration);

                    for (int i = 0; i < productList.size(); i++) {
                        if (((FilterPager) productList.get(i)).isPlaceholder()) {
                            productList.remove(i);
                        }
                    }

                    if (productList.size() != 0 && maxItemCount != 0) {
                        addedItemCount = 0;
                        for (int i = 0; i < productList.size() && getAddedItemCount() < maxItemCount; i++) {
                            int sectionCount = 0;
                            for (int x = 0; x < productList.size() && x < (getAddedItemCount() + 1) * singleColumnCount + sectionCount + getAddedItemCount(); x++) {
                                if (((FilterPager) productList.get(x)).isSectionHeader()) {
                                    sectionCount++;
                                }
                            }
                            if ((getAddedItemCount() + 1) * singleColumnCount + getExtraItemCount() + getAddedItemCount() > productList.size() || getAddedItemCount() >= maxItemCount) {
                                break;
                            }
                            FilterPager pager = new FilterPager();
                            pager.setPlaceholder(true);
                            pager.setPageNumber(getAddedItemCount() + 1);
                            productList.add((getAddedItemCount() + 1) * singleColumnCount + sectionCount + getAddedItemCount(), pager);
                            addItemCount(1);
                        }
                    }
                    productAdapter = new ProductAdapter(this, productList, ListingView.SINGLEVIEW, this, this, this, pageTypeModel.getMoid(), this);

                    if (pageType == "boutique" && !productAdapter.hasFooter()) {
                        productAdapter.addFooter();
                    }
                    productRecyclerView.setAdapter(productAdapter);
                    linearLayoutManager.scrollToPosition(scrollIndex);
                    lastViewMode = 1;
                }
                updateViewModeToggle();
            }
            break;
            // Opens the sort sheet. Offline shows a toast and an empty list does nothing. If the
            // filter dialog is open, its unapplied changes are dropped first by restoring the
            // snapshot and refreshing the descriptions.
            case R.id.llSort:
            case R.id.rlBtnSort:
                updateFilterTextColors(R.id.llSort);

                if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                    Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (productRecyclerView.getAdapter() != null && productRecyclerView.getLayoutManager().getItemCount() == 0) {
                    return;
                }

                app.debug.AppLogger.getInstance().info("BoutiqueListingActivity", "filtersDialog.isBottomSheetShowing():" + filtersDialog.isShowing());
                if (filtersDialog != null && filtersDialog.isShowing() && filtersDialog.isOpen()) {
                    isFilterPending = false;

                    if (originalProducts != null)
                        tracking.EventTracker.getInstance().filterGroups = originalProducts;

                    if (originalPageTypeModel != null)
                        pageTypeModel = originalPageTypeModel;

                    filterManager.applyPageTypeModel(pageTypeModel, ageDescText, genderDescText, apparelFilterDescText, false);
                }
                openSortSheet();

                if (filtersDialog != null) {
                    filtersDialog.reset();
                }
                break;
            // The first tap opens filters after 500 ms; further taps in that time are ignored.
            case R.id.llVisualFilter:
                if (!isVisualFilterCooldown) {
                    isVisualFilterCooldown = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFilters();
                            isVisualFilterCooldown = false;
                        }
                    }, 500);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the next page when the last item becomes visible, and shows the end-of-list footer in
     * boutique mode once the last page is in.
     */
    public void attachScrollListener() {
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // RecyclerView also calls this with dx and dy at 0 after a layout pass, so the end
            // check also runs when a list is first bound without any user scrolling.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = productRecyclerView.getChildCount();
                visibleChildCount = childCount;
                int itemCount;
                int firstVisiblePosition;
                if (viewType != ListingView.TILEVIEW && viewType != ListingView.GRIDVIEW) {
                    itemCount = linearLayoutManager.getItemCount();
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                } else {
                    itemCount = gridLayoutManager.getItemCount();
                    firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                }
                firstVisibleItem = firstVisiblePosition;
                // The next request starts after every product received so far.
                urlBuilder.offset = productCount;
                // The end is reached when the first visible position plus the visible child count
                // equals the item count: 40 items with position 36 first and 4 children visible.
                // Lists under pageSize items never load more from here.
                if (itemCount >= pageSize && firstVisiblePosition + childCount == itemCount) {
                    if (!isLoadingMore) {
                        app.debug.AppLogger.getInstance().info("cart", "pageNo = " + pageNo + ", lastPageNo = " + lastPageNo);
                        if (pageNo < lastPageNo) {
                            if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
                                footerRefreshButton.setVisibility(View.VISIBLE);
                                loadMoreText.setVisibility(View.GONE);
                                isLoadingMore = false;
                                if (connectionErrorCount < 1) {
                                    connectionErrorCount += 1;
                                    Toast.makeText(getActivityContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            // After a failed load-more, it waits for the footer refresh button.
                            if (loadMoreErrorCount > 0) {
                                return;
                            }
                            // pages listed in this setting wait for a tap on "load more"
                            if (!yc.PreferenceStore.getConfig().getManualLoadPages().equalsIgnoreCase("")) {
                                try {
                                    if (!Arrays.asList(yc.PreferenceStore.getConfig().getManualLoadPages().split(","))
                                            .contains("" + pageNo)) {
                                        loadNextPage();
                                    } else if (pageNo * pageSize < totalItemCount) {
                                        footerRefreshButton.setVisibility(View.INVISIBLE);
                                        loadMoreText.setVisibility(View.VISIBLE);
                                    } else {
                                        loadNextPage();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    loadNextPage();
                                }
                            } else {
                                loadNextPage();
                            }
                        } else if (pageNo != lastPageNo) {
                            // Reached when pageNo is past lastPageNo. Once lastPageNo is known,
                            // setting isLoadingMore blocks further load attempts from scrolling.
                            isLoadingMore = lastPageNo > 0;
                        } else {
                            // On the last page the boutique footer is added once.
                            app.debug.AppLogger.getInstance().info("cart", "Footer-->isFooterAdded:  " + isFooterAdded + "-- pageType-" + pageType);
                            if (!isFooterAdded && pageType == "boutique") {
                                showFooter();
                            }
                        }
                    }
                } else {
                    // Away from the end, the error counters reset, so the offline toast and
                    // automatic loading work again next time. A list shorter than a page still
                    // gets its footer here when it is on its last page.
                    connectionErrorCount = 0;
                    loadMoreErrorCount = 0;
                    app.debug.AppLogger.getInstance().info("cart", "Footer-->" + pageNo + "--" + lastPageNo);
                    if (pageNo == lastPageNo && !isFooterAdded && pageType == "boutique") {
                        showFooter();
                    }
                }
            }
        });
    }

    /**
     * Hides the progress dialog and the share option. A failed filter refresh restores the
     * snapshot filters and model. An empty list leads to the refresh screen. A failed load-more
     * shows the footer refresh button, counts the error and lowers pageNo so the same page is
     * asked for again.
     */
    @Override
    public void onListingError(String errorMessage, int errorCode) {
        hideProgressDialog();
        optionImageLayout.setVisibility(View.GONE);
        app.debug.AppLogger.getInstance().debug("BoutiqueListingActivity", "PreListModel Error Code: " + errorCode + "/nError Message: " + errorMessage);

        if (isFilterRefresh) {
            if (originalProducts != null)
                tracking.EventTracker.getInstance().filterGroups = originalProducts;

            if (originalPageTypeModel != null)
                pageTypeModel = originalPageTypeModel;

            updateFilterCountText();
            isFilterRefresh = false;
        }
        if (productAdapter == null || productRecyclerView.getLayoutManager().getItemCount() == 0) {
            disableFilters();
            showRefreshView();
        }
        if (isLoadingMore) {
            footerRefreshButton.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
            loadMoreErrorCount += 1;
            isLoadingMore = false;
            pageNo = pageNo - 1;
        }
        isLoading = false;
    }
}
