/*
 * WorkManager job that reports a failed API call. It reads eight string entries from its input
 * Data into fields, then passes them all to LogSender.sendLog. Nothing is sent unless the url
 * entry holds non-blank text. doWork reports success in every case, so WorkManager never retries a
 * failed send.
 */
package com.melsaren.request_handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network2.LogSender;

public class LogApiFailureIntentServiceWorker extends Worker {

    private String logTag = "LogApiFailureIntentService";

    /**
     * Each field starts as "" and is replaced by the matching input entry when sendFailureLog
     * runs.
     */
    private String url = "";
    private String params = "";
    private String error = "";
    private String tag = "";
    private String errorMessage = "";
    private String pageCancelTime = "";
    private String totalFileSize = "";
    private String totalDownloadedSize = "";
    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public LogApiFailureIntentServiceWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Data.getString returns null for a missing key, so the result can be null. The catch only
     * covers exceptions thrown during the read.
     */
    private String getInputValue(String key) {
        String inputValue="";
        try {
            inputValue = getInputData().getString(key);
        } catch (Exception e) {
            // a missing or unreadable value is reported as empty
            inputValue = "";
        }
        return inputValue;
    }
    protected void sendFailureLog() {
        try {
            this.url = getInputValue("url");
            this.params = getInputValue("params");
            this.error = getInputValue("error");
            this.tag = getInputValue("tag");
            this.errorMessage = getInputValue("errorMessage");
            this.pageCancelTime = getInputValue("pageCancelTime");
            this.totalFileSize = getInputValue("totalFileSize");
            this.totalDownloadedSize = getInputValue("totalDownloadedSize");
            // A null, empty or whitespace-only url skips the send; the other values may be null or
            // "".
            if (url != null && url.trim().length() > 0) {
                new LogSender().sendLog(getApplicationContext(), url, params, error, tag,
                        errorMessage, pageCancelTime, totalFileSize, totalDownloadedSize);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Result doWork() {
        // sendFailureLog catches its own exceptions, so this method always reaches the success
        // result.
        sendFailureLog();
        return Result.success();
    }
}
