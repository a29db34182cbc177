/*
 * Supplies an ActivityQuizDetail with a Manager. Built from a SessionModule, the component creates
 * session, helper and manager providers once at construction. Each inject sets the manager on the
 * activity through QuizDetailAccessor.
 */
package quiz.injection;

import app.di.Preconditions;
import app.di.ScopedProvider;
import session.Manager;
import eltalia.parenting.app.quiz.quiz_detail.ActivityQuizDetail;
import eltalia.parenting.app.quiz.quiz_detail.QuizDetailAccessor;
import injection.HelperFactory;
import injection.ManagerFactory;
import injection.SessionFactory;
import injection.SessionModule;

import javax.inject.Provider;

public final class QuizDetailComponentImpl implements QuizDetailInjector {
    private Provider sessionProvider;
    private Provider helperProvider;
    private Provider managerProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(SessionModule module) {
        this.sessionProvider = ScopedProvider.of(SessionFactory.create(module));
        this.helperProvider = ScopedProvider.of(HelperFactory.create(module));
        // The manager factory takes the session and helper providers, so those two must be
        // assigned first or it gets nulls.
        this.managerProvider = ScopedProvider.of(ManagerFactory.create(module, this.sessionProvider, this.helperProvider));
    }

    private ActivityQuizDetail injectActivityQuizDetail(ActivityQuizDetail activity) {
        // The manager is passed to setServerTimeHelper on each inject, cast to Manager.
        QuizDetailAccessor.setServerTimeHelper(activity, (Manager) this.managerProvider.get());
        return activity;
    }

    @Override
    public void inject(ActivityQuizDetail activity) {
        this.injectActivityQuizDetail(activity);
    }

    private QuizDetailComponentImpl(SessionModule module) {
        this.initialize(module);
    }

    public static final class Builder {
        private SessionModule module;

        public QuizDetailInjector build() {
            // Construction is refused unless module() stored a non-null SessionModule first.
            Preconditions.checkSet(this.module, SessionModule.class);
            return new QuizDetailComponentImpl(this.module);
        }

        public Builder module(SessionModule module) {
            this.module = (SessionModule) Preconditions.requireNonNull(module);
            return this;
        }

        private Builder() {
        }
    }
}
