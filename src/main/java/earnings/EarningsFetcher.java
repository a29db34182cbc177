/*
 * Wraps QuizMyEarningsHelper's callback-based request for one page of earnings in an Observable.
 * Each subscription starts a new request for startIndex and limit, and the helper's success or
 * error callback drives the emitter.
 */
package earnings;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import quiz.network.helpers.QuizMyEarningsHelper;

import eltalia.parenting.app.quiz.model.quiz_my_earning.MyEearningListResult;

public class EarningsFetcher {

    public Observable fetchEarnings(final int startIndex, final int limit) {
        return Observable.create(new ObservableOnSubscribe() {
            public void subscribe(final Emitter emitter) {
                new QuizMyEarningsHelper(new QuizMyEarningsHelper.QuizMyEarningsCallback() {
                    public void onEarningsLoaded(MyEearningListResult result) {
                        // A null result is replaced by an empty MyEearningListResult, so
                        // subscribers get a non-null value before completion.
                        MyEearningListResult mResult = result == null ? new MyEearningListResult() : result;
                        emitter.onNext(mResult);
                        emitter.onComplete();
                    }
                    public void onError(int code, String message) {
                        // Only the message is passed on inside an Exception; the numeric code is
                        // not kept.
                        emitter.onError(new Exception(message));
                    }
                }).requestMyEarnings(startIndex, limit);
            }
        });
    }
}
