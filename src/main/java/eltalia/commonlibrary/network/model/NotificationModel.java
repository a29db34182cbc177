/*
 * Holds the data for one notification as a mutable bean. Each field is read and written only
 * through its own getter and setter, with no checks, conversions or links between fields, so
 * readers get exactly the value last set. Eight text fields start as empty strings, the enum
 * source field starts at its default, and every other field starts null or false. The class is
 * Serializable, and toString builds a one-line text dump of part of the fields.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

import app.config4.AnalyticsProvider;
import app.config4.NotificationSource;
import app.parser2.CommunityNotificationModel;

/**
 * Java serialization writes every non-transient field. Any non-null PageTypeModel2,
 * CommunityNotificationModel, NotificationSource or AnalyticsProvider value held here must itself
 * be serializable, or writing the instance throws NotSerializableException. No serialVersionUID is
 * declared, so adding, removing or retyping a field changes the computed stream id, and streams
 * written before the change fail to read back.
 */
public class NotificationModel implements Serializable {

    /**
     * Starts as an empty string, but setTitle stores whatever it is given without a check. Passing
     * null replaces the default, and getTitle then returns null, so readers still have to handle
     * both "" and null.
     */
    private String title = "";
    private String subTitle = "";
    /**
     * Defaults to ELTALIA_NOTIFICATION when no source is set. notificationFromPlatformEnum below
     * has no default and stays null until its setter runs.
     */
    private NotificationSource notificationTypeEnum = NotificationSource.ELTALIA_NOTIFICATION;
    private AnalyticsProvider notificationFromPlatformEnum;
    private String bigImageUrl = "";
    /**
     * Stored as text rather than a boolean, as are showCustomNotification,
     * showCollapsibleHalfImage and isTestNF. Nothing here parses or validates these values, so
     * their meaning comes only from the code that reads them.
     */
    private String showImginCollapsMode = "";
    private String profileImageUrl = "";
    private String pushID = "";
    /**
     * A primitive, so it reads false until setProductBaseNotification(true) runs. Its getter is
     * isProductBaseNotification, which makes the bean property name productBaseNotification rather
     * than the field name.
     */
    private boolean isProductBaseNotification;
    /**
     * From here on, fields have no initializer, so each getter returns null until its setter runs,
     * unlike title or pushID, which return "" when unset.
     */
    private String message;


    private String sessionID;
    private String userName;
    private String messageid;
    private String campaignid;
    private String campaignname;
    private String journeyid;
    private String chatWindowurl;
    private String shortInfo;
    private String showCustomNotification;
    private String bgColor;
    private String eltaLiaTitleColor;
    private String htmlTitle;
    private String htmlSubtitle;
    private String bulletTextColor;
    private String techId;
    private String cImageUrl;
    private String cUserId;
    private String priority;
    private String showCollapsibleHalfImage;
    /**
     * A boxed Long, so getTimeoutIn returns null when it was never set. A caller that assigns the
     * result to a primitive long unboxes it and throws NullPointerException in that case.
     */
    private Long timeoutIn;
    private String payload;
    private String notificationTemplate;
    private String isTestNF;
    private String splitBannerData;
    private String chatId;
    /**
     * Held by reference. setPageTypeModel stores the given object itself, so later changes to that
     * object show through getPageTypeModel, and the same holds for communityNotificationModel.
     */
    private PageTypeModel2 pageTypeModel;
    private CommunityNotificationModel communityNotificationModel;
    /**
     * conversion_event and conversion_filter default to "" like title, but neither appears in the
     * toString output.
     */
    private String conversion_event = "";
    private String conversion_filter = "";

