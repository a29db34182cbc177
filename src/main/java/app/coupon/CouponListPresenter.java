/*
 * Asks the repository for one page of active coupons and forwards the outcome to the view. Each
 * call builds a fresh observer, and the subscription it receives replaces and disposes the
 * previous one. A non-null page goes to onCouponsLoaded, while a null page or a stream error goes
 * to onLoadError.
 */
package app.coupon;

import reactive.Observer;

import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;

public class CouponListPresenter {
    private CouponListRepository repository;
    private CouponListView view;
    private disposables.Disposable disposable;

    public CouponListPresenter(CouponListRepository repository, CouponListView view) {
        this.repository = repository;
        this.view = view;
    }

    public void loadCoupons(int pageSize, int pageNo) {
        reactive.Observable observable = repository.getActiveCoupons(pageSize, pageNo);
        final Observer observer = new Observer() {
            @Override
            public void onSubscribe(disposables.Disposable disposable) {
                // Disposing the earlier subscription first means only the latest request can still
                // reach the view, so an overlapping page load cannot deliver its results late.
                if (CouponListPresenter.this.disposable != null) {
                    CouponListPresenter.this.disposable.dispose();
                }
                CouponListPresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                deliverResult((GetActiveCouponCodeListResultModel) o);
            }


            public void deliverResult(GetActiveCouponCodeListResultModel getActiveCouponCodeListResultModel) {
                // The repository swaps a null response for an empty model, so this null branch is
                // reached only if some other source emits null.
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
                view.onLoadError();
            }
        };
        // The repository work is subscribed on the IO scheduler and its results are observed on
        // the scheduler that scheduling.Schedulers returns. The view callbacks therefore run on
        // that second scheduler.
        observable.observeOn(scheduling.Schedulers.getScheduler()).subscribeOn(background.IoScheduler.io()).subscribe(observer);
    }
    /**
     * Delegates straight to loadCoupons, so a reload is simply a new page request that cancels any
     * request still in flight.
     */
    public void reloadCoupons(final int pageSize, final int pageNumber) {
        loadCoupons(pageSize, pageNumber);
    }
}
