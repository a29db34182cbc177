/*
 * Single-method contract for injecting dependencies into an ActivityQuizDetail.
 */
package quiz.injection;

import eltalia.parenting.app.quiz.quiz_detail.ActivityQuizDetail;

public interface QuizDetailInjector {
    void inject(ActivityQuizDetail activityQuizDetail);
}
