package com.yalantis.ucrop.util;

import com.yalantis.ucrop.model.UserProfileData;

/**
 * Short way to the app's two preference files: the app-wide AppPersistentData and the signed-in
 * user's UserProfileData.
 */
public class FcSharedPref {

    public static AppPersistentData appPersistentData() {
        return AppPersistentData.getInstance();
    }

    public static UserProfileData getUserProfileData() {
        return UserProfileData.getInstance();
    }
}
