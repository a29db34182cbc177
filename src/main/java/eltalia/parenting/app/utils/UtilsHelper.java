package eltalia.parenting.app.utils;

import android.content.Context;
import android.content.Intent;

import app.resources2.StringIds;

/**
 * Tells the open screens that the saved user details changed, so that they drop what they hold.
 */
public class UtilsHelper {

    public static void resetSession(Context context) {
        context.sendBroadcast(new Intent(context.getString(StringIds.action_user_details_updated)));
    }

    public static void clearSession(Context context) {
        context.sendBroadcast(new Intent(context.getString(StringIds.action_child_details_updated)));
    }
}
