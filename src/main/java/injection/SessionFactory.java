package injection;

import di.NullChecks;
import session.Session;

import javax.inject.Provider;

/**
 * Hands out the Session held by a SessionModule. Since the module stores one Session, every get
 * returns the same instance, and a null one is rejected through NullChecks.
 */
public final class SessionFactory implements Provider<Session> {
  private final SessionModule module;

  public SessionFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return provideSession(module);
  }

  public static SessionFactory create(SessionModule module) {
    return new SessionFactory(module);
  }

  public static Session provideSession(SessionModule instance) {
    return NullChecks.checkNotNull(
        instance.getSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