    public String getBgColor() {
        return bgColor;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getBulletTextColor() {
        return bulletTextColor;
    }

    public String getCampaignid() {
        return campaignid;
    }

    public String getCampaignname() {
        return campaignname;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatWindowurl() {
        return chatWindowurl;
    }

    public CommunityNotificationModel getCommunityNotificationModel() {
        return communityNotificationModel;
    }

    public String getConversion_event() {
        return conversion_event;
    }

    public String getConversion_filter() {
        return conversion_filter;
    }

    public String getEltaLiaTitleColor() {
        return eltaLiaTitleColor;
    }

    public String getHtmlSubtitle() {
        return htmlSubtitle;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public String getIsTestNF() {
        return isTestNF;
    }

    public String getJourneyid() {
        return journeyid;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageid() {
        return messageid;
    }

    public AnalyticsProvider getNotificationFromPlatformEnum() {
        return notificationFromPlatformEnum;
    }

    public String getNotificationTemplate() {
        return notificationTemplate;
    }

    public NotificationSource getNotificationTypeEnum() {
        return notificationTypeEnum;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public String getPayload() {
        return payload;
    }

    public String getPriority() {
        return priority;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getPushID() {
        return pushID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getShortInfo() {
        return shortInfo;
    }

    public String getShowCollapsibleHalfImage() {
        return showCollapsibleHalfImage;
    }

    public String getShowCustomNotification() {
        return showCustomNotification;
    }

    public String getShowImginCollapsMode() {
        return showImginCollapsMode;
    }

    public String getSplitBannerData() {
        return splitBannerData;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTechId() {
        return techId;
    }

    public Long getTimeoutIn() {
        return timeoutIn;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getcImageUrl() {
        return cImageUrl;
    }

    public String getcUserId() {
        return cUserId;
    }

    /**
     * Returns the field directly, so the value is false for an instance that never had its setter
     * called.
     */
    public boolean isProductBaseNotification() {
        return isProductBaseNotification;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setBulletTextColor(String bulletTextColor) {
        this.bulletTextColor = bulletTextColor;
    }

    public void setCampaignid(String campaignid) {
        this.campaignid = campaignid;
    }

    public void setCampaignname(String campaignname) {
        this.campaignname = campaignname;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatWindowurl(String chatWindowurl) {
        this.chatWindowurl = chatWindowurl;
    }

    public void setCommunityNotificationModel(CommunityNotificationModel communityNotificationModel) {
        this.communityNotificationModel = communityNotificationModel;
    }

    public void setConversion_event(String conversion_event) {
        this.conversion_event = conversion_event;
    }

    public void setConversion_filter(String conversion_filter) {
        this.conversion_filter = conversion_filter;
    }

    public void setEltaLiaTitleColor(String eltaLiaTitleColor) {
        this.eltaLiaTitleColor = eltaLiaTitleColor;
    }

    public void setHtmlSubtitle(String htmlSubtitle) {
        this.htmlSubtitle = htmlSubtitle;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public void setIsTestNF(String isTestNF) {
        this.isTestNF = isTestNF;
    }

    public void setJourneyid(String journeyid) {
        this.journeyid = journeyid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setNotificationFromPlatformEnum(AnalyticsProvider notificationFromPlatformEnum) {
        this.notificationFromPlatformEnum = notificationFromPlatformEnum;
    }

    public void setNotificationTemplate(String notificationTemplate) {
        this.notificationTemplate = notificationTemplate;
    }

    /**
     * Passing null here clears the ELTALIA_NOTIFICATION default, and getNotificationTypeEnum then
     * returns null.
     */
    public void setNotificationTypeEnum(NotificationSource notificationTypeEnum) {
        this.notificationTypeEnum = notificationTypeEnum;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProductBaseNotification(boolean productBaseNotification) {
        isProductBaseNotification = productBaseNotification;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setShortInfo(String shortInfo) {
        this.shortInfo = shortInfo;
    }

    public void setShowCollapsibleHalfImage(String showCollapsibleHalfImage) {
        this.showCollapsibleHalfImage = showCollapsibleHalfImage;
    }

    public void setShowCustomNotification(String showCustomNotification) {
        this.showCustomNotification = showCustomNotification;
    }

    public void setShowImginCollapsMode(String showImginCollapsMode) {
        this.showImginCollapsMode = showImginCollapsMode;
    }

    public void setSplitBannerData(String splitBannerData) {
        this.splitBannerData = splitBannerData;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setTimeoutIn(Long timeoutIn) {
        this.timeoutIn = timeoutIn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setcImageUrl(String cImageUrl) {
        this.cImageUrl = cImageUrl;
    }

    public void setcUserId(String cUserId) {
        this.cUserId = cUserId;
    }

    /**
     * Covers title through splitBannerData. It leaves out showImginCollapsMode, userName,
     * cImageUrl, cUserId, priority, showCollapsibleHalfImage, timeoutIn, payload,
     * notificationTemplate, isTestNF, chatId, conversion_event and conversion_filter, so those
     * values never show in this text. A new field appears here only if it is added to this chain.
     */
    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so an unset message prints as
        // message='null' instead of throwing. The two enums and the two nested models print
        // through their own toString.
        return "NotificationModel{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", notificationTypeEnum=" + notificationTypeEnum +
                ", notificationFromPlatformEnum=" + notificationFromPlatformEnum +
                ", pageTypeModel=" + pageTypeModel +
                ", communityNotificationModel=" + communityNotificationModel +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                ", pushID='" + pushID + '\'' +
                ", isProductBaseNotification=" + isProductBaseNotification +
                ", message='" + message + '\'' +
                ", sessionID='" + sessionID + '\'' +
                ", messageid='" + messageid + '\'' +
                ", campaignid='" + campaignid + '\'' +
                ", campaignname='" + campaignname + '\'' +
                ", journeyid='" + journeyid + '\'' +
                ", chatWindowurl='" + chatWindowurl + '\'' +
                ", shortInfo='" + shortInfo + '\'' +
                ", showCustomNotification='" + showCustomNotification + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", eltaLiaTitleColor='" + eltaLiaTitleColor + '\'' +
                ", htmlTitle='" + htmlTitle + '\'' +
                ", htmlSubtitle='" + htmlSubtitle + '\'' +
                ", bulletTextColor='" + bulletTextColor + '\'' +
                ", techId='" + techId + '\'' +
                ", splitBannerData='" + splitBannerData + '\'' +
                '}';
    }
}
