/*
 * Records one participant for a quiz by posting its id to the community participant-count
 * endpoint. submitCount fetches an access token first and calls postCount only on success.
 * postCount sends a body of the form {"quizId": id} with this object as the RequestCallback, and
 * the result or the error is then forwarded to the listener.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_save_participants_count.QuizSaveParticipentCountResult;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class QuizSaveParticipantCountHelper implements RequestCallback {

    private QuizSaveParticipantCountCallback listener;
    private static String helperTag = "QuizSaveParticipantCountHelper";

    /**
     * Fixed when the class is initialised, from the CommunityUrls singleton.
     */
    private static final String countEndpoint = CommunityUrls.getInstance().getSaveParticipantsCountUrl();

    public QuizSaveParticipantCountHelper(QuizSaveParticipantCountCallback listener) {
        this.listener = listener;
    }

    public interface QuizSaveParticipantCountCallback {

        void onCountSaved(QuizSaveParticipentCountResult result);

        void onFailure(int errorId, String errorMessage);
    }

    public void deliverResult(QuizSaveParticipentCountResult quizSaveParticipentCountResult) {
        listener.onCountSaved(quizSaveParticipentCountResult);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Unchecked cast; a result of any other type throws ClassCastException here.
        QuizSaveParticipentCountResult viewCountResult = (QuizSaveParticipentCountResult) result;
        deliverResult(viewCountResult);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Arguments are reordered to match the listener's (code, message) signature.
        listener.onFailure(errorCode, message);
    }

    /**
     * Public, so callers can invoke it directly and skip the token request that submitCount makes
     * first.
     */
    public void postCount(String quizId) {
        JSONObject json = new JSONObject();
        try {
            json.put("quizId", quizId);
        } catch (JSONException e) {
            e.printStackTrace();
            // If put throws, the request is skipped and the listener hears nothing at all.
            json = null;
        }
        if (json != null) {
            QuizApi apiService = RestClient.buildService(QuizApi.class);
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(apiService.SaveQuizParticipantsCount(
                    QuizSaveParticipantCountHelper.countEndpoint,
                    new Gson().fromJson(json.toString(), JsonObject.class),
                    RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, QuizSaveParticipantCountHelper.countEndpoint, json);
        }
    }

    public void submitCount(String quizId) {
        CommunityHeaderManager.getInstance().requestAccessToken(helperTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // Token failure is reported as code 1010 with the tag-prefixed message; the token
                // call's own code and message are dropped.
                onRequestErrorCode(getTag() + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String status, String message) {
                postCount(quizId);
            }
        });
    }

    static String getTag() {
        return helperTag;
    }
}
