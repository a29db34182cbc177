/*
 * Static entry points for logging registrations and named events carrying string, boolean or
 * JSONArray payloads. Every method body is empty, so each call returns at once without touching
 * the Context or the arguments.
 */
package eltalia.commonlibrary.app.TrackingUtils;

import android.content.Context;

import org.json.JSONArray;

public class FcFacebookAnalytics {
    public static void logRegistration(Context context, RegistrationMethod method) {


    }

    public static void logStringEvent(Context context, String eventName, String param) {

    }

    public static void logArrayEvent(Context context, String eventName, JSONArray params) {

    }

    public static void logBooleanEvent(Context context, String eventName, boolean params) {

    }

    public static void logArray(Context ctx, JSONArray jsonArray) {

    }

    public static void logArrayWithName(Context ctx, JSONArray jsonArray, String name) {

    }

    public static void logCustomEvent(Context context, String eventName, String param) {

    }

    public static void logCustomArray(Context ctx, JSONArray jsonArray) {

    }

    public static void logSecondaryEvent(Context ctx, String eventName, String param) {

    }

    public static void logSecondaryArray(Context ctx, JSONArray jsonArray) {

    }

    /**
     * Registration channels accepted by logRegistration; that method ignores its argument, so the
     * chosen constant has no effect.
     */
    public enum RegistrationMethod {
        FB, GOOGLE, EMAIL
    }
}
