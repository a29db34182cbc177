/*
 * A bottom sheet whose three controls close it, cancel it, or open this app's details page in
 * system settings. Every opening and every button press is recorded as the analytics event
 * "delivery_location_permission_popup". Each event is tagged with the pincode serviceability text,
 * whether the sheet serves the qwik or the shopping business, and a page type chosen from the host
 * activity. onCreateView inflates the layout, clears the window background, and wires the buttons
 * through initViews before recording the opening, so pageType is already set when the first event
 * is built.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.ActivityLocationSearchPage;
import fc.admin.fcexpressadmin.activity.AddressPopupActivity;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import fc.admin.fcexpressadmin.activity.ProductMainActivityWeb;

import eltalia.commonlibrary.app.utils.fonts.PlusJakartaTextView;

import java.util.Objects;

import org.json.JSONObject;

import app.config4.AppDataStore;
import app.config4.UserProfileManager;

import app.analytics2.MixpanelTracker;

public class QwikPermissionPopup extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Passed to MixpanelTracker as the tag for each tracked event.
     */
    private final String logTag = "QwikPermissionSettingsPopup";
    private View rootView;
    private ImageView closeIcon;
    PlusJakartaTextView cancelButton, settingsButton;

    /**
     * Selects "qwik" or "shopping" in every event, and selects "qwikhomepage" over "homepage" when
     * the host is AddressPopupActivity.
     */
    private boolean isQwik = false;
    private String pageType;

    /**
     * Leaves isQwik false; the framework uses this constructor when it re-creates the fragment, so
     * a re-created sheet reports "shopping".
     */
    public QwikPermissionPopup () {
    }

    public QwikPermissionPopup(boolean isQwik) {
        this.isQwik = isQwik;
    }

    @Override
    public int getTheme() {
        // The sheet uses the CustomBottomSheet style instead of the default bottom sheet theme.
        return R.style.CustomBottomSheet;
    }

    private String getServiceabilityText() {
        // Empty when no pincode is saved; otherwise reports whether qwik is active.
        if (!UserProfileManager.getInstance(requireContext()).getPincode().isEmpty()) {
            return AppDataStore.getInstance().isQwikActive() ? "pincode is serviceable" : "pincode is not serviceable";
        }
        return "";
    }

    private void initViews() {
        closeIcon = rootView.findViewById(R.id.iv_close);
        cancelButton = rootView.findViewById(R.id.tv_cancle);
        settingsButton = rootView.findViewById(R.id.tv_settings);

        closeIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        // Checks run in order and the first matching host wins. Any other host leaves pageType
        // null, and JSONObject.put with a null value omits the key, so page_type is missing from
        // those events.
        if (getActivity() instanceof HomeActivity) {
            pageType = "homepage";
        } else if (getActivity() instanceof ProductDetailsActivity) {
            pageType = "pdp";
        } else if (getActivity() instanceof AddressPopupActivity){
            pageType = isQwik ? "qwikhomepage" : "homepage";
        } else if (getActivity() instanceof ActivityLocationSearchPage){
            pageType = "locationsearchpage";
        } else if (getActivity() instanceof ProductMainActivityWeb){
            pageType = "listing";
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch tracks first and then acts; the tracking sits in its own try block, so a
        // JSON or tracking failure still lets the sheet dismiss or open settings.
        switch (view.getId()) {
            case R.id.iv_close:
                try {
                    JSONObject json = new JSONObject();
                    json.put("flag_latlong", getServiceabilityText());
                    json.put("fc_business", isQwik ? "qwik" : "shopping");
                    json.put("page_type", pageType);
                    json.put("action_type", "close popup");
                    MixpanelTracker.trackEvent("delivery_location_permission_popup", json, logTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.tv_cancle:
                try {
                    JSONObject json = new JSONObject();
                    json.put("flag_latlong", getServiceabilityText());
                    json.put("fc_business", isQwik ? "qwik" : "shopping");
                    json.put("page_type", pageType);
                    json.put("action_type", "cancel click");
                    MixpanelTracker.trackEvent("delivery_location_permission_popup", json, logTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.tv_settings:
                try {
                    JSONObject json = new JSONObject();
                    json.put("flag_latlong", getServiceabilityText());
                    json.put("fc_business", isQwik ? "qwik" : "shopping");
                    json.put("page_type", pageType);
                    json.put("action_type", "settings click");
                    MixpanelTracker.trackEvent("delivery_location_permission_popup", json, logTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the settings screen at this app's own details page.
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                intent.setData(uri);
                startActivity(intent);
                // dismiss runs after startActivity, so the sheet is gone when the user comes back.
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_qwik_permission_settings_popup, container, false);

        if (getDialog() != null) {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        initViews();

        try {
            JSONObject json = new JSONObject();
            json.put("flag_latlong", getServiceabilityText());
            json.put("fc_business", isQwik ? "qwik" : "shopping");
            json.put("page_type", pageType);
            json.put("action_type", "popup open");
            MixpanelTracker.trackEvent("delivery_location_permission_popup", json, logTag);
        } catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }
}
