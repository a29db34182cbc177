/*
 * Sends a user's quiz answers to a community save-answer endpoint and passes the server's reply to
 * a caller-supplied listener. submitAnswers first asks CommunityHeaderManager for an access token,
 * and only on success does postAnswers build the JSON body and send it through
 * RetrofitRequestHelper with this object as the RequestCallback. The outcome returns through
 * onRequestSuccess or onRequestErrorCode, which forward it to onAnswerSaved or onFailure.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class QuizSaveAnswerHelper implements RequestCallback {

    private QuizSaveAnswerCallback listener;
    private static String helperTag = "QuizSaveAnswerGetResultHelper";

    /**
     * Set once from the CommunityUrls singleton when the class is initialised; as a static final
     * field it never changes afterwards.
     */
    private static final String answersEndpoint = CommunityUrls.getInstance().getSaveUserAnswerUrl();

    public QuizSaveAnswerHelper(QuizSaveAnswerCallback listener) {
        this.listener = listener;
    }

    public interface QuizSaveAnswerCallback {

        void onAnswerSaved(QuizSaveAnswerModel answerResultModel);

        void onFailure(int errorId, String errorMessage);
    }

    public void deliverResult(QuizSaveAnswerModel model) {
        listener.onAnswerSaved(model);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Unchecked cast: a result of any other type throws ClassCastException here and never
        // reaches the listener.
        QuizSaveAnswerModel model = (QuizSaveAnswerModel) result;
        deliverResult(model);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // The order flips from (message, code) to the listener's (code, message).
        listener.onFailure(errorCode, message);
    }

    private void postAnswers(String quizId, String totalAnswers, String minimumRequired, String totalQuestion, String quizPlayTime) {
        JSONObject json = new JSONObject();
        try {
            json.put("quizId", quizId);
            json.put("minimumAns", minimumRequired);
            json.put("totalQuestion", totalQuestion);
            json.put("quizPlayTime", quizPlayTime);

        /*converting string to JSONArray*/
            JSONArray jsonArray = new JSONArray(totalAnswers);
            json.put("userAnswer", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // After a JSON failure the body is dropped, no request is sent and neither listener
            // method is called.
            json = null;
        }
        if (json != null) {
            QuizApi apiService = RestClient.buildService(QuizApi.class);
            // The org.json body is serialised and parsed again into a Gson JsonObject for the
            // Retrofit call; the JSONObject itself is also passed on, along with the endpoint.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(apiService.quizSaveAnswers(
                    QuizSaveAnswerHelper.answersEndpoint,
                    new Gson().fromJson(json.toString(), JsonObject.class),
                    RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, QuizSaveAnswerHelper.answersEndpoint, json);
        }


    }

    public void submitAnswers(String quizId, String totalAnswers, String minimumRequired, String totalQuestion, String quizPlayTime) {
        CommunityHeaderManager.getInstance().requestAccessToken(helperTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // A token failure never reaches the server: the listener gets code 1010 with the
                // tag-prefixed message, and the token call's own code and message are discarded.
                onRequestErrorCode(getTag() + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String status, String message) {
                saveAnswers(QuizSaveAnswerHelper.this, quizId, totalAnswers, minimumRequired, totalQuestion, quizPlayTime);
            }
        });
    }

    static void saveAnswers(QuizSaveAnswerHelper quizSaveAnswerHelper, String quizId, String totalAnswers, String minimumRequired, String totalQuestion, String quizPlayTime) {
        quizSaveAnswerHelper.postAnswers(quizId, totalAnswers, minimumRequired, totalQuestion, quizPlayTime);
    }

    static String getTag() {
        return helperTag;
    }
}
