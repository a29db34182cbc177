/*
 * Deletes one of the user's memories. requestDelete stores the memory id, item id, item type and
 * growth id, obtains an access token, and then doDelete and buildAndSend post them to the
 * delete-memory URL. handleResponse treats a result of success as done and routes everything else
 * into onRequestErrorCode. That method also receives token and network failures, and it either
 * replays the stored request or reports to the callback.
 */
package app.comment.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class DeletePostRequestHelper implements RequestCallback {

    private final String logTag = "DeletePostRequestHelper";
    private DeletePostCallback callback;
    private String memoryId;
    private String babyGrowthId;
    private String itemId;
    /**
     * Selects which id key, if any, carries itemId in the payload.
     */
    private MemoriesFilterActivity.MemoryType itemType;

    private String endpointUrl = CommunityUrls.getInstance().getDeleteMyMemoryUrl();
    private int retryCount = 0;

    public interface DeletePostCallback {
        void onSuccess();
        void onError(int errorCode, String msg);
    }

    public DeletePostRequestHelper(DeletePostCallback callback) {
        this.callback = callback;
    }

    private void buildAndSend(String memoryId, String itemId, MemoriesFilterActivity.MemoryType itemType, String babyGrowthId) {
        JSONObject postParams = new JSONObject();

        try {

            // With org.json, putting a null value removes the key, so a null babyGrowthId or
            // memoryId is left out of the payload rather than sent as null.
            postParams.put("dorraRoId", babyGrowthId);
            postParams.put("memoryId", memoryId);
            // MILESTONE sends itemId as milestoneId and BUMPIE sends it as bumpieId. Any other
            // type, or null, sends no item id at all.
            if(itemType == MemoriesFilterActivity.MemoryType.MILESTONE) {
                postParams.put("milestoneId", itemId);
            }else if(itemType == MemoriesFilterActivity.MemoryType.BUMPIE) {
                postParams.put("bumpieId", itemId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        if (postParams != null) {
            RequestHandler2 requestHandler2 = RequestHandler2.getInstance();
            requestHandler2.sendJsonRequest(1, endpointUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, logTag);
        } else {
            // 1003 skips the retry and reaches the callback directly.
            onRequestErrorCode(logTag +" Post Params is null.", 1003);
        }
    }

    public void requestDelete(final String memoryId, final String itemId, final MemoriesFilterActivity.MemoryType itemType,
                              final String babyGrowthId){
        this.memoryId = memoryId;
        this.itemType = itemType;
        this.itemId = itemId;
        this.babyGrowthId = babyGrowthId;
        // Each attempt, retries included, first waits for a token; a token failure reports 1010
        // without retrying.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                doDelete(DeletePostRequestHelper.this, memoryId, itemId, itemType, babyGrowthId);
            }
        });
    }

    static void doDelete(final DeletePostRequestHelper requestHelper, final String memoryId, final String itemId, final MemoriesFilterActivity.MemoryType itemType,
                                 final String babyGrowthId){
        requestHelper.buildAndSend(memoryId, itemId, itemType, babyGrowthId);
    }

    public void handleResponse(JSONObject obj) {
        if (obj != null) {
            String result = obj.optString("result", "");

            // Only a "result" of "success" (in any case) reaches onSuccess. Any other result is
            // reported through the error path; a null response produces no callback.
            if (result.equalsIgnoreCase("success")) {
                callback.onSuccess();
            } else {
                // Code -1 never matches 115, so a failed delete is reported at once. For example,
                // result "failed" becomes onError(-1, "DeletePostRequestHelper Delete not
                // successful: failed"), and retryCount is reset.
                onRequestErrorCode(logTag + " Delete not successful: " + result, -1);
            }
        }
    }

    @Override
    public void onRequestErrorCode(String s, int i) {
        // error code 115 repeats the request, at most twice
        if (i == 115 && retryCount < 2) {
            retryCount++;
            // Replays with the four fields saved by the last requestDelete.
            requestDelete(memoryId, itemId, itemType, babyGrowthId);

        } else {
            retryCount = 0;
            callback.onError(i, s);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        retryCount = 0;
        // retryCount is cleared before the response is judged, so a failure reported from
        // handleResponse starts from a fresh count.
        handleResponse((JSONObject) o);
    }
}
