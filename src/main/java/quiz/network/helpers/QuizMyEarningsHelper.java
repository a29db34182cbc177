/*
 * Loads one page of quiz earnings and gives it to a QuizMyEarningsCallback. requestMyEarnings gets
 * a community access token, then the private fetchMyEarnings posts page size and number as JSON
 * through RetrofitRequestHelper, with this helper as the RequestCallback. handleEarnings reports
 * an empty page as a successful load with null. onError is therefore reached only through
 * onRequestErrorCode.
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
import eltalia.parenting.app.quiz.model.quiz_my_earning.MyEearningListResult;
import eltalia.parenting.app.quiz.model.quiz_my_earning.QuizMyEarning;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizMyEarningsHelper implements RequestCallback {

    private String url;
    private QuizMyEarningsCallback callback;
    private static String TAG = "FetchQuizMyEarningsListHelper";

    public QuizMyEarningsHelper(QuizMyEarningsCallback callback) {
        this.url = CommunityUrls.getInstance().getMyEarningsScreenUrl();
        this.callback = callback;
    }

    /**
     * Because this method is private, callers go through requestMyEarnings, which fetches a token
     * first.
     */
    private void fetchMyEarnings(int pageSize, int pageNo) {
        JSONObject params = new JSONObject();
        try {
            params.put("pagesize", pageSize);
            params.put("pageno", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null params skips the request, and no callback follows.
            params = null;
        }

        if (params != null) {
            QuizApi api = RestClient.buildService(QuizApi.class);

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchQuizMyEarningsList(url, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), QuizMyEarningsHelper.this, url, params);
        }
    }

    public void requestMyEarnings(int pageSize, int pageNo) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                // The token is not passed in. The header comes from RetrofitRequestHelper and the
                // URL from the field, not from this shadowing url.
                fetchMyEarnings(pageSize, pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                // Gives code 1010 with "FetchQuizMyEarningsListHelper Token Not generated".
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object data) {
        QuizMyEarning quizMyEarning = (QuizMyEarning) data;
        handleEarnings(quizMyEarning);
    }

    public void handleEarnings(QuizMyEarning earning) {
        // Each level is checked in order, so no getter runs on a null. Example: a result whose
        // earning list has size 0 goes to the else branch.
        if (earning != null && earning.getResult() != null &&
                earning.getResult().getQuizEarningList() != null &&
                earning.getResult().getQuizEarningList().size() > 0) {
            callback.onEarningsLoaded(earning.getResult());
        } else {
            // Callers must treat a null result as an empty page, not as a failure.
            callback.onEarningsLoaded(null);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // The callback takes the code first, so the arguments are swapped.
        callback.onError(errorCode, error);
    }

    public interface QuizMyEarningsCallback {
        void onEarningsLoaded(MyEearningListResult result);

        void onError(int errorCode, String error);
    }
}
