/*
 * Parses cart cookie strings into cart rows and holds the parsed cart state that CartCookieBuilder
 * reads. A cart cookie is a '*'-separated list of records with '^'-separated fields: an offer type
 * (or dash-joined offer data), then product id or list, quantity and a gift card id.
 * buildCartItems parses such a string into AddToCartModel rows, and saveCart stores them in
 * CartDao, mirrors them into table_cookie through saveCartToDb when logged in, and queues a
 * SaveRecordTask. The update and restore methods read named cookies from CookieManager for a URL,
 * and restoreCart rebuilds cartCookie and cartItems from the stored non-login cart.
 */
package app.cart.cookie;

import android.content.ContentValues;
import android.webkit.CookieManager;

import app.model4.GcpDetailModel;
import app.model4.GenCartModel;
import api.request.GenerateCartRequestHelper;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import app.config4.UserProfileManager;

import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.PrefsStore;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import shopping.AddToCartModel;
import shopping.CartDataDb;
import shopping.CookieProductRow;

import storage.CartDao;
import storage.DatabaseHelper;

import app.task.SaveRecordTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CartCookieInteractor implements GenerateCartRequestHelper.GenerateCartCallback {

    private CartDao cartStore;

    private WishListStore cartSession;

    private PrefsStore appState;
    /**
     * Set by setCartCookie from restoreCart and onSuccess; restoreCookieValues overwrites it with
     * the raw, still-encoded cookie value.
     */
    private String cartCookie;
    /**
     * GcpDetailModel gift card items; CartCookieBuilder turns each into a from|to|amount|email
     * entry.
     */
    private ArrayList cartItems;
    private ArrayList productList;

    public CartCookieInteractor(CartDao cartStore, WishListStore cartSession, PrefsStore appState) {
        this.cartStore = cartStore;
        this.cartSession = cartSession;
        this.appState = appState;
    }

    /**
     * URL-decodes as UTF-8; any failure, such as a malformed % escape, returns "" instead of the
     * raw value, so callers then treat the cookie as empty.
     */
    private String decodeValue(String sValue) {
        try {
            return URLDecoder.decode(sValue, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds one GcpDetailModel per id in cartProductIds, in that order, from a URL-encoded string
     * of '#'-separated id=from|to|amount[|email] entries. An id with no matching entry still gets
     * a model holding only its id, and a match with other than 3 or 4 fields leaves from, to and
     * amount unset. E.g. ids [G1] and "G1=Ann|Bob|500" give one model with from Ann, to Bob,
     * amount 500 and no email.
     */
    private ArrayList parseCartItems(String cookieValue, ArrayList cartProductIds) {
        ArrayList cartModel = new ArrayList();

        try {
            cookieValue = URLDecoder.decode(cookieValue, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String[] giftCookieData = cookieValue.split("#");


        if (giftCookieData.length > 0) {

            for (int i = 0; i < cartProductIds.size(); i++) {
                GcpDetailModel giftCardobject = new GcpDetailModel();
                giftCardobject.setGcpId((String) cartProductIds.get(i));
                for (int j = 0; j < giftCookieData.length; j++) {

                    String[] giftDataArray = giftCookieData[j].split("=");
                    if (giftDataArray.length > 0 && ((String) cartProductIds.get(i)).equals(giftDataArray[0])) {
                        giftCardobject.setGcpId(giftCookieData[j].split("=")[0]);
                        String[] gcpOptions = giftCookieData[j].split("=")[1].split("\\|");
                        if (gcpOptions.length == 4 || gcpOptions.length == 3) {
                            giftCardobject.setFrom(gcpOptions[0]);
                            giftCardobject.setTo(gcpOptions[1]);
                            giftCardobject.setGcpAmount(gcpOptions[2]);

                            if (gcpOptions.length == 4) {
                                giftCardobject.setEmailTo(gcpOptions[3]);
                            }
                        }
                    }
                }
                cartModel.add(giftCardobject);
            }
        }
        return cartModel;
    }

    /**
     * Keeps the last '^' field of each '*'-separated record unless it equals "0"; e.g.
     * "NO^11^1^G1*NO^12^1^0" gives [G1].
     */
    private ArrayList splitProductIds(String productIds) {
        String[] giftData = productIds.split("\\*");
        ArrayList cookieId = new ArrayList();
        for (String productData : giftData) {
            String[] cookieData = productData.split("\\^");

            String productid = cookieData[cookieData.length - 1];
            if (!productid.equalsIgnoreCase("0")) {
                cookieId.add(productid);
            }

        }
        return cookieId;
    }

    /**
     * The cookie string and rows go to CartDao first, then the login-only table_cookie mirror,
     * then the sync task; the last two catch their own exceptions so that one failing does not
     * stop the other. The sync count comes from appState, not from cartProduct.size().
     */
    private void saveCart(ArrayList cartProduct, String cartCookie) {
        final String MODULE = "DELETE CART insertIntoDB CartInteractor web view insertCookie";
        cartStore.saveCookies(MODULE, cartCookie);

        for (int i = 0; i < cartProduct.size(); i++)
            cartStore.addToCart((AddToCartModel) cartProduct.get(i));

        boolean isLoggedIn = UserProfileManager.getInstance().isLoggedIn();
        if (isLoggedIn) {
            try {
                saveCartToDb(cartCookie);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            int itemsCount = eltalia.commonlibrary.app.utils.AppUtils.parseIntSafe(appState.getCartProductCount());
            submitCartSync(cartCookie, itemsCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queues a SaveRecordTask with the parameters "", the cookie and the count as a string, then
     * returns without waiting; callers pass ("", 0) after clearing the cart.
     */
    private void submitCartSync(String cookieCart, int itemsCount) {
        ArrayList<String> taskParams = new ArrayList<>();
        taskParams.add("");
        taskParams.add(cookieCart);
        taskParams.add(itemsCount + "");
        SaveRecordTask request = new SaveRecordTask(taskParams);
        BackgroundExecutor.getInstance().execute(request);
    }

    /**
     * A null response leaves cartCookie and cartItems unchanged.
     */
    @Override
    public void onSuccess(GenCartModel cartResponse) {
        if (cartResponse != null) {
            setCartCookie(cartResponse.getCookieString());
            setCartItems(cartResponse.getGcDataModels());
        }
    }

    @Override
    public void onError(String message, int errorCode) {

    }

    /**
     * Passes a null where clause and arguments, so saveCartToDb's later inserts replace, not add
     * to, the earlier rows.
     */
    public void clearCartTable() {
        DatabaseHelper dbHelper = new DatabaseHelper();
        String COOKIE_TABLE = "table_cookie";
        dbHelper.delete(COOKIE_TABLE, null, null);
    }

    /**
     * Rebuilds cartCookie and cartItems from CartDao's non-login rows, changing state only when
     * the payment summary is non-blank. The order payload is split at '$': the part before it,
     * with its last character dropped, goes to splitProductIds, and the part after it goes to
     * parseCartItems. E.g. "NO^11^1^G1*$G1=Ann|Bob|500" gives ids [G1] and one gift card item.
     * With no part after '$', cartItems keeps its old value.
     */
    public void restoreCart() {
        String productIdSquence;

        List<CartDataDb> cartItems = cartStore.getAllNonLoginCartItems();

        String sNonLoginCartString = AppUtils.buildPaymentSummary(cartItems);
        String sNonLoginProductString = AppUtils.buildOrderPayload(cartItems);


        if (sNonLoginCartString != null && !sNonLoginCartString.equals("") && sNonLoginCartString.trim().length() > 0) {

            setCartCookie(sNonLoginCartString);

            ArrayList cartProductIds = new ArrayList();
            cartProductIds = new ArrayList();

            String[] cookeDatatArray = sNonLoginProductString.split("\\$");
            if (cookeDatatArray.length > 0) {
                productIdSquence = sNonLoginProductString.split("\\$")[0];
                if (productIdSquence.length() > 0)
                    cartProductIds = splitProductIds(productIdSquence.substring(0, productIdSquence.length() - 1));
                if (cookeDatatArray.length > 1) {
                    ArrayList gcDataModels = parseCartItems(sNonLoginProductString.split("\\$")[1], cartProductIds);


                    setCartItems(gcDataModels);
                }
            }
        }
    }

    public ArrayList getProductList() {
        return productList;
    }

    public String getCartCookie() {
        return cartCookie;
    }

    /**
     * Returns the whole trimmed "name=value" item, not only the value, from the last cookie that
     * contains cookieKey followed by '='; buildCartItems appends "#" to get the id=from|to|amount#
     * form parseCartItems reads. A header with only one cookie, or no match, yields "".
     */
    public String readCookieValue(String cookieKey, String webViewURL) {
        String cookieValue = "";

        String cookies = CookieManager.getInstance().getCookie(webViewURL);

        if (cookies != null) {
            String[] allcookies = cookies.split(";");
            if (allcookies.length > 1) {
                for (String cookie : allcookies) {
                    if (cookie.contains(cookieKey + "=")) {
                        if (cookie.split("=").length > 1) {
                            cookieValue = cookie.trim();
                        }
                    }
                }
            }
        }

        return cookieValue;
    }

    public ArrayList getCartItems() {
        return cartItems;
    }

    /**
     * Raw data saved by storeCartSession; CartCookieBuilder sends it as FC_product_saved.
     */
    public String getCartSessionId() {
        return cartSession.getRawData();
    }

    /**
     * Parses a cart cookie into AddToCartModel rows and saves them through saveCart; a null or
     * blank cookie instead clears CartDao and queues an empty sync. Without '*' the cookie is one
     * record, used only if it contains '^'; with '*', each piece becomes a row, and a piece
     * without '^' stays an empty model.
     */
    public void buildCartItems(String cartCookie, String url) {

        if (cartCookie != null && cartCookie.trim().length() > 0) {

            ArrayList cartItems = new ArrayList();

            if (cartCookie.contains("*")) {

                String[] cookieItems = cartCookie.split("\\*");

                for (int i = 0; i < cookieItems.length; i++) {
                    AddToCartModel cartProduct = new AddToCartModel();

                    String[] productItems;

                    String sProduct = cookieItems[i];

                    if (sProduct.contains("^")) {

                        productItems = sProduct.split("\\^");

                        // Dash form, e.g. "CC-5-77^L1^2": offer type CC, product and info id 77,
                        // product list L1, quantity 2.
                        if (productItems[0].contains("-")) {
                            String[] productInfo = productItems[0].split("\\-");
                            cartProduct.setProductInfoId(productInfo[2]);
                            cartProduct.setProductId(productInfo[2]);
                            cartProduct.setProductOfferType(productInfo[0]);
                            cartProduct.setProductList(productItems[1]);
                        } else {
                            // Plain form, e.g. "NO^11^2": offer type NO, product and info id 11,
                            // empty product list, quantity 2.
                            cartProduct.setProductOfferType(productItems[0]);
                            cartProduct.setProductId(productItems[1]);
                            cartProduct.setProductInfoId(productItems[1]);
                            cartProduct.setProductList("");
                        }
                        if (productItems.length > 2) {
                            cartProduct.setProductQuantity(productItems[2]);
                        }
                        // A fourth field other than "0" on a record whose type is not CC marks a
                        // gift item: the literal 1234567890 sets type GW and that literal as list;
                        // any other id sets type GC with that id's cookie item plus "#" as list.
                        if (productItems.length > 3) {
                            cartProduct.setUniqueIdGCP(productItems[3]);
                            if (!productItems[3].equalsIgnoreCase("0")) {
                                if (!productItems[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                                    if (productItems[3].equalsIgnoreCase("1234567890")) {
                                        cartProduct.setProductOfferType("GW");
                                    } else {
                                        cartProduct.setProductOfferType("GC");
                                    }
                                    if (productItems[3].equalsIgnoreCase("1234567890")) {
                                        cartProduct.setProductList("1234567890");
                                    } else {
                                        cartProduct.setProductList(readCookieValue(productItems[3], url) + "#");
                                    }
                                }
                            }
                        }
                    }

                    cartItems.add(cartProduct);
                }
            } else {

                // Same field rules as each '*' record above.
                if (cartCookie.contains("^")) {
                    String[] productItems = cartCookie.split("\\^");

                    AddToCartModel cartProduct = new AddToCartModel();
                    if (productItems[0].contains("-")) {
                        String[] productInfo = productItems[0].split("\\-");
                        cartProduct.setProductInfoId(productInfo[2]);
                        cartProduct.setProductId(productInfo[2]);
                        cartProduct.setProductOfferType(productInfo[0]);
                        cartProduct.setProductList(productItems[1]);
                    } else {
                        cartProduct.setProductOfferType(productItems[0]);
                        cartProduct.setProductId(productItems[1]);
                        cartProduct.setProductInfoId(productItems[1]);
                        cartProduct.setProductList("");
                    }
                    // In the single-record form, quantity is set when a third field is present.
                    if (productItems.length > 2) {
                        cartProduct.setProductQuantity(productItems[2]);
                    }
                    if (productItems.length > 3) {
                        cartProduct.setUniqueIdGCP(productItems[3]);

                        if (!productItems[3].equalsIgnoreCase("0")) {
                            if (!productItems[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                                if (productItems[3].equalsIgnoreCase("1234567890")) {
                                    cartProduct.setProductOfferType("GW");
                                } else {
                                    cartProduct.setProductOfferType("GC");
                                }
                                if (productItems[3].equalsIgnoreCase("1234567890")) {
                                    cartProduct.setProductList("1234567890");
                                } else {
                                    cartProduct.setProductList(readCookieValue(productItems[3], url) + "#");
                                }
                            }
                        }
                    }

                    cartItems.add(cartProduct);
                }
            }
            // saveCart receives the raw cookie string as well as the rows.
            saveCart(cartItems, cartCookie);
        } else {
            final String MODULE = "DELETE CART CartInteractor web view insertCookie";
            cartStore.clearCart(MODULE);
            submitCartSync("", 0);
        }

    }

    /**
     * Writes one row's five fields to table_cookie; returns true unless insertRow reports -1.
     */
    public boolean insertCartRow(CookieProductRow cartProduct) {
        DatabaseHelper helper = new DatabaseHelper();
        ContentValues values = new ContentValues();

        values.put("product_id", cartProduct.getProductId());
        values.put("offer_type", cartProduct.getOfferType());
        values.put("product_quantity", cartProduct.getProductQuantity());
        values.put("product_info_id", cartProduct.getProductInfoId());
        values.put("product_offer_id", cartProduct.getProductOfferId());

        String COOKIE_TABLE = "table_cookie";
        long result = helper.insertRow(COOKIE_TABLE, values);

        return result != -1;
    }

    public void saveCartToDb(String sCookieValue) {
        // A new row object is created for every record, so a field a record does not set stays
        // at its default.
        CookieProductRow item = new CookieProductRow();

        // The table is emptied even when sCookieValue is blank, which leaves it empty.
        clearCartTable();

        if (sCookieValue != null && sCookieValue.trim().length() > 0) {
            String[] cookieItems = sCookieValue.split("\\*");

            if (cookieItems.length > 0) {
                for (int i = 0; i < cookieItems.length; i++) {
                    String[] productItems = cookieItems[i].split("\\^");
                    item = new CookieProductRow();
                    // A first field containing "CC" supplies type, offer id and info id from its
                    // dash parts, e.g. "CC-5-77^11^2" gives CC, 5, 77, product 11, quantity 2.
                    // Other records get type NO, the fourth field as offer id and an empty info
                    // id, e.g. "NO^11^2^G1" gives NO, G1, "", 11, 2.
                    if (productItems[0].contains("CC")) {
                        String[] currencyArray = productItems[0].split("\\-");
                        if (currencyArray.length > 0) {
                            item.setOfferType(currencyArray[0]);
                        }
                        if (currencyArray.length > 1) {
                            item.setProductOfferId(currencyArray[1]);
                        }
                        if (currencyArray.length > 2) {
                            item.setProductInfoId(currencyArray[2]);
                        }
                    } else {
                        item.setOfferType("NO");
                        if (productItems.length > 3) {
                            item.setProductOfferId(productItems[3]);
                        }
                        item.setProductInfoId("");
                    }
                    if (productItems.length > 1) {
                        item.setProductId(productItems[1]);
                    }
                    if (productItems.length > 2) {
                        item.setProductQuantity(productItems[2]);
                    }
                    insertCartRow(item);
                }
            }
        }
    }

    /**
     * Emits true once per subscription; for a logged-out session restoreCart first rebuilds cart
     * state on the subscribing thread, which CartCookieBuilder puts on the IO scheduler.
     */
    public Observable createCartObservable(UserProfileManager session) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(Emitter e) {
                if (session.isLoggedIn()) {
                    e.onNext(true);
                } else {
                    restoreCart();
                    e.onNext(true);
                }
            }
        });
    }

    public void setCartCookie(String cartCookie) {
        this.cartCookie = cartCookie;
    }

    public void setCartItems(ArrayList cartItems) {
        this.cartItems = cartItems;
    }

    public void storeCartSession(String wishList) {
        cartSession.saveRawData(wishList);
    }

    public void processCookieCart(String cookieData, String url) {
        buildCartItems(cookieData, url);
    }

    /**
     * Finds _$FC$_cookies_for_cart_v2_ among the WebView cookies for url, decodes it and reparses
     * it through processCookieCart. If the header has several cookies but no cart cookie, the cart
     * is cleared and an empty sync queued, and processCookieCart then receives "" and takes
     * buildCartItems' blank branch too; a null or one-cookie header goes straight to that branch.
     */
    public void updateCartFromWebView(String url) {

        String cookieData = "";
        String cookieForCart = "";
        boolean isCartCookieFound = false;

        try {
            if (CookieManager.getInstance() != null) {

                String sCookies = CookieManager.getInstance().getCookie(url);
                if (sCookies != null) {

                    String[] allCookies = sCookies.split(";");
                    if (allCookies.length > 1) {
                        for (String sCookieData : allCookies) {
                            if (sCookieData.contains("_$FC$_cookies_for_cart_v2_")) {
                                if (sCookieData.split("=").length > 1) {
                                    // Takes the text between the first and second '='; a later
                                    // matching item overwrites an earlier one.
                                    cookieForCart = sCookieData.split("=")[1];
                                    isCartCookieFound = true;
                                }
                            }
                        }

                        if (!isCartCookieFound) {
                            final String MODULE = "DELETE CART CartInteractor web view updateCartCookieFromWebView";
                            cartStore.clearCart(MODULE);
                            submitCartSync("", 0);
                        }
                    }
                }

                cookieData = decodeValue(cookieForCart);

                processCookieCart(cookieData, url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no FC_product_saved cookie or a one-cookie header, decodeValue("") gives "", so the
     * stored cart session becomes empty.
     */
    public void updateSavedProduct(String url) {

        if (url != null) {
            String cookieData = "";
            String wishListCookie = "";

            try {
                String sCookies = CookieManager.getInstance().getCookie(url);
                if (sCookies != null) {

                    String[] allCookies = sCookies.split(";");
                    if (allCookies.length > 1) {

                        for (String sCookie : allCookies) {
                            if (sCookie.contains("FC_product_saved")) {
                                if (sCookie.split("=").length > 1) {
                                    wishListCookie = sCookie.split("=")[1];
                                }
                            }
                        }
                    }
                }

                cookieData = decodeValue(wishListCookie);

                storeCartSession(cookieData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Decodes FC_TryNbuy, FC_product_saved and the cart cookie into UserProfileManager's unbox
     * value, cart shortlist and cart cookie. Missing ones are stored as "", except the cart
     * cookie: cartCookie is the field, so without a match its earlier value is decoded and stored
     * again. A match leaves the still-encoded value in that field for CartCookieBuilder.
     */
    public void restoreCookieValues(String url) {

        String sCookieValue = CookieManager.getInstance().getCookie(url);

        if (sCookieValue != null) {

            String cookieData = "";
            String cookieUnbox = "";
            String wishListCookie = "";

            String[] allCookies = sCookieValue.split(";");
            if (allCookies.length > 1) {
                for (String sCookie : allCookies) {

                    if (sCookie.contains("FC_TryNbuy")) {
                        if (sCookie.split("=").length > 1) {
                            cookieUnbox = sCookie.split("=")[1];
                        }
                    }

                    if (sCookie.contains("_$FC$_cookies_for_cart_v2_")) {
                        if (sCookie.split("=").length > 1) {
                            cartCookie = sCookie.split("=")[1];
                        }
                    }

                    if (sCookie.contains("FC_product_saved")) {
                        if (sCookie.split("=").length > 1) {
                            wishListCookie = sCookie.split("=")[1];
                        }
                    }
                }

                cookieData = decodeValue(cookieUnbox);
                UserProfileManager.getInstance().setUnboxValue(cookieData);

                cookieData = decodeValue(wishListCookie);
                UserProfileManager.getInstance().setCartShortlist(cookieData);

                cookieData = decodeValue(cartCookie);
                UserProfileManager.getInstance().setCartCookie(cookieData);
            }
        }
    }
}
