package session;

import reactive.Observer;

import disposables.Disposable;

import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

import background.IoScheduler;
import scheduling.Schedulers;

/**
 * Fetches the server time for the quiz detail screen and hands it to the Session; a failure hands
 * it null. Loading shows for the length of the request.
 */
public class Manager {

    private final Session session;
    private final Helper helper;

    public Manager(Session session, Helper helper) {
        this.session = session;
        this.helper = helper;
    }

    public void fetchServerTime() {
        session.setLoading(true);
        helper.fetchServerTime().subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler())
                .subscribe(new Observer<QuizGetServerTimeResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QuizGetServerTimeResult result) {
                        session.setLoading(false);
                        session.onServerTimeReceived(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        session.setLoading(false);
                        session.onServerTimeReceived(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
