/*
 * Builds a JSONObject of cart, login, location and device values, and reads values the WebView
 * cookie store sets back. buildCookieJson pulls cart state from CartCookieInteractor (cart cookie
 * string, gift card items, product list, session id) and profile, AppDataStore and preference
 * values, filling the object in three try blocks so that a failure in a later block keeps the keys
 * already added. readUserCookie parses the cookies for a URL into the authToken, loginInfo,
 * mobileNumber and userId fields, which updateUserCookie then packs into a Login for the view.
 * fetchUserInfo loads cart state asynchronously and reports a boolean to the view; most other
 * public methods hand a URL or model to the interactor or the profile store.
 */
package app.cart.cookie;

import android.webkit.CookieManager;

import app.AppManager;

import app.model4.GcpDetailModel;

import app.config4.AppDataStore;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

import app.debug.AppLogger;

import disposables.Disposable;

import eltalia.commonlibrary.network.model.Login;

import background.IoScheduler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import reactive.Observable;
import reactive.Observer;

import scheduling.Schedulers;

public class CartCookieBuilder {
    private UserProfileManager prefs;
    private Disposable userInfo;
    private CartCookieView view;
    private CartCookieInteractor cartInteractor;
    /**
     * Filled only by readUserCookie; a name missing from the cookie leaves its field at the
     * previous value, so userId stays "0" until a _$FC_UserInfo$_ cookie has been seen.
     */
    String authToken = "";
    String loginInfo = "";
    String mobileNumber = "";
    String userId = "0";

    public CartCookieBuilder(UserProfileManager prefs, CartCookieView view, CartCookieInteractor cartInteractor) {
        this.view = view;
        this.cartInteractor = cartInteractor;
        this.prefs = prefs;
    }

    /**
     * Strips characters that would add separators to a |-joined gift card record: pipes, $ and #
     * become spaces, runs of CR, LF and tab collapse to one space, apostrophes are dropped, then
     * the ends are trimmed. E.g. "Hi|\n\nBob's" gives "Hi  Bobs". The value must not be null.
     */
    private String sanitizeText(String value) {

        return value.replaceAll("\\|", " ")
                .replaceAll("(\\r|\\n|\\t|\\r\\n)+", " ")
                .replaceAll("'", "")
                .replaceAll("\\$", " ")
                .replaceAll("\\#", " ")
                .trim();
    }

