/*
 * Downloads one splash video into an app-private file with the Fetch library and records its state
 * in SharedPreferences. startDownload runs enqueueDownload on a fresh background thread, which
 * closes any earlier Fetch, builds a new one with the shared listener and enqueues a single
 * request. The listener turns Fetch events into the flags isSplashVideoRunning and
 * isSplashVideoCompleted, the sizes downloaded_size and total_size, and calls on the
 * DownloadCallback. After completion or an error for the current request the Fetch is closed, so
 * another attempt needs a new startDownload. All preference access goes through one lazily loaded
 * SharedPreferences.
 */
package app.download;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2.DownloadBlock;

import app.context.ContextHolder;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;

import android.content.Context;
import android.content.SharedPreferences;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashVideoDownloader {

    /**
     * Shared instance from getInstance; objects built through the public constructor are separate
     * and hold their own fetch and request.
     */
    private static SplashVideoDownloader instance;
    private Fetch fetch;
    private final DownloadCallback callback;
    /**
     * Last request enqueued; listener callbacks compare its id with the event's download id to
     * decide whether to close fetch.
     */
    private Request request;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor; // For putting data into preferences
    private File videoFile;

    // Constructor which will be injected with the callback
    public SplashVideoDownloader(DownloadCallback callback) {
        this.callback = callback;
    }

    public interface DownloadCallback {
        void setVideoState(boolean done, boolean running);

        void onError(String message);
    }


    /**
     * Creates the shared instance lazily, without locking, with a callback whose methods do
     * nothing, so through this instance only the preferences record progress.
     */
    public static SplashVideoDownloader getInstance() {
        if (instance == null) {
            instance = new SplashVideoDownloader(new DownloadCallback() {
                @Override
                public void setVideoState(boolean done, boolean running) {

                }

                @Override
                public void onError(String message) {

                }
            });
        }
        return instance;
    }
    private SharedPreferences getPreferences( ) {
        Context context = ContextHolder.getInstance().getContext();

        // MODE_PRIVATE keeps the file readable only by this app; every key written by this class
        // lives in this one file.
        return context.getSharedPreferences("fcv_splash_shared_pref", Context.MODE_PRIVATE);
    }
    private void enqueueDownload(String url) {
        // A limit of one concurrent download with a sequential downloader fetches the file in a
        // single stream; Fetch retries a failed download up to 5 times and resumes when the
        // network returns.
        FetchConfiguration fetchConfig = new FetchConfiguration
                .Builder(ContextHolder.getInstance().getContext())
                .setDownloadConcurrentLimit(1)
                .setAutoRetryMaxAttempts(5)
                .enableRetryOnNetworkGain(true)
                .setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL))
                .build();


        // Each enqueue closes the previous Fetch, then builds a new one and replaces the field, so
        // cancelDownload reaches only the latest one.
        if (fetch != null) {
            cancelDownload("restart");
        }
        // Obtains a Fetch for this configuration; with the old one closed above, events now come
        // only from this instance.
        fetch = Fetch.Impl.getInstance(fetchConfig);
        // Add a listener to the download
        fetch.addListener(listener);
        try {
            // Get the directory to save the MP4 file
            File directory = ContextHolder.getInstance().getContext().getDir("SplashVideoFolder", Context.MODE_PRIVATE);
            directory.exists();

            videoFile = new File(directory, "splashVideo.mp4");
            videoFile.exists();
            request = new Request(url, videoFile.getAbsolutePath());
            request.setPriority(Priority.HIGH);
            request.setNetworkType(NetworkType.ALL);
            // REPLACE_EXISTING lets a repeated start for the same file path replace the earlier
            // entry rather than be refused as a duplicate.
            request.setEnqueueAction(EnqueueAction.REPLACE_EXISTING);
            fetch.enqueue(request, new Func<Request>() {
                @Override
                public void call(Request request) {

                }
            }, new Func<Error>() {
                // Runs when Fetch rejects the request at enqueue time; it clears the completed
                // flag but leaves the running flag as it was.
                @Override
                public void call(Error fetchError) {
                    putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
                    callback.setVideoState(false, false);
                    callback.onError(fetchError.toString());

                }
            });
        } catch (Exception e) {
            callback.onError(e.getMessage());
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }

    }

    public void startDownload(String url) {
        // A new single-thread executor per call keeps the file and Fetch setup off the calling
        // thread; shutdown below still lets the submitted task finish but accepts no further
        // tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            if (url != null && !url.equals("")) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        enqueueDownload(url);
                    }
                });
            } else {
                // A null or empty URL only reports an error; the stored flags stay unchanged.
                callback.onError("URL is either empty or null=> " +url);
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }
        executor.shutdown();
    }

    /**
     * One listener object is shared by every Fetch this object builds; enqueueDownload adds it and
     * cancelDownload removes it.
     */
    private final FetchListener listener = new AbstractFetchListener() {
        @Override
        public void onAdded(Download d) {
            super.onAdded(d);
            putBooleanPref("FcVideoDownloader", "isSplashVideoRunning", true);
            // State (false, true) means not done and running.
            callback.setVideoState(false, true);
        }

        @Override
        public void onPaused(Download download) {
            super.onPaused(download);

        }

        @Override
        public void onCancelled(Download download) {
            super.onCancelled(download);
            // Cancellation, like deletion and removal below, clears the completed flag but leaves
            // isSplashVideoRunning unchanged.
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }

        @Override
        public void onCompleted(Download download) {
            super.onCompleted(download);
            putLongPref("FcVideoDownloader", "downloaded_size", download.getDownloaded());
            // Success needs downloaded bytes equal to the total: 5,000,000 of 5,000,000 sets
            // completed true and reports (true, false); 4,000,000 of 5,000,000 sets it false and
            // reports (false, false). Running is cleared either way.
            if (download.getDownloaded() == download.getTotal()) {
                callback.setVideoState(true, false);
                putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", true);
            } else {
                callback.setVideoState(false, false);
                putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
            }
            putBooleanPref("FcVideoDownloader", "isSplashVideoRunning", false);
            if (request != null) {

                // Closes fetch only when the event belongs to the latest request, which also stops
                // further events from that Fetch.
                if (request.getId() == download.getId()) {
                    cancelDownload("onCompleted");
                }

            }
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            super.onError(download, error, throwable);
            // An error clears both flags, reports (false, false) and the error text, then closes
            // fetch if it concerns the current request.
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
            putBooleanPref("FcVideoDownloader", "isSplashVideoRunning", false);
            callback.setVideoState(false, false);
            callback.onError(error.toString());
            if (request.getId() == download.getId()) {
                cancelDownload("onError");
            }
        }

        @Override
        public void onDownloadBlockUpdated(Download download, DownloadBlock info, int downloadBlocks) {
            super.onDownloadBlockUpdated(download, info, downloadBlocks);
            // Overwrites downloaded_size with the downloaded byte count of the block in this
            // update.
            putLongPref("FcVideoDownloader", "downloaded_size", info.getDownloadedBytes());
        }

        @Override
        public void onStarted(Download download, List queuedIndexes, int downloadBlocks) {
            super.onStarted(download, queuedIndexes, downloadBlocks);
            // total_size is taken from the total Fetch reports when the transfer starts.
            putLongPref("FcVideoDownloader", "total_size", download.getTotal());
        }

        @Override
        public void onDeleted(Download download) {
            super.onDeleted(download);
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }

        @Override
        public void onResumed(Download download) {
            super.onResumed(download);
        }

        @Override
        public void onWaitingNetwork(Download downloadRequest) {
            super.onWaitingNetwork(downloadRequest);
        }

        @Override
        public void onProgress(Download download, long downloadedBytes, long totalBytes) {
            super.onProgress(download, downloadedBytes, totalBytes);

        }

        @Override
        public void onQueued(Download download, boolean deleteFile) {
            super.onQueued(download, deleteFile);
        }

        @Override
        public void onRemoved(Download download) {
            super.onRemoved(download);
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }
    };
    public boolean getBooleanPref( String tag,  String keyName,  boolean defaultValue ) {

        // prefs is loaded on first use by any of the four preference methods and then kept for the
        // life of this object.
        if (prefs==null)
            prefs = this.getPreferences();
        // Retrieving
        return prefs.getBoolean(keyName, defaultValue);
    }

    public long getLongPref( String tag,  String keyName, long defaultValue) {
        if (prefs==null)
            prefs = this.getPreferences();
        // Retrieving
        return prefs.getLong(keyName, defaultValue);
    }
    public void putBooleanPref(String tag, String kName, boolean val) {
        if (prefs==null)
            prefs = this.getPreferences();
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right after sees the new value.
        editor = prefs.edit();
        editor.putBoolean(kName, val);
        editor.apply();
    }
    /**
     * Detaches the listener before closing, so a closing Fetch delivers no more events here; a
     * Fetch already closed is left alone. It expects enqueueDownload to have set fetch.
     */
    public void cancelDownload(String message) {
        if (!fetch.isClosed()) {
            fetch.removeListener(listener);
            fetch.close();
        }

    }
    public void putLongPref(String tag, String kName, long val) {
        if (prefs==null)
            prefs = this.getPreferences();
        editor = prefs.edit();
        editor.putLong(kName, val);
        editor.apply();
    }

}
