/*
 * Loads one page of a quiz's leaderboard and reports its result part to a QuizLeaderboardCallback.
 * requestLeaderboard gets a community access token. On success, fetchLeaderboard posts quizId,
 * page size and page number as a JSON body through RetrofitRequestHelper, registering this helper
 * as the RequestCallback. handleLeaderboard unwraps the response so the callback receives only
 * getResult().
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardListResult;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizLeaderboardHelper implements RequestCallback {

    private String url;
    private QuizLeaderboardCallback callback;
    private static String TAG = "FetchQuizLeaderboardDetailsListHelper";

    public QuizLeaderboardHelper(QuizLeaderboardCallback callback) {
        this.url = CommunityUrls.getInstance().getLeaderboardDetailsUrl();
        this.callback = callback;
    }

    public void requestLeaderboard(String quizId, int pageSize, int pageNo) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                // This inner url parameter is unused; fetchLeaderboard reads the field set in the
                // constructor.
                fetchLeaderboard(quizId, pageSize, pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                // Gives code 1010 with "FetchQuizLeaderboardDetailsListHelper Token Not
                // generated".
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    public void fetchLeaderboard(String quizId, int pageSize, int pageNo) {
        JSONObject params = new JSONObject();
        try {
            // Example: quiz "q1", size 20 and page 3 give a body with quizId "q1", pagesize 20 and
            // pageno 3. The key names are lower-case, unlike the parameter names.
            params.put("quizId", quizId);
            params.put("pagesize", pageSize);
            params.put("pageno", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null params skips the network call, so neither callback method runs.
            params = null;
        }

        if (params != null) {
            QuizApi api = RestClient.buildService(QuizApi.class);

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchQuizLeaderboardList(url, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), QuizLeaderboardHelper.this, url, params);

        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        QuizLeaderboardModel quizLeaderboardModel = (QuizLeaderboardModel) data;
        handleLeaderboard(quizLeaderboardModel);
    }

    public void handleLeaderboard(QuizLeaderboardModel model) {
        // Only the result part reaches the callback. The model must not be null here, or getResult
        // throws NullPointerException.
        callback.onLeaderboardLoaded(model.getResult());
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onError(errorCode, error);
    }

    public interface QuizLeaderboardCallback {
        void onLeaderboardLoaded(QuizLeaderboardListResult result);

        void onError(int errorCode, String error);
    }
}
