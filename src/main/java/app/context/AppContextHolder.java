/*
 * Process-wide holder for one Android Context. getInstance creates the single instance on its
 * first call and returns that same object afterwards. getContext returns null until setContext has
 * run.
 */
package app.context;

import android.content.Context;

public class AppContextHolder {
    private static AppContextHolder instance;
    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        if (null == instance) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
