/*
 * Launches the app's screens and background services from shared code. Most methods build an
 * explicit Intent whose target is a ComponentName made from the caller's Context and a fully
 * qualified class-name string, add the extras that screen reads, and call startActivity or
 * startService on that same Context. Because the target is named by a string, the class only has
 * to exist in the running app's package. If it does not exist, the start call throws the
 * platform's not-found exception. A few methods instead use class literals, return the Intent
 * without starting it, or branch on AppControllerCommon's isShoppingApp flag to choose a
 * destination.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import base.core.R;
import base.core.app.model.ProductDetailIntentModel;
import base.core.app.model.ShareContent;
import app.debug.AppLogger;
import base.core.common.model.NotificationModel;
import base.core.common.model.PageTypeModel;
import base.core.common.model.ProductInfoModel;
import eltalia.commonlibrary.app.application.AppControllerCommon;
import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.utils.FileUtils;
import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmerui.VideoTrimmerActivity;
import eltalia.commonlibrary.app.network.ScreenNameForResolutionURL;
import eltalia.commonlibrary.app.video_call.activities.CallingHomeActivity;
import eltalia.commonlibrary.app.video_call.video_call_lib.activities.SessionActivity;
import eltalia.commonlibrary.network.boutique.EventType;
import eltalia.commonlibrary.network.utils.EnumUtils.FROM_SCREEN_WRITE_A_REVIEW;
import eltalia.commonlibrary.network.utils.UrlProvider;
import eltalia.commonlibrary.network.utils.Utils;

import org.json.JSONObject;

/**
 * Class For Common Purpose to move Activity to Activity(All Common Functions that use in all apps)
 * example Ct code ,Common Jobs in activity that are same on all apps etc...
 */

public class IntentUtilsCommon {

    /**
     * Extra key that startMergeShortlistWithType uses for the list type. It is a non-final static,
     * so the key written is whatever the field holds at call time. The receiving service must read
     * the same string.
     */
    public static String recentListTypeKey = "recentListType";
    /**
     * Extra key under which openWebViewRequest sends the page URL. openTermsOfUse and
     * openPolicyWebView reach the web-view screen through it.
     */
    public static String currentUrlKey = "currentURL";
    /**
     * Extra key for the title text of the web-view screen. The two public web-view launchers fill
     * it from a string resource.
     */
    public static String headerKey = "header";

