package branotia;

import android.app.Activity;
import android.util.Log;

import com.minkasu.android.twofa.sdk.BranotiaCallback;
import com.minkasu.android.twofa.sdk.BranotiaCallbackInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that holds the two SDK callback slots and delivers structured
 * events to the host app.
 *
 * <ul>
 *   <li><b>Primary</b> — receives screen events, visibility changes, final results and
 *       other callback infos.</li>
 *   <li><b>Secondary</b> — receives one final result and is then cleared.</li>
 * </ul>
 *
 * <p>The notification methods deliver under {@code synchronized(CallbackDispatcher.class)}.
 * {@link #clearPrimary}, {@link #clearSecondary}, and {@link #clearCallbacks} also
 * take the same lock before nulling fields, so null-check + clear is atomic.
 */
public class CallbackDispatcher implements Serializable {
    public static final String TAG = CallbackDispatcher.class.getSimpleName() + "-Callback";
    public static volatile CallbackDispatcher instance;

    //main callback
    public BranotiaCallback primaryCallback = null;
    //sec callback
    public BranotiaCallback secondaryCallback = null;

    /**
     * Only guards once getInstance has set instance. An object created with new while instance is
     * null is not registered anywhere.
     */
    public CallbackDispatcher() {
        if (instance != null) {
            throw new RuntimeException("An object is already initialized");
        }
    }

    /**
     * Double-checked locking; it relies on instance being volatile.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }

        return instance;
    }

    /** Clears the slots selected by cbType (1 = primary, 2 = secondary). */
    public static void clearCallbacks(int cbType) {
        // cbType is a bitmask: 1 clears primary, 2 clears secondary, 3 clears both. The singleton
        // is kept while either slot is still set. If both slots are empty afterwards, the
        // singleton is dropped, and the next getInstance starts with both slots empty.
        if(instance != null) {
            synchronized (CallbackDispatcher.class) {
                if (instance != null) {
                    if ((cbType & 1) > 0) instance.primaryCallback = null;
                    if ((cbType & 2) > 0) instance.secondaryCallback = null;

                    if (instance.primaryCallback == null && instance.secondaryCallback == null) {
                        instance = null;
                    }
                }
            }
        }
    }
    public static void clearPrimary() {
        clearCallbacks(1);
    }

    public static void clearSecondary() {
        clearCallbacks(2);
    }

    /**
     * The setters do not take the class lock, unlike clearing and notifying.
     */
    public void setPrimaryCallback(BranotiaCallback primaryCallback) {
        this.primaryCallback = primaryCallback;
    }

    public void setSecondaryCallback(BranotiaCallback secondaryCallback) {
        this.secondaryCallback = secondaryCallback;
    }

    // Build helpers
    public final BranotiaCallbackInfo buildScreenInfo(String referenceId, String screenName, String screenEvent) {
        JSONObject json = new JSONObject();
        try {
            json.put("reference_id", referenceId);
            json.put("screen", screenName);
            json.put("event", screenEvent);
        } catch (JSONException ex) {
            SdkUtils.logDebug(Log.ERROR, TAG, ex.getMessage());
        }
        // Type code 2 marks screen infos here; results use 1 and visibility uses 3.
        return new BranotiaCallbackInfo(2, json);
    }

    public final BranotiaCallbackInfo buildResultInfo(String referenceId, String status, String authType, String source, int errorCode, String errorMessage) {
        JSONObject json = new JSONObject();
        try {
            json.put("reference_id", referenceId);
            json.put("status", status);
            json.put("auth_type", authType);
            json.put("source", source);
            json.put("code", errorCode);
            // org.json removes a key whose value is null, so a null authType or message leaves
            // that key out of the info.
            json.put("message", errorMessage);
        } catch (JSONException ex) {
            SdkUtils.logDebug(Log.ERROR, TAG, ex.getMessage());
        }
        return new BranotiaCallbackInfo(1, json);
    }

    public final BranotiaCallbackInfo buildVisibilityInfo(String referenceId, int visibility, boolean shouldTimeout, boolean didRedirect) {
        JSONObject json = new JSONObject();
        try {
            json.put("reference_id", referenceId);
            // Only visibility 1 counts as visible; any other value is sent as false.
            json.put("visibility", 1 == visibility);
            json.put("start_timer", shouldTimeout);
            json.put("redirect_url_loading", didRedirect);
        } catch (JSONException ex) {
            SdkUtils.logDebug(Log.ERROR, TAG, ex.getMessage());
        }

        return new BranotiaCallbackInfo(3, json);
    }

    // Notification methods

    /**
     * Delivers a screen event to the primary callback under the class lock.
     */
    public void notifyScreenEvent(String referenceId, String screen, String event) {
        // handleInfo runs with the class lock held, so other threads that notify or clear wait
        // until the host callback returns. The lock is reentrant, so the callback may call back
        // into this class on the same thread.
        synchronized (CallbackDispatcher.class) {
            if (primaryCallback != null) {
                primaryCallback.handleInfo(buildScreenInfo(referenceId, screen, event));
            }
        }
    }

    /**
     * Delivers the final result to the primary callback under the class lock.
     */
    public void notifyResult(String referenceId, String status, String authType, String source, int errorCode, String errorMessage) {
        synchronized (CallbackDispatcher.class) {
            if (primaryCallback != null) {
                primaryCallback.handleInfo(buildResultInfo(referenceId, status, authType, source, errorCode, errorMessage));
            }
        }
    }

    /**
     * Convenience: notifies the result and finishes the given activity.
     */
    public void finishWithResult(Activity activity, String referenceId, String status, String authType, String source, int errorCode, String errorMessage) {
        notifyResult(referenceId, status, authType, source, errorCode, errorMessage);
        // The activity is finished even when no primary callback is set and nothing was delivered.
        if (activity != null) {
            activity.finish();
        }
    }

    // ── Visibility callbacks

    /** Delegates to {@link #notifyVisibilityDetailed} with {@code startTimer=false} and
     * {@code redirectUrl=false}, for callers that do not need those extended flags. */
    public void notifyVisibility(String referenceId, int visibility) {
        notifyVisibilityDetailed(referenceId, visibility, false, false);
    }

    /**
     * Delivers a visibility signal to the primary callback under the class lock.
     */
    public void notifyVisibilityDetailed(String referenceId, int visibility, boolean startTimer, boolean redirectUrl) {
        synchronized (CallbackDispatcher.class) {
            if (primaryCallback != null) {
                primaryCallback.handleInfo(buildVisibilityInfo(referenceId, visibility, startTimer, redirectUrl));
            }
        }
    }

    /**
     * Delivers a callback info of the given type with the given data to the primary
     * callback under the class lock.
     */
    public void dispatchInfo(int truthTypeCode, JSONObject secondaryCb) {
        synchronized (CallbackDispatcher.class) {
            if (primaryCallback != null) {
                primaryCallback.handleInfo(new BranotiaCallbackInfo(truthTypeCode, secondaryCb));
            }
        }
    }

    /** Convenience: notify visibility then finish the activity. */
    public void finishWithVisibility(Activity activity, String referenceId, String status, String authType, String source, int errorCode, String errorMessage, int visibility) {
        // Visibility 0 sends no visibility info; any other value sends it before the result.
        if (visibility != 0) {
            notifyVisibility(referenceId, visibility);
        }
        finishWithResult(activity, referenceId, status, authType, source, errorCode, errorMessage);
    }

    /** Convenience: notify visibility with details then finish the activity. */
    public void finishWithVisibilityDetails(Activity activity, String referenceId, String status, String authType, String source, int errorCode, String errorMessage, int visibility, boolean startTimer, boolean redirectUrl) {
        if (visibility != 0) {
            notifyVisibilityDetailed(referenceId, visibility, startTimer, redirectUrl);
        }
        finishWithResult(activity, referenceId, status, authType, source, errorCode, errorMessage);
    }

    /**
     * Notifies the secondary callback with a final result, then clears the secondary
     * slot via {@link #clearSecondary}.
     */
    public void notifySecondaryResult(String referenceId, String status, String source, int errorCode, String errorMessage) {
        synchronized (CallbackDispatcher.class) {
            if (secondaryCallback != null) {
                secondaryCallback.handleInfo(buildResultInfo(referenceId, status, null, source, errorCode, errorMessage));
                // clearSecondary re-takes the class lock already held. The singleton is dropped
                // only if the primary is also null; otherwise it keeps the primary callback.
                clearSecondary();
            }
        }
    }

    /** Convenience: notify secondary result then finish the activity. */
    public void finishWithSecondaryResult(Activity activity, String referenceId, String status, String source, int errorCode, String errorMessage) {
        notifySecondaryResult(referenceId, status, source, errorCode, errorMessage);
        if (activity != null) {
            activity.finish();
        }
    }
}
