// Stand-in for the file downloader library (PRDownloader, as the app names it): fetches a URL into a file of a folder
// through HttpURLConnection on a background thread and tells the callback on the main thread.
package downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    private FileDownloader() {
    }

    /** The library's setup; this stand-in needs none. */
    public static void initialize(Context context) {
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, new File(dirPath, fileName));
    }

    public static final class Builder {
        private final String url;
        private final File file;

        Builder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public Request build() {
            return new Request(url, file);
        }
    }

    public static final class Request {
        private final String url;
        private final File file;

        Request(String url, File file) {
            this.url = url;
            this.file = file;
        }

        /**
         * PRDownloader's start returns a download id that pause, resume and cancel take, but this
         * one returns nothing, so a running download cannot be stopped.
         */
        public void start(DownloadCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    fetch();
                    main.post(callback::onDownloadComplete);
                } catch (Exception e) {
                    main.post(() -> callback.onError(new DownloadError()));
                }
            }, "file-download").start();
        }

        private void fetch() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                file.getParentFile().mkdirs();
                File part = new File(file.getPath() + ".part");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
