package quiz.callback;

import app.base.BaseView;

import java.util.ArrayList;

/**
 * Receives quiz results as an untyped list, tagged with the caller's request string.
 */
public interface QuizResultListener extends BaseView {
    void onResult(ArrayList quizResultModelArrayList, String whichRequest);
}
