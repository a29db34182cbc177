package couponview;

import quiz.network.helpers.SetCouponViewFlagHelper;

/**
 * Sends the coupon view flag to the community server.
 */
public class CouponModel {
    public void setCouponViewFlag(int mapWith, String activityId, String couponId, SetCouponViewFlagHelper.CouponViewFlagCallback callback) {
        new SetCouponViewFlagHelper(callback).submitCouponFlag(mapWith, activityId, couponId);
    }
}
