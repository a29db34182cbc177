/*
 * Deletes the versioned JavaScript bundle file from the app's JSCode directory on a background
 * worker. doWork deletes only while the static deleting flag is clear, and the UI callback clears
 * it again, so a cleaner started while another is deleting skips the work.
 */
package app.support;

import android.content.Context;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.io.File;

public class BundleCleaner extends AsyncWorker {

    private Context context;

    public static boolean bundleChecked = false;
    public static boolean deleting = false;

    public BundleCleaner(Context context) {
        this.context = context;
    }


    /**
     * This method sets the flag itself, so a direct call also makes workers skip until some
     * worker's callback clears it.
     */
    public static void deleteOldBundle(Context context) {
        deleting  = true;
        try {
            File outputDir = context.getDir("JSCode", 0);
            if (outputDir.exists()) {
                File entry = new File(outputDir, "index.android.bundle_v36");
                // A missing directory or file is skipped; exceptions are printed, not thrown.
                if(entry.exists()) entry.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void thenDoUiRelatedWork(Object o) {
        // Forwards AsyncWorker's untyped callback to the Void overload that resets the flag.
        thenDoUiRelatedWork((Void) o);
    }

    @Override
    protected Void doWork() {
        if(!deleting) deleteOldBundle(context);
        return null;
    }

    protected void thenDoUiRelatedWork(Void unused) {
        deleting  = false;
    }
}
