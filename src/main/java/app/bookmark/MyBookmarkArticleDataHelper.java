/*
 * Loads one page of the user's bookmarked articles and hands the parsed list to an
 * ArticleListCallback. loadPage records the page, obtains a community access token from
 * CommunityHeaderManager and then posts a JSON body through RequestHandler2 with session headers.
 * The JSON response is parsed by ArticleBookmarkParser. Parser errors, a null response, a token
 * failure (1010) and a body failure (1003) all pass through onRequestErrorCode, where error 115
 * restarts the whole load.
 */
package app.bookmark;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.network.parser.ArticleBookmarkParser;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MyBookmarkArticleDataHelper implements RequestCallback {

    private final String tag = "MyBookmarkArticleDataHelper";
    private ArticleListCallback callback;
    private String accessToken;
    /**
     * Number of reruns triggered by error 115 during the current load.
     */
    private int retryCount = 0;
    /**
     * pageNo and pageSize are kept so that both the token callback and a 115 rerun request the
     * same page.
     */
    int pageNo, pageSize, requestedPageSize;

    /**
     * The callback is called without null checks in this class, so it must not be null.
     */
    public MyBookmarkArticleDataHelper(ArticleListCallback callback) {
        this.accessToken = CommunityUrls.getInstance().getArticleBookmarkUrl();
        this.callback = callback;
    }

    private void requestPage(int pageSize, int pageNo) {

        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("pagesize", pageSize);
            params.put("pageno", pageNo);


        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        if (params != null) {
            // The response or error comes back to this object through onRequestSuccess or
            // onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, accessToken, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void loadPage(int pageSize, int pageNo) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        requestedPageSize = pageSize;

        CommunityHeaderManager communityHeaderManager = CommunityHeaderManager.getInstance();
        communityHeaderManager.requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String encryptedToken, String decToken) {
                requestPage(MyBookmarkArticleDataHelper.this.pageSize, MyBookmarkArticleDataHelper.this.pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Null data becomes error 20. Parser errors are routed through onRequestErrorCode, so a 115
     * coming from the parser also triggers a rerun.
     */
    public void parseResponse(JSONObject jsonData) {
        if (jsonData != null) {
            new ArticleBookmarkParser().parse(jsonData, new ArticleBookmarkParser.ArticleBookmarkListener() {
                @Override
                public void onSuccess(ArrayList articles) {
                    retryCount = 0;
                    callback.onArticlesLoaded(articles);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    onRequestErrorCode(msg, errorCode);
                }
            });
        } else {
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The cast expects the request handler to deliver a JSONObject; a null value reaches
        // parseResponse's error 20 branch.
        parseResponse((JSONObject) data);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 reruns the whole load, token included, up to two more times, so there are at
        // most three attempts. The counter resets when an error is delivered or articles load.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            loadPage(pageSize, pageNo);
            return;
        }
        retryCount = 0;
        callback.onArticlesError(errorCode, message);
    }

    /**
     * Implemented by the caller to receive the parsed article list or an error code with its
     * message.
     */
    public interface ArticleListCallback {
        void onArticlesLoaded(ArrayList articles);

        void onArticlesError(int errorCode, String message);
    }
}
