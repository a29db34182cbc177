/*
 * Fetches the quiz announced-winner data and forwards it to a QuizAnnouncementCallback.
 * requestAnnouncementUsers gets a community access token first, and only then does
 * fetchAnnouncementUsers send the request. The request carries only the access-token header and no
 * body. Success and error results both pass straight through to the callback with no filtering.
 */
package quiz.network.helpers;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;
import eltalia.parenting.app.quiz.networking.QuizApi;

public class QuizAnnouncementUserListHelper implements
        RequestCallback {

    private String url;
    private QuizAnnouncementCallback callback;
    private static String TAG = "FetchQuizAnnouncementUserListHelper";

    public QuizAnnouncementUserListHelper(QuizAnnouncementCallback callback) {
        this.url = CommunityUrls.getInstance().getAnnouncementUserListUrl();
        this.callback = callback;
    }

    /**
     * This method is private, and its only caller is the token-success path, so a token request
     * always comes first.
     */
    private void fetchAnnouncementUsers() {
        QuizApi api = RestClient.buildService(QuizApi.class);

        // Null is passed as params, because this call sends no body.
        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchQuizAnnouncementUserList(url, RetrofitRequestHelper.getCommunityAccessTokenHeader()), QuizAnnouncementUserListHelper.this, url, null);
    }

    public void requestAnnouncementUsers() {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                fetchAnnouncementUsers();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                // Gives code 1010 with "FetchQuizAnnouncementUserListHelper Token Not generated";
                // the token request's own status is discarded.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object data) {
        ModelQuizAnnouncedWinner model = (ModelQuizAnnouncedWinner) data;
        handleWinner(model);
    }

    public void handleWinner(ModelQuizAnnouncedWinner model) {
        // There is no null check, so a null model is passed on as it is.
        callback.onWinnerLoaded(model);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onError(errorCode, error);
    }

    public interface QuizAnnouncementCallback {
        void onWinnerLoaded(ModelQuizAnnouncedWinner model);

        void onError(int errorCode, String error);
    }
}
