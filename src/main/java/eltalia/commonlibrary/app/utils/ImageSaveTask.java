/*
 * Gets a bitmap and saves it as a JPEG, then reports where it went. doWork returns the bitmap
 * given to the constructor or, if none was given, downloads and decodes it from the URL.
 * thenDoUiRelatedWork receives that bitmap, saves it with saveBitmap, recycles it and passes the
 * saved URI string to the callback. On API 29 and up the image goes into the shared Pictures
 * collection through MediaStore; below that it is written to a fixed file on external storage.
 */
package eltalia.commonlibrary.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import app.AppManager;
import com.example.fc_thread_executor.executor.AsyncWorker;

public class ImageSaveTask extends AsyncWorker {
    private ImageSaveCallback callback;
    private URL url;
    private Bitmap bitmap;
    private Context context;


    /**
     * Receives the saved image's URI string, or an empty string when nothing was saved.
     */
    public interface ImageSaveCallback {
        public void onImageSaved(String url);
    }

    /**
     * The bitmap may be null; the image is then fetched from the URL.
     */
    public ImageSaveTask(Context context, Bitmap bitmap, URL url, ImageSaveCallback callback) {
        this.context = context;
        this.callback = callback;
        this.bitmap = bitmap;
        this.url = url;
    }

    /**
     * Returns a content URI string on API 29 and up, a file URI string below that, and an empty
     * string for a null bitmap or any failure.
     */
    public String saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // MediaStore's RELATIVE_PATH column exists from API 29, so newer devices save through
            // the content resolver instead of a file path.
            if (Build.VERSION.SDK_INT >= 29) {
                String path = Environment.DIRECTORY_PICTURES;


                Date date = new Date();
                // The display name is the current time to the second, plus ".jpg", so saves made
                // in different seconds get different names.
                CharSequence fileName = DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);
                // Values that place the file in the pictures directory
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,path);
                //Inserting the content into Media Store
                ContentResolver resolver = AppManager.getInstance().getContext().getContentResolver();
                Uri uri = null;
                OutputStream fos = null;
                try {
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // insert returns null when the row could not be created, so no stream is
                    // opened and the result is empty.
                    if (uri == null) {
                        return "";

                    } else {
                        //Opening an outputstream with the Uri that we got
                        fos = resolver.openOutputStream(uri);

                        // Quality 90 of 100 is used for the JPEG in both branches.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

                        fos.flush();
                        fos.close();
                        return uri.toString();
                    }
                } catch (IOException e) {
                    // The stream is closed before the row is deleted below, so the provider is not
                    // left with an open handle.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (uri != null) {
                        // Don't leave an orphan entry in the MediaStore
                        resolver.delete(uri, null, null);
                    }
                    return "";
                }
            } else {
                // Older devices always write FC_SHARE/temp.jpg, so each save overwrites the last
                // one.
                String root = Environment.getExternalStorageDirectory() + "/FC_SHARE";
                File sdImageMainDirectory = new File(root);
                OutputStream fOut;
                fOut = null;
                try {
                    if(!sdImageMainDirectory.exists()){
                        sdImageMainDirectory.mkdir();
                    }
                    String ImageName = root + "/" + "temp.jpg";
                    sdImageMainDirectory = new File(ImageName);
                    // createNewFile returns false when the file already exists; the
                    // FileOutputStream below overwrites it anyway.
                    sdImageMainDirectory.createNewFile();

                    try {
                        fOut = new FileOutputStream(sdImageMainDirectory);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                        fOut.flush();
                        fOut.close();
                        return Uri.fromFile(sdImageMainDirectory).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (fOut != null) {
                            try {
                                fOut.close();
                            } catch (IOException ignored) {
                            }
                        }
                        return "";
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
                return "";
            }
        }
        return "";
    }


    /**
     * Turns the Object-typed hook into the typed overload; param is the Bitmap that doWork
     * returned, or null.
     */
    @Override
    protected void thenDoUiRelatedWork(Object param) {
        thenDoUiRelatedWork((Bitmap) param);
    }

    /**
     * No network access happens when a bitmap was supplied. decodeStream returns null for data it
     * cannot decode, and an IOException also leads to null.
     */
    @Override
    protected Bitmap doWork() {
        URL imageURL = this.url;

        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(imageURL.openConnection());
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(new BufferedInputStream(input));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        return null;
    }

    /**
     * Runs after doWork, which supplies the bitmap.
     */
    protected void thenDoUiRelatedWork(Bitmap bitmap) {
        String imageUri = "";
        if (bitmap != null) {
            Uri uri = null;
            try {
                // saveBitmap gives "" on failure; Uri.parse("") yields an empty URI, which the
                // length check below discards, leaving imageUri empty.
                uri = Uri.parse(saveBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (uri != null && uri.toString().length() > 0) {
                imageUri = uri.toString();
            }
            // The bitmap is recycled after saving, so a caller must not keep using a bitmap it
            // passed to the constructor.
            bitmap.recycle();
        }
        context = null;
        // The callback always runs, with an empty string when no image was saved.
        callback.onImageSaved(imageUri);
    }
}
