/*
 * Loads a page of quiz earnings through EarningsFetcher and forwards the outcome to an
 * EarningsCallback. The request is subscribed on the IO scheduler and observed on the scheduler
 * from Schedulers, which runs on the main Looper. The presenter keeps the current subscription's
 * Disposable so that each new load disposes the previous one first.
 */
package earnings;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;

import background.IoScheduler;

import scheduling.Schedulers;

import eltalia.parenting.app.quiz.model.quiz_my_earning.MyEearningListResult;

public class EarningsPresenter {

    private EarningsCallback callback;
    /**
     * Disposable of the latest subscription, set in onSubscribe; null before the first load.
     */
    private Disposable data;
    private EarningsFetcher loader;

    public EarningsPresenter(EarningsFetcher loader, EarningsCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public void loadEarnings(final int startIndex, final int limit) {

        // The earlier subscription is disposed before another starts, so at most one load is held
        // at a time.
        if (data != null) {
            data.dispose();
        }
        final Observable observable = loader.fetchEarnings(startIndex, limit);
        Observer observer = new Observer() {
            public void onSubscribe(Disposable disposable) {
                data = disposable;
            }

            public void onNext(Object obj) {
                MyEearningListResult result = (MyEearningListResult) obj;
                handleResult(result);
            }

            private void handleResult(MyEearningListResult result) {
                if (result !=null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure();
                }
            }

            // Any error, including a request failure wrapped as an Exception by the fetcher,
            // becomes onFailure without its message.
            public void onError(Throwable throwable) {
                callback.onFailure();
            }

            public void onComplete() {
            }
        };
        observable.subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler()).subscribe(observer);
    }

    /**
     * Same as loadEarnings, with skip as the start index and take as the page size.
     */
    public void refresh(int skip, int take) {
        loadEarnings(skip, take);
    }
}
