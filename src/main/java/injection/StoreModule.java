/*
 * Holds one QuizView and builds the quiz question objects around it. createReader returns a new
 * QuizRepository on each call. createWriter joins a given view and repository into a new
 * QuizQuestionsPresenter.
 */
package injection;

import quiz.QuizQuestionsPresenter;
import quiz.QuizRepository;
import quiz.QuizView;

public class StoreModule {

    private QuizView store;

    public StoreModule(QuizView store) {
        this.store = store;
    }

    public QuizView getStore() {
        return store;
    }

    public QuizRepository createReader() {
        return new QuizRepository();
    }

    public QuizQuestionsPresenter createWriter(QuizView store, QuizRepository reader) {
        return new QuizQuestionsPresenter(store, reader);
    }
}
