package app.coupon;

import Yf.f_2;
import Yf.g_2;

import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;
import quiz.network.helpers.CouponsListHelper;

public class CouponListRepository {

    /**
     * Each call builds a new CouponsListHelper and fetches a single page for the given size and
     * number.
     */
    public Yf.e_2 getActiveCoupons(final int pageSize, final int pageNumber) {
        return Yf.e_2.f(new g_2() {

            @Override
            public void a(final f_2 emitter) {
                (new CouponsListHelper(new CouponsListHelper.CouponsListCallback() {

                    @Override
                    public void onSuccess(GetActiveCouponCodeListResultModel getActiveCouponCodeListResultModel) {

                        // A null success result is replaced with an empty model, so a null is
                        // never passed on from here.
                        if (getActiveCouponCodeListResultModel == null) {
                            getActiveCouponCodeListResultModel = new GetActiveCouponCodeListResultModel();
                        }
                        emitter.b(getActiveCouponCodeListResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int i, String errorMessage) {
                        // The failure code is dropped; only the message travels in the exception.
                        emitter.onError(new Exception(errorMessage));
                    }
                })).fetchCoupons(pageSize, pageNumber);
            }
        });
    }
}
