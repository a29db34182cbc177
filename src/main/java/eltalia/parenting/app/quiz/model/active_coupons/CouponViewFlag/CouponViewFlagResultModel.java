package eltalia.parenting.app.quiz.model.active_coupons.CouponViewFlag;

/**
 * Response of the coupon view-flag call. Listeners only learn that the call came back, so no
 * field of it is read.
 */
public class CouponViewFlagResultModel {
}
