package session;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

import quiz.network.helpers.GetServerTimeHelper;

/**
 * Wraps GetServerTimeHelper in an Observable: each subscription asks the server time once; a
 * failure passes only the message on.
 */
public class Helper {

    public Observable<QuizGetServerTimeResult> fetchServerTime() {
        return Observable.create(emitter -> new GetServerTimeHelper(new GetServerTimeHelper.ServerTimeCallback() {
            @Override
            public void onServerTimeLoaded(QuizGetServerTimeResult result) {
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onServerTimeError(int code, String msg) {
                emitter.onError(new Exception(msg));
            }
        }).fetchServerTime());
    }
}
