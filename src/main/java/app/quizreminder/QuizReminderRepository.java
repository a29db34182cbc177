package app.quizreminder;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

import app.quiz.reminder.SetReminderHelper;

/**
 * Wraps SetReminderHelper in an Observable: each subscription saves one quiz reminder and emits
 * the reply once; a failure passes only the message on.
 */
public class QuizReminderRepository {

    public Observable fetchQuizReminder(String quizName, String quizId, String remindMe) {
        return Observable.create(emitter -> new SetReminderHelper(new SetReminderHelper.ReminderCallback() {
            @Override
            public void onSuccess(QuizSetReminderModel model) {
                emitter.onNext(model);
                emitter.onComplete();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                emitter.onError(new Exception(errorMessage));
            }
        }).requestReminder(quizName, quizId, remindMe));
    }
}
