/*
 * Screen contract that QuizQuestionsPresenter drives. It extends BaseView with callbacks for
 * question, participant and count results, plus progress and empty or refresh states.
 */
package quiz;

import base.BaseView;

import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_questions.ModelQuizQsns;
import eltalia.parenting.app.quiz.model.quiz_save_participants_count.QuizSaveParticipentCountResult;

public interface QuizView extends BaseView {

    void onQuestionsLoaded(ModelQuizQsns result);

    void onQuestionsEmpty();

    void onQuizLoadFailed();

    void onParticipantsLoaded(QuizParticipantNowResult result);

    void onParticipantCountSaved(QuizSaveParticipentCountResult result);

    void onParticipantCountFailed();

    /**
     * Called with false on each load outcome, even when success callbacks follow.
     */
    void setProgressVisible(boolean visible);

    void onRefreshRequired();

    void showNoResults();
}
