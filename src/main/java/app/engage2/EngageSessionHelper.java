/*
 * Records app session events, stores each one locally and posts it, then drains stored events once
 * requests settle. startSession obtains an auth token and goes through the static sendSessionEvent
 * to postSessionEvent. postSessionEvent builds the payload, picks the active or inactive session
 * URL from inApp, saves or updates a database row and sends the request with this object as the
 * ResponseListener. retryStoredEvent resends a saved row and fetches a fresh token when the stored
 * headers lack one. The static pendingRequests count is raised before each send and lowered in
 * handleResponse and onRequestErrorCode; stored events are dispatched only when it reaches zero.
 */
package app.engage2;

import android.os.Handler;

import com.syrorio.networkhelper.FcEngageRestInterface;
import com.syrorio.networkhelper.database.FCDatabase;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.context.ContextHolder;
import app.device.AnalyticsTracker;
import app.device.DeviceUtils2;
import app.engage.BaseConfig;
import app.engage.ConfigManager;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import app.engage.db.DispatchEngageTask;
import app.engage.db.EngageEntity;
import app.engage.db.InsertEngageTask;
import net.ellazo.ApiClient;
import net.ellazo.RequestManager;
import net.ellazo.ResponseListener;
import response.ResponseModel;

public class EngageSessionHelper implements ResponseListener {

    private final String TAG = "FcEngageSessionHelper";
    public ResponseListener listener;
    /**
     * Shared by all instances, so two helpers with requests in flight hold back each other's
     * stored-event dispatch until both have finished.
     */
    private static int pendingRequests = 0;
    private SessionErrorListener errorListener;
    private RequestManager networkClient;
    private int retryCount = 0;
    private FCDatabase database;
    private JsonObject payload;
    private String url;
    private HashMap params;
    private List pendingEvents;
    private HashMap headers;
    private String cloudFrontUrl;
    /**
     * True selects the active-session URL, false the inactive-session URL.
     */
    private boolean inApp;

    public EngageSessionHelper(SessionErrorListener listener, boolean inApp) {
        this.errorListener = listener;
        this.networkClient = RequestManager.getInstance();
        this.inApp = inApp;
    }

    private void postSessionEvent(final String appState, final String advertisingID, final String apikey, final String uid, final String deviceId) {
        payload = new JsonObject();
        String deviceIdentifier = "";
        if (deviceId != null) {
            deviceIdentifier = deviceId;
        }
        // The row id is the device id plus the current epoch millis; for example, device abc with
        // getTime returning 42 gives abc_42, and a null device id gives _42.
        deviceIdentifier = deviceIdentifier + "_" + new Date().getTime();
        if (payload != null) try {
            payload.addProperty("appstate", appState);
            payload.addProperty("id", deviceIdentifier);
        } catch (Exception e) {
        }


        if(inApp)
        {
            url = ConfigManager.getInstance().getConfigValue(BaseConfig.Environment2.LIVE,ConfigManager.activeSessionKey,"");
            // cloudFrontUrl keeps the config key itself, not the looked-up URL.
            cloudFrontUrl= ConfigManager.activeSessionKey;
        }
        else
        {
            url = ConfigManager.getInstance().getConfigValue(BaseConfig.Environment2.LIVE,ConfigManager.inactiveSessionKey,"");
            cloudFrontUrl= ConfigManager.inactiveSessionKey;
        }

        params = RequestManager.buildHeaders(apikey, uid, advertisingID);

        // The headers are built again so they can be saved as JSON text in the row, which lets
        // retryStoredEvent restore them later.
        JSONObject headerObject = new JSONObject(RequestManager.buildHeaders(apikey, uid, advertisingID));
        EngageEntity entity = new EngageEntity();
        entity.setCreatedAt(System.currentTimeMillis());
        entity.setEventParams(payload.toString());
        entity.setEventType(EngageManager.SESSION_TYPE);
        entity.setEventHeader(headerObject.toString());
        entity.setEventUrl(url);
        entity.setUserId(deviceIdentifier);
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        try
        {
            // With a non-null apikey, an existing row at maxRetryCount attempts is deleted, an
            // existing row below it gets one more attempt, and a missing row is inserted in the
            // background with one attempt. Database errors are only tracked, so the send below
            // still happens.
            EngageEntity engageEntity = database.getEngageDao().getByUid(deviceIdentifier);
            if(apikey!=null) {
                if (engageEntity != null) {
                    if (engageEntity.getAttempts() == EngageManager.maxRetryCount)
                        database.getEngageDao().deleteByUid(deviceIdentifier);
                    else {
                        database.getEngageDao().updateAttempts(engageEntity.getAttempts() + 1, deviceIdentifier);
                    }
                } else {
                    entity.setAttempts(1);
                    new InsertEngageTask(ContextHolder.getInstance().getContext(), entity).execute();
                }
            }
        }
        catch(Exception ex)
        {
            AnalyticsTracker.getInstance().trackEvent(TAG,ex.getMessage());
        }

         FcEngageRestInterface restInterface = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
         // The count goes up before the request. handleResponse and onRequestErrorCode bring it
         // back down.
         pendingRequests = pendingRequests + 1;

        // The payload is sent directly from memory rather than read back from the stored row.
        networkClient.request(restInterface.registerEvent(url, params, payload), this);
        if (RequestManager.buildHeaders(apikey, uid, advertisingID) != null) {
            RequestManager.buildHeaders(apikey, uid, advertisingID).size();
        }
    }

