package app.config4;

import com.yalantis.ucrop.util.BaseUrlManager;

/**
 * Base of the URL getters: a URL is the value of its key in the app's URL settings
 * (assets/urlConfig.json, or the downloaded shopping config), read through BaseUrlManager for
 * the environment asked for.
 */
public abstract class BaseUrlConfig extends BaseUrlManager {

    public enum ServerType {
        LOCAL,
        STAGE,
        PRODUCTION,
        LIVE,
        USEGLOBLE
    }

    public String getConfigValue(ServerType environment, String key, String defaultValue) {
        return getShoppingUrlConfigModel(UrlTypeManager.valueOf(environment.name()), key, defaultValue);
    }

    public String getUrlForEnvironment(ServerType environment, String key) {
        return getConfigValue(environment, key, "");
    }
}
