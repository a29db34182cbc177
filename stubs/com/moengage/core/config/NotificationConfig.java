// Stand-in for the MoEngage SDK's NotificationConfig: the look of its notifications (small and large icon, colour,
// several in the drawer); the stand-in draws no notification of its own, so nothing reads them.
package com.moengage.core.config;

public class NotificationConfig {
    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor, boolean multipleInDrawer) {
    }
}
