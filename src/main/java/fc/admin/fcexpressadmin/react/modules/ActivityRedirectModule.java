/*
 * Exposes native navigation and messaging calls to React Native JavaScript: opening product pages,
 * following deep links or app-URL JSON, opening boutiques, keeping a stored notification count and
 * relaying broadcasts. The navigation methods mostly share one pattern. They skip the call when
 * the inherited mContext is null and show a short network toast when offline. Otherwise they cast
 * mContext to an Activity and do the work in a Runnable on its UI thread, printing any exception.
 * Deep-link calls first rebuild the shared redirectionUtils field and then use it, so that field
 * must be assigned before handleDeepLink runs. mContext, TAG, redirectionUtils and eventEmitter
 * come from the parent class.
 */
package fc.admin.fcexpressadmin.react.modules;

import app.product.ProductIntentInfoModel;

import broadcast.BroadcastSender;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeArray;

import app.debug.AppLogger;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.utils.DateUtils;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.react.modules.ActivityRedirectModuleCommon;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.NotificationParser;

import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;

import app.analytics2.AnalyticsEvents2;

public class ActivityRedirectModule extends ActivityRedirectModuleCommon {


    private int boutiqueComponentCount = 1;
    private final String boutiqueReqTime_key = "BOUTIQUE_REQ_TIME_KEY";

    public ActivityRedirectModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    /**
     * Builds a page model from the first entry of the JSON's AppUrl array via NotificationParser,
     * and ignores any further entries. It returns null when obj is null or AppUrl is missing or
     * empty. A parsed page type of profilemenu, in any case, also sends a top-navigation analytics
     * event labelled Profile before the model is returned.
     */
    private PageTypeModel2 getPageTYpeModel(JSONObject obj) {
        PageTypeModel2 pageTypeModel;
        if (obj != null) {
            JSONArray appUrlArr = obj.optJSONArray("AppUrl");
            if (appUrlArr != null && appUrlArr.length() > 0) {
                JSONObject appUrlObj = appUrlArr.optJSONObject(0);
                NotificationParser headerParser = new NotificationParser();

                pageTypeModel = headerParser.parseNotification(appUrlObj);
                if (pageTypeModel != null && pageTypeModel.getPageTypeValue().equalsIgnoreCase("profilemenu")) {
                    AnalyticsEvents2.sendTopNavigationBar(mContext, "Profile");
                }
                return pageTypeModel;
            }
        }
        return null;

    }

