/*
 * Detail screen for one store passed in the intent, showing name, city, HTML details, a carter
 * icon, store photos, a static map and the distance from the device to the store. Location comes
 * through a GoogleApiClient that is connected in onStart and disconnected in onStop. onConnected
 * and onLocationChanged both go through updateLocation, which takes the latest fix or the location
 * saved in NetworkHelper and then calls requestNearbyLocation to compute the distance. onResume
 * shows a precomputed distance, computes one, offers location settings when GPS is off, or shows
 * the no-network text that also serves as retry. A receiver for location provider changes
 * recomputes the distance when GPS turns on.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import f5.StoreDistance;
import f5.StoreInfo;
import f9.StoreImageListAdapter;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.receiver.GPSCustomReceiver;
import ka.NetworkHelper;
import ka.StoreLocationRequest;
import app.debug.AppLogger;
import app.address.ImageLoader;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import helpers.ViewSizeUtils;
import app.config4.AppConfig;
import z9.GpsStateListener;

import java.util.ArrayList;

public class StoreLocatorAddressDetails extends BaseActivity
        implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private TextView titleText;
    private TextView detailsText;
    private TextView distanceText;
    private LinearLayout directionsLayout;
    private RecyclerView storeImagesRecycler;
    private TextView noNetworkText;
    private TextView cantCalculateText;
    private ImageView staticMap;
    private ImageView carterAvailableIcon;

    /**
     * The store on screen, taken either from nearByStoreModel or directly from the intent,
     * depending on Fun_type.
     */
    private StoreInfo storeLocatorModel;
    /**
     * Set only in the near-by flow; when present, onResume shows its distance text instead of
     * computing one.
     */
    private StoreDistance nearByStoreModel;
    private NetworkHelper mapUtilities;
    private GPSCustomReceiver gpsReceiver;
    private LinearLayout staticMapLayout;
    /**
     * Device coordinates; 0.0 in either one is treated as unknown by requestNearbyLocation.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    private int counter = 0;

    private GoogleApiClient apiClient;
    /**
     * Latest fix from onLocationChanged; updateLocation prefers it over the saved location.
     */
    private Location lastLocation;

    private void initViews() {

        titleText = (TextView) findViewById(R.id.txtStoreTitle);
        detailsText = (TextView) findViewById(R.id.txtStoreDetails);
        storeImagesRecycler = (RecyclerView) findViewById(R.id.recyclerViewStoreImages);
        distanceText = (TextView) findViewById(R.id.tvDtnsToStore);
        directionsLayout = (LinearLayout) findViewById(R.id.llDtnsToStore);

        noNetworkText = (TextView) findViewById(R.id.tvNoNetworkError);
        cantCalculateText = (TextView) findViewById(R.id.tvMsgCantCalDtns);
        staticMap = (ImageView) findViewById(R.id.imgStaticMap);
        carterAvailableIcon = (ImageView) findViewById(R.id.ivCarterAvailable);
        ViewSizeUtils.setViewSize(this, staticMap, 1.0f, 1.0f);
        staticMapLayout = (LinearLayout) findViewById(R.id.llStaticMap);

        storeImagesRecycler.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        storeImagesRecycler.setLayoutManager(llm);

        // Registered here and unregistered in onDestroy; only a change to GPS on triggers a
        // recompute.
        gpsReceiver = new GPSCustomReceiver(new GpsStateListener() {

            @Override
            public void onGpsStateChanged(boolean isGPSOn) {
                if (isGPSOn) {
                    requestNearbyLocation();
                    AppLogger.getInstance().e("GPSBroadcast", "GPS On");
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.location.PROVIDERS_CHANGED");
        registerReceiver(gpsReceiver, intentFilter);
    }

    /**
     * Computes the distance in whole kilometres from the device coordinates to the store's string
     * coordinates. Location.distanceTo returns metres, so 2,600 m becomes 2.6 and rounds to 3 km.
     */
    private void requestNearbyLocation() {

        AppLogger.getInstance().e("StoreLocatorAddressDetails", "requestNearByLocation");
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "requestNearByLocation >> dLongitude: " + longitude + " >> dLatitude: " + latitude);

        // A zero in either coordinate means no location yet, and the no-network text is shown so
        // the user can retry.
        if (longitude == 0.0 || latitude == 0.0) {
            setDistanceVisibility(View.GONE);
            setNoNetworkVisibility(View.VISIBLE);
            setCantCalculateVisibility(View.GONE);
            return;
        }

        ArrayList<StoreInfo> storeList = new ArrayList<StoreInfo>();

        storeList.add(storeLocatorModel);


        Location locationA = new Location("point A");

        locationA.setLatitude(latitude);
        locationA.setLongitude(longitude);


        AppLogger.getInstance().e("StoreLocatorAddressDetails", "requestNearByLocation >> storeLocatorModelObj.getLatitude(): " + storeLocatorModel.getLatitude() + " >> storeLocatorModelObj.getLongitude(): " + storeLocatorModel.getLongitude());
        Location locationB = new Location("point B");


        // Store coordinates are strings; when either one is empty, no distance is computed and the
        // same retry state is shown as for a missing device location.
        if (storeLocatorModel.getLatitude().length() > 0 && storeLocatorModel.getLongitude().length() > 0) {
            locationB.setLatitude(Double.parseDouble(storeLocatorModel.getLatitude()));
            locationB.setLongitude(Double.parseDouble(storeLocatorModel.getLongitude()));
            float distance = locationA.distanceTo(locationB);

            distance = distance / 1000;
            int nearbyDistance = Math.round(distance);

            showDistance(String.valueOf(nearbyDistance));
            setCantCalculateVisibility(View.GONE);
            setNoNetworkVisibility(View.GONE);
        } else {
            setDistanceVisibility(View.GONE);
            setNoNetworkVisibility(View.VISIBLE);
            setCantCalculateVisibility(View.GONE);
        }

    }

    private void setDistanceVisibility(int visibility) {
        distanceText.setVisibility(visibility);
        directionsLayout.setVisibility(visibility);
    }

    private void setClickListeners() {
        distanceText.setOnClickListener(StoreLocatorAddressDetails.this);
        directionsLayout.setOnClickListener(StoreLocatorAddressDetails.this);
        staticMap.setOnClickListener(StoreLocatorAddressDetails.this);
        noNetworkText.setOnClickListener(StoreLocatorAddressDetails.this);
    }

    private void setCantCalculateVisibility(int visibility) {
        cantCalculateText.setVisibility(visibility);
    }

    private void setNoNetworkVisibility(int visibility) {
        noNetworkText.setVisibility(visibility);
    }

    /**
     * Builds the adapter only when none is set yet, from both the split entries and the raw
     * comma-separated string; with an adapter already in place nothing changes.
     */
    private void setupStoreImages(StoreInfo model) {

        if (storeImagesRecycler.getAdapter() == null) {
            AppLogger.getInstance().e("StoreLocatorAddressDetails", "setRecyclerStoreImages adapter is null");
            String[] bannerArray;
            String imagesPrefix = model.getStoreImages();
            bannerArray = imagesPrefix.split(",");
            ArrayList<String> bannerList = new ArrayList<>();
            for (String s : bannerArray) {
                bannerList.add(s);
            }
            StoreImageListAdapter adapter = new StoreImageListAdapter(StoreLocatorAddressDetails.this, bannerList, model.getStoreImages());
            storeImagesRecycler.setAdapter(adapter);
        }
    }

    /**
     * Requests a square map as wide as the screen in pixels, e.g. 1080 by 1080. An address that is
     * only a comma gets the placeholder without any load; otherwise ImageLoader fetches the URL
     * with the placeholder shown meanwhile. In both cases the map is made visible and clickable.
     */
    private void loadStaticMap() {

            String address = storeLocatorModel.getMapAddress();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = (int) (width / 1f);

            AppLogger.getInstance().e("StoreLocatorAddressDetails", " location : " + address);
            AppLogger.getInstance().e("StoreLocatorAddressDetails", " resolution : " + metrics.widthPixels);
            AppLogger.getInstance().e("StoreLocatorAddressDetails", " url : " + AppConfig.getInstance().getStaticMapUrl(width, height, address));

            String url = AppConfig.getInstance().getStaticMapUrl(width, height, address);

            if (address.equalsIgnoreCase(",")) {
                staticMap.setImageDrawable(getResources().getDrawable(R.drawable.place_holder));
                staticMap.setClickable(true);
                staticMap.setVisibility(View.VISIBLE);
                return;
            }

            ImageLoader.loadImage(this, url, staticMap, R.drawable.place_holder, null, "StaticMap");
            staticMap.setVisibility(View.VISIBLE);
            staticMap.setClickable(true);

    }


    /**
     * Builds a high-accuracy request with a 20 s interval and a 10 s fastest interval, only when
     * the permission flag held by EltaLiaStoreLocatorActivity is set.
     */
    private void startLocationUpdates() {
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "startLocationUpdates");
        if (EltaLiaStoreLocatorActivity.locationPermissionGranted) {
            LocationRequest mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(20000)
                    .setFastestInterval(10000);
        }
    }

    /**
     * Shows the distance row and labels it with the value in km, e.g. "(3 km)".
     */
    private void showDistance(String distance) {
        setDistanceVisibility(View.VISIBLE);
        distanceText.setText(getResources().getString(R.string.distance_to_this_store) + " (" + distance + " km)");
    }

    /**
     * Static map errors are caught so that the image list is still set up.
     */
    private void checkNetwork2() {

        AppLogger.getInstance().e("StoreLocatorAddressDetails", "checkNetwork() called");

        try {
            loadStaticMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupStoreImages(storeLocatorModel);
    }

    /**
     * Picks coordinates in order: the latest fix, which is also saved through NetworkHelper, or
     * else the saved location, falling back to 0.0 if it fails to parse. Without either, location
     * updates are requested and the fields keep their current values. The distance is recomputed
     * in all three cases.
     */
    private void updateLocation() {

        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            mapUtilities.saveLocation(new StoreLocationRequest(latitude + "", longitude + ""));
        } else if (mapUtilities.getSavedLocation() != null) {
            try {
                latitude = Double.parseDouble(mapUtilities.getSavedLocation().getLatitude());
                longitude = Double.parseDouble(mapUtilities.getSavedLocation().getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            }
        } else {
            startLocationUpdates();
        }
        requestNearbyLocation();
    }

    public void setStaticMapVisibility(int visibility) {
        staticMapLayout.setVisibility(visibility);
    }

    /**
     * Does nothing unless location permission was granted. YES opens the system location settings;
     * NO shows the can't-calculate message in place of the distance.
     */
    public void showLocationSettingsDialog() {

        if (!EltaLiaStoreLocatorActivity.locationPermissionGranted) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("User Location ?");
        builder.setMessage("This app wants to change your device settings: ");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDistanceVisibility(View.GONE);
                setCantCalculateVisibility(View.VISIBLE);
                setNoNetworkVisibility(View.GONE);
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean shopiifyApi, int why) {

    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgStaticMap) {
            // Opening the map needs both store coordinates to be non-empty.
            if (storeLocatorModel.getLatitude().length() > 0 && storeLocatorModel.getLongitude().length() > 0) {
                mapUtilities.openMap(storeLocatorModel.getLatitude(), storeLocatorModel.getLongitude());
            }
        } else if (id == R.id.tvNoNetworkError) {
            // Retry recomputes the distance, through onConnected when the location client has to
            // reconnect, and reloads the static map.
            if (apiClient.isConnected()) {
                updateLocation();
            } else {
                apiClient.connect();
            }
            try {
                loadStaticMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.llDtnsToStore) {
            // Passes an empty string when no location has been saved, so directions can still open
            // with just the store's map address.
            mapUtilities.openDirections(mapUtilities.getSavedLocation() != null ? mapUtilities.getSavedLocation().getLongitude() : "", storeLocatorModel.getMapAddress(), StoreLocatorAddressDetails.this);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_locator_address_detals);
        // Only API level 26 leaves orientation unspecified; every other level locks to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            StoreLocatorAddressDetails.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            StoreLocatorAddressDetails.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Views and listeners are bound before the store is displayed; initViews also registers
        // the GPS receiver.
        initViews();
        setClickListeners();
        initToolbar();

        // This blank default stays when Fun_type matches neither flow.
        storeLocatorModel = new StoreInfo();

        String funcType = (String) getIntent().getSerializableExtra("Fun_type");
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "funcType :" + funcType);

        // fun_near_by carries a StoreDistance that wraps the store, while fun_serach carries the
        // StoreInfo itself; both read the STORE_LOCATOR_DETAILS extra.
        if (funcType.equalsIgnoreCase("fun_near_by")) {
            nearByStoreModel = (StoreDistance) getIntent().getSerializableExtra("STORE_LOCATOR_DETAILS");
            if (nearByStoreModel != null) {
                storeLocatorModel = nearByStoreModel.getStoreInfo();
            }
        } else if (funcType.equalsIgnoreCase("fun_serach")) {
            storeLocatorModel = (StoreInfo) getIntent().getSerializableExtra("STORE_LOCATOR_DETAILS");

        }

        if (storeLocatorModel!=null)
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "storeLocatorModelObj : " + storeLocatorModel.toString());

        if (nearByStoreModel!=null)
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "nearByStoreLocatorModel : " + nearByStoreModel.toString());

        String info = storeLocatorModel.getStoreDetails();


        titleText.setText(storeLocatorModel.getStoreName() + " Store in " + storeLocatorModel.getCity());
        // Store details are HTML and are rendered as such.
        detailsText.setText(Html.fromHtml( info));
        if (storeLocatorModel.isCarterAvailable()) {
            carterAvailableIcon.setVisibility(View.VISIBLE);
        } else {
            carterAvailableIcon.setVisibility(View.GONE);
        }

        // Loads the static map and sets up the image list before their visibility is decided
        // below.
        checkNetwork2();

        String imagesPrefix = storeLocatorModel.getStoreImages();
        String bannerArray[] = imagesPrefix.split(",");

        // Images are shown only when there is at least one and none is a placeholder entry.
        boolean islegitimate = bannerArray.length > 0;

        for (int i = 0; i < bannerArray.length; i++) {
            // E.g. "Image_NOT" matches through equalsIgnoreCase, and "store1-image-not.jpg"
            // matches through contains.
            if (bannerArray[i].contains("image-not") || bannerArray[i].equalsIgnoreCase("Image-not") || bannerArray[i].equalsIgnoreCase("Image_Not")) {
                islegitimate=false;
                break;
            }
        }

        if (islegitimate) {
            storeImagesRecycler.setVisibility(View.VISIBLE);
        } else {
            storeImagesRecycler.setVisibility(View.GONE);
        }

        setStaticMapVisibility(View.VISIBLE);
        // Assigned here, ahead of onResume, which calls isGPSEnable on it, and ahead of any
        // location callback that uses it.
        mapUtilities = NetworkHelper.getInstance(getActivityContext());
        // Built in onCreate because onStart connects it right after.
        buildGoogleApiClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Paired with the registration in initViews; a failure is sent to analytics and
            // printed instead of thrown.
            unregisterReceiver(gpsReceiver);
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "onConnected");
        updateLocation();
    }


    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects as soon as the connection is suspended.
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onLocationChanged(Location location) {
        AppLogger.getInstance().e("StoreLocatorAddressDetails", "onLocationChanged");
        lastLocation = location;
        updateLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.getInstance().e("StoreLocatorAddressDetails", "onResume >> Utils.isConnected(this): " + NetworkUtils.isConnected(this));
        // No network shows the no-network text, and GPS off shows the settings dialog. Otherwise
        // the near-by flow reuses its distance text and the search flow computes one from the
        // current coordinates.
        if (NetworkUtils.isConnected(this)) {
            AppLogger.getInstance().e("StoreLocatorAddressDetails", "onResume >> mapUtilities.isGPSEnable(): " + mapUtilities.isGPSEnable());
            if (mapUtilities.isGPSEnable()) {
                AppLogger.getInstance().e("StoreLocatorAddressDetails", "onResume >> nearByStoreLocatorModel: " + nearByStoreModel);


                if (nearByStoreModel != null) {
                    AppLogger.getInstance().e("StoreLocatorAddressDetails", "onResume >> nearByStoreLocatorModel.getDistanceText(): " + nearByStoreModel.getDistanceText());
                    showDistance(nearByStoreModel.getDistanceText());
                } else {
                    requestNearbyLocation();
                }
            } else {
                showLocationSettingsDialog();
            }
        } else {
            noNetworkText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // A successful connection leads to onConnected, which runs updateLocation.
        apiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnects only when a connection is actually open.
        if (apiClient.isConnected())
            apiClient.disconnect();

        super.onStop();
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }
}
