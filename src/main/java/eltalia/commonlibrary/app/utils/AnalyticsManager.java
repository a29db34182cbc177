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

    /** A product bought at once (buy now) from a list: the product, its price and place, the quantity. */
    public void trackBuyNow(String productName, String productId, String price, String discount, String brandName, String categoryId, String subCategoryId, String quantity, String categoryName, String subCategoryName, boolean fromList){
        track("buynow|" + productId + "|" + productName + "|price-" + price + "|disc-" + discount + "|bd-" + brandName + "|cat-" + categoryId + "-" + categoryName + "|scat-" + subCategoryId + "-" + subCategoryName + "|qty-" + quantity + (fromList ? "|list" : ""));
    }

    void track(String analyticsId){
        tracker.track(analyticsId);
    }
}
