/*
 * Gives a QuizQsnsActivity its quiz callback. Built from a StoreModule, the component creates
 * store, reader and writer providers at construction. Each inject passes the writer's instance,
 * cast to QuizQuestionsPresenter, to QuizCallbackBinder.
 */
package quiz.injection;

import app.di.Preconditions;
import app.di.ScopedProvider;
import eltalia.parenting.app.quiz.quiz_questions.QuizCallbackBinder;
import eltalia.parenting.app.quiz.quiz_questions.QuizQsnsActivity;
import injection.ReaderFactory;
import injection.StoreFactory;
import injection.StoreModule;
import injection.WriterFactory;
import quiz.QuizQuestionsPresenter;

import javax.inject.Provider;

public final class QuizQsnsComponentImpl implements QuizQsnsInjector {
    private Provider storeProvider;
    private Provider readerProvider;
    private Provider writerProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(StoreModule module) {
        this.storeProvider = ScopedProvider.of(StoreFactory.create(module));
        this.readerProvider = ScopedProvider.of(ReaderFactory.create(module));
        // The writer factory consumes the store and reader providers, so they are created first.
        this.writerProvider = ScopedProvider.of(WriterFactory.create(module, this.storeProvider, this.readerProvider));
    }

    private QuizQsnsActivity injectQuizQsnsActivity(QuizQsnsActivity activity) {
        // The writer provider's result becomes the activity's quiz callback.
        QuizCallbackBinder.setQuizCallback(activity, (QuizQuestionsPresenter) this.writerProvider.get());
        return activity;
    }

    @Override
    public void inject(QuizQsnsActivity activity) {
        this.injectQuizQsnsActivity(activity);
    }

    private QuizQsnsComponentImpl(StoreModule module) {
        this.initialize(module);
    }

    public static final class Builder {
        private StoreModule module;

        public QuizQsnsInjector build() {
            // A missing StoreModule stops build here; module() has already rejected null.
            Preconditions.checkSet(this.module, StoreModule.class);
            return new QuizQsnsComponentImpl(this.module);
        }

        public Builder module(StoreModule module) {
            this.module = (StoreModule) Preconditions.requireNonNull(module);
            return this;
        }

        private Builder() {
        }
    }
}
