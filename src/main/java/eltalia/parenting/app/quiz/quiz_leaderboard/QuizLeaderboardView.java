package eltalia.parenting.app.quiz.quiz_leaderboard;

import listeners.VisibilityListener;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardListResult;

/**
 * Callbacks the leaderboard presenter drives: the loaded list, an empty state, and the inherited
 * visibility change it uses around each fetch.
 */
interface QuizLeaderboardView extends VisibilityListener {
    void showLeaderboard(QuizLeaderboardListResult result);
    void showEmptyState();
}
