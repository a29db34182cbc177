package ka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import app.config4.UserProfileManager;

/**
 * The device's location for the store screens: whether location is switched on, and the last position,
 * kept in the user's profile as text for later runs.
 */
public class NetworkHelper {

    private static NetworkHelper instance;
    private final Context context;

    private NetworkHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkHelper getInstance(Context context) {
        if (instance == null) instance = new NetworkHelper(context);
        return instance;
    }

    /** True when the GPS or the network location provider is switched on. */
    public boolean isAvailable() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void saveLocation(StoreLocationRequest location) {
        UserProfileManager.getInstance(context).setLatitude(location.getLatitude());
        UserProfileManager.getInstance(context).setLongitude(location.getLongitude());
    }

    /** The saved position, or null when none was saved. */
    public StoreLocationRequest getSavedLocation() {
        String latitude = UserProfileManager.getInstance(context).getLatitude();
        String longitude = UserProfileManager.getInstance(context).getLongitude();
        if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) return null;
        return new StoreLocationRequest(latitude, longitude);
    }

    /** True when the GPS provider is switched on. */
    public boolean isGPSEnable() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Shows the position in the device's maps app. */
    public void openMap(String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks the device's maps app for the way to the address. */
    public void openDirections(String from, String address, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(address))));
    }
}
