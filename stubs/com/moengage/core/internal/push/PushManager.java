// Stand-in for the MoEngage SDK's PushManager, which reaches the push module from the core: there is no separate push
// module to set up here, and a payload goes to the app's push listener.
package com.moengage.core.internal.push;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

public final class PushManager {
    private PushManager() {
    }

    public static void initialiseModule(Context context) {
    }

    public static void handlePushPayload(Context context, Map<String, Object> payload) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : payload.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MoEPushHelper.getInstance().getMessageListener().x(context, bundle);
    }
}
