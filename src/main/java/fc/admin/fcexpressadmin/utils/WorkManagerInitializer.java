package fc.admin.fcexpressadmin.utils;

import androidx.work.WorkManager;

import android.content.Context;
import android.util.Log;

public abstract class WorkManagerInitializer {


    /**
     * Initialises WorkManager with error-only logging. If that throws, it
     * deletes WorkManager's database files and tries exactly once more.
     */
    public static void initWorkManager(Context context) {

        try {
            // Initialize with configuration
            androidx.work.Configuration config = new androidx.work.Configuration.Builder()
                    .setMinimumLoggingLevel(Log.ERROR) // Only log errors
                    .build();

            WorkManager.initialize(context, config);

        } catch (Exception e) {
            // Delete the WorkManager databases and retry
            try {
                deleteWorkDatabases(context);

                androidx.work.Configuration config = new androidx.work.Configuration.Builder()
                        .setMinimumLoggingLevel(Log.ERROR)
                        .build();

                WorkManager.initialize(context, config);

            } catch (Exception retryError) {
                // Record the failure so later WorkManager errors have a traceable cause
                Log.e("WorkManagerInitializer", "WorkManager initialization failed after retry", retryError);
            }
        }
    }

    /**
     * Delete WorkManager databases
     */
    private static void deleteWorkDatabases(Context context) {
        // The main database plus its SQLite shared-memory and write-ahead-log companion files.
        context.deleteDatabase("androidx.work.workdb");
        context.deleteDatabase("androidx.work.workdb-shm");
        context.deleteDatabase("androidx.work.workdb-wal");
    }
}
