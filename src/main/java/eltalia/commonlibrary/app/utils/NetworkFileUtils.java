/*
 * File and connectivity helpers: extract a zip archive into a folder, delete a file, and test for
 * an active connection. unzip walks the archive entry by entry, checks that each resolved path
 * stays inside the target folder, creates directories as needed and streams file contents out
 * through one reused buffer. When extraction fails it calls deleteFile on the archive, which also
 * resets a stored preference value to 0 before removing the file.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config4.ServiceFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class NetworkFileUtils {

    /**
     * Only opening the archive and the final close can throw out of this method; failures during
     * extraction are caught and end with the archive being deleted.
     */
    public static void unzip(File zipFile, File targetFolder) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // With a null target folder, entries resolve against the process working directory and
            // the containment check below is skipped.
            String targetPath = targetFolder != null ? targetFolder.getCanonicalPath() : null;
            while ((ze = zipInputStream.getNextEntry()) != null) {
                File file = new File(targetFolder, ze.getName());
                // Reject entries that would be written outside the target folder
                if (targetPath != null) {
                    // Canonical paths resolve ".." segments, so with target folder T an entry
                    // "a/b.txt" passes, while "../b.txt" resolves beside T and is rejected.
                    String entryPath = file.getCanonicalPath();
                    if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator))
                        throw new IOException("Zip entry outside target folder: " + ze.getName());
                }
                // Directory entries create themselves and file entries create their parent, so
                // archives that list no directory entries still extract.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    while ((count = zipInputStream.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } catch (Exception e) {
            // Every exception, including the outside-folder rejection above, ends extraction here;
            // files already written stay, and the archive itself is deleted.
            deleteFile(zipFile);
        } finally {
            // The archive stream is closed on both the success and the failure path.
            zipInputStream.close();
        }
    }

    /**
     * A null or missing file does nothing, and the preference is not reset either. Exceptions are
     * printed, never thrown.
     */
    public static void deleteFile(File file) {
        try {
            if (file != null && file.exists()) {
                // The stored value is set to 0 before the delete is attempted, so it is reset even
                // if the file cannot be removed.
                ServiceFactory.getLocalPreferences().putInt("Json Response", "REACT_PARENTING_VERSION_REACT_JS196", 0);

                if (!file.delete()) {
                    file.delete();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the class lock during the check; returns true only when an active network exists and
     * its state is CONNECTED.
     */
    public static synchronized boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null) && (activeNetwork.getState() == NetworkInfo.State.CONNECTED);
    }
}
