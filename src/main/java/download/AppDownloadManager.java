package download;

import android.content.Context;

import app.AppManager;

/**
 * The app's file download run (app.download.FcDownloadManager) as other parts see it: the status
 * that run last stored in its preferences.
 */
public final class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * "completed" or "failed" as the download run stored it; null before any run or while the app
     * has no context yet.
     */
    public String getStatusOrNull() {
        Context context = AppManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("fcd_share_pref", Context.MODE_PRIVATE)
                .getString("fcd_status", null);
    }
}
