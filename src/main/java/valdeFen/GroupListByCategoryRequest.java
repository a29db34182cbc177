/*
 * Requests one page of groups within a category and reports the outcome to a GroupListCallback.
 * prepareAndSend builds the body and calls sendRequest at once, and sendRequest reads that body.
 * RetrofitRequestHelper calls back through RequestCallback: error codes forward their text to
 * onFailure, and successes are cast and checked in handleResponse.
 */
package valdeFen;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import org.json.JSONObject;

import app.config4.CommunityUrls;
import app.callback2.RequestCallback;

public class GroupListByCategoryRequest implements RequestCallback {

    /**
     * Filled from CommunityUrls.getGroupsByCategoryUrl() and passed to getGroupListByCategory and
     * to the helper.
     */
    private String authToken;
    private JSONObject requestBody;
    private GroupListCallback callback;
    private RetrofitRequestHelper requestHelper;


    public interface GroupListCallback {
        public void onSuccess(GroupRevampGroupListResultModel response);
        public void onFailure(String message);
    }

    public GroupListByCategoryRequest(GroupListCallback callback) {
        authToken = CommunityUrls.getInstance().getGroupsByCategoryUrl();
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public void sendRequest() {
        CommunityRestInterface cri = RestClient.buildService(CommunityRestInterface.class);
        // The org.json body is converted to a Gson JsonObject for the Retrofit call, and the
        // community access-token header is added on each send.
        requestHelper.makeGenericCallbackHandlingRertofit(cri.getGroupListByCategory(authToken, new Gson().fromJson(requestBody.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, authToken, this.requestBody);
    }

    /**
     * For example, catId "7", pageno 2 and limit 10 give a body with pageno 2, categoryId "7" and
     * pagesize 10.
     */
    public void prepareAndSend(String catId, int pageno, int limit) {
        requestBody = new JSONObject();
        try {
            requestBody.put("pageno", pageno);
            requestBody.put("categoryId", catId);
            requestBody.put("pagesize", limit);
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = null;
        }
        sendRequest();
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onFailure(error);
    }

    /**
     * Only a msg of "1" counts as success. Other values report onFailure with an empty string, and
     * a null response calls neither method.
     */
    public void handleResponse(GroupRevampGroupListResultModel response) {
        if (response != null) {
            if (response.getMsg().equals("1")) {
                callback.onSuccess(response);
            } else {
                callback.onFailure("");
            }
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        GroupRevampGroupListResultModel response = (GroupRevampGroupListResultModel) object;
        handleResponse(response);
    }
}
