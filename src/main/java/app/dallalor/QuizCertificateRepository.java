/*
 * Wraps a callback-based certificate request in an Observable: each subscription builds a fresh
 * QuizCertificateDetailsHelper and starts the request. A loaded certificate becomes one item
 * followed by completion, and a failure becomes an error.
 */
package app.dallalor;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateResultModel;
import quiz.network.helpers.QuizCertificateDetailsHelper;

public class QuizCertificateRepository {
    public Observable<QuizCertificateResultModel> fetchCertificate(String quizId, String certificateId) {
        return Observable.create(emitter -> {
            QuizCertificateDetailsHelper helper = new QuizCertificateDetailsHelper(new QuizCertificateDetailsHelper.QuizCertificateCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The numeric error code is dropped, so subscribers see only the message
                    // inside a plain Exception.
                    emitter.onError(new Exception(errorMessage));
                }

                @Override
                public void onCertificateLoaded(QuizCertificateResultModel response) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            });
            helper.requestCertificate(quizId, certificateId);
        });
    }
}
