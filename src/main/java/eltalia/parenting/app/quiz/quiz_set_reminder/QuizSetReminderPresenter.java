/*
 * Fetches a quiz reminder from the repository off the main thread and reports the outcome to the
 * view. A fetch subscribes an anonymous observer to the repository's stream, working on the IO
 * scheduler and delivering on the scheduler from getScheduler. Each emission is cast to
 * QuizSetReminderModel and passed to onReminderResult. A null model and a stream error both end in
 * onReminderRequestFailed.
 */
package eltalia.parenting.app.quiz.quiz_set_reminder;

import reactive.Observable;
import reactive.Observer;
import disposables.Disposable;
import app.quizreminder.QuizReminderRepository;
import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

public class QuizSetReminderPresenter {

    /**
     * Holds the subscription handle from the most recent fetch; each new subscription overwrites
     * it.
     */
    Disposable disposable;

    QuizReminderView view;
    QuizReminderRepository repository;

    public QuizSetReminderPresenter(QuizReminderView view, QuizReminderRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Entry point for callers; it hands the same three ids straight to fetchQuizSetReminder.
     */
    public void requestQuizSetReminder(String empId, String devideId, String quizid){
        fetchQuizSetReminder(empId,devideId,quizid);
    }

    public void fetchQuizSetReminder(String empId, String devideId, String quizid){
        Observable observable = repository.fetchQuizReminder(empId,devideId,quizid);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object quizGameModel) {
                // The cast assumes the stream emits QuizSetReminderModel; any other type throws
                // ClassCastException here.
                handleReminder((QuizSetReminderModel) quizGameModel);
            }

            public void handleReminder(QuizSetReminderModel model) {
                if(model != null){
                    view.onReminderResult(model);
                }else{
                    view.onReminderRequestFailed();
                }
            }

            // Nothing is needed on completion, because each result was already routed in onNext.
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                view.onReminderRequestFailed();
            }
        };
        observable.subscribeOn(background.IoScheduler.io())
                .observeOn(scheduling.Schedulers.getScheduler())
                .subscribe(observer);
    }


}
