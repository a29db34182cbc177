package couponview;

import eltalia.parenting.app.quiz.model.active_coupons.CouponViewFlag.CouponViewFlagResultModel;
import quiz.network.helpers.SetCouponViewFlagHelper;

/**
 * Marks a coupon as viewed through the model and hands the answer to the view; a missing result
 * counts as a failure.
 */
public class CouponPresenter implements SetCouponViewFlagHelper.CouponViewFlagCallback {
    private final CouponModel model;
    private final CouponViewCallback view;

    public CouponPresenter(CouponModel model, CouponViewCallback view) {
        this.model = model;
        this.view = view;
    }

    public void getCouponViewFlag(int mapWith, String activityId, String couponId) {
        model.setCouponViewFlag(mapWith, activityId, couponId, this);
    }

    @Override
    public void onFlagSet(CouponViewFlagResultModel resultModel) {
        if (resultModel != null) {
            view.onCouponViewFlagResult(resultModel);
        } else {
            view.onCouponViewFlagFailed();
        }
    }

    @Override
    public void onFailure(String message, int errorcode) {
        view.onCouponViewFlagFailed();
    }
}
