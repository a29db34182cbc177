package f5;

import java.io.Serializable;

/**
 * A store with its distance from the user: the distance in km and its label (e.g. "13km").
 */
public class StoreDistance implements Serializable {

    private StoreInfo store;
    private float distance;
    private String distanceLabel = "";

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public StoreInfo getStoreInfo() {
        return store;
    }

    public void setDistance(String distance) {
        this.distance = Float.parseFloat(distance);
    }

    public float getDistance() {
        return distance;
    }

    public void setDistanceLabel(String distanceLabel) {
        this.distanceLabel = distanceLabel;
    }

    public String getDistanceText() {
        return distanceLabel;
    }

    @Override
    public String toString() {
        return store + " " + distanceLabel;
    }
}
