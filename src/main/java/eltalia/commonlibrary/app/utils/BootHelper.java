/*
 * Opens the app's screens and starts its background services by building explicit intents and
 * handing them to the platform. Most targets are named by fully qualified class-name strings
 * passed to ComponentName, so this library compiles without those classes, and a name that matches
 * no declared component fails only when startActivity or startService runs. Callers pass a Context
 * plus loose values or a PageTypeModel2, and each method copies them into intent extras under the
 * exact keys the target screen reads. The AppManager singleton is shared state: its secure-mode
 * flag and default timestamp choose between two targets in several methods. Some methods write
 * into the caller's PageTypeModel2 before attaching it, and openProductMainWeb writes into static
 * AppConstants fields.
 */
package eltalia.commonlibrary.app.utils;

import model.ProductDetailIntentModel;
import model.ShareModel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import analytics.PageTracker;
import app.AppManager;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.OrderFeedbackType;
import app.config4.ShoppingUrls;
import app.shop.category.BoutiqueSection;
import androidx.activity.result.ActivityResultLauncher;
import app.debug.AppLogger;
import app.resources.StringIds;
import app.address.TrackingScreen;

import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmerui.VideoTrimmerActivity;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.ProductInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * All members are static and the class is abstract, so it is used only through its static methods
 * and cannot be instantiated itself.
 */
public abstract class BootHelper {


    /**
     * Extra key for the list type that startMergeShortlistServiceWithData sends. The field is
     * public and not final, so reassigning it changes the key for every later intent and the
     * service must read the new name.
     */
    public static String recentListTypeKey = "recentListType";
    public static String newMergeApiKey = "NewMergeApi";
    /**
     * Extra key under which openWebViewRequest passes the page URL; the web view screen must read
     * the same name.
     */
    public static String currentUrlKey = "currentURL";
    /**
     * Extra key under which openWebViewRequest passes the screen title.
     */
    public static String headerKey = "header";


    /**
     * Shared last step of the three explore-now entry points. setFlags replaces any flags already
     * on the intent with FLAG_ACTIVITY_NEW_TASK. That flag lets an application or service context
     * start the activity, which the platform otherwise refuses from outside an Activity.
     */
    private static void launchExploreNow(Context context, Intent intent, String explorenowpagetype, String explorenowsubpagetype) {

        intent.putExtra("explorenowpagetype", explorenowpagetype);
        intent.putExtra("explorenowsubpagetype", explorenowsubpagetype);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Plain entry point: only the page type and subpage type reach the screen, with no hashtag,
     * influencer or post extras.
     */
    public static void openExploreNow(Context context, String pageType, String subPageType) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.explorenow.ExploreNowActivity");
        launchExploreNow(context, new Intent().setComponent(component), pageType, subPageType);


    }

