/*
 * Sets or clears a bookmark on a quiz and reports the server's reply to a BookmarkCallback.
 * bookmarkQuiz requests a community access token, then sendBookmarkRequest posts quizId and status
 * to a fixed endpoint through Retrofit, with this object as the response callback. Replies are
 * cast to QuizBookmarkModel and delivered to onBookmarkLoaded. Token failures, with code 1010, and
 * handler errors reach onBookmarkError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class QuizBookmarkUnbookmarkRequestHelper implements RequestCallback {

    private final String logTag = "QuizBookmarkUnbookmarkRequestHelper";

    /**
     * Static, so the URL is read from CommunityUrls once, when the class is initialized.
     */
    private static final String communityKey = CommunityUrls.getInstance().getSetQuizBookmarkUrl();

    private BookmarkCallback listener;

    public QuizBookmarkUnbookmarkRequestHelper(BookmarkCallback listener) {
        this.listener = listener;
    }

    /**
     * status is sent exactly as given; this helper does not check its value. The request goes out
     * only after the token request succeeds.
     */
    public void bookmarkQuiz(final String quizId, final String status) {
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendBookmarkRequest(quizId, status);
            }
        });


    }

    private void sendBookmarkRequest(String quizId, String status) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("quizId", quizId);
            postParams.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // The body is turned into its string form and parsed into a Gson JsonObject for Retrofit.
        // The JSONObject itself is passed to the generic handler.
        QuizApi service = RestClient.buildService(QuizApi.class);
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

        Call<QuizBookmarkModel> call = service.BookmarkAndUnbookmarkQuiz(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

        RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this,
                communityKey, postParams);
    }
    public void deliverBookmark(QuizBookmarkModel model) {
        listener.onBookmarkLoaded(model);

    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Reorders message and code into the listener's code-then-message order.
        listener.onBookmarkError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {
        // A null reply passes the cast and reaches onBookmarkLoaded as null.
        deliverBookmark((QuizBookmarkModel) object);

    }

    public interface BookmarkCallback {
        void onBookmarkLoaded(QuizBookmarkModel quizBookmarkModel);
        void onBookmarkError(int code, String msg);
    }
}
