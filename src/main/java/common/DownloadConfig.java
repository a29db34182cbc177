package common;

/**
 * Settings of the web files download run, shared by FcDownloadManager and its requests.
 */
public class DownloadConfig {
    /** The web files version the app wants; stored under the empty key once a run completes. */
    public static String webVersion = "";
    /** Where the downloaded content lives on the server. */
    public static String contentPath = "";
    public static String versionCode = "";
    public static String userId = "";
    public static String sessionId = "";
    public static String clientId = "";
    public static String appId = "";
    public static String clientName = "";
}
