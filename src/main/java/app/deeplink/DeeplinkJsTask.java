/*
 * Downloads a zip from the configured deeplink URL, stores it as deeplinkjs.zip in the app-private
 * JSCode directory, then extracts it into that same directory. doWork takes a partial wake lock,
 * sets the static running flag and runs download. download returns null on success or a non-null
 * message on failure. thenDoUiRelatedWork hands that value to notifyResult, which extracts only on
 * null and reports to the callback. Only after that does notifyResult release the wake lock and
 * clear running, so the lock is held until reporting ends.
 */
package app.deeplink;

import android.content.Context;
import android.os.PowerManager;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config4.ShoppingUrls;

public class DeeplinkJsTask extends AsyncWorker {
    private Context context;
    private DeeplinkJsCallback callback;

    private PowerManager.WakeLock wakeLock;
    private String tag = "DownloadJsTask";
    /**
     * Static, so it is shared by all instances. It is true from the start of doWork until
     * notifyResult finishes.
     */
    public static boolean running = false;
    /**
     * Read once, when the class is loaded.
     */
    public static final String scriptUrl = ShoppingUrls.getInstance().getDeeplinkZipUrl();
    /**
     * Both paths are set by download and read by notifyResult for extraction.
     */
    private String zipPath = "";
    private String dirPath = "";
    private boolean downloaded = false;
    String resultMessage = "";

    public DeeplinkJsTask(Context context, DeeplinkJsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doWork() {
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        // Released only at the end of notifyResult.
        wakeLock.acquire();

        running = true;
        downloaded = false;

        return download(scriptUrl, context);
    }

    protected void notifyResult(String result) {
        // A null result means the zip was saved. An IOException from extraction, including an
        // entry outside the target folder, is reported as a failure.
        if (result == null) {
            try {
                unzip(new File(zipPath), new File(dirPath));
                if (null != this.callback) {
                    callback.onSuccess(resultMessage);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (null != this.callback) {
                    callback.onFailure(resultMessage);
                }
            }
        }else{
            if (null != this.callback) {
                callback.onFailure(resultMessage);
            }
        }
        // Runs on every path through this method, after the callback.
        wakeLock.release();
        running = false;

    }

    @Override
    protected void thenDoUiRelatedWork(Object res) {
        // Expects the String that download produced, where null means success.
        String result = (String) res;
        notifyResult(result);
    }


    /**
     * Returns null when the whole body was written, and an HTTP status message for a non-200
     * reply. It returns an empty string when the file size differs from the body length, and the
     * exception text on any error.
     */
    private String download(String sUrl, Context context) {
        String resource = "";

        DataOutputStream fos = null;
        HttpURLConnection c = null;
        DataInputStream is = null;

        try{
            // getDir creates the directory if needed. The zip file is created empty so its path
            // can be recorded before the body arrives.
            File scriptDir = context.getDir("JSCode", Context.MODE_PRIVATE);
            if (!scriptDir.exists()) {
                scriptDir.mkdirs();
            }
            File jsFile = new File(scriptDir, "deeplinkjs.zip");
            if (!jsFile.exists()) {
                jsFile.createNewFile();
            }
            this.zipPath = jsFile.getAbsolutePath();
            this.dirPath = scriptDir.getAbsolutePath();

            URL url = new URL(sUrl);
            c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // This is -1 when the server sends no length. In that case the body is read to the end
            // of the stream instead.
            int lenghtOfFile = c.getContentLength();

            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                resource = "Server returned HTTP " + c.getResponseCode()
                        + " " + c.getResponseMessage();
            } else {
                is = new DataInputStream(c.getInputStream());
                byte [] data;
                // Example: a reported length of 4096 allocates 4096 bytes. readFully throws
                // EOFException if the stream ends sooner, and the catch turns that into the
                // returned message.
                if (lenghtOfFile >= 0) {
                    data = new byte[lenghtOfFile];
                    is.readFully(data);
                } else {
                    data = readAll(is);
                    lenghtOfFile = data.length;
                }
                is.close();

                fos = new DataOutputStream(new FileOutputStream(jsFile));
                fos.write(data);
                fos.flush();
                fos.close();

                // With an unknown length, the count compared here is data.length, so only a short
                // write makes this check fail.
                if (lenghtOfFile == jsFile.length()) {
                    File scriptFile = new File(scriptDir, "deeplinkjs.zip");
                    fos = new DataOutputStream(new FileOutputStream(scriptFile));
                    fos.write(data);
                    fos.flush();
                    fos.close();
                    resource = null;

                } else {
                    // written size does not match the reported content length
                    resource = "";
                }
                // This runs before the return below. The finally block then closes the streams and
                // disconnects once more.
                try {
                    fos.close();
                    is.close();
                    downloaded = true;
                } catch (IOException ioe) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (c != null)
                    c.disconnect();
                return resource;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resource = e.toString();
        } finally {
            // Runs on every path, including after the return inside the try.
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
                downloaded = true;
            } catch (IOException ioe) {
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (c != null)
                c.disconnect();
        }
        return resource;
    }

    /**
     * Collects the stream in 8192-byte reads until read returns -1.
     */
    private static byte[] readAll(DataInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
        return out.toByteArray();
    }

    /**
     * unzip zip file
     * @param zipFile input zip file
     * @param output zip file output folder
     */
    public void unzip(File zipFile, File output) throws IOException {

        ZipInputStream zipInputStream = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)));

        try {
            ZipEntry zipEntry = null;
            byte[] buffer = new byte[8192];
            // Each entry's canonical path must equal the output folder, or start with it plus a
            // separator. The separator stops a sibling folder whose name merely begins with the
            // output name from matching. Example: an entry named ../x.js resolves outside the
            // folder and throws.
            String outputPath = output.getCanonicalPath();

            while((zipEntry = zipInputStream.getNextEntry())!=null){
                File file = new File(output, zipEntry.getName());
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(outputPath) && !filePath.startsWith(outputPath + File.separator))
                    throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
                // Directory entries create themselves, and file entries create their parent. An
                // existing file is overwritten.
                File dir = zipEntry.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (zipEntry.isDirectory())
                    continue;
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    int count = 0;
                    // read returns -1 at the end of the current entry, so each loop copies exactly
                    // one entry.
                    while ((count = zipInputStream.read(buffer)) != -1)
                        fileOutputStream.write(buffer, 0, count);
                } finally {
                    fileOutputStream.close();
                }
            }
        } finally {
            zipInputStream.close();
        }
    }


}
