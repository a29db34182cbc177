/*
 * Runs at app startup as an androidx.startup Initializer with no dependencies, so other
 * initializers are not required to run first. It stores the context in the shared holders, reads
 * the Android id and, when given an Application, registers lifecycle callbacks and initialises
 * AppController2 on the calling thread. Slower SDK and preference setup then runs on a one-off
 * background thread that shuts itself down.
 */
package fc.admin.fcexpressadmin.application;

import app.AppManager;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.core.AppController2;
import core.AppLifecycleCallbacks;
import app.debug.AppContextHolder;
import app.debug.AppLogger;
import androidx.startup.Initializer;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.yalantis.ucrop.network.application.AppControllerCommon;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppCoreInitializer implements Initializer<Void> {

    @Override
    public Void create(Context context) {

        // Set AppContext
        AppContextHolder.getInstance().setContext(context);
        com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref.setApplicationContext(context); // the frame listings read the community headers

        DeviceUtils2.fetchAndroidId(context);

        if (context instanceof Application) {
            final Application application = (Application) context;

            try {
                // Each registration checks for a null instance on its own, so a missing instance
                // skips registration and does not throw.
                if (AppLifecycleCallbacks.getInstance() != null) {
                    application.registerActivityLifecycleCallbacks(AppLifecycleCallbacks.getInstance());
                }
                if (AppLifecycleCallbacks.getInstance() != null) {
                    application.registerComponentCallbacks(AppLifecycleCallbacks.getInstance());
                }
            } catch (Exception e) {
                AppLogger.getInstance().logVerbose("AppCoreInitializer", "error" + e.getMessage());
            }

            // The second argument is passed as true, as it is for AppControllerCommon below.
            AppController2.getInstance().init(application, true);

            startHeavyInitialization(application);
        }

        return null;
    }

    private void startHeavyInitialization(Application application) {
        // A new single-thread executor per call runs one task; runHeavyInitialization shuts it
        // down in finally, so the thread ends after that task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            runHeavyInitialization(application, executor);
        });
    }

    /**
     * Runs off the main thread, so anything that depends on ShoppingUrls, Mixpanel or the cleared
     * UTM keys may run before they are ready. Steps run in order, and an exception skips all later
     * steps; it is logged.
     */
    private static void runHeavyInitialization(Application application, ExecutorService executor) {
        long startTime = System.currentTimeMillis();
        try {
            AppControllerCommon.getInstance().onCreate(application, true);
            ShoppingUrls.getInstance();
            FacebookSdk.setAutoLogAppEventsEnabled(false);
            AppManager.getInstance().sendMixpanelInit();
            // The UTM source, medium and campaign are reset to empty strings on every cold start,
            // so values from a previous run are not reused.
            ServiceFactory.getLocalPreferences().putString(AppCoreInitializer.class.getSimpleName(), "utm_source", "");
            ServiceFactory.getLocalPreferences().putString(AppCoreInitializer.class.getSimpleName(), "utm_medium", "");
            ServiceFactory.getLocalPreferences().putString(AppCoreInitializer.class.getSimpleName(), "utm_campaign", "");

            long duration = System.currentTimeMillis() - startTime;
            new PageTypeModel2();
            String completedMessage = "\u2705Optti Heavy initialization completed in " + duration + "ms";

        }
        catch (Exception e) {
            AppLogger.getInstance().logVerbose("AppCoreInitializer", "error" + e.getMessage());
        }finally { executor.shutdown(); }

    }


    @Override
    public List dependencies() {
        return Collections.emptyList();
    }
}
