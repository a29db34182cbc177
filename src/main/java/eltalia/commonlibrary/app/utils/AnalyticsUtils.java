/*
 * Attributes app traffic and reports screen views, events, product clicks, promotions and
 * exceptions to the Google Analytics tracker that AppManager returns for APP_TRACKER, and mirrors
 * many of them as Bundles passed to AnalyticsEvents2.sendFirebaseEvent2. Most methods follow the
 * same order: fetch the shared tracker, set "&uid" to the user id or "LoggedOut", set the screen
 * name, then build a HitBuilders map and send it. Because the tracker is shared, the uid and
 * screen name set by one call stay on it until the next call changes them. trackScreenView2 and
 * sendCampaignData work out a traffic source and medium, send a campaign screen view, report
 * "Source Information" through EngageEventTracker and store the engagement through
 * saveReferrerEngagement. The static lastProductVariant links the listing click methods, which
 * write it, to trackBuyNowEvent, which reads it.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.android.gms.appindexing.AndroidAppUri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.engage2.EngageEventTracker;
import eltalia.commonlibrary.network.model.PageTypeModel2;

/**
 * Utility class for Analytics
 */
public abstract class AnalyticsUtils {

    /**
     * Preference file name used for every local preference read and write in this class:
     * advertising_id, IS_FC_CLUB_MEMBERSHIP_TYPE, utm_campaign and the REFERRER_* keys written by
     * saveReferrerEngagement.
     */
    private static String prefsName = "AnalyticsSuperCommon";

    // variant of the last clicked listing product, reused for buy now events from product detail
    public static String lastProductVariant = "";

    /**
     * Works out the source and medium of the traffic that opened a screen, sends a matching
     * campaign screen view when one applies, stores the engagement and reports it to
     * EngageEventTracker, then returns {source, medium, "", ""}. The referrer comes from the
     * activity when one is given, otherwise from dataURI itself. The scheme and host of that
     * referrer choose the branch: none, gclid, Google host, Android app, other web host, or any
     * other scheme.
     */
    public static String[] trackScreenView2(Activity activity, String dataURI, String screenName) {
        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);

