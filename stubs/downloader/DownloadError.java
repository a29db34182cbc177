// Stand-in for the file downloader library's error (PRDownloader's Error, as the app names it): a download failed;
// the app asks nothing more of it.
package downloader;

public class DownloadError {
}
