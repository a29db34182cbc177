// Stand-in for the MoEngage SDK's MoEAnalyticsHelper: events and user attributes would only go to MoEngage's servers,
// which are not reached here, and the app reads none of them back.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

public final class MoEAnalyticsHelper {
    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    private MoEAnalyticsHelper() {
    }

    public void trackEvent(Context context, String eventName, Properties properties) {
    }

    public void setAppStatus(Context context, AppStatus status) {
    }

    public void setUserAttribute(Context context, String name, Object value) {
    }

    public void setAlias(Context context, String alias) {
    }
}
