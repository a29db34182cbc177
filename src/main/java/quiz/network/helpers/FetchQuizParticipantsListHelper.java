/*
 * Loads one page of a quiz's participants and passes the result to a ParticipantsListCallback.
 * fetchParticipants requests a community access token first. On success, sendParticipantsRequest
 * posts quizId, pagesize and pageno to a fixed endpoint through Retrofit, with this object as the
 * response callback. Replies are cast to QuizPartsModel and handed to onParticipantsLoaded. Token
 * failures, with code 1010, and handler errors go to onParticipantsError.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

public class FetchQuizParticipantsListHelper implements RequestCallback {

    private final String logTag = "FetchQuizParticipantsListHelper";

    /**
     * Static, so the URL is read from CommunityUrls once, when the class is initialized. Later
     * changes there are not seen by this helper.
     */
    private static final String communityKey = CommunityUrls.getInstance().getParticipantDetailsUrl();

    private ParticipantsListCallback listener;

    public FetchQuizParticipantsListHelper(ParticipantsListCallback listener) {
        this.listener = listener;
    }

    public void fetchParticipants(final String quizId, final int pageSize, final int pageNo) {
        // The request is sent only from the success branch. The token string is not passed on; the
        // header comes from RetrofitRequestHelper when the call is built.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String responseString) {
                sendParticipantsRequest(quizId, pageSize, pageNo);
            }
        });


    }

    private void sendParticipantsRequest(String quizId, int pageSize, int pageNo) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("quizId", quizId);
            // Page size and number go as JSON numbers, not strings. For example, pageSize 20 is
            // sent as 20.
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // If building the body threw, postParams is null, no call is made, and the listener is not
        // notified.
        if (postParams != null) {
            QuizApi service = RestClient.buildService(QuizApi.class);
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

            Call<QuizPartsModel> call = service.FetchQuizParticipantsList(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, this,
                    communityKey, postParams);
        }
    }
    public void deliverParticipants(QuizPartsModel model) {
        listener.onParticipantsLoaded(model);

    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // RequestCallback gives the message first, but the listener takes the code first.
        listener.onParticipantsError(errorCode, errorMsg);

    }

    @Override
    public void onRequestSuccess(Object object) {
        // A null reply passes the cast and reaches the listener as null. A reply of another type
        // throws ClassCastException.
        deliverParticipants((QuizPartsModel) object);

    }

    public interface ParticipantsListCallback {
        void onParticipantsLoaded(QuizPartsModel model);
        void onParticipantsError(int code, String msg);
    }
}
