/*
 * Downloads the file at imgUrl on a background call and saves it in an app-private directory, in a
 * subfolder named imgDirName. The file name is the URL with each "/" turned into "$", so one URL
 * maps to one file and a repeat download replaces it. Both the connection and the stream go
 * through Firebase Performance instrumentation. Exceptions inside the try are swallowed and the
 * method returns null in every case, so callers learn nothing of the outcome.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class TaskSaveSVGImageToInternalStorage extends CustomAsyncTask {

    private static final String TAG = "TaskSaveSVGImageToInternalStorage";
    private String imgDirName;
    private String imgUrl;
    private Context mContext;
    private OnTaskComplete onTaskComplete;


    public TaskSaveSVGImageToInternalStorage(Context context, String imgDirName, String imgUrl) {

        this.imgUrl = imgUrl;
        this.imgDirName = imgDirName;
        this.mContext = context;
        this.onTaskComplete = onTaskComplete;
    }

    public interface OnTaskComplete {
        void onComplete(String path);
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        File pictureFile = null;
        ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
        File directory = cw.getDir("EltaLia", Context.MODE_PRIVATE);
        // Create imageDir
        File mypath = new File(directory, imgDirName);
        if (!mypath.exists()) {
            mypath.mkdirs();
        }
        // E.g. "img/icons/a.svg" becomes "img$icons$a.svg"; a scheme's colon is kept.
        String imgName = imgUrl.replace("/", "$");
        pictureFile = new File(mypath, imgName);

        // An existing copy is replaced by a fresh download
        if (pictureFile.exists()) {
            pictureFile.delete();
        }

        try {
            URL url = new URL(imgUrl);

            URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conection.connect();

            // Both streams are closed even when a read or write throws; each read fills up to 1024
            // bytes and exactly count bytes are written.
            try (InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                 OutputStream output = new FileOutputStream(pictureFile)) {

            byte data[] = new byte[1024];

            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();

            }

        } catch (Exception e) {
        }

        return null;
    }


}
