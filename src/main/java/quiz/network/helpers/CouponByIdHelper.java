/*
 * Fetches one coupon record for a mapWith value and an activity id, and hands it to a
 * CouponByIdCallback. requestCoupon first gets a community access token through
 * CommunityHeaderManager. Only when that succeeds does it call fetchCoupon, which posts a JSON
 * body through RetrofitRequestHelper with this helper as the RequestCallback. onRequestSuccess and
 * onRequestErrorCode pass the outcome on to the callback given at construction.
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
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponByIdHelper implements RequestCallback {

    private String url;
    private CouponByIdCallback callback;
    private static String TAG = "CouponByIdHelper";

    public CouponByIdHelper(CouponByIdCallback callback) {
        this.url = CommunityUrls.getInstance().getCouponsByCouponIdUrl();
        this.callback = callback;
    }

    public void requestCoupon(int mapWith, String activityId) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String url, String token) {
                // This url parameter shadows the field, but fetchCoupon reads the helper's own url
                // field. The token is not passed on, because fetchCoupon takes the header from
                // RetrofitRequestHelper.
                fetchCoupon(mapWith, activityId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int status, String description) {
                // The token request's status and description are dropped; the callback gets code
                // 1010 and the text "CouponByIdHelper Token Not generated".
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    public void fetchCoupon(int mapWith, String activityId) {
        JSONObject params = new JSONObject();

        try {
            params.put("mapwith", mapWith);
            params.put("activityId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null params makes the check below skip the request, so no callback follows.
            params = null;
        }

        if (params != null) {
            QuizApi api = RestClient.buildService(QuizApi.class);

            // The org.json body is turned into a Gson JsonObject through its string form, and
            // params is handed over along with the URL.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.FetchCouponByID(url, new Gson().fromJson(params.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), CouponByIdHelper.this, url, params);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        // Throws ClassCastException if the delivered object is of any other type.
        GetCouponByIDResultListModel model = (GetCouponByIDResultListModel) data;
        handleCoupon(model);
    }

    public void handleCoupon(GetCouponByIDResultListModel model) {
        // A null model reaches neither onCouponLoaded nor onError.
        if (model != null) {
            callback.onCouponLoaded(model);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // This interface takes the message first, the reverse of the other helpers' callbacks.
        callback.onError(error, errorCode);
    }

    public interface CouponByIdCallback {
        void onCouponLoaded(GetCouponByIDResultListModel model);

        void onError(String error, int errorCode);
    }
}