        // if user is logged in do this
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            // Tracker.set keeps the value for every later hit sent through this shared tracker,
            // not only for the hit sent here.
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }

        /*
        - if activity is null then it means that it is not called via Activity,
          so the referrer is parsed from the passed uri
        */
        Uri referrerUri;
        referrerUri = null;

        if (activity != null) {
            // Activity.getReferrer can return null when the platform does not know the referrer,
            // which leads to the direct/none branch below.
            referrerUri = getReferrer(activity);
        } else {
            // With no activity, the deep link URI is parsed and treated as the referrer, so its
            // own scheme and host decide the branch.
            referrerUri = Uri.parse(dataURI);
        }

        String src = "", med = "";

        // No referrer counts as direct traffic. The formatted string is
        // "?utm_medium=none&utm_source=direct", from which setCampaignParamsFromUrl fills the
        // campaign fields of the screen view.
        if (referrerUri == null) {
            //added following line for tracking direct/none traffic
            Map<String, String> params;
            params = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(String.format("?%s=%s&%s=%s", "utm_medium", "none", "utm_source", "direct")).build();
            src = "direct";
            med = "none";
            tracker.send(params);
        } else {

            String sScheme = referrerUri.getScheme();
            String sHost = referrerUri.getHost();

            // Only http, https and android-app referrers are attributed. Any other scheme falls to
            // the final else, where source and medium stay empty and no campaign hit is sent.
            if (sScheme.equals("http") || sScheme.equals("https") || sScheme.equals("android-app")) {

                //here handling google traffic
                if (dataURI.contains("gclid")) {
                    // The test is on dataURI, not on the referrer, so a deep link carrying a gclid
                    // is sent unchanged and the library reads the click id and any utm values from
                    // it.
                    Map<String, String> params = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(dataURI).build();
                    tracker.send(params);
                    params = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(dataURI).build();
                    src = "google";
                    med = "cpc";
                } else if (sHost.contains("google")) {
                    String tempURL = buildReferrerUrl(dataURI);
                    Map<String, String> params = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(tempURL).build();
                    // Removing "&gclid" keeps an ad click id out of a hit that is recorded as
                    // organic. The same removal is repeated on each non-gclid branch below.
                    params.remove("&gclid");
                    tracker.send(params);
                    src = "google";
                    med = "organic";
                } else {
                    // In this branch the scheme is already one of the three accepted ones, so a
                    // scheme that is neither http nor https is handled as an app referrer.
                    if (!referrerUri.getScheme().equals("http")
                            && !referrerUri.getScheme().equals("https")) {
                        if (referrerUri.getScheme().equals("android-app")) {

                            // AndroidAppUri pulls the package name of the referring app out of the
                            // android-app URI, and that name is compared below.
                            String androidAppHost = AndroidAppUri.newAndroidAppUri(referrerUri).getPackageName();

                            // The Google search app package is recorded as source google_app with
                            // medium organic.
                            if ("com.google.android.googlequicksearchbox".equals(androidAppHost)) {
                                HitBuilders.ScreenViewBuilder sv = new HitBuilders.ScreenViewBuilder();
                                sv.setCampaignParamsFromUrl(String.format("?%s=%s&%s=%s", "utm_medium", "organic", "utm_source", "google_app"));
                                Map<String, String> params = sv.build();
                                params.remove("&gclid");
                                tracker.send(params);
                                src = "google_app";
                                med = "organic";
                            } else if ("com.google.appcrawler".equals(androidAppHost) || androidAppHost.equalsIgnoreCase("fc.admin.fcexpressadmin")) {
                                // These two package names get empty source and medium, and no
                                // campaign hit is sent for them.
                                src = "";
                                med = "";
                            } else {
                                // Any other app package is recorded as a referral with the package
                                // as source, e.g. "com.example.reader" gives src
                                // "com.example.reader" and med "referral".
                                HitBuilders.ScreenViewBuilder sv = new HitBuilders.ScreenViewBuilder();
                                String dataMedium = "referral";
                                sv.setCampaignParamsFromUrl(String.format("?%s=%s&%s=%s", "utm_medium", dataMedium, "utm_source", androidAppHost));
                                Map<String, String> params = sv.build();
                                params.remove("&gclid");
                                tracker.send(params);
                                src = androidAppHost;
                                med = dataMedium;
                            }

                        } else {
                            src = "";
                            med = "";
                        }
                    } else {
                        // A web referrer that is not a Google host is sent as a referral with
                        // its host as the source, as the returned and stored values are.
                        String tempURL = String.format("?%s=%s&%s=%s", "utm_medium", "referral", "utm_source", sHost);
                        Map<String, String> params = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(tempURL).build();
                        params.remove("&gclid");
                        tracker.send(params);
                        src = sHost;
                        med = "referral";
                    }
                }

            } else {
                src = "";
                med = "";
            }
        }

        // Runs on every path, including those with empty source and medium. Whether anything is
        // stored depends on the guard inside saveReferrerEngagement.
        saveReferrerEngagement("trackScreenView", dataURI, src, "", med, "");

        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so the +1 gives an id from 1 to
        // Integer.MAX_VALUE without overflow and never 0.
        String requestId = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
        // The value passed in the osType position comes from DeviceUtils2.fetchAndroidId.
        String osType = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
        // Reads the advertiser id from local preferences. It is "" when none has been stored.
        String advertiserId = ServiceFactory.getLocalPreferences().getString3(prefsName,
                "advertising_id", "");
        // Only source and medium are known on this path, so the campaign and content entries are
        // sent empty.
        Map<String, String> topic = new HashMap<String, String>();
        topic.put("track_source", src);
        topic.put("track_campaign", "");
        topic.put("track_medium", med);
        topic.put("track_content", "");
        // Both callbacks are empty, so the outcome of the engage event is ignored and this method
        // returns without waiting for it.
        EngageEventTracker engageEventTracker = new EngageEventTracker(new EngageEventTracker.EventCallback() {
            @Override
            public void onEventError(String errorMessage, int resultCode) {
            }

            @Override
            public void onEventSuccess(String message) {
            }
        });
        engageEventTracker.trackEvent("Source Information", topic, UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth(), requestId, osType, advertiserId);
        // The last two slots are always empty strings. Callers get source at index 0 and medium at
        // index 1.
        return new String[]{src, med, "", ""};
    }

    /**
     * Forwards a product model to trackListingProductClick with empty position and list id,
     * getRef2Param as the object name and "RectNativePage" as the screen. Any exception, such as
     * from a null model, is printed and swallowed, so no hit is sent.
     */
    public static void trackRectProductClick(PageTypeModel2 pageTypeModel) {
        try {
            trackListingProductClick(pageTypeModel.getProdId(),
                    pageTypeModel.getProdName(),
                    pageTypeModel.getCategoryID(),
                    pageTypeModel.getSubCatId(),
                    pageTypeModel.getBrandId(),
                    "", pageTypeModel.getRef2Param(), "", "RectNativePage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function will return club type or status
     *
     * @return
     */
    private static String getClubMembershipType() {
        // Result examples: logged in with the preference "6" gives "6 months"; logged in with no
        // stored preference defaults to "no" and gives "non-club"; logged out gives "logged-out".
        String result;

        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            String isFCClubMembership = ServiceFactory.getLocalPreferences().getString3(prefsName, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");

            if (isFCClubMembership.equals("no")) {
                result = "non-club";
            } else {
                result = isFCClubMembership + " months";
            }
        } else {
            result = "logged-out";
        }

        return result;
    }

    /**
     * Maps a custom dimension index to the key used in the mirrored Bundles. Indexes 4, 6, 9, 11
     * and 14 break without reassigning and keep "page_scroll". Any index not listed, such as 0, 12
     * or -1, returns "". Example: 19 gives "club_user_type".
     */
    private static String getCustomDimensionName(int index) {
        String name = "page_scroll";
        switch (index) {
            case 1:
                name = "Listing";
                break;
            case 2:
                name = "premium_or_nonpremium";
                break;
            case 3:
                name = "ios_device_name";
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            case 14:
                break;
            case 5:
                name = "user_id";
                break;
            case 7:
                name = "sort_usage_listing";
                break;
            case 8:
                name = "answers_followers";
                break;
            case 10:
                name = "filters_usage";
                break;
            case 15:
                name = "search_terms";
                break;
            case 16:
                name = "search_terms_with_transactions";
                break;
            case 17:
                name = "search_engine";
                break;
            case 19:
                name = "club_user_type";
                break;
            case 20:
                name = "MOID";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Appends a referrer parameter that carries a fixed organic Google utm pair. '&' is used as
     * the separator when the URI already has a query, and '?' when it does not. A null dataURI
     * throws NullPointerException before the try, and the method returns "" if encoding fails.
     */
    public static String buildReferrerUrl(String dataURI) {
        if (dataURI.contains("?")) {
            dataURI += "&referrer=";
        } else {
            dataURI += "?referrer=";
        }

        try {
            // URLEncoder turns '=' into %3D and '&' into %26, so the utm pair stays inside one
            // referrer value: "x?a=1" becomes
            // "x?a=1&referrer=utm_source%3Dgoogle%26utm_medium%3Dorganic".
            return dataURI.concat(URLEncoder.encode("utm_source=google&utm_medium=organic", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static Uri getReferrer(Activity activity) {
        // Activity.getReferrer exists from API level 22 and may return null when the referrer is
        // unknown.
        return activity.getReferrer();
    }

    /**
     * Stores the referrer engagement details unless a redirection source is already saved
     */
    public static void saveReferrerEngagement(String caller, String url, String source, String campaign, String medium, String content) {
        // Null parts become "" so AppConstants.buildEngagementReferrer always receives non-null
        // strings.
        if (source == null) {
            source = "";
        }
        if (medium == null) {
            medium = "";
        }
        if (campaign == null) {
            campaign = "";
        }
        if (content == null) {
            content = "";
        }
        // REFERRER_REDIRECTION_FROM works as a write-once guard. After it is set below, later
        // calls store nothing while the key stays non-blank, so the first stored attribution wins.
        String redirectionFrom = ServiceFactory.getLocalPreferences().getString3(prefsName, "REFERRER_REDIRECTION_FROM", "");
        if (redirectionFrom == null || redirectionFrom.trim().length() == 0) {
            String engagement = AppConstants.buildEngagementReferrer(caller, source, medium, campaign, content);
            // A null or blank engagement stores nothing and leaves the guard unset, so a later
            // call can still record one.
            if (engagement != null && engagement.trim().length() > 0) {
                ServiceFactory.getLocalPreferences().putString(prefsName, "REFERRER_ENGAGEMENT", engagement);
                ServiceFactory.getLocalPreferences().putString(prefsName, "REFERRER_ENGAGEMENT_URL", url);
                // Stores the time in epoch milliseconds next to the engagement and its URL. The
                // guard is written last, after these values.
                ServiceFactory.getLocalPreferences().putLong(prefsName, "REFERRER_ENGAGEMENT_CALLED_AT_TIME", System.currentTimeMillis());
                ServiceFactory.getLocalPreferences().putString(prefsName, "REFERRER_REDIRECTION_FROM", "REDIRECTION_FROM_DEEPLINK");
            }
        }
    }

    /**
     * Send Campaign Data to Google Analytics
     *
     * @param dataURI
     * @param screenName
     */
    public static void sendCampaignData(String dataURI, String screenName) {
        // Reads utm campaign values from a deep link, records the source through AnalyticsTracker
        // and, for any non-social medium, sends a campaign screen view and stores the engagement.
        // Source, campaign, medium and content are filled by the library from the URL, and any of
        // them is null when the URL lacks it.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);

        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }

        Map<String, String> params = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(dataURI).build();

        // Campaign Source
        String src = params.get("&cs");
        // Campaign Name
        String cam = params.get("&cn");
        // Campaign Medium
        String med = params.get("&cm");
        // Campaign Content
        String cont = params.get("&cc");

        //Add traffic info to database to check performance
        AnalyticsTracker.getInstance().trackTrafficSource(src);

        // A missing medium or one equal to "social" in any case skips everything below: no
        // campaign hit, no engage event and no stored engagement.
        if (med != null && !med.equalsIgnoreCase("social")) {
            String utmParams;
            // Only a URI that already has a query string gets the referrer parameter and the
            // engage event. Without '?', the utm values are cleared, tempURL ends up equal to
            // dataURI, and the engagement is saved with empty parts.
            if (dataURI.contains("?")) {
                dataURI += "&referrer=";
                // Example: source "news", medium "email", campaign "spring" give
                // "utm_source=news&utm_medium=email&utm_campaign=spring". A null campaign is
                // concatenated as the text "null".
                utmParams = "utm_source=" + src + "&utm_medium=" + med + "&utm_campaign=" + cam;

                try {
                    // A failure to store the campaign is printed and ignored, so the rest of the
                    // tracking still runs.
                    ServiceFactory.getLocalPreferences().putString(prefsName,
                            "utm_campaign", cam);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same request id scheme as in trackScreenView2: a random value from 1 to
                // Integer.MAX_VALUE.
                String requestId = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
                String osType = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());

                String advertiserId = ServiceFactory.getLocalPreferences().getString3(prefsName,
                        "advertising_id", "");
                Map<String, String> topic = new HashMap<String, String>();
                topic.put("track_source", src);
                topic.put("track_campaign", cam);
                topic.put("track_medium", med);
                topic.put("track_content", cont);
                EngageEventTracker engageEventTracker = new EngageEventTracker(new EngageEventTracker.EventCallback() {
                    @Override
                    public void onEventError(String errorMessage, int resultCode) {

                    }

                    @Override
                    public void onEventSuccess(String message) {

                    }
                });
                // The engage event carries all four utm values. Any that the URL lacked are null
                // in the topic map.
                engageEventTracker.trackEvent("Source Information", topic, UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth(), requestId, osType, advertiserId);

            } else {
                utmParams = "";
                src = "";
                cam = "";
                med = "";
                cont = "";
            }
            String tempURL = "";

            try {
                // The encoded utm string is appended after "referrer=" as a single value, e.g.
                // "...&referrer=utm_source%3Dnews%26utm_medium%3Demail%26utm_campaign%3Dspring".
                // An encoding failure leaves tempURL empty.
                tempURL = dataURI.concat(URLEncoder.encode(utmParams, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                tempURL = "";
            }

            Map<String, String> params1 = new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(tempURL).build();
            // The click id is dropped from this screen view, whatever the incoming URL held.
            params1.remove("&gclid");
            tracker.send(params1);
            // Passes the URI with the referrer suffix added on the query-string path, but the bare
            // URI otherwise.
            saveReferrerEngagement("sendCampaignAndTrafficUTMSourceData", dataURI, src, cam, med, cont);
        }
    }

    /**
     * Sends a "Buynow" ecommerce event for one product. It attaches an add product action whose
     * list name joins variant and quantity. Every failure, including a null referral or quantity,
     * is caught and printed, and then no hit is sent.
     */
    public static void trackBuyNowEvent(String id, String name, String category, String subCategory, String brand, String price, String variant, String quantity, String action, String referral, int position) {
        try {
            // Any referral containing "Product Detail|" replaces the given variant, so it depends
            // on a listing click having set lastProductVariant earlier; before that it is "".
            if (referral.contains("Product Detail|")) {
                // product detail reuses the variant of the last clicked listing product
                variant = lastProductVariant;
            }
            // The category string nests both ids, e.g. subCategory "12" and category "3" give
            // "Sub-12|Cat-3". The price text goes through AppUtils.parseDoubleSafe.
            Product product = new Product().setId(id)
                    .setName(name)
                    .setCategory("Sub-" + subCategory + "|Cat-" + category)
                    .setPosition(position)
                    .setBrand(brand)
                    .setPrice(AppUtils.parseDoubleSafe(price));

            // The variant is set on the product only when it is non-empty.
            if (variant != null && variant.length() > 0) {
                product.setVariant(variant);
            }
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .addProduct(product)
                    .setCategory("Buynow")
                    .setAction(action)
                    .setLabel(quantity);

            // Normalising to "" lets the length checks below run without a null check.
            if (variant == null) variant = "";
            // The add action is attached only when there is a variant or a quantity. With both
            // empty, the event goes out with the product and no product action.
            if (variant.length() > 0 || quantity.length() > 0) {
                ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD);
                // The list name is "variant|quantity" unless the quantity carries a YMAL| or FBT|
                // marker. Examples: "grid" and "2" give "grid|2"; "grid" and "YMAL|5" give
                // "YMAL|5".
                if (variant.length() > 0 && !quantity.contains("YMAL|") && !quantity.contains("FBT|"))
                    productAction.setProductActionList(variant + "|" + quantity);
                else
                    productAction.setProductActionList(quantity);

                eventBuilder.setProductAction(productAction);
            }

            Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
            // The referral doubles as the screen name on the shared tracker, and it stays there
            // for later hits.
            tracker.setScreenName(referral);
            tracker.send(eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click product action at once and a detail product action for the same product one
     * second later, both in category listing_product_clicks. A blank objectName becomes "others",
     * and that value is kept in lastProductVariant for trackBuyNowEvent.
     */
    public static void trackListingProductClick(String id, String name, String category, String subCategory, String brand, String position, String objectName, String listoid, String previousScreenName) {
        if (objectName == null || objectName.trim().length() == 0) {
            objectName = "others";
        }
        lastProductVariant = objectName;

        // The position goes onto the product as a number via AppUtils.parseIntSafe, while the
        // event action below keeps the raw position text. Product custom dimension 12 repeats the
        // object name.
        Product product = new Product()
                .setId(id).setName(name)
                .setCategory("Sub-" + subCategory + "|Cat-" + category)
                .setBrand(brand)
                .setPosition(AppUtils.parseIntSafe(position))
                .setVariant(objectName)
                .setCustomDimension(12, objectName);
        ProductAction productAction;
        // List name example: objectName "search" and listoid "L7" give "search|L7". A null listoid
        // is concatenated as "null".
        productAction = new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList(objectName + "|" + listoid);

        // Action example: id "501", category "3", subCategory "12", brand "9", position "4" give
        // "fcid-501|cat-3|scat-12|bd-9|pg-4".
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCategory("listing_product_clicks")
                .setAction("fcid-" + id + "|cat-" + category + "|scat-" + subCategory + "|bd-" + brand + "|pg-" + position)
                .setLabel(objectName + "|" + listoid);

        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        tracker.setScreenName(previousScreenName);
        tracker.send(eventBuilder.build());

        // the product detail action follows the click after a short delay
        final String fobjectName = objectName;
        // objectName is reassigned above, so it is not effectively final and must be copied before
        // the Runnable can capture it. The other values are copied alongside it.
        final String flistoid = listoid;
        final String fpreviousScreenName = previousScreenName;
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread; otherwise the constructor throws.
        Handler handler = new Handler();
        // The detail hit runs 1000 ms later on that thread. Hits sent in between by other calls
        // may change the tracker's screen name.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    ProductAction productAction1 = new ProductAction(ProductAction.ACTION_DETAIL)
                            .setProductActionList(fobjectName + "|" + flistoid);
                    // The same Product instance from the click hit is reused, so the detail hit
                    // carries identical product fields.
                    HitBuilders.EventBuilder eventBuilder1 = new HitBuilders.EventBuilder()
                            .addProduct(product).setProductAction(productAction1)
                            .setCategory("listing_product_clicks").setAction("fcid-" + id + "|cat-" + category + "|scat-" + subCategory + "|bd-" + brand + "|pg-" + position)
                            .setLabel(fobjectName + "|" + flistoid);
                    Tracker tracker1 = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
                    // The screen name is set again because other calls during the delay may have
                    // changed it on the shared tracker.
                    tracker1.setScreenName(fpreviousScreenName);
                    tracker1.send(eventBuilder1.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Same click-then-delayed-detail flow as trackListingProductClick, but both hits also carry
     * the hit-level custom dimension dimensionNumber with dimensionValue, on top of product
     * dimension 12.
     */
    public static void trackListingProductClickWithDimension(String id, String name, String category, String subCategory, String brand, String position, String objectName, String listoid, String previousScreenName, int dimensionNumber, String dimensionValue) {
        if (objectName == null || objectName.trim().length() == 0) {
            objectName = "others";
        }
        lastProductVariant = objectName;
        Product product = new Product()
                .setId(id).setName(name)
                .setCategory("Sub-" + subCategory + "|Cat-" + category)
                .setBrand(brand)
                .setPosition(AppUtils.parseIntSafe(position))
                .setVariant(objectName)
                .setCustomDimension(12, objectName);

        ProductAction productAction;
        productAction = new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList(objectName + "|" + listoid);

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCategory("listing_product_clicks")
                .setAction("fcid-" + id + "|cat-" + category + "|scat-" + subCategory + "|bd-" + brand + "|pg-" + position)
                .setLabel(objectName + "|" + listoid)
                .setCustomDimension(dimensionNumber, dimensionValue);

        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        tracker.setScreenName(previousScreenName);
        tracker.send(eventBuilder.build());

        // the product detail action follows the click after a short delay
        final String fobjectName = objectName;
        final String flistoid = listoid;
        final String fpreviousScreenName = previousScreenName;
        // The dimension arguments are copied next to the others so that the delayed hit sends the
        // same pair as the immediate one.
        final int fDimensionNumber = dimensionNumber;
        final String fDimensionValue = dimensionValue;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {

                    ProductAction productAction1 = new ProductAction(ProductAction.ACTION_DETAIL)
                            .setProductActionList(fobjectName + "|" + flistoid);
                    HitBuilders.EventBuilder eventBuilder1 = new HitBuilders.EventBuilder().
                            addProduct(product).
                            setProductAction(productAction1)
                            .setCategory("listing_product_clicks")
                            .setAction("fcid-" + id + "|cat-" + category + "|scat-" + subCategory + "|bd-" + brand + "|pg-" + position)
                            .setLabel(fobjectName + "|" + flistoid)
                            .setCustomDimension(fDimensionNumber, fDimensionValue);
                    Tracker tracker1 = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
                    tracker1.setScreenName(fpreviousScreenName);
                    tracker1.send(eventBuilder1.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }


    /*Youtube video event*/
    public static void trackQnaVideoFinish(String link) {
        // Sends with action "finish", the link as label and no value or screen name, so it takes
        // the label-only branch of sendEvent.
        sendEvent("qna_video_community", "finish", link, "", "");
    }

    public static void trackQnaVideoPlay(String link) {
        // Same as the finish event, but with action "play".
        sendEvent("qna_video_community", "play", link, "", "");
    }

    /*Homepage action*/
    public static void trackHomepageAction(String action, String label) {
        // The screen name is always "Homepage". With no value given, the event goes out with or
        // without a label depending on what the caller passes.
        sendEvent("homepage_actions", action, label, "", "Homepage");
    }

    public static void trackDfpBannerClick(String bannerName, String adUnitId, String ageGroup, String screenName) {
        // Everything is packed into the action, with an empty label and value. Example: "Top",
        // "a1", "0-2" give "banner_name-Top|adunit_id-a1|age_group:0-2".
        sendEvent("dfp_banners_clicks", "banner_name-" + bannerName + "|adunit_id-" + adUnitId + "|age_group:" + ageGroup, "", "", screenName);
    }

    public static void trackNoOp(String csType, String requestUrl) {
    }

    /*Imp Param: this is push notification details*/
    public static void trackPushNotificationClick(String action, String label) {
        // If the action/key/event is null, return.
        if (action == null)
            return;

        // label is sent as both the event label and the screen name
        sendEvent("push_notifications_clicks", action, label, "", label);
    }

    public static void trackScreenLoadFailure(String errorMsg) {
        // A null or blank message sends nothing. Otherwise the message becomes the event action,
        // with an empty screen name.
        if (errorMsg == null || errorMsg.trim().length() <= 0)
            return;

        sendEvent("screen_load_failure", errorMsg, "", "", "");
    }

    /**
     * Send Event Details to Google Analytics
     *
     * @param category
     * @param action
     * @param label
     * @param value
     */
    public static void sendEvent(String category, String action, String label, String value, String screen_name) {
        // Categories equal to "Buynow" in any case are dropped, while "BuyNowFromWebView" is
        // renamed to Buynow and sent. A null category throws NullPointerException here.
        if (category.equalsIgnoreCase("Buynow"))
            return;
        if (category.equalsIgnoreCase("BuyNowFromWebView"))
            category = "Buynow";

        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(
                AppManager.TrackerType.APP_TRACKER);
        // The screen name is set before the emptiness checks, so even a dropped event leaves it,
        // and the uid below, on the shared tracker.
        tracker.setScreenName(screen_name);

        // if user is logged in do this
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }

        if (category.length() == 0)
            category = "";
        if (action == null || action.length() == 0)
            action = "";

        // An event with both category and action blank is not sent.
        if (category.trim().length() == 0 && action.trim().length() == 0)
            return;

        // Four branches, one for each mix of label and value present. Each branch mirrors the
        // event as an "events_ga" Bundle, then sends a hit that holds only the fields that exist.
        if ((label == null || label.length() == 0)
                && (value == null || value.length() == 0)) {
            Bundle params = new Bundle();
            params.putString("event_category", category);
            params.putString("event_action", action);
            params.putString("screenname", screen_name);
            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

            tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                    .setAction(action).build());

        } else {
            if (label == null || label.length() == 0) {
                long iValue = 0;
                try {
                    // In the value-only branch, decimals are rounded, so "2.6" gives 3. Unparsable
                    // text such as "abc" leaves 0 after printing the trace.
                    iValue = Math.round(Double.parseDouble(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putLong("event_value", iValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setValue(iValue).build());

            } else if (value == null || value.length() == 0) {
                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putString("event_label", label);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setLabel(label).build());

            } else {
                long iValue = 0;
                try {
                    // With both label and value, a whole number is tried first, then a decimal
                    // cast that truncates toward zero, so "2.6" gives 2. Text that fails both
                    // parses is sent as 0.
                    iValue = Long.parseLong(value);
                } catch (Exception e) {
                    try {
                        iValue = (long) Double.parseDouble(value);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putString("event_label", label);
                params.putLong("event_value", iValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setLabel(label).setValue(iValue)
                        .build());

            }
        }

    }

    /**
     * Same flow and branches as sendEvent, but every hit gets the custom dimension and every
     * Bundle gets an extra key named by getCustomDimensionName. Example: number 15 adds the key
     * "search_terms" with dimensionValue.
     */
    public static void sendEventWithCustomDimension(String category, String action, String label, String value, String screen_name, int dimensionNumber, String dimensionValue) {
        String dimensionName = getCustomDimensionName(dimensionNumber);
        if (category.equalsIgnoreCase("Buynow"))
            return;
        if (category.equalsIgnoreCase("BuyNowFromWebView"))
            category = "Buynow";

        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        tracker.setScreenName(screen_name);

        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }
        if (category.length() == 0) {
            category = "";
        }
        if (action == null || action.length() == 0) {
            action = "";
        }

        if (category.trim().length() == 0 && action.trim().length() == 0)
            return;

        if ((label == null || label.length() == 0) && (value == null || value.length() == 0)) {
            Bundle params = new Bundle();
            params.putString("event_category", category);
            params.putString("event_action", action);
            params.putString(dimensionName, dimensionValue);
            params.putString("screenname", screen_name);
            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

            tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                    .setAction(action).setCustomDimension(dimensionNumber, dimensionValue).build());

        } else {
            if (label == null || label.length() == 0) {
                long iValue = 0;
                try {
                    // Only whole numbers parse in this branch: "2.6" fails and is sent as 0.
                    iValue = Long.parseLong(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putLong("event_value", iValue);
                params.putString(dimensionName, dimensionValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setValue(iValue).setCustomDimension(dimensionNumber, dimensionValue)
                        .build());

            } else if (value == null || value.length() == 0) {
                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putString("event_label", label);
                params.putString(dimensionName, dimensionValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setLabel(label).setCustomDimension(dimensionNumber, dimensionValue).build());

            } else {
                long iValue = 0;
                try {
                    iValue = Long.parseLong(value);
                } catch (Exception e) {
                    try {
                        // The decimal fallback truncates, so "7.9" becomes 7.
                        iValue = (long) Double.parseDouble(value);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putString("event_label", label);
                params.putLong("event_value", iValue);
                params.putString(dimensionName, dimensionValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setLabel(label).setValue(iValue).setCustomDimension(dimensionNumber, dimensionValue)
                        .build());
            }
        }
    }

    public static void trackException(Exception e) {
        // CommonUtils.getExceptionLocation turns the exception into the description text that
        // sendException sends.
        String logInfo = CommonUtils.getExceptionLocation(e);
        sendException(logInfo);
    }

    public static void sendException(String ex) {
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        // if user is logged in do this
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }
        // Every exception reported through this class is sent as non-fatal.
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(ex).setFatal(false).build());
    }

    public static void trackPromotionClick(String name, String creative, String id, String position) {
        // Builds an internal promotion from the four given values. The position is passed on as
        // text.
        Promotion promotion = new Promotion()
                .setId(id)
                .setName(name)
                .setCreative(creative)
                .setPosition(position);

        // The promotion action and the event action are both Promotion.ACTION_CLICK, and the
        // promotion name doubles as the label.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .addPromotion(promotion)
                .setPromotionAction(Promotion.ACTION_CLICK)
                .setCategory("Internal Promotions")
                .setAction(Promotion.ACTION_CLICK)
                .setLabel(name);

        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        // The fixed screen "promotions" replaces the screen name on the shared tracker.
        tracker.setScreenName("promotions");
        tracker.send(eventBuilder.build());
    }

    public static void trackScreenName(String screenName) {
        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);

        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }
        // Set screen name.
        tracker.setScreenName(screenName);
        // The screen view carries the screen name set just above, along with the uid.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        Bundle params = new Bundle();
        params.putString("screenname", screenName);
        // The Bundle key comes from index 19, "club_user_type", with the value from
        // getClubMembershipType, e.g. "non-club" or "logged-out".
        params.putString(getCustomDimensionName(19), getClubMembershipType());
        AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "screen_name", params, "");
    }

    public static void trackScreenNameWithDimension(String screenName, int dimensionNumber, String dimensionValue) {
        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }
        // Set screen name.
        tracker.setScreenName(screenName);
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(dimensionNumber, dimensionValue).build());

        Bundle params = new Bundle();
        params.putString("screenname", screenName);
        // The dimension key comes from getCustomDimensionName. Example: 2 gives
        // "premium_or_nonpremium"; an index that is not listed gives the key "".
        params.putString(getCustomDimensionName(dimensionNumber), dimensionValue);
        params.putString(getCustomDimensionName(19), getClubMembershipType());
        AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "screen_name", params, "");
    }

    /**
     * Same flow and branches as sendEventWithCustomDimension, but the dimension number, value and
     * Bundle key come from the JSON fields cdNumber, cdValue and cdName.
     */
    public static void trackEventFromJson(String category, String action, String label, String pValue, String screen_name, JSONObject json) {
        int cdNumber = -1;
        try {
            String number = json.optString("cdNumber");
            // A missing or non-numeric cdNumber makes parseInt throw, and the number stays -1.
            cdNumber = Integer.parseInt(number);
        } catch (Exception e) {
        }

        // optString returns "" for a missing key, so a JSON without cdValue or cdName sends empty
        // text for them.
        String cdValue = json.optString("cdValue");
        String cdName = json.optString("cdName");

        if (category.equalsIgnoreCase("Buynow"))
            return;
        if (category.equalsIgnoreCase("BuyNowFromWebView"))
            category = "Buynow";

        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        tracker.setScreenName(screen_name);

        // if user is logged in do this
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }
        if (category.length() == 0) {
            category = "";
        }
        if (action == null || action.length() == 0) {
            action = "";
        }

        if (category.trim().length() == 0 && action.trim().length() == 0)
            return;

        if ((label == null || label.length() == 0) && (pValue == null || pValue.length() == 0)) {
            Bundle params = new Bundle();
            params.putString("event_category", category);
            params.putString("event_action", action);
            // cdName is used as the Bundle key exactly as it arrives.
            params.putString(cdName, cdValue);
            params.putString("screenname", screen_name);
            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

            tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                    .setAction(action).setCustomDimension(cdNumber, cdValue).build());

        } else {
            if (label == null || label.length() == 0) {
                long iValue = 0;
                try {
                    // Whole numbers only here: "3.5" fails and 0 is sent.
                    iValue = Long.parseLong(pValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putLong("event_value", iValue);
                params.putString(cdName, cdValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setValue(iValue).setCustomDimension(cdNumber, cdValue)
                        .build());
            } else if (pValue == null || pValue.length() == 0) {
                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putString("event_label", label);
                params.putString(cdName, cdValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setCustomDimension(cdNumber, cdValue).build());
            } else {
                long iValue = 0;
                try {
                    // A whole number is tried first. Then "3.5" falls back to a truncating cast
                    // and gives 3.
                    iValue = Long.parseLong(pValue);
                } catch (Exception e) {
                    try {
                        iValue = (long) Double.parseDouble(pValue);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                Bundle params = new Bundle();
                params.putString("event_category", category);
                params.putString("event_action", action);
                params.putString("event_label", label);
                params.putLong("event_value", iValue);
                params.putString(cdName, cdValue);
                params.putString("screenname", screen_name);
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "events_ga", params, "sendEventToGA");

                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(iValue).setCustomDimension(cdNumber, cdValue)
                        .build());

            }
        }

    }

    /**
     * Sends a screen view with a custom dimension read from JSON, then mirrors it as a
     * "screen_name" Bundle. As in trackEventFromJson, cdNumber stays -1 when missing or
     * unparsable, and cdValue and cdName default to "".
     */
    public static void trackScreenFromJson(String screenName, JSONObject json) {
        int cdNumber = -1;
        try {
            String strCDNumber = json.optString("cdNumber");
            cdNumber = Integer.parseInt(strCDNumber);
        } catch (Exception e) {

        }

        String cdValue = json.optString("cdValue");
        String cdName = json.optString("cdName");

        // Get tracker.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            tracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        } else// when he is not
        {
            tracker.set("&uid", "LoggedOut");
        }

        // The screen name is set on the shared tracker before the screen view that uses it is
        // sent.
        tracker.setScreenName(screenName);
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(cdNumber, cdValue).build());

        Bundle params = new Bundle();
        params.putString("screenname", screenName);
        // Unlike trackScreenName, this Bundle carries no club membership entry, only the screen
        // name and the JSON dimension.
        params.putString(cdName, cdValue);
        AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "screen_name", params, "");
    }

}
