// Stand-in for the MoEngage SDK's TrackingOptOutConfig: which device data the SDK may track, and its security
// settings; nothing is tracked here.
package com.moengage.core.config;

import java.util.List;

public class TrackingOptOutConfig {
    public TrackingOptOutConfig(boolean carrierTracking, boolean deviceAttributeTracking, List optOutActivities,
                                SecurityConfig securityConfig) {
    }
}
