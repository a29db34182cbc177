/*
 * Assigns a quiz detail presenter directly into the given activity's presenter field.
 */
package eltalia.parenting.app.quiz.quiz_detail_page;

import app.quiz.presenter.QuizDetailPresenter;

public abstract class QuizDetailPageInjector {
    public static void setPresenter(QuizDetailPageActivity activity, QuizDetailPresenter presenter){
        activity.presenter = presenter;
    }
}
