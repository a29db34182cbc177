/*
 * Wraps four callback-based network helpers as Observables, one per quiz request. Each Observable
 * is lazy: its helper is built and its request started only when something subscribes, once for
 * each subscription. On success the response is emitted and the stream completes; on failure the
 * stream ends through onError instead.
 */
package app.quiz.presenter;

import reactive.Observable;
import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

import quiz.network.helpers.GetServerTimeHelper;
import quiz.network.helpers.QuizDetailPageRequestHelper;
import quiz.network.helpers.QuizParticipantNowHelper;
import quiz.network.helpers.QuizSaveViewCountHelper;

public class QuizRepository {

    /**
     * Each subscription starts a new QuizDetailPageRequestHelper request for quizId, and nothing
     * is cached between subscribers.
     */
    public Observable getQuizDetail(final String quizId) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter e) {
                // The stream ends only when the helper invokes one of these two callbacks.
                new QuizDetailPageRequestHelper(new QuizDetailPageRequestHelper.DetailCallback() {

                    @Override
                    public void onQuizDetailLoaded(QuizDetailResponseModel response) {
                        // onNext comes before onComplete, and the presenter relies on this order
                        // because onComplete is where it turns visibility off for the detail load.
                        e.onNext(response);
                        e.onComplete();
                    }

                    @Override
                    public void onQuizDetailError(int statusCode, String message) {
                        // Errors end the stream with an Exception that carries only the message.
                        e.onError(new Exception(message));
                    }
                }).fetchQuizDetail(quizId);
            }
        });
    }

    /**
     * quizId and parentId are passed straight to participateNow on each subscription.
     */
    public Observable getParticipantNow(final String quizId, final String parentId) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter e) {
                // Participation uses the same pattern as the detail lookup: a success emits and
                // completes, and a failure becomes onError with the message only.
                new QuizParticipantNowHelper(new QuizParticipantNowHelper.ParticipantNowCallback() {

                    @Override
                    public void onParticipantNowLoaded(QuizParticipantNowResult response) {
                        e.onNext(response);
                        e.onComplete();
                    }

                    @Override
                    public void onParticipantNowError(int statusCode, String message) {
                        // Errors end the stream with an Exception that carries only the message.
                        e.onError(new Exception(message));
                    }
                }).participateNow(quizId, parentId);
            }
        });
    }

    /**
     * The view count request is sent once for every subscriber, so subscribing twice submits it
     * twice.
     */
    public Observable saveViewCount(final String quizId) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter e) {
                new QuizSaveViewCountHelper(new QuizSaveViewCountHelper.QuizSaveViewCountCallback() {

                    @Override
                    public void onViewCountSaved(QuizSaveViewCountResult response) {
                        e.onNext(response);
                        e.onComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        // statusCode is dropped and only message reaches onError; a null message
                        // gives an Exception whose getMessage returns null.
                        e.onError(new Exception(message));
                    }
                }).submitViewCount(quizId);
            }
        });
    }

    public Observable getServerTime() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter e) {
                // Takes no arguments, and the helper calls fetchServerTime again on each
                // subscription.
                new GetServerTimeHelper(new GetServerTimeHelper.ServerTimeCallback() {

                    @Override
                    public void onServerTimeLoaded(QuizGetServerTimeResult response) {
                        e.onNext(response);
                        e.onComplete();
                    }

                    @Override
                    public void onServerTimeError(int statusCode, String message) {
                        // As in the other methods, statusCode is discarded and the message alone
                        // becomes the Exception.
                        e.onError(new Exception(message));
                    }
                }).fetchServerTime();
            }
        });
    }
}
