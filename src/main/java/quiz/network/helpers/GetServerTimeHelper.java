/*
 * Fetches the server's current time and reports it to a ServerTimeCallback. fetchServerTime
 * requests a community access token, then sendServerTimeRequest makes a body-less Retrofit call to
 * a fixed endpoint, with this object as the response callback. Replies are cast to
 * QuizGetServerTimeResult and passed to onServerTimeLoaded. Token failures, with code 1010, and
 * handler errors go to onServerTimeError.
 */
package quiz.network.helpers;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;
import eltalia.parenting.app.quiz.networking.QuizApi;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class GetServerTimeHelper implements RequestCallback {

    /**
     * Passed to the token request and prefixed to the token-failure message.
     */
    private static String logTag = "l";

    /**
     * Static, so the URL is read from CommunityUrls once, at class initialization.
     */
    private static final String communityKey = CommunityUrls.getInstance().getServerTimeUrl();

    private ServerTimeCallback listener;

    public GetServerTimeHelper(ServerTimeCallback listener) {
        this.listener = listener;
    }

    public void fetchServerTime() {
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendServerTimeRequest();
            }
        });


    }

    /**
     * Public, so it can be called without the token step. The call has no body, and null is given
     * to the generic handler in place of the params.
     */
    public void sendServerTimeRequest() {
        QuizApi service = RestClient.buildService(QuizApi.class);

        Call<QuizGetServerTimeResult> call = service.GetServerCurrentTime(communityKey, RetrofitRequestHelper.getCommunityAccessTokenHeader());

        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this, communityKey, null);
    }
    public void deliverServerTime(QuizGetServerTimeResult serverTime) {
        listener.onServerTimeLoaded(serverTime);

    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // The listener takes the code before the message, the reverse of RequestCallback.
        listener.onServerTimeError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {
        // A null reply passes the cast and reaches onServerTimeLoaded as null.
        deliverServerTime((QuizGetServerTimeResult) object);

    }

    public interface ServerTimeCallback {
        void onServerTimeLoaded(QuizGetServerTimeResult result);
        void onServerTimeError(int code, String msg);
    }


}
