package ka;

/**
 * A position the store locator keeps for later runs, as text.
 */
public class StoreLocationRequest {

    private final String latitude;
    private final String longitude;

    public StoreLocationRequest(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
