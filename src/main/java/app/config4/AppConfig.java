/*
 * Wraps the "app_configuration" preferences behind a singleton built lazily on the application
 * context. Server settings are stored as Gson JSON under "configuration" and "messages" and parsed
 * on first read into cached models; the save methods write new JSON and drop the cache so the next
 * getter parses again. Plain keys in the same preferences hold session and notification-popup
 * flags. The shopping URL getters join values looked up by key in ShoppingUrls' live configuration
 * with ids and suffixes. SharedPrefsBase supplies prefs, editor and removeKey, which init sets up
 * in the constructor.
 */
package app.config4;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import java.net.URLEncoder;

import app.debug.AppContextHolder;
import eltalia.commonlibrary.network.model.AppConfigurationModel;
import eltalia.commonlibrary.network.model.AppMsgConfigurationModel;

/**
 * The app configuration sent by the server (saved by the splash), the notification-popup session
 * state, and the shopping page URLs from the URL settings. Kept in the "app_configuration"
 * preferences; until a configuration is saved the model's defaults apply.
 */
public class AppConfig extends SharedPrefsBase {

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * building two instances.
     */
    private static AppConfig instance;
    /**
     * Null means not yet parsed; model() fills it and saveAppConfiguration sets it back to null.
     */
    private AppConfigurationModel model;
    private AppMsgConfigurationModel messages;

    /**
     * Package-private, so other code goes through getInstance, which passes the application
     * context rather than an activity's.
     */
    AppConfig(Context context) {
        init(context.getSharedPreferences("app_configuration", Context.MODE_PRIVATE), "AppConfig");
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(context().getApplicationContext());
        }
        return instance;
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    private static String url(String key) {
        // Every URL key is read from the live server set with "" as fallback, so a missing key
        // reduces the builders below to id plus suffix: getBrandLogoUrl("7") then gives "7.jpg".
        return ShoppingUrls.getInstance().getConfigValue(BaseUrlConfig.ServerType.LIVE, key, "");
    }

    private AppConfigurationModel model() {
        if (model == null) {
            // An absent "configuration" key parses "{}", so this returns a model object rather
            // than null even before anything is saved.
            model = new Gson().fromJson(prefs.getString("configuration", "{}"), AppConfigurationModel.class);
        }
        return model;
    }

    private AppMsgConfigurationModel messages() {
        if (messages == null) {
            // Same lazy pattern as model(), over the separately saved messages JSON.
            messages = new Gson().fromJson(prefs.getString("messages", "{}"), AppMsgConfigurationModel.class);
        }
        return messages;
    }

    public void saveAppConfiguration(AppConfigurationModel configuration) {
        // apply() writes to disk later but updates the in-memory preferences at once, so clearing
        // model here makes the next getter parse the new JSON.
        editor.putString("configuration", new Gson().toJson(configuration)).apply();
        model = null;
    }

    public void saveProductAvailabilityMessages(AppMsgConfigurationModel configuration) {
        editor.putString("messages", new Gson().toJson(configuration)).apply();
        messages = null;
    }

    // ---- server configuration ----

