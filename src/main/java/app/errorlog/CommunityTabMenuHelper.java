/*
 * Loads the community tab menu, either from the network or from a cached or bundled copy, and
 * delivers the parsed menu and submenu lists to CommunityTabMenuCallback. When online, the
 * caller's JSON text becomes the request body and the reply is parsed by CommunityTabMenuParser.
 * Only a reply the parser accepts is stored in local preferences. When offline, loadMenuFromCache
 * reads that stored copy, falls back to the topmenu.json asset, and runs it through the same
 * parser. Errors from the parser or the network go to onMenuError.
 */
package app.errorlog;

import com.android.volley.DefaultRetryPolicy;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppManager;
import app.callback2.RequestCallback;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.CommunityTabMenuParser;

public class CommunityTabMenuHelper implements RequestCallback {

    private CommunityTabMenuCallback callback;
    private RequestHandler2 networkManager;
    private String logTag = "CommunityTabMenuRequestHandler";
	

    private final long cacheDurationMillis = 324000L;

    public CommunityTabMenuHelper(CommunityTabMenuCallback callback) {
        this.callback = callback;
        this.networkManager = RequestHandler2.getInstance();
    }

    /**
     * changedAppVersion must be JSON object text, because it becomes the request body. Invalid
     * JSON is only printed and no callback runs. When the device is offline at entry, the menu is
     * loaded from the cache or the bundled asset.
     */
    public void fetchMenu(String changedAppVersion) {
        if (AppUtils.isNetworkConnected(AppManager.getInstance().getContext())) {
            try {
                JSONObject params = new JSONObject(changedAppVersion);
                // Connectivity is checked again after parsing the body; if it has dropped by now,
                // the cached menu is used instead.
                if (AppUtils.isNetworkConnected(AppManager.getInstance().getContext())) {
                    String url = ShoppingUrls.getInstance().getPersonalizationMenuUrl();
                    // Per Volley's DefaultRetryPolicy: a 20000 ms initial timeout, up to 5
                    // retries, and a backoff multiplier of 1.0. Each retry therefore keeps the
                    // 20-second timeout, for at most 6 attempts.
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 5, 1.0f);
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    long lastHitTime = ServiceFactory.getLocalPreferences().getLong(logTag, "fc_my_account_menu_hit_time", -1L);
                    networkManager.sendJsonRequest(1, url, params, this, null, retryPolicy, logTag);
                } else {
                    loadMenuFromCache();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadMenuFromCache();
        }
    }

    private void loadMenuFromCache() {
        // Reads the key that handleMenuResponse writes after a successful parse.
        String menuJson = ServiceFactory.getLocalPreferences().getString3(logTag, 
                "APP_VERSION_CHANGE_FOR_COMMUNITYTAB_MENU_JSON", "");
        // Fall back to the bundled menu when nothing is cached
        if (menuJson == null || menuJson.trim().length() == 0) {
            menuJson = CommonUtils.readAssetText(AppManager.getInstance().getContext(), "topmenu.json");
        }

        // If both the cache and the asset are blank, the method returns without calling either
        // callback method.
        if (menuJson != null && menuJson.trim().length() > 0) {
            try {
                JSONObject cachedResponse = new JSONObject(menuJson);
                // The parser is built with the same "result" argument as in the live path, so
                // cached and fresh menus are parsed identically.
                new CommunityTabMenuParser("result").parse(cachedResponse, new CommunityTabMenuParser.Callback() {
                    @Override
                    public void onSuccess(ArrayList menuList, ArrayList subMenuList) {
                        callback.onMenuLoaded(menuList, subMenuList);
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        callback.onMenuError(message, errorCode);
                    }
                });
            } catch (Exception e) {
                // Malformed cached or asset JSON is only printed; no callback runs.
                e.printStackTrace();
            }
        }
    }

    public void handleMenuResponse(JSONObject response) {
        if (response != null) {
            new CommunityTabMenuParser("result").parse(response, new CommunityTabMenuParser.Callback() {
                @Override
                public void onSuccess(ArrayList menuList, ArrayList subMenuList) {
                    long currentTimeForCommunityMenuHitLocal = Calendar.getInstance().getTimeInMillis();
                    // The cache is written only after the parser succeeds, so a reply it rejects
                    // never replaces the stored menu.
                    ServiceFactory.getLocalPreferences().putString(logTag, "APP_VERSION_CHANGE_FOR_COMMUNITYTAB_MENU_JSON", response.toString());
                    callback.onMenuLoaded(menuList, subMenuList);
                }

                @Override
                public void onError(String message, int errorCode) {
                    callback.onMenuError(message, errorCode);
                }
            });
        } else {
            // A null reply is reported as code 20 through the normal error path.
            onRequestErrorCode("Response Null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        handleMenuResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        callback.onMenuError(errorMsg, errorCode);
    }

    public interface CommunityTabMenuCallback {
        void onMenuLoaded(ArrayList menuList, ArrayList subMenuList);
        void onMenuError(String errorMessage, int errorCode);
    }
}
