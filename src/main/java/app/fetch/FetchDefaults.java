package app.fetch;

import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.d_2;
import com.tonyodev.fetch2.e_2;
import com.tonyodev.fetch2.i_2;
import com.tonyodev.fetch2.m_2;
import com.tonyodev.fetch2.p_2;
import com.tonyodev.fetch2.s_2;

import download.AppLogger;
import download.DefaultAppLogger;
import download.FileSource;
import download.RetryPolicy;

/**
 * Provides default constant values used for Fetch configuration.
 */
public abstract class FetchDefaults {

    /**
     * Field names do not match their getters: getDefaultNetworkType returns this field,
     * getDefaultFetchConfig returns defaultLoggingConfig, and getLoggingConfig returns
     * defaultLoggingConfig2.
     */
    private static final NetworkType defaultFetchConfig = NetworkType.ALL;
    private static final NetworkType globalNetworkType = NetworkType.GLOBAL_OFF;
    /**
     * All defaults are built once at class load, and each getter hands the same shared instance to
     * every caller.
     */
    private static final RetryPolicy defaultDownloadPolicy = new i_2(null, 0L, 3, null);
    private static final FileSource defaultLoggingConfig = new m_2(null, null, 3, null);
    private static final Priority defaultPriority = Priority.NORMAL;
    private static final e_2 defaultAutoRetry = e_2.NONE;
    private static final d_2 defaultFileExistStrategy = d_2.UPDATE_ACCORDINGLY;
    private static final AppLogger defaultLoggingConfig2 = new DefaultAppLogger(false, "fetch2");
    private static final p_2 defaultSortOrder = p_2.ASC;
    private static final s_2 defaultStatus = s_2.NONE;

    public static final NetworkType getDefaultNetworkType() {
        return defaultFetchConfig;
    }

    public static final d_2 getDefaultFileExistStrategy() {
        return defaultFileExistStrategy;
    }

    /**
     * GLOBAL_OFF is kept apart from the ALL value returned by getDefaultNetworkType.
     */
    public static final NetworkType getGlobalNetworkType() {
        return globalNetworkType;
    }

    public static final FileSource getDefaultFetchConfig() {
        return defaultLoggingConfig;
    }

    public static final RetryPolicy getDefaultRetryPolicy() {
        return defaultDownloadPolicy;
    }

    public static final e_2 getDefaultAutoRetry() {
        return defaultAutoRetry;
    }

    public static final Priority getDefaultPriority() {
        return defaultPriority;
    }

    public static final p_2 getDefaultSortOrder() {
        return defaultSortOrder;
    }

    public static final AppLogger getLoggingConfig() {
        return defaultLoggingConfig2;
    }

    public static final s_2 getDefaultStatus() {
        return defaultStatus;
    }

}
