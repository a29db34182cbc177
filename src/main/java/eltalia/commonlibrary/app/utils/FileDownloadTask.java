/*
 * Downloads the resource at a URL into a named subfolder, on the AsyncWorker's work step, and has
 * no UI step. The target file is named after the URL itself, so each URL maps to one file and a
 * new download of the same URL replaces the old one.
 */
package eltalia.commonlibrary.app.utils;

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

import com.example.fc_thread_executor.executor.AsyncWorker;

/**
 * Downloads a URL into a folder inside the app-private "EltaLia" directory. Nothing is reported
 * back to the caller when the download finishes or fails.
 */
public class FileDownloadTask extends AsyncWorker {
    private Context context;
    private String url;
    private String folderName;

    public FileDownloadTask(Context context, String folderName, String url) {
        this.url = url;
        this.folderName = folderName;
        this.context = context;
    }

    @Override
    protected Object doWork() {
        File folder;
        // getDir creates the private base directory if needed, and mkdirs below adds the named
        // subfolder inside it.
        folder = new File(new ContextWrapper(context.getApplicationContext()).getDir("EltaLia", Context.MODE_PRIVATE), folderName);
        if (!folder.exists())
            folder.mkdirs();

        String fileName = this.url.replace("/", "$");
        File downloadedFile = new File(folder, fileName);

        // A copy from an earlier run is removed so that the download below starts from an empty
        // file.
        if (downloadedFile.exists()) {
            downloadedFile.delete();
        }
        try {

            URL url = new URL(this.url);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.connect();

            // Try-with-resources closes both streams even when reading or writing throws.
            try (InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                 OutputStream output = new FileOutputStream(downloadedFile)) {

                byte data[] = new byte[1024];
                int count;

                // read returns -1 at end of stream; each pass writes only the count bytes actually
                // read into the 1024-byte buffer.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
            }

        } catch (Exception e) {
            // download failures are ignored
        }
        // The result is null on success and on failure alike.
        return null;
    }

    @Override
    protected void thenDoUiRelatedWork(Object param) {
    }


}
