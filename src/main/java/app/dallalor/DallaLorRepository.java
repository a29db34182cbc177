package app.dallalor;

import reactive.Observable;

import eltalia.parenting.app.quiz.model.quiz_certificate_details.DallaLorResultModel;
import quiz.network.helpers.DallaLorDetailsHelper;

public class DallaLorRepository {
    public Observable<DallaLorResultModel> fetchCertificate(String quizId, String certificateId) {
        // A new helper request starts for each subscriber. At most one item is emitted, then
        // completion. Errors carry only the message, not the code.
        return Observable.create(emitter -> {
            DallaLorDetailsHelper helper = new DallaLorDetailsHelper(new DallaLorDetailsHelper.DallaLorCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }

                @Override
                public void onCertificateLoaded(DallaLorResultModel response) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            });
            helper.requestCertificate(quizId, certificateId);
        });
    }
}
