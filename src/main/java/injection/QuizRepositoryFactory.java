package injection;

import repository.QuizRepository;

import di.NullChecks;

import javax.inject.Provider;

/**
 * Returns the module's single stored QuizRepository, so every get() yields the same instance.
 */
public final class QuizRepositoryFactory implements Provider<QuizRepository> {
  private final QuizModule module;

  public QuizRepositoryFactory(QuizModule module) {
    this.module = module;
  }

  @Override
  public QuizRepository get() {
    return provideQuizRepository(module);
  }

  public static QuizRepositoryFactory create(QuizModule module) {
    return new QuizRepositoryFactory(module);
  }

  public static QuizRepository provideQuizRepository(QuizModule instance) {
    // The stored value goes through NullChecks.checkNotNull before it is returned.
    return (QuizRepository) NullChecks.checkNotNull(
        instance.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
