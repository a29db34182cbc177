package injection;

import di.NullChecks;
import app.quiz.presenter.QuizRepository;

import javax.inject.Provider;

/**
 * Each get() yields a new QuizRepository, because the module constructs one per call and
 * nothing is cached here.
 */
public final class MapperFactory implements Provider<QuizRepository> {
  private final ConnectorModule module;

  public MapperFactory(ConnectorModule module) {
    this.module = module;
  }

  @Override
  public QuizRepository get() {
    return provideMapper(module);
  }

  public static MapperFactory create(ConnectorModule module) {
    return new MapperFactory(module);
  }

  public static QuizRepository provideMapper(ConnectorModule instance) {
    // The module result goes through NullChecks.checkNotNull before it is returned.
    return NullChecks.checkNotNull(
        instance.createMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
