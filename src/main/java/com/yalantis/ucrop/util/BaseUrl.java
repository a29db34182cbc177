/*
 * Keeps a lazily created singleton of this BaseUrlManager subclass, so creating it runs the
 * inherited one-time config load. It also defines the UrlType enum that BaseUrlManager's token and
 * marketing URL getters take as a parameter.
 */
package com.yalantis.ucrop.util;

import java.util.Random;

public class BaseUrl extends BaseUrlManager {

    private static final String TAG = "BaseUrl";
    private static BaseUrl baseUrl = null;
    private int randomNo;
    private Random random = new Random();

    private BaseUrl() {

    }

    public static BaseUrl getInstance() {
        if (baseUrl == null) {
            baseUrl = new BaseUrl();
        }
        return baseUrl;
    }

    private String getUrlPlayStoreBase() {
        return "https://play.google.com/store/apps/details?id=";

    }


    public enum UrlType {
        LOCAL,
        STAGE,
        PRODUCTION,
        LIVE
    }

}
