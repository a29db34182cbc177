/*
 * View callback taking a quiz result list tagged with which request produced it, plus refresh and
 * presenter hooks.
 */
package quiz.callback;

import base.BaseView;

import java.util.ArrayList;

public interface QuizResultListener extends BaseView {
    void onResult(ArrayList quizResultModelArrayList, String whichRequest);

    void showRefreshing(boolean mShow);

    void attachPresenter(Object presenter);
}
