/*
 * Sends an edit for an existing group and reports the result to an UpdateGroupCallback.
 * prepareAndSend puts the group id and the edited fields into a JSON body and sends it at once
 * through RetrofitRequestHelper, which calls back into this object. Error codes forward their text
 * to onFailure. Success responses are cast to the create-group response model and gated on msg
 * "1".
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

public class UpdateGroupRequest implements RequestCallback {

    /**
     * Filled from CommunityUrls.getCommunityGroupEditUrl() and passed to groupRevampCreateNewGroup
     * and to the helper.
     */
    private String authToken;
    private JSONObject requestBody;
    private UpdateGroupCallback callback;
    private RetrofitRequestHelper requestHelper;


    public interface UpdateGroupCallback {
        public void onSuccess(GroupRevampCreateGroupResponseModel response);
        public void onFailure(String message);
    }

    public UpdateGroupRequest(UpdateGroupCallback callback) {
        authToken = CommunityUrls.getInstance().getCommunityGroupEditUrl();
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public void sendRequest() {
        CommunityRestInterface cri = RestClient.buildService(CommunityRestInterface.class);
        // The call goes through groupRevampCreateNewGroup, so the endpoint depends only on
        // authToken. The response is read as GroupRevampCreateGroupResponseModel.
        requestHelper.makeGenericCallbackHandlingRertofit(cri.groupRevampCreateNewGroup(authToken, new Gson().fromJson(requestBody.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, authToken, this.requestBody);
    }

    /**
     * The keys are groupId, title, description, groupImage and categoryId, taken from id, name,
     * desc, thumb and categoryId. These differ from the keys CreateGroupRequest uses for the same
     * kinds of fields.
     */
    public void prepareAndSend(String id, String name, String desc, String thumb, String categoryId) {
        requestBody = new JSONObject();
        try {
            requestBody.put("groupId", id);
            requestBody.put("title", name);
            requestBody.put("description", desc);
            requestBody.put("groupImage", thumb);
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
     * Only a non-null response with msg "1" gives onSuccess. Other msg values give onFailure with
     * an empty string, and a null response calls neither method.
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
