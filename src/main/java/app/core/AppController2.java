/*
 * Keeps one process-wide controller that starts app-level services and holds a shared item list
 * and label. init starts ParentingAppController, registers lifecycle callbacks, then queues
 * background setup, and refresh and applyMode forward to the same tracking controller.
 */
package app.core;

import app.alarm.ParentingAppController;

import api.request.GetCartRequestHelper;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import fc.admin.fcexpressadmin.utils.ShortlistManager;
import fc.admin.fcexpressadmin.utils.AppLifecycleCallbacks;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppController2 {
    private static AppController2 instance;
    private Context context;

    public static int state = -1;
    public ArrayList items = null;
    public String label;
    public static JSONObject config;

    private AppController2() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppController2 getInstance() {
        if (instance == null) {
            instance = new AppController2();
        }
        return instance;
    }

    public ArrayList getItems() {
        return items;
    }

    public void init(Context context, boolean debug) {
        ParentingAppController.getInstance().start(context, debug);
        this.context = context;

        // The cast succeeds only when the context is a MultiDexApplication; otherwise the
        // exception is swallowed and no callbacks are registered.
        try {
            ((MultiDexApplication) context)
                .registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        } catch (Exception e) {
        }

        // This runs on the background executor, so the version string, the cleared appBgDate
        // preference and ShortlistManager setup may not be ready when init returns.
        BackgroundExecutor
            .getInstance()
            .execute(new Runnable() {
                @Override
                public void run() {
                    GetCartRequestHelper.appVersion = AppController2.this.context.getString(2131951784);
                    AppUtils.saveStringPref(AppController2.this.context, "appBgDate", "");
                    ShortlistManager.getInstance().init(AppController2.this.context);
                }
            });
    }

    public void refresh() {
        ParentingAppController.getInstance().stopTracking();
    }

    public void applyMode(int mode) {
        ParentingAppController.getInstance().updateTracking(mode);
    }

    public void setItems(ArrayList items) {
        // Copies the list so later changes to the caller's list are not seen here; a null argument
        // throws NullPointerException.
        this.items = new ArrayList(items);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
