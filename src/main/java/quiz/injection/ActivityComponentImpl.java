/*
 * Builds a QuizComponent from an ApplicationModule. The builder takes the module, build checks
 * that it was set, and the constructor creates a single application provider from
 * ApplicationFactory wrapped by ScopedProvider.
 */
package quiz.injection;

import app.di.Preconditions;
import app.di.ScopedProvider;
import injection.ApplicationFactory;
import injection.ApplicationModule;

import javax.inject.Provider;

public final class ActivityComponentImpl implements QuizComponent {
    private Provider applicationProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(ApplicationModule module) {
        this.applicationProvider = ScopedProvider.of(ApplicationFactory.create(module));
    }

    private ActivityComponentImpl(ApplicationModule module) {
        this.initialize(module);
    }

    public static final class Builder {
        private ApplicationModule module;

        public Builder module(ApplicationModule module) {
            // requireNonNull rejects null here, before build runs checkSet on the same field.
            this.module = (ApplicationModule) Preconditions.requireNonNull(module);
            return this;
        }

        public QuizComponent build() {
            Preconditions.checkSet(this.module, ApplicationModule.class);
            return new ActivityComponentImpl(this.module);
        }

        private Builder() {
        }
    }
}
