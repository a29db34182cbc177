// Stand-in for Fetch2's Download: the state of one enqueued request, as its listener sees it.
package com.tonyodev.fetch2;

/**
 * A class here, built only inside this package, unlike Fetch2, where Download is an interface.
 */
public class Download {
    final Request request;
    volatile Status status = Status.QUEUED;
    volatile Error error = Error.NONE;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    public int getId() {
        return request.getId();
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }

    public int getGroup() {
        return request.groupId;
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }
}
