/*
 * Holds one community video entry as a mutable bean. It carries identity and playback fields (ids,
 * URL, keyword, title), counters for likes, views and bookmarks, dates and uploader as strings,
 * and ad state: ad unit id, native id, response text, error code, flags and two native custom
 * format ad objects. Every field is private and is read and written only through its own getter
 * and setter, with no validation or derived values. Any consistency between the video fields and
 * the ad fields depends on the code that fills the object.
 */
package eltalia.parenting.network.model;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class CommunityVideoModel {

    /**
     * videoUniqueId and videoId (declared further down) are separate fields, and nothing here
     * links one to the other.
     */
    private String videoUniqueId;
    private String videoUrl;
    private String videoKeyword;
    private String videoTitle;
    /**
     * Counts are plain ints with no lower bound, so a negative value is stored exactly as given.
     */
    private int videoLikeCount;
    private int videoViewCount;
    /**
     * Dates are kept as raw strings, so no format is enforced or parsed here.
     */
    private String createdDate;
    private String updateDate;
    private String uploadedBy;
    /**
     * pageSize is a String, not a number, so callers that page with it must parse it themselves.
     */
    private String pageSize;
    private String dfpAdUnitId;
    private String dfpNativeId;
    /**
     * Both flags start false and are set independently, so one can be true while the other is
     * false.
     */
    private boolean isDfpForSubscription, isDFP;
    /**
     * Starts as an empty string rather than null, so getDfpResponse returns "" until a setter
     * stores something else, including null.
     */
    private String dfpResponse = "";
    /**
     * Defaults to 0 until setAdErrorCode is called; the code attaches no meaning to particular
     * values.
     */
    private int adErrorCode;
    private boolean showVideoSubscribeStrip;
    /**
     * adResppnse and adResponse are two distinct fields with separate accessors. An ad stored
     * through setAdResppnse is not seen by getAdResponse, and the reverse also holds.
     */
    private NativeCustomFormatAd adResppnse;

    public NativeCustomFormatAd getAdResppnse() {
        return adResppnse;
    }

    public void setAdResppnse(NativeCustomFormatAd adResppnse) {
        this.adResppnse = adResppnse;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isDfpForSubscription() {
        return isDfpForSubscription;
    }

    public void setDfpForSubscription(boolean dfpForSubscription) {
        isDfpForSubscription = dfpForSubscription;
    }

    public int getAdErrorCode() {
        return adErrorCode;
    }

    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    private boolean isLiked;


    private String videoId;

    public NativeCustomFormatAd getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(NativeCustomFormatAd adResponse) {
        this.adResponse = adResponse;
    }

    private NativeCustomFormatAd adResponse;

    public String getDfpNativeId() {
        return dfpNativeId;
    }

    public void setDfpNativeId(String dfpNativeId) {
        this.dfpNativeId = dfpNativeId;
    }

    public boolean isDFP() {
        return isDFP;
    }

    public void setDFP(boolean DFP) {
        isDFP = DFP;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public String getVideoUniqueId() {
        return videoUniqueId;
    }

    public void setVideoUniqueId(String videoUniqueId) {
        this.videoUniqueId = videoUniqueId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoKeyword() {
        return videoKeyword;
    }

    public void setVideoKeyword(String videoKeyword) {
        this.videoKeyword = videoKeyword;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getVideoLikeCount() {
        return videoLikeCount;
    }

    public void setVideoLikeCount(int videoLikeCount) {
        this.videoLikeCount = videoLikeCount;
    }

    public int getVideoViewCount() {
        return videoViewCount;
    }

    public void setVideoViewCount(int videoViewCount) {
        this.videoViewCount = videoViewCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    public int getVideoBookmarkCount() {
        return videoBookmarkCount;
    }

    public void setVideoBookmarkCount(int videoBookmarkCount) {
        this.videoBookmarkCount = videoBookmarkCount;
    }

    public boolean getShowVideoSubscribeStrip() {
        return showVideoSubscribeStrip;
    }

    public void setShowVideoSubscribeStrip(boolean showVideoSubscribeStrip) {
        this.showVideoSubscribeStrip = showVideoSubscribeStrip;
    }


    private int videoBookmarkCount;


    @Override
    public String toString() {
        // Lists the ids, text, counts, dates, like flag and ad ids. The bookmark count,
        // subscribe-strip flag, subscription flag, error code, response text and both ad objects
        // are left out, so the output never contains an ad payload.
        return "CommunityVideoModel{" +
                "videoUniqueId='" + videoUniqueId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoKeyword='" + videoKeyword + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoLikeCount=" + videoLikeCount +
                ", videoViewCount=" + videoViewCount +
                ", createdDate='" + createdDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", uploadedBy='" + uploadedBy + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", isLiked=" + isLiked +
                ", videoId='" + videoId + '\'' +
                ", dfpAdUnitId='" + dfpAdUnitId + '\'' +
                ", isDFP=" + isDFP +
                ", dfpNativeId='" + dfpNativeId + '\'' +
                '}';
    }
}
