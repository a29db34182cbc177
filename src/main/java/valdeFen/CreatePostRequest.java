/*
 * Creates a discussion post and reports the outcome to a CreatePostCallback. prepareAndSend
 * removes backslashes from the serialised media array, builds the JSON body and sends it at once
 * through RetrofitRequestHelper. That helper then calls back into this object. Error codes pass
 * their text to onFailure. Success responses are cast and gated on a msg of "1".
 */
package valdeFen;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.group_revamp.GroupRevampCreatePostResponseModel;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config4.CommunityUrls;
import app.callback2.RequestCallback;

public class CreatePostRequest implements RequestCallback {

    /**
     * Filled from CommunityUrls.getWriteDiscussionLinkUrl() and passed to groupRevampCreateNewPost
     * and to the helper.
     */
    private String authToken;
    private JSONObject requestBody;
    private String requestBodyString;
    private CreatePostCallback callback;
    private RetrofitRequestHelper requestHelper;


    public interface CreatePostCallback {
        public void onSuccess(GroupRevampCreatePostResponseModel response);
        public void onFailure(String message);
    }

    public CreatePostRequest(CreatePostCallback callback) {
        authToken = CommunityUrls.getInstance().getWriteDiscussionLinkUrl();
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public void sendRequest() {
        CommunityRestInterface cri = RestClient.buildService(CommunityRestInterface.class);
        requestHelper.makeGenericCallbackHandlingRertofit(cri.groupRevampCreateNewPost(authToken, new Gson().fromJson(requestBody.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, authToken, this.requestBody);
    }

    /**
     * Apart from the media handling, each argument is stored under its own key. The one exception
     * is description, which goes under the key discription as written.
     */
    public void prepareAndSend(String title, String description, JSONArray media, String discussionStatus, String categoryId, String subCategoryId) {
        requestBody = new JSONObject();
        try {
            // Strip escaping backslashes from the serialized media list
            if (media != null) {
                String docTemp_str = media.toString();
                if (docTemp_str != null && docTemp_str.trim().length() > 0) {
                    // replaceAll takes a regular expression, so the Java literal "\\\\" is the
                    // regex \\, which matches one literal backslash. For example, an element
                    // holding a\b is serialised as a\\b and comes back from the re-parse as ab.
                    docTemp_str = docTemp_str.replaceAll("\\\\", "");
                    // If removing the backslashes leaves text that is not valid JSON, this
                    // constructor throws. The catch then sets requestBody to null.
                    media = new JSONArray(docTemp_str);
                }
            }

            requestBody.put("title", title);
            requestBody.put("discription", description);
            requestBody.put("docUrls", media);
            requestBody.put("discussionStatus", discussionStatus);
            requestBody.put("categoryId", categoryId);
            requestBody.put("subCategoryId", subCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = null;
        }

        if (requestBody != null) {
            requestBodyString = requestBody.toString();
            if (requestBodyString != null && requestBodyString.trim().length() > 0) {
                requestBodyString = requestBodyString.replaceAll("\\\\", "");
            }
        }

        sendRequest();
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onFailure(error);
    }

    public void handleResponse(GroupRevampCreatePostResponseModel response) {
        if (response != null) {
            // Only a msg of "1" leads to onSuccess. Other values give onFailure with an empty
            // message, and a null response triggers neither callback.
            if (response.getMsg().equals("1")) {
                callback.onSuccess(response);
            } else {
                callback.onFailure("");
            }
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        GroupRevampCreatePostResponseModel response = (GroupRevampCreatePostResponseModel) object;
        handleResponse(response);
    }
}
