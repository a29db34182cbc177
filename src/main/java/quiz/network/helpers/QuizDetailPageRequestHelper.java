/*
 * Fetches the details of a single quiz by id and delivers them to a DetailCallback.
 * fetchQuizDetail requests a community access token, then sendDetailRequest posts quizId to a
 * fixed endpoint through Retrofit, with this object as the response callback. Replies are cast to
 * QuizDetailResponseModel and passed to onQuizDetailLoaded. Token failures, with code 1010, and
 * handler errors go to onQuizDetailError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class QuizDetailPageRequestHelper implements RequestCallback {

    private final String logTag = "QuizDetailPageRequestHelper";

    /**
     * Static, so the URL is read from CommunityUrls once and shared by every instance.
     */
    private static final String communityKey = CommunityUrls.getInstance().getQuizDetailsByIdUrl();

    private DetailCallback listener;

    public QuizDetailPageRequestHelper(DetailCallback listener) {
        this.listener = listener;
    }

    public void fetchQuizDetail(final String quizId) {
        // The detail request is sent only from the success branch. The header is read from
        // RetrofitRequestHelper at send time, not taken from this callback.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendDetailRequest(quizId);
            }
        });


    }

    private void sendDetailRequest(String quizId) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("quizId", quizId);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        QuizApi service = RestClient.buildService(QuizApi.class);
        Gson gson = new Gson();
        // The org.json body is converted through its string form into a Gson JsonObject. The
        // original JSONObject goes to the generic handler with the call.
        JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

        Call<QuizDetailResponseModel> call = service.QuizDetailsPage(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this,
                communityKey, postParams);
    }
    public void deliverQuizDetail(QuizDetailResponseModel model) {
        listener.onQuizDetailLoaded(model);

    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Swaps the argument order from message and code to code and message.
        listener.onQuizDetailError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {
        // A null reply passes the cast and reaches onQuizDetailLoaded as null.
        deliverQuizDetail((QuizDetailResponseModel) object);

    }

    public interface DetailCallback {
        void onQuizDetailLoaded(QuizDetailResponseModel model);
        void onQuizDetailError(int code, String msg);
    }
}
