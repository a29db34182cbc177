/*
 * Builds a Manager through the SessionModule from a Session and a Helper taken from two providers.
 * provideManager delegates to createManager, which constructs a new Manager on each call, and
 * rejects a null result through NullChecks. Wired with SessionFactory and HelperFactory, every
 * Manager shares the module's one Session but gets its own new Helper.
 */
package injection;

import di.NullChecks;
import session.Helper;
import session.Manager;
import session.Session;

import javax.inject.Provider;

public final class ManagerFactory implements Provider<Manager> {
  private final SessionModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<Helper> helperProvider;

  public ManagerFactory(
      SessionModule module,
      Provider<Session> sessionProvider,
      Provider<Helper> helperProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public Manager get() {
    // Arguments are evaluated left to right, so the session provider is asked before the helper
    // provider on every call.
    return provideManager(module, sessionProvider.get(), helperProvider.get());
  }

  public static ManagerFactory create(
      SessionModule module,
      Provider<Session> sessionProvider,
      Provider<Helper> helperProvider) {
    return new ManagerFactory(module, sessionProvider, helperProvider);
  }

  public static Manager provideManager(SessionModule instance, Session session, Helper helper) {
    return NullChecks.checkNotNull(
        instance.createManager(session, helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
