/*
 * Static helpers used from many places in the app: price text formatting, case-insensitive checks
 * on event names sent from web pages, conversion of org.json trees into Bundle, Map and List,
 * number and date parsing with fallback values, lookups in child lists, and small device,
 * clipboard, asset and network queries. The profile and location update methods copy the current
 * EngageConfig held by EngageManager into a new builder, replace one or a few fields, and install
 * the result. Several of them also push matching attributes through MixpanelTracker and
 * MoengageTracker. Shared static state is limited to the community page name set, a cached screen
 * width and the adRequestPending flag. That flag throttles sendSessionInfo, which several update
 * methods call after changing the config.
 */
package app.config4;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppManager;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.debug.AppLogger;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import app.engage2.EngageAttributeUpdater;
import app.engage2.EngageProfileTracker;
import app.errorlog.CheckDeliverablePincodeHelper;
import app.resources.StringIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.CityStateInfo;
import eltalia.commonlibrary.network.model.GaReferrer;
import eltalia.commonlibrary.network.model.PersonalDetails;

/**
 * Holds only static members and is declared abstract, so callers reach every helper through the
 * class name.
 */
public abstract class CommonUtils {

    /**
     * Exact dotted strings, not ranges: isReservedAddress matches an address only when its text
     * equals one of these eight entries, so getLocalIpv4Address skips them.
     */
    public static List reservedIpAddresses = Arrays.asList("192.0.0.0", "192.0.0.1", "192.0.0.2", "192.0.0.3", "192.0.0.4", "192.0.0.5", "192.0.0.6", "192.0.0.7");

    /**
     * Throttle flag for sendSessionInfo: it is set when a send starts and cleared by a delayed
     * Handler callback 1500 ms later, and while it is true further calls do nothing.
     */
    static boolean adRequestPending = false;
    /**
     * Width in pixels saved by getScreenWidth on first use; 0 means it has not been fetched yet.
     */
    private static int screenWidthCache;

    /**
     * Filled once by the static block below and read only through isCommunityPage, which matches
     * exactly and with case. Entries such as "communityHomePage" and "drConsultation" must keep
     * their capitals, and a new page name must be added here to be recognised.
     */
    private static final Set communityPageNames = new HashSet();

    static {
        communityPageNames.add("comunityquestiondetail");
        communityPageNames.add("communityparentingqueries");
        communityPageNames.add("communityshoppingqueries");
        communityPageNames.add("communitymyquestions");
        communityPageNames.add("communitymyanswers");
        communityPageNames.add("communitymydrafts");
        communityPageNames.add("communitymygroups");
        communityPageNames.add("communitysearch");
        communityPageNames.add("comunitymyprofile");
        communityPageNames.add("communityfollowedquestions");
        communityPageNames.add("communityauthorprofile");
        communityPageNames.add("communitypostparentinganswer");
        communityPageNames.add("communityaskparentingquestion");
        communityPageNames.add("communityaskshoppingquestion");
        communityPageNames.add("comunityvaccinationdetails");
        communityPageNames.add("comunityvaccinationtracker");
        communityPageNames.add("comunityvaccinationtrackercampaign");
        communityPageNames.add("comunityvaccinationmarkstatus");
        communityPageNames.add("comunityvaccinationaddreminder");
        communityPageNames.add("communitychart");
        communityPageNames.add("communitywebview");
        communityPageNames.add("communitymemorieslanding");
        communityPageNames.add("communitymemorydetail");
        communityPageNames.add("communitymymemories");
        communityPageNames.add("communityviewallmemories");
        communityPageNames.add("communitypostmemory");
        communityPageNames.add("communitymemorysinglecommentdetail");
        communityPageNames.add("communityvideo");
        communityPageNames.add("communityvideolanding");
        communityPageNames.add("communityfeedlanding");
        communityPageNames.add("babynameslanding");
        communityPageNames.add("babynamesdetails");
        communityPageNames.add("babynamesearchlisting");
        communityPageNames.add("babynamescollectiondetailslist");
        communityPageNames.add("babynamecommentlist");
        communityPageNames.add("communitydiscussionlanding");
        communityPageNames.add("communitydiscussiondetail");
        communityPageNames.add("communitymydiscussiontopics");
        communityPageNames.add("communitydiscussionpostcomment");
        communityPageNames.add("communitydiscussioreplycomment");
        communityPageNames.add("communitydiscussioncommentdetail");
        communityPageNames.add("communitydiscussionfollowers");
        communityPageNames.add("communityfetuslanding");
        communityPageNames.add("communityfetushistory");
        communityPageNames.add("communityfetusarticle");
        communityPageNames.add("communityparentingtools");
        communityPageNames.add("communitydietplan");
        communityPageNames.add("communitybreastfeeding");
        communityPageNames.add("communityduedate");
        communityPageNames.add("communityperiodandovulation");
        communityPageNames.add("communitypregnancyinspectionlanding");
        communityPageNames.add("comunitypregnancyinspectionmarkstatus");
        communityPageNames.add("comunitypregnancyinspectionaddreminder");
        communityPageNames.add("communitywriteblog");
        communityPageNames.add("communitypublishedblogs");
        communityPageNames.add("communitymoderationblogs");
        communityPageNames.add("communitydraftblogs");
        communityPageNames.add("communityblogslanding");
        communityPageNames.add("babynamecategorylist");
        communityPageNames.add("communityblogcomments");
        communityPageNames.add("communityblogcommentsreplies");
        communityPageNames.add("communityHomePage");
        communityPageNames.add("communitydietplanpregnants");
        communityPageNames.add("communitymemoriescontest");
        communityPageNames.add("communitycontestwinner");
        communityPageNames.add("communitycontestdetail");
        communityPageNames.add("communitycontestleader");
        communityPageNames.add("communitycontestdashboard");
        communityPageNames.add("communitycpid");
        communityPageNames.add("communitymymilestone");
        communityPageNames.add("communitymilestonelanding");
        communityPageNames.add("communitymilestonecategorydetail");
        communityPageNames.add("communitygroupslanding");
        communityPageNames.add("communitygroupsmemberlist");
        communityPageNames.add("communitygroupsrevampcreatenewgroup");
        communityPageNames.add("communitygroupsrevampcreatenewpost");
        communityPageNames.add("communitygroupsrevampeditcategorygroup");
        communityPageNames.add("communitygroupsrevampselectcategory");
        communityPageNames.add("communitygroupsrevampselectgroupbycategory");
        communityPageNames.add("communitygroupdetail");
        communityPageNames.add("communitygroupcategories");
        communityPageNames.add("communitygroupcategorywise");
        communityPageNames.add("communitygroupsviewall");
        communityPageNames.add("communitymybumpielanding");
        communityPageNames.add("communitybumpiesuploadphoto");
        communityPageNames.add("babynamesmyfavoritecollections");
        communityPageNames.add("communityloginregister");
        communityPageNames.add("communitysharethisapp");
        communityPageNames.add("communitytermsofuse");
        communityPageNames.add("communityprivacypolicy");
        communityPageNames.add("communityquickread");
        communityPageNames.add("communityquickreaddetail");
        communityPageNames.add("communitymyquickread");
        communityPageNames.add("communitybirthdayunit");

        communityPageNames.add("communityweekfetaldevelopment");
        communityPageNames.add("communityfaceday");
        communityPageNames.add("communitybabysizecomparisonlanding");
        communityPageNames.add("communitybabygrowthdevelopmentlanding");
        communityPageNames.add("communityfetalvideolanding");
        communityPageNames.add("communityteetharticle");
        communityPageNames.add("communityteetherruption");
        communityPageNames.add("communityteethreference");

        communityPageNames.add("communitymompaneldashboard");
        communityPageNames.add("communityexpertdashboard");
        communityPageNames.add("communitylogin");

        communityPageNames.add("communityregister");
        communityPageNames.add("communityexpertpanel");

        communityPageNames.add("communitygrowthtracker");
        communityPageNames.add("communitypregnancyweekbyweek");
        communityPageNames.add("communitymagazine");
        communityPageNames.add("communitymemorycomments");

        communityPageNames.add("communityemailvaccination");
        communityPageNames.add("communityvaccinationfeedback");

        communityPageNames.add("youtube");

        communityPageNames.add("communityallreactioncountdetail");
        communityPageNames.add("communitymilestonelikecountdetail");
        communityPageNames.add("communitymilestonecommentcountdetail");
        communityPageNames.add("communitymilestoneresaddcommentorreplay");
        communityPageNames.add("communityuserlikescreen");
        communityPageNames.add("communitymilestonefaceadaymemoryupload");
        communityPageNames.add("communitymilestonememoryupload");

        communityPageNames.add("communityquizactive");
        communityPageNames.add("communityquizupcoming");
        communityPageNames.add("communityquizexpired");
        communityPageNames.add("communityquizresult");
        communityPageNames.add("communityquizhowitworks");
        communityPageNames.add("communityleaderboard");
        communityPageNames.add("communityquizsetreminder");
        communityPageNames.add("communityquizparticipantlist");
        communityPageNames.add("communityquizmyearning");
        communityPageNames.add("communityquizcertificate");
        communityPageNames.add("communityquizactivtab");
        communityPageNames.add("communityadvertisewithus");
        communityPageNames.add("reactgenericparenting");
        communityPageNames.add("drConsultation");
        communityPageNames.add("communitypolldetail");
        communityPageNames.add("communityquiz");
        communityPageNames.add("onPageRefresh");
        communityPageNames.add("comm_fb_live");
        communityPageNames.add("communitygamification");
        communityPageNames.add("communitymealplanner");
        communityPageNames.add("stepathonlanding");
        communityPageNames.add("communitymybumpie");
        communityPageNames.add("communitymybookmark");
        communityPageNames.add("communitycolouringpage");
        communityPageNames.add("communityquizdetails");
        communityPageNames.add("inappbrowser");

    }

