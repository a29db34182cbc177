package eltalia.parenting.app.quiz.quiz_certificate;

import reactive.Observable;
import reactive.Observer;
import disposables.Disposable;
import background.IoScheduler;
import scheduling.Schedulers;

import app.dallalor.DallaLorRepository;

import eltalia.parenting.app.quiz.model.quiz_certificate_details.DallaLorResultModel;

/**
 * Fetches the certificate through the repository and forwards it to the view. A non-null result
 * goes to showCertificate and a null one to showNoCertificate.
 */
public class CertificatePresenter implements CertificateLoader {

    private CertificateView view;
    private DallaLorRepository repository;
    private Disposable subscription;

    public CertificatePresenter(CertificateView view,DallaLorRepository repository) {
        this.view = view;
        this.repository = repository;
    }
    @Override
    public void loadCertificate(String quizId,String certificateId) {

        Observable<DallaLorResultModel> observable = repository.fetchCertificate(quizId,certificateId);
        Observer<DallaLorResultModel> responseObserver = new Observer<DallaLorResultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept from onSubscribe; the shown code never disposes it.
                subscription = d;
            }

            @Override
            public void onNext(DallaLorResultModel dallaLorResultModel) {
                handleResult(dallaLorResultModel);
            }

            @Override
            public void onError(Throwable e) {
                view.showNoCertificate();
            }

            @Override
            public void onComplete() {

            }


            public void handleResult(DallaLorResultModel dallaLorResultModel) {
                if(dallaLorResultModel!=null) {
                    view.showCertificate(dallaLorResultModel);
                }
                else {
                    view.showNoCertificate();
                }
            }
        };

        // The fetch runs on the IO scheduler. Results, and therefore the view callbacks, are
        // delivered on the scheduler from Schedulers.getScheduler().
        observable.subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler()).subscribe(responseObserver);
    }
}
