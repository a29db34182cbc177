/*
 * Provider of PollsPresenter that resolves its inputs lazily. Each get asks the view provider and
 * the API provider for values, then builds the presenter through
 * DependencyModule.createPollsPresenter and checks it with Preconditions.requireNonNull. When fed
 * PollTemplateViewFactory and PollsApiFactory, each presenter pairs the module's single stored
 * view with a newly built PollsApi2.
 */
package di;

import app.di.Preconditions;

import app.poll.presenter.PollTemplateView;

import javax.inject.Provider;

import polls.PollsApi2;
import polls.PollsPresenter;

public final class PollsPresenterFactory implements Provider<PollsPresenter> {

    private final DependencyModule module;

    /**
     * Kept as Providers rather than values so nothing is created until get runs.
     */
    private final Provider<PollTemplateView> viewProvider;

    private final Provider<PollsApi2> apiProvider;

    public PollsPresenterFactory(
            DependencyModule module,
            Provider<PollTemplateView> viewProvider,
            Provider<PollsApi2> apiProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    public static PollsPresenterFactory create(
            DependencyModule module,
            Provider<PollTemplateView> viewProvider,
            Provider<PollsApi2> apiProvider) {
        return new PollsPresenterFactory(module, viewProvider, apiProvider);
    }

    public static PollsPresenter providePollsPresenter(
            DependencyModule module, PollTemplateView view, PollsApi2 api) {
        return (PollsPresenter) Preconditions.requireNonNull(
                module.createPollsPresenter(view, api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PollsPresenter get() {
        // The view is fetched before the API. Neither is cached, so every call pulls both
        // providers again.
        return providePollsPresenter(module, viewProvider.get(), apiProvider.get());
    }
}
