/*
 * Builds one DeliveryDetails from one address JSON object and hands it to an AddressListener
 * inside a one-element list with result code 1. Each setter takes the key written beside it, so
 * JSON keys and field names differ throughout; for example, "Address1" lands in the pincode field.
 * Any exception is printed and swallowed, and in that case the listener is not called.
 */
package app.address2;

import model.DeliveryDetails;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddressParser {
    public void parse(JSONObject jsonObject, AddressListener listener) {
        try {
            DeliveryDetails deliveryDetails = new DeliveryDetails();
            // optString returns an empty string for a missing key, so absent fields become empty
            // rather than null.
            deliveryDetails.setPincode(jsonObject.optString("Address1"));
            deliveryDetails.setMobile(jsonObject.optString("Address2"));
            deliveryDetails.setFullName(jsonObject.optString("Address3"));
            deliveryDetails.setLandmark(jsonObject.optString("DefaultAddress"));
            deliveryDetails.setLocationName(jsonObject.optString("AddressId"));
            deliveryDetails.setCity(jsonObject.optString("AddressTitle"));
            deliveryDetails.setState(jsonObject.optString("AddressType"));
            deliveryDetails.setHouseNo(jsonObject.optString("City"));
            deliveryDetails.setStreetAddress(jsonObject.optString("State"));
            deliveryDetails.setArea(jsonObject.optString("Country"));
            deliveryDetails.setZone(jsonObject.optString("LastmodifyDate"));
            deliveryDetails.setDistrict(jsonObject.optString("LastmodifyFormatedDate"));
            deliveryDetails.setEmail(jsonObject.optString("Pincode"));
            deliveryDetails.setSecondaryPhone(jsonObject.optString("Mobile"));
            deliveryDetails.setSaveAsName(jsonObject.optString("Phone"));
            deliveryDetails.setAlternatePhone(jsonObject.optString("FirstName"));

            deliveryDetails.setAddressType(jsonObject.optString("LastName"));
            deliveryDetails.setInstructions(jsonObject.optString("LatLong"));

            // The whole object is kept as text in the status message, so fields with no setter
            // here still reach the caller.
            deliveryDetails.setStatusMessage(jsonObject.toString());

            ArrayList<DeliveryDetails> detailsArray = new ArrayList<>();
            detailsArray.add(deliveryDetails);
            // The listener runs inside the try, so an exception it throws is also caught and
            // printed here.
            listener.onParsed(detailsArray, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed list; the shown code only ever passes a result of 1.
     */
    public interface AddressListener {
        void onParsed(ArrayList<DeliveryDetails> deliveryDetails, int result);
    }
}
