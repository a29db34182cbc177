/*
 * Wraps one process-wide LocalBroadcastManager. getInstance builds it once from the application
 * context, and the send and register methods pass straight through to it. Only receivers
 * registered with that same manager hear what is sent here.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the app's in-process broadcasts (cart count, login state, list changes...) to the
 * receivers registered here; nothing leaves the process.
 */
public class BroadcastSender {

    /**
     * Guarded by the synchronized getInstance, so only one sender is ever built.
     */
    private static BroadcastSender instance;
    private final LocalBroadcastManager manager;

    private BroadcastSender(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static synchronized BroadcastSender getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton never holds an activity.
            instance = new BroadcastSender(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns true when at least one registered receiver matched the intent; send below discards
     * that result.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }
}
