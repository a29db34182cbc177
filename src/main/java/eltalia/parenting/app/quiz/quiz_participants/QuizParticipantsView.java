/*
 * Callbacks the presenter uses to return participant pages, empty or failed loads, and follow
 * outcomes to the screen, extending VisibilityListener.
 */
package eltalia.parenting.app.quiz.quiz_participants;

import listeners.VisibilityListener;

import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizFollowResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsModel;

interface QuizParticipantsView extends VisibilityListener {

    void onFollowFailed();

    void onFollowResult(QuizFollowResponseModel followMyprofileTagResponseModel);

    void showNoResults();

    void onParticipantsLoaded(QuizPartsModel quizPartsModel);
}
