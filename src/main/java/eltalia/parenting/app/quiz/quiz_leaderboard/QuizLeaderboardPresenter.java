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

    /**
     * Shows the loading state, then fetches one leaderboard page.
     */
    public void loadLeaderboard(String itemId, int pageSize, int page) {
        view.onVisibilityChanged(true);
        Observable observable = repository.fetchLeaderboard(itemId, page, pageSize);
        // The fetch runs on the IO scheduler, and the callbacks, which touch the view, run on the
        // scheduler from Schedulers.
        observable.subscribeOn(IoScheduler.subscribeScheduler()).observeOn(Schedulers.getScheduler()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each call replaces the stored handle, so only the latest subscription is kept.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((QuizLeaderboardListResult) value);
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading state. The view gets neither a list nor the
                // empty state.
                view.onVisibilityChanged(false);
            }

            @Override
            public void onComplete() {
                view.onVisibilityChanged(false);
            }
        });
    }

    private void handleResult(QuizLeaderboardListResult quizLeaderboardResult) {
        view.onVisibilityChanged(false);
        // A null result is treated as having no entries.
        if (quizLeaderboardResult != null) {
            view.showLeaderboard(quizLeaderboardResult);
        } else {
            view.showEmptyState();
        }
    }
}
