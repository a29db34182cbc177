/*
 * Sends registration and payment metrics to the server on a background HandlerThread, so the
 * network calls stay off the caller's thread. The report methods build a JSON payload, attach
 * routing fields such as the server URL and enqueue it as message type 1 or 2, which the handler
 * callback passes to dispatch. The thread is created on first enqueue; each dispatch schedules a
 * type-99 stop sixty seconds later, any new enqueue cancels that pending stop, and stopThread
 * backs off while metrics are still queued.
 */
package branotia;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for reporting metrics to the server.
 */
public final class MetricsReporter {
    public static final String TAG = MetricsReporter.class.getSimpleName() + "-Minkasu";
    
    public Handler handler;
    public HandlerThread handlerThread;
    
    /**
     * Runs on the handler thread; case 1 has no break, so both metric types reach dispatch, which
     * tells them apart by msg.what.
     */
    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what){
                case 1:
                    //registration metrics
                case 2:
                    //payment metrics
                    dispatch(msg.obj, msg.what);
                break;
                case 99:
                    //stop the handler thread
                    stopThread();
                break;
            }
            return true;
        }
    };

    public MetricsReporter() {
    }

    /**
     * Returns the default singleton instance.
     * @return An instance of MetricsReporter
     */
    public static MetricsReporter getInstance() {
        return MetricsReporter.SingletonHolder.getInstance();
    }

    public abstract static class SingletonHolder {
        public static final MetricsReporter INSTANCE = new MetricsReporter();

        public static MetricsReporter getInstance() {
            return INSTANCE;
        }
    }

    public void reportRegistration(Activity activity, PrefsStore prefsStore, SessionData2 sessionData,
                                   final String screen, final String event, final String reference, final String orderId) {
        // Drops the report silently unless activity, session data, event, reference and order id
        // are all present.
        if(null == sessionData || null == activity || !SdkUtils.hasValue(event) || !SdkUtils.hasValue(reference) || !SdkUtils.hasValue(orderId)){
            return;
        }

        final Boolean[] bioAuthStates = BiometricKeyHelper.getFingerprintStates(activity, prefsStore);
        JSONObject json = RequestBuilder.buildRequest(activity, prefsStore, sessionData, screen, event, reference, orderId, bioAuthStates);
        try {
            // These three fields only carry values to dispatch, which removes them from the JSON
            // before posting for type 1.
            json.put("host_url", SdkUtils.getServerUrl(prefsStore));
            json.put("customer_id", prefsStore.getString("branotia_customer_id", ""));
            json.put("mkAccessToken", prefsStore.getString("branotia_mk_accesstoken_reg", ""));
        }catch (JSONException e){
            SdkUtils.logException(TAG, e);
        }
        enqueueMessage(json, 1);
    }

    public void reportPayment(Activity activity, PrefsStore prefsStore, SessionData2 sessionData,
                              final String screen, final String event, final String reference, final String orderId) {

        reportPaymentWithUrl(activity, prefsStore, sessionData, screen, event, reference, orderId, null);
    }

    public void reportPaymentWithUrl(Activity activity, PrefsStore prefsStore, SessionData2 sessionData,
                                     final String screen, final String event, final String reference, final String orderId, String paymentUrl) {
        // Unlike registration, an empty event is accepted here; only reference and order id must
        // have a value.
        if(null == sessionData || null == activity || !SdkUtils.hasValue(reference) || !SdkUtils.hasValue(orderId)){
            return;
        }

        JSONObject json = RequestBuilder.buildEventJson(activity, prefsStore, sessionData, screen, event, reference, orderId, null, true);
        try {
            json.put("payment_url", paymentUrl);
            json.put("host_url", SdkUtils.getServerUrl(prefsStore));
            // dispatch removes customer_id only for type 1, so for payments it stays in the posted
            // JSON, along with payment_url.
            json.put("customer_id", prefsStore.getString("branotia_customer_id", null));
        }catch (JSONException e){
            SdkUtils.logException(TAG, e);
        }
        enqueueMessage(json, 2);
    }

    /**
     * Removing a pending type-99 message first keeps a scheduled stop from shutting the thread
     * down before this message is handled.
     */
    public final synchronized void enqueueMessage(final JSONObject obj, int messageType){
        ensureThread();
        if(null != handler) {
            handler.removeMessages(99);
            handler.sendMessage(handler.obtainMessage(messageType, obj));
        }
    }

    /**
     * Creates the thread and handler on demand; after stopThread clears both fields, the next
     * enqueue starts a fresh thread.
     */
    public final synchronized void ensureThread(){
        if(null == handlerThread){
            handlerThread = new HandlerThread("MINKASU_2FA_METRIC_HANDLER_THREAD", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
        }
        if(null == handler) {
            handler = new Handler(handlerThread.getLooper(), callback);
        }
    }

    public final void dispatch(Object obj, final int mode) {
        if (null != obj) {
            try {
                final JSONObject json = (JSONObject) obj;

                String logS = json.opt("screen")+"_"+json.opt("event");

                final ApiClient apiClient = ApiClient.getInstance();
                final String url = (String)json.remove("host_url");
                ApiResponse resp = null;

                switch (mode) {
                    case 1:
                        resp = apiClient.postMetrics(url, json, (String)json.remove("customer_id"), (String)json.remove("mkAccessToken"));
                    break;
                    case 2:
                        resp = apiClient.postGeneralMetrics(url, json);
                    break;
                }

                // A null response, including a mode other than 1 or 2, is recorded as -1.
                int result = (null != resp ? resp.getStatus() : -1);
                String completeLog = "COMPLETE-"+logS+"_"+result;

            }catch (Exception e) {
                SdkUtils.logException(TAG, e);
            }
        }
        // Each dispatch pushes the stop back to sixty seconds after the latest send, so the thread
        // lives while metrics keep arriving.
        if(null != handler) {
            handler.removeMessages(99);
            handler.sendMessageDelayed(handler.obtainMessage(99), 60 * 1000L);
        }
    }

    public final synchronized void stopThread(){
        // A queued metric keeps the thread alive; this stop is skipped and the next dispatch
        // schedules another one.
        if(null != handler && (handler.hasMessages(1) || handler.hasMessages(2))){
            return;
        }
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(null != handlerThread){
            try {
                handlerThread.quitSafely();
            }catch (Exception e){
                SdkUtils.logException(TAG, e);
            }
            handlerThread = null;
        }
    }
}
