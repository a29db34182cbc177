/*
 * Gives a QuizDetailPageActivity its presenter. Built from a ConnectorModule, the component
 * creates connector, mapper and coordinator providers at construction. On inject it passes the
 * coordinator's instance, cast to QuizDetailPresenter, to the page's setPresenter.
 */
package quiz.injection;

import app.di.Preconditions;
import app.di.ScopedProvider;
import app.quiz.presenter.QuizDetailPresenter;
import eltalia.parenting.app.quiz.quiz_detail_page.QuizDetailPageActivity;
import injection.ConnectorFactory;
import injection.ConnectorModule;
import injection.CoordinatorFactory;
import injection.MapperFactory;

import javax.inject.Provider;

public final class QuizDetailPageComponentImpl implements QuizDetailPageInjector {
    private Provider connectorProvider;
    private Provider mapperProvider;
    private Provider coordinatorProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(ConnectorModule module) {
        this.connectorProvider = ScopedProvider.of(ConnectorFactory.create(module));
        this.mapperProvider = ScopedProvider.of(MapperFactory.create(module));
        // The coordinator depends on both providers above, so this assignment has to come after
        // them.
        this.coordinatorProvider = ScopedProvider.of(CoordinatorFactory.create(module, this.connectorProvider, this.mapperProvider));
    }

    private QuizDetailPageActivity injectQuizDetailPageActivity(QuizDetailPageActivity activity) {
        // The fully qualified name separates this page-level setter from the same-named injector
        // interface in this package.
        eltalia.parenting.app.quiz.quiz_detail_page.QuizDetailPageInjector.setPresenter(activity,
                (QuizDetailPresenter) this.coordinatorProvider.get());
        return activity;
    }

    @Override
    public void inject(QuizDetailPageActivity activity) {
        this.injectQuizDetailPageActivity(activity);
    }

    private QuizDetailPageComponentImpl(ConnectorModule module) {
        this.initialize(module);
    }

    public static final class Builder {
        private ConnectorModule module;

        public QuizDetailPageInjector build() {
            // build refuses to construct without a module, and module() rejects null through
            // requireNonNull.
            Preconditions.checkSet(this.module, ConnectorModule.class);
            return new QuizDetailPageComponentImpl(this.module);
        }

        public Builder module(ConnectorModule module) {
            this.module = (ConnectorModule) Preconditions.requireNonNull(module);
            return this;
        }

        private Builder() {
        }
    }
}
