/*
 * Shows recommended products for the item passed in the intent, and adds picked recommendations to
 * the cart. onCreate reads the intent, builds a RecommendationController over the layout and
 * briefly fades in an added-to-cart banner. A tap on a recommended item closes this screen and
 * navigates to that product. An add request reaches addToCart. For logged-in users it sends server
 * cart requests and then repeats the add through ProductCartHelper. Guests get a local CartDao
 * entry with a quantity-limit check, followed by a background count sync. Cart counts flow out
 * through CartCountTracker and a local broadcast.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import events.AnalyticsEvent;

import api.request.ProductCartHelper;
import api.request.GetCartRequestHelper;
import api.request.ManipulateCartHelper;

import storage.CartCookieDbHelper;
import storage.CartDao;
import storage.QuantityLimitStore;

import shopping.CartDataDb;
import cartmodels.CartItem2;
import productdetail.ProductDetailModule;

import app.task.RecordCountTask;

import com.example.fc_thread_executor.executor.ThreadExecutor;

import dialogs.OnDialogAction;

import fbt.FbtAdapter.ResultCallback;
import fbt.FbtListener;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.ProductPageType;
import fc.admin.fcexpressadmin.utils.ToastUtils;

import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.CartCountTracker;
import helpers.HomeNavigator;
import helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import app.debug.AppLogger;

import app.model4.ManipulateCartModel;
import app.model4.ShoppingCartMaster;
import app.model4.ListingProductModel;
import models.ProductItem;

import org.json.JSONObject;

import recommendation.RecommendationController;

import yc.UserSession;

public class FBTOnCartsActivity extends BaseActivity
        implements FbtListener, RecommendationController.RecommendationListener, ProductCartHelper.ProductCartListener {
    /**
     * Created in setupFbtSection; onDestroy uses a non-null value to tell that setup ran before
     * releasing the banner handler.
     */
    RecommendationController recommendationController;
    private ListingProductModel listingProduct;
    private CartItem2 productDetail;
    /**
     * The field is never read in the shown code.
     */
    private String wishlistTag = "FBTOnCarts-Wishlist|Cat-|";
    private String brand;
    private LinearLayout mainFbtLayout;
    private String productId;
    private String category, subCategory;
    private View horizontalDivider;
    private LinearLayout fbtOnScreenTile;
    private CartDao cartStore;
    private LinearLayout addedToCartLayout;
    /**
     * Holds the banner's delayed fade-out so releaseResources can cancel it when the screen is
     * destroyed.
     */
    private Handler handler;

    @Override
    public void onResult(JSONObject result) {

    }

    /**
     * This add-to-cart callback navigates to the product page, exactly like an item click; adding
     * happens only through onItemAdded.
     */
    @Override
    public void onAddToCart(ProductItem item, ResultCallback callback) {
        handleYmlFbtClick(item);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void onFbtItemClick(ProductItem item) {
        handleYmlFbtClick(item);
    }

    /**
     * The screen finishes before the cart opens, so going back from the cart does not return here.
     */
    @Override
    public void openCart() {
        finish();
        startActivity(new Intent(this, CartActivity.class));
    }

    @Override
    public void onRetry() {

    }

    /**
     * The only entry point in this activity that puts a recommended product into the cart.
     */
    @Override
    public void onItemAdded(ProductItem event) {
        addToCart(event);
    }

    @Override
    public void onUserLoginStatusChange(boolean visible, boolean hasMore, int count) {
        //  NO OP
    }

    /**
     * The main section stays hidden until the controller reports its data. The null check skips
     * the work if the layout was never looked up.
     */
    @Override
    public void onRecommendationsLoaded() {
        if (mainFbtLayout != null) {
            dismissProgressIndicator();
            mainFbtLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty SKU means a plain product, whose own id is used as both product and parent id. Any
     * other SKU is treated as a combo whose id is the product id followed by the
     * pdp_combo_product_id_end string resource. For example, product 123 becomes "123" plus that
     * suffix, with parent id "123". Offline taps only show the no-internet message.
     */
    private void handleYmlFbtClick(ProductItem productItem) {
        AppLogger.getInstance().debug("FBTOnCartsActivity", "onYMLFBTClick");

        ProductDetailModule detailProduct = new ProductDetailModule();
        if (NetworkUtils.isConnected(this)) {
            if (productItem.getSku().equals("")) {
                detailProduct.setVariantProduct(false);
                detailProduct.setProductId(String.valueOf(productItem.getProductId()));
                detailProduct.setParentProductId(String.valueOf(productItem.getProductId()));
                navigateToRecommendation(detailProduct);
            } else {
                String combo_product_id = productItem.getProductId() + getString(R.string.pdp_combo_product_id_end);

                detailProduct.setVariantProduct(true);
                detailProduct.setProductId(combo_product_id);
                detailProduct.setParentProductId(String.valueOf(productItem.getProductId()));

                navigateToRecommendation(detailProduct);
            }
        } else {
            ActivityHelper.showNoInternetMessage(FBTOnCartsActivity.this);
            AppLogger.getInstance().debug("FBTOnCartsActivity", "Clicked New Product from You may Like");
        }
    }

    /**
     * The order matters: handleIntent fills productId, category and brand, which setupFbtSection
     * passes to the controller. cartStore is created afterwards and is only read by the add and
     * sync paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbton_carts);
        // API level 26 (O) leaves orientation unspecified; every other level locks the screen to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initToolbar();
        initBaseViews();
        handleIntent();
        setupFbtSection();
        cartStore = new CartDao();
        setupBackHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check limits cleanup to screens whose setupFbtSection created the controller.
        if (recommendationController != null) {
            releaseResources();
            recommendationController.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count each time the screen returns to the foreground, after any cart
        // changes made elsewhere.
        refreshCartCount();
    }

    /**
     * Handle Incoming intent
     */
    private void handleIntent() {
        if (getIntent() != null) {
            // Two extras can describe the product: a serializable listing model and a parcelable
            // cart item. Either one may be absent.
            listingProduct = (ListingProductModel) getIntent().getSerializableExtra("key_listing_product_detail");
            productDetail = (CartItem2) getIntent().getParcelableExtra("key_product_detail");

            if (listingProduct != null) {
                productId = listingProduct.getProductId();
                category = listingProduct.getProductCatId();
                subCategory = listingProduct.getSubCatId();
                brand = listingProduct.getBrandName();
            }
            // This block runs second, so when both extras are present the cart item's values
            // replace the listing model's.
            if (productDetail != null) {
                productId = productDetail.getProductId();
                category = "" + productDetail.getCategoryId();
                subCategory = "" + productDetail.getSubCategoryId();
                brand = "" + productDetail.getBrandName();
            }
        }
        // Fields that no extra supplied are concatenated as "null" in the tracked page name.
        AnalyticsTracker
                .trackPage("Recommendation Page|ProductSKUID-" + productId + "|Cat-" + category + "|Scat-" + subCategory + "|Bd-" + brand);
    }

    /**
     * Setup FBT Section
     */
    private void setupFbtSection() {
        AppLogger.getInstance().info("FBTOnCartsActivity", "produt" + productId + "product cat:" + category);

        LinearLayout fbtlay = findViewById(R.id.fbtLayout);
        setToolbarTitle(getResources().getString(R.string.recomedationproductbuy));
        View relative = findViewById(R.id.relayViewSectionHeaderFbt);
        // The generic section header is hidden; the tile and divider below are shown in its place.
        relative.setVisibility(View.GONE);

        mainFbtLayout = findViewById(R.id.linLayMainFbtOnCart);

        fbtOnScreenTile = findViewById(R.id.linLayFbtOnScreenTile);
        fbtOnScreenTile.setVisibility(View.VISIBLE);

        horizontalDivider = findViewById(R.id.horizontalDividerFbtOnCartAct);
        horizontalDivider.setVisibility(View.VISIBLE);

        View top = findViewById(R.id.fbtOnscreenTop);

        // The controller renders into fbtlay and reports back through this activity; the 4 is
        // passed through unchanged.
        recommendationController = new RecommendationController(fbtlay, this, 4);

        // The static product id is set before init starts loading recommendations for the same
        // product.
        ProductDetailsActivity.selectedProductId = productId;
        recommendationController.init(productId, category, "");

        recommendationController.setEnabled(true);
        recommendationController.setListingProduct(listingProduct);
        recommendationController.setCartItem(productDetail);
        recommendationController.setAnchorView(top);
        recommendationController.setListener(this);

        // Opening the cart needs a connection; offline taps only show a short no-connection toast.
        setCartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(FBTOnCartsActivity.this)) {
                    openCart();
                } else {
                    Toast.makeText(FBTOnCartsActivity.this, getString(R.string.no_connection),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        addedToCartLayout = (LinearLayout) findViewById(R.id.llProductAddedToCart);

        // The added-to-cart banner fades in at once. Any failure while loading or starting the
        // animation is swallowed, leaving the banner as it was.
        try {
            AnimationSet as = new AnimationSet(false);
            Animation anim = AnimationUtils.
                    loadAnimation(this, R.anim.fade_in);
            addedToCartLayout.setVisibility(View.VISIBLE);
            as.addAnimation(anim);

            addedToCartLayout.startAnimation(as);
        } catch (Exception e) {

        }

        handler = new Handler();
        // After 2000 ms the banner fades out and is set to GONE. The runnable stays on handler
        // until it runs or releaseResources removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Animation anim = AnimationUtils.
                            loadAnimation(FBTOnCartsActivity.this, R.anim.fade_out);
                    addedToCartLayout.startAnimation(anim);
                    addedToCartLayout.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        }, 2000);
    }


    /**
     * AddOnCart
     *
     * @param a
     */
    private void addToLocalCart(ProductItem a) {
        // Combo offers are stored under their offer key with type "CC" and a new transaction id as
        // the product list. Plain products are stored under their product id with type "NO".
        // Either way the row starts at quantity 1, with the offer key as product info id.
        CartDataDb item = new CartDataDb();
        if (a.getOfferType().equalsIgnoreCase("combooffer")) {
            item.setOfferType("CC");
            item.setProductId(a.getOfferKey());
            item.setProductList(AppUtils.generateTransactionId("CC"));
        } else {
            item.setOfferType("NO");
            item.setProductId(a.getProductId());
        }

        item.setProductQuantity("1");
        item.setProductInfoId(a.getOfferKey());

        List<String> cartKeys = cartStore.getProductIds();
        QuantityLimitStore store = new QuantityLimitStore(this);

        // With a limit, the current quantity (0 when the key is not in the cart) must be below it.
        // For example, with limit 2 and quantity 1, the row rises to 2; a further add is refused
        // with "Only 2 quantities…". A limit of 1 uses the singular wording.
        if (store.hasLimit(a.getProductId())) {
            int limit = store.getLimit(a.getProductId());
            String quantity = cartStore.getProductQuantity(item.getProductId());
            // A stored quantity that is not a plain integer makes Integer.parseInt throw here and
            // in the increments below.
            int productQuantity = cartKeys.contains(item.getProductId()) ? Integer.parseInt(quantity) : 0;
            if (productQuantity < limit) {
                if (cartKeys.contains(item.getProductId())) {
                    item.setProductQuantity(String.valueOf(Integer.parseInt(cartStore.getProductQuantity(item.getProductId())) + 1));
                    cartStore.updateCartItemByProductId(item);
                } else {
                    cartStore.insertCartItem(item);
                }
                showAddedDialog(a);
            } else {
                Toast.makeText(this, limit > 1 ?
                                " Only " + limit + " quantities of this product can be purchased." :
                                " Only " + limit + " quantity of this product can be purchased.",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // Without a limit, an existing row is raised by one from its stored quantity, and a
            // new key is inserted at 1. Both paths show the added dialog.
            if (cartKeys.contains(item.getProductId())) {
                item.setProductQuantity(String.valueOf(Integer.parseInt(cartStore.getProductQuantity(item.getProductId())) + 1));
                cartStore.updateCartItemByProductId(item);
                showAddedDialog(a);
            } else {
                cartStore.insertCartItem(item);
                showAddedDialog(a);
            }
        }

        // The sync and the server add below run even when the quantity limit refused the local
        // add.
        syncCart(a.getProductId());

        new GetCartRequestHelper.CartCallback() {

            @Override
            public void onSuccess(JSONObject obj, String type, String entity, String key) {

            }

            @Override
            public void onError(String msg, int code) {

            }

            @Override
            public void onCartItems(ShoppingCartMaster resul, boolean success) {
                new CartCountTracker(FBTOnCartsActivity.this).trackCount(resul.getServerCartCount() + "");
                broadcastCartCount(resul.getServerCartCount() + "");
            }
        };

        // The server is told whether the item is a combo or a plain product; the empty user id and
        // auth mark a guest request.
        boolean isCombo = a.getOfferType().equalsIgnoreCase("combooffer");
        String itemType = isCombo ? "combo" : "product";

        new ProductCartHelper(this, this)
                .addProductToCart("", a.getProductId(), a.getDiscount() + "", itemType, "");
    }

    /**
     * The task receives five strings in a fixed order: an empty value, all cart product ids joined
     * with commas, "0", "fromDbResponse" and the added product id. The count it reports is tracked
     * and broadcast.
     */
    private void syncCart(String productId) {
        ArrayList<String> data = new ArrayList<>();
        data.add("");
        data.add(android.text.TextUtils.join(",", cartStore.getProductIds()));
        data.add("0");
        data.add("fromDbResponse");
        data.add(productId);

        RecordCountTask task = new RecordCountTask((count) -> {
            new CartCountTracker(this).trackCount(count + "");
            broadcastCartCount(count + "");
        }, data);

        // The count is fetched on ThreadExecutor rather than on the calling thread.
        ThreadExecutor.getInstance().execute(task);
    }

    /** The banner's pending fade-out is dropped with the screen. */
    private void releaseResources() {
        // A null token makes removeCallbacksAndMessages clear every callback queued on this
        // handler, and the banner fade-out is the only one posted to it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setupBackHandler() {
        // Back navigation simply closes this screen.
        setOnBackListener(this::finish);
    }

    /**
     * Converts the recommended item into a listing model for the added-to-cart dialog. Prices are
     * derived from MRP and percentage discounts. For example, MRP 500 with a 20 percent discount
     * gives 500 − 100 = 400.0, stored as the text "400.0". The member price is worked out the same
     * way from the member discount.
     */
    public void showAddedDialog(ProductItem productItem) {
        AppLogger.getInstance().debug("FBTOnCartsActivity", "resultp:  " + productItem.toString());
        ListingProductModel listingProductModel = new ListingProductModel();
        listingProductModel.setProductId(productItem.getProductId());
        listingProductModel.setProductName(productItem.getTitle());
        listingProductModel.setCombo(productItem.getOfferType().equalsIgnoreCase("combooffer"));
        listingProductModel.setImageUrl(productItem.getImageUrl());
        listingProductModel.setDiscPrice(productItem.getMrp() - (productItem.getMrp() * (productItem.getDiscount() / 100.0)) + "");
        listingProductModel.setDiscount(productItem.getDiscount() + "");
        listingProductModel.setClubDiscount(productItem.getMemberDiscount() + "");
        listingProductModel.setClubDiscountPrice(productItem.getMrp() - (productItem.getMrp() * (productItem.getMemberDiscount() / 100.0)) + "");
        listingProductModel.setMrp(productItem.getMrp() + "");
        listingProductModel.setOfferType(productItem.getOfferType());
        listingProductModel.setProductInfoId(productItem.getSku());
        listingProductModel.setCurrentStock(productItem.getStock() + "");
        listingProductModel.setCurrentStock(productItem.getStock() + "");
        listingProductModel.setRating(productItem.getRating() + "");
        listingProductModel.setProductDesc(productItem.getDescription());
        AppLogger.getInstance().debug("FBTOnCartsActivity", "listingProductModel:  " + listingProductModel.toString());

        ToastUtils.showDialog(this, listingProductModel, ProductPageType.LISTING, new OnDialogAction() {
            @Override
            public void onAction(DialogInterface dialog, int action) {
                // Only the go-to-cart button closes this screen; any other dialog action leaves it
                // open.
                if (action == R.id.btnGoToCart) {
                    finish();
                }
            }
        });
    }

    /**
     * Users who are logged in go through server cart requests, split into combo offers and plain
     * products. Guests fall through to addToLocalCart. For guests, a restricted offer key is
     * refused when that key is already in the local cart.
     */
    public void addToCart(ProductItem model) {
        int quantity = 1;
        boolean isCombo = model.getOfferType().equalsIgnoreCase("combooffer");
        if (getUserSession().isLoggedIn()) {
            boolean isRestrictedPresentInCart = false;
            CartDao cartStore = new CartDao();
            AppLogger.getInstance().debug("FBTOnCartsActivity",
                    "setGAEventData >> model.getOfferType().equalsIgnoreCase(\"combooffer\"): "
                            + model.getOfferType().equalsIgnoreCase("combooffer"));
            // A restricted combo is refused only when a "CC" cookie row for its offer key already
            // exists; unrestricted combos always proceed.
            if (model.getOfferType().equalsIgnoreCase("combooffer")) {
                if (AppUtils.getRestrictedProductIds(this).contains(model.getOfferKey())) {
                    isRestrictedPresentInCart = new CartCookieDbHelper(this)
                            .isCookieItemPresent("", model.getOfferKey(), "CC");
                }
                AppLogger.getInstance().debug("FBTOnCartsActivity",
                        "setGAEventData >> isRestrictedPresentInCart: " + isRestrictedPresentInCart);
                if (!isRestrictedPresentInCart) {
                    CartDataDb cartOfferItem = null;
                    CartCookieDbHelper offerDao = new CartCookieDbHelper(this);
                    boolean offerExist = offerDao.isCookieItemPresent("", model.getOfferKey(), "CC");
                    String cartKey = AppUtils.generateTransactionId("CC");
                    // An existing combo row is raised by one and its stored product list is reused
                    // as the cart key. If reading or parsing fails, the error is tracked, and the
                    // fresh transaction id plus the quantity reached so far are used instead.
                    if (offerExist) {
                        try {
                            cartOfferItem = offerDao.getCookieItem("", model.getOfferKey(), "CC");
                            quantity = Integer.parseInt(cartOfferItem.getProductQuantity());
                            quantity = quantity + 1;
                            cartOfferItem.setProductQuantity("" + quantity);
                            offerDao.updateCookieItem(cartOfferItem);
                            cartKey = cartOfferItem.getProductList();
                        } catch (Exception e) {
                            AnalyticsTracker.trackError(e);
                            e.printStackTrace();
                        }
                    } else {
                        // A first add stores a new "CC" row at quantity 1 under the newly
                        // generated cart key.
                        CartDataDb offerItem = new CartDataDb();
                        offerItem.setProductId(model.getProductId());
                        offerItem.setProductInfoId(model.getOfferKey());
                        offerItem.setOfferType("CC");
                        offerItem.setProductQuantity("1");
                        offerItem.setProductList(cartKey);
                        offerDao.insertCookieItem(offerItem);
                    }

                    // The request id joins the type, cart key and offer key with dashes. For
                    // example, cart key K and offer key 77 give "CC-K-77".
                    String id = "CC-" + cartKey + "-" + model.getOfferKey();

                    ManipulateCartHelper.CartListener requestCallback = new ManipulateCartHelper.CartListener() {
                        @Override
                        public void onCartLoaded(ManipulateCartModel result) {

                            // After the request succeeds, the add is repeated through ProductCartHelper as a
                            // combo.
                            if (result.isSuccess()) {
                                new ProductCartHelper(FBTOnCartsActivity.this, FBTOnCartsActivity.this).addProductToCart(
                                        UserSession.getInstance(FBTOnCartsActivity.this).getUserId(),
                                        model.getProductId(), model.getDiscount() + "", "combo",
                                        UserSession.getInstance(FBTOnCartsActivity.this).getAuth()
                                );
                            }
                        }

                        @Override
                        public void onError(String msg, int code) {

                        }
                    };

                    // The quantity sent is the combo's new total, not an increment of one.
                    new ManipulateCartHelper(this, requestCallback).sendCartRequest(getUserSession().getUserId(),
                            model.getProductId() + "", "add", quantity, id, cartKey, "", getUserSession().getAuth());
                    AppLogger.getInstance().debug("FBTOnCartsActivity", "setGAEventData 1");
                } else {
                    Toast.makeText(this, R.string.restrictedComoErrorMsg, Toast.LENGTH_LONG).show();
                }
            } else {
                // This branch runs only when isCombo is false, so p is always false here. Every
                // response therefore updates the local cart and shows the added dialog, whether or
                // not it succeeded.
                boolean p = isCombo;
                String productId = model.getProductId();

                ManipulateCartHelper.CartListener callback = new ManipulateCartHelper.CartListener() {
                    @Override
                    public void onCartLoaded(ManipulateCartModel result) {
                        if (!p) {
                            AppUtils.addToCart(FBTOnCartsActivity.this, cartStore, productId);
                            showAddedDialog(model);
                        }

                        if (result.isSuccess()) {
                            new ProductCartHelper(FBTOnCartsActivity.this, FBTOnCartsActivity.this).addProductToCart(
                                    UserSession.getInstance(FBTOnCartsActivity.this).getUserId(),
                                    productId, model.getDiscount() + "", "product",
                                    UserSession.getInstance(FBTOnCartsActivity.this).getAuth()
                            );
                        }

                        AppLogger.getInstance().debug("FBTOnCartsActivity", "setGAEventData 2");
                    }

                    @Override
                    public void onError(String msg, int code) {

                    }
                };

                ManipulateCartHelper request = new ManipulateCartHelper(this, callback);
                CartCookieDbHelper offerDao = new CartCookieDbHelper(this);
                // The limit is checked only when a "NO" cookie row already exists for this
                // product. Without a row, or without a limit, the add request is sent at once with
                // quantity 1.
                boolean offerExist = offerDao.isCookieItemPresent(productId, productId, "NO");
                if (offerExist) {
                    QuantityLimitStore store = new QuantityLimitStore(this);
                    if (store.hasLimit(productId)) {
                        int limit = store.getLimit(productId);
                        CartDataDb item = offerDao.getCookieItem(productId, productId, "NO");
                        int productQuantity = Integer.parseInt(item.getProductQuantity());
                        // The request is sent while the cookie quantity is still below the limit.
                        // At or above it, the user only sees the limit toast.
                        if (productQuantity < limit) {
                            request.sendCartRequest(getUserSession().getUserId(), productId + "", "add", 1,
                                    "NO", "", "", getUserSession().getAuth());
                        } else {
                            Toast.makeText(this,
                                    limit > 1 ? "Only " + limit + " quantities of this product can be purchased." :
                                            "Only " + limit + " quantity of this product can be purchased.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        request.sendCartRequest(getUserSession().getUserId(), productId + "", "add", 1, "NO", "", "", getUserSession().getAuth());
                    }
                } else {
                    request.sendCartRequest(getUserSession().getUserId(), productId + "", "add", 1, "NO", "", "", getUserSession().getAuth());
                }
            }
        } else {
            if (AppUtils.getRestrictedProductIds(this).contains(model.getOfferKey())) {
                if (!cartStore.getProductIds().contains(model.getOfferKey())) {
                    addToLocalCart(model);
                } else {
                    Toast.makeText(this, R.string.restrictedComoErrorMsg, Toast.LENGTH_LONG).show();
                }
            } else {
                addToLocalCart(model);
            }
        }
    }

    /**
     * Broadcasts through LocalBroadcastManager, so only receivers registered inside this app for
     * this action get the count. The count travels as a string under "count".
     */
    public void broadcastCartCount(String count) {
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", "" + count);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The screen closes first, and then the analytics event carries the product ids with source
     * and medium "fbt" and category "Cart_Reco" to HomeNavigator. HomeNavigator decides the
     * destination.
     */
    public void navigateToRecommendation(ProductDetailModule detailProduct) {
        finish();
        AnalyticsEvent event = new AnalyticsEvent(
                this,
                detailProduct.getProductId(),
                detailProduct.getParentProductId(),
                detailProduct.getCategoryId(),
                null,
                "FBTOnCartsActivity"
        );
        event.setCategory("Cart_Reco");
        event.setSource("fbt");
        event.setMedium("fbt");
        HomeNavigator.navigate(event);
    }

}
