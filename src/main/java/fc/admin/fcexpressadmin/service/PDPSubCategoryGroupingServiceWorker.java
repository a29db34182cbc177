/*
 * Fetches and caches the PDP sub-template grouping JSON as a ListenableWorker. startWork wraps a
 * callback in a future. checkVersionAndFetch compares the version stored in preferences with the
 * one from AppConfig, requests the JSON only when no version is stored or the two differ, and
 * otherwise succeeds at once. On a response, the JSON and the current version are saved to
 * preferences and the work succeeds; a request error resolves the work as retry, so WorkManager
 * runs it again.
 */
package fc.admin.fcexpressadmin.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import app.config4.AppConfig;
import app.debug.AppLogger;

import org.json.JSONObject;

import yc.PreferenceStore;
import yc.ExceptionUtils;

import z4.PdpSubTemplateRequest;

public class PDPSubCategoryGroupingServiceWorker extends ListenableWorker {

    public PDPSubCategoryGroupingServiceWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }


    @NonNull
    @Override
    public ListenableFuture startWork() {
        // The completer resolves the future when the callback fires, so the asynchronous request
        // can finish after startWork has returned.
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver() {
            @Nullable
            @Override
            public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer completer) {

                ResultCallback callBack = new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (completer != null) completer.set(ListenableWorker.Result.success());
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Errors map to retry rather than failure.
                        if (completer != null) completer.set(ListenableWorker.Result.retry());
                    }
                };
                checkVersionAndFetch(callBack);
                // The object returned here is used only as a debug label for the future.
                return callBack;
            }
        });
    }

    protected void checkVersionAndFetch(final ResultCallback callBack) {
        ExceptionUtils.logServiceStart("PDPSubCategoryGroupingService");
        // -1 is the default when no version has been stored yet.
        int version = PreferenceStore.getInstance().getInt("PDPSubCategoryGroupingService", "PDP_SUB_TEMPLATE_GROUPING_JSON_VERSION", -1);

        // Refetches whenever the stored version differs from the version in AppConfig.
        if (version == -1 || AppConfig.getInstance().getPdpSubTemplateGroupingVersion() != version) {
            requestGroupingJson(callBack);
        } else {
            // The cached JSON matches the configured version, so no request is made.
            callBack.onSuccess();
        }
    }

    public void requestGroupingJson(final ResultCallback callBack) {
        new PdpSubTemplateRequest(new PdpSubTemplateRequest.PdpSubTemplateListener() {
            @Override public void onSuccess(JSONObject responseJson) {
                AppLogger.getInstance().e("PDPSubCategoryGroupingService", "Inside onPDPSubTemplateJsonRequestHelperSuccess response ==>" + responseJson.toString());
                // Saving happens before success is reported; an exception while saving is only
                // printed, and the work still succeeds.
                saveTemplateJson(responseJson);
                callBack.onSuccess();
            }

            @Override public void onError(String msg, int i) {
                AppLogger.getInstance().e("PDPSubCategoryGroupingService", "Inside onPDPSubTemplateJsonRequestHelperError response ==>" + msg);
                Exception exception = new Exception("work not done");
                callBack.onError(exception);
            }
        }).send();
    }



    private void saveTemplateJson(JSONObject responseJson) {
        try {
            // Stores the current AppConfig version, so later runs take the cached branch
            // until that version changes.
            PreferenceStore.getInstance().putInt("PDPSubCategoryGroupingService", "PDP_SUB_TEMPLATE_GROUPING_JSON_VERSION", AppConfig.getInstance().getPdpSubTemplateGroupingVersion());
            PreferenceStore.getInstance().putString("PDPSubCategoryGroupingService", "PDP_SUB_TEMPLATE_GROUPING_JSON", responseJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Links request outcomes to the work's future: onSuccess completes it with success, and
     * onError completes it with retry.
     */
    interface ResultCallback {
        public void onSuccess();

        public void onError(Exception exception);
    }

}
