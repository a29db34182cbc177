/*
 * Lazily created singleton that keeps its own Android Context, apart from AppContextHolder's, so
 * setting one never changes the other.
 */
package app.context;

import android.content.Context;

public class ContextHolder {
    private static ContextHolder instance;
    private Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        if (null == instance) {
            instance = new ContextHolder();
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
