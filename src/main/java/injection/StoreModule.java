package injection;

import quiz.QuizQuestionsPresenter;
import quiz.QuizQuestionsRepository;
import quiz.QuizView;

/**
 * Holds a single QuizView. The reader and the writer are built new on each call.
 */
public class StoreModule {

    private QuizView store;

    public StoreModule(QuizView store) {
        this.store = store;
    }

    public QuizView getStore() {
        return store;
    }

    public QuizQuestionsRepository createReader() {
        return new QuizQuestionsRepository();
    }

    /**
     * Uses the store argument, not the module's own field.
     */
    public QuizQuestionsPresenter createWriter(QuizView store, QuizQuestionsRepository reader) {
        return new QuizQuestionsPresenter(store, reader);
    }
}
