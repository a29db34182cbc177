/*
 * Base activity for YouTube player screens that retries player setup after a recoverable
 * initialization failure. Subclasses supply the provider. On a user-recoverable failure the
 * library's error dialog is shown under RECOVERY_DIALOG_REQUEST, and its result returns through
 * onActivityResult, which initializes again with YoutubeActivity.apiKey. Any other failure shows a
 * long toast instead.
 */
package fc.admin.fcexpressadmin.youtube;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import fc.admin.fcexpressadmin.R;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code that ties the recovery dialog to onActivityResult; results with any other code
     * are ignored there.
     */
    protected static final int RECOVERY_DIALOG_REQUEST = 1;

    protected abstract YouTubePlayer.Provider getPlayerProvider();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getPlayerProvider().initialize(YoutubeActivity.apiKey, this);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The error_player string is used as a format pattern, with the reason's text as its
            // single argument.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
