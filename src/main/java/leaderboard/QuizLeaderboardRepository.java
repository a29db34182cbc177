package leaderboard;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardListResult;

import quiz.network.helpers.QuizLeaderboardHelper;

/**
 * Wraps QuizLeaderboardHelper in an Observable: each subscription requests one page and emits the
 * result once; a failure passes only the message on.
 */
public class QuizLeaderboardRepository {

    public Observable fetchLeaderboard(String quizId, int page, int pageSize) {
        return Observable.create(emitter -> new QuizLeaderboardHelper(new QuizLeaderboardHelper.QuizLeaderboardCallback() {
            @Override
            public void onLeaderboardLoaded(QuizLeaderboardListResult result) {
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onError(int errorCode, String error) {
                emitter.onError(new Exception(error));
            }
        }).requestLeaderboard(quizId, pageSize, page));
    }
}
