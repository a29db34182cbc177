/*
 * Registers the current user as a participant in a quiz and reports the server's reply to a
 * ParticipantNowCallback. participateNow requests a community access token, then
 * sendParticipantNow posts quizId and quizName to a fixed endpoint through Retrofit, with this
 * object as the response callback. Replies are cast to QuizParticipantNowResult and delivered to
 * onParticipantNowLoaded. Token failures, with code 1010, and handler errors go to
 * onParticipantNowError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class QuizParticipantNowHelper implements RequestCallback {

    private static String logTag = "QuizParticipantNowHelper";

    /**
     * Static, so the URL is read from CommunityUrls once, at class initialization.
     */
    private static final String communityKey = CommunityUrls.getInstance().getParticipateNowUrl();

    private ParticipantNowCallback listener;
    public QuizParticipantNowHelper(ParticipantNowCallback listener) {
        this.listener = listener;
    }

    public void participateNow(final String quizId, final String quizName) {
        // Nothing is sent unless the token request succeeds. The token string is not passed on;
        // the header comes from RetrofitRequestHelper.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendParticipantNow(quizId, quizName);
            }
        });


    }

    /**
     * Public, so it can be called directly, which skips the token step in participateNow.
     */
    public void sendParticipantNow(String quizId, String quizName) {
        JSONObject postParams = new JSONObject();
       try {
            postParams.put("quizId", quizId);
            postParams.put("quizName", quizName);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // If building the body threw, postParams is null, no call is made, and the listener is not
        // notified.
        if (postParams != null) {
            QuizApi service = RestClient.buildService(QuizApi.class);
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

            Call<QuizParticipantNowResult> call = service.QuizParticipantNow(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this, communityKey, postParams);
        }
    }
    public void deliverParticipantNow(QuizParticipantNowResult model) {
        listener.onParticipantNowLoaded(model);

    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // RequestCallback passes the message first, while the listener takes the code first.
        listener.onParticipantNowError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {
        // A null reply passes the cast and reaches the listener as null. A reply of another type
        // throws ClassCastException.
        deliverParticipantNow((QuizParticipantNowResult) object);

    }

    public interface ParticipantNowCallback {
        void onParticipantNowLoaded(QuizParticipantNowResult result);
        void onParticipantNowError(int code, String msg);
    }

}
