/*
 * Builds a QuizBasePresenter through the QuizModule from a QuizBaseView and a quiz base
 * QuizRepository, each taken from its own provider. get resolves both providers on every call and
 * passes their results, with the module, to provideQuizPresenter. That method delegates to
 * createQuizPresenter, which constructs a new presenter per call, and rejects a null result
 * through NullChecks. Wired with QuizRepositoryFactory, every presenter shares the module's one
 * view.
 */
package injection;

import ui.QuizBaseView;

import di.NullChecks;

import eltalia.parenting.app.quiz.quiz_base.QuizBasePresenter;
import eltalia.parenting.app.quiz.quiz_base.QuizRepository;

import javax.inject.Provider;

public final class QuizPresenterFactory implements Provider<QuizBasePresenter> {
  private final QuizModule module;

  private final Provider<QuizBaseView> repositoryProvider;

  private final Provider<QuizRepository> quizBaseProvider;

  /**
   * The providers are stored unresolved, so the view and repository are fetched only when get
   * runs.
   */
  public QuizPresenterFactory(QuizModule module,
      Provider<QuizBaseView> repositoryProvider,
      Provider<QuizRepository> quizBaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.quizBaseProvider = quizBaseProvider;
  }

  @Override
  public QuizBasePresenter get() {
    // Both providers are asked on each call. With QuizBaseFactory, that means every presenter gets
    // a fresh QuizRepository.
    return provideQuizPresenter(module, repositoryProvider.get(), quizBaseProvider.get());
  }

  public static QuizPresenterFactory create(QuizModule module,
      Provider<QuizBaseView> repositoryProvider,
      Provider<QuizRepository> quizBaseProvider) {
    return new QuizPresenterFactory(module, repositoryProvider, quizBaseProvider);
  }

  /**
   * Callable without provider objects when the view and repository are already at hand; the result
   * is still null-checked.
   */
  public static QuizBasePresenter provideQuizPresenter(QuizModule instance,
      QuizBaseView repository, QuizRepository quizBaseRepository) {
    return NullChecks.checkNotNull(
        instance.createQuizPresenter(repository, quizBaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
