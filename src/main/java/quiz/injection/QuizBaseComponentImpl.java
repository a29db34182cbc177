/*
 * Wires a QuizBaseActivity with its presenter. Built from a QuizModule, the component creates its
 * repository, base and presenter providers once at construction. Each inject call then sets a
 * presenter on the activity through QuizBaseBinder.
 */
package quiz.injection;

import app.di.Preconditions;
import app.di.ScopedProvider;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseBinder;
import eltalia.parenting.app.quiz.quiz_base.QuizBasePresenter;
import injection.QuizBaseFactory;
import injection.QuizModule;
import injection.QuizPresenterFactory;
import injection.QuizRepositoryFactory;

import javax.inject.Provider;

public final class QuizBaseComponentImpl implements QuizBaseInjector {
    private Provider repositoryProvider;
    private Provider quizBaseProvider;
    private Provider presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(QuizModule module) {
        this.repositoryProvider = ScopedProvider.of(QuizRepositoryFactory.create(module));
        this.quizBaseProvider = ScopedProvider.of(QuizBaseFactory.create(module));
        // Must follow the two lines above, because the presenter factory takes the repository and
        // base providers and would receive null if they were not yet set.
        this.presenterProvider = ScopedProvider.of(QuizPresenterFactory.create(module, this.repositoryProvider, this.quizBaseProvider));
    }

    private QuizBaseActivity injectQuizBaseActivity(QuizBaseActivity activity) {
        // Each inject asks the presenter provider for an instance and casts it to
        // QuizBasePresenter before binding.
        QuizBaseBinder.bindPresenter(activity, (QuizBasePresenter) this.presenterProvider.get());
        return activity;
    }

    @Override
    public void inject(QuizBaseActivity quizQuiz) {
        this.injectQuizBaseActivity(quizQuiz);
    }

    private QuizBaseComponentImpl(QuizModule module) {
        this.initialize(module);
    }

    public static final class Builder {
        private QuizModule module;

        public QuizBaseInjector build() {
            // build checks that a module was set, and module() already rejects null, so initialize
            // receives the caller's QuizModule.
            Preconditions.checkSet(this.module, QuizModule.class);
            return new QuizBaseComponentImpl(this.module);
        }

        public Builder module(QuizModule module) {
            this.module = (QuizModule) Preconditions.requireNonNull(module);
            return this;
        }

        private Builder() {
        }
    }
}
