/*
 * Runs the SDK initialisation request on a background thread for one auth token, and shares the
 * resulting SessionData with callbacks registered per token. initialize cancels the previous
 * thread and drops the states of other tokens. It then publishes an "in_progress" session, resets
 * or migrates stored preferences, and posts the merchant JSON. From a successful response it
 * applies the sdk_action flags, starts image syncing and fills both session objects. The finally
 * block marks the session "synced" or "failed" and notifies the token's listeners, but only if
 * that token is still tracked. states, listeners and initThread are shared fields guarded by the
 * states map's monitor, lock, and the method monitor respectively.
 */
package branotia;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import branotia.core.data.MKCryptoException;

import org.json.JSONObject;

/**
 * A support manager to manage execution of SDK INIT api call.
 * Its a singleton so, this can be used globally in the application.
 *
 */
public final class SdkInitManager {

    public static final String TAG = SdkInitManager.class.getSimpleName() + "-Minkasu";

    /**
     * Maps each auth token to its SessionData. It is a synchronized map created by the first
     * initialize call, and is pruned to the current token on each later call.
     */
    public Map states;
    public final Object lock = new Object();
    /**
     * Holds the thread from the latest initialize call; cancelInit clears it.
     */
    public Thread initThread;

    /**
     * During the creation of InstanceHolder.INSTANCE, getInstance() still returns null, so only
     * that construction succeeds.
     */
    public SdkInitManager() {
        if (getInstance() != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    /**
     * Called with resultType 1 and the token's SessionData, or with null when no state exists yet.
     */
    public interface Callback2 {
        Object onResult(int resultType, Object data);
    }

    /**
     * Maps an auth token to the set of Callback2 objects registered for it.
     */
    public HashMap listeners;

    public static SdkInitManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Looks the token up with exact case, while the pruning in initialize compares tokens ignoring
     * case.
     */
    public synchronized SessionData getState(final String authToken) {
        return (SessionData) states.get(authToken);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Initiates sdk mode
     * initiates system when sdk-init is successfully completed
     *
     * @param activity reference to current activity
     * @param store app specific preference store
     * @param session2 client merchant detail and other information
     * @param authToken authentication token for current initiated sdk
     */
    public synchronized void initialize(
            final Activity activity,
            final PrefsStore store,
            final SessionData2 session2,
            final String authToken) {

        // The old thread is interrupted and forgotten. Nothing shown in run checks the interrupt,
        // so its finally block can still update the state only if its token survives the pruning
        // below.
        cancelInit();

        if (states == null) {
            states = Collections.synchronizedMap(new HashMap());
        }

        // keep only the state of the current auth token
        synchronized (states) {
            if (states.size() > 0) {
                Iterator itr = states.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry) itr.next();
                    String key = (String) entry.getKey();
                    if (!key.equalsIgnoreCase(authToken)) {
                        itr.remove();
                    }
                }
            }
        }

        initThread = new Thread() {
            @Override
            public void run() {
                if (store != null) {
                    // The landing-screen state is cleared on every initialization.
                    store.remove("branotia_pref_landing_screen_state");

                    if (store.contains("branotia_sdk_version_number")) {
                        store.removeKeys(
                                "branotia_sdk_version_number",
                                "branotia_img_static_l_version_number",
                                "branotia_img_dyn_l_version_number"
                        );
                    }

                    // Stored preferences are wiped, except the server URL, when the stored SDK
                    // mode differs from the new one after trimming, or when none of the three
                    // migration flags is set.
                    if ((store.contains("branotia_sdkmode") &&
                            !session2.getSdkMode().trim().equalsIgnoreCase(store.getString("branotia_sdkmode", "").trim()))
                            || (!store.getBoolean("branotia_migration_for_rbi", false) && !store.getBoolean("branotia_AES_GCM_cipher_bm_update", false) && !store.getBoolean("branotia_AES_GCM_cipher_update", false))) {
                        SdkUtils.clearPrefsKeepingServerUrl(store);
                    }

                    SdkUtils.setServerEnvironment(store, session2.getSdkMode());

                    store.putString("branotia_sdkmode", session2.getSdkMode());

                    // An empty or blank stored dynamic-bundle version is sent as "0".
                    String minDynamicImageBundleVersion = store.getString("branotia_img_dyn_version_number", "");
                    if (SdkUtils.isBlank(minDynamicImageBundleVersion)) {
                        minDynamicImageBundleVersion = "0";
                    }

                    SessionData session = new SessionData(authToken);
                    // The session's auth-token field carries the progress marker. It reads
                    // "in_progress" here and "synced" or "failed" once the finally block runs.
                    session.setAuthToken("in_progress");
                    states.put(authToken, session);

                    long initStart = new Date().getTime();
                    ErrorInfo errorInfo = null;
                    try {
                        final ApiClient apiClient = ApiClient.getInstance();
                        final JSONObject merchantJson = RequestBuilder.buildMerchantJson(activity,
                                store,
                                session2,
                                authToken,
                                "4.0.3",
                                minDynamicImageBundleVersion);

                        final ApiResponse response = apiClient.postInit(
                                SdkUtils.getServerUrl(store),
                                merchantJson);

                        long initEnd = new Date().getTime();
                        long diff = initEnd - initStart;
                        SdkUtils.logDebug(Log.ERROR, getTag(), "Init Api Request Start Time: " + initStart +
                                " End Time: " + initEnd + ". Request Duration(In seconds): " +
                                TimeUnit.MILLISECONDS.toSeconds(diff));

                        // Status 0 is success. Any other status takes the error branch below.
                        if (response.getStatus() == 0) {

                            boolean resetSdkState = false;
                            boolean resetProfileState = false;
                            boolean changePhoneState = false;
                            boolean rotatePayPinKeyState = false;
                            boolean rotateBiometricKeyState = false;
                            boolean resetBiometryState = false;
                            boolean resetPayPinState = false;
                            boolean isSetupForFTU = false;
                            boolean isSetUpForRepeat = false;

                            final Map responseFields = response.getData();
                            if (responseFields != null) {
                                final Map sdkActionMap = (Map) responseFields.get("sdk_action");
                                if (sdkActionMap != null) {
                                    // readFlag treats a missing key as false. A non-Boolean value
                                    // throws ClassCastException, which is caught below and marks
                                    // the init "failed".
                                    resetSdkState = readFlag(sdkActionMap.get("reset_sdk"));
                                    resetProfileState = readFlag(sdkActionMap.get("reset_profile"));
                                    changePhoneState = readFlag(sdkActionMap.get("change_phone_number"));
                                    rotatePayPinKeyState = readFlag(sdkActionMap.get("rotate_pay_pin_key"));
                                    rotateBiometricKeyState = readFlag(sdkActionMap.get("rotate_biometric_key"));
                                    resetBiometryState = readFlag(sdkActionMap.get("reset_biometry"));
                                    resetPayPinState = readFlag(sdkActionMap.get("reset_pay_pin"));
                                    isSetupForFTU = readFlag(sdkActionMap.get("is_setup_for_ftu"));
                                    isSetUpForRepeat = readFlag(sdkActionMap.get("is_setup_for_repeat"));

                                    // These resets are exclusive: a full reset wins over a profile
                                    // reset, which wins over a phone change. The phone change
                                    // clears the same verification state as a profile reset.
                                    if (resetSdkState) {
                                        SdkUtils.clearPrefsKeepingServerUrl(store);
                                    } else {
                                        if (resetProfileState) {
                                            SdkUtils.clearVerificationState(store);
                                        } else {
                                            if (changePhoneState) {
                                                SdkUtils.clearVerificationState(store);
                                                SdkUtils.logDebug(Log.ERROR, getTag(), "Phone number changed");
                                            }
                                        }
                                    }
                                }

                                final Map imageInfoMap = (Map) responseFields.get("image_info");
                                if (imageInfoMap != null) {
                                    // The sync runs on its own thread and is not waited for, so
                                    // listeners here may be notified before the images are ready.
                                    ImageSyncManager.getInstance().syncImages(activity, store, imageInfoMap);
                                }

                                final ArrayList fobBankList = (ArrayList) responseFields.get("fob_bank_list");
                                if (fobBankList != null && !fobBankList.isEmpty()) {
                                    // Duplicates in the bank list collapse when it becomes a set.
                                    // An empty or missing list leaves the allowed methods unset.
                                    session.setAllowedMethods(new HashSet(fobBankList));
                                }

                                final Map enabledMap = (Map) responseFields.get("enabled");
                                if (enabledMap != null) {
                                    session.setResultMap(enabledMap);
                                }

                                final Map disabledMap = (Map) responseFields.get("disabled");
                                if (disabledMap != null) {
                                    session.setDetails(disabledMap);
                                }

                                final JSONObject payloadMap = (JSONObject) responseFields.get("bank_info");
                                if (payloadMap != null) {
                                    session.setPayload(payloadMap);
                                }

                                final String refID = (String) responseFields.get("merchant_id");
                                final String challengeID = (String) responseFields.get("merchant_app_id");
                                final String redirectURL = (String) responseFields.get("merchant_name");

                                session.setReferenceId(refID);
                                session.setChallengeId(challengeID);
                                session.setRedirectUrl(redirectURL);

                                // Each session2 setter reads the session getter written on the
                                // same line. Keep each pair together when changing either object's
                                // fields.
                                session2.setMerchantName(session.getChallengeId());
                                session2.setSessionRef(session.getReferenceId());
                                session2.setMerchantId(session.getRedirectUrl());
                                store.putString("branotia_merchant_name", session.getRedirectUrl());

                                session2.setLocale((String) responseFields.get("txn_public_key"));
                                session.setPinUid((String) responseFields.get("txn_public_key"));
                                session2.setFingerprintEnabled(rotatePayPinKeyState);
                                session2.setRotateBiometricKey(rotateBiometricKeyState);
                                session2.setResendAllowed(isSetupForFTU);
                                session2.setAutoSubmit(isSetUpForRepeat);
                                session.setBiometricEnabled(rotatePayPinKeyState);
                                session.setPayPinSet(rotateBiometricKeyState);
                                session.setOtpRequired(isSetupForFTU);
                                session.setRedirectRequired(isSetUpForRepeat);

                                // The local key fragment is removed only for installs that have
                                // the migration flag set. The PIN-setup flag is removed in every
                                // case.
                                if (resetPayPinState) {
                                    if (store.getBoolean("branotia_migration_for_rbi", false)) {
                                        store.remove("branotia_pk_local_fragment");
                                    }
                                    store.remove("branotia_is_pin_setup");
                                }

                                if (resetBiometryState) {
                                    try {
                                        // A key-deletion failure is only logged, so the
                                        // fingerprint preference below is still removed.
                                        BiometricKeyHelper.deleteKey(SdkUtils.getBiometricKeyName(store));
                                    } catch (MKCryptoException mke) {
                                        SdkUtils.logDebug(Log.ERROR, getTag(), mke.getMessage());
                                    }
                                    store.remove("branotia_use_fingerprint");
                                }

                            }

                        } else {

                            errorInfo = response.getError();
                            if (errorInfo != null) {
                                final int errorCode = errorInfo.getErrorCode();
                                // Error code 5002 clears stored preferences only when the flow
                                // mode is 1.
                                if (session2.getFlowMode() == 1 &&
                                        errorCode == 5002) {
                                    SdkUtils.clearPrefsKeepingServerUrl(store);
                                }

                                String error = "Error Code: " + errorCode;
                                SdkUtils.logDebug(Log.ERROR, getTag(), errorInfo.getMessage());
                                // The server message is added to the logged error only for status
                                // 1. For other statuses only the code is logged after the message.
                                if (response.getStatus() == 1) {
                                    error += ", Message: " + errorInfo.getMessage();
                                }
                                SdkUtils.logDebug(Log.ERROR, getTag(), error);

                            } else {
                                errorInfo = new ErrorInfo();
                                errorInfo.setMessage("Error in making init api request");
                                SdkUtils.logDebug(Log.ERROR, getTag(), "Error in init api with status: " + response.getStatus());
                            }
                        }

                    } catch (Exception e) {

                        // Any exception, including a failed cast on a response field, leaves a
                        // generic error. The session then ends as "failed".
                        errorInfo = new ErrorInfo();
                        errorInfo.setMessage("Exception in init api");
                        SdkUtils.logException(getTag(), e);

                    } finally {
                        boolean current;
                        // If a newer initialize call has pruned this token, the session is neither
                        // updated nor announced. This stops a stale thread from overwriting or
                        // reporting another run.
                        synchronized (states) {
                            current = states.containsKey(authToken);
                            if (current) {
                                session.setAuthToken(errorInfo == null ? "synced" : "failed");
                                session.setErrorInfo(errorInfo);
                                states.put(authToken, session);
                            }
                        }
                        if (current) {
                            notifyListeners(authToken, session);
                        }
                    }
                }
            }
        };
        initThread.start();
    }

    /**
     * Register to read sdk-mode state and SDK INIT api execution result
     *
     * @param authToken authentication token for current initiated sdk
     * @param listener callback
     */
    public void addListener(final String authToken, final Callback2 listener) {
        // A null listener is ignored.
        if (listener != null) {
            synchronized (lock) {
                if (listeners == null) {
                    listeners = new HashMap();
                }

                Set set = null;
                if (listeners.containsKey(authToken)) {
                    set = (Set) listeners.get(authToken);
                }

                if (set == null) {
                    set = new HashSet();
                }

                set.add(listener);
                listeners.put(authToken, set);

                // The new listener is called at once with the token's current SessionData, or null
                // before the first initialize. This call runs while lock is held, so the callback
                // must not block on another thread that needs lock.
                listener.onResult(1, states != null ? states.get(authToken) : null);
            }
        }
    }

    /**
     * Unregister already registered sdk-mode state reading callback
     *
     * @param authToken authentication token for current initiated sdk
     * @param listener callback
     */
    public void removeListener(final String authToken, final Callback2 listener) {
        if (listener != null) {
            synchronized (lock) {
                if (listeners != null && listeners.containsKey(authToken)) {
                    Set set = (Set) listeners.get(authToken);
                    if (set != null) {
                        set.remove(listener);
                    }
                    // When a token's last listener is removed, its entry is dropped so the map
                    // does not keep empty sets.
                    if (set == null || set.size() == 0) {
                        listeners.remove(authToken);
                    }
                }
            }
        }
    }

    public final void notifyListeners(String authToken, SessionData session) {
        if (listeners != null) {
            HashMap tempListeners;
            synchronized (lock) {
                // Only the map and this token's set are copied under the lock. Callbacks run
                // outside it, on the init thread.
                tempListeners = new HashMap(listeners);
                Set currentSet = (Set) listeners.get(authToken);
                if (currentSet != null) {
                    tempListeners.put(authToken, new HashSet(currentSet));
                }
            }
            if (tempListeners.containsKey(authToken)) {
                Set set = (Set) tempListeners.get(authToken);
                if (set != null) {
                    Iterator itr = set.iterator();
                    while (itr.hasNext()) {
                        Object obj = itr.next();
                        Callback2 listener = (Callback2) obj;
                        listener.onResult(1, session);
                    }
                }
            }
            // Clearing the local copy leaves the shared map untouched.
            tempListeners.clear();
        }
    }

    /**
     * Not synchronized by itself; inside initialize it runs under the method monitor.
     */
    public final void cancelInit() {
        if (initThread != null) {
            initThread.interrupt();
            initThread = null;
        }
    }

    /**
     * null gives false. A Boolean is unboxed, and any other type throws ClassCastException.
     */
    public final boolean toBoolean(final Object value) {
        boolean result = false;
        if (value != null) {
            result = (Boolean) value;
        }
        return result;
    }

    private boolean readFlag (final Object value) {
        return toBoolean(value);
    }

    /**
     * INSTANCE is created on first use of this holder. Class initialization makes that happen
     * once, even across threads.
     */
    public abstract static class InstanceHolder {

        public static final SdkInitManager INSTANCE = new SdkInitManager();

        public static SdkInitManager get() {
            return INSTANCE;
        }
    }

}
