package injection;

import di.NullChecks;
import quiz.QuizRepository;

import javax.inject.Provider;

/**
 * Each get() yields a new QuizRepository, because the module constructs one per call and
 * nothing is cached here.
 */
public final class ReaderFactory implements Provider<QuizRepository> {
  private final StoreModule module;

  public ReaderFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public QuizRepository get() {
    return provideReader(module);
  }

  public static ReaderFactory create(StoreModule module) {
    return new ReaderFactory(module);
  }

  public static QuizRepository provideReader(StoreModule instance) {
    // The module result goes through NullChecks.checkNotNull before it is returned.
    return NullChecks.checkNotNull(
        instance.createReader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
