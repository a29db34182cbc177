// Stand-in for the MoEngage SDK's MoEPushHelper: tells MoEngage pushes from others by the SDK's "push_from" marker,
// and keeps the app's push listener.
package com.moengage.pushbase;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    private volatile PushMessageListener listener = new PushMessageListener();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return "moengage".equals(payload.get("push_from"));
    }

    public void registerMessageListener(PushMessageListener listener) {
        this.listener = listener;
    }

    public PushMessageListener getMessageListener() {
        return listener;
    }
}
