/*
 * Callbacks that the quiz landing screen implements for its presenter. Each load (quizzes, quiz
 * results, categories, server time, bookmark, current participants, announced winner, view count)
 * has one method that takes its data and one for when it is empty or fails, alongside loading,
 * progress, no-result and no-connection states.
 */
package ui;

import java.util.ArrayList;

import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

/**
 * The quiz landing screen as QuizBasePresenter drives it: each load reports its result or its
 * failure here.
 */
public interface QuizBaseView {
    void setLoading(boolean loading);

    void showProgressIndicator();

    void dismissProgressIndicator();

    /**
     * Takes a raw ArrayList, so the element type is not checked here; implementers must cast the
     * elements themselves.
     */
    void showQuizzes(ArrayList quizzes);

    void showNoQuizzes();

    void showQuizResults(ArrayList quizzes);

    void showNoQuizResults();

    void showCategories(ArrayList categories);

    void showNoCategories();

    void showServerTime(QuizGetServerTimeResult result);

    void showServerTimeError();

    void onBookmarkSuccess(QuizBookmarkModel result);

    void onBookmarkFailed();

    void showParticipantNow(QuizParticipantNowResult result);

    void onParticipantNowFailed();

    void showAnnouncedWinner(ModelQuizAnnouncedWinner winner);

    void showNoAnnouncedWinner();

    void onViewCountSaved(QuizSaveViewCountResult result);

    void onViewCountFailed();

    void showNoResultFound();

    void showNoInternetView();
}
