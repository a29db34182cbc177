package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts runnables to the main thread. Runnables posted under a non-empty key
 * share a token, so all pending runnables for that key can be cancelled together.
 *
 */
public abstract class KeyedTaskScheduler {
    /**
     * Main-thread Handler that runs posted callbacks and then releases the
     * token they were posted with.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            Runnable callback = msg.getCallback();
            if (callback != null) {
                callback.run();
                if (msg.obj instanceof CallbackToken) {
                    release((CallbackToken) msg.obj);
                }
            } else {
                super.dispatchMessage(msg);
            }
        }
    };

    /**
     * Token shared by the pending runnables of one key; counts how many of
     * them have not run yet.
     */
    private static final class CallbackToken {
        int refCount = 0;
        final String key;
        private CallbackToken(String key) {
            this.key = key;
        }
    }

    /**
     * Maps each key to its live token. Every access synchronizes on this map.
     */
    private static final  Map tokens = new HashMap();

    static void release(CallbackToken token) {
        decrementAndRemove(token);
    }

    /**
     * Remove any pending posts of callback with token that are
     * waiting to be run on the main thread
     */

    public static void cancel(String keyForCancellation) {
        CallbackToken token;
        synchronized (tokens) {
            // The token is removed first, so posts made after this call get a fresh token and are
            // not cancelled.
            token = (CallbackToken) tokens.remove(keyForCancellation);
        }

        if (token != null) {
            // Drops every pending message whose object is this token, which covers all runnables
            // still queued under the key.
            mainHandler.removeCallbacksAndMessages(token);
        }

    }


    private static void decrementAndRemove(CallbackToken key) {
        synchronized (tokens) {
            if (--key.refCount == 0) {
                final String keyForRemoval = key.key;
                CallbackToken removedTask = (CallbackToken) tokens.remove(keyForRemoval);
                // Identity check. After a cancel and a new post, the key may map to a newer token,
                // and that one must stay.
                if (removedTask != key) {
                    //it wasn't what we expected, put it back!
                    tokens.put(keyForRemoval, removedTask);
                }
            }
        }
    }

    private static CallbackToken acquire(String key) {
        CallbackToken token;
        synchronized (tokens) {
            token = (CallbackToken) tokens.get(key);
            if (token == null) {
                token = new CallbackToken(key);
                tokens.put(key, token);
            }
            token.refCount++;
        }

        return token;
    }

    public static void post(String key, Runnable task, long delayInMillis) {
        // An empty key posts without a token, so it can never be cancelled by key. A null key is
        // not treated as empty.
        if ("" .equals(key)) {
            mainHandler.postDelayed(task, delayInMillis);
            return;
        }
        // This uses the same clock as postAtTime. For example, an uptime of 10000 plus a delay of
        // 500 runs at 10500.
        long uptimeMillis = SystemClock.uptimeMillis()+delayInMillis;
        CallbackToken token = acquire(key);
        mainHandler.postAtTime(task, token, uptimeMillis);
    }

}
