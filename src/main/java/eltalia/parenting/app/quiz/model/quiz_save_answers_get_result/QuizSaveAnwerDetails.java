/*
 * Gson maps a quiz-result JSON object onto these fields, one field per key named in its
 * SerializedName. Dates, colours, image references and messages are kept as raw strings with no
 * parsing or checking, and numbers stay boxed Integers, except for attempt. Every field carries
 * Expose, so all of them are read and written even when Gson is built to skip unexposed fields.
 * Plain getters and setters give access, and toString prints only some of the fields.
 */
package eltalia.parenting.app.quiz.model.quiz_save_answers_get_result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizSaveAnwerDetails {

    /**
     * Boxed, so a missing "score" key leaves null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("score")
    @Expose
    private Integer score;

    @SerializedName("answerMsg")
    @Expose
    private String answerMsg;


    @SerializedName("attemptMsg")
    @Expose
    private String attemptMsg;


    /**
     * Stored exactly as received; nothing here checks whether it is a URL, a name or empty.
     */
    @SerializedName("templateImage")
    @Expose
    private String templateImage;


    /**
     * The colour strings here and in templateColor and templateTextColor are not parsed, so any
     * invalid value only fails wherever it is later converted.
     */
    @SerializedName("timerColor")
    @Expose
    private String timerColor;

    /**
     * startDate, endDate, currentDate and dailyQuizTime stay plain strings in whatever format the
     * server sends; nothing here parses or compares them.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("dailyQuizTime")
    @Expose
    private String dailyQuizTime;

    @SerializedName("quizId")
    @Expose
    private String quizId;

    @SerializedName("quizName")
    @Expose
    private String quizName;

    /**
     * Boxed like the other numeric flags, so absent and zero are different states: absent is null
     * and zero is 0.
     */
    @SerializedName("quizType")
    @Expose
    private Integer quizType;

    @SerializedName("loyaltyCash")
    @Expose
    private Integer loyaltyCash;

    @SerializedName("currentDate")
    @Expose
    private String currentDate;

    @SerializedName("upcomingEvent")
    @Expose
    private String upcomingEvent;

    /**
     * Held as an Integer rather than a boolean, so it carries whatever number the JSON holds, or
     * null when the key is missing.
     */
    @SerializedName("isEligible")
    @Expose
    private Integer isEligible;

    /**
     * The only primitive numeric field: a missing "attempt" key leaves 0, so a zero attempt count
     * and an absent key look the same through getAttempt.
     */
    @SerializedName("attempt")
    @Expose
    private int attempt;



    @SerializedName("isWinner")
    @Expose
    private Integer isWinner;

    @SerializedName("templateColor")
    @Expose
    private String templateColor;

    @SerializedName("templateTextColor")
    @Expose
    private String templateTextColor;

    @SerializedName("resultTemplate")
    @Expose
    private String resultTemplate;

    @SerializedName("resultMsg")
    @Expose
    private String resultMsg;

    /**
     * youAnswered and totalQue are both boxed, so any arithmetic on them, such as a ratio, has to
     * handle null, and for division also a totalQue of 0.
     */
    @SerializedName("youAnswered")
    @Expose
    private Integer youAnswered;

    @SerializedName("totalQue")
    @Expose
    private Integer totalQue;

    @SerializedName("whiteResults")
    @Expose
    private String whiteResults;

    @SerializedName("newResultMsg")
    @Expose
    private String newResultMsg;



    /**
     * The no-argument constructor leaves every object field null and attempt at 0 until Gson or
     * the setters fill them.
     */
    public QuizSaveAnwerDetails() {
    }

    public String getAnswerMsg() {
        return answerMsg;
    }

    /**
     * Never returns null, unlike the Integer getters, because the field is a primitive.
     */
    public int getAttempt() {
        return attempt;
    }

    public String getAttemptMsg() {
        return attemptMsg;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getDailyQuizTime() {
        return dailyQuizTime;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * May return null when the response lacks "isEligible"; comparing it with == against an int
     * unboxes it and would throw.
     */
    public Integer getIsEligible() {
        return isEligible;
    }

    public Integer getIsWinner() {
        return isWinner;
    }

    public Integer getLoyaltyCash() {
        return loyaltyCash;
    }

    public String getNewResultMsg() {
        return newResultMsg;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public Integer getQuizType() {
        return quizType;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultTemplate() {
        return resultTemplate;
    }

    public Integer getScore() {
        return score;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTemplateColor() {
        return templateColor;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public String getTemplateTextColor() {
        return templateTextColor;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public Integer getTotalQue() {
        return totalQue;
    }

    public String getUpcomingEvent() {
        return upcomingEvent;
    }

    public String getWhiteResults() {
        return whiteResults;
    }

    public Integer getYouAnswered() {
        return youAnswered;
    }

    public void setAnswerMsg(String answerMsg) {
        this.answerMsg = answerMsg;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void setAttemptMsg(String attemptMsg) {
        this.attemptMsg = attemptMsg;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setDailyQuizTime(String dailyQuizTime) {
        this.dailyQuizTime = dailyQuizTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsEligible(Integer isEligible) {
        this.isEligible = isEligible;
    }

    public void setIsWinner(Integer isWinner) {
        this.isWinner = isWinner;
    }

    public void setLoyaltyCash(Integer loyaltyCash) {
        this.loyaltyCash = loyaltyCash;
    }

    public void setNewResultMsg(String newResultMsg) {
        this.newResultMsg = newResultMsg;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setQuizType(Integer quizType) {
        this.quizType = quizType;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultTemplate(String resultTemplate) {
        this.resultTemplate = resultTemplate;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTemplateColor(String templateColor) {
        this.templateColor = templateColor;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public void setTemplateTextColor(String templateTextColor) {
        this.templateTextColor = templateTextColor;
    }

    public void setTimerColor(String timerColor) {
        this.timerColor = timerColor;
    }

    public void setTotalQue(Integer totalQue) {
        this.totalQue = totalQue;
    }

    public void setUpcomingEvent(String upcomingEvent) {
        this.upcomingEvent = upcomingEvent;
    }

    public void setWhiteResults(String whiteResults) {
        this.whiteResults = whiteResults;
    }

    public void setYouAnswered(Integer youAnswered) {
        this.youAnswered = youAnswered;
    }

    /**
     * Prints score and isEligible first, then the rest in declaration order; attempt,
     * resultTemplate, resultMsg, youAnswered, totalQue, whiteResults and newResultMsg are not
     * included.
     */
    @Override
    public String toString() {
        return "QuizSaveAnwerDetails{" +
                "score=" + score +
                ", isEligible=" + isEligible +
                ", answerMsg='" + answerMsg + '\'' +
                ", attemptMsg='" + attemptMsg + '\'' +
                ", templateImage='" + templateImage + '\'' +
                ", timerColor='" + timerColor + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", dailyQuizTime='" + dailyQuizTime + '\'' +
                ", quizId='" + quizId + '\'' +
                ", quizName='" + quizName + '\'' +
                ", quizType=" + quizType +
                ", loyaltyCash=" + loyaltyCash +
                ", currentDate='" + currentDate + '\'' +
                ", upcomingEvent='" + upcomingEvent + '\'' +
                ", isWinner=" + isWinner +
                ", templateColor='" + templateColor + '\'' +
                ", templateTextColor='" + templateTextColor + '\'' +
                '}';
    }

}
