/*
 * Shows a slide-up popup where the user picks a delivery location: a paged list of saved addresses
 * for logged-in users, a pincode box or area search field, and a use-current-location path.
 * onCreate reads the launch extras, registers the result launcher, slides the sheet in and builds
 * the views; initViews requests the first address page and refreshLocationUi picks which sections
 * are visible. A choice then does one of three things: it opens the location search or map screen
 * through BootHelper and activityLauncher, checks and stores a pincode through two remote calls,
 * or gets a GPS fix, looks up its pincode and opens the map. Each way out goes through
 * dismissPopup, which slides the sheet down, hides the overlay and hands requestCode and
 * resultCode back to the caller after a short delay.
 */
package fc.admin.fcexpressadmin.activity;

import api.request.GetAddressListRequestHelper;
import api.request.GetAddressRequestHelper;
import api.request.PincodeLookupRequestHelper;

import app.adapters.ItemActionListener;
import app.adapters.QwikPopupAddressAdapter;
import app.analytics2.MixpanelTracker;
import app.config4.AppConstants;
import app.config4.AppDataStore;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.errorlog.CheckDeliverablePincodeHelper;
import app.errorlog.CheckPincodeHelper;
import app.model4.ProductDeliveryModel;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.MaxHeightNestedScrollView;
import fc.admin.fcexpressadmin.utils.QwikPermissionPopup;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.TypefaceCache;
import eltalia.commonlibrary.app.utils.ValidationUtils;
import eltalia.commonlibrary.app.utils.fonts.PlusJakartaTextView;
import eltalia.commonlibrary.network.model.CheckPincodeModel;
import eltalia.commonlibrary.network.model.CityStateInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressPopupActivity extends AppCompatActivity implements View.OnClickListener{
    private FrameLayout overlayView;
    private String logTag = "AddressPopupActivity";
    private ImageView closeButton;
    private RecyclerView addressRecyclerView;
    private QwikPopupAddressAdapter addressAdapter;
    /**
     * Raw list of ProductDeliveryModel rows. The first loaded page replaces it outright and later
     * pages are appended. In collapsed mode the adapter only ever gets a sub-list of at most three
     * items from it.
     */
    private List addressList = new ArrayList();
    /**
     * Filled only when loadCurrentAddressDetails gets a response. While it is null, the Proceed
     * click logs its event and does nothing else.
     */
    private ProductDeliveryModel selectedAddress;
    private EditText pincodeEditText;
    private LinearLayout currentAddressLayout,listContainerLayout,locationPromptLayout,pincodeInputLayout,useCurrentLocationLayout,pincodeBoxLayout,viewAllLayout,savedAddressesLayout,noAddressLayout,proceedLayout;
    private PlusJakartaTextView typeLabel,changeLocationView,addressLine1,tvLocationTitle,tvLocationSubtitle,tvViewAll,recipientNameView,addressLineView,tvChangeAddress;
    private PlusJakartaTextView enablePermission,errorPin,errorWarning,NameView,autoDetectLocation,headerView,inputHint,locationWarning,pincodeSubtitle;
    private MaxHeightNestedScrollView addressScrollView;
    /**
     * isFromQwik comes from the launch extras and switches most of the layout and every analytics
     * value between the two businesses. isExpanded becomes true after View all, and loadAddresses
     * then shows the whole list instead of the three-item preview.
     */
    private boolean isFromQwik,isExpanded = false;
    /**
     * Total reported by the server on the last page response. Once a page beyond the first has
     * loaded, loadAddresses stops requesting when addressList has reached this size.
     */
    private int totalAddresses = 0;
    private final DecimalFormat df = new DecimalFormat("#.####");
    /**
     * Set from the first fix the location callback delivers, then stored as strings under
     * KEY_QWIK_LAT and KEY_QWIK_LONG once the pincode lookup succeeds.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private ConstraintLayout progressBar;
    /**
     * Echoed back to the caller as activity_request_code. When it is null the popup finishes
     * without setting a result.
     */
    private String requestCode;
    /**
     * Pincode sent to both remote checks. The text watcher only overwrites it when the trimmed
     * text is exactly 6 characters, and showPincodeInput seeds it from the profile. So a shorter
     * edit keeps the previous full value.
     */
    private String pincode = "";
    private final String USE_CURRENT_LOCATION_AFTER_PERMISSION = "QWIK_USE_CURRENT_LOCATION";
    /**
     * These two markers are set together only in requestCurrentLocation, just after the permission
     * request is launched. That lets onPermissionResult resume the location flow.
     * onPermissionResult always clears them.
     */
    private String currentPendingPermission = null;
    private String pendingLocationAction = null;
    private View rootView;
    /**
     * Guards against overlapping page requests. The View all click and the scroll listener set it
     * before calling loadAddresses, and both the success and the error callback clear it.
     */
    boolean isLoading = false;
    /**
     * Launcher for the search and map screens, registered in onCreate. Its results arrive in the
     * private onActivityResult(ActivityResult) overload, not in the legacy override.
     */
    private ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Returned to the caller as activity_result_code. Only the non-Qwik use-current-location click
     * sets it, so the caller, not this popup, handles that request.
     */
    private String resultCode;
    /**
     * Index of the last page that loaded successfully, starting at 0. It is advanced only inside
     * the success callback, so a failed page is asked for again on the next trigger.
     */
    private int currentPage = 0;
    /**
     * Set once the adapter holds at least as many rows as the server total. After that, the scroll
     * listener stops asking for more pages.
     */
    private boolean allPagesLoaded = false;
    private final int FIXED_PAGE_SIZE = 2;
    GetAddressListRequestHelper addressListLoader;
    /**
     * Registered in a field initializer so it exists before the activity starts, as the activity
     * result API requires. Each grant or denial goes to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onPermissionResult
    );

    /**
     * Routes every click by view id. Most branches first log an analytics event built from the
     * same business and page flags, then act. The no-network checks return early, before any
     * screen is opened.
     */
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.tvLocationEnableBtn){
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                MixpanelTracker.trackEvent("delivery_location_enable_button_click",dataObj,logTag);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The enable button only asks for the permission. It does not start a location fetch,
            // because requestLocationPermission never sets the pending-action markers.
            requestLocationPermission();
        }
        else if(v.getId() == R.id.tvCloseIcon){
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("action_type", "delivery location popup close");
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                dataObj.put("place", getLocationText());
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                MixpanelTracker.trackEvent("location_dropdown_actions",dataObj,logTag);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Close uses the same slide-down animation as dismissPopup, so the caller still
            // receives requestCode through finishAfterAnimation.
            rootView.animate()
                    .translationY(rootView.getHeight())
                    .setDuration(300)
                    .withEndAction(this::finishAfterAnimation)
                    .start();
        }
        else if(v.getId() == R.id.tvCheckBtn){
            if(AppUtils.isNetworkConnected(this)){
                // In the isQskFlowActivated mode, showPincodeInput relabels this button as done
                // and makes the field a tap target, so it opens area search. Otherwise it runs the
                // pincode check.
                if(AppDataStore.getInstance().isQskFlowActivated()){
                    if (!isFinishing() && activityLauncher != null) {
                        BootHelper.openLocationSearchWithLauncher(this, "", "",
                                AppConstants.SearchMapMode.SEARCHPAGE.ordinal(), isFromQwik, activityLauncher);
                    }
                }else{
                    submitPincodeRequest();
                }
            }else{
                Toast.makeText(this,getResources().getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == R.id.tvViewAll){
            // Expanding to the full list turns on scrolling inside the nested scroll view and
            // hides the View all row so it cannot be tapped twice.
            addressRecyclerView.setNestedScrollingEnabled(true);
            viewAllLayout.setVisibility(View.GONE);
            addressRecyclerView.setVerticalScrollBarEnabled(true);
            isExpanded = true;
            // isLoading is set before the request and before the scroll listener is attached, so
            // the first scroll cannot fire a second request for the same page.
            isLoading = true;
            loadAddresses(currentPage + 1);
            // Sizes the list to show three full rows plus 70 percent of a fourth, so the user can
            // see there is more to scroll.
            adjustRecyclerHeight(addressRecyclerView,4);
            addScrollListener();
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("action_type", "view all addresses");
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                dataObj.put("place", getLocationText());
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                MixpanelTracker.trackEvent("location_dropdown_actions",dataObj,logTag);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(v.getId() == R.id.etPincode){
            // The field is only clickable when showPincodeInput or showLocationPrompt has made it
            // non-focusable. A tap then opens the search page instead of the keyboard.
            if(!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this,getResources().getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isFinishing() && activityLauncher != null) {
                BootHelper.openLocationSearchWithLauncher(this, "", "",
                        AppConstants.SearchMapMode.SEARCHPAGE.ordinal(), isFromQwik, activityLauncher);
            }
        }    else if(v.getId() == R.id.tvProceed){
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("flag_latlong", getServiceabilityText());
                dataObj.put("place", getLocationText());
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                MixpanelTracker.trackEvent("delivery_location_proceed_click",dataObj,logTag);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if(selectedAddress!=null){
                    if(!AppUtils.isNetworkConnected(this)){
                        Toast.makeText(this,getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!isFinishing() && activityLauncher != null) {
                        // The selected address's getSku value is handed to the search screen as
                        // its third argument, the same value the adapter's onItemChanged passes
                        // for a tapped row.
                        BootHelper.openLocationSearchWithLauncher(this, "", selectedAddress.getSku(),
                                AppConstants.SearchMapMode.SEARCHPAGE.ordinal(), isFromQwik, activityLauncher);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(v.getId() == R.id.tvChangeLocation){
            if(!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this,getResources().getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("flag_latlong", getServiceabilityText());
                dataObj.put("place", getLocationText());
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                MixpanelTracker.trackEvent("delivery_location_change",dataObj,logTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isFinishing() && activityLauncher != null) {
                // Change location opens the search screen in MAPPAGE mode, unlike the other entry
                // points, which use SEARCHPAGE.
                BootHelper.openLocationSearchWithLauncher(this, "", "",
                        AppConstants.SearchMapMode.MAPPAGE.ordinal(), isFromQwik, activityLauncher);
            }
        }
        else if( v.getId() == R.id.tvUseCurrentLocation){
            if(!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this,getResources().getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                dataObj.put("flag_latlong", getServiceabilityText());
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                dataObj.put("place", getLocationText());
                MixpanelTracker.trackEvent("use_my_current_location",dataObj,logTag);
            }catch (Exception e){
                e.printStackTrace();
            }
            // In the isQskFlowActivated mode or on a Qwik launch, the fix is taken here. Otherwise
            // the popup closes with key_current_request_location as resultCode and leaves the
            // location request to the caller.
            if(AppDataStore.getInstance().isQskFlowActivated() || isFromQwik){
                requestCurrentLocation();
            }else{
                resultCode = "key_current_request_location";
                dismissPopup();
            }
        }
        else if(v.getId() == R.id.currentAddressCardLayout){
            // Tapping the current-address card only writes a trace log.
            AppLogger.getInstance().logTrace(logTag,"click on current selected address layout");
        }
    }

    /**
     * The order of steps matters. handleIntent must run before initViews because the adapter and
     * refreshLocationUi read isFromQwik, and getLocationText reads views that exist only after
     * initViews. The window is drawn edge to edge with a transparent, light-styled navigation bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_popup_address_layout);
        rootView = findViewById(R.id.bottomSheetRoot);
        overlayView = findViewById(R.id.overlayViewFl);
        registerActivityLauncher();
        handleIntent();
        setupProgressIndicators();
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        new WindowInsetsControllerCompat(getWindow(),getWindow().getDecorView()).setAppearanceLightNavigationBars(true);

        // Posting the slide-in delays it until after the first layout pass, so the sheet has a
        // measured position to animate from.
        rootView.post(this::animateSheetIn);
        overlayView.setOnClickListener(this::onOverlayClicked);

        // Back presses go through dismissPopup so the slide-out and the result to the caller
        // happen just as they do on close.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismissPopup();
            }
        });

        initViews();
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("action_type", "delivery location popup open");
            dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
            dataObj.put("place", getLocationText());
            dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
            MixpanelTracker.trackEvent("location_dropdown_actions",dataObj,logTag);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }



    @Override
    public void onResume() {
        super.onResume();
        // The permission can be granted or revoked while the activity is in the background, for
        // example from system settings, so the enable prompt is re-evaluated on every resume. The
        // prompt is shown only for Qwik launches without fine location.
        if(!hasLocationPermission() && isFromQwik){
            //show enable button
            showLocationTitle();
        }else {
            hideLocationTitle();
        }
    }
    @Override
    protected void onDestroy() {
        // Stops any location request that is still running, so the callback cannot fire after the
        // activity is gone.
        if (fusedLocationProviderClient != null && locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
    /**
     * Only a RESULT_OK answer restarts the fetch. If the user declines the settings dialog, the
     * flow stops and no progress bar is left showing, because showProgressBar runs only after the
     * settings check succeeds.
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // 1001 is the location settings resolution started in onLocationSettingsFailure.
        if (reqCode == 1001 && resCode == RESULT_OK) {
            requestCurrentLocation();
        }
    }
    private void setupProgressIndicators() {
        CircularProgressBar blueCircle=findViewById(R.id.circularProgressBar);
        View iconQwik = findViewById(R.id.ivQwikIcon);

        // Scales the loader icon and the circular progress bar with LayoutUtils ratios so the
        // loader keeps its proportions across screen sizes.
        LayoutUtils.setWidthAndHeightByRatio(this,iconQwik,7.5f,1.0f);
        LayoutUtils.setWidthAndHeightByRatio(this,blueCircle,14f,1.0f);
    }
    /**
     * Binds all views and builds the address adapter with its selection callbacks. It then
     * requests the first address page and applies the initial visibility through
     * refreshLocationUi. Last, it wires the pincode field's watcher, the keyboard Done action and
     * the font.
     */
    private void initViews() {
        addressRecyclerView = findViewById(R.id.addressRecyclerView);
        closeButton = findViewById(R.id.tvCloseIcon);
        pincodeEditText = findViewById(R.id.etPincode);
        currentAddressLayout = findViewById(R.id.currentAddressCardLayout);
        locationPromptLayout = findViewById(R.id.locationPromptLayout);
        pincodeInputLayout = findViewById(R.id.pinCodeInputLayout);
        listContainerLayout = findViewById(R.id.listContainer);
        useCurrentLocationLayout = findViewById(R.id.tvUseCurrentLocation);
        pincodeBoxLayout = findViewById(R.id.pincodeBoxLayout);
        viewAllLayout = findViewById(R.id.viewAllContainer);
        savedAddressesLayout = findViewById(R.id.pincodeSavedAdress);
        noAddressLayout = findViewById(R.id.pincodeNoAdress);
        proceedLayout = findViewById(R.id.tvProceed);
        progressBar = findViewById(R.id.progressBarView);
        tvLocationTitle = findViewById(R.id.tvLocationTitle);
        tvLocationSubtitle = findViewById(R.id.tvLocationSubTitle);
        tvViewAll = findViewById(R.id.tvViewAll);
        typeLabel = findViewById(R.id.selectedAddressType);
        addressLine1 = findViewById(R.id.selectedAddress);
        NameView = findViewById(R.id.tvImplicitLoginBanner);
        headerView = findViewById(R.id.tvSubtitle);
        pincodeSubtitle = findViewById(R.id.pincodeSubtitle);
        locationWarning = findViewById(R.id.locationWarning);
        autoDetectLocation = findViewById(R.id.autoDetectLocation);
        enablePermission = findViewById(R.id.tvLocationEnableBtn);
        errorPin = findViewById(R.id.tvCheckBtn);
        errorWarning = findViewById(R.id.tvPincodeError);
        changeLocationView = findViewById(R.id.tvChangeLocation);
        inputHint = findViewById(R.id.tvPincodeLabel);
        recipientNameView = findViewById(R.id.tvRecipientName);
        addressLineView = findViewById(R.id.tvAddressLine);
        tvChangeAddress = findViewById(R.id.tvChangeAddress);
        addressScrollView = findViewById(R.id.scrollViewContainer);
        // Caps the scroll area at 70 percent of the screen height. On a 2400 px tall display the
        // sheet content stops growing at 1680 px and scrolls beyond that.
        addressScrollView.setMaxHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.7f));

        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new QwikPopupAddressAdapter(this, addressList,
                new ItemActionListener() {
                    // A tapped row does the same as Proceed: it logs the event and opens the
                    // search page with that address's getSku value.
                    @Override
                    public void onItemChanged(ProductDeliveryModel address, int position) {
                        try {
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("flag_latlong", getServiceabilityText());
                            dataObj.put("place", getLocationText());
                            dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                            dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                            MixpanelTracker.trackEvent("delivery_location_proceed_click",dataObj,logTag);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(!AppUtils.isNetworkConnected(AddressPopupActivity.this)){
                            Toast.makeText(AddressPopupActivity.this,getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(!isFinishing() && activityLauncher!=null){
                        BootHelper.openLocationSearchWithLauncher(AddressPopupActivity.this,"",
                                address.getSku(), AppConstants.SearchMapMode.SEARCHPAGE.ordinal(),isFromQwik, activityLauncher);
                    }}

                    // Applies a chosen address. It redraws the affected rows, saves the choice in
                    // several stores and updates the app's location, then closes the popup.
                    // Calling notifyItemChanged while RecyclerView is computing a layout throws an
                    // IllegalStateException, so in that case the redraw is posted to run after the
                    // layout pass.
                    @Override
                    public void onChildChanged(ProductDeliveryModel address, int groupPos, int childPos) {
                        if (!addressRecyclerView.isComputingLayout()) {
                            addressAdapter.notifyItemChanged(groupPos);
                            if (childPos != -1) {
                                addressAdapter.notifyItemChanged(childPos);
                            }
                        } else
                            addressRecyclerView.post(() -> {
                                addressAdapter.notifyItemChanged(groupPos);
                                if (childPos != -1) {
                                    addressAdapter.notifyItemChanged(childPos);
                                }
                            });
                        AppDataStore.getInstance().saveQwikAddress("",""
                                ,address.getSelectedLocation(),
                                "","");
                        // The getSellerName value is what this class treats as the address id.
                        // loadAddresses and selectAddressById read it back under KEY_FCSELADDID to
                        // pin the chosen address to the top of the list.
                        ServiceFactory.getLocalPreferences().putString(logTag, "KEY_FCSELADDID", address.getSellerName());
                        AppDataStore.getInstance().setQwikLocationUpdate("1");
                        CommonUtils.updateLocation("",
                                "", address.getSelectedLocation(), address.getAvailabilityMessage(), address.getLocationId());
                        AppDataStore.getInstance().setCurrentAddressObject(address.getSku());
                        
                        try {
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("flag_latlong", getServiceabilityText());
                            dataObj.put("place", getLocationText());
                            dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                            dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                            MixpanelTracker.trackEvent("delivery_address_switch",dataObj,logTag);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        dismissPopup();
                    }

                    // Selecting a row only redraws the new row and the previously selected one. A
                    // value of -1 means there was no previous selection.
                    @Override
                    public void onGroupChanged(int pos, int previouslySelectedPosition) {
                        if (!addressRecyclerView.isComputingLayout()) {
                            addressAdapter.notifyItemChanged(pos);
                            if (previouslySelectedPosition != -1) {
                                addressAdapter.notifyItemChanged(previouslySelectedPosition);
                            }
                        } else {
                            addressRecyclerView.post(() -> {
                                addressAdapter.notifyItemChanged(pos);
                                if (previouslySelectedPosition != -1) {
                                    addressAdapter.notifyItemChanged(previouslySelectedPosition);
                                }
                            });
                        }
                    }
                },isFromQwik);
        addressRecyclerView.setAdapter(addressAdapter);
        addressRecyclerView.setVerticalScrollBarEnabled(false);

        tvViewAll.setOnClickListener(this);
        enablePermission.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        changeLocationView.setOnClickListener(this);
        useCurrentLocationLayout.setOnClickListener(this);
        errorPin.setOnClickListener(this);
        currentAddressLayout.setOnClickListener(this);
        proceedLayout.setOnClickListener(this);
        // Requests page 0. For a signed-out user this does nothing, so the list section stays
        // hidden.
        loadAddresses(currentPage);
        refreshLocationUi();

        // The Check button is enabled and blue only while the field has text, and typing hides any
        // earlier error. Example: typing 56000 keeps the old pincode value, and the sixth digit,
        // as in 560001, stores the new one.
        pincodeEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String value = s.toString().trim();
                    if (value.length() > 0) {
                        inputHint.setVisibility(View.VISIBLE);
                        errorPin.setTextColor(getColor(R.color.fc_blue));
                        errorPin.setEnabled(true);
                        if(value.length() ==6){
                            pincode = s.toString().trim();
                        }
                        pincodeBoxLayout.setBackgroundResource(R.drawable.fc_box_border_fill);
                    } else {
                        inputHint.setVisibility(View.GONE);
                        errorPin.setTextColor(getColor(R.color.c949494));
                        errorPin.setEnabled(false);
                        pincodeBoxLayout.setBackgroundResource(R.drawable.fc_box_border);
                    }
                    errorWarning.setVisibility(View.GONE);
                    pincodeEditText.setBackgroundResource(R.drawable.frame_gray_rounded);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        pincodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Done key submits the pincode just like the Check button. Returning
                // true consumes the action so the keyboard does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitPincodeRequest();
                    return true;
                }
                return false;
            }
        });
        Typeface typeface = TypefaceCache.loadTypeface(this, "fonts/PlusJakartaSans_Medium.ttf");
        pincodeEditText.setTypeface(typeface,Typeface.NORMAL);
    }

    /**
     * Picks the visible sections in four passes, and later passes can override earlier ones. First
     * the Qwik location prompt or the pincode input is shown, then the signed-out header change is
     * applied. Next comes the saved-location card or the pincode box, and finally the Qwik
     * current-address lookup or the plain no-address section.
     */
    private void refreshLocationUi() {
        if (isFromQwik) {
            showLocationPrompt();
        } else {
            showPincodeInput();
        }

        if (!UserProfileManager.getInstance().isLoggedIn()) {
            headerView.setVisibility(View.GONE);
            autoDetectLocation.setText(getText(R.string.fc_ur_location));
        }

        if (hasSavedLocation()) {
            showSavedAddress();
        } else {
            showPincodeEntry();
        }

        if (isFromQwik) {
            loadCurrentAddressDetails();
        } else {
            savedAddressesLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the pincode box for non-Qwik launches, in one of two modes. In the
     * isQskFlowActivated mode it becomes a tap-to-search field with a map pin and a done button.
     * Otherwise it is a typed pincode field with a Check button.
     */
    private void showPincodeInput() {
        locationPromptLayout.setVisibility(View.GONE);
        pincodeInputLayout.setVisibility(View.VISIBLE);
        locationWarning.setVisibility(View.GONE);

        pincode = UserProfileManager.getInstance().getPincode();

        if (AppDataStore.getInstance().isQskFlowActivated()) {
            pincodeEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_map_pin), null, null, null);
            inputHint.setText(getString(R.string.fc_search_your_area));
            pincodeEditText.setHint(getString(R.string.fc_search_your_area));
            errorPin.setText(getString(R.string.notice_done));
            errorPin.setTextColor(getColor(R.color.fc_blue));
            pincodeEditText.setFocusable(false);

            // The stored pincode is shown only when no saved address id is selected, which is the
            // state fetchPincodeDetails leaves behind. The field's click listener is then removed,
            // so only the done button opens search.
            if (AppDataStore.getInstance().getString3(logTag, "KEY_FCSELADDID", "").isEmpty()
                    && !AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_PINCODE", "").isEmpty()) {
                inputHint.setVisibility(View.VISIBLE);
                errorPin.setVisibility(View.VISIBLE);
                pincodeEditText.setText(AppDataStore.getInstance().getString3(logTag, "KEY_QWIK_PINCODE", ""));
                pincodeEditText.setOnClickListener(null);
            } else {
                inputHint.setVisibility(View.GONE);
                pincodeEditText.setText("");
                errorPin.setVisibility(View.GONE);
                pincodeEditText.setOnClickListener(this);
            }
        } else {
            pincodeEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            inputHint.setText(getString(R.string.fc_enter_block_pin));
            errorPin.setText(getString(R.string.fc_check));
            pincodeEditText.setHint(getString(R.string.fc_enter_block_pin));
            errorPin.setVisibility(View.VISIBLE);

            // In typed mode, the same rule prefills the profile pincode only when the last choice
            // was a bare pincode rather than a saved address.
            if (AppDataStore.getInstance().getString3(logTag, "KEY_FCSELADDID", "").isEmpty()
                    && !UserProfileManager.getInstance().getPincode().isEmpty()) {
                pincodeEditText.setText(UserProfileManager.getInstance().getPincode());
                inputHint.setVisibility(View.VISIBLE);
            } else {
                pincodeEditText.setText("");
                inputHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Qwik launches get the location prompt. The pincode field is turned into a non-focusable
     * search trigger here as well, and the enable prompt appears if fine location is missing.
     */
    private void showLocationPrompt() {
        if(!hasLocationPermission())
            showLocationTitle();
        locationPromptLayout.setVisibility(View.VISIBLE);
        pincodeInputLayout.setVisibility(View.GONE);
        pincodeEditText.setHint(getText(R.string.fc_search_your_area));
        pincodeEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_map_pin), null, null, null);
        errorPin.setVisibility(View.GONE);
        pincodeEditText.setFocusable(false);
        pincodeEditText.setOnClickListener(this);
    }

    /**
     * Shows the saved location card from the stored Qwik title, address and pincode, and hides the
     * pincode box.
     */
    private void showSavedAddress() {
        currentAddressLayout.setVisibility(View.VISIBLE);
        pincodeBoxLayout.setVisibility(View.GONE);
        inputHint.setVisibility(View.GONE);

        // The && operator binds before ||, so the header shows when the user is logged in with a
        // non-empty list, or on any Qwik launch.
        if (UserProfileManager.getInstance().isLoggedIn() && !addressList.isEmpty() || isFromQwik) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setText(getString(R.string.drop_down_address_header));
        } else {
            headerView.setVisibility(View.GONE);
            autoDetectLocation.setText(getString(R.string.drop_down_address_header));
            headerView.setText(getString(R.string.drop_down_address_header));
        }

        showCurrentAddress(
                ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_QWIK_ADDRESSTITLE", ""),
                ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_QWIK_ADDRESS", ""),
                ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_QWIK_PINCODE", "")
        );
    }

    /**
     * The card text is the address line and the pincode joined with a comma. For example, 12 Park
     * St and 560001 give 12 Park St, 560001, and two empty values leave a lone comma.
     */
    private void showCurrentAddress(String addressTitle, String addressLine1, String addressLine2) {
        typeLabel.setText(addressTitle);
        this.addressLine1.setText(addressLine1 + ", " + addressLine2);
        currentAddressLayout.setVisibility(View.VISIBLE);
    }

    private void showPincodeEntry() {
        currentAddressLayout.setVisibility(View.GONE);
        if (isFromQwik) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setText(getString(R.string.fc_ur_location));
        }
        pincodeBoxLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Prefetches the next page while scrolling down. Upward scrolls are ignored, and loading
     * starts when the last visible position is within two rows of the end. Example: with 8 rows
     * loaded, reaching position 6 asks for the next page.
     */
    private void addScrollListener() {
        addressRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy <= 0) return;
                try {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (lm == null) return;
                    int total = lm.getItemCount();
                    int lastVisible = lm.findLastVisibleItemPosition();
                    if (!isLoading && !allPagesLoaded) {
                        if (lastVisible + 2 >= total) {
                            isLoading = true;
                            loadAddresses(currentPage + 1);
                        }
                    }
                }catch (Exception e){
                    AppLogger.getInstance().logWarning(logTag, "Exception in onScrolled :"+e.getMessage());
                }
            }
        });
    }

    /**
     * The adapter receives the list through setAddresses and is fully redrawn. The visibility
     * change is posted so it runs after the adapter update.
     */
    private void updateAddressAdapter(List addresses) {
        addressAdapter.setAddresses(addresses);
        addressAdapter.notifyDataSetChanged();
        addressRecyclerView.post(this::onAddressesLoaded);
    }

    /**
     * Reveals the list section once rows exist. Non-Qwik launches also relabel the section title
     * as an address picker.
     */
    private void onAddressesLoaded() {
        listContainerLayout.setVisibility(View.VISIBLE);
        if (!isFromQwik) {
            autoDetectLocation.setText(getString(R.string.fc_selct_address));
        }
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches one page of 4 saved addresses for a logged-in user. Signed-out users get nothing.
     * The early return can only stop later pages, because currentPage is 0 on the first call.
     */
    private void loadAddresses(int pageToLoad) {
        if (UserProfileManager.getInstance().isLoggedIn()) {
            if (addressList.size() >= totalAddresses && currentPage != 0) return;
            try {
                String url = ShoppingUrls.getInstance().getUserAddressListUrl();
                addressListLoader = new GetAddressListRequestHelper(new GetAddressListRequestHelper.GetAddressListCallback() {
                    @Override
                    public void onSuccess(ArrayList addresses, int total) {
                        totalAddresses = total;
                        // first page  load list
                        if(addressList.isEmpty()) {
                            addressList = addresses;
                        }else{
                            // A later page may contain the address already pinned at index 0.
                            // Removing its first match by id keeps it from appearing twice.
                            String selectedId = AppDataStore.getInstance().getString3(logTag, "KEY_FCSELADDID", "");
                            removeAddressById(addresses,selectedId);
                            addressList.addAll(addresses);
                        }
                        // In collapsed mode the selected address is moved to the front and only
                        // three rows are shown. View all is hidden when the server total is 3 or
                        // less, since the preview already covers everything.
                        if(!isExpanded) {
                            //maintain selected address order
                            String selectedAddressId = ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_FCSELADDID", "");
                            selectAddressById(selectedAddressId);
                            if(total <=3)
                                viewAllLayout.setVisibility(View.GONE);
                        }else{
                            updateAddressAdapter(addressList);
                        }
                        currentPage = pageToLoad;
                        isLoading = false;
                        // Example: with a total of 6, two pages of 4 leave the adapter with 6 or
                        // more rows, so paging stops.
                        if(addressAdapter.getItemCount()>=total){
                            allPagesLoaded = true;
                        }
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        isLoading = false;
                    }
                }, url);
                addressListLoader.requestAddressPage(UserProfileManager.getInstance().getAuth(), 4, pageToLoad);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the stored current address for the Qwik card. It needs KEY_USER_CURRENT_ADDOBJ to be a
     * JSON object with an AddressId. An empty id issues no request and leaves both sections as
     * they were.
     */
    private void loadCurrentAddressDetails() {
        if (AppDataStore.getInstance().getString3(logTag, "KEY_USER_CURRENT_ADDOBJ", "") == null ||
                AppDataStore.getInstance().getString3(logTag, "KEY_USER_CURRENT_ADDOBJ", "").isEmpty()) {
            savedAddressesLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
            return;
        }

        try {
            String currentAddStr = AppDataStore.getInstance().getString3(logTag, "KEY_USER_CURRENT_ADDOBJ", "");
            JSONObject json = new JSONObject(currentAddStr);
            String addressId = json.optString("AddressId", "");
            if (!addressId.isEmpty()) {
                GetAddressRequestHelper getAddressRequestHelper = new GetAddressRequestHelper(ShoppingUrls.getInstance().getUserAddressDetailsUrl(), new GetAddressRequestHelper.GetAddressCallback() {
                    @Override
                    public void onSuccess(ProductDeliveryModel address) {
                        selectedAddress = address;
                        // A non-empty getEstimatedDelivery value sends the user to the no-address
                        // section instead of filling the card.
                        if (address.getEstimatedDelivery() != null && !address.getEstimatedDelivery().isEmpty()) {
                            savedAddressesLayout.setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.VISIBLE);
                        } else {
                            recipientNameView.setText(address.getAddressLine() + " " +
                                    address.getState() + ", " + address.getSelectedLocation());
                            addressLineView.setText(address.getDeliveryDate() + " " +
                                    address.getDeliveryTime() + " " +
                                    address.getDeliveryPartner() + ", " + address.getSelectedLocation());
                            // Change Address drops the list's current selection and switches to
                            // the no-address section, so the user can pick another location.
                            tvChangeAddress.setOnClickListener(v -> {
                                //uncheck selected item here

                                addressAdapter.clearSelection();
                                if (!addressRecyclerView.isComputingLayout()) {
                                    addressAdapter.notifyDataSetChanged();
                                } else {
                                    addressRecyclerView.post(() -> {
                                        addressAdapter.notifyDataSetChanged();
                                    });
                                }
                                savedAddressesLayout.setVisibility(View.GONE);
                                noAddressLayout.setVisibility(View.VISIBLE);
                                try {
                                    JSONObject dataObj = new JSONObject();
                                    dataObj.put("action_type", "select other location click");
                                    dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                                    dataObj.put("place", getLocationText());
                                    dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                                    MixpanelTracker.trackEvent("location_dropdown_actions",dataObj,logTag);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            });
                            savedAddressesLayout.setVisibility(View.VISIBLE);
                            noAddressLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(String errorMessage, int statusCode) {
                        savedAddressesLayout.setVisibility(View.GONE);
                        noAddressLayout.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onNoAddress() {
                        AppDataStore.getInstance().clearSelectedAddress();
                    }
                });
                getAddressRequestHelper.requestAddress(UserProfileManager.getInstance().getAuth(), addressId);

            }
        } catch (Exception e) {
            // A malformed stored JSON string lands here, and the user sees the no-address section.
            e.printStackTrace();
            savedAddressesLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the field text, then runs two remote calls: CheckPincodeHelper first, and
     * fetchPincodeDetails only when it accepts the pincode. Both calls receive the pincode field,
     * not the raw text. The check-click event after the if/else is logged for valid and invalid
     * input alike, but not when offline.
     */
    private void submitPincodeRequest() {
        AppUtils.hideKeyboard(this);
        if (AppUtils.isNetworkConnected(this)) {
            boolean isValidPincode = ValidationUtils.isValidPinCode(pincodeEditText.getText().toString().trim());
            if (!isValidPincode) {
                errorWarning.setVisibility(View.VISIBLE);
                // Invalid input shows the inline error, gives the box its filled border and logs
                // the error event. No request is sent.
                pincodeBoxLayout.setBackgroundResource(R.drawable.fc_box_border_fill);
                try {
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("error_message", errorWarning.getText().toString());
                    dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                    dataObj.put("flag_latlong", getServiceabilityText());
                    dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                    dataObj.put("place", getLocationText());
                    MixpanelTracker.trackEvent("delivery_pincode_check_error",dataObj,logTag);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                if (pincodeEditText != null) {
                    pincodeEditText.clearFocus();
                }
                new CheckPincodeHelper().checkPincode(pincode, new CheckPincodeHelper.CheckPincodeCallback() {
                    @Override
                    public void onPincodeError(String message, int errorCode) {
                        // Only error code 100 shows the check-failed message and logs an event.
                        // Any other code leaves the screen unchanged.
                        if (errorCode == 100) {
                            errorWarning.setVisibility(View.VISIBLE);
                            errorWarning.setText(getString(R.string.fc_pincode_check_failed));
                            Toast.makeText(AddressPopupActivity.this, getString(R.string.fc_pincode_check_failed), Toast.LENGTH_SHORT).show();
                            try {
                                JSONObject dataObj = new JSONObject();
                                dataObj.put("error_message", message);
                                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                                dataObj.put("flag_latlong", getServiceabilityText());
                                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                                dataObj.put("place", getLocationText());
                                MixpanelTracker.trackEvent("delivery_pincode_check_error",dataObj,logTag);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onPincodeResult(CheckPincodeModel checkPincodeModel) {
                        try {
                            // status "3" means the pincode can be used; load its city and state
                            if (checkPincodeModel.getId().equalsIgnoreCase("3")) {
                                fetchPincodeDetails();
                            } else {
                                // Any other status shows the server's message inline and logs it
                                // as a pincode error.
                                errorWarning.setVisibility(View.VISIBLE);
                                errorWarning.setText(checkPincodeModel.getMessage());
                                try {
                                    JSONObject dataObj = new JSONObject();
                                    dataObj.put("error_message", checkPincodeModel.getMessage());
                                    dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                                    dataObj.put("flag_latlong", getServiceabilityText());
                                    dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                                    dataObj.put("place", getLocationText());
                                    MixpanelTracker.trackEvent("delivery_pincode_check_error",dataObj,logTag);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("fc_business", isFromQwik ? "qwik" : "shopping");
                dataObj.put("flag_latlong", getServiceabilityText());
                dataObj.put("page_type", isFromQwik ? "qwikhomepage" : "homepage");
                dataObj.put("place", getLocationText());
                MixpanelTracker.trackEvent("delivery_pincode_check_click",dataObj,logTag);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this,getResources().getString(R.string.fc_no_internet_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the deliverable check for a pincode that has already been accepted. On success it
     * replaces the profile's city and state and clears locality and area. It also clears the
     * selected address id and current address object, stores the pincode, pushes the new location
     * through CommonUtils and closes the popup.
     */
    private void fetchPincodeDetails() {
        new CheckDeliverablePincodeHelper().checkDeliverable(pincode, new CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback() {
            @Override
            public void onDeliverableError(String message, int errorCode) {
                if (errorCode == 100) {
                    Toast.makeText(AddressPopupActivity.this, getString(R.string.fc_pincode_check_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDeliverableResult(CityStateInfo cityStateInfo) {
                UserProfileManager.getInstance().setState(cityStateInfo.getState());
                UserProfileManager.getInstance().setCity(cityStateInfo.getCity());
                UserProfileManager.getInstance().setLocality("");
                UserProfileManager.getInstance().setArea("");
                UserProfileManager.getInstance().setPincode(pincode);
                // Clearing KEY_FCSELADDID while storing KEY_QWIK_PINCODE is what makes
                // showPincodeInput prefill this pincode the next time the popup opens.
                AppDataStore.getInstance().putString(logTag, "KEY_FCSELADDID", "");
                AppDataStore.getInstance().putString(logTag, "KEY_QWIK_PINCODE", pincode);
                AppDataStore.getInstance().setCurrentAddressObject("");
                CommonUtils.updateLocation("", "", pincode, cityStateInfo.getCity(), cityStateInfo.getState());
                dismissPopup();
            }
        });
    }

    /**
     * shouldShowRequestPermissionRationale returns false both before the first request and after
     * the user blocks further prompts. The saved asked-once flag tells these cases apart. When the
     * flag is set, the app's own settings popup is shown instead of a system request, which would
     * not appear.
     */
    private void requestLocationPermission() {
        boolean shouldShowRationale=shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

        if(!shouldShowRationale && AppUtils.getBooleanPref(this,"is_permisiion_asked_once_for_gps"))
        {
            QwikPermissionPopup dialog = new QwikPermissionPopup(isFromQwik);
            dialog.setCancelable(true);
            dialog.show(getSupportFragmentManager(), "QwikPermissionSettingsPopup");
        }else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
    private void registerActivityLauncher() {
        // The method reference resolves to the private onActivityResult(ActivityResult) overload,
        // because that is the only one matching the launcher's callback type.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult
        );
    }
    /**
     * Creates the location client, request and callback on first use and reuses them afterwards.
     * The request asks for high accuracy every 5000 ms, and no more often than every 1000 ms.
     */
    private void ensureLocationClients() {
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5000)
                    .setMinUpdateIntervalMillis(1000)
                    .build();
        }
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Uses the first non-null fix in the batch. It stops further updates,
                    // reverse-looks-up the pincode for those coordinates and, on success, opens
                    // the map page. The progress bar is hidden on both lookup outcomes.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {

                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            if (fusedLocationProviderClient != null) {
                                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                            }
                            AppLogger.getInstance().logTrace(logTag,"Latitude: " + latitude + ", Longitude: " + longitude);
                            PincodeLookupRequestHelper pincodeLookupRequestHelper = new PincodeLookupRequestHelper(new PincodeLookupRequestHelper.PincodeLookupCallback() {
                                @Override
                                public void onSuccess(String city, String state, String pin) {
                                    AppLogger.getInstance().logTrace(logTag,"City: " + city + ", State: " + state + ", Pincode: " + pin);
                                    hideProgressBar();
                                    // Only the pincode and coordinates are stored here.
                                    // hasSavedLocation also needs KEY_QWIK_ADDRESS, so this alone
                                    // does not switch the popup to the saved-location card.
                                    AppDataStore.getInstance().putString(logTag, "KEY_QWIK_PINCODE",pin);
                                    AppDataStore.getInstance().putString(logTag, "KEY_QWIK_LAT",String.valueOf(latitude));
                                    AppDataStore.getInstance().putString(logTag, "KEY_QWIK_LONG",String.valueOf(longitude));
                                    if(!isFinishing() && activityLauncher!=null){
                                        BootHelper.openLocationSearchWithLauncher(AddressPopupActivity.this,"",
                                                "",
                                                AppConstants.SearchMapMode.MAPPAGE.ordinal(), isFromQwik, activityLauncher);
                                    }
                                }

                                @Override
                                public void onError(int code, String errorMessage) {
                                    AppLogger.getInstance().logTrace(logTag, "Error Code: " + code + ", Error Message: " + errorMessage);
                                    hideProgressBar();
                                }
                            });
                            pincodeLookupRequestHelper.requestPincode(String.valueOf(latitude), String.valueOf(longitude));
                        }
                    }
                }
            };
        }
    }
    /**
     * Only fine location counts here, although requestCurrentLocation also accepts coarse
     * location.
     */
    private boolean hasLocationPermission() {
       return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * A saved location needs all three stored values. If any one is empty, the pincode entry is
     * shown instead of the card.
     */
    private boolean hasSavedLocation() {
        return !ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_QWIK_LAT", "").isEmpty() &&
                !ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_QWIK_LONG", "").isEmpty() &&
                !ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_QWIK_ADDRESS", "").isEmpty();
    }
    /**
     * Without extras, isFromQwik stays false and requestCode stays null, so the popup behaves as a
     * non-Qwik launch and finishes without a result.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromQwik = bundle.getBoolean("is_launchedfrom_qwik", false);
            requestCode = bundle.getString("activity_request_code");
        }
    }
    /**
     * Returns RESULT_OK with both codes only when the caller passed a request code. resultCode is
     * null unless the non-Qwik use-current-location click set it.
     */
    private void finishWithResult() {
        if (requestCode != null) {
            Intent data = new Intent();
            data.putExtra("activity_request_code", requestCode);
            if (requestCode != null) {
                data.putExtra("activity_result_code", resultCode);
            }
            setResult(RESULT_OK, data);
            finish();
        } else {
            finish();
        }
    }
    private void onLocationSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
        // The progress bar shown here is hidden by the pincode lookup callbacks. The request uses
        // the client and callback that requestCurrentLocation has just ensured.
        showProgressBar();
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
    private void onLocationSettingsFailure(Exception e) {
        // Only two status codes are handled. A resolvable failure opens the system dialog, whose
        // answer comes back through the legacy onActivityResult. An unfixable one shows a long
        // toast. Any other code is ignored.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException resolvable =
                            (ResolvableApiException) e;
                    resolvable.startResolutionForResult(this, 1001);
                } catch (IntentSender.SendIntentException sendEx) {
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Toast.makeText(this, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                break;
        }
    }
    /**
     * Gets a device fix in three stages: the permission, then the location settings check, then
     * the updates. Either fine or coarse permission lets it go on, but only fine is requested when
     * both are missing.
     */
    private void requestCurrentLocation() {
        ensureLocationClients();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            boolean shouldShowRationale2 =
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

            // Applies the same blocked-prompt rule as requestLocationPermission, with the app's
            // settings popup instead of the system request.
            if (!shouldShowRationale2 && AppUtils.getBooleanPref(this, "is_permisiion_asked_once_for_gps")) {
                QwikPermissionPopup dialog = new QwikPermissionPopup(isFromQwik);
                dialog.setCancelable(true);
                dialog.show(getSupportFragmentManager(), "QwikPermissionSettingsPopup");
            } else {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);

                currentPendingPermission = Manifest.permission.ACCESS_FINE_LOCATION;
                pendingLocationAction = USE_CURRENT_LOCATION_AFTER_PERMISSION;
            }
            // Stops here. A granted permission re-enters this method through onPermissionResult
            // using the pending markers.
            return;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // setAlwaysShow asks the settings check to show its dialog even when location is only
        // partly switched off.
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> locationSettingsResponseTask =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        locationSettingsResponseTask.addOnSuccessListener(AddressPopupActivity.this, this::onLocationSettingsSuccess);
        locationSettingsResponseTask.addOnFailureListener(AddressPopupActivity.this, this::onLocationSettingsFailure);
    }
    /**
     * Removes, in place and case-insensitively, the first address whose getSellerName matches the
     * id. A null or empty id leaves the list alone.
     */
    private void removeAddressById(List addresses, String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        for (int i = 0; i < addresses.size(); i++) {
            ProductDeliveryModel address = (ProductDeliveryModel) addresses.get(i);
            if (address.getSellerName().equalsIgnoreCase(id)) {
                addresses.remove(i);
                return;
            }
        }
    }
    /**
     * Pins the selected address to the top of the list, then shows the preview. An empty list
     * clears the stored selection and leaves the adapter untouched. If the id is not in the loaded
     * page, the address is fetched by id and put first, and the preview is refreshed whether that
     * fetch succeeds or fails.
     */
    private void selectAddressById(String selectedAddressId) {
        if (addressList == null || addressList.isEmpty()) {
            AppDataStore.getInstance().clearSelectedAddress();
            return;
        }
        if (selectedAddressId == null || selectedAddressId.isEmpty()) {
            refreshAddressPreview();
            return;
        }
        for (int index = 0; index < addressList.size(); index++) {
            ProductDeliveryModel address = (ProductDeliveryModel) addressList.get(index);
            if(address.getSellerName().equals(selectedAddressId)){
                addressList.remove(index);
                addressList.add(0, address);
                refreshAddressPreview();
                return;
            }
        }

        GetAddressRequestHelper getAddressRequestHelper =
                new GetAddressRequestHelper(ShoppingUrls.getInstance().getUserAddressDetailsUrl(), new GetAddressRequestHelper.GetAddressCallback() {
            @Override
            public void onSuccess(ProductDeliveryModel address) {
                addressList.add(0,address);
                refreshAddressPreview();
            }
            @Override
            public void onError(String errorMessage, int statusCode) {
                AppLogger.getInstance().logTrace(logTag, "Get Address by ID failed: " + errorMessage);
                refreshAddressPreview();
            }
                    @Override
                    public void onNoAddress() {
                        AppDataStore.getInstance().clearSelectedAddress();
                        refreshAddressPreview();
                    }
                });
        getAddressRequestHelper.requestAddress(UserProfileManager.getInstance().getAuth(), selectedAddressId);
    }
    // shows at most the first three addresses
    private void refreshAddressPreview() {
        List addresses = addressList;
        // Example: with 5 addresses the adapter gets rows 0 to 2, and with 2 it gets both.
        updateAddressAdapter(addresses.subList(0, Math.min(3, addresses.size())));
    }
    /**
     * A denial only clears the markers. A grant resumes the location fetch when
     * requestCurrentLocation left the markers, and otherwise just hides the enable prompt. The
     * asked-once flag is saved on every result, which later routes blocked prompts to the settings
     * popup.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            if (currentPendingPermission != null) {
                String pendingAction = pendingLocationAction;
                if(pendingAction != null && pendingAction.equals(USE_CURRENT_LOCATION_AFTER_PERMISSION) &&
                        currentPendingPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    requestCurrentLocation();
                }
                else hideLocationTitle();
            } else hideLocationTitle();
        }
        pendingLocationAction = null;
        currentPendingPermission = null;
        AppUtils.saveBooleanPref(this, "is_permisiion_asked_once_for_gps", Boolean.TRUE);
    }
    /**
     * Turns the header into the enable-location prompt and shows its subtitle and button. Each
     * view is null-checked because this can run before initViews has bound them.
     */
    private void showLocationTitle() {
        if (tvLocationTitle != null) {
            tvLocationTitle.setText(getText(R.string.enable_location_access));
        }
        if (tvLocationSubtitle != null) {
            tvLocationSubtitle.setVisibility(View.VISIBLE);
        }
        if (enablePermission != null) {
            enablePermission.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Restores the plain address header and hides the prompt's subtitle and button.
     */
    private void hideLocationTitle() {
        tvLocationTitle.setText(getText(R.string.fc_ur_address));
        tvLocationSubtitle.setVisibility(View.GONE);
        enablePermission.setVisibility(View.GONE);
    }
    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Slides the sheet to its resting position and darkens the overlay only after the slide ends,
     * so the backdrop does not appear before the sheet.
     */
    private void animateSheetIn() {
        rootView.animate()
                .translationY(0f)
                .setDuration(300)
                .withEndAction(this::setOverlayBackground)
                .start();
    }
    private void setOverlayBackground() {
        overlayView.setBackgroundResource(R.color.button_popup_background);
    }
    /**
     * Tapping outside the sheet closes it the same way back and close do.
     */
    private void onOverlayClicked(android.view.View v) {
        dismissPopup();
    }
    private void onActivityResult(ActivityResult result) {
        // Only a RESULT_OK result with data is looked at. A cancelled search or map screen leaves
        // the popup open.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    handleResultIntent(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void handleResultIntent(Intent data) {
        // This local variable shadows the resultCode field, so the field is not changed. Only
        // key_finish_result closes the popup, and the caller then receives the field's own value.
        String resultCode = data.getStringExtra("activity_result_code");
        if (resultCode != null && resultCode.equals("key_finish_result")) {
            dismissPopup();
        }
    }
    /**
     * Builds the place value for analytics from what is on screen. Qwik launches use the location
     * header, plus its subtitle while fine location is missing, and other launches use the
     * auto-detect label.
     */
    private String getLocationText() {
        if(isFromQwik){
            String locationText = tvLocationTitle.getText().toString();
            if(!hasLocationPermission()) {
                locationText +=" "+ tvLocationSubtitle.getText().toString();
            }
            return locationText;
        }else{
            return autoDetectLocation.getText().toString();
        }
    }
    /**
     * Returns an empty flag when the profile has no pincode. Otherwise the flag depends on
     * isQwikActive.
     */
    private String getServiceabilityText(){
        String flag = "";
        if(!UserProfileManager.getInstance(this).getPincode().isEmpty()){
            if(AppDataStore.getInstance().isQwikActive())
                flag = "pincode is serviceable";
            else
                flag = "pincode is not serviceable";
        }
        return flag;
    }
    /**
     * Slides the sheet down by its own height so it leaves the screen fully, then finishes through
     * finishAfterAnimation.
     */
    public void dismissPopup() {
        rootView.animate()
                .translationY(rootView.getHeight())
                .setDuration(300)
                .withEndAction(this::finishAfterAnimation)
                .start();
    }
    /**
     * Hides the overlay first. Finishing then waits 100 ms on a Handler created on the UI thread,
     * where this end action runs.
     */
    public void finishAfterAnimation() {
        overlayView.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            finishWithResult();
        }, 100);
    }
    /**
     * Measures one inflated row with no size limits and sets the list height to (itemsToShow − 1)
     * full rows plus 70 percent of one more. Example: a 120 px row with 4 gives 3 × 120 + 84 = 444
     * px. An empty adapter leaves the height unchanged.
     */
    private void adjustRecyclerHeight(RecyclerView recyclerView,int itemsToShow) { //change height of view all addtess
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter != null && adapter.getItemCount() != 0) {
            View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.qwik_address_list_item, recyclerView, false);
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int itemHeight = itemView.getMeasuredHeight();

            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = (itemsToShow - 1) * itemHeight + (int) (itemHeight * .7);
            recyclerView.setLayoutParams(params);
        }
    }

}
