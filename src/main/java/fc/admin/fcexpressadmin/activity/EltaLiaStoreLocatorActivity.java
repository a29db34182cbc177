/*
 * Shows nearby stores in a list. Once location permission is granted, it connects a Google API
 * client, and each connect or location callback goes through onLocationResult, which takes
 * coordinates from the newest fix or from the saved location. Store data is fetched through
 * StoreLocatorApi only when NetworkUtils reports a network; a successful fetch keeps the lists,
 * builds a StoreAdapter and calls requestCurrentLocation, which lists stores within 50 km sorted
 * by distance. The storeRequestCompleted flag, shared by these paths, decides whether a callback
 * fetches again or only recomputes distances. Receivers for GPS provider and connectivity changes
 * restart the fetch or show a dialog that opens location settings, and returning from there with
 * request code 22 fetches once more.
 */
package fc.admin.fcexpressadmin.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.receiver.GPSCustomReceiver;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.ReceiverNetworkChange;
import fc.admin.fcexpressadmin.utils.ToastUtils;

import f5.StoreDistance;
import f5.StoreInfo;
import f9.StoreAdapter;
import ka.NetworkHelper;
import ka.StoreLocationRequest;
import app.debug.AppLogger;
import yb.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.PermissionHelper;
import app.config4.AppConfig;
import z4.StoreLocatorApi;
import z9.GpsStateListener;
import clicks.NetworkChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EltaLiaStoreLocatorActivity extends BaseActivity implements com.google.android.gms.location.LocationListener, StoreAdapter.StoreClickListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Last non-null fix. It is kept so that a later call to onLocationResult(null), as made from
     * onConnected, can reuse it.
     */
    private Location lastLocation;
    /**
     * Both coordinates start at 0.0, and requestCurrentLocation treats a zero latitude or
     * longitude as "no location yet".
     */
    private Double latitude, longitude = latitude = 0.0;
    private GPSCustomReceiver gpsReceiver;

    String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private AlertDialog.Builder alertBuilder;
    private DialogInterface gpsDialog;
    private AlertDialog gpsAlertDialog;

    private StoreAdapter storeAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Raw store list from StoreLocatorApi; requestCurrentLocation casts every element to
     * StoreInfo.
     */
    private ArrayList stores;
    /**
     * Franchisee stores from the same response, passed to StoreAdapter beside the main list.
     */
    private ArrayList extraStores;
    private boolean showDistance;
    private RelativeLayout franchiseeLayout;
    private ReceiverNetworkChange networkReceiver;
    private Context context;
    private String logTag = "EltaLiaStoreLocatorActivity";
    private Resources resources;
    /**
     * Guards against stacking GPS dialogs. It is set after a show and cleared by either dialog
     * button or by GPS being switched on.
     */
    private boolean gpsDialogShown = false;
    private PermissionHelper permissionHelper;
    /**
     * Static, so its value is shared by all instances and outlives this activity.
     * showGpsSettingsDialog shows nothing while it is false.
     */
    public static boolean locationPermissionGranted;
    private boolean locationUpdatesStarted = false;
    private NetworkHelper networkHelper;
    private GoogleApiClient googleApiClient;
    /**
     * Becomes true only in the fetch success callback. Until then, onResume and onLocationResult
     * keep calling checkLocationAndFetch instead of only recomputing distances.
     */
    private boolean storeRequestCompleted;


    private void askForLocationPermissions() {
        // The helper's return value is negated, so a false return counts as permission already
        // held and leads to an immediate buildGoogleApiClient below. Otherwise the grant arrives
        // later through onPermissionGranted, which is fed by onRequestPermissionsResult.
        locationPermissionGranted = !permissionHelper.requestPermissions(EltaLiaStoreLocatorActivity.this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] allPermissions) {
                // The client is built only when every requested permission was granted. A partial
                // grant leaves the screen without location.
                if (allGranted) {
                    locationPermissionGranted = true;
                    buildGoogleApiClient();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDeniedPermissions) {

            }

            @Override
            public void onGoToSettings() {

            }

            @Override
            public void onSettingsClosed() {

            }
        }, locationPermissions, 1, true,
                getResources().getString(R.string.oh_wait), getResources().getString(R.string.gps_permission_description),
                null, "location_permission");

        AppLogger.getInstance().log(logTag, "askForLocationPermissions >> ACCESS_LOCATION_PERMISSION: " + locationPermissionGranted);
        if (locationPermissionGranted) buildGoogleApiClient();
    }

    /**
     * Called with a fix from onLocationChanged or with null from onConnected. A null argument
     * keeps the previous lastLocation instead of clearing it.
     */
    private void onLocationResult(Location location) {
        startLocationUpdates();
        if (location != null) {
            lastLocation = location;
        }

        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            // Each real fix is saved as a pair of strings, so a later run without a fix can fall
            // back to it in the branch below.
            networkHelper.saveLocation(new StoreLocationRequest("" + latitude, "" + longitude));
        } else {
            if (networkHelper.getSavedLocation() != null) {
                try {
                    // A saved value that fails to parse resets both coordinates to 0.0, which
                    // requestCurrentLocation then reports as PROBLEM_IN_FETCHING_LOCATION. With no
                    // saved location at all, the current values stay unchanged.
                    latitude = Double.parseDouble(networkHelper.getSavedLocation().getLatitude());
                    longitude = Double.parseDouble(networkHelper.getSavedLocation().getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                    latitude = 0.0;
                    longitude = 0.0;
                }
            }
        }

        // With no adapter or no store data yet, the full fetch runs, and its success path
        // recomputes distances. Otherwise only the distance pass is repeated with the new
        // coordinates.
        if (storeAdapter == null || !storeRequestCompleted) {
            checkLocationAndFetch();
        } else {
            requestCurrentLocation();
        }
    }

    private void fetchStoreLocatorData() {
        AppLogger.getInstance().log(logTag, "getStoreLocatorData >> storeLocatorRequestCompleted: " + storeRequestCompleted);
        /*  Check whether store locator data already get or not*/
        if (storeRequestCompleted) {
            requestCurrentLocation();
        }
        showProgressIndicator();
        // The callbacks run later. On success, updateLocationList rebuilds the adapter from the
        // new lists. On failure, the refresh screen is shown and the list is hidden.
        new StoreLocatorApi(new StoreLocatorApi.StoreLocatorCallback() {
            @Override
            public void onSuccess(ArrayList storeData, ArrayList franchiseeStore, boolean showDistance) {
                hideProgress();
                storeRequestCompleted = true;
                stores = storeData;
                extraStores = franchiseeStore;
                EltaLiaStoreLocatorActivity.this.showDistance = showDistance;
                AppLogger.getInstance().log(logTag, "getStoreLocatorData >> onSuccessResponse" + storeData);
                updateLocationList();
            }

            @Override
            public void onFailure(String errorMessage, int networkTag) {
                hideProgress();
                AppLogger.getInstance().log(logTag, "onFailureResponse : " + errorMessage);
                showRefreshScreen();
                setListVisibility(View.GONE);
            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycleNearbyStores);
        franchiseeLayout = findViewById(R.id.rlFranchisee);
        resources = getResources();

        // The list size changes with every distance pass, so a fixed size is not declared.
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void checkLocationAndFetch() {
        // This is the only caller of fetchStoreLocatorData, so no request is sent without a
        // network. Instead, the no-network screen replaces the list.
        if (NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.cancel();
            fetchStoreLocatorData();
        } else {
            dismissProgressIndicator();
            ActivityHelper.showNoNetworkScreen(EltaLiaStoreLocatorActivity.this);
        }
    }

    private void requestCurrentLocation() {
        AppLogger.getInstance().log(logTag, "requestForCurrentLocation");
        // A zero delay still posts the work to the looper of the calling thread, so it runs only
        // after the current callback or lifecycle method returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkHelper.isAvailable()) {
                    AppLogger.getInstance().log(logTag, "requestNearByLocation >> dLongitude: " + longitude + " >> dLatitude: " + latitude);
                    // Zero acts as the "unknown" value for both coordinates (see the fields and
                    // the parse fallback), so a real position on the equator or the prime meridian
                    // is also treated as missing.
                    if (latitude != 0 && longitude != 0) {
                        showProgress();
                        ArrayList<StoreDistance> storesLocations = new ArrayList<>();
                        for (int i = 0; i < stores.size(); i++) {

                            // The origin is rebuilt on each pass with the same coordinates. The
                            // provider strings only label the Location objects.
                            Location startPoint = new Location("point A");
                            startPoint.setLatitude(latitude);
                            startPoint.setLongitude(longitude);

                            Location endPoint = new Location("point B");
                            // Stores with an empty latitude or longitude string are skipped and
                            // never appear in the list.
                            if (((StoreInfo) stores.get(i)).getLatitude().length() > 0 && ((StoreInfo) stores.get(i)).getLongitude().length() > 0) {
                                endPoint.setLatitude(Double.parseDouble(((StoreInfo) stores.get(i)).getLatitude()));
                                endPoint.setLongitude(Double.parseDouble(((StoreInfo) stores.get(i)).getLongitude()));
                                // distanceTo returns metres, so after the division the value is in
                                // kilometres. For example, 12,400 m gives 12.4 and the label
                                // "12km"; 49,600 m gives 49.6, which passes the 50 check, and the
                                // label "50km".
                                float distanceInMeters = startPoint.distanceTo(endPoint) / 1000;
                                int distanceInKm = Math.round(distanceInMeters);
                                // The limit is compared with the unrounded value, so 50.4 km is
                                // dropped even though it would round to 50.
                                if (distanceInMeters <= 50) {// this is maximum distance between to tap store list
                                    StoreDistance storeDistance = new StoreDistance();
                                    storeDistance.setStore((StoreInfo) stores.get(i));
                                    storeDistance.setDistance(String.valueOf(distanceInMeters));
                                    storeDistance.setDistanceLabel(String.valueOf(distanceInKm) + "km");
                                    storesLocations.add(storeDistance);

                                    // The list is sorted again after each addition, so once the
                                    // loop ends it is in ascending order of distance.
                                    Collections.sort(storesLocations, new Comparator<StoreDistance>() {
                                        public int compareDistance(StoreDistance storeDistanceInitial, StoreDistance storeDistanceFinal) {
                                            int distance = Float.compare(storeDistanceInitial.getDistance(), storeDistanceFinal.getDistance());
                                            if (distance == 0) {
                                                return Float.compare(storeDistanceInitial.getDistance(), storeDistanceFinal.getDistance());
                                            }
                                            return distance;
                                        }

                                        @Override
                                        public int compare(StoreDistance storeDistanceInitial, StoreDistance storeDistanceFinal) {
                                            return compareDistance(storeDistanceInitial, storeDistanceFinal);
                                        }
                                    });
                                }
                            }
                        }
                        // The adapter is replaced with only the nearby subset. An empty result,
                        // with no store within 50 km, is passed through as an empty list.
                        storeAdapter.updateStores(storesLocations);
                        setListVisibility(View.VISIBLE);
                        hideProgress();
                    } else {
                        AppLogger.getInstance().log(logTag, "requestForCurrentLocation >> Long and lat is 0.0");
                        if (!networkHelper.isAvailable()) {
                            // The label depends on isAvailable. Passing null to updateStores then
                            // leaves the adapter in the error state that was just set.
                            storeAdapter.setErrorType("NETWORK_ERROR");
                        } else {
                            storeAdapter.setErrorType("PROBLEM_IN_FETCHING_LOCATION");
                        }
                        storeAdapter.updateStores(null);
                    }
                } else {
                    if (!networkHelper.isAvailable()) {
                        storeAdapter.setErrorType("NETWORK_ERROR");
                    } else {
                        storeAdapter.setErrorType("PROBLEM_IN_FETCHING_LOCATION");
                    }
                    storeAdapter.updateStores(null);
                    // This is the branch where networkHelper reports not available. The list is
                    // cleared into an error state and the user is offered the location settings
                    // dialog.
                    showGpsSettingsDialog();
                }
            }
        }, 0);
    }

    private void startLocationUpdates() {
                // The flag limits this block to one run per activity instance. The request asks
                // for passive updates every 20 s, with the fastest interval at 10 s.
                if(!locationUpdatesStarted) {
                    AppLogger.getInstance().log(logTag, "startLocationUpdates >> ACCESS_LOCATION_PERMISSION: " + locationPermissionGranted);
                    LocationRequest.create().setPriority(LocationRequest.PRIORITY_NO_POWER).setInterval(20 * 1000).setFastestInterval(10 * 1000);
                    locationUpdatesStarted = true;
                }
    }

    private void updateLocationList() {
        AppLogger.getInstance().log(logTag, "updateLocationList");
        // Called only from the fetch success callback. A new adapter replaces any earlier one,
        // including the empty adapter made by the dialog's NO button.
        if (storeRequestCompleted) {
            storeAdapter = new StoreAdapter(EltaLiaStoreLocatorActivity.this, showDistance, stores, extraStores, null, this, networkHelper.isAvailable());
            storeAdapter.setListener(this);
            recyclerView.setAdapter(storeAdapter);
            setListVisibility(View.VISIBLE);
            requestCurrentLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 22 is the request code used by the dialog's YES button when it opens location
            // settings. Coming back from there always retries the fetch, whatever the result code.
            case 22:
                checkLocationAndFetch();
                break;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        AppLogger.getInstance().log(logTag, "onConnected");
        // The null argument makes onLocationResult use the last known or saved coordinates, so the
        // list can be filled before any fresh fix arrives.
        onLocationResult(null);
    }

    @Override
    public void onConnectionSuspended(int i) {
        AppLogger.getInstance().log(logTag, "onConnectionSuspended");
        // A suspended connection is reconnected at once, and onConnected will then run the
        // location path again.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged, so the screen relies on the saved location and on
        // the other fetch triggers.
        AppLogger.getInstance().log(logTag, "onConnectionFailed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_near_by_stores);
        context = EltaLiaStoreLocatorActivity.this;
        setToolbarTitle("Store Locator");
        // Views must exist before the permission request, since a grant can lead to callbacks that
        // touch the recycler view.
        initViews();

        permissionHelper = new PermissionHelper();
        networkHelper = NetworkHelper.getInstance(getActivityContext());

        askForLocationPermissions();
        networkReceiver = new ReceiverNetworkChange(new NetworkChangeListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                AppLogger.getInstance().log(logTag, "Network Availability :" + isConnected);
                if (isConnected) {
                    // When the network comes back, the fetch starts again. If store data is
                    // already loaded, that fetch first refreshes distances from the cache.
                    checkLocationAndFetch();
                    ToastUtils.cancel();
                } else {
                    ActivityHelper.showNoNetworkScreen(EltaLiaStoreLocatorActivity.this);
                }
            }
        });


        /*
            added receiver broadcast for gps on off
         */
        gpsReceiver = new GPSCustomReceiver(new GpsStateListener() {
            @Override
            public void onGpsStateChanged(boolean isGpsEnable) {
                // When GPS turns on, any open settings dialog is dismissed and the flag is reset
                // so the dialog can be shown again the next time GPS goes off.
                if (isGpsEnable) {
                    if (gpsAlertDialog != null) {
                        if (gpsAlertDialog.isShowing())
                            gpsAlertDialog.dismiss();
                        gpsDialogShown = false;
                    }
                    checkLocationAndFetch();
                    AppLogger.getInstance().log("GPSBroadcast", "GPS On");
                } else {
                    AppLogger.getInstance().log("GPSBroadcast", "GPS Off");
                    if (!gpsDialogShown) {
                        AppLogger.getInstance().log("GPSBroadcast", "dlg show false");
                        showGpsSettingsDialog();
                    }
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // From Android 13, the overload with an export flag is used; lower API levels only have
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gpsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(gpsReceiver, intentFilter);
        }
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkReceiver, networkFilter);
        }

        // If networkHelper reports not available at startup, the user is offered location settings
        // at once.
        if (!networkHelper.isAvailable()) showGpsSettingsDialog();

        franchiseeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.openCarnivalPage(EltaLiaStoreLocatorActivity.this, AppConfig.getInstance().getFranchiseeUrl());
            }
        });

        AnalyticsTracker.trackPageView("storelocator");
    }

    @Override
    public void onLocationChanged(Location location) {
        AppLogger.getInstance().log(logTag, "onLocationChanged >> location: " + location);
        onLocationResult(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if permission was granted, so it is checked for null first.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        // Both receivers are registered in onCreate, and failures here are only logged and
        // reported.
        try {
            unregisterReceiver(gpsReceiver);
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            AnalyticsTracker.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionHelper call the callback set up in
        // askForLocationPermissions.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first fetch usually starts here, right after onCreate. Later resumes fetch again
        // only while no successful response has arrived.
        if (!storeRequestCompleted)
            checkLocationAndFetch();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStoreSelected(StoreDistance storeDistance) {
        Intent intent = new Intent(context, StoreLocatorAddressDetails.class);
        intent.putExtra("Fun_type", "fun_near_by");
        // putExtra accepts this object only because StoreDistance is Parcelable or Serializable.
        // The details screen reads it under this key.
        intent.putExtra("STORE_LOCATOR_DETAILS", storeDistance);
        startActivity(intent);
    }

    /**
     * Creates the client only once and connects only when it is not yet connected, so repeated
     * calls on grant do not open a second connection. onConnected follows asynchronously.
     */
    protected synchronized void buildGoogleApiClient() {
        AppLogger.getInstance().log(logTag, "buildGoogleApiClient >> mGoogleApiClient: " + googleApiClient);
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }

        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    public void setListVisibility(int visibility) {

        recyclerView.setVisibility(visibility);

    }

    public void showGpsSettingsDialog() {
        // Nothing is shown without location permission or while the activity is not active, so
        // GPS-off events in those states are ignored.
        if (locationPermissionGranted && isActivityActive) {

            alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle("User Location ?");
            alertBuilder.setMessage("This app wants to change your device settings: ");
            // opens the system location settings
            alertBuilder.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 22);
                            dialog.cancel();
                            gpsDialogShown = false;
                        }
                    });
            // shows the "no GPS" state in the list
            alertBuilder.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // If NO is pressed before any data has loaded, an empty adapter is
                            // created so the NO_GPS state has something to display.
                            if (storeAdapter == null) {
                                ArrayList locationList = new ArrayList();
                                storeAdapter = new StoreAdapter(EltaLiaStoreLocatorActivity.this, showDistance, locationList, extraStores, null, EltaLiaStoreLocatorActivity.this, networkHelper.isAvailable());
                                recyclerView.setAdapter(storeAdapter);
                            }
                            storeAdapter.setErrorType("NO_GPS");
                            setListVisibility(View.VISIBLE);
                            dialog.cancel();
                            gpsDialogShown = false;

                        }
                    });

            // create dialog box
            gpsDialog = alertBuilder.create();
            // show alert dialog
            if (!gpsDialogShown) {

                gpsAlertDialog = alertBuilder.show();
            }

            gpsDialogShown = true;
        }
    }

    @Override
    public void onRetryClicked() {
        // Retry reruns only the distance pass on cached data. It makes no new network request.
        requestCurrentLocation();
    }

    /**
     * Has no effect on this screen.
     */
    public void onReloadRequested() {

    }

    /**
     * Login status changes are ignored here.
     */
    @Override
    public void onUserLoginStatusChange(boolean booleanScanQrCode, boolean disableMenuAppeareance, int intFunIntoId) {

    }

    /**
     * Has no effect on this screen.
     */
    public void onDismissRequested() {

    }
}
