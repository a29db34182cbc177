/*
 * Turns a flat JSON app-configuration object into an AppConfigurationModel and hands it to an
 * AppConfigCallback. parseAppConfig walks a fixed list of keys. For each key present it reads the
 * value through one of four private helpers (string, int, long or boolean) and passes the
 * converted value to the matching model setter, so a key missing from the JSON leaves that field
 * as the model set it at construction. Unless a read or setter throws, the callback gets either
 * onSuccess with the filled model or onError when the input is null or has no keys. The parser
 * keeps no state between calls.
 */
package app.parser;

import org.json.JSONObject;

import app.config4.CommonUtils;
import eltalia.commonlibrary.network.model.AppConfigurationModel;

/**
 * Holds no fields, so one instance can parse any number of responses; each call builds its own
 * model.
 */
public class AppConfigParser {

    /**
     * Receives the outcome of parseAppConfig: onSuccess gets the model after every recognised key
     * has been read, and onError gets the literal "RESPONSE_NULL" with code 20 for null or empty
     * input.
     */
    public interface AppConfigCallback {
        void onSuccess(AppConfigurationModel model);
        void onError(String message, int errorCode);
    }

    /**
     * Returns the key's text when it is non-empty, defaultValue when the key holds an empty
     * string, and an empty string when the key is absent; for example {"imgExtension":""} yields
     * ".webp" at its call below. The result is non-null whenever defaultValue is non-null, which
     * lets callers chain trim() on it.
     */
    private String readString(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            // optString renders non-string values as text, so a JSON number 5 comes back as "5"
            // and is never treated as empty.
            String val = json.optString(key, "");
            return val.equalsIgnoreCase("") ? defaultValue : val;
        }
        return "";
    }

    /**
     * Reads the value as text and leaves the integer conversion to CommonUtils.parseIntOrNegative;
     * when the key is absent the empty string is what gets converted. For example
     * {"diskMemory":"3"} and {"diskMemory":3} both pass "3" to the converter.
     */
    private int readInt(JSONObject json, String key, String defaultValue) {
        String res = "";
        if (json.has(key)) {
            res = json.optString(key, defaultValue);
        }
        return CommonUtils.parseIntOrNegative(res);
    }

    /**
     * When the key is present the value goes through optLong with fallback 0, so a number or
     * numeric string such as "15000" gives 15000 and text that cannot be read as a number gives 0;
     * defaultValue is returned only when the key is absent.
     */
    private long readLong(JSONObject json, String key, long defaultValue) {
        return json.has(key) ? json.optLong(key, 0L) : defaultValue;
    }

    /**
     * Gives true only when the stored text equals "True" ignoring case: "true", "TRUE" and a JSON
     * boolean true (rendered as "true") give true, while "1", "yes", an empty value or a missing
     * key give false.
     */
    private boolean readBoolean(JSONObject json, String key, String defaultValue) {
        String res = "";
        if (json.has(key)) {
            res = json.optString(key, "");
        }
        return res.equalsIgnoreCase("True");
    }

    /**
     * Each block tests has(key) before reading, so a setter runs only for keys present in the
     * response and setters for absent keys are never called.
     */
    public void parseAppConfig(JSONObject jsonObject, AppConfigCallback callback) {
        // A null or key-less object skips all parsing and goes straight to onError; an object with
        // keys but none recognised still produces onSuccess with a model nobody has set.
        if (jsonObject != null && jsonObject.length() > 0) {

            AppConfigurationModel model = new AppConfigurationModel();

            if (jsonObject.has("subtemplategroupingpdp")) {
                // Like every readInt field below, a numeric JSON value and its quoted form are
                // read the same way because readInt works on the text.
                model.setSubtemplategroupingpdp(readInt(jsonObject,"subtemplategroupingpdp","0"));
            }

            if (jsonObject.has("pageTitleBrandVersion")) {
                model.setPageTitleBrandVersion(readInt(jsonObject,"pageTitleBrandVersion","0"));
            }

            if (jsonObject.has("androidsinglebundleversion")) {
                model.setAndroidsinglebundleversion(readInt(jsonObject,"androidsinglebundleversion","0"));
            }

            if (jsonObject.has("homepagerefreshtimeinsec")) {
                // The key carries an inSec suffix but the value reaches setHomePageRefreshTime
                // unchanged; no unit conversion happens here.
                model.setHomePageRefreshTime(readInt(jsonObject,"homepagerefreshtimeinsec","0"));
            }

            if (jsonObject.has("pdpMsgVersion")) {
                model.setPdpMsgVersion(readInt(jsonObject,"pdpMsgVersion","0"));
            }

            if (jsonObject.has("deepLinkVersion")) {
                model.setDeepLinkVersion(readInt(jsonObject,"deepLinkVersion","0"));
            }

            if (jsonObject.has("listingLoadMorePages")) {
                // Kept as raw text rather than a number; an empty value stays empty because the
                // default passed here is also empty.
                model.setListingLoadMorePages(readString(jsonObject,"listingLoadMorePages",""));
            }

            if (jsonObject.has("drawerParentingMenuServiceVersion")) {
                model.setDrawerParentingMenuServiceVersion(readInt(jsonObject,"drawerParentingMenuServiceVersion","0"));
            }

            if (jsonObject.has("parentingSignupPopupVersion")) {
                model.setParentingSignupPopupVersion(readInt(jsonObject,"parentingSignupPopupVersion",""));
            }

            if (jsonObject.has("urlconfigversion")) {
                model.setUrlConfigVersion(readInt(jsonObject,"urlconfigversion","0"));
            }

            if (jsonObject.has("cmSupportedSubCat")) {
                model.setCmSupportedSubCat(readString(jsonObject,"cmSupportedSubCat",""));
            }

            if (jsonObject.has("checkAssemblyService")) {
                // Only "True" in any letter case turns this flag on, whereas showCancelProcess
                // below is switched on by "1", so the two flags expect different encodings.
                model.setCheckAssemblyService(readBoolean(jsonObject,"checkAssemblyService","true"));
            }

            if (jsonObject.has("assemblyServicePricesCatSub")) {
                model.setAssemblyServicePricesCatSub(readString(jsonObject,"assemblyServicePricesCatSub","").trim());
            }

            if (jsonObject.has("reactNativeJsVersion")) {
                model.setReactNativeJsVersion(readInt(jsonObject,"reactNativeJsVersion","0"));
            }

            if (jsonObject.has("mrpCatFilter")) {
                // The default string applies only when the key exists with an empty value; the
                // stored text is passed on without being parsed.
                model.setMrpCatFilter(readString(jsonObject,"mrpCatFilter","6#0,21#222-229-230-231-273-382-383-384"));
            }

            if (jsonObject.has("uploadImageQuality")) {
                model.setUploadImageQuality(readInt(jsonObject,"uploadImageQuality","50"));
            }

            if (jsonObject.has("assemblyServicePrice")) {
                // readString's result is non-null here, so trim() can be chained; a value of " 150
                // " is stored as "150".
                model.setAssemblyServicePrice(readString(jsonObject,"assemblyServicePrice","150").trim());
            }

            if (jsonObject.has("cartOfferTagStartDate")) {
                // Date-like values are stored as text exactly as received, with no parsing or
                // validation here, and an empty value falls back to the literal default.
                model.setCartOfferTagStartDate(readString(jsonObject,"cartOfferTagStartDate","05/18/2016 00:00:00"));
            }

            if (jsonObject.has("cartOfferTagEndDate")) {
                model.setCartOfferTagEndDate(readString(jsonObject,"cartOfferTagEndDate","05/18/2016 00:00:00"));
            }

            if (jsonObject.has("cartOfferTagImagePath")) {
                model.setCartOfferTagImagePath(readString(jsonObject,"cartOfferTagImagePath",""));
            }

            if (jsonObject.has("premiumbrandSorting")) {
                model.setPremiumbrandSorting(readString(jsonObject,"premiumbrandSorting","NewArrivals"));
            }

            if (jsonObject.has("minDiscountPercentageIncTax")) {
                model.setMinDiscountPercentageIncTax(readString(jsonObject,"minDiscountPercentageIncTax","19"));
            }

            if (jsonObject.has("androidSplashImgVersion")) {
                model.setAndroidSplashImgVersion(readInt(jsonObject,"androidSplashImgVersion","0"));
            }

            if (jsonObject.has("cutomercarenos")) {
                model.setCutomerCareNos(readString(jsonObject,"cutomercarenos","+91-00-55501000,+91-00-55502000"));
            }

            if (jsonObject.has("boutiqueOfferStartDateTime")) {
                model.setBoutiqueOfferStartDateTime(readString(jsonObject,"boutiqueOfferStartDateTime","05/18/2016 00:00:00"));
            }

            if (jsonObject.has("boutiqueOfferEndDateTime")) {
                model.setBoutiqueOfferEndDateTime(readString(jsonObject,"boutiqueOfferEndDateTime","05/18/2016 00:00:00"));
            }

            if (jsonObject.has("boutiqueOffertagImg")) {
                model.setBoutiqueOffertagImg(readString(jsonObject,"boutiqueOffertagImg",""));
            }

            if (jsonObject.has("gst")) {
                // The key "gst" feeds setGstText while "gstText" feeds setApplicableGst, so
                // renaming either a key or a setter must keep this pairing.
                model.setGstText(readString(jsonObject,"gst","Taxes"));
            }

            if (jsonObject.has("gstText")) {
                model.setApplicableGst(readString(jsonObject,"gstText","Applicable Taxes"));
            }

            if (jsonObject.has("gstPopupText")) {
                // An empty gstPopupText is replaced by the long default message, and any non-empty
                // text from the response replaces it entirely.
                model.setGstPopupText(readString(jsonObject,"gstPopupText","Applicable Taxes on the basis of exact location will be charged on the discounted price at the time of Checkout. Taxes collected against every transaction will be paid to the Government by ExampleStore.example. Please refer to the Terms of Use for full details."));
            }

            if (jsonObject.has("gstTextForCart")) {
                model.setCartGstTaxLabel(readString(jsonObject,"gstTextForCart","Applicable Taxes"));
            }

            if (jsonObject.has("gstPopupTextForCart")) {
                model.setCartGstTaxApplicableMsg(readString(jsonObject,"gstPopupTextForCart","Applicable Taxes on the basis of exact location will be charged on the discounted price at the time of Checkout. Taxes collected against every transaction will be paid to the Government by ExampleStore.example. Please refer to the Terms of Use for full details."));
            }

            if (jsonObject.has("productExpiryMessage")) {
                model.setProductExpiryMessage(readString(jsonObject,"productExpiryMessage","on or after"));
            }

            if (jsonObject.has("expiryTooltipMessage")) {
                model.setExpiryTooltipMessage(readString(jsonObject,"expiryTooltipMessage","Delivered product might have a later expiry date than displayed. Please check the physical product to verify."));
            }

            if (jsonObject.has("mrpCartInclusiveMessage")) {
                model.setMrpCartInclusiveMessage(readString(jsonObject,"mrpCartInclusiveMessage","MRP incl. all taxes"));
            }

            if (jsonObject.has("mrpPDPInclusiveMessage")) {
                model.setMrpPDPInclusiveMessage(readString(jsonObject,"mrpPDPInclusiveMessage","MRP incl. all taxes; Add'l charges may apply on discounted price"));
            }

            if (jsonObject.has("imgExtension")) {
                model.setImgExtension(readString(jsonObject,"imgExtension",".webp"));
            }

            if (jsonObject.has("compliancemessage")) {
                model.setCompliancemessage(readString(jsonObject,"compliancemessage",""));
            }

            if (jsonObject.has("graylogThreshold")) {
                // Long fields such as this one accept a JSON number or a numeric string; a
                // non-numeric value is stored as 0, not as the 15000 given here, because
                // readLong's present-key branch falls back to 0.
                model.setGrayLogWebPageThresold(readLong(jsonObject,"graylogThreshold",15000L));
            }

            if (jsonObject.has("diskMemory")) {
                model.setDiskMemory(readInt(jsonObject,"diskMemory","3"));
            }

            if (jsonObject.has("showCancelProcess")) {
                // The value is trimmed before comparison, so " 1 " enables the process while
                // "true", "0" or an empty value disable it; once the key exists the setter is
                // called either way.
                String value = readString(jsonObject,"showCancelProcess","").trim();
                if (value != null && value.trim().equalsIgnoreCase("1")) {
                    model.setShowCancelProcess(true);
                } else {
                    model.setShowCancelProcess(false);
                }
            }

            if (jsonObject.has("catLandingServiceVersion")) {
                model.setCatLandingServiceVersion(readInt(jsonObject,"catLandingServiceVersion","0"));
            }

            if (jsonObject.has("drawerMenuServiceVersion")) {
                model.setDrawerMenuServiceVersion(readInt(jsonObject,"drawerMenuServiceVersion","0"));
            }

            if (jsonObject.has("galdeVia")) {
                // The response key galdeVia is stored through setCommunityTabs, and the key is
                // matched literally as written.
                model.setCommunityTabs(readString(jsonObject,"galdeVia",""));
            }

            if (jsonObject.has("videoCallClickTimeInterval")) {
                model.setVideoCallClickTimeInterval(readLong(jsonObject,"videoCallClickTimeInterval",10000L));
            }

            if (jsonObject.has("urlconfigbasepath")) {
                model.setUrlConfigBaseUrl(readString(jsonObject,"urlconfigbasepath","https://community.shopservices.example/config/getBaseUrl?device=android&version=183"));
            }

            if (jsonObject.has("autoCallDisconnect")) {
                model.setAutoCallDisconnect(readLong(jsonObject,"autoCallDisconnect",35000L));
            }

            if (jsonObject.has("cancelTransactionMessage")) {
                model.setCancelTransactionMessage(readString(jsonObject,"cancelTransactionMessage",""));
            }

            if (jsonObject.has("parentingWebDeepSkipUrls")) {
                model.setPareWebSkipDeepDomian(readString(jsonObject,"parentingWebDeepSkipUrls",""));
            }

            if (jsonObject.has("maxShortlistCount")) {
                model.setMaxShortlistCount(readInt(jsonObject,"maxShortlistCount","40"));
            }

            if (jsonObject.has("maxRecentlyViewedCount")) {
                model.setMaxRecentlyViewedCount(readInt(jsonObject,"maxRecentlyViewedCount","40"));
            }

            if (jsonObject.has("minkasuIntialisation")) {
                model.setMinksuInitilisation(readInt(jsonObject,"minkasuIntialisation","0"));
            }

            if (jsonObject.has("upgradepopupmessage")) {
                model.setUpgradepopupmessage(readString(jsonObject,"upgradepopupmessage",""));
            }

            if (jsonObject.has("consolewbtags")) {
                model.setConsolewbtags(readString(jsonObject,"consolewbtags",""));
            }

            if (jsonObject.has("remoteConfigReqHitTime")) {
                // Read with optLong directly instead of through readLong, so a value that cannot
                // be read as a number stores 10800 rather than 0; for example "abc" gives 10800
                // and "3600" gives 3600.
                model.setRemoteConfigReqHitSec(jsonObject.optLong("remoteConfigReqHitTime",10800L));
            }

            if (jsonObject.has("splashScreenImageVersion")) {
                model.setSplashScreenImageVersion(readInt(jsonObject,"splashScreenImageVersion","0"));
            }

            if (jsonObject.has("inAppNotificationSkipPages")) {
                model.setInAppNotificationSkipPages(readString(jsonObject,"inAppNotificationSkipPages",""));
            }

            if (jsonObject.has("babygearcatgoryid")) {
                // Kept as text even though it names an id, so "0" is stored as the string "0".
                model.setBabyGearCatgoryId(readString(jsonObject,"babygearcatgoryid","0"));
            }

            if (jsonObject.has("ratingdailoginterval")) {
                model.setRatingdailoginterval(readInt(jsonObject,"ratingdailoginterval","1"));
            }

            if (jsonObject.has("appRestartInterval")) {
                model.setAppRestartInterval(readLong(jsonObject,"appRestartInterval",0L));
            }

            if (jsonObject.has("appsflyer_onelink_ttl")) {
                // Stored verbatim with its unit suffix, so "31d" stays "31d".
                model.setAppsflyerOnelinkTtl(readString(jsonObject,"appsflyer_onelink_ttl","31d"));
            }

            if (jsonObject.has("pdpmaxlimitcount")) {
                model.setPdpmaxlimitcount(readString(jsonObject,"pdpmaxlimitcount","0"));
            }

            if (jsonObject.has("parentingNotificationDayInterval")) {
                model.setParentingNotificationDayInterval(readLong(jsonObject,"parentingNotificationDayInterval",0L));
            }

            if (jsonObject.has("parentingNotificationDelayInterval")) {
                model.setParentingNotificationDelayInterval(readLong(jsonObject,"parentingNotificationDelayInterval",0L));
            }

            if (jsonObject.has("appClearCopyCouponInterval")) {
                model.setAppClearCopyCouponCookieInterval(readLong(jsonObject,"appClearCopyCouponInterval",0L));
            }

            if (jsonObject.has("appRestartSkipActivities")) {
                // List-like values such as this are stored as one string, without splitting.
                model.setAppRestartSkipActivities(readString(jsonObject,"appRestartSkipActivities",""));
            }

            if (jsonObject.has("showNotificationPopupAfterSessionCount")) {
                model.setShowNotificationPopupAfterSessionCount(readInt(jsonObject,"showNotificationPopupAfterSessionCount","5"));
            }

            if (jsonObject.has("showNotificationPopupAfterDaysCount")) {
                model.setShowNotificationPopupAfterDaysCount(readInt(jsonObject,"showNotificationPopupAfterDaysCount","7"));
            }

            if (jsonObject.has("imagequalitysetting")) {
                model.setImageQualitySetting(readInt(jsonObject,"imagequalitysetting","100"));
            }

            if (jsonObject.has("webviewappsetting")) {
                model.setWebviewAppSetting(readInt(jsonObject,"webviewappsetting","0"));
            }

            if (jsonObject.has("ramsizesetting")) {
                model.setRamSizeSetting(readLong(jsonObject,"ramsizesetting",4096L));
            }

            if (jsonObject.has("ishypersdkgraylogenable")) {
                // Several flags from here on (this one, isSaleIconEnabled,
                // isAppIconChnageFeatureActive, isPaymentEltaLiaActive, isWebviewCacheActive) are
                // stored as raw strings such as "0" or "1" rather than booleans, leaving their
                // meaning to whoever reads the model.
                model.setIshypersdkgraylogenable(readString(jsonObject,"ishypersdkgraylogenable","0"));
            }

            if (jsonObject.has("androidcompulsoryDownloadVersion")) {
                model.setAndroidcompulsoryDownloadVersion(readString(jsonObject,"androidcompulsoryDownloadVersion",""));
            }

            if (jsonObject.has("cancelbuttonvisibleinterval")) {
                model.setCancelbuttonvisibleinterval(readLong(jsonObject,"cancelbuttonvisibleinterval",0L));
            }

            if (jsonObject.has("webFileDownloadDate")) {
                model.setWebFileDownloadDate(readString(jsonObject,"webFileDownloadDate",""));
            }

            if (jsonObject.has("webconfigdescription")) {
                model.setWeconfigdescription(readString(jsonObject,"webconfigdescription",""));
            }

            if (jsonObject.has("isSaleIconEnabled")) {
                model.setSaleIconEnabled(readString(jsonObject,"isSaleIconEnabled","0"));
            }

            if (jsonObject.has("isAppIconChnageFeatureActive")) {
                model.setIsAppIconChnageFeatureActive(readString(jsonObject,"isAppIconChnageFeatureActive","0"));
            }

            if (jsonObject.has("appManualEnteryLimitStepsValue")) {
                model.setAppManualEnteryLimitStepsValue(readLong(jsonObject,"appManualEnteryLimitStepsValue",120L));
            }


            if (jsonObject.has("isPaymentEltaLiaActive")) {
                // The JSON key spells EltaLia with a capital L while the setter uses Eltalia; the
                // key string must match the response exactly.
                model.setIsPaymentEltaliaActive(readString(jsonObject,"isPaymentEltaLiaActive","0"));
            }

            if (jsonObject.has("qwikIntroScreenShowFrequencyInSeconds")) {
                model.setQwikIntroScreenShowFrequencyInSeconds(readLong(jsonObject,"qwikIntroScreenShowFrequencyInSeconds",(1296000L)));
            }

            if (jsonObject.has("isWebviewCacheActive")) {
                model.setWebviewCacheActive(readString(jsonObject,"isWebviewCacheActive","0"));
            }


            if (jsonObject.has("rewardcachecleartimesec")) {
                // Stored as text, unlike the other time values that go through readLong; "86400"
                // is used only when the key holds an empty string.
                model.setRewardcachecleartimesec(readString(jsonObject,"rewardcachecleartimesec","86400"));
            }

            if (jsonObject.has("sessionTimeOutDurationForNotification")) {
                // With the key present the stored number comes from optLong, so "900" gives 900
                // and a non-number gives 0.
                model.setSessionTimeOutDurationForNotification(readLong(jsonObject,"sessionTimeOutDurationForNotification",(30L*60L)));
            }

            if (jsonObject.has("displayNotificationPopupAfterMaxSessionCount")) {
                model.setDisplayNotificationPopupAfterMaxSessionCount(readInt(jsonObject,"displayNotificationPopupAfterMaxSessionCount",("5")));
            }

            if (jsonObject.has("expert_build_version_non_cancellable_popup")) {
                model.setExpertBuildVersionNonCancellablePopup(readString(jsonObject,"expert_build_version_non_cancellable_popup",""));
            }

            if (jsonObject.has("expert_build_version_cancellable_popup")) {
                model.setExpertBuildVersionCancellablePopup(readString(jsonObject,"expert_build_version_cancellable_popup",""));
            }

            if (jsonObject.has("expert_build_captcha_show_after_answer_count")) {
                model.setExpertBuildCaptchaShowAfterAnswerCount(readInt(jsonObject,"expert_build_captcha_show_after_answer_count",("0")));
            }

            if (jsonObject.has("expert_build_captcha_show_time_minutes")) {
                model.setExpertBuildCaptchaShowTimeMinutes(readInt(jsonObject,"expert_build_captcha_show_time_minutes",("0")));
            }

            // Reached after every key has been checked, so onSuccess sees the fully populated
            // model; this method does not touch the model afterwards.
            callback.onSuccess(model);

        } else {
            // Null and empty input share this message and code, so the callback cannot tell them
            // apart.
            callback.onError("RESPONSE_NULL", 20);
        }
    }
}
