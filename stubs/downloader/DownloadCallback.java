// Stand-in for the file downloader library's completion listener (PRDownloader's OnDownloadListener, as the app names
// it): told on the main thread when the file is written or the download failed.
package downloader;

public interface DownloadCallback {
    void onDownloadComplete();

    void onError(DownloadError error);
}
