package app.download;

import download.Callback2;
import download.FileSource;
import download.SizedParcelable;

import app.context.ContextHolder;
import app.net.DownloadExecutor;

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
import java.util.concurrent.Executors;

/**
 * Downloads the splash video and mirrors its state into the "fcv_splash_shared_pref" preferences
 * under isSplashVideoCompleted, isSplashVideoRunning, downloaded_size and total_size.
 */
public class SplashVideoDownloader {

    private static SplashVideoDownloader instance;
    private Fetch fetch;
    private final DownloadCallback callback;
    private Request request;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor; // For putting data into preferences
    /**
     * request and videoFile describe only the most recent enqueue.
     */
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
     * The shared instance drops every callback, so its progress is visible only through the
     * preferences.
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

        return context.getSharedPreferences("fcv_splash_shared_pref", Context.MODE_PRIVATE);
    }
    private void enqueueDownload(String url) {
        FetchConfiguration fetchConfig = new FetchConfiguration
                .Builder(ContextHolder.getInstance().getContext())
                .d(1)
                .c(5)
                .b(true)
                .e(new DownloadExecutor(FileSource.ExecutorType.SEQUENTIAL))
                .a();


        // Each enqueue builds a new Fetch and replaces the field, so cancelDownload reaches only
        // the latest one.
        fetch = Fetch.a.a(fetchConfig);
        // Add a listener to the download
        fetch.d(listener);
        try {
            // Get the directory to save the MP4 file
            File directory = ContextHolder.getInstance().getContext().getDir("SplashVideoFolder", Context.MODE_PRIVATE);
            directory.exists();

            videoFile = new File(directory, "splashVideo.mp4");
            videoFile.exists();
            request = new Request(url, videoFile.getAbsolutePath());
            request.j(Priority.HIGH);
            request.i(NetworkType.ALL);
            request.e(EnqueueAction.REPLACE_EXISTING);
            fetch.g(request, new Callback2<Request>() {
                @Override
                public void call(Request request) {

                }
            }, new Callback2<Error>() {
                @Override
                public void call(Error fetchError) {
                    putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);

                }
            });
        } catch (Exception e) {
            callback.onError(e.getMessage());
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }

    }

    public void startDownload(String url) {
        // A new single-thread executor per call moves the Fetch setup off the caller's thread. The
        // catch below only covers submission, since enqueueDownload handles its own failures.
        Executor executor = Executors.newSingleThreadExecutor();
        try {
            if (url != null && !url.equals("")) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        enqueueDownload(url);
                    }
                });
            } else {
                // Null or empty URLs are only reported; the preferences are left as they were.
                callback.onError("URL is either empty or null=> " +url);
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }
    }

    private final FetchListener listener = new AbstractFetchListener() {
        @Override
        public void e(Download d) {
            super.e(d);
            putBooleanPref("FcVideoDownloader", "isSplashVideoRunning", true);
            callback.setVideoState(false, true);
        }

        @Override
        public void h(Download download) {
            super.h(download);

        }

        @Override
        public void f(Download download) {
            super.f(download);
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }

        @Override
        public void j(Download download) {
            super.j(download);
            putLongPref("FcVideoDownloader", "downloaded_size", download.d0());
            // Completed is set only when these two sizes are equal; any other ending clears it,
            // and the running flag is cleared either way.
            if (download.d0() == download.T()) {
                callback.setVideoState(true, false);
                putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", true);
            } else {
                callback.setVideoState(false, false);
                putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
            }
            putBooleanPref("FcVideoDownloader", "isSplashVideoRunning", false);
            // request stays null until enqueueDownload builds it. Fetch is closed only for the
            // request enqueued last; events for other ids leave it open.
            if (request != null) {

                if (request.getId() == download.getId()) {
                    cancelDownload("onCompleted");
                }

            }
        }

        @Override
        public void a(Download download, Error error, Throwable throwable) {
            super.a(download, error, throwable);
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
            putBooleanPref("FcVideoDownloader", "isSplashVideoRunning", false);
            callback.setVideoState(false, false);
            callback.onError(error.toString());
            if (request.getId() == download.getId()) {
                cancelDownload("onError");
            }
        }

        @Override
        public void d(Download download, SizedParcelable info, int downloadBlocks) {
            super.d(download, info, downloadBlocks);
            putLongPref("FcVideoDownloader", "downloaded_size", info.getByteCount());
        }

        @Override
        public void c(Download download, List queuedIndexes, int downloadBlocks) {
            super.c(download, queuedIndexes, downloadBlocks);
            putLongPref("FcVideoDownloader", "total_size", download.T());
        }

        @Override
        public void g(Download download) {
            super.g(download);
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }

        @Override
        public void m(Download download) {
            super.m(download);
        }

        @Override
        public void k(Download downloadRequest) {
            super.k(downloadRequest);
        }

        @Override
        public void b(Download download, long downloadedBytes, long totalBytes) {
            super.b(download, downloadedBytes, totalBytes);

        }

        @Override
        public void i(Download download, boolean deleteFile) {
            super.i(download, deleteFile);
        }

        @Override
        public void l(Download download) {
            super.l(download);
            putBooleanPref("FcVideoDownloader", "isSplashVideoCompleted", false);
        }
    };
    public boolean getBooleanPref( String tag,  String keyName,  boolean defaultValue ) {

        // prefs is loaded on first use by any getter or setter.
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
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor = prefs.edit();
        editor.putBoolean(kName, val);
        editor.apply();
    }
    public void cancelDownload(String message) {
        // Needs fetch from enqueueDownload, otherwise it is null. The listener is removed before
        // closing, so later events no longer reach the preferences.
        if (!fetch.isClosed()) {
            fetch.f(listener);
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
