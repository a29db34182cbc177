/*
 * Wraps the callback-based CouponsListHelper in an Observable. Each subscription starts one
 * fetchCoupons call for the given page size and number. A successful response is emitted once and
 * followed by completion, while a failure becomes a stream error.
 */
package app.coupon;

import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;
import quiz.network.helpers.CouponsListHelper;

public class CouponListRepository {

    public reactive.Observable getActiveCoupons(final int pageSize, final int pageNumber) {
        return reactive.Observable.create(new ObservableOnSubscribe() {

            @Override
            public void subscribe(final Emitter emitter) {
                (new CouponsListHelper(new CouponsListHelper.CouponsListCallback() {

                    @Override
                    public void onCouponsLoaded(GetActiveCouponCodeListResultModel getActiveCouponCodeListResultModel) {

                        // A null response becomes an empty model, so subscribers always receive an
                        // object and only see an error through onError.
                        if (getActiveCouponCodeListResultModel == null) {
                            getActiveCouponCodeListResultModel = new GetActiveCouponCodeListResultModel();
                        }
                        emitter.onNext(getActiveCouponCodeListResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int i, String errorMessage) {
                        // The numeric error code is dropped; only the message is carried in the
                        // Exception, which the presenter turns into view.onLoadError.
                        emitter.onError(new Exception(errorMessage));
                    }
                })).fetchCoupons(pageSize, pageNumber);
            }
        });
    }
}
