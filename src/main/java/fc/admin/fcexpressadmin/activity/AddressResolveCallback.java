/*
 * Handles the result of a pincode lookup made for the product page's current coordinates. On
 * success it reads the activity's currentLocation mode flag: "1" opens the map location search
 * seeded with the resolved pincode and coordinates, while "2" saves locality, emirates,
 * coordinates and pincode to the user profile and pushes them to the page's web view. In both
 * cases, and when no mode is set, it then updates the shared location and asks the activity's
 * listener, if one is set, to retry. Errors only dismiss the progress indicator.
 */
package fc.admin.fcexpressadmin.activity;

import api.request.PincodeLookupRequestHelper;

import app.config4.AppConstants;
import app.config4.AppDataStore;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;

import eltalia.commonlibrary.app.utils.BootHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddressResolveCallback implements PincodeLookupRequestHelper.PincodeLookupCallback {

    final ProductDetailsActivity productActivity;

    AddressResolveCallback(ProductDetailsActivity activity) {
        this.productActivity = activity;
    }

    @Override
    public void onSuccess(String locality, String emirates, String pincode) {
        productActivity.dismissProgressIndicator();

        try {
            if (productActivity.currentLocation != null && productActivity.currentLocation.equalsIgnoreCase("1")) {
                BootHelper.openLocationSearchWithPinLatLong(productActivity.getContext(productActivity), "", "",
                        AppConstants.SearchMapMode.MAPPAGE.ordinal(), true, pincode, productActivity.getLatitude(productActivity)
                                + "", productActivity.getLongitude(productActivity) + "");
                // Clearing the flag means a later successful lookup skips both branches unless the
                // activity sets a mode again; the "2" branch leaves its flag in place.
                productActivity.currentLocation = null;
            } else if (productActivity.currentLocation != null && productActivity.currentLocation.equalsIgnoreCase("2")) {
                UserProfileManager.getInstance().setEmirates(emirates);
                UserProfileManager.getInstance().setLocality(locality);
                UserProfileManager.getInstance().setLatitude(productActivity.getLatitude(productActivity) + "");
                UserProfileManager.getInstance().setLongitude(productActivity.getLongitude(productActivity) + "");
                UserProfileManager.getInstance().setPincode(pincode);

                // Values are read back from the profile just written, so the page receives the
                // same strings that were stored, with coordinates turned into text.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("pincode", UserProfileManager.getInstance().getPincode());
                    obj.put("latitude", UserProfileManager.getInstance().getLatitude());
                    obj.put("longitude", UserProfileManager.getInstance().getLongitude());

                    // The saved address id and current address object are cleared before the new
                    // pincode is stored, so the stored location now comes only from this lookup.
                    AppDataStore.getInstance().putString("ProductDetailsActivity", "KEY_FCSELADDID", "");
                    AppDataStore.getInstance().setCurrentAddressObject("");
                    AppDataStore.getInstance().putString("ProductDetailsActivity", "KEY_QWIK_PINCODE", UserProfileManager.getInstance().getPincode());
                    // the JSON text is passed to the page as an escaped string literal
                    productActivity.getWebView(productActivity).evaluateJavascript("javascript:setlocationData(" + JSONObject.quote(obj.toString()) + ");", null);
                } catch (JSONException e) {

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every success regardless of mode, and also after an exception in the blocks
        // above, since that exception is caught and only printed.
        CommonUtils.updateLocation(productActivity.getLatitude(productActivity) + "", productActivity.getLongitude(productActivity) + "", pincode,
                locality, emirates);

        if (productActivity.getListener(productActivity) != null)
            productActivity.getListener(productActivity).onRetry();
    }

    @Override
    public void onError(int code, String msg) {
        // Nothing is stored on failure and currentLocation keeps its value, so the next successful
        // lookup still acts on the pending mode.
        productActivity.dismissProgressIndicator();
    }
}
