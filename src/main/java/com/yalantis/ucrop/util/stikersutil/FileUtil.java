/*
 * Builds a File for a new JPEG whose name is the current time, without writing anything to disk.
 * When external storage is mounted, getNewFile asks getFolderName for a named folder under the
 * shared Pictures directory, creating it if needed. If that folder can't be made, getFolderName
 * returns an empty string and getNewFile returns null. Otherwise the file goes in the app's
 * internal files directory.
 */
package com.yalantis.ucrop.util.stikersutil;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil
{
    private static final String TAG = "FileUtil";

    /**
     * Returns the absolute path of the folder, creating missing parent folders too. An empty
     * string means mkdirs failed, and getNewFile checks for exactly that.
     */
    public static String getFolderName(String folderName)
    {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!file.exists())
        {
            if (!file.mkdirs())
            {
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    public static File getNewFile(Context context, String folderName)
    {
        // The name has second resolution, so two calls within the same second give the same path.
        String dateTimeStr = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String pathName = "";
        String fileName = dateTimeStr;
        if (isSDAvailable())
        {
            String folder = getFolderName(folderName);
            if (TextUtils.isEmpty(folder))
            {
                return null;
            }
            pathName = folder + File.separator + fileName + ".jpg";
        }
        else
        {
            // Without mounted external storage, folderName is ignored and the file sits directly
            // in the internal files directory.
            pathName = context.getFilesDir().getPath() + File.separator + fileName + ".jpg";
        }
        if (TextUtils.isEmpty(pathName))
        {
            return null;
        }
        return new File(pathName);
    }

    private static boolean isSDAvailable()
    {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
