package couponview;

import eltalia.parenting.app.quiz.model.active_coupons.CouponViewFlag.CouponViewFlagResultModel;

/**
 * The coupon dialog's side of the request that marks a coupon as viewed.
 */
public interface CouponViewCallback {
    void onCouponViewFlagResult(CouponViewFlagResultModel model);

    void onCouponViewFlagFailed();
}
