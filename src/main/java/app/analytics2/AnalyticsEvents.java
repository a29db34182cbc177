/*
 * Static tracking entry points for events, JSON arrays of events, user and profile properties, and
 * login or registration by LoginType. Every method body is empty, so each call returns at once
 * with no effect and never reads its arguments. The class is abstract and has only static members,
 * so callers use it without creating an instance.
 */
package app.analytics2;

import android.content.Context;

import org.json.JSONArray;

public abstract class AnalyticsEvents {

    /**
     * Tells how the user signed in; trackLogin, logLogin and trackRegistration take it.
     */
    public enum LoginType {
        FB, GOOGLE, EMAIL
    }


    /**
     * Several methods take the same arguments in a different order, such as
     * trackEventsWithName(context, array, name) and trackNamedEvents(context, name, array), so
     * callers must follow each signature.
     */
    public static void trackEvents(Context context, org.json.JSONArray array) {
    }


    public static void setProfileProperty(Context context, String key, String value) {
    }


    public static void setUserProperty(Context context, String key, String value) {
    }


    public static void trackEventsWithName(Context context, JSONArray array, String name) {
    }


    public static void updateProfile(Context context, JSONArray array) {
    }


    public static void trackNamedEvents(Context context, String name, JSONArray array) {
    }


    public static void trackLogin(Context context, LoginType loginType) {
    }


    public static void trackEvent(Context context, String eventName, String value) {
    }


    public static void logEvent(Context context, String eventName, String value) {
    }


    public static void logUserEvent(Context context, String eventName, String value) {
    }


    public static void logFbEvent(Context context, String eventName, String value) {
    }


    public static void trackFacebookEvent(Context context, String eventName, String value) {
    }


    public static void logNamedArray(Context context, String name, JSONArray array) {
    }


    public static void logArrayEvent(Context context, JSONArray array, String name) {
    }


    public static void logLogin(Context context, LoginType loginType) {
    }


    public static void trackRegistration(Context context, LoginType loginType) {
    }


    public static void logStringEvent(Context context, String eventName, String value) {
    }

}
