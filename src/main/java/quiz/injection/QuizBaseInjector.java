/*
 * Single-method contract for injecting dependencies into a QuizBaseActivity.
 */
package quiz.injection;

import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;

public interface QuizBaseInjector {
    void inject(QuizBaseActivity quizQuiz);
}
