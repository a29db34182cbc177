/*
 * Turns two callback-based quiz helpers into Observables: one loads a page of quiz participants,
 * the other follows or unfollows a community user. Each helper is built and started inside the
 * lambda given to create, so each run of that lambda makes a new helper and sends a new request.
 * The success callback emits the model and then completes, and the failure callback raises an
 * Exception.
 */
package data;

import reactive.Observable;

import app.config4.QuestionEvent;

import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizFollowResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsModel;

import quiz.network.helpers.CommunityUserFollowRequestHelper2;
import quiz.network.helpers.FetchQuizParticipantsListHelper;

/**
 * Wraps the participant list and follow helpers in Observables: each subscription sends one
 * request and emits its reply once; a failure passes only the message on.
 */
public class ParticipantsRepository {

    /**
     * The raw Observable type means subscribers get the model as Object and must cast it
     * themselves; quizId, pageSize and page reach fetchParticipants unchanged.
     */
    public Observable getParticipants(String quizId, int pageSize, int page) {
        return Observable.create(emitter -> new FetchQuizParticipantsListHelper(new FetchQuizParticipantsListHelper.ParticipantsListCallback() {
            @Override
            public void onParticipantsLoaded(QuizPartsModel model) {
                emitter.onNext(model);
                emitter.onComplete();
            }

            @Override
            public void onParticipantsError(int code, String msg) {
                // The code is dropped and only msg goes into the Exception, so subscribers cannot
                // tell failures apart by code.
                emitter.onError(new Exception(msg));
            }
        }).fetchParticipants(quizId, pageSize, page));
    }

    public Observable follow(QuestionEvent action, String authorCommunityUserId, String communityUserId) {
        return Observable.create(emitter -> new CommunityUserFollowRequestHelper2(new CommunityUserFollowRequestHelper2.FollowCallback() {
            @Override
            public void onFollowLoaded(QuizFollowResponseModel model) {
                emitter.onNext(model);
                emitter.onComplete();
            }

            @Override
            public void onCommUserFollowFailure(int errorCode, String errorMsg) {
                // As with participants, errorCode is lost and only errorMsg is passed on.
                emitter.onError(new Exception(errorMsg));
            }
        }).followUser(action, authorCommunityUserId, communityUserId));
    }
}
