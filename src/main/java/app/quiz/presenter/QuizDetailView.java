/*
 * Callbacks through which QuizDetailPresenter passes each request's outcome to the screen, plus
 * the visibility callback inherited from VisibilityListener.
 */
package app.quiz.presenter;

import listeners.VisibilityListener;

import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

public interface QuizDetailView extends VisibilityListener {

    void showQuizDetail(QuizDetailResponseModel responseModel);

    void showParticipantStatus(QuizParticipantNowResult participantNowResult);

    void showViewCountSaved(QuizSaveViewCountResult saveViewCountResult);

    void showServerTime(QuizGetServerTimeResult serverTimeResult);

    /**
     * Called when a detail response arrives but is null, or when the request fails.
     */
    void onQuizDetailNotFound();

    /**
     * Called for a null participation result or a failed participation request.
     */
    void onParticipantNotFound();

    void onViewCountFailed();

    /**
     * Also called when a server time response arrives but is null.
     */
    void onServerTimeNotFound();
}
