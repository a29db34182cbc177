// Stand-in for the MoEngage SDK's MoEFireBaseHelper: a MoEngage push from Firebase goes to the app's push listener;
// the push token would only go to MoEngage's servers, which are not reached here.
package com.moengage.firebase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

public class MoEFireBaseHelper {
    public static final Companion Companion = new Companion();
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        MoEPushHelper.getInstance().getMessageListener().x(context, bundle);
    }

    public void passPushToken(Context context, String token) {
    }

    public static final class Companion {
        public MoEFireBaseHelper getInstance() {
            return INSTANCE;
        }
    }
}