    /**
     * Replaces the shared redirectionUtils with one tied to the given module name and content
     * code, using a listener whose callbacks do nothing. The assignment is posted to the UI
     * thread. When the caller is already on that thread, Activity.runOnUiThread runs the Runnable
     * at once, which lets navigateToDeepLinkCommonWithFPLModule use the field on its next line.
     * Called from another thread, the field changes only later.
     */
    public void initRedirectionUtilsWithFPLModule(final String moduleName, final String contentCode) {
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    redirectionUtils = RedirectionUtils.getInstanceWithParams(mContext, TAG, new RedirectionUtils.RedirectionListener() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish() {

                        }

                        @Override
                        public void onLoadError() {

                        }
                    }, moduleName, contentCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the alert function of the JavaScript module JavaScriptVisibleToJava with one string
     * argument, through the React instance manager held by the application. It assumes the
     * Activity's application is an AppController, and does nothing while no React context is
     * current.
     */
    @ReactMethod
    void callJavaScript() {
        final Activity currentActivity = (Activity) mContext;

        if (currentActivity != null) {
            final ReactInstanceManager instanceManager = ((AppController) currentActivity.getApplication()).getReactNativeHost().getReactInstanceManager();
            ReactContext reactContext = instanceManager.getCurrentReactContext();
            if (reactContext != null) {
                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                WritableNativeArray params = new WritableNativeArray();
                params.pushString("Hello, JavaScript!");
                catalystInstance.callFunction("JavaScriptVisibleToJava", "alert", params);

            }
        }
    }

    /**
     * Hands the simple class name of the current Activity to the JavaScript callback, for example
     * MainActivity; when mContext is null the callback is never invoked.
     */
    @ReactMethod
    void getActivityName(Callback callback) {
        final Activity activity = (Activity) mContext;
        if (activity != null) {
            String activityName = activity.getClass().getSimpleName();
            callback.invoke(activityName);
        }
    }

    /**
     * If mContext is null the promise is rejected.
     */
    @ReactMethod
    void getActivityNameAsPromise(Promise promise) {
        final Activity activity = (Activity) mContext;
        if (activity != null) {
            String activityName = activity.getClass().getSimpleName();
            promise.resolve(activityName);
        } else {
            promise.reject("No activity is available");
        }
    }

    /**
     * Requires a network at call time, then on the UI thread rebuilds redirectionUtils for this
     * module and content code and lets it handle the URL. Both steps run in the same Runnable, so
     * the new instance is in place before handleDeepLink is called.
     */
    public void navigateToDeepLinkCommonWithFPLModule(final String url, final String moduleName, final String contentCode) {
        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            initRedirectionUtilsWithFPLModule(moduleName, contentCode);
                            redirectionUtils.handleDeepLink(url);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens product details by filling a ProductIntentInfoModel and passing it with the GA page
     * type to IntentUtils.shareProductDetails. productGroupId is only written to the trace log.
     * mContext is checked again inside the Runnable because that code runs later, on the UI
     * thread.
     */
    @ReactMethod
    void nevigateToProductDetail(final String productId, final String productInfoId, final String productGroupId, final boolean isCombo, final String navigationScreen, final String FreeSubTitle, final String FreeSubTitle2, final String gaPageType, final String searchKeywrod) {
        AppLogger.getInstance().logTrace(TAG, "nevigateToProductDetail==>" + productId + "--" + productInfoId + "--" + productGroupId + "--" + isCombo);

        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (mContext != null) {
                                ProductIntentInfoModel productIntentInfoModel = new ProductIntentInfoModel();
                                productIntentInfoModel.setProductInfoId(productInfoId);
                                productIntentInfoModel.setProductId(productId);
                                productIntentInfoModel.setCombo(isCombo);
                                productIntentInfoModel.setNavigationSource(navigationScreen);
                                productIntentInfoModel.setSubtitle(FreeSubTitle);
                                productIntentInfoModel.setSubtitleDetail(FreeSubTitle2);
                                productIntentInfoModel.setSearchText(searchKeywrod);
                                IntentUtils.shareProductDetails(mContext, null, productIntentInfoModel, false, gaPageType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as nevigateToProductDetail, adding the product tag, the product note and a detail
     * marker derived from qwickFlag; productGroupId and screenType are not passed on.
     */
    @ReactMethod
    void navigateToProductDetailForSearch(final String productId, final String productInfoId, final String productGroupId, final boolean isCombo, final String navigationScreen, final String FreeSubTitle, final String FreeSubTitle2, final String gaPageType, final String productNote, final String searchKeywrod, final String productTag, final String screenType, final String qwickFlag) {
        AppLogger.getInstance().logTrace(TAG, "nevigateToProductDetail==>" + productId + "--" + qwickFlag);

        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (mContext != null) {
                                ProductIntentInfoModel productIntentInfoModel = new ProductIntentInfoModel();
                                productIntentInfoModel.setProductInfoId(productInfoId);
                                productIntentInfoModel.setProductId(productId);
                                productIntentInfoModel.setCombo(isCombo);
                                productIntentInfoModel.setNavigationSource(navigationScreen);
                                productIntentInfoModel.setSubtitle(FreeSubTitle);
                                productIntentInfoModel.setSubtitleDetail(FreeSubTitle2);
                                productIntentInfoModel.setProductTag(productTag);
                                productIntentInfoModel.setSearchText(searchKeywrod);
                                productIntentInfoModel.setProductNote(productNote);
                                // A qwickFlag of "1" sets the detail to qwik; null, "0" or any
                                // other value sets an empty string.
                                if (qwickFlag != null && qwickFlag.equalsIgnoreCase("1")) {
                                    productIntentInfoModel.setProductDetail("qwik");
                                } else {
                                    productIntentInfoModel.setProductDetail("");
                                }

                                IntentUtils.shareProductDetails(mContext, null, productIntentInfoModel, false, gaPageType);
                                AppLogger.getInstance().logTrace("fffffff", gaPageType);
                            } else {
                                AppLogger.getInstance().logWarning(TAG, "get curren null");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppLogger.getInstance().logWarning(TAG, "getCurrentActivity null");

        }
    }

    /**
     * Null URLs are dropped here; the actual handling is the parent's navigateToDeepLinkCommon.
     */
    @ReactMethod
    void navigateToDeepLink(final String url) {
        if (url != null) {
            navigateToDeepLinkCommon(url);
        }
    }

    /**
     * Null URLs are dropped; otherwise the module name and content code decide which
     * redirectionUtils instance handles the link.
     */
    @ReactMethod
    void navigateToDeepLinkWithFplModuleType(final String url, final String moduleName, final String contentCode) {
        if (url != null) {
            navigateToDeepLinkCommonWithFPLModule(url, moduleName, contentCode);
        }
    }

    /**
     * Emits the string to JavaScript as a MyEventValue event through the shared static
     * eventEmitter; null data sends nothing.
     */
    static void triggerAlert(final String eventData) {
        if (eventData != null) {
            eventEmitter.emit("MyEventValue", eventData);
        }
    }

    /**
     * Adjusts the notification count kept in the web store under keynotificationcount, which
     * defaults to 0, and broadcasts the new value in the count extra of the
     * notificationCountIntent action. For example, a stored 3 with add becomes 4 and is broadcast,
     * while remove at 0 stays 0 and sends nothing. Any other operation string changes nothing, and
     * a null one throws inside the try and is printed.
     */
    @ReactMethod
    void updateNotificationCount(final String opration) {
        if (mContext != null) {
            try {
                int notificationCount = ServiceFactory.getWebStore().getInt2(TAG, "keynotificationcount", 0);
                if (opration.equalsIgnoreCase("add")) {
                    notificationCount++;
                    ServiceFactory.getWebStore().putInt(TAG, "keynotificationcount", notificationCount);
                    Intent intent = new Intent("fc.admin.fcexpressadmin.notificationCountIntent");
                    intent.putExtra("count", notificationCount);
                    BroadcastSender.getInstance(mContext).sendBroadcast(intent);
                } else if (opration.equalsIgnoreCase("remove")) {
                    if (notificationCount > 0) {
                        notificationCount--;
                        ServiceFactory.getWebStore().putInt(TAG, "keynotificationcount", notificationCount);
                        Intent intent = new Intent("fc.admin.fcexpressadmin.notificationCountIntent");
                        intent.putExtra("count", notificationCount);
                        BroadcastSender.getInstance(mContext).sendBroadcast(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relays a broadcast whose action and extras come from JavaScript, storing every JSON value as
     * a string extra. For example, {"id":5,"ok":true} gives the extras id = "5" and ok = "true".
     * Malformed JSON is printed and nothing is sent. Unlike the count update, this goes through
     * Context.sendBroadcast rather than BroadcastSender.
     */
    @ReactMethod
    void sendBroadCastFromReact(final String actionName, final String extrasdata) {
        if (mContext != null) {
            JSONObject extrasJsonObj;
            try {
                extrasJsonObj = new JSONObject(extrasdata);
                Intent intent = new Intent();
                intent.setAction(actionName);
                Iterator<String> keys = extrasJsonObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    intent.putExtra(key, extrasJsonObj.get(key).toString());
                }
                mContext.sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a boutique page from a JSON object with MOID, ref2 and ED keys and an optional
     * CouponCode. The boutique type is fixed to newtoday, the ref2 param to homescreen and the
     * page type to boutique. A missing required key throws inside the try, so nothing opens.
     */
    @ReactMethod
    public void onBoutiqueClick(final String boutiqueObject) {
        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(boutiqueObject);
                            DateUtils.parseDateToMillis(jsonObject.getString("ED"));
                            long currentTime = new Date().getTime();
                            PageTypeModel2 pageTypeModel = new PageTypeModel2();
                            pageTypeModel.setBoutiquetype("newtoday");
                            pageTypeModel.setRef2Param("homescreen");
                            pageTypeModel.setPageTypeValue("boutique");
                            pageTypeModel.setMoid(jsonObject.getString("MOID"));
                            pageTypeModel.setCouponCode(jsonObject.optString("CouponCode", ""));
                            // The request URL is built from values already set on the model, so
                            // the coupon code must be set before this line; an absent CouponCode
                            // becomes an empty string.
                            pageTypeModel.setRequestURL(ShoppingUrls.getInstance().getBoutiqueUrl(pageTypeModel.getBoutqieName(), jsonObject.getString("MOID"), jsonObject.getString("ref2"), pageTypeModel.getCouponCode()));
                            BootHelper.openProductMainWeb(mContext, pageTypeModel, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppLogger.getInstance().logWarning(TAG, "getCurrentActivity null");

        }
    }
    /**
     * Navigates from a JSON string holding an AppUrl array, read the way getPageTYpeModel reads
     * it; product-detail pages are also reported to analytics before the redirect.
     */
    @ReactMethod
    void navigateToDeepLinkWithAppUrl(final String navigationPath) {
        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (navigationPath != null && mContext != null) {
                            try {
                                JSONObject obj = new JSONObject(navigationPath);
                                PageTypeModel2 model = getPageTYpeModel(obj);

                                if (model != null && model.getPageTypeValue().equalsIgnoreCase("productDetail")) {
                                    AnalyticsUtils.trackRectProductClick(model);
                                }
                                // The network is checked again because the Runnable runs after the
                                // outer check. On success the method returns, so the dialog below
                                // is reached only when the connection dropped in between.
                                if (AppUtils.isNetworkConnected(mContext)) {
                                    ActivityRedirectionUtils.redirectToPage(mContext, model, "", "");
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unparseable JSON ends the call here, without showing a dialog.
                                return;
                            }
                            // Connection lost meanwhile: show the network dialog if this screen has focus
                            try {
                                if (((Activity) mContext).hasWindowFocus()) {
                                    DialogUtils.showNoConnectionDialog(mContext);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returning true lets React Native register this module in place of another one already
     * registered under the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }
}
