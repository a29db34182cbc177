/*
 * Builds paths under a "public" folder in the app's internal files directory, naming each file
 * after the last path segment of its URL; the Context comes from AppContextHolder.
 */
package app.download;

import android.content.Context;
import android.net.Uri;

import app.context.AppContextHolder;

import java.io.File;

public abstract class PublicFileUtils {

    public static String getPublicFilePath(String url) {
        return getPublicDirectory()
                + "/" + getFileName(url);
    }

    static String getFileName(String url) {
        Uri uri = Uri.parse(url);
        return uri.getLastPathSegment();
    }

    /**
     * @return path to the public directory
     */
    public static String getPublicDirectory() {
        Context context = AppContextHolder.getInstance().getContext();
        File filesDirectory = context.getFilesDir();
        return new File(filesDirectory, "public").toString();
    }
}
