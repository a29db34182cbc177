/*
 * Static helpers shared by the app's network and screen code. They turn exceptions and stack
 * traces into one-line descriptions; read screen width, memory and the clipboard; run trimmed,
 * case-insensitive membership tests on action and screen names; parse numbers and dates leniently;
 * and convert org.json values into Maps, Lists and Bundles. updateTrackingConfig, and
 * updatePincodeConfig when it gets full location data, rebuild the ClientInfo held by
 * EngageConfigManager from the saved one with a few fields swapped. When the manager has an
 * instance they then call fetchAdvertisingId, which does its work only while the static
 * sentRequest flag is false. State shared across calls is sentRequest, the cached screen width,
 * and PreferenceStore values under keys such as advertising_id and
 * USER_ATTRIBUTE_LOCATION_DATA_PINCODE; getCurrentDay supplies the day value that isDayChanged
 * compares with a stored one.
 */
package eltalia.commonlibrary.network.utils;

import yc.PreferenceStore;
import yc.UserSession;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.syrorio.networkhelper.config.ClientInfo;
import com.syrorio.networkhelper.config.EngageConfigManager;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core.common.Strings;
import app.debug.AppLogger;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.GaReferrer;
import app.errorlog.CheckDeliverablePincodeHelper;
import eltalia.commonlibrary.app.TrackingUtils.TrackingHelper;
import eltalia.commonlibrary.app.application.AppControllerCommon;
import config.DeviceUtils;
import app.engage2.EngageAttributeUpdater;
import app.engage2.EngageProfileTracker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class is only used through its static methods, so the two static
 * fields act as process-wide state shared by all callers.
 */
public class Utils {

    /**
     * Set to true by fetchAdvertisingId before it posts or sends anything, so any later call
     * returns at once while the flag stays true. It is package-private, so code in the same
     * package can read or change it.
     */
    static boolean sentRequest;

    /**
     * Chooses where isDayChanged looks for the saved day: only AppPersistent reads a value from
     * PreferenceStore, and for CatLanding the saved day stays at its initial 0.
     */
    public enum SpType {
        AppPersistent, CatLanding
    }

    public static String getExceptionMessage(Exception e) {
        String exceptionString = "";

        if (e != null) {
            String description = "";

            StackTraceElement[] stackTraceElement = e.getStackTrace();
            if (stackTraceElement != null) {
                // There is no break, so each match overwrites the previous one. Because element 0
                // is the most recent call, the frame kept is the outermost "fc" frame, the one
                // nearest the thread's entry.
                for (int Xx = 0; Xx < stackTraceElement.length; Xx++) {
                    StackTraceElement stackTraceElementObj = stackTraceElement[Xx];
                    if (stackTraceElementObj.getClassName().startsWith("fc")) {
                        description = stackTraceElementObj.getClassName() + ">>" + stackTraceElementObj.getMethodName() + ">>" + stackTraceElementObj.getLineNumber() + ">>" + e.toString();
                    }
                }
            }

            // Description is non-empty only when some frame matched, so the trim check is what
            // separates the two fallbacks.
            if (description.trim().length() > 0) {
                exceptionString = description;
            } else {
                if (e.getCause() != null) {
                    description = getErrorFromStackTrace(e.getCause().getStackTrace());
                    // If the cause has no matching frame either, getErrorFromStackTrace returns
                    // "", and the result is ">>" followed by the exception text.
                    exceptionString = description + ">>" + e.toString();
                } else {
                    // Reached when the exception exists but neither its own frames nor any cause
                    // gave a description; the exception's own text is not included.
                    exceptionString = "Exception cause is null";
                }
            }

        } else {
            exceptionString = "Exception is null";
        }

        // Runs on every path, including the null-exception case, and always logs at error level.
        AppLogger.getInstance().error("networkframework.utils", "getExceptionMessage: return exceptionString: " + exceptionString);

        return exceptionString;
    }

    /**
     * Zero means the width has not been measured yet. The first call to getScreenWidth fills it,
     * and every later call returns the stored width even if the display width has since changed,
     * for example after rotation.
     */
    private static int cachedScreenWidth = 0;

    /**
     * The context is used only on the first call. Later calls ignore it and return the cached
     * value.
     */
    public static int getScreenWidth(Context context) {
        if (cachedScreenWidth == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // size.x is the width in pixels that the default display reported at the moment of the
            // first measurement.
            cachedScreenWidth = size.x;
        }
        return cachedScreenWidth;
    }


    public static String getClipboardText(Context context) {
        String copiedText = "";

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.getPrimaryClip() != null) {
            // Only the first item of the primary clip is read. getText is null for an item with no
            // text, such as one holding only a URI or an intent, and in that case the method
            // returns "".
            CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
            if (clipText != null) {
                copiedText = clipText.toString();
            }
        }
        AppLogger.getInstance().debug("networkframework.utils", "Clipboard gettext: " + copiedText);

