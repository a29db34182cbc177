/*
 * Hands out the QuizDetailView stored in a ConnectorModule. Because the module holds one instance,
 * every get returns that same view. A null view is rejected through NullChecks with the message
 * shown.
 */
package injection;

import di.NullChecks;
import app.quiz.presenter.QuizDetailView;

import javax.inject.Provider;

public final class ConnectorFactory implements Provider<QuizDetailView> {
  private final ConnectorModule module;

  public ConnectorFactory(ConnectorModule module) {
    this.module = module;
  }

  @Override
  public QuizDetailView get() {
    return provideConnector(module);
  }

  public static ConnectorFactory create(ConnectorModule module) {
    return new ConnectorFactory(module);
  }

  public static QuizDetailView provideConnector(ConnectorModule instance) {
    return NullChecks.checkNotNull(
        instance.getConnector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
