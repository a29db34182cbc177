/*
 * Loads one page of fetus-movement history from the server and hands it to a KidsHistoryCallback
 * as a list of ModelFetusMovementHistoryInfo. fetchKidsHistory saves the paging arguments and
 * first requests an access token. Once the token arrives, it posts limit, offset and a
 * deletedItems array as JSON. The reply comes back through onRequestSuccess, which parses the
 * "FetusInfo" array, or through onRequestErrorCode. In onRequestErrorCode a rejected token (code
 * 115) reruns the whole sequence from the saved fields, and retryCount counts these reruns across
 * calls.
 */
package app.fetus;

import com.android.volley.DefaultRetryPolicy;

import eltalia.parenting.network.model.fetus_movement.ModelFetusMovementHistoryInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class GetFetusMovementHistoryHelper implements RequestCallback {
    private final String logTag = "GetNorlaVanHistoryRequestHelper";
    private KidsHistoryCallback callback;
    private String url = CommunityUrls.getInstance().getFetusMovementTrackerUrl();
    private int retryCount = 0;

    /**
     * Together with deletedItems, these are saved so that a retry after code 115 resends the same
     * page.
     */
    private int limit, offset;
    private ArrayList deletedItems;

    public GetFetusMovementHistoryHelper(KidsHistoryCallback callback) {
        this.callback = callback;
    }

    private void postKidsHistoryRequest(int limit, int offset, ArrayList deletedItems) {
        JSONObject requestParams = new JSONObject();
        try {
            // Numbers are sent as strings, so limit 20 and offset 40 go out as "20" and "40".
            requestParams.put("limit", String.valueOf(limit));
            requestParams.put("offset", String.valueOf(offset));
            JSONArray jsonArray = new JSONArray();
            // deletedItems must not be null: only JSONException is caught, so a null list throws
            // here. Each element is put into the JSON array as it stands.
            for(int i=0;i<deletedItems.size();i++){
                jsonArray.put(deletedItems.get(i));
            }
            requestParams.put("deletedItems", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
            requestParams = null;
        }
        if (requestParams != null) {
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1.0f);
            RequestHandler2.getInstance().sendJsonRequest(1, url, requestParams, this, ApiHeaders.getSessionHeaders(), retryPolicy, logTag);
        } else {
            // Code 1003 is not 115, so it goes straight to onKidsHistoryError.
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    private void handleKidsHistoryResponse(JSONObject response) {
        if (response != null) {
            String resp = response.optString("msg", "");
            ArrayList<ModelFetusMovementHistoryInfo> fetusInfoList = new ArrayList<>();
            ModelFetusMovementHistoryInfo modelArticleInfo;

            // A "msg" other than "1", or a missing or empty "FetusInfo", still reports success
            // with an empty list rather than an error.
            if (resp.equalsIgnoreCase("1")) {
                JSONArray jsonArray = response.optJSONArray("FetusInfo");
                if (jsonArray != null && jsonArray.length() > 0) {

                    JSONObject jsonObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element gives null here, and the next call then throws;
                        // handleResponse reports that as code 110.
                        jsonObject = jsonArray.optJSONObject(i);

                        modelArticleInfo = new ModelFetusMovementHistoryInfo();
                        modelArticleInfo.setId(jsonObject.optString("id", ""));
                        modelArticleInfo.setUserId(jsonObject.optString("user_id", ""));
                        modelArticleInfo.setUserName(jsonObject.optString("user_name", ""));
                        // Each missing field falls back to a default: "" for the text fields and 0
                        // for kick_count.
                        modelArticleInfo.setKickCount(jsonObject.optInt("kick_count", 0));
                        modelArticleInfo.setStartSession(jsonObject.optString("start_session", ""));
                        modelArticleInfo.setStopSession(jsonObject.optString("stop_session", ""));
                        modelArticleInfo.setDuration(jsonObject.optString("duration", ""));
                        modelArticleInfo.setDate(jsonObject.optString("date", ""));
                        modelArticleInfo.setStartTime(jsonObject.optString("start_time", ""));
                        fetusInfoList.add(modelArticleInfo);
                    }
                    callback.onKidsHistoryLoaded(fetusInfoList);
                }
                else {
                    callback.onKidsHistoryLoaded(fetusInfoList);
                }
            } else {
                callback.onKidsHistoryLoaded(fetusInfoList);
            }
        } else {
            onRequestErrorCode(response.optString("response is null", ""), 20);
        }
    }

    public void fetchKidsHistory(int limit, int offset, ArrayList deletedItems) {
        this.limit = limit;
        this.offset = offset;
        this.deletedItems = deletedItems;
        // The token values passed to the success callback are not read; the post uses
        // ApiHeaders.getSessionHeaders().
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String groupId) {
                requestKidsHistory(GetFetusMovementHistoryHelper.this, limit, offset, deletedItems);
            }
        });
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                handleKidsHistoryResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 means the token was rejected: request a new one and retry up to twice
        if (retryCount < 2 && errorCode == 115) {
            // With the counter starting at 0, two consecutive 115 errors each trigger a retry. A
            // third 115 resets the counter to 0 and is reported to the callback.
            retryCount++;
            fetchKidsHistory(limit, offset, deletedItems);
            return;
        } else
            retryCount = 0;
        callback.onKidsHistoryError(message, errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The counter is cleared on any reply so that a later 115 again gets two retries.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    public interface KidsHistoryCallback {

        /**
         * The list is a raw ArrayList; this class fills it only with ModelFetusMovementHistoryInfo
         * items.
         */
        void onKidsHistoryLoaded(ArrayList list);

        void onKidsHistoryError(String errorMessage, int errorCode);
    }

    /**
     * Runs from the token callback and goes through the private post method with the saved paging
     * values.
     */
    static void requestKidsHistory(GetFetusMovementHistoryHelper helper, int limit, int offset, ArrayList deletedItems) {
        helper.postKidsHistoryRequest(limit, offset, deletedItems);
    }
}
