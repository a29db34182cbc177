/*
 * A mutable holder, not Parcelable, for a face-a-day landing entry. It combines a week number and
 * image and frame identifiers with display flags, ad-slot fields and a list of
 * FaceADaySingleObjectModel items. Callers fill it through the setters and read it back through
 * the getters. Nothing here derives one field from another or checks that the ad fields and
 * content fields are used consistently.
 */
package eltalia.parenting.network.model.face_a_day;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;

public class FaceADayLandingModel {

    /**
     * Package-private, so classes in this package can read or write it directly as well as through
     * isTitle and setTitle.
     */
    boolean isTitle = false;

    private int week;

    private boolean dfpPageType = false;

    /**
     * Starts as an empty string rather than null, so string methods can be called on it before any
     * setter runs; frameImage, nativeId and dfpResponse start as null instead.
     */
    private String imageUrl = "";
    private boolean isBumpieUploaded = false;

    private String frameImage;

    private boolean noDate = false;

    private String dfpAdUnitId = "";
    private String nativeId;

    private String myBumpieId = "";
    private String frameId = "";

    /**
     * dfpPosition and adErrorCode are primitives that read 0 until set, so a real 0 cannot be told
     * apart from an unset value.
     */
    private int dfpPosition;
    private String dfpResponse;

    private int adErrorCode;
    /**
     * Holds the loaded native custom-format ad object from the Google Mobile Ads library; this
     * model neither loads nor releases it.
     */
    NativeCustomFormatAd adResppnse;
    /**
     * Null until setFaceADaySingleObjectModels is called; the getter returns this same list
     * instance, so a caller's changes to it show up here.
     */
    ArrayList<FaceADaySingleObjectModel> faceADaySingleObjectModels;


    public FaceADayLandingModel() {
    }

    public int getAdErrorCode() {
        return adErrorCode;
    }

    public NativeCustomFormatAd getAdResppnse() {
        return adResppnse;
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

    public ArrayList<FaceADaySingleObjectModel> getFaceADaySingleObjectModels() {
        return faceADaySingleObjectModels;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMyBumpieId() {
        return myBumpieId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public int getWeek() {
        return week;
    }

    public boolean isBumpieUploaded() {
        return isBumpieUploaded;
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

    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }

    public void setAdResppnse(NativeCustomFormatAd adResppnse) {
        this.adResppnse = adResppnse;
    }

    public void setBumpieUploaded(boolean bumpieUploaded) {
        isBumpieUploaded = bumpieUploaded;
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

    public void setFaceADaySingleObjectModels(ArrayList<FaceADaySingleObjectModel> faceADaySingleObjectModels) {
        this.faceADaySingleObjectModels = faceADaySingleObjectModels;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMyBumpieId(String myBumpieId) {
        this.myBumpieId = myBumpieId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setNoDate(boolean noDate) {
        this.noDate = noDate;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
