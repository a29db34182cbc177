/*
 * Loads one page of quizzes for a category and tab and delivers the data to a QuizListCallback.
 * fetchQuizzes obtains a community access token, then sendQuizRequest builds the page body, picks
 * the endpoint that matches the tab, and posts through Retrofit with this object as the response
 * callback. Replies are cast to ModelQuizData and passed to onQuizDataLoaded. Token failures, with
 * code 1010, and handler errors go to onQuizError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.ModelQuizData;
import eltalia.parenting.app.quiz.networking.QuizApi;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class FetchQuizRequestHelper implements RequestCallback {

    private final String logTag = "FetchQuizRequestHelper";

    private QuizListCallback listener;

    /**
     * The endpoint URL of the last request, chosen from the tab in sendQuizRequest. It starts
     * empty.
     */
    private String statusKey = "";

    /**
     * Set together with statusKey: 0 for active, 1 for upcoming, 2 for any other tab. Both fields
     * hold the values of the last request only.
     */
    private int statusIndex;


    public FetchQuizRequestHelper(QuizListCallback listener) {
        this.listener = listener;
    }

    public void fetchQuizzes(final int pageSize, final int pageNo, final String categoryId, final QuizBaseActivity.QuizTab quizTab) {
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode("FetchQuizRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendQuizRequest(pageSize, pageNo, categoryId, quizTab);
            }
        });


    }

    /**
     * Public, so callers can invoke it directly and skip the token step that fetchQuizzes
     * performs.
     */
    public void sendQuizRequest(int pageSize, int pageNo, String categoryId, QuizBaseActivity.QuizTab quizTab) {
        JSONObject postParams = new JSONObject();
        try {
            // Page values are sent as strings, so pageSize 20 becomes "20", unlike the numeric
            // paging in the participants helper.
            postParams.put("pagesize", pageSize + "");
            postParams.put("pageno", pageNo + "");
            postParams.put("categoryId", categoryId);

        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // A JSONException leaves postParams null. No URL is chosen, nothing is sent, and the
        // listener is not called.
        if (postParams != null) {

            // Each quiz tab has its own endpoint
            if (quizTab == QuizBaseActivity.QuizTab.ACTIVE) {
                statusKey = CommunityUrls.getInstance().getActiveQuizDetailsUrl();
                statusIndex = 0;
            } else if (quizTab == QuizBaseActivity.QuizTab.UPCOMMING) {
                statusKey = CommunityUrls.getInstance().getUpcomingQuizDetailsUrl();
                statusIndex = 1;
            } else {
                statusKey = CommunityUrls.getInstance().getExpiredQuizDetailsUrl();
                statusIndex = 2;
            }

            QuizApi service = RestClient.buildService(QuizApi.class);
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

            Call<ModelQuizData> call = service.FetchQuiz(statusKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

            // The call already holds its URL, so a later request that overwrites statusKey does
            // not change where this one goes.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this,
                    statusKey, postParams);
        }
    }


    public void deliverQuizData(ModelQuizData data) {
        listener.onQuizDataLoaded(data);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Reorders the arguments from message and code to code and message for the listener.
        listener.onQuizError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {

        // A null reply passes the cast and reaches the listener as null.
        deliverQuizData((ModelQuizData) object);

    }

    public interface QuizListCallback {
        void onQuizDataLoaded(ModelQuizData data);

        void onQuizError(int errorCode, String message);
    }
}
