/*
 * Downloads a zipped JavaScript bundle for one version into the app's JSCode directory and then
 * unpacks it. doWork sets the static fetching flag, takes a partial wake lock and calls
 * downloadBundle, which records the zip and directory paths and returns null on success or an
 * error string. The UI callback releases the lock, stores the version in local preferences on
 * success and queues an UnzipTask. UnzipTask extracts each entry with that version appended to its
 * name, and validateBundle deletes any extracted file lacking the entry call, together with the
 * zip.
 */
package app.support;

import android.content.Context;
import android.os.PowerManager;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config4.ServiceFactory;

public class BundleFetchTask extends AsyncWorker {

    /**
     * Stored in preferences after a successful download; unzipBundle then reads it back as the
     * suffix for extracted file names.
     */
    private int version;
    private Context context;
    /**
     * The two paths stay empty until downloadBundle runs, and UnzipTask reads them, so unzipping
     * must follow a download on the same instance.
     */
    private String url, bundlePath = "", bundleDirPath = "";
    private boolean downloaded = false;
    private PowerManager.WakeLock wakeLock;

    /**
     * Set at the start of doWork and cleared in onDownloadFinished whatever the result, so it is
     * true while a fetch is in progress.
     */
    public static boolean fetching = false;

    private static String tag = "FetchUpdateTask";

    public BundleFetchTask(Context context, int version, String url) {
        this.context = context;
        this.url = url;
        this.version = version;
    }

    /**
     * Static accessors take the instance explicitly; UnzipTask uses them to read the outer task's
     * paths.
     */
    static String getBundlePath(BundleFetchTask bundleFetchTask) {
        return bundleFetchTask.bundlePath;
    }

    static String getBundleDirPath(BundleFetchTask bundleFetchTask) {
        return bundleFetchTask.bundleDirPath;
    }

