/*
 * Holds one application Context in a lazily created, synchronized singleton; setContext ignores
 * null, so once a context is stored it can only be replaced, never cleared.
 */
package app.debug;

import android.content.Context;

public class AppContextHolder {

    private static AppContextHolder instance;

    private AppContextHolder() {
    }

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }


    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

}
