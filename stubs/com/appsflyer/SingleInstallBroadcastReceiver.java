// Stand-in for the AppsFlyer SDK's SingleInstallBroadcastReceiver: the install referrer would only be reported to
// AppsFlyer's servers, which are not reached here.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
