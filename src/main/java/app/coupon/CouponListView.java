/*
 * Callbacks through which the presenter reports either a loaded coupon page or a failed load.
 */
package app.coupon;

import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;

public interface CouponListView {
    void onCouponsLoaded(GetActiveCouponCodeListResultModel getActiveCouponCodeListResultModel);
    void onLoadError();
}
