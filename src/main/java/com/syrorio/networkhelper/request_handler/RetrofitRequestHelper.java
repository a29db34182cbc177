/*
 * Builds request header maps from the shared client configuration and device details, and sends
 * Retrofit calls through a single, lazily created helper. getInstance creates the helper on first
 * use, and its constructor builds the ApiService through ServiceFactory. enqueue wraps the
 * caller's error callback in an ErrorHandlingCallback and passes the call to RetryCallback with a
 * retry count of 3. Each header method builds a new map from ConfigManager's current ClientInfo,
 * so the headers reflect that configuration at the moment of the call.
 */
package com.syrorio.networkhelper.request_handler;

import android.os.Build;

import com.syrorio.networkhelper.config.ClientInfo;
import com.syrorio.networkhelper.config.ConfigManager;
import config.DeviceUtils;
import com.syrorio.utils.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wrapper class for Retrofit requests
 */
public class RetrofitRequestHelper {
    static String TAG = "RetrofitRequestHelper";
    /**
     * Created by the first getInstance call and reused on every later call.
     */
    private static RetrofitRequestHelper instance;
    private ApiService apiService;

    public enum Method {
        GET, POST, PUT, DELETE, HEAD, PATCH, DEPRECATED_GET_OR_POST
    }

    private RetrofitRequestHelper() {
        this.apiService = ServiceFactory.create(ApiService.class);
    }

    /**
     * Without a ClientInfo, both monstrous keys are still added with empty values, so the map
     * always holds the same three keys.
     */
    public static HashMap<String, String> getBaseHeaders() {
        ClientInfo clientInfoCopy = ConfigManager.getInstance().getClientInfo();
        HashMap<String, String> clientInfo = new HashMap<>();

        clientInfo.put("ftk", "");

        if (clientInfoCopy != null) {
            clientInfo.put("monstrous", clientInfoCopy.getMonstrous());
            // Sends the platform SDK level as a decimal string; for example, SDK level 30 becomes
            // "30".
            clientInfo.put("monstrous_os", Build.VERSION.SDK_INT + "");
        } else {
            clientInfo.put("monstrous", "");
            clientInfo.put("monstrous_os", "");
        }
        return clientInfo;
    }

    public static RetrofitRequestHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitRequestHelper();
        }
        return instance;
    }

    /**
     * The retry limit is fixed at 3 here. Callers who need a different limit or their own Callback
     * use enqueueWithRetry directly.
     */
    public <T> void enqueue(Call<T> call, final ErrorCallback errorCallback) {
        final int MAX_RETRY_ATTEMPTS = 3;
        enqueueWithRetry(call, MAX_RETRY_ATTEMPTS, new ErrorHandlingCallback<T>(this, errorCallback));
    }

    /**
     * Static, so it needs no helper instance. The RetryCallback receives the call, the count and
     * the final callback together.
     */
    public static <T> void enqueueWithRetry(Call<T> call, final int retryCount, Callback<T> callback) {
        call.enqueue(new RetryCallback<>(call, retryCount, callback));
    }

    /**
     * Counts both 2xx and 3xx codes as success: 200 and 302 give true, while 199 and 404 give
     * false.
     */
    public static boolean isSuccessful(Response response) {
        int statusCode = response.code();

        return statusCode >= 200 && statusCode < 400;
    }

    // Logs the message and always reports a "not found" error, whatever the error code
    void handleNotFound(ErrorCallback errorCallback, int errorCode, String message) {
        Logger.getInstance().log(TAG, message);
        errorCallback.onError("not found", 404);
    }

    /**
     * The three token headers are set from the arguments as given. Client fields are added only
     * when a ClientInfo exists, and the three device headers are always added last.
     */
    public static HashMap<String, String> getAuthHeaders(String fctoken, String fcdeviceId, String pushToken) {
        ClientInfo clientInfoCopy = ConfigManager.getInstance().getClientInfo();
        HashMap<String, String> header = new HashMap<>();
        header.put("access-token", fctoken);
        header.put("uid", fcdeviceId);
        header.put("ftk", pushToken);

        if (clientInfoCopy != null) {
            header.put("language", clientInfoCopy.getLanguage());
            header.put("isdesktop", clientInfoCopy.getIsDesktop());
            header.put("advertisingid", clientInfoCopy.getAdvertisingId());
            header.put("os", clientInfoCopy.getOs());
            header.put("city", clientInfoCopy.getCity());
            header.put("postal", clientInfoCopy.getPostal());
            header.put("lat", clientInfoCopy.getLat());
            header.put("lon", clientInfoCopy.getLon());
            header.put("state", clientInfoCopy.getState());
            // Content-Type comes from the configured ClientInfo rather than from a fixed value
            // here.
            header.put("Content-Type", clientInfoCopy.getContentType());
            header.put("countryname", clientInfoCopy.getCountryName());
            header.put("referer", clientInfoCopy.getReferer());
            header.put("monstrous", clientInfoCopy.getMonstrous());
            header.put("deviceToken", clientInfoCopy.getDeviceToken());
        }

        header.put("osversion", DeviceUtils.getOsVersion());
        header.put("devicemodel", DeviceUtils.getDeviceModel());
        header.put("devicemanufacturer", DeviceUtils.getDeviceManufacturer());

        return header;
    }
}
