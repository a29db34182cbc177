/*
 * Searches groups by name within a category and passes the result to a GroupSearchCallback.
 * prepareAndSend builds a two-key body and sends it at once through RetrofitRequestHelper, which
 * then calls back into this object. Error codes go to onFailure. Success responses are cast and
 * must carry msg "1" to reach onSuccess.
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

public class GroupSearchRequest implements RequestCallback {

    /**
     * Filled from CommunityUrls.getCommunityGroupSearchUrl() and passed as the first argument of
     * getGroupListByCategory and to the helper.
     */
    private String authToken;
    private JSONObject requestBody;
    private GroupSearchCallback callback;
    private RetrofitRequestHelper requestHelper;


    public interface GroupSearchCallback {
        public void onSuccess(GroupRevampGroupListResultModel response);
        public void onFailure(String message);
    }

    public GroupSearchRequest(GroupSearchCallback callback) {
        authToken = CommunityUrls.getInstance().getCommunityGroupSearchUrl();
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public void sendRequest() {
        CommunityRestInterface cri = RestClient.buildService(CommunityRestInterface.class);
        // The search reuses the getGroupListByCategory call and its
        // GroupRevampGroupListResultModel, so only the URL and the body differ from a category
        // listing.
        requestHelper.makeGenericCallbackHandlingRertofit(cri.getGroupListByCategory(authToken, new Gson().fromJson(requestBody.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, authToken, this.requestBody);
    }

    /**
     * name is sent as searchKey and catId as categoryId. For example, "7" and "yoga" give a body
     * with searchKey "yoga" and categoryId "7".
     */
    public void prepareAndSend(String catId, String name) {
        requestBody = new JSONObject();
        try {
            requestBody.put("searchKey", name);
            requestBody.put("categoryId", catId);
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
     * A msg of "1" gives onSuccess. Any other msg gives onFailure with an empty message, and a
     * null response produces no callback.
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
