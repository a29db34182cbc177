/*
 * Hands out the QuizView held by a StoreModule, so every get returns that same instance. A null
 * QuizView is rejected through NullChecks with the message shown.
 */
package injection;

import di.NullChecks;
import quiz.QuizView;

import javax.inject.Provider;

public final class StoreFactory implements Provider<QuizView> {
  private final StoreModule module;

  public StoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public QuizView get() {
    return provideStore(module);
  }

  public static StoreFactory create(StoreModule module) {
    return new StoreFactory(module);
  }

  public static QuizView provideStore(StoreModule instance) {
    return NullChecks.checkNotNull(
        instance.getStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
