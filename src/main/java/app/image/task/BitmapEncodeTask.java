/*
 * Compresses a Bitmap to PNG bytes in doWork, then passes those bytes, or null on failure, to the
 * callback in the UI-related step.
 */
package app.image.task;

import android.graphics.Bitmap;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.io.ByteArrayOutputStream;

public class BitmapEncodeTask extends AsyncWorker {

    private Bitmap bitmap;
    private Callback callback;

    public BitmapEncodeTask(Bitmap bitmap, Callback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    protected byte[] doWork() {
        try{
            ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 is ignored by the compressor.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
            byte[] imagedata = bitmapStream.toByteArray();
            return imagedata;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached only after an exception, so the callback then receives null instead of bytes.
        return null;
    }

    protected void deliverBytes(byte[] bitmap) {
        // callback is not null-checked, so the constructor must be given one.
        callback.onBytesReady(bitmap);
    }

    @Override
    protected void thenDoUiRelatedWork(Object unit) {
        deliverBytes((byte[]) unit);
    }

    public interface Callback {
        void onBytesReady(byte[] bytes);
    }
}
