/*
 * Provider of PollsApi2 backed by DependencyModule.createPollsApi. That method constructs a new
 * instance each time, so every get returns a fresh PollsApi2. The value goes through
 * Preconditions.requireNonNull first.
 */
package di;

import app.di.Preconditions;

import javax.inject.Provider;

import polls.PollsApi2;

public final class PollsApiFactory implements Provider<PollsApi2> {

    private final DependencyModule module;

    public PollsApiFactory(DependencyModule module) {
        this.module = module;
    }

    public static PollsApiFactory create(DependencyModule module) {
        return new PollsApiFactory(module);
    }

    public static PollsApi2 providePollsApi(DependencyModule module) {
        return (PollsApi2) Preconditions.requireNonNull(
                module.createPollsApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PollsApi2 get() {
        return providePollsApi(module);
    }
}
