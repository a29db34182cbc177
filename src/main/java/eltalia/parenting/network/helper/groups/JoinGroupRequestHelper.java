/*
 * Sends a join, leave or delete request for a group and turns the JSON reply into a member count
 * or a failure for the Callback. sendRequest stores the request type that onSuccess later reads to
 * choose how to parse. One instance should therefore have one request in flight, since a second
 * call before the reply changes how the first reply is read.
 */
package eltalia.parenting.network.helper.groups;

import shared.core.base.callback.ResponseListener;
import shared.core.base.network.RequestManager;

import eltalia.commonlibrary.network.utils.RequestUtils;
import eltalia.commonlibrary.network.utils.UrlConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinGroupRequestHelper implements ResponseListener<JSONObject> {
    private final String TAG = "JoinGroupRequestHelper";
    private RequestType requestType;
    private RequestManager requestClient;
    private Callback callback;

    public JoinGroupRequestHelper(Callback callback) {
        this.callback = callback;
        requestClient = RequestManager.getInstance();
    }

    public void sendRequest(String parentId, String groupid, String bIsjoin, RequestType requestType) {
        this.requestType = requestType;
        if (requestType == RequestType.DELETE) {
            JSONObject postParams = new JSONObject();
            try {
                // Delete sends the group id as recoredId and the third argument as deleteFlag. A
                // failed put is only logged, and the request still goes out with whatever was
                // added.
                postParams.put("recoredId", groupid);
                postParams.put("deleteFlag", bIsjoin);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = UrlConfig.getInstance().getDeleteGroupUrl();
            requestClient.makeJsonRequest(1, url, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
        } else {
            JSONObject postParams = new JSONObject();
            try {
                postParams.put("userId", parentId);
                postParams.put("groupId", groupid);
                postParams.put("categoryId", bIsjoin);
                // The concatenation binds to "0" only, so JOIN sends "1" and LEAVE sends "0".
                postParams.put("type", requestType == RequestType.JOIN ? "1" : "0" + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = UrlConfig.getInstance().getJoinGroupUrl();
            requestClient.makeJsonRequest(1, url, postParams, this, RequestUtils.getDefaultHeaders(), null, TAG);
        }

    }


    @Override
    public void onSuccess(JSONObject jsonObj) {
        // A null body fires neither callback.
        if (jsonObj != null) {
            if (requestType == RequestType.DELETE) {

                String jsonMsg = jsonObj.optString("msg", "-1").trim();

                // Delete succeeds only when msg is "1" and result is "success", both compared
                // case-insensitively, and it reports an empty count.
                if (jsonMsg.equalsIgnoreCase("1") && jsonObj.optString("result", "").equalsIgnoreCase("success")) {
                    callback.onRequestSuccess("");
                } else {
                    callback.onRequestFailure();
                }

            } else {

                String jsonMsg = jsonObj.optString("msg", "-1").trim();

                if (jsonMsg.equalsIgnoreCase("1")) {
                    JSONObject objJson;
                    JSONArray result = jsonObj.optJSONArray("result");
                    if (result != null && result.length() > 0) {
                        objJson = result.optJSONObject(0);
                        // The count comes from the first result element; it is "0" when that
                        // element is not an object, and an empty string when the object lacks
                        // memberCount.
                        String mMemberCount = objJson != null ? objJson.optString("memberCount") : "0";
                        callback.onRequestSuccess(mMemberCount);
                    } else {
                        callback.onRequestFailure();
                    }
                } else {
                    callback.onRequestFailure();
                }

            }
        }
    }

    @Override
    public void onError(String s, int errorCode) {
        // Every transport error is reported as a plain failure, with no retry and no message.
        callback.onRequestFailure();
    }

    public enum RequestType {
        JOIN, LEAVE, DELETE
    }

    public interface Callback {

        void onRequestSuccess(String mMemberCount);

        void onRequestFailure();
    }

}
