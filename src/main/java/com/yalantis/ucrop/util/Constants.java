package com.yalantis.ucrop.util;

/**
 * Values the shared library keeps for the whole process: the signed-in user's name and photo for
 * the crop screens, the storage permission state, and the key set through AppConstants.
 */
public class Constants {
    public static String USER_PROFILE_NAME = "";
    public static String USER_PROFILE_IMAGE_URL = "";
    public static boolean WRITE_AND_READ_PERMISSION = false;
    private static String keyJaddu = "";

    public static String getKeyJaddu() {
        return keyJaddu;
    }

    public static void setKeyJaddu(String key) {
        keyJaddu = key;
    }
}
