// Stand-in for the MoEngage SDK's DataCenter: which of its server regions an app's data goes to.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_3
}