    /**
     * setFlags replaces any other flags with FLAG_ACTIVITY_CLEAR_TOP. If the notification center
     * is already in the task, the screens above it are finished and no second copy is stacked. A
     * null context fails inside the ComponentName constructor, because it reads the package name
     * from the context.
     */
    public static void openNotificationCenter(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.NotificationCenterActivityReact");
        Intent i = new Intent().setComponent(cn);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    public static void openPolicies(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.PoliciesActivity");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * VoiceSearch is fixed to false, so the popup receives an explicit false rather than a missing
     * key.
     */
    public static void openSearchPopup(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.SearchPopupActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("VoiceSearch", false);
        context.startActivity(i);
    }

    public static void openYourQuery(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityYourQuery");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Starts a service rather than an activity. Like the other two service starters after it, it
     * sends no extras.
     */
    public static void startMergeCartService(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.utils.MergeCartService");
        Intent i = new Intent().setComponent(cn);
        context.startService(i);
    }

    public static void startMergeShortlistService(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.service.MergeShortlistProductService");
        Intent i = new Intent().setComponent(cn);
        context.startService(i);
    }

    public static void startPersonalDetailsService(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.service.PersonalDetailsService");
        Intent i = new Intent().setComponent(cn);
        context.startService(i);
    }

    /**
     * CLEAR_TOP reuses an existing recently-viewed instance in the task and closes the screens
     * above it.
     */
    public static void openRecentlyViewed(Context context, boolean isFinish) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.react.MyRecentlyViewReactAcc");
        Intent i = new Intent().setComponent(cn);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Reads the web-view URL and tag name from the model, so tabModel must be non-null. A null
     * value in either getter is passed on as a null extra.
     */
    public static void openGsavingOfferSubscribeDetails(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccGSavinOffrSubscribeDetails");
        Intent i = new Intent().setComponent(cn);
        String urlpath = tabModel.getWebViewUrl();
        i.putExtra("gso_url", urlpath);
        i.putExtra("BrandName", tabModel.getTagname());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * CLEAR_TOP is set only when isShouldClearTop is true. Otherwise a new store-locator instance
     * is pushed on top of the current one.
     */
    public static void openStoreLocator(Context context, boolean isShouldClearTop) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.EltaLiaStoreLocatorActivity");
        Intent i = new Intent().setComponent(cn);
        if (isShouldClearTop)
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Always uses CLEAR_TOP, so an existing short-list screen in the task is brought forward.
     */
    public static void openShortList(Context context, boolean isFinish) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.react.ShortListReactActivity");
        Intent i = new Intent().setComponent(cn);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * The pid is trimmed before it is passed, so both tabModel and its pid must be non-null.
     * Otherwise a NullPointerException is thrown before anything launches.
     */
    public static void openUpdateNewPassword(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccUpdateNewPassword");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("pid", tabModel.getPid().trim());
        context.startActivity(i);
    }

    /**
     * The web-view URL is trimmed, so a null model or a null URL throws before launch.
     */
    public static void openBuyingGuide(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.BuyingGuideActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("buying_guide_url", tabModel.getWebViewUrl().trim());
        context.startActivity(i);
    }

    /**
     * Delegates to the private web-view launcher. It passes the terms URL from the UrlProvider
     * singleton and the terms_of_use string resource as the header.
     */
    public static void openTermsOfUse(Context context) {
        IntentUtilsCommon.openWebViewRequest(context, UrlProvider.getInstance().getTermsOfUseUrl(), context.getString(R.string.terms_of_use));
    }

    public static void openGsavingOfferSubscribe(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccGSavinOffrSubscribe");
        Intent i = new Intent().setComponent(cn);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * carnival_url is filled from UrlProvider at call time, so the caller supplies no URL.
     */
    public static void openGuaranteedSavingOffer(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccGuaranteedSavinOffr");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("carnival_url", UrlProvider.getInstance().getGuaranteedSavingOfferUrl());
        context.startActivity(i);
    }

    public static void openAccountListing(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccListingActivity");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    public static void openLoyaltyCash(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccLoyaltyCash");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    public static void openMyGiftCertificate(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccMyGiftCertificate");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Shares its target activity with openQuickReorder. The notifyreorderreacttype value, here
     * mynotifyme, is the only thing that tells the two launches apart.
     */
    public static void openMyNotifyMe(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityNotifyMeReact");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("notifyreorderreacttype", "mynotifyme");
        context.startActivity(i);
    }

    public static void openOrderHistory(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccOrderHistory");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Unlike most launchers here, a null context is tolerated: the call simply does nothing.
     */
    public static void openPersonalDetails(Context context) {
        if (context != null) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccPersonalDetails");
            Intent i = new Intent().setComponent(cn);
            context.startActivity(i);
        }
    }

    public static void openCashCoupons(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActCashCoupons");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Same target as openMyNotifyMe, but with quickreorder under notifyreorderreacttype.
     */
    public static void openQuickReorder(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityNotifyMeReact");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("notifyreorderreacttype", "quickreorder");
        context.startActivity(i);
    }

    public static void openGiftCertificate(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.Activity_GiftCertificate");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Guards against a null context like openPersonalDetails; with null, nothing launches.
     */
    public static void openAddChildDetails(Context context) {
        if (context != null) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AddChildDetailsActivityNew");
            Intent i = new Intent().setComponent(cn);
            context.startActivity(i);
        }
    }

    public static void openAddressBook(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.react.AddressBookReactActivity");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Passes the integer 1001 under fromDeepLinking. The receiving screen decides what that value
     * means.
     */
    public static void openChangePassword(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ChangePasswordActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("fromDeepLinking", 1001);
        context.startActivity(i);
    }

    public static void openHospitalBagsChecklist(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.HospitalBagsChecklist");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    public static void openInvitesCredits(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.InvitesCreditsActivity");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Accepts and ignores the context; calling it launches nothing.
     */
    public static void noOp(Context context) {
        //No Op
    }

    /**
     * PAGE_TYPE carries myprofilereact for the profile screen.
     */
    public static void openMyProfile(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.MyProfileReactActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("PAGE_TYPE", "myprofilereact");
        context.startActivity(i);
    }

    public static void openNewBornChecklist(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.NewBornChecklist");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Three of the four extras come from tabModel, so it must be non-null. PAGE_TYPE is fixed to
     * featuredoffernewreact.
     */
    public static void openOfferZone(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.react.NewActivityOfferZoneReact");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("key_fc_cpid", tabModel.getCpid());
        i.putExtra("key_fc_ref2", tabModel.getRef2Param());
        i.putExtra("PAGE_TYPE", "featuredoffernewreact");
        i.putExtra("key_redirection_url", tabModel.getRedirectionUrl());
        context.startActivity(i);
    }

    /**
     * Chooses between two screens. A usable friendly URL opens the web-view landing; otherwise a
     * category id opens the category landing screen. If neither qualifies, nothing is launched.
     */
    public static void openCategoryLanding(Context context, String paramValueWithId, String friendlyUrl, String indexNo, String personalisationAgeId, String mRedirectionUrl) {
        // A friendly URL counts only if its trimmed length exceeds 2. For example, "ab" or " x "
        // falls through to the id branch, while "abc" opens the web-view landing. This branch does
        // not check context for null.
        if (friendlyUrl != null && friendlyUrl.trim().length() > 2) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.CategoryLandingWebviewActivity");
            Intent i = new Intent().setComponent(cn);
            i.putExtra("category_url", friendlyUrl);
            i.putExtra("key_redirection_url", mRedirectionUrl);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else if (paramValueWithId != null && paramValueWithId.trim().length() > 0 && context != null) {
            // Any exception while building or starting this intent is caught and dropped. A
            // missing target class therefore fails silently here, unlike in the friendly-URL
            // branch.
            try {
                // A null indexNo becomes an empty string, so the receiver finds a String under
                // indexNo.
                if (indexNo == null) {
                    indexNo = "";
                }
                ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.react.MyReactActivity");
                Intent i = new Intent().setComponent(cn);
                i.putExtra("category_id", paramValueWithId);
                i.putExtra("personalizationageid", personalisationAgeId);
                i.putExtra("key_redirection_url", mRedirectionUrl);
                // The same id goes under both category_id and cat_Id, so readers of either key get
                // it.
                i.putExtra("cat_Id", paramValueWithId);
                i.putExtra("indexNo", indexNo);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("PAGE_TYPE", "categorylanding");
                context.startActivity(i);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Title and ref tag are added only when non-blank, so the receiver sees a missing extra
     * (getStringExtra returns null) instead of blank text. The URL is passed unchecked.
     */
    public static void openFcClubDashboardCarnival(Context context, String friendlyUrl, String mTitle, String refTag) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.FcClubDashboardCarnivalActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("fc_club_carnival_url", friendlyUrl);
        if (mTitle != null && mTitle.trim().length() > 0) {
            i.putExtra("fc_club_carnival_title", mTitle);
        }
        if (refTag != null && refTag.trim().length() > 0) {
            i.putExtra("ref_Tag", refTag);
        }
        context.startActivity(i);
    }

    /**
     * Tolerates a null model or an empty poid; the order screen then opens with no OID extra. It
     * targets the same activity as openTrackOrder, which sends the order id under ORDR instead.
     */
    public static void openTrackOrderByOid(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccTrackOrder");
        Intent i = new Intent().setComponent(cn);
        if (tabModel != null && tabModel.getPoid() != null && tabModel.getPoid().length() > 0) {
            i.putExtra("OID", tabModel.getPoid());
        }
        context.startActivity(i);
    }

    public static void openPolicyWebView(Context context) {
        IntentUtilsCommon.openWebViewRequest(context, UrlProvider.getInstance().getPolicyUrl(), context.getString(R.string.policy));
    }

    /**
     * Builds a ShareContent with type code 1, the trimmed app share URL and the ref tag, both from
     * UrlProvider. The Share activity receives it under its model key.
     */
    public static void shareApp(Context context) {
        ShareContent share = new ShareContent(1, UrlProvider.getInstance().getAppShareUrl("fc.admin.fcexpressadmin").trim(), UrlProvider.getInstance().getAppShareRefTag());
        Intent i = new Intent(context, Share.class);
        i.putExtra(Share.KEY_SHARE_MODEL, share);
        context.startActivity(i);
    }

    /**
     * The page id and ref tag both come from tabModel, so it must be non-null.
     */
    public static void openOfferZoneActivity(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.OfferZoneActivity");
        Intent intent = new Intent().setComponent(cn);
        intent.putExtra("key_pageid", tabModel.getCpid());
        intent.putExtra("ref_Tag", tabModel.getRef2Param());
        context.startActivity(intent);
    }

    /**
     * The shipment id is trimmed and turned into a full shipping URL by UrlProvider before launch.
     * A null model or a null shipment id throws.
     */
    public static void openOrderDetailWebView(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.OrderDetailWebViewActivity");
        Intent i = new Intent().setComponent(cn);
        String urlAddPath = UrlProvider.getInstance().getShippingUrl(tabModel.getShippmentId().trim());
        i.putExtra("shipping_url", urlAddPath);
        context.startActivity(i);
    }

    /**
     * The redirection URL is forwarded under key_url without checks.
     */
    public static void openChatbotWebview(Context context, String mConfigRedirectionUrl) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityChatboatWebview");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("key_url", mConfigRedirectionUrl);
        context.startActivity(i);
    }

    /**
     * Same extra handling as openFcClubDashboardCarnival, but it opens the non-dashboard carnival
     * screen.
     */
    public static void openFcClubCarnival(Context context, String friendlyUrl, String mTitle, String refTag) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.FcClubCarnivalActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("fc_club_carnival_url", friendlyUrl);
        if (mTitle != null && mTitle.trim().length() > 0) {
            i.putExtra("fc_club_carnival_title", mTitle);
        }
        if (refTag != null && refTag.trim().length() > 0) {
            i.putExtra("ref_Tag", refTag);
        }
        context.startActivity(i);
    }

    /**
     * Logs the raw JSON, then forwards it unparsed under subPageTypeJson. Parsing happens in the
     * receiving screen, so malformed JSON surfaces there, not here.
     */
    public static void openGenericShopping(Context context, String pageTypesJson) {
        AppLogger.getInstance().d("intenutilscommon", "gotoReactGenericShoppingActivity ==>  Constants.CPT_REACT_GENERIC_SHOPPING" + pageTypesJson);
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.react.ReactGenericShoppingActivity");
        Intent intent = new Intent().setComponent(cn);
        intent.putExtra("subPageTypeJson", pageTypesJson);
        context.startActivity(intent);
    }

    /**
     * The extra is added before setComponent. The order does not matter, because both only change
     * the Intent before startActivity.
     */
    public static void openRegister(Context context, String mLoginUrl) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccRegister");
        Intent intent = new Intent();
        intent.putExtra("url", mLoginUrl);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    /**
     * The friendly URL travels under carnival_url, the same key used by openCarnivalPage and
     * openGuaranteedSavingOffer.
     */
    public static void openFitKidCarnival(Context context, String friendlyUrl) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.FitKidCarnivalActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("carnival_url", friendlyUrl);
        context.startActivity(i);
    }

    /**
     * The caller's quick tag goes under QTYPE, as in openCashRefundWebView.
     */
    public static void openManageReturnWebView(Context context, String webQuickTag) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccManageReturnWebViewActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("QTYPE", webQuickTag);
        context.startActivity(i);
    }

    public static void openCashRefundWebView(Context context, String webQuickTag) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.account.ActivityCashRefundWebView");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("QTYPE", webQuickTag);
        context.startActivity(i);
    }

    public static void openIntellikitSubscriptions(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccIntellikitSubscriptionsActivity");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Passes the poid under OID with no emptiness check, unlike openTrackOrderByOid, so tabModel
     * must be non-null.
     */
    public static void openOrderDetails(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("OID", tabModel.getPoid());
        context.startActivity(i);
    }

    /**
     * Creates a type-12 ShareContent with the product URL and ref tag, sets the product name, and
     * starts Share. shareProductWithImage does the same and adds an image URL.
     */
    public static void shareProductText(Context context, String pName, String pURL, String mRef2) {
        ShareContent share = new ShareContent(12, pURL, mRef2);
        share.setProductName(pName);
        ComponentName cn = new ComponentName(context, Share.class);
        Intent i = new Intent().setComponent(cn);
        i.putExtra(Share.KEY_SHARE_MODEL, share);
        context.startActivity(i);
    }

    /**
     * from_notification tells the target screen whether this launch came from a notification.
     */
    public static void openGamification(Context context, boolean isNotification) {
        ComponentName cn = new ComponentName(context, "eltalia.parenting.app.Gamification.GamifiactionActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("from_notification", isNotification);
        context.startActivity(i);
    }

    /**
     * Private helper behind openTermsOfUse and openPolicyWebView. Both extras use the shared
     * static keys.
     */
    private static void openWebViewRequest(Context context, String currentURL, String header) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.network.WebViewRequest");
        Intent i = new Intent().setComponent(cn);
        i.putExtra(IntentUtilsCommon.currentUrlKey, currentURL);
        i.putExtra(IntentUtilsCommon.headerKey, header);
        context.startActivity(i);
    }

    /**
     * Passes the whole PageTypeModel and also its redirection URL as a separate extra, so tabModel
     * must be non-null.
     */
    public static void openProductMain(Context context, PageTypeModel tabModel, int screenType, String catId, boolean isFinish) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductMainActivity");
        Intent intent = new Intent().setComponent(cn);
        intent.putExtra("page_type_model", tabModel);
        intent.putExtra("KEY_SCREENTYPE", screenType);
        intent.putExtra("cat_Id", catId);
        intent.putExtra("key_redirection_url", tabModel.getRedirectionUrl());
        context.startActivity(intent);
    }

    public static void openCashCouponsWebView(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActCashCouponsWebView");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Builds a send link with the phone number and heading as query values and hands it to
     * ACTION_VIEW. Any app or browser registered for that URL opens it. With no handler,
     * startActivity throws ActivityNotFoundException.
     */
    public static void shareWhatsapp(Context context, String whatsappPhoneNumber, String heading) {
        String url = "https://api.whatsapp.com/send?phone=" + whatsappPhoneNumber + "&text=" + heading;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    public static void openResetPassword(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccResetPassword");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Same extras as openProductMain, plus search_term, so tabModel must be non-null.
     */
    public static void openSearchListing(Context context, PageTypeModel tabModel, int screenType, String catId, String searchTerm) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.SearchListingActivity");
        Intent intent = new Intent().setComponent(cn);
        intent.putExtra("page_type_model", tabModel);
        intent.putExtra("KEY_SCREENTYPE", screenType);
        intent.putExtra("cat_Id", catId);
        intent.putExtra("search_term", searchTerm);
        intent.putExtra("key_redirection_url", tabModel.getRedirectionUrl());
        context.startActivity(intent);
    }

    /**
     * Title and ref tag are added only when non-blank, under carnival_title and ref_Tag, so blank
     * values arrive as missing extras.
     */
    public static void openCarnivalPage(Context context, String mUrl, String mTitle, String mRef2) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.CarnivalPageActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("carnival_url", mUrl);
        if (mTitle != null && mTitle.trim().length() > 0) {
            i.putExtra("carnival_title", mTitle);
        }
        if (mRef2 != null && mRef2.trim().length() > 0) {
            i.putExtra("ref_Tag", mRef2);
        }
        context.startActivity(i);
    }

    /**
     * The EventType goes under event_type. The model is both passed whole and read for its ref
     * tag, so it must be non-null.
     */
    public static void openBoutique(Context context, PageTypeModel tabModel, EventType eventType) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.boutique.BoutiqueActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("event_type", eventType);
        i.putExtra("ref_Tag", tabModel.getRef2Param());
        i.putExtra("page_type_model", tabModel);
        context.startActivity(i);
    }

    /**
     * isFinishRequired only controls CLEAR_TOP; this method does not finish the calling activity
     * itself.
     */
    public static void openBoutiqueListing(Context context, PageTypeModel tabModel, boolean isFinishRequired) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("page_type_model", tabModel);
        i.putExtra("key_redirection_url", tabModel.getRedirectionUrl());
        if (isFinishRequired)
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);

    }

    /**
     * Packs the screen enum, login URL, ref tag, post-login redirect URL and the express-checkout
     * int. The int goes under KEY_FROM_LOGUT_CALLBACK, which the receiver must read with that
     * exact spelling.
     */
    public static void openLoginRegister(Context context, EnumUtils.SCREENS screenType, String url, String refTag, String mRedirectionUrlAfterLogin, int mExpressCheckout) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccLoginRegister");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("SCREEN_TYPE", screenType);
        i.putExtra("login_url", url);
        i.putExtra("ref_Tag", refTag);
        i.putExtra("Key_redirect_url_after_login", mRedirectionUrlAfterLogin);
        i.putExtra("KEY_FROM_LOGUT_CALLBACK", mExpressCheckout);
        context.startActivity(i);
    }

    /**
     * In the shopping app this opens HomeActivity with scrollTo set and the caller's flags.
     * Otherwise it opens the community landing screen on its qna tab.
     */
    public static void openHomeWithTab(Context context, boolean isclclogoutloginvariant, String newpageType) {
        if (AppControllerCommon.getAppControllerInstance().isShoppingApp()) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
            Intent intent = new Intent().setComponent(cn);
            intent.putExtra("scrollTo", true);
            intent.putExtra("logoutAndLoginUser", isclclogoutloginvariant);
            intent.putExtra("newPageTypeFound", newpageType);
            context.startActivity(intent);
        } else {
            // Finds where "qna" sits in the configured tabConstant entry. indexOf yields -1 when
            // it is absent, and that is clamped to 0, so a missing qna tab opens the first tab.
            // For example, position 2 opens tab 2. If the lookup returns null, indexOf throws.
            int tab = 0;
            tab = (Utils.getConfiguredTabs().get("tabConstant").
                    indexOf("qna"));
            tab = tab < 0 ? tab = 0 : tab;
            // refreshPage is false, so the community screen is not asked to reload.
            openCommunityLanding(context, false, tab);
        }
    }

    /**
     * In the shopping app, HomeActivity gets scrollTo true plus both flags, the second one under
     * isFromClub.
     */
    public static void openHomeFromClub(Context context, boolean isclclogoutloginvariant, boolean isclclogoutloginvariant_clubpage) {
        if (AppControllerCommon.getAppControllerInstance().isShoppingApp()) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
            Intent intent = new Intent().setComponent(cn);
            intent.putExtra("scrollTo", true);
            intent.putExtra("logoutAndLoginUser", isclclogoutloginvariant);
            intent.putExtra("isFromClub", isclclogoutloginvariant_clubpage);
            context.startActivity(intent);
        }
        // Outside the shopping app nothing is launched.
    }

    /**
     * Opens HomeActivity carrying a NotificationModel in the shopping app; elsewhere it only shows
     * a toast.
     */
    public static void openHomeWithNotification(Context context, NotificationModel notificationModel, String dAfValue) {
        if (AppControllerCommon.getAppControllerInstance().isShoppingApp()) {
            ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
            Intent intent = new Intent().setComponent(cn);
            intent.putExtra("notificationModel", notificationModel);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as a service
            // or receiver, which the platform otherwise rejects.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // af goes into the Bundle only when non-blank. putExtras merges the Bundle into the
            // intent's extras, so an empty Bundle adds nothing.
            Bundle bundle = new Bundle();
            if (dAfValue != null && dAfValue.trim().length() > 0) {
                bundle.putString("af", dAfValue);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            // Outside the shopping app no screen opens; the user sees only a short toast.
            Toast.makeText(context, "Launch home activity of parenting app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies a ProductDetailIntentModel into extras for the product details screen. The model
     * carries its own Context, so there is no Context parameter.
     */
    public static void openProductDetail(ProductDetailIntentModel productDetailIntentModel) {
        AppLogger.getInstance().d("intenutilscommon", "gotoProductDetailActivity >> productDetailIntentModel: " + productDetailIntentModel);
        // A null model produces only the first log line and returns without launching.
        if (productDetailIntentModel != null) {
            AppLogger.getInstance().d("intenutilscommon", "gotoProductDetailActivity >> productDetailIntentModel: " + productDetailIntentModel.toString());
            if (AppControllerCommon.getAppControllerInstance().isShoppingApp()) {
                // The model's own context is used for both the ComponentName and startActivity.
                // This branch does not check that context for null.
                ComponentName cn = new ComponentName(productDetailIntentModel.getContext(), "fc.admin.fcexpressadmin.activity.ProductDetailsActivity");
                Intent intent = new Intent().setComponent(cn);
                intent.putExtra("ProductId", productDetailIntentModel.getProductId());
                intent.putExtra("PInfId", productDetailIntentModel.getProductInfId());
                intent.putExtra("ComboFlag", productDetailIntentModel.getComboFlag());
                intent.putExtra("page_no", productDetailIntentModel.getPageNo());
                intent.putExtra("position_no", productDetailIntentModel.getPositionNo());
                intent.putExtra("view_type", productDetailIntentModel.getViewType());
                intent.putExtra("sort_type", productDetailIntentModel.getSortType());
                intent.putExtra("page_type", productDetailIntentModel.getPageType());
                intent.putExtra("ProductName", productDetailIntentModel.getProductName());
                intent.putExtra("ProductDescription", productDetailIntentModel.getProductDescription());
                intent.putExtra("ProductDescount", productDetailIntentModel.getProductDiscount());
                intent.putExtra("ProductActPrice", productDetailIntentModel.getProductActPrice());
                intent.putExtra("PMRP", productDetailIntentModel.getProductMrp());
                intent.putExtra("ProductCachedUrl", productDetailIntentModel.getProductCachedUrl());
                // The cached image type is fixed to PRODUCT_LISTING_SINGLE, whatever the model
                // holds.
                intent.putExtra("ProductCachedImageType", ScreenNameForResolutionURL.PRODUCT_LISTING_SINGLE);
                intent.putExtra("ListParamType", productDetailIntentModel.getListParamType());
                intent.putExtra("CpcRef", productDetailIntentModel.getCpcRef());
                // This and the next three optional strings are added only when non-blank, so the
                // product screen sees absent keys rather than empty values.
                if (productDetailIntentModel.getRefTag() != null && productDetailIntentModel.getRefTag().trim().length() > 0) {
                    intent.putExtra("ref_Tag", productDetailIntentModel.getRefTag());
                }
                if (productDetailIntentModel.getCatId() != null && productDetailIntentModel.getCatId().trim().length() > 0) {
                    intent.putExtra("cat_Id", productDetailIntentModel.getCatId());
                }
                if (productDetailIntentModel.getSearchTerm() != null && productDetailIntentModel.getSearchTerm().trim().length() > 0) {
                    intent.putExtra("search_term", productDetailIntentModel.getSearchTerm());
                }
                if (productDetailIntentModel.getSubCatId() != null && productDetailIntentModel.getSubCatId().trim().length() > 0) {
                    // The sub-category id is passed through AppUtils.toSubCategoryId first, so the
                    // receiver gets the converted value, not the model's raw string.
                    intent.putExtra("sub_cat_id", AppUtils.toSubCategoryId(productDetailIntentModel.getSubCatId()));
                }
                // CLEAR_TOP and the premium flag are set only when the model asks for them.
                // ispremium is therefore either true or absent.
                if (productDetailIntentModel.isClearTop()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                if (productDetailIntentModel.isPremium()) {
                    intent.putExtra("ispremium", true);
                }
                // redirect is written on every path. It takes the model's flag when a redirect
                // model exists and false when that model is null. It is also set to false if
                // reading the model throws, which overwrites any value already put.
                try {
                    if (productDetailIntentModel.getRedirectModel() != null) {
                        intent.putExtra("redirect", productDetailIntentModel.getRedirectModel().isRedirect());
                        intent.putExtra("key_redirection_url", productDetailIntentModel.getRedirectModel().getRedirectionUrl());
                    } else {
                        intent.putExtra("redirect", false);
                    }
                } catch (Exception e) {
                    intent.putExtra("redirect", false);
                }
                productDetailIntentModel.getContext().startActivity(intent);
            } else if (productDetailIntentModel.getContext() != null) {
                ShoppingAppRedirect.open(productDetailIntentModel.getContext());
            }
        }
    }

    /**
     * Sends getOrderId under ORDR with no checks, so tabModel must be non-null.
     */
    public static void openTrackOrder(Context context, PageTypeModel tabModel) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccTrackOrder");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("ORDR", tabModel.getOrderId());
        context.startActivity(i);
    }

    /**
     * The whole ProductInfoModel travels under ProductInfo.
     */
    public static void openReversePickup(Context context, ProductInfoModel productInfo) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccReversePickup");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("ProductInfo", productInfo);
        context.startActivity(i);
    }

    /**
     * Starts the cart with express-checkout flags and cookies. The two int flags and the plain
     * cookie string are always set.
     */
    public static void openCart(Context context, int isExcheckFromParent, String mExCheckProductCookie,
                                JSONObject mExcheckProductRandomCookie, int fcclubisexpresscheckenable) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.CartActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("key_isExpressCheckout", isExcheckFromParent);
        i.putExtra("key_exCheckProductCookie", mExCheckProductCookie);
        // The random cookie is added only when the JSON object has at least one name, so {} is
        // skipped. It is sent as its toString text, and the receiver must parse it again.
        if (mExcheckProductRandomCookie != null && mExcheckProductRandomCookie.length() > 0) {
            i.putExtra("key_exCheckProductRandomCookie", mExcheckProductRandomCookie.toString());
        }
        i.putExtra("key_fc_club", fcclubisexpresscheckenable);
        context.startActivity(i);
    }

    /**
     * Returns the intent without starting it, leaving the caller to choose startActivity or
     * startActivityForResult. select_tab is added only for a non-null tab.
     */
    public static Intent createMyReviewIntent(Context context, EnumUtils.SelectTab select_tab) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccMyReviewAccount");
        Intent intent = new Intent().setComponent(cn);
        if(select_tab != null){
            intent.putExtra("select_tab", select_tab);
        }
        return intent;
    }

    /**
     * The ref tag is passed unchecked and may arrive as a null extra.
     */
    public static void openChatbotSplash(Context context, String mRef2) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ChatboatSplashScreen");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("ref_Tag", mRef2);
        context.startActivity(i);
    }

    /**
     * Same service as startMergeShortlistService, but adds the list type under recentListTypeKey
     * as an enum extra.
     */
    public static void startMergeShortlistWithType(Context context, EnumUtils.RecentListType mType) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.service.MergeShortlistProductService");
        Intent i = new Intent().setComponent(cn);
        i.putExtra(recentListTypeKey, mType);
        context.startService(i);
    }

