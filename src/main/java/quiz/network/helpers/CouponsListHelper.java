/*
 * Loads one page of active coupons and reports it to a CouponsListCallback. requestCoupons gets a
 * community access token, then fetchCoupons sends the page number and size as a JSON body through
 * RetrofitRequestHelper, registering this helper as the RequestCallback. handleCoupons passes on
 * only a list with at least one entry. A null model, a null result or an empty result all become
 * an error.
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
import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsListHelper implements RequestCallback {

    private String url;
    private CouponsListCallback callback;
    private static String TAG = "CouponsListHelper";

    public CouponsListHelper(CouponsListCallback callback) {
        this.url = CommunityUrls.getInstance().getAllActiveCouponsUrl();
        this.callback = callback;
    }

    public void requestCoupons(int pageSize, int pageNo) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                // The token argument is unused. fetchCoupons reads the header from
                // RetrofitRequestHelper and uses the url field, not this shadowing url parameter.
                fetchCoupons(pageSize, pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                // The token failure's own status is replaced by code 1010 and the text
                // "CouponsListHelper Token Not generated".
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    public void fetchCoupons(int pageSize, int pageNo) {


        JSONObject params = new JSONObject();
        try {
            params.put("pageno", pageNo);
            params.put("pagesize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            // Leaving params null skips the request entirely, so the callback hears nothing.
            params = null;
        }


        if (params != null) {
            QuizApi api = RestClient.buildService(QuizApi.class);

            // The same body as params, parsed again into a Gson JsonObject for the API call.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchCoupons(url, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), CouponsListHelper.this, url, params);


        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        GetActiveCouponCodeListResultModel model = (GetActiveCouponCodeListResultModel) data;
        handleCoupons(model);
    }

    public void handleCoupons(GetActiveCouponCodeListResultModel model) {
        // Example: a result list of size 0 fails the last test and goes to the else branch.
        if (model != null && model.getResult() != null && model.getResult().size() > 0) {
            callback.onCouponsLoaded(model);
        } else {
            // Code 0 with an empty message marks a page with no coupons. Server and token failures
            // arrive through onRequestErrorCode with their own codes.
            callback.onError(0, "");
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // The callback takes the code first, so the arguments are swapped here.
        callback.onError(errorCode, error);
    }

    public interface CouponsListCallback {
        void onCouponsLoaded(GetActiveCouponCodeListResultModel obj);

        void onError(int errorCode, String error);
    }
}
