package app.config4;

/**
 * The app server's address in the URL settings, for the environment asked for.
 */
public class EnvironmentConfig extends BaseUrlConfig {

    private static EnvironmentConfig instance;

    public enum Environment2 {
        LIVE
    }

    public static synchronized EnvironmentConfig getInstance() {
        if (instance == null) {
            instance = new EnvironmentConfig();
        }
        return instance;
    }

    /** Where a device's push token is registered. */
    public String getAppServerUrl(Environment2 environment) {
        return getConfigValue(ServerType.valueOf(environment.name()), "deviceRegistration", "");
    }
}
