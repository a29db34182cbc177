/*
 * Downloads a list of content bundles one after another. For the url at currentIndex it asks
 * ManifestRequest for a map of file url to version, compares each version with the one saved in
 * SharedPreferences, and either copies a matching bundled asset or enqueues a Fetch download into
 * the app's "public" files directory. The shared fetchListener records each finished file's
 * version, updates progress on the DownloadViewModel and, once every file of the manifest is done,
 * advances currentIndex and calls downloadNext until the list ends, keeping "fcd_status" and
 * "isRunning" in preferences. State lives in the singleton and its static preferences and editor,
 * so getInstance must run before any put call.
 */
package app.download;

import app.network2.LogApiClient;

import api.ManifestRequest;

import app.AppManager;

import common.DownloadConfig;
import common.DownloadViewModel;
import app.debug.AppLogger;
import helpers.NetworkUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.example.fc_thread_executor.executor.AppExecutors;
import com.google.gson.Gson;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.RequestInfo;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton coordinator; the listener, the manifest callbacks and the asset-copy callbacks all
 * mutate the same instance fields without locking.
 */
public class FcDownloadManager {
    // Fetch group all requests of this downloader are enqueued in
    private static final int GROUP_ID;
    /**
     * Passed as the tag argument everywhere, but the preference helpers ignore it, so keys go
     * straight into the one shared preference file.
     */
    public static String TAG;
    /**
     * Assigned as a side effect of copyAssetToFile; it points at the files dir "public" folder
     * where downloads also land.
     */
    public static File publicDir;
    /**
     * Created by getInstance; putString and putBoolean use it directly, so calling them before
     * getInstance fails.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;
    private static FcDownloadManager instance;
    /**
     * Content urls walked by currentIndex; each url's last path segment names both its bundled
     * manifest asset and its "completed" preference key.
     */
    public ArrayList urls;
    /**
     * Set by getViewModel; every use below checks it for null, so the manager also runs without a
     * UI attached.
     */
    public DownloadViewModel viewModel;
    Context context;
    /**
     * Fetch requests for the current manifest only; its size is the denominator for progress and
     * the target that processedCount is compared against.
     */
    private List requests;
    // url -> 0 while pending, 1 once completed
    private HashMap downloadStates;
    // url -> version, as received from the manifest request
    private HashMap fileVersions;
    /**
     * Names of files found in the public directory, consulted by needsDownload to decide whether a
     * file with an unchanged version is still on disk.
     */
    private ArrayList existingFileNames;
    private Fetch fetch;
    /**
     * Counts listener callbacks of any outcome for the current batch; reset to 0 each time a batch
     * is enqueued.
     */
    private int processedCount = 0;
    /**
     * Counts distinct completed urls, guarded by completedUrls so a repeated completion is not
     * counted twice.
     */
    private int completedCount = 0;
    private int currentIndex = 0;
    /**
     * Cache of the bundled manifest for the current url; reset to null each time currentIndex
     * moves so the next url's asset is read.
     */
    private JSONObject localManifest = null;
    /**
     * Percent shown on the view model: 0 to 99 while files are pending, 100 once every request has
     * completed.
     */
    private int progress = 0;
    Set completedUrls = new HashSet<>();
    /**
     * One listener instance is registered in initFetch and removed before each close; using the
     * same object is what lets removeListener find it.
     */
    private final FetchListener fetchListener = new AbstractFetchListener() {
        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            super.onError(download, error, throwable);
            if (!NetworkUtils.isConnected(AppManager.getInstance().getContext())) {
                DownloadViewModel model = viewModel;
                if (model != null) {
                    model.setStatus("failed");
                }
            } else if (download.getError() != null && download.getError().getValue() == Error.FILE_NOT_FOUND.getValue()) {
                DownloadViewModel model = viewModel;
                if (model != null) {
                    model.setStatus("failed");
                }
            } else if (download.getStatus() == Status.FAILED) {
                DownloadViewModel model = viewModel;
                if (model != null) {
                    model.setStatus("failed");
                }
            }
            // An empty saved version makes enqueueDownloads treat this file as needing a download
            // on the next pass.
            putString(TAG, download.getUrl(), "");
            processedCount = processedCount + 1;
            // When this error is the last callback of the batch the whole run is marked failed;
            // e.g. 3 requests, 2 completed, then one error gives processedCount 3 and stops.
            if (requests != null && processedCount == requests.size()) {
                putString(TAG, "fcd_status", "failed");
                putBoolean(TAG, "isRunning", false);
            } else if (!NetworkUtils.isConnected(AppManager.getInstance().getContext())) {
                putBoolean(TAG, "isRunning", false);
            } else {
                putBoolean(TAG, "isRunning", true);
            }
            // Removes the partial file so a stale copy is not found by needsDownload later.
            deleteFile(download.getUrl());
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            // While any file is transferring the stored status reads "failed"; it only becomes
            // "completed" at the end of the last url, so an interrupted run is reported as failed.
            putString(TAG, "fcd_status", "failed");
        }

