// Stand-in for the MoEngage SDK's MoESdkStateHelper: enabling the SDK has no server to talk to here.
package com.moengage.core;

import android.content.Context;

public final class MoESdkStateHelper {
    private MoESdkStateHelper() {
    }

    public static void enableSdk(Context context) {
    }
}
