/*
 * Saves a community discussion draft and reports the outcome to a PublishDraftCallback.
 * buildDraftAndSave packs six fields into a JSON body and calls saveDraft. saveDraft posts that
 * body through Retrofit, with the community access header, to the URL held in userToken. Results
 * come back through onRequestSuccess and onRequestErrorCode, which forward to onDraftPublished and
 * onDraftError.
 */
package community.post;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback2.RequestCallback;
import app.config4.CommunityUrls;
import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.create_new_post.PublishDraftResponseModel;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;

public class PublishDraftHelper implements RequestCallback {

    private JSONObject draftParams;
    private String userToken = CommunityUrls.getInstance().getWriteDiscussionUrl();
    private RetrofitRequestHelper requestHelper;
    private PublishDraftCallback callback;

    public interface PublishDraftCallback {
        void onDraftPublished(PublishDraftResponseModel response);
        void onDraftError(String msg, int statusCode);
    }

    public PublishDraftHelper(PublishDraftCallback callback) {
        requestHelper = RetrofitRequestHelper.getInstance();
        this.callback = callback;
    }

    /**
     * Reads draftParams, so buildDraftAndSave must have set the body first; this object receives
     * the result as the RequestCallback.
     */
    public void saveDraft() {
        CommunityRestInterface restInterface = RestClient.buildService(CommunityRestInterface.class);
        Call<PublishDraftResponseModel> call = restInterface.saveAsDraftDiscussionResponse(userToken,
                new Gson().fromJson(draftParams.toString(), JsonObject.class),
                RetrofitRequestHelper.getCommunityAccessTokenHeader());
        requestHelper.makeGenericCallbackHandlingRertofit(call, this, userToken, draftParams);
    }

    public void buildDraftAndSave(String title, String description,
                                  ArrayList gcsUrls, String discussionType,
                                  String categoryId, String subTopicCategoryId) {
        // A fresh body on each call, so fields from an earlier draft never carry over.
        draftParams = new JSONObject();
        try {
            draftParams.put("title", title);
            draftParams.put("discription", description);
            draftParams.put("docUrls", gcsUrls);
            draftParams.put("discussionStatus", discussionType);
            draftParams.put("categoryId", categoryId);
            draftParams.put("subCategoryId", subTopicCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
            draftParams = null;
        }

        saveDraft();
    }

    public void handleDraftResponse(PublishDraftResponseModel response) {
        // The model is forwarded unchanged, with no check of its content or of null.
        callback.onDraftPublished(response);
    }

    @Override
    public void onRequestErrorCode(String msg, int statusCode) {
        // The caller gets the message and status code exactly as the request helper delivered
        // them.
        callback.onDraftError(msg, statusCode);
    }

    @Override
    public void onRequestSuccess(Object resultObject) {
        handleDraftResponse((PublishDraftResponseModel) resultObject);
    }
}
