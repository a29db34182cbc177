/*
 * Holds one store of the store locator. The JSON constructor copies each field once from its
 * server key; the no-argument constructor leaves every string empty and the Carter flag false. It
 * is Serializable because StoreDistance, which is Serializable, holds a StoreInfo field.
 */
package f5;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One store of the store locator, as the server lists it: name, city, address for the map, details (HTML),
 * position, photos (comma-separated) and whether it holds the Carter's brand.
 */
public class StoreInfo implements Serializable {

    private String storeName = "";
    private String city = "";
    private String mapAddress = "";
    private String storeDetails = "";
    /**
     * Latitude and longitude are kept as the server's text and are never parsed here.
     */
    private String latitude = "";
    private String longitude = "";
    private String storeImages = "";
    private boolean carterAvailable;

    public StoreInfo() {
    }

    public StoreInfo(JSONObject store) {
        storeName = store.optString("StoreName");
        city = store.optString("City");
        mapAddress = store.optString("MapAddress");
        storeDetails = store.optString("StoreDetails");
        latitude = store.optString("Latitude");
        longitude = store.optString("Longitude");
        // One comma-separated string of photo names, kept unsplit.
        storeImages = store.optString("StoreImages");
        // optBoolean reads false for a missing key, and accepts a boolean or a "true"/"false"
        // string.
        carterAvailable = store.optBoolean("IsCarterAvailable");
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCity() {
        return city;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public String getStoreDetails() {
        return storeDetails;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStoreImages() {
        return storeImages;
    }

    public boolean isCarterAvailable() {
        return carterAvailable;
    }

    @Override
    public String toString() {
        // Gives name, city and raw coordinates, e.g. "Store, City (12.9, 77.6)". StoreDistance's
        // toString builds on this.
        return storeName + ", " + city + " (" + latitude + ", " + longitude + ")";
    }
}
