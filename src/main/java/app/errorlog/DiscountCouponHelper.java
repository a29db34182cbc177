/*
 * Fetches the discount coupons offered for one product and hands them to a DiscountCouponCallback.
 * requestCoupons reads a stored club-membership flag to pick the coupon URL, then sends a GET
 * through the shared RequestHandler2 with this helper as the RequestCallback. A successful
 * response comes back to onRequestSuccess, and parseCouponResponse turns its "ShowCoupnlist" array
 * into CouponCodeModel objects on a BackgroundExecutor thread before it calls onCouponsLoaded.
 * Request failures and parse-task errors both go through onRequestErrorCode to onCouponsError.
 */
package app.errorlog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;

import app.callback2.RequestCallback;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.AsyncParseTask;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import eltalia.commonlibrary.network.model.CouponCodeModel;

public class DiscountCouponHelper implements RequestCallback {

    /**
     * Set once in the constructor and called without a null check from both the success and the
     * error paths.
     */
    private DiscountCouponCallback callback;
    private RequestHandler2 requestManager;

    public interface DiscountCouponCallback {
        /**
         * The list holds CouponCodeModel objects, though it is passed as a raw ArrayList.
         */
        void onCouponsLoaded(ArrayList couponList);
        void onCouponsError(String errorMessage, int errorCode);
    }

    public DiscountCouponHelper(DiscountCouponCallback callback) {
        this.callback = callback;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void requestCoupons(String productId) {
        // When the flag was never stored it reads as false, so the non-member variant of the
        // coupon URL is used.
        boolean isFcClubMember = ServiceFactory.getLocalPreferences().getBoolean("DiscountCouponHelper", "IS_FC_CLUB_MEMBER", false);

        String url = ShoppingUrls.getInstance().getCouponProductUrl(productId, isFcClubMember);
        // The request has no body. Because this helper is the callback, the reply arrives through
        // onRequestSuccess or onRequestErrorCode below.
        requestManager.sendJsonRequest(Request.Method.GET, url, null,
                this, null,
                null, "DiscountCouponHelper");
    }

    public void parseCouponResponse(JSONObject response) {
        // A null or empty response object starts no parse task, so the caller gets neither
        // onCouponsLoaded nor onCouponsError for that reply.
        if (response != null && response.length() > 0) {
            // The parse step reads the captured response object directly, not the jsonString
            // argument that the task supplies.
            BackgroundExecutor.getInstance().execute(new AsyncParseTask("DiscountCouponHelper", new AsyncParseTask.Callback2() {
                @Override
                public void onError(String errorMessage, int errorCode) {
                    onRequestErrorCode(errorMessage, errorCode);
                }

                @Override
                public Object parse(String jsonString) {
                    ArrayList couponList = new ArrayList();
                    try {
                        // If the "ShowCoupnlist" key is missing, getJSONArray throws a
                        // JSONException, which is caught below, so the result is an empty list
                        // rather than an error.
                        JSONArray couponJsnArry = response.getJSONArray("ShowCoupnlist");
                        if (couponJsnArry.length() > 0) {
                            for (int i = 0; i < couponJsnArry.length(); i++) {
                                JSONObject jsnObj = couponJsnArry.getJSONObject(i);
                                CouponCodeModel couponCodeModel = new CouponCodeModel();
                                couponCodeModel.setCouponCode(jsnObj.optString("ccode"));
                                couponCodeModel.setCouponOfferTitle(jsnObj.optString("cfor"));
                                couponCodeModel.setCouponTermsConditions(jsnObj.optString("cmsg"));
                                // optString returns "" for a missing key, and parseInt("") throws
                                // NumberFormatException, which the generic catch absorbs. For
                                // example, if element 2 has no "cactive", the list returned holds
                                // only elements 0 and 1.
                                couponCodeModel.setCouponActive(Integer.parseInt(jsnObj.optString("cactive")));
                                couponCodeModel.setCouponCodeStatus(Integer.parseInt(jsnObj.optString("cdatestatus")));
                                couponCodeModel.setCouponDiscount(jsnObj.optString("cdisc"));
                                couponCodeModel.setCouponValid(Integer.parseInt(jsnObj.optString("cisvalid")));
                                couponCodeModel.setCouponExpiaryDate(jsnObj.optString("cexpdate"));
                                couponCodeModel.setCouponValidFrom(jsnObj.optString("cvalidfrm"));
                                couponCodeModel.setExpiaryDays(Integer.parseInt(jsnObj.optString("cexpireddays")));
                                couponList.add(couponCodeModel);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // parse always returns a list, which may be empty or partial, never null.
                    return couponList;
                }

                @Override
                public void onResult(String tag, Object result) {
                    if (result != null) {
                        callback.onCouponsLoaded((ArrayList) result);
                    }
                }
            }, response));
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Both network failures and parse-task errors reach the caller through this single path.
        callback.onCouponsError(errorMessage, errorCode);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The handler is assumed to deliver a JSONObject. Any other type would throw
        // ClassCastException here.
        parseCouponResponse((JSONObject) result);
    }
}
