/*
 * Shows the user's recently viewed products in a list and handles the add-to-cart, share and
 * delete actions on each row. onCreate sets up the views and an adapter bound to productList, then
 * loadData checks connectivity and fetches items through RecentlyViewedFetcher, copying the
 * results into productList in place. Add-to-cart builds an AddToCartRequest and runs it through
 * CartHelper. Delete removes the row at once, records its id in removedIds and offers an undo
 * snackbar; when the snackbar times out, the ids are removed from the local store and, for
 * logged-in users, from the server, and they are restored locally if that fails. Share opens the
 * Share activity; most cart callbacks are left empty.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.CartHelper;
import fc.admin.fcexpressadmin.utils.RecentlyViewedStore;
import fc.admin.fcexpressadmin.view.CustomSnackBarView;

import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.ShortlistProduct;

import java.util.ArrayList;

import org.json.JSONObject;

import models.AddToCartRequest;
import models.CartItem2;
import models.ListingFilterState;
import adapters.RecentlyViewedAdapter2;
import app.debug.AppLogger;
import storage.CartDao;
import requests.RecentlyViewedFetcher;
import tracking.ListingTracker;
import sharing.ProductModel;
import callbacks.ActivityCallbacks;
import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import helpers.TimeFormatter;
import app.config4.AppConfig;
import yc.UserSession;
import services.CartApi;
import services.ShortlistRemover;
import listeners.RecyclerItemListener;

/**
 * Acts as the ActivityCallbacks target for refresh, login and share events, and as the CartApi
 * callback, though every CartApi method here has an empty body.
 */
