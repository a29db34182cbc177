/*
 * Wraps three callback-based network helpers as Observables for QuizQuestionsPresenter. Each
 * create() starts its helper only when someone subscribes, and every subscription builds a new
 * helper and sends a new request. A success emits the single result and then completes. A failure
 * emits an Exception carrying only the helper's message.
 */
package quiz;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_questions.ModelQuizQsns;
import eltalia.parenting.app.quiz.model.quiz_save_participants_count.QuizSaveParticipentCountResult;

import quiz.network.helpers.FetchQuizQsnListHelper;
import quiz.network.helpers.QuizParticipantNowHelper;
import quiz.network.helpers.QuizSaveParticipantCountHelper;

public class QuizRepository {

    /**
     * Nothing is sent until subscription, and subscribing twice sends two requests.
     */
    public Observable fetchQuestions(String quizId, String quiz_attempt_id) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                new FetchQuizQsnListHelper(new FetchQuizQsnListHelper.QuestionsCallback() {

                    @Override
                    public void onQuestionsLoaded(ModelQuizQsns result) {
                        // Completing right after the single value lets the presenter's onComplete
                        // run and hide progress.
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onQuestionsError(int errorCode, String message) {
                        // The error code is not carried into the Exception; only the message is.
                        emitter.onError(new Exception(message));
                    }
                }).fetchQuestions(quizId, quiz_attempt_id);
            }
        });
    }

    /**
     * Same pattern for the participants-now request, keyed by community and quiz.
     */
    public Observable fetchParticipantsNow(String communityId, String quizId) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                new QuizParticipantNowHelper(new QuizParticipantNowHelper.ParticipantNowCallback() {

                    @Override
                    public void onParticipantNowLoaded(QuizParticipantNowResult result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onParticipantNowError(int errorCode, String message) {
                        emitter.onError(new Exception(message));
                    }
                }).participateNow(communityId, quizId);
            }
        });
    }

    /**
     * Same pattern for saving the participant count, sent through submitCount.
     */
    public Observable saveParticipantCount(String qId) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                new QuizSaveParticipantCountHelper(new QuizSaveParticipantCountHelper.QuizSaveParticipantCountCallback() {

                    @Override
                    public void onCountSaved(QuizSaveParticipentCountResult res) {
                        emitter.onNext(res);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        emitter.onError(new Exception(message));
                    }
                }).submitCount(qId);
            }
        });
    }

}
