/*
 * Hands out the QuizBaseView held by a QuizModule. get delegates to the static
 * provideQuizRepository, which throws through NullChecks, with the message shown, if the module
 * holds null.
 */
package injection;

import ui.QuizBaseView;

import di.NullChecks;

import javax.inject.Provider;

/**
 * Returns the module's single stored QuizBaseView, so every get() yields the same instance.
 */
public final class QuizRepositoryFactory implements Provider<QuizBaseView> {
  private final QuizModule module;

  public QuizRepositoryFactory(QuizModule module) {
    this.module = module;
  }

  @Override
  public QuizBaseView get() {
    return provideQuizRepository(module);
  }

  public static QuizRepositoryFactory create(QuizModule module) {
    return new QuizRepositoryFactory(module);
  }

  public static QuizBaseView provideQuizRepository(QuizModule instance) {
    return NullChecks.checkNotNull(
        instance.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
