/*
 * Fetches one page of expired bookmarked quizzes and passes the result to an ExpiredQuizCallback.
 * loadPage stores the page size and number and asks CommunityHeaderManager for a community access
 * token. Only after that succeeds does requestQuizPage build the JSON body and send it through
 * RetrofitRequestHelper, with this object as the RequestCallback. A successful response reaches
 * onRequestSuccess and goes to onQuizLoaded. A token failure (1010), a body-building failure
 * (1003) and errors reported to onRequestErrorCode all end in onQuizError, and both callbacks are
 * skipped when the callback is null.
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

public class ExpiredQuizBookmarkHelper implements RequestCallback {

    private final String tag = "TorvaNorHelper";
    private ExpiredQuizCallback callback;
    /**
     * Holds the expired-bookmark address from CommunityUrls rather than a token; it is passed as
     * the first argument to FetchQuiz and to the request helper.
     */
    private String accessToken;
    /**
     * Page size and number from the last loadPage call. The token callback reads them when it
     * fires, so a second loadPage before then changes which page is requested.
     */
    int pageNo, pageSize;

    public ExpiredQuizBookmarkHelper(ExpiredQuizCallback callback) {
        this.accessToken = CommunityUrls.getInstance().getExpiredBookmarkedQuizUrl();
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
            // A failed put leaves params null, which sends the flow to error 1003 instead of
            // sending a partial body.
            params = null;
        }
        if (params != null) {
            QuizApi playground = RestClient.buildService(QuizApi.class);
            // FetchQuiz takes a Gson JsonObject, so the org.json body is converted by serialising
            // it and parsing it again. With pageSize 10 and pageNo 2 the body carries pagesize 10
            // and pageno 2.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(playground.FetchQuiz(accessToken, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, accessToken, params);
        } else {
            onRequestErrorCode("TorvaNorHelper Post Params is null.", 1003);
        }
    }

    public void loadPage(int pageSize, int pageNo) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;


        CommunityHeaderManager communityHeaderManager = CommunityHeaderManager.getInstance();
        // No request goes out until a token is obtained; if the token fails, only error 1010 is
        // reported.
        communityHeaderManager.requestAccessToken("TorvaNorHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String encryptedToken, String decToken) {
                requestQuizPage(ExpiredQuizBookmarkHelper.this.pageSize, ExpiredQuizBookmarkHelper.this.pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode("TorvaNorHelper Token Not generated", 1010);
            }
        });
    }

    public void deliverQuizData(ModelQuizData modelQuiz) {
        if (callback != null) {
            callback.onQuizLoaded(modelQuiz);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The cast expects the request helper to deliver a ModelQuizData; any other type throws
        // ClassCastException here.
        deliverQuizData((ModelQuizData) data);

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        if (callback != null) {
            callback.onQuizError(errorCode, message);
        }
    }

    /**
     * Implemented by the caller to receive either the loaded quiz data or an error code with its
     * message.
     */
    public interface ExpiredQuizCallback {
        void onQuizLoaded(ModelQuizData modelQuiz);

        void onQuizError(int errorCode, String message);
    }
}
