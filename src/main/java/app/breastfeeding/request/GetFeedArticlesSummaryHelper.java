/*
 * Loads the list of feeding-flow articles. fetchArticles gets an access token, then posts an empty
 * JSON body with session headers. parseArticlesResponse builds a BreastFeedingArticleModel for
 * each entry in "result" and hands the list, with the "showMoreUrl" value, to the caller's
 * onSuccess. Errors go through onRequestErrorCode, where code 115 restarts the token-then-post
 * flow up to two times. No request parameters are stored, because a retry only needs to call
 * fetchArticles again.
 */
package app.breastfeeding.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import eltalia.parenting.network.model.BreastFeeding.BreastFeedingArticleModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class GetFeedArticlesSummaryHelper implements RequestCallback {

    private final String requestName = "GetFeedArticlesSummaryRequestHelper";

    private String url = CommunityUrls.getInstance().getFlowArticleSummaryUrl();
    /**
     * A new list is made for each reply, before the msg check, so a failed reply never shows
     * earlier articles.
     */
    private ArrayList articles;

    private GetFeedArticlesSummaryCallback callback;
    private int retryCount = 0;

    public GetFeedArticlesSummaryHelper(GetFeedArticlesSummaryCallback callback) {
        this.callback = callback;
    }

    public interface GetFeedArticlesSummaryCallback {
        void onSuccess(ArrayList articles, String showMoreUrl);

        void onError(String message, int errorCode);
    }

    // Method to start the Post request after the auth token is obtained
    private void startArticlesPost() {
        postArticlesRequest();
    }


    private void postArticlesRequest() {
        // The body is an empty JSON object, so params can never be null here. For that reason,
        // unlike the other requests, there is no 1003 path.
        JSONObject params = new JSONObject();

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                7000,
                3,
                1);

        RequestHandler2.getInstance().sendJsonRequest(
                Request.Method.POST,
                url,
                params,
                this,
                ApiHeaders.getSessionHeaders(),
                null,
                requestName);
    }

    // Parse response data
    private void parseArticlesResponse(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {

            String msg = jsonObject.optString("msg", "");
            articles = new ArrayList<>();
            if (msg.equalsIgnoreCase("1")) {
                // A missing or non-array "result" throws JSONException. That exception leaves this
                // method and is caught in onResponse, which reports it as code 110 with no partial
                // list.
                JSONArray result = jsonObject.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    BreastFeedingArticleModel article = new BreastFeedingArticleModel();

                    JSONObject data = result.getJSONObject(i);
                    article.setArticleId(data.optString("articleId", ""));
                    article.setArticleImage(data.optString("articleImage", ""));
                    article.setArticleTitle(data.optString("articleTitle", ""));
                    article.setArticleUrl(data.optString("articleUrl", ""));
                    article.setArticleText(data.optString("articleText", ""));
                    article.setCreatedDatetime(data.optString("createdDatetime", ""));
                    // Missing numeric fields become 0 and a missing "isLiked" becomes false.
                    // Images with no size therefore come through as 0 by 0.
                    article.setLikeCount(data.optInt("likeCount", 0));
                    article.setImgWidth(data.optInt("imgWidth", 0));
                    article.setImgHeight(data.optInt("imgHeight", 0));
                    article.setLiked(data.optBoolean("isLiked", false));
                    articles.add(article);

                }

                // showMoreUrl is "" when the reply has none. The list can be empty when "result"
                // is an empty array.
                callback.onSuccess(articles, jsonObject.optString("showMoreUrl", ""));
            } else {
                onRequestErrorCode(jsonObject.optString("success", ""), 101);

            }
        }
    }

    public void fetchArticles() {

        CommunityHeaderManager.getInstance().requestAccessToken(requestName,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String header, String package1) {
                        // ✅ Start POST after token success
                        startArticlesPost();
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int error, String msg) {
                        onRequestErrorCode(requestName + " Token Not generated", 1010);
                    }
                }
        );
    }

    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                parseArticlesResponse(jsonObject);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // After a third consecutive 115, retryCount goes back to 0 and the code reaches onError.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchArticles();
        } else {
            retryCount = 0;
            callback.onError(message, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        // Cleared before parsing, so a successful reply ends the current retry sequence.
        retryCount = 0;
        onResponse((JSONObject) jsonObject);
    }
}
