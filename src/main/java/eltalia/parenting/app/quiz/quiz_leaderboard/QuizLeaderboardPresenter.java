/*
 * Loads one page of a quiz leaderboard and reports the outcome to a view. loadLeaderboard shows
 * the loading state, then subscribes to the repository's fetch on the IO scheduler and receives
 * results on the scheduler from Schedulers. Each emitted value goes through handleResult, which
 * hides the loading state and shows either the leaderboard or the empty state. The single
 * disposable field is shared by every call and by onDestroy.
 */
package eltalia.parenting.app.quiz.quiz_leaderboard;

import reactive.Observable;
import reactive.Observer;
import disposables.Disposable;

import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardListResult;
import leaderboard.QuizLeaderboardRepository;
import background.IoScheduler;
import scheduling.Schedulers;

public class QuizLeaderboardPresenter {
    QuizLeaderboardView view;
    QuizLeaderboardRepository repository;

    public QuizLeaderboardPresenter(QuizLeaderboardView view, QuizLeaderboardRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    private Disposable disposable;

    public void loadLeaderboard(String itemId, int pageSize, int page) {
        view.onVisibilityChanged(true);
        // The repository takes page before pageSize, the reverse of this method's parameter order.
        Observable observable = repository.fetchLeaderboard(itemId, page, pageSize);
        observable.subscribeOn(IoScheduler.subscribeScheduler()).observeOn(Schedulers.getScheduler()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each call disposes the previous subscription, so only the latest one is kept.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                // The value is cast without a check, so anything other than a
                // QuizLeaderboardListResult throws ClassCastException here.
                handleResult((QuizLeaderboardListResult) value);
            }

            @Override
            public void onError(Throwable e) {
                // An error hides the loading state and shows the empty state.
                view.onVisibilityChanged(false);
                view.showEmptyState();
            }

            @Override
            public void onComplete() {
                // Completion also hides the loading state, even when no value was emitted.
                view.onVisibilityChanged(false);
            }
        });
    }

    /**
     * Disposes the running fetch; call when the screen is destroyed.
     */
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void handleResult(QuizLeaderboardListResult quizLeaderboardResult) {
        view.onVisibilityChanged(false);
        // A null result is treated like an empty leaderboard.
        if (quizLeaderboardResult != null) {
            view.showLeaderboard(quizLeaderboardResult);
        } else {
            view.showEmptyState();
        }
    }
}
