package models;

import java.util.ArrayList;

/**
 * One offer of the offer zone as the server sends it (read with Gson, field names as the JSON keys): the row it
 * belongs to (id, the row's type and section title), its card (name, image or video, description, coupon), its
 * sale window (start and end, "MM/dd/yyyy hh:mm:ss a"), whether it counts down, takes a reminder or is sold out,
 * the page it opens (an appurl message) and its share link. The screen adds the time left, whether it has ended
 * and, for a four-row banner, the offers shown under it.
 */
public class Offer {

    private int id;
    private String rowType = "";
    private String title = "";
    private int offerId;
    private String name = "";
    private String imageUrl = "";
    private String videoUrl = "";
    private String description = "";
    private String couponCode = "";
    private String couponText = "";
    private String startDate = "";
    private String endDate = "";
    private boolean timer;
    private boolean reminder;
    private boolean sold;
    private String productUrl = "";
    private String shareUrl = "";
    private String shareText = "";
    private transient long remainingTime;
    private transient boolean expired;
    private transient ArrayList children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRowType() {
        return rowType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOfferId() {
        return offerId;
    }

    /** The card's text (may hold HTML). */
    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponText() {
        return couponText;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean hasTimer() {
        return timer;
    }

    public void setTimerEnabled(boolean timer) {
        this.timer = timer;
    }

    public boolean isSetReminder() {
        return reminder;
    }

    public boolean isOfferSold() {
        return sold;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public ArrayList getChildren() {
        return children;
    }

    public void setChildren(ArrayList children) {
        this.children = children;
    }

    // The same values under the names the share action, the four-row view and the banner rows read them by.

    public String getOfferText() {
        return name;
    }

    public String getProductName() {
        return name;
    }

    public String getProductId() {
        return shareUrl;
    }

    public String getSectionTitle() {
        return title;
    }

    public String getBannerType() {
        return rowType;
    }

    public String getLayoutType() {
        return rowType;
    }

    public boolean isTimerAvailable() {
        return timer;
    }

    public boolean isTimerVisible() {
        return timer;
    }

    public long getEndTime() {
        return remainingTime;
    }

    public long getTimeRemaining() {
        return remainingTime;
    }

    public boolean isOfferEndFlag() {
        return expired;
    }

    public void setOfferEndFlag(boolean expired) {
        this.expired = expired;
    }

    public boolean isEndNotified() {
        return expired;
    }

    public void setEndNotified(boolean expired) {
        this.expired = expired;
    }
}
