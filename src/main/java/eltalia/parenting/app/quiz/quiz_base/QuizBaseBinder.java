/*
 * Injects the presenter by assigning it straight into the activity's quizPresenter field.
 */
package eltalia.parenting.app.quiz.quiz_base;

public abstract class QuizBaseBinder {

    public static void bindPresenter(QuizBaseActivity activity, QuizBasePresenter presenter) {
        activity.quizPresenter = presenter;
    }
}
