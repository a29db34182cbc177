/*
 * Drives the location bottom sheet of the hosting activity. The user either picks a saved address
 * from the embedded FragmentSelectAddress or types a pincode. A typed pincode is first checked
 * with CheckPincodeHelper and then resolved to a city and state with
 * CheckDeliverablePincodeHelper. An accepted choice is written to UserProfileManager and
 * CommonUtils.updateLocation, and the caller's ErrorCallback is then told through onRetry.
 * showPopup opens the sheet, collapseSheet closes it and removePopup hides the inner container
 * after a delay. Several steps run on Handler delays, so their visibility changes land a little
 * after the call that asks for them.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.analytics2.AnalyticsEvents2;

import callbacks2.ErrorCallback;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.BaseActivityNew;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.addresselection.AddressAdapter;
import fc.admin.fcexpressadmin.addresselection.FragmentSelectAddress;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.SoftKeyboardWatcher;
import eltalia.commonlibrary.app.utils.ValidationUtils;
import eltalia.commonlibrary.network.model.CheckPincodeModel;
import eltalia.commonlibrary.network.model.CityStateInfo;

import app.callback.LoadListener;

import app.debug.AppLogger;

import app.model4.ProductDeliveryModel;

import app.errorlog.CheckDeliverablePincodeHelper;
import app.errorlog.CheckPincodeHelper;

import app.config4.CommonUtils;
import app.config4.UserProfileManager;

public class AddressDialogView implements AddressAdapter.AddressSelectListener {

    Context context;
    /**
     * Page name passed as the last argument of the tracking events for pincode checks and address
     * picks; the first event in showPopup uses its own source page instead.
     */
    String screenName;
    RelativeLayout containerLayout;
    LinearLayout usePincodeLayout;
    LinearLayout locationLayout;
    TextView useAddressButton;
    /**
     * Stays null until showKeyboardForPincode first runs, so every keyboard-hide block before then
     * is skipped.
     */
    InputMethodManager inputMethodManager;
    /**
     * Receives onRetry after a location is applied. It is set only when showPopup actually opens
     * the sheet, and while it is null the pick, save and resolve handlers leave the profile
     * untouched.
     */
    ErrorCallback addressSelectionListener;
    TextView locationButton;
    RelativeLayout savedAddressLayout;
    ImageView headerImage;
    FcIconFontFace clearIcon;
    RelativeLayout searchLayout;
    RelativeLayout loggedOutLayout;
    RelativeLayout loggedInLayout;
    EditText pincodeEditText;
    TextView checkButton;
    TextView errorText;
    RelativeLayout bottomSheetLayout;
    CoordinatorLayout coordinatorLayout;
    FragmentSelectAddress addressFragment;
    /**
     * Keyboard layout watcher made by showKeyboardForPincode; onClearClick and removePopup remove
     * its listener and set it back to null.
     */
    SoftKeyboardWatcher overlayHelper;
    private String listingId = "";
    /**
     * Set verbatim by showPopup; collapseSheet and the use-pincode click compare it with
     * "listing".
     */
    private String sourcePage = "";
    /**
     * Written only when a pincode resolves to a city and state. The nonserviceable event in
     * resolveAddressFromPincode reports this field rather than the text being checked.
     */
    private String pincode = "";
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Last address delivered through onAddressSelected; the save button applies it.
     */
    private ProductDeliveryModel selectedAddress;


    /**
     * Views must be looked up before listeners are attached to them, so initializeViews runs
     * first.
     */
    public AddressDialogView(Context context, String screenName) {
        this.context = context;
        this.screenName = screenName;
        initializeViews();
        setupClickListeners();
        onReset();
    }

    private void initializeViews() {
        // The context must be the Activity whose layout holds these ids; the container's children
        // are looked up inside bottomPopup.
        coordinatorLayout = ((Activity) context).findViewById(R.id.coordinator);
        containerLayout = ((Activity) context).findViewById(R.id.bottomPopup);
        usePincodeLayout = containerLayout.findViewById(R.id.llUsePincode);
        locationLayout = containerLayout.findViewById(R.id.llUseLocation);
        headerImage = containerLayout.findViewById(R.id.ivLocation);
        useAddressButton = containerLayout.findViewById(R.id.tvUseAddress);
        checkButton = containerLayout.findViewById(R.id.tvCheck);
        errorText = containerLayout.findViewById(R.id.tvError);
        locationButton = containerLayout.findViewById(R.id.btnUseMyLocationAdd);
        savedAddressLayout = containerLayout.findViewById(R.id.rlSavedAddress);
        searchLayout = containerLayout.findViewById(R.id.rlSearchLayout);
        loggedOutLayout = containerLayout.findViewById(R.id.llLoggedOut);
        clearIcon = containerLayout.findViewById(R.id.tvClear);
        pincodeEditText = containerLayout.findViewById(R.id.etPincode);
        loggedInLayout = containerLayout.findViewById(R.id.llLoggedIn);


        bottomSheetLayout = ((Activity) context).findViewById(R.id.popupReco);

        // Needs an AppCompatActivity with the fmSelectAddress fragment already attached, because
        // the select listener is set on the result at once. From then on, every address pick comes
        // to this class.
        addressFragment = (FragmentSelectAddress) ((AppCompatActivity) context)
                .getSupportFragmentManager()
                .findFragmentById(R.id.fmSelectAddress);
        addressFragment.setSelectListener(this);

        pincodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action runs the check and is consumed; other actions
                // return false so the default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addressCheckPincode();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Creates the behavior from popupReco and installs a callback. When the collapsed state is
     * reached, the callback hides the container, the sheet and rlBottomAct, and clears the host
     * activity's isAddressPopupOpen flag. showPopup calls this only when the source page is not
     * "listing".
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    try {
                        if (isPopupVisible()) {
                            removePopup();
                        }
                        bottomSheetLayout.setVisibility(View.GONE);
                        ((Activity) context).findViewById(R.id.rlBottomAct).setVisibility(View.GONE);
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).isAddressPopupOpen = false;
                        } else if (context instanceof BaseActivityNew) {
                            ((BaseActivityNew) context).isAddressPopupOpen = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

    }

    private void setupClickListeners() {
        // Tapping the sheet area outside the content collapses the sheet.
        bottomSheetLayout.setOnClickListener(v -> collapseSheet());

        // A null listener still marks the container clickable, so taps inside the content are
        // consumed there and do not reach the sheet's collapse listener.
        containerLayout.setOnClickListener(null);

        usePincodeLayout.setOnClickListener(v -> onUsePincodeClick(v));

        locationLayout.setOnClickListener(v -> onUseLocationClick(v));

        locationButton.setOnClickListener(v -> onEnableLocationClick(v));

        clearIcon.setOnClickListener(v -> onClearClick(v));

        useAddressButton.setOnClickListener(v -> onSaveAddressClick(v));

        checkButton.setOnClickListener(v -> onCheckPincodeClick(v));
    }

    private void onUsePincodeClick(View view) {
        try {
            // The event is sent only for the "listing" source. Any failure in it is caught, so the
            // keyboard still opens.
            if (this.sourcePage.equalsIgnoreCase("listing")) {
                AnalyticsUtils.sendEvent("Listing Page Clicks|TAT Popup|Use Pincode|Click", "Click", "", "", listingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showKeyboardForPincode();
    }

    private void onUseLocationClick(View view) {
        // Both supported activity types get the same steps: log, collapse the sheet, then start
        // the location fetch with a listener that does nothing on load. Any other context type
        // does nothing.
        if (context instanceof BaseActivity) {
            AppLogger.logError("AddressDialogListingView", "Clicked on use my location");
            collapseSheet();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).fetchCurrentLocation("AddressPopup", new LoadListener() {
                    @Override
                    public void onLoaded() {
                    }
                });
            }
        } else if (context instanceof BaseActivityNew) {
            AppLogger.logError("AddressDialogListingView", "Clicked on use my location");
            collapseSheet();
            if (context instanceof BaseActivityNew) {
                ((BaseActivityNew) context).fetchCurrentLocation("AddressPopup", new LoadListener() {
                    @Override
                    public void onLoaded() {
                    }
                });
            }
        }
    }

    private void onEnableLocationClick(View view) {
        // Collapses the sheet first, then opens the login screen.
        collapseSheet();
        IntentUtils.openLoginScreen((Activity) context);
    }

    private void onClearClick(View view) {
        if (pincodeEditText != null) {
            pincodeEditText.clearFocus();
        }
        if (inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(pincodeEditText.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The panel swap runs 200 ms later on the current thread's handler, after the keyboard
        // hide request. It empties and hides the search box, brings back the saved-address panel
        // and releases the keyboard watcher.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchLayout.setVisibility(View.GONE);
                savedAddressLayout.setVisibility(View.VISIBLE);
                pincodeEditText.setText("");
                // The logged-in or logged-out panel is chosen from the login state at the moment
                // the delayed task runs.
                if (UserProfileManager.getInstance().isLoggedIn()) {
                    loggedOutLayout.setVisibility(View.GONE);
                    loggedInLayout.setVisibility(View.VISIBLE);
                } else {
                    loggedOutLayout.setVisibility(View.VISIBLE);
                    loggedInLayout.setVisibility(View.GONE);
                }
                if (overlayHelper != null) {
                    overlayHelper.removeLayoutListener();
                    overlayHelper = null;
                }
            }
        }, 200L);
    }


    /**
     * Applies the last picked address when both a listener and a pick exist, then always collapses
     * the sheet.
     */
    private void onSaveAddressClick(View view) {

        if (addressSelectionListener != null) {
            if (selectedAddress != null) {
                // The profile is rewritten only when the address's location differs, ignoring
                // case, from the stored pincode. For example, picking 400001 with 400001 stored
                // skips the writes but still calls onRetry.
                if (!selectedAddress.getSelectedLocation().equalsIgnoreCase(UserProfileManager.getInstance().getPincode())) {
                    // The location id is stored as the emirate and the availability message as the
                    // locality; latitude and longitude are cleared to empty strings.
                    UserProfileManager.getInstance().setEmirates(selectedAddress.getLocationId());
                    UserProfileManager.getInstance().setLocality(selectedAddress.getAvailabilityMessage());
                    UserProfileManager.getInstance().setLatitude("");
                    UserProfileManager.getInstance().setLongitude("");
                    UserProfileManager.getInstance().setPincode(selectedAddress.getSelectedLocation());
                    CommonUtils.updateLocation(
                            "",
                            "",
                            selectedAddress.getSelectedLocation(),
                            selectedAddress.getAvailabilityMessage(),
                            selectedAddress.getLocationId()
                    );
                }
                addressSelectionListener.onRetry();
            }
        }
        collapseSheet();
    }

    private void onCheckPincodeClick(View view) {
        addressCheckPincode();
    }

    private void addressCheckPincode() {
        // When offline, only a toast is shown and no request starts.
        if (AppUtils.isNetworkConnected(context)) {
            // This local copy shadows the pincode field; the callbacks below report it in
            // tracking.
            final String pincode = pincodeEditText.getText().toString();
            // Blank text and text that fails isValidPinCode each get their own toast and stop
            // here.
            if (InputValidationUtils.isBlank(pincode)) {
                Toast.makeText(context, context.getString(R.string._string_enter_pincode), Toast.LENGTH_SHORT).show();
            } else if (!ValidationUtils.isValidPinCode(pincode)) {
                Toast.makeText(context, context.getString(R.string.pincode_not_valid), Toast.LENGTH_SHORT).show();
            } else {
                // The field loses focus and the keyboard is hidden before the request, provided
                // the input manager has been set.
                if (pincodeEditText != null) {
                    pincodeEditText.clearFocus();
                }
                if (inputMethodManager != null) {
                    try {
                        inputMethodManager.hideSoftInputFromWindow(pincodeEditText.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                CheckPincodeHelper checkPincodeHelper = new CheckPincodeHelper();
                checkPincodeHelper.checkPincode(pincodeEditText.getText().toString(),
                        new CheckPincodeHelper.CheckPincodeCallback() {

                            @Override
                            public void onPincodeError(String message, int errorCode) {
                                // Only error code 100 gets a response: the error text is hidden, a
                                // loading toast is shown and a nonserviceable event is sent. Other
                                // codes are ignored.
                                if (errorCode == 100) {
                                    errorText.setVisibility(View.GONE);
                                    Toast.makeText(context, context.getString(R.string.please_wait_loading), Toast.LENGTH_SHORT).show();
                                    try {
                                        // The outcome is "yes" when no pincode is stored yet and
                                        // "no" otherwise. An exception from the profile is caught,
                                        // so the callback ends quietly.
                                        if (UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {
                                            trackEvent(context, "enter pincode - nonserviceable", pincode, "yes", screenName);
                                        } else {
                                            trackEvent(context, "enter pincode - nonserviceable", pincode, "no", screenName);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onPincodeResult(CheckPincodeModel checkPincodeModel) {
                                try {
                                    // Only a result whose id equals "3" (ignoring case) goes on to
                                    // address resolution; any other id shows the server message in
                                    // errorText. Exceptions, including a null id, are caught and
                                    // printed.
                                    if (checkPincodeModel.getId().equalsIgnoreCase("3")) {
                                        trackEvent(context, "enter pincode - serviceable", pincode, "yes", screenName);
                                        resolveAddressFromPincode();
                                        errorText.setVisibility(View.GONE);
                                    } else {
                                        errorText.setVisibility(View.VISIBLE);
                                        errorText.setText(checkPincodeModel.getMessage());
                                        trackEvent(context, "enter pincode - serviceable", pincode, "no", screenName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );

            }
        } else
            Toast.makeText(context, context.getResources().getString(R.string.HOME_ERROR_INTERNET), Toast.LENGTH_SHORT).show();
    }

    /**
     * Second step after a passing check. It re-reads the edit text, asks for its city and state,
     * and on success stores them and collapses the sheet.
     */
    private void resolveAddressFromPincode() {
        CheckDeliverablePincodeHelper deliverablePincodeHelper = new CheckDeliverablePincodeHelper();
        deliverablePincodeHelper.checkDeliverable(
                pincodeEditText.getText().toString(),
                new CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback() {
                    @Override
                    public void onDeliverableError(String message, int errorCode) {
                        // Mirrors the error handling of the check step: only code 100 produces the
                        // toast and a nonserviceable event.
                        if (errorCode == 100) {
                            errorText.setVisibility(View.GONE);
                            Toast.makeText(context, context.getString(R.string.please_wait_loading), Toast.LENGTH_SHORT).show();
                            try {
                                if (UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {
                                    trackEvent(context, "enter pincode - nonserviceable", pincode, "yes", screenName);
                                } else {
                                    trackEvent(context, "enter pincode - nonserviceable", pincode, "no", screenName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onDeliverableResult(CityStateInfo cityStateInfo) {
                        errorText.setVisibility(View.GONE);
                        // Profile writes and onRetry happen only while a listener is set. The
                        // state goes into the emirate and the city into the locality.
                        if (addressSelectionListener != null) {
                            pincode = pincodeEditText.getText().toString();
                            UserProfileManager.getInstance().setEmirates(cityStateInfo.getState());
                            UserProfileManager.getInstance().setLocality(cityStateInfo.getCity());
                            UserProfileManager.getInstance().setLatitude("");
                            UserProfileManager.getInstance().setLongitude("");
                            UserProfileManager.getInstance().setPincode(pincode);
                            CommonUtils.updateLocation(
                                    "",
                                    "",
                                    pincode,
                                    cityStateInfo.getCity(),
                                    cityStateInfo.getState()
                            );
                            addressSelectionListener.onRetry();
                        }

                        // The sheet is collapsed 100 ms later whether or not a listener was set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                collapseSheet();
                            }
                        }, 100);

                    }
                });
    }

    /**
     * Records the source page, sends tracking and configures the address fragment. Only when the
     * sheet is not already visible does it store the listener and show either the pincode input or
     * the saved-address panel before expanding.
     */
    public void showPopup(ErrorCallback listener, String sourcePage, boolean showKeyboard) {
        this.sourcePage = sourcePage;
        // Only the local copy is remapped from "BaseReactModule" to "homepage". The field keeps
        // the value passed in, so collapseSheet and the use-pincode click see the original name.
        if (sourcePage.equalsIgnoreCase("BaseReactModule")) {
            sourcePage = "homepage";
        }
        trackEvent(context, "dropdown clicked", "", "yes", sourcePage);
        try {
            if (sourcePage.equalsIgnoreCase("listing")) {
                if (UserProfileManager.getInstance().isLoggedIn()) {
                    AnalyticsUtils.sendEvent("Listing Page Clicks|TAT Popup|Popup Open", "Logged in", "", "", listingId);
                } else {
                    AnalyticsUtils.sendEvent("Listing Page Clicks|TAT Popup|Popup Open", "Logged Out", "", "", listingId);
                }
            }
            if (addressFragment != null) {
                addressFragment.setTrackingLabel(listingId);
                addressFragment.setPageSource(sourcePage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "listing" source skips setupBottomSheet, so this call installs no collapse callback
        // for it.
        if (!sourcePage.equalsIgnoreCase("listing")) {
            setupBottomSheet();
        }
        // When the sheet is already visible, the listener is not replaced and nothing is shown
        // again.
        if (bottomSheetLayout.getVisibility() != View.VISIBLE) {
            this.addressSelectionListener = listener;
            onReset();
            try {
                // Padding is reset and the rlBottomBg overlay is hidden before the sheet appears;
                // a missing or differently typed overlay view is caught.
                bottomSheetLayout.setPadding(0, 0, 0, 0);
                ((LinearLayout) ((Activity) context).findViewById(R.id.rlBottomBg)).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottomSheetLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

            if (!showKeyboard) {
                // Logged-in users get their saved addresses reloaded, and logged-out users see the
                // logged-out panel. Both keep the saved-address panel and the clear icon visible.
                if (UserProfileManager.getInstance().isLoggedIn()) {
                    loggedInLayout.setVisibility(View.VISIBLE);
                    loggedOutLayout.setVisibility(View.GONE);
                    if (addressFragment != null) {
                        addressFragment.refreshAddresses();
                    }
                    savedAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    savedAddressLayout.setVisibility(View.VISIBLE);
                    loggedInLayout.setVisibility(View.GONE);
                    loggedOutLayout.setVisibility(View.VISIBLE);
                }
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                // Keyboard mode opens the pincode search directly and hides the clear icon.
                showKeyboardForPincode();
                clearIcon.setVisibility(View.GONE);
            }
            expandSheet();
        }
    }

    /**
     * Shows the rlBottomBg overlay 100 ms after the call; collapseSheet uses this for the
     * "listing" source.
     */
    public void showOverlay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    View overlayView = ((LinearLayout) ((Activity) context).findViewById(R.id.rlBottomBg));
                    if (overlayView != null) {
                        overlayView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100L);
    }

    /**
     * Shows rlBottomAct, expands the sheet through its behavior and tells the host activity the
     * popup is shown. It then schedules the overlay to hide.
     */
    public void expandSheet() {
        ((Activity) context).findViewById(R.id.rlBottomAct).setVisibility(View.VISIBLE);
        BottomSheetBehavior.from(bottomSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).onAddressPopupShown();
        } else if (context instanceof BaseActivityNew) {
            ((BaseActivityNew) context).onAddressPopupShown();
        }
        hideOverlay();
    }

    /**
     * 100 ms later, resets the sheet padding and hides rlBottomBg if that view exists; a wrong
     * view type is caught and printed.
     */
    public void hideOverlay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    View overlayView = ((LinearLayout) ((Activity) context).findViewById(R.id.rlBottomBg));
                    if (overlayView != null) {
                        bottomSheetLayout.setPadding(0, 0, 0, 0);
                        overlayView.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Swaps the saved-address panel for an empty pincode search box, clears any earlier error and
     * opens the keyboard on the box.
     */
    public void showKeyboardForPincode() {
        searchLayout.setVisibility(View.VISIBLE);

        savedAddressLayout.setVisibility(View.GONE);

        errorText.setVisibility(View.GONE);

        pincodeEditText.setText("");
        // A new watcher is made on each call and kept in overlayHelper until onClearClick or
        // removePopup releases it.
        overlayHelper = new SoftKeyboardWatcher((Activity) context, containerLayout);
        pincodeEditText.requestFocus();
        // The input manager is fetched here, and this is what enables the keyboard-hide steps in
        // the other methods.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ADJUST_PAN makes the window pan so the focused field stays visible above the keyboard,
        // instead of resizing; a failure is printed and ignored.
        try {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SHOW_FORCED asks for the keyboard to be shown and kept open until it is explicitly
        // hidden.
        inputMethodManager.showSoftInput(pincodeEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Checks the inner container, not the sheet. removePopup hides the container only after 300
     * ms, so this can still return true just after a collapse.
     */
    public boolean isPopupVisible() {
        return containerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Drops focus and hides the keyboard now, then 300 ms later hides the container and releases
     * the keyboard watcher.
     */
    public void removePopup() {
        if (pincodeEditText != null) {
            pincodeEditText.clearFocus();
        }
        if (inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(pincodeEditText.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                containerLayout.setVisibility(View.GONE);
                if (overlayHelper != null) {
                    overlayHelper.removeLayoutListener();
                    overlayHelper = null;
                }
            }
        }, 300L);
    }

    /**
     * Closes in order: keyboard, rlBottomAct, behavior state, host notification, sheet visibility,
     * the "listing" overlay, and finally the delayed container removal.
     */
    public void collapseSheet() {
        if (pincodeEditText != null) {
            pincodeEditText.clearFocus();
        }
        if (inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(pincodeEditText.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((Activity) context).findViewById(R.id.rlBottomAct).setVisibility(View.GONE);

        BottomSheetBehavior.from(bottomSheetLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).onAddressPopupHidden();
        } else if (context instanceof BaseActivityNew) {
            ((BaseActivityNew) context).onAddressPopupHidden();
        }
        bottomSheetLayout.setVisibility(View.GONE);

        // Compares the field, so a "BaseReactModule" source does not count as "listing"; only
        // "listing" shows rlBottomBg again after closing.
        if (sourcePage.equalsIgnoreCase("listing")) {
            showOverlay();
        }
        removePopup();
    }

    /**
     * Has no body; the constructor and showPopup call it before content is shown.
     */
    private void onReset() {

    }

    /**
     * Every event carries the page argument passed by the caller.
     */
    public void trackEvent(Context context, String eventName, String eventLabel, String outcome, String page) {
        AnalyticsEvents2.sendLocationDropdownClicked(context, eventName, eventLabel, outcome, page);
    }

    @Override
    public void onAddressSelected(int position, ProductDeliveryModel address) {
        if (address != null) {
            selectedAddress = address;
            if (addressSelectionListener != null) {
                try {
                    // The outcome is "yes" when no pincode was stored before this pick.
                    if (UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {
                        trackEvent(context, "address used", address.getSelectedLocation(), "yes", screenName);
                    } else {
                        trackEvent(context, "address used", address.getSelectedLocation(), "no", screenName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!address.getSelectedLocation().equalsIgnoreCase(UserProfileManager.getInstance().getPincode())) {
                    UserProfileManager.getInstance().setEmirates(address.getLocationId());
                    UserProfileManager.getInstance().setLocality(address.getAvailabilityMessage());
                    UserProfileManager.getInstance().setLatitude("");
                    UserProfileManager.getInstance().setLongitude("");
                    UserProfileManager.getInstance().setPincode(address.getSelectedLocation());
                    CommonUtils.updateLocation(
                            "",
                            "",
                            address.getSelectedLocation(),
                            address.getAvailabilityMessage(),
                            address.getLocationId()
                    );
                }
                addressSelectionListener.onRetry();
            }
        }

        new Handler().postDelayed(() -> collapseSheet(), 300L);
    }
}
