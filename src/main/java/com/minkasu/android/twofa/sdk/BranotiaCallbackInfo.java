package com.minkasu.android.twofa.sdk;

import org.json.JSONObject;

/** What the SDK tells its host: the info type (1 = result, 2 = screen, 3 = visibility) and its data. */
public class BranotiaCallbackInfo {
    private final int infoType;
    private final JSONObject data;

    public BranotiaCallbackInfo(int infoType, JSONObject data) {
        this.infoType = infoType;
        this.data = data;
    }

    public int getInfoType() {
        return infoType;
    }

    public JSONObject getData() {
        return data;
    }
}
