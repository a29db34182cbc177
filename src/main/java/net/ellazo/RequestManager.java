/*
 * Sends Retrofit calls with retries and turns each final outcome into a ResponseListener call
 * carrying a message and a numeric code. It also builds header maps from the engage config and
 * device details. RetryCallback decides whether to retry using isSuccessfulCode (200–399), while
 * request() then splits success on response.isSuccessful() (200–299). The single instance is
 * created on the first getInstance call, which also builds its API service through ApiClient.
 */
package net.ellazo;

import android.os.Build;

import eltalia.commonlibrary.network.network.retrofit.RestInterface;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.device.DeviceUtils2;
import app.engage.EngageConfig;
import app.engage.EngageManager;

/**
 * Manager class for all the request going to server for JsonRequest
 */
public class RequestManager {
  /**
   * RequestManager instance
   */
  private static RequestManager instance;
  /**
   * API endPoints(RestInterface) used for service call
   */
  private RestInterface api = (RestInterface) ApiClient.createService(RestInterface.class);

  private RequestManager() {
  }

  /**
   * The caller's callback sees only the last outcome; earlier failures and rejected responses are
   * consumed by RetryCallback's retries.
   */
  public static void enqueueWithRetry(Call call, final int maxRetries, final Callback callback) {
    call.enqueue(new RetryCallback(call, maxRetries) {
      @Override
      public void handleFailure(Call call, Throwable t) {
        callback.onFailure(call, t);
      }

      @Override
      public void handleResponse(Call call, Response response) {
        callback.onResponse(call, response);
      }
    });
  }

  /**
   * Builds http headers.
   *
   * @param token token
   * @param mac mac
   * @param ftk ftk
   * @return hashmap
   */
  public static HashMap<String, String> buildHeaders(String token, String mac, String ftk) {
    // With a null config, only the three given values and the three device headers are added.
    // Config values go in as returned, and HashMap accepts null values.
    EngageConfig config = EngageManager.getInstance().getConfig();
    HashMap<String, String> headerMap = new HashMap<>();
    headerMap.put("access-token", token);
    headerMap.put("uid", mac);
    headerMap.put("ftk", ftk);
    if (config != null) {
      headerMap.put("language", config.getLanguage());
      headerMap.put("isdesktop", config.getOptOut());
      headerMap.put("advertisingid", config.getUserId());
      headerMap.put("os", config.getAppVersion());
      headerMap.put("city", config.getDeviceId());
      // Concatenating with an empty string turns the number into its decimal text.
      headerMap.put("active_profile_id", config.getTimeoutSeconds() + "");
      headerMap.put("is_new_user", config.getUserAgent());
      headerMap.put("club_membership", config.getCrashReporting());
      headerMap.put("postal", config.getPlatform());
      headerMap.put("lat", config.getRegionCode());
      headerMap.put("lon", config.getScreenSize());
      headerMap.put("state", config.getOsVersion());
      headerMap.put("Content-Type", config.getSdkVersion());
      headerMap.put("countryname", config.getRegion());
      headerMap.put("referer",config.getCountry());
      headerMap.put("monstrous", config.getCarrier());
      headerMap.put("deviceToken", config.getApiKey());
      headerMap.put("notification-enabled", config.getInstallReferrer());
    }
    // The device headers are added whether or not a config exists.
    headerMap.put("osversion", DeviceUtils2.getOsVersionInfo());
    headerMap.put("devicemodel", DeviceUtils2.getDeviceModel());
    headerMap.put("devicemanufacturer", DeviceUtils2.getManufacturer());
    return headerMap;
  }

  /**
   * In both branches the same three keys are present, so callers always find "ftk", "monstrous"
   * and "monstrous_os".
   */
  public static HashMap<String, String> buildDefaultHeaders() {
    EngageConfig config = EngageManager.getInstance().getConfig();
    HashMap<String, String> headerMap = new HashMap<>();
    headerMap.put("ftk","");
    if (config != null) {
      headerMap.put("monstrous", config.getCarrier());
      headerMap.put("monstrous_os", "" + Build.VERSION.SDK_INT);
    } else {
      headerMap.put("monstrous", "");
      headerMap.put("monstrous_os", "");
    }
    return headerMap;
  }

  /**
   * Gets instance.
   *
   * @return instance
   */
  public static RequestManager getInstance() {
    // Creates the instance on the first call and returns that same instance afterwards.
    if (instance == null) {
      instance = new RequestManager();
    }
    return instance;
  }

  /**
   * Is successful code boolean.
   *
   * @param response response
   * @return boolean
   */
  public static boolean isSuccessfulCode(Response response) {
    // Accepts 200 through 399, wider than Response.isSuccessful's 200–299, so a 304 stops retries
    // but request() still sends it to its error switch.
    int code = response.code();
    return code >= 200 && code < 400;
  }

  /**
   * Method to request and execute a call for api call.
   *
   * @param call for the network request used for api call.
   * @param listener for response call.
   */
  public void request(Call call, final ResponseListener listener) {
    // With three retries a call is tried at most four times.
    enqueueWithRetry(call, 3, new Callback() {
      @Override
      public void onFailure(Call call, Throwable t) {

        // Reached only after the retries are used up: an IOException gives 112, an
        // IllegalStateException gives 116, and anything else gives 110.
        if (t instanceof IOException) {
          listener.onRequestErrorCode("this is an network failure", 112);
        } else if (t instanceof IllegalStateException) {
          listener.onRequestErrorCode("this is an  Convertion failure", 116);
        } else {
          listener.onRequestErrorCode("this is an Unknown Error", 110);
        }
      }

      @Override
      public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
          try {
            if (response.body() != null) {
              // A Gson JsonObject is re-parsed into an org.json JSONObject through its string
              // form, and a parse error is reported as 116. Any other body is passed on unchanged.
              if (response.body() instanceof JsonObject) {
                listener.onRequestSuccess(new JSONObject(response.body().toString()));
              } else {
                listener.onRequestSuccess(response.body());
              }
            } else {
              // A success with no body is reported as 1009.
              sendError(listener, 1009, "Response body return null");
            }
          } catch (JSONException e) {
            listener.onRequestErrorCode("this is an  Convertion failure", 116);
          }
        } else {

          // Codes listed here keep their own number with a fixed message; any other code becomes
          // 110, including 3xx answers that isSuccessfulCode let through.
          switch (response.code()) {
            case 111:
              sendError(listener, 111, "RETROFIT_NETWORK_ERROR");
              break;
            case 114:
              sendError(listener, 114, "RETROFIT_SERVER_ERROR");
              break;
            case 115:
              sendError(listener, 115, "RETROFIT_AUTH_FAILURE_ERROR");
              break;
            case 117:
              sendError(listener, 117, "RETROFIT_TIMEOUT_ERROR");
              break;
            case 401:
              sendError(listener, 401, "Request unAuthorised");
              break;
            case 403:
              sendError(listener, 403, "Request UnForbidden");
              break;
            case 404:
              sendError(listener, 404, "Request Not Found");
              break;
            case 500:
              sendError(listener, 500, "Server Broken");
              break;
            default:
              sendError(listener, 110, "unknown error");
              break;
          }
        }
      }
    });
  }

  /**
   * send the error for error response.
   *
   * @param listener the listener for response handling.
   * @param code The error code.
   * @param msg the error message.
   */
  void sendError(ResponseListener listener, int code, String msg) {
    // Passes the message first and the code second, in the order of the listener's method.
    listener.onRequestErrorCode(msg, code);
  }
}
