/*
 * Single-use request object. execute sends one Retrofit call, the shared request helper reports
 * back through the two RequestCallback methods, and these forward to the caller's Callback.
 */
package app.subscription;

import app.callback2.RequestCallback;
import app.config4.CommunityUrls;
import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.video_subscribe.VideoSubscribeCount;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import retrofit2.Call;

/**
 * Records the signed-in user's tap on the subscribe-to-videos banner and reports how often the
 * user has tapped it so far.
 */
public class VideoSubscribeTask implements RequestCallback {

    public interface Callback {
        void onSuccess(VideoSubscribeCount videoSubscribeCount);

        void onError(int statusCode, String errorData);
    }

    private final Callback callback;

    public VideoSubscribeTask(Callback callback) {
        this.callback = callback;
    }

    /**
     * The URL comes from the CommunityUrls singleton and is passed to the helper along with the
     * call, which carries the community access-token header.
     */
    public void execute() {
        String url = CommunityUrls.getInstance().getSaveVideoSubscriptionUrl();
        Call<VideoSubscribeCount> call = RestClient.buildService(CommunityRestInterface.class)
                .videoSubscribeCount(url, RetrofitRequestHelper.getCommunityAccessTokenHeader());
        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this, url, null);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The cast expects the helper to deliver the call's VideoSubscribeCount body.
        callback.onSuccess((VideoSubscribeCount) result);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The argument order flips here: RequestCallback passes the message and then the code,
        // while Callback takes the code and then the message.
        callback.onError(errorCode, errorMessage);
    }
}