    /**
     * Adds the qwik_* entries from AppDataStore under the CartPresenter tag. A stored
     * KEY_FCSELADDID takes precedence and blanks latlong, pincode and locality. Otherwise each
     * entry is filled only from a non-empty stored value: lat 12.9 and long 77.6 give "12.9,77.6",
     * but a lat without a long gives "". Locality joins KEY_QWIK_ADDRESSTITLE and the address with
     * "##". A JSONException stops the remaining puts and is caught here.
     */
    private void addQwikData(JSONObject cartCookie) {
        try {

            final String TAG = "CartPresenter";

            String KEY_QWIK_LAT = AppDataStore.getInstance().getString(TAG, "KEY_QWIK_LAT", "");
            String KEY_QWIK_LONG = AppDataStore.getInstance().getString(TAG, "KEY_QWIK_LONG", "");
            String KEY_QWIK_PINCODE = AppDataStore.getInstance().getString(TAG, "KEY_QWIK_PINCODE", "");
            String KEY_QWIK_ADDRESS = AppDataStore.getInstance().getString(TAG, "KEY_QWIK_ADDRESS", "");


            if (!AppDataStore.getInstance().getString(TAG, "KEY_FCSELADDID", "").isEmpty()) {
                cartCookie.put("qwik_FC_seladdID", AppDataStore.getInstance().getString(TAG, "KEY_FCSELADDID", ""));
                cartCookie.put("qwik_latlong", "");
                cartCookie.put("qwik_pincode", "");
                cartCookie.put("qwik_locality", "");
                cartCookie.put("qwik_locality", "");
            } else {
                if (!KEY_QWIK_LAT.isEmpty() && !KEY_QWIK_LONG.isEmpty()) {
                    cartCookie.put("qwik_latlong", KEY_QWIK_LAT + "," + KEY_QWIK_LONG);
                } else {
                    cartCookie.put("qwik_latlong", "");
                }
                if (!KEY_QWIK_PINCODE.isEmpty()) {
                    cartCookie.put("qwik_pincode", AppDataStore.getInstance().getString(TAG, "KEY_QWIK_PINCODE", ""));
                } else {
                    cartCookie.put("qwik_pincode", "");
                }
                if (!KEY_QWIK_ADDRESS.isEmpty()) {
                    cartCookie.put("qwik_locality", AppDataStore.getInstance().getString(TAG, "KEY_QWIK_ADDRESSTITLE", "") + "##" + AppDataStore.getInstance().getString(TAG, "KEY_QWIK_ADDRESS", ""));
                } else {
                    cartCookie.put("qwik_locality", "");
                }

                cartCookie.put("qwik_FC_seladdID", AppDataStore.getInstance().getString(TAG, "KEY_FCSELADDID", ""));
            }

            // Stored as the string "1" or "0", not as a JSON boolean.
            if (AppDataStore.getInstance().isTempAddressExist()) {
                cartCookie.put("qwik_lsTempAddressExist", "1");
            } else {
                cartCookie.put("qwik_lsTempAddressExist", "0");
            }

            // Only the qwik entries are logged; the cookie also carries the auth token and user info
            AppLogger.getInstance().logTrace(TAG, "Qwick Commerce Data in Cookie Cart :"
                    + " qwik_latlong=" + cartCookie.optString("qwik_latlong")
                    + ", qwik_pincode=" + cartCookie.optString("qwik_pincode")
                    + ", qwik_locality=" + cartCookie.optString("qwik_locality")
                    + ", qwik_FC_seladdID=" + cartCookie.optString("qwik_FC_seladdID")
                    + ", qwik_lsTempAddressExist=" + cartCookie.optString("qwik_lsTempAddressExist"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs createCartObservable on the IO scheduler and delivers the result on
     * Schedulers.getScheduler(); the Disposable is kept in userInfo. If the view throws on the
     * result, it is called again with false. Observable errors are reported to the view as false.
     */
    public void fetchUserInfo() {
        Observable observable = cartInteractor.createCartObservable(prefs);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                userInfo = d;
            }

            @Override
            public void onNext(Object response) {

                try {
                    // A response that is not a Boolean fails the cast and takes the same catch
                    // path as an exception from the view.
                    view.onCartLoaded((boolean) response);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    view.onCartLoaded(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The emitter from createCartObservable calls only onNext, so onComplete is never
                // reached from it.
                view.onCartLoaded(false);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(IoScheduler.io())
                .subscribe(observer);
    }

    /**
     * size == 1 means itemName is the cart cookie and each summaryData entry is copied: Integer or
     * Long as long, Boolean as is, Float or Double as double, JSON null skipped, anything else as
     * its string form. For any other size, summaryData is ignored and the interactor's cart
     * cookie, or "" when it has none, is used. If the first block throws, the object is returned
     * with only the keys added so far; failures in the later blocks are swallowed and the object
     * is still returned.
     */
    public JSONObject buildCookieJson(int size, String itemName, JSONObject summaryData, int isFromFcClub, int fcAppFirstlaunch) {
        JSONObject cartCookie = new JSONObject();

        try {
            if (size == 1) {
                cartCookie.put("_$FC$_cookies_for_cart_v2_", itemName);
                if (summaryData != null) {
                    Iterator<String> keys = summaryData.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = summaryData.opt(key);
                        if (value == null) continue;
                        // E.g. {"qty":2,"total":9.5,"note":"x"} is copied as qty 2 (long), total
                        // 9.5 and note "x".
                        if (value instanceof Integer || value instanceof Long) {
                            cartCookie.put(key, ((Number) value).longValue());
                        } else if (value instanceof Boolean) {
                            cartCookie.put(key, (Boolean) value);
                        } else if (value instanceof Float || value instanceof Double) {
                            cartCookie.put(key, ((Number) value).doubleValue());
                        } else if (JSONObject.NULL.equals(value)) {
                            // JSON null values are skipped
                        } else {
                            cartCookie.put(key, summaryData.optString(key));
                        }
                    }
                }
            } else if (cartInteractor.getCartCookie() != null) {
                cartCookie.put("_$FC$_cookies_for_cart_v2_", cartInteractor.getCartCookie());
            } else {
                cartCookie.put("_$FC$_cookies_for_cart_v2_", "");
            }


            // Auth, user id and email are added only for a logged-in profile, and the coupon only
            // when the stored FREE_AT_THREE_COUPON is non-blank after trimming.
            if (prefs.isLoggedIn()) {

                cartCookie.put("FC_AUTH", prefs.getAuth());
                cartCookie.put("_$FC_UserInfo$_", prefs.getUserId());
                cartCookie.put("_$FC_LoginInfo$_", prefs.getMail());
                String promoCode = ServiceFactory.getLocalPreferences().getString("CartPresenter", "FREE_AT_THREE_COUPON", "");
                if (promoCode != null && promoCode.trim().length() > 0) {
                    cartCookie.put("_coupons_fc_three_", promoCode);
                }

            }

            cartCookie.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());

            cartCookie.put("globalPincode", UserProfileManager.getInstance().getPincode());

            cartCookie.put("FC_Locality", UserProfileManager.getInstance().getLocality());

            cartCookie.put("globalEmirate", UserProfileManager.getInstance().getEmirates());

            cartCookie.put("isLoadUnBox", AppManager.getInstance().getZeroString());

            cartCookie.put("requestId", UserProfileManager.getInstance().getUserRequestIdUnbox());

            cartCookie.put("visitId", UserProfileManager.getInstance().getUserVisitIdUnbox());

            cartCookie.put("verName", "9.9.97");


            cartCookie.put("query", UserProfileManager.getInstance().getUserSearchTextUnbox());
            cartCookie.put("unbxdkey", ShoppingUrls.getInstance().getFallbackUrl());


            // A null and an empty session id both give FC_product_saved = "".
            if (cartInteractor.getCartSessionId() != null && cartInteractor.getCartSessionId().length() > 0)
                cartCookie.put("FC_product_saved", cartInteractor.getCartSessionId());
            else {
                String FC_product_saved = "";
                cartCookie.put("FC_product_saved", FC_product_saved);
            }

            cartCookie.put("FC_TryNbuy", UserProfileManager.getInstance().getUnboxValue());


            cartCookie.put("FC_APP_VERSION", "9.9.97");

            // Each gift card item becomes one entry keyed by its gcp id with the value
            // from|to|amount|email, e.g. "Ann|Bob|500|e"; parseCartItems in the interactor reads
            // this form. Items sharing an id leave only the last one, and an item that is not a
            // GcpDetailModel fails the cast and ends the first block.
            if (cartInteractor.getCartItems() != null && cartInteractor.getCartItems().size() > 0) {
                for (int i = 0; i < cartInteractor.getCartItems().size(); i++) {
                    cartCookie.put(((GcpDetailModel) cartInteractor.getCartItems().get(i)).getGcpId(),
                            sanitizeText(((GcpDetailModel) cartInteractor.getCartItems().get(i)).getFrom()) +
                                    "|" + sanitizeText(((GcpDetailModel) cartInteractor.getCartItems().get(i)).getTo()) +
                                    "|" + sanitizeText(((GcpDetailModel) cartInteractor.getCartItems().get(i)).getGcpAmount()) +
                                    "|" + ((GcpDetailModel) cartInteractor.getCartItems().get(i)).getEmailTo());
                }
            }

            // Each product entry is keyed by gcp id and holds the URL-decoded gcp code. A
            // malformed % escape makes URLDecoder throw IllegalArgumentException, which is not
            // caught here and ends the first block early.
            if (cartInteractor.getProductList() != null && cartInteractor.getProductList().size() > 0) {
                for (int i = 0; i < cartInteractor.getProductList().size(); i++) {
                    try {
                        String encodedValue = URLDecoder.decode(((GcpDetailModel) cartInteractor.getProductList().get(i)).getGcpCode(), StandardCharsets.UTF_8.name());
                        cartCookie.put(((GcpDetailModel) cartInteractor.getProductList().get(i)).getGcpId(),
                                encodedValue);
                    } catch (UnsupportedEncodingException e) {

                        cartCookie.put(((GcpDetailModel) cartInteractor.getProductList().get(i)).getGcpId(),
                                ((GcpDetailModel) cartInteractor.getProductList().get(i)).getGcpCode());
                    }


                }
            }

            cartCookie.put("GOOGLE_PAY", false);
            cartCookie.put("IsWhatsappExists", true);

            cartCookie.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("CartPresenter", "advertising_id", ""));

            cartCookie.put("FC_DID", ServiceFactory.getLocalPreferences().getString("CartPresenter", "FC_DID", ""));

            // Same literal key that buildCartItems in the interactor matches in a product's fourth
            // field to set offer type GW.
            cartCookie.put("1234567890", UserProfileManager.getInstance().getGiftWrap());

            cartCookie.put("is_from_fc_club", isFromFcClub);

            cartCookie.put("fcappfirstlaunch", fcAppFirstlaunch);
            cartCookie.put("_$FC_TrackingMkt3$", ServiceFactory.getLocalPreferences().getString("getRef3", "ref3", ""));
        } catch (JSONException jsonex) {
            jsonex.printStackTrace();
            // An early return skips ageId, FC_cdob, countryCode, usercurrentlocation and the qwik
            // entries.
            return cartCookie;
        } catch (Exception exception) {
            exception.printStackTrace();
            return cartCookie;
        }


        try {
            // The default is "0", so ageId is written unless the stored value is empty.
            String ageId = ServiceFactory.getLocalPreferences().getString("CartPresenter", "personalizationAgeid", "0");
            if (ageId != null && ageId.length() > 0)
                cartCookie.put("ageId", ageId);

            cartCookie.put("FC_cdob", ServiceFactory.getLocalPreferences().getString("CartPresenter", "selectedchilddob", ""));

            try {
                cartCookie.put("countryCode", ServiceFactory.getLocalPreferences().getString("CartPresenter", "COUNTRY_CODE", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Current user location as latitude#longitude#pincode, "0" for missing parts
        try {
            String sLatitude = UserProfileManager.getInstance().getLatitude();
            String sLongitude = UserProfileManager.getInstance().getLongitude();
            String sPincode = UserProfileManager.getInstance().getPincode();

            boolean isEmptyLatitude = sLatitude.isEmpty();
            boolean isEmptyLongitude = sLongitude.isEmpty();
            boolean isEmptyPincode = sPincode.isEmpty();

            // Only four combinations are handled: latitude and longitude must both be present or
            // both absent, so e.g. a latitude without a longitude writes no usercurrentlocation.
            // Lat "12.9", long "77.6" and an empty pincode give "12.9#77.6#0".
            if (isEmptyLatitude && isEmptyLongitude && isEmptyPincode) {
                cartCookie.put("usercurrentlocation", "0#0#" + 0);
            } else if (!isEmptyLatitude && !isEmptyLongitude && isEmptyPincode) {
                cartCookie.put("usercurrentlocation", sLatitude + "#" + sLongitude + "#" + 0);
            } else if (isEmptyLatitude && isEmptyLongitude && !isEmptyPincode) {
                cartCookie.put("usercurrentlocation", "0#0#" + sPincode);
            } else if (!isEmptyLatitude && !isEmptyLongitude && !isEmptyPincode) {
                cartCookie.put("usercurrentlocation", sLatitude + "#" + sLongitude + "#" + sPincode);
            }

            // Runs after the location; an exception in this block, such as isEmpty on a null
            // getter result, skips the qwik data without notice.
            addQwikData(cartCookie);

        } catch (Exception exception) {
        }

        return cartCookie;
    }


    /**
     * Parses a header such as "a=1; b=2". Each value is taken after the first '=', so values may
     * contain '='; names are trimmed and matched case-insensitively. A header holding only one
     * cookie is skipped by the length check.
     */
    public void readUserCookie(String webViewURL) {
        //getting user details from cookie
        if (webViewURL != null) {

            String cookieString = CookieManager.getInstance().getCookie(webViewURL);

            if (cookieString != null) {
                String[] cookieItems = cookieString.split(";");


                if (cookieItems.length > 1) {
                    for (String item : cookieItems) {
                        if (item != null && item.split("=").length > 1) {
                            String cookieValue = item.substring(item.indexOf('=') + 1);
                            String cookieName = item.split("=")[0];

                            if (cookieName.trim().equalsIgnoreCase("FC_AUTH"))
                                authToken = cookieValue.trim();
                            if (cookieName.trim().equalsIgnoreCase("_$FC_LoginInfo$_"))
                                loginInfo = cookieValue.trim();
                            if (cookieName.trim().equalsIgnoreCase("mobileNumber"))
                                mobileNumber = cookieValue.trim();
                            if (cookieName.trim().equalsIgnoreCase("_$FC_UserInfo$_"))
                                userId = cookieValue.trim();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows progress, then starts fetchUserInfo, whose result reaches the view through
     * onCartLoaded.
     */
    public void refreshCartView(String url) {
        view.showProgress(true);
        fetchUserInfo();
    }

    /**
     * readUserCookie must run first so the Login carries this URL's cookie values; mobileNumber is
     * read but not put into the Login.
     */
    public void updateUserCookie(String url, int isFromASK2BUY, boolean isNewRegister) {
        readUserCookie(url);
        Login mLoginData = new Login();
        mLoginData.setAuth(authToken);
        mLoginData.setEmail(loginInfo);
        mLoginData.setUserId(userId);
        mLoginData.setNewRegistration(isNewRegister);
        view.onUserInfoUpdated(isFromASK2BUY, mLoginData);
    }

    /**
     * The interactor parses the cart cookie into rows and saves them; a blank cookie clears the
     * stored cart.
     */
    public void processCart(String cartCookie, String url) {
        cartInteractor.processCookieCart(cartCookie, url);
    }

    /**
     * Rereads the cart cookie from the WebView for url and rebuilds the stored cart from it.
     */
    public void syncCartFromWebView(String url) {
        cartInteractor.updateCartFromWebView(url);
    }

    /**
     * Stores the decoded FC_product_saved cookie as the cart session, which buildCookieJson later
     * sends as FC_product_saved.
     */
    public void loadSavedProducts(String url) {
        cartInteractor.updateSavedProduct(url);

    }

    public void loadTryNbuyCookie(String url) {
        cartInteractor.restoreCookieValues(url);
    }

    /**
     * Writes only non-null fields, so a null leaves the stored value unchanged; the shortlist goes
     * to the interactor's cart session and the rest to UserProfileManager.
     */
    public void applyCookieData(WebViewCookieModel webViewCookieModel) {

        if (webViewCookieModel.getShortlist() != null)
            cartInteractor.storeCartSession(webViewCookieModel.getShortlist());

        if (webViewCookieModel.getEmirates() != null)
            UserProfileManager.getInstance().setEmirates(webViewCookieModel.getEmirates());

        if (webViewCookieModel.getLocality() != null)
            UserProfileManager.getInstance().setLocality(webViewCookieModel.getLocality());

        if (webViewCookieModel.getPincode() != null)
            UserProfileManager.getInstance().setPincode(webViewCookieModel.getPincode());

        if (webViewCookieModel.getGiftWrap() != null)
            UserProfileManager.getInstance().setGiftWrap(webViewCookieModel.getGiftWrap());
    }

}
