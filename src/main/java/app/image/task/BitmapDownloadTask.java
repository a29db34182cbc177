/*
 * Downloads an image from a URL and decodes it to a Bitmap in doWork, then hands the result to the
 * listener in the UI-related step. On any failure the listener gets null.
 */
package app.image.task;

import app.callback.BitmapListener;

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

public class BitmapDownloadTask extends AsyncWorker {

    private String url = null;
    private BitmapListener callback = null;
    private String taskName= "TaskBitmapDownload";

    public BitmapDownloadTask(String url, BitmapListener cb) {
        this.url = url;
        this.callback = cb;
    }

    @Override
    protected void thenDoUiRelatedWork(Object bitmap) {
        // The argument is cast to Bitmap, so the overload that takes a Bitmap is chosen instead of
        // recursing; the value passed in must be a Bitmap or null.
        thenDoUiRelatedWork((Bitmap) bitmap);
    }

    @Override
    protected Bitmap doWork() {
        try {
            URL url = new URL(this.url);
            // The connection is wrapped for Firebase Performance network monitoring before it is
            // used.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                try {
                    // decodeStream returns null when the bytes are not a decodable image, and that
                    // null reaches the listener.
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    try {
                        // The stream is closed before the connection is disconnected, and a
                        // failure to close is ignored so the decoded bitmap is still returned.
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        return null;
    }

    protected void thenDoUiRelatedWork(Bitmap bitmap) {
        // callback is called without a null check, so the constructor must receive a non-null
        // listener.
        callback.onBitmap(bitmap);
    }

}
