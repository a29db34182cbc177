package `in`.dortarix.trident.core

import android.app.Activity
import android.content.Intent

/**
 * Opens the challenge screen once the first challenge response has arrived, on the main thread,
 * and hides the loader doChallenge showed.
 */
class ChallengeScreenLauncher internal constructor(
    private val currentActivity: Activity,
    private val hideLoaderAction: () -> Unit,
    private val parentTransaction: ThreeDsTransaction,
) : () -> Unit {

    override fun invoke() {
        currentActivity.runOnUiThread {
            hideLoaderAction()
            parentTransaction.tracker.trackEvent("trident", "info", "challenge_screen", JsonBuilder.of("opened", true))
            currentActivity.startActivity(Intent().setClassName(currentActivity, CHALLENGE_ACTIVITY))
        }
    }

    private companion object {
        const val CHALLENGE_ACTIVITY = "in.dortarix.trident.ui.ChallengeActivity"
    }
}
