/*
 * Reports where the app install came from to the save-install endpoint. requestInstallSource
 * captures the advertising id, builds a JSON body from it, from stored referrer and timing
 * preferences and from the given transaction values, then posts it. postInstallData resends a body
 * stored earlier in the database. A static inProgress flag, shared by all instances, lets one post
 * run at a time: it is set before sending and cleared in both response handlers. A failed fresh
 * post is stored in the database, and a successful resend deletes its stored record.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.JwtUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.database2.DatabaseHelpers;
import app.debug.AppContextHolder;
import app.logging2.RequestHandler2;
import eltalia.commonlibrary.network.model.GaReferrer;

public class InstallationSourceRequest implements RequestCallback {

    private String tag = "InstallationSourceRequestHelper";
    private String endpoint = ShoppingUrls.getInstance().getSaveInstallInfoUrl();
    /**
     * rawData holds the stored body being resent and stays empty on the fresh-request path.
     * fallbackData holds the fresh body so that the error handler can store it.
     */
    private String rawData = "", fallbackData = "";
    private InstallationSourceCallback callback;
    private RequestHandler2 networkManager = RequestHandler2.getInstance();
    /**
     * Static, so a post started on one instance makes requestInstallSource store its body, and
     * postInstallData skip, on every instance until a response handler on the posting instance
     * clears it.
     */
    private static boolean inProgress = false;

    public interface InstallationSourceCallback {
        void onInstallDone(boolean saved);
        void onInstallError(int code, String message);
    }

    /**
     * Captures the advertising ID, builds the install data and posts it,
     * or stores it if a request is already running.
     */
    public void requestInstallSource(String transactionId, String revenue, String userId, InstallationSourceCallback callback, String type) {
        DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
            @Override
            public void onDataCaptured(String data) {
                new StringBuilder().append("data: ").append(data);

                if (data != null && data.trim().length() > 0) {
                    String blah = JwtUtils.createJwt(data);
                    // The advertising id must be non-blank, and its JWT must be non-blank too,
                    // before any body is built.
                    if (blah != null && blah.trim().length() > 0) {
                        JSONObject postInfoParams = null;
                        try {
                            String savedReferrer = ServiceFactory.getLocalPreferences().getString3(tag, "REFERRER_INSTALL", "");
                            // With no stored referrer, the default direct/none string is used and
                            // the stored landing screen is set to empty, which putParam later
                            // leaves out of the body.
                            if (savedReferrer == null || savedReferrer.trim().length() == 0) {
                                savedReferrer = "utm_source=direct&utm_medium=none";
                                ServiceFactory.getLocalPreferences().putString(tag, "REFERRER_INSTALL_LANDING_SCREEN", "");
                            }

                            GaReferrer gaReferrerPost = null;
                            if (savedReferrer.trim().length() > 0) {
                                gaReferrerPost = CommonUtils.parseUtmParams(savedReferrer);
                            }

                            // A null parse result falls back to an empty GaReferrer so the getters
                            // below can still be called.
                            if (gaReferrerPost == null) {
                                gaReferrerPost = new GaReferrer();
                            }

                            postInfoParams = new JSONObject();

                            putParam(postInfoParams,"adv_id", data);
                            putParam(postInfoParams,"android_id", DeviceUtils2.fetchAndroidId(AppContextHolder.getInstance().getContext()));
                            putParam(postInfoParams,"user_agent", "android_v196");
                            // Both times are read from preferences with the current time as the
                            // fallback value, and unlike the string fields they are always added.
                            postInfoParams.put("install_date", ServiceFactory.getLocalPreferences().getLong(tag, "REFERRER_INSTALL_CALLED_AT_TIME", System.currentTimeMillis()));
                            postInfoParams.put("first_open", ServiceFactory.getLocalPreferences().getLong(tag, "REFERRER_INSTALL_APP_FIRST_OPEN_AT_TIME", System.currentTimeMillis()));
                            putParam(postInfoParams,"install_source", gaReferrerPost.getUtmSource());
                            putParam(postInfoParams,"install_medium", gaReferrerPost.getUtmMedium());
                            putParam(postInfoParams,"install_campaign", gaReferrerPost.getUtmCampaign());
                            putParam(postInfoParams,"install_content", gaReferrerPost.getUtmContent());
                            putParam(postInfoParams,"install_url", savedReferrer);
                            putParam(postInfoParams,"extra1", "");
                            putParam(postInfoParams,"landing_screen", ServiceFactory.getLocalPreferences().getString3(tag, "REFERRER_INSTALL_LANDING_SCREEN", ""));
                            // Values such as an empty transactionId or a null revenue are left out
                            // of the body by putParam rather than sent as empty strings.
                            putParam(postInfoParams,"transaction_id", transactionId);
                            putParam(postInfoParams,"revenue", revenue);
                            putParam(postInfoParams,"user_id", userId);
                            putParam(postInfoParams,"blah", blah);
                        } catch (Exception e) {
                            e.printStackTrace();
                            postInfoParams = null;
                        }

                        if (postInfoParams != null) {
                            // While another post runs, this body is written to the database for a
                            // later postInstallData call, and this call's callback is never
                            // invoked.
                            if (inProgress) {
                                saveInstallData(postInfoParams.toString());
                            } else {
                                // The body and the callback are stored on the instance before the
                                // flag is set and the request is sent, since the response handlers
                                // read them.
                                fallbackData = postInfoParams.toString();
                                InstallationSourceRequest.this.callback = callback;
                                inProgress = true;
                                // 1 = POST
                                networkManager.sendJsonRequest(1, endpoint, postInfoParams,
                                        InstallationSourceRequest.this, null, null, tag);
                            }
                        } else {
                            // These failures are reported with code 1003 to the callback given
                            // to this call, without saving data or clearing the shared flag.
                            onLocalError(callback, tag + " Post params are null.", 1003);
                        }
                    } else {
                        onLocalError(callback, tag + " Blah is null.", 1003);
                    }
                } else {
                    onLocalError(callback, tag + " AdId null.", 1003);
                }
            }
        });
    }

    /**
     * Posts previously stored install data unless a request is already running.
     */
    public void postInstallData(String rawData, InstallationSourceCallback callback, String tmp) {
        // Blank input does nothing, an unparseable body only prints its stack trace, and while
        // another post runs the call returns without invoking the callback.
        if (rawData != null && rawData.trim().length() > 0) {
            this.rawData = rawData;
            try {
                JSONObject obj = new JSONObject(rawData);
                if (inProgress) {
                    return;
                } else {
                    this.callback = callback;
                    inProgress = true;
                    // 1 = POST
                    networkManager.sendJsonRequest(1, endpoint, obj, this, null, null, tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a successful API response.
     */
    public void handleSuccessResponse(JSONObject jsonObject) {
        // A successful resend deletes the stored record whose text equals rawData; a fresh post
        // instead clears the stored landing screen.
        if (rawData != null && rawData.trim().length() > 0) {
            removeInstallData(rawData);
        }

        else {
            // Clear landing screen data even if no record
            ServiceFactory.getLocalPreferences().putString(tag, "REFERRER_INSTALL_LANDING_SCREEN", "");
        }

        if (callback != null) {
            callback.onInstallDone(true);
        }
        inProgress = false;
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only a fresh post stores its body on failure; a failed resend keeps its existing record,
        // so it is not inserted twice.
        if (rawData == null || rawData.trim().length() == 0) {
            // Data will be saved via saveInstallData method
            saveInstallData(fallbackData);
        }

        new StringBuilder().append("onRequestErrorCode >> errorMessage: ").append(errorMessage).append(" >> errorCode: ").append(errorCode);

        if (callback != null) {
            callback.onInstallError(errorCode, errorMessage);
        }
        inProgress = false;
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        handleSuccessResponse((JSONObject) jsonObject);
    }

    /**
     * Removes install data from the database
     */
    private void removeInstallData(String rawData) {
        DatabaseHelpers.getRecordHelper().deleteBySource(rawData);
    }

    /**
     * Saves install data to the database
     */
    private void saveInstallData(String postInfoParams) {
        DatabaseHelpers.getRecordHelper().insertSource(postInfoParams);
    }

    private void onLocalError(InstallationSourceCallback callback, String errorMessage, int errorCode) {
        if (callback != null) {
            callback.onInstallError(errorCode, errorMessage);
        }
    }

    /**
     * Skips null and blank values, so the key is absent rather than empty; for example a revenue
     * of "  " adds nothing.
     */
    private void putParam(JSONObject obj, String key, String value) throws JSONException {
        if (value != null && value.trim().length() > 0) {
            obj.put(key, value);
        }
    }
}
