/*
 * Fetches one page of teeth articles after a community access token is obtained. requestArticles
 * records the page arguments and requests a token, and postPage then sends pageSize and pageNo as
 * JSON through RequestHandler2 with this object as callback. A reply flows from onRequestSuccess
 * to onResponse to handleArticles, where ArticleParser decides between success and a 1001 error.
 * Transport and token errors go straight to the callback, with no retry.
 */
package teeth;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.parsing.ArticleParser;
import app.session3.CommunityHeaderManager;

public class TeethArticlesRequestHelper implements RequestCallback {

    private final String tag = "CommunityBabyTeethArticlesRequestHelper";
    private ArticlesCallback callback;
    /**
     * These hold the last requested page arguments; the send path uses each call's own parameters,
     * not these fields.
     */
    int pageSize;
    int pageNo;
    int lastPageSize;
    private String requestUrl;
    String query = "";

    public interface ArticlesCallback {

        void onSuccess(ArrayList articleList);

        void onError(int errorCode, String errorMsg);
    }

    public TeethArticlesRequestHelper(ArticlesCallback callback) {

        this.callback = callback;
    }

    private void postPage(int pageSize, int pageNo) {

        JSONObject postParams = new JSONObject();
        try {

            postParams.put("pageSize", pageSize);
            postParams.put("pageNo", pageNo);
        } catch (JSONException e) {

            e.printStackTrace();
            // A null body skips the send and reports error 1003.
            postParams = null;
        }
        // The URL is looked up again on every send and kept in requestUrl.
        requestUrl = CommunityUrls.getInstance().getTeethArticleUrl();

        if (postParams != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void handleArticles(JSONObject response) {

        // Parser outcomes pass through unchanged, except that parse failures always carry code
        // 1001.
        ArticleParser.parseArticles(response, new ArticleParser.ArticleCallback() {
            @Override
            public void onParsingError(String message) {
                callback.onError(1001, message);
            }

            @Override
            public void onParsingSuccess(ArrayList articles) {
                callback.onSuccess(articles);
            }
        });
    }

    public void requestArticles(int pageSize, int pageNo) {

        this.pageSize = pageSize;
        this.pageNo = pageNo;
        lastPageSize = this.pageSize;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // The token error details are discarded and replaced by code 1010.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String refreshToken) {
                // Uses the page requested by this call, even if requestArticles is called again
                // before the token arrives.
                postPage(pageSize, pageNo);
            }
        });
    }

    public void onResponse(JSONObject responseObject) {

        handleArticles(responseObject);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Codes and messages from the request layer reach the caller unchanged, and unlike the
        // like helper there is no retry here.
        callback.onError(errorCode, errorMessage);

    }

    @Override
    public void onRequestSuccess(Object response) {

        // A reply that is not a JSONObject throws ClassCastException, while a null reply is handed
        // to ArticleParser as null.
        onResponse((JSONObject) response);
    }
}
