/*
 * Holds one quiz entry as mapped by Gson from a server response, and is Serializable so it can be
 * passed whole between components. Fields with @SerializedName and @Expose are filled from the
 * JSON key named in the annotation. quizTab, isEmpty and isNotDataAvailable carry no annotations
 * and are meant to be set in code through their setters. Getters and setters only read and write
 * fields and do no checking or conversion.
 */
package eltalia.parenting.app.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, a boxed Integer or Boolean, or a primitive, so Java serialization needs
 * no extra handling here.
 */
public class ModelQuiz implements Serializable {

    @SerializedName("cpid")
    @Expose
    private String cpid;
    @SerializedName("quizId")
    @Expose
    private String quizId;
    @SerializedName("quizName")
    @Expose
    private String quizName;
    /**
     * quizType is a boxed Integer: a missing or null "quizType" leaves it null, and comparing it
     * with an int then unboxes it and throws NullPointerException.
     */
    @SerializedName("quizType")
    @Expose
    private Integer quizType;
    @SerializedName("quizCategory")
    @Expose
    private String quizCategory;
    /**
     * Boolean rather than boolean, so an absent key gives null, not false.
     */
    @SerializedName("isReminderSet")
    @Expose
    private Boolean isReminderSet;
    @SerializedName("remindMe")
    @Expose
    private String remindMe;
    /**
     * Counts stay as received strings; arithmetic needs parsing first, e.g.
     * Integer.parseInt("1200") gives 1200.
     */
    @SerializedName("viewCount")
    @Expose
    private String viewCount;
    @SerializedName("participantCount")
    @Expose
    private String participantCount;
    /**
     * Start and end are each split into a date string and a time string, so a full moment needs
     * both halves combined.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("currentDate")
    @Expose
    private String currentDate;
    /**
     * These camelCase keys are separate from "creatives_details" and "creatives_landing" further
     * down; Gson fills each field only from its own key, so the two pairs may hold different
     * values or one may be null.
     */
    @SerializedName("creativesDetails")
    @Expose
    private String creativesDetails;
    @SerializedName("creativesLanding")
    @Expose
    private String creativesLanding;
    /**
     * "templateImage" and "templateImg" are likewise two independent keys with two fields.
     */
    @SerializedName("templateImage")
    @Expose
    private String templateImage;
    @SerializedName("templateColor")
    @Expose
    private String templateColor;
    @SerializedName("templateTextColor")
    @Expose
    private String templateTextColor;
    @SerializedName("quizRule")
    @Expose
    private String quizRule;
    /**
     * The key starts with a capital H, and "HurryUpTag" and "hurryup_text" map to separate fields.
     */
    @SerializedName("HurryUpTag")
    @Expose
    private String HurryUpTag;
    @SerializedName("timerColor")
    @Expose
    private String timerColor;
    /**
     * Primitive int, so a missing "isBookmark" key leaves 0.
     */
    @SerializedName("isBookmark")
    @Expose
    private int isBookmark;
    /**
     * Boxed, so priority is null when the key is absent.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;

    @SerializedName("templateImg")
    @Expose
    private String templateImg;

    /**
     * Boxed as well; null means the response had no "dailyAttempt" value.
     */
    @SerializedName("dailyAttempt")
    @Expose
    private Integer dailyAttempt;

    @SerializedName("hurryup_text")
    @Expose
    private String hurryup_text;

    @SerializedName("video")
    @Expose
    private String video;

    @SerializedName("cover_img")
    @Expose
    private String cover_img;

    @SerializedName("creatives_details")
    @Expose
    private String creatives_details;

    @SerializedName("creatives_landing")
    @Expose
    private String creatives_landing;

    @SerializedName("termAndCon")
    @Expose
    private String termAndCon;

    /**
     * No annotation: Gson would still match a JSON key "quizTab" by field name unless it was built
     * with excludeFieldsWithoutExposeAnnotation, which skips the field.
     */
    private int quizTab;

