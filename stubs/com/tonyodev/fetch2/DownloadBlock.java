// Stand-in for Fetch2's DownloadBlock: how much of one piece of a download has arrived (here the whole file is one piece).
package com.tonyodev.fetch2;

public class DownloadBlock {
    private final long downloadedBytes;

    DownloadBlock(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }
}
