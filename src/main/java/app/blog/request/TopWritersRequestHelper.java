/*
 * Fetches a page of top story writers. fetchTopWriters first requests a community access token,
 * and on success requestTopWriters posts the page size and page number as a Gson JsonObject
 * through MicroblogApi and RetrofitRequestHelper, with the community token header. The reply comes
 * back to onRequestSuccess as TopStoryWriterData, and handleTopWritersData passes the writer list
 * to TopWritersCallback. A token failure is reported as 1010 and a null or empty list as 1009;
 * request errors keep the helper's code.
 */
package app.blog.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.microbloging.networking.MicroblogApi;
import eltalia.parenting.network.model.microblogs.TopStoryWriterData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class TopWritersRequestHelper implements RequestCallback {

    private final String tag = "TopStoryWriterListHelper";
    private TopWritersCallback callback;
    /**
     * Static, so the URL is read once at class load and shared by all instances; it is used both
     * as the endpoint and as the helper's key.
     */
    private static final String apiKey = CommunityUrls.getInstance().getTopTrendingStoryUrl();

    public TopWritersRequestHelper(TopWritersCallback callback) {
        this.callback = callback;
    }

    private void requestTopWriters(int pagesize, int pageNo) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pagesize);
            postParams.put("pageno", pageNo);
        } catch (JSONException e) {
            postParams = null;
            e.printStackTrace();
        }
        if (postParams != null) {
            MicroblogApi mService = RestClient.buildService(MicroblogApi.class);
            // The org.json body is turned into a Gson JsonObject through its string form, because
            // the Retrofit service method takes Gson's type.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(mService.FetchTopWriterRequestList(apiKey, (new Gson()).fromJson(postParams.toString(),
                    JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, apiKey, postParams);
        }
    }

    public void fetchTopWriters(int pagesize, int pageNo) {

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int eCode, String eMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String tokenStartTime) {
                requestTopWriters(pagesize, pageNo);
            }
        });
    }

    public void handleTopWritersData(TopStoryWriterData topStoryWriterData) {
        // An empty list counts as a failure here: a page with no writers reaches the caller as
        // onError 1009, the same as missing data.
        if (topStoryWriterData != null && topStoryWriterData.getTopStoriesWriterList() != null && topStoryWriterData.getTopStoriesWriterList().size() > 0) {
            callback.onSuccess(topStoryWriterData.getTopStoriesWriterList());
        } else {
            callback.onError(1009, "");
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object requestObject) {
        // The helper must deliver TopStoryWriterData; another type throws ClassCastException.
        TopStoryWriterData response = (TopStoryWriterData) requestObject;
        handleTopWritersData(response);
    }

    public interface TopWritersCallback {
        /**
         * The list is raw, so callers must cast its elements themselves.
         */
        void onSuccess(List topWritersList);

        void onError(int errorCode, String message);
    }


}
