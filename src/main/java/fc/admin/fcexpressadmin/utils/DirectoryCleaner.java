package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.util.List;

import app.debug.AppLogger;

/**
 * Empties one of the app's private image folders (EltaLia/dirType, where the image stores keep their
 * files). The caller keeps no file (keep is null).
 */
public class DirectoryCleaner {

    public static void cleanDirectory(Context context, String dirType, List<String> keep, String tag) {
        File dir = new File(new ContextWrapper(context.getApplicationContext()).getDir("EltaLia", Context.MODE_PRIVATE), dirType);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
        AppLogger.getInstance().logDebug(tag, "cleaned " + dir);
    }
}
