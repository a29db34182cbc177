/*
 * Assigns a Manager to an activity's package-private serverTimeHelper field without going through
 * the injection in onCreate.
 */
package eltalia.parenting.app.quiz.quiz_detail;

import session.Manager;

public abstract class QuizDetailAccessor {
    public static void setServerTimeHelper(ActivityQuizDetail instance, Manager serverTimeHelper) {
        instance.serverTimeHelper = serverTimeHelper;
    }
}
