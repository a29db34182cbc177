/*
 * Holds the detail record of one quiz as Gson fills it from JSON, each field taking the value
 * under the key named in its @SerializedName. Nothing here parses or checks values: dates, times,
 * colours and media references stay raw strings in whatever form the response uses, and callers do
 * any conversion. Boxed Integer fields are null when their key is missing, while the single
 * boolean falls back to false. The getters and setters only read and write fields, and toString
 * renders all twenty-three of them for logging.
 */
package eltalia.parenting.app.quiz.model.quiz_detail_page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so Gson creates instances through it and the
 * field defaults are in place before any JSON value is written.
 */
public class QuizDetailModel {

    @SerializedName("quizId")
    @Expose
    private String quizId;
    @SerializedName("quizName")
    @Expose
    private String quizName;
    /**
     * Integer rather than int, so an absent "quizType" leaves null; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    @SerializedName("quizType")
    @Expose
    private Integer quizType;
    @SerializedName("quizCategory")
    @Expose
    private String quizCategory;
    @SerializedName("templateImg")
    @Expose
    private String templateImg;
    @SerializedName("templateColor")
    @Expose
    private String templateColor;
    @SerializedName("templateTextColor")
    @Expose
    private String templateTextColor;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("quizRule")
    @Expose
    private String quizRule;
    /**
     * Boxed like quizType: null means the response carried no value, which is not the same as a
     * daily attempt count of 0.
     */
    @SerializedName("dailyAttempt")
    @Expose
    private Integer dailyAttempt;
    @SerializedName("timerColor")
    @Expose
    private String timerColor;

    /**
     * A primitive boolean cannot be null, so a response without "isReminderSet" reads as false and
     * cannot be told apart from an explicit false.
     */
    @SerializedName("isReminderSet")
    @Expose
    private boolean  isReminderSet;

    @SerializedName("remindMe")
    @Expose
    private String remindMe;
    @SerializedName("hurryup_text")
    @Expose
    private String hurryup_text;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("cover_img")
    @Expose
    private String cover_img;
    @SerializedName("termAndCon")
    @Expose
    private String termAndCon;
    @SerializedName("participantCount")
    @Expose
    private Integer participantCount;
    /**
     * Like the other date and time fields this is an unparsed string; comparing two of them as
     * strings gives chronological order only if the server sends a fixed-width,
     * most-significant-first format.
     */
    @SerializedName("currentDate")
    @Expose
    private String currentDate;
    @SerializedName("dailyQuizTime")
    @Expose
    private String dailyQuizTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;

    public String getCover_img() {
        return cover_img;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public Integer getDailyAttempt() {
        return dailyAttempt;
    }

    public String getDailyQuizTime() {
        return dailyQuizTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHurryup_text() {
        return hurryup_text;
    }

    /**
     * The getter is named getIsReminderSet while the setter is setReminderSet; both act on the
     * same isReminderSet field.
     */
    public boolean getIsReminderSet() {
        return isReminderSet;
    }

    public Integer getParticipantCount() {
        return participantCount;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getQuizRule() {
        return quizRule;
    }

    public Integer getQuizType() {
        return quizType;
    }

    public String getRemindMe() {
        return remindMe;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTemplateColor() {
        return templateColor;
    }

    /**
     * This accessor pair is named for templateImage but reads and writes the templateImg field, so
     * the JSON key stays "templateImg".
     */
    public String getTemplateImage() {
        return templateImg;
    }

    public String getTemplateTextColor() {
        return templateTextColor;
    }

    public String getTermAndCon() {
        return termAndCon;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public String getVideo() {
        return video;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setDailyAttempt(Integer dailyAttempt) {
        this.dailyAttempt = dailyAttempt;
    }

    public void setDailyQuizTime(String dailyQuizTime) {
        this.dailyQuizTime = dailyQuizTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHurryup_text(String hurryup_text) {
        this.hurryup_text = hurryup_text;
    }

    public void setParticipantCount(Integer participantCount) {
        this.participantCount = participantCount;
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setQuizRule(String quizRule) {
        this.quizRule = quizRule;
    }

    public void setQuizType(Integer quizType) {
        this.quizType = quizType;
    }

    public void setRemindMe(String remindMe) {
        this.remindMe = remindMe;
    }

    /**
     * Only writes the isReminderSet flag; remindMe is a separate string and is left untouched.
     */
    public void setReminderSet(boolean reminderSet) {
        isReminderSet = reminderSet;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTemplateColor(String templateColor) {
        this.templateColor = templateColor;
    }

    public void setTemplateImage(String templateImg) {
        this.templateImg = templateImg;
    }

    public void setTemplateTextColor(String templateTextColor) {
        this.templateTextColor = templateTextColor;
    }

    public void setTermAndCon(String termAndCon) {
        this.termAndCon = termAndCon;
    }

    public void setTimerColor(String timerColor) {
        this.timerColor = timerColor;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and the numbers and boolean are not, so a
        // null String prints as 'null' while a null Integer prints as null.
        return "QuizDetailModel{" +
                "quizId='" + quizId + '\'' +
                ", quizName='" + quizName + '\'' +
                ", quizType=" + quizType +
                ", quizCategory='" + quizCategory + '\'' +
                ", templateImg='" + templateImg + '\'' +
                ", templateColor='" + templateColor + '\'' +
                ", templateTextColor='" + templateTextColor + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", quizRule='" + quizRule + '\'' +
                ", dailyAttempt=" + dailyAttempt +
                ", timerColor='" + timerColor + '\'' +
                ", isReminderSet=" + isReminderSet +
                ", remindMe='" + remindMe + '\'' +
                ", hurryup_text='" + hurryup_text + '\'' +
                ", video='" + video + '\'' +
                ", cover_img='" + cover_img + '\'' +
                ", termAndCon='" + termAndCon + '\'' +
                ", participantCount=" + participantCount +
                ", currentDate='" + currentDate + '\'' +
                ", dailyQuizTime='" + dailyQuizTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
