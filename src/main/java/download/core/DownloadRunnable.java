/*
 * Declares a Runnable that carries one fetch2 Download and reports its lifecycle to each
 * FetchListener added to it. Callers can pause it, cancel it or ask whether it was interrupted.
 */
package download.core;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;

import dispatch.Dispatcher;
import download.SizedParcelable;

import java.util.List;

public interface DownloadRunnable extends Runnable {

    /**
     * Besides the lifecycle callbacks, each listener supplies its own Dispatcher through
     * getDispatcher.
     */
    interface FetchListener {

        void onQueued(Download download,
                      List downloadsInGroup,
                      int groupId);

        void onCompleted(Download download, SizedParcelable file, int groupId);

        void onError(Download download, Error error, Throwable error1);

        void onProgress(Download download, long etaInMilliseconds, long downloadedBytesPerSecond);

        void onDeleted(Download download);

        void onAdded(Download download);

        Dispatcher getDispatcher();
    }

    Download getDownload();

    void addListener(FetchListener listener);

    void setCancelled(boolean cancelled);

    void setPaused(boolean paused);

    boolean isInterrupted();

}
