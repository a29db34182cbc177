// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not start. Playback
// needs YouTube's service and servers, which are not reached from here.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    NETWORK_ERROR;

    /** The user can't mend a missing network from the app. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
