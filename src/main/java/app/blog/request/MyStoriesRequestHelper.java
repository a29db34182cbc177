/*
 * Fetches the story list shown on a user's profile. fetchMyStories first obtains a community
 * access token, and on success requestMyStories builds a JSON body with page size, page number and
 * user id. It converts that body to a Gson JsonObject and sends it through MicroblogApi and
 * RetrofitRequestHelper with the community token header, with this object as the RequestCallback.
 * The reply arrives at onRequestSuccess as MyStoriesModelData, and handleStoriesData forwards its
 * content to StoriesCallback or reports error 1009.
 */
package app.blog.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.microbloging.networking.MicroblogApi;
import eltalia.parenting.network.model.profile.MyStoriesModel;
import eltalia.parenting.network.model.profile.MyStoriesModelData;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class MyStoriesRequestHelper implements RequestCallback {

    private final String tag = "MyStoriesListHelper";
    private StoriesCallback callback;
    /**
     * Static, so the URL is read once when the class is loaded and shared by every instance; it is
     * passed both as the endpoint and as the key given to the Retrofit helper.
     */
    private static final String apiKey = CommunityUrls.getInstance().getProfilePageUrl();

    public MyStoriesRequestHelper(StoriesCallback callback) {
        this.callback = callback;
    }

    private void requestMyStories(int pagesize, int pageNo, String userId) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pagesize);
            postParams.put("pageno", pageNo);
            postParams.put("user_id", userId);
        } catch (JSONException e) {
            postParams = null;
            e.printStackTrace();
        }
        if (postParams != null) {
            MicroblogApi mService = RestClient.buildService(MicroblogApi.class);
            // The body goes through its string form to turn the org.json object into the Gson tree
            // that the Retrofit service takes; the original postParams is also handed to the
            // helper.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(mService.FetchMyStoriesRequestList(apiKey, (new Gson()).fromJson(postParams.toString(),
                    JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, apiKey, postParams);
        }
    }

    public void fetchMyStories(int pagesize, int pageNo, String userId) {

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int eCode, String eMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String tokenStartTime) {
                // The parameters of this call are captured by the callback, so each token response
                // sends the values it was requested with.
                requestMyStories(pagesize, pageNo, userId);
            }
        });
    }

    public void handleStoriesData(MyStoriesModelData myStoriesModelData) {
        // A null data object, or a null from getMyStoriesModelList, gives 1009 with an empty
        // message; the content is not checked for emptiness.
        if (myStoriesModelData != null && myStoriesModelData.getMyStoriesModelList() != null) {
            callback.onSuccess(myStoriesModelData.getMyStoriesModelList());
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
        // The Retrofit helper must deliver MyStoriesModelData; another type throws
        // ClassCastException.
        MyStoriesModelData response = (MyStoriesModelData) requestObject;
        handleStoriesData(response);
    }

    public interface StoriesCallback {
        void onSuccess(MyStoriesModel storiesModelList);

        void onError(int errorCode, String message);
    }


}
