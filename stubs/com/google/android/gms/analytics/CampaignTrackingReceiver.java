// Stand-in for Google Analytics v4's CampaignTrackingReceiver: would hand the install referrer to Google Analytics, which isn't reachable here, so it drops it.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