    /**
     * addFlags keeps any existing flags while adding CLEAR_TOP. refreshPage and select_tab go to
     * the landing screen, where select_tab picks the tab.
     */
    public static void openCommunityLanding(Context context, boolean refreshPage, int selectTab) {
        ComponentName cn = new ComponentName(context, "eltalia.parenting.app.community.CommunityLandingActivity");
        Intent intent = new Intent().setComponent(cn);
        intent.putExtra("refreshPage", refreshPage);
        intent.putExtra("select_tab", selectTab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The size chart URL and product name are passed as given under key_url and key_product_name.
     */
    public static void openSizeChart(Context context, String url, String mProductName) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ProductSizeChartActivity");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("key_url", url);
        i.putExtra("key_product_name", mProductName);
        context.startActivity(i);

    }

    public static void openLandingMenu(Context context) {
        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.AccLandingMenuActivity");
        Intent i = new Intent().setComponent(cn);
        context.startActivity(i);
    }

    /**
     * Same as shareProductText, plus the image URL under Share's image key.
     */
    public static void shareProductWithImage(Context context, String pName, String pURL, String mRef2, String pImgUrl) {
        ShareContent share = new ShareContent(12, pURL, mRef2);
        share.setProductName(pName);
        ComponentName cn = new ComponentName(context, Share.class);
        Intent i = new Intent().setComponent(cn);
        i.putExtra(Share.KEY_SHARE_MODEL, share);
        i.putExtra(Share.KEY_IMAGE_URL, pImgUrl);
        context.startActivity(i);
    }

    /**
     * Builds the write-a-review intent with product, category, brand, price and share data. It
     * starts the intent only when not called from payment, and returns it in both cases.
     */
    public static Intent createWriteReviewIntent(Context mContext, String productId, String proName, String mCat, String mSubCat, String mBrand,
                                                 FROM_SCREEN_WRITE_A_REVIEW from_screen, double productActRate, boolean isCalledFromPayment, ShareContent share) {
        ComponentName cn = new ComponentName(mContext, "fc.admin.fcexpressadmin.activity.ActivityWriteAReview");
        Intent i = new Intent().setComponent(cn);
        i.putExtra("ProductId", productId);
        i.putExtra("ProductActPrice", productActRate);
        i.putExtra("cat_Id", mCat);
        i.putExtra("sub_cat_id", mSubCat);
        i.putExtra("brand_id", mBrand);
        i.putExtra("from_screen_enum", from_screen);
        i.putExtra("ProductName", proName);
        i.putExtra("shareModel", share);
        // When isCalledFromPayment is true, nothing starts here and the caller must start the
        // returned intent. Otherwise the screen is already started, and starting the returned
        // intent again would open a second copy.
        if(!isCalledFromPayment){
            mContext.startActivity(i);
        }
        return i;
    }

    /**
     * Needs an Activity because the result comes back through startActivityForResult, with request
     * code 342 in that activity's onActivityResult. The URI is first turned into a file path by
     * FileUtils.getPath.
     */
    public static void openVideoTrimmer(Activity mContext, Uri outputUri) {
        Intent intentfcvideotrimmer = new Intent(mContext, VideoTrimmerActivity.class);
        intentfcvideotrimmer.putExtra("EXTRA_VIDEO_PATH", FileUtils.getPath(mContext, outputUri));
        mContext.startActivityForResult(intentfcvideotrimmer, 342);
    }

    /**
     * NEW_TASK lets this run from a non-activity Context such as a service, and NO_ANIMATION
     * suppresses the transition.
     */
    public static void openCallingHome(Context mContext, NotificationModel notificationModel) {
        Intent intent = new Intent(mContext, CallingHomeActivity.class);
        intent.putExtra("notificationModel", notificationModel).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sends the session id, notification text, caller details, chat id and decline state to
     * SessionActivity. It omits key_start_video, so the receiver sees that extra's default.
     */
    public static void openSession(Context mContext, String sessionid, String notiTitle, String notiSubTitle, String cUserName, String cUserId, String chatId, int isCallDecline, String mImgUrl) {
        Intent intent = new Intent(mContext, SessionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("sessionid", sessionid);
        intent.putExtra("noti_title", notiTitle);
        intent.putExtra("noti_sub_title", notiSubTitle);
        intent.putExtra("user_name", cUserName);
        intent.putExtra("cuserId", cUserId);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isCallDecline", isCallDecline);
        intent.putExtra("cImageUrl", mImgUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Identical to openSession, except key_start_video is set from isNotificationVideo.
     */
    public static void openVideoSession(Context mContext, String sessionid, String notiTitle, String notiSubTitle, boolean isNotificationVideo, String cUserName, String cUserId, String chatId, int isCallDecline, String mImgUrl) {
        Intent intent = new Intent(mContext, SessionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("sessionid", sessionid);
        intent.putExtra("noti_title", notiTitle);
        intent.putExtra("noti_sub_title", notiSubTitle);
        intent.putExtra("key_start_video", isNotificationVideo);
        intent.putExtra("user_name", cUserName);
        intent.putExtra("cuserId", cUserId);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isCallDecline", isCallDecline);
        intent.putExtra("cImageUrl", mImgUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Picks the viewer by mFrom. Any non-zero value, for example 1, opens the shopping PDF viewer,
     * and 0 opens the community one. Both receive the same five extras.
     */
    public static void openPdfViewer(Context context, String mHtmlTXT, String mHtmlURL, String mFileName, int mHideDownload, int mFrom, int loginreqforpdf) {
        ComponentName cn = null;
        if (mFrom != 0) {
            cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityPdfViewerShopping");
        } else {
            cn = new ComponentName(context, "eltalia.parenting.app.community.PDFViewerActivity");
        }
        Intent intent = new Intent().setComponent(cn);
        intent.putExtra("html_txt", mHtmlTXT);
        intent.putExtra("html_url", mHtmlURL);
        intent.putExtra("file_name", mFileName);
        intent.putExtra("key_hide_download", mHideDownload);
        intent.putExtra("key_login_req_view_pdf", loginreqforpdf);
        context.startActivity(intent);
    }

    public enum ReactComponentType {SHORT_LIST, CAT_LANDING, RECENTLY_LIST}

}
