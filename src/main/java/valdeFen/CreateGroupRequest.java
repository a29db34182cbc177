/*
 * Sends a create-group request and reports the result to a CreateGroupCallback. prepareAndSend
 * puts the four group fields into a JSON body and sends it straight away through
 * RetrofitRequestHelper, which then calls back into this object. Error codes pass their text to
 * onFailure. Successful responses are cast and checked for the "1" status before onSuccess is
 * called.
 */
package valdeFen;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.group_revamp.CreateGroup.GroupRevampCreateGroupResponseModel;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import org.json.JSONObject;

import app.config4.CommunityUrls;
import app.callback2.RequestCallback;

public class CreateGroupRequest implements RequestCallback {

    /**
     * Filled from CommunityUrls.getCommunityGroupCreateUrl() and passed both to
     * groupRevampCreateNewGroup and to the helper.
     */
    private String authToken;
    private JSONObject requestBody;
    private CreateGroupCallback callback;
    private RetrofitRequestHelper requestHelper;


    public interface CreateGroupCallback {
        public void onSuccess(GroupRevampCreateGroupResponseModel response);
        public void onFailure(String message);
    }

    public CreateGroupRequest(CreateGroupCallback callback) {
        authToken = CommunityUrls.getInstance().getCommunityGroupCreateUrl();
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public void sendRequest() {
        CommunityRestInterface cri = RestClient.buildService(CommunityRestInterface.class);
        // The helper receives this object as its RequestCallback, along with authToken and the
        // original org.json body.
        requestHelper.makeGenericCallbackHandlingRertofit(cri.groupRevampCreateNewGroup(authToken, new Gson().fromJson(requestBody.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, authToken, this.requestBody);
    }

    /**
     * The parameters map onto server keys as follows: title to groupName, description to
     * groupDescription, thumbnail to groupImage, and categoryId unchanged. If a put throws, the
     * catch sets requestBody to null before sending.
     */
    public void prepareAndSend(String title, String description, String thumbnail, String categoryId) {
        requestBody = new JSONObject();
        try {
            requestBody.put("groupName", title);
            requestBody.put("groupDescription", description);
            requestBody.put("groupImage", thumbnail);
            requestBody.put("categoryId", categoryId);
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
     * The callback fires only for a non-null response. A msg of "1" goes to onSuccess, and any
     * other value goes to onFailure with an empty string, so the server's msg is not passed on.
     */
    public void handleResponse(GroupRevampCreateGroupResponseModel response) {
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
        GroupRevampCreateGroupResponseModel response = (GroupRevampCreateGroupResponseModel) object;
        handleResponse(response);
    }
}
