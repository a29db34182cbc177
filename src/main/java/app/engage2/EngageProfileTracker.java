/*
 * Sends the user's profile and children to the configured master-profile URL and stores a copy in
 * FCDatabase so it can be resent. trackProfile gets a token through AutoTokenRequestHelper and
 * passes it to sendProfile. sendProfile turns the child-list and profile JSON strings into a body,
 * saves the record through InsertEngageTask and posts the body with this object as listener.
 * resendRecord replays a stored record and fetches a token when its headers have none. Responses
 * go to the ProfileCallback, and a success also deletes the record named by the id in the
 * response. Unlike the event tracker, this class keeps no pending count and marks nothing failed.
 */
package app.engage2;

import app.context.ContextHolder;
import app.device.DeviceUtils2;
import app.engage.BaseConfig;
import app.engage.ConfigManager;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import app.engage.db.EngageEntity;
import app.engage.db.InsertEngageTask;
import com.syrorio.networkhelper.FcEngageRestInterface;
import com.syrorio.networkhelper.database.FCDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.ellazo.ApiClient;
import net.ellazo.RequestManager;
import net.ellazo.ResponseListener;
import response.ResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EngageProfileTracker implements ResponseListener {

    private final String logTag = "FcEngageHelper";
    private ProfileCallback callback;
    private String registerUrl;
    private int retryCount = 0;
    private FCDatabase database;
    private RequestManager requestManager;
    public ResponseListener listener;
    /**
     * Shared by resendRecord and its token callback, which reads the field rather than a copy, so
     * a later resend on this instance replaces it.
     */
    private HashMap headers;


    public EngageProfileTracker(ProfileCallback callback) {
        this.registerUrl = ConfigManager.getInstance().getConfigValue(BaseConfig.Environment2.LIVE, ConfigManager.masterProfileInfoKey, "");
        this.callback = callback;
        requestManager = RequestManager.getInstance();
    }


    private void sendProfile(
            String childListArray,
            String userProfileInfo,
            String deviceId,
            String accessToken,
            String uId,
            String adId
    ) {
        JSONArray jsonArrayChild = new JSONArray();
        String dueDate = "";
        try {
            // A child with IsExpected false becomes an entry with its ChildName, DateOfBirth,
            // Gender and ChildId copied as strings; a missing field becomes an empty string.
            JSONArray childList = new JSONArray(childListArray);
            for (int i = 0; i < childList.length(); i++) {
                JSONObject job = childList.optJSONObject(i);
                boolean isExpectedChild = job.optBoolean("IsExpected", false);
                if (!isExpectedChild) {
                    JSONObject jsonObjectChild = new JSONObject();
                    jsonObjectChild.put("child_name_$string", job.optString("ChildName", ""));
                    jsonObjectChild.put("child_dob_$date", job.optString("DateOfBirth", ""));
                    jsonObjectChild.put("child_gender_$string", job.optString("Gender", ""));
                    jsonObjectChild.put("child_id_$string", job.optString("ChildId", ""));
                    jsonArrayChild.put(jsonObjectChild);
                } else {
                    // For an expected child, DateOfBirth is parsed as dd-MMM-yyyy in the US locale
                    // and kept only if it lies in the future; a past or unparseable date leaves it
                    // empty. Each expected child resets dueDate, so the last one in the list
                    // decides.
                    dueDate = "";
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        Date dt = null;
                        try {
                            dt = format.parse(job.optString("DateOfBirth", ""));
                            if (Calendar.getInstance().getTime().before(dt)) {
                                dueDate = job.optString("DateOfBirth", "");
                            }
                        } catch (ParseException e) {
                        }
                    } catch (Exception e) {
                        // stop reading the child list without a due date
                        dueDate = "";
                        break;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        JSONObject jsonObjectProfile = new JSONObject();
        try {
            JSONObject profileObj = new JSONObject(userProfileInfo);
            // FirstName and LastName are joined by a space, so a profile with neither gives a
            // single space.
            jsonObjectProfile.put("user_name_$string", profileObj.optString("FirstName", "") + " " + profileObj.optString("LastName", ""));

            jsonObjectProfile.put("expecting_due_date_$date", dueDate);

        } catch (Exception ignored) {

        }

        // Same id scheme as the event tracker: ad id or empty, an underscore, then epoch
        // milliseconds.
        String userId = (adId == null ? "" : adId) + "_" + new Date().getTime();
        JsonObject jsonObject = new JsonObject();
        // deviceId must be non-null here. When it is empty, the body stays an empty object with no
        // children, profile or id.
        if (!deviceId.equalsIgnoreCase("")) {
            JsonParser parser = new JsonParser();
            try {
                jsonObject.add("UserChildList", (JsonArray) parser.parse(jsonArrayChild.toString()));
                jsonObject.add("UserMaster", (JsonObject) parser.parse(jsonObjectProfile.toString()));
                jsonObject.addProperty("id", userId);
            } catch (Exception ignored) {

            }
        }


        JSONObject jsonObjectHeader = new JSONObject(RequestManager.buildHeaders(accessToken, uId, deviceId));

        EngageEntity profileRecord = new EngageEntity();
        profileRecord.setCreatedAt(System.currentTimeMillis());
        profileRecord.setEventParams(jsonObject.toString());
        profileRecord.setEventType(EngageManager.USER_DETAIL_TYPE);
        profileRecord.setEventHeader(jsonObjectHeader.toString());
        profileRecord.setEventUrl(registerUrl);
        profileRecord.setUserId(userId);
        //Save Current Event
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        EngageEntity lastRecord = database.getEngageDao().getByUid(userId);
        // Same bookkeeping as sendEvent, except that a new record is inserted through
        // InsertEngageTask rather than by the DAO directly.
        if (accessToken != null) {
            if (lastRecord != null) {
                if (lastRecord.getAttempts() == EngageManager.maxRetryCount) {
                    database.getEngageDao().deleteByUid(userId);
                } else {
                    database.getEngageDao().updateAttempts(profileRecord.getAttempts() + 1, userId);
                }
            } else {
                profileRecord.setAttempts(1);
                new InsertEngageTask(ContextHolder.getInstance().getContext(), profileRecord).execute();
            }
        }
        // trackProfile only calls this method with a non-empty ad id, so the else branch fires
        // only for direct callers.
        if (adId != null && adId.length() > 0) {
            FcEngageRestInterface feri = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
            requestManager.request(feri.registerEvent(
                    registerUrl,
                    RequestManager.buildHeaders(accessToken, uId, deviceId),
                    jsonObject
            ), this);

            if (RequestManager.buildHeaders(accessToken, uId, deviceId) != null)
                RequestManager.buildHeaders(accessToken, uId, deviceId).size();
        } else {
            callback.onProfileError("Ad Id is not availble", 0);
        }

    }


    public void trackProfile(
            String childListArray,
            String userProfileInfo,
            String deviceId,
            String uId,
            String appKey,
            String adId
    ) {
        if (adId != null && adId.length() > 0) {
            new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                @Override
                public void onCommunityAuthTokenRequestSuccess(String authToken, String userId) {
                    sendProfile(
                            childListArray,
                            userProfileInfo,
                            deviceId,
                            authToken,
                            userId,
                            adId
                    );
                }

                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode_, String errorMessage_) {
                    onRequestErrorCode("FcEngageHelper Token Not generated", 1010);
                }
            }).requestAuthToken(appKey, uId);
        } else {
            callback.onProfileError("Ad Id is not availble", 0);
        }
    }

    /**
     * The attempt count is updated, or the record deleted at the limit, before the send, as in the
     * event tracker. On the token path the parsed headers supply the uid and receive the new
     * token, so the stored header JSON must parse to a map.
     */
    public void resendRecord(EngageEntity profileModel) {
        database = FCDatabase.getInstance(ContextHolder.getInstance().getContext());
        if (profileModel != null) {
            // Count this attempt, or drop the record once it reached the retry limit
            if (profileModel.getAttempts() == EngageManager.maxRetryCount) {
                database.getEngageDao().deleteByUid(profileModel.getUserId());
            } else {
                database.getEngageDao().updateAttempts(profileModel.getAttempts() + 1, profileModel.getUserId());
            }
            headers = DeviceUtils2.parseHeaders(profileModel.getEventHeader());
            FcEngageRestInterface feri = (FcEngageRestInterface) ApiClient.createService(FcEngageRestInterface.class);
            listener = this;
            if (headers != null && headers.get("access-token") != null && ((String) headers.get("access-token")).trim().length() > 0) {
                requestManager.request(feri.registerEvent(
                        profileModel.getEventUrl(),
                        headers,
                        DeviceUtils2.parseJson(profileModel.getEventParams())
                ), listener);
            } else {
                EngageConfig ob = EngageManager.getInstance().getConfig();
                new AutoTokenRequestHelper(new AutoTokenRequestHelper.AuthTokenCallback() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String authToken, String userId) {
                        // The fetched token goes into the shared headers field, so the request
                        // carries the stored headers plus the new token.
                        headers.put("access-token", authToken);
                        requestManager.request(feri.registerEvent(
                                profileModel.getEventUrl(),
                                headers,
                                DeviceUtils2.parseJson(profileModel.getEventParams())
                        ), listener);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode_, String errorMessage_) {
                        onRequestErrorCode("FcEngageHelper Token Not generated", 1010);
                    }
                }).requestAuthToken(ob.getApiKey(), (String) headers.get("uid"));
            }
        }
    }

    /**
     * The success callback always runs; the record is deleted only if sendProfile or resendRecord
     * has already set database.
     */
    public void onProfileResponse(ResponseModel response) {
        callback.onProfileSuccess("");
        //Delete Record
        if (database != null)
            database.getEngageDao().deleteByUid(response.getId());
    }

    /**
     * Only reports; nothing is counted and no record is marked failed.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onProfileError(errorMessage, errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        onProfileResponse((ResponseModel) response);
    }

    /**
     * From this class, onProfileSuccess receives only an empty string.
     */
    public interface ProfileCallback {
        public void onProfileSuccess(String data);

        public void onProfileError(String message, int errorCode);
    }
}
