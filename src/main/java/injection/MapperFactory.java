package injection;

import di.NullChecks;
import quizdetail.QuizDetailRepository;

import javax.inject.Provider;

/**
 * Each get() yields a new QuizDetailRepository, because the module constructs one per call and
 * nothing is cached here.
 */
public final class MapperFactory implements Provider<QuizDetailRepository> {
  private final ConnectorModule module;

  public MapperFactory(ConnectorModule module) {
    this.module = module;
  }

  @Override
  public QuizDetailRepository get() {
    return provideMapper(module);
  }

  public static MapperFactory create(ConnectorModule module) {
    return new MapperFactory(module);
  }

  public static QuizDetailRepository provideMapper(ConnectorModule instance) {
    // The module result goes through NullChecks.checkNotNull before it is returned.
    return (QuizDetailRepository) NullChecks.checkNotNull(
        instance.createMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
