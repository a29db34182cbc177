/*
 * Requests a quiz reminder on the server and reports the outcome to a ReminderCallback.
 * requestReminder first obtains an access token through CommunityHeaderManager, and only on
 * success calls setReminder. setReminder builds a JSON body of quiz name, id and remind-me value
 * and hands the API call to RetrofitRequestHelper, with this object as the RequestCallback.
 * Results return through onRequestSuccess or onRequestErrorCode and are forwarded to the listener.
 */
package app.quiz.reminder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class SetReminderHelper implements RequestCallback {
    private ReminderCallback listener;
    private static String tag = "SetReminderHelper";
    /**
     * Read once when the class loads, and used both as the endpoint argument to SetReminder and as
     * the key passed to the request helper.
     */
    private static final String accessKey = CommunityUrls.getInstance().getSetReminderQuizUrl();

    public SetReminderHelper(ReminderCallback listener) {
        this.listener = listener;
    }

    static String getTag() {
        return tag;
    }

    public void requestReminder(final String quizName, final String quizId, final String remindMe) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String communityAuthToken, String colonyAuthToken) {

                setReminder(quizName, quizId, remindMe);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                // The failure's own code and message are dropped; the listener gets 1010 and a
                // message starting with the tag.
                onRequestErrorCode(getTag() + " Token Not generated", 1010);
            }


        });
    }


    public void setReminder(String quizName, String quizId, String remindMe) {

        JSONObject postParam = new JSONObject();

        try {
            postParam.put("quizName", quizName);
            postParam.put("quizId", quizId);
            postParam.put("remindMe", remindMe);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null body makes the check below skip the request, so the listener receives no
            // callback in that case.
            postParam = null;
        }


        if (postParam != null) {
            QuizApi api = RestClient.buildService(QuizApi.class);


            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.SetReminder(accessKey,
                    new Gson().fromJson(postParam.toString(),
                            JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, accessKey, postParam);
        }

    }


    public void notifySuccess(QuizSetReminderModel model) {
        listener.onSuccess(model);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Any response that is not a QuizSetReminderModel throws ClassCastException here.
        notifySuccess((QuizSetReminderModel) response);
    }

    public interface ReminderCallback {
        void onSuccess(QuizSetReminderModel model);

        void onError(int errorCode, String errorMessage);
    }
}
