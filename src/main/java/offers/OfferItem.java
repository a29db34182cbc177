package offers;

import org.json.JSONObject;

/**
 * One boutique (a sale event): its id (moid), title, banner, coupon and start/end times, with the
 * time left in milliseconds that the screens count down.
 */
public class OfferItem {

    private final String moid;
    private final String boutiqueId;
    private final String title;
    private final String imageUrl;
    private final String couponCode;
    private final String startTime;
    private final String endTime;
    private final String view;
    private long remainingTime;

    /** Reads {"moid", "boutiqueId", "title", "imageUrl", "couponCode", "startTime", "endTime", "view"}. */
    public OfferItem(JSONObject json) {
        moid = json.optString("moid");
        boutiqueId = json.optString("boutiqueId", moid);
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        couponCode = json.optString("couponCode");
        startTime = json.optString("startTime");
        endTime = json.optString("endTime");
        view = json.optString("view");
    }

    public String getMoid() {
        return moid;
    }

    public String getBoutiqueId() {
        return boutiqueId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /** The listing layout the boutique asks for ("tile" or "list"). */
    public String getView() {
        return view;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    @Override
    public String toString() {
        return "OfferItem{moid=" + moid + ", title=" + title + ", endTime=" + endTime + ", remainingTime=" + remainingTime + "}";
    }
}
