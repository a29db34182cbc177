/*
 * Prepares a zipped resource bundle for the face-a-day listing, either by unzipping a copy already
 * on disk or by queueing a system download of it. Each intent carries the url, target folder, zip
 * file name and an expected media file name as extras. If the zip is present but the media file is
 * not, it is unzipped into ActivityDraveRenFrameListing.filesDirPath and the intent ends.
 * Otherwise a DownloadManager request writes the zip to that same path, guarded by the static
 * downloading flag. The last enqueued id is kept in downloadId.
 */
package eltalia.parenting.app.face_a_day.face_a_day_listing;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import eltalia.commonlibrary.app.utils.NetworkFileUtils;

import java.io.File;
import java.io.IOException;

public class DownloadResourcesService extends IntentService {


    private String folder = "";
    private String filePath = "";

    public DownloadResourcesService() {
        super(DownloadResourcesService.class.getName());
    }


    /**
     * Static, so the id survives the short-lived service instance that enqueued the download.
     */
    public static long downloadId;
    /**
     * Set to true when a download is queued and never reset in this class, so later intents skip
     * the enqueue step until other code clears it.
     */
    public static boolean downloading = false;


    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        folder = intent.getStringExtra("folder");
        filePath = intent.getStringExtra("filepath");
        String mediaFileName = intent.getStringExtra("mediafilename");

        File directory = new File(folder);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        //UnZip the file if it is already downloaded.
        File file = new File(directory, filePath);
        // Control falls through to the download step when the zip is absent, when the media file
        // already exists, or when unzipping throws.
        if (file.exists()) {
            File audioFile = new File(directory, mediaFileName);
            if (!audioFile.exists()) {
                try {
                    // The zip is unpacked into the listing's files directory rather than into
                    // folder, so the media-file check above only matches if those locations agree.
                    NetworkFileUtils.unzip(file.getAbsoluteFile(), new File(ActivityDraveRenFrameListing.filesDirPath));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!downloading) {

            downloading = true;

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlToDownload))
                    .setTitle("Loading resources") // Title of the Download Notification
                    .setDescription("Downloading...") // Description of the Download Notification
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE) // Visibility of the download Notification
                    .setDestinationUri(Uri.fromFile(file)) // Uri of the destination file
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);

            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadId = downloadManager.enqueue(request);

        }
    }
}