        @Override
        public void onAdded(Download download) {}

        @Override
        public void onCancelled(Download download) {
            // Clears the saved version only when one exists, then deletes the file and applies the
            // same end-of-batch rule as onError.
            if (getString(TAG, download.getUrl(), "").trim().length() > 0) {
                putString(TAG, download.getUrl(), "");
            }
            deleteFile(download.getUrl());
            processedCount = processedCount + 1;
            if (requests != null && processedCount == requests.size()) {
                putString(TAG, "fcd_status", "failed");
                putBoolean(TAG, "isRunning", false);
            } else if (!NetworkUtils.isConnected(AppManager.getInstance().getContext())) {
                putBoolean(TAG, "isRunning", false);
            } else {
                putBoolean(TAG, "isRunning", true);
            }
        }

        @Override
        public void onDeleted(Download download) {
            if (getString(TAG, download.getUrl(), "").trim().length() > 0) {
                putString(TAG, download.getUrl(), "");
            }
            deleteFile(download.getUrl());
            processedCount = processedCount + 1;
            if (requests != null && processedCount == requests.size()) {
                putString(TAG, "fcd_status", "failed");
                putBoolean(TAG, "isRunning", false);
            } else if (!NetworkUtils.isConnected(AppManager.getInstance().getContext())) {
                putBoolean(TAG, "isRunning", false);
            } else {
                putBoolean(TAG, "isRunning", true);
            }
        }

        @Override
        public void onPaused(Download download) {}

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {}

