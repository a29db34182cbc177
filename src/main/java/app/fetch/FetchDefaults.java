/*
 * Holds one fixed default for each Fetch setting in a static final field and returns it through a
 * static getter, so every caller gets the same instance. The getters pair with the fields by type
 * rather than by name. getDefaultNetworkType returns defaultFetchConfig, getDefaultFetchConfig
 * returns the FileSource in defaultLoggingConfig, and getLoggingConfig returns
 * defaultLoggingConfig2. The class is abstract and has only static members, so it is used without
 * creating instances.
 */
package app.fetch;

import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.i_2;
import com.tonyodev.fetch2.m_2;
import com.tonyodev.fetch2.PrioritySort;
import com.tonyodev.fetch2.Status;

import download.AppLogger;
import download.DefaultAppLogger;
import download.FileSource;
import download.RetryPolicy;

/**
 * Provides default constant values used for Fetch configuration.
 */
public abstract class FetchDefaults {

    /**
     * NetworkType.ALL serves as the default per download, while the global default is GLOBAL_OFF.
     */
    private static final NetworkType defaultFetchConfig = NetworkType.ALL;
    private static final NetworkType globalNetworkType = NetworkType.GLOBAL_OFF;
    /**
     * Built once and shared; any change made through a getter's result is seen by every caller.
     */
    private static final RetryPolicy defaultDownloadPolicy = new i_2(null, 0L, 3, null);
    private static final FileSource defaultLoggingConfig = new m_2(null, null, 3, null);
    private static final Priority defaultPriority = Priority.NORMAL;
    private static final Error defaultAutoRetry = Error.NONE;
    private static final EnqueueAction defaultFileExistStrategy = EnqueueAction.UPDATE_ACCORDINGLY;
    /**
     * The default logger is tagged "fetch2".
     */
    private static final AppLogger defaultLoggingConfig2 = new DefaultAppLogger(false, "fetch2");
    private static final PrioritySort defaultSortOrder = PrioritySort.ASC;
    private static final Status defaultStatus = Status.NONE;

    public static final NetworkType getDefaultNetworkType() {
        return defaultFetchConfig;
    }

    public static final EnqueueAction getDefaultFileExistStrategy() {
        return defaultFileExistStrategy;
    }

    public static final NetworkType getGlobalNetworkType() {
        return globalNetworkType;
    }

    public static final FileSource getDefaultFetchConfig() {
        return defaultLoggingConfig;
    }

    public static final RetryPolicy getDefaultRetryPolicy() {
        return defaultDownloadPolicy;
    }

    public static final Error getDefaultAutoRetry() {
        return defaultAutoRetry;
    }

    public static final Priority getDefaultPriority() {
        return defaultPriority;
    }

    public static final PrioritySort getDefaultSortOrder() {
        return defaultSortOrder;
    }

    public static final AppLogger getLoggingConfig() {
        return defaultLoggingConfig2;
    }

    public static final Status getDefaultStatus() {
        return defaultStatus;
    }

}
