/*
 * Shows the combo offers passed in the launching intent and lets the user add a combo, or some of
 * its products, to the cart. loadComboData reads three extras: a map from integer combo id to that
 * combo's product list, the selected combo id as a string, and the ordered combo list. It then
 * calls populateCombo, which binds the adapter and refreshes the title, the prev/next bar, the
 * price block and the button text. Prev/next move selectedComboId through comboList in list order.
 * On add, a fully selected combo goes to the cart as one item and a partial selection goes as
 * separate products, each checked against cart quantity limits. The shared counters
 * singleProductAddedCount and singleProductResCount compare adds started with results received,
 * and decide whether the button adds again or opens the cart.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import models.ComboModel;
import models.ComboProduct;
import models.CartProductModel;

import adapters.ComboProductAdapter;

import cartmodels.CartItem2;
import cartmodels.CartOfferItem;

import events.AnalyticsEvent;
import productmodels.ProductModel;

import listeners.ShareCallback;

import tasks.AddToCartTask;

import storage.QuantityLimitStore;
import storage.CartDao;
import cartstorage.CartCountDb;

import app.debug.AppLogger;

import app.analytics2.AnalyticsTracker;
import helpers.ActivityHelper;
import helpers.ViewSizeUtils;
import helpers.NetworkUtils;
import helpers.HomeNavigator;

import yc.UserSession;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;

import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.Share;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PDComboOfferActivity extends BaseProductDetailsActivity implements View.OnClickListener, ComboProductAdapter.ComboProductAdapterListener {
    /**
     * Tag passed to AppLogger by most log calls in this class.
     */
    private String TAG = "PDComboOfferActivity";

    /**
     * Static, so every instance shares it and it lasts as long as the class is loaded. It holds
     * product ids joined by "~", grows through addFetchedProductId, and gets a "#" appended on
     * back press.
     */
    public static String fetchedProductIds = "";

    private RelativeLayout placeholderLayout, parentLayout;
    private LinearLayout prevNextLayout;
    private LinearLayout refreshLayout;
    private TextView prevButton, nextButton, titleView;

    private ListView comboListView;
    /**
     * Keys are Integer combo ids, matched by Integer.parseInt(selectedComboId), and values are
     * ArrayLists of ComboProduct. loadComboData replaces the empty map created in initViews with
     * the intent's map.
     */
    private HashMap comboMap;
    /**
     * ComboModel entries in display order; prev/next stepping and the first/last checks all rely
     * on this order.
     */
    private ArrayList comboList;

    /**
     * Kept as a string but parsed with Integer.parseInt before nearly every lookup, so a null or
     * non-numeric id throws NumberFormatException in those methods.
     */
    private String selectedComboId = "";
    private ComboProductAdapter comboAdapter = null;
    private ProductModel productModel;
    private String productName;

    private TextView discountedPriceView = null;
    private TextView mrpPriceView = null;
    private TextView discountPercView = null;
    private TextView youSaveView = null;
    private TextView addToCartButton = null;

    // Check Count for Separate Product Add Success
    private int singleProductAddedCount = 0;
    /**
     * Number of add-to-cart results received since the last reset. While it is above zero, the add
     * button opens CartActivity instead of adding. Selection changes, combo switches and resume
     * set it back to 0.
     */
    private int singleProductResCount = 0;
    private boolean isFirstLoad = false;
    /**
     * Holds product names, not ids, cut to 18 characters and each ending in "...~#". Only the
     * single-product path of checkRestrictedProduct fills it, and addSelectedProductsToCart clears
     * it at the start of each run.
     */
    private String restrictedProductIds = "";
    /**
     * Limits matching restrictedProductIds token for token, in the same order, so both split
     * arrays pair up by index.
     */
    private String restrictedProductCounts = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdcombo_offer_layout);
        // Only on API level 26 exactly is orientation left unspecified; every other level locks
        // the screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle("PDComboOfferActivity");
        // initViews already loads and shows the combo data, so the content is populated before the
        // toolbar is set up.
        initViews();

        isFirstLoad = true;
        setupToolbar();
    }


    /**
     * Views must be looked up before loadComboData runs, because populateCombo writes straight
     * into the title, list, nav and price views.
     */
    private void initViews() {


        titleView = (TextView) findViewById(R.id.hdrProTitleCombo);

        comboListView = (ListView) this.findViewById(R.id.lvComboOfferItem);
        comboMap = new HashMap();

        prevNextLayout = (LinearLayout) findViewById(R.id.llComboOfferPrevNext);
        prevButton = (TextView) findViewById(R.id.combo_offer_prev_btn);
        nextButton = (TextView) findViewById(R.id.combo_offer_next_btn);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        ViewSizeUtils.setViewSize(this, prevNextLayout, 1.1594F, 12.1764F);

        LinearLayout priceLayout = (LinearLayout) findViewById(R.id.llComboOfferPriceLay);

        discountedPriceView = (TextView) findViewById(R.id.tvtotalDiscountedPrice);
        mrpPriceView = (TextView) findViewById(R.id.tvtotalMRPPrice);
        discountPercView = (TextView) findViewById(R.id.tvtotalDiscountPerc);
        youSaveView = (TextView) findViewById(R.id.tvtotalYouSaveAmount);

        addToCartButton = (TextView) findViewById(R.id.btnComboOfferAddToCart);
        addToCartButton.setOnClickListener(this);

        placeholderLayout = (RelativeLayout) findViewById(R.id.rlPlaceHolder);
        parentLayout = (RelativeLayout) findViewById(R.id.rlParentlayout);

        refreshLayout = (LinearLayout) findViewById(R.id.llRefreshScreen);
        RobotoTextView refreshText = (RobotoTextView) findViewById(R.id.tvRefresh);
        refreshText.setOnClickListener(this);
        // The placeholder is shown first, but loadComboData calls showContent synchronously a few
        // lines later, so the content replaces it within the same call.
        showPlaceholder();

        loadComboData(getIntent());


        // The toolbar shows the "productName" extra, while titleView shows the combo name set by
        // updateTitle.
        if (getIntent() != null) {
            productName = getIntent().getStringExtra("productName");
            AppLogger.getInstance().e(TAG, "productName:" + productName);
            setToolbarTitle(productName);
        }

    }

    /**
     * A new adapter is built for the selected combo's product list together with its ComboModel.
     * Every view that depends on the selection is then refreshed, and both counters are cleared so
     * a freshly shown combo has no pending adds.
     */
    private void populateCombo() {


        AppLogger.getInstance().e(TAG, "HashMap data1 ==>" + Integer.parseInt(selectedComboId));
        AppLogger.getInstance().e(TAG, "HashMap data1 ==>" + comboMap.get(Integer.parseInt(selectedComboId)));


        comboAdapter = new ComboProductAdapter(this, (ArrayList) comboMap.get(Integer.parseInt(selectedComboId)), getComboById(selectedComboId));
        comboListView.setAdapter(comboAdapter);
        comboListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // The product is read from comboMap at tap time using the current selectedComboId,
                // so after prev/next a tap opens a product from the combo now shown. The product
                // id is passed twice to the AnalyticsEvent.
                ComboProduct comboProduct = (ComboProduct) ((ArrayList) comboMap.get(Integer.parseInt(selectedComboId))).get(i);
                HomeNavigator.openProductDetail(new AnalyticsEvent(PDComboOfferActivity.this, false, "" + comboProduct.getProductId(), "" + comboProduct.getProductId(), null, TAG));

            }
        });

        // If the selected combo is both first and last, the last-combo styling is applied after
        // the first-combo styling and replaces it.
        updateTitle();
        updateNavForFirstCombo();
        updateNavForLastCombo();
        updateNavVisibility();
        updateTotalPrice();
        disableNavIfSingleCombo();

        // These three calls run after the first/last nav updates, so on population they replace
        // whatever background and text colors those set.
        prevNextLayout.setBackgroundResource(R.drawable.ic_previous_next_btn);
        nextButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));
        prevButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));

        // Passing false makes the label start with "Add".
        updateAddToCartText((ArrayList) comboMap.get(Integer.parseInt(selectedComboId)), false);

        singleProductAddedCount = 0;
        singleProductResCount = 0;

    }

    /**
     * Blocks clicks only; whether the bar is shown depends on comboList size in
     * updateNavVisibility.
     */
    private void disableNavIfSingleCombo() {
        if (comboMap.size() == 1) {
            prevButton.setClickable(false);
            nextButton.setClickable(false);
        }
    }

    /**
     * Returns true when the product may not be added. Two tests must both pass:
     * isRestrictedInCart, given the limit as the quantity, and cart quantity plus one exceeding
     * the limit. For a single product with limit 2 and 1 already in the cart, the first test gives
     * 1+2>2, true, but totQnt 2>2 is false, so the add goes ahead. With 2 in the cart, both tests
     * hold and it is refused.
     */
    private boolean checkRestrictedProduct(final CartItem2 cbOfferItem, final boolean isFromComboProducts) {

        String productId = cbOfferItem.getProductId();
        boolean isPresentInCart;
        int restrictedCount = 1;
        int qntInDB = 0;

        // The combo path keeps a limit of 1; only the single-product path reads the limit from
        // QuantityLimitStore.
        if (!isFromComboProducts) {
            QuantityLimitStore quantitylimitstore = new QuantityLimitStore(PDComboOfferActivity.this);
            restrictedCount = quantitylimitstore.getRestrictedQuantity(productId);
            AppLogger.getInstance().e(TAG, "Restricted Quantity for single product:" + restrictedCount);
        }
        isPresentInCart = isRestrictedInCart(productId, restrictedCount, isFromComboProducts);

        CartDao cartStore = new CartDao();
        AppLogger.getInstance().e("TAG", "isPresentInCart==> false" + " isRestricted==>" + isPresentInCart);
        // A logged-in user's quantity comes from CartCountDb with type "NO"; a guest's comes from
        // CartDao. Either stored value goes through Integer.parseInt.
        if (UserSession.getInstance(this).isLoggedIn()) {
            CartCountDb dB = new CartCountDb(getApplicationContext());
            if (dB.isInCart(productId, productId, "NO"))
                qntInDB = Integer.parseInt(dB.getCartItem(productId, productId, "NO").getQuantity());

        } else {
            if (cartStore.getProductIds().contains(productId)) {
                qntInDB = Integer.parseInt(cartStore.getProductQuantity(productId));
            }
        }
        // The quantity the cart would hold after this add of one unit.
        int totQnt = qntInDB + 1;

        AppLogger.getInstance().e(TAG, "qntInDB " + qntInDB);
        AppLogger.getInstance().e(TAG, "totQnt " + totQnt);
        if (isPresentInCart && (totQnt > restrictedCount)) {

            // For a combo, the message shows at once. For single products, the name and limit are
            // collected so one combined toast can follow the loop.
            if (isFromComboProducts) {
                AppUtils.showQuantityLimitMessage(this, restrictedCount);
            } else {
                // Restricted names and limits are gathered as "~#"-terminated tokens so
                // addSelectedProductsToCart can show a single toast for all of them. The name is
                // cut to at most its first 18 characters.
                restrictedProductIds += cbOfferItem.getProductName().substring(0, Math.min(18, cbOfferItem.getProductName().length())) + "...~#";
                restrictedProductCounts += restrictedCount + "~#";
                AppLogger.getInstance().e(TAG, "restPIdsForAddToCart:" + restrictedProductIds + " restPCountForAddToCart:" + restrictedProductCounts);
            }
            return true;
        } else {
            return false;
        }

    }

    //check for Restricted Qnt
    private boolean isRestrictedInCart(String productId, int selectedQnt, boolean isFromComboProducts) {
        // Returns true only when the product is on a restriction list and the cart quantity plus
        // selectedQnt exceeds the limit. A product not on any list always gives false.
        int qntInDB = 0;
        CartDao cartStore = new CartDao();
        if (UserSession.getInstance(this).isLoggedIn()) {
            CartCountDb dB = new CartCountDb(getApplicationContext());
            if (dB.isInCart(productId, productId, "NO"))
                qntInDB = Integer.parseInt(dB.getCartItem(productId, productId, "NO").getQuantity());
        } else {
            boolean isPresentInCart = cartStore.getProductIds().contains(productId);
            AppLogger.getInstance().e("isPresentInCart", "" + isPresentInCart);
            if (isPresentInCart)
                qntInDB = Integer.parseInt(cartStore.getProductQuantity(productId));
        }

        int restrictedCount = 1;
        boolean isRestricted;

        // On the combo path, membership in AppUtils.getRestrictedProductIds sets the limit to 1.
        // The 0 set for unlisted ids never matters, because isRestricted is then false.
        if (isFromComboProducts) {
            isRestricted = AppUtils.getRestrictedProductIds(this).contains(productId);
            if (isRestricted) {
                restrictedCount = 1;
            } else {
                restrictedCount = 0;
            }
        } else {
            QuantityLimitStore quantitylimitstore = new QuantityLimitStore(PDComboOfferActivity.this);
            isRestricted = quantitylimitstore.isRestricted(productId);
            if (isRestricted) {
                restrictedCount = quantitylimitstore.getRestrictedQuantity(productId);
            }
        }

        AppLogger.getInstance().e("isPresentInCart", "qntInDB :" + qntInDB + "selQnt :" + selectedQnt + " isRestriced :" + isRestricted);


        // Example: restricted with limit 3, 2 in the cart, selectedQnt 3 gives 5 > 3, so true.
        return isRestricted && ((qntInDB + selectedQnt) > restrictedCount);


    }

    //add the whole combo as one cart item
    public void addComboToCart(CartItem2 cbOfferItem) {

        // The progress dialog is shown before the restriction check, and every branch below hides
        // it, either directly or through the add callback.
        singleProductAddedCount = 0;
        showProgressDialog();
        if (!checkRestrictedProduct(cbOfferItem, true)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                int qnt = 0;
                CartCountDb dB = new CartCountDb(PDComboOfferActivity.this);
                // The existing combo quantity is read with type "CC". If no item is returned,
                // getQuantity throws, the catch logs it to AnalyticsTracker, and qnt stays 0, so
                // the quantity sent is 1.
                CartOfferItem offerItem = dB.getCartItem(cbOfferItem.getProductId(), cbOfferItem.getProductId(), "CC");
                try {
                    String qnty = offerItem.getQuantity();
                    if (qnty != null && qnty.trim().length() > 0) qnt = Integer.parseInt(qnty);
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsTracker.logException(e);
                }
                // The new total for the combo, not a delta: with 2 already in the cart, 3 is sent.
                qnt += 1;
                // Counts this one combo add as started, which updateCartStatus compares against
                // the combo's product count.
                singleProductAddedCount++;
                new AddToCartTask(true, PDComboOfferActivity.this, cbOfferItem, qnt, new AddToCartTask.AddToCartCallback() {
                    @Override
                    public void onAddToCartResult(boolean isAddSuccess) {
                        // A combo add is a single task, so one result completes it. A successful
                        // add makes the next button tap open the cart.
                        hideProgressDialog();
                        if (isAddSuccess) {
                            // Setting the result count to 1 makes updateCartStatus see as many
                            // results as adds started (1 == 1).
                            singleProductResCount = 1;
                            updateCartStatus();
                        }
                    }
                });
            } else {

                // The no-network branch shows no message here; onClick checks connectivity before
                // reaching this path.
                hideProgressDialog();
            }
        } else {
            hideProgressDialog();
        }


    }

    /**
     * Each selected product is sent as its own non-combo CartItem2 with quantity 1.
     * singleProductAddedCount rises before the restriction check, so restricted products count as
     * started even though no task is created for them. Each task callback raises
     * singleProductResCount whether or not the add succeeded.
     */
    public void addSelectedProductsToCart(final ArrayList data) {

        singleProductAddedCount = 0;
        boolean isRestricted = false;
        // Cleared so the toast lists only the products refused in this run.
        restrictedProductIds = "";
        restrictedProductCounts = "";
        for (int i = 0; i < data.size(); i++) {
            if (((ComboProduct) data.get(i)).isSelected()) {
                ComboProduct comboProduct = (ComboProduct) data.get(i);

                CartItem2 cbItem = new CartItem2();
                cbItem.setPrice("" + comboProduct.getPrice());
                cbItem.setProductName(comboProduct.getProductName());
                cbItem.setDiscount("" + comboProduct.getDiscount());
                cbItem.setIsCombo(false);
                cbItem.setComboProducts(null);
                cbItem.setImageUrl(comboProduct.getImageUrl());
                cbItem.setProductId("" + comboProduct.getProductId());
                // The position is the index in the full product list, unselected products
                // included.
                cbItem.setPosition(i);
                cbItem.setSize(comboProduct.getSize());
                cbItem.setColor(comboProduct.getColor());
                cbItem.setBrandId(comboProduct.getBrandId());
                cbItem.setSourcePage("Product Detail");

                singleProductAddedCount++;
                AppLogger.getInstance().e(TAG, "inside AddToCartForSingleProduct ==> noSingleProductAddedToCart :" + singleProductAddedCount);

                if (!checkRestrictedProduct(cbItem, false)) {
                    AppLogger.getInstance().e(TAG, "Not Restricted For single");
                    new AddToCartTask(PDComboOfferActivity.this, cbItem, 1, new AddToCartTask.AddToCartCallback() {

                        @Override
                        public void onAddToCartResult(boolean isAddSuccess) {
                            // Every result counts, success or failure; only a success goes on to
                            // updateCartStatus.
                            singleProductResCount += 1;
                            if (isAddSuccess) {
                                updateCartStatus();
                            }

                        }
                    }, false);
                } else {
                    isRestricted = true;
                }
            }
        }
        // Example: tokens "Soap...~#Lotion...~#" and "1~#2~#" lose their final "~#", split into
        // ["Soap...","Lotion..."] and ["1","2"], and are joined with commas. The toast reads "For
        // Soap...,Lotion... only 1,2 are allowed per household."
        if (isRestricted) {
            if (restrictedProductIds != null && restrictedProductIds.trim().length() > 0 && restrictedProductCounts != null && restrictedProductCounts.trim().length() > 0) {

                restrictedProductIds = restrictedProductIds.substring(0, restrictedProductIds.length() - 2);
                String[] restrictedIds = restrictedProductIds.split("~#");
                restrictedProductCounts = restrictedProductCounts.substring(0, restrictedProductCounts.length() - 2);
                String[] restrictedCounts = restrictedProductCounts.split("~#");

                String product_name = "";
                String counts = "";
                for (int i = 0; i < restrictedIds.length; i++) {

                    product_name += restrictedIds[i] + ",";
                    counts += restrictedCounts[i] + ",";
                }
                Toast.makeText(this, "For " + product_name.substring(0, product_name.length() - 1) + " only " + counts.substring(0, counts.length() - 1) + " are allowed per household.", Toast.LENGTH_LONG).show();
            }

            // The progress dialog from onAddToCartClicked is hidden here only when something was
            // refused. Otherwise updateCartStatus hides it when results arrive.
            hideProgressDialog();
        }
    }

    /**
     * If any add result has arrived since the last reset, the tap opens the cart. Otherwise a
     * combo CartItem2 is built from the ComboModel whose id matches selectedComboId, ignoring
     * case, with the last match winning.
     */
    public void onAddToCartClicked() {


        if (singleProductResCount > 0) {
            Intent intent = new Intent(PDComboOfferActivity.this, CartActivity.class);
            startActivity(intent);
        } else {

            showProgressDialog();
            int selectedComboPositionId = Integer.parseInt(selectedComboId);
            CartItem2 cbItem = new CartItem2();

            ComboModel comboModel = null;
            for (int i = 0; i < comboList.size(); i++) {
                if (((ComboModel) comboList.get(i)).getComboId().equalsIgnoreCase(selectedComboId)) {
                    comboModel = ((ComboModel) comboList.get(i));
                }

            }

            cbItem.setIsCombo(true);
            cbItem.setDiscount("" + comboModel.getDiscount());
            cbItem.setPrice("" + comboModel.getPrice());
            cbItem.setImageUrl(comboModel.getImageUrl());
            cbItem.setProductId(comboModel.getComboId());
            cbItem.setProductName(comboModel.getComboName());
            cbItem.setSourcePage("Product Detail");
            ArrayList<CartProductModel> cartProducts = new ArrayList<>();
            // The map key is the parsed integer id, while the ComboModel match above compares
            // strings.
            ArrayList data = (ArrayList) comboMap.get(selectedComboPositionId);
            int addCnt = 0;
            String combo_Products = "";
            for (int i = 0; i < data.size(); i++) {
                if (((ComboProduct) data.get(i)).isSelected()) {
                    // addCnt counts every selected product, including ids skipped below as
                    // repeats.
                    addCnt++;
                    // combo_Products looks like "12~34~". Prefixing "~" turns it into "~12~34~",
                    // so only a whole id matches: "~34~" is found, but "~3~" is not mistaken for
                    // part of 34.
                    if (!("~" + combo_Products).contains("~" + ((ComboProduct) data.get(i)).getProductId() + "~")) {
                        ComboProduct comboProduct = (ComboProduct) data.get(i);
                        CartProductModel cbModel = new CartProductModel();
                        cbModel.setBrandId("" + comboProduct.getBrandId());
                        cbModel.setProductId("" + comboProduct.getProductId());
                        cbModel.setCategoryId(comboProduct.getCategoryId());
                        cbModel.setParentProductId("" + comboProduct.getProductId());
                        cbModel.setDiscount(comboProduct.getDiscount());
                        cbModel.setSubCategoryId(comboProduct.getSubCategoryId());
                        cbModel.setPrice(comboProduct.getPrice());
                        cbModel.setImageUrl(comboProduct.getImageUrl());
                        cbModel.setProductName(comboProduct.getProductName());

                        cartProducts.add(cbModel);
                        combo_Products += comboProduct.getProductId() + "~";
                    }
                }
            }
            cbItem.setComboProducts(cartProducts);
            cbItem.setPosition(1);
            // Only when every product is selected does the combo go in as one item. Otherwise the
            // products are added separately, and the combo item built above goes unused.
            if (addCnt == data.size()) {
                addComboToCart(cbItem);
            } else {
                addSelectedProductsToCart(data);
            }
        }
    }


    /**
     * With 3 products: all 3 selected gives "Add To Cart", or "Go To Cart" once added. 1 selected
     * gives "Add 1 Product To Cart". 2 selected and added gives "Added 2 Products To Cart". 0
     * selected gives "Add 0 Products To Cart".
     */
    public void updateAddToCartText(ArrayList data, boolean isAdded) {

        int selectedCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (((ComboProduct) data.get(i)).isSelected()) {
                selectedCount++;
            }
        }

        String buttonText = "Add";
        if (isAdded) {
            if (selectedCount == data.size()) {
                buttonText = "Go";
            } else {
                buttonText = "Added";
            }
        }
        if (selectedCount != data.size()) {
            if (selectedCount == 1) {
                buttonText += " 1 Product To Cart";
            } else {
                buttonText += " " + selectedCount + " Products To Cart";
            }
        } else {
            buttonText += " To Cart";
        }
        addToCartButton.setText(buttonText);

    }

    public void updateCartStatus() {

        // Combo path: singleProductAddedCount is 1 and singleProductResCount was set to 1, so the
        // label changes whatever the product count. Separate path with 2 of 3 products started: 2
        // ≠ 3, so the label changes only when the second result brings singleProductResCount to 2.
        int selectedComboPositionId = Integer.parseInt(selectedComboId);
        AppLogger.getInstance().e(TAG, "inside changeToGotoCart ==> size:" + ((ArrayList) comboMap.get(selectedComboPositionId)).size() + "noSingleProductAddedToCart:" + singleProductAddedCount + " noSingleProductResFromCart:" + singleProductResCount);
        // The button switches to its "added" text only when every started add has reported back,
        // or when the combo's product count equals the number of adds started.
        if (!(((ArrayList) comboMap.get(selectedComboPositionId)).size() == singleProductAddedCount)) {
            if (singleProductResCount == singleProductAddedCount) {
                hideProgressDialog();
                updateAddToCartText((ArrayList) comboMap.get(selectedComboPositionId), true);

            }
        } else {
            hideProgressDialog();
            updateAddToCartText((ArrayList) comboMap.get(selectedComboPositionId), true);
        }

    }

    /**
     * Compares the selected id with the first entry of comboList as integers and, on a match, sets
     * the ic_next_disable_btn background and white next-button text.
     */
    public void updateNavForFirstCombo() {
        int selectedComboPositionId = Integer.parseInt(selectedComboId);
        if (selectedComboPositionId == Integer.parseInt(((ComboModel) comboList.get(0)).getComboId())) {
            prevNextLayout.setBackgroundResource(R.drawable.ic_next_disable_btn);
            nextButton.setTextColor(getResources().getColor(R.color.white));
            prevButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));

        }
    }

    /**
     * Counterpart for the last entry of comboList: sets the ic_previous_disabled_btn background
     * and white prev-button text.
     */
    public void updateNavForLastCombo() {

        int selectedComboPositionId = Integer.parseInt(selectedComboId);
        if (selectedComboPositionId == Integer.parseInt(((ComboModel) comboList.get(comboList.size() - 1)).getComboId())) {
            prevNextLayout.setBackgroundResource(R.drawable.ic_previous_disabled_btn);
            nextButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));
            prevButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Driven by comboList size, while disableNavIfSingleCombo checks comboMap size.
     */
    public void updateNavVisibility() {
        if (comboList.size() == 1) {
            prevNextLayout.setVisibility(View.GONE);
        } else {
            prevNextLayout.setVisibility(View.VISIBLE);
        }
    }

    /*if User is on Page After entering into PDP photos or info Resumed will be called
     * for updating Combo Details*/
    @Override
    protected void onResume() {
        super.onResume();

        boolean isFragVisible = isComboFragmentVisible();


        // When combos are loaded and no dialog fragment is showing, every product is reselected
        // and the result counter cleared. Coming back from another screen therefore drops any
        // partial selection, and the button adds again instead of opening the cart.
        if (comboMap.size() > 0 && !isFragVisible) {

            singleProductResCount = 0;
            resetProductSelection();
            int selectedComboPositionId = Integer.parseInt(selectedComboId);
            if (comboAdapter != null && comboMap.get(selectedComboPositionId) != null) {
                comboAdapter.updateData((ArrayList) comboMap.get(selectedComboPositionId), getComboById(selectedComboId));
                updateAddToCartText((ArrayList) comboMap.get(Integer.parseInt(selectedComboId)), false);
                updateTotalPrice();
            }
        }
        // Runs on every resume, even when the combo refresh above is skipped.
        updateToolbarIcons(true);
        invalidateOptionsMenu();

    }

    //Reload the combo details from the new intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called, so getIntent() used by refresh and onRetry returns the newest
        // intent.
        setIntent(intent);
        // Replaces the maps and the selection with the new intent's extras and repopulates the
        // whole screen.
        loadComboData(intent);
    }

    //get Combo details from Intent
    public void loadComboData(Intent comboData) {
        // Reads "COMBO_HASHMAP", "SELECTED_COMBO_ID" and "COMBO_LIST", then populateCombo parses
        // the id and indexes the list. A missing selected id therefore ends in
        // NumberFormatException. The progress dialog wraps only synchronous extra reads.
        showProgressDialog();
        comboMap = (HashMap) comboData.getSerializableExtra("COMBO_HASHMAP");
        selectedComboId = (String) comboData.getSerializableExtra("SELECTED_COMBO_ID");
        comboList = comboData.getParcelableArrayListExtra("COMBO_LIST");
        hideProgressDialog();
        showContent();
        hideRefreshScreen();
        populateCombo();

        String parentPID = comboData.getStringExtra("SELECTED_PROD_ID");
        AppLogger.getInstance().debug(TAG, "parentPID==>" + parentPID);

        // Records the parent product id in the static fetchedProductIds.
        addFetchedProductId(parentPID);

        try {

            // The share callback is installed only when a "P_MODEL" extra is present; it opens the
            // Share activity carrying that model.
            productModel = (ProductModel) comboData.getSerializableExtra("P_MODEL");
            if (productModel != null) {
                setShareCallback(new ShareCallback() {
                    @Override
                    public void onShareClicked() {

                        try {

                            if (productModel != null) {
                                AppLogger.getInstance().e(TAG, ":shareModel delivery:" + productModel.toString());
                                Intent i = new Intent(PDComboOfferActivity.this, Share.class);
                                i.putExtra(Share.SHARE_MODEL, productModel);
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Show Next/prev Combo On Btn Click

    //On Click of next Button
    public void showNextCombo() {
        // Selection and the result counter are reset first. The loop sets flag at the current id,
        // and the first later entry with a different id becomes the selection. With ids [5,8,9], 8
        // moves to 9, while 9 has no later entry and stays 9. Any exception in the body is printed
        // and ends the method.
        try {

            if (comboList != null) {
                resetProductSelection();
                singleProductResCount = 0;
                int selectedComboPositionId = Integer.parseInt(selectedComboId);

                AppLogger.getInstance().e(TAG, "presentId " + selectedComboPositionId);

                boolean flag = false;

                for (int i = 0; i < comboList.size(); i++) {
                    if (selectedComboPositionId == Integer.parseInt(((ComboModel) comboList.get(i)).getComboId())) {
                        flag = true;
                    } else {
                        if (flag) {
                            if (!(selectedComboPositionId == Integer.parseInt(((ComboModel) comboList.get(i)).getComboId()))) {
                                selectedComboId = ((ComboModel) comboList.get(i)).getComboId();
                                break;
                            }
                        }
                    }
                }

                AppLogger.getInstance().e(TAG, "Next selectedComboId " + selectedComboId);

                // The new combo is compared with the last entry of comboList; any other position
                // gets the same styling as the first combo.
                int presentComboId = Integer.parseInt(selectedComboId);
                if (presentComboId == Integer.parseInt(((ComboModel) comboList.get(comboList.size() - 1)).getComboId())) {
                    prevNextLayout.setBackgroundResource(R.drawable.ic_previous_disabled_btn);
                    nextButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));
                    prevButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    prevNextLayout.setBackgroundResource(R.drawable.ic_next_disable_btn);
                    nextButton.setTextColor(getResources().getColor(R.color.white));
                    prevButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));
                }
                comboAdapter.updateData((ArrayList) comboMap.get(presentComboId), getComboById(selectedComboId));


                updateTotalPrice();
                updateTitle();
                updateAddToCartText((ArrayList) comboMap.get(presentComboId), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * temp keeps the id of the latest entry seen before the current one, because firstDeclared
     * stops further updates. With [5,8,9], 9 moves to 8. With 5 current, temp is still "" and the
     * selection stays 5. The != check compares references, so it is true once temp has been
     * reassigned from its initial literal.
     */
    public void showPrevCombo() {
        resetProductSelection();
        singleProductResCount = 0;
        int selectedComboPositionId = Integer.parseInt(selectedComboId);

        AppLogger.getInstance().e(TAG, "Prev presentId " + selectedComboPositionId);

        String temp = "";
        boolean firstDeclared = false;
        for (int i = 0; i < comboList.size(); i++) {
            if (selectedComboPositionId == Integer.parseInt(((ComboModel) comboList.get(i)).getComboId())) {
                if (temp != "") {
                    selectedComboId = temp;
                    break;
                }
                firstDeclared = true;
            } else {
                if (!firstDeclared) temp = ((ComboModel) comboList.get(i)).getComboId();
            }
        }
        int presentComboId = Integer.parseInt(selectedComboId);

        AppLogger.getInstance().e(TAG, "Prev selectedComboId " + selectedComboId);

        // The first entry gets the first-combo styling; every other position gets the last-combo
        // styling.
        if (presentComboId == Integer.parseInt(((ComboModel) comboList.get(0)).getComboId())) {
            prevNextLayout.setBackgroundResource(R.drawable.ic_next_disable_btn);
            nextButton.setTextColor(getResources().getColor(R.color.white));
            prevButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));
        } else {
            prevNextLayout.setBackgroundResource(R.drawable.ic_previous_disabled_btn);
            nextButton.setTextColor(getResources().getColor(R.color.combo_prev_next_color));
            prevButton.setTextColor(getResources().getColor(R.color.white));
        }
        // The adapter, price, title and button refresh only when comboMap has the new id.
        // Otherwise the nav styling changes but the list keeps the old data.
        if (comboMap.containsKey(presentComboId)) {
            AppLogger.getInstance().debug(TAG, "L1==>" + presentComboId);
            AppLogger.getInstance().debug(TAG, "L2==>" + comboMap.get(presentComboId));
            AppLogger.getInstance().debug(TAG, "L3==>" + getComboById(selectedComboId));
            comboAdapter.updateData((ArrayList) comboMap.get(presentComboId), getComboById(selectedComboId));


            updateTotalPrice();
            updateTitle();
            updateAddToCartText((ArrayList) comboMap.get(presentComboId), false);
        }
    }

    /**
     * Returns the last case-insensitive match. When nothing matches, it returns a new empty
     * ComboModel, never null.
     */
    public ComboModel getComboById(String comboId) {
        ComboModel combo = new ComboModel();
        for (int i = 0; i < comboList.size(); i++) {
            if (((ComboModel) comboList.get(i)).getComboId().equalsIgnoreCase(comboId)) {
                combo = ((ComboModel) comboList.get(i));
            }
        }

        return combo;
    }

    /**
     * Counterpart of showPlaceholder; the refresh layout is left as it is.
     */
    public void showContent() {
        placeholderLayout.setVisibility(View.GONE);
        parentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True when any DialogFragment in the support fragment manager is visible. Any exception while
     * checking gives false.
     */
    public boolean isComboFragmentVisible() {

        boolean isFragVisible = false;
        try {
            //check if a dialog fragment is visible
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null) {

                for (Fragment fragment : fragmentList) {

                    if (fragment instanceof DialogFragment) {
                        if (fragment.isVisible()) {

                            isFragVisible = true;
                            break;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFragVisible;
    }

    //show Refresh at error
    @Override
    public void showRefreshScreen() {
        // Leaves only the refresh layout visible.
        refreshLayout.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.GONE);
        parentLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshScreen() {
        // Hides the refresh layout and shows the content; the placeholder's visibility is left
        // unchanged.
        refreshLayout.setVisibility(View.GONE);
        parentLayout.setVisibility(View.VISIBLE);
    }

    //If User selects any combo product
    @Override
    public void onProductsChanged(ArrayList data) {
        // Totals come from per-product discounts of the selected items. Example: 200 at 10% plus
        // 100 at 0% gives totalAmount 300, totalSum 20, discounted 280, percent 6.67 and "You
        // save" 20. With every product selected, updateTotalPrice shows the combo discount
        // instead. With none selected, totalSum is 0, so the else branch shows a price of 0 and
        // hides the discount views.
        float totalDiscountedPrice = 0, totalSum = 0, totalAmount = 0;
        // A changed selection means the next tap adds again instead of opening the cart.
        singleProductResCount = 0;

        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (((ComboProduct) data.get(i)).isSelected()) {
                count++;
                totalAmount += ((ComboProduct) data.get(i)).getPrice();
                totalSum += (((ComboProduct) data.get(i)).getDiscount() * ((ComboProduct) data.get(i)).getPrice()) / 100.0F;
            }
        }

        float totalDiscPerc = (totalSum / totalAmount) * 100;
        totalDiscountedPrice = totalAmount - totalSum;
        float youSaveAmount = totalAmount - totalDiscountedPrice;

        DecimalFormat formatter = new DecimalFormat("###.##");
        if (count == data.size()) {
            updateTotalPrice();

        } else {
            if (totalSum > 0) {
                mrpPriceView.setVisibility(View.VISIBLE);
                discountPercView.setVisibility(View.VISIBLE);
                youSaveView.setVisibility(View.VISIBLE);
                discountedPriceView.setText(AppUtils.formatPrice(totalDiscountedPrice));
                mrpPriceView.setText(AppUtils.formatMrp(totalAmount, true, true));
                discountPercView.setText("(" + AppUtils.formatDiscountPercent(totalDiscPerc) + ")");
                youSaveView.setText("You save " + AppUtils.formatPrice(youSaveAmount));
            } else {
                discountedPriceView.setText(AppUtils.formatPrice(totalAmount));
                mrpPriceView.setVisibility(View.GONE);
                discountPercView.setVisibility(View.GONE);
                youSaveView.setVisibility(View.GONE);
            }
        }
        updateAddToCartText(data, false);
    }

    //Method for Reset Selected Combo Products i.e Select all Products
    public void resetProductSelection() {
        // Sets every product of the current combo, in its comboMap list, back to selected; a
        // missing list is skipped.
        int selectedComboPositionId = Integer.parseInt(selectedComboId);
        if (comboMap != null) {
            ArrayList data = (ArrayList) comboMap.get(selectedComboPositionId);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    ((ComboProduct) data.get(i)).setSelected(true);
                }
            }
        }
    }

    // Updates Title of Combos
    public void updateTitle() {
        // Every entry whose id matches sets the title, single-line with an end ellipsis, so the
        // last match's name is the one shown.
        int selectedComboPositionId = Integer.parseInt(selectedComboId);
        for (int i = 0; i < comboList.size(); i++) {
            if (selectedComboPositionId == Integer.parseInt(((ComboModel) comboList.get(i)).getComboId())) {
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setText(((ComboModel) comboList.get(i)).getComboName());
            }
        }
    }

    //Updates total Price
    public void updateTotalPrice() {

        // Uses every product's price, ignoring selection, with the combo's own discount. Example:
        // products totalling 500 with a 20% combo discount show 400, MRP 500 and "You save" 100.
        // An exception, such as a missing product list, only calls getMessage, so the views keep
        // their previous values.
        try {
            int selectedComboPositionId = Integer.parseInt(selectedComboId);
            ArrayList data = (ArrayList) comboMap.get((Integer) selectedComboPositionId);
            float totalAmount = 0;
            float comboDiscount = 0, comboDiscountPrice = 0, youSaveAmount = 0;

            for (int j = 0; j < data.size(); j++) {
                totalAmount += ((ComboProduct) data.get(j)).getPrice();
            }

            for (int j = 0; j < comboList.size(); j++) {
                ComboModel comboModel = (ComboModel) comboList.get(j);
                if (Integer.parseInt(comboModel.getComboId()) == selectedComboPositionId) {
                    comboDiscount = comboModel.getDiscount();
                }
            }
            youSaveAmount = (totalAmount * comboDiscount) / 100;
            comboDiscountPrice = totalAmount - youSaveAmount;

            if (comboDiscount > 0.000) {
                discountedPriceView.setText(AppUtils.formatPrice(comboDiscountPrice));
                mrpPriceView.setVisibility(View.VISIBLE);
                discountPercView.setVisibility(View.VISIBLE);
                youSaveView.setVisibility(View.VISIBLE);
                mrpPriceView.setText(AppUtils.formatMrp(totalAmount, true, true));
                discountPercView.setText("(" + AppUtils.formatDiscountPercent(comboDiscount) + ")");
                youSaveView.setText("You save " + AppUtils.formatPrice(youSaveAmount));
            } else {
                discountedPriceView.setText(AppUtils.formatPrice(totalAmount));
                mrpPriceView.setVisibility(View.GONE);
                discountPercView.setVisibility(View.GONE);
                youSaveView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void showPlaceholder() {
        // Hides the content behind the placeholder; loadComboData's call to showContent reverses
        // this.
        placeholderLayout.setVisibility(View.VISIBLE);
        parentLayout.setVisibility(View.GONE);
    }

    public void addFetchedProductId(String productId) {
        // Adds the id only if it is not already present, ignoring case. Example: "" becomes "101",
        // adding 205 gives "101~205", and adding 101 again changes nothing. A null id is stored as
        // the text "null" through the + "" concatenation.
        if (fetchedProductIds.length() > 0) {
            if (fetchedProductIds.contains("~")) {
                String[] productIds = fetchedProductIds.split("~");

                boolean isPresent = false;

                for (int i = 0; i < productIds.length; i++) {
                    if (productIds[i].equalsIgnoreCase(productId + "")) {
                        isPresent = true;
                    }
                }

                if (!isPresent) fetchedProductIds += "~" + productId;

            } else if (!fetchedProductIds.equalsIgnoreCase(productId + "")) {
                fetchedProductIds = fetchedProductIds + "~" + productId;
            }

        } else {
            fetchedProductIds = productId + "";
        }
        AppLogger.getInstance().e(TAG, "fetchComboOfferProducts==>" + fetchedProductIds);
    }

    @Override
    public void onBackPressed() {
        // The "#" is appended to the static string after the superclass handles the back press, so
        // it is still there for any later instance.
        super.onBackPressed();
        fetchedProductIds += "#";
    }

    @Override
    public void onRetry() {

        // Reloads from the current intent, which onNewIntent keeps up to date, and shows the add
        // button again.
        try {
            loadComboData(getIntent());
            addToCartButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The add button and the refresh link check the network first. A refresh without a network
        // shows the refresh screen and hides the add button until a refresh or retry succeeds.
        switch (v.getId()) {
            case R.id.combo_offer_next_btn:
                showNextCombo();
                break;
            case R.id.combo_offer_prev_btn:
                showPrevCombo();
                break;
            case R.id.btnComboOfferAddToCart:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    onAddToCartClicked();
                } else {
                    ActivityHelper.showNoInternetMessage(PDComboOfferActivity.this);
                }
                break;
            case R.id.tvRefresh:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadComboData(getIntent());
                    addToCartButton.setVisibility(View.VISIBLE);
                } else {
                    showRefreshScreen();
                    ActivityHelper.showNoInternetMessage(PDComboOfferActivity.this);
                    addToCartButton.setVisibility(View.GONE);
                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the superclass's teardown runs; the static fetchedProductIds keeps its contents
        // after this activity is destroyed.
        super.onDestroy();
    }

}
