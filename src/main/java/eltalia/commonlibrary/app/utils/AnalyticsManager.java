package eltalia.commonlibrary.app.utils;

import config.AppConfig;
import events.Observable;

public class AnalyticsManager {
    private static AnalyticsManager instance;
    private AppConfig tracker;
    private AnalyticsManager(){
        this.tracker = AppConfig.getInstance();
    }

    /**
     * Created on first call; every later call returns the same instance.
     */
    public static AnalyticsManager getInstance(){
        if(instance == null){
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public Observable getTracker(){
        return tracker;
    }

    void track(String analyticsId){
        tracker.track(analyticsId);
    }
}
