/*
 * Fetches one page of memories from the community service for a creator, child and memory type.
 * Both public load methods copy their arguments into fields, ask CommunityHeaderManager for an
 * access token, then build a JSON body and send it to one of four URLs chosen by MemoryType.
 * Results come back through the RequestCallback methods. A response is parsed by
 * MemoriesDetailParser and passed to MemoriesCallback, while errors go through onRequestErrorCode,
 * which replays the stored request on error 115. The fields hold only the most recent call, so one
 * instance serves one request at a time, and a second load before the first finishes overwrites
 * what a retry would replay.
 */
package app.comment.api;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.memories.MemoriesParentModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoriesRequestHelper implements RequestCallback {

    /**
     * Used as the request tag for the token manager and the request sender, and as the prefix of
     * every error message built here.
     */
    private final String tag = "GetMemoriesRequestHelper";
    private MemoriesCallback callback;
    /**
     * All four endpoint URLs are read from the CommunityUrls singleton once, when the helper is
     * constructed.
     */
    private String allMemoriesUrl = CommunityUrls.getInstance().getMemoriesUrl();
    private String myMemoriesUrl = CommunityUrls.getInstance().getMyMemoriesUrl();
    private String myMilestoneUrl = CommunityUrls.getInstance().getMyMilestoneMemoriesUrl();
    private String myBumpieUrl = CommunityUrls.getInstance().getMyBumpieMemoriesUrl();
    /**
     * This field and the next four hold the arguments of the last load call so that
     * onRequestErrorCode can send the same request again.
     */
    private String creatorId;
    private String childId;
    private int pageSize;
    private int pageNo;
    /**
     * Null marks the last call as a plain loadMemories, and onRequestErrorCode relies on that to
     * pick which load method to replay.
     */
    private String searchHashKey;
    /**
     * Counts retries after an invalid-token error. It is reset to zero each time a page or an
     * error is passed on to the callback.
     */
    private int retryCount =0;
    /**
     * Selects the endpoint in the request methods, and MY_BUMPIE also keeps childId out of the
     * body.
     */
    public enum MemoryType {
        MY_MEMORIES, MY_MILESTONE, MY_BUMPIE,ALL_MEMORIES
    }
    private MemoryType memoryType;
    /**
     * Raw list that is sent as the text of its toString rather than as a JSON array.
     */
    private ArrayList receivedIds;

    public MemoriesRequestHelper(MemoriesCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the arguments, then sends only after a token is obtained. A token failure is reported
     * as error 1010 through onRequestErrorCode, and because that is not 115 it reaches the
     * callback at once with no retry.
     */
    public void loadMemories(final String creatorId, final String childId, final int pageSize, final int pageNo, final MemoryType memoryType, final ArrayList receivedIds) {
        this.creatorId = creatorId;
        this.childId = childId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.memoryType = memoryType;
        this.receivedIds = receivedIds;
        // Clearing the key makes a later retry replay this plain request instead of an earlier
        // keyed search.
        this.searchHashKey = null;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                requestMemories(creatorId, childId, pageSize, pageNo, memoryType, receivedIds);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Same flow as loadMemories but keeps the caller's search key. A null key is stored as null,
     * so a retry of that call goes through loadMemories and sends "All" instead.
     */
    public void loadMemoriesWithKey(final String creatorId,
                                    final String childId,
                                    final int pageSize,
                                    final int pageNo,
                                    final MemoryType memoryType,
                                    final ArrayList receivedIds,
                                    final String searchHashKey) {
        this.creatorId = creatorId;
        this.childId = childId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.memoryType = memoryType;
        this.receivedIds = receivedIds;
        this.searchHashKey = searchHashKey;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                requestMemoriesWithKey(creatorId, childId, pageSize, pageNo, memoryType, receivedIds, searchHashKey);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Builds the body for a plain load. childId and creatorId are optional keys, while pageSize,
     * pageNo, receivedIds and searchHashKey are always put.
     */
    private void requestMemories(final String creatorId, final String childId, final int pageSize, final int pageNo, final MemoryType memoryType, final ArrayList receivedIds) {

        JSONObject postparam = new JSONObject();
        try {

            // A null list becomes an empty one, so the receivedIds value is "[]" rather than a
            // NullPointerException.
            ArrayList temp_receivedIds=receivedIds;
            if (receivedIds == null) {
                temp_receivedIds=new ArrayList();
            }

            // childId is left out for MY_BUMPIE and whenever it is null, empty or "0". For
            // example, childId "0" with MY_MEMORIES sends no childId key.
            if (memoryType != MemoryType.MY_BUMPIE) {
                if (childId != null && !childId.equalsIgnoreCase("") && !childId.equalsIgnoreCase("0")) {
                    postparam.put("childId", childId);
                }
            }
            if (creatorId != null && !creatorId.equalsIgnoreCase("") && !creatorId.equalsIgnoreCase("0")) {
                postparam.put("creatorId", creatorId);
            }

            postparam.put("pageSize", pageSize);
            postparam.put("pageNo", pageNo);
            // ArrayList.toString gives one string value, so a list holding 12 and 34 is sent as
            // "[12, 34]".
            postparam.put("receivedIds", temp_receivedIds.toString());
            // A plain load always searches with the fixed key "All".
            postparam.put("searchHashKey", "All");

        } catch (JSONException e) {
            e.printStackTrace();
            // A put failure nulls the body, and the check below turns that into error 1003 instead
            // of sending.
            postparam = null;
        }

        if (postparam != null) {
            // MY_MEMORIES, MY_MILESTONE and MY_BUMPIE each have their own URL, while ALL_MEMORIES
            // and a null memoryType fall through to the all-memories URL.
            if (memoryType == MemoryType.MY_MEMORIES) {
                RequestHandler2.getInstance().sendJsonRequest(1, this.myMemoriesUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);
            } else if (memoryType == MemoryType.MY_MILESTONE) {

                RequestHandler2.getInstance().sendJsonRequest(1, this.myMilestoneUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);

            } else if (memoryType == MemoryType.MY_BUMPIE) {
                RequestHandler2.getInstance().sendJsonRequest(1, this.myBumpieUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);

            }else {
                RequestHandler2.getInstance().sendJsonRequest(1, this.allMemoriesUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);

            }
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Builds the same body as requestMemories, except that searchHashKey carries the caller's key
     * instead of "All".
     */
    private void requestMemoriesWithKey(final String creatorId,
                                        final String childId,
                                        final int pageSize,
                                        final int pageNo,
                                        final MemoryType memoryType,
                                        final ArrayList receivedIds,
                                        final String searchHashKey) {

        JSONObject postparam = new JSONObject();
        try {

            ArrayList temp_receivedIds= receivedIds;
            if (receivedIds == null) {
                temp_receivedIds=new ArrayList();
            }

            if (memoryType != MemoryType.MY_BUMPIE) {
                if (childId != null && !childId.equalsIgnoreCase("") && !childId.equalsIgnoreCase("0")) {
                    postparam.put("childId", childId);
                }
            }
            if (creatorId != null && !creatorId.equalsIgnoreCase("") && !creatorId.equalsIgnoreCase("0")) {
                postparam.put("creatorId", creatorId);
            }

            postparam.put("pageSize", pageSize);
            postparam.put("pageNo", pageNo);
            postparam.put("receivedIds", temp_receivedIds.toString());
            postparam.put("searchHashKey", searchHashKey);

        } catch (JSONException e) {
            e.printStackTrace();
            postparam = null;
        }

        if (postparam != null) {
            if (memoryType == MemoryType.MY_MEMORIES) {

                RequestHandler2.getInstance().sendJsonRequest(1, this.myMemoriesUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);

            } else if (memoryType == MemoryType.MY_MILESTONE) {

                RequestHandler2.getInstance().sendJsonRequest(1, this.myMilestoneUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);

            } else if (memoryType == MemoryType.MY_BUMPIE) {

                RequestHandler2.getInstance().sendJsonRequest(1, this.myBumpieUrl, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);

            } else {

                // Only the keyed ALL_MEMORIES request goes through RetrofitRequestHelper instead
                // of RequestHandler2. It sends the same body and session headers and still reports
                // back to this helper's callbacks.
                RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST, this.allMemoriesUrl, postparam, ApiHeaders.getSessionHeaders(), this, tag);

            }
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * A null response produces no callback at all. Parser errors are routed through
     * onRequestErrorCode, so a 115 from the parser also triggers a retry.
     */
    public void handleMemoriesResponse(JSONObject response) {
        if (response != null) {
            MemoriesDetailParser memoriesDetailParser = new MemoriesDetailParser();
            memoriesDetailParser.parse(response, new MemoriesDetailParser.ParserCallback() {
                @Override
                public void onSuccess(MemoriesParentModel parsedValue, String msg) {
                    // Only a parsed page resets the retry budget on the success side.
                    retryCount = 0;
                    callback.onSuccess(parsedValue);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    onRequestErrorCode(msg, errorCode);
                }
            }, pageNo);
        }
    }

    public interface MemoriesCallback {
        public void onSuccess(MemoriesParentModel parsedResponse);

        public void onError(int errorCode, String msg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast assumes the sender delivers a JSONObject, and any other type throws
        // ClassCastException here.
        handleMemoriesResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        // An invalid token (115) is retried up to twice before the error is reported
        if (errorCode == 115) {
            // Trace: the first 115 sets retryCount to 1 and reloads, and the second sets it to 2
            // and reloads. The third fails this test, resets the count to 0 and reports the error,
            // so three attempts are made in total.
            if (retryCount < 2) {
                retryCount++;
                if (this.searchHashKey != null) {
                    loadMemoriesWithKey(this.creatorId, this.childId, this.pageSize, this.pageNo, this.memoryType, this.receivedIds, this.searchHashKey);
                } else {
                    loadMemories(this.creatorId, this.childId, this.pageSize, this.pageNo, this.memoryType, this.receivedIds);
                }
                return;
            }
        }
        // Resetting before reporting gives the next unrelated load a fresh retry budget.
        retryCount =0;
        callback.onError(errorCode, msg);
    }
}
