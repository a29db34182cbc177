/*
 * Loads a page of memories, milestones or bumpie entries from the server and hands the parsed
 * model to the Callback. Each fetch call stores its arguments in fields, then builds the request
 * as a task on BackgroundExecutor. The reply comes back to this object as ResponseListener:
 * onSuccess parses it with the stored page number, and onError re-sends from the stored fields
 * when the server answers 115. These fields hold only the latest fetch, so overlapping fetches on
 * one instance make retries and parsing use the newest values.
 */
package eltalia.parenting.network.helper.memories;

import shared.core.base.callback.ResponseListener;
import shared.core.base.executor.BackgroundExecutor;
import app.debug.AppLogger;
import shared.core.base.network.RequestManager;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.commonlibrary.network.utils.RequestUtils;
import eltalia.commonlibrary.network.utils.UrlConfig;
import eltalia.parenting.network.model.memories.MemoriesResponseModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class GetMemoriesRequestHelper implements ResponseListener<JSONObject> {
    private final String TAG = "GetMemoriesRequestHelper";
    private RequestType requestType;
    private String memoriesUrl;
    private String myMemoriesUrl;
    private String milestoneUrl;
    private String bumpieUrl;
    private Callback callback;
    private int pageSize;
    private int pageNo;
    private String childId;
    private String lastChildId;
    private ArrayList<String> receivedIds;
    private int retryCount;
    private boolean withKey;
    String extraData ;

    public GetMemoriesRequestHelper(Callback callback) {
        // URLs are read once here, so later changes in UrlConfig do not reach an existing helper.
        memoriesUrl = UrlConfig.getInstance().getMemoriesUrl();
        myMemoriesUrl = UrlConfig.getInstance().getMyMemoriesUrl();
        milestoneUrl = UrlConfig.getInstance().getMyMilestoneUrl();
        bumpieUrl = UrlConfig.getInstance().getMyBumpieUrl();
        retryCount = 0;

        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) {

        AppLogger.getInstance().d(TAG, "in success");
        // Resetting here gives the next request a full retry budget.
        retryCount = 0;
        if (jsonObj != null) {
            // The stored pageNo goes to the parser, so it is the page of the most recent fetch and
            // not necessarily the page of this reply.
            MemoriesResponseParser objTransactionParseURP = new MemoriesResponseParser();
            objTransactionParseURP.parse(jsonObj, new MemoriesResponseParser.URPCallback() {
                @Override
                public void onLoadFinish(MemoriesResponseModel model) {
                    callback.onMemoriesLoaded(model);
                }
            }, pageNo);

        }
    }

    @Override
    public void onError(String s, int errorCode) {
        AppLogger.getInstance().d(TAG, "in error");
        // 115 is retried up to two times before the error is passed on
        if (errorCode == 115 && retryCount < 2) {
            ++retryCount;
            // withKey selects the same fetch variant as the failed call. The fields are passed
            // back in the order the fetch methods stored them, so parentId comes back from the
            // childId field and childId from lastChildId.
            if (withKey) {
                fetchMemoriesWithKey(childId, lastChildId, pageSize, pageNo, requestType, receivedIds, extraData);
            } else {
                fetchMemories(childId, lastChildId, pageSize, pageNo, requestType, receivedIds);
            }
            return;
        }
        // With the budget at 2, the third 115 falls through to here, so a request is tried at most
        // three times in all.
        retryCount = 0;
        callback.onError(errorCode, s);
    }

    public void fetchMemories(String parentId, String childId, int pageSize, int pageNo, RequestType requestType, ArrayList<String> receivedIds) {
        this.withKey = false;
        // The field named childId holds the parentId argument and lastChildId holds the childId
        // argument; onError relies on this mapping.
        this.childId = parentId;
        this.lastChildId = childId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.requestType = requestType;
        this.receivedIds = receivedIds;

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The parameters, requestType among them, come from this call, so a newer fetch
                // cannot change them.
                requestMemories(parentId, childId, pageSize, pageNo, requestType, receivedIds);
            }
        });

    }

    public void fetchMemoriesWithKey(String parentId, String childId, int pageSize, int pageNo, RequestType requestType, ArrayList<String> receivedIds,String nAppScreen) {
        this.withKey = true;
        this.childId = parentId;
        this.lastChildId = childId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.requestType = requestType;
        this.receivedIds = receivedIds;
        // extraData keeps the key so that a retry sends the same search key.
        this.extraData = nAppScreen;

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestMemoriesWithKey(parentId, childId, pageSize, pageNo, requestType, receivedIds,nAppScreen);
            }
        });

    }

    final void requestMemories(String parentId, String childId, int pageSize, int pageNo, RequestType requestType, ArrayList<String> receivedIds) {

        JSONObject postParams = null;
        try {
            postParams = new JSONObject();
            // A null list is sent as "[]"; otherwise ArrayList.toString output is sent, e.g. ids 7
            // and 9 become "[7, 9]".
            if (receivedIds == null) {
                receivedIds = new ArrayList<String>();
            }
            // Bumpie requests never carry childId, and other types carry it only when it is not
            // null, empty or "0"; creatorId follows the same null, empty and "0" rule.
            if (requestType != RequestType.MY_BUMPIE) {
                if (childId != null && !childId.equalsIgnoreCase("") && !childId.equalsIgnoreCase("0")) {
                    postParams.put("childId", childId);
                }
            }

            if (parentId != null && !parentId.equalsIgnoreCase("") && !parentId.equalsIgnoreCase("0")) {
                postParams.put("creatorId", parentId);
            }
            postParams.put("pageSize", pageSize);
            postParams.put("pageNo", pageNo);
            postParams.put("receivedIds", receivedIds.toString());
            postParams.put("searchHashKey", "All");

        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // MY_MEMORIES, MY_MILESTONE and MY_BUMPIE each have their own URL; ALL_MEMORIES and any
        // other value, null included, go to memoriesUrl.
        if (postParams != null) {
            if (requestType == RequestType.MY_MEMORIES) {
                RequestManager.getInstance().makeJsonRequest(1, myMemoriesUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            } else if (requestType == RequestType.MY_MILESTONE) {
                RequestManager.getInstance().makeJsonRequest(1, milestoneUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            } else if (requestType == RequestType.MY_BUMPIE) {
                RequestManager.getInstance().makeJsonRequest(1, bumpieUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            } else {
                RequestManager.getInstance().makeJsonRequest(1, memoriesUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            }

        } else {
            // Code 1003 is not 115, so a JSON build failure skips the retry path and reaches
            // callback.onError at once, on the thread that ran this task.
            onError(TAG + " Post Params is null.", 1003);
        }
    }

    private void requestMemoriesWithKey(String parentId, String childId, int pageSize, int pageNo, RequestType requestType, ArrayList<String> receivedIds,String searchHashKey) {

        JSONObject postParams = null;
        try {
            postParams = new JSONObject();
            if (receivedIds == null) {
                receivedIds = new ArrayList<String>();
            }
            if (requestType != RequestType.MY_BUMPIE) {
                if (childId != null && !childId.equalsIgnoreCase("") && !childId.equalsIgnoreCase("0")) {
                    postParams.put("childId", childId);
                }
            }

            if (parentId != null && !parentId.equalsIgnoreCase("") && !parentId.equalsIgnoreCase("0")) {
                postParams.put("creatorId", parentId);
            }
            postParams.put("pageSize", pageSize);
            postParams.put("pageNo", pageNo);
            postParams.put("receivedIds", receivedIds.toString());
                // The caller's key replaces the fixed "All" that requestMemories sends.
                postParams.put("searchHashKey", searchHashKey);

        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        if (postParams != null) {
            if (requestType == RequestType.MY_MEMORIES) {
                RequestManager.getInstance().makeJsonRequest(1, myMemoriesUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            } else if (requestType == RequestType.MY_MILESTONE) {
                RequestManager.getInstance().makeJsonRequest(1, milestoneUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            } else if (requestType == RequestType.MY_BUMPIE) {
                RequestManager.getInstance().makeJsonRequest(1, bumpieUrl, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
            } else {
                // Unlike requestMemories, the all-memories case goes through RetrofitRequestHelper
                // as a POST; the reply still arrives at this listener.
                RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST, memoriesUrl
                        , postParams, RequestUtils.getDefaultHeaders(), this,TAG);
            }

        } else {
            onError(TAG + " Post Params is null.", 1003);
        }
    }

    public enum RequestType {
        MY_MEMORIES, MY_MILESTONE, MY_BUMPIE, ALL_MEMORIES
    }
    public interface Callback {

        void onMemoriesLoaded(MemoriesResponseModel mURPModel);

        void onError(int errorCode, String errorMessage);
    }
}
