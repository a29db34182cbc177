/*
 * Hands out the Application held by an ApplicationModule. get delegates to the static
 * provideApplication, which reads the module on each call and throws through NullChecks, with the
 * message shown, if the module returns null.
 */
package injection;

import android.app.Application;

import di.NullChecks;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider<Application> {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    return NullChecks.checkNotNull(
        instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
