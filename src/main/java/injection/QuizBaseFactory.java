package injection;

import di.NullChecks;

import eltalia.parenting.app.quiz.quiz_base.QuizBaseRepository;

import javax.inject.Provider;

/**
 * Each get() yields a new QuizBaseRepository, because the module constructs one per call and
 * nothing is cached here.
 */
public final class QuizBaseFactory implements Provider<QuizBaseRepository> {
  private final QuizModule module;

  public QuizBaseFactory(QuizModule module) {
    this.module = module;
  }

  @Override
  public QuizBaseRepository get() {
    return provideQuizBase(module);
  }

  public static QuizBaseFactory create(QuizModule module) {
    return new QuizBaseFactory(module);
  }

  public static QuizBaseRepository provideQuizBase(QuizModule instance) {
    // The module result goes through NullChecks.checkNotNull before it is returned.
    return (QuizBaseRepository) NullChecks.checkNotNull(
        instance.provideQuizBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
