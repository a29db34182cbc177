/*
 * Reads a whole file, named by a path relative to the app's private dortarix directory, into one
 * UTF-8 string.
 */
package in.dortarix.hypersdk.services;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the SDK's files, which it keeps under the app's private "dortarix" directory. */
public class FileProviderService {
    public String readFromFile(Context context, String path) throws IOException {
        // getDir creates the directory when it is missing.
        File file = new File(context.getDir("dortarix", Context.MODE_PRIVATE), path);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies 4096-byte chunks until read returns -1 at end of file; a missing file throws
            // FileNotFoundException, and the stream is closed either way.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
