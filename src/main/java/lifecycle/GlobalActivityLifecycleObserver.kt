/*
 * Receives Android lifecycle callbacks for every activity in the app once registered with the
 * Application, logs each with the activity's simple class name, and forwards create, start,
 * resume, stop and destroy to ActivityTracker. Pause is ignored and save-instance-state is only
 * logged, so the tracker sees five of the seven events.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import v7.Logger

class GlobalActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {

    /**
     * Prefix for every log message from this class.
     */
    private val tag = "Core_GlobalActivityLifecycleObserver"

    // Required override; no action to perform after pausing activity.
    override fun onActivityPaused(activity: Activity) {
        // Explicitly empty
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        Logger.log(message = { "$tag onActivityCreated(): ${activity.javaClass.simpleName}" })

       ActivityTracker.onCreated(activity)
    }

    /**
     * Only logged; outState is neither read nor written, so nothing is added to the saved state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log(message = { "$tag onActivitySaveInstanceState(): ${activity.javaClass.simpleName}" })
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log(message = { "$tag onActivityDestroyed(): ${activity.javaClass.simpleName}" })

       // Forwarded after logging, mirroring onCreated so the tracker can drop the activity it
       // recorded.
       ActivityTracker.onDestroyed(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log(message = { "$tag onActivityStarted(): ${activity.javaClass.simpleName}" })

       ActivityTracker.onStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log(message = { "$tag onActivityResumed(): ${activity.javaClass.simpleName}" })

       ActivityTracker.onResumed(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log(message = { "$tag onActivityStopped(): ${activity.javaClass.simpleName}" })

       ActivityTracker.onStopped(activity)
    }
}
