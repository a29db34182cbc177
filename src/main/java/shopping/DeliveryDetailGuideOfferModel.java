/*
 * Holds one offer entry: a title, description, coupon code and ad unit id set by the constructor.
 * It also has two flags, one for a service having started and one for its successful completion,
 * which start false and are updated through their setters.
 */
package shopping;

public class DeliveryDetailGuideOfferModel {

    /**
     * adUnitId has no setter, so after construction only direct field access from within the
     * shopping package can change it.
     */
    String title,description,couponCode,adUnitId;
    /**
     * The two flags are independent: nothing here stops completed from being true while started is
     * false.
     */
    boolean  isServiceSuccessfullyCompleted=false,isServiceStarted = false;

    public DeliveryDetailGuideOfferModel(String title, String description, String couponCode,String adUnitId) {
        this.title = title;
        this.description = description;
        this.couponCode = couponCode;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isServiceStarted() {
        return isServiceStarted;
    }

    public boolean isServiceSuccessfullyCompleted() {
        return isServiceSuccessfullyCompleted;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceStarted(boolean serviceStarted) {
        isServiceStarted = serviceStarted;
    }

    public void setServiceSuccessfullyCompleted(boolean serviceSuccessfullyCompleted) {
        isServiceSuccessfullyCompleted = serviceSuccessfullyCompleted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all six fields, with the strings in single quotes.
     */
    @Override
    public String toString() {
        return "DeliveryDetailGuideOfferModel{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                ", isServiceSuccessfullyCompleted=" + isServiceSuccessfullyCompleted +
                ", isServiceStarted=" + isServiceStarted +
                '}';
    }
}
