/*
 * Runs two requests for the quiz result screen: fetching recommended products and saving an
 * answer. Each request is a repository Observable, subscribed on the io scheduler and observed on
 * the scheduler from Schedulers.getScheduler(). Each call shows progress first, and onComplete or
 * onError hides it. Results go through a handler that reports null as a failure. Both calls store
 * their subscription in the shared result field, so a later request replaces the Disposable of an
 * earlier one.
 */
package eltalia.parenting.app.quiz.quiz_result;

import reactive.Observable;
import reactive.Observer;

import repository.QuizResultRepository;

import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;

public class QuizResultPresenter {
    QuizResultRepository repository;
    QuizResultView view;
    /**
     * Holds the Disposable of whichever request subscribed last.
     */
    private disposables.Disposable result;

    public QuizResultPresenter(QuizResultRepository repository, QuizResultView view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * productIds, nickName and categoryId are passed to the repository unchanged; the view then
     * receives onProductsLoaded or onProductsFailed.
     */
    public void fetchProducts(final String productIds, String nickName, String categoryId) {
        view.showProgress();
        Observable<QuizProductResponseModel> observable = repository.getEltaNor(productIds, nickName, categoryId);
        Observer<QuizProductResponseModel> observer = new Observer<QuizProductResponseModel>() {
            @Override
            public void onSubscribe(disposables.Disposable d) {
                QuizResultPresenter.this.result = d;
            }

            @Override
            public void onNext(QuizProductResponseModel data) {
                handleProducts(data);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the progress display and reports the failure to the view.
                view.hideProgress();
                view.onProductsFailed();
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        };
        // subscribe on a background scheduler, deliver results on the main thread
        observable.subscribeOn(background.IoScheduler.io())
                .observeOn(scheduling.Schedulers.getScheduler())
                .subscribe(observer);

    }

    /**
     * A null payload counts as a failure. Progress stays visible until onComplete or onError hides
     * it, so the view gets the result before hideProgress is called.
     */
    private void handleProducts(QuizProductResponseModel data) {
        if (data != null) {
            view.onProductsLoaded(data);
        } else {
            view.onProductsFailed();
        }
    }

    /**
     * Mirrors fetchProducts for saving one answer, and reports through onAnswersSaved or
     * onSaveFailed.
     */
    public void saveAnswers(String ansId, String queId, String userName, String nickName, String categoryId) {

        view.showProgress();
        Observable<QuizSaveAnswerModel> observable = repository.saveQuizAnswers(ansId, queId, userName, nickName, categoryId);
        Observer<QuizSaveAnswerModel> observer = new Observer<QuizSaveAnswerModel>() {
            @Override
            public void onSubscribe(disposables.Disposable d) {
                QuizResultPresenter.this.result = d;
            }

            @Override
            public void onNext(QuizSaveAnswerModel data) {
                handleSaveAnswers(data);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the progress display and reports the failure to the view.
                view.hideProgress();
                view.onSaveFailed();
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        };
        // subscribe on a background scheduler, deliver results on the main thread
        observable.subscribeOn(background.IoScheduler.io())
                .observeOn(scheduling.Schedulers.getScheduler())
                .subscribe(observer);

    }

    private void handleSaveAnswers(QuizSaveAnswerModel data) {
        if (data != null) {
            view.onAnswersSaved(data);
        } else {
            view.onSaveFailed();
        }
    }
}
