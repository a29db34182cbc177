/*
 * Runs as a WorkManager job. It copies a fixed set of string keys from its input Data into fields
 * and passes them all to ErrorLogSender.sendErrorLogWithHyperSdk. Work with a missing or blank
 * "url" sends nothing. Every run reports success, including skipped and failed ones, so
 * WorkManager does not reschedule it. The fields only carry values from reading the input to the
 * send call within one run.
 */
package eltalia.commonlibrary.network.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.errorlog.ErrorLogSender;

public class LogApiFailureIntentServiceWorker extends Worker {

    private String logTag = "LogApiFailureIntentService";
    /**
     * The "" starting values do not survive a run: each field is overwritten by getInputValue,
     * which yields null for a key absent from the input, so the sender can receive nulls.
     */
    private String url = "", params = "", error = "", tag = "", errorMessage = "", pageCancelTime = "", messageLevel = "",
            messageLineNo = "", userMobile = "", userEmail = "", messageCookieObject = "", sourceId = "",
            currentUrl = "", customTag = "", httpStatusCode = "", requestMethod = "",
            requestHeader = "", responseHeader = "", cartPageLoadStartTime = "", cartPageErrorLogTime = "", ipAddress = "";

    private String hyperSdkCallback = "", hyperSdkParamterJson = "", hyperSdkResponseJson = "";

    public LogApiFailureIntentServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Data.getString returns null for an absent key; "" comes back only if the lookup throws.
     */
    private String getInputValue(String keyData) {

        try {
            String value = getInputData().getString(keyData);
            return value;
        } catch (Exception e) {
            return "";
        }

    }

    protected void sendApiFailureLog() {

        try {

            this.url = getInputValue("url");
            this.params = getInputValue("params");
            this.error = getInputValue("error");
            this.tag = getInputValue("tag");
            this.customTag = getInputValue("custom_tag");
            this.errorMessage = getInputValue("errorMessage");
            this.pageCancelTime = getInputValue("pageCancelTime");
            this.messageLineNo = getInputValue("message_line_no");
            this.messageLevel = getInputValue("message_level");
            this.userMobile = getInputValue("user_mobile");
            this.userEmail = getInputValue("user_email");
            this.sourceId = getInputValue("sourceID");
            this.currentUrl = getInputValue("currentURL");
            this.messageCookieObject = getInputValue("message_cookie_object");
            this.httpStatusCode = getInputValue("httpStatusCode");
            this.requestMethod = getInputValue("requestMethod");
            this.requestHeader = getInputValue("requestHeader");
            this.responseHeader = getInputValue("responseHeader");
            this.cartPageLoadStartTime = getInputValue("cart_page_load_start_time");
            this.cartPageErrorLogTime = getInputValue("cart_page_error_log_time");
            this.ipAddress = getInputValue("ip_address");

            this.hyperSdkResponseJson = getInputValue("hyperSDKResponseJson");
            this.hyperSdkParamterJson = getInputValue("hyperSDKParamterJson");
            this.hyperSdkCallback = getInputValue("hyperSDKCallback");


            // Both null and whitespace are rejected, for example "  " trims to length 0, so
            // nothing is sent without a URL.
            if (this.url == null || this.url.trim().length() <= 0) return;

            // Arguments are positional strings, so their order must match the sender's parameter
            // list; ipAddress goes before the two cart times, unlike the field order.
            new ErrorLogSender().sendErrorLogWithHyperSdk(
                    getApplicationContext(), this.url, this.params,
                    this.error, this.tag, this.errorMessage,
                    this.pageCancelTime, this.messageLevel, this.messageLineNo,
                    this.userMobile, this.userEmail, this.messageCookieObject,
                    this.sourceId, this.currentUrl, this.customTag, this.httpStatusCode, this.requestMethod,
                    this.requestHeader, this.responseHeader, this.ipAddress,
                    this.cartPageLoadStartTime, this.cartPageErrorLogTime, this.hyperSdkCallback, this.hyperSdkParamterJson, this.hyperSdkResponseJson);
        } catch (Exception ea) {
            // Exceptions from reading input or from the sender are printed here and go no further.
            ea.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        sendApiFailureLog();
        return ListenableWorker.Result.success();
    }
}
