/*
 * Builds one JSON log record from a failed request's details, device build info and AppConfig
 * values, then hands it to LogApiClient.AsyncLogRequest on the BackgroundExecutor. The listener
 * callbacks are empty, so the outcome of the post is not observed here.
 */
package app.network2;

import common.AppConfig;

import android.content.Context;
import android.os.Build;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class LogSender {

    private LogApiClient logApi;

    public LogSender() {
        logApi = LogApiClient.getInstance();
    }

    public void sendLog(Context context, String url, String params, String error, String tag, String errorMessage, String pageCancelTime, String totalFileSize, String totalDownloadedSize) {

        JSONObject objContent = new JSONObject();
        try {
            JSONObject objData = new JSONObject();

            objData.put("requestURL", url);

            // params is embedded as a nested object when it parses as JSON, for example {"a":1};
            // otherwise the raw string is stored, and null or empty params leave postParams out
            // entirely.
            if (params != null && params.length() > 0) {
                try {
                    JSONObject objParams = new JSONObject(params);
                    objData.put("postParams", objParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    objData.put("postParams", params);
                }
            }

            objData.put("errormessage", errorMessage);

            // Only non-null values that are not blank after trimming are sent as pageCancelTime.
            if (pageCancelTime != null) {

                try {
                    if (!pageCancelTime.trim().isEmpty()) {
                        objData.put("pageCancelTime", pageCancelTime);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            }

            objContent.put("level", "30");
            objContent.put("error", error);
            objContent.put("data", objData);
            objContent.put("tag", tag);
            objContent.put("application", "Android");
            objContent.put("appversion", AppConfig.appVersion);

            // These four puts share one try, so a failure in one skips the puts after it but keeps
            // the fields already added.
            try {
                objContent.put("advertisingid", AppConfig.advertisingId);
                objContent.put("useragent", AppConfig.userAgent);
                objContent.put("totalFileSize", totalFileSize);
                objContent.put("totalDownloadedSize", totalDownloadedSize);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // brandmodel is added only when both BRAND and MODEL are non-null, joined as
            // brand_model.
            String brand = Build.BRAND;
            if (brand != null) {
                String model = Build.MODEL;
                if (model != null) {
                    objContent.put("brandmodel", brand + "_" + model);
                }
            }
            objContent.put("osversion", Build.VERSION.RELEASE);
        } catch (JSONException exjs) {
            exjs.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        String serverUrl = AppConfig.logServerUrl;

        // A null or empty logServerUrl falls back to the fixed default URL.
        boolean isServerUrlSet = serverUrl != null && !serverUrl.equalsIgnoreCase("");
        if (!isServerUrlSet) {
            serverUrl = "https://logs.example/api/log";
        }

        LogApiClient.AsyncLogRequest stringRequest = new LogApiClient.AsyncLogRequest(context, serverUrl, objContent, new LogApiClient.AsyncLogRequest.LogListener() {
            @Override
            public void showProgress() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String message) {

            }
        });
        BackgroundExecutor.getInstance().execute(stringRequest);
    }

}