    /**
     * Sends at most one filter. A non-empty hashtag wins. A non-empty influencer id is used only
     * when the hashtag is null or empty. Example: hashtagtext "" and influencer_id "42" gives only
     * influencer_id "42". When both are empty nothing is started and the call returns without
     * feedback.
     */
    public static void openExploreNowHashtagOrInfluencer(Context context, String pageType, String subPageType, String hashtagtext, String influencer_id) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.explorenow.ExploreNowActivity");
        Intent intent = new Intent().setComponent(component);
        if (hashtagtext != null && !hashtagtext.equals("")) {
            intent.putExtra("hashtagText", hashtagtext);
            launchExploreNow(context, intent, pageType, subPageType);
        } else if (influencer_id != null && !influencer_id.equals("")) {
            intent.putExtra("influencer_id", influencer_id);
            launchExploreNow(context, intent, pageType, subPageType);
        }
    }

    /**
     * Chooses what to send by subPageType, compared without case. "hashtagpost" needs a hashtag
     * and a post id, "influencerpost" needs an influencer id and a post id, and "playlistpost"
     * needs only a playlist id. Any other value, including null because equalsIgnoreCase(null) is
     * false, needs only a post id. If a required id is null or empty, no screen opens.
     */
    public static void openExploreNowPost(Context context, String pageType, String subPageType, String hashtagtext, String influencer_id, String post_id, String playlist_id, boolean isFromNotification) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.explorenow.ExploreNowActivity");
        Intent intent = new Intent().setComponent(component);
        if ("hashtagpost".equalsIgnoreCase(subPageType)) {
            if (hashtagtext != null && !hashtagtext.equals("")) {
                if (post_id != null && !post_id.equals("")) {
                    intent.putExtra("hashtagText", hashtagtext);
                    intent.putExtra("post_id", post_id);
                    intent.putExtra("page_type", subPageType);
                    intent.putExtra("exploreNowNewActivity", isFromNotification);
                    // pageType is passed for both explore-now extras here, so the subpage extra
                    // holds the page type, and the real subPageType reaches the screen only under
                    // "page_type".
                    launchExploreNow(context, intent, pageType, pageType);
                }
            }
        } else if ("influencerpost".equalsIgnoreCase(subPageType)) {
            if (influencer_id != null && !influencer_id.equals("")) {
                if (post_id != null && !post_id.equals("")) {
                    intent.putExtra("influencer_id", influencer_id);
                    intent.putExtra("post_id", post_id);
                    intent.putExtra("page_type", subPageType);
                    intent.putExtra("exploreNowNewActivity", isFromNotification);
                    launchExploreNow(context, intent, pageType, pageType);
                }

            }
        } else if ("playlistpost".equalsIgnoreCase(subPageType)) {
            if (playlist_id != null && !playlist_id.equals("")) {
                intent.putExtra("playlist_id", playlist_id);
                intent.putExtra("page_type", subPageType);
                intent.putExtra("exploreNowNewActivity", isFromNotification);
                launchExploreNow(context, intent, pageType, pageType);
            }
        } else {
            // The fallback branch sets no "page_type" extra, so the screen sees only the post id
            // and the notification flag.
            if (post_id != null && !post_id.equals("")) {
                intent.putExtra("post_id", post_id);
                intent.putExtra("exploreNowNewActivity", isFromNotification);

                launchExploreNow(context, intent, pageType, pageType);
            }
        }

    }

    /**
     * The URL is put even when null or empty; the work-sheet screen receives it as given.
     */
    public static void openWorkSheet(Context context, String carnival_url) {
        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.WebWorkSheetActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", carnival_url);
        context.startActivity(mIntent);
    }

    /**
     * Empty body: calling it has no effect and the context is not used.
     */
    public static void doNothing(Context context) {
    }


    /**
     * The URL is always attached. The title, ref tag and is_from_account are attached only when
     * non-blank after trim, so the screen sees a missing extra rather than an empty one. Example:
     * carnival_title "  " trims to length 0 and is left out, while "Sale" is sent.
     */
    public static void openCarnivalPage(Context context, String carnival_url, String carnival_title, String ref_Tag, String is_from_account) {


        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.CarnivalPageActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", carnival_url);

        if (carnival_title != null && carnival_title.trim().length() > 0) {
            mIntent.putExtra("carnival_title", carnival_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }
        if (is_from_account != null && is_from_account.trim().length() > 0) {
            mIntent.putExtra("is_from_account", is_from_account);
        }


        context.startActivity(mIntent);
    }

    /**
     * Only the URL travels, under the key "url"; no title or ref tag is supported here.
     */
    public static void openCarnivalWithHeader(Context context, String url) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccCarnivalWithHeader");
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setComponent(component);
        context.startActivity(intent);
    }

    /**
     * Reuses the "carnival_url" key for the cart-share list URL, unchecked.
     */
    public static void openCartShareProductList(Context context, String carnival_url) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccDisplayCartShareProductListCompose");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", carnival_url);
        context.startActivity(mIntent);
    }

    /**
     * Same optional-extra rule as openCarnivalPage, but under the fc_club_carnival_* keys the club
     * screen reads.
     */
    public static void openFcClubCarnival(Context context, String fc_club_carnival_url, String fc_club_carnival_title, String ref_Tag) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.FcClubCarnivalActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("fc_club_carnival_url", fc_club_carnival_url);

        if (fc_club_carnival_title != null && fc_club_carnival_title.trim().length() > 0) {
            mIntent.putExtra("fc_club_carnival_title", fc_club_carnival_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }


        context.startActivity(mIntent);
    }

    /**
     * Same extras and keys as openFcClubCarnival, only the target class differs.
     */
    public static void openFcClubDashboardCarnival(Context context, String fc_club_carnival_url, String fc_club_carnival_title, String ref_Tag) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.FcClubDashboardCarnivalActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("fc_club_carnival_url", fc_club_carnival_url);

        if (fc_club_carnival_title != null && fc_club_carnival_title.trim().length() > 0) {
            mIntent.putExtra("fc_club_carnival_title", fc_club_carnival_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }


        context.startActivity(mIntent);
    }

    /**
     * Same carnival_url, carnival_title and ref_Tag keys and blank rules as openCarnivalPage,
     * without the is_from_account extra.
     */
    public static void openCarnivalFbLive(Context context, String carnival_url, String carnival_title, String ref_Tag) {


        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.CarnivalFBLiveActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", carnival_url);

        if (carnival_title != null && carnival_title.trim().length() > 0) {
            mIntent.putExtra("carnival_title", carnival_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }


        context.startActivity(mIntent);
    }

    /**
     * Sends only the URL; no title or ref tag is passed to this carnival screen.
     */
    public static void openFitKidCarnival(Context context, String carnival_url) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.FitKidCarnivalActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", carnival_url);


        context.startActivity(mIntent);
    }

    /**
     * Passes carnival-style extras to the quick-reorder screen, with the same blank-string
     * omission as openCarnivalPage.
     */
    public static void openQuickReorderCarnival(Context context, String carnival_url, String carnival_title, String ref_Tag) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.NewQuickReorderActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", carnival_url);

        if (carnival_title != null && carnival_title.trim().length() > 0) {
            mIntent.putExtra("carnival_title", carnival_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }


        context.startActivity(mIntent);
    }


    /**
     * Opens the reset-password screen with no extras; any input comes from that screen itself.
     */
    public static void openResetPassword(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccResetPassword");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /** The reset-link screen; pageTypeModel and its pid must be non-null, since trim() is called on the pid directly. */
    public static void openUpdateNewPassword(Context context, PageTypeModel2 pageTypeModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccUpdateNewPassword");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("pid", pageTypeModel.getPid().trim());
        context.startActivity(i);
    }

    /**
     * Sends the fixed int 1001 under fromDeepLinking; the receiver compares against that exact
     * value.
     */
    public static void openChangePassword(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ChangePasswordActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("fromDeepLinking", 1001);
        context.startActivity(i);
    }

    /**
     * With clearTop, FLAG_ACTIVITY_CLEAR_TOP makes an instance already in the task come forward
     * with the activities above it finished, instead of stacking a second copy. Without it a new
     * instance is pushed.
     */
    public static void openStoreLocator(Context context, boolean clearTop) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.EltaLiaStoreLocatorActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);

        if (clearTop) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        context.startActivity(mIntent);

    }

    public static void openHospitalBagsChecklist(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.HospitalBagsChecklist");
        context.startActivity(new Intent().setComponent(component));
    }

    /**
     * The URL comes from the ShoppingUrls singleton and the title from a string resource, so both
     * change without touching this code.
     */
    public static void openPrivacyPolicy(Context context) {
        openWebViewRequest(context, ShoppingUrls.getInstance().getPrivacyPolicyUrl(), context.getString(StringIds.policy));
    }

    /**
     * Same path as openPrivacyPolicy with the terms URL and title.
     */
    public static void openTermsOfUse(Context context) {
        openWebViewRequest(context, ShoppingUrls.getInstance().getTermsOfUseUrl(), context.getString(StringIds.terms_of_use));
    }

    /**
     * Funnel for the policy and terms pages. The keys come from the public static fields
     * currentUrlKey and headerKey, so the web view screen must read those same names.
     */
    private static void openWebViewRequest(Context context, String url, String title) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.network.WebViewRequest");
        Intent intent = new Intent()
                .setComponent(component);
        intent.putExtra(currentUrlKey, url);
        intent.putExtra(headerKey, title);
        context.startActivity(intent);
    }

    /**
     * Logs the qwik flag first, then starts the search page with no result expected. The caller
     * gets nothing back from this variant.
     */
    public static void openLocationSearch(Context context, String url, String selAddlist, int showFlag, boolean is_from_qwik) {


        AppLogger.getInstance().logDebug("intenutilscommon","LIST TO LAUNCH gotoLocationSearchPage :" + is_from_qwik);


        ComponentName Address = new ComponentName(context,
                "fc.admin.fcexpressadmin.activity.ActivityLocationSearchPage");
        Intent intentLocSearchPage = new Intent();
        intentLocSearchPage.putExtra("url", url);
        intentLocSearchPage.putExtra("selectedaddjson", selAddlist);
        intentLocSearchPage.putExtra("showflag", showFlag);
        intentLocSearchPage.putExtra("is_launchedfrom_qwik", is_from_qwik);
        intentLocSearchPage.setComponent(Address);
        context.startActivity(intentLocSearchPage);

    }

    /**
     * Uses the caller's ActivityResultLauncher, so the picked location returns to that launcher's
     * registered callback; the context only builds the ComponentName. A null launcher means
     * nothing opens. Any exception from building or launching is printed, logged at verbose level
     * and swallowed, so the caller cannot tell the launch failed.
     */
    public static void openLocationSearchWithLauncher(Context context,
                                                      String url,
                                                      String selAddlist,
                                                      int
                                                              showFlag,
                                                      boolean is_from_qwik, ActivityResultLauncher<Intent>
                                                              launcher) {

        try {


            ComponentName Address = new ComponentName(context,
                    "fc.admin.fcexpressadmin.activity.ActivityLocationSearchPage");
            Intent intentLocSearchPage = new Intent();
            intentLocSearchPage.putExtra("url", url);
            intentLocSearchPage.putExtra("selectedaddjson", selAddlist);
            intentLocSearchPage.putExtra("showflag", showFlag);
            intentLocSearchPage.putExtra("is_launchedfrom_qwik", is_from_qwik);
            intentLocSearchPage.setComponent(Address);
            if (launcher != null) {
                launcher.launch(intentLocSearchPage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().logVerbose("intenutilscommon","gotoLocationSearchPage with launcher exception : " + e.getMessage());
        }


    }

    /**
     * Adds the current pincode, latitude and longitude to the base search extras. The keys are
     * spelled "currnetpincode" and "currnetlat" but "currentlong", and the search page must read
     * those exact strings.
     */
    public static void openLocationSearchWithPinLatLong(Context context, String url, String selAddlist, int showFlag, boolean is_from_qwik, String currnetpincode, String currnetlat, String currnetlong) {


        AppLogger.getInstance().logDebug("intenutilscommon","LIST TO LAUNCH gotoLocationSearchPageWitPinLatLong :" + currnetlat);

        ComponentName Address = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityLocationSearchPage");
        Intent intentLocSearchPage = new Intent();
        intentLocSearchPage.putExtra("url", url);
        intentLocSearchPage.putExtra("selectedaddjson", selAddlist);
        intentLocSearchPage.putExtra("showflag", showFlag);
        intentLocSearchPage.putExtra("is_launchedfrom_qwik", is_from_qwik);
        intentLocSearchPage.putExtra("currnetpincode", currnetpincode);
        intentLocSearchPage.putExtra("currnetlat", currnetlat);
        intentLocSearchPage.putExtra("currentlong", currnetlong);
        intentLocSearchPage.setComponent(Address);
        context.startActivity(intentLocSearchPage);
    }

    /**
     * In secure mode this opens the home screen, scrolled, with the logout flag and the new page
     * type. Otherwise it opens the community landing on the "qna" tab. Example: tabConstant
     * ["home","qna","shop"] gives tab 1, and a list without "qna" gives -1, which becomes tab 0.
     * Any exception, such as a missing tabConstant list making indexOf fail, is printed and no
     * screen opens.
     */
    public static void openHome(Context context, boolean logoutAndLoginUser, String newPageTypeFound) {

        try {
            if (AppManager.getInstance().isSecureMode()) {

                ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
                Intent intent = new Intent().setComponent(component);
                intent.putExtra("scrollTo", true);
                intent.putExtra("logoutAndLoginUser", logoutAndLoginUser);
                intent.putExtra("newPageTypeFound", newPageTypeFound);
                context.startActivity(intent);
            } else {

                // Falls back to the community landing, on the "qna" tab when it exists
                List<String> bottomMenuList = (List<String>) CommonUtils.buildTabConfig().get("tabConstant");
                int tabPos = bottomMenuList.indexOf("qna");
                if (tabPos < 0) {
                    tabPos = 0;
                }
                openCommunityLanding(context, false, tabPos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Unlike openHome, this does nothing at all when not in secure mode; there is no community
     * fallback.
     */
    public static void gotoHomefromClub(Context context, boolean logoutAndLoginUser, boolean isFromClub) {

        if (AppManager.getInstance().isSecureMode()) {
            ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
            Intent intent = new Intent().setComponent(component);
            intent.putExtra("scrollTo", true);
            intent.putExtra("logoutAndLoginUser", logoutAndLoginUser);
            intent.putExtra("isFromClub", isFromClub);
            context.startActivity(intent);
        }

    }

    /**
     * The "from" string tells the bottom menu where it was opened from and is passed unchecked.
     */
    public static void openBottomMenu(Context context, String from) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.bottomnavigation.BottomMenuActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void openBottomProfile(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.bottomnavigation.BottomProfileActivity");
        context.startActivity(new Intent().setComponent(component));
    }

    public static void openLandingMenu(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccLandingMenuActivity");
        context.startActivity(new Intent().setComponent(component));

    }

    public static void openGiftCertificateWebview(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.GiftCertificateWebviewActivity");
        context.startActivity(new Intent().setComponent(component));

    }

    /**
     * A null context makes this a no-op rather than throwing.
     */
    public static void openPersonalDetails(Context context) {

        if (context != null) {

            ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccPersonalDetails");
            context.startActivity(new Intent().setComponent(component));

        }
    }

    /**
     * Passes the URL under "url" and nothing else to the contact details screen.
     */
    public static void openContactDetails(Context context, String url) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccContactDetails");
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setComponent(component);
        context.startActivity(intent);
    }

    /**
     * AuthMode is put through the Serializable overload of putExtra, as Java enums are
     * Serializable, so the login screen reads it with getSerializableExtra. Null strings are put
     * as null extras. fromLogoutCallback travels under the key spelled "KEY_FROM_LOGUT_CALLBACK".
     */
    public static void openLoginRegister(Context context, AuthMode screenType, String loginUrl, String refTag, String redirectUrlAfterLogin, int fromLogoutCallback) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccLoginRegister");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("SCREEN_TYPE", screenType);
        intent.putExtra("login_url", loginUrl);
        intent.putExtra("ref_Tag", refTag);
        intent.putExtra("Key_redirect_url_after_login", redirectUrlAfterLogin);
        intent.putExtra("KEY_FROM_LOGUT_CALLBACK", fromLogoutCallback);
        context.startActivity(intent);
    }

    /**
     * qtype travels under "QTYPE"; the same key is used by the cash-refund and order-history
     * launchers.
     */
    public static void openManageReturnWebView(Context context, String qtype) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccManageReturnWebViewActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("QTYPE", qtype);
        context.startActivity(intent);
    }

    /**
     * Same QTYPE extra as openManageReturnWebView, sent to the cash-refund web view.
     */
    public static void openCashRefundWebView(Context context, String qtype) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.account.ActivityCashRefundWebView");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("QTYPE", qtype);
        context.startActivity(intent);
    }

    public static void openNewBornChecklist(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.NewBornChecklist");
        context.startActivity(new Intent().setComponent(component));
    }

    /**
     * Opens the same tracking screen as openTrackOrder but keyed by order id under "ORDR" rather
     * than "OID". pageTypeModel must be non-null because it is read directly.
     */
    public static void openTrackOrderByOrderId(Context context, PageTypeModel2 pageTypeModel) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccTrackOrder");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("ORDR", pageTypeModel.getOrderId());

        context.startActivity(intent);
    }

    /**
     * Null-safe: with a null model or a null or empty poid, the tracking screen opens with no OID
     * extra and must cope on its own.
     */
    public static void openTrackOrder(Context context, PageTypeModel2 pageTypeModel) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccTrackOrder");
        Intent intent = new Intent().setComponent(component);
        if (pageTypeModel != null && pageTypeModel.getPoid() != null
                && pageTypeModel.getPoid().length() > 0) {
            intent.putExtra("OID", pageTypeModel.getPoid());
        }

        context.startActivity(intent);
    }

    public static void openAccountListing(Context context) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccListingActivity");
        Intent intent = new Intent().setComponent(component);
        context.startActivity(intent);
    }

    public static void openPolicies(Context context) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.PoliciesActivity");
        Intent intent = new Intent().setComponent(component);
        context.startActivity(intent);

    }

    /**
     * The random-cookie JSON travels as its string form, and only when it has at least one key,
     * since JSONObject.length() counts names. Example: {} is left out, while {"a":1} is sent as
     * the text {"a":1}, which the cart must parse again. Any exception is printed and the cart is
     * simply not opened.
     */
    public static void openCartActivity(Context context, int key_isExpressCheckout, String key_exCheckProductCookie, JSONObject key_exCheckProductRandomCookie, int fcClub, String cartUrl) {


        try {
            ComponentName mcomponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.CartActivity");
            Intent cartClick = new Intent().setComponent(mcomponent);
            cartClick.putExtra("key_isExpressCheckout", key_isExpressCheckout);
            cartClick.putExtra("key_exCheckProductCookie", key_exCheckProductCookie);
            if (key_exCheckProductRandomCookie != null && key_exCheckProductRandomCookie.length() > 0) {
                cartClick.putExtra("key_exCheckProductRandomCookie", key_exCheckProductRandomCookie.toString());
            }
            cartClick.putExtra("key_fc_club", fcClub);
            cartClick.putExtra("cart_url", cartUrl);
            context.startActivity(cartClick);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void openFcCorner(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.react.FCCornerActivity");
        Intent intent = new Intent().setComponent(component);
        context.startActivity(intent);


    }

    /**
     * The question goes under the key shared through AppConstants.questionTextKey and the page URL
     * under "key_url".
     */
    public static void openGpt(Context context, String question, String gptUrl) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityGpt");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra(AppConstants.questionTextKey, question);
        intent.putExtra("key_url", gptUrl);
        context.startActivity(intent);


    }

    public static void openCashCoupons(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActCashCoupons");
        context.startActivity(new Intent().setComponent(component));

    }

    public static void openCashCouponsWebView(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActCashCouponsWebView");
        context.startActivity(new Intent().setComponent(component));

    }

    public static void openLoyaltyCash(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccLoyaltyCash");
        context.startActivity(new Intent().setComponent(component));

    }

    /**
     * Builds a ShareModel with share type 12, the share URL and thumbnail, and the item name as
     * extra text. The Share activity is referenced by class rather than by name string, so it
     * resolves at compile time from this package. pkgName tells Share which package to send to.
     */
    public static void shareText(Context context, String shareItemName, String shareURL, String shareThumnailUrl, String pkgName) {

        ShareModel shareModel = new ShareModel(12, shareURL, shareThumnailUrl);
        shareModel.setExtraText(shareItemName);


        ComponentName sharepage = new ComponentName(context, Share.class);
        Intent intentShare =
                new Intent().setComponent(sharepage);
        intentShare.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
        intentShare.putExtra(Share.EXTRA_SHARE_PACKAGE, pkgName);

        context.startActivity(intentShare);

    }

    /**
     * fromUniversalLink is not placed in the intent; the screen opens with FLAG_ACTIVITY_CLEAR_TOP
     * only.
     */
    public static void openMyRecentlyViewed(Context context, boolean fromUniversalLink) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.react.MyRecentlyViewReactAcc");
        Intent intent = new Intent().setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * pageTypeModel must be non-null. The ShareModel is built from its share fields first, then
     * the model itself is attached under "page_type_model".
     */
    public static void openShareWithModel(Context context, int share_type, PageTypeModel2 pageTypeModel) {

        ShareModel shareModel = new ShareModel(share_type, pageTypeModel.getShareUrl(), pageTypeModel.getShareThumbnailUrl());
        shareModel.setExtraText(pageTypeModel.getShareText());
        shareModel.setTitle(pageTypeModel.getNotificationTitle());
        ComponentName sharepage = new ComponentName(context, Share.class);
        Intent intentShare =
                new Intent().setComponent(sharepage);

        intentShare.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
        // JSON event objects are not serializable, so they travel as strings
        if (pageTypeModel.getjObjWebEngageEvent() != null) {
            // The caller's model is changed in place: after this block every event object that was
            // present is null and only its string form remains, so callers must not expect the
            // JSON objects afterwards.
            pageTypeModel.setjObjWebEngageEventStr(pageTypeModel.getjObjWebEngageEvent().toString());
            pageTypeModel.setjObjWebEngageEvent(null);
        }
        if (pageTypeModel.getjObjJarvisEvent() != null) {
            pageTypeModel.setjObjJarvisEventStr(pageTypeModel.getjObjJarvisEvent().toString());
            pageTypeModel.setjObjJarvisEvent(null);
        }
        if (pageTypeModel.getjObjMoEngageEvent() != null) {
            pageTypeModel.setjObjMoEngageEventStr(pageTypeModel.getjObjMoEngageEvent().toString());
            pageTypeModel.setjObjMoEngageEvent(null);
        }
        intentShare.putExtra("page_type_model", pageTypeModel);
        context.startActivity(intentShare);

    }

    public static void openYourQuery(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityYourQuery");
        context.startActivity(new Intent().setComponent(component));

    }

    /**
     * Shares the store listing URL, trimmed, with the logo URL as thumbnail, under share type 1.
     * The two-argument Intent constructor sets the same explicit component as ComponentName does
     * elsewhere.
     */
    public static void shareApp(Context context) {

        ShareModel shareModel = new ShareModel(1, ShoppingUrls.getInstance().getPlayStoreAppUrl("fc.admin.fcexpressadmin").trim(), ShoppingUrls.getInstance().getFcLogoUrl());

        Intent intent = new Intent(context, Share.class);
        intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
        context.startActivity(intent);
    }

    /**
     * Generic share: the caller chooses the share type and title, and the item name becomes the
     * extra text.
     */
    public static void shareContent(Context context, String shareItemName, String shareURL, String shareThumnailUrl, int shareType, String shareTitle) {

        ShareModel shareModel = new ShareModel(shareType, shareURL, shareThumnailUrl);
        shareModel.setExtraText(shareItemName);
        shareModel.setTitle(shareTitle);


        ComponentName sharepage = new ComponentName(context, Share.class);
        Intent intentShare =
                new Intent().setComponent(sharepage);
        intentShare.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);

        context.startActivity(intentShare);

    }

    public static void openInviteFriends(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccInvitefFriends");
        context.startActivity(new Intent().setComponent(component));
    }

    /**
     * A null context makes this a no-op.
     */
    public static void openAddChildDetails(Context context) {

        if (context != null) {
            ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AddChildDetailsActivityNew");
            context.startActivity(new Intent().setComponent(component));

        }


    }

    public static void openAddressBook(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.react.AddressBookReactActivity");
        context.startActivity(new Intent().setComponent(component));

    }

    /**
     * Acts only when the context is an Activity; an application or service context leaves
     * everything unchanged. It returns RESULT_OK with the marker "key_finish_result" and closes
     * the activity. The result reaches another screen only if this one was started for a result.
     */
    public static void finishWithResult(Context context) {

        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = new Intent();
                intent.putExtra("activity_result_code", "key_finish_result");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing subscribe screen in the task rather than stacking
     * another.
     */
    public static void openGSavingOfferSubscribe(Context context) {


        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccGSavinOffrSubscribe");
        Intent intent = new Intent().setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    /**
     * pageTypeModel must be non-null. Its web view URL becomes gso_url and its tag name becomes
     * BrandName, and FLAG_ACTIVITY_CLEAR_TOP is applied as in the subscribe launcher.
     */
    public static void openGSavingOfferDetails(Context context, PageTypeModel2 pageTypeModel) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccGSavinOffrSubscribeDetails");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("gso_url", pageTypeModel.getWebViewUrl());
        intent.putExtra("BrandName", pageTypeModel.getTagname());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Passes qtype under "QTYPE" to the order history screen.
     */
    public static void openOrderHistory(Context context, String qtype) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccOrderHistory");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("QTYPE", qtype);
        context.startActivity(intent);
    }

    /**
     * Both notify-me launchers share one activity and differ only in notifyreorderreacttype:
     * "quickreorder" here, "mynotifyme" in openNotifyMeReact.
     */
    public static void openQuickReorderNotify(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityNotifyMeReact");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("notifyreorderreacttype", "quickreorder");
        context.startActivity(intent);
    }

    public static void openNotifyMeReact(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityNotifyMeReact");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("notifyreorderreacttype", "mynotifyme");
        context.startActivity(intent);
    }

    /**
     * fromNotification is passed as a boolean under "from_notification".
     */
    public static void openGamification(Context context, boolean fromNotification) {

        ComponentName component = new ComponentName(context, "eltalia.parenting.app.Gamification.GamifiactionActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("from_notification", fromNotification);

        context.startActivity(intent);
    }

    /**
     * The bigzar_url argument is sent as intellibaby_url and bigzar_title as intellibaby_title,
     * the latter only when non-blank. ref_Tag follows the same blank rule.
     */
    public static void openIntellibabySubscriptions(Context context, String bigzar_url, String bigzar_title, String ref_Tag) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccIntellibabySubscriptionsActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("intellibaby_url", bigzar_url);

        if (bigzar_title != null && bigzar_title.trim().length() > 0) {
            mIntent.putExtra("intellibaby_title", bigzar_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }


        context.startActivity(mIntent);
    }

    public static void openIntellikitSubscriptions(Context context) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccIntellikitSubscriptionsActivity");
        context.startActivity(new Intent().setComponent(component));
    }

    /**
     * Targets an activity inside this library, unlike most launchers here; the URL goes under
     * AppConstants.videoOverlayUrlKey.
     */
    public static void openVideoOverlay(Context context, String videoURL) {
        ComponentName component = new ComponentName(context, "eltalia.commonlibrary.app.videooverlay.VideoOverlayActivity");
        Intent mIntent = new Intent().setComponent(component);
        mIntent.putExtra(AppConstants.videoOverlayUrlKey, videoURL);
        context.startActivity(mIntent);

    }

    /**
     * The screen receives the saving-offer details URL from ShoppingUrls under "carnival_url"
     * rather than a caller-supplied one.
     */
    public static void openGuaranteedSavingOffer(Context context) {


        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccGuaranteedSavinOffr");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("carnival_url", ShoppingUrls.getInstance().getMySavingOfferDetailsUrl());
        context.startActivity(mIntent);

    }

    /**
     * The fc_club_carnival_title argument is sent as my_review_web_title when non-blank.
     */
    public static void openMyReviewWeb(Context context, String my_review_web_url, String fc_club_carnival_title, String ref_Tag) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccMyReviewWebActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("my_review_web_url", my_review_web_url);

        if (fc_club_carnival_title != null && fc_club_carnival_title.trim().length() > 0) {
            mIntent.putExtra("my_review_web_title", fc_club_carnival_title);
        }
        if (ref_Tag != null && ref_Tag.trim().length() > 0) {
            mIntent.putExtra("ref_Tag", ref_Tag);
        }


        context.startActivity(mIntent);
    }

    /**
     * Marks the React profile screen with PAGE_TYPE "myprofilereact".
     */
    public static void openMyProfile(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.MyProfileReactActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("PAGE_TYPE", "myprofilereact");


        context.startActivity(intent);

    }


    /**
     * Returns the intent without starting it, so the caller chooses how to launch, for example
     * through a result launcher. A null defaultStatus leaves select_tab out and the screen picks
     * its own tab. Otherwise the enum travels as a Serializable.
     */
    public static Intent buildMyReviewIntent(Context context, ReviewStatus defaultStatus) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccMyReviewAccount");
        Intent intent = new Intent().setComponent(component);
        if (defaultStatus != null) intent.putExtra("select_tab", defaultStatus);
        return intent;


    }

    // Builds the write-a-review intent and starts it unless only the intent is wanted
    public static Intent openWriteReview(Context context, String productId, String productName, String catId, String subCatId, String brandId, OrderFeedbackType fromScreen, double productPrice, boolean onlyBuildIntent, ShareModel shareModel, String rating) {

        // Every argument is put even when null. The same intent object is returned whether or not
        // it was started, so passing onlyBuildIntent true gives an unstarted intent the caller can
        // launch itself.
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityWriteAReview");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("ProductId", productId);
        intent.putExtra("ProductActPrice", productPrice);
        intent.putExtra("cat_Id", catId);
        intent.putExtra("sub_cat_id", subCatId);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("from_screen_enum", fromScreen);
        intent.putExtra("ProductName", productName);
        intent.putExtra("shareModel", shareModel);
        intent.putExtra("rating", rating);
        if (!onlyBuildIntent) {
            context.startActivity(intent);
        }
        return intent;
    }

    public static void openMyGiftCertificate(Context context) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccMyGiftCertificate");

        context.startActivity(new Intent().setComponent(component));
    }

    /**
     * isFromShopping picks the viewer: any non-zero value opens the shopping PDF viewer and 0
     * opens the community one. isForDownload is sent under key_hide_download and isLoginRequired
     * under key_login_req_view_pdf.
     */
    public static void openPdfViewer(Context context, String html_txt, String html_url, String fileName, int isForDownload, int isFromShopping, int isLoginRequired) {
        ComponentName mComp;
        if (isFromShopping != 0) {
            mComp = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityPdfViewerShopping");
        } else {
            mComp = new ComponentName(context, "eltalia.parenting.app.community.PDFViewerActivity");
        }
        // Upgrade plain http links to https
        try {
            if (html_url != null && html_url.toLowerCase().startsWith("http://")) {
                html_url = html_url.replaceFirst("(?i)http://", "https://");
            }
        } catch (Exception ex) {
            html_url = null;
        }
        Intent mIntent = new Intent()
                .setComponent(mComp);
        mIntent.putExtra("html_txt", html_txt);
        mIntent.putExtra("html_url", html_url);
        mIntent.putExtra("file_name", fileName);
        mIntent.putExtra("key_hide_download", isForDownload);
        mIntent.putExtra("key_login_req_view_pdf", isLoginRequired);
        context.startActivity(mIntent);

    }

    /**
     * Only swipe_url and business are sent; is_qwik_req does not reach the intent.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing shortlist screen.
     */
    public static void openShortlistWeb(Context context, boolean is_qwik_req, String swipe_url, String business) {
        ComponentName mComponent;
        mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ShortlistWebActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("key_request_url", swipe_url);
        mIntent.putExtra("key_business", business);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }

    /**
     * All three affiliate launchers send a single URL under key_request_url and differ only in the
     * target class.
     */
    public static void openAffiliateProgramWeb(Context context, String swipe_url) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AffiliateProgramWebActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("key_request_url", swipe_url);
        context.startActivity(mIntent);
    }

    public static void openAffiliateCollectionWeb(Context context, String swipe_url) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AffiliateCollectionWebActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("key_request_url", swipe_url);
        context.startActivity(mIntent);
    }

    public static void openAffiliateCollectionDetail(Context context, String swipe_url) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AffiliateCollectionDetailWebActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("key_request_url", swipe_url);
        context.startActivity(mIntent);
    }

    /**
     * addFlags keeps any other flags while adding FLAG_ACTIVITY_CLEAR_TOP. select_tab is an int
     * position here; openHome passes the index of "qna" in the tab list.
     */
    public static void openCommunityLanding(Context context, boolean refreshPage, int selectPosition) {

        ComponentName component = new ComponentName(context, "eltalia.parenting.app.community.CommunityLandingActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("refreshPage", refreshPage);
        intent.putExtra("select_tab", selectPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);


    }

    /**
     * Passes the ref tag, possibly null, to the chatbot splash screen.
     */
    public static void openChatbotSplash(Context context, String refTag) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ChatboatSplashScreen");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("ref_Tag", refTag);
        context.startActivity(intent);

    }

    /**
     * Sends the page URL under "key_url", the same key openGpt uses.
     */
    public static void openChatbotWebview(Context context, String gptUrl) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityChatboatWebview");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("key_url", gptUrl);
        context.startActivity(intent);

    }

    /**
     * pageTypeModel must be non-null. The cpid URL is always rebuilt from cpid and ref2. It is
     * stored as the model's request URL only when that is null or empty, and category_url carries
     * the rebuilt URL even when the model kept an earlier one.
     */
    public static void openCatLandingWebview(Context context, PageTypeModel2 pageTypeModel) {


        String webUrl = ShoppingUrls.getInstance().getCpidWebUrl(pageTypeModel.getCpid(), pageTypeModel.getRef2Param());
        if ((pageTypeModel.getRequestURL() == null
                || pageTypeModel.getRequestURL().length() == 0)) {
            pageTypeModel.setRequestURL(webUrl);
        }
        ComponentName mComponent;
        mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityCatLandingWebview");

        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("category_url", webUrl);
        mIntent.putExtra("key_redirection_url", pageTypeModel.getRedirectionUrl());
        mIntent.putExtra("page_type_model", pageTypeModel);
        context.startActivity(mIntent);
    }

    /**
     * Same fill rule as openCatLandingWebview, but category_url reads the model's request URL, so
     * an existing non-empty request URL wins over the rebuilt cpid URL. Example: requestURL ""
     * becomes the cpid URL, which is what is sent.
     */
    public static void openQwikLandingWeb(Context context, PageTypeModel2 pageTypeModel) {


        String webUrl = ShoppingUrls.getInstance().getCpidWebUrl(pageTypeModel.getCpid(), pageTypeModel.getRef2Param());
        if ((pageTypeModel.getRequestURL() == null
                || pageTypeModel.getRequestURL().length() == 0)) {
            pageTypeModel.setRequestURL(webUrl);
        }

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityQwikLandingWeb");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("category_url", pageTypeModel.getRequestURL());
        mIntent.putExtra("key_redirection_url", pageTypeModel.getRedirectionUrl());
        mIntent.putExtra("page_type_model", pageTypeModel);
        context.startActivity(mIntent);
    }

    /**
     * A default timestamp of 1 selects the native listing and leaves the model untouched. Any
     * other value selects the web listing and builds a request URL into the model when it has
     * none. A null pageTypeModel throws at the redirection-URL read below; the catch prints it and
     * nothing opens.
     */
    public static void openSearchListing(Context context, PageTypeModel2 pageTypeModel, int screenType, String key_Category_id, String serach_Term) {

        try {
            ComponentName mComponent;
            if (AppManager.getInstance().getDefaultTimestamp() == 1) {
                mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.SearchListingActivity");
            } else {
                mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductMainActivityWeb");


                if (pageTypeModel != null && (pageTypeModel.getRequestURL() == null || pageTypeModel.getRequestURL().trim().isEmpty())) {

                    // Example with base S and search string "baby's cot!": stripping gives "baby's
                    // cot", then the URL becomes S + "q=baby's cot", then "&ban_name_r=baby's cot"
                    // and any ref2, param11, asid, auto-suggested or business parts. Values are
                    // appended as given.
                    String mUrl = ShoppingUrls.getInstance().getSearchUrl();

                    if (pageTypeModel.getSearchstring() != null
                            && pageTypeModel.getSearchstring().trim().length() > 0) {

                        String mStrippedText = stripSpecialCharacters(pageTypeModel.getSearchstring());
                        mUrl = mUrl + "q=" + mStrippedText;
                        // The stripped text is written back into the model, so the later
                        // ban_name_r part and the listing screen both see the cleaned string.
                        pageTypeModel.setSearchstring(mStrippedText);
                    }

                    if (pageTypeModel.getRef2Param() != null
                            && pageTypeModel.getRef2Param().trim().length() > 0) {
                        mUrl = mUrl + "&ref2=" + pageTypeModel.getRef2Param();
                    }
                    if (pageTypeModel.getParam11R() != null
                            && !pageTypeModel.getParam11R().trim().isEmpty()) {
                        mUrl = mUrl + "&param11=" + pageTypeModel.getParam11R();
                    }

                    if (pageTypeModel.getSearchstring() != null
                            && !pageTypeModel.getSearchstring().trim().isEmpty()) {
                        mUrl = mUrl + "&ban_name_r=" + pageTypeModel.getSearchstring();
                    }
                    if (pageTypeModel.getAsid() != null
                            && !pageTypeModel.getAsid().trim().isEmpty()) {
                        mUrl = mUrl + "&ban_seg_id_r=" + pageTypeModel.getAsid();
                    }
                    if (pageTypeModel.getAutoAuggested() != null
                            && !pageTypeModel.getAutoAuggested().trim().isEmpty()) {
                        mUrl = mUrl + "&tmp_name_r=" + pageTypeModel.getAutoAuggested();
                    }

                    if (pageTypeModel.getBusiness() != null && pageTypeModel.getBusiness().length() > 0) {

                        mUrl = mUrl + "&business=" + pageTypeModel.getBusiness();
                    }


                    pageTypeModel.setRequestURL(mUrl);

                }
            }


            Intent mIntent = new Intent()
                    .setComponent(mComponent);
            mIntent.putExtra("page_type_model", pageTypeModel);
            mIntent.putExtra("KEY_SCREENTYPE", screenType);
            mIntent.putExtra("cat_Id", key_Category_id);
            mIntent.putExtra("search_term", serach_Term);
            mIntent.putExtra("key_redirection_url", pageTypeModel.getRedirectionUrl());
            if (context != null) {
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only ASCII letters, digits, apostrophes and spaces, one char at a time. Example:
     * "Top-10 toys!" gives "Top10 toys". Empty input returns "", and null input throws at
     * length().
     */
    public static String stripSpecialCharacters(String inputText) {
        StringBuilder inputTextResult = new StringBuilder();
        for (int i = 0; i < inputText.length(); i++) {
            char check = inputText.charAt(i);
            String regEx = "^[a-zA-Z0-9' ]$";
            String testStr = String.valueOf(check);
            if (testStr.matches(regEx)) {
                inputTextResult.append(check);
            }
        }
        return inputTextResult.toString();
    }

    /**
     * VoiceSearch is fixed to false, so this entry point always opens text search; the qwik flag
     * travels as a string.
     */
    public static void openSearchPopup(Context context, String navigation_source, String key_isqwikcom) {

        try {
            ComponentName mComponent;
            mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.SearchPopupActivity");

            Intent mIntent = new Intent()
                    .setComponent(mComponent);
            mIntent.putExtra("VoiceSearch", false);
            mIntent.putExtra("navigation_source", navigation_source);
            mIntent.putExtra("key_isqwikcom", key_isqwikcom);
            if (context != null) {
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A default timestamp of 1 opens the native product screen and anything else the web one.
     * pageTypeModel must be non-null, and CurrentPageNot is not used here.
     */
    public static void openProductMain(Context context, PageTypeModel2 pageTypeModel, int screenType, String key_Category_id, boolean CurrentPageNot) {

        ComponentName mComponent;
        if (AppManager.getInstance().getDefaultTimestamp() == 1) {
            mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductMainActivity");
        } else {
            mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductMainActivityWeb");
        }
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("page_type_model", pageTypeModel);
        mIntent.putExtra("KEY_SCREENTYPE", screenType);
        mIntent.putExtra("cat_Id", key_Category_id);
        mIntent.putExtra("key_redirection_url", pageTypeModel.getRedirectionUrl());

        mIntent.putExtra("isfromdeeplink", pageTypeModel.isFromdDeeplink());
        context.startActivity(mIntent);

    }

    /**
     * With CurrentPageNot true, FLAG_ACTIVITY_CLEAR_TOP reuses an existing web product screen.
     * pageTypeModel must be non-null for the extras to be built.
     */
    public static void openProductMainWeb(Context context, PageTypeModel2 pageTypeModel, boolean CurrentPageNot) {

        ComponentName mComponent;

        mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductMainActivityWeb");

        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("page_type_model", pageTypeModel);
        mIntent.putExtra("key_redirection_url", pageTypeModel.getRedirectionUrl());
        if (CurrentPageNot)
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // A non-blank coupon code and the request URL are stored in the static AppConstants
            // fields for any code that reads them. Nothing here clears them, so a later call with
            // a blank coupon leaves the earlier values in place. A null coupon throws, is logged,
            // and the launch still goes ahead.
            if (pageTypeModel.getCouponCode().trim().length() > 0) {
                AppConstants.emptyValue1 = pageTypeModel.getCouponCode().trim();
                AppLogger.getInstance().logDebug("intenutilscommon","######CouponCode:- " + pageTypeModel.getCouponCode().trim());
                AppConstants.emptyValue2 = pageTypeModel.getRequestURL();
                AppLogger.getInstance().logDebug("intenutilscommon","RequestURL:- " + pageTypeModel.getRequestURL());
            }
        } catch (Exception ex) {
            AppLogger.logInfo("intenutilscommon","test:" + ex.getMessage());
        }
        context.startActivity(mIntent);
    }

    /**
     * webViewUrl must be non-null because it is trimmed directly.
     */
    public static void openBuyingGuide(Context context, PageTypeModel2 pageTypeModel) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.BuyingGuideActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("buying_guide_url", pageTypeModel.getWebViewUrl().trim());

        context.startActivity(mIntent);
    }

    /**
     * The shipment id must be non-null; it is trimmed and turned into the status URL by
     * ShoppingUrls.
     */
    public static void openOrderDetailWebView(Context context, PageTypeModel2 pageTypeModel) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.OrderDetailWebViewActivity");
        Intent mIntent = new Intent()
                .setComponent(mComponent);
        mIntent.putExtra("shipping_url", ShoppingUrls.getInstance().getShipmentStatusUrl(pageTypeModel.getShippmentId().trim()));
        context.startActivity(mIntent);
    }

    /**
     * Sends the model's poid under "OID" unchecked, so the model must be non-null.
     */
    public static void openOrderDetails(Context context, PageTypeModel2 pageTypeModel) {


        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("OID", pageTypeModel.getPoid());
        context.startActivity(intent);


    }

    /** The return request for one product of an order, from the order page's "return process" message. */
    public static void openReversePickup(Context context, ProductInfo productInfo) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccReversePickup");
        Intent intent = new Intent().setComponent(component);
        // The cast selects the Serializable overload of putExtra and is checked at run time, so
        // ProductInfo must implement Serializable or this throws before the launch.
        intent.putExtra("ProductInfo", (java.io.Serializable) productInfo);
        context.startActivity(intent);
    }

    /**
     * A null model makes this a no-op. In secure mode it builds the product-details intent from
     * the model's own context. Otherwise it shows the no-connection dialog when that context is
     * non-null.
     */
    public static void openProductDetails(ProductDetailIntentModel productDetailIntentModel) {
        if (productDetailIntentModel != null) {
            if (AppManager.getInstance().isSecureMode()) {

                ComponentName component = new ComponentName(productDetailIntentModel.getContext(), "fc.admin.fcexpressadmin.activity.ProductDetailsActivity");
                Intent intent = new Intent().setComponent(component);
                intent.putExtra("ProductId", productDetailIntentModel.getPId());
                intent.putExtra("PInfId", productDetailIntentModel.getPInfoId());
                intent.putExtra("ComboFlag", productDetailIntentModel.isCombo());
                intent.putExtra("page_no", productDetailIntentModel.getPageNo());
                intent.putExtra("position_no", productDetailIntentModel.getPosition());
                intent.putExtra("view_type", productDetailIntentModel.getViewType());
                intent.putExtra("sort_type", productDetailIntentModel.getSortType());
                intent.putExtra("page_type", productDetailIntentModel.getPageType());
                intent.putExtra("ProductName", productDetailIntentModel.getProdName());
                intent.putExtra("ProductDescription", productDetailIntentModel.getProdDescription());
                intent.putExtra("ProductDescount", productDetailIntentModel.getProdDiscount());
                intent.putExtra("ProductActPrice", productDetailIntentModel.getProdActualPrice());
                intent.putExtra("PMRP", productDetailIntentModel.getProdMrp());
                intent.putExtra("ProductCachedUrl", productDetailIntentModel.getProdCachedImgUrl());
                // The cached image type is fixed to the single-listing constant whatever screen
                // the call came from.
                intent.putExtra("ProductCachedImageType", TrackingScreen.PRODUCT_LISTING_SINGLE);
                intent.putExtra("ListParamType", productDetailIntentModel.getListParamGA());
                intent.putExtra("navigationSource", productDetailIntentModel.getPageSource());
                intent.putExtra("videoId", productDetailIntentModel.getSectionName());
                intent.putExtra("explorePageType", productDetailIntentModel.getProdCode());
                intent.putExtra("isFromNotification", productDetailIntentModel.isFromNotification());
                // sectionType starts as "". A non-empty section type replaces it, and a non-empty
                // fbtOrYml replaces it again, so fbtOrYml wins when both are set. Both getters
                // must return non-null, because a null throws here before anything starts.
                intent.putExtra("sectionType", "");
                intent.putExtra("deeplinkUrl", productDetailIntentModel.getProdLabel());
                intent.putExtra("client_id", productDetailIntentModel.getProdBrand());
                intent.putExtra("cli_ubid", productDetailIntentModel.getProdGender());
                intent.putExtra("event_time", productDetailIntentModel.getProdSize());
                intent.putExtra("isosai", productDetailIntentModel.isFeatured());

                if (!productDetailIntentModel.getSectionType().equalsIgnoreCase("")){
                    intent.putExtra("sectionType", productDetailIntentModel.getSectionType());
                }
                if (!productDetailIntentModel.getFbtOrYml().equalsIgnoreCase("")){
                    intent.putExtra("sectionType", productDetailIntentModel.getFbtOrYml());
                }


                // The remaining optional strings go in only when non-blank after trim, as with the
                // carnival extras.
                intent.putExtra("CpcRef", productDetailIntentModel.getCpcRef());
                if (productDetailIntentModel.getKeyRefTag() != null && productDetailIntentModel.getKeyRefTag().trim().length() > 0) {
                    intent.putExtra("ref_Tag", productDetailIntentModel.getKeyRefTag());
                }
                if (productDetailIntentModel.getCatId() != null && productDetailIntentModel.getCatId().trim().length() > 0) {
                    intent.putExtra("cat_Id", productDetailIntentModel.getCatId());
                }


                if (productDetailIntentModel.getSearchTerm() != null && productDetailIntentModel.getSearchTerm().trim().length() > 0) {
                    intent.putExtra("search_term", productDetailIntentModel.getSearchTerm());
                }

                if (productDetailIntentModel.getSearchText() != null && productDetailIntentModel.getSearchText().trim().length() > 0) {
                    intent.putExtra("search_text", productDetailIntentModel.getSearchText());
                }

                if (productDetailIntentModel.getSubCatId() != null && productDetailIntentModel.getSubCatId().trim().length() > 0) {
                    // The sub-category id goes in as the result of AppUtils.parseIntSafe, not as
                    // the raw string, so the screen must read it with the matching type.
                    intent.putExtra("sub_cat_id", AppUtils.parseIntSafe(productDetailIntentModel.getSubCatId()));
                }

                // FLAG_ACTIVITY_CLEAR_TOP is set with setFlags here, before NEW_TASK is added with
                // addFlags below. Swapping the two would let setFlags drop NEW_TASK.
                if (productDetailIntentModel.isClearTop()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                if (productDetailIntentModel.isPremiumProduct()) {
                    intent.putExtra("ispremium", true);
                }


                // asid, searchString and ref11Param are put without blank checks, so they can
                // reach the screen as null.
                intent.putExtra("asid", productDetailIntentModel.getProdTitle());
                intent.putExtra("searchString", productDetailIntentModel.getSearchText());
                intent.putExtra("ref11Param", productDetailIntentModel.getProdOfferText());

                try {

                    // Without a page type model, redirect is false and no redirection URL is sent.
                    // Any exception while reading falls back to false as well.
                    if (productDetailIntentModel.getPageTypeModel() != null) {
                        intent.putExtra("redirect", productDetailIntentModel.getPageTypeModel().isRedirect());
                        intent.putExtra("key_redirection_url", productDetailIntentModel.getPageTypeModel().getRedirectionUrl());
                    } else {
                        intent.putExtra("redirect", false);
                    }


                } catch (Exception ex) {
                    intent.putExtra("redirect", false);
                }


                try {
                    // With a null page type model, the first getter throws and the empty catch
                    // skips every campaign extra after it. Extras put before the failure stay on
                    // the intent, and the launch still happens.
                    intent.putExtra("banner_name_r", productDetailIntentModel.getPageTypeModel().getBannerNameR());
                    intent.putExtra("banner_segment_id_r", productDetailIntentModel.getPageTypeModel().getBannerSegmentIdR());
                    intent.putExtra("start_date_r", productDetailIntentModel.getPageTypeModel().getStartDateR());
                    intent.putExtra("end_date_r", productDetailIntentModel.getPageTypeModel().getEndDateR());
                    intent.putExtra("vpos_r", productDetailIntentModel.getPageTypeModel().getVposR());
                    intent.putExtra("hpos_r", productDetailIntentModel.getPageTypeModel().getHposR());
                    intent.putExtra("component_name_r", productDetailIntentModel.getPageTypeModel().getComponentNameR());
                    intent.putExtra("cpid_r", productDetailIntentModel.getPageTypeModel().getCpidR());
                    intent.putExtra("catlanding_id_r", productDetailIntentModel.getPageTypeModel().getCatlandingIdR());
                    intent.putExtra("catlanding_name_r", productDetailIntentModel.getPageTypeModel().getCatlandingIdR());
                    intent.putExtra("param11_r", productDetailIntentModel.getPageTypeModel().getParam11R());
                    intent.putExtra("gclid", productDetailIntentModel.getPageTypeModel().getGclid());
                    intent.putExtra("fbclid", productDetailIntentModel.getPageTypeModel().getFbclid());
                    intent.putExtra("utm_campaign", productDetailIntentModel.getPageTypeModel().getUtm_campaign());
                    intent.putExtra("utm_content", productDetailIntentModel.getPageTypeModel().getUtm_content());
                    intent.putExtra("utm_medium", productDetailIntentModel.getPageTypeModel().getUtm_medium());
                    intent.putExtra("utm_source", productDetailIntentModel.getPageTypeModel().getUtm_source());
                    intent.putExtra("ref", productDetailIntentModel.getPageTypeModel().getRef());
                    intent.putExtra("gclid", productDetailIntentModel.getPageTypeModel().getGclid());
                    intent.putExtra("fbclid", productDetailIntentModel.getPageTypeModel().getFbclid());
                    intent.putExtra("ref_for_pdp", productDetailIntentModel.getPageTypeModel().getRefForPdp());
                    intent.putExtra("isfromdeeplink", productDetailIntentModel.getPageTypeModel().isFromdDeeplink());
                    intent.putExtra("key_business", productDetailIntentModel.getPageTypeModel().getBusiness());
                    intent.putExtra("key_request_url", productDetailIntentModel.getPageTypeModel().getRequestURL());

                    AppLogger.getInstance().logDebug("intenutilscommon","PDPQW REQURL : " + productDetailIntentModel.getPageTypeModel().getRequestURL());
                } catch (Exception ex) {
                }

                // addFlags keeps the earlier CLEAR_TOP. NEW_TASK is needed because the model's
                // context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                productDetailIntentModel.getContext().startActivity(intent);

            } else {
                if (productDetailIntentModel.getContext() != null) {
                    DialogUtils.showNoConnectionDialog(productDetailIntentModel.getContext());

                }
            }
        }
    }

    /**
     * Reuses the product-details activity in write-review mode: write_a_review true plus the
     * review ids as strings, without any product listing extras.
     */
    public static void openProductWriteReview(Context context, String sc_id, String ratings_star, String review_id, String i_product_id, String po_item_id, String page_type) {

        ComponentName mComponent = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductDetailsActivity");
        Intent intent = new Intent().setComponent(mComponent);
        intent.putExtra("write_a_review", true);

        intent.putExtra("sc_id", sc_id);
        intent.putExtra("ratings_star", ratings_star);
        intent.putExtra("review_id", review_id);
        intent.putExtra("product_Id", i_product_id);
        intent.putExtra("po_item_id", po_item_id);
        intent.putExtra("page_type", page_type);


        context.startActivity(intent);
    }

    /**
     * pageTypeModel must be non-null. Its ref2 param becomes ref_Tag, and the BoutiqueSection enum
     * travels as a Serializable under event_type.
     */
    public static void openBoutiqueLanding(Context context, PageTypeModel2 pageTypeModel, BoutiqueSection boutiqueSection) {


        ComponentName boutiqueLandingPage = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityBoutiqueLandingWeb");
        Intent intentBoutiqueLandingPage = new Intent();
        intentBoutiqueLandingPage.setComponent(boutiqueLandingPage);
        intentBoutiqueLandingPage.putExtra("event_type", boutiqueSection);
        intentBoutiqueLandingPage.putExtra("ref_Tag", pageTypeModel.getRef2Param());
        intentBoutiqueLandingPage.putExtra("page_type_model", pageTypeModel);

        context.startActivity(intentBoutiqueLandingPage);

    }

    /**
     * The service launchers use startService with no extras. Recent platform levels refuse to
     * start a background service while the app is not in the foreground and throw, so these are
     * best called while a screen is visible.
     */
    public static void startMergeShortlistService(Context context) {
        ComponentName mergeShortlistService = new ComponentName(context, "fc.admin.fcexpressadmin.service.MergeShortlistProductService");
        context.startService(new Intent().setComponent(mergeShortlistService));
    }

    /**
     * The list type enum is sent under the shared recentListTypeKey, so the service must read that
     * same key.
     */
    public static void startMergeShortlistServiceWithData(Context context, ProductListType recentListTypeValue) {
        ComponentName mergeShortlistService = new ComponentName(context, "fc.admin.fcexpressadmin.service.MergeShortlistProductService");
        Intent intent = new Intent().setComponent(mergeShortlistService);
        intent.putExtra(BootHelper.recentListTypeKey, recentListTypeValue);



        context.startService(intent);
    }

    /**
     * Starts the personal-details service with an empty intent; it gets no input from here.
     */
    public static void startPersonalDetailsService(Context context) {

        ComponentName personalDetailsService = new ComponentName(context, "fc.admin.fcexpressadmin.service.PersonalDetailsService");
        context.startService(new Intent().setComponent(personalDetailsService));
    }

    /**
     * Unlike the other services, this one is found in the utils package of the target app.
     */
    public static void startMergeCartService(Context context) {
        ComponentName mergecartservice = new ComponentName(context, "fc.admin.fcexpressadmin.utils.MergeCartService");
        context.startService(new Intent().setComponent(mergecartservice));
    }

    /**
     * Unlike openLocationSearchWithLauncher, the launcher is not null-checked, so a null one
     * throws. reqCode travels as a string under activity_request_code.
     */
    public static void openAddressPopup(Context context, boolean is_from_qwik, ActivityResultLauncher<Intent> intentLauncher, String reqCode) {

        AppLogger.getInstance().logDebug("intenutilscommon","TestJordan> gotoAddressPopupActivity");
        ComponentName locSearch = new ComponentName(context,
                "fc.admin.fcexpressadmin.activity.AddressPopupActivity");
        Intent intentLocSearchPage = new Intent().setComponent(
                locSearch);
        intentLocSearchPage.putExtra("is_launchedfrom_qwik", is_from_qwik);
        intentLocSearchPage.putExtra("activity_request_code", reqCode);

        intentLauncher.launch(intentLocSearchPage);
    }

    /**
     * pageName must be non-null. "notifications" in any case is tracked as "homepage". A failure
     * in trackPageView propagates, but a failure in trackPageViewEvent is only logged and the
     * screen still opens.
     */
    public static void openNotificationCenter(Context context, String pageName) {

        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.NotificationCenterActivityReact");
        Intent intent = new Intent().setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (pageName.equalsIgnoreCase("notifications")) {
            pageName = "homepage";
        }
        PageTracker.trackPageView(context, pageName);
        try {
            PageTracker.trackPageViewEvent(context, pageName);
        } catch (Exception e) {
            AppLogger.getInstance().logDebug("intenutilscommon", e.getMessage());
        }
        context.startActivity(intent);
    }

    public static void openWhatsAppShare(Context context, String phoneNumber, String text) {
        // Phone and text are concatenated into the URL as given, so callers pass them already
        // URL-encoded. The implicit ACTION_VIEW intent lets whichever installed app handles the
        // link open it, and with no handler startActivity throws.
        String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + text;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    public static void openVideoTrimmer(Activity activity, Uri selectedVideoUri, boolean isFromOsr) {
        Intent intent = new Intent(activity, VideoTrimmerActivity.class);

        // From API 34 the path comes from UriPathUtils.getPath, and below that from getLegacyPath;
        // both receive the same activity and URI.
        if (Build.VERSION.SDK_INT >= 34) {
            intent.putExtra("EXTRA_VIDEO_PATH", UriPathUtils.getPath(activity, selectedVideoUri));
        } else {
            intent.putExtra("EXTRA_VIDEO_PATH", UriPathUtils.getLegacyPath(activity, selectedVideoUri));
        }

        intent.putExtra("IS_FROM_OSR_VIDEO", isFromOsr);
        // The trimmer's result comes back to this activity's onActivityResult with request code
        // 342, which the handler must match.
        activity.startActivityForResult(intent, 342);
    }

    /**
     * The sub-page description is passed as a raw JSON string for the React screen to parse.
     */
    public static void openReactGenericShopping(Context context, String subPageTypeJson) {
        ComponentName component = new ComponentName(context, "fc.admin.fcexpressadmin.react.ReactGenericShoppingActivity");
        Intent intent = new Intent().setComponent(component);
        intent.putExtra("subPageTypeJson", subPageTypeJson);
        context.startActivity(intent);
    }

}
