/*
 * Fetches one page of active bookmarked quizzes and passes the result to a QuizCallback. loadPage
 * stores the page size and number and requests a community access token. On success,
 * requestQuizPage converts the page body to a Gson JsonObject and sends it through
 * RetrofitRequestHelper, with this object as the RequestCallback. The result goes to onQuizLoaded.
 * A token failure (1010), a body failure (1003) and errors from the helper go to onQuizError, with
 * no rerun.
 */
package app.bookmark;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.ModelQuizData;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class MyBookmarkQuizDataHelper implements RequestCallback {

    /**
     * Used as the token request tag and as the prefix of error messages; its text is the article
     * helper's name.
     */
    private final String tag = "MyBookmarkArticleDataHelper";
    private QuizCallback callback;
    /**
     * Holds the active-bookmark address from CommunityUrls; it is used as the first argument to
     * FetchQuiz and to the request helper.
     */
    private String accessToken;
    int pageNo, pageSize;

    public MyBookmarkQuizDataHelper(QuizCallback callback) {
        this.accessToken = CommunityUrls.getInstance().getActiveBookmarkedQuizUrl();
        // The callback is called without a null check, so it must not be null.
        this.callback = callback;
    }

    private void requestQuizPage(int pageSize, int pageNo) {

        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("pagesize", pageSize);
            params.put("pageno", pageNo);


        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put leaves params null, which leads to error 1003 instead of a request.
            params = null;
        }
        if (params != null) {
            QuizApi playground = RestClient.buildService(QuizApi.class);
            // The org.json body is serialised and reparsed into the Gson JsonObject that FetchQuiz
            // expects. With pageSize 20 and pageNo 1 it carries pagesize 20 and pageno 1.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(playground.FetchQuiz(accessToken, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, accessToken, params);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void loadPage(int pageSize, int pageNo) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;

        CommunityHeaderManager communityHeaderManager = CommunityHeaderManager.getInstance();
        communityHeaderManager.requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String encryptedToken, String decToken) {
                // The stored fields are read when the token arrives, so the most recent loadPage
                // values are used.
                requestQuizPage(MyBookmarkQuizDataHelper.this.pageSize, MyBookmarkQuizDataHelper.this.pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void deliverQuizData(ModelQuizData modelQuiz) {
        callback.onQuizLoaded(modelQuiz);
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The cast expects the helper to deliver a ModelQuizData; any other type throws
        // ClassCastException.
        deliverQuizData((ModelQuizData) data);

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        callback.onQuizError( errorCode, message);
    }

    public interface QuizCallback {
        void onQuizLoaded(ModelQuizData modelQuiz);

        void onQuizError(int errorCode, String message);
    }

}
