package discussion;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;

import quiz.network.helpers.CouponByIdHelper;

/**
 * Wraps CouponByIdHelper in an Observable: each subscription fetches the coupon of one activity
 * once; a failure passes only the message on.
 */
public class DiscussionModel {

    public Observable<GetCouponByIDResultListModel> fetchCoupon(int mapWith, String activityId) {
        return Observable.create(emitter -> new CouponByIdHelper(new CouponByIdHelper.CouponByIdCallback() {
            @Override
            public void onCouponLoaded(GetCouponByIDResultListModel model) {
                emitter.onNext(model);
                emitter.onComplete();
            }

            @Override
            public void onError(String error, int errorCode) {
                emitter.onError(new Exception(error));
            }
        }).requestCoupon(mapWith, activityId));
    }
}
