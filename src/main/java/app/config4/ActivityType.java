/*
 * Two activity kinds, question and answer, as plain constants with no data attached.
 */
package app.config4;

public enum ActivityType {
    QUESTION_ACTIVITY,
    ANSWER_ACTIVITY
}
