/*
 * Shows the user's shortlisted products in a recycler list and lets them add an entry to the cart,
 * remove it with a timed undo, or share it. Each resume reloads the list when the network is up,
 * through RecentlyViewedFetcher, into productList, which is the one list object the adapter holds.
 * The adapter's row callbacks pass positions back into addWishItemToCart, removeItemAt and
 * shareProduct. Adding follows one of three paths: logged-in combo offers, logged-in single
 * products, and guests. Removals update the local WishListStore at once and, when logged in, the
 * server, while the snackbar's undo and timeout callbacks restore or finalize them. Most actions
 * also send analytics events built from the product's ids, prices and list position.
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.fc_thread_executor.executor.ThreadExecutor;
import com.google.android.gms.analytics.ecommerce.Product;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.service.MergeShortlistProductService;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.WishListStore;
import fc.admin.fcexpressadmin.utils.GaEcommerceHelper;
import fc.admin.fcexpressadmin.utils.ProductPageType;
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.view.AppMessageView;
import fc.admin.fcexpressadmin.view.CustomSnackBarView;

import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.ShortlistProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adapters.RecentlyViewedAdapter2;
import requests.RecentlyViewedFetcher;
import callbacks.ActivityCallbacks;
import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.CartCountTracker;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import helpers.StringUtils;
import helpers.TimeFormatter;
import database.CartCountDb;
import storage.CartDao;
import storage.QuantityLimitStore;
import listeners.RecyclerItemListener;
import app.debug.AppLogger;
import shopping.CartDataDb;
import models.CartItem2;
import models.CartOfferItem;
import models.ListingFilterState;
import services.CartApi;
import requests.CartLoader;
import requests.CartRequest;
import api.request.ShortListController;
import services.ShortlistRemover;
import results.CartActionResult;
import results.CartItemResult;
import app.model4.ListingProductModel;
import app.config4.AppConfig;
import yc.UserSession;
import sharing.ProductModel;
import sync.WishListSync;
import tasks.CartSyncTask;
import tracking.ListingTracker;

/**
 * Of the overridden callbacks, only onShareEvent and onRefresh do any work. The others are left
 * empty, so the screen reacts only to its own lifecycle, the adapter's row actions and the
 * snackbar.
 */
public class AccMyShortListActivity extends BaseActivity implements ActivityCallbacks, CartApi.CartApiCallback {

    private String logTag = "AccMyShortListActivity";
    private final int requestCode = 200;
    /**
     * Pipe-delimited page descriptor. It is registered with setPageTypeData and appended to the
     * events sent through sendGaEvent and onShareEvent. loadWishList replaces it after a non-empty
     * fetch, filling in the selected child's age and gender.
     */
    private String listingPageData = "ListingPageView-Wishlist|Cat-|";
    private LinearLayout noItemsLayout;
    private TextView noItemsText, continueShoppingText;
    private CustomRecyclerView recyclerView;
    private RecentlyViewedAdapter2 adapter;
    /**
     * The adapter is built with productList itself, so that list is only cleared, filled and
     * trimmed in place for the adapter to see changes. wishListItems holds the latest fetch result
     * and may be replaced by the fetched list object.
     */
    private ArrayList productList, wishListItems;

    /**
     * Local cart table used by the guest add path, by syncCartItem and by the guest
     * restricted-combo check. The logged-in path creates its own CartDao instead.
     */
    private CartDao cartManager;
    private Toolbar bottomBar;
    private CustomSnackBarView snackBar;
    private CartMessageType snackBarState;
    /**
     * removedProductId is overwritten on each removal and read later by the remove and undo
     * callbacks. Those callbacks therefore see whichever id the latest removal stored.
     */
    private String removedProductId, wishListId;
    private Context context;
    private WishListStore wishListHelper;
    /**
     * True between onStart and onStop. removeFromWishList updates the title only while it is set.
     */
    private boolean isVisible = false;
    private AppMessageView wishListHandler;
    /**
     * Ids that the snackbar timeout removes from the WishListStore. Undo takes the restored id
     * back out of this list.
     */
    private ArrayList<String> pendingDeleteIds = new ArrayList<>();

    /**
     * Login status changes are ignored here. The list is refetched only on resume or refresh.
     */
    @Override
    public void onUserLoginStatusChange(boolean add, boolean currentState, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_myshortlist);


        // The orientation is left to the system only on API level 26 exactly. Every other level is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews must run first, because it finds the views and builds the adapter that
        // showEmptyState then attaches to the list.
        initViews();

        initBaseViews();

        showEmptyState();

        cartManager = new CartDao();

        // Registers the initial descriptor only. Later rebuilds of listingPageData in loadWishList
        // are not registered again.
        setPageTypeData(listingPageData);


