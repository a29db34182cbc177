// Stand-in for the MoEngage SDK's InAppConfig: the in-app campaign settings (activities to leave out, whether
// enabled); no campaign is shown here, so nothing reads them.
package com.moengage.core.config;

import java.util.List;

public class InAppConfig {
    public InAppConfig(List excludedActivities, boolean enabled) {
    }
}
