// Stand-in for Lotame's CrowdControl: collects behaviours and, on bcp(), hands them off; Lotame's servers are not
// reached here, so the collected set is dropped (and logged when debug is on).
package com.lotame.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CrowdControl {
    private final List<String> behaviours = new ArrayList<>();
    private final int clientId;
    private boolean debug;

    public enum Protocol {
        HTTP, HTTPS
    }

    public CrowdControl(Context context, int clientId) {
        this(context, clientId, Protocol.HTTP);
    }

    public CrowdControl(Context context, int clientId, Protocol protocol) {
        this.clientId = clientId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isInitialized() {
        return true;
    }

    public synchronized void add(String type, String value) {
        behaviours.add(type + "=" + value);
    }

    public synchronized void bcp() {
        if (debug) {
            Log.d("CrowdControl", "client " + clientId + ": " + behaviours);
        }
        behaviours.clear();
    }
}
