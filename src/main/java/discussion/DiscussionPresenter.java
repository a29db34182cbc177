/*
 * Subscribes to DiscussionModel.fetchCoupon with subscribeOn IoScheduler.io() and observeOn
 * Schedulers.getScheduler(). The coupon goes to view.onCouponResult, and any failure goes to
 * view.onDialogDismissed.
 */
package discussion;

import reactive.Observer;

import disposables.Disposable;

import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;

import background.IoScheduler;
import scheduling.Schedulers;

/**
 * Fetches the coupon won in a quiz and hands it to the view; a failure goes to onDialogDismissed.
 */
public class DiscussionPresenter {

    private final DiscussionModel model;
    private final DiscussionPresenterView view;

    public DiscussionPresenter(DiscussionModel model, DiscussionPresenterView view) {
        this.model = model;
        this.view = view;
    }

    public void getCouponByID(int mapWith, String activityId) {
        model.fetchCoupon(mapWith, activityId).subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler())
                .subscribe(new Observer<GetCouponByIDResultListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetCouponByIDResultListModel result) {
                        view.onCouponResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is ignored, so to the view every failure looks like the
                        // coupon dialog was dismissed, and no error text reaches it.
                        view.onDialogDismissed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