    /**
     * Uses the currency mode of formatAmount, so fractions are rounded to whole numbers: 33.3
     * gives "33% OFF" and 40.0 gives "40% OFF".
     */
    public static String formatPercentOff(double amount) {
        return formatAmount(amount, true) + "% OFF";
    }
    /**
     * Same rounding as formatPercentOff without a suffix: 12.5 gives "13" and 12.0 gives "12".
     */
    public static String formatPlainAmount(double amount) {
        return formatAmount(amount, true);
    }
    /**
     * Non-currency mode keeps two decimals when there is a fraction: 99.5 gives "₹ 99.50" and
     * 100.0 gives "₹ 100".
     */
    public static String formatRupee(double amount) {
        return "₹ " + formatAmount(amount, false);
    }
    /**
     * Builds the same text as formatRupee, with or without the symbol. When strike is set, one
     * StrikethroughSpan covers the whole text from index 0 to the end, symbol included, with flags
     * of 0 passed to setSpan.
     */
    public static SpannableStringBuilder formatRupeeWithStrike(double val, boolean showRupee, boolean strike) {

        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (showRupee) {
            sb.append("₹ " + formatAmount(val, false));
        } else
            sb.append(formatAmount(val, false));
        if (strike) {
            sb.setSpan(new StrikethroughSpan(), 0, sb.length(), 0);
        }
        return sb;
    }
    /**
     * Formats the value to two decimals first and compares that rounded value with its integer
     * part to decide whether a fraction remains. With a fraction, currency mode returns Math.round
     * of the raw value and the other mode returns the two-decimal text. Without one, the integer
     * part is printed with no decimals. Example: 12.5 gives "13" or "12.50", while 12.004 rounds
     * to "12.00", leaves no fraction and gives "12" in both modes. If the formatted text cannot be
     * parsed back, the catch returns the plain Double text, such as "12.5".
     */
    public static String formatAmount(double val, boolean isCurrency) {
        try {
            NumberFormat format = new DecimalFormat("#0.00");
            NumberFormat format_v = new DecimalFormat("0.##");
            // The two-decimal text is parsed back and cast to int, which drops the fraction toward
            // zero. DecimalFormat rounds half-even by default, so 12.125 becomes "12.12" at this
            // step.
            int dat = (int) Double.parseDouble(format.format(val));
            if (((Double.parseDouble(format.format(val))) - dat) > 0) {
                if (isCurrency)
                    return Math.round(val) + "";
                else
                    return format.format(val);
            } else {
                // format_v receives the integer, so "0.##" prints it without a decimal point.
                return format_v.format(dat);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return val + "";
        }
    }

    /**
     * Returns a boxed Boolean; List.contains makes this plain string equality, with no parsing of
     * the address.
     */
    private static Boolean isReservedAddress(String addr) {
        return reservedIpAddresses.contains(addr);
    }

    /**
     * Checks if a configuration value has changed.
     *
     * <p>If scope == AppPersistent, compares against the stored int value
     * (default -1). Otherwise, compares against 0.</p>
     *
     * @param prevValue     last known value to compare
     * @param key           preference key
     * @param ns            unused
     * @param scope         storage scope policy
     * @return true if value changed, false otherwise
     */
    public static boolean isConfigChanged(int prevValue,
                                          String key,
                                          String ns,
                                          StorageScope scope) {

        // For example, with 5 stored under the key, a prevValue of 3 returns true and 5 returns
        // false; under any other scope every prevValue except 0 returns true.
        int newDefault = (scope == StorageScope.AppPersistent)
                ? ServiceFactory.getLocalPreferences().getInt("networkframework.utils", key, -1)
                : 0;

        return prevValue != newDefault;
    }

    /**
     * Checks whether the activity result corresponds to
     * request code 114 and result code 0.
     *
     * @param requestCode activity request code
     * @param resultCode  activity result code
     * @return true if request code is 114 and result code is 0
     */
    public static boolean isResultOk114(int requestCode, int resultCode) {
        return requestCode == 114 && resultCode == 0;
    }

    /**
     * Null, empty or all-space names return false; otherwise the trimmed name is compared
     * case-insensitively with a fixed list. Names such as addToCart, login and logout also appear
     * in isExtendedWebEvent, and logout also appears in isAuthEvent, so one event can pass more
     * than one of these checks.
     */
    public static boolean isBasicWebEvent(String eventName) {
        if (eventName != null && eventName.trim().length() > 0) {
            eventName = eventName.trim();
            if (eventName.equalsIgnoreCase("addToCart") || eventName.equalsIgnoreCase("appGaEvent") || eventName.equalsIgnoreCase("unboxevent") ||
                    eventName.equalsIgnoreCase("cartCount") || eventName.equalsIgnoreCase("shortListCount") || eventName.equalsIgnoreCase("placeOrder") ||
                    eventName.equalsIgnoreCase("updatePincode") || eventName.equalsIgnoreCase("orderconfirmation") || eventName.equalsIgnoreCase("home") ||
                    eventName.equalsIgnoreCase("callAppData") || eventName.equalsIgnoreCase("goToCheckout") ||
                    eventName.equalsIgnoreCase("deeplinkdata") || eventName.equalsIgnoreCase("logout") || eventName.equalsIgnoreCase("tryNBuy") ||
                    eventName.equalsIgnoreCase("GrayLogFromWebPage") || eventName.equalsIgnoreCase("login") ||
                    eventName.equalsIgnoreCase("headerrecivedempty") || eventName.equalsIgnoreCase("gpsLocation") ||
                    eventName.equalsIgnoreCase("showtooltip") || eventName.equalsIgnoreCase("share") || eventName.equalsIgnoreCase("changeLocation") || eventName.equalsIgnoreCase("simplefingureprint") || eventName.equalsIgnoreCase("setcartheader")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the event checks, the trimmed name is looked up with exact case in
     * communityPageNames, so "CommunityChart" does not match "communitychart". Null or blank input
     * returns false.
     */
    public static boolean isCommunityPage(String pageName) {
        if (pageName != null && pageName.trim().length() > 0) {
            pageName = pageName.trim();
            return communityPageNames.contains(pageName);
        }
        return false;
    }

    /**
     * Uses the same trimming and case-insensitive test as isBasicWebEvent against a longer list;
     * each listed spelling matches only itself, apart from case.
     */
    public static boolean isExtendedWebEvent(String eventName) {
        if (eventName != null && eventName.trim().length() > 0) {
            eventName = eventName.trim();
            if (eventName.equalsIgnoreCase("addToCart") || eventName.equalsIgnoreCase("unboxevent") || eventName.equalsIgnoreCase("appGaEvent") ||
                    eventName.equalsIgnoreCase("cartCount") || eventName.equalsIgnoreCase("shortListCount") ||
                    eventName.equalsIgnoreCase("placeOrder") || eventName.equalsIgnoreCase("updatePincode") ||
                    eventName.equalsIgnoreCase("updateLocation") || eventName.equalsIgnoreCase("playYoutubeVideo") ||
                    eventName.equalsIgnoreCase("recentlyView") || eventName.equalsIgnoreCase("notifyNetworkState") ||
                    eventName.equalsIgnoreCase("notifyProductIdStatus") || eventName.equalsIgnoreCase("reloadPage") || eventName.equalsIgnoreCase("orderconfirmation") ||
                    eventName.equalsIgnoreCase("home") || eventName.equalsIgnoreCase("deeplinkdata") || eventName.equalsIgnoreCase("logout") ||
                    eventName.equalsIgnoreCase("callAppData") || eventName.equalsIgnoreCase("goToCheckout") || eventName.equalsIgnoreCase("tryNBuy") ||
                    eventName.equalsIgnoreCase("goToBack") || eventName.equalsIgnoreCase("shareProduct") ||
                    eventName.equalsIgnoreCase("login") || eventName.equalsIgnoreCase("loginby") ||
                    eventName.equalsIgnoreCase("viewOffers") || eventName.equalsIgnoreCase("listingDfp") ||
                    eventName.equalsIgnoreCase("universalsearch") || eventName.equalsIgnoreCase("listingProductClicks") ||
                    eventName.equalsIgnoreCase("getgpslocation") || eventName.equalsIgnoreCase("updateCookiee") || eventName.equalsIgnoreCase("reivewphotoupload") ||
                    eventName.equalsIgnoreCase("handleappdailog") || eventName.equalsIgnoreCase("closeonboardingscreen") || eventName.equalsIgnoreCase("selectedtab")
                    || eventName.equalsIgnoreCase("appIconChange") || eventName.equalsIgnoreCase("shortListAfterClearAll") || eventName.equalsIgnoreCase("updatecookie")
                    || eventName.equalsIgnoreCase("copyUrl") || eventName.equalsIgnoreCase("displayaddpopup") || eventName.equalsIgnoreCase("gpsLocation") ||
                    eventName.equalsIgnoreCase("updatecartfromwebcookie") || eventName.equalsIgnoreCase("generateshorturl") || eventName.equalsIgnoreCase("collectiondeleted") || eventName.equalsIgnoreCase("saverewarddata")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive match on the trimmed name against four events; appfbevent appears in this
     * list and in none of the other event checks here.
     */
    public static boolean isTrackingEvent(String eventName) {
        if (eventName != null && eventName.trim().length() > 0) {
            eventName = eventName.trim();
            if (eventName.equalsIgnoreCase("addToCart") ||
                    eventName.equalsIgnoreCase("appGaEvent") ||
                    eventName.equalsIgnoreCase("updateCookiee") || eventName.equalsIgnoreCase("appfbevent")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the spellings loginsucess and registersucess exactly as written here, ignoring case
     * after trimming.
     */
    public static boolean isAuthEvent(String eventName) {
        if (eventName != null && eventName.trim().length() > 0) {
            eventName = eventName.trim();
            if (eventName.equalsIgnoreCase("loginsucess") || eventName.equalsIgnoreCase("registersucess") ||
                    eventName.equalsIgnoreCase("logout") || eventName.equalsIgnoreCase("loginby") ||
                    eventName.equalsIgnoreCase("registerby")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the object's keys, turning nested arrays into Lists through toList and nested objects
     * into Bundles by recursion. It then stores a value only when it is a String, Double, Long or
     * Boolean. Any exception, including one from a null object, makes the whole result null rather
     * than a partly filled Bundle.
     */
    public static Bundle toBundle(JSONObject object) {
        Bundle bundle = new Bundle();
        try {
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = object.get(key);

                if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = toBundle((JSONObject) value);
                }

                if (value instanceof String) {
                    bundle.putString(key, String.valueOf(value));
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            bundle = null;
        }
        return bundle;
    }

    /**
     * Converts recursively: nested objects become Maps and arrays become Lists via toList, and
     * every other value, JSONObject.NULL included, is stored unchanged. A null object or any
     * failure, including a JSONException raised inside toList, is caught and gives null instead of
     * a partial map.
     */
    public static Map toMap(JSONObject object) {
        Map map = new HashMap();
        try {
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = object.get(key);

                if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                }
                map.put(key, value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            map = null;
        }
        return map;

    }

    /**
     * Keeps element order and converts nested arrays and objects the same way toMap does. Unlike
     * toBundle and toMap it catches nothing, so a JSONException from array.get, or a
     * NullPointerException from a null array, reaches the caller.
     */
    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int idx = 0; idx < array.length(); idx++) {
            Object object = array.get(idx);

            if (object instanceof JSONArray) {
                object = toList((JSONArray) object);
            } else if (object instanceof JSONObject) {
                object = toMap((JSONObject) object);
            }
            list.add(object);
        }
        return list;
    }

    /**
     * Clears the login held by the Facebook SDK's LoginManager singleton.
     */
    public static void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Sends a fresh random id, the Android ID and the stored advertising id, together with the
     * current auth, through EngageAttributeUpdater. It does this at most once per 1.5 s window: a
     * call made while adRequestPending is still true returns without doing anything. The success
     * and failure callbacks are empty, so the caller learns nothing about the outcome.
     */
    public static void sendSessionInfo() {
        if (!adRequestPending) {
            // The flag is set before any other work so that back-to-back calls in the same window
            // are dropped.
            adRequestPending = true;

            // Allow the next request only after 1.5 seconds
            try {
                // new Handler() binds to the calling thread's Looper, so the reset is posted only
                // when this runs on a thread that has one, such as the main thread. A constructor
                // failure is caught here.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.adRequestPending = false;
                    }
                }, 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Random rand = new Random();
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so adding 1 gives 1 to 2147483647
            // without overflow; the id is never 0 or negative.
            int sessionId = (rand.nextInt(Integer.MAX_VALUE) + 1);
            String uniqueId = "" + sessionId;

            String androidID = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
            String pref_GAID = ServiceFactory.getLocalPreferences().getString("networkframework.utils", "advertising_id", "");

            EngageAttributeUpdater updater = new EngageAttributeUpdater(new EngageAttributeUpdater.AttributeUpdateListener() {
                @Override
                public void onSuccess(String responseData) {
                }

                @Override
                public void onFailure(int statusCode, String errorData) {
                }
            });
            // Auth is read from the UserProfileManager singleton, so the call reflects whichever
            // user is current when the throttle lets it through.
            updater.updateAttributes(UserProfileManager.getInstance().getAuth(), uniqueId, androidID, pref_GAID);
        }
    }
    /**
     * Sets the clipboard twice. copyText first stores a clip labelled "text", then this method
     * replaces it with a clip of the same text and an empty label, which is the clip left on the
     * clipboard. Any failure, such as one caused by a null context, is caught and printed.
     */
    public static void copyTextToClipboard(Context context, String mStringToCopy) {
        try {
            copyText(context, mStringToCopy);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", mStringToCopy);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Double.parseDouble ignores leading and trailing spaces. Null, blank or malformed input
     * throws inside the try and returns defaultValue.
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Text with a dot is parsed as a double and cast, which truncates toward zero: "3.9" gives 3,
     * "-3.9" gives -3, and "3000000000.0" clamps to 2147483647. Text without a dot must be a plain
     * int, so "1e5", "2147483648" and null all fall into the catch and give 0.
     */
    public static int parseIntSafe(String value) {
        try {
            if (value.contains(".")) {
              return (int) Double.parseDouble(value);
            } else {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns -1 for null, blank or unparsable text. The blank test trims, but Integer.parseInt
     * does not, so text with surrounding spaces gives -1. A decimal such as "12.5" also fails and
     * gives -1 after printing the stack trace.
     */
    public static int parseIntOrNegative(String value) {
        int temp = -1;
        if (value == null || value.trim().length() == 0) {
            return temp;
        }
        try {
            temp = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return temp;
    }
    /**
     * Parses the same way as parseIntSafe but with a fallback the caller chooses: "7.8" gives 7,
     * and "abc" or null gives defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            if (value.contains(".")) {
                double doubleValue = Double.parseDouble(value);
                return (int) doubleValue;
            } else {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }
    /**
     * Serialises the profile model and the child list held by pref_obj to JSON with Gson's
     * UPPER_CAMEL_CASE naming, so a field named firstName is written as "FirstName". Both are then
     * sent through EngageProfileTracker with the current auth, a random id, the Android ID and the
     * advertising id. The child JSON is also handed to MoengageTracker. Unlike sendSessionInfo
     * this is not throttled, and the profile callbacks are empty.
     */
    public static void sendUserProfile(PersonalDetails model, UserProfileManager pref_obj) {
        Random rand = new Random();
        int sessionId = (rand.nextInt(Integer.MAX_VALUE) + 1);
        String uniqueId = "" + sessionId;

        String androidID = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());

        String str_user_prof = "";
        try {

            // A failure here leaves str_user_prof empty, and the send still goes ahead.
            str_user_prof = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().toJson(model);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not inside a try, so a null pref_obj or a Gson failure on the child list reaches the
        // caller before anything is sent.
        String str_child = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().toJson(pref_obj.getChildDetailsList());
        String pref_GAID = ServiceFactory.getLocalPreferences().getString("networkframework.utils", "advertising_id", "");
        EngageProfileTracker profileTracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
            @Override
            public void onProfileSuccess(String responseData) {
            }

            @Override
            public void onProfileError(String errorMessage, int responseCode) {
            }
        });
        profileTracker.trackProfile(
                str_child,
                str_user_prof,
                UserProfileManager.getInstance().getAuth(),
                uniqueId,
                androidID,
                pref_GAID);
        MoengageTracker.setChildAttributes(str_child);
    }

    /**
     * Copies every field of the current EngageConfig into a new builder and installs the result.
     * Only setTimeoutSeconds changes, receiving numberOfChildren, and debug mode is forced off.
     * Nothing happens when EngageManager has no instance or no config yet, and any exception is
     * printed and swallowed.
     */
    public static void updateUserChildCount(int numberOfChildren) {
        try {
            if (EngageManager.getInstance() != null) {
                EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                if(getFCEngageConfig != null) {
                    // Each setter takes its value from the current config except the one being
                    // changed, so the installed config keeps the other values. A new EngageConfig
                    // field needs the same copy line in every builder chain of this class.
                    EngageConfig Config_obj = new EngageConfig.Builder()
                            .setBundleId(getFCEngageConfig.getBundleId())
                            .setCarrier(getFCEngageConfig.getCarrier())
                            .setAppVersion(getFCEngageConfig.getAppVersion())
                            .setUserId(getFCEngageConfig.getUserId())
                            .setApiKey(getFCEngageConfig.getApiKey())
                            .setLanguage(getFCEngageConfig.getLanguage())
                            .setSdkVersion(getFCEngageConfig.getSdkVersion())
                            .setDebugMode(false)
                            .setRegionCode(getFCEngageConfig.getRegionCode())
                            .setScreenSize(getFCEngageConfig.getScreenSize())
                            .setPlatform(getFCEngageConfig.getPlatform())
                            .setDeviceId(getFCEngageConfig.getDeviceId())
                            .setOsVersion(getFCEngageConfig.getOsVersion())
                            .setCrashReporting(getFCEngageConfig.getCrashReporting())
                            .setInstallReferrer(getFCEngageConfig.getInstallReferrer())
                            .setTimeoutSeconds(numberOfChildren)
                            .setUserAgent(getFCEngageConfig.getUserAgent())
                            .build();
                    EngageManager.getInstance().setConfig(Config_obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers club_cohort_id through MixpanelTracker; a JSON or tracker failure is printed and
     * ignored.
     */
    public static void updateClubCohort(String syrorio_club_cohort) {
        try {
            MixpanelTracker.registerSuperProperties(new JSONObject().put("club_cohort_id", syrorio_club_cohort), "updateFcEngageClubCohort");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the id once with parseIntOrNegative, so unparsable text becomes -1 and matches only a
     * child whose id is -1. The loop does not stop at the first hit, but the result only says
     * whether any child matched. A null or empty list gives false.
     */
    public static boolean hasChildWithId(String id, ArrayList<ChildDetailsModel2> list) {
        boolean isMatching = false;
        int parInT = CommonUtils.parseIntOrNegative(id);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChildId() == parInT) {
                    isMatching = true;
                }
            }
        }
        return isMatching;
    }

    /**
     * Runs four steps, each in its own try so a failure in one does not stop the rest: screen
     * logging through NoOpEventTracker, a club_membership property through MixpanelTracker, the
     * is_club_user attribute, and a config rebuild that puts the membership into
     * setCrashReporting. sendSessionInfo follows whenever EngageManager has an instance, even if
     * its config is null.
     */
    public static void updateClubMembership(String syrorio_club_membership) {
        try {
            NoOpEventTracker.logScreen(syrorio_club_membership);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            MixpanelTracker.registerSuperProperties(new JSONObject().put("club_membership", syrorio_club_membership), "updateFcEngageClubMember");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // An empty value or "no" in any case maps to "no", and every other value maps to
            // "yes". A null membership throws here, and the empty catch skips only this attribute.
            MoengageTracker.setUserAttribute("is_club_user",((syrorio_club_membership.equalsIgnoreCase("") || syrorio_club_membership.equalsIgnoreCase("no") ? "no" : "yes")), "networkframework.utils");
        }catch (Exception ex){

        }
        try {

            if (EngageManager.getInstance() != null) {
                EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                if (getFCEngageConfig != null) {
                    EngageConfig Config_obj = new EngageConfig.Builder()
                            .setBundleId(getFCEngageConfig.getBundleId())
                            .setCarrier(getFCEngageConfig.getCarrier())
                            .setAppVersion(getFCEngageConfig.getAppVersion())
                            .setUserId(getFCEngageConfig.getUserId())
                            .setApiKey(getFCEngageConfig.getApiKey())
                            .setLanguage(getFCEngageConfig.getLanguage())
                            .setSdkVersion(getFCEngageConfig.getSdkVersion())
                            .setDebugMode(false)
                            .setRegionCode(getFCEngageConfig.getRegionCode())
                            .setScreenSize(getFCEngageConfig.getScreenSize())
                            .setPlatform(getFCEngageConfig.getPlatform())
                            .setDeviceId(getFCEngageConfig.getDeviceId())
                            .setOsVersion(getFCEngageConfig.getOsVersion())
                            .setCrashReporting(syrorio_club_membership)
                            .setInstallReferrer(getFCEngageConfig.getInstallReferrer())
                            .setTimeoutSeconds(getFCEngageConfig.getTimeoutSeconds())
                            .setUserAgent(getFCEngageConfig.getUserAgent())
                            .build();
                    EngageManager.getInstance().setConfig(Config_obj);
                }
                // Subject to the 1.5 s throttle in sendSessionInfo, so in a burst of updates only
                // the first one sends.
                sendSessionInfo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Joins with commas and no spaces: {"1","22"} gives "1,22" and an empty array gives an empty
     * string. A null array throws NullPointerException, and null elements are written as "null".
     */
    public static String joinWithComma(String[] intArray){

        String strList = "";
        if(intArray.length > 0) {

            StringBuilder strlist_builder = new StringBuilder();
            for (String num : intArray) {
                strlist_builder.append(num ).append(",");
            }
            // Drops the comma left after the last element; the length check above guarantees there
            // is one to drop.
            strlist_builder.deleteCharAt(strlist_builder.length() - 1);
            strList = strlist_builder.toString();
        }
        return strList;
    }

    /**
     * Uses the same copy-and-replace rebuild as updateUserChildCount, but the new value goes into
     * setUserAgent. Every other field keeps its current value, debug mode is forced off, and
     * nothing happens without an instance or config.
     */
    public static void updateDeviceGroup(String devce_group) {
        try {

            if (EngageManager.getInstance() != null) {
                EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                if (getFCEngageConfig != null) {
                    EngageConfig Config_obj = new EngageConfig.Builder()
                            .setBundleId(getFCEngageConfig.getBundleId())
                            .setCarrier(getFCEngageConfig.getCarrier())
                            .setAppVersion(getFCEngageConfig.getAppVersion())
                            .setUserId(getFCEngageConfig.getUserId())
                            .setApiKey(getFCEngageConfig.getApiKey())
                            .setLanguage(getFCEngageConfig.getLanguage())
                            .setSdkVersion(getFCEngageConfig.getSdkVersion())
                            .setDebugMode(false)
                            .setRegionCode(getFCEngageConfig.getRegionCode())
                            .setScreenSize(getFCEngageConfig.getScreenSize())
                            .setPlatform(getFCEngageConfig.getPlatform())
                            .setDeviceId(getFCEngageConfig.getDeviceId())
                            .setOsVersion(getFCEngageConfig.getOsVersion())
                            .setCrashReporting(getFCEngageConfig.getCrashReporting())
                            .setInstallReferrer(getFCEngageConfig.getInstallReferrer())
                            .setTimeoutSeconds(getFCEngageConfig.getTimeoutSeconds())
                            .setUserAgent(devce_group)
                            .build();
                    EngageManager.getInstance().setConfig(Config_obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the text as a plain clip labelled "text"; failures such as a missing clipboard
     * service are printed and swallowed.
     */
    public static void copyText(Context context, String copyText) {
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", copyText);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when fc_city_pin differs from the stored pin, ignoring case, and then takes one of
     * three paths. In the first, the pin, city and state are all non-empty (fc_gps_latlng carries
     * the city and fc_type_name the state), and the config and trackers are updated at once. In
     * the second, there is only a pin and a network connection, so CheckDeliverablePincodeHelper
     * looks up the city and state and the update happens in its callback. In the third, there is
     * only a pin and no connection, and a toast is shown. A differing null or empty pin is written
     * and nothing else happens.
     */
    public static void updateLocation(String fc_region, String fc_screen_size, String fc_city_pin, String fc_gps_latlng, String fc_type_name) {
        if (!ServiceFactory.getLocalPreferences().getString("networkframework.utils", "USER_ATTRIBUTE_LOCATION_DATA_PINCODE", "").equalsIgnoreCase(fc_city_pin)) {
            // The new pincode is stored before any tracker or network work. If that later work
            // fails, a repeat call with the same pincode is still skipped by the check above,
            // unless the device was offline, in which case the stored pincode is cleared.
            ServiceFactory.getLocalPreferences().putString("networkframework.utils", "USER_ATTRIBUTE_LOCATION_DATA_PINCODE", fc_city_pin);

            // fc_region and fc_screen_size are not checked, so they may be null or empty on this
            // path and are passed on as they are.
            if (fc_city_pin != null && fc_city_pin.length() > 0 && fc_gps_latlng != null && fc_gps_latlng.length() > 0 && fc_type_name != null && fc_type_name.length() > 0) {
                try {
                    if (EngageManager.getInstance() != null) {
                        EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                        if (getFCEngageConfig != null) {
                            // Five fields are replaced here: the region goes to setRegionCode, the
                            // screen size to setScreenSize, the pin to setPlatform, the city to
                            // setDeviceId and the state to setOsVersion.
                            EngageConfig Config_obj = new EngageConfig.Builder()
                                    .setBundleId(getFCEngageConfig.getBundleId())
                                    .setCarrier(getFCEngageConfig.getCarrier())
                                    .setAppVersion(getFCEngageConfig.getAppVersion())
                                    .setUserId(getFCEngageConfig.getUserId())
                                    .setApiKey(getFCEngageConfig.getApiKey())
                                    .setLanguage(getFCEngageConfig.getLanguage())
                                    .setSdkVersion(getFCEngageConfig.getSdkVersion())
                                    .setDebugMode(false)
                                    .setRegionCode(fc_region)
                                    .setScreenSize(fc_screen_size)
                                    .setPlatform(fc_city_pin)
                                    .setDeviceId(fc_gps_latlng)
                                    .setOsVersion(fc_type_name)
                                    .setCrashReporting(getFCEngageConfig.getCrashReporting())
                                    .setInstallReferrer(getFCEngageConfig.getInstallReferrer())
                                    .setTimeoutSeconds(getFCEngageConfig.getTimeoutSeconds())
                                    .setUserAgent(getFCEngageConfig.getUserAgent())
                                    .build();
                            EngageManager.getInstance().setConfig(Config_obj);
                        }
                        sendSessionInfo();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    JSONObject json_super_props = new JSONObject();
                    // The common attributes saved through MoengageTracker.saveCommonAttributes are
                    // lower-cased, while the MixpanelTracker properties and the user attributes
                    // keep the original case.
                    json_super_props.put("fc_city", fc_gps_latlng);
                    json_super_props.put("fc_state", fc_type_name);
                    json_super_props.put("fc_pincode", fc_city_pin);
                    MixpanelTracker.registerSuperProperties(json_super_props,"updateFcEngageLocation");
                    JSONObject latlon = new JSONObject();
                    latlon.put("city", fc_gps_latlng.toLowerCase());
                    latlon.put("state", fc_type_name.toLowerCase());
                    latlon.put("pincode", fc_city_pin);
                    MoengageTracker.saveCommonAttributes(latlon,"updateFcEngageLocation");

                    MoengageTracker.setUserAttribute("city",fc_gps_latlng,"updateFcEngageLocation");
                    MoengageTracker.setUserAttribute("state",fc_type_name,"updateFcEngageLocation");
                    MoengageTracker.setUserAttribute("pincode",fc_city_pin,"updateFcEngageLocation");
                    // Written only when every tracker call above succeeded, because an exception
                    // jumps to the catch before this line.
                    ServiceFactory.getLocalPreferences().putString("networkframework.utils", "MIXPANEL_LOCATION_DATA_PINCODE","1");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Saved as region~screen~pin~city: region R, size S, pin 123456 and city C give
                // "R~S~123456~C", and a null region or size appears as the text "null".
                String locationdetails = fc_region + "~" + fc_screen_size + "~" + fc_city_pin + "~" + fc_gps_latlng;
                AppUtils.saveStringPref(AppManager.getInstance().getAppContext(), "locationdetails", locationdetails);
            } else if (fc_city_pin != null && fc_city_pin.length() > 0) {
                // The pin-only path needs the network for the lookup, so the connection is checked
                // first and the offline branch below handles the rest.
                if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {

                    // The callback runs later, after updateLocation has returned. The anonymous
                    // class can capture the method's parameters because none of them is
                    // reassigned.
                    CheckDeliverablePincodeHelper cdpHelper = new CheckDeliverablePincodeHelper();
                    cdpHelper.checkDeliverable(fc_city_pin, new CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback() {
                        @Override
                        public void onDeliverableResult(CityStateInfo result) {
                            // The looked-up state goes to setEmirates and the city to setLocality
                            // before any tracker work, so these values are kept even if a later
                            // step throws.
                            UserProfileManager.getInstance().setEmirates(result.getState());
                            UserProfileManager.getInstance().setLocality(result.getCity());

                            // Same four-part string as the full-data path, with the looked-up city
                            // in last place.
                            String locationdetails = fc_region + "~" + fc_screen_size + "~" + fc_city_pin + "~" + result.getCity();
                            AppUtils.saveStringPref(AppManager.getInstance().getAppContext(), "locationdetails", locationdetails);

                            try {
                                if (EngageManager.getInstance() != null) {
                                    EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                                    if (getFCEngageConfig != null) {
                                        // Mirrors the full-data rebuild, but the city and state
                                        // come from the lookup result.
                                        EngageConfig Config_obj = new EngageConfig.Builder()
                                                .setBundleId(getFCEngageConfig.getBundleId())
                                                .setCarrier(getFCEngageConfig.getCarrier())
                                                .setAppVersion(getFCEngageConfig.getAppVersion())
                                                .setUserId(getFCEngageConfig.getUserId())
                                                .setApiKey(getFCEngageConfig.getApiKey())
                                                .setLanguage(getFCEngageConfig.getLanguage())
                                                .setSdkVersion(getFCEngageConfig.getSdkVersion())
                                                .setDebugMode(false)
                                                .setRegionCode(fc_region)
                                                .setScreenSize(fc_screen_size)
                                                .setPlatform(fc_city_pin)
                                                .setDeviceId(result.getCity())
                                                .setOsVersion(result.getState())
                                                .setCrashReporting(getFCEngageConfig.getCrashReporting())
                                                .setInstallReferrer(getFCEngageConfig.getInstallReferrer())
                                                .setTimeoutSeconds(getFCEngageConfig.getTimeoutSeconds())
                                                .setUserAgent(getFCEngageConfig.getUserAgent())
                                                .build();
                                        EngageManager.getInstance().setConfig(Config_obj);
                                    }

                                    sendSessionInfo();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                JSONObject json_super_props = new JSONObject();
                                json_super_props.put("fc_city", result.getCity());
                                json_super_props.put("fc_state", result.getState());
                                json_super_props.put("fc_pincode", fc_city_pin);
                                MixpanelTracker.registerSuperProperties(json_super_props, "updateFcEngageLocation");
                                JSONObject latlon = new JSONObject();
                                // toLowerCase on a null city or state throws inside this try.
                                // MIXPANEL_LOCATION_DATA_PINCODE is then not set, while the
                                // properties registered just above stay registered.
                                latlon.put("city", result.getCity().toLowerCase());
                                latlon.put("state", result.getState().toLowerCase());
                                latlon.put("pincode", fc_city_pin);
                                MoengageTracker.saveCommonAttributes(latlon, "updateFcEngageLocation");

                                MoengageTracker.setUserAttribute("city", result.getCity(), "updateFcEngageLocation");
                                MoengageTracker.setUserAttribute("state", result.getState(), "updateFcEngageLocation");
                                MoengageTracker.setUserAttribute("pincode", fc_city_pin, "updateFcEngageLocation");
                                ServiceFactory.getLocalPreferences().putString("networkframework.utils", "MIXPANEL_LOCATION_DATA_PINCODE", "1");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onDeliverableError(String errorMessage, int responseCode) {
                            // On a failed lookup the config keeps the pin in setPlatform but
                            // blanks the region, screen size, city and state. sendSessionInfo is
                            // not called, and no tracker attributes change.
                            try {
                                if (EngageManager.getInstance() != null) {
                                    EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                                    if (getFCEngageConfig != null) {
                                        EngageConfig Config_obj = new EngageConfig.Builder()
                                                .setBundleId(getFCEngageConfig.getBundleId())
                                                .setCarrier(getFCEngageConfig.getCarrier())
                                                .setAppVersion(getFCEngageConfig.getAppVersion())
                                                .setUserId(getFCEngageConfig.getUserId())
                                                .setApiKey(getFCEngageConfig.getApiKey())
                                                .setLanguage(getFCEngageConfig.getLanguage())
                                                .setSdkVersion(getFCEngageConfig.getSdkVersion())
                                                .setDebugMode(false)
                                                .setRegionCode("")
                                                .setScreenSize("")
                                                .setPlatform(fc_city_pin)
                                                .setDeviceId("")
                                                .setOsVersion("")
                                                .setCrashReporting(getFCEngageConfig.getCrashReporting())
                                                .setInstallReferrer(getFCEngageConfig.getInstallReferrer())
                                                .setTimeoutSeconds(getFCEngageConfig.getTimeoutSeconds())
                                                .setUserAgent(getFCEngageConfig.getUserAgent())
                                                .build();
                                        EngageManager.getInstance().setConfig(Config_obj);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Only "region~screen~pin" is saved here, so the stored value has
                            // three tilde-separated fields on this path and four on the others.
                            String locationdetails = fc_region + "~" + fc_screen_size + "~" + fc_city_pin;
                            AppUtils.saveStringPref(AppManager.getInstance().getAppContext(), "locationdetails", locationdetails);
                        }
                    });
                }else {
                    ServiceFactory.getLocalPreferences().putString("networkframework.utils", "USER_ATTRIBUTE_LOCATION_DATA_PINCODE", "");
                    // Toast.makeText needs a thread with a Looper, so this branch expects
                    // updateLocation to be called from such a thread, such as the main thread.
                    Toast.makeText(AppManager.getInstance().getAppContext(), AppManager.getInstance().getAppContext().getResources().getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Text that already contains "appurl" anywhere is returned unchanged. Otherwise the text is
     * inserted raw into a one-element array, so the caller must pass a valid JSON value: the
     * quoted string "x" becomes {"appurl":["x"]}, and {"a":1} becomes {"appurl":[{"a":1}]}. A null
     * argument throws NullPointerException.
     */
    public static String wrapAppUrl(String appurl)
    {
        String finalurl="";
        if(!appurl.contains("appurl" ))
        {
            StringBuilder stringBuilderUrl=new StringBuilder();
            stringBuilderUrl.append("{\"appurl\":[").append(appurl).append("]}");
            finalurl=stringBuilderUrl.toString();
        }
        else
            finalurl=appurl;

        return finalurl;
    }

    /**
     * Rebuilds the EngageConfig with the same copy-and-replace pattern, putting userTag into
     * setInstallReferrer, keeping every other field and forcing debug mode off. It is skipped when
     * there is no instance or config.
     */
    public static void updateUserTag(String userTag) {

        try {
            if (EngageManager.getInstance() != null) {
                EngageConfig getFCEngageConfig = EngageManager.getInstance().getConfig();
                if(getFCEngageConfig != null) {
                    EngageConfig Config_obj = new EngageConfig.Builder()
                            .setBundleId(getFCEngageConfig.getBundleId())
                            .setCarrier(getFCEngageConfig.getCarrier())
                            .setAppVersion(getFCEngageConfig.getAppVersion())
                            .setUserId(getFCEngageConfig.getUserId())
                            .setApiKey(getFCEngageConfig.getApiKey())
                            .setLanguage(getFCEngageConfig.getLanguage())
                            .setSdkVersion(getFCEngageConfig.getSdkVersion())
                            .setDebugMode(false)
                            .setRegionCode(getFCEngageConfig.getRegionCode())
                            .setScreenSize(getFCEngageConfig.getScreenSize())
                            .setPlatform(getFCEngageConfig.getPlatform())
                            .setDeviceId(getFCEngageConfig.getDeviceId())
                            .setOsVersion(getFCEngageConfig.getOsVersion())
                            .setCrashReporting(getFCEngageConfig.getCrashReporting())
                            .setInstallReferrer(userTag)
                            .setTimeoutSeconds(getFCEngageConfig.getTimeoutSeconds())
                            .setUserAgent(getFCEngageConfig.getUserAgent())
                            .build();
                    EngageManager.getInstance().setConfig(Config_obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses with the device's default locale and a lenient SimpleDateFormat, so out-of-range
     * fields roll over instead of failing. A bad pattern, null input or unparsable text all return
     * null, so callers must check for it.
     */
    public static Calendar parseCalendar(String format, String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Two independent steps: a new_user property set through MixpanelTracker with the value as
     * given, and a MoengageTracker common attribute with the value lower-cased. A null value
     * throws only in the second step, inside its own try.
     */
    public static void sendNewUserStatus(String syrorio_new_user) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("new_user", syrorio_new_user);
            MixpanelTracker.registerSuperProperties(jsonObject, "IsNewUserMethod");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            MoengageTracker.addCommonAttribute("is_new_user", syrorio_new_user.toLowerCase());

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the birth date of the first child whose id equals the parsed id. It returns an empty
     * string when the list is null, empty or has no match. An unparsable id becomes -1 through
     * parseIntOrNegative.
     */
    public static String getChildDob(String chid_id, ArrayList<ChildDetailsModel2> list) {
        if (list != null) {
            int parInT = CommonUtils.parseIntOrNegative(chid_id);
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getChildId() == parInT) {
                        return list.get(i).getDateOfBirth();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Unlike getChildDob, the loop keeps going after a match, so with duplicate ids the last
     * matching child is returned. It returns null when nothing matches or the list is null or
     * empty.
     */
    public static ChildDetailsModel2 findChildById(String childId, ArrayList<ChildDetailsModel2> list) {
        ChildDetailsModel2 temp = null;
        int parInT = CommonUtils.parseIntOrNegative(childId);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChildId() == parInT) {
                    temp = list.get(i);
                }
            }
        }
        return temp;
    }

    /**
     * Builds four parallel lists from a fixed "constant~title" string split on "#" and then "~":
     * tab keys, titles, selected-icon links and icon links. They are stored under tabConstant,
     * tabTitle, tabSelectedIcon and tabIcon, and index i of every list describes the same tab.
     * With the current string the keys are home, feed, qna, memories and vaccination, with titles
     * Feed, Read, Q&A, Memories and Vaccine & Growth.
     */
    public static HashMap buildTabConfig() {
        //Constant~Title
        String strArray = "home~Feed#feed~Read#qna~Q&A#memories~Memories#vaccination~Vaccine & Growth";
        HashMap<String, List<String>> configMap = new HashMap<String, List<String>>();
        String[] tokenContent = strArray.split("#");
        List<String> aTabConstant = new ArrayList<String>();
        List<String> aTabConstTitle = new ArrayList<String>();
        List<String> aTabIconUrl = new ArrayList<String>();
        List<String> aTabIconSelectedUrl = new ArrayList<String>();
        for (int i = 0; i < tokenContent.length; i++) {
            String[] tokens = tokenContent[i].split("~");
            String act = tokens[0];
            // Only keys in this set are kept, and each kept key adds one entry to all four lists,
            // which keeps them aligned. An unknown key is left out of every list. Each entry needs
            // a "~title" part, or tokens[1] throws.
            if (act.equals("qna") || act.equals("vaccination") || act.equals("memories")
                    || act.equals("feed") || act.equals("videos")
                    || act.equals("discussions") || act.equals("tools") || act.equals("home")) {
                aTabConstant.add(act);
                aTabConstTitle.add(tokens[1]);

                if (act.equals("home")) {
                    aTabIconSelectedUrl.add("https://cdn.example/apps/image/parenting_landing_page_selected_tab_icon_home_feed.svg");
                    aTabIconUrl.add("https://cdn.example/apps/image/parenting_landing_page_tab_icon_home_feed.svg");
                } else if (act.equals("feed")) {
                    aTabIconSelectedUrl.add("https://cdn.example/apps/image/parenting_landing_page_selected_tab_icon_read.svg");
                    aTabIconUrl.add("https://cdn.example/apps/image/parenting_landing_page_tab_icon_read.svg");
                } else if (act.equals("FcConsultation")) {
                    aTabIconSelectedUrl.add("https://cdn.example/apps/image/parenting_landing_page_selected_tab_icon_doconnect.svg");
                    aTabIconUrl.add("https://cdn.example/apps/image/parenting_landing_page_tab_icon_docconnect.svg");
                } else if (act.equals("qna")) {
                    aTabIconSelectedUrl.add("https://cdn.example/apps/image/parenting_landing_page_selected_tab_icon_qna.svg");
                    aTabIconUrl.add("https://cdn.example/apps/image/parenting_landing_page_tab_icon_qna.svg");
                } else if (act.equals("memories")) {
                    aTabIconSelectedUrl.add("https://cdn.example/apps/image/parenting_landing_page_selected_tab_icon_memories.svg");
                    aTabIconUrl.add("https://cdn.example/apps/image/parenting_landing_page_tab_icon_memories.svg");
                } else if (act.equals("vaccination")) {
                    aTabIconSelectedUrl.add("https://cdn.example/apps/image/parenting_landing_page_selected_tab_icon_vaccin_and_growth.svg");
                    aTabIconUrl.add("https://cdn.example/apps/image/parenting_landing_page_tab_icon_vaccin_and_growth.svg");
                } else {
                    // Keys accepted above that have no icon branch, namely videos, discussions and
                    // tools, get empty icon links so the lists stay the same length.
                    aTabIconSelectedUrl.add("");
                    aTabIconUrl.add("");
                }
            }
        }
        configMap.put("tabConstant", aTabConstant);
        configMap.put("tabTitle", aTabConstTitle);
        configMap.put("tabSelectedIcon", aTabIconSelectedUrl);
        configMap.put("tabIcon", aTabIconUrl);
        return configMap;
    }

    /**
     * Returns the 1-based day of the year in the device's default time zone.
     */
    public static int getDayOfYear(String fc_id) {
        Calendar calendar = Calendar.getInstance();
        int fc_day = calendar.get(Calendar.DAY_OF_YEAR);
        return fc_day;
    }

    /**
     * Counts whole hours since the start of the year in local time: day 33 at 13:xx gives (33 - 1)
     * * 24 + 13 = 781. Minutes are dropped.
     */
    public static int getHoursSinceYearStart(String fc_id) {
        Calendar calendar = Calendar.getInstance();
        int fc_day = calendar.get(Calendar.DAY_OF_YEAR) - 1;
        int fc_hour = calendar.get(Calendar.HOUR_OF_DAY);
        return fc_day * 24 + fc_hour;
    }

    /**
     * Formats the current device time through formatTimestamp.
     */
    public static String getCurrentTimestamp() {
        Calendar calendar_time_collect = Calendar.getInstance();
        return formatTimestamp(calendar_time_collect.getTimeInMillis());
    }

    /**
     * Tries the caller's pattern first and falls back to "yyyy-MM-dd" only on a ParseException;
     * when both fail it returns 0. TAG appears only in the trace log of the fallback path. An
     * invalid pattern throws IllegalArgumentException from the constructor, before the try.
     */
    public static long parseDateMillis(String query, String format, String TAG) {
        long millisDate = 0;
        String DATE_FORMAT = format;
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date dateFrom = null;

        try {
            dateFrom = sdf.parse(query);
            millisDate = dateFrom.getTime();

        } catch (ParseException e) {
            // Fall back to the default date format
            try {
                String DATE_FORMAT_DEFAULT = "yyyy-MM-dd";
                SimpleDateFormat sdf_default = new SimpleDateFormat(DATE_FORMAT_DEFAULT);

                Date dateFrom_default = null;
                dateFrom_default = sdf_default.parse(query);
                millisDate = dateFrom_default.getTime();
                AppLogger.getInstance().logTrace("networkframework.utils", "getDateInMillis" + TAG + " >> return: " + millisDate);
            } catch (ParseException ef) {
                ef.printStackTrace();
            }
        }
        return millisDate;
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker, in the default locale and time zone. A null Long
     * throws when unboxed.
     */
    public static String formatTimestamp(Long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault());
        Date date = new Date(timestamp);
        return formatter.format(date);
    }

    /**
     * Scans the whole trace and keeps the last frame whose class name starts with "fc", formatted
     * as "Class>>method>>line". Frames run from innermost to outermost, so the result is the
     * outermost such frame. It returns an empty string for a null trace or when nothing matches.
     */
    private static String findAppStackFrame(final StackTraceElement[] st) {
        String rvalue = "";
        if (st != null) {
            for (int ix = 0; ix < st.length; ix++) {
                final StackTraceElement ste = st[ix];
                if (ste.getClassName().startsWith("fc")) {
                    StringBuilder stringBuilder=new StringBuilder();
                    stringBuilder.append(ste.getClassName()).append(">>").append(ste.getMethodName()).append(">>").append(ste.getLineNumber());
                    rvalue = stringBuilder.toString();
                }
            }
        }
        return rvalue;
    }

    /**
     * Looks in the exception's own trace first and falls back to its cause only when that finds
     * nothing. A null argument throws NullPointerException.
     */
    public static String getErrorLocation(final Throwable e) {
        String rvalue = findAppStackFrame(e.getStackTrace()).trim();
        if (rvalue.length() == 0 && e.getCause() != null && e.getCause().getStackTrace() != null) {
            rvalue = findAppStackFrame(e.getCause().getStackTrace()).trim();
        }
        return rvalue;
    }

    /**
     * Builds the same "Class>>method>>line" text from the exception's own frames, keeping the last
     * match, and appends ">>" and the exception's toString. Without a match it uses the cause's
     * frame instead, giving just ">>" plus the exception text if the cause has no matching frame
     * either. It returns fixed messages when the exception or its cause is null.
     */
    public static String getExceptionLocation(final Exception ex) {
        String rvalue = "";
        if (ex != null) {
            StackTraceElement[] st = ex.getStackTrace();
            if (st != null) {
                for (int ix = 0; ix < st.length; ix++) {
                    final StackTraceElement ste = st[ix];
                    if (ste.getClassName().startsWith("fc")) {
                        rvalue = ste.getClassName() + ">>" + ste.getMethodName() + ">>" + ste.getLineNumber()+ ">>" + ex;
                    }
                }
            }
            if (rvalue.trim().length() == 0) {
                if (ex.getCause() != null) {
                    st = ex.getCause().getStackTrace();
                    rvalue = findAppStackFrame(st) + ">>" + ex;
                } else {
                    rvalue = "Exception cause is null";
                }
            }
        } else {
            rvalue = "Exception is null";
        }
        return rvalue;
    }

    /**
     * Collects every address of every interface in enumeration order. On an exception it returns
     * what was gathered so far, which may be an empty list.
     */
    private static List getNetworkAddresses() {
        List addrList = new ArrayList();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (InterfaceAddress iadr : intf.getInterfaceAddresses()) {
                    addrList.add(iadr);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return addrList;
    }

    /**
     * Returns the last IPv4 address, in interface order, that is neither loopback nor in
     * reservedIpAddresses. It returns null when none qualifies or the scan throws. IPv6 addresses
     * are skipped by the Inet4Address check.
     */
    public static String getLocalIpv4Address() {
        String retVal = null;
        try {

            List addrList = CommonUtils.getNetworkAddresses();
            for (Object o : addrList) {
                InterfaceAddress iadr = (InterfaceAddress) o;
                if (!iadr.getAddress().isLoopbackAddress()) {
                    if (iadr.getAddress() instanceof Inet4Address) {
                        String adr = iadr.getAddress().getHostAddress();
                        if (!CommonUtils.isReservedAddress(adr)) {
                            retVal = adr;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            retVal = null;
        }
        return retVal;
    }

    /**
     * True when the device's total RAM is at or below giv_ram gibibytes. For giv_ram 2 the limit
     * is 2 * 1073741824 = 2147483648 bytes, so a device reporting 1.8 GiB or exactly 2 GiB returns
     * true. Total memory is measured, not available memory.
     */
    public static boolean isLowMemory(int giv_ram, Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);

        DecimalFormat threeDec = new DecimalFormat("#.##");

        double totalMemory = (double) memInfo.totalMem;
        double bytesInGigs = 1073741824;

        double ramInGig = (double) giv_ram * bytesInGigs;

        if (totalMemory <= ramInGig) {
            return true;
        }
        return false;

    }

    /**
     * Null or blank input gives an empty string. Otherwise the text gets a "|ref2=" prefix unless
     * that marker already appears anywhere in it, so "abc" becomes "|ref2=abc" and "x|ref2=y" is
     * returned unchanged. The input is not trimmed.
     */
    public static String addRefTag(String appurl){

        String finalurl="";

        if(appurl != null && appurl.trim().length()>0) {

              finalurl = appurl;

              if(!finalurl.contains("|ref2="))
                finalurl="|ref2="+finalurl;
        }
        return finalurl;
    }

    /**
     * Splits a query string on "&" and takes each value as the text after the first "=", or the
     * whole element when there is no "="; "utm_source=a&ref=b" sets source a and ref b. It always
     * returns a GaReferrer. The object is empty when the input is null, blank or made only of
     * separators such as "&&", which split turns into a zero-length array.
     */
    public static GaReferrer parseUtmParams(String utm_url) {
        GaReferrer refererMdl = null;
        if (utm_url != null && utm_url.trim().length() > 0) {

            String strRef[] = utm_url.split("&");
            if (strRef.length > 0) {

                refererMdl = new GaReferrer();
                String str = "";
                for (String elem : strRef) {
                    str = elem.substring(elem.indexOf("=") + 1);
                    if (str == null)
                        str = "";
                    // Each element is tested with contains on its whole text, value included, in
                    // this order, and the first hit wins. So "utm_campaign=x" sets the campaign,
                    // and any element that matched none of the earlier names but contains "ref",
                    // such as "referrer=x", is stored as ref.
                    if (elem.contains("utm_source")) {
                        refererMdl.setUtmSource(str);
                    } else if (elem.contains("utm_medium")) {
                        refererMdl.setUtmMedium(str);
                    } else if (elem.contains("utm_term")) {
                        refererMdl.setUtmTerm(str);
                    } else if (elem.contains("utm_content")) {
                        refererMdl.setUtmContent(str);
                    } else if (elem.contains("utm_campaign")) {
                        refererMdl.setUtmCampaign(str);
                    } else if (elem.contains("anid")) {
                        refererMdl.setAdNwId(str);
                    } else if (elem.contains("ref")) {
                        refererMdl.setRef(str);
                    }
                }
            }
        }

        if (refererMdl == null) {
            refererMdl = new GaReferrer();
        }
        return refererMdl;
    }

    /**
     * Takes the text between the first "?" and the next "?", if there is one, and returns the ref
     * value that parseUtmParams reads from it; "page?utm_source=a&ref=b" gives "b". Without a "?",
     * or with nothing after it, the result is an empty string.
     */
    public static String extractRefFromUrl(String deepLinkUrl) {
        String refVlue = "";
        if (deepLinkUrl != null && deepLinkUrl.trim().length() > 0) {
            // split takes a regex, so the question mark is escaped.
            String[] elem = deepLinkUrl.split("\\?");
            if (elem != null && elem.length > 1) {
                String queryParam = elem[1];
                if (queryParam != null && queryParam.trim().length() > 0) {
                    GaReferrer gaReferrer = parseUtmParams(queryParam);
                    refVlue = gaReferrer.getRef();
                }
            }
        }
        return refVlue;
    }

    /**
     * Buckets the current width in pixels, which follows the present orientation: up to 480 gives
     * "480", 481 to 1079 gives "720", and 1080 or more gives "1080". So 720 maps to "720" and 1440
     * maps to "1080".
     */
    public static String getScreenBucket(Context context) {
        String density = "";
        int widthDens = context.getResources().getDisplayMetrics().widthPixels;
        if (widthDens <= 480) {
            density = "480";
        } else if (widthDens > 480 && widthDens < 1080) {
            density = "720";
        } else if (widthDens >= 1080) {
            density = "1080";
        }
        return density;
    }

    /**
     * Returns the current screen width in pixels.
     * Uses cached value if already fetched.
     */
    public static int getScreenWidth(Context context) {
        // The cache is never reset, so for the rest of the process the width stays as measured on
        // the first call, even after a rotation or display change.
        if (screenWidthCache == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidthCache = size.x;
        }
        return screenWidthCache;
    }

    /**
     * isConfigChanged tests only for AppPersistent; CatLanding, like any other value, makes it
     * compare against 0.
     */
    public enum StorageScope {
        AppPersistent,
        CatLanding
    }

    /**
     * Sizes the buffer from available(), fills it with one read call and decodes the bytes as
     * UTF-8. An IOException, such as one from a missing asset, returns null.
     */
    public static String readAssetText(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the text of the first item of the primary clip, with any styling dropped by
     * toString. It returns an empty string when there is no clip or the item has no text. The
     * service lookup sits outside the try, so a null context throws.
     */
    public static String getClipboardText(Context context) {
        String copiedText = "";
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemAt(0) != null && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
                copiedText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return copiedText;
    }
}
