/*
 * Fetches one memory's details. requestDetail first obtains a community access token, then
 * sendRequest sends the memory id through RequestHandler2 with this object as the RequestCallback,
 * and MemoriesDetailParser parses the reply. The DetailCallback receives the first parsed memory,
 * or an empty MemoriesModel when the list is empty. Failures arrive through onRequestErrorCode,
 * which uses the stored memoryId and retryCount to retry on code 115 and otherwise forwards the
 * error.
 */
package app.comment.api;

import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesParentModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MemoriesDetailRequestHelper implements RequestCallback {

    private final String tag = "GetMemoriesDetailRequestHelper";
    /**
     * Read once, when the instance is created.
     */
    private String url = CommunityUrls.getInstance().getMemoryDetailsUrl();
    private DetailCallback callback;
    /**
     * Kept so a retry in onRequestErrorCode can repeat the last requested id.
     */
    private String memoryId;
    /**
     * Counts token retries for the current request and goes back to 0 when an error is passed to
     * the callback or a response arrives.
     */
    private int retryCount = 0;

    public MemoriesDetailRequestHelper(DetailCallback callback) {
        this.callback = callback;
    }

    public interface DetailCallback {
        void onSuccess(MemoriesModel model);

        void onError(int status, String error);
    }

    public void requestDetail(String memoryId) {
        this.memoryId = memoryId;
        // Each call, retries included, asks for a token first, and the request is sent only from
        // the token success callback.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tag, String token) {
                sendRequest(memoryId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int responseCode, String error) {
                // Token failure is reported with code 1010, which is not retried.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    private void sendRequest(String memoryId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memoryId", memoryId);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null body becomes error 1003 below instead of being sent.
            jsonObject = null;
        }

        if (jsonObject != null)
            RequestHandler2.getInstance().sendJsonRequest(1, url, jsonObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        else
            onRequestErrorCode(tag + " Post Params is null.", 1003);
    }

    public void handleResponse(JSONObject response) {
        // A null response produces no callback at all.
        if (response != null) {
            new MemoriesDetailParser().parse(response, new MemoriesDetailParser.ParserCallback() {
                @Override
                public void onSuccess(MemoriesParentModel memoriesParentModel, String mssg) {
                    // Only msg "1" counts as success; any other msg becomes error 20 with an empty
                    // message.
                    if (mssg.equalsIgnoreCase("1")) {
                        // Only the first parsed memory is passed on; an empty list yields a blank
                        // MemoriesModel rather than an error.
                        if (memoriesParentModel.getMemoriesArrayList().size() > 0)
                            callback.onSuccess(memoriesParentModel.getMemoriesArrayList().get(0));
                        else
                            callback.onSuccess(new MemoriesModel());
                    } else {
                        callback.onError(20, "");
                    }
                }

                @Override
                public void onError(int status, String error) {
                    // Parser errors go through the retry logic, but their status 20 is not 115, so
                    // they reach the callback directly.
                    onRequestErrorCode(error, status);
                }
            }, 0);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Error code 115 restarts the request with a fresh token, at most twice
        if (errorCode == 115 && retryCount < 2) {
            // Trace: the first 115 sets the count to 1, the second to 2, and the third fails the
            // check and is passed on, so at most three requests go out for one outside
            // requestDetail call.
            retryCount++;
            requestDetail(memoryId);
        } else {
            retryCount = 0;
            callback.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onRequestSuccess(Object responseObject) {
        // Reset before parsing so a later request starts with a full retry budget.
        retryCount = 0;
        handleResponse((JSONObject) responseObject);
    }
}
