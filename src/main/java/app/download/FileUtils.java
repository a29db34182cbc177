package app.download;

import android.net.Uri;

import app.AppManager;

import java.io.File;

/**
 * Maps a web file's url (or its bundled asset name) to its name and to its place in the app's
 * public dir, where FcDownloadManager keeps downloaded and copied files.
 */
public class FileUtils {

    /** The last path segment, e.g. ".../web/app.js" gives "app.js"; a plain name stays as it is. */
    public static String getAssetName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name != null ? name : url;
    }

    public static String getLocalPath(String url) {
        File dir = new File(AppManager.getInstance().getContext().getFilesDir(), "public");
        return new File(dir, getAssetName(url)).getPath();
    }
}
