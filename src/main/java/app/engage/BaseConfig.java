/*
 * Keeps one process-wide configuration in static fields. The first constructor loads JSON defaults
 * from an asset, uses them as both the default and the active config, and starts a remote fetch
 * that may replace the active config with one environment's section. getValue reads a key from the
 * active config, falls back to the defaults, and with encryption on passes the result through
 * AesCipher.decrypt.
 */
package app.engage;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.ContextHolder;
import app.device.DeviceUtils2;
import app.engage2.EngageConfigFetcher;

public abstract class BaseConfig {

  public static boolean loaded = false;
  private static JSONObject defaultConfig = null;
  /**
   * Starts as LIVE, and nothing in this class assigns another value, so onSuccess takes the live
   * section.
   */
  private static Environment2 currentEnvironment = Environment2.LIVE;
  private static JSONObject activeConfig = null;
  private static boolean encryptionEnabled = true;

  public enum Environment2 {
    LOCAL,
    STAGE,
    PRODUCTION,
    LIVE,
    USEGLOBLE

  }


  public BaseConfig() {
    loadDefaults();

  }

  static Environment2 getCurrentEnvironment() {
    return currentEnvironment;
  }

  static void setActiveConfig(JSONObject activeConfig) {
    BaseConfig.activeConfig = activeConfig;
  }

  /**
   * No new fetch starts while EngageConfigFetcher reports one running. Errors are ignored, and a
   * missing section or a LOCAL or USEGLOBLE environment leaves the active config as it was.
   */
  public static void fetchRemoteConfig() {
    if (!EngageConfigFetcher.isFetching) {
      new EngageConfigFetcher(new EngageConfigFetcher.ConfigListener() {
        @Override
        public void onError(String errorMessage, int errorCode) {
        }

        @Override
        public void onSuccess(JSONObject config) {
          try {
            if (BaseConfig.getCurrentEnvironment() == BaseConfig.Environment2.LIVE) {
              BaseConfig.setActiveConfig(config.getJSONObject("live"));
            } else if (BaseConfig.getCurrentEnvironment() == BaseConfig.Environment2.STAGE) {
              BaseConfig.setActiveConfig(config.getJSONObject("stage"));
            } else if (BaseConfig.getCurrentEnvironment() == BaseConfig.Environment2.PRODUCTION) {
              BaseConfig.setActiveConfig(config.getJSONObject("production"));
            }
          } catch (Exception ignored) {

          }
        }
      }).fetchConfig();
    }
  }

  /**
   * Lookup order: the active config, giving path when the key is absent; then the defaults when
   * that result is empty; then decryption of whatever was found, path included. An empty string
   * from decrypt is returned as is. Only an exception, such as a null AesCipher instance, brings
   * back the undecrypted default.
   */
  private String getStringValue(JSONObject config, String key, String path) {
    String value = "";
    try {
      if (config != null) {
        value = config.optString(key, path);
        if (value != null && value.length() > 0) {

        } else {
          value = defaultConfig.optString(key, "");
        }
      } else {
        value = defaultConfig.optString(key, "");
      }
      if (encryptionEnabled) {
        try {
          value = AesCipher.getInstance().decrypt(value);
        } catch (Exception ex) {
          value = defaultConfig.optString(key, "");
        }
      }
    } catch (Exception e) {
      value = defaultConfig.optString(key, "");
    }
    return value;
  }

  /***
   *This method is used to get string config value from the active configuration
   *
   * @param environment: not used, the active configuration is always read
   * @param key: config key for which value needs to be fetched
   * @param path: value used when the key is missing from the active configuration
   * @return: config value in String
   */
  public String getValue(Environment2 environment, String key, String path) {
    try {
      return getStringValue(activeConfig, key, path);
    } catch (Exception ignored) {
      return "";
    }
  }


  public void loadDefaults() {
    if (loaded) {
      return;
    }
    // Set before the asset is read, so a failed read is not retried in this process.
    loaded = true;
    Context context = ContextHolder.getInstance().getContext();
    String content = DeviceUtils2.readAssetFile(context, "engageUrlConfigStage.json");
    JSONObject cfg = new JSONObject();
    try {
      JSONObject jo = new JSONObject(content);
      Iterator<String> keys = jo.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        cfg.put(key, jo.get(key));
      }
    } catch (JSONException | NullPointerException ignored) { // no asset: content is null

    }
    // Both fields share this object until setActiveConfig replaces the active one.
    activeConfig = cfg;
    defaultConfig = cfg;
    fetchRemoteConfig();
  }
}
