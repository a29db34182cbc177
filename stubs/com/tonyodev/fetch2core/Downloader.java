// Stand-in for Fetch2's Downloader: what fetches a request's bytes.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface Downloader {
    /** Opens the url; the caller reads the body and disconnects. */
    HttpURLConnection connect(String url) throws IOException;

    enum FileDownloaderType {
        SEQUENTIAL, PARALLEL
    }
}
