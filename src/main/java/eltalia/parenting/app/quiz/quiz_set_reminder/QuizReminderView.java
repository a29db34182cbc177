/*
 * Callbacks through which the presenter delivers a reminder result or a failure.
 */
package eltalia.parenting.app.quiz.quiz_set_reminder;

import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

interface QuizReminderView {
    void onReminderResult(QuizSetReminderModel result);
    void onReminderRequestFailed();
}
