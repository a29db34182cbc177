/*
 * Turns address-list JSON replies into ProductDeliveryModel objects and reports them through
 * Callback2. parseAddressList reads the wrapped list reply with its count, and parseSingleAddress
 * wraps one address object as a one-element list. Both copy the same keys into the same setters,
 * so a change to the mapping has to be made in both places.
 */
package app.parser;

import app.model4.ProductDeliveryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListParser {

    /**
     * A null response goes to onFailure. A JSONException, such as getJSONObject finding no
     * "GetUserAddressListResult" key, is printed, and then onFailure runs.
     */
    public void parseAddressList(JSONObject response, Callback2 callback) {

            try {

                if (response != null) {
                    JSONObject outerRes = response.getJSONObject("GetUserAddressListResult");

                    if (outerRes == null) {
                        return;
                    }

                    // The count is taken from AddressCount, defaulting to 0, and is passed to
                    // onSuccess as reported; the loop runs over every element of AddressList, so
                    // the list size need not equal the count.
                    int count = outerRes.optInt("AddressCount", 0);

                    ArrayList<ProductDeliveryModel> addressList = new ArrayList<>();

                    // With a count of 0 or less the array is not read, and onSuccess still runs
                    // with an empty list.
                    if (count > 0) {
                        JSONArray addressArray = outerRes.optJSONArray("AddressList");

                        for (int i = 0; i < addressArray.length(); i++) {
                            JSONObject address = addressArray.optJSONObject(i);

                            ProductDeliveryModel pinCodeModel = new ProductDeliveryModel();

                            // Keys are copied as strings into setters whose names do not match
                            // them, for example Address1 into setDeliveryDate, City into
                            // setAvailabilityMessage and Pincode into setSelectedLocation; a
                            // missing key yields an empty string.
                            pinCodeModel.setDeliveryDate(address.optString("Address1"));
                            pinCodeModel.setDeliveryTime(address.optString("Address2"));
                            pinCodeModel.setDeliveryPartner(address.optString("Address3"));
                            pinCodeModel.setServiceMessage(address.optString("DefaultAddress"));
                            pinCodeModel.setSellerName(address.optString("AddressId"));
                            pinCodeModel.setCity(address.optString("AddressTitle"));
                            pinCodeModel.setPincode(address.optString("AddressType"));
                            pinCodeModel.setAvailabilityMessage(address.optString("City"));
                            pinCodeModel.setLocationId(address.optString("State"));
                            pinCodeModel.setLocationName(address.optString("Country"));
                            pinCodeModel.setLandmark(address.optString("LastmodifyDate"));
                            pinCodeModel.setContactNumber(address.optString("LastmodifyFormatedDate"));
                            pinCodeModel.setSelectedLocation(address.optString("Pincode"));
                            pinCodeModel.setPostalNote(address.optString("Mobile"));
                            pinCodeModel.setShippingNote(address.optString("Phone"));
                            pinCodeModel.setAddressLine(address.optString("FirstName"));
                            pinCodeModel.setState(address.optString("LastName"));
                            pinCodeModel.setEstimatedDelivery(address.optString("LatLong"));

                            // LatLong is split on commas: "12.9,77.6" sets estimatedTime to "12.9"
                            // and deliveryStatusNote to "77.6", while "12.9" or "1,2,3" give other
                            // part counts and leave both unset. Errors here are printed, and the
                            // address is still added.
                            try {

                                if (!address.optString("LatLong","").isEmpty()) {
                                    String[] spArr = address.optString("LatLong","").split(",");
                                    if (spArr.length == 2) {
                                        pinCodeModel.setEstimatedTime(spArr[0]);
                                        pinCodeModel.setDeliveryStatusNote(spArr[1]);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // sku keeps the full raw JSON text of the address.
                            pinCodeModel.setSku(address.toString());

                            addressList.add(pinCodeModel);
                        }

                    }
                    // Runs once per reply, after every address has been added.
                    callback.onSuccess(addressList, count);



                } else {
                    callback.onFailure();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFailure();
            }
    }

    /**
     * Applies the same key mapping to one address object but skips the LatLong split, and always
     * reports a count of 1. Any exception, including one from a null address, is printed, and
     * neither callback method runs.
     */
    public void parseSingleAddress(JSONObject address, Callback2 callback) {

            try {

                        ProductDeliveryModel pinCodeModel = new ProductDeliveryModel();

                        pinCodeModel.setDeliveryDate(address.optString("Address1"));
                        pinCodeModel.setDeliveryTime(address.optString("Address2"));
                        pinCodeModel.setDeliveryPartner(address.optString("Address3"));
                        pinCodeModel.setServiceMessage(address.optString("DefaultAddress"));
                        pinCodeModel.setSellerName(address.optString("AddressId"));
                        pinCodeModel.setCity(address.optString("AddressTitle"));
                        pinCodeModel.setPincode(address.optString("AddressType"));
                        pinCodeModel.setAvailabilityMessage(address.optString("City"));
                        pinCodeModel.setLocationId(address.optString("State"));
                        pinCodeModel.setLocationName(address.optString("Country"));
                        pinCodeModel.setLandmark(address.optString("LastmodifyDate"));
                        pinCodeModel.setContactNumber(address.optString("LastmodifyFormatedDate"));
                        pinCodeModel.setSelectedLocation(address.optString("Pincode"));
                        pinCodeModel.setPostalNote(address.optString("Mobile"));
                        pinCodeModel.setShippingNote(address.optString("Phone"));
                        pinCodeModel.setAddressLine(address.optString("FirstName"));
                        pinCodeModel.setState(address.optString("LastName"));
                        pinCodeModel.setEstimatedDelivery(address.optString("LatLong"));

                        pinCodeModel.setSku(address.toString());

                        ArrayList<ProductDeliveryModel> addressList = new ArrayList<>();
                        addressList.add(pinCodeModel);

                    callback.onSuccess(addressList,1);

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * onSuccess carries the parsed list and a count, which for parseAddressList is the server's
     * AddressCount; onFailure carries no detail.
     */
    public interface Callback2 {

        void onSuccess(ArrayList<ProductDeliveryModel> addressList, int count);

        void onFailure();
    }

}
