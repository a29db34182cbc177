/*
 * Loads post categories from the community service and reports them to a CategoriesCallback.
 * fetchCategories builds a paging body and then asks for an access token. Once the token arrives,
 * requestCategories sends the body through Retrofit to the URL held in userId, with this object as
 * the RequestCallback. The request helper answers through onRequestSuccess, which passes the model
 * to handleCategoriesResponse to choose between the loaded and error callbacks.
 */
package community.post;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.config4.CommunityUrls;
import app.community5.CommunityAuthTokenRequest;
import app.callback2.RequestCallback;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.create_new_post.CreateNewPostCategoryResponseModel;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import org.json.JSONObject;

import retrofit2.Call;

public class CreateNewPostCategoriesHelper implements RequestCallback {

    private CreateNewPostCategoriesHelper.CategoriesCallback callback;
    /**
     * Holds the value of getGroupsCategoryNameUrl, read once per instance, and is passed both as
     * the endpoint argument and to the request helper.
     */
    private String userId = CommunityUrls.getInstance().getGroupsCategoryNameUrl();
    private RetrofitRequestHelper requestHelper;
    private JSONObject requestParams;

    public CreateNewPostCategoriesHelper(CreateNewPostCategoriesHelper.CategoriesCallback callback) {
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public interface CategoriesCallback {
        void onCategoriesLoaded(CreateNewPostCategoryResponseModel response);
        void onCategoriesError(String msg);
    }

    public void fetchCategories() {
        requestParams = new JSONObject();
        try {
            // The body asks for pageno 1 and pagesize 5, and it is rebuilt on every fetch.
            requestParams.put("pageno", 1);
            requestParams.put("pagesize", 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommunityHeaderManager.getInstance().requestAccessToken("CreateNewDiscussionGetCategoriesHelper",
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String token, String uniqueIdentifier) {
                        // The token and identifier are ignored here, because requestCategories
                        // takes the access header from RetrofitRequestHelper instead.
                        requestCategories();
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int statusCode, String msg) {
                        onRequestErrorCode("CreateNewDiscussionGetCategoriesHelper Token Not generated",
                                1010);
                    }
                });
    }

    /**
     * Reads requestParams, so fetchCategories must run first; before that the field is still null.
     */
    public void requestCategories() {
        CommunityRestInterface restInterface = RestClient.buildService(CommunityRestInterface.class);
        // The org.json body becomes a Gson JsonObject by serializing it to a string and parsing
        // that string back.
        Call<CreateNewPostCategoryResponseModel> call = restInterface.getOpenDiscussionCategoriesResponse(
                userId, new Gson().fromJson(requestParams.toString(), JsonObject.class),
                RetrofitRequestHelper.getCommunityAccessTokenHeader());
        requestHelper.makeGenericCallbackHandlingRertofit(call, this, userId, requestParams);
    }

    public void handleCategoriesResponse(CreateNewPostCategoryResponseModel response) {
        if (response != null) {
            // A msg of "1" counts as success. Any other msg goes to onCategoriesError with an
            // empty message, and a null response triggers neither callback.
            if (response.getMsg().equals("1")) {
                callback.onCategoriesLoaded(response);
            } else {
                callback.onCategoriesError("");
            }
        }
    }

    @Override
    public void onRequestErrorCode(String msg, int statusCode) {
        // no-op
    }

    @Override
    public void onRequestSuccess(Object resultObject) {
        handleCategoriesResponse((CreateNewPostCategoryResponseModel) resultObject);
    }
}
