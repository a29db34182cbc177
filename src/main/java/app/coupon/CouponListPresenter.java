package app.coupon;

import Yf.i_2;

import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;

public class CouponListPresenter {
    private CouponListRepository repository;
    private CouponListView view;
    /**
     * Holds the handle from the most recent load; each new load overwrites it.
     */
    private bg.b_2 disposable;

    public CouponListPresenter(CouponListRepository repository, CouponListView view) {
        this.repository = repository;
        this.view = view;
    }

    public void loadCoupons(int pageSize, int pageNo) {
        Yf.e_2 observable = repository.getActiveCoupons(pageSize, pageNo);
        final i_2 observer = new i_2() {
            @Override
            public void a(bg.b_2 disposable) {
                CouponListPresenter.this.disposable = disposable;
            }

            @Override
            public void b(Object o) {
                deliverResult((GetActiveCouponCodeListResultModel) o);
            }


            // A null result is reported to the view as a load error instead of being passed on.
            public void deliverResult(GetActiveCouponCodeListResultModel getActiveCouponCodeListResultModel) {
                if (getActiveCouponCodeListResultModel != null) {
                    view.onCouponsLoaded(getActiveCouponCodeListResultModel);
                }else{
                    view.onLoadError();
                }
            }
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures reach the view only through onLoadError, without the exception or its
                // message.
                view.onLoadError();
            }
        };
        observable.m(ag.a_2.a()).t(pg.a_2.b()).c(observer);
    }
    /**
     * Same as loadCoupons; the fragment uses it for both the first and later pages.
     */
    public void reloadCoupons(final int pageSize, final int pageNumber) {
        loadCoupons(pageSize, pageNumber);
    }
}
