/*
 * Injects a QuizQuestionsPresenter by writing it straight into the activity's presenter field,
 * replacing any earlier one.
 */
package eltalia.parenting.app.quiz.quiz_questions;

import quiz.QuizQuestionsPresenter;

public abstract class QuizCallbackBinder {
    public static void setQuizCallback(QuizQsnsActivity quizQsnsActivity, QuizQuestionsPresenter quizQuestionsPresenter) {
        quizQsnsActivity.presenter = quizQuestionsPresenter;
    }
}
