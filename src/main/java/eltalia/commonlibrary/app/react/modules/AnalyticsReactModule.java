/*
 * Routes analytics messages sent from JavaScript as JSON text to native trackers, choosing the
 * destination by a numeric type and subType. sendAnalytics parses the message once. Type 1 uses
 * the ga_ keys with AnalyticsUtils, and type 2 sends fa_ events through EventSender or
 * MoengageTracker. Type 3 goes to MapEventSender, type 4 passes an array to AnalyticsTracker, and
 * types 5 and 6 go to AppsFlyerTracker. The screenNameForGA field is shared between sendAnalytics
 * and the two private product helpers, which read the value set earlier in the same call.
 * setMixpanelSuperProperties and setMoengageCommonAttributes push user-level properties on a path
 * of their own.
 */
package eltalia.commonlibrary.app.react.modules;

import app.AppManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.support.EventSender;
import app.support.MapEventSender;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReactModule extends ReactContextBaseJavaModule {
    /**
     * Doubles as the module name returned by getName, so JavaScript finds this module as
     * AnalyticsReactModule and renaming the class renames the module; it is also passed as the
     * owner tag when preferences are written.
     */
    public String TAG = AnalyticsReactModule.class.getSimpleName();
    /**
     * Screen name for the sendAnalytics call in progress; cleared at the start of each call, set
     * from the payload by type 1 subTypes 1 and 2 or from the activity by subTypes 3 and 4, then
     * read by the two private product helpers.
     */
    public String screenNameForGA = "";

    public AnalyticsReactModule(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace an already registered native module of the same
        // name instead of failing registration.
        return true;
    }

    /**
     * A null, empty or whitespace-only message is ignored; otherwise it must be JSON object text,
     * and any exception from parsing or from a tracker is printed and swallowed, so a bad message
     * is dropped. Type or subType values with no branch send nothing.
     */
    @ReactMethod
    public void sendAnalytics(String message, int type, int subType) {
        // Clearing first keeps a screen name from leaking out of the previous call; it also makes
        // the empty check in cases 3 and 4 always true, so those cases always look up the activity
        // name.
        screenNameForGA = "";
        if (message != null) {
            try {
                if (message.trim().length() > 0) {
                    JSONObject obj = new JSONObject(message);
                    if (type == 1) {
                        switch (subType) {
                            case 1:
                                // A missing or empty ga_screen_name returns before anything is
                                // tracked.
                                screenNameForGA = obj.optString("ga_screen_name", "");
                                if (screenNameForGA.equalsIgnoreCase(""))
                                    return;
                                AnalyticsUtils.trackScreenName(obj.optString("ga_screen_name", ""));
                                checkLotaMeScreenTracking(obj);
                                break;
                            case 2:
                                screenNameForGA = obj.optString("ga_screen_name", "");
                                // An absent ga_dimension_no is sent as 0 and an absent dimension
                                // value as an empty string.
                                AnalyticsUtils.trackScreenNameWithDimension(obj.optString("ga_screen_name", ""), obj.optInt("ga_dimension_no", 0), obj.optString("ga_dimension_value", ""));
                                break;
                            // Cases 4 and 3 share one body and differ only in where the event's
                            // screen name comes from.
                            case 4:
                            case 3:
                                try {
                                    // Falls back to the current activity's local class name; with
                                    // no activity the call throws, the catch below sets the name
                                    // to empty, and tracking still continues.
                                    if (screenNameForGA == null || screenNameForGA.length() == 0)
                                        screenNameForGA = getCurrentActivity().getLocalClassName();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    screenNameForGA = "";
                                }
                                try {
                                    String eventName = obj.optString("ga_event_category", "");
                                    if (eventName != null && eventName.length() > 0) {
                                        // A category of EnhancedProductDetailEvent, trimmed and in
                                        // any case, goes to product-click tracking instead of a
                                        // plain event; an empty category sends no event at all.
                                        if (eventName.trim().equalsIgnoreCase("EnhancedProductDetailEvent")) {
                                            codeForEnhancedProductDetailAnalytics(obj);
                                        } else {
                                            // SubType 3 always uses the activity-derived name,
                                            // while subType 4 prefers ga_event_screen_name from
                                            // the payload and falls back to that name.
                                            if (subType == 3)
                                                AnalyticsUtils.sendEvent(eventName, obj.optString("ga_event_action", ""),
                                                        obj.optString("ga_event_label", ""), obj.optString("ga_event_value", ""), screenNameForGA);
                                            else
                                                AnalyticsUtils.sendEvent(eventName, obj.optString("ga_event_action", ""),
                                                        obj.optString("ga_event_label", ""), obj.optString("ga_event_value", ""), obj.optString("ga_event_screen_name", screenNameForGA));
                                        }
                                    }
                                    // Runs for every subType 3 or 4 message, including ones with
                                    // an empty category; the helper acts only when the category is
                                    // Buynow, and it reads the screen name set above.
                                    codeForEnhacedAddToCartAnalytics(obj);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 5:
                                // Because screenNameForGA was cleared at the start and is not set
                                // in this case, a payload without ga_event_screen_name is sent
                                // with an empty screen name.
                                AnalyticsUtils.sendEventWithCustomDimension(obj.optString("ga_event_category", ""), obj.optString("ga_event_action", ""),
                                        obj.optString("ga_event_label", ""), obj.optString("ga_event_value", ""), obj.optString("ga_event_screen_name", screenNameForGA),
                                        obj.optInt("ga_event_dimension_no", 0), obj.optString("ga_event_dimension_no_value", ""));
                                break;
                        }
                    } else if (type == 2) {
                        switch (subType) {
                            case 1:
                                // While the app is in the foreground, new_hp_banner_impressions is
                                // skipped. get throws when fa_screen_name is absent, so in the
                                // foreground such a message is dropped by the outer catch, while
                                // in the background it is sent with an empty name.
                                if (AppManager.isAppInForeground && ((obj.get("fa_screen_name")).equals("new_hp_banner_impressions")))
                                    return;
                                EventSender.sendEvent(getCurrentActivity(),
                                        obj.optString("fa_screen_name", ""),
                                        obj.optJSONObject("fa_bundle_json"),
                                        obj.optString("from_method", ""));
                                break;
                            case 2:
                                // SubTypes 2, 3 and 4 differ only in the two flags, which are
                                // true/true, true/false and false/true respectively.
                                EventSender.sendEventWithFlags(getCurrentActivity(),
                                        obj.optString("fa_screen_name", ""),
                                        obj.optJSONObject("fa_bundle_json"),
                                        obj.optString("from_method", ""),
                                        true, true);
                                break;
                            case 3:
                                EventSender.sendEventWithFlags(getCurrentActivity(),
                                        obj.optString("fa_screen_name", ""),
                                        obj.optJSONObject("fa_bundle_json"),
                                        obj.optString("from_method", ""),
                                        true, false);
                                break;
                            case 4:
                                EventSender.sendEventWithFlags(getCurrentActivity(),
                                        obj.optString("fa_screen_name", ""),
                                        obj.optJSONObject("fa_bundle_json"),
                                        obj.optString("from_method", ""),
                                        false, true);
                                break;
                            case 5:
                                // Sends the same fa_ fields to MoengageTracker instead of
                                // EventSender.
                                MoengageTracker.trackEventWithAttributes(getCurrentActivity(),
                                                                        obj.optString("fa_screen_name", ""),
                                                                        obj.optJSONObject("fa_bundle_json"),
                                                                        obj.optString("from_method", ""));
                                break;
                        }
                    } else if (type == 3) {
                        switch (subType) {
                            case 1:
                                MapEventSender.sendMapEvent(obj.optString("wea_screen_name", ""), obj.optJSONObject("wea_map_json"));
                                break;
                        }
                    } else if (type == 4) {
                        switch (subType) {
                            case 1:
                                try {
                                    JSONArray jsonArray = obj.optJSONArray("lotame_event_with_value");
                                    // The flag defaults to true, but only the trimmed text true in
                                    // any case counts; a value such as yes or 1 gives false.
                                    boolean pIsShoppingEvent = obj.optString("lotame_event_is_shopping", "true").trim().equalsIgnoreCase("true");
                                    AnalyticsTracker.getInstance().trackArray(jsonArray, pIsShoppingEvent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                        }
                    } else if (type == 5) {
                        switch (subType) {
                            case 1:
                                String eventName, eventSubName, eventAction;
                                // All three start empty; since optString returns the given default
                                // for absent keys, each ends as the payload value or an empty
                                // string.
                                eventAction = eventName = eventSubName = "";
                                try {
                                    eventAction = obj.optString("action", "");
                                    eventName = obj.optString("screenName", "");
                                    eventSubName = obj.optString("screenValue", "");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                AppsFlyerTracker.logReactEvent(eventAction,eventName,eventSubName);
                                break;
                            case 2:
                                try {
                                    // getString and getJSONObject throw when af_event_name or
                                    // af_bundle_json is absent, so such a message is printed and
                                    // nothing is logged.
                                    String actualEventName = obj.getString("af_event_name");
                                    AppsFlyerTracker.logReactJsonEvent(obj.getJSONObject("af_bundle_json"), actualEventName);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                        }
                    } else if (type == 6) {
                        switch (subType) {
                            case 2:
                                try {
                                    // Identical to type 5 subType 2.
                                    String actualEventName = obj.getString("af_event_name");
                                    AppsFlyerTracker.logReactJsonEvent(obj.getJSONObject("af_bundle_json"), actualEventName);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Each of active_profile_id and new_user is stored locally and forwarded only when present.
     * The whole object is then registered as super properties with distinctId, and only
     * JSONException is caught.
     */
    @ReactMethod
    public void setMixpanelSuperProperties(String message, String distinctId) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("active_profile_id")) {
                // optInt turns a numeric string such as "7" into 7 and a non-numeric value into 0,
                // and the same coerced number goes to preferences, CommonUtils and
                // MoengageTracker.
                ServiceFactory.getLocalPreferences().putInt(TAG, "active_profile_id", jsonObject.optInt("active_profile_id", 0));
                CommonUtils.updateUserChildCount(jsonObject.optInt("active_profile_id", 0));
                MoengageTracker.addCommonAttribute("active_profile_id", "" + jsonObject.optInt("active_profile_id", 0));
            }
            if (jsonObject.has("new_user")) {
                ServiceFactory.getLocalPreferences().putString(TAG, "is_new_user", jsonObject.optString("new_user", "--"));
                CommonUtils.updateDeviceGroup(jsonObject.optString("new_user", ""));
                // Only the MoengageTracker attribute is lowercased; preferences and CommonUtils
                // get the value as sent, so True is stored as True but sent as true.
                MoengageTracker.addCommonAttribute("is_new_user", "" + jsonObject.optString("new_user", "").toLowerCase());
            }
            // Runs whether or not either key was present, passing the full parsed object along.
            MixpanelTracker.registerSuperProperties(jsonObject, distinctId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setMoengageCommonAttributes(String message, String uniqueUserLoginId) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // Parsing failures are printed and nothing is saved.
            MoengageTracker.saveCommonAttributes(jsonObject, uniqueUserLoginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkLotaMeScreenTracking(JSONObject passedObj) {
        AnalyticsTracker.getInstance();
    }

    /**
     * Copies the top-level keys into a HashMap, and nested objects and arrays stay as org.json
     * values. An exception stops the copy and returns what was gathered so far, so a null json
     * gives an empty map.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject json) {
        Map<String, Object> result = new HashMap();
        try {
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = json.get(key);
                result.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void codeForEnhacedAddToCartAnalytics(JSONObject obj) {
        try {
            // Only a ga_event_category of Buynow in any case qualifies; unlike the product-detail
            // check it is not trimmed, so Buynow with a trailing space is skipped.
            if (obj.optString("ga_event_category", "").equalsIgnoreCase("Buynow")) {

                // ga_event_analytics_data holds product JSON as text; a blank value skips both
                // tracking steps, and text that fails to parse ends the helper before either step.
                String data = obj.optString("ga_event_analytics_data", "");
                if (!data.trim().equalsIgnoreCase("")) {
                    JSONObject prodobj = new JSONObject(data);

                    // A combo sends only id, name and price, leaving category, sub-category, brand
                    // and listing reference empty; both variants pass the event action and the
                    // screen name from sendAnalytics.
                    if (prodobj.optBoolean("is_combo", false)) {
                        AnalyticsUtils.trackBuyNowEvent(prodobj.optString("prod_id", ""), prodobj.optString("prod_name", ""),
                                "", "", "",
                                prodobj.optString("prod_price", ""), "",
                                "", obj.optString("ga_event_action", ""), screenNameForGA, 0);
                    } else {
                        AnalyticsUtils.trackBuyNowEvent(prodobj.optString("prod_id", ""), prodobj.optString("prod_name", ""),
                                prodobj.optString("cat_id", ""), prodobj.optString("sub_cat_id", ""),
                                prodobj.optString("brand_id", ""),
                                prodobj.optString("prod_price", ""), prodobj.optString("listing_ref", ""),
                                "", obj.optString("ga_event_action", ""), screenNameForGA, 0);
                    }
                }
                // The data is parsed again for the cart step, which runs only if the buy-now call
                // above did not throw.
                if (!data.trim().equalsIgnoreCase("")) {
                    JSONObject prodobj = new JSONObject(data);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();

                    // A combo's quantity is fixed at "1", and its size, category, sub-category,
                    // brand and colour are left empty.
                    if (prodobj.optBoolean("is_combo", false)) {
                        tracker.trackCartItem(prodobj.optString("prod_name", ""),
                                prodobj.optString("prod_id", ""),
                                prodobj.optString("prod_discount_price", ""),
                                prodobj.optString("prod_discount", ""),
                                "", "", "", "1", "", "", true);
                    } else {
                        tracker.trackCartItem(prodobj.optString("prod_name", ""),
                                prodobj.optString("prod_id", ""),
                                prodobj.optString("prod_discount_price", ""),
                                prodobj.optString("prod_discount", ""),
                                prodobj.optString("prod_size", ""),
                                prodobj.optString("cat_id", ""),
                                prodobj.optString("sub_cat_id", ""),
                                prodobj.optString("prod_quantity", ""),
                                prodobj.optString("prod_brand_name", ""),
                                prodobj.optString("prod_color", ""), true);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a product-click event built from product_id, product_name, cat_id, subCat_id,
     * brand_id, position_no, listingRef2 and list_param, each empty when absent. These keys differ
     * from the prod_ keys of the buy-now data, and the screen name is the activity-derived one set
     * in sendAnalytics.
     */
    private void codeForEnhancedProductDetailAnalytics(JSONObject pObj) {

        AnalyticsUtils.trackListingProductClick(pObj.optString("product_id",""),
                                                pObj.optString("product_name",""),
                                                pObj.optString("cat_id",""),
                                                pObj.optString("subCat_id",""),
                                                pObj.optString("brand_id",""),
                                                pObj.optString("position_no",""),
                                                pObj.optString("listingRef2",""),
                                                pObj.optString("list_param",""),
                                                screenNameForGA);

    }

}
