/*
 * Fetches the question list for a quiz and hands it to a QuestionsCallback. fetchQuestions
 * requests a community access token, then sendQsnRequest posts quizId and quizName to a fixed
 * endpoint through Retrofit, with this object as the response callback. Replies are cast to
 * ModelQuizQsns and delivered to onQuestionsLoaded. Token failures, with code 1010, and handler
 * errors reach onQuestionsError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_questions.ModelQuizQsns;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class FetchQuizQsnListHelper implements RequestCallback {

    private final String logTag = "FetchQuizQsnListHelper";

    /**
     * Static, so the URL is read from CommunityUrls once, when the class is initialized.
     */
    private static final String communityKey = CommunityUrls.getInstance().getQuizQuestionUrl();
    /**
     * Package-private, unlike the other helpers' listener fields, so code in this package can
     * replace it. Replies go to whichever listener is set when they arrive.
     */
    QuestionsCallback listener;


    public FetchQuizQsnListHelper(QuestionsCallback listener) {
        this.listener = listener;
    }


    public void fetchQuestions(final String quizId, final String quizName) {
        // Nothing is sent unless the token request succeeds. The token string itself is not used;
        // the header comes from RetrofitRequestHelper.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendQsnRequest(quizId, quizName);
            }
        });

    }

    private void sendQsnRequest(String quizId, String quizName) {
        JSONObject postParams = new JSONObject();
        try {
            // Both values are put as given. JSONObject.put with a null value removes the key
            // rather than sending null.
            postParams.put("quizId", quizId);
            postParams.put("quizName", quizName);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // A JSONException leaves postParams null, so the call is skipped and the listener hears
        // nothing.
        if (postParams != null) {
            QuizApi service = RestClient.buildService(QuizApi.class);
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

            Call<ModelQuizQsns> call = service.fetchQuestionList(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this,
                    communityKey, postParams);
        }

    }
    public void deliverQuestions(ModelQuizQsns questions) {

        listener.onQuestionsLoaded(questions);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Swaps the order of message and code for the listener.
        listener.onQuestionsError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {

        // A null reply passes the cast and reaches onQuestionsLoaded as null.
        deliverQuestions((ModelQuizQsns) object);

    }

    public interface QuestionsCallback {
        void onQuestionsLoaded(ModelQuizQsns model);
        void onQuestionsError(int code, String msg);
    }


}
