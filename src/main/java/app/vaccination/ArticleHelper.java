/*
 * Fetches articles for one child. Each request first obtains a community access token, then posts
 * the child id and date of birth to the article URL and hands the parsed list to an
 * ArticleCallback. The id and dob are kept in fields so that a 115 error can replay the whole
 * request, token included. A token failure is reported as 1010, a failed body as 1003 and a parser
 * error as 20.
 */
package app.vaccination;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import network.RequestHandler;
import app.network.parser.ArticleParser;
import app.session3.CommunityHeaderManager;

public class ArticleHelper implements RequestCallback {
    private final String logTag = "VaccinationArticleRequestHelper";
    private String requestUrl = CommunityUrls.getInstance().getIsExpectingArticleDataUrl();
    /**
     * Counts the retries of the current request. It is reset to 0 after a parsed success, or once
     * an error is finally reported.
     */
    private int retryCount = 0;

    private ArticleCallback callback;
    String childId, childDob;

    public ArticleHelper(ArticleCallback callback) {
        this.callback = callback;
    }




    /* ===================== REQUEST ===================== */

    public void requestArticles(String dob, String chid) {
        this.childId = chid;
        this.childDob = dob;

        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String method, String token) {
                postArticleRequest();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String errorCode) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }

    private void postArticleRequest() {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("chid", childId);
            postParams.put("childdob", childDob);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        if (postParams != null)
            RequestHandler.getInstance().sendJsonRequest(1, requestUrl, postParams, this,  ApiHeaders.getDefaultHeaders(), null, logTag);
        else
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
    }

    /* ===================== RESPONSE ===================== */

    @Override
    public void onRequestSuccess(Object result) {
        parseResponse((JSONObject) result);
    }

    public void parseResponse(JSONObject response) {
        new ArticleParser().parse(response, new ArticleParser.ArticleCallback() {
            @Override
            public void onParsingSuccess(ArrayList articles) {
                retryCount = 0;
                callback.onArticlesLoaded(articles);
            }

            @Override
            public void onParsingError(String error) {
                onRequestErrorCode(logTag + " >> " + error, 20);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String error, int requestErrorCode) {
        // error 115: retry the request up to two times
        if (requestErrorCode == 115) {
            // Trace for three 115 errors in a row. The first two move the count from 0 to 1 and
            // from 1 to 2, each with a retry. The third sees 2 and falls through, resets the count
            // to 0 and reports 115, so there are at most three attempts.
            if (retryCount < 2) {
                retryCount++;
                requestArticles(childDob, childId);
                return;
            }
        }
        retryCount = 0;
        callback.onArticlesError(requestErrorCode, error);
    }


    /* ===================== CALLBACK ===================== */
    public interface ArticleCallback {
        void onArticlesLoaded(ArrayList articles);

        void onArticlesError(int code, String error);
    }
}