        return copiedText;
    }

    /**
     * Makes sure a non-blank ref2 value carries the "|ref2=" marker. "abc" becomes "|ref2=abc",
     * and "|ref2=abc" comes back unchanged. Null or blank input gives "". The blank test trims,
     * but the value itself is not trimmed, so " abc" becomes "|ref2= abc".
     */
    public static String withRef2Prefix(String ref2) {

        if (ref2 != null && ref2.trim().length() > 0) {
            // The check looks for the marker anywhere, so "x|ref2=y" is returned as it is, without
            // a second prefix.
            if (!ref2.contains("|ref2=")) {
                ref2 = "|ref2=" + ref2;
            }
        } else {
            ref2 = "";
        }

        return ref2;
    }

    public static void logoutFromFacebook() {
        // Logs out through the Facebook login SDK's LoginManager singleton, then writes a debug
        // line.
        LoginManager.getInstance().logOut();
        AppLogger.getInstance().debug("networkframework.utils", "logoutUserFromFacebook");
    }

    /**
     * True when any child's id equals childId parsed with stringToInteger. A null, blank or
     * non-numeric childId becomes -1 and matches only a child whose id is -1. Each list element
     * must be non-null, because getChildId is called on every one.
     */
    public static boolean containsChildId(String childId, ArrayList<ChildDetailsModel2> childDataList) {
        int cId = stringToInteger(childId);
        boolean isSame = false;

        if (childDataList != null && childDataList.size() > 0) {
            // Has no break, so the whole list is scanned even after a match; the result is the
            // same either way.
            for (int i = 0; i < childDataList.size(); i++) {
                if (childDataList.get(i).getChildId() == cId) {
                    isSame = true;
                }
            }
        }

        return isSame;
    }

    /**
     * Returns the ref parameter from the query part of a URL, or "" when the URL is null or blank
     * or has no "?". Example: "page?ref=home&utm_source=a" yields the query
     * "ref=home&utm_source=a", and parseReferrerString sets ref to "home".
     */
    public static String getRefFromReferrerUrl(String referrerUrl) {
        AppLogger.getInstance().debug("networkframework.utils", "getReferrerModelFromReferrerUrl >> referrerUrl: " + referrerUrl);
        String ref = "";

        if (referrerUrl != null && referrerUrl.trim().length() > 0) {
            // String.split takes a regular expression, so "?" must be escaped. Only the text
            // between the first and second "?" is treated as the query.
            String[] urlSplits = referrerUrl.split("\\?");

            if (urlSplits != null && urlSplits.length > 1) {
                String queryString = urlSplits[1];
                AppLogger.getInstance().debug("networkframework.utils", "getReferrerModelFromReferrerUrl >> queryString: " + queryString);
                if (queryString != null && queryString.trim().length() > 0) {
                    GaReferrer referrerModel = parseReferrerString(queryString);
                    // When the query has no parameter that reaches the ref branch, this returns
                    // whatever GaReferrer holds for ref on a fresh model.
                    ref = referrerModel.getRef();
                }
            }
        }

        AppLogger.getInstance().debug("networkframework.utils", "getReferrerModelFromReferrerUrl >> ref: " + ref);

        return ref;
    }

    /**
     * True when the trimmed value matches one of the listed action names, ignoring case. Null or
     * blank gives false. Several names here also appear in isNativeAppAction, but
     * "GrayLogFromWebPage" appears only here, so adding a name to one list does not add it to the
     * other.
     */
    public static boolean isCommerceAction(String value) {

        if (value != null && value.trim().length() > 0) {
            value = value.trim();

            if (value.equalsIgnoreCase("addToCart")
                    || value.equalsIgnoreCase("appGaEvent")
                    || value.equalsIgnoreCase("cartCount")
                    || value.equalsIgnoreCase("shortListCount")
                    || value.equalsIgnoreCase("placeOrder")
                    || value.equalsIgnoreCase("updatePincode")
                    || value.equalsIgnoreCase("orderconfirmation")
                    || value.equalsIgnoreCase("home")
                    || value.equalsIgnoreCase("callAppData")
                    || value.equalsIgnoreCase("goToCheckout")
                    || value.equalsIgnoreCase("deeplinkdata")
                    || value.equalsIgnoreCase("logout")
                    || value.equalsIgnoreCase("tryNBuy")
                    || value.equalsIgnoreCase("GrayLogFromWebPage")
                    || value.equalsIgnoreCase("login")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same trimmed, case-insensitive test against a long list of screen names. Entries are
     * compared exactly as spelled, and the list mixes "comunity" and "community" prefixes, so the
     * caller must send the spelling listed. Names without the community prefix, such as "youtube",
     * "drConsultation" and "onPageRefresh", also return true.
     */
    public static boolean isCommunityScreen(String value) {

        if (value != null && value.trim().length() > 0) {
            value = value.trim();

            if (value.equalsIgnoreCase("comunityquestiondetail")
                    || value.equalsIgnoreCase("communityparentingqueries")
                    || value.equalsIgnoreCase("communityshoppingqueries")
                    || value.equalsIgnoreCase("communitymyquestions")
                    || value.equalsIgnoreCase("communitymyanswers")
                    || value.equalsIgnoreCase("communitymydrafts")
                    || value.equalsIgnoreCase("communitymygroups")
                    || value.equalsIgnoreCase("communitysearch")
                    || value.equalsIgnoreCase("comunitymyprofile")
                    || value.equalsIgnoreCase("communityfollowedquestions")
                    || value.equalsIgnoreCase("communityauthorprofile")
                    || value.equalsIgnoreCase("communitypostparentinganswer")
                    || value.equalsIgnoreCase("communityaskparentingquestion")
                    || value.equalsIgnoreCase("communityaskshoppingquestion")
                    || value.equalsIgnoreCase("comunityvaccinationdetails")
                    || value.equalsIgnoreCase("comunityvaccinationtracker")
                    || value.equalsIgnoreCase("comunityvaccinationtrackercampaign")
                    || value.equalsIgnoreCase("comunityvaccinationmarkstatus")
                    || value.equalsIgnoreCase("comunityvaccinationaddreminder")
                    || value.equalsIgnoreCase("communitychart")
                    || value.equalsIgnoreCase("communitywebview")
                    || value.equalsIgnoreCase("communitymemorieslanding")
                    || value.equalsIgnoreCase("communitymemorydetail")
                    || value.equalsIgnoreCase("communitymymemories")
                    || value.equalsIgnoreCase("communityviewallmemories")
                    || value.equalsIgnoreCase("communitypostmemory")
                    || value.equalsIgnoreCase("communitymemorysinglecommentdetail")
                    || value.equalsIgnoreCase("communityvideo")
                    || value.equalsIgnoreCase("communityvideolanding")
                    || value.equalsIgnoreCase("communityfeedlanding")
                    || value.equalsIgnoreCase("babynameslanding")
                    || value.equalsIgnoreCase("babynamesdetails")
                    || value.equalsIgnoreCase("babynamesearchlisting")
                    || value.equalsIgnoreCase("babynamescollectiondetailslist")
                    || value.equalsIgnoreCase("babynamecommentlist")
                    || value.equalsIgnoreCase("communitydiscussionlanding")
                    || value.equalsIgnoreCase("communitydiscussiondetail")
                    || value.equalsIgnoreCase("communitymydiscussiontopics")
                    || value.equalsIgnoreCase("communitydiscussionpostcomment")
                    || value.equalsIgnoreCase("communitydiscussioreplycomment")
                    || value.equalsIgnoreCase("communitydiscussioncommentdetail")
                    || value.equalsIgnoreCase("communitydiscussionfollowers")
                    || value.equalsIgnoreCase("communityfetuslanding")
                    || value.equalsIgnoreCase("communityfetushistory")
                    || value.equalsIgnoreCase("communityfetusarticle")
                    || value.equalsIgnoreCase("communityparentingtools")
                    || value.equalsIgnoreCase("communitydietplan")
                    || value.equalsIgnoreCase("communitybreastfeeding")
                    || value.equalsIgnoreCase("communityduedate")
                    || value.equalsIgnoreCase("communityperiodandovulation")
                    || value.equalsIgnoreCase("communitypregnancyinspectionlanding")
                    || value.equalsIgnoreCase("comunitypregnancyinspectionmarkstatus")
                    || value.equalsIgnoreCase("comunitypregnancyinspectionaddreminder")
                    || value.equalsIgnoreCase("communitywriteblog")
                    || value.equalsIgnoreCase("communitypublishedblogs")
                    || value.equalsIgnoreCase("communitymoderationblogs")
                    || value.equalsIgnoreCase("communitydraftblogs")
                    || value.equalsIgnoreCase("communityblogslanding")
                    || value.equalsIgnoreCase("communityblogcomments")
                    || value.equalsIgnoreCase("communityblogcommentsreplies")
                    || value.equalsIgnoreCase("communityHomePage")
                    || value.equalsIgnoreCase("communitydietplanpregnants")
                    || value.equalsIgnoreCase("communitymemoriescontest")
                    || value.equalsIgnoreCase("communitycontestwinner")
                    || value.equalsIgnoreCase("communitycontestdetail")
                    || value.equalsIgnoreCase("communitycontestleader")
                    || value.equalsIgnoreCase("communitycontestdashboard")
                    || value.equalsIgnoreCase("communitycpid")
                    || value.equalsIgnoreCase("communitymymilestone")
                    || value.equalsIgnoreCase("communitymilestonelanding")
                    || value.equalsIgnoreCase("communitymilestonecategorydetail")
                    || value.equalsIgnoreCase("communitygroupslanding")
                    || value.equalsIgnoreCase("communitygroupsmemberlist")
                    || value.equalsIgnoreCase("communitygroupsrevampcreatenewgroup")
                    || value.equalsIgnoreCase("communitygroupsrevampcreatenewpost")
                    || value.equalsIgnoreCase("communitygroupsrevampeditcategorygroup")
                    || value.equalsIgnoreCase("communitygroupsrevampselectcategory")
                    || value.equalsIgnoreCase("communitygroupsrevampselectgroupbycategory")
                    || value.equalsIgnoreCase("communitygroupdetail")
                    || value.equalsIgnoreCase("communitygroupcategories")
                    || value.equalsIgnoreCase("communitygroupcategorywise")
                    || value.equalsIgnoreCase("communitygroupsviewall")
                    || value.equalsIgnoreCase("communitymybumpielanding")
                    || value.equalsIgnoreCase("communitybumpiesuploadphoto")
                    || value.equalsIgnoreCase("babynamesmyfavoritecollections")
                    || value.equalsIgnoreCase("communityloginregister")
                    || value.equalsIgnoreCase("communitysharethisapp")
                    || value.equalsIgnoreCase("communitytermsofuse")
                    || value.equalsIgnoreCase("communityprivacypolicy")
                    || value.equalsIgnoreCase("communityquickread")
                    || value.equalsIgnoreCase("communityquickreaddetail")
                    || value.equalsIgnoreCase("communitymyquickread")
                    || value.equalsIgnoreCase("communitybirthdayunit")
                    || value.equalsIgnoreCase("communityweekfetaldevelopment")
                    || value.equalsIgnoreCase("communityfaceday")
                    || value.equalsIgnoreCase("communitybabysizecomparisonlanding")
                    || value.equalsIgnoreCase("communitybabygrowthdevelopmentlanding")
                    || value.equalsIgnoreCase("communityteetherruption")
                    || value.equalsIgnoreCase("communityteethreference")
                    || value.equalsIgnoreCase("communityteetharticle")
                    || value.equalsIgnoreCase("communityfetalvideolanding")
                    || value.equalsIgnoreCase("communityteetharticle")
                    || value.equalsIgnoreCase("communityteetherruption")
                    || value.equalsIgnoreCase("communityteethreference")

                    || value.equalsIgnoreCase("communitymompaneldashboard")
                    || value.equalsIgnoreCase("communityexpertdashboard")
                    || value.equalsIgnoreCase("communitylogin")
                    || value.equalsIgnoreCase("communityregister")
                    || value.equalsIgnoreCase("communityexpertpanel")
                    || value.equalsIgnoreCase("communitygrowthtracker")
                    || value.equalsIgnoreCase("communitypregnancyweekbyweek")
                    || value.equalsIgnoreCase("communitymagazine")
                    || value.equalsIgnoreCase("communitymemorycomments")
                    || value.equalsIgnoreCase("communityemailvaccination")
                    || value.equalsIgnoreCase("communityvaccinationfeedback")
                    || value.equalsIgnoreCase("youtube")
                    || value.equalsIgnoreCase("communitymilestonelikecountdetail")
                    || value.equalsIgnoreCase("communitymilestonecommentcountdetail")
                    || value.equalsIgnoreCase("communitymilestoneresaddcommentorreplay")
                    || value.equalsIgnoreCase("communityuserlikescreen")
                    || value.equalsIgnoreCase("communitymilestonefaceadaymemoryupload")
                    || value.equalsIgnoreCase("communitymilestonememoryupload")
                    || value.equalsIgnoreCase("communityquizactive")
                    || value.equalsIgnoreCase("communityquizupcoming")
                    || value.equalsIgnoreCase("communityquizexpired")
                    || value.equalsIgnoreCase("communityquizresult")
                    || value.equalsIgnoreCase("communityquizhowitworks")
                    || value.equalsIgnoreCase("communityleaderboard")
                    || value.equalsIgnoreCase("communityquizsetreminder")
                    || value.equalsIgnoreCase("communityquizparticipantlist")
                    || value.equalsIgnoreCase("communityquizmyearning")
                    || value.equalsIgnoreCase("communityquizcertificate")
                    || value.equalsIgnoreCase("communityquizactivtab")
                    || value.equalsIgnoreCase("communityadvertisewithus")
                    || value.equalsIgnoreCase("reactgenericparenting")
                    || value.equalsIgnoreCase("drConsultation")
                    || value.equalsIgnoreCase("communityLandingDocConnect")
                    || value.equalsIgnoreCase("communitypolldetail")
                    || value.equalsIgnoreCase("communityquiz")
                    || value.equalsIgnoreCase("onPageRefresh")
                    || value.equalsIgnoreCase("communitygamification")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Trimmed, case-insensitive test for action names handled natively. The list overlaps
     * isCommerceAction but adds names such as "updateLocation", "reloadPage", "goToBack" and
     * "listingProductClicks".
     */
    public static boolean isNativeAppAction(String value) {

        if (value != null && value.trim().length() > 0) {
            value = value.trim();

            if (value.equalsIgnoreCase("addToCart")
                    || value.equalsIgnoreCase("appGaEvent")
                    || value.equalsIgnoreCase("cartCount")
                    || value.equalsIgnoreCase("shortListCount")
                    || value.equalsIgnoreCase("placeOrder")
                    || value.equalsIgnoreCase("updatePincode")
                    || value.equalsIgnoreCase("updateLocation")
                    || value.equalsIgnoreCase("playYoutubeVideo")
                    || value.equalsIgnoreCase("recentlyView")
                    || value.equalsIgnoreCase("notifyNetworkState")
                    || value.equalsIgnoreCase("notifyProductIdStatus")
                    || value.equalsIgnoreCase("reloadPage")
                    || value.equalsIgnoreCase("orderconfirmation")
                    || value.equalsIgnoreCase("home")
                    || value.equalsIgnoreCase("deeplinkdata")
                    || value.equalsIgnoreCase("logout")
                    || value.equalsIgnoreCase("callAppData")
                    || value.equalsIgnoreCase("goToCheckout")
                    || value.equalsIgnoreCase("tryNBuy")
                    || value.equalsIgnoreCase("goToBack")
                    || value.equalsIgnoreCase("shareProduct")
                    || value.equalsIgnoreCase("login")
                    || value.equalsIgnoreCase("loginby")
                    || value.equalsIgnoreCase("viewOffers")
                    || value.equalsIgnoreCase("listingDfp")
                    || value.equalsIgnoreCase("universalsearch")
                    || value.equalsIgnoreCase("listingProductClicks")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only three names match. "addToCart" and "appGaEvent" also return true in isCommerceAction
     * and isNativeAppAction, so one value can pass several of these tests.
     */
    public static boolean isFacebookEventName(String value) {

        if (value != null && value.trim().length() > 0) {
            value = value.trim();

            if (value.equalsIgnoreCase("addToCart")
                    || value.equalsIgnoreCase("appGaEvent")
                    || value.equalsIgnoreCase("appfbevent")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches five auth event names case-insensitively after trimming. The strings are compared
     * exactly as written, including the "sucess" spelling.
     */
    public static boolean isAuthEvent(String value) {

        if (value != null && value.trim().length() > 0) {
            value = value.trim();

            if (value.equalsIgnoreCase("loginsucess")
                    || value.equalsIgnoreCase("registersucess")
                    || value.equalsIgnoreCase("logout")
                    || value.equalsIgnoreCase("loginby")
                    || value.equalsIgnoreCase("registerby")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whole-number parse that never throws. Text containing "." is parsed as a double and cast,
     * which truncates toward zero: "3.9" gives 3 and "-2.7" gives -2. Other text goes to
     * Integer.parseInt, so " 12" (with a space), "abc", null or an out-of-range number all give 0.
     * A failure therefore looks the same as a real "0". A double too large for int, such as
     * "1.0e10", is clamped to Integer.MAX_VALUE by the cast.
     */
    public static int parseIntSafe(String value) {

        try {
            return value.contains(".")
                    ? (int) Double.parseDouble(value)
                    : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns -1 for null, blank or unparsable text, with the stack trace printed for the last.
     * The blank test trims but the parse does not, so " 5" gives -1, and so does "5.0". The debug
     * line is written only for non-blank input.
     */
    public static int stringToInteger(String numericString) {
        int value = -1;

        if (numericString != null && numericString.trim().length() != 0) {
            try {
                value = Integer.parseInt(numericString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AppLogger.getInstance().debug("networkframework.utils", "strToInteger: numericString: " + numericString + " >> value: " + value);
        }
        return value;
    }

    /**
     * Pushes a new adcode to TrackingHelper and into the engage config. The two steps sit in
     * separate try blocks, so a failure in TrackingHelper does not stop the config update. This
     * replaces adcode and keeps locationAdcode, while updatePincodeConfig does the opposite; the
     * two are separate fields.
     */
    public static void updateTrackingConfig(String pAdcode) {

        try {
            TrackingHelper.updateAdcode(pAdcode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Every field but adcode and debug is copied from the saved config. A field the
            // builder supports but that is not copied here gets the builder's default instead of
            // the saved value, so a new ClientInfo field has to be added here and in
            // updatePincodeConfig.
            if (EngageConfigManager.getInstance() != null) {

                ClientInfo savedFcEngageConfig = EngageConfigManager.getInstance().getConfig();

                if (savedFcEngageConfig != null) {

                    // copy the saved config, replacing only the adcode
                    ClientInfo.Builder clientInfoBuilder = new ClientInfo.Builder();
                    clientInfoBuilder.setClientId(savedFcEngageConfig.getClientId());
                    clientInfoBuilder.setAppVersion(savedFcEngageConfig.getAppVersion());
                    clientInfoBuilder.setOsVersion(savedFcEngageConfig.getOsVersion());
                    clientInfoBuilder.setAdvertisingId(savedFcEngageConfig.getAdvertisingId());
                    clientInfoBuilder.setToken(savedFcEngageConfig.getToken());
                    clientInfoBuilder.setDeviceType(savedFcEngageConfig.getDeviceType());
                    clientInfoBuilder.setUserId(savedFcEngageConfig.getUserId());
                    // Debug is always turned off in the rebuilt config, whatever the saved config
                    // had.
                    clientInfoBuilder.setDebug(false);
                    clientInfoBuilder.setLocationAdcode(savedFcEngageConfig.getLocationAdcode());
                    clientInfoBuilder.setModule(savedFcEngageConfig.getModule());
                    clientInfoBuilder.setPincode(savedFcEngageConfig.getPincode());
                    clientInfoBuilder.setShippingFees(savedFcEngageConfig.getShippingFees());
                    clientInfoBuilder.setMrpVisible(savedFcEngageConfig.getMrpVisible());
                    clientInfoBuilder.setAdcode(pAdcode);

                    ClientInfo clientInfo = clientInfoBuilder.build();
                    // The rebuilt object replaces the config held by EngageConfigManager; the
                    // saved object itself is only read.
                    EngageConfigManager.getInstance().setConfig(clientInfo);

                    AppLogger.getInstance().debug("networkframework.utils", "FcEngageConfig.advertisingid : " + clientInfo.getAdvertisingId() + "FcEngageConfig.token: " + clientInfo.getToken());

                }

                // Called whenever the manager instance exists, even when getConfig returned null
                // and nothing was rebuilt.
                fetchAdvertisingId();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a query string on "&" into a GaReferrer. Null or blank input yields an empty
     * model, never null.
     */
    public static GaReferrer parseReferrerString(String referrerString) {
        AppLogger.getInstance().debug("networkframework.utils", "referrerString: " + referrerString);

        if (referrerString != null && referrerString.trim().length() > 0) {
            // A string made only of separators, such as "&", splits into an empty array because
            // trailing empty strings are dropped. It then skips the loop and gets the empty model
            // at the end.
            String[] splitParams = referrerString.split("&");
            GaReferrer referrerModel;

            if (splitParams.length > 0) {
                referrerModel = new GaReferrer();
                for (String param : splitParams) {
                    // Value is the text after the first "=". With no "=", indexOf is -1 and
                    // substring(0) returns the whole parameter, so "ref" alone sets ref to "ref".
                    String value = param.substring((param.indexOf("=") + 1));

                    AppLogger.getInstance().debug("networkframework.utils",
                            "\nreferrerString >> param: " + param
                                    + " >> value: " + value);

                    if (value == null) {
                        value = "";
                    }

                    // The keys are found with contains on the whole parameter, value included, and
                    // the first branch in this order wins. So "ref=utm_source_x" goes to
                    // setUtmSource with "utm_source_x", and "referrer=abc" sets ref. A repeated
                    // key overwrites the earlier value.
                    if (param.contains("utm_source")) {
                        referrerModel.setUtmSource(value);

                    } else if (param.contains("utm_medium")) {
                        referrerModel.setUtmMedium(value);

                    } else if (param.contains("utm_term")) {
                        referrerModel.setUtmTerm(value);

                    } else if (param.contains("utm_content")) {
                        referrerModel.setUtmContent(value);

                    } else if (param.contains("utm_campaign")) {
                        referrerModel.setUtmCampaign(value);

                    } else if (param.contains("anid")) {
                        referrerModel.setAdNwId(value);

                    } else if (param.contains("ref")) {
                        referrerModel.setRef(value);
                    }
                }

                AppLogger.getInstance().debug("networkframework.utils", "referrerModel: " + referrerModel);

                return referrerModel;
            }
        }

        return new GaReferrer();
    }

    /**
     * Hours since the start of the year in the device's default time zone, from 0 to 8783.
     * Example: day of year 32 at hour 13 gives 31 * 24 + 13 = 757. The value drops back near 0
     * when the year changes, so comparing values from different years does not follow time order.
     */
    public static int getCurrentHourOfYear(String fromMethod) {
        Calendar calen = Calendar.getInstance();

        int day = calen.get(Calendar.DAY_OF_YEAR);
        int hour = calen.get(Calendar.HOUR_OF_DAY);

        int hrOfTheYear = ((day - 1) * 24) + hour;

        AppLogger.getInstance().debug("networkframework.utils", "getCurrentHourOfTheYear >> fromMethod: " + fromMethod
                + " >> hrOfTheYear: " + hrOfTheYear);

        return hrOfTheYear;
    }

    /**
     * Each call builds a new pool, and nothing here shuts one down. The pool has 90 core threads,
     * a maximum of 90 and a bounded queue of 90 tasks.
     */
    public static Executor createExecutor() {
        Executor executor = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(90);
        // Core and maximum sizes are equal, so the 10-second keep-alive never removes a thread,
        // because core-thread timeout is not enabled. Threads are created lazily as tasks arrive.
        // With 90 running and 90 queued, the next execute throws RejectedExecutionException under
        // the default abort policy.
        executor = new ThreadPoolExecutor(90, 90, 10, TimeUnit.SECONDS, queue);
        return executor;
    }

    /**
     * Returns the child whose id equals stringToInteger(childId), or null when the list is null or
     * empty or nothing matches.
     */
    public static ChildDetailsModel2 findChildById(String childId, ArrayList<ChildDetailsModel2> childDataList) {

        int cId = stringToInteger(childId);
        ChildDetailsModel2 childData = null;

        if (childDataList != null && childDataList.size() > 0) {
            for (int i = 0; i < childDataList.size(); i++) {

                // There is no break, so with duplicate ids the last match is returned.
                // getDobByChildId stops at the first match.
                if (childDataList.get(i).getChildId() == cId) {
                    childData = childDataList.get(i);
                }
            }
        }

        return childData;
    }

    /**
     * Returns the date of birth of the first child whose id matches, or "" for a null list or no
     * match. A matching child's getDateOfBirth value is returned as it is, even if empty.
     */
    public static String getDobByChildId(String childId, ArrayList<ChildDetailsModel2> childDataList) {

        if (childDataList != null) {
            int cId = stringToInteger(childId);
            String dob = "";

            if (childDataList != null && childDataList.size() > 0) {
                for (int i = 0; i < childDataList.size(); i++) {
                    if (childDataList.get(i).getChildId() == cId) {

                        dob = childDataList.get(i).getDateOfBirth();
                        // The break means that when ids repeat, the first child's date wins.
                        break;
                    }
                }
            }

            return dob;
        }

        return "";
    }

    /**
     * Sends the push token, a random request id, the Android id and the stored advertising id to
     * EngageAttributeUpdater, and posts DelayedRequestRunnable for 1.5 seconds later. Whatever
     * happens afterwards, the flag keeps every later call from doing anything while it remains
     * true.
     */
    public static void fetchAdvertisingId() {
        if (!sentRequest) {
            // The flag is set before any work, so a second call made during this one returns at
            // once as well.
            sentRequest = true;

            try {
                // new Handler() binds to the calling thread's Looper. On a thread without one it
                // throws, the catch logs the trace, and the attribute update below still runs.
                new Handler().postDelayed(new DelayedRequestRunnable(), 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE - 1, so adding 1 gives 1 to
            // MAX_VALUE without overflow.
            String requestId = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
            String androidId = DeviceUtils.getAndroidId(AppControllerCommon.getInstance().getAppContext());
            PreferenceStore appPreferences = PreferenceStore.getInstance();
            // Reads the stored advertising id under key advertising_id, with "" as the default
            // passed in.
            String advertisingID = appPreferences.getString("networkframework.utils", "advertising_id", "");

            // AdvertisingIdCallback is passed as the callback for this update; how it handles the
            // outcome is decided inside that class.
            new EngageAttributeUpdater(new AdvertisingIdCallback()).updateAttributes(UserSession.getInstance().getPushToken(), requestId, androidId, advertisingID);
        }
    }

    /**
     * t must be non-null, because getStackTrace is called on it directly. Unlike
     * getExceptionMessage, no exception text is added and there is no fixed fallback message, so
     * the result is "" when neither t nor its direct cause has a frame from an "fc" class.
     */
    public static String getErrorMessageFromThrowable(Throwable t) {
        String errorMessage = "";

        errorMessage = getErrorFromStackTrace(t.getStackTrace());
        errorMessage = errorMessage.trim();

        // Only one level of cause is tried, and only when t's own frames gave nothing.
        if (errorMessage.length() == 0 && t.getCause() != null) {
            AppLogger.getInstance().debug("networkframework.utils", "getErrorMessageFromThrowable: now getting message from t.getCause().getStackTrace()");
            errorMessage = getErrorFromStackTrace(t.getCause().getStackTrace());
            errorMessage = errorMessage.trim();
        }

        AppLogger.getInstance().error("networkframework.utils", "getErrorMessageFromThrowable: return errorMessage: " + errorMessage);
        return errorMessage;
    }

    /**
     * Returns the comma-separated category ids stored under HOME_PAGE_CAT_IDS, or a fixed default
     * list of nine ids when the stored text is blank.
     */
    public static String[] getHomePageCatIds() {

        String spString = "";

        spString = PreferenceStore.getInstance().getString("getHomePageCatIds", "HOME_PAGE_CAT_IDS", "");

        String[] catIds = null;

        if (spString != null && spString.trim().length() > 0) {
            // Pieces are not trimmed, so "1, 2" gives "1" and " 2". An empty middle piece in
            // "1,,2" is kept, but a trailing comma adds no element.
            catIds = spString.split(",");
        } else {
            catIds = new String[]{"1", "2", "20", "5", "11", "10", "4", "3", "23"};
        }

        return catIds;
    }

    /**
     * Day of the year, from 1 to 366, in the device's default time zone. Callers pass this value
     * and store it for isDayChanged.
     */
    public static int getCurrentDay(String fromMethod) {
        final Calendar c = Calendar.getInstance();
        int currentDay = c.get(Calendar.DAY_OF_YEAR);
        AppLogger.getInstance().debug("networkframework.utils", "getCurrentDay >> currentDay: " + currentDay
                + " >> fromMethod: " + fromMethod);

        return currentDay;
    }

    /**
     * Recursively converts a JSONObject into a HashMap. Nested objects become Maps and arrays
     * become Lists through jsonArrayToList, and the two methods call each other. Values such as
     * JSONObject.NULL are kept unchanged. Any exception, including a null object, makes the whole
     * result null rather than a partly filled map.
     */
    public static Map<String, Object> jsonToMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        try {
            Iterator<String> keysItr = object.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = object.get(key);

                // Check the array case before the object case and recurse, so nested structures at
                // any depth end up as plain Java collections.
                if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Dropping the map makes callers see null instead of a partial result; the error shows
            // only as a printed stack trace.
            map = null;
        }

        AppLogger.getInstance().debug("networkframework.utils", "toMap() called with: object = [" + object + "] >> map = [" + map + "]");

        return map;
    }

    // Describes the last stack frame that belongs to an "fc" class.
    private static String getErrorFromStackTrace(StackTraceElement[] stackTraceElement) {
        AppLogger.getInstance().debug("networkframework.utils", "getErrorMessageFromStackStrace stackTraceElement: " + stackTraceElement);
        String description = "";

        if (stackTraceElement != null) {
            for (int Xx = 0; Xx < stackTraceElement.length; Xx++) {
                StackTraceElement stackTraceElementObj = stackTraceElement[Xx];
                if (stackTraceElementObj.getClassName().startsWith("fc")) {
                    description = stackTraceElementObj.getClassName() + ">>" + stackTraceElementObj.getMethodName() + ">>" + stackTraceElementObj.getLineNumber();
                }
            }
        }
        AppLogger.getInstance().debug("networkframework.utils", "getErrorMessageFromStackStrace: return description: " + description);

        return description;
    }

    // Darkness from the weighted luminance of the color; true when at least half dark.
    public static boolean isColorDark(int color) {
        // Luminance is 0.299 R + 0.587 G + 0.114 B, scaled to 0 to 1, and darkness is one minus
        // that. White gives darkness 0, so false; black gives 1, so true. Grey 128 gives about
        // 0.498, so false, and grey 127 gives about 0.502, so true. Alpha is ignored.
        return !(1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5);
    }

    public static void copyToClipboard(Context context, String text) {

        AppLogger.getInstance().debug("networkframework.utils", "Clipboard settext: " + text);
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is current with a plain-text clip labelled "text". The full text
        // is written to the debug log first.
        final ClipData clipData = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Reads an asset into a UTF-8 string, or returns null when opening or reading throws an
     * IOException.
     */
    public static String readAssetFile(Context context, String fileName) {

        String json = null;

        try {
            InputStream is = context.getAssets().open(fileName);

            // The buffer size comes from available(), and a single read call fills it, so the
            // result holds at most that many bytes.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * Parses date with the given SimpleDateFormat pattern, using the default locale and time zone,
     * and returns epoch milliseconds. A ParseException returns 0, the same value as the epoch
     * itself. Only ParseException is caught, so date must be non-null and the pattern valid. from
     * is used only to tag the log lines.
     */
    public static long getDateInMillis(String date, String dateFormat, String from) {

        AppLogger.getInstance().debug("networkframework.utils", "getDateInMillis" + from + " >> date: " + date + " >> dateFormat: " + dateFormat);

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            long l = sdf.parse(date).getTime();
            AppLogger.getInstance().debug("networkframework.utils", "getDateInMillis" + from + " >> return: " + l);
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
            AppLogger.getInstance().debug("networkframework.utils", "getDateInMillis" + from + " >> return: " + 0);
            return 0;
        }
    }

    /**
     * urlStr must be non-null. Text that already contains "appurl" anywhere is returned unchanged.
     * Anything else is placed raw inside {"appurl":[...]} with no quoting, so the caller passes
     * valid array content. Example: "\"a\",\"b\"" becomes {"appurl":["a","b"]}.
     */
    public static String wrapAppUrl(String urlStr) {

        String appurl = "";

        if (urlStr.contains("appurl")) {
            appurl = urlStr;
        } else {
            appurl = "{\"appurl\":" + "[" + urlStr + "]" + "}";
        }

        return appurl;
    }

    /**
     * Maps the current display width in pixels to a bucket: up to 480 gives "480", 481 to 1079
     * gives "720", and 1080 or more gives "1080". Example: a width of 1079 falls in "720". The
     * width is read on every call, so it follows the current orientation.
     */
    public static String getScreenSizeBucket(Context context) {

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        String screenSize;

        if (widthPixels <= 480) {

            screenSize = "480";

        } else if (widthPixels > 480 && widthPixels < 1080) {

            screenSize = "720";

        } else if (widthPixels >= 1080) {

            screenSize = "1080";
        } else {

            screenSize = "";
        }

        return screenSize;
    }

    /**
     * Same parse as parseIntSafe, but the caller picks the fallback. ("7.8", -1) gives 7, ("abc",
     * -1) gives -1, and (null, 5) gives 5, because the null causes an exception that the catch
     * turns into the default.
     */
    public static int parseIntOrDefault(String value, int defaultVal) {
        try {
            return value.contains(".")
                    ? (int) Double.parseDouble(value)
                    : Integer.parseInt(value);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static double parseDoubleOrDefault(String value, double defaultVal) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3",
            // "NaN" and "Infinity". Null or malformed text returns defaultVal.
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * Compares currentDay with a saved day and returns true when they differ. It does not store
     * currentDay, so the caller must save it under spKeyname for the next call to return false.
     * Only the day of the year is compared, so the same day a year later counts as unchanged.
     */
    public static boolean isDayChanged(int currentDay, String spKeyname, String fromMethod, SpType spType) {
        boolean isDayChanged = false;
        int savedDay = 0;
        if (spType == SpType.AppPersistent) {
            // -1 is the default passed for a missing key. Since getCurrentDay never returns -1, a
            // key never written counts as a changed day.
            savedDay = PreferenceStore.getInstance().getInt("networkframework.utils", spKeyname, -1);
        }

        if (currentDay != savedDay) {
            isDayChanged = true;
        }

        AppLogger.getInstance().debug("networkframework.utils", "isDayChanged:" + isDayChanged + " >> spKeyname: " + spKeyname
                + " >> currentDay: " + currentDay + " >> savedDay: " + savedDay);

        return isDayChanged;
    }

    /**
     * Converts a JSONObject into a Bundle, but only String, Double and Long values are put. Values
     * of other types, such as Integer or Boolean, are left out, and so are nested objects and
     * arrays. Those are converted first, but the resulting Bundle or List matches none of the
     * three put branches. Any exception, including a null object, returns null.
     */
    public static Bundle jsonToBundle(JSONObject object) {
        Bundle bundle = new Bundle();
        try {
            Iterator<String> keysItr = object.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = object.get(key);

                if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = jsonToBundle((JSONObject) value);
                }

                // Only these three branches write to the bundle. A value matching none of them is
                // skipped without any log line.
                if (value instanceof String) {
                    bundle.putString(key, String.valueOf(value));
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);

                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bundle = null;
        }

        AppLogger.getInstance().debug("networkframework.utils", "toMap() called with: object = [" + object + "] >> bundle = [" + bundle + "]");

        return bundle;
    }

    /**
     * Converts each element in order, recursing into nested arrays and turning objects into Maps
     * through jsonToMap. Unlike jsonToMap, a JSONException is passed to the caller. A nested
     * object that fails becomes a null element, because jsonToMap catches its own errors.
     */
    public static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Debug-only dump of an intent's action, scheme, data, type and extras, then one log line per
     * extra key. A null intent logs a single line, and each line is tagged with fromMethod.
     */
    public static void printIntent(Intent currentIntent, String fromMethod) {

        if (currentIntent != null) {
            AppLogger.getInstance().debug("networkframework.utils", "printIntent_" + fromMethod + ": currentIntent.getAction(): " + currentIntent.getAction()
                    + "\ncurrentIntent.getScheme(): " + currentIntent.getScheme()
                    + "\ncurrentIntent.getData(): " + currentIntent.getData()
                    + "\ncurrentIntent.getType(): " + currentIntent.getType()
                    + "\ncurrentIntent.getDataString(): " + currentIntent.getDataString()
                    + "\ncurrentIntent.getExtras(): " + currentIntent.getExtras()
                    + "\ncurrentIntent.getClass().getSimpleName(): " + (currentIntent.getClass() != null ? currentIntent.getClass().getSimpleName() : "getClass is null"));

            // The else branch logs which of the three conditions failed, checking them in the same
            // order: null extras, then a null key set, then an empty key set.
            if (currentIntent.getExtras() != null && currentIntent.getExtras().keySet() != null && currentIntent.getExtras().keySet().size() > 0) {

                for (String key : currentIntent.getExtras().keySet()) {
                    AppLogger.getInstance().debug("networkframework.utils", "printIntent_" + fromMethod
                            + ": " + key + " == " + currentIntent.getExtras().get(key));
                }

            } else {

                if (currentIntent.getExtras() == null) {
                    AppLogger.getInstance().debug("networkframework.utils", "printIntent_" + fromMethod + ": getExtras null");
                } else if (currentIntent.getExtras().keySet() == null) {
                    AppLogger.getInstance().debug("networkframework.utils", "printIntent_" + fromMethod + ": keySet null");
                } else if (currentIntent.getExtras().keySet().size() == 0) {
                    AppLogger.getInstance().debug("networkframework.utils", "printIntent_" + fromMethod + ": keySetSize 0");
                }
            }
        } else {
            AppLogger.getInstance().debug("networkframework.utils", "printIntent_" + fromMethod + ": intent null");
        }
    }

    /**
     * Builds two parallel lists: tab constants under "tabConstant" and their titles at the same
     * index under "tabTitle". Entries are separated by "#" and each is "constant~title". Only the
     * nine constants listed below are kept, in config order. The default string yields constants
     * home, feed, FcConsultation, qna, memories, vaccination and titles HOME, READ, DocConnect,
     * Q&A, MEMORIES, VACCINE & GROWTH.
     */
    public static HashMap<String, List<String>> getConfiguredTabs() {

        HashMap<String, List<String>> map = new HashMap<>();

        String defaultConfigTabs = "home~HOME#feed~READ#FcConsultation~DocConnect#qna~Q&A#memories~MEMORIES#vaccination~VACCINE & GROWTH";
        String[] splitedConfigTab = null;

        // With configTabs empty, the split below is skipped and the default string supplies the
        // tabs.
        String configTabs = "";

        AppLogger.getInstance().debug("networkframework.utils", "configTabs >> configTabs: " + configTabs);

        if (configTabs.trim().length() > 0) {
            try {
                splitedConfigTab = configTabs.split("#");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (splitedConfigTab == null || splitedConfigTab.length == 0) {
            AppLogger.getInstance().debug("networkframework.utils", "configTabs >> configTabs >> default: " + defaultConfigTabs);
            splitedConfigTab = defaultConfigTabs.split("#");
        }

        List<String> tabsList = new ArrayList<>();
        List<String> tabTitleList = new ArrayList<>();

        for (int i = 0; i < splitedConfigTab.length; i++) {
            // A kept entry must contain "~". Without it, getTabs has one element, getTabs[1]
            // throws ArrayIndexOutOfBoundsException, and nothing here catches it. "&" inside a
            // title such as "Q&A" does no harm, because only "#" and "~" are separators.
            String[] getTabs = splitedConfigTab[i].split("~");

            String tabConstant = getTabs[0];

            if (tabConstant.equals("qna") || tabConstant.equals("vaccination")
                    || tabConstant.equals("memories") || tabConstant.equals("feed")
                    || tabConstant.equals("videos") || tabConstant.equals("discussions")
                    || tabConstant.equals("tools") || tabConstant.equals("home")
                    || tabConstant.equals("FcConsultation")) {
                tabsList.add(tabConstant);
                tabTitleList.add(getTabs[1]);
            }
        }

        map.put("tabConstant", tabsList);
        map.put("tabTitle", tabTitleList);

        AppLogger.getInstance().debug("networkframework.utils", "configTabs >> map: " + map);
        return map;
    }

    /**
     * Same as formatDecimalOrRound with rounding on, so any value with a fraction is shown as a
     * whole number.
     */
    public static String formatDecimal(double val) {
        return formatDecimalOrRound(val, true);
    }

    /**
     * Formats val for display. It first rounds to two decimals with "#0.00" and splits the result
     * into integer and fraction parts. If the fraction is above zero, it returns Math.round(val)
     * when isRuoundFollowed is true (12.25 gives "12", 12.5 gives "13"), otherwise the two-decimal
     * text ("12.25"). If the fraction rounds away, as in 12.001, it returns the integer with no
     * decimals ("12"). If anything throws, it returns the plain double text.
     */
    public static String formatDecimalOrRound(double val, boolean isRuoundFollowed) {

        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            DecimalFormat df2 = new DecimalFormat("0.##");

            // Each format call rounds to two places, then the text is parsed back. The cast
            // truncates to the integer part, and the difference is the fraction that remains after
            // rounding.
            int intValue = (int) Double.parseDouble(df.format(val));
            double hasDecimal = Double.parseDouble(df.format(val)) - intValue;

            if (hasDecimal > 0) {
                if (isRuoundFollowed) {
                    return Math.round(val) + "";
                } else {
                    return df.format(val);
                }
            } else {

                // The "0.##" pattern prints an integer with no decimal point, so 12 becomes "12".
                return df2.format(intValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the result is Java's default double text, such as
        // "12.25".
        return val + "";
    }

    /**
     * Parses dateValue with the pattern and returns a default-zone Calendar set to that moment. A
     * null argument, a bad pattern or unparsable text all return null.
     */
    public static Calendar parseDateToCalendar(String format, String dateValue) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date date = dateFormat.parse(dateValue);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * minMemoryLimit is in GiB: 2 gives 2 * 1024^3 = 2147483648 bytes. The method returns true
     * when the device's total memory, as reported by ActivityManager.MemoryInfo.totalMem, is at or
     * below that amount.
     */
    public static boolean isLowMemoryDevice(int minMemoryLimit, Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        DecimalFormat df = new DecimalFormat("#.##");

        long totalMem = mi.totalMem;
        // The 1024.0 makes the product a double from the first multiplication, so large limits
        // cannot overflow int.
        double minimumMem = minMemoryLimit * 1024.0 * 1024 * 1024;

        AppLogger.getInstance().debug("networkframework.utils", "TRACK MEM TOTAL MEM:" + totalMem);
        AppLogger.getInstance().debug("networkframework.utils", "TRACK MEM MINIMUM MEM:" + minimumMem);

        return totalMem <= minimumMem;
    }

    /**
     * Applies a new delivery location to the engage config. pAdcode goes into locationAdcode, not
     * adcode. A null pPincode never equals the stored text, so it is stored and then neither
     * branch below runs.
     */
    public static void updatePincodeConfig(String pAdcode, String pModule, String pPincode, String pShippingFees, String pMrpVisible) {

        // The default "" means the first non-empty pincode always counts as new.
        String oldPincode = PreferenceStore.getInstance().getString("networkframework.utils"
                , "USER_ATTRIBUTE_LOCATION_DATA_PINCODE", "");

        // When the pincode equals the stored one (ignoring case) nothing else runs. The new
        // pincode is stored before any later step, so a failure further down does not cause the
        // same pincode to be processed again, unless the device was offline.
        if (oldPincode.equalsIgnoreCase(pPincode)) {
            return;
        } else {

            PreferenceStore.getInstance().setString("networkframework.utils"
                    , "USER_ATTRIBUTE_LOCATION_DATA_PINCODE", pPincode);
        }

        // With pincode, shipping fees and MRP flag all present, the saved config is rebuilt with
        // the location fields replaced and the adcode kept. With only a pincode, the details are
        // looked up through CheckDeliverablePincodeHelper instead.
        if (pPincode != null && pPincode.length() > 0 && pShippingFees != null && pShippingFees.length() > 0 && pMrpVisible != null && pMrpVisible.length() > 0) {

            try {

                if (EngageConfigManager.getInstance() != null) {

                    ClientInfo savedFcEngageConfig = EngageConfigManager.getInstance().getConfig();

                    if (savedFcEngageConfig != null) {

                        // copy the saved config, replacing the location data
                        ClientInfo.Builder clientInfoBuilder = new ClientInfo.Builder();
                        clientInfoBuilder.setClientId(savedFcEngageConfig.getClientId());
                        clientInfoBuilder.setAppVersion(savedFcEngageConfig.getAppVersion());
                        clientInfoBuilder.setOsVersion(savedFcEngageConfig.getOsVersion());
                        clientInfoBuilder.setAdvertisingId(savedFcEngageConfig.getAdvertisingId());
                        clientInfoBuilder.setToken(savedFcEngageConfig.getToken());
                        clientInfoBuilder.setDeviceType(savedFcEngageConfig.getDeviceType());
                        clientInfoBuilder.setUserId(savedFcEngageConfig.getUserId());
                        clientInfoBuilder.setDebug(false);
                        // The location fields come from the arguments, while the adcode below is
                        // copied from the saved config, the reverse of updateTrackingConfig.
                        clientInfoBuilder.setLocationAdcode(pAdcode);
                        clientInfoBuilder.setModule(pModule);
                        clientInfoBuilder.setPincode(pPincode);
                        clientInfoBuilder.setShippingFees(pShippingFees);
                        clientInfoBuilder.setMrpVisible(pMrpVisible);
                        clientInfoBuilder.setAdcode(savedFcEngageConfig.getAdcode());

                        ClientInfo clientInfo = clientInfoBuilder.build();
                        EngageConfigManager.getInstance().setConfig(clientInfo);

                        AppLogger.getInstance().debug("networkframework.utils", "FcEngageConfig.advertisingid : " + clientInfo.getAdvertisingId() + "FcEngageConfig.token: " + clientInfo.getToken());

                    }
                    // Runs whenever the manager instance exists, even if there was no saved config
                    // to rebuild, as in updateTrackingConfig.
                    fetchAdvertisingId();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (pPincode != null && pPincode.length() > 0) {

                // The lookup needs a network; offline the user only sees a toast, and the stored
                // pincode is cleared so that the next call looks it up again.
                if (DeviceUtils.isNetworkAvailable(AppControllerCommon.getInstance().getAppContext())) {
                    // PincodeCallback is built with this call's adcode, module and pincode; what
                    // it does with the lookup result is decided inside that class.
                    new CheckDeliverablePincodeHelper().checkDeliverable(pPincode, new PincodeCallback(pAdcode, pModule, pPincode));
                } else {
                    PreferenceStore.getInstance().setString("networkframework.utils"
                            , "USER_ATTRIBUTE_LOCATION_DATA_PINCODE", "");
                    Toast.makeText(AppControllerCommon.getInstance().getAppContext(), AppControllerCommon.getInstance().getAppContext().getResources().getString(Strings.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Serializes the personal details and the session's device metadata with Gson and passes them,
     * with the push token, a random request id, the Android id and the stored advertising id, to
     * EngageProfileTracker.trackProfile. The userSession argument supplies only the device
     * metadata; the push token comes from the UserSession singleton.
     */
    public static void sendPersonalData(PersonalDetails personalData, UserSession userSession) {
        // nextInt(Integer.MAX_VALUE) + 1 gives an id from 1 to Integer.MAX_VALUE, as in
        // fetchAdvertisingId.
        String requestId = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
        String androidId = DeviceUtils.getAndroidId(AppControllerCommon.getInstance().getAppContext());

        // UPPER_CAMEL_CASE capitalises the first letter of each field name in the JSON, so a field
        // firstName is written as "FirstName".
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        String deviceMetaDatas = "";
        String personalDetails = "";

        AppLogger.getInstance().debug("networkframework.utils", "Utils ==> personalData Modle ==> personalDetails " + personalDetails);

        try {
            // If serialization throws, personalDetails stays "" and the request is still sent with
            // empty details.
            personalDetails = gson.toJson(personalData);
            AppLogger.getInstance().debug("networkframework.utils", "Utils ==> personalData Modle ==> " + personalDetails);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Not inside a try, so a failure here reaches the caller and no request is made.
        deviceMetaDatas = gson.toJson(userSession.getDeviceMetaData());

        PreferenceStore appPreferences = PreferenceStore.getInstance();
        String advertisingID = appPreferences.getString("networkframework.utils", "advertising_id", "");
        // PersonalDataCallback is built with the same advertising id that was sent, read under key
        // advertising_id.
        new EngageProfileTracker(new PersonalDataCallback(advertisingID)).trackProfile(deviceMetaDatas, personalDetails, UserSession.getInstance().getPushToken(), requestId, androidId, advertisingID);
        AppLogger.getInstance().debug("networkframework.utils", "Utils ==> personalData Modle ==> end " + advertisingID);

    }

    public static String getPremiumBrandStoreUrl() {
        // Returns a fixed absolute URL; nothing is read from configuration or preferences.
        return "http://www.store.example/premium-brand-store/";
    }

    public static boolean isPermissionGrantedResult(int requestCode, int resultCode) {
        // True only when both codes equal the constants compared here; any other pair gives false.
        return requestCode == 114 && resultCode == 0;
    }
}
