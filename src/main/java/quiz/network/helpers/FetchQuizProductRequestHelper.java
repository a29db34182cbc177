/*
 * Fetches product data linked to a quiz and delivers it to a ProductCallback. fetchProduct obtains
 * a community access token, then sendProductRequest posts moid, cpid and quizid to a fixed
 * endpoint through Retrofit, with this object as the response callback. Replies are cast to
 * QuizProductResponseModel and passed to onProductLoaded. Token failures, with code 1010, and
 * handler errors go to onProductError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class FetchQuizProductRequestHelper implements RequestCallback {

    private static String logTag = "FetchQuizProductRequestHelper";

    /**
     * Static, so the URL is read from CommunityUrls once, at class initialization, and shared by
     * all instances.
     */
    private static final String communityKey = CommunityUrls.getInstance().getProductDataUrl();

    private ProductCallback listener;

    public FetchQuizProductRequestHelper(ProductCallback listener) {
        this.listener = listener;
    }

    public void fetchProduct(final String moId, final String cpId, final String quizId) {
        // The product request is sent only after the token request succeeds. The header is read
        // from RetrofitRequestHelper at send time rather than taken from this callback.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendProductRequest(moId, cpId, quizId);
            }
        });


    }

    private void sendProductRequest(String moId, String cpId, String quizId) {
        JSONObject postParams = new JSONObject();
        try {
            // These keys are all lowercase (moid, cpid, quizid), unlike the quizId key used by the
            // other quiz helpers.
            postParams.put("moid", moId);
            postParams.put("cpid", cpId);
            postParams.put("quizid", quizId);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // A JSONException leaves postParams null, so nothing is sent and neither listener method
        // is called.
        if (postParams != null) {
            QuizApi service = RestClient.buildService(QuizApi.class);
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

            Call<QuizProductResponseModel> call = service.QuizProductItemsList(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this,
                    communityKey, postParams);
        }
    }
    public void deliverProduct(QuizProductResponseModel model) {
        listener.onProductLoaded(model);

    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Reorders the arguments from message and code to code and message for the listener.
        listener.onProductError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {
        // A null reply passes the cast and reaches onProductLoaded as null.
        deliverProduct((QuizProductResponseModel) object);

    }

    public interface ProductCallback {

        void onProductLoaded(QuizProductResponseModel model);
        void onProductError(int code, String msg);
    }
}
