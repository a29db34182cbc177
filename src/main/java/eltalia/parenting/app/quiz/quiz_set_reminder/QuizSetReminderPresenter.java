package eltalia.parenting.app.quiz.quiz_set_reminder;

import Yf.e_2;
import Yf.i_2;
import bg.b_2;
import app.quizreminder.QuizReminderRepository;
import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

public class QuizSetReminderPresenter {

    b_2 disposable;

    QuizReminderView view;
    QuizReminderRepository repository;

    public QuizSetReminderPresenter(QuizReminderView view, QuizReminderRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void requestQuizSetReminder(String empId, String devideId, String quizid){
        fetchQuizSetReminder(empId,devideId,quizid);
    }

    public void fetchQuizSetReminder(String empId, String devideId, String quizid){
        e_2 observable = repository.fetchQuizReminder(empId,devideId,quizid);
        i_2 observer = new i_2() {
            @Override
            public void a(b_2 d) {
                disposable = d;
            }

            @Override
            public void b(Object quizGameModel) {
                handleReminder((QuizSetReminderModel) quizGameModel);
            }

            public void handleReminder(QuizSetReminderModel model) {
                if(model != null){
                    view.onReminderResult(model);
                }else{
                    view.onReminderRequestFailed();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        observable.t(pg.a_2.b())
                .m(ag.a_2.a())
                .c(observer);
    }


}
