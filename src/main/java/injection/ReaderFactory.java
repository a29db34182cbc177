package injection;

import di.NullChecks;
import quiz.QuizQuestionsRepository;

import javax.inject.Provider;

/**
 * Each get() yields a new QuizQuestionsRepository, because the module constructs one per call and
 * nothing is cached here.
 */
public final class ReaderFactory implements Provider<QuizQuestionsRepository> {
  private final StoreModule module;

  public ReaderFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public QuizQuestionsRepository get() {
    return provideReader(module);
  }

  public static ReaderFactory create(StoreModule module) {
    return new ReaderFactory(module);
  }

  public static QuizQuestionsRepository provideReader(StoreModule instance) {
    // The module result goes through NullChecks.checkNotNull before it is returned.
    return (QuizQuestionsRepository) NullChecks.checkNotNull(
        instance.createReader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
