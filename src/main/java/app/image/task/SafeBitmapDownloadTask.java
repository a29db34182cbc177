/*
 * Downloads and decodes an image from a URL in doWork and delivers the Bitmap, or null on failure,
 * to an optional ImageListener. A null listener is allowed at both calls to it.
 */
package app.image.task;

import app.callback.ImageListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SafeBitmapDownloadTask extends AsyncWorker {

    private String url = null;
    private ImageListener callback = null;
    private String taskName= "TaskBitmapDownload";

    public SafeBitmapDownloadTask(String url, ImageListener cb) {
        this.url = url;
        this.callback = cb;
    }

    @Override
    protected void thenDoUiRelatedWork(Object bitmap) {
        thenDoUiRelatedWork((Bitmap) bitmap);
    }

    @Override
    protected Bitmap doWork() {
        // The start notice (onImageError) is called from doWork before the connection opens, not from the UI-related
        // step.
        if(callback != null){
            callback.onImageError();
        }
        // Declared outside the try so the finally block can disconnect even when a later step
        // throws. It stays null if opening the connection fails.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.url);
            // The connection is wrapped for Firebase Performance network monitoring.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                // Unlike in BitmapDownloadTask, a failure to close is not swallowed here. An
                // IOException thrown from this close discards the decoded bitmap, is tracked in
                // analytics, and leads to null being returned.
                inputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        } finally {
            // The null check covers failures that happen before a connection object exists, such
            // as a malformed URL.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    protected void thenDoUiRelatedWork(Bitmap bitmap) {
        if(callback != null){
            callback.onBitmapLoaded(bitmap);
        }
    }

}
