/*
 * Marks a coupon as viewed by posting mapwith, activityId and couponId to the community
 * set-coupon-view-flag endpoint. submitCouponFlag requests an access token and, on success, calls
 * postCouponFlag, which sends the body with this object as the RequestCallback. Replies come back
 * through onRequestSuccess and onRequestErrorCode and are passed on to the listener.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.active_coupons.CouponViewFlag.CouponViewFlagResultModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class SetCouponViewFlagHelper implements RequestCallback {

    private CouponViewFlagCallback listener;
    /**
     * An instance field, so the URL is read from CommunityUrls each time a helper is constructed,
     * unlike the static endpoints of the quiz helpers.
     */
    private String endpoint = CommunityUrls.getInstance().getSetCouponViewFlagUrl();

    private static String helperTag = "SetCouponViewFlagHelper";

    public SetCouponViewFlagHelper(CouponViewFlagCallback listener) {
        this.listener = listener;
    }

    public interface CouponViewFlagCallback {

        void onFlagSet(CouponViewFlagResultModel resultModel);

        /**
         * Takes (message, code), the reverse of the quiz helpers' onFailure(code, message).
         */
        void onFailure(String message, int errorcode);
    }

    public void submitCouponFlag(final int mapWith, final String activityId, final String couponId) {
        CommunityHeaderManager.getInstance().requestAccessToken(helperTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // Token failure maps to code 1010 with the tag-prefixed message; the token call's
                // own details are dropped.
                onRequestErrorCode(helperTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String status, String message) {
                postCouponFlag(mapWith, activityId, couponId);
            }
        });
    }

    public void postCouponFlag(int mapWith, String activityId, String couponId) {
        JSONObject json = new JSONObject();
        try {
            // mapWith goes in as a JSON number under the lower-case key mapwith; the other two
            // values stay strings.
            json.put("mapwith", mapWith);
            json.put("activityId", activityId);
            json.put("couponId", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
            // After a JSON failure nothing is sent and the listener is never told.
            json = null;
        }
        if (json != null) {
            QuizApi apiService = RestClient.buildService(QuizApi.class);
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(apiService.SetCouponFlag(
                    endpoint,
                    new Gson().fromJson(json.toString(), JsonObject.class),
                    RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, endpoint, json);
        }
    }

    public void deliverResult(CouponViewFlagResultModel couponViewFlagResultModel) {
        // Both branches pass the same value, so a null result reaches onFlagSet as null and the
        // listener must handle that.
        if (couponViewFlagResultModel != null) {
            listener.onFlagSet(couponViewFlagResultModel);
        } else {
            listener.onFlagSet(null);
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Unchecked cast; a null result passes through it as null.
        CouponViewFlagResultModel model = (CouponViewFlagResultModel) result;
        deliverResult(model);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        listener.onFailure(message, errorCode);
    }

}
