/*
 * Turns two callback-style request helpers into Observables: each subscription builds a fresh
 * helper and starts its request inside the create callback, and the helper's success and failure
 * callbacks become onNext then onComplete, or onError.
 */
package repository;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;

import quiz.network.helpers.FetchQuizProductRequestHelper;
import quiz.network.helpers.QuizSaveAnswerHelper;

/**
 * Wraps the quiz product and answer-saving helpers in Observables: each subscription sends one
 * request and emits its reply once; a failure passes only the message on.
 */
public class QuizResultRepository {

    /**
     * Nothing is sent until subscribe, and each subscription sends its own request; items arrive
     * on whatever thread the helper calls back on.
     */
    public Observable<QuizProductResponseModel> getEltaNor(String moId, String cpId, String quizId) {
        return Observable.create(emitter -> new FetchQuizProductRequestHelper(new FetchQuizProductRequestHelper.ProductCallback() {
            @Override
            public void onProductLoaded(QuizProductResponseModel model) {
                emitter.onNext(model);
                // Completing right after the one item ends a Sink-backed subscription, so any
                // later callback from the same helper is dropped.
                emitter.onComplete();
            }

            @Override
            public void onProductError(int code, String msg) {
                emitter.onError(new Exception(msg));
            }
        }).fetchProduct(moId, cpId, quizId));
    }

    /**
     * The five arguments go to submitAnswers unchanged, still strings; nothing is checked or
     * converted here.
     */
    public Observable<QuizSaveAnswerModel> saveQuizAnswers(String quizId, String totalAnswers, String minimumRequired, String totalQuestion, String quizPlayTime) {
        return Observable.create(emitter -> new QuizSaveAnswerHelper(new QuizSaveAnswerHelper.QuizSaveAnswerCallback() {
            @Override
            public void onAnswerSaved(QuizSaveAnswerModel answerResultModel) {
                emitter.onNext(answerResultModel);
                emitter.onComplete();
            }

            @Override
            public void onFailure(int errorId, String errorMessage) {
                emitter.onError(new Exception(errorMessage));
            }
        }).submitAnswers(quizId, totalAnswers, minimumRequired, totalQuestion, quizPlayTime));
    }
}
