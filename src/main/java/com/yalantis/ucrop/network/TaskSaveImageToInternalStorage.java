/*
 * Writes one image into a subfolder of the app's private "EltaLia" directory as background work,
 * then passes the image name to an optional callback. The constructor captures every input.
 * doInBackground copies the raw stream byte for byte for GIFs and JPEG-encodes the bitmap at
 * quality 90 otherwise. onPostExecute always reports imgName; it cannot tell whether the write
 * worked, since doInBackground always returns null.
 */
package com.yalantis.ucrop.network;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.yalantis.ucrop.util.AnalyticsSuperCommon;
import com.yalantis.ucrop.util.CustomAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TaskSaveImageToInternalStorage extends CustomAsyncTask {
    private Bitmap imgBitmap;
    private OnTaskComplete onTaskComplete;
    private Context mContext;
    private String imgName;
    private String imgDirName;
    /**
     * Read only when isGif is true, and imgBitmap only when it is false, so the unused one may be
     * null.
     */
    InputStream inputStream;
    private boolean isGif;

    public TaskSaveImageToInternalStorage(Context mContext, String imgDirName, String imgName, Bitmap imgBitmap, InputStream inputStream, boolean isGif, OnTaskComplete onTaskComplete) {
        this.imgName = imgName;
        this.imgDirName = imgDirName;
        this.imgBitmap = imgBitmap;
        this.isGif = isGif;
        this.mContext = mContext;
        this.inputStream = inputStream;
        this.onTaskComplete = onTaskComplete;
    }

    private static final String TAG = "TaskSaveImageToInternalStorage";

    @Override
    protected Object doInBackground(Object[] params) {
        ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
        // private app directory "app_EltaLia"
        File directory = cw.getDir("EltaLia", Context.MODE_PRIVATE);
        // Create imageDir
        File imgDir = new File(directory, imgDirName);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        // Slashes would be taken as path separators, so each one is replaced with '$'; for example
        // "a/b.jpg" is stored as "a$b.jpg".
        String fileName = imgName.replace("/", "$");
        File file = new File(imgDir, fileName);
        // Any existing file with the same name is removed first so the new write replaces it
        // completely.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            if(isGif){
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read stops returning data.
                while ((len = inputStream.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            }else {
                imgBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }

            fos.flush();
            fos.close();
        } catch (Exception e) {
            AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The callback is optional; passing null just skips the notification.
        if (onTaskComplete != null) {
            onTaskComplete.onComplete(imgName);
        }
    }

    public interface OnTaskComplete {
        void onComplete(String imgName);
    }
}
