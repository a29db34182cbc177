/*
 * Sends app events and user attributes to the MoEngage SDK and keeps a set of common attributes
 * that is merged into each event sent through the three tracking helpers. The common set is stored
 * as a JSON string in local preferences. Those helpers parse it on first use into the static
 * commonAttributes cache. addCommonAttribute and saveCommonAttributes rewrite the stored string
 * and drop the cache, so the next event reloads it. Named helpers build a JSONObject or Properties
 * for a fixed event name and pass it to trackEventWithAttributes or trackWithCommonAttributes,
 * which add the common attributes before the event's own data. initMoengage builds and initialises
 * the SDK instance. setUserAttributes and setChildAttributes turn the profile and the child list
 * into user attributes.
 */
package app.analytics2;

import com.moengage.core.config.NotificationConfig;
import com.moengage.core.config.SecurityConfig;
import com.moengage.core.config.TrackingOptOutConfig;

import app.push2.CustomPushListener;
import app.push2.NotificationActionHandler;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.resources.ColorRes;
import app.resources.DrawableIds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.moengage.core.MoEngage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MoengageTracker {

    /**
     * Parsed copy of the stored common attributes. Null or empty means not loaded, so the next
     * event reads preferences again. While nothing is stored it stays null, and every event
     * re-reads the empty string.
     */
    private static JSONObject commonAttributes;

    /**
     * Adds the common attributes into the caller's Properties object, so that object is changed,
     * and then tracks it under eventName.
     */
    public static void trackWithCommonAttributes(final Context context, String eventName, com.moengage.core.Properties properties, String methodName) {
        if (commonAttributes == null || commonAttributes.length() == 0) {
            final JSONObject jsonObjectComAtb = new JSONObject();
            try {
                String commonAttributesString = ServiceFactory.getLocalPreferences().getString("MoengageAnalytics", "common_attributes", "");
                // With nothing stored, the event goes out with only the attributes the caller
                // supplied.
                if (!commonAttributesString.isEmpty()) {
                    commonAttributes = new JSONObject(commonAttributesString);
                    Iterator<String> iterator = commonAttributes.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = commonAttributes.get(key);
                        // A JSONException part-way through stops adding keys, but the event below
                        // is still tracked with the attributes added so far.
                        properties.addAttribute(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Iterator<String> iterator = commonAttributes.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = commonAttributes.get(key);
                    properties.addAttribute(key, value);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
    }

    /**
     * Common attributes are added first, then each key of data. Example: stored {"city":"pune"}
     * with data {"child_id":"7"} gives properties city=pune and child_id=7.
     */
    public static void trackEventWithAttributes(Context context, String eventName, JSONObject data, String methodName) {

        com.moengage.core.Properties eventProperties = new com.moengage.core.Properties();

        if (commonAttributes == null || commonAttributes.length() == 0) {
            final JSONObject jsonObjectComAtb = new JSONObject();
            try {
                String commonAttributesString = ServiceFactory.getLocalPreferences().getString("MoengageAnalytics", "common_attributes", "");
                if (!commonAttributesString.isEmpty()) {
                    commonAttributes = new JSONObject(commonAttributesString);
                    Iterator<String> iterator = commonAttributes.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = commonAttributes.get(key);
                        eventProperties.addAttribute(key, value);
                    }
                }

                // The data keys are added in this branch too, so an empty store still sends the
                // event's own attributes.
                Iterator<String> iterator1 = data.keys();

                while (iterator1.hasNext()) {
                    String key = iterator1.next();
                    Object value = data.get(key);
                    eventProperties.addAttribute(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Iterator<String> iterator = commonAttributes.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = commonAttributes.get(key);
                    eventProperties.addAttribute(key, value);
                }

                Iterator<String> iterator1 = data.keys();

                while (iterator1.hasNext()) {
                    String key = iterator1.next();
                    Object value = data.get(key);
                    eventProperties.addAttribute(key, value);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, eventProperties);
    }

    /**
     * Expects an object such as {"eventname":"x","eventdata":{...}}. A missing or empty eventname
     * sends nothing. A missing or non-object eventdata becomes empty, so only the common
     * attributes go out.
     */
    public static void trackEventFromJson(final Context context, final JSONObject moEngageAttribute, String methodName) {
        String eventName = moEngageAttribute.optString("eventname", "");
        if (!eventName.isEmpty()) {
            JSONObject eventData = moEngageAttribute.optJSONObject("eventdata");
            if (eventData == null) eventData = new JSONObject();

            com.moengage.core.Properties eventProperties = new com.moengage.core.Properties();

            if (commonAttributes == null || commonAttributes.length() == 0) {
                final JSONObject jsonObjectComAtb = new JSONObject();
                try {
                    String commonAttributesString = ServiceFactory.getLocalPreferences().getString("MoengageAnalytics", "common_attributes", "");
                    if (!commonAttributesString.isEmpty()) {
                        commonAttributes = new JSONObject(commonAttributesString);
                        Iterator<String> iterator = commonAttributes.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            Object value = commonAttributes.get(key);
                            eventProperties.addAttribute(key, value);
                        }
                    }

                    Iterator<String> iterator1 = eventData.keys();

                    while (iterator1.hasNext()) {
                        String key = iterator1.next();
                        // On the first-load path each data key has its own try, so one bad value
                        // skips only that key and not the rest.
                        try {
                            Object value = eventData.get(key);
                            eventProperties.addAttribute(key, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Iterator<String> iterator = commonAttributes.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = commonAttributes.get(key);
                        eventProperties.addAttribute(key, value);
                    }

                    Iterator<String> iterator1 = eventData.keys();

                    while (iterator1.hasNext()) {
                        String key = iterator1.next();
                        Object value = eventData.get(key);
                        eventProperties.addAttribute(key, value);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            // Errors from the SDK call are dropped without printing, unlike the other helpers.
            try {
                com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, eventProperties);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports a fresh install to the SDK; trackAppUpdate reports an update. The caller decides
     * which case applies.
     */
    public static void trackAppInstall(final Context context) {
        com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.setAppStatus(context, com.moengage.core.model.AppStatus.INSTALL);
    }

    public static void trackAppUpdate(final Context context) {
        com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.setAppStatus(context, com.moengage.core.model.AppStatus.UPDATE);
    }

    public static void trackGrowthDetails(Context context, String childId, String childName, Float headCircumference, String headMeasurement,
                                          String date, Float weight, String heightMeasurement, Float height) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("child_id", childId);
            jsonObject.put("child_name", childName);
            // date must match dd MMM yyyy. Example: "05 Mar 2021" becomes "2021-03-05T00:00:00Z".
            // A date that fails to parse is sent as given.
            jsonObject.put("date", MoengageTracker.formatDate("dd MMM yyyy", date));
            jsonObject.put("head_circumference", headCircumference);
            jsonObject.put("head_measurement", headMeasurement);
            jsonObject.put("weight", weight);
            jsonObject.put("height_measurement", heightMeasurement);
            jsonObject.put("height", height);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "add_growth_details", jsonObject, "");
    }

    public static void trackMemoryImageUploaded(Context context, String childId, String childName, String photoCaption,
                                                String memoryId, Float memoryNumber, String photoUrl) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("child_id", childId);
            jsonObject.put("child_name", childName);
            jsonObject.put("memory_caption", photoCaption);
            jsonObject.put("memory_id", memoryId);
            jsonObject.put("memory_number", memoryNumber);
            // The photo URL is sent under the key video.
            jsonObject.put("video", photoUrl);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "memory_image_uploaded", jsonObject, "");
    }

    public static void trackAnswerPosted(final Context context, String questionId, String answerId, String isAnonymous) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("question_id", questionId);
            jsonObject.put("answer_id", answerId);
            jsonObject.put("answer_posted", isAnonymous);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "answer_posted_successfully", jsonObject, "");
    }

    public static void trackChildDetailsAdded(final Context context, String childDob, String childName, String childGender) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Child birth dates use dashes, as in "05-Mar-2021", unlike the growth date above.
            jsonObject.put("child_date_of_birth", MoengageTracker.formatDate("dd-MMM-yyyy", childDob));
            jsonObject.put("child_gender", childGender);
            jsonObject.put("child_name", childName);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "child_details_added", jsonObject, "");
    }

    public static void trackDiscussionParticipated(final Context context, String discussionId, String discussionComment) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("discussion_id", discussionId);
            jsonObject.put("discussion_comment", discussionComment);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "discussions_participated", jsonObject, "");
    }

    public static void trackMilestoneImageUploaded(final Context context, final String milestoneChildName, String milestoneComment,
                                                   String milestoneDate, String milestoneImageId, String milestoneParticipatingIn,
                                                   String milestoneSectionTitle) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("milestone_child_name", milestoneChildName);
            jsonObject.put("milestone_comment", milestoneComment);
            // Same dashed pattern as the child birth date. An unparsable value is passed on
            // unchanged.
            jsonObject.put("milestone_date", MoengageTracker.formatDate("dd-MMM-yyyy", milestoneDate));
            jsonObject.put("milestone_image_id", milestoneImageId);
            jsonObject.put("milestone_participating_in", milestoneParticipatingIn);
            jsonObject.put("milestone_section_title", milestoneSectionTitle);

        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "milestone_image_uploaded", jsonObject, "");
    }

    public static void trackLogin(Context context, String loginType, String userId) {
        // Goes through trackWithCommonAttributes, which takes a Properties object directly instead
        // of a JSONObject.
        trackWithCommonAttributes(context, "user_login", new com.moengage.core.Properties().addAttribute("login_type", loginType).addAttribute("user_id", userId), "trackLogin");
    }

    public static void trackRegistration(Context context, String loginType, String userId) {
        trackWithCommonAttributes(context, "user_registration", new com.moengage.core.Properties().addAttribute("login_type", loginType).addAttribute("user_id", userId), "trackRegistration");
    }

    /** A finished sign-in: level is the step reached, action "Login" or "Registration". */
    public static void trackUserAction(Context context, int level, String action) {
        trackWithCommonAttributes(context, "user_action", new com.moengage.core.Properties().addAttribute("level", level).addAttribute("action", action), "trackUserAction");
    }

    public static void trackNotificationOpened(Context context, String notificationId, String messageId, String notificationTime) {
        trackWithCommonAttributes(context, "notification_opened", new com.moengage.core.Properties().addAttribute("notification_id", notificationId)
                .addAttribute("message_id", messageId).addAttribute("notification_time", notificationTime), "trackNotificationOpened");
    }

    /**
     * An empty JSONObject means the event carries only the common attributes.
     */
    public static void trackEventByName(Context context, String eventName) {
        trackEventWithAttributes(context, eventName, new JSONObject(), "");
    }

    public static void trackQuestionPosted(final Context context, String questionId, String postedBy) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("question_id", questionId);
            jsonObject.put("question_posted", postedBy);
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        trackEventWithAttributes(context, "question_posted_successfully", jsonObject, "");
    }

    public static void trackVaccinationTrackerView(final Context context) {
        // No event data, so only the common attributes are attached.
        trackEventWithAttributes(context, "view_vaccination_tracker", new JSONObject(), "");
    }

    public static void trackPincodeEvent(Context context, String source, String pincode, String screenName) {
    }

    public static void trackCartEvent(Context context, int cartCount, String attemptId) {
    }

    /**
     * Converts a date from sourceFormat into the yyyy-MM-dd'T'HH:mm:ss'Z' form that the event
     * helpers send. On any failure it returns the input unchanged.
     */
    public static String formatDate(final String sourceFormat, String date) {
        // No locale is given, so month names such as Mar must match the device's default locale to
        // parse.
        DateFormat srcDateFormat = new SimpleDateFormat(sourceFormat);
        // The date is formatted in the device time zone, and Z is written as a plain letter. No
        // zone conversion happens.
        DateFormat destDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK);
        try {
            Date srcDate = srcDateFormat.parse(date);
            date = destDateFormat.format(srcDate);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Builds the tracking opt-out settings that initMoengage passes to the builder. The
     * SecurityConfig is built with the listed package names.
     */
    public static TrackingOptOutConfig buildMoEngageConfig() {

        final Set<String> debugInstalledApplications = new HashSet<>(Arrays.asList(
                "fc.admin.fcexpressadmin",
                "eltalia.parenting"));
        SecurityConfig securityConfig = new SecurityConfig(true, debugInstalledApplications);

        return new TrackingOptOutConfig(true, true, Collections.emptyList(), securityConfig);
    }

    public static void logoutUser(final Context context, String tag, String tagName) {
        // The only effect is a setAlias call with tag. No local state in this class is cleared.
        com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.setAlias(context, tag);
    }

    public static void initMoengage(final Application application, final ArrayList channelList) {
        // The builder adds in-app settings with channelList, the notification icon and color, FCM,
        // and the opt-out config from buildMoEngageConfig. The built config becomes the default
        // instance before the push listener is registered.
        MoEngage.Builder moEngageConfig = new MoEngage.Builder(application, "YOUR_MOENGAGE_APP_ID", com.moengage.core.DataCenter.DATA_CENTER_3)
                .configureInApps(new com.moengage.core.config.InAppConfig(channelList, true))
                .configureNotificationMetaData(new NotificationConfig(DrawableIds.ic_launcher_small_white, -1, ColorRes.fc_color_4, true))
                .configureFcm(new com.moengage.core.config.FcmConfig(true)).configureTrackingOptOut(buildMoEngageConfig());
        MoEngage.initialiseDefaultInstance(moEngageConfig.build());
        com.moengage.pushbase.MoEPushHelper.getInstance().registerMessageListener(new CustomPushListener());
        // Marks the SDK ready for this application right after initialisation and listener
        // registration.
        com.moengage.core.MoEngageStatus.markReady(application);
        // The country attribute is set last, after the default instance exists, because
        // setUserAttribute goes through the SDK helper.
        MoengageTracker.setUserAttribute("country", "IN", "initMoengage");
    }

    public static void resumeSession(final Context context) {
    }

    public static boolean isPushEnabled() {
        // The result comes from MoEngageStatus.isReady, called with the alternate URL from
        // ShoppingUrls.
        return com.moengage.core.MoEngageStatus.isReady(ShoppingUrls.getInstance().getAlternateUrl());
    }

    public static void sendPushToken(final Context context, String pushToken, String methodName) {
    }

    public static void startSdk(final Context context) {
        try {
            // Re-enables the SDK. Failures are printed only.
            com.moengage.core.MoESdkStateHelper.enableSdk(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearSession(final Context context, String oldMobile, String newMobile) {
    }

    public static void clearInAppMessages() {
        // Resets the in-app context held by the SDK.
        com.moengage.inapp.MoEInAppHelper.getInstance().resetInAppContext();
    }

    /**
     * Reads the stored set, adds or replaces one key, and writes it back. Example: stored
     * {"city":"pune"} plus ("pincode","411001") stores {"city":"pune","pincode":"411001"}. A
     * stored string that is not valid JSON throws, and nothing is written.
     */
    public static void addCommonAttribute(final String key, final String value) {
        String commonAttributesString = ServiceFactory.getLocalPreferences().getString("MoengageAnalytics", "common_attributes", "");
        try {
            if (commonAttributesString.isEmpty()) {
                JSONObject jsonObjectComAtb = new JSONObject();
                jsonObjectComAtb.put(key, value);
                ServiceFactory.getLocalPreferences().putString("MoengageAnalytics", "common_attributes", jsonObjectComAtb.toString());
            } else {
                JSONObject jsonObjectComAtb = new JSONObject(commonAttributesString);
                jsonObjectComAtb.put(key, value);
                ServiceFactory.getLocalPreferences().putString("MoengageAnalytics", "common_attributes", jsonObjectComAtb.toString());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Dropping the cache makes the next event re-read the updated string. It runs even when
        // writing failed.
        commonAttributes = null;
    }

    /**
     * Merges the incoming keys over the stored set, so incoming values win on shared keys and
     * stored keys absent from the input survive. The merged set is then written back.
     */
    public static void saveCommonAttributes(final JSONObject jsonObjectComAtb, String tag) {
        final JSONObject cJsonObjectComAtb = new JSONObject();
        try {
            String commonAttributesString = ServiceFactory.getLocalPreferences().getString("MoengageAnalytics", "common_attributes", "");
            if (!commonAttributesString.isEmpty()) {
                try {
                    JSONObject commonAtributesJsonObject = new JSONObject(commonAttributesString);
                    Iterator<String> iterator = jsonObjectComAtb.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = jsonObjectComAtb.get(key);
                        commonAtributesJsonObject.put(key, value);
                    }
                    ServiceFactory.getLocalPreferences().putString("MoengageAnalytics", "common_attributes", commonAtributesJsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With nothing stored yet, the incoming object is written as the whole set.
                ServiceFactory.getLocalPreferences().putString("MoengageAnalytics", "common_attributes", jsonObjectComAtb.toString());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Cleared so the next tracked event reloads the merged set from preferences.
        commonAttributes = null;
    }

    /**
     * Builds the default common attributes from the user profile and merges them into the stored
     * set.
     */
    public static void initDefaultAttributes() {
        final JSONObject jsonObjectComAtb = new JSONObject();
        String city = "";
        String state = "";
        String pincode = "";

        try {
            // Profile lookups have their own try, so a failure there leaves empty strings and the
            // rest is still saved.
            try {
                city = UserProfileManager.getInstance().getLocality();
                state = UserProfileManager.getInstance().getEmirates();
                pincode = UserProfileManager.getInstance().getPincode();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // City and state are stored in lower case; pincode is stored as returned.
            jsonObjectComAtb.put("city", city.toLowerCase());
            jsonObjectComAtb.put("state", state.toLowerCase());
            jsonObjectComAtb.put("pincode", pincode);
            jsonObjectComAtb.put("active_profile_id", "0");
            jsonObjectComAtb.put("is_new_user", "");
            jsonObjectComAtb.put("parenting_profile", "");
        } catch (final JSONException jse) {
            jse.printStackTrace();
        }
        // Merging overwrites these keys in the stored set, so is_new_user and parenting_profile go
        // back to empty strings each time.
        MoengageTracker.saveCommonAttributes(jsonObjectComAtb, "setDefaultCommonAttributes");
    }

    /**
     * Pushes profile location, fixed placeholder values, the stored advertising id and the country
     * as user attributes, then resets the child attributes.
     */
    public static void setUserAttributes() {
        if (UserProfileManager.getInstance() != null) {
            MoengageTracker.setUserAttribute("city", UserProfileManager.getInstance().getLocality(), "MoengageAnalytics");
            MoengageTracker.setUserAttribute("state", UserProfileManager.getInstance().getEmirates(), "MoengageAnalytics");
            MoengageTracker.setUserAttribute("pincode", UserProfileManager.getInstance().getPincode(), "MoengageAnalytics");
        }

        MoengageTracker.setUserAttribute("is_club_user", "no", "MoengageAnalytics");
        // user_name is blanked here and set again inside setChildAttributes when the user is
        // logged in, so the call order below matters.
        MoengageTracker.setUserAttribute("user_name", "", "MoengageAnalytics");
        MoengageTracker.setUserAttribute("eltalia_userid", "", "MoengageAnalytics");

        // Read from local preferences under MoengageAnalytics; an empty string if nothing is
        // stored.
        MoengageTracker.setUserAttribute("device_adv_id", ServiceFactory.getLocalPreferences().getString("MoengageAnalytics", "advertising_id", ""), "MoengageAnalytics");

        MoengageTracker.setUserAttribute("country", "IN", "initMoengage");

        // An empty string is not a valid JSON array. This call therefore blanks the child1 to
        // child3 attributes and expecting_due_date, and then sets user_name if the user is logged
        // in.
        MoengageTracker.setChildAttributes("");
    }

    /**
     * Every attribute is set with the application context from AppManager, whatever context the
     * caller holds.
     */
    public static void setUserAttribute(final String key, final Object value, final String methodName) {
        com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.setUserAttribute(AppManager.getInstance().getAppContext(), key, value);
    }

    /**
     * Parses a JSON array of children and splits expected children, which supply a due date, from
     * born ones. Born children are sorted newest birth date first, and up to three are sent as
     * numbered user attributes. Unused slots are blanked, and user_name and expecting_due_date are
     * set at the end.
     */
    public static void setChildAttributes(String preferenceChildDetailsString) {
        JSONArray sortedJsonArray = new JSONArray();
        // Holds the due date of the last expected child whose date parsed. It outlives the loop
        // and decides expecting_due_date at the end.
        Date ddate = null;
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        final SimpleDateFormat outputFormatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        try {
            JSONArray jsonArrayChild = new JSONArray(preferenceChildDetailsString);
            // The stored count covers expected children as well as born ones. Invalid JSON throws
            // before this line, so no count is written.
            ServiceFactory.getLocalPreferences().putInt("MoengageAnalytics", "childdetailcount", jsonArrayChild.length());
            for (int i = 0; i < jsonArrayChild.length(); i++) {
                final JSONObject jsonObject = jsonArrayChild.optJSONObject(i);

                // Either key casing marks an expected child. Such entries never fill a numbered
                // child slot.
                if (jsonObject.optBoolean("IsExpected", false) || jsonObject.optBoolean("isExpected", false)) {
                    try {
                        // DateOfBirth is preferred over dob, and only the dd-MMM-yyyy pattern is
                        // tried here.
                        ddate = formatter.parse(jsonObject.optString("DateOfBirth", jsonObject.optString("dob", "")));
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        Date currentDate = cal.getTime();
                        if (ddate == null) {

                        } else {
                            if (currentDate.before(ddate)) {
                                Date date1 = ddate;
                                String dateta = outputFormatter2.format(date1);

                            }
                        }
                    } catch (final ParseException ex) {
                        // an unparsable due date leaves the previous one in place
                    }
                } else {
                    // Born children are normalised to child_name, child_dob and child_gender. Each
                    // value is read from the capitalised key first, then the lower-case one.
                    final JSONObject sortedJsonObject = new JSONObject();
                    sortedJsonObject.put("child_name", jsonObject.optString("ChildName", jsonObject.optString("childname", "")));
                    sortedJsonObject.put("child_dob", jsonObject.optString("DateOfBirth", jsonObject.optString("dob", "")));
                    sortedJsonObject.put("child_gender", jsonObject.optString("Gender", jsonObject.optString("childgender", "")));
                    sortedJsonArray.put(sortedJsonObject);
                }
            }
        } catch (Exception e) {
        }
        //Sort Json Array
        for (int i = 0; i < sortedJsonArray.length() - 1; i++) {
            for (int j = i + 1; j < sortedJsonArray.length(); j++) {
                try {
                    JSONObject obj1 = sortedJsonArray.getJSONObject(i);
                    JSONObject obj2 = sortedJsonArray.getJSONObject(j);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    // Swaps when the earlier slot holds the older birth date, which leaves the
                    // newest date first. Example: 01-Jan-2018 at i and 15-Jun-2020 at j swap, so
                    // the 2020 child becomes child1. A date that fails to parse leaves that pair
                    // in place.
                    if (sdf.parse(obj1.optString("child_dob", "")).before(sdf.parse(obj2.optString("child_dob", "")))) {
                        // Exchange both objects.
                        sortedJsonArray.put(i, obj2);
                        sortedJsonArray.put(j, obj1);
                    }
                } catch (Exception e) {
                }
            }
        }

        // At most three born children are sent, as child1 to child3.
        int maxAllowedChild = 3;
        int childNo = 0;
        for (childNo = 0; childNo < sortedJsonArray.length(); childNo++) {

            // The break leaves childNo at 3, so the blanking loop below does nothing.
            if (childNo >= maxAllowedChild) break;
            try {

                JSONObject sortedJsonObject = sortedJsonArray.getJSONObject(childNo);

                String childKeyDOB = "";
                Date juvenileDob = null;
                Object juvenileDobData = sortedJsonObject.optString("child_dob", "");
                // An empty birth date sends an empty string for this slot's dob.
                if (juvenileDobData.toString().isEmpty()) {
                    childKeyDOB = "child" + (childNo + 1) + "_dob";
                    setUserAttribute(childKeyDOB, "", "MoengageAnalytics");

                } else {
                    try {
                        juvenileDob = formatter.parse(juvenileDobData.toString());
                    } catch (Exception e) {
                        juvenileDob = null;
                    }
                    // Falls back to yyyy-MM-dd when the first pattern fails. When either pattern
                    // parses, the Date object itself is sent.
                    try {
                        if (juvenileDob == null)
                            juvenileDob = new SimpleDateFormat("yyyy-MM-dd").parse(juvenileDobData.toString());
                    } catch (Exception e) {
                        juvenileDob = null;
                    }
                    if (juvenileDob != null) {
                        childKeyDOB = "child" + (childNo + 1) + "_dob";
                        setUserAttribute(childKeyDOB, juvenileDob, "MoengageAnalytics");
                    } else {
                        childKeyDOB = "child" + (childNo + 1) + "_dob";
                        setUserAttribute(childKeyDOB, "", "MoengageAnalytics");
                    }
                }

                String childKeyName = "child" + (childNo + 1) + "_name";
                String childName = sortedJsonObject.optString("child_name", "");
                setUserAttribute(childKeyName, childName, "MoengageAnalytics");

                String childKeyGender = "child" + (childNo + 1) + "_gender";
                String chidldGenderString = sortedJsonObject.optString("child_gender", "").toLowerCase();
                String gender = "";
                String juvenileGenderString = sortedJsonObject.optString("child_gender", "");
                // male and female map to boy and girl, ignoring case. Any other value is sent in
                // lower case.
                if (juvenileGenderString.equalsIgnoreCase("male")) {
                    gender = "boy";
                    setUserAttribute(childKeyGender, gender, "MoengageAnalytics");
                } else if (juvenileGenderString.equalsIgnoreCase("female")) {
                    gender = "girl";
                    setUserAttribute(childKeyGender, gender, "MoengageAnalytics");
                } else {
                    setUserAttribute(childKeyGender, chidldGenderString, "MoengageAnalytics");
                }


            } catch (Exception e) {
                // A failure in one slot is logged and the loop moves on, so that slot may be only
                // partly set.
                AppLogger.getInstance().logTrace("MoengageAnalytics", e.getMessage());
            }

        }

        // Slots after the last child are blanked. Example: two children leave childNo at 2, so
        // child3_name, child3_dob and child3_gender are set to empty strings.
        if (childNo < maxAllowedChild) {
            for (int i = childNo; i < maxAllowedChild; i++) {

                int childIndex = i + 1;
                String childKeyNameTemp = "child" + childIndex + "_name";
                setUserAttribute(childKeyNameTemp, "", "MoengageAnalytics");

                String childKeyDOBTemp = "child" + childIndex + "_dob";
                setUserAttribute(childKeyDOBTemp, "", "MoengageAnalytics");

                String childKeyGenderTemp = "child" + childIndex + "_gender";
                setUserAttribute(childKeyGenderTemp, "", "MoengageAnalytics");
            }
        }
        if (UserProfileManager.getInstance() != null && UserProfileManager.getInstance().isLoggedIn()) {
            // The name sent is the first name, a space, and the last name.
            setUserAttribute("user_name", UserProfileManager.getInstance().getFirstName() + " " + UserProfileManager.getInstance().getLastName(), "MoengageAnalytics");
        }

        // An empty string replaces any earlier due date when no expected child had a date that
        // parsed.
        if (ddate != null) {
            setUserAttribute("expecting_due_date", ddate, "MoengageAnalytics");
        } else {
            setUserAttribute("expecting_due_date", "", "MoengageAnalytics");
        }
    }

    public static void showInAppMessage(Activity activity) {
        try {
            // Shows pending in-app messages and nudges for this activity, then sets a
            // NotificationActionHandler for it as the click listener. Exceptions are printed only.
            AppLogger.getInstance().logTrace("mytag", "showMoEngageInApp called" + activity);
            com.moengage.inapp.MoEInAppHelper.getInstance().showInApp(activity);
            com.moengage.inapp.MoEInAppHelper.getInstance().showNudge(activity);
            com.moengage.inapp.MoEInAppHelper.getInstance().setClickActionListener(new NotificationActionHandler(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
