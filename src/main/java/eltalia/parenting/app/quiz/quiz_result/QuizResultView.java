/*
 * Callbacks the quiz result screen implements, so the presenter can toggle a progress display and
 * report product loading and answer saving outcomes.
 */
package eltalia.parenting.app.quiz.quiz_result;

import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;

interface QuizResultView {
    void showProgress();
    void onSaveFailed();
    void hideProgress();
    void onAnswersSaved(QuizSaveAnswerModel data);

    void onProductsLoaded(QuizProductResponseModel data);
    void onProductsFailed();
}
