/*
 * Ships error logs by two routes. postFailureLog packs request details into WorkManager input data
 * for a worker class. AsyncLogRequest posts a JSON body to a given URL and hands the resulting
 * text to a LogListener. postJson always yields a string and falls back to the HTTP status as text
 * when the body is empty or the request fails, so listeners receive either a body, a status string
 * or an empty string.
 */
package app.network2;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import common.AppConfig;
import helpers.NetworkUtils;

import app.context.AppContextHolder;

import android.content.Context;
import android.os.Build;

import androidx.work.Data;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.melsaren.request_handler.LogApiFailureIntentServiceWorker;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * A singleton that queues failure logs as background work and posts log records to the log server
 * */
public class LogApiClient {

    private static LogApiClient instance;
    private Context context;

    /**
     * The application context is read once, on the first getInstance call; if it is null then,
     * postFailureLog does nothing for the life of this instance, since the field is never
     * reassigned.
     */
    private LogApiClient() {
        context = AppContextHolder.getInstance().getContext();
    }


    /*
     * Providing a singleton accessor instance for this class
     * */
    public static LogApiClient getInstance() {
        if (instance == null) {
            instance = new LogApiClient();
        }
        return instance;
    }


    public void postFailureLog(String tag, String requestUrl, String params, String errorType, String errorMessage, String totalFileSize, String totalDownloadedSize) {
        try {
            // Empty and about:blank URLs are skipped, both compared without regard to case.
            if (requestUrl != null && !requestUrl.equalsIgnoreCase("") && !requestUrl.equalsIgnoreCase("about:blank") && context != null) {
                Data data = new Data.Builder().putString("url", requestUrl).putString("params", params).putString("error", errorType).putString("errorMessage", errorMessage)
                        .putString("totalFileSize", totalFileSize)
                        .putString("totalDownloadedSize", totalDownloadedSize)
                        .putString("tag", tag).build();
                final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(LogApiFailureIntentServiceWorker.class).setInputData(data).addTag("LogApiFailureIntentServiceWorker").build();
                // When no network is reported, the work request is built but not enqueued.
                boolean status = NetworkUtils.isNetworkAvailable(this.context);
                if (status) {
                    WorkManager.getInstance(this.context).enqueue(workRequest);
                }
            }
        } catch (Exception ex) {
            // Any exception thrown while building or enqueuing the work is printed and swallowed.
            ex.printStackTrace();
        }
    }



    /**
     * Carries one URL, one JSON body and one LogListener; doWork returns the response text as the
     * AsyncWorker result.
     */
    public static class AsyncLogRequest extends AsyncWorker<String> {

        private String tag = "AsyncRequestHandler";
        private JSONObject params;
        private LogListener mLogListener;
        private String url;
        private Context mContext;

        public static interface LogListener {
            void onError(String message);

            void onFinished();

            void onSuccess(String response) throws JSONException;

            void showProgress();
        }

        public AsyncLogRequest(Context context, String url, JSONObject params, LogListener listener) {
            this.params = params;
            this.mLogListener = listener;
            this.url = url;
            this.mContext = context;
        }

        /**
         * Returns the response body, or the status code as text when the body is empty; any
         * exception before the status is read leaves "0". For example, a connect timeout gives
         * "0", and a 500 reply, whose getInputStream throws, gives "500".
         */
        private String postJson(String url, JSONObject postData) {

            int statusCode = 0;
            String response = "";
            HttpURLConnection connection = null;
            try {
                // The connection is wrapped for Firebase Performance monitoring before it is
                // configured.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                connection.setRequestMethod("POST");
                // The connect and read waits are each limited to 40 seconds.
                connection.setConnectTimeout(40000);
                connection.setReadTimeout(40000);

                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("monstrous", "" + 160);
                connection.setRequestProperty("monstrous_os", Build.VERSION.SDK_INT + "");
                connection.setRequestProperty("user_agent", AppConfig.userAgent);
                connection.setRequestProperty("FC_DID", AppConfig.deviceId);
                connection.setRequestProperty("FC_ADV_ID", AppConfig.advId);
                connection.setRequestProperty("custom_header", AppConfig.customHeader);

                // The output stream is closed in finally even if the write fails, and this happens
                // before the status is read.
                OutputStream os = connection.getOutputStream();
                try {
                    byte[] input = postData.toString().getBytes("UTF-8");
                    os.write(input);
                } finally {
                    os.close();
                }

                statusCode = connection.getResponseCode();
                InputStream in = new BufferedInputStream(connection.getInputStream());
                response = readStream(in);
            } catch (SocketTimeoutException e) {
                response = "";
            } catch (Exception e) {
                e.printStackTrace();
                response = "";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }


            if (response == null || response.trim().length() == 0) {
                response = "" + statusCode;
            }

            return response;
        }

        @Override
        protected String doWork() {
            this.mLogListener.showProgress();
            String response = null;

            if (url != null && url.trim().length() > 0 && params != null) {
                response = postJson(url, params);
            } else if (url != null && url.trim().length() != 0) {
                if (params == null) {
                    mLogListener.onError("Post Params are null.");
                }
            } else {
                mLogListener.onError("Url is not provided.");
            }

            if (response == null) {
                response = "";
            }

            return response;
        }

        /**
         * Copies the stream in 63-byte chunks into memory and decodes the whole buffer as UTF-8 at
         * once, so multibyte characters split across chunks still decode correctly.
         */
        public String readStream(InputStream is) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try {
                byte[] aByte = new byte[63];

                for (int i1; (i1 = is.read(aByte)) != -1; ) {

                    bo.write(aByte, 0, i1);
                }

                byte[] responseString = bo.toByteArray();
                return new String(responseString, Charset.forName("UTF-8"));
            } finally {
                bo.close();
            }
        }

        @Override
        protected void thenDoUiRelatedWork(String response) {
            mLogListener.onFinished();
            try {
                mLogListener.onSuccess(response);
            } catch (JSONException jss) {
                jss.printStackTrace();
            }

            if (response != null && response.trim().length() > 0) {
                response.trim().equalsIgnoreCase("426");
            }
        }


    }
}
