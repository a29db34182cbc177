/*
 * Searches for articles related to a text and returns one page of them as CommunityItemMeta items.
 * search records the paging inputs and gets an access token through CommunityHeaderManager.
 * postSearch then sends pagesize, pageno and searchtext as a POST, with this object as the
 * RequestCallback. The reply passes through handleResponse to parseSearchResults, which maps each
 * article and calls onResults. Every failure path ends in onError, with no retries.
 */
package app.community.expert;

import eltalia.parenting.app.community.CommunityItemMeta;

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

/**
 * Helper for fetching similar/relevant articles based on a search text.
 * Follows the callback-based pattern where callers receive success or error callbacks.
 */
public class SimilarArticleHelper implements RequestCallback {
    private final String tag = "SimilarArticleHelper";
    int pageSize, pageNo, retrySize;
    private String searchText, url;
    private SimilarArticleCallback callback;

    public interface SimilarArticleCallback {
        void onResults(ArrayList<CommunityItemMeta> articles);
        void onError(int errorCode, String errorMessage);
    }

    public SimilarArticleHelper(SimilarArticleCallback callback) {
        this.callback = callback;
    }

    /**
     * If putting any value throws, the body is dropped and code 1003 goes to onRequestErrorCode
     * instead of a request. The URL is looked up again on every call.
     */
    private void postSearch(String searchText, int pageNo, int pageSize) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
            postParams.put("searchtext", searchText);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        url = CommunityUrls.getInstance().getSimilarArticleUrl();
        if (postParams != null) {
            // 1 = POST
            RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * A null reply reaches no callback. msg must equal "1" exactly, with no trimming. Otherwise
     * onError(1001) carries the msg text, which is empty when msg is absent.
     */
    private void parseSearchResults(JSONObject result) {
        if (result != null) {
            String msg = result.optString("msg", "");
            if (msg.equals("1")) {
                JSONArray mResult;
                try {
                    // getJSONArray throws when "result" is missing or not an array. The exception
                    // is logged below and passed to onError with code 1001.
                    mResult = result.getJSONArray("result");
                    ArrayList<CommunityItemMeta> mSearchArticleData = new ArrayList<CommunityItemMeta>();
                    if (mResult != null && mResult.length() > 0) {
                        for (int i = 0; i < mResult.length(); i++) {
                            // getJSONObject throws if any element is not an object, which abandons
                            // the whole page: onError(1001) is sent and no partial list reaches
                            // onResults.
                            JSONObject article = mResult.getJSONObject(i);

                            // Mapping: date goes to label, articleTitle to name, imageUrl to the
                            // image URL, and article_url to description. optString without a
                            // default gives an empty string for a missing key.
                            CommunityItemMeta item = new CommunityItemMeta();
                            item.setLabel(article.optString("date"));
                            item.setName(article.optString("articleTitle"));
                            item.setImageUrl(article.optString("imageUrl"));
                            item.setDescription(article.optString("article_url"));
                            item.setEnabled(true);

                            mSearchArticleData.add(item);
                        }
                    }
                    // An empty result array still counts as success and delivers an empty list.
                    callback.onResults(mSearchArticleData);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    callback.onError(1001, e1.getMessage());
                }
            } else {
                callback.onError(1001, msg);
            }
        }
    }

    /**
     * Fetches articles similar to the given search text.
     * Requests an access token first, then sends the POST request.
     *
     * @param searchText search text for similar articles
     * @param pageNumber page number
     * @param pageSize   number of items per page
     */
    public void search(String searchText, int pageNumber, int pageSize) {
        this.pageSize = pageSize;
        this.pageNo = pageNumber;
        this.searchText = searchText;
        retrySize = pageSize;

        // The callback uses the method parameters rather than the fields, so each token response
        // posts the values of the search call that asked for it.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postSearch(searchText, pageNumber, pageSize);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag+" Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject response) {
        parseSearchResults(response);
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String errorResponse, int errorCode) {
        // No code is retried here, not even 115, and the locally raised 1003 and 1010 pass through
        // unchanged.
        callback.onError(errorCode, errorResponse);
    }
}
