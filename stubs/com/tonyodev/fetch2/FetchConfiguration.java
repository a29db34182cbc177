// Stand-in for Fetch2's FetchConfiguration: how many downloads run at once, how often a failed one is retried, and
// what opens the connections.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {
    final int concurrentLimit;
    final int autoRetryMaxAttempts;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        concurrentLimit = builder.concurrentLimit;
        autoRetryMaxAttempts = builder.autoRetryMaxAttempts;
        httpDownloader = builder.httpDownloader;
    }

    public static class Builder {
        private int concurrentLimit = 1;
        private int autoRetryMaxAttempts;
        private Downloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL);

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            autoRetryMaxAttempts = Math.max(0, attempts);
            return this;
        }

        /** Failed downloads are retried at once up to the attempt limit; there is no network change to wait for here. */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