        @Override
        public void onCompleted(Download download) {
            // Advances the whole sequence: records the file, updates progress, and moves to the
            // next url when the batch is finished.
            if (download != null) {
                try {
                    // A size mismatch is logged and returns early, so the file is neither counted
                    // nor marked done and allDownloadsCompleted stays false for this batch.
                    if (download.getDownloaded() != download.getTotal()) {
                        LogApiClient.getInstance().postFailureLog(TAG, download.getUrl(), "", "WebView Failure",
                                "File Not Downloaded Properly", "" + download.getTotal(), "" + download.getDownloaded());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Flips this url from 0 to 1, which allDownloadsCompleted reads.
                if (downloadStates != null) {
                    downloadStates.put(download.getUrl(), 1);
                }
                if (!completedUrls.contains(download.getUrl())) {
                    completedUrls.add(download.getUrl());
                    completedCount = completedCount + 1;
                }
                processedCount = processedCount + 1;
                try {
                    int size;
                    if (requests != null) {
                        size = requests.size();
                    } else {
                        size = 0;
                    }
                    if (size > 0) {
                        // Scaled to 99 so the bar never reads 100 until all requests are done;
                        // e.g. 2 of 4 completed gives 2/4*99 = 49.5, truncated to 49.
                        progress = (int) ((float) completedCount / size * 99.0F);
                    } else {
                        progress = 0;
                    }
                    // Once every request has completed, the web version is stored under the empty
                    // key, the value clearPreferences preserves.
                    if (completedCount >= size && size > 0) {
                        if (instance != null) {
                            instance.putString(TAG, "", DownloadConfig.webVersion);
                        }
                        progress = 100;
                    }
                } catch (Exception e) {}
                DownloadViewModel model = viewModel;
                if (model != null) {
                    model.setProgress(progress);
                }
                // Saves the manifest version for this url, so the next comparison in
                // enqueueDownloads sees it as current.
                putString(TAG, download.getUrl(), (String) fileVersions.get(download.getUrl()));
                // All tracked files are done: the Fetch client is closed, the batch is dropped,
                // the current url is marked completed and the next url starts.
                if (requests != null && allDownloadsCompleted()) {
                    if (instance != null) {
                        instance.putString(TAG, "", DownloadConfig.webVersion);
                    }
                    // The listener is removed before closing so the closed client cannot deliver
                    // further callbacks into this batch's state.
                    fetch.removeListener(fetchListener);
                    fetch.close();
                    requests.clear();
                    requests = null;
                    completedUrls.clear();
                    if (currentIndex <= getUrls().size() - 1) {
                        putString(TAG, getFileName((String) getUrls().get(currentIndex)), "completed");
                    }
                    putBoolean(TAG, "isRunning", true);
                    currentIndex = currentIndex + 1;
                    // downloadNext only posts fetchManifest to a background executor, which
                    // requests the manifest for the new currentIndex; clearing localManifest makes
                    // its bundled asset load fresh.
                    if (currentIndex <= getUrls().size() - 1) {
                        localManifest = null;
                        downloadNext(false, context);
                    } else {
                        localManifest = null;
                        putString(TAG, "fcd_status", "completed");
                        putBoolean(TAG, "isRunning", false);
                    }
                } else if (requests == null || requests != null && requests.size() == 0) {
                    if (currentIndex <= getUrls().size() - 1) {
                        putString(TAG, getFileName((String) getUrls().get(currentIndex)), "completed");
                    }
                    currentIndex = currentIndex + 1;
                    if (currentIndex <= getUrls().size() - 1) {
                        localManifest = null;
                        putBoolean(TAG, "isRunning", true);
                        downloadNext(false, context);
                    } else {
                        localManifest = null;
                        putString(TAG, "fcd_status", "completed");
                        putBoolean(TAG, "isRunning", false);
                    }
                }
            }
        }

        @Override
        public void onRemoved(Download download) {
            // Same cleanup and end-of-batch rule as onCancelled and onDeleted.
            if (getString(TAG, download.getUrl(), "").trim().length() > 0) {
                putString(TAG, download.getUrl(), "");
            }
            deleteFile(download.getUrl());
            processedCount = processedCount + 1;
            if (requests != null && processedCount == requests.size()) {
                putString(TAG, "fcd_status", "failed");
                putBoolean(TAG, "isRunning", false);
            } else if (!NetworkUtils.isConnected(AppManager.getInstance().getContext())) {
                putBoolean(TAG, "isRunning", false);
            } else {
                putBoolean(TAG, "isRunning", true);
            }
        }

        @Override
        public void onResumed(Download download) {}
    };

    static {
        GROUP_ID = -1246295935;
        TAG = "FcDownloader";
    }

    private void addRequest(Map.Entry entry) {
        // The file is written to FileUtils.getLocalPath(url), the same path deleteFile and
        // copyAssetToFile use for that url.
        RequestInfo request = new Request((String) entry.getKey(), FileUtils.getLocalPath((String) entry.getKey()));
        request.setGroupId(GROUP_ID);
        request.setPriority(Priority.HIGH);
        // REPLACE_EXISTING lets a url that is already known to Fetch be downloaded again rather
        // than rejected.
        request.setEnqueueAction(EnqueueAction.REPLACE_EXISTING);
        // requests and downloadStates are created together so every request has a pending entry.
        if (requests == null) {
            requests = new ArrayList<>();
            this.downloadStates = new HashMap<>();
        }
        requests.add(request);
        HashMap downloadStates = this.downloadStates;
        if (downloadStates != null) {
            // 0 marks the url pending until onCompleted sets it to 1.
            downloadStates.put((String) entry.getKey(), 0);
        }
    }

    // True when the bundled asset manifest lists this url with the given version
    private boolean isBundledVersion(String url, String version) {
        try {
            // Loaded lazily and kept until currentIndex changes; a failed load leaves it null and
            // is retried on the next call.
            if (localManifest == null) {
                loadLocalManifest();
            }
            JSONObject manifest = localManifest;
            // Version comparison ignores case; any exception while loading or reading yields
            // false, which falls back to a network download.
            if (manifest != null && manifest.has(url) && localManifest.optString(url, "").equalsIgnoreCase(version)) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Copies an asset into the local path in 1 KiB chunks; returns true only after the whole
     * stream is written and false on any exception.
     */
    private boolean copyAssetToFile(Context context, String assetName) {
        AssetManager assets = context.getAssets();
        InputStream input = null;
        OutputStream output = null;
        try {
            input = assets.open(assetName);
            // Ensures the public directory exists before the target file is created inside it.
            if (!(publicDir = new File(AppManager.getInstance().getContext().getFilesDir(), "public")).exists()) {
                publicDir.mkdirs();
            }
            File file = new File(FileUtils.getLocalPath(assetName));
            if (!file.exists()) {
                file.createNewFile();
            }
            if (input != null) {
                output = new FileOutputStream(FileUtils.getLocalPath(assetName));
                byte[] buffer = new byte[1024];
                for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                    output.write(buffer, 0, read);
                }
                output.close();
                input.close();
                getFolderSize(publicDir);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the url to the same local path Fetch writes to; a missing file is ignored and failures
     * are only printed.
     */
    private void deleteFile(String url) {
        try {
            File file = new File(FileUtils.getLocalPath(url));
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the batch for the current manifest: each file whose version changed or is missing
     * goes to the asset copier or to Fetch, and an empty batch advances to the next url at once.
     */
    private void enqueueDownloads() {
        HashMap versions = fileVersions;
        // With no manifest entries the loop is skipped and the empty-batch branch below advances
        // the sequence.
        if (versions != null && versions.size() > 0) {
            List pending = requests;
            if (pending == null) {
                requests = new ArrayList<>();
                this.downloadStates = new HashMap<>();
            } else if (pending.size() > 0) {
                requests.clear();
                HashMap downloadStates = this.downloadStates;
                if (downloadStates != null) {
                    downloadStates.clear();
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) fileVersions.entrySet()) {
                String savedVersion = getString(TAG, (String) entry.getKey(), "");
                // A file is taken when nothing is saved for it, or when needsDownload says so;
                // e.g. saved "3" and manifest "4" gives a download.
                if (savedVersion != null && savedVersion.trim().length() == 0 || savedVersion != null && savedVersion.trim().length() > 0
                        && needsDownload((String) entry.getKey(), (String) entry.getValue(), savedVersion)) {
                    // The old copy is removed first so neither path can leave a stale file behind.
                    deleteFile((String) entry.getKey());
                    if (isBundledVersion((String) entry.getKey(), (String) entry.getValue())) {
                        // the bundled asset already has this version, copy it instead of downloading
                        AppExecutors.background().execute(() -> copyFromAssets(entry));
                        // Asset copies are not added to requests, so they neither count toward
                        // progress nor hold back allDownloadsCompleted.
                        continue;
                    }
                    addRequest(entry);
                }
            }
        }
        List pending = requests;
        if (pending != null && pending.size() > 0) {
            // Reset so the end-of-batch comparisons in the listener count only this batch's
            // callbacks.
            processedCount = 0;
            fetch.enqueue(requests, new Func<List<Pair<Request, Error>>>() {
                @Override
                public void call(List<Pair<Request, Error>> result) {}
            });
        } else {
            // No file needed fetching, e.g. every saved version matches: the url is marked
            // completed and the next one is started, or the run ends as completed.
            putString(TAG, getFileName((String) getUrls().get(currentIndex)), "completed");
            putBoolean(TAG, "isRunning", true);
            if (++currentIndex <= getUrls().size() - 1) {
                localManifest = null;
                downloadNext(false, context);
            } else {
                putString(TAG, "fcd_status", "completed");
                putBoolean(TAG, "isRunning", false);
            }
        }
    }

    private void fetchManifest() {
        // Requests the manifest for the url at currentIndex; the error path is marshalled to the
        // main thread before touching the view model.
        new ManifestRequest(new ManifestRequest.Callback() {
            @Override
            public void onError(String message, int code) {
                AppExecutors.mainThread().execute(() -> {
                    DownloadViewModel model = viewModel;
                    if (model != null) {
                        model.setStatus("failed");
                    }
                    putString(TAG, "fcd_status", "failed");
                    putBoolean(TAG, "isRunning", false);
                });
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    new StringBuilder().append("Success==> ").append(object.toString());
                    // Existing file names are gathered before the versions are replaced, so
                    // needsDownload sees the directory as it was before this batch.
                    loadExistingFiles();
                    if (fileVersions != null && fileVersions.size() > 0) {
                        fileVersions.clear();
                    }
                    // Gson parses the response into a plain map of url to version, replacing the
                    // previous manifest's entries; any exception here stops the chain silently.
                    fileVersions = new Gson().fromJson(object.toString(), HashMap.class);
                    initFetch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).request(currentIndex);
    }

    /**
     * Appends the name of every entry in the public directory; the list is never cleared, so names
     * from earlier calls remain.
     */
    private void loadExistingFiles() {
        try {
            File dir = getPublicDir(AppManager.getInstance().getContext());
            if (dir != null) {
                File[] files = dir.listFiles();
                // If the directory is absent listFiles returns null, the length access throws, and
                // the catch leaves the list unchanged.
                AppLogger.getInstance().log("onFILE", "fileList==> " + files.length);
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (this.existingFileNames == null) {
                            this.existingFileNames = new ArrayList<>();
                        }
                        this.existingFileNames.add(files[i].getName());
                        AppLogger.getInstance().log(TAG, "FileName:" + (String) this.existingFileNames.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last path segment, e.g. "a/b/c.json" gives "c.json", or an empty string for null
     * or unparsable input.
     */
    private String getFileName(String url) {
        if (url != null) {
            try {
                return Uri.parse(url).getLastPathSegment();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Sums file lengths recursively, descending into each subdirectory; a missing or unreadable
     * directory counts as 0.
     */
    private long getFolderSize(File file) {
        boolean exists = file.exists();
        long size = 0L;
        if (exists) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    size += child.isFile() ? child.length() : getFolderSize(child);
                }
            }
        }
        return size;
    }

    /**
     * Lazy singleton without synchronization; the first call also opens the preference file and
     * its editor, which the put helpers depend on.
     */
    public static FcDownloadManager getInstance() {
        if (instance == null) {
            editor = (preferences = getPreferences()).edit();
            instance = new FcDownloadManager();
        }
        return instance;
    }

    private File getPublicDir(Context context) {
        return new File(context.getFilesDir(), "public");
    }

    /**
     * Mode 0 is MODE_PRIVATE, so the "fcd_share_pref" file is readable only by this app.
     */
    public static SharedPreferences getPreferences() {
        return AppManager.getInstance().getContext().getSharedPreferences("fcd_share_pref", 0);
    }

    /**
     * Reads a whole asset as UTF-8, sizing the buffer from available() and filling it with one
     * read; returns null when the asset cannot be opened.
     */
    public static String readAsset(Context context, String fileName) {
        try {
            String content = null;
            InputStream stream = context.getAssets().open(fileName);
            try {
                if (stream != null) {
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    stream.close();
                    content = new String(buffer, "UTF-8");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Checks only regular files directly inside the public directory, with an exact,
     * case-sensitive name match.
     */
    public static boolean isFileInPublicDir(Context context, String fileName) {
        File dir = new File(context.getFilesDir(), "public");
        File folder = new File(dir.toString());
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().equals(fileName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs on the main thread after the old files are removed; the deletion result is only logged
     * and the download starts either way.
     */
    private static void onFilesDeleted(boolean success, ArrayList list, String contentPath, Context context,
            String userId, String sessionId, String clientId, String appId) {
        if (success) {
            AppLogger.getInstance().log(TAG, "All files deleted successfully!");
        } else {
            AppLogger.getInstance().log(TAG, "Some files could not be deleted.");
        }
        getInstance().setUrls(list, contentPath);
        // downloadNext only posts work to a background executor, so setParams runs without waiting
        // for the manifest request.
        getInstance().downloadNext(false, context);
        try {
            getInstance().setParams("160", userId, sessionId, clientId, appId);
        } catch (Exception e) {}
    }

    /**
     * Runs on a worker thread so file deletion stays off the main thread, then hands the result to
     * the main looper.
     */
    private void deleteFilesAndRestart(File dir, ArrayList list, String contentPath, Context context,
            String userId, String sessionId, String clientId, String appId) {
        boolean success = deleteFilesInDir(dir);
        new Handler(Looper.getMainLooper()).post(
                () -> onFilesDeleted(success, list, contentPath, context, userId, sessionId, clientId, appId));
    }

    /**
     * Runs on the main thread; a failed copy falls back to a network download of that one file,
     * and a successful copy saves the version as a download would.
     */
    private void onAssetCopied(boolean success, Map.Entry entry) {
        AppLogger.getInstance().log(TAG, "TEST 1 File Copy Status ==> isSuccess : " + success);
        if (!success) {
            addRequest(entry);
            if (fetch != null && !fetch.isClosed()) {
                // Enqueues only the just-added request, the last element of requests; nothing is
                // enqueued if the Fetch client is already closed.
                fetch.enqueue((Request) requests.get(requests.size() - 1), null, null);
            }
        } else {
            putString(TAG, (String) entry.getKey(), (String) entry.getValue());
        }
    }

    private void copyFromAssets(Map.Entry entry) {
        // The asset name comes from FileUtils.getAssetName for the url, while the target is its
        // local path.
        boolean success = copyAssetToFile(AppManager.getInstance().getContext(), FileUtils.getAssetName((String) entry.getKey()));
        AppExecutors.mainThread().execute(() -> onAssetCopied(success, entry));
    }

    /**
     * Builds the Fetch client for a batch: one download at a time, up to 5 automatic retries,
     * retry when the network returns, and a sequential HttpURLConnection downloader.
     */
    private void initFetch() {
        Fetch previous = fetch;
        FetchConfiguration configuration = new FetchConfiguration.Builder(AppManager.getInstance().getContext()).setDownloadConcurrentLimit(1).setAutoRetryMaxAttempts(5).enableRetryOnNetworkGain(true)
                .setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL)).build();
        (fetch = Fetch.Impl.getInstance(configuration)).getDownloadsInGroup(GROUP_ID, new Func<List<Download>>() {
            @Override
            public void call(List<Download> result) {
                if (result != null) {
                    new ArrayList<>(result);
                }
            }
        }).addListener(fetchListener);
        // Closes the old client only when getInstance handed back a different, still open one, so
        // a shared instance is not closed under the new listener.
        if (previous != null && previous != fetch && !previous.isClosed()) {
            previous.removeListener(fetchListener);
            previous.close();
        }
        // The batch is enqueued only after the listener is attached, so no callback is missed.
        enqueueDownloads();
    }

    // Clears the stored values but keeps the one saved under the empty key
    public void clearPreferences() {
        try {
            if (preferences == null) {
                preferences = getPreferences();
            }
            // Relies on instance already existing; the tag argument is ignored and the value is
            // read under the empty key.
            String webVersion = instance.getString("onFILE", "", "");
            (editor = preferences.edit()).clear();
            currentIndex = 0;
            if (webVersion != null) {
                instance.putString("onFILE", "", webVersion);
            }
            editor.apply();
            AppLogger.getInstance().log(TAG, "TEST 1 Clear Prev Values of FcDownloader SP, except COMPLETED_WEB_VERSION.");
        } catch (Exception e) {
            AppLogger.getInstance().log(TAG, "TEST 1 Exception while Clearing Prev Values of FcDownloader SP.");
        }
    }

    /**
     * Deletes only regular files directly inside dir, leaving subdirectories; returns false if dir
     * does not exist or any delete fails.
     */
    public boolean deleteFilesInDir(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            boolean success = true;
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && !file.delete()) {
                        success = false;
                    }
                }
            }
            return success;
        }
        return false;
    }

    /**
     * Entry point: clears saved versions and the index, then on a worker thread empties the public
     * directory before setting the urls and starting the first manifest.
     */
    public void start(Context context, ArrayList list, String contentPath, String type, String userId, String sessionId,
            String clientId, String appId) {
        this.context = context;
        clearPreferences();
        File dir = new File(context.getFilesDir(), "public");
        Executors.newSingleThreadExecutor()
                .execute(() -> deleteFilesAndRestart(dir, list, contentPath, context, userId, sessionId, clientId, appId));
    }

    public void downloadNext(boolean force, Context context) {
        this.context = context;
        AppExecutors.background().execute(() -> fetchManifest());
    }

    /**
     * True when no url is still marked 0, including when downloadStates is null or empty.
     */
    public boolean allDownloadsCompleted() {
        HashMap downloadStates = this.downloadStates;
        if (downloadStates != null) {
            for (Map.Entry entry : (Set<Map.Entry>) downloadStates.entrySet()) {
                String key = (String) entry.getKey();
                if (((Integer) entry.getValue()).intValue() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The tag argument is ignored; only the key is looked up.
     */
    public boolean getBoolean(String tag, String key, boolean defaultValue) {
        if (preferences == null) {
            preferences = getPreferences();
        }
        return preferences.getBoolean(key, defaultValue);
    }

    public ArrayList getUrls() {
        return urls;
    }

    public Download getDownloadInfo() {
        return null;
    }

    public String getString(String tag, String key, String defaultValue) {
        if (preferences == null) {
            preferences = getPreferences();
        }
        return preferences.getString(key, defaultValue);
    }

    // Loads the bundled asset named after the current url into localManifest
    public void loadLocalManifest() {
        // The bundled manifest asset is named after the current url's last path segment.
        String json = readAsset(AppManager.getInstance().getContext(), getFileName((String) getInstance().getUrls().get(currentIndex)));
        localManifest = new JSONObject();
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Copies the parsed entries into a new object; a JSON parse error leaves it
                    // empty, so no bundled version matches and it is not reloaded.
                    localManifest.put(key, object.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A missing asset leaves null, so isBundledVersion reports false and tries to load
            // again on its next call.
            localManifest = null;
        }
    }

    public DownloadViewModel getViewModel(Activity activity) {
        // Scoped to the activity's ViewModelStore and kept in viewModel for the listener and
        // manifest callbacks.
        return viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(DownloadViewModel.class);
    }

    /**
     * commit writes synchronously, unlike putString, which uses apply.
     */
    public void putBoolean(String tag, String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A null list keeps the previous urls, or an empty list on first use; contentPath is stored in
     * DownloadConfig either way.
     */
    public void setUrls(ArrayList list, String contentPath) {
        if (urls == null) {
            urls = new ArrayList<>();
        }
        if (list != null) {
            urls = list;
        }
        DownloadConfig.contentPath = contentPath;
    }

    public void putString(String tag, String key, String value) {
        editor.putString(key, value);
        editor.apply();
        editor.apply();
        // Only a "fcd_status" of "completed" is forwarded to the view model; failures reach it
        // through direct setStatus calls.
        if (viewModel != null && key.equalsIgnoreCase("fcd_status") && value.equalsIgnoreCase("completed")) {
            viewModel.setStatus(value);
        }
    }

    /**
     * Decides whether a file with a non-empty saved version must be fetched again.
     */
    public boolean needsDownload(String url, String newVersion, String savedVersion) {
        try {
            // An empty saved version always means download.
            if (savedVersion != null && savedVersion.trim().length() == 0) {
                return true;
            }
            if (newVersion != null && newVersion.length() > 0) {
                // Any case-insensitive version change means download; e.g. saved "2" and new "3"
                // returns true.
                if (!newVersion.equalsIgnoreCase(savedVersion)) {
                    return true;
                }
                ArrayList existingFileNames = this.existingFileNames;
                if (existingFileNames != null) {
                    if (existingFileNames == null) {
                        return false;
                    }
                    // With the same version the file is skipped only if its name was seen in the
                    // public directory; e.g. "c.json" present gives false, absent gives true.
                    if (existingFileNames.contains(getFileName(url))) {
                        return false;
                    }
                }
                // With no recorded directory listing an unchanged version still downloads; a null
                // or empty new version returns false.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the request parameters in DownloadConfig with null turned into an empty string;
     * clientName takes the clientId value.
     */
    public void setParams(String versionCode, String userId, String sessionId, String clientId, String appId) {
        try {
            DownloadConfig.versionCode = versionCode == null ? "" : versionCode;
            DownloadConfig.userId = userId == null ? "" : userId;
            DownloadConfig.sessionId = sessionId != null ? sessionId : "";
            DownloadConfig.clientId = clientId == null ? "" : clientId;
            DownloadConfig.appId = appId == null ? "" : appId;
            DownloadConfig.clientName = clientId == null ? "" : clientId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
