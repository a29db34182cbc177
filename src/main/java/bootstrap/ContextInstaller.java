package bootstrap;

import android.app.Application;

import app.context.ContextHolder;

/**
 * Makes the application context reachable through ContextHolder as soon as the base context is
 * attached, before any provider or activity asks for it.
 */
public final class ContextInstaller {

    private ContextInstaller() {
    }

    public static void install(Application application) {
        ContextHolder.getInstance().setContext(application);
    }
}