        pageTracker.trackPage("myshortlist");
    }

    /*----------------------Cart Start----------------*/

    @Override
    public void onAddedToCartMessage(String totalCartCount, String message, String cartResponse) {

    }

    /**
     * Left empty, so nothing on this screen reacts to these cart notifications.
     */
    @Override
    public void onCartMessage(String cartCountResponse, int refreshIntervalInSeconds) {

    }

    @Override
    public void onStatusChanged(String status, boolean isLoader, String from) {

    }


    /**
     * Snackbar states, each with a numeric code and a message. The static setters write into the
     * enum constants themselves, so any change made through them is seen by every user of that
     * constant for the rest of the process.
     */
    public enum CartMessageType {
        ITEM_ADDED(1, "Item added successfully"),
        ITEM_REMOVED(2, "Item removed successfully"),
        DEFAULT(3, "");

        private int code;
        private String snackBarMessage;

        CartMessageType(int code, String snackBarMessage) {
            this.code = code;
            this.snackBarMessage = snackBarMessage;
        }

        static void setCode(CartMessageType type, int code) {
            type.code = code;
        }

        static void setSnackBarMessage(CartMessageType type, String snackBarMessage) {
            type.snackBarMessage = snackBarMessage;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return snackBarMessage;
        }
    }


    /*--------------------------Cart End----------------*/
    @Override
    protected void onDestroy() {
        setScreenActive(false);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // values()[2] is DEFAULT by declaration order. Each resume resets its code to 3 and its
        // message to empty, undoing any earlier change made through the setters.
        snackBarState = CartMessageType.values()[2];
        CartMessageType.setCode(snackBarState, 3);
        CartMessageType.setSnackBarMessage(snackBarState, "");

        // The list is refetched every time the screen returns to the foreground.
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    /**
     * Clearing isVisible means removals made while stopped skip the title update. Like onDestroy,
     * this also marks the screen inactive.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
        setScreenActive(false);
    }

    /**
     * Sets the empty-list text, hides the continue-shopping link and attaches the adapter. The
     * empty layout itself is bound with setEmptyView only after a fetch, or after a removal that
     * leaves the list empty.
     */
    private void showEmptyState() {
        continueShoppingText.setVisibility(View.GONE);

        noItemsText.setText(getResources().getString(R.string.no_items_short_list));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Puts the snackbar in undo mode and creates the backing lists before setupAdapter, so the
     * adapter receives the live productList. It reads the stored wishlist ids once here;
     * loadWishList reads them again before each fetch.
     */
    private void initViews() {

        setToolbarTitleRes(R.string.my_shortlist);

        noItemsLayout = findViewById(R.id.llNoItems);
        recyclerView = findViewById(R.id.recyclerView);
        noItemsText = findViewById(R.id.tvNoItems);
        continueShoppingText = findViewById(R.id.tvContinueShopping);
        snackBar = findViewById(R.id.custom_snackBar);
        snackBar.setType(CustomSnackBarView.SnackBarType.UNDO);
        context = this;
        bottomBar = findViewById(R.id.tbBottomBar);
        wishListItems = new ArrayList();
        productList = new ArrayList();
        wishListHelper = new WishListStore(this);
        wishListId = wishListHelper.getWishListIds();
        wishListHandler = new AppMessageView(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
    }

    /**
     * Row actions arrive as adapter positions and are forwarded unchanged, so each handler indexes
     * productList directly with them.
     */
    private void setupAdapter() {
        adapter = new RecentlyViewedAdapter2(context, "Wishlist", productList, new RecyclerItemListener() {
            @Override
            public void onAddToCart(int position) {
                addWishItemToCart(position);
            }

            @Override
            public void onRemove(int position) {
                removeItemAt(position);
            }

            @Override
            public void onShare(int position) {
                shareProduct(position);
            }
        });
    }

    /**
     * Builds a CartItem2 that describes the row and hands it to showUndoSnackBar, which performs
     * the removal. For combos the id passes through appendDuplicateSuffix, so a combo whose
     * product and info ids are equal is removed under the suffixed id. Category, subcategory and
     * brand ids are parsed with NetworkUtils.parseId.
     */
    private void removeItemAt(int position) {
        ShortlistProduct wishListProducts = (ShortlistProduct) productList.get(position);
        boolean isCombo = wishListProducts.getOffrTp().equalsIgnoreCase("combooffer");
        String productId;
        if (isCombo) {
            productId = appendDuplicateSuffix(wishListProducts.getProductId(), wishListProducts.getProductInfoId());
        } else {
            productId = wishListProducts.getProductId();
        }

        CartItem2 removeItem = new CartItem2(productId, wishListProducts.getProductName(), wishListProducts.getProductDiscriptn(),
                Integer.toString(wishListProducts.getMrp()), Double.toString(wishListProducts.getPercentDisc()), isCombo, null, false);
        removeItem.setCategoryId(NetworkUtils.parseId(wishListProducts.getProductCategoryId()));
        removeItem.setSubCategoryId(NetworkUtils.parseId(wishListProducts.getSubCategoryId()));
        removeItem.setBrandId(NetworkUtils.parseId(wishListProducts.getBrandId()));
        removeItem.setAgeFrom(wishListProducts.getAgeFrom());
        removeItem.setAgeTo(wishListProducts.getAgeTo());
        removeItem.setSourcePage("Shortlist Listing");
        showUndoSnackBar(removeItem, position);
    }

    /**
     * Adds the row at the given position to the cart. The path is chosen by login state and offer
     * type. On every path, including those that stop at a toast, a product impression tagged
     * Add_To_Cart is sent at the end.
     */
    public void addWishItemToCart(int position) {

        ShortlistProduct wishListProducts = (ShortlistProduct) productList.get(position);
        String offrTp = wishListProducts.getOffrTp();
        boolean isCombo = offrTp.equalsIgnoreCase("combooffer");

        boolean isRestrictedPresentInCart;

        if (userSessionOf().isLoggedIn()) {
            CartDao dbHelperLogIn = new CartDao();

            AppLogger.getInstance().debug(logTag, "setGAEventData >> model.getOfferType().equalsIgnoreCase(\"combooffer\"): "
                    + wishListProducts.getOffrTp().equalsIgnoreCase("combooffer"));

            if (wishListProducts.getOffrTp().equalsIgnoreCase("combooffer")) {

                // If the combo's info id is on the restricted list and the count table already
                // holds a CC entry for it, the add is refused with the toast further down.
                if (AppUtils.getRestrictedComboIds(this).contains(wishListProducts.getProductInfoId())) {
                    CartCountDb cartCountDb = new CartCountDb(this);
                    isRestrictedPresentInCart = cartCountDb.isPresent("", wishListProducts.getProductInfoId(), "CC");
                } else isRestrictedPresentInCart = false;

                AppLogger.getInstance().debug(logTag, "setGAEventData >> isRestrictedPresentInCart: " + isRestrictedPresentInCart);

                if (!isRestrictedPresentInCart) {
                    CartCountDb cartCountDb = new CartCountDb(this);
                    boolean isInCart = cartCountDb.isPresent("", wishListProducts.getProductInfoId(), "CC");
                    String cartItemId = AppUtils.generateOfferCartId("CC");
                    int countComboCC = 1;

                    // For a combo already in the count table, its stored quantity rises by one and
                    // its existing offer cart id is reused; for example, quantity 2 becomes 3. If
                    // getItem or the parse throws, the count stays 1 and the newly generated id is
                    // kept.
                    if (isInCart) {

                        try {
                            CartOfferItem cartAdd = cartCountDb.getItem("", wishListProducts.getProductInfoId(), "CC");
                            countComboCC = Integer.parseInt(cartAdd.getQuantity()) + 1;
                            cartAdd.setQuantity(countComboCC + "");
                            cartCountDb.updateItem(cartAdd);
                            cartItemId = cartAdd.getOfferCartId();
                        } catch (Exception e) {
                            AnalyticsTracker.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        // A new combo gets one count-table row of type CC with quantity 1, under
                        // the freshly generated offer cart id.
                        CartOfferItem cartAdd = new CartOfferItem();
                        cartAdd.setProductId(wishListProducts.getProductId());
                        cartAdd.setProductInfoId(wishListProducts.getProductInfoId());
                        cartAdd.setType("CC");
                        cartAdd.setQuantity("1");
                        cartAdd.setOfferCartId(cartItemId);
                        cartCountDb.insertItem(cartAdd);

                    }

                    // Posts one add action for each bundled item. All of them share the offer cart
                    // id and the key CC-<offer cart id>-<info id>, and each carries the combo's
                    // new total count, not an increment. An empty array posts nothing, while the
                    // local updates below still run.
                    for (int i = 0; i < wishListProducts.getProlistArray().length; i++) {

                        String prolistItem = wishListProducts.getProlistArray()[i];

                        String offcartid = "" + cartItemId;
                        String comboKey = "CC-" + offcartid + "-" + wishListProducts.getProductInfoId();

                        CartRequest.CartRequestCallback cartPosterCallback = new CartRequest.CartRequestCallback() {
                            @Override
                            public void onResult(CartActionResult result) {
                                // Each successful item post requests a cart message for that
                                // bundled item, with type combo.
                                if (result.isSuccess()) {
                                    String type = "combo";

                                    new CartApi(AccMyShortListActivity.this, AccMyShortListActivity.this)
                                            .requestCartMessage(UserSession.getInstance(AccMyShortListActivity.this).getUserId(),
                                                    prolistItem, wishListProducts.getPercentDisc() + "",
                                                    type, UserSession.getInstance(AccMyShortListActivity.this).getAuthToken());
                                }
                            }

                            @Override
                            public void onError(String message, int errorType) {

                            }
                        };

                        CartRequest cartPoster = new CartRequest(this, cartPosterCallback);
                        cartPoster.postCartAction(userSessionOf().getUserId(), prolistItem + "", "add",
                                countComboCC
                                , comboKey, offcartid, "", userSessionOf().getAuthToken()
                        );
                    }

                    // The analytics event, the cart update, the product dialog and the local cart
                    // write run right after the posts are sent, without waiting for their results.
                    AppLogger.getInstance().debug(logTag, "setGAEventData 1");
                    sendBuyNowEvent(wishListProducts, position);

                    AppUtils.addToCart(this, dbHelperLogIn, wishListProducts.getProductInfoId());
                    openListingProduct(wishListProducts);

                    // Mirrors the combo in the CartDao, keyed by its info id. An existing row's
                    // quantity rises by one; otherwise a row with quantity 1 is inserted.
                    CartDataDb addItem = new CartDataDb(wishListProducts.getProductInfoId(), "CC", "1", wishListProducts.getProductInfoId(), wishListProducts.getProductsListArray());

                    List listCartIds = dbHelperLogIn.getProductIds();

                    if (listCartIds.contains(wishListProducts.getProductInfoId())) {
                        int qty = Integer.parseInt(dbHelperLogIn.getProductQuantity(wishListProducts.getProductInfoId()));
                        qty = qty + 1;
                        addItem.setQuantity("" + qty);
                        dbHelperLogIn.updateCartItemByProductId(addItem);
                    } else {
                        dbHelperLogIn.insertCartItem(addItem);
                    }

                } else {
                    Toast.makeText(this, R.string.restrictedComoErrorMsg, Toast.LENGTH_LONG).show();
                }


            } else {

                // Logged-in single product: the cart update, the product dialog and the cart
                // message all wait for a successful post.
                String productid = wishListProducts.getProductId();

                CartRequest.CartRequestCallback cartPosterCallback = new CartRequest.CartRequestCallback() {
                    @Override
                    public void onResult(CartActionResult result) {



                        // This branch handles only non-combo items, so isCombo is false here. Cart
                        // info, the saved listing product and the cart message are updated only
                        // on success.
                        if (!isCombo && result.isSuccess()) {
                            AppUtils.addToCart(AccMyShortListActivity.this, dbHelperLogIn, productid);
                            openListingProduct(wishListProducts);
                        }

                        if (result.isSuccess()) {
                            String type = "product";

                            new CartApi(AccMyShortListActivity.this, AccMyShortListActivity.this)
                                    .requestCartMessage(UserSession.getInstance(AccMyShortListActivity.this).getUserId(),
                                            productid, wishListProducts.getPercentDisc() + "",
                                            type, UserSession.getInstance(AccMyShortListActivity.this).getAuthToken());
                        }

                        // The buy-now event is sent for every result, successful or not. onError
                        // sends nothing.
                        AppLogger.getInstance().debug(logTag, "setGAEventData 2");
                        sendBuyNowEvent(wishListProducts, position);

                    }

                    @Override
                    public void onError(String message, int errorType) {

                    }
                };

                CartRequest cartPoster = new CartRequest(this, cartPosterCallback);

                // A post is skipped only when the product is in the count table as type NO and has
                // reached its stored limit. For example, with limit 2 and 2 already in the cart
                // the toast is shown, while 1 in the cart posts. Products that are absent or have
                // no limit are posted.
                CartCountDb cartCountDb = new CartCountDb(this);
                if (cartCountDb.isPresent(productid, productid, "NO")) {
                    QuantityLimitStore quantityLimitStore = new QuantityLimitStore(this);
                    if (quantityLimitStore.hasLimit(productid)) {
                        int maxQtyAllowed = quantityLimitStore.getMaxQuantity(productid);
                        CartOfferItem cart = cartCountDb.getItem(productid, productid, "NO");
                        int qtyInCart = Integer.parseInt(cart.getQuantity());
                        if (qtyInCart < maxQtyAllowed) {
                            cartPoster.postCartAction(userSessionOf().getUserId(), productid + "", "add", 1, "NO", "", "", userSessionOf().getAuthToken());
                        } else {
                            String msg;
                            // Picks singular or plural wording; a limit of 1 reads "Only 1
                            // quantity".
                            if(maxQtyAllowed>1){
                                msg = "Only "+maxQtyAllowed+" quantities of this product can be purchased.";
                            }else {
                                msg = "Only "+maxQtyAllowed+" quantity of this product can be purchased.";
                            }

                            Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
                        }
                    }else {
                        cartPoster.postCartAction(userSessionOf().getUserId(), productid + "", "add", 1, "NO", "", "", userSessionOf().getAuthToken());
                    }
                } else {
                    cartPoster.postCartAction(userSessionOf().getUserId(), productid + "", "add", 1, "NO", "", "", userSessionOf().getAuthToken());
                }
            }
        } else {
            // Guest path: the restricted check looks in the local CartDao instead of the count
            // table, and there is no server post. addItemToCart writes the cart locally and syncs
            // it.
            if (AppUtils.getRestrictedComboIds(this).contains(wishListProducts.getProductInfoId())) {
                isRestrictedPresentInCart = cartManager.getProductIds().contains(wishListProducts.getProductInfoId());
            } else isRestrictedPresentInCart = false;

            if (!isRestrictedPresentInCart) {
                addItemToCart((ShortlistProduct) productList.get(position));
                sendBuyNowEvent(wishListProducts, position);

            } else {
                Toast.makeText(this, R.string.restrictedComoErrorMsg, Toast.LENGTH_LONG).show();
            }

        }
        sendProductImpression(wishListProducts, "Add_To_Cart", true);

    }

    /**
     * Publishes the count through LocalBroadcastManager under the action
     * fc.admin.fcexpressadmin.cartIntent, with extra count, so only receivers in this app process
     * get it. The cart sync callback calls it.
     */
    public void broadcastCartCount(String cartCount) {
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", cartCount + "");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Appends 99999 only when both ids are non-empty and equal. Any other pair returns productId
     * unchanged; for example, ids 12 and 34 give 12.
     */
    public String appendDuplicateSuffix(String productId, String productInfoId) {
        String updatedId;
        if (!StringUtils.isEmpty(productId) && !StringUtils.isEmpty(productInfoId) && productId.equals(productInfoId))
            updatedId = productId + "99999";
        else updatedId = productId;

        return updatedId;
    }

    /**
     * Writes the entry into the local guest cart. A combo is stored as type CC under its info id
     * with a new offer cart id, and a single product as type NO under its product id. Either
     * starts at quantity 1 and rises by one if its id is already present.
     */
    private void addItemToCart(ShortlistProduct wishListProducts) {
        boolean isCombo;
        CartDataDb addItem = new CartDataDb();
        String offrTp = wishListProducts.getOffrTp();
        isCombo = offrTp.equalsIgnoreCase("combooffer");

        if (isCombo) {
            addItem.setItemType("CC");
            addItem.setProductId(wishListProducts.getProductInfoId());
            addItem.setOfferCartId(AppUtils.generateOfferCartId("CC"));

        } else {
            addItem.setItemType("NO");
            addItem.setProductId(wishListProducts.getProductId());
        }

        addItem.setQuantity("1");
        addItem.setProductInfoId(wishListProducts.getProductInfoId());
        addItem.setProductsList(wishListProducts.getProductsListArray());
        List cartItems = cartManager.getProductIds();

        QuantityLimitStore quantityLimitStore = new QuantityLimitStore(this);
        // Both the limit and the current quantity are looked up by the wishlist product id. The
        // product dialog opens only when a row was written. For example, with limit 3 and 3 in the
        // cart, the toast is shown and nothing is written.
        if (quantityLimitStore.hasLimit(wishListProducts.getProductId())) {
            int maxQtyAllowed = quantityLimitStore.getMaxQuantity(wishListProducts.getProductId());

            int qtyInCart = Integer.parseInt(cartManager.getProductQuantity(wishListProducts.getProductId()));
            if (qtyInCart < maxQtyAllowed) {
                if (cartItems.contains(addItem.getProductId())) {
                    int qty = Integer.parseInt(cartManager.getProductQuantity(addItem.getProductId()));
                    qty = qty + 1;
                    addItem.setQuantity(qty + "");
                    cartManager.updateCartItemByProductId(addItem);
                } else {

                    cartManager.insertCartItem(addItem);
                }
                openListingProduct(wishListProducts);
            } else {
                String msg;
                if (maxQtyAllowed > 1) {
                    msg = " Only " + maxQtyAllowed + " quantities of this product can be purchased.";
                } else {
                    msg = " Only " + maxQtyAllowed + " quantity of this product can be purchased.";
                }

                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            if (cartItems.contains(addItem.getProductId())) {
                int qty = Integer.parseInt(cartManager.getProductQuantity(addItem.getProductId()));
                qty = qty + 1;
                addItem.setQuantity(qty + "");
                cartManager.updateCartItemByProductId(addItem);
                openListingProduct(wishListProducts);
            } else {

                cartManager.insertCartItem(addItem);
                openListingProduct(wishListProducts);
            }
        }

        // The sync runs even when the limit toast refused the add.
        syncCartItem(wishListProducts.getProductInfoId());

        new CartLoader.CartListener() {
            @Override
            public void onCartLoaded(JSONObject response, String status, String message, String method) {

            }

            @Override
            public void onCartError(String error, int statusCode) {

            }

            @Override
            public void onCartItemResult(CartItemResult result, boolean fromMasterSheet) {
                new CartCountTracker(AccMyShortListActivity.this).saveCartCount(result.getCartCount() + "");
                broadcastCartCount(result.getCartCount() + "");
            }
        };

        String type = "";

        // The message request uses type combo or product from the offer type, but always names the
        // product id, even for combos.
        if (wishListProducts.getOffrTp().equalsIgnoreCase("combooffer")) {
            type = "combo";
        } else {
            type = "product";
        }

        new CartApi(AccMyShortListActivity.this, AccMyShortListActivity.this)
                .requestCartMessage("",
                        wishListProducts.getProductId(),
                        wishListProducts.getPercentDisc() + "",
                        type, "");
    }

    /**
     * Builds a five-entry positional argument list for CartSyncTask and runs the task on
     * ThreadExecutor. The second entry is the JSON of all non-login cart rows and the last is the
     * info id. When the task reports a count, it is saved with CartCountTracker and broadcast to
     * the app.
     */
    private void syncCartItem(String productInfoId) {
        ArrayList<String> p = new ArrayList<>();
        p.add("");
        p.add(AppUtils.toCartJson(cartManager.getAllNonLoginCartItems()));
        p.add("0");
        p.add("fromDbResponse");
        p.add(productInfoId);

        ThreadExecutor.getInstance().execute(new CartSyncTask(new CartSyncTask.CartSyncCallback() {
            @Override
            public void onCountUpdated(int count) {
                new CartCountTracker(AccMyShortListActivity.this).saveCartCount(count + "");
                broadcastCartCount(count + "");
            }
        },p));
    }

    //API Call
    private void loadWishList() {

        // Fetches the shortlist for the current session using the ids held in the WishListStore. A
        // progress dialog shows until either callback fires.
        UserSession userSession = UserSession.getInstance(context);
        String user = userSession.getUserId();
        String authToken = userSession.getAuthToken();
        boolean isLoggedIn = userSession.isLoggedIn();


        // Re-read before every fetch, so ids added or removed since initViews are included.
        wishListId = wishListHelper.getWishListIds();
        AppLogger.getInstance().debug(logTag, "Wish List PID: " + wishListId);

        showProgressDialog();

        RecentlyViewedFetcher rVApi = new RecentlyViewedFetcher(new RecentlyViewedFetcher.FetchCallback() {

            @Override
            public void onError(String errorMessage, int resCode) {


                // On failure the rows keep their current contents, and only an alert is shown.
                hideProgressDialog();

                hideRefreshScreen();
                AppLogger.getInstance().error(logTag, " >> errorMessage: " + errorMessage + " >> errorCode: " + resCode);
                ActivityHelper.showAlert(AccMyShortListActivity.this, "Error", "Please try again");

            }

            @Override
            public void onSuccess(ArrayList wishList) {

                hideProgressDialog();

                hideRefreshScreen();

                int size = wishList.size();
                // An empty result clears the rows. A non-empty one replaces wishListItems with the
                // fetched list and copies its entries into productList in place, since the adapter
                // holds that object.
                wishListItems.clear();

                if (size > 0) {
                    wishListItems = wishList;

                    productList.clear();
                    for (int i = 0; i < wishListItems.size(); i++) {
                        productList.add(wishListItems.get(i));
                    }


                    adapter.notifyDataSetChanged();
                    UserSession userSession = UserSession.getInstance(AccMyShortListActivity.this);
                    // For a logged-in user the fetched list becomes the local store. The store is
                    // cleared and refilled from the last item to the first, so it receives the ids
                    // in reverse of the fetched order.
                    if (userSession.isLoggedIn()) {
                        wishListHelper.clear();

                        for (int i = wishListItems.size() - 1; i >= 0; i--) {
                            wishListHelper.add(((ShortlistProduct) wishListItems.get(i)).getProductId());
                        }
                    }

                    // Rebuilds the descriptor with the selected child's age in months and gender,
                    // lowercased; for example, Male is written as Pgender-male.
                    listingPageData = "ListingPageView-Wishlist|Cat-|SCat-|Bd-|Pmonths-" + TimeFormatter.formatAgeInMonths(ListingFilterState.getInstance().getDateOfBirth(getSelectedChild()))
                            + "|Pgender-" + ListingFilterState.getInstance().getGender(getSelectedChild()).toLowerCase() + "|Sort-|Page-1|View-SingleView|TypeSel:|";

                    ListingTracker.track(context, 1, listingPageData);


                } else {
                    productList.clear();
                    adapter.notifyDataSetChanged();
                }
                // The title and the empty view are updated for both outcomes. The empty view is
                // bound here, so it takes effect only after a successful fetch.
                updateTitle(wishListItems.size());

                hideRefreshScreen();

                recyclerView.setEmptyView(noItemsLayout);

            }
        });

        rVApi.fetch(isLoggedIn, ProductListType.SHORT_LIST, user, wishListId, authToken);

    }


    /**
     * Copies the wishlist entry into a ListingProductModel, turning prices and discount into
     * strings and setting the combo flag from the offer type. It then opens the product dialog as
     * a listing page. It runs after an item is put in the cart.
     */
    public void openListingProduct(ShortlistProduct wishListProducts) {
        AppLogger.getInstance().debug(logTag, "resultp:  " + wishListProducts.toString());
        ListingProductModel listingProductModel = new ListingProductModel();

        listingProductModel.setProductId(wishListProducts.getProductId());
        listingProductModel.setProductName(wishListProducts.getProductName());
        listingProductModel.setCombo(wishListProducts.getOffrTp().equalsIgnoreCase("combooffer") ? true : false);
        listingProductModel.setProductDescription(wishListProducts.getProductDiscriptn());
        listingProductModel.setDiscountedPrice(wishListProducts.getDiscPrice() + "");
        listingProductModel.setDiscountPercent(wishListProducts.getPercentDisc() + "");
        listingProductModel.setMrp(wishListProducts.getMrp() + "");
        listingProductModel.setOfferType(wishListProducts.getOffrTp());
        listingProductModel.setProductInfoId(wishListProducts.getProductInfoId());
        listingProductModel.setCategoryId(wishListProducts.getProductCategoryId());
        listingProductModel.setSubCategoryId(wishListProducts.getSubCategoryId());
        listingProductModel.setBrandId(wishListProducts.getBrandId());
        listingProductModel.setAgeFrom(wishListProducts.getAgeFrom());
        listingProductModel.setAgeTo(wishListProducts.getAgeTo());
        listingProductModel.setCategoryName(wishListProducts.getCategoryName());
        listingProductModel.setSubCategoryName(wishListProducts.getSubCategoryName());
        listingProductModel.setBrandName(wishListProducts.getBrandName());

        AppLogger.getInstance().debug(logTag, "listingProductModel:  " + listingProductModel.toString());

        DialogUtils.showListingProductDialog(this, listingProductModel, ProductPageType.LISTING);

    }

    /**
     * Removes the row at once and gives a five-second undo window. The product object is captured
     * before removal, so undo can reinsert that same object at the same position.
     */
    public void showUndoSnackBar(CartItem2 removeItem, final int position) {

        AppLogger.getInstance().debug(logTag, "showDialogAfterRemove called");

        final ShortlistProduct richBanner = (ShortlistProduct) productList.get(position);
        removedProductId = removeItem.getProductId();


        boolean shouldAppendSuffix = removeItem.isCombo();

        // A combo gets the suffix only when its product and info ids match. For example, ids
        // "555" and "555" are sent as "55599999".
        if (shouldAppendSuffix) {
            removedProductId = appendDuplicateSuffix(richBanner.getProductId(), richBanner.getProductInfoId());
        }
        // removedProductId must be set before this call, because removeFromWishList deletes that
        // id from the store.
        removeFromWishList(removeItem, position);

        UserSession userSession = UserSession.getInstance(context);
        // If the server removal returns false or fails, the id is put back into the local store.
        if (userSession.isLoggedIn()) {
            new ShortlistRemover(new ShortlistRemover.RemoveCallback() {
                @Override
                public void onResult(boolean isLogged) {
                    AppLogger.getInstance().debug(logTag, "isSLItemRemovedAndLogged ==" + isLogged);
                    if (!isLogged) {
                        wishListHelper.add(removedProductId);
                    }
                }

                @Override
                public void onError(String message, int resID) {
                    AppLogger.getInstance().error(logTag, message);
                    wishListHelper.add(removedProductId);
                }

            }).remove(UserSession.getInstance(context).getUserId(), removedProductId, UserSession.getInstance(context).getAuthToken());
        }

        snackBar.showSnackBar(getString(R.string.item_removed_cart), "UNDO");

        snackBar.setOnActionButtonClickListener(new CustomSnackBarView.ActionButtonListener() {
            @Override
            public void onUndo() {

                // Undo needs the network. Offline, it only shows a message and the row stays
                // removed.
                if (NetworkUtils.isNetworkAvailable(AccMyShortListActivity.this)) {

                    // The id is re-added in the same form that was removed, with the suffix for
                    // combos whose ids match, so that the helper matches removedProductId.
                    if (removeItem.isCombo()) {
                        String pid = appendDuplicateSuffix(richBanner.getProductId(), richBanner.getProductInfoId());
                        wishListHelper.add(pid);
                    } else {
                        wishListHelper.add(removeItem.getProductId());
                    }
                    UserSession userSession = UserSession.getInstance(context);
                    if (userSession.isLoggedIn()) {
                        // Sends the store's whole id list, which now includes the restored id,
                        // then runs a WishListSync whatever the result.
                        new ShortListController(new ShortListController.ShortListCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                AppLogger.getInstance().debug(logTag, "onShortListAddAndLogReqSuccess---" + isSuccess);
                                new WishListSync(context)
                                        .sync(null);
                            }
                        })
                                .addItem(wishListHelper.getWishListIds(), UserSession.getInstance(context).getUserId(), UserSession.getInstance(context).getAuthToken(), false);
                    }

                    // Reinserts the captured object at its old index and recounts the title from
                    // the list.
                    productList.add(position, richBanner);
                    adapter.notifyItemInserted(position);
                    updateTitle(productList.size());


                    pendingDeleteIds.remove(removedProductId);

                    adapter.notifyDataSetChanged();

                    BaseActivity.setShortlistChanged(true);

                    // Half a second later, the snackbar switches to a plain message for five
                    // seconds and the bottom bar is shown again.
                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            snackBar.showSnackBar(getString(R.string.item_added_cart), "");
                            snackBar.showForDuration(5000);
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                } else {
                    ActivityHelper.showNoInternetMessage(AccMyShortListActivity.this);
                }

            }

            // When the undo window ends, each id in pendingDeleteIds is removed from the store.
            // For a logged-in user, MergeShortlistProductService is then started.
            @Override
            public void onTimeout() {

                AppLogger.getInstance().debug(logTag, "timerFinished:" + pendingDeleteIds.toString() + "WishList:" + wishListHelper.toString());

                bottomBar.setVisibility(View.GONE);
                for (int i = 0; i < pendingDeleteIds.size(); i++) {
                    wishListHelper.remove(pendingDeleteIds.get(i));
                }

                AppLogger.getInstance().debug(logTag, "After Deletion:" + wishListHelper.toString());
                UserSession userSession = UserSession.getInstance(context);
                if (userSession.isLoggedIn()) {
                    Intent intent = new Intent(AccMyShortListActivity.this, MergeShortlistProductService.class);
                    startService(intent);
                }


            }
        });

        // Starts the five-second undo window and shows the bottom bar that onTimeout hides.
        snackBar.showForDuration(5000);
        bottomBar.setVisibility(View.VISIBLE);

    }

    /**
     * Offline, the refresh screen is shown and no fetch is made. onRefresh re-enters here.
     */
    private void refreshData() {

        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            loadWishList();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Deletes removedProductId from the store and the row from productList. The size check skips
     * the list removal for an out-of-range position, but both adapter notifications still run.
     * When the adapter becomes empty, the empty view is bound and onWishListEmptied is called. The
     * static shortlist-changed flag on BaseActivity is then set.
     */
    private void removeFromWishList(CartItem2 removeItem, int position) {

        wishListHelper.remove(removedProductId);

        if (productList.size() > position)
            productList.remove(position);

        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();

        if (adapter.getItemCount() == 0) {
            recyclerView.setEmptyView(noItemsLayout);
            onWishListEmptied();

        }

        if (isVisible) {
            updateTitle(productList.size());
        }

        BaseActivity.setShortlistChanged(true);

    }

    /**
     * Builds an analytics ecommerce Product from the entry's ids and name. Dimension 1 is the
     * customer id when present, dimension 2 the discounted price and dimension 3 the package name.
     * It is sent under the Shortlist list name; a null entry sends nothing.
     */
    private void sendProductImpression(ShortlistProduct wishListProducts, String actionLabel, boolean isAddToCart) {
        AppLogger.getInstance().debug(logTag, "sendGAEcommerce");
        if (wishListProducts == null)
            return;
        Product product = new Product();
        product.setId(wishListProducts.getProductId());
        product.setName(wishListProducts.getProductName());
        product.setCategory(wishListProducts.getProductCategoryId());
        product.setBrand(wishListProducts.getBrandId());

        if (UserSession.getInstance(this).getCustomerId() != null)
            product.setCustomDimension(1, UserSession.getInstance(this).getCustomerId());

        product.setCustomDimension(2, wishListProducts.getDiscPrice() + "");
        product.setCustomDimension(3, "fc.admin.fcexpressadmin");

        GaEcommerceHelper.sendProductImpression(product, "Product Impression", "Shortlist", actionLabel, isAddToCart);
    }

    /**
     * Each event sent here carries the current listingPageData, so events fired before a
     * successful fetch use the initial descriptor.
     */
    private void sendGaEvent(String category, String action, String label, String value) {
        AnalyticsTracker.sendEvent(category, action, label, value, listingPageData);




    }

    /**
     * Combos are identified as CC-<info id> with their discount. Single products are identified by
     * SKU id with category, subcategory, brand, discount and age range, and the SKU field is named
     * PremiumProductSKUID when the premium flag is 1.
     */
    private void sendBuyNowEvent(ShortlistProduct wishListProducts, int position) {
        String category, action, label, value, prodSku_id, prodCat;
        String offrTp = wishListProducts.getOffrTp();
        boolean isCombo = offrTp.equalsIgnoreCase("combooffer");

        category = "Buynow";

        if (isCombo) {
            action = "\"Buynow\"|CC-" + wishListProducts.getProductInfoId() + "|" + wishListProducts.getPercentDisc() + "%|";
        } else {
            prodSku_id = wishListProducts.getProductId();
            prodCat = wishListProducts.getProductCategoryId();

            action = "\"Buynow\"|";

            if (wishListProducts.getIsPremium().equals("1")) {
                action += "PremiumProductSKUID";
            } else {
                action += "ProductSKUID";
            }
            action += "-" + prodSku_id + "|Cat-" + prodCat + "|Scat-" + wishListProducts.getSubCategoryId() + "|Bd-" + wishListProducts.getBrandId() + "||" + wishListProducts.getPercentDisc() + "%|" + wishListProducts.getAgeFrom() + "#" + wishListProducts.getAgeTo() + "||";
        }

        int pageCount = 1;

        // Pages hold 20 rows. Position 45 gives 45/20+1 = 3 and Po-46, since positions are
        // reported from 1. Any position up to 19 is page 1.
        if (position > 19) {
            pageCount = position / 20 + 1;
        } else {
            pageCount = 1;
        }

        label = "\"Buynow\"|Page Type: Shortlist|P-" + pageCount + "|Po-" + (position + 1) + "|View-ImageView|Sort-|qty-1|";
        // The value is the discounted price cast to int, which drops any fraction.
        value = (int) wishListProducts.getDiscPrice() + "";
        sendGaEvent(category, action, label, value);
    }

    /**
     * Builds the share analytics event for the row. Unlike the buy-now label, the position is
     * reported as the raw zero-based index, and the page is always 1. The category is
     * ComboShareListing or ProductShareListing.
     */
    @Override
    public void onShareEvent(int position) {
        String productClick, label, value;
        ShortlistProduct wishListProducts = (ShortlistProduct) productList.get(position);

        String offrTp = wishListProducts.getOffrTp();
        boolean isCombo = offrTp.equalsIgnoreCase("combooffer");

        if (isCombo) {
            productClick = "\"ComboShare\"|" + "CC-" + wishListProducts.getProductInfoId() + "|" + wishListProducts.getPercentDisc() + "%|";
            label = "\"ProductShare\"|SocialMedia-|Page Type: Wishlist|P-" + 1 + "|Po-" + position + "|View-SingleView|Sort-|";
            value = "ComboShareListing";
        } else {

            productClick = "\"ProductShare\"|";
            productClick += wishListProducts.getProductId();
            productClick += "|Cat-" + wishListProducts.getProductCategoryId() + "|Scat-" + wishListProducts.getSubCategoryId() + "|Bd-" + wishListProducts.getBrandId() + "|" + wishListProducts.getPercentDisc() + "%|" + wishListProducts.getAgeFrom() + "#" + wishListProducts.getAgeTo() + "||";

            label = "\"ProductShare\"|SocialMedia-|Page Type: Wishlist|P-" + 1 + "|Po-" + position + "|View-SingleView|Sort-|";
            value = "ProductShareListing";
        }

        AnalyticsTracker.sendEvent(value, productClick, label, wishListProducts.getDiscPrice() + "", listingPageData);

    }

    /**
     * Combos are shared by info id through the combo share URL, and single products by product id
     * through the product share URL. A null offer type counts as a single product. brandId holds
     * the brand name and goes into the share text, while the tracking string uses getBrandId.
     */
    private void shareProduct(int position) {
        ShortlistProduct productsModel = (ShortlistProduct) productList.get(position);
        String ipInfoId;
        boolean isCombo;
        String offrTp = productsModel.getOffrTp();
        if (offrTp != null && offrTp.equalsIgnoreCase("combooffer")) {
            isCombo = true;
            ipInfoId = productsModel.getProductInfoId();
        } else {
            isCombo = false;
            ipInfoId = productsModel.getProductId();
        }
        String brandId = productsModel.getBrandName();
        String pName = productsModel.getProductName();

        String shareText = AppUtils.buildShareText(isCombo, ipInfoId, brandId, pName, "");
        String shareUrl = "";

        if (isCombo) {
            shareUrl = AppConfig.getInstance().getComboShareUrl(ipInfoId);
        } else {
            shareUrl = AppConfig.getInstance().getProductShareUrl(ipInfoId);
        }

        ProductModel model = new ProductModel(3, shareText, shareUrl);
        model.setProductName(pName);
        model.setBrandName(brandId);
        model.setProductId(ipInfoId);


        model.setTrackingParams("page_type-myshortlist|pid-" + ipInfoId + "|bid-" + productsModel.getBrandId() + "|scat-" + productsModel.getSubCategoryId());


        Intent i = new Intent(context, Share.class);
        i.putExtra(Share.KEY_SHARE_MODEL, model);
        context.startActivity(i);
    }


    /**
     * Refresh requests go through the same network check and fetch as onResume.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }


    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onResponse(JSONObject data) {

    }

    /**
     * The toolbar menu is hidden only for an empty list. The title shows the count with singular
     * or plural wording: 1 gives (1 Result), 3 gives (3 Results), and zero shows the bare title.
     */
    private void updateTitle(int size) {

        if (size == 0) {
            hideToolbarMenu();
        } else {
            showToolbarMenu();
        }

        if (size == 0) {
            setToolbarTitle(getResources().getString(R.string.my_shortlist));
        } else if (size == 1) {
            setToolbarTitle(getResources().getString(R.string.my_shortlist) + " (" + size + " Result)");

        } else if (size > 1) {
            setToolbarTitle(getResources().getString(R.string.my_shortlist) + " (" + size + " Results)");

        }


    }


    /**
     * These remaining callbacks are empty, so retries, messages, cart updates and empty notices
     * from their callers change nothing here.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onCartUpdated() {

    }

    @Override
    public void onEmpty() {

    }
}
