/*
 * Loads the my-account menu and reports it to a MenuListener. When connected, fetchMenu sends a
 * GET with session headers, and the reply returns through onRequestSuccess or onRequestErrorCode.
 * handleResponse parses the reply, caches its raw JSON and an expiry in LocalPreferences, then
 * notifies the listener. Offline, loadMenu parses that cache, or the bundled myAccountMenu.json
 * asset when the cache is empty.
 */
package app.menu;

import app.AppManager;
import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.CommonUtils;
import config.LocalPreferences;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser.AppMenuParser;

import com.android.volley.DefaultRetryPolicy;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class MyAccountMenuRequestHelper implements RequestCallback {
    /**
     * Namespace for the cache and expiry keys in LocalPreferences, and also the request tag.
     */
    private String tag = "MyAccountMenuRequestHelper";
    private final long cacheExpiryMillis = 90 * 60 * 60;
    private RequestHandler2 requestManager;

    private MenuListener listener;

    public MyAccountMenuRequestHelper(MenuListener listener, String tag) {
        this.listener = listener;
        // Requests sent through this shared handler call back into this object's RequestCallback
        // methods.
        requestManager = RequestHandler2.getInstance();
    }

    /**
     * Cache first, then the asset: an empty or whitespace-only stored string counts as missing.
     */
    private void loadMenu() {
        String menuStr =
                LocalPreferences.getInstance().getString(tag, "APP_VERSION_CHANGE_FOR_MY_ACCOUNT_JSON", "");


        if (menuStr == null || menuStr.trim().length() == 0) {

            menuStr = CommonUtils.readAssetText(AppManager.getInstance().getContext(), "myAccountMenu.json");

        }

        // If both the cache and the asset are empty, the listener is never called.
        if (menuStr != null && menuStr.trim().length() > 0) {
            try {
                JSONObject rootJsonObject = new JSONObject(menuStr);
                AppMenuParser parser = new AppMenuParser("myAccountMenu");
                parser.parseMenu(rootJsonObject, new AppMenuParser.AppMenuCallback() {
                    @Override
                    public void onSuccess(ArrayList appMenuModelList, ArrayList appMenuSideHamburgerModelList,String bottomMsg, ArrayList appMenuBannersArrayList ) {
                        listener.onMenuLoaded(appMenuModelList);
                    }

                    @Override
                    public void onError(String msg, int type) {
                        listener.onError(msg, type);
                    }
                });
            } catch (Exception e) {
                // Malformed JSON is only printed; the listener gets no onError.
                e.printStackTrace();
            }
        }
    }

    public void handleResponse(final JSONObject response) {
        if (response != null) {
            AppMenuParser parser = new AppMenuParser("myAccountMenu");
            parser.parseMenu(response, new AppMenuParser.AppMenuCallback() {
                @Override
                public void onSuccess(ArrayList appMenuModelList, ArrayList appMenuSideHamburgerModelList,String bottomMsg, ArrayList appMenuBannersArrayList ) {
                    long timeAtTimeStamp = Calendar.getInstance().getTimeInMillis();

                    // Caching happens only after a successful parse, so a reply the parser rejects
                    // never replaces the stored menu.
                    LocalPreferences.getInstance().putString(tag, "APP_VERSION_CHANGE_FOR_MY_ACCOUNT_JSON", response.toString());
                    // Stores the expiry as now plus 86400000 ms, which is 24 hours; a save at
                    // 1,000 ms stores 86,401,000.
                    LocalPreferences.getInstance().putLong(tag, "fc_my_account_menu_hit_time", timeAtTimeStamp + 86400000L);
                    listener.onMenuLoaded(appMenuModelList);
                }

                @Override
                public void onError(String msg, int type) {
                    listener.onError(msg, type);
                }
            });


        } else {
            // A null reply goes through the same error path as network failures, with code 20.
            onRequestErrorCode("Response Null", 20);
        }
    }

    public void fetchMenu() {
        boolean isNetworkAvailable = AppUtils.isNetworkConnected(AppManager.getInstance().getContext());
        if (isNetworkAvailable) {
            String url = ShoppingUrls.getInstance().getMyAccountMenuUrl();
            // 20-second timeout, up to 5 retries, and a backoff multiplier of 1.0 so each retry
            // keeps the same timeout.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 5, 1.0f);
            long currentTS = Calendar.getInstance().getTimeInMillis();
            long lastTimeHitForHomeAPI = LocalPreferences.getInstance().getLong(tag, "fc_my_account_menu_hit_time", -1L);
            // 0 is the GET method.
            requestManager.sendJsonRequest(0, url, null, this, ApiHeaders.getSessionHeaders(), retryPolicy, tag);

        } else {
            // Offline, this shows the stored or bundled menu instead of reporting an error.
            loadMenu();
        }
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Network errors and null replies both reach the listener here.
        listener.onError(errorMsg, errorCode);
    }

    @Override
    public void onRequestSuccess(Object mObject) {
        // Expects the handler to deliver a JSONObject; any other type throws ClassCastException at
        // this cast.
        handleResponse((JSONObject) mObject);
    }

    public interface MenuListener {
        public void onMenuLoaded(ArrayList appModelArrayList);

        public void onError(String msg, int errorCode);
    }
}
