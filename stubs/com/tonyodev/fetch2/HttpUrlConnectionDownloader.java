// Stand-in for Fetch2's HttpUrlConnectionDownloader: opens a request's url with HttpURLConnection.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlConnectionDownloader implements Downloader {
    /** Either type reads the whole body in one piece here; PARALLEL would split it into ranges. */
    public HttpUrlConnectionDownloader(FileDownloaderType fileDownloaderType) {
    }

    @Override
    public HttpURLConnection connect(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20_000);
        connection.setReadTimeout(20_000);
        connection.setInstanceFollowRedirects(true);
        return connection;
    }
}
