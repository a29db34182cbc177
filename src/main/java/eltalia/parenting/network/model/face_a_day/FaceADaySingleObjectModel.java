/*
 * Holds one face-a-day item: frame and face identifiers, an image URL, dates, a title and a child
 * tag as strings, plus flags and ad-slot fields like those in FaceADayLandingModel. The
 * ten-argument constructor fills only the content strings. It leaves every flag false, dfpAdUnitId
 * empty and the ad fields null or 0. The no-argument constructor also leaves the content strings
 * null, and values are only stored and returned, never parsed or cross-checked.
 */
package eltalia.parenting.network.model.face_a_day;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class FaceADaySingleObjectModel {

    /**
     * Package-private, like adResppnse, so code in the same package may bypass the accessors.
     */
    boolean isTitle = false;
    private boolean dfpPageType = false;
    private boolean noDate = false;

    /**
     * Found only on this item type, not on FaceADayLandingModel; it stays false unless
     * setActivityStrip(true) is called.
     */
    private boolean isActivityStrip = false;

    private String dfpAdUnitId = "";

    private String nativeId;

    private int dfpPosition;
    private String dfpResponse;

    NativeCustomFormatAd adResppnse;

    private String frameId;
    private String imageurl;
    /**
     * Kept as a string, so nothing here limits it to the range 1 through 31.
     */
    private String DayOfMonth;
    private String frameDate;
    /**
     * A String rather than a boolean, so its meaning depends on whatever text the caller stores.
     */
    private String isFaceUploaded;
    private String faceId;
    private String faceDate;
    private String frameImage;
    private String title;
    private String childTag;

    public FaceADaySingleObjectModel() {
    }

    /**
     * Argument order matters because all ten parameters are strings: passing faceId and frameId
     * swapped still compiles but stores each value in the other's field.
     */
    public FaceADaySingleObjectModel(String frameId, String imageurl, String dayOfMonth, String frameDate, String isFaceUploaded, String faceId, String faceDate, String frameImage, String title, String childTag) {
        this.frameId = frameId;
        this.imageurl = imageurl;
        this.DayOfMonth = dayOfMonth;
        this.frameDate = frameDate;
        this.isFaceUploaded = isFaceUploaded;
        this.faceId = faceId;
        this.faceDate = faceDate;
        this.frameImage = frameImage;
        this.title = title;
        this.childTag = childTag;
    }

    public NativeCustomFormatAd getAdResppnse() {
        return adResppnse;
    }

    public String getChildTag() {
        return childTag;
    }

    public String getDayOfMonth() {
        return DayOfMonth;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public int getDfpPosition() {
        return dfpPosition;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public String getFaceDate() {
        return faceDate;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getFrameDate() {
        return frameDate;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIsFaceUploaded() {
        return isFaceUploaded;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActivityStrip() {
        return isActivityStrip;
    }

    public boolean isDfpPageType() {
        return dfpPageType;
    }

    public boolean isNoDate() {
        return noDate;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setActivityStrip(boolean activityStrip) {
        isActivityStrip = activityStrip;
    }

    public void setAdResppnse(NativeCustomFormatAd adResppnse) {
        this.adResppnse = adResppnse;
    }

    public void setChildTag(String childTag) {
        this.childTag = childTag;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.DayOfMonth = dayOfMonth;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public void setDfpPageType(boolean dfpPageType) {
        this.dfpPageType = dfpPageType;
    }

    public void setDfpPosition(int dfpPosition) {
        this.dfpPosition = dfpPosition;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    public void setFaceDate(String faceDate) {
        this.faceDate = faceDate;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFrameDate(String frameDate) {
        this.frameDate = frameDate;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIsFaceUploaded(String isFaceUploaded) {
        this.isFaceUploaded = isFaceUploaded;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setNoDate(boolean noDate) {
        this.noDate = noDate;
    }

    /**
     * The boolean overload sets the isTitle row flag, while the String overload below sets the
     * title text; the argument type alone picks which, so setTitle(true) and setTitle("Week 5")
     * change different fields.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
