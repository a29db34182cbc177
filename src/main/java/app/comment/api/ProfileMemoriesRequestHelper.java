/*
 * Loads a short list of memories for a creator's profile. loadProfileMemories stores the creator
 * id, obtains an access token and posts a fixed first-page request. parseProfileMemories turns the
 * result array into ProfileMemoriesModel objects for ProfileMemoriesCallback. Error 115 replays
 * the load from the stored creator id, and a null response is reported as error 20.
 */
package app.comment.api;

import eltalia.parenting.network.model.memories.ProfileMemoriesModel;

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

public class ProfileMemoriesRequestHelper implements RequestCallback {

    private final String tag = "GetProfileMemoriesRequestHelper";
    private ProfileMemoriesCallback callback;
    private String url = CommunityUrls.getInstance().getProfileMemoriesUrl();
    /**
     * The RequestHandler2 singleton is captured once in the constructor and used for every send.
     */
    private RequestHandler2 requestClient;
    private String creatorId;
    /**
     * Counts 115 retries. It is reset on a delivered result and on a reported error.
     */
    private int retryCount =0;

    public ProfileMemoriesRequestHelper(ProfileMemoriesCallback callback) {
        this.callback = callback;
        this.requestClient = RequestHandler2.getInstance();
    }

    /**
     * The creator id is stored for replay. A token failure becomes error 1010, which is reported
     * without retry.
     */
    public void loadProfileMemories(final String creatorId) {
        this.creatorId=creatorId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postProfileRequest(creatorId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    private void postProfileRequest(String creatorId) {

        JSONObject postParam = new JSONObject();
        try {
            postParam.put("creatorId", creatorId);
            // Page size and number are sent as the strings "6" and "0", so this always asks for
            // the first six memories.
            postParam.put("pageSize", "6");
            postParam.put("pageNo", "0");
        } catch (JSONException e) {
            e.printStackTrace();
            postParam = null;
        }

        if (postParam != null) {
            this.requestClient.sendJsonRequest(1, this.url, postParam, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void parseProfileMemories(JSONObject response) {

        ArrayList<ProfileMemoriesModel> memories = new ArrayList<>();

        if (response != null) {
            // The status is trimmed and compared case-insensitively, so " 1 " also counts as
            // success.
            String status = response.optString("msg", "").trim();
            if (status.equalsIgnoreCase("1")) {

                JSONArray arrayMemories = response.optJSONArray("result");
                if (arrayMemories != null && arrayMemories.length() > 0) {
                    int length = arrayMemories.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = arrayMemories.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped rather than failing
                        // the parse.
                        if (obj != null) {
                            ProfileMemoriesModel memory = new ProfileMemoriesModel();
                            memory.setMemoryId(obj.optString("memoryId", ""));
                            // The response key memoryImage fills the image URL, and missing counts
                            // default to 0.
                            memory.setMemoryImageUrl(obj.optString("memoryImage", ""));
                            memory.setMemoryCommentCount(obj.optInt("commentCount", 0));
                            memory.setMemoryLikeCount(obj.optInt("likeCount", 0));
                            memories.add(memory);
                        }
                    }
                }

            }

            // Any non-null response is delivered as a success, so a status other than "1" arrives
            // as an empty list.
            retryCount = 0;
            callback.onSuccess(memories);

        } else {
            // Code 20 is not 115, so a null response is reported without retry.
            onRequestErrorCode(tag + " Response is null", 20);
        }

    }

    public interface ProfileMemoriesCallback {

        void onSuccess(ArrayList<ProfileMemoriesModel> parsedResponse);

        void onError(int errorCode, String msg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        parseProfileMemories((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        // An invalid token (115) is retried up to twice before the error is reported
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                // Replays the whole flow, including a new token request, for the stored creator
                // id.
                loadProfileMemories(this.creatorId);
                return;
            }
        }
        retryCount =0;
        callback.onError(errorCode, msg);
    }
}
