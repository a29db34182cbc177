package cache;

import java.io.File;

import eltalia.commonlibrary.app.application.AppControllerCommon;

/**
 * Frees the app's cache folder (listing images and pages) when a listing screen closes.
 */
public class CacheCleaner {

    public static void clear() {
        try {
            delete(AppControllerCommon.getInstance().getAppContext().getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delete(file);
            }
            file.delete();
        }
    }
}
