/*
 * Fetches the quiz category list and passes it to a QuizCategoryCallback. requestCategories gets a
 * community access token, then fetchCategories sends the request with only the token header.
 * Unlike the other helpers, this one keeps its URL in a static field. That field is resolved once
 * from CommunityUrls when the class is initialised and shared by every instance.
 */
package quiz.network.helpers;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_category.ModelQuizCategory;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONObject;

public class QuizCategoryHelper implements RequestCallback {

    /**
     * Because the field is static final, it is read when the class first loads; later values from
     * CommunityUrls are not picked up.
     */
    private static final String url = CommunityUrls.getInstance().getCategoryListUrl();
    private final String tag = "FetchQuizCategoryRequestHelper";
    private QuizCategoryCallback callback;

    public QuizCategoryHelper(QuizCategoryCallback callback) {
        this.callback = callback;
    }

    private void fetchCategories() {
        JSONObject params = new JSONObject();
        QuizApi api = RestClient.buildService(QuizApi.class);

        // Params are null, so the request has no body.
        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchQuizCategory(url, RetrofitRequestHelper.getCommunityAccessTokenHeader()), QuizCategoryHelper.this, url, null);
    }

    public void requestCategories() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                // fetchCategories reads the static url, not this url argument.
                fetchCategories();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                // Gives code 1010 with "FetchQuizCategoryRequestHelper Token Not generated".
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object data) {
        ModelQuizCategory model = (ModelQuizCategory) data;
        handleCategory(model);
    }

    public void handleCategory(ModelQuizCategory category) {
        // A null model is forwarded unchanged.
        callback.onCategoryLoaded(category);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onError(errorCode, error);
    }

    public interface QuizCategoryCallback {
        void onCategoryLoaded(ModelQuizCategory category);

        void onError(int errorCode, String error);
    }
}
