/*
 * Receives the deliverability result for a pincode typed into the location popup and updates that
 * popup through the LocationPopupClickListener it holds. A serviceable pincode clears the error,
 * is saved to the user profile and shared location, and closes the dialog. A response code of 100
 * shows the non-serviceable message and leaves the dialog open.
 */
package fc.admin.fcexpressadmin.activity;

import android.view.View;

import app.analytics2.AnalyticsEvents2;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.errorlog.CheckDeliverablePincodeHelper;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.network.model.CityStateInfo;

class PincodeCheckListener implements CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback {

    final LocationPopupClickListener locationPopup;
    final String pincode;

    PincodeCheckListener(LocationPopupClickListener listener, String pincode) {
        locationPopup = listener;
        this.pincode = pincode;
    }

    @Override
    public void onDeliverableError(String errorMsg, int response) {
        // Other response codes change nothing on screen, so the popup keeps whatever error text it
        // showed before.
        if (response == 100) {
            this.locationPopup.errorView.setVisibility(View.VISIBLE);
            this.locationPopup.errorView.setText(ProductDetailsActivity.getContext(locationPopup.productActivity).getString(R.string.non_serviceable));

            try {
                // The analytics flag is "yes" when no pincode is stored in the profile yet and
                // "no" otherwise. A null stored pincode throws here and is caught, so only the
                // event is lost.
                if (UserProfileManager.getInstance().getPincode().equalsIgnoreCase(""))
                    AnalyticsEvents2.sendLocationDropdownClicked(ProductDetailsActivity.getContext(locationPopup.productActivity), "enter pincode - nonserviceable", pincode, "yes", "homepage");
                else
                    AnalyticsEvents2.sendLocationDropdownClicked(ProductDetailsActivity.getContext(locationPopup.productActivity), "enter pincode - nonserviceable", pincode, "no", "homepage");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDeliverableResult(CityStateInfo pincodeResult) {
        this.locationPopup.errorView.setVisibility(View.GONE);

        try {
            // This check runs before setPincode below, so "yes" means no pincode was stored before
            // this one.
            if (UserProfileManager.getInstance().getPincode().equalsIgnoreCase(""))
                AnalyticsEvents2.sendLocationDropdownClicked(ProductDetailsActivity.getContext(locationPopup.productActivity), "enter pincode - serviceable", pincode, "yes", "homepage");
            else
                AnalyticsEvents2.sendLocationDropdownClicked(ProductDetailsActivity.getContext(locationPopup.productActivity), "enter pincode - serviceable", pincode, "no", "homepage");

        } catch (Exception e) {
            e.printStackTrace();
        }

        UserProfileManager.getInstance().setPincode(pincode);
        // Coordinates, locality and emirates are passed empty because manual entry supplies only
        // the pincode.
        CommonUtils.updateLocation("", "", pincode,
                "",
                "");
        locationPopup.productActivity.alertDialog.dismiss();
    }

}
