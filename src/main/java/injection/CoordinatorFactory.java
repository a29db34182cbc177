/*
 * Builds a QuizDetailPresenter through the ConnectorModule, taking its view and repository from
 * two other providers. get resolves both providers and passes their results, with the module, to
 * provideCoordinator. provideCoordinator delegates to createCoordinator and rejects a null result
 * through NullChecks. Wired with ConnectorFactory for the view, each presenter shares the module's
 * single view.
 */
package injection;

import di.NullChecks;
import app.quiz.presenter.QuizDetailPresenter;
import app.quiz.presenter.QuizRepository;
import app.quiz.presenter.QuizDetailView;

import javax.inject.Provider;

public final class CoordinatorFactory implements Provider<QuizDetailPresenter> {
  private final ConnectorModule module;

  private final Provider<QuizDetailView> connectorProvider;

  private final Provider<QuizRepository> mapperProvider;

  /**
   * Only the providers are stored, not their values, so nothing is built until get is called.
   */
  public CoordinatorFactory(
      ConnectorModule module,
      Provider<QuizDetailView> connectorProvider,
      Provider<QuizRepository> mapperProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public QuizDetailPresenter get() {
    // Both providers are asked on each call. With MapperFactory, that means each presenter gets
    // its own fresh QuizRepository.
    return provideCoordinator(module, connectorProvider.get(), mapperProvider.get());
  }

  public static CoordinatorFactory create(
      ConnectorModule module,
      Provider<QuizDetailView> connectorProvider,
      Provider<QuizRepository> mapperProvider) {
    return new CoordinatorFactory(module, connectorProvider, mapperProvider);
  }

  /**
   * The static form takes ready-made arguments, so the same construction can run without provider
   * objects.
   */
  public static QuizDetailPresenter provideCoordinator(
      ConnectorModule instance, QuizDetailView connector, QuizRepository mapper) {
    return NullChecks.checkNotNull(
        instance.createCoordinator(connector, mapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
