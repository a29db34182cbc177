package earnings;

import eltalia.parenting.app.quiz.model.quiz_my_earning.MyEearningListResult;

/**
 * Receives the outcome of an earnings load: a result on success, or a failure without detail.
 */
public interface EarningsCallback {
    void onSuccess(MyEearningListResult result);
    void onFailure();
}