    // A complete bundle contains the "__r(0);" entry call; incomplete ones are deleted.
    public static boolean validateBundle(File bundle, File latest){
        boolean result = false;
        // A null or missing file counts as invalid but deletes nothing.
        if(bundle== null || !bundle.exists()) return false;
        try(BufferedReader br = new BufferedReader(new FileReader(bundle))) {
            for(String line; (line = br.readLine()) != null; ) {
                if(line.contains("__r(0);")) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            // A read error returns the current result without deleting, so a file that fails
            // before the marker is found is kept.
            return result;
        }

        if(!result) {
            deleteBundle(bundle);
            // The zip the file came from is removed along with the bad file.
            if(latest != null) deleteBundle(latest);
        }

        return result;

    }

    public static void deleteBundle(File entry){
        try {
            if(entry!=null && entry.exists()) {
                // The stored version is reset to 0 before the file is removed, and only when the
                // file exists.
                ServiceFactory.getLocalPreferences().putInt(tag, "REACT_SHOPPING_VERSION_REACT_JS_196", 0);
                // A failed delete is retried once; the second result is not checked.
                if(!entry.delete()) entry.delete();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private String downloadBundle(String url, Context context) {
        DataInputStream input = null;
        DataOutputStream output = null;
        HttpURLConnection connection = null;
        URL VersionUrl;
        String status = null;
        try {
            File outputDir = context.getDir("JSCode", 0);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // The zip always gets the same name, so each download overwrites the previous zip.
            File outputFile = new File(outputDir, "index.android.bundle_v36.zip");
            bundlePath = outputFile.getAbsolutePath();
            bundleDirPath = outputDir.getAbsolutePath();

            outputDir.createNewFile();
            VersionUrl = new URL(url);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(VersionUrl.openConnection());

            connection.setRequestProperty("connection",
                    "keep-alive");
            connection.setRequestProperty("content-type",
                    "application/zip");

            int responseCode = 0;

            // getContentLength returns -1 when the server sends no length, which selects the
            // chunked read below.
            int lengthOfFile = connection.getContentLength();
            input = new DataInputStream(FirebasePerfUrlConnection.openStream(VersionUrl));
            responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                status = "Server returned HTTP " + responseCode
                        + " " + connection.getResponseMessage();
            } else {
                byte fileData[];
                // For example, a 20000-byte body with no length is read as chunks of 8192, 8192
                // and 3616, and lengthOfFile becomes 20000.
                if (lengthOfFile < 0) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = input.read(chunk)) != -1; ) {
                        buf.write(chunk, 0, n);
                    }
                    fileData = buf.toByteArray();
                    lengthOfFile = fileData.length;
                } else {
                    fileData = new byte[lengthOfFile];
                    // readFully reads exactly the advertised length and throws EOFException if the
                    // stream ends early, which the catch turns into the status string.
                    input.readFully(fileData);
                }
                input.close();
                FileOutputStream fos = new FileOutputStream(outputFile);
                output = new DataOutputStream(fos);
                output.write(fileData);
                output.flush();
                output.close();

                long localfileLength = outputFile.length();

                // When the file on disk matches the byte count it is written again to the same
                // path; a mismatch returns an empty, non-null status, which the UI callback treats
                // as failure.
                if (lengthOfFile == localfileLength) {
                    outputFile = new File(outputDir, "index.android.bundle_v36.zip");
                    fos = new FileOutputStream(outputFile);
                    output = new DataOutputStream(fos);

                    output.write(fileData);
                    output.flush();
                    output.close();
                } else {
                    status = "";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields a non-null status, so the UI callback skips unzipping.
            status = e.toString();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
                downloaded = true;
            } catch (IOException ignored) {

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // disconnect runs even if closing a stream threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return status;
    }

    @Override
    protected String doWork() {
        fetching = true;
        PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running during the download and is released only in
        // onDownloadFinished, so that callback must follow every doWork.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        wakeLock.acquire();
        downloaded = false;
        return downloadBundle(url, context);
    }

    /**
     * Runs on the UI thread with the download result; null means the download succeeded
     * and the bundle gets unzipped.
     */

    protected void onDownloadFinished(String s) {
        wakeLock.release();
        if (s == null) {

            // Saving the version here is what later gives the extracted files their suffix in
            // unzipBundle.
            ServiceFactory.getLocalPreferences().putInt(tag, "REACT_SHOPPING_VERSION_REACT_JS_196", version);
            try {
                BackgroundExecutor.getInstance().execute(new UnzipTask());
            } catch (Exception e) {
                e.printStackTrace();
                new StringBuilder().append("thenDoUiRelatedWork: ").append(e.getLocalizedMessage());
            }
        }
        fetching = false;
    }

    public void unzipBundle(File zipFile, File outputDir) throws IOException {
        ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));

        try {
            ZipEntry entry;
            File tmp = null;
            String fileName = "";
            while ((entry = zipIn.getNextEntry()) != null) {
                // Each entry is written as its name plus an underscore and the stored version,
                // e.g. index.android.bundle with version 12 becomes index.android.bundle_12.
                tmp = new File(outputDir, entry.getName() + "_" + ServiceFactory.getLocalPreferences().getInt(tag, "REACT_SHOPPING_VERSION_REACT_JS_196", 0));
                String outputDirPath = outputDir.getCanonicalPath();
                // The canonical path check rejects entries whose names resolve outside outputDir,
                // such as ones containing ../, before anything is written.
                if (!tmp.getCanonicalPath().startsWith(outputDirPath + File.separator)) {
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                }
                fileName = entry.getName() + "_" + ServiceFactory.getLocalPreferences().getInt(tag, "REACT_SHOPPING_VERSION_REACT_JS_196", 0);

                // For each entry the old current name moves to the previous key before the new
                // name is stored, so with several entries the last one processed ends up as
                // current.
                ServiceFactory.getLocalPreferences().putString(tag, "REACT_SHOPPING_PREVIOUS_BUNDLE_FILE", ServiceFactory.getLocalPreferences().getString(tag, "REACT_SHOPPING_CURRENT_BUNDLE_FILE", ""));
                ServiceFactory.getLocalPreferences().putString(tag, "REACT_SHOPPING_CURRENT_BUNDLE_FILE", fileName);
                // A directory entry needs its own directory; a file entry needs its parent.
                final File outputFile2 = entry.isDirectory() ? tmp : tmp.getParentFile();

                if (!outputFile2.isDirectory() && !outputFile2.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            outputFile2.getAbsolutePath());
                }

                if (entry.isDirectory())
                    continue;
                FileOutputStream out = new FileOutputStream(tmp);
                try {

                    byte[] buffer = new byte[8192];
                    int bufferSize;
                    while ((bufferSize = zipIn.read(buffer)) != -1) {
                        out.write(buffer, 0, bufferSize);
                    }
                } finally {
                    out.close();
                    // Every extracted file is validated, even after a write error, and one without
                    // the entry call is deleted together with the zip.
                    validateBundle(tmp, zipFile);
                }
            }
        } catch (Exception e) {
            // Any failure, including the path check, deletes the zip and resets the stored version
            // if the zip still exists.
            deleteBundle(zipFile);
        } finally {

            zipIn.close();
        }
    }

    @Override
    protected void thenDoUiRelatedWork(Object o) {
        // Casts the worker result back to the status string that downloadBundle returned.
        onDownloadFinished((String) o);
    }


    /**
     * An inner class so it can reach the outer task's zip and directory paths; onDownloadFinished
     * queues it on BackgroundExecutor after a successful download.
     */
    public class UnzipTask extends AsyncWorker {

        @Override
        protected Object doWork() {
            try {
                // Exceptions that escape unzipBundle, such as a missing zip when opening it, are
                // only printed.
                unzipBundle(new File(BundleFetchTask.this.getBundlePath(BundleFetchTask.this)), new File(BundleFetchTask.this.getBundleDirPath(BundleFetchTask.this)));
            } catch (java.io.IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Object o) {

        }
    }
}
