/*
 * Shows the signed-in user's Notify Me product list as a paged RecyclerView, and lets each row be
 * bought at once, removed from the list or shared. onCreate sets up the views and checks login and
 * network; loadFirstPage then fetches page 1, builds a fresh ProductListAdapter over the products
 * list and works out lastPageNo. After that, the scroll listener calls loadNextPageData, which
 * appends to that same list. Row callbacks index into products by position, so every change to the
 * list is followed by an adapter refresh. A logout broadcast or a matching activity result closes
 * the screen, and analytics events are sent on load, buy now and share.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ProductListAdapter;
import eltalia.commonlibrary.app.utils.AnalyticsManager;
import tracking.ListingTracker;
import services.CartApi;
import api.NotifyMeDeleter;
import api.ProductListFetcher;
import models.AddToCartRequest;
import models.CartItem2;
import models.ListingFilterState;
import callbacks.ActivityCallbacks;
import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import helpers.TimeFormatter;
import app.config4.AppConfig;
import yc.UserSession;
import eltalia.commonlibrary.app.view.SpacingItemDecoration;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import cart.AddToCartHelper;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.utils.ToastUtils;
import fc.admin.fcexpressadmin.utils.WishlistHelper;

import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.app.view.CustomRecyclerView;

import java.util.ArrayList;

import listeners.RecyclerItemListener;
import productlisting.RecentlyViewedProduct;
import app.debug.AppLogger;
import sharing.ProductModel;

import org.json.JSONObject;

public class AccNotifyMeActivity extends BaseActivity implements ActivityCallbacks, WishlistHelper.WishlistCallback, CartApi.CartApiCallback {
    private UserSession session;
    private CustomRecyclerView recyclerView;
    /**
     * Raw list of RecentlyViewedProduct items, cast at each use. It is the same list object the
     * adapter was built with, so adding or removing here changes what the adapter shows once it is
     * notified.
     */
    private ArrayList products;
    private ProductListAdapter adapter;
    /**
     * One-based number of the last page requested. loadFirstPage resets it to 1, and
     * loadNextPageData raises it before each request.
     */
    private int pageNo = 1;
    /**
     * Stays 0 until computeLastPageNo gets a positive total, and the scroll check needs pageNo <
     * lastPageNo, so no extra pages load before the first load succeeds.
     */
    private int lastPageNo;
    /**
     * Set while a next-page request is in flight, so repeated scroll events don't start duplicate
     * requests. Both fetch callbacks clear it.
     */
    private boolean isLoadingNextPage;
    /**
     * Starts with the bare listing name used for the first screen view. loadFirstPage replaces it
     * with a fuller name, which later buy-now and share events pass along.
     */
    private String screenTrackingName = "ListingPageView-Notify Me|Cat-|";
    private ImageView placeholderImage;
    private RelativeLayout greyBorderLayout;
    private TextView noItemsText, continueShoppingText;
    /**
     * Page size used twice: as the divisor in computeLastPageNo, and as the minimum item count
     * before scrolling can ask for another page.
     */
    private static int pageSize = 20;
    /**
     * Set to this activity in initViews. The click listeners, ListingTracker and the share intent
     * read it, so it must be set before any of them run.
     */
    private Context context;
    private LinearLayout noItemsLayout;
    private LogoutReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_notifyme);
        // initViews must run first, because it assigns the views and context that the load path
        // and its callbacks use.
        initViews();
        initToolbar();
        checkLoginAndLoad();
        // The receiver is registered here and unregistered in onDestroy. The two must stay paired,
        // because unregistering a receiver that was never registered throws.
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.action_logout));

        // From Android 13 registerReceiver takes an export flag, and recent targets require one
        // for broadcasts that don't come from the system. Older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, intentFilter);
        }
        trackScreenView(screenTrackingName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().e("AccNotifyMeActivity", "onDestroy");
        unregisterReceiver(logoutReceiver);
    }

    /**
     * Listens for the logout action. It finishes the screen only if the session reports the user
     * as logged out by the time the broadcast arrives.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().e("AccNotifyMeActivity", "onActivityResult >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);
        // Only request code 1111 is handled. Result 10001 closes the screen, RESULT_OK repeats the
        // login check and reload, and any other result leaves the screen as it is.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                checkLoginAndLoad();
            }
        }
    }

    @Override
    public void onLoginRequired() {
        checkLoginAndLoad();
    }

    /**
     * Logged in with network loads page 1. Logged in without network shows the refresh screen. Not
     * logged in shows the login dialog, whose outcome comes back through onActivityResult.
     */
    private void checkLoginAndLoad() {
        if (UserSession.getInstance(this).isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadFirstPage();
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(this, getResources().getString(R.string.notify_me));
        }
    }

    /**
     * This callback, and the other empty overrides below, satisfy the implemented interfaces; this
     * screen has nothing to do for them.
     */
    @Override
    public void onCartUpdated() {

    }

    @Override
    public void onWishlistUpdated() {

    }

    @Override
    public void onProductAddedToDb(JSONObject productJSON) {
        if (productJSON != null) {
            AppLogger.getInstance().e("AccNotifyMeActivity", "Product Added successfully to DB record NotifyMe:" + productJSON.toString());
        }
    }

    @Override
    public void onProductNotAddedToDb(String message, int code) {
        AppLogger.getInstance().e("AccNotifyMeActivity", "Product not added to DB successfully");

    }

    /**
     * Always starts over from page 1, and the success callback replaces products with a new list
     * rather than appending to it.
     */
    private void loadFirstPage() {
        showProgressDialog();
        pageNo = 1;
        new ProductListFetcher(new ProductListFetcher.Callback() {
            @Override
            public void onProductsLoaded(ArrayList productsList, int totalPage) {
                hideProgressDialog();
                hideRefreshScreen();
                // A null list shows the empty view, leaves products and adapter untouched and
                // leaves lastPageNo unchanged.
                if (productsList != null) {
                    products = productsList;
                    showList();
                    //Analytics
                    AnalyticsTracker.trackPageLoad("My Account|Notify Me|Count: " + productsList.size() + "|");
                    // Builds the fuller tracking name from the child age in months and the
                    // lower-cased gender, both taken from ListingFilterState for the current child
                    // data. Later analytics calls reuse it through the field.
                    screenTrackingName = "ListingPageView-Notify Me|Cat-|SCat-|Bd-|Pmonths-" + TimeFormatter.formatMonths(ListingFilterState.getInstance().getChildAgeMonths(getChildData())) + "|Pgender-" + ListingFilterState.getInstance().getChildGender(getChildData()).toLowerCase() + "|Sort-|Page-1|View-SingleView|TypeSel:|";
                    ListingTracker.track(context, 1, screenTrackingName);

                    // Builds a new adapter on each first-page load. The next-page path reuses this
                    // adapter, so it depends on this step having run.
                    setupAdapter(products);
                    updateTitle(totalPage);
                    computeLastPageNo(totalPage);

                } else {
                    recyclerView.setEmptyView(noItemsLayout);
                }
            }

            @Override
            public void onError(String message, int code) {
                AppLogger.getInstance().d("AccNotifyMeActivity", "onError: " + message + " >> " + code);
                hideProgressDialog();
                hideRefreshScreen();
                recyclerView.setEmptyView(noItemsLayout);
            }
        }).fetchProducts(UserSession.getInstance(this).getToken(), pageNo, UserSession.getInstance(this).getUserId());
    }

    /**
     * Row callbacks look items up in the products field by adapter position. This works because
     * the adapter holds the same list.
     */
    private void setupAdapter(ArrayList products) {
        adapter = new ProductListAdapter(this, products, new RecyclerItemListener() {
            @Override
            public void onBuyNowClicked(int position) {
                // Tracks before adding to cart. trackBuyNow swallows failures from its later
                // tracking calls, so the add to cart still runs after those.
                trackBuyNow((RecentlyViewedProduct) AccNotifyMeActivity.this.products.get(position), position);
                addProductToCart(position);
            }

            @Override
            public void onDeleteClicked(int position) {
                deleteNotifyMe(position);
            }

            @Override
            public void onShareItemClicked(int position) {
                shareListing(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * pageNo is raised before the request is sent. The flag set here stops the scroll listener
     * from firing again until a callback clears it.
     */
    private void loadNextPageData() {
        pageNo++;
        isLoadingNextPage = true;
        new ProductListFetcher(new ProductListFetcher.Callback() {
            @Override
            public void onProductsLoaded(ArrayList productsList, int totalPage) {
                isLoadingNextPage = false;
                hideProgressDialog();
                hideRefreshScreen();
                // An empty page leaves the list and adapter as they were. Otherwise each item is
                // appended in order, and the whole adapter is refreshed.
                if (productsList.size() > 0) {
                    for (int i = 0; i < productsList.size(); i++) {
                        products.add(productsList.get(i));
                    }
                    showList();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, int code) {
                isLoadingNextPage = false;
                hideProgressDialog();
                hideRefreshScreen();
                recyclerView.setEmptyView(noItemsLayout);
            }
        }).fetchProducts(UserSession.getInstance(this).getToken(), pageNo, UserSession.getInstance(this).getUserId());
    }

    /**
     * Builds a cart item describing the row for the update shown after deletion, then asks
     * NotifyMeDeleter to remove the entry on the server. The row is removed locally only after the
     * server reports success.
     */
    private void deleteNotifyMe(int position) {
        showProgressDialog();
        RecentlyViewedProduct productModel = (RecentlyViewedProduct) products.get(position);
        boolean isCombo = false;
        String productID = "";
        // For combo rows, the cart item's id is the combo id cut at its first "99999". For
        // example, "12399999" gives "123", and an id without it is used whole.
        if (productModel.getProductType().equalsIgnoreCase("combooffer")) {
            isCombo = true;
            if (productModel.getComboId().contains("99999")) {
                productID = productModel.getComboId().split("99999")[0];
            } else {
                productID = productModel.getComboId();
            }

        } else {
            productID = productModel.getProductId();

        }
        String skuID = productModel.getSkuId();
        String catID = productModel.getCategoryName();
        String brand = productModel.getMrp();
        String discount = productModel.getDiscount();
        // The fourth argument is filled from getMrp and the fifth from getDiscount, matching the
        // CartItem2 constructor's order.
        CartItem2 cartItem2 = new CartItem2(productID, skuID, catID, brand, discount, isCombo, null, false);
        cartItem2.setSubCategoryId(NetworkUtils.toInt(productModel.getSubCategoryId()));
        cartItem2.setBrandId(NetworkUtils.toInt(productModel.getBrandId()));
        cartItem2.setSize(productModel.getSize());
        cartItem2.setColor(productModel.getColor());
        cartItem2.setSource("Notify Me Listing");

        NotifyMeDeleter notifyMeDeleter = new NotifyMeDeleter(new NotifyMeDeleter.Callback() {
            @Override
            public void onDeleted(boolean isDeleted) {
                hideProgressDialog();
                AppLogger.getInstance().e("AccNotifyMeActivity", "NotifyMe isDeleted:" + isDeleted);
                if (isDeleted) {
                    new ToastUtils().updateCartItem(AccNotifyMeActivity.this, cartItem2, false, true);
                    // The bounds check guards against the list having shrunk since the tap, for
                    // example after a second delete of the same position.
                    if (products.size() > position) {
                        products.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                    // Once the last row is gone, the empty view and empty screen are shown. The
                    // title below then drops to the plain text with header actions hidden.
                    if (products != null && products.size() == 0) {
                        recyclerView.setEmptyView(noItemsLayout);
                        showEmptyScreen();
                    }
                    // The wishlist removal always uses the plain product id, even for combo rows.
                    new WishlistHelper(context,AccNotifyMeActivity.this).removeProduct(String.valueOf(productModel.getProductId()));
                    updateTitle(products.size());
                }
            }

            @Override
            public void onError(String message, int code) {
                hideProgressDialog();
            }
        });
        String finalProductID;
        // With no network, the progress dialog shown at the top of this method is hidden below.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The id sent to the server is the opposite of the cart-item id: a combo id is made to
            // contain "99999". For example, "123" becomes "12399999", and an id already containing
            // it is sent as is.
            if (isCombo) {
                if (!productModel.getComboId().contains("99999")) {
                    finalProductID = productModel.getComboId() + "99999";
                } else {
                    finalProductID = productModel.getComboId();
                }

            } else {
                finalProductID = productModel.getProductId();
            }
            notifyMeDeleter.deleteProduct(getUserSession().getToken(), finalProductID, getUserSession().getUserId());

        } else {
            hideProgressDialog();
            ActivityHelper.showNoInternetMessage(this);
        }
    }

    /**
     * Copies the row's fields into a buy-now request for one unit and hands it to AddToCartHelper.
     * The rest of the cart flow happens there.
     */
    private void addProductToCart(int position) {
        AddToCartRequest addToCartRequest = new AddToCartRequest();
        addToCartRequest.setProductId(((RecentlyViewedProduct) products.get(position)).getProductId());
        addToCartRequest.setPrice(((RecentlyViewedProduct) products.get(position)).getSellingPrice());
        addToCartRequest.setDiscount(((RecentlyViewedProduct) products.get(position)).getDiscount());
        // Combo product ids are split on commas, so "12,34" becomes ["12", "34"]. A string with no
        // comma is sent as a one-element array holding the whole string.
        if (((RecentlyViewedProduct) products.get(position)).getProductType().equalsIgnoreCase("combooffer")) {
            String productStr = ((RecentlyViewedProduct) products.get(position)).getComboProductIds();
            if (productStr.contains(",") && productStr.trim().length() > 0) {
                String[] prodIds = productStr.split(",");
                addToCartRequest.setComboProductIds(prodIds);
            } else {
                String[] prodIds = new String[1];
                prodIds[0] = productStr;
                addToCartRequest.setComboProductIds(prodIds);
            }

        }
        addToCartRequest.setComboId(((RecentlyViewedProduct) products.get(position)).getComboId());
        addToCartRequest.setProductType(((RecentlyViewedProduct) products.get(position)).getProductType());
        addToCartRequest.setQuantity("1");
        addToCartRequest.setComboProductIdText(((RecentlyViewedProduct) products.get(position)).getComboProductIds());
        addToCartRequest.setBrandId(((RecentlyViewedProduct) products.get(position)).getBrandId());
        addToCartRequest.setCategoryId(((RecentlyViewedProduct) products.get(position)).getCategoryId());
        addToCartRequest.setSubCategoryId(((RecentlyViewedProduct) products.get(position)).getSubCategoryId());
        addToCartRequest.setIsPremium(((RecentlyViewedProduct) products.get(position)).getIsPremium());
        addToCartRequest.setSkuId(((RecentlyViewedProduct) products.get(position)).getSkuId());
        addToCartRequest.setCategoryName(((RecentlyViewedProduct) products.get(position)).getCategoryName());
        addToCartRequest.setMrp(((RecentlyViewedProduct) products.get(position)).getMrp());
        addToCartRequest.setOfferId(((RecentlyViewedProduct) products.get(position)).getOfferId());
        addToCartRequest.setSource("Notify Me Listing");
        addToCartRequest.setBuyNow(true);
        addToCartRequest.setQuantity("1");
        AddToCartHelper addToCartHelper = new AddToCartHelper(this);
        addToCartHelper.addToCart(addToCartRequest);
    }

    @Override
    public void onListRefreshed() {

    }

    @Override
    public void onDataReset() {

    }

    /**
     * Builds the buy-now event label in one of two formats. Combo rows give a "CC-" label with
     * combo id and discount. Other rows give a label with product, category, subcategory, brand,
     * discount, size and colour.
     */
    private void trackBuyNow(RecentlyViewedProduct product, int position) {
        AppLogger.getInstance().e("AccNotifyMeActivity", "setGAEventData >> RecentlyViewedProduct: " + product.toString());
        String eventLabel = "";
        if (product.getProductType().equalsIgnoreCase("combooffer")) {
            eventLabel = eventLabel + "\"Buynow\"" + "|" + "CC-" + product.getComboId() + "|" + product.getDiscount() + "%";

        } else {
            String premiumProductSKUID = "ProductSKUID";

            // Only the exact value "1" switches the label key to PremiumProductSKUID. Null or any
            // other value keeps ProductSKUID.
            if (product.getIsPremium() != null && product.getIsPremium().equals("1")) {
                premiumProductSKUID = "PremiumProductSKUID";
            }
            eventLabel = eventLabel + "\"Buynow\"" + "|" + premiumProductSKUID + "-";
            eventLabel = eventLabel + product.getProductId() + "|Cat-" + product.getCategoryId() + "|Scat-" + product.getSubCategoryId()
                    + "|Bd-" + product.getBrandId() + "||" + product.getDiscount()
                    + "%|" + product.getSize() + "#" + product.getColor() + "||";
        }

        // Po- is one-based here: a tap on position 0 is reported as Po-1.
        String eventAction = "\"Buynow\"" + "|" + "Page Type: Notify Me Listing|P-1|Po-" + (position + 1) + "|View-ImageView|Sort-|qty-1|";
        // The event value is the selling price as a number, cut to an int, so 449.9 becomes "449".
        String eventValue = ((int) NetworkUtils.toNumber(product.getSellingPrice()) + "");

        AnalyticsTracker.trackEvent("Buynow", eventLabel, eventAction, eventValue, screenTrackingName);

        // Exceptions from these two tracking calls are printed and swallowed, so the caller goes
        // on to add the product to the cart.
        try {

            AnalyticsTracker.trackProductEvent(product.getProductId(),
                    product.getSkuId(), product.getCategoryId(),
                    product.getSubCategoryId(), product.getBrandId(), eventValue, "", "", eventLabel, screenTrackingName, 0);
            AnalyticsManager.getInstance().trackBuyNow(
                    product.getSkuId(),
                    product.getProductId(),
                    product.getSellingPrice(),
                    product.getDiscount(),
                    product.getBrandName(),
                    product.getCategoryId(),
                    product.getSubCategoryId(), "1", product.getProductName(), product.getImageUrl(), true);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onItemRemoved() {
    }

    @Override
    public void onUserLoginStatusChange(boolean allCleared, boolean applyHit, int totalResults) {

    }

    @Override
    public void onSizeSelected(String text, String quantity, String prodId) {

    }

    @Override
    public void onOptionSelected(String size, boolean isSoldOut, String prodId) {

    }

    @Override
    public void onMessageShown(String message) {

    }

    @Override
    public void onActionDone() {

    }

    /**
     * Rounds the total up to whole pages of pageSize. For example, 45 gives 45 / 20 = 2 with
     * remainder 5, so 3, while 40 gives exactly 2. Zero or negative totals return early and leave
     * lastPageNo as it was.
     */
    private void computeLastPageNo(int totalProductCount) {
        AppLogger.getInstance().e("AccNotifyMeActivity", "totalProductCount:" + totalProductCount);
        if (totalProductCount <= 0)
            return;
        int nPageSize = pageSize;
        lastPageNo = totalProductCount / nPageSize;
        if (totalProductCount % nPageSize > 0)
            lastPageNo++;
    }

    /**
     * Hides the placeholder image and shows the bordered list area.
     */
    private void showList() {
        placeholderImage.setVisibility(View.GONE);
        greyBorderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A value of 0 hides the header actions and shows the bare title. 1 gives "(1 Result)". Larger
     * values give "(n Results)". A negative value shows header actions but leaves the title
     * unchanged.
     */
    private void updateTitle(int totalResults) {
        if (totalResults == 0) {
            hideHeaderActions();
        } else {
            showHeaderActions();
        }
        if (totalResults == 0) {
            setTitleText(getResources().getString(R.string.notify_me));
        } else if (totalResults == 1) {
            setTitleText(getResources().getString(R.string.notify_me) + " (" + totalResults + " Result)");
        } else if (totalResults > 1) {
            setTitleText(getResources().getString(R.string.notify_me) + " (" + totalResults + " Results)");
        }
    }

    /**
     * Picks the combo id and combo URL for combo rows and the product id and product URL
     * otherwise. It then opens the Share activity with a ProductModel and records a share event.
     */
    private void shareListing(int position) {
        boolean isCombo = false;

        RecentlyViewedProduct listingProductModel = (RecentlyViewedProduct) products.get(position);

        String prodID = "";
        String str = listingProductModel.getProductType();
        if (str != null && str.equalsIgnoreCase("combooffer")) {
            prodID = listingProductModel.getComboId();
            isCombo = true;

        } else {
            String str2 = listingProductModel.getProductId();
            prodID = str2;
        }
        // Despite the variable name, this holds the product name. It goes into the share text and
        // the shared model's product name.
        String categoryID = listingProductModel.getProductName();

        String skuId = listingProductModel.getSkuId();

        String prodInfo = "";
        prodInfo = AppUtils.buildShareText(isCombo, prodID, categoryID, skuId, "");

        String prodURL = "";
        prodURL = isCombo ? AppConfig.getInstance().getComboUrl(prodID) : AppConfig.getInstance().getProductUrl(prodID);
        ProductModel productModel = new ProductModel(3, prodInfo, prodURL);
        productModel.setSkuId(skuId);
        productModel.setProductName(categoryID);
        productModel.setProductId(prodID);
        productModel.setTrackingParams("page_type-mynotifyme" + "|pid-" + prodID + "|bid-" + listingProductModel.getBrandId() + "|scat-" + listingProductModel.getSubCategoryId());
        Intent shareIntent = new Intent(context, Share.class);
        shareIntent.putExtra(Share.EXTRA_SHARE_DATA, productModel);
        context.startActivity(shareIntent);

        //Analytics
        double discount = Double.parseDouble(listingProductModel.getDiscount());
        double price = Double.parseDouble(listingProductModel.getMrp());
        double tempPrice = price * (100 - discount) / 100;
        int intPrice = (int) Math.ceil(tempPrice);

        String event = "";
        String eventDesc = "";
        String currentScreenName = "";
        if (listingProductModel.getProductType().equalsIgnoreCase("combooffer")) {
            event = "ComboShareListing";
            eventDesc = "\"ComboShare\"|CC-" + listingProductModel.getComboId() + "|" + discount + "%|";
            // Po- here is the raw zero-based position, unlike the one-based value in trackBuyNow.
            currentScreenName = "\"ProductShare\"|SocialMedia-|Page Type: Notify Me|P-1|Po-" + position + "|View-SingleView|Sort-|";
        } else {
            event = "ProductShareListing";
            eventDesc = "\"ProductShare\"|" + listingProductModel.getProductId() + "|Cat-" + listingProductModel.getCategoryId() + "|Scat-" + "|Bd-" + "|" + discount + "%|#||";
            currentScreenName = "\"ProductShare\"|SocialMedia-|Page Type: Notify Me|P-1|Po-" + position + "|View-SingleView|Sort-|";
        }
        AnalyticsTracker.trackEvent(event, eventDesc, currentScreenName, intPrice + "", screenTrackingName);

    }

    @Override
    public void onShareClicked(int position) {
        //Analytics
        RecentlyViewedProduct listingProductModel = (RecentlyViewedProduct) products.get(position);
        double discount = Double.parseDouble(listingProductModel.getDiscount());
        double price = Double.parseDouble(listingProductModel.getMrp());
        // Same rounded-up discounted price as in shareListing. For example, MRP 200 at 25 discount
        // gives exactly 150.
        double tempPrice = price * (100 - discount) / 100;
        int intPrice = (int) Math.ceil(tempPrice);

        String event = "";
        String eventDesc = "";
        String currentScreenName = "";
        if (listingProductModel.getProductType().equalsIgnoreCase("combooffer")) {
            event = "ComboShareListing";
            eventDesc = "\"ComboShare\"|CC-" + listingProductModel.getComboId() + "|" + discount + "%|";
            currentScreenName = "\"ProductShare\"|SocialMedia-|Page Type: Notify Me|P-1|Po-" + position + "|View-SingleView|Sort-|";

        } else {
            event = "ProductShareListing";
            eventDesc = "\"ProductShare\"|" + listingProductModel.getProductId() + "|Cat-" + listingProductModel.getCategoryId() + "|Scat-" + "|Bd-" + "|" + discount + "%|#||";
            currentScreenName = "\"ProductShare\"|SocialMedia-|Page Type: Notify Me|P-1|Po-" + position + "|View-SingleView|Sort-|";
        }
        AnalyticsTracker.trackEvent(event, eventDesc, currentScreenName, intPrice + "", screenTrackingName);

    }

    private void initViews() {
        setTitleText(getResources().getString(R.string.notify_me));
        placeholderImage = findViewById(R.id.ivPlaceHolder);
        greyBorderLayout = findViewById(R.id.rlGreyBorder);
        noItemsLayout = findViewById(R.id.llNoItems);
        recyclerView = findViewById(R.id.recyclerView);
        noItemsText = findViewById(R.id.tvNoItems);
        noItemsText.setText(getResources().getString(R.string.no_items_notify_me));
        continueShoppingText = findViewById(R.id.tvContinueShopping);
        // Must be set before the listeners below and the load path run, because they all read
        // context.
        context = this;
        continueShoppingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.openHomeScreen(context, false);
            }
        });

        session = UserSession.getInstance(getApplicationContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, 10, 1));
        // The empty view is set at start-up so the list shows no-items content until data arrives.
        // The load callbacks set it again on null lists and errors.
        recyclerView.setEmptyView(noItemsLayout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                AppLogger.getInstance().e("AccNotifyMeActivity", "totalItemCount:" + totalItemCount + "firstVisibleItem:" + firstVisibleItem + "visibleItemCount:" + visibleItemCount + "PAGE_NO:" + pageNo + "lastPageNo:" + lastPageNo);
                placeholderImage.setVisibility(View.GONE);
                // Pagination fires only when no request is in flight, at least one full page is
                // loaded and the last item is visible. More pages must also remain, and the
                // network must be up. For example, 20 items, first visible 15 and 5 visible give
                // 15 + 5 = 20, so with pageNo 1 and lastPageNo 3, page 2 is requested.
                if (!isLoadingNextPage && totalItemCount >= pageSize && firstVisibleItem + visibleItemCount == totalItemCount && pageNo < lastPageNo && NetworkUtils.isNetworkAvailable(context)) {
                    AppLogger.getInstance().e("AccNotifyMeActivity", "Pagination");
                    loadNextPageData();
                }
            }
        });
    }
}
