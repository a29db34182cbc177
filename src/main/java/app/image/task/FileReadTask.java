/*
 * Reads a whole file into a byte array in doWork and hands the bytes to an optional callback in
 * the UI-related step. A missing or unreadable file produces an empty array rather than null.
 */
package app.image.task;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileReadTask extends AsyncWorker {
    private String filePath;
    private LoadCallback callback;

    public FileReadTask(String path, LoadCallback cb) {
        this.filePath = path;
        this.callback = cb;
    }

    @Override
    protected byte[] doWork() {
        File file = new File(filePath);
        // The buffer is sized from file.length() cast to int. A missing file has length 0, which
        // gives an empty buffer before opening fails.
        byte[] bytes = new byte[(int) file.length()];

        try {
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            // A single read call fills the buffer, starting at offset 0 for up to the file length.
            inputStream.read(bytes, 0, bytes.length);
            inputStream.close();
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a FileNotFoundException or an IOException, callers receive a zero-length array,
        // never null.
        return new byte[0];
    }

    protected void deliverBytes(byte[] bitmap) {
        // A null callback is allowed; the bytes are then dropped.
        if (callback != null)
            callback.onBytesLoaded(bitmap);
    }

    @Override
    protected void thenDoUiRelatedWork(Object unit) {
        deliverBytes((byte[]) unit);
    }

    public interface LoadCallback {
        void onBytesLoaded(byte[] bitmap);
    }
}
