/*
 * Fetches fetus-movement article data from the community server and hands it to an
 * ArticleInfoCallback. fetchArticleInformation first obtains an access token, then posts an empty
 * JSON body, and RequestHandler2 answers through onRequestSuccess or onRequestErrorCode.
 * Successful replies are parsed into ModelArticleInfo objects. Failures pass through
 * onRequestErrorCode, which uses the shared retryCount to replay the whole token-then-request
 * sequence on code 115.
 */
package app.fetus;

import com.android.volley.DefaultRetryPolicy;

import eltalia.parenting.network.model.fetus_movement.ModelArticleInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class GetFetusArticleInfoHelper implements RequestCallback {

    private final String logTag = "GetFetusArticleInformationRequestHelper";
    private ArticleInfoCallback callback;
    private String url = CommunityUrls.getInstance().getArticleInformationUrl();
    /**
     * Counter for token-rejection retries. It is reset to 0 on any success and whenever an error
     * is reported to the callback.
     */
    private int retryCount = 0;

    public GetFetusArticleInfoHelper(ArticleInfoCallback callback) {
        this.callback = callback;
    }

    private void postArticleRequest() {
        JSONObject requestParams = new JSONObject();

        // Volley transport retries: a 7000 ms timeout, up to 3 retries and a multiplier of 1.0, so
        // every attempt keeps 7000 ms. These are separate from the code-115 token retries.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1.0f);
        RequestHandler2.getInstance().sendJsonRequest(1, url, requestParams, this, ApiHeaders.getSessionHeaders(), retryPolicy, logTag);
    }

    private void handleArticleResponse(JSONObject response) {
        if (response != null) {
            String resp = response.optString("msg", "");

            // Only a msg of "1" (any case) counts as success. Anything else, including a missing
            // msg, goes to the error path as code 101 with the server's error text.
            if (resp.equalsIgnoreCase("1")) {
                ArrayList<ModelArticleInfo> list = new ArrayList<>();
                // There is one value for the whole reply. It is copied into every article and also
                // passed separately to the callback.
                String showmore = response.optString("ShowmoreUrl", "");
                ModelArticleInfo modelArticleInfo;

                JSONArray jsonArray = response.optJSONArray("ArticleInfo");
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject jsonObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element yields null here. The resulting
                        // NullPointerException on the next line is caught in handleResponse and
                        // reported as code 110.
                        jsonObject = jsonArray.optJSONObject(i);

                        modelArticleInfo = new ModelArticleInfo();
                        modelArticleInfo.setId(jsonObject.optString("id", ""));
                        modelArticleInfo.setTitle(jsonObject.optString("title", ""));
                        modelArticleInfo.setDiscription(jsonObject.optString("discription", ""));
                        modelArticleInfo.setImgUrl(jsonObject.optString("img_url", ""));
                        modelArticleInfo.setLikeCount(jsonObject.optInt("like_count", 0));
                        modelArticleInfo.setStatus(jsonObject.optInt("status", 0));
                        modelArticleInfo.setCreatedDate(jsonObject.optString("created_date", ""));
                        modelArticleInfo.setUpdatedDate(jsonObject.optString("updated_date", ""));
                        modelArticleInfo.setIslike(jsonObject.optBoolean("islike", false));
                        modelArticleInfo.setSharelink(jsonObject.optString("sharelink", ""));
                        modelArticleInfo.setImgWidth(jsonObject.optInt("imgwidth", -1));
                        modelArticleInfo.setImgHeight(jsonObject.optInt("imgheight", -1));
                        modelArticleInfo.setShowmoreUrl(showmore);
                        list.add(modelArticleInfo);
                    }
                    callback.onArticlesLoaded(list, showmore);
                }
                else {
                    // A missing or empty ArticleInfo array still counts as success and delivers an
                    // empty list.
                    callback.onArticlesLoaded(list, showmore);
                }

            } else {
                onRequestErrorCode(response.optString("error", ""), 101);
            }
        }
    }

    public void fetchArticleInformation() {
        // The article request is sent only from the token success callback. A token failure is
        // reported as code 1010.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String groupId) {
                requestArticles(GetFetusArticleInfoHelper.this);
            }
        });
    }

    /**
     * The catch-all also traps exceptions thrown from onArticlesLoaded itself and reports them as
     * code 110. A null reply becomes code 20.
     */
    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                handleArticleResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 means the token was rejected: request a new one and retry up to twice
        if (retryCount < 2 && errorCode == 115) {
            // Trace: three 115 replies in a row take retryCount from 0 to 1 and from 1 to 2, each
            // time replaying fetchArticleInformation. The third finds 2, resets it to 0 and
            // reports 115 to the callback.
            retryCount++;
            fetchArticleInformation();
            return;
        } else
            retryCount = 0;
        callback.onArticleError(message, errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    public interface ArticleInfoCallback {

        void onArticlesLoaded(ArrayList list,String showMore);

        void onArticleError(String errorMessage, int errorCode);
    }

    /**
     * Static bridge that the anonymous token callback uses to start the private request.
     */
    static void requestArticles(GetFetusArticleInfoHelper helper) {
        helper.postArticleRequest();
    }
}
