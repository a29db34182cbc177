/*
 * Runs the config refresh as a ListenableWorker whose future is completed from network callbacks.
 * startWork hands loadConfig a ResultCallback2 that sets the completer. loadConfig saves the
 * fetched AppConfigurationModel and runs handleConfig for the deep-link script and memory checks.
 * It then either finishes or chains to fetchSettings. The error and pdpMsgVersion fields are
 * shared by these callbacks.
 */
package fc.admin.fcexpressadmin.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.AppManager;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import network.ApiRequest;
import configrequest.AppMsgRequest;
import app.deeplink.DeeplinkJsCallback;
import app.deeplink.DeeplinkJsTask;

import com.google.common.util.concurrent.ListenableFuture;

import eltalia.commonlibrary.network.model.AppConfigurationModel;
import eltalia.commonlibrary.network.model.AppMsgConfigurationModel;

/**
 * Worker that loads the app configuration and then fetches product availability messages only when
 * a newer message version exists. Its future completes with success, or with Result.retry() on error.
 */
public class ConfigIntentServiceWorker extends ListenableWorker
{
    /**
     * Holds the latest failure from either request before it is passed to the callback.
     */
    private Exception error;
    /**
     * Read before the config request, so the comparison in loadConfig uses the version known
     * before saveAppConfiguration runs.
     */
    private int pdpMsgVersion;
    interface ResultCallback2
    {
        void onSuccess();
        void onError(Exception exception);
    }

    public ConfigIntentServiceWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
    {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork()
    {
        // The object returned from attachCompleter serves only as a debug label for the future;
        // completion happens later through the completer.
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Override
            public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<Result> completer)
            {
                ResultCallback2 result = new ResultCallback2() {
                    @Override
                    public void onSuccess()
                    {
                        if (completer != null)
                        {
                            completer.set(Result.success());
                        }
                    }

                    @Override
                    public void onError(Exception exception)
                    {
                        if (completer != null)
                        {
                            // Either request failing completes the work with Result.retry() instead of
                            // success.
                            completer.set(Result.retry());
                        }
                    }
                };
                // Starts the asynchronous chain and returns at once; the completer is set only
                // when a request callback fires.
                loadConfig(result);
                return result;
            }
        });
    }

    private void fetchSettings(ResultCallback2 callback)
    {
        final AppConfig appConfig = AppConfig.getInstance();
        new AppMsgRequest(new AppMsgRequest.AppMsgCallback() {
            @Override
            public void onResponse(AppMsgConfigurationModel appConfigurationModel)
            {
                appConfig.saveProductAvailabilityMessages(appConfigurationModel);
                callback.onSuccess();
            }

            @Override
            public void onError( String msg, int errCode)
            {
                error = new Exception("work not done");
                callback.onError(error);
            }

        }).sendRequest();
    }

    private void handleConfig(AppConfigurationModel appConfigurationModel)
    {
         // Last deep-link script version stored after a successful download, or 0 when none has
         // been stored.
         int oldDeeplinkVersion = ServiceFactory.getLocalPreferences().getInt2("ConfigIntentService", "DEEPLINK_JS_VERSION196", 0);

        int deepLinkVersion = AppConfig.getInstance().getDeepLinkVersion();
        // Example: stored 3 and config 5 sets force update, and starts a DeeplinkJsTask when none
        // is running; that task stores 5 on success. Stored 5 and config 5 clears force update and
        // starts nothing. A config version of 0 skips both.
        if (deepLinkVersion != 0)
        {
            if (oldDeeplinkVersion < deepLinkVersion)
            {
                AppConfig.getInstance().setDeepLinkForceUpdate(true);
            }
            else
            {
                AppConfig.getInstance().setDeepLinkForceUpdate(false);
            }

            // The running flag keeps a second script download from starting while one is in
            // progress.
            if (deepLinkVersion != 0 && !DeeplinkJsTask.running && oldDeeplinkVersion < deepLinkVersion)
            {
                com.example.fc_thread_executor.executor.BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(getApplicationContext(), new DeeplinkJsCallback() {
                    @Override
                    public void onSuccess(String result)
                    {
                        // The version is stored only on success, so after a failure the stored
                        // value stays lower and a later run starts the task again.
                        ServiceFactory.getLocalPreferences().putInt("ConfigIntentService", "DEEPLINK_JS_VERSION196", deepLinkVersion);
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                }));
            }
        }

        try
        {
            // The disk-memory value is stored in AppManager.appVersion and also passed to
            // isLowMemory. If an exception occurs, whichever of the two fields was not yet
            // assigned keeps its earlier value.
            AppManager.isServerCompatible = CommonUtils.isLowMemory(AppManager.appVersion = AppConfig.getInstance().getDiskMemory(), getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void loadConfig(ResultCallback2 callback)
    {
        final AppConfig appConfig = AppConfig.getInstance();
        pdpMsgVersion = appConfig.getPdpMsgVersion();
        new ApiRequest(new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(final AppConfigurationModel appConfigurationModel) {

                appConfig.saveAppConfiguration(appConfigurationModel);
                handleConfig(appConfigurationModel);

                // Example: a stored 0 always fetches the messages; stored 2 with server 3 fetches
                // them; stored 3 with server 3 completes at once.
                if (pdpMsgVersion == 0 || pdpMsgVersion < appConfigurationModel.getPdpMsgVersion()) {
                    fetchSettings(callback);
                } else {
                    callback.onSuccess();
                }

            }

            @Override
            public void onError( String msg, int errCode)
            {
                error = new Exception("work not done");
                // A failed config request skips handleConfig and fetchSettings entirely.
                callback.onError(error);
            }

        }).execute();

    }


}