public class AccMyRecentlyViewedActivity extends BaseActivity implements ActivityCallbacks, CartApi.CartApiCallback {
    private RecentlyViewedAdapter2 adapter;
    private LinearLayout noItemsLayout;
    private TextView noItemsText, continueShoppingView;
    private CustomRecyclerView recyclerView;
    /**
     * These raw lists hold ShortlistProduct objects, except removedIds, which holds the String
     * ids of deleted rows.
     */
    private ArrayList productList, removedIds = new ArrayList(), fetchedItems;
    /**
     * Set to this activity in initViews; anonymous callbacks use it when they need a Context.
     */
    private Context context;
    /**
     * removedProductId holds the id of the most recent delete and is shared by
     * deleteProductFromList, removeFromList and the undo listener; recentlyViewedList is the id
     * list sent to the fetcher, and it is empty for logged-in users.
     */
    private String removedProductId, recentlyViewedList;
    private RecentlyViewedStore localStore;
    /**
     * Decides which snackbar, if any, appears after a successful fetch; the shown code only ever
     * sets it to DEFAULT.
     */
    private SnackBarStatus status;
    private final int transitionDelay = 700;
    private CustomSnackBarView snackBarView;
    private Toolbar bottomBar;
    private UserSession userSession;
    private CartDao pageTracker;
    /**
     * Analytics page tag passed to every trackEvent call; it is rebuilt with filter details after
     * each non-empty fetch.
     */
    private String pageTag="ListingPageView-Recently Viewed|Cat-|";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_myshortlist);
        // Only API 26 leaves the orientation unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // initViews must run first, because showEmptyState uses the views it finds and the adapter
        // it creates.
        initViews();
        initToolbar();
        showEmptyState();
        pageTracker = new CartDao();
        // DEFAULT makes the status switch in the fetch callback do nothing.
        status = SnackBarStatus.DEFAULT;
        status.code = 3;
        status.snackBarMessage = "";
        loadData();
    }

    /**
     * Finds the views, creates the lists and builds the adapter; productList must exist before
     * setupAdapter, because the adapter keeps that list reference.
     */
    private void initViews() {
        setToolbarTitleRes(R.string.recently_viewed);

        noItemsLayout = findViewById(R.id.llNoItems);
        recyclerView =  findViewById(R.id.recyclerView);
        noItemsText = findViewById(R.id.tvNoItems);
        continueShoppingView = findViewById(R.id.tvContinueShopping);
        snackBarView = findViewById(R.id.custom_snackBar);
        snackBarView.setType(CustomSnackBarView.SnackBarType.UNDO);
        bottomBar = findViewById(R.id.tbBottomBar);
        context = this;
        userSession = UserSession.getInstance(context);

        // The local store keeps recently viewed ids for guests and is kept in step with deletes
        // and undos.
        localStore = new RecentlyViewedStore(this);
        fetchedItems = new ArrayList<>();
        productList = new ArrayList<>();
        recentlyViewedList = localStore.getRecentlyViewedList();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
    }

    /**
     * Attaches the adapter before any data arrives; the empty-state layout is only registered once
     * a fetch succeeds.
     */
    private void showEmptyState() {
        continueShoppingView.setVisibility(View.GONE);
        noItemsText.setText(getResources().getString(R.string.no_items_recently_viewed));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAddToCartSuccess(String productId, int successType) {

    }

    @Override
    public void onCartRefreshed() {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onCartResponse(String response) {

    }

    /**
     * Pairs a numeric code with a snackbar message.
     */
    public enum SnackBarStatus {
        ITEM_ADDED(1, "Item added successfully"), ITEM_REMOVED(2, "Item removed successfully"),
        DEFAULT(3, "");

        private String snackBarMessage;
        private int code;

        SnackBarStatus(int code, String message) {
            this.code = code;
            this.snackBarMessage = message;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return snackBarMessage;
        }
    }

    /**
     * Also called by onRefreshClicked, so a retry runs the same connectivity check.
     */
    public void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadRecentlyViewed();
        } else {
            showRefreshScreen();
        }
    }

    @Override
    public void onRefreshClicked() {
        loadData();
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isNextDayDelivery, boolean freeDelivery, int deliveryDays) {

    }

    @Override
    public void onItemAddFailed(String message, String productType, String itemId) {

    }

    @Override
    public void onCartOperationFailed(String message, boolean isClearCart, String opertionType) {

    }

    @Override
    public void onCartDetailsReceived(JSONObject cartData) {

    }

    @Override
    public void onCartEmpty() {

    }

    @Override
    public void onCartRequestFailed() {

    }

    /**
     * Reads the session, picks the id list to send, and fetches asynchronously; results land in
     * the FetchCallback.
     */
    private void loadRecentlyViewed() {

        // gcmId receives the user id and deviceId receives the auth token, and both are passed to
        // fetch in that order.
        String gcmId = userSession.getUserId();
        String deviceId = userSession.getAuthToken();

        final boolean loggedIn = userSession.isLoggedIn();

        // A logged-in user sends an empty list; a guest sends the ids held in the local store.
        if (loggedIn) {
            recentlyViewedList = "";
        } else {
            recentlyViewedList = localStore.getRecentlyViewedList();
        }

        AppLogger.getInstance().info("AccMyRecentlyViewedActivity", "final Recently Viewed List: " + recentlyViewedList);

        // The progress indicator is hidden in both onSuccess and onError.
        showProgressIndicator();

        RecentlyViewedFetcher fetcher = new RecentlyViewedFetcher(
                new RecentlyViewedFetcher.FetchCallback() {
                    @Override
                    public void onSuccess(ArrayList items) {

                        hideProgress();
                        hideRefreshScreen();
                        AppLogger.getInstance().info("AccMyRecentlyViewedActivity", "Item: 2 " + items.size());

                        // Only a non-empty result replaces the list; on an empty result
                        // productList keeps its previous rows, and the title uses the old
                        // fetchedItems size.
                        if (items.size() > 0) {
                            fetchedItems = items;
                            // Clearing and refilling keeps the same list object the adapter was
                            // built with, so notifyDataSetChanged sees the new rows.
                            productList.clear();
                            for (int i = 0; i < fetchedItems.size(); i++) {
                                productList.add(fetchedItems.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            if (UserSession.getInstance(context).isLoggedIn()) {
                                // Logged-in users get the local store synced after a successful
                                // load.
                                localStore.syncLocalStore();
                            }
                            // Example: with filter gender "Boy", the tag contains "|Pgender-boy|";
                            // the age segment comes from TimeFormatter on the filter's age months.
                            pageTag="ListingPageView-Recently Viewed|Cat-|SCat-|Bd-|Pmonths-"+ TimeFormatter.formatMonths(ListingFilterState.getInstance().getAgeMonths(getCurrentContext())) +"|Pgender-"+ListingFilterState.getInstance().getGender(getCurrentContext()).toLowerCase()+"|Sort-|Page-1|View-SingleView|TypeSel:|";
                            ListingTracker.track(context, 1,pageTag);
                        }

                        updateTitle(fetchedItems.size());

                        // Registered after loading so noItemsLayout shows whenever the adapter has
                        // no rows.
                        recyclerView.setEmptyView(noItemsLayout);

                        // Only ITEM_ADDED shows a snackbar, for 5000 ms; the other states do
                        // nothing.
                        switch (status) {
                            case ITEM_ADDED:
                                snackBarView.showSnackBar(getString(R.string.item_added_cart), "");
                                snackBarView.showForDuration(5000);
                                break;
                            case ITEM_REMOVED:

                                break;
                            case DEFAULT:

                                break;
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int userAction) {
                        hideProgress();
                        hideRefreshScreen();
                        AppLogger.getInstance().error("AccMyRecentlyViewedActivity", "Recently viewed volley error: " + errorMessage);
                        ActivityHelper.showAlert(AccMyRecentlyViewedActivity.this, "Error", "Please try again");
                    }
                }
        );

        fetcher.fetch(loggedIn, ProductListType.RECENTYL_VIEWED_LIST, gcmId, recentlyViewedList, deviceId);
    }


    /**
     * Each listener callback receives an adapter position and uses it directly as an index into
     * productList.
     */
    private void setupAdapter() {

        adapter = new RecentlyViewedAdapter2(context, "Recently Viewed", productList, new RecyclerItemListener() {
            @Override
            public void onAddToCart(int position) {
                // The Buynow event is recorded before the cart request is built from the same row.
                trackBuyNow(productList.get(position), position);
                addToCart(position);
            }

            @Override
            public void onDelete(int position) {
                deleteProductFromList(position);
            }

            @Override
            public void onShare(int position) {
                shareProduct(position);
            }
        });
    }

    /**
     * Deletes locally at once: the store entry goes first, then the row; the id is queued in
     * removedIds for the server call made on snackbar timeout.
     */
    private void removeFromList(CartItem2 cartItem, int position) {

        localStore.removeProduct(removedProductId);

        // The size check avoids an out-of-range remove if the position is already gone.
        if (productList.size() > position) {
            productList.remove(position);
        }

        adapter.notifyItemRemoved(position);
        removedIds.add(removedProductId);
        adapter.notifyDataSetChanged();

        // Once the last row is gone, the empty layout is set and onAllItemsRemoved runs.
        if (adapter.getItemCount() == 0) {
            recyclerView.setEmptyView(noItemsLayout);
            onAllItemsRemoved();
        }

        updateTitle(productList.size());
    }

    // ========================================================================
    // Add to cart
    // ========================================================================

    private void addToCart(int position) {
        // Copies the row's product, price, offer, brand and category fields into one request with
        // quantity 1.
        AddToCartRequest request = new AddToCartRequest();
        request.setProductId(((((ShortlistProduct) productList.get(position)).getProductId())));
        request.setDiscPrice(String.valueOf(((ShortlistProduct) productList.get(position)).getDiscPrice()));
        request.setPercentDisc( String.valueOf(((ShortlistProduct) productList.get(position)).getPercentDisc()));

        // For combo offers, the comma-separated product list becomes an array, so "a,b" gives
        // ["a","b"] and "a" gives ["a"].
        if (((ShortlistProduct) productList.get(position)).getOffrTp().equalsIgnoreCase("combooffer")) {
            String pids = ((ShortlistProduct) productList.get(position)).getProductsListArray();
            if (pids.contains(",") && pids.trim().length() > 0) {
                request.setComboProductIds(pids.split(","));
            } else {
                String[] strsplit = new String[]{pids};
                request.setComboProductIds(strsplit);
            }
        }

        request.setProductInfoId((((ShortlistProduct) productList.get(position)).getProductInfoId()));
        request.setOfferType(((ShortlistProduct) productList.get(position)).getOffrTp());
        request.setQuantity("1");
        request.setProductsListArray((((ShortlistProduct) productList.get(position)).getProductsListArray()));
        request.setBrandId((((ShortlistProduct) productList.get(position)).getBrandId()));
        request.setCategoryId(((ShortlistProduct) productList.get(position)).getProductCategoryId());
        request.setSubCategoryId( (((ShortlistProduct) productList.get(position)).getSubCategoryId()));
        request.setIsPremium(((ShortlistProduct) productList.get(position)).getIsPremium());
        request.setProductName(((ShortlistProduct) productList.get(position)).getProductName());
        request.setProductDescription(((ShortlistProduct) productList.get(position)).getProductDiscriptn());
        request.setMrp(String.valueOf(((ShortlistProduct) productList.get(position)).getMrp()));
        request.setProductGroupId((((ShortlistProduct) productList.get(position)).getProductGrpId()));
        request.setPageType("Recently viewed Listing");
        request.setFromListing(true);
        request.setQuantity("1");

        // CartHelper sends the request.
        CartHelper cartHelper = new CartHelper(this);
        cartHelper.execute(request);
    }

    /**
     * Combo rows are tagged by product info id as CC-; other rows by product id, keyed
     * PremiumProductSKUID when isPremium is "1" and ProductSKUID otherwise.
     */
    private void trackBuyNow(Object Item, int position) {
        String pagePath;
        ShortlistProduct product = (ShortlistProduct) Item;
        String event;

        if (product.getOffrTp().equalsIgnoreCase("combooffer")) {
            event = "\"Buynow\"|CC-" + product.getProductInfoId() + "|" + product.getPercentDisc() + "%|";
            // Po is one-based: a tap on position 2 records Po-3.
            pagePath = "\"Buynow\"|Page Type: Recently viewed Listing|P-1|Po-" + (position +1) + "|View-ImageView|Sort-|qty-1|";
        } else {
            String idKey = product.getIsPremium().equals("1") ? "PremiumProductSKUID" : "ProductSKUID";
            event = "\"Buynow\"|" + idKey + "-" + product.getProductId() + "|Cat-" + product.getProductCategoryId() + "|Scat-" + product.getSubCategoryId() + "|Bd-" + product.getBrandId() + "|" + "|" + product.getPercentDisc() + "%|" + product.getAgeFrom() + "#" + product.getAgeTo() + "||";
            pagePath = "\"Buynow\"|Page Type: Recently viewed Listing|P-1|Po-" + (position +1) + "|View-ImageView|Sort-|qty-1|";
        }

        // The value is the discounted price cast to int, so 499.9 is sent as "499".
        AnalyticsTracker.trackEvent("Buynow", event, pagePath, "" + (int) product.getDiscPrice(), pageTag);
    }

    /**
     * Combo rows share by product info id with the combo URL; the rest use product id and the
     * product URL; a null offer type counts as non-combo.
     */
    private void shareProduct(int currentPosition) {
        ShortlistProduct product = (ShortlistProduct) productList.get(currentPosition);
        boolean isCombo = false;
        String id;
        String offerType = product.getOffrTp();

        if (offerType != null && offerType.equalsIgnoreCase("combooffer")) {
            isCombo = true;
            id = product.getProductInfoId();
        } else {
            id = product.getProductId();
        }

            String brandName = product.getBrandName();
            String productName = product.getProductName();
            String score = "";
            String shareText = AppUtils.buildShareText(isCombo, id, brandName, productName, score);
            String url = null;
            if (isCombo) {
                url = AppConfig.getInstance().getComboUrl(id);
            } else {

                url = AppConfig.getInstance().getProductUrl(id);
            }

            ProductModel data = new ProductModel(3, shareText, url);
            data.setProductName(productName);
            data.setBrandName(brandName);
            data.setProductInfoId(id);
            data.setAnalyticsTag("page_type-myrecentlyviewed|pid-" + id + "|bid-" + product.getBrandId() + "|scat-" + product.getSubCategoryId());

            Intent shareIntent = new Intent(context, Share.class);
            shareIntent.putExtra(Share.EXTRA_SHARE_DATA, data);
            context.startActivity(shareIntent);

    }

    /**
     * Deletion has two stages: the row disappears now, and the server call waits for the undo
     * snackbar to time out.
     */
    private void deleteProductFromList(final int position) {

        AppLogger.getInstance().info("AccMyRecentlyViewedActivity", "deleteProductFromList:" + position);

        final ShortlistProduct item = (ShortlistProduct) productList.get(position);

        // Unlike shareProduct, this calls getOffrTp without a null check.
        final boolean isCombo = item.getOffrTp().equalsIgnoreCase("combooffer");

        // Combo items are stored with a "99999" suffix on their product info id
        if (isCombo) {
            // An id that already contains the suffix is used unchanged, so the suffix is never
            // appended twice.
            if (!item.getProductInfoId().contains("99999")) {
                removedProductId = item.getProductInfoId() + "99999";
            } else {
                removedProductId = item.getProductInfoId();
            }
        } else {
            removedProductId = item.getProductId();
        }

        // Prices are passed as strings: MRP via Integer.toString and discount via Double.toString,
        // for example 12.5 becomes "12.5".
        CartItem2 cartItem = new CartItem2(removedProductId, item.getProductName(), item.getProductDiscriptn(), Integer.toString(item.getMrp()), Double.toString(item.getPercentDisc()), isCombo, null, false);
        cartItem.setCategoryId(NetworkUtils.safeString(item.getProductCategoryId()));
        cartItem.setSubCategoryId(NetworkUtils.safeString(item.getSubCategoryId()));
        cartItem.setBrandId(NetworkUtils.safeString(item.getBrandId()));
        cartItem.setAgeFrom(item.getAgeFrom());
        cartItem.setAgeTo(item.getAgeTo());
        cartItem.setPageType("Recently viewed Listing");

        removeFromList(cartItem, position);

        snackBarView.showSnackBar(getString(R.string.item_removed_cart), "UNDO");

        // Each delete installs a new listener; it captures this delete's position and item, but
        // reads removedProductId from the field, which any later delete overwrites.
        snackBarView.setOnActionButtonClickListener(new CustomSnackBarView.ActionButtonListener() {
            @Override
            public void onUndo() {

                productList.add(position, item);
                adapter.notifyItemInserted(position);
                updateTitle(productList.size());

                removedIds.remove(removedProductId);

                adapter.notifyDataSetChanged();

                localStore.addProduct(removedProductId);

                // After 500 ms a confirmation snackbar shows for 800 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        snackBarView.showSnackBar(getString(R.string.item_added_cart), "");
                        snackBarView.showForDuration(800);
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public void onTimeout() {
                AppLogger.getInstance().info("AccMyRecentlyViewedActivity", "Timer Finished:" + removedIds.toString());

                // Any exception is printed and ends the loop, so later ids in removedIds are not
                // processed.
                try {

                    bottomBar.setVisibility(View.GONE);

                    for (int i = 0; i < removedIds.size(); i++) {
                        final String removedId = (String) removedIds.get(i);
                        localStore.removeProduct(removedId);

                        adapter.notifyDataSetChanged();

                        if (UserSession.getInstance(AccMyRecentlyViewedActivity.this.context).isLoggedIn()) {

                            ShortlistRemover remover = new ShortlistRemover(new ShortlistRemover.RemoveCallback() {
                                @Override
                                public void onResult(boolean isRemoved) {
                                    AppLogger.getInstance().info("AccMyRecentlyViewedActivity", "isSLItemRemovedAndLogged ==" + isRemoved);
                                    if (!isRemoved) {
                                        localStore.addProduct(removedId);
                                    }
                                }

                                @Override
                                public void onError(String errorMessage, int responseCode) {
                                    AppLogger.getInstance().error("AccMyRecentlyViewedActivity", errorMessage);
                                    localStore.addProduct(removedId);
                                }
                            });

                            remover.setListType(ProductListType.RECENTYL_VIEWED_LIST);
                            remover.remove(UserSession.getInstance(context).getUserId(), removedId, UserSession.getInstance(context).getAuthToken());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The undo window lasts 1200 ms, and the bottom bar stays visible until onTimeout hides
        // it.
        snackBarView.showForDuration(1200);
        bottomBar.setVisibility(View.VISIBLE);

    }

    /**
     * Toolbar actions are hidden at 0 and shown otherwise; the title reads "(1 Result)" for 1 and
     * "(3 Results)" for 3, and a negative count leaves the title unchanged.
     */
    private void updateTitle(int count) {

        if (count == 0) {
            hideToolbarActions();
        } else {
            showToolbarActions();
        }

        if (count == 0) {
            setToolbarTitleText(getResources().getString(R.string.recently_viewed));
        } else if (count == 1) {
            setToolbarTitleText(getResources().getString(R.string.recently_viewed) + " (" + count + " Result)");
        } else if (count > 1) {
            setToolbarTitleText(getResources().getString(R.string.recently_viewed) + " (" + count + " Results)");
        }
    }

    /**
     * Records a share event; combo rows use ComboShareListing with CC- and the info id, other rows
     * use ProductShareListing with the product id.
     */
    @Override
    public void onProductShared(int position) {
        String event;
        String pagePath;
        ShortlistProduct product = (ShortlistProduct) productList.get(position);

        if (product.getOffrTp().equalsIgnoreCase("combooffer")) {
            event = "\"ComboShare\"|CC-" + product.getProductInfoId() + "|" + product.getPercentDisc() + "%|";
            // Po here is the raw position, so the first row records Po-0.
            pagePath = "\"ProductShare\"|SocialMedia-" + "|Page Type: Recently Viewed|P-1|Po-" + position + "|View-SingleView|Sort-|";

            AnalyticsTracker.trackEvent("ComboShareListing", event, pagePath, "" + product.getDiscPrice(), pageTag);
        } else {
            event = "\"ProductShare\"|" + product.getProductId() + "|Cat-" + product.getProductCategoryId() + "|Scat-" + product.getSubCategoryId() + "|Bd-" + product.getBrandId() + "|" + product.getPercentDisc() + "%|" + product.getAgeFrom() + "#" + product.getAgeTo() + "||";
            pagePath = "\"ProductShare\"|SocialMedia-" + "|Page Type: Recently Viewed|P-1|Po-" + position + "|View-SingleView|Sort-|";

            AnalyticsTracker.trackEvent("ProductShareListing", event, pagePath, "" + product.getDiscPrice(), pageTag);
        }
    }

    /**
     * Adds nothing beyond the superclass's onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}
