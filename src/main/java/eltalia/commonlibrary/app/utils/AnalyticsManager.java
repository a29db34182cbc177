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

    /** A listing was opened: its kind, category, sub-category and brand go to the tracker. */
    public void trackListing(String listingType, String categoryId, String subCategoryId, String brandId, String extra, eltalia.commonlibrary.network.model.PageTypeModel2 pageTypeModel){
        track(listingType + "|cat-" + categoryId + "|scat-" + subCategoryId + "|bd-" + brandId);
    }

    void track(String analyticsId){
        tracker.track(analyticsId);
    }
}
