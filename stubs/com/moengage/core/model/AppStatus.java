// Stand-in for the MoEngage SDK's AppStatus: whether the app was newly installed or updated.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}