   /**
    * Starts false; it is a local marker reached through isEmpty() and setEmpty(), not through JSON
    * keys.
    */
   private boolean isEmpty = false;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }



    public String getTemplateImg() {
        return templateImg;
    }

    public void setTemplateImg(String templateImg) {
        this.templateImg = templateImg;
    }

    /**
     * moid is declared after its accessors; Java allows a field declaration anywhere in the class
     * body.
     */
    public String getMoid() {
        return moid;
    }

    public void setMoid(String moid) {
        this.moid = moid;
    }


    @SerializedName("moid")
    @Expose
    private String moid;

    @SerializedName("seeAllBtnUrl")
    @Expose
    private String seeAllBtnUrl;
    @SerializedName("quizStatus")
    @Expose
    private String quizStatus;

    @SerializedName("dailyQuizTime")
    @Expose
    private String dailyQuizTime;


    public String getSeeAllBtnUrl() {
        return seeAllBtnUrl;
    }

    public void setSeeAllBtnUrl(String seeAllBtnUrl) {
        this.seeAllBtnUrl = seeAllBtnUrl;
    }
    /**
     * isNoData and setNoData read and write isNotDataAvailable, which is declared just below with
     * a different name.
     */
    public boolean isNoData() {
        return isNotDataAvailable;
    }

    public void setNoData(boolean isNotDataAvailable) {
        this.isNotDataAvailable = isNotDataAvailable;
    }

    /**
     * No annotation and defaults to false; toString prints it, unlike isEmpty.
     */
    private boolean isNotDataAvailable;

    public String getCpid() {
        return cpid;
    }

    public Integer getDailyAttempt() {
        return dailyAttempt;
    }

    public void setDailyAttempt(Integer dailyAttempt) {
        this.dailyAttempt = dailyAttempt;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public Integer getQuizType() {
        return quizType;
    }

    public void setQuizType(Integer quizType) {
        this.quizType = quizType;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    /**
     * Returns the boxed value as it is, so assigning it to a boolean throws NullPointerException
     * when the key was absent.
     */
    public Boolean getIsReminderSet() {
        return isReminderSet;
    }

    public void setIsReminderSet(Boolean isReminderSet) {
        this.isReminderSet = isReminderSet;
    }

    public String getRemindMe() {
        return remindMe;
    }

    public void setRemindMe(String remindMe) {
        this.remindMe = remindMe;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(String participantCount) {
        this.participantCount = participantCount;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCreativesDetails() {
        return creativesDetails;
    }

    public void setCreativesDetails(String creativesDetails) {
        this.creativesDetails = creativesDetails;
    }

    public String getCreativesLanding() {
        return creativesLanding;
    }

    public void setCreativesLanding(String creativesLanding) {
        this.creativesLanding = creativesLanding;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public String getTemplateColor() {
        return templateColor;
    }

    public void setTemplateColor(String templateColor) {
        this.templateColor = templateColor;
    }

    public String getTemplateTextColor() {
        return templateTextColor;
    }

    public void setTemplateTextColor(String templateTextColor) {
        this.templateTextColor = templateTextColor;
    }

    public String getQuizRule() {
        return quizRule;
    }

    public void setQuizRule(String quizRule) {
        this.quizRule = quizRule;
    }

    public String getHurryUpTag() {
        return HurryUpTag;
    }

    /**
     * Assigns without "this." because the parameter differs from the field only in case.
     */
    public void setHurryUpTag(String hurryUpTag) {
        HurryUpTag = hurryUpTag;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public void setTimerColor(String timerColor) {
        this.timerColor = timerColor;
    }

    /**
     * Returns 0 when the response had no "isBookmark" key.
     */
    public int getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }


    public Integer getPriority() {
        return priority;
    }


    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public int getQuizTab() {
        return quizTab;
    }

    public void setQuizTab(int quizTab) {
        this.quizTab = quizTab;
    }

    public String getHurryup_text() {
        return hurryup_text;
    }

    public void setHurryup_text(String hurryup_text) {
        this.hurryup_text = hurryup_text;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getCreatives_details() {
        return creatives_details;
    }

    public void setCreatives_details(String creatives_details) {
        this.creatives_details = creatives_details;
    }

    public String getCreatives_landing() {
        return creatives_landing;
    }

    public void setCreatives_landing(String creatives_landing) {
        this.creatives_landing = creatives_landing;
    }

    public String getTermAndCon() {
        return termAndCon;
    }

    public void setTermAndCon(String termAndCon) {
        this.termAndCon = termAndCon;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQuizStatus() {
        return quizStatus;
    }

    public void setQuizStatus(String quizStatus) {
        this.quizStatus = quizStatus;
    }

    public String getDailyQuizTime() {
        return dailyQuizTime;
    }

    public void setDailyQuizTime(String dailyQuizTime) {
        this.dailyQuizTime = dailyQuizTime;
    }

    /**
     * Prints most fields. cpid, moid, seeAllBtnUrl, quizStatus, isEmpty and both creatives pairs
     * are left out, so two instances differing only in those look identical in logs.
     */
    @Override
    public String toString() {
        return "ModelQuiz{" +
                "quizTab=" + quizTab +
                ", timerColor='" + timerColor + '\'' +
                ", quizId='" + quizId + '\'' +
                ", quizName='" + quizName + '\'' +
                ", quizType=" + quizType +
                ", quizCategory='" + quizCategory + '\'' +
                ", isReminderSet=" + isReminderSet +
                ", remindMe='" + remindMe + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", participantCount='" + participantCount + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", currentDate='" + currentDate + '\'' +
                ", templateImage='" + templateImage + '\'' +
                ", templateColor='" + templateColor + '\'' +
                ", templateTextColor='" + templateTextColor + '\'' +
                ", quizRule='" + quizRule + '\'' +
                ", HurryUpTag='" + HurryUpTag + '\'' +
                ", isBookmark=" + isBookmark +
                ", priority=" + priority +
                ", templateImg='" + templateImg + '\'' +
                ", dailyAttempt=" + dailyAttempt +
                ", hurryup_text='" + hurryup_text + '\'' +
                ", video='" + video + '\'' +
                ", cover_img='" + cover_img + '\'' +
                ", termAndCon='" + termAndCon + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", dailyQuizTime='" + dailyQuizTime + '\'' +
                ", isNotDataAvailable=" + isNotDataAvailable +
                '}';
    }
}
