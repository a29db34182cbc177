/*
 * Requests certificate details for a quiz id and an Id, and hands the result to a
 * QuizCertificateCallback. requestCertificate gets a community access token, then calls
 * fetchCertificate. fetchCertificate posts quizId and Id as JSON through RetrofitRequestHelper,
 * with this helper as the RequestCallback. onRequestSuccess and onRequestErrorCode forward to the
 * callback without checks.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateResultModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizCertificateDetailsHelper implements RequestCallback {

    /**
     * These fields are package-private, unlike the other helpers' fields, so classes in the same
     * package can read or replace them.
     */
    String url;
    QuizCertificateCallback callback;
    private static String TAG = "FetchDallaLorDetailsHelper";

    public QuizCertificateDetailsHelper(QuizCertificateCallback callback) {
        this.url = CommunityUrls.getInstance().getCertificateDetailsUrl();
        this.callback = callback;
    }

    /**
     * If no token can be obtained, the callback gets code 1010 and the message
     * "FetchDallaLorDetailsHelper Token Not generated".
     */
    public void requestCertificate(String quizId, String Id) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                // fetchCertificate uses the url field, not this shadowing parameter; the token
                // itself is not passed on.
                fetchCertificate(quizId, Id);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    public void fetchCertificate(String quizId, String Id) {
        JSONObject params = new JSONObject();
        // With a null quizId neither key is added, but params stays a non-null empty object, so
        // the request still goes out. Example: fetchCertificate(null, "7") sends an empty JSON
        // body.
        if (quizId != null) {
            try {
                params.put("quizId", quizId);
                // If Id is null, JSONObject.put removes the key instead of storing a null, so the
                // body holds only quizId.
                params.put("Id", Id);
            } catch (JSONException e) {
                e.printStackTrace();
                // An exception here is the only thing that stops the request, and the callback is
                // not told.
                params = null;
            }
        }

        if (params != null) {
            QuizApi api = RestClient.buildService(QuizApi.class);

            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchQuizCerificate(url, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), QuizCertificateDetailsHelper.this, url, params);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        QuizCertificateResultModel quizCertificateResultModel = (QuizCertificateResultModel) data;
        handleCertificate(quizCertificateResultModel);
    }

    public void handleCertificate(QuizCertificateResultModel quizCertificateResultModel) {
        // A null model is passed on unchanged.
        callback.onCertificateLoaded(quizCertificateResultModel);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onError(errorCode, error);
    }

    public interface QuizCertificateCallback {
        void onCertificateLoaded(QuizCertificateResultModel model);

        void onError(int errorCode, String error);
    }
}
