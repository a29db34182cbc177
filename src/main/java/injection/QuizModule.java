package injection;

import repository.QuizRepository;

import eltalia.parenting.app.quiz.quiz_base.QuizBasePresenter;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseRepository;

/**
 * Holds a single QuizRepository. The quiz base repository is built new on each call.
 */
public class QuizModule {

    private final QuizRepository repository;

    public QuizModule(QuizRepository repository){
        this.repository = repository;
    }

    /**
     * Uses the repository argument, not the module's own field.
     */
    QuizBasePresenter createQuizPresenter(QuizRepository repository, QuizBaseRepository quizBaseRepository){
        return new QuizBasePresenter(repository, quizBaseRepository);
    }

    public QuizRepository getRepository() {
        return repository;
    }

    QuizBaseRepository provideQuizBase() {
        return new QuizBaseRepository();
    }
}
