package eltalia.parenting.app.quiz.quiz_result;

import Yf.e_2;
import Yf.i_2;

import repository.QuizResultRepository;

import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;

/**
 * Runs quiz requests through the repository and reports each outcome to the view.
 */
public class QuizResultPresenter {
    QuizResultRepository repository;
    QuizResultView view;
    /**
     * Every request overwrites this field, so it holds only the value from the most recent
     * subscription.
     */
    private bg.b_2 result;

    public QuizResultPresenter(QuizResultRepository repository, QuizResultView view) {
        this.repository = repository;
        this.view = view;
    }

    public void fetchProducts(final String productIds, String nickName, String categoryId) {
        // Progress is shown before subscribing, and both onError and onComplete hide it again.
        view.showProgress();
        e_2<QuizProductResponseModel> observable = repository.getEltaNor(productIds, nickName, categoryId);
        i_2<QuizProductResponseModel> observer = new i_2<QuizProductResponseModel>() {
            @Override
            public void a(bg.b_2 d) {
                QuizResultPresenter.this.result = d;
            }

            @Override
            public void b(QuizProductResponseModel data) {
                handleProducts(data);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the progress display but does not call onProductsFailed.
                view.hideProgress();
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        };
        // subscribe on a background scheduler, deliver results on the main thread
        observable.t(pg.a_2.b())
                .m(ag.a_2.a())
                .c(observer);

    }

    /**
     * A null response counts as failure. A non-null one is passed to the view unchanged.
     */
    private void handleProducts(QuizProductResponseModel data) {
        if (data != null) {
            view.onProductsLoaded(data);
        } else {
            view.onProductsFailed();
        }
    }

    public void saveAnswers(String ansId, String queId, String userName, String nickName, String categoryId) {

        view.showProgress();
        e_2<QuizSaveAnswerModel> observable = repository.saveQuizAnswers(ansId, queId, userName, nickName, categoryId);
        i_2<QuizSaveAnswerModel> observer = new i_2<QuizSaveAnswerModel>() {
            @Override
            public void a(bg.b_2 d) {
                QuizResultPresenter.this.result = d;
            }

            @Override
            public void b(QuizSaveAnswerModel data) {
                handleSaveAnswers(data);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the progress display but does not call onSaveFailed.
                view.hideProgress();
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        };
        // subscribe on a background scheduler, deliver results on the main thread
        observable.t(pg.a_2.b())
                .m(ag.a_2.a())
                .c(observer);

    }

    /**
     * A null save result counts as failure. A non-null one is passed to the view unchanged.
     */
    private void handleSaveAnswers(QuizSaveAnswerModel data) {
        if (data != null) {
            view.onAnswersSaved(data);
        } else {
            view.onSaveFailed();
        }
    }
}
