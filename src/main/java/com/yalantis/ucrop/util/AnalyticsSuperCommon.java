/*
 * Sends analytics to two sinks: events and screen views go both to a Google Analytics Tracker
 * taken from the app controller and to a Firebase event through AnalyticsEvents2. sendEventToGA
 * picks one of four payload shapes depending on which of label and value are present.
 * sendScreenNameToGA tags the hit with a user id and a club-membership dimension, and
 * sendHandeledExceptionToGA logs a non-fatal exception to the tracker alone. Every method is
 * static and looks up the application singleton on each call.
 */
package com.yalantis.ucrop.util;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yalantis.ucrop.model.UserProfileData;
import com.yalantis.ucrop.network.application.AppControllerCommon;

import app.analytics2.AnalyticsEvents2;

public class AnalyticsSuperCommon {
    private static String TAG = "AnalyticsSuperCommon";

    /**
     * Events in the Buynow category are dropped, while BuyNowFromWebView is reported under Buynow,
     * so only that web view path produces the category. Both checks ignore case.
     */
    public static void sendEventToGA(String category, String action, String label, String value, String screenName) {
        if (category.equalsIgnoreCase("Buynow")) return;
        if (category.equalsIgnoreCase("BuyNowFromWebView")) {
            category = "Buynow";
        }
        Tracker t = AppControllerCommon.getInstance().getTracker(AppControllerCommon.TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        if (category.length() == 0)
            category = "";
        // A null action becomes empty. Category must be non-null, because equalsIgnoreCase is
        // called on it first.
        if (action == null || action.length() == 0)
            action = "";

        // An event whose category and action are both blank after trimming is sent nowhere, even
        // though the tracker's screen name has already been set.
        if (category.trim().length() == 0 && action.trim().length() == 0)
            return;

        // No label and no value, so only category and action are sent. Every branch copies the
        // same fields into a Firebase bundle named events_ga before sending the GA hit.
        if ((label == null || label.length() == 0) && (value == null || value.length() == 0)) {
            Bundle bundle = new Bundle();
            bundle.putString("event_category", category);
            bundle.putString("event_action", action);
            bundle.putString("screenname", screenName);

            AnalyticsEvents2.sendFirebaseEvent2(AppControllerCommon.getInstance().getApplicationContext(), "events_ga", bundle, "sendEventToGA");
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        } else if ((label == null || label.length() == 0)) {
            // Value without label: the string is parsed as a double and rounded, so 2.6 becomes 3.
            // An unparsable value leaves 0, and the event is still sent.
            long _value = 0;
            try {
                _value = Math.round(Double.parseDouble(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("event_category", category);
            bundle.putString("event_action", action);
            bundle.putLong("event_value", _value);
            bundle.putString("screenname", screenName);

            AnalyticsEvents2.sendFirebaseEvent2(AppControllerCommon.getInstance().getApplicationContext(), "events_ga", bundle, "sendEventToGA");
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setValue(_value)
                    .build());
        } else if (value == null || value.length() == 0) {
            // Label without value: both payloads carry the label and no value field.
            Bundle bundle = new Bundle();
            bundle.putString("event_category", category);
            bundle.putString("event_action", action);
            bundle.putString("event_label", label);
            bundle.putString("screenname", screenName);

            AnalyticsEvents2.sendFirebaseEvent2(AppControllerCommon.getInstance().getApplicationContext(), "events_ga", bundle, "sendEventToGA");
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        } else {
            // Both present: a whole number is parsed exactly first. If that fails, the double
            // parse truncates rather than rounds, so 2.6 becomes 2 here, unlike the value-only
            // branch. If both parses fail, the value is 0.
            long _value = 0;
            try {
                _value = Long.parseLong(value);
            } catch (Exception e) {
                try {
                    _value = (long) Double.parseDouble(value);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("event_category", category);
            bundle.putString("event_action", action);
            bundle.putString("event_label", label);
            bundle.putLong("event_value", _value);
            bundle.putString("screenname", screenName);

            AnalyticsEvents2.sendFirebaseEvent2(AppControllerCommon.getInstance().getApplicationContext(), "events_ga", bundle, "sendEventToGA");
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(_value)
                    .build());
        }

    }

    /**
     * Reports a caught exception to GA only, marked non-fatal, with the message as its
     * description.
     */
    public static void sendHandeledExceptionToGA(String message){
            Tracker t = AppControllerCommon.getInstance().getTracker(AppControllerCommon.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(message)
                    .setFatal(false)
                    .build());

    }

    /**
     * &uid is set on the shared tracker before the screen view, so it also stays on later hits
     * from that tracker. Users who are not logged in get the literal LoggedOut.
     */
    public static void sendScreenNameToGA(String screenName) {

        Tracker t = AppControllerCommon.getInstance().getTracker(AppControllerCommon.TrackerName.APP_TRACKER);

        if ((UserProfileData.getInstance(AppControllerCommon.getInstance().getApplicationContext())).isLoggedIn())
            t.set("&uid", (UserProfileData.getInstance(AppControllerCommon.getInstance().getApplicationContext())).getUserID());
        else
            t.set("&uid", "LoggedOut");

        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());

        Bundle bundle = new Bundle();
        bundle.putString("screenname", screenName);
        // Dimension 19 maps to club_user_type, so the Firebase screen event carries the membership
        // label.
        bundle.putString(getDimensionNameByNo(19), getClubUserDimensionValue());

        AnalyticsEvents2.sendFirebaseEvent2(AppControllerCommon.getInstance().getApplicationContext(), "screen_name", bundle, "");
    }

    public static void sendEventOnImageLoadFailure(String errorMessage, String imageUrl) {
    }


    /**
     * Returns logged-out for a user who is not logged in. A logged-in user gets non-club when the
     * stored type is missing or no, otherwise the stored value plus months, so 12 becomes 12
     * months.
     */
    private static String getClubUserDimensionValue() {
        String event = "";
        if (UserProfileData.getInstance(AppControllerCommon.getInstance().getApplicationContext()).isLoggedIn()) {
            String MEMBERSHIP_TYPE = FcSharedPref.appPersistentData().getString(TAG, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
            if (MEMBERSHIP_TYPE.equals("no")) {
                event = "non-club";
            } else {
                event = MEMBERSHIP_TYPE + " months";
            }
        } else {
            event = "logged-out";
        }

        return event;
    }

    /**
     * Several numbers share page_scroll, and any number without a case, such as 12, gives an empty
     * name.
     */
    private static String getDimensionNameByNo(int dimension) {
        String dimensioName = "";
        switch (dimension) {
            case 1:
                dimensioName = "Listing";
                break;
            case 2:
                dimensioName = "premium_or_nonpremium";
                break;
            case 3:
                dimensioName = "ios_device_name";
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            case 14:
                dimensioName = "page_scroll";
                break;
            case 5:
                dimensioName = "user_id";
                break;
            case 7:
                dimensioName = "sort_usage_listing";
                break;
            case 8:
                dimensioName = "answers_followers";
                break;
            case 10:
                dimensioName = "filters_usage";
                break;
            case 15:
                dimensioName = "search_terms";
                break;
            case 16:
                dimensioName = "search_terms_with_transactions";
                break;
            case 19:
                dimensioName = "club_user_type";
                break;
            case 20:
                dimensioName = "MOID";
                break;
            default:
                dimensioName = "";
                break;
        }
        return dimensioName;
    }
}
