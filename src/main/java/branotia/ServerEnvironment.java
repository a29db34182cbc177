package branotia;

/** The server the SDK talks to (live or sandbox) and its URL, as SdkUtils chose it for this process. */
public final class ServerEnvironment {
    public static volatile boolean isLive = true;
    public static volatile boolean isStaging = false;
    public static volatile boolean isSandbox = false;
    public static volatile String serverUrl;

    private ServerEnvironment() {
    }
}
