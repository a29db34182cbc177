/*
 * Application subclass that builds the dependency component when the process starts and forwards
 * termination and memory-trim events to ParentingAppController tracking.
 */
package eltalia.parenting.app.application;

import androidx.multidex.MultiDexApplication;

import quiz.injection.ActivityComponentImpl;
import quiz.injection.QuizComponent;
import injection.ApplicationModule;
import app.alarm.ParentingAppController;

public class AppController extends MultiDexApplication {
    private static AppController instance;
    private QuizComponent component;

    public void initComponent() {
        component = ActivityComponentImpl.builder()
                .module(new ApplicationModule(instance)) // Providing instance as context
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be assigned before initComponent runs, because initComponent hands it to
        // ApplicationModule; with the order reversed the module would receive null.
        instance=this;
        initComponent();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ParentingAppController.getInstance().stopTracking();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level reaches tracking unchanged.
        ParentingAppController.getInstance().updateTracking(level);
    }

}
