/*
 * Extends AnalyticsEvents2 with four more events that go through the same send helper, so each one
 * lands in pendingEvents and the event tracker like the parent's events. Context is taken only to
 * match the parent's signatures.
 */
package analytics;

import android.content.Context;

import app.analytics2.AnalyticsEvents2;

/**
 * The app's analytics events (AnalyticsEvents2) with the quiz reminder and period calculator events.
 */
public abstract class AnalyticsEvents extends AnalyticsEvents2 {

    /**
     * All three values are strings; the reminder date is sent as given, not reformatted.
     */
    public static void trackQuizRemindMe(Context context, String quizCategory, String quizName, String reminderDate) {
        send("quiz_remind_me", "quiz_category", quizCategory, "quiz_name", quizName, "reminder_date", reminderDate);
    }

    public static void trackQuizPageAction(Context context, String action, String quizCategory, String quizName,
                                           String label) {
        // Sends under the same quiz_page_action name as AnalyticsEvents2.logQuizPageAction, but
        // with the key "action" where that method uses "label1".
        send("quiz_page_action", "action", action, "quiz_category", quizCategory, "quiz_name", quizName, "label", label);
    }

    public static void logPeriodOvulationCalculator(Context context, String lastPeriodDate, String cycleLength,
                                                    String periodDays) {
        // Cycle length and period days are strings here, so they arrive as JSON strings, not
        // numbers.
        send("period_ovulation_calculator", "last_period_date", lastPeriodDate, "cycle_length", cycleLength,
                "period_days", periodDays);
    }

    public static void sendStephathonConnectAccount(Context context, String url, String page, String teamName,
                                                    String teamId) {
        // Four string values; the url is sent as passed.
        send("stephathon_connect_account", "url", url, "page", page, "team_name", teamName, "team_id", teamId);
    }
}
