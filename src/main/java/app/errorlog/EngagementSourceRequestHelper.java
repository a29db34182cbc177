/*
 * Sends one attribution record to the engagement-source URL, built from the advertising id, a JWT
 * made from that id, and the referrer data stored in local preferences. reportEngagement gets the
 * advertising id asynchronously and then assembles the JSON body in the capture callback. A static
 * requestInProgress flag, shared by every instance, allows one POST at a time. A record built
 * while another POST is running is written to the cache database instead. submitSourceRequest
 * replays such a stored record later. When a replay succeeds, handleResponse deletes the record by
 * its exact text. When a fresh send fails, onRequestErrorCode stores it for later.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;

import app.debug.AppContextHolder;
import app.callback2.RequestCallback;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.JwtUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.database2.DatabaseHelpers;
import app.logging2.RequestHandler2;
import eltalia.commonlibrary.network.model.GaReferrer;

public class EngagementSourceRequestHelper implements RequestCallback {

    /**
     * Replaced on every send, so the response handlers report to whichever caller started the
     * request in flight.
     */
    private EngagementCallback callback;
    private RequestHandler2 requestManager;
    private String tag = "EngagementSourceRequestHelper";
    private String url;

    /**
     * Static, so a second helper instance that sees true queues or drops its work instead of
     * sending. It is reset in both handleResponse and onRequestErrorCode.
     */
    private static boolean requestInProgress = false;

    /**
     * Non-empty only while a replayed record from submitSourceRequest is in flight. The handlers
     * use it to tell a replay from a fresh send.
     */
    private String pendingPayload = "";
    /**
     * The JSON text of the latest fresh record. onRequestErrorCode persists it when that send
     * fails.
     */
    private String pendingSession = "";

    public interface EngagementCallback {
        void onEngagementComplete(boolean success);
        void onEngagementError(int errorCode, String errorMessage);
    }

    public EngagementSourceRequestHelper() {
        this.url = ShoppingUrls.getInstance().getEngagementSourceUrl();
        this.requestManager = RequestHandler2.getInstance();
    }

    /**
     * The result is always reported asynchronously, after the advertising id is captured. Each
     * validation failure reports error code 1003 with a different message.
     */
    public void reportEngagement(final String transactionId, final String revenue, final String userId,
                                 EngagementCallback callback, final String appsFlyerId) {
        DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
            @Override
            public void onDataCaptured(final String advertisingId) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("data: ").append(advertisingId);

                // A null or blank advertising id stops here, because both the JWT and the "adv_id"
                // key depend on it.
                if (advertisingId != null && advertisingId.trim().length() > 0) {

                    String jwt = JwtUtils.createJwt(advertisingId);

                    if (jwt != null && jwt.trim().length() > 0) {
                        JSONObject params = new JSONObject();

                        try {
                            // The stored value is a query-style string of utm_ pairs, which
                            // parseUtmParams splits into GaReferrer fields.
                            String engagementRawValue = ServiceFactory.getLocalPreferences().getString3(tag, "REFERRER_ENGAGEMENT", "");

                            //If engagement is null then direct engagement
                            if (engagementRawValue == null || engagementRawValue.trim().length() == 0) {
                                // With the URL and landing-screen values cleared, putIfNotBlank
                                // later leaves out "session_url", "ref" and "landing_screen" for
                                // direct engagements.
                                engagementRawValue = "utm_source=direct&utm_medium=none";
                                //No engagement stored, so clear these values.
                                ServiceFactory.getLocalPreferences().putString(tag, "REFERRER_ENGAGEMENT_URL", "");
                                ServiceFactory.getLocalPreferences().putString(tag, "REFERRER_ENGAGEMENT_LANDING_SCREEN", "");
                            }

                            GaReferrer gaReferrer = null;

                            if (engagementRawValue.trim().length() > 0) {
                                gaReferrer = CommonUtils.parseUtmParams(engagementRawValue);
                            }

                            // parseUtmParams may yield null. An empty GaReferrer lets the getters
                            // below be called, and putIfNotBlank then leaves out the UTM keys.
                            if (gaReferrer == null)
                                gaReferrer = new GaReferrer();

                            //Get the raw engagement url value
                            String rawEngagementUrl = ServiceFactory.getLocalPreferences().getString3(tag, "REFERRER_ENGAGEMENT_URL", "");

                            //Extract ref from the engagement source url
                            String extractedRef = CommonUtils.extractRefFromUrl(rawEngagementUrl);

                            // putIfNotBlank adds only non-blank values. "extra1" is always passed
                            // "", so it never appears in the body.
                            putIfNotBlank(params, "adv_id", advertisingId);
                            putIfNotBlank(params, "android_id", DeviceUtils2.fetchAndroidId(AppContextHolder.getInstance().getContext()));
                            putIfNotBlank(params, "user_agent", "android_v196");
                            // Put directly so a long value is sent. The time is the stored
                            // referrer time, or the current time when none was stored.
                            params.put("session_date", ServiceFactory.getLocalPreferences().getLong(tag, "REFERRER_ENGAGEMENT_CALLED_AT_TIME", System.currentTimeMillis()));
                            putIfNotBlank(params, "session_source", gaReferrer.getUtmSource());
                            putIfNotBlank(params, "session_medium", gaReferrer.getUtmMedium());
                            putIfNotBlank(params, "session_campaign", gaReferrer.getUtmCampaign());
                            putIfNotBlank(params, "session_content", gaReferrer.getUtmContent());

                            putIfNotBlank(params, "session_url", rawEngagementUrl);
                            putIfNotBlank(params, "ref", extractedRef);
                            putIfNotBlank(params, "extra1", "");
                            putIfNotBlank(params, "landing_screen", ServiceFactory.getLocalPreferences().getString3(tag, "REFERRER_ENGAGEMENT_LANDING_SCREEN", ""));
                            putIfNotBlank(params, "transaction_id", transactionId);
                            putIfNotBlank(params, "revenue", revenue);
                            putIfNotBlank(params, "user_id", userId);

                            // The JWT built from the advertising id travels under the key "blah".
                            putIfNotBlank(params, "blah", jwt);
                        } catch (Exception e) {
                            // Any exception during assembly drops the whole body, which leads to
                            // the "Post params are null." error below.
                            params = null;
                            e.printStackTrace();
                        }

                        if (params != null) {
                            // Another request is in flight, possibly from a different instance.
                            // The record is written to the cache database and the callback is
                            // never invoked for this call.
                            if (requestInProgress) {
                                persistSession(params.toString());
                                return;
                            }

                            pendingSession = params.toString();
                            // Clearing pendingPayload marks this as a fresh send, so a failure
                            // persists pendingSession and a success clears the landing screen.
                            pendingPayload = "";
                            EngagementSourceRequestHelper.this.callback = callback;
                            requestInProgress = true;
                            requestManager.sendJsonRequest(Request.Method.POST, url,
                                    params, EngagementSourceRequestHelper.this,
                                    null, null, tag);
                        } else {
                            if (callback != null) {
                                callback.onEngagementError(1003, tag + " Post params are null.");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onEngagementError(1003, tag + " Blah is null.");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEngagementError(1003, tag + " AdId null.");
                    }
                }
            }
        });
    }

    /**
     * Blank means null, empty or whitespace only. Skipped keys are absent from the body rather
     * than sent as empty strings.
     */
    private void putIfNotBlank(JSONObject params, String key, String value) throws JSONException {
        if (value != null && value.trim().length() > 0) {
            params.put(key, value);
        }
    }

    /**
     * Replays a record already stored in the cache database. Text that is not valid JSON throws in
     * the constructor, and the exception is swallowed with no callback.
     */
    public void submitSourceRequest(String session, EngagementCallback callback, String appsFlyerId) {
        if (session != null && session.trim().length() > 0) {
            try {
                JSONObject params = new JSONObject(session);
                // When busy, this returns silently. The record stays in the cache database because
                // nothing is deleted.
                if (requestInProgress) {
                    return;
                }

                // The exact stored text is kept, since flushSession deletes the cache row by
                // matching this string.
                pendingPayload = session;

                EngagementSourceRequestHelper.this.callback = callback;
                requestInProgress = true;
                requestManager.sendJsonRequest(Request.Method.POST, url,
                        params, EngagementSourceRequestHelper.this,
                        null, null, tag);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handleResponse(JSONObject result) {
        // A successful replay removes its cache row. A successful fresh send clears the stored
        // landing screen so that it is not sent with later records.
        if (pendingPayload != null && pendingPayload.trim().length() > 0) {
            flushSession(pendingPayload);
        } else {
            ServiceFactory.getLocalPreferences().putString(tag, "REFERRER_ENGAGEMENT_LANDING_SCREEN", "");
        }
        callback.onEngagementComplete(true);
        requestInProgress = false;
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only a fresh record is persisted, because a replayed one is still in the cache database
        // and storing it again would duplicate it.
        if (pendingPayload == null || pendingPayload.trim().length() == 0) {
            persistSession(pendingSession);
        }

        // Exceptions from the caller's handler are swallowed, so the in-flight flag below is still
        // reset.
        try {
            if (callback != null) {
                callback.onEngagementError(errorCode, errorMessage);
            }
        } catch (Exception e) {
        }
        requestInProgress = false;
    }

    private void persistSession(String session) {
        // Adds the JSON text as a row for a later submitSourceRequest.
        DatabaseHelpers.getCacheHelper().insertSource(session);
    }

    private void flushSession(String payload) {
        // Deletes the row whose text equals the payload that was just delivered.
        DatabaseHelpers.getCacheHelper().deleteBySource(payload);
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }
}