    public void retryStoredEvent(EngageEntity engageEntity) {
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        // The row is deleted once its attempts equal maxRetryCount, or else its count is raised by
        // one, and the send goes ahead in both cases.
        if (engageEntity != null) {
            if (engageEntity.getAttempts() == EngageManager.maxRetryCount)
                database.getEngageDao().deleteByUid(engageEntity.getUserId());
            else {
                database.getEngageDao().updateAttempts(engageEntity.getAttempts() + 1, engageEntity.getUserId());
            }
            // headers is an instance field, so the token callback below reads whatever this helper
            // holds when the token arrives.
            headers = DeviceUtils2.parseHeaders(engageEntity.getEventHeader());

            FcEngageRestInterface restInterface = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
            // Both send paths report to this helper, so their results reach handleResponse or
            // onRequestErrorCode.
            listener = this;
            pendingRequests = pendingRequests + 1;


            // A stored non-blank access-token is sent as is. Otherwise a token is requested first,
            // and the saved headers are sent with it once it succeeds.
            if (headers != null && headers.get("access-token") != null && ((String) headers.get("access-token")).trim().length() > 0) {
                networkClient.request(restInterface.registerEvent(engageEntity.getEventUrl(), headers, DeviceUtils2.parseJson(engageEntity.getEventParams())), listener);
            } else {
                EngageConfig engageConfig = EngageManager.getInstance().getConfig();
                AutoTokenRequestHelper autoTokenRequestHelper = new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                        // A token failure goes through onRequestErrorCode, which also lowers the
                        // pendingRequests count raised above.
                        onRequestErrorCode("FcEngageSessionHelper Token Not generated", 1010);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                        headers.put("access-token", access_token);
                        networkClient.request(restInterface.registerEvent(engageEntity.getEventUrl(), headers, DeviceUtils2.parseJson(engageEntity.getEventParams())), listener);
                    }
                });
                // The token is requested with the configured API key and the uid saved in the
                // row's headers.
                autoTokenRequestHelper.requestAuthToken(engageConfig.getApiKey(), (String) headers.get("uid"));
            }
        }
    }

    public void startSession(final String appState, final String advertisingID, final String uid, final String apikey, final String deviceId) {
        // A null or empty deviceId stops here with code 0 and makes no network call, so
        // pendingRequests is untouched.
        if (deviceId != null && deviceId.length() > 0) {
            AutoTokenRequestHelper autoTokenRequestHelper = new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                    // This goes straight to errorListener because no request has been counted yet.
                    errorListener.onSessionError("FcEngageSessionHelper Token Not generated", 1010);
                }

                @Override
                public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                    // The uid from the token response, not the caller's, goes on to
                    // postSessionEvent.
                    sendSessionEvent(EngageSessionHelper.this, appState, advertisingID, access_token, uid, deviceId);
                }
            });
            autoTokenRequestHelper.requestAuthToken(apikey, uid);

        } else {
            errorListener.onSessionError("Ad Id is not availble", 0);
        }

    }

    private static void sendSessionEvent(EngageSessionHelper engageSessionHelper, final String appState, final String advertisingID, final String apiKey, final String uid, final String deviceId) {
        engageSessionHelper.postSessionEvent(appState, advertisingID, apiKey, uid, deviceId);
    }

    public void handleResponse(ResponseModel model) {
        //remove record from db
        if (database != null) {
            database.getEngageDao().deleteByUid(model.getId());
        }

        // The count is lowered on every response, balancing the increment made before each send.
        pendingRequests -= 1;
        //retry logic for local data
        if (model != null && DeviceUtils2.isNetworkAvailable(ContextHolder.getInstance().getContext())) // successfully posted request to server
        {
            // Stored events are fetched only when no request is in flight, one row at a time
            // through getLimited(1), and dispatched 200 ms later on a Handler tied to the calling
            // thread's Looper. For example, with two sends outstanding, the first response leaves
            // the count at 1 and skips this step.
            if (pendingRequests == 0) {
                if (database != null) {
                    pendingEvents = database.getEngageDao().getLimited(1);
                    if (pendingEvents != null && pendingEvents.size() > 0) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DispatchEngageTask dispatchEngageTask = new DispatchEngageTask(ContextHolder.getInstance().getContext(), pendingEvents);
                                dispatchEngageTask.execute();
                            }
                        }, 200);


                    }
                }
            }
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        errorListener.onSessionError(message, errorCode);
        // The error listener hears of the failure before the count is lowered.
        pendingRequests = pendingRequests - 1;
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The response is cast to ResponseModel; any other type throws ClassCastException before
        // the count is lowered.
        handleResponse((ResponseModel) response);
    }


    public interface SessionErrorListener {
        public void onSessionError(String message, int errorCode);
    }
}
