package eltalia.parenting.app.utils;

import android.content.Context;
import android.content.Intent;

import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.resources2.StringIds;

/**
 * What follows a saved profile: the stored details go out to the user profile service, and open
 * screens hear that the user details changed.
 */
public class UserDataRefreshUtils {

    public static void refreshAfterProfileSave(Context context) {
        UserProfileManager profile = UserProfileManager.getInstance(context);
        if (profile.getUserDetails() != null) {
            CommonUtils.sendUserProfile(profile.getUserDetails().getPersonalDetails(), profile);
        }
    }

    public static void notifyProfileSaved(Context context) {
        context.sendBroadcast(new Intent(context.getString(StringIds.action_user_details_updated)));
    }
}
