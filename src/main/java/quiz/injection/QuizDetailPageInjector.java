/*
 * Single-method contract for injecting dependencies into a QuizDetailPageActivity.
 */
package quiz.injection;

import eltalia.parenting.app.quiz.quiz_detail_page.QuizDetailPageActivity;

public interface QuizDetailPageInjector {
    void inject(QuizDetailPageActivity activity);
}
