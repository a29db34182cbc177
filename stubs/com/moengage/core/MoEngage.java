// Stand-in for the MoEngage SDK's MoEngage: the marketing SDK is set up from the app's Builder calls, but no campaign
// server is reached here, so the settings go nowhere.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.config.TrackingOptOutConfig;

public class MoEngage {
    private MoEngage() {
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
    }

    public static class Builder {
        public Builder(Application application, String appId, DataCenter dataCenter) {
        }

        public Builder configureInApps(InAppConfig config) {
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            return this;
        }

        public Builder configureTrackingOptOut(TrackingOptOutConfig config) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage();
        }
    }
}
