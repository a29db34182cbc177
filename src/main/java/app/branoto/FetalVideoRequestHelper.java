/*
 * Fetches a fetal video listing over Retrofit once a community access token exists, then passes
 * the first webm URL to a FetalVideoCallback. Callers start with ensureTokenThenFetch. A token
 * failure reaches the callback's showError with code 1010, and a token success sends the request.
 * The request helper answers through this object's RequestCallback methods, so onRequestSuccess
 * feeds handleResponse.
 */
package app.branoto;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.address.ImageLoader;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.branoTo.FetalResultModel;
import eltalia.parenting.network.model.branoTo.FetalVideo;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class FetalVideoRequestHelper implements RequestCallback {

    private final String logTag = "GetFetusArticleInformationRequestHelper";

    /**
     * Read from CommunityUrls when the helper is built, and used both as the request argument and
     * as the identifier given to the request helper.
     */
    private String communityId = CommunityUrls.getInstance().getVideoUrlsUrl();

    private RetrofitRequestHelper requestHelper;
    private FetalVideoCallback listener;

    private int retryCount = 0;

    public FetalVideoRequestHelper(FetalVideoCallback callback) {
        this.listener = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    private void fetchFetalVideo() {
        CommunityRestInterface restService = RestClient.buildService(CommunityRestInterface.class);

        // The header is read only after the token request has reported success, when the call
        // comes through ensureTokenThenFetch.
        Call<FetalResultModel> call = restService.getFetalVideoResponse(communityId, RetrofitRequestHelper.getCommunityAccessTokenHeader());

        // Passing this as the callback routes the result to onRequestSuccess or
        // onRequestErrorCode.
        requestHelper.makeGenericCallbackHandlingRertofit(call, this, communityId, null);
    }

    public void ensureTokenThenFetch(){
        // fetchFetalVideo runs only from the success branch.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String errorMessage) {
                onRequestErrorCode("GetFetusArticleInformationRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                fetchFetalVideo();
            }
        });
    }

    public void handleResponse(FetalResultModel fetusVideoInformation) {
        // A message of "1" marks a usable payload; any other message, a null model or an empty
        // list ends here without notifying the listener.
        if (fetusVideoInformation != null && fetusVideoInformation.getMsg().equals("1")) {
            List<FetalVideo> fetalVideoList = fetusVideoInformation.getFetalItem();
            if (fetalVideoList != null && fetalVideoList.size() > 0) {
                // Pick the first video in webm format
                String imageVideo = "";
                // Only the first entry whose type matches "webm" ignoring case is taken; with
                // types [mp4, WEBM, webm] the second entry's URL is chosen.
                for (FetalVideo branoTo : fetalVideoList) {
                    if (branoTo.getType().equalsIgnoreCase("webm")) {
                        imageVideo = branoTo.getUrl();
                        break;
                    }
                }
                imageVideo = ImageLoader.toHttps(imageVideo);
                // With no webm entry the URL is still empty before conversion, and playVideo is
                // skipped whenever the converted value is null or empty.
                if (imageVideo != null && imageVideo.length() > 0) {
                    listener.playVideo(imageVideo);
                }
            }
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int code) {
        listener.showError(errorMessage, code);
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleResponse((FetalResultModel) response);
    }


    public interface FetalVideoCallback {
        void playVideo(String videoUrl);

        void showError(String message, int code);
    }
}
