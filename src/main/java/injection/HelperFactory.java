/*
 * Asks SessionModule.createHelper for a Helper on each get. Because that method constructs a new
 * Helper per call, every get returns a distinct instance. A null result is rejected through
 * NullChecks.
 */
package injection;

import di.NullChecks;
import session.Helper;

import javax.inject.Provider;

public final class HelperFactory implements Provider<Helper> {
  private final SessionModule module;

  public HelperFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public Helper get() {
    return provideHelper(module);
  }

  public static HelperFactory create(SessionModule module) {
    return new HelperFactory(module);
  }

  public static Helper provideHelper(SessionModule instance) {
    return NullChecks.checkNotNull(
        instance.createHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
