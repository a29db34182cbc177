/*
 * Reacts to a network-change broadcast in two steps. When the intent has extras, it maps the
 * status text from NetworkUtils to a Mixpanel super property. It then checks connectivity through
 * AppUtils and tells the listener. The static wasOnline flag is shared by all instances, so "back
 * online" is sent only after an offline broadcast, while "offline" is sent on every offline
 * broadcast.
 */
package fc.admin.fcexpressadmin.utils;

import core.AppLifecycleCallbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import clicks.NetworkChangeListener;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;

import eltalia.commonlibrary.app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverNetworkChange extends BroadcastReceiver {
    // Last known connectivity state, shared across receiver instances
    private static boolean wasOnline = true;
    String networkStatus = "";
    private NetworkChangeListener listener;
    private String logTag = "ReceiverNetworkChange";

    public ReceiverNetworkChange(NetworkChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Registering "fc_network" as a super property attaches the label to later Mixpanel events; a
     * JSONException is only printed.
     */
    public void trackNetwork(String type) {
        try {
            JSONObject jsonObjectMixpanel = new JSONObject();
            jsonObjectMixpanel.put("fc_network", type);
            MixpanelTracker.registerSuperProperties(jsonObjectMixpanel, "mixpanelInitialization");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context xcontext, Intent intent) {
        intent.getAction();

        BaseBundle extras = intent.getExtras();
        if (extras != null) try {
            // Only these three status texts, compared ignoring case, update the property; any
            // other text keeps the earlier value.
            networkStatus = NetworkUtils.getNetworkStatusText(xcontext);
            if (networkStatus.equalsIgnoreCase("Wifi enabled")) {
                trackNetwork("wifi");
            } else if (networkStatus.equalsIgnoreCase("Mobile data enabled")) {
                trackNetwork("mobile network");
            } else if (networkStatus.equalsIgnoreCase("Not connected to Internet")) {
                trackNetwork("");
            }
        } catch (Exception e) {
        }

        if (extras != null) {
            for (String key : extras.keySet()) {
            }

        }
        if (AppUtils.isNetworkConnected(xcontext)) {

            // Fires true only on a change from offline, e.g. wasOnline false then connected;
            // repeated online broadcasts stay silent.
            if (!wasOnline) {
                listener.onNetworkChanged(true);
            }
            wasOnline = true;
        } else {
            // Unlike the online branch, this logs the error and calls the listener on every
            // offline broadcast, even if already offline.
            AnalyticsEvents2.logNetworkError(xcontext, AppLifecycleCallbacks.getInstance().getCurrentScreen());
            wasOnline = false;
            listener.onNetworkChanged(false);
        }
    }
}
