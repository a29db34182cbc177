/*
 * Streams a file into an OkHttp request body in 4096-byte chunks and reports the share written so
 * far as a whole percentage. contentLength and writeTo both read file.length(), so the size
 * declared for the request is also the base of the percentage. The listener may be null, in which
 * case no callbacks are made.
 */
package eltalia.commonlibrary.network.network.retrofit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that reports the percentage written to its callbacks, then onFinish; a failed
 * read or write reports onError and is rethrown. A null content type sends no Content-Type.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 4096;

    private final File file;
    private final String contentType;
    private final UploadCallbacks listener;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType == null ? null : MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // The total > 0 check avoids dividing by zero. An empty file therefore gets no
                // progress updates, only onFinish.
                if (listener != null && total > 0) {
                    // The multiply comes before the long division, so small fractions are not
                    // lost. For example, 4096 of 10000 bytes gives 409600 / 10000 = 40.
                    listener.onProgressUpdate((int) (100 * uploaded / total));
                }
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError();
            }
            // Rethrowing lets OkHttp fail the call, and it skips onFinish, so a listener hears
            // either onError or onFinish for that write.
            throw e;
        }
        // This runs only after the loop has reached end of file and the stream is closed.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
