/*
 * Single-method contract for injecting dependencies into a QuizQsnsActivity.
 */
package quiz.injection;

import eltalia.parenting.app.quiz.quiz_questions.QuizQsnsActivity;

public interface QuizQsnsInjector {
    void inject(QuizQsnsActivity quizQuiz);
}
