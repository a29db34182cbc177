// Stand-in for Fetch2's Request: a url to save into a file; its id comes from both, as in Fetch2.
package com.tonyodev.fetch2;

public class Request extends RequestInfo {
    private final String url;
    private final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return (url.hashCode() * 31) + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }
}
