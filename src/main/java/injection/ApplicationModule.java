/*
 * Holds the Application given at construction and returns that same instance from every
 * getApplication call.
 */
package injection;

import android.app.Application;

public class ApplicationModule {

    Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Application getApplication(){
        return application;
    }
}
