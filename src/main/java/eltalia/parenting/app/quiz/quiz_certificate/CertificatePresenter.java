/*
 * Fetches one quiz certificate from the repository and reports it to the view. loadCertificate
 * subscribes to the repository's observable, running the fetch on the I/O scheduler and delivering
 * results on the scheduler from Schedulers.getScheduler(). Each emitted model goes to
 * showCertificate, while a null model or any error goes to showNoCertificate.
 */
package eltalia.parenting.app.quiz.quiz_certificate;

import reactive.Observable;
import reactive.Observer;
import disposables.Disposable;
import background.IoScheduler;
import scheduling.Schedulers;

import app.dallalor.QuizCertificateRepository;

import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateResultModel;

public class CertificatePresenter implements CertificateLoader {

    private CertificateView view;
    private QuizCertificateRepository repository;
    /**
     * Handle from the latest onSubscribe; each loadCertificate call overwrites it.
     */
    private Disposable subscription;

    public CertificatePresenter(CertificateView view,QuizCertificateRepository repository) {
        this.view = view;
        this.repository = repository;
    }
    @Override
    public void loadCertificate(String quizId,String certificateId) {

        Observable<QuizCertificateResultModel> observable = repository.fetchCertificate(quizId,certificateId);
        Observer<QuizCertificateResultModel> responseObserver = new Observer<QuizCertificateResultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(QuizCertificateResultModel quizCertificateResultModel) {
                handleResult(quizCertificateResultModel);
            }

            @Override
            public void onError(Throwable e) {
                view.showNoCertificate();
            }

            @Override
            public void onComplete() {

            }


            public void handleResult(QuizCertificateResultModel quizCertificateResultModel) {
                if(quizCertificateResultModel!=null) {
                    view.showCertificate(quizCertificateResultModel);
                }
                else {
                    view.showNoCertificate();
                }
            }
        };

        // Nothing runs until subscribe. subscribeOn picks where the fetch happens, and observeOn
        // picks where the observer's callbacks, and so the view calls, run.
        observable.subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler()).subscribe(responseObserver);
    }
}
