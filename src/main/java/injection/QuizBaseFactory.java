package injection;

import di.NullChecks;

import eltalia.parenting.app.quiz.quiz_base.QuizRepository;

import javax.inject.Provider;

/**
 * Each get() yields a new QuizRepository, because the module constructs one per call and
 * nothing is cached here.
 */
public final class QuizBaseFactory implements Provider<QuizRepository> {
  private final QuizModule module;

  public QuizBaseFactory(QuizModule module) {
    this.module = module;
  }

  @Override
  public QuizRepository get() {
    return provideQuizBase(module);
  }

  public static QuizBaseFactory create(QuizModule module) {
    return new QuizBaseFactory(module);
  }

  public static QuizRepository provideQuizBase(QuizModule instance) {
    // The module result goes through NullChecks.checkNotNull before it is returned.
    return NullChecks.checkNotNull(
        instance.provideQuizBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
