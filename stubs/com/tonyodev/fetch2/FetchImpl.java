// Stand-in for Fetch2's FetchImpl: runs the queued downloads on a pool of the configured size, higher priority first,
// writes each body into its file and reports the events on the main thread, as Fetch2 does.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import kotlin.Pair;

final class FetchImpl implements Fetch {
    private static final long PROGRESS_INTERVAL_MS = 500;
    private final FetchConfiguration configuration;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<FetchListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Downloads are kept only in memory, so getDownloadsInGroup sees just the ones this instance
     * has added. Fetch2 keeps them in a database that outlives the instance.
     */
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
    private volatile boolean closed;

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        executor = new ThreadPoolExecutor(configuration.concurrentLimit, configuration.concurrentLimit, 0L,
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(11, (a, b) ->
                ((Job) b).download.request.priority.compareTo(((Job) a).download.request.priority)));
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Error error = add(request);
        mainHandler.post(() -> {
            if (error == Error.NONE) {
                func.call(request);
            } else if (func2 != null) {
                func2.call(error);
            }
        });
        return this;
    }

    @Override
    public Fetch enqueue(List<Request> requests, Func<List<Pair<Request, Error>>> func) {
        List<Pair<Request, Error>> results = new ArrayList<>();
        for (Request request : requests) {
            results.add(new Pair<>(request, add(request)));
        }
        mainHandler.post(() -> func.call(results));
        return this;
    }

    private Error add(Request request) {
        // Once closed, each request gets UNKNOWN back through the enqueue callbacks. Fetch2 throws
        // on a closed instance instead.
        if (closed) {
            return Error.UNKNOWN;
        }
        Download running = downloads.get(request.getId());
        if (running != null && request.enqueueAction == EnqueueAction.UPDATE_ACCORDINGLY
                && (running.status == Status.QUEUED || running.status == Status.DOWNLOADING)) {
            return Error.NONE;
        }
        Download download = new Download(request);
        downloads.put(request.getId(), download);
        post(l -> l.onAdded(download));
        // waitingOnNetwork is always false, and onWaitingNetwork is never called here. Fetch2
        // reports when a download waits for a network.
        post(l -> l.onQueued(download, false));
        executor.execute(new Job(download));
        return Error.NONE;
    }

    @Override
    public Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        List<Download> group = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.getGroup() == groupId) {
                group.add(download);
            }
        }
        mainHandler.post(() -> func.call(group));
        return this;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        executor.shutdownNow();
    }

    private void post(Consumer<FetchListener> event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    private final class Job implements Runnable {
        final Download download;

        Job(Download download) {
            this.download = download;
        }

        @Override
        public void run() {
            for (int attempt = 0; ; attempt++) {
                try {
                    transfer();
                    download.status = Status.COMPLETED;
                    download.error = Error.NONE;
                    post(l -> l.onCompleted(download));
                    return;
                } catch (IOException e) {
                    if (closed || attempt >= configuration.autoRetryMaxAttempts) {
                        download.status = Status.FAILED;
                        if (download.error == Error.NONE) {
                            download.error = e instanceof UnknownHostException ? Error.UNKNOWN_HOST
                                    : e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN;
                        }
                        post(l -> l.onError(download, download.error, e));
                        return;
                    }
                    download.error = Error.NONE;
                }
            }
        }

        private void transfer() throws IOException {
            download.status = Status.DOWNLOADING;
            // Each attempt starts again at byte 0 and overwrites the file. Fetch2 can resume a
            // partial file where it stopped.
            download.downloaded = 0;
            HttpURLConnection connection = configuration.httpDownloader.connect(download.getUrl());
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    download.error = code == HttpURLConnection.HTTP_NOT_FOUND ? Error.FILE_NOT_FOUND
                            : Error.REQUEST_NOT_SUCCESSFUL;
                    throw new IOException("HTTP " + code + " for " + download.getUrl());
                }
                download.total = connection.getContentLengthLong();
                post(l -> l.onStarted(download, Collections.singletonList(new DownloadBlock(0)), 1));
                File file = new File(download.getFile());
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    download.error = Error.FILE_NOT_CREATED;
                    throw new IOException("cannot create " + dir);
                }
                long started = SystemClock.elapsedRealtime();
                long lastReport = started;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                        if (closed) {
                            throw new InterruptedIOException("fetch closed");
                        }
                        out.write(buffer, 0, read);
                        download.downloaded += read;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            long perSecond = download.downloaded * 1000 / Math.max(1, now - started);
                            long eta = download.total > 0 && perSecond > 0
                                    ? (download.total - download.downloaded) * 1000 / perSecond : -1;
                            post(l -> l.onProgress(download, eta, perSecond));
                        }
                    }
                }
                if (download.total < 0) {
                    download.total = download.downloaded;
                }
                DownloadBlock block = new DownloadBlock(download.downloaded);
                post(l -> l.onDownloadBlockUpdated(download, block, 1));
            } finally {
                connection.disconnect();
            }
        }
    }
}
