package app.videotrim;

import android.net.Uri;

/**
 * Reports the result of a trim: an error message, the Uri of the ready output file, or completion.
 */
public interface TrimCallback {
    void onError(String message);

    void onFileReady(Uri outputUri);

    void onFinished();
}
