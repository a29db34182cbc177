/*
 * Builds a QuizQuestionsPresenter through the StoreModule from a QuizView and a QuizRepository,
 * each taken from its own provider. get resolves both providers on every call, with the view asked
 * first, and passes the results to provideWriter. provideWriter delegates to createWriter, which
 * constructs a new presenter per call, and rejects a null result through NullChecks. Wired with
 * StoreFactory, every presenter shares the module's one view.
 */
package injection;

import di.NullChecks;
import quiz.QuizQuestionsPresenter;
import quiz.QuizRepository;
import quiz.QuizView;

import javax.inject.Provider;

public final class WriterFactory implements Provider<QuizQuestionsPresenter> {
  private final StoreModule module;

  private final Provider<QuizView> storeProvider;

  private final Provider<QuizRepository> readerProvider;

  /**
   * The providers are kept unresolved, so the view and repository are fetched only when get runs.
   */
  public WriterFactory(
      StoreModule module,
      Provider<QuizView> storeProvider,
      Provider<QuizRepository> readerProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.readerProvider = readerProvider;
  }

  @Override
  public QuizQuestionsPresenter get() {
    return provideWriter(module, storeProvider.get(), readerProvider.get());
  }

  public static WriterFactory create(
      StoreModule module,
      Provider<QuizView> storeProvider,
      Provider<QuizRepository> readerProvider) {
    return new WriterFactory(module, storeProvider, readerProvider);
  }

  public static QuizQuestionsPresenter provideWriter(
      StoreModule instance, QuizView store, QuizRepository reader) {
    return NullChecks.checkNotNull(
        instance.createWriter(store, reader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
