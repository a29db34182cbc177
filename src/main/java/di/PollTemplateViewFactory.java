/*
 * Provider that hands out the PollTemplateView stored in a DependencyModule. get delegates to the
 * static providePollTemplateView, which runs module.getComponent() through
 * Preconditions.requireNonNull. A module built with a null view is therefore caught when get is
 * called.
 */
package di;

import app.di.Preconditions;

import app.poll.presenter.PollTemplateView;

import javax.inject.Provider;

public final class PollTemplateViewFactory implements Provider<PollTemplateView> {

    private final DependencyModule module;

    public PollTemplateViewFactory(DependencyModule module) {
        this.module = module;
    }

    public static PollTemplateViewFactory create(DependencyModule module) {
        return new PollTemplateViewFactory(module);
    }

    public static PollTemplateView providePollTemplateView(DependencyModule module) {
        return (PollTemplateView) Preconditions.requireNonNull(
                module.getComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PollTemplateView get() {
        return providePollTemplateView(module);
    }
}
