/*
 * Sends analytics events to the configured register-event URL and keeps a copy of each in
 * FCDatabase so failed sends can be retried. trackEvent first gets a token through
 * AutoTokenRequestHelper; sendEvent then builds the JSON body, stores the record and posts it with
 * this object as listener. resendRecord replays a stored record and fetches a new token when its
 * saved headers lack one. onRequestSuccess and onRequestErrorCode report to the EventCallback and
 * adjust the static pendingCount shared by all instances. A success deletes the record and an
 * error marks it failed. When pendingCount returns to zero after a success and the network is up,
 * the failed records go to DispatchEngageTask.
 */
package app.engage2;

import app.context.ContextHolder;
import app.device.DeviceUtils2;
import app.engage.BaseConfig;
import app.engage.ConfigManager;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import app.engage.db.DispatchEngageTask;
import app.engage.db.EngageEntity;
import com.syrorio.networkhelper.FcEngageRestInterface;
import com.syrorio.networkhelper.database.FCDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.ellazo.ApiClient;
import net.ellazo.RequestManager;
import net.ellazo.ResponseListener;
import response.ResponseModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EngageEventTracker implements ResponseListener {
    private final String logTag = "FcEngageHelper";
    private EventCallback callback;
    private String registerUrl;
    /**
     * Static, so it counts outstanding requests across every tracker instance, not just this one.
     */
    private static int pendingCount = 0;
    private List pendingEvents;
    private int retryCount = 0;
    private EngageEntity eventRecord;
    private FCDatabase database;
    private RequestManager requestManager;
    public ResponseListener listener;
    private HashMap headers;
    /**
     * Id of the event sendEvent built most recently; markFailed looks up the record by this id, so
     * it refers to whichever event was built last.
     */
    private String lastEventId = "";
    private EngageEntity lastRecord = null;

    public EngageEventTracker(EventCallback callback) {
        this.registerUrl = ConfigManager.getInstance().getConfigValue(BaseConfig.Environment2.LIVE, ConfigManager.registerEventModelKey, "");
        this.callback = callback;
        requestManager = RequestManager.getInstance();
    }

    private void sendEvent(String eventName, Map attribute, String deviceId, String accessToken, String uID, String adId) {
        JsonObject jsonObject = new JsonObject();

        // The id is the ad id (or empty) joined by an underscore to the epoch milliseconds, e.g.
        // ad id a1 at time 5000 gives a1_5000; it serves as both the body id and the database key.
        String userId = (adId == null ? "" : adId) + "_" + new Date().getTime();
        lastEventId = userId;
        try {
            jsonObject.addProperty("eventname", eventName);
            // The attribute map goes through org.json and is reparsed with Gson into a one-element
            // attributes array.
            JSONObject attrOb = new JSONObject(attribute);
            JsonArray jArray = new JsonArray();
            JsonParser parser = new JsonParser();
            JsonObject o = (JsonObject) parser.parse(attrOb.toString());
            jArray.add(o);
            jsonObject.add("attributes", jArray);
            jsonObject.addProperty("id", userId);
        } catch (Exception ignored) {

        }

        // The headers are stored as JSON in the record so resendRecord can rebuild them later with
        // DeviceUtils2.parseHeaders.
        JSONObject jsonObjectHeader = new JSONObject(RequestManager.buildHeaders(accessToken, uID, deviceId));
        eventRecord = new EngageEntity();
        eventRecord.setCreatedAt(System.currentTimeMillis());
        eventRecord.setEventParams(jsonObject.toString());
        eventRecord.setEventType(EngageManager.EVENT_TYPE);
        eventRecord.setEventHeader(jsonObjectHeader.toString());
        eventRecord.setEventUrl(registerUrl);
        eventRecord.setUserId(lastEventId);
        //Save Current Event
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        lastRecord = database.getEngageDao().getByUid(lastEventId);
        // Records are stored or updated only when a token is present. An existing record at
        // maxRetryCount attempts is deleted, an existing one below it gets its attempts updated,
        // and a new id is inserted with attempts 1. updateAttemptCount(0) clears the value that
        // markFailed sets to 1.
        if (accessToken != null) {
            if (lastRecord != null) {
                if (lastRecord.getAttempts() == EngageManager.maxRetryCount) {
                    database.getEngageDao().deleteByUid(lastEventId);
                } else {
                    database.getEngageDao().updateAttemptCount(0, lastEventId);
                    database.getEngageDao().updateAttempts(eventRecord.getAttempts() + 1, lastEventId);
                }
            } else {
                eventRecord.setAttempts(1);
                database.getEngageDao().updateAttemptCount(0, lastEventId);
                database.getEngageDao().insertOrReplace(eventRecord);
            }
        }

        try {
            // The sent body is rebuilt from here: a timestamp is put into the caller's map, which
            // therefore changes, and config values are added under the fixed keys. This replaces
            // the attributes stored in the record above, so the stored copy has neither the
            // timestamp nor these keys.
            attribute.put("timestamp", System.currentTimeMillis());
            JSONObject attrOb = new JSONObject(attribute);
            JsonArray jArray = new JsonArray();
            JsonParser parser = new JsonParser();
            JsonObject o = (JsonObject) parser.parse(attrOb.toString());
            // An exception from the config calls is printed and skipped, so the attributes are
            // still sent, without the keys that were not yet added.
            try {
                o.addProperty("active_profile_id_$number", EngageManager.getInstance().getConfig().getTimeoutSeconds());
                o.addProperty("is_new_user_$string", EngageManager.getInstance().getConfig().getUserAgent());
                o.addProperty("club_membership_$string", EngageManager.getInstance().getConfig().getCrashReporting());
                o.addProperty("pincode_$string", EngageManager.getInstance().getConfig().getPlatform());
                o.addProperty("state_$string", EngageManager.getInstance().getConfig().getOsVersion());
                o.addProperty("city_$string", EngageManager.getInstance().getConfig().getDeviceId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            jArray.add(o);
            jsonObject.add("attributes", jArray);
        } catch (Exception ignored) {

        }
        FcEngageRestInterface feri = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
        // Counted before sending. Success and error each decrement
        // it once.
        pendingCount++;
        requestManager.request(feri.registerEvent(
                registerUrl,
                RequestManager.buildHeaders(accessToken, uID, deviceId),
                jsonObject
        ), this);

        if (RequestManager.buildHeaders(accessToken, uID, deviceId) != null)
            RequestManager.buildHeaders(accessToken, uID, deviceId).size();

    }

    /**
     * Replays a stored record. The attempt update or deletion happens before sending, so a record
     * at the limit is removed from the database but still sent this one time. With a non-blank
     * stored access-token the request goes straight out. Otherwise a token is fetched with the
     * config api key and the stored uid and put into the headers, or into a new map if parsing
     * gave none.
     */
    public void resendRecord(EngageEntity eventModel) {
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        if (eventModel != null) {
            // Count this attempt, or drop the record once it reached the retry limit
            if (eventModel.getAttempts() == EngageManager.maxRetryCount) {
                database.getEngageDao().deleteByUid(eventModel.getUserId());
            } else {
                database.getEngageDao().updateAttempts(eventModel.getAttempts() + 1, eventModel.getUserId());
            }
            headers = DeviceUtils2.parseHeaders(eventModel.getEventHeader());
            FcEngageRestInterface feri = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
            listener = this;
            // Counted once per resend before any token lookup; a token failure reaches
            // onRequestErrorCode, which decrements it again.
            pendingCount++;
            if (headers != null && headers.get("access-token") != null && ((String) headers.get("access-token")).trim().length() > 0) {
                requestManager.request(feri.registerEvent(
                        eventModel.getEventUrl(),
                        headers,
                        DeviceUtils2.parseJson(eventModel.getEventParams())
                ), listener);
            } else {
                EngageConfig ob = EngageManager.getInstance().getConfig();
                new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String authToken, String userId) {
                        HashMap tokenHeaders = headers != null ? headers : new HashMap();
                        tokenHeaders.put("access-token", authToken);
                        requestManager.request(feri.registerEvent(
                                eventModel.getEventUrl(),
                                tokenHeaders,
                                DeviceUtils2.parseJson(eventModel.getEventParams())
                        ), listener);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode_, String errorMessage_) {
                        onRequestErrorCode("FcEngageHelper Token Not generated", 1010);
                    }
                }).requestAuthToken(ob.getApiKey(), headers == null ? null : (String) headers.get("uid"));
            }
        }
    }


    /**
     * Entry point for a new event. A non-empty ad id leads to a token fetch for appKey and uID,
     * then sendEvent with the token and the user id the helper reports. Without an ad id,
     * onEventError gets code 0 and nothing is counted or stored.
     */
    public void trackEvent(
            final String eventName,
            final Map attribute,
            final String deviceId,
            String uID,
            String appKey,
            String adId
    ) {
        if (adId != null && adId.length() > 0) {
            new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                @Override
                public void onCommunityAuthTokenRequestSuccess(String authToken, String userId) {
                    sendEvent(
                            eventName,
                            attribute,
                            deviceId,
                            authToken, userId, adId
                    );
                }

                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode_, String errorMessage_) {
                    // Incremented because onRequestErrorCode decrements, which keeps pendingCount
                    // balanced although no request was sent.
                    pendingCount++;
                    onRequestErrorCode("FcEngageHelper Token Not generated", 1010);
                }
            }).requestAuthToken(appKey, uID);
        } else {
            callback.onEventError("Ad Id is not availble", 0);
        }

    }

    /**
     * The success callback runs before the record is deleted by the id the response carries.
     * database is the instance set by sendEvent or resendRecord.
     */
    public void onEventResponse(ResponseModel response) {
        callback.onEventSuccess("");
        //Delete Record
        database.getEngageDao().deleteByUid(response.getId());
        pendingCount--;
        if (DeviceUtils2.isNetworkAvailable(ContextHolder.getInstance().getContext())) {
            // Dispatch happens only when no request is in flight, e.g. after two sends the first
            // success leaves 1 and dispatches nothing, and the second leaves 0 and does.
            if (pendingCount == 0 && database != null) {
                pendingEvents = database.getEngageDao().getAllFailed();
                if (pendingEvents != null && pendingEvents.size() > 0) {
                    new DispatchEngageTask(ContextHolder.getInstance().getContext(), pendingEvents).execute();
                }
            }
        }
    }

    /**
     * Sets the attempt-count value to 1 on the record of the last built event, the value sendEvent
     * resets to 0; nothing happens if no such record exists.
     */
    public void markFailed() {
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        EngageEntity eventModel = database.getEngageDao().getByUid(lastEventId);
        if (eventModel != null) {
            database.getEngageDao().updateAttemptCount(1, lastEventId);
        }

    }

    /**
     * Reports first, then decrements pendingCount, then marks the last event's record as failed.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onEventError(errorMessage, errorCode);
        pendingCount--;
        markFailed();

    }

    @Override
    public void onRequestSuccess(Object response) {
        onEventResponse((ResponseModel) response);
    }

    /**
     * From this class, onEventSuccess receives only an empty string.
     */
    public interface EventCallback {
        public void onEventSuccess(String data);

        public void onEventError(String message, int errorCode);


    }
}
