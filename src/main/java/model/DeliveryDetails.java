/*
 * Holds one delivery address and its contact details as text fields that are filled through
 * setters. Alongside them it keeps a status message, a default flag and a delivery classification
 * from the nested enum.
 */
package model;

public class DeliveryDetails{

    /**
     * Every address field starts as an empty string rather than null, so a field that is never set
     * reads as blank text. The setters store whatever they receive, including null or empty text,
     * without checking it.
     */
    private String locationName= "", city= "", state= "", pincode= "", mobile= "", fullName= "",
            landmark= "", houseNo= "", streetAddress= "", area= "", email= "", alternatePhone= "",
            addressType= "", zone= "", district= "", secondaryPhone= "", saveAsName= "",
            instructions= "", altCode= "", countryCode= "";



    /**
     * Also starts empty. Unlike the address fields, it can be read back through getStatusMessage.
     */
    private String statusMessage= "";

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * A new instance starts as the default address and is classed as DELIVERABLE until
     * deliveryType changes.
     */
    private boolean isDefault = true;
    private DeliveryType deliveryType = DeliveryType.DELIVERABLE;


    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }


    public void setArea(String area) {
        this.area = area;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.secondaryPhone = secondaryPhone;
    }

    public void setSaveAsName(String saveAsName) {
        this.saveAsName = saveAsName;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }


    /**
     * The three delivery classifications that deliveryType can take; a new instance starts at
     * DELIVERABLE.
     */
    public enum DeliveryType{
        DELIVERABLE,
        NON_DELIVERABLE,
        PROCEED_FOR_SELECT_LOCATION
    }

}
