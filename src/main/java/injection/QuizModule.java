package injection;

import ui.QuizBaseView;

import eltalia.parenting.app.quiz.quiz_base.QuizBasePresenter;
import eltalia.parenting.app.quiz.quiz_base.QuizRepository;

/**
 * Holds a single QuizBaseView. The quiz base repository is built new on each call.
 */
public class QuizModule {

    private final QuizBaseView repository;

    public QuizModule(QuizBaseView repository){
        this.repository = repository;
    }

    /**
     * Uses the repository argument, not the module's own field.
     */
    QuizBasePresenter createQuizPresenter(QuizBaseView repository, QuizRepository quizBaseRepository){
        return new QuizBasePresenter(repository, quizBaseRepository);
    }

    public QuizBaseView getRepository() {
        return repository;
    }

    QuizRepository provideQuizBase() {
        return new QuizRepository();
    }
}
