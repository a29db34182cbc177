/*
 * Holds one product's delivery check for a chosen location as plain mutable fields: seller,
 * location and address details, dates, partner, messages, a serviceable flag and a three-state
 * status. Every String field ends up as an empty string and the status as DELIVERABLE, so a fresh
 * object reads as deliverable with nothing to show. Callers fill it through the setters and read
 * it back through the getters. No method computes or checks one field against another, so
 * isServiceable and deliveryStatus can disagree unless the caller keeps them in step.
 */
package app.model4;

public class ProductDeliveryModel {


    private String selectedLocation="";
    private String sellerName="";
    private String city;
    private String pincode;
    private String deliveryDate="";
    private String deliveryTime="";
    private String deliveryPartner="";
    private String sku="";
    private String serviceMessage="";
    /**
     * Has no initializer; the constructor sets it to DELIVERABLE, so getDeliveryStatus returns
     * null only after setDeliveryStatus(null).
     */
    private DeliveryStatus deliveryStatus ;
    private String availabilityMessage="";
    private String locationId="";
    private String locationName="";
    /**
     * Defaults to true. setServiceable writes it, and nothing here derives it from deliveryStatus.
     */
    private boolean isServiceable=true;

    private String deliveryStatusNote="";
    private String estimatedDelivery="";
    private String estimatedTime="";
    private String state="";
    private String landmark="";
    private String contactNumber="";
    private String postalNote="";
    private String shippingNote="";
    private String addressLine="";

    /**
     * Assigns every field its default again, including city and pincode, which have no
     * initializer. As a result no String field is null on a new object.
     */
    public ProductDeliveryModel() {
        deliveryDate="";
        deliveryTime="";
        deliveryPartner="";
        sku="";
        serviceMessage="";
        sellerName = "";
        city = "";
        pincode = "";
        availabilityMessage = "";
        deliveryStatus  = DeliveryStatus.DELIVERABLE;
        locationId = "";
        locationName = "";
        selectedLocation = "";
        isServiceable = true;
        addressLine = "";
        state = "";
        landmark = "";
        contactNumber = "";
        postalNote = "";
        shippingNote = "";
        estimatedDelivery = "";
        estimatedTime = "";
        deliveryStatusNote = "";
    }

    /**
     * Setters store the value as given, null included, and a null then replaces the empty-string
     * default.
     */
    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEstimatedDelivery(String estimatedDelivery) {
        this.estimatedDelivery = estimatedDelivery;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setDeliveryStatusNote(String deliveryStatusNote) {
        this.deliveryStatusNote = deliveryStatusNote;
    }

    public void setPostalNote(String postalNote) {
        this.postalNote = postalNote;
    }

    public void setShippingNote(String shippingNote) {
        this.shippingNote = shippingNote;
    }

    public void setSelectedLocation(String selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    /**
     * Writes isServiceable; the setter name drops the "is" prefix that the field carries.
     */
    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }




    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }
    public String getDeliveryPartner() {
        return deliveryPartner;
    }

    public String getSku() {
        return sku;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getAvailabilityMessage() {
        return availabilityMessage;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getState() {
        return state;
    }

    public String getEstimatedDelivery() {
        return estimatedDelivery;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public String getDeliveryStatusNote() {
        return deliveryStatusNote;
    }

    public String getSelectedLocation() {
        return selectedLocation;
    }


    public String getLocationId() {
        return locationId;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryPartner(String deliveryPartner) {
        this.deliveryPartner = deliveryPartner;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setAvailabilityMessage(String availabilityMessage) {
        this.availabilityMessage = availabilityMessage;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    /**
     * Stores the status without touching isServiceable or any message field.
     */
    public void setDeliveryStatus(DeliveryStatus deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * Three outcomes of a delivery check. PROCEED_FOR_SELECT_LOCATION is a separate state from
     * both deliverable and non-deliverable, so code that switches on the status must handle all
     * three.
     */
    public enum DeliveryStatus{
        DELIVERABLE,NON_DELIVERABLE,PROCEED_FOR_SELECT_LOCATION
    }
}