    /** Fetches the configuration from the server and saves it (the legacy splash's start). */
    public void fetchConfig(String tag) {
        // A null body or an error leaves the saved configuration as it was; errors are dropped
        // without a report.
        new network.ApiRequest(new network.ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(AppConfigurationModel data) {
                if (data != null) {
                    saveAppConfiguration(data);
                }
            }

            @Override
            public void onError(String error, int status) {
            }
        }).execute();
    }

    /** The splash image setting: 0 off. */
    public int getShowSplash() {
        return model().getSplashConfig();
    }

    /** Days the splash image shows after it was first due. */
    public int getShowAfterDays() {
        return model().getNoOfTimesToShowSplashImage();
    }

    public int getSplashVersion() {
        return model().getAndroidSplashImgVersion();
    }

    public int getDiskMemory() {
        return model().getDiskMemory();
    }

    public int getDeepLinkVersion() {
        return model().getDeepLinkVersion();
    }

    /** The baby-gear category ids, comma separated ("" when none). */
    public String getBabyGearCategoryIds() {
        String ids = model().getBabyGearCatgoryId();
        // Null from the model becomes "", so callers can split the list without a null check.
        return ids == null ? "" : ids;
    }

    public int getPdpMsgVersion() {
        return model().getPdpMsgVersion();
    }

    /** The version of the product page's sub-category grouping of templates. */
    public int getPdpSubTemplateGroupingVersion() {
        return model().getSubtemplategroupingpdp();
    }

    public int getPageTitleBrandVersion() {
        return model().getPageTitleBrandVersion();
    }

    public int getUploadImageQuality() {
        return model().getUploadImageQuality();
    }

    public int getImageQualitySetting() {
        return model().getImageQualitySetting();
    }

    public int getMaxShortlistCount() {
        return model().getMaxShortlistCount();
    }

    public int getMaxRecentlyViewedCount() {
        return model().getMaxRecentlyViewedCount();
    }

    public int getWebviewAppSetting() {
        return model().getWebviewAppSetting();
    }

    public int getWebViewMode() {
        // Another name for getWebviewAppSetting; both return the same value.
        return getWebviewAppSetting();
    }

    public boolean isWebviewCacheActive() {
        // The server sends this flag as text; only exactly "1" counts as on, so null, "0" or
        // "true" all count as off.
        return "1".equals(model().isWebviewCacheActive());
    }

    public boolean isWebViewCacheEnabled() {
        // Another name for isWebviewCacheActive.
        return isWebviewCacheActive();
    }

    public String getVideoYoutubeUrl() {
        return model().getVideoyoutubekey();
    }

    public int getMinkasuInitialisation() {
        return model().getMinksuInitilisation();
    }

    public int getHomePageRefreshTimeInSec() {
        return model().getHomePageRefreshTime();
    }

    public int getDisplayNotificationPopupAfterMaxSessionCount() {
        return model().getDisplayNotificationPopupAfterMaxSessionCount();
    }

    public long getSessionTimeoutDurationForNotificationPopup() {
        return model().getSessionTimeOutDurationForNotification();
    }

    public long getRemoteConfigReqHitSec() {
        return model().getRemoteConfigReqHitSec();
    }

    public long getVideoCallClickTimeInterval() {
        return model().getVideoCallClickTimeInterval();
    }

    public long getAppRestartInterval() {
        return model().getAppRestartInterval();
    }

    public String getAppRestartSkipActivities() {
        return model().getAppRestartSkipActivities();
    }

    /** Manually entered steps above this count per minute of activity are doubted. */
    public long getAppManualEntryLimitStepsValue() {
        return model().getAppManualEnteryLimitStepsValue();
    }

    public long getParentingNotificationDayInterval() {
        return model().getParentingNotificationDayInterval();
    }

    public long getParentingNotificationDelayInterval() {
        return model().getParentingNotificationDelayInterval();
    }

    /** A page slower than this (ms) is logged. */
    public long getGrayLogWebThresholdVal() {
        return model().getGrayLogWebPageThresold();
    }

    public long getWebViewLoadThreshold() {
        // Another name for getGrayLogWebThresholdVal.
        return getGrayLogWebThresholdVal();
    }

    public int getMaxPageLoadTime() {
        // The long threshold is cast to int, which keeps only its low 32 bits.
        return (int) getGrayLogWebThresholdVal();
    }

    /** The largest photo or video a member may upload, in bytes; set by the server config. */
    public long getMaxUploadSize() {
        // Read from its own preference key, not from the model; when the key is absent the size is
        // 10 × 1024 × 1024 = 10,485,760 bytes.
        return prefs.getLong("max_upload_size", 10L * 1024 * 1024);
    }

    /** Answers before the captcha shows (0: never), within getAnswerLimitMinutes. */
    public int getAnswerLimit() {
        return model().getExpertBuildCaptchaShowAfterAnswerCount();
    }

    public int getAnswerLimitMinutes() {
        return model().getExpertBuildCaptchaShowTimeMinutes();
    }

    public String getAndroidCompulsoryDownloadVersion() {
        return model().getAndroidcompulsoryDownloadVersion();
    }

    public String getAppUpgradePopupMessage() {
        return model().getUpgradepopupmessage();
    }

    public String getAppsFlyerOnelinkTtl() {
        return model().getAppsflyerOnelinkTtl();
    }

    public String getCustomerCareNos() {
        return model().getCutomerCareNos();
    }

    public String getTagsWebConsoleMsgs() {
        String tags = model().getConsolewbtags();
        // As with the category ids, null becomes "".
        return tags == null ? "" : tags;
    }

    public String getParentingWbSkipDomain() {
        return model().getPareWebSkipDeepDomian();
    }

    public String getImgExtension() {
        return model().getImgExtension();
    }

    public String getInAppNotificationSkipPages() {
        return model().getInAppNotificationSkipPages();
    }

    /** Listing pages (comma-separated) that load more items only on request. */
    public String getManualLoadPages() {
        // Null becomes "", so a contains check on the list needs no null test.
        String pages = model().getListingLoadMorePages();
        return pages == null ? "" : pages;
    }

    public String getInvalidPincodeMessage() {
        // Message texts come from the messages model, saved apart from the configuration.
        return messages().getInvalidPincodeMessage();
    }

    public String getRewardCacheClearTimeSec() {
        return model().getRewardcachecleartimesec();
    }

    public String getAssemblyIconChangeFeatureActive() {
        return model().getIsAppIconChnageFeatureActive();
    }

    public String getIsSaleIconEnabled() {
        return model().isSaleIconEnabled();
    }

    public String getGatePass() {
        return model().getGatePass();
    }

    public String getMagicBox() {
        return model().getMagicBox();
    }

    public String getLastPoint() {
        return model().getLastPoint();
    }

    public String getParentingLastPointFolder() {
        return model().getParentingLastPointFolder();
    }

    public String getExpiryLabel() {
        return messages().getProductExpiryLabel();
    }

    public String getCartNotice() {
        return messages().getExtraText();
    }

    /** The installed app's version name. */
    public String getAppVersion() {
        try {
            Context context = context();
            // Any failure of the package lookup yields "" instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The expert-build popup applies: its codes list the installed version code. */
    public boolean hasExpertBuildCancellableCode() {
        return listsVersionCode(model().getExpertBuildVersionCancellablePopup());
    }

    public boolean hasExpertBuildNonCancellableCode() {
        return listsVersionCode(model().getExpertBuildVersionNonCancellablePopup());
    }

    private boolean listsVersionCode(String codes) {
        try {
            Context context = context();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Spaces are removed and the list is wrapped in commas so only whole codes match: for
            // version code 12, "5, 12" becomes ",5,12," which contains ",12,", while "112" becomes
            // ",112," which does not.
            return codes != null && ("," + codes.replace(" ", "") + ",").contains("," + info.versionCode + ",");
        } catch (Exception e) {
            // A failed package lookup counts as not listed, as does a null list above.
            return false;
        }
    }

    // ---- session state ----

    /** True at most once a day: the answer tips are due again. */
    public boolean isRegularTipTimeUp() {
        return dayPassed("regular_tip_shown_at");
    }

    public boolean isSuperExpertTipTimeUp() {
        return dayPassed("super_expert_tip_shown_at");
    }

    private boolean dayPassed(String key) {
        long now = System.currentTimeMillis();
        // Compares now with the time last stored under key, 0 when never stored, so the first call
        // returns true. A true result stores now, so the next true comes at least 24 × 60 × 60 ×
        // 1000 = 86,400,000 ms later; a clock set back keeps the difference negative and returns
        // false.
        if (now - prefs.getLong(key, 0L) < 24L * 60 * 60 * 1000) {
            return false;
        }
        // The timestamp is written only on a true result, so checking does not push the next due
        // time back.
        editor.putLong(key, now).apply();
        return true;
    }

    public boolean isDeepLinkForceUpdate() {
        return prefs.getBoolean("deeplink_force_update", false);
    }

    public void setDeepLinkForceUpdate(boolean forceUpdate) {
        editor.putBoolean("deeplink_force_update", forceUpdate).apply();
    }

    public void setVectorSearchFromSp(String vectorSearch) {
        editor.putString("vector_search", vectorSearch).apply();
    }

    public void setQwikCom(String qwikCom) {
        editor.putString("qwik_com", qwikCom).apply();
    }

    public void setChildNameReact(String childName) {
        editor.putString("child_name_react", childName).apply();
    }

    /** Clears the account name cached by an earlier app version. */
    public void resetAccName(String tag) {
        // Goes through SharedPrefsBase's removeKey with the caller's tag.
        removeKey("acc_name", tag);
    }

    // ---- notification permission popup ----

    public int getShowNotificationPopupSessionCount() {
        return prefs.getInt("notification_popup_sessions", 0);
    }

    public void setShowNotificationPopupSessionCount(int count) {
        editor.putInt("notification_popup_sessions", count).apply();
    }

    public boolean shouldShowNotificationPopup() {
        return prefs.getBoolean("show_notification_popup", false);
    }

    public void setShowNotificationPopup(boolean show) {
        editor.putBoolean("show_notification_popup", show).apply();
    }

    public void setShowNotificationPopupNextSession(boolean show) {
        editor.putBoolean("show_notification_popup_next_session", show).apply();
    }

    public void setNotificationPopupPending(boolean pending) {
        editor.putBoolean("notification_popup_pending", pending).apply();
    }

    /** A popup left pending is due from the third session on. */
    public boolean isNotificationFlowThirdSession() {
        // Both must hold: the pending flag and a session count of at least 3; a count of 2 with
        // pending still gives false.
        return prefs.getBoolean("notification_popup_pending", false) && getShowNotificationPopupSessionCount() >= 3;
    }

    /** At the start of a session: a popup put off to this session is now due. */
    public void resetNotificationFlags() {
        // Order matters: the next-session flag is copied into show_notification_popup before it is
        // cleared, so a deferred popup becomes due in exactly the next session and is not carried
        // further.
        setShowNotificationPopup(prefs.getBoolean("show_notification_popup_next_session", false));
        setShowNotificationPopupNextSession(false);
    }

    public boolean isNotificationPermissionAsked() {
        return prefs.getBoolean("notification_permission_asked", false);
    }

    public void setNotificationPermissionAsked(boolean asked) {
        editor.putBoolean("notification_permission_asked", asked).apply();
    }

    public boolean isNotificationLastEnabled() {
        return prefs.getBoolean("notification_last_enabled", false);
    }

    public void setNotificationLastEnabledStatus(boolean enabled) {
        editor.putBoolean("notification_last_enabled", enabled).apply();
    }

    /** The permission prompt is on unless the server config turned it off. */
    public boolean isNotificationPermissionPromptEnabled() {
        // An absent key reads as true.
        return prefs.getBoolean("notification_permission_prompt", true);
    }

    // ---- shopping pages from the URL settings ----

    public static String getProductUrl(String productId, boolean isCombo) {
        // The static and instance product URL getters all defer to ShoppingUrls.getProductUrl;
        // isCombo selects the combo form.
        return ShoppingUrls.getProductUrl(productId, isCombo);
    }

    public String getProductUrl(String productId) {
        return ShoppingUrls.getProductUrl(productId, false);
    }

    public String getComboUrl(String productId) {
        return ShoppingUrls.getProductUrl(productId, true);
    }

    public String getProductImageUrl(String productId) {
        return ShoppingUrls.getInstance().getImageUrl(productId);
    }

    public String getProductImageUrl(String productId, boolean listing) {
        // listing selects the listing image URL; otherwise the product image URL is returned.
        return listing ? ShoppingUrls.getInstance().getListingImageUrl(productId) : getProductImageUrl(productId);
    }

    public String getImageUrl(String productId, boolean listing) {
        return getProductImageUrl(productId, listing);
    }

    public String getBrandBannerUrl(String brandId) {
        // Brand and boutique image URLs are the configured base, the id and ".jpg", with no
        // separator added, so the base must end where the id should start.
        return url("brandBanner") + brandId + ".jpg";
    }

    public String getBrandTitle(String brandId) {
        return url("brandTitle") + brandId + ".jpg";
    }

    public String getSpotlightImageUrl(String brandId) {
        return url("spotlightImage") + brandId + ".jpg";
    }

    public String getPremiumShareUrl(String brandId) {
        return url("premiumShare") + brandId;
    }

    public String getBoutiqueShareUrl(String boutiqueId) {
        return url("boutiqueShare") + boutiqueId;
    }

    public String getBrandPageUrl(String name, int id) {
        // The name goes into the path unencoded and the id into the query: with base B,
        // getBrandPageUrl("toys", 3) gives B + "toys?id=3".
        return url("brandPage") + name + "?id=" + id;
    }

    public String getBoutiqueImageUrl(String boutiqueId) {
        return url("boutiqueImage") + boutiqueId + ".jpg";
    }

    public String getBrandImageUrl(String brandId) {
        return url("brandImage") + brandId + ".jpg";
    }

    public String getBrandLogoUrl(String brandId) {
        return url("brandLogo") + brandId + ".jpg";
    }

    public String getDefaultImageUrl() {
        return url("defaultImage");
    }

    public String getComboImageUrl(String productId) {
        return ShoppingUrls.getInstance().getComboImageUrl(productId);
    }

    public String getProductShareUrl(String productId) {
        return url("productShare") + productId;
    }

    public String getProductShareLink(String productId) {
        return getProductShareUrl(productId);
    }

    public String getComboShareUrl(String productId) {
        return ShoppingUrls.getInstance().getComboPackShareUrl(productId);
    }

    public String getComboShareLink(String productId) {
        return getComboShareUrl(productId);
    }

    /** The text shared to invite to the app: the configured text and the app's store page. */
    public String getShareText(String packageName) {
        // Text and store page are joined by one space, so with no text configured the result
        // starts with a space.
        return url("shareText") + " " + ShoppingUrls.getInstance().getPlayStoreAppUrl(packageName);
    }

    public String getShareLink() {
        return url("shareLink");
    }

    public String getStaticMapUrl(int width, int height, String address) {
        try {
            // The address is URL-encoded as UTF-8, so size 600×300 and "Main St" give
            // "?size=600x300&address=Main+St"; if encoding throws, as with a null address, only
            // the base URL is returned.
            return url("staticMap") + "?size=" + width + "x" + height + "&address=" + URLEncoder.encode(address, "UTF-8");
        } catch (Exception e) {
            return url("staticMap");
        }
    }

    public String getWebUrl(String page) {
        return url("web") + page;
    }

    /** The profile page: bundled with the app, or the downloaded copy. */
    public String getProfileUrl(boolean bundled) {
        String page = url("profile");
        // Keeps the configured page's last path segment, allowing one trailing slash because the
        // search starts at length − 2: ".../pages/profile/" gives "profile/" and
        // ".../pages/profile.html" gives "profile.html". The segment goes under the androidx
        // WebView asset loader's default host, inside "assets/" when bundled; an empty value
        // leaves only that host path.
        return "https://appassets.androidplatform.net/" + (bundled ? "assets/" : "")
                + page.substring(page.lastIndexOf('/', page.length() - 2) + 1);
    }

    public String getGiftCertificateBannerUrl(Context context) {
        return url("giftCertificateBanner");
    }

    public String getSearchFilterUrl() {
        return url("searchFilter");
    }

    public String getStatusUrl() {
        return url("status");
    }

    public String getStatusDomain() {
        return url("statusDomain");
    }

    public String getShareBaseUrl() {
        return url("shareBase");
    }

    public String getInvitesBannerUrl() {
        return url("invitesBanner");
    }

    public String getInvitesHowItWorksUrl() {
        return url("invitesHowItWorks");
    }

    /** The link a friend joins by, with the user's referral code. */
    public String getInvitationLink(String referralId) {
        // The referral id is appended unencoded as the ref query parameter.
        return url("invitationLink") + "?ref=" + referralId;
    }

    public String getFbInviteUrl() {
        return url("fbInvite");
    }

    public String getFbInviteImageUrl() {
        return url("fbInviteImage");
    }

    public String getFranchiseeUrl() {
        return url("franchisee");
    }

    public String getPolicyUrl() {
        return url("policy");
    }

    public String getGiftCertificateTncUrl() {
        return url("giftCertificateTnc");
    }

    public String getHiddenWebViewUrl() {
        return url("hiddenWebView");
    }

    public String getStoreImageBaseUrl() {
        return url("storeImageBase");
    }

    public String getNextDayDeliveryUrl() {
        return url("nextDayDelivery");
    }

    public String getGsoHowItWorksUrl() {
        return url("gsoHowItWorks");
    }

    public String getGsoBenefitsUrl() {
        return url("gsoBenefits");
    }

    public String getGsoFaqUrl() {
        return url("gsoFaq");
    }

    public String getBoutiqueBannerUrl() {
        return url("boutiqueBanner");
    }

    public String getTagImageUrl() {
        return url("tagImage");
    }

    public String getFilterImageBaseUrl() {
        return url("filterImageBase");
    }

    public String getDefaultBannerUrl() {
        return url("defaultBanner");
    }

    public String getPremiumTopImageUrl() {
        return url("premiumTopImage");
    }

    /** The premium store's landing: spotlight, top brands and the brands of each category. */
    public String getPremiumLandingUrl() {
        return url("premiumLanding");
    }

    /** The premium brands' best-selling products. */
    public String getPremiumBestSellersUrl() {
        return url("premiumBestSellers");
    }

    /** The products frequently bought together with a product (pid, catid). */
    public String getFrequentlyBoughtTogetherUrl() {
        return url("frequentlyBoughtTogether");
    }
}
