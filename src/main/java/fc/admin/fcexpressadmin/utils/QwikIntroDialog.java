/*
 * Bottom sheet that introduces quick delivery. A tracking event is sent when its views are created
 * and when either button is tapped. Each event carries the action type, the business and a
 * pincode-serviceability flag. Tapping explore records that the intro was shown, opens the
 * quick-delivery landing page and dismisses the sheet. Tapping close only logs the event and
 * dismisses.
 */
package fc.admin.fcexpressadmin.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.fonts.PlusJakartaTextView;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Objects;

import org.json.JSONObject;

import app.config4.UserProfileManager;
import app.config4.AppDataStore;
import app.config4.ShoppingUrls;

import app.analytics2.MixpanelTracker;

public class QwikIntroDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The same screen name is passed with each of the three tracking events.
     */
    private final String screenName = "QwikIntroScreenDialog";

    private View rootView;
    private PlusJakartaTextView exploreButton;
    private ImageView closeButton;


    /**
     * Example: with no pincode saved the flag is "". With a pincode, the text depends on
     * AppDataStore's quick-delivery flag and not on the pincode value.
     */
    private String getPincodeStatus() {
        // When the pincode is not set by the user, return empty
        String userPincode = UserProfileManager.getInstance(requireContext()).getPincode();
        if (userPincode.isEmpty()) {
            return "";
        }

        // Report whether the pincode is serviceable for QWIK delivery
        return AppDataStore.getInstance().isQwikActive() ? "pincode is serviceable" : "pincode is not serviceable";
    }

    @Override
    public int getTheme() {
        return 2132017705;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(2131559056, container, false);

        // getDialog is null when the fragment is shown without a dialog. requireNonNull throws if
        // the dialog has no window.
        if (getDialog() != null) {
            Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Must run after rootView is assigned, because initViews looks up the buttons inside it.
        initViews();

        return rootView;
    }

    private void initViews() {
        exploreButton = rootView.findViewById(R.id.btnExplore);
        closeButton = rootView.findViewById(R.id.ivClose);

        exploreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The try keeps a JSON or tracking failure from breaking view setup. The exception is
        // printed.
        try {
            JSONObject pageViewObj = new JSONObject();
            pageViewObj.put("action_type", "popup open");
            pageViewObj.put("fc_business", "shopping");
            pageViewObj.put("flag_latlong", getPincodeStatus());
            MixpanelTracker.trackEvent("qwik_delivery_available_intro_popup", pageViewObj, screenName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnExplore) {

            try {
                JSONObject pageViewObj = new JSONObject();
                pageViewObj.put("action_type", "explore click");
                pageViewObj.put("fc_business", "shopping");
                pageViewObj.put("flag_latlong", getPincodeStatus());
                MixpanelTracker.trackEvent("qwik_delivery_available_intro_popup", pageViewObj, screenName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Recorded only on explore, so closing the sheet does not mark the intro as shown.
            AppDataStore.getInstance().markIntroScreenShown();

            PageTypeModel2 pageTypeObj = new PageTypeModel2();
            pageTypeObj.setRequestURL(ShoppingUrls.getInstance().getQwickLandingUrl());
            eltalia.commonlibrary.app.utils.BootHelper.openQwikLandingWeb(getContext(), pageTypeObj);

            // Dismissed after navigation has been started, so the landing page opens from the
            // fragment's context before the sheet goes away.
            dismiss();

        } else if (id == R.id.ivClose) {

            try {
                JSONObject pageViewObj = new JSONObject();
                pageViewObj.put("action_type", "popup close");
                pageViewObj.put("fc_business", "shopping");
                pageViewObj.put("flag_latlong", getPincodeStatus());
                MixpanelTracker.trackEvent("qwik_delivery_available_intro_popup", pageViewObj, screenName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            dismiss();

        }
    }
}
