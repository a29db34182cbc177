/*
 * Holds one entry of a bumpie landing list: week and date strings, uploaded-image and frame data,
 * and ad-slot fields that can carry a loaded Google Mobile Ads native custom-format ad. Several
 * flags (title, activity strip, no date) are stored beside the content. All accessors are plain
 * reads and writes with no checks, so the fields may be set in any order.
 */
package eltalia.parenting.network.model.my_bumpie;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class MyBumpieLandingModel {

    /**
     * isTitle and adResppnse have package access, so classes in this package can read or write
     * them directly without the accessors.
     */
    boolean isTitle = false;
    /**
     * These four strings have no initializer and start null. By contrast, imageUrl, dfpAdUnitId,
     * myBumpieId and frameId start as empty strings.
     */
    private String week, startWeekDate, uploadedDate, frameImage;
    /**
     * All three ints start at 0 until set. dfpResponse and nativeId likewise start null.
     */
    private int isBumpieUploaded, dfpPosition,adErrorCode;
    private boolean dfpPageType = false;
    private String dfpResponse, imageUrl = "";
    private boolean noDate = false;
    private boolean isActivityStrip = false;
    private String dfpAdUnitId = "", myBumpieId = "",frameId="";
    /**
     * Holds the ad object exactly as it is given to the setter. It is null until setAdResppnse is
     * called.
     */
    NativeCustomFormatAd adResppnse;
    private String nativeId;

    public boolean isActivityStrip() {
        return isActivityStrip;
    }

    public void setActivityStrip(boolean activityStrip) {
        isActivityStrip = activityStrip;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStartWeekDate() {
        return startWeekDate;
    }

    public void setStartWeekDate(String startWeekDate) {
        this.startWeekDate = startWeekDate;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        this.uploadedDate = uploadedDate;
    }

    /**
     * getIsBumpieUploaded and isBumpieUploaded both return this same int. setBumpieUploaded and
     * setIsBumpieUploaded both write it, so any getter and setter pair can be mixed.
     */
    public int getIsBumpieUploaded() {
        return isBumpieUploaded;
    }

    public void setBumpieUploaded(int bumpieUploaded) {
        isBumpieUploaded = bumpieUploaded;
    }

    public boolean isNoDate() {
        return noDate;
    }

    public void setNoDate(boolean noDate) {
        this.noDate = noDate;
    }

    public int isBumpieUploaded() {
        return isBumpieUploaded;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDfpPosition() {
        return dfpPosition;
    }

    public void setDfpPosition(int dfpPosition) {
        this.dfpPosition = dfpPosition;
    }

    public boolean isDfpPageType() {
        return dfpPageType;
    }

    public void setDfpPageType(boolean dfpPageType) {
        this.dfpPageType = dfpPageType;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public String getMyBumpieId() {
        return myBumpieId;
    }

    public void setMyBumpieId(String myBumpieId) {
        this.myBumpieId = myBumpieId;
    }

    public NativeCustomFormatAd getAdResppnse() {
        return adResppnse;
    }

    public void setAdResppnse(NativeCustomFormatAd adResppnse) {
        this.adResppnse = adResppnse;
    }


    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }


    public int getAdErrorCode() {
        return adErrorCode;
    }

    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }


    public void setIsBumpieUploaded(int isBumpieUploaded) {
        this.isBumpieUploaded = isBumpieUploaded;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }
}
