/*
 * Holds one quiz question as parsed from the JSON questionList. The JSON supplies the ids,
 * template number and name, question text, timer data, accepted answers, typable text, a list of
 * OptionsArray choices, a hint and correct-answer info. Alongside these it keeps unannotated
 * fields that record the player's progress and display state for the question, such as whether the
 * answer was right, the typed answer and which buttons to show. QuizResult holds a list of these,
 * and TypableOptionModel entries can be attached through listTypableOptinAnsList.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionList {
    /**
     * A primitive flag that starts false. Its setter is named setAnswerCorrect rather than
     * following the field name, so search for that name when tracing writes.
     */
    private boolean isAnsCorrect;
    private String displayOneMore;
    /**
     * Has no initializer, so getListTypableOptinAnsList returns null until the setter has run.
     */
    private ArrayList<TypableOptionModel> listTypableOptinAnsList;
    private boolean isShowOneMore = false;
    private boolean isShowSubmit = false;
    /**
     * Starts as an empty string rather than null, so the typed answer can be read or appended to
     * without a null check before anything is typed.
     */
    private String answeredText = "";
    /**
     * Explicitly null until setBrandLogo is called.
     */
    private String brandLogo = null;
    private boolean isBuzzFeedImageBased = false;

    public boolean isBuzzFeedImageBased() {
        return isBuzzFeedImageBased;
    }

    public void setBuzzFeedImageBased(boolean buzzFeedImageBased) {
        isBuzzFeedImageBased = buzzFeedImageBased;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getAnsweredText() {
        return answeredText;
    }

    public void setAnsweredText(String answeredText) {
        this.answeredText = answeredText;
    }

    public boolean isShowSubmit() {
        return isShowSubmit;
    }

    public void setShowSubmit(boolean showSubmit) {
        isShowSubmit = showSubmit;
    }

    /**
     * queId and questionId below are two separate JSON keys, each kept as its own String.
     */
    @SerializedName("queId")
    @Expose
    private String queId;
    @SerializedName("questionId")
    @Expose
    private String questionId;
    /**
     * A boxed Integer, as is questionNumber below, so a missing key leaves null and unboxing that
     * value throws a NullPointerException.
     */
    @SerializedName("templateId")
    @Expose
    private Integer templateId;
    @SerializedName("questionName")
    @Expose
    private String questionName;
    @SerializedName("questionNumber")
    @Expose
    private Integer questionNumber;
    /**
     * Kept as a String, so any timer arithmetic needs a parse first. isTimerAvailable below is a
     * boxed Boolean and reads null when its key is absent.
     */
    @SerializedName("timerSec")
    @Expose
    private String timerSec;
    @SerializedName("isTimerAvailable")
    @Expose
    private Boolean isTimerAvailable;
    /**
     * Initialized to null, so getAnswers returns null when the JSON carries no answers key. The
     * getter hands back the stored list itself, not a copy.
     */
    @SerializedName("answers")
    @Expose
    private List<String> answers = null;
    @SerializedName("typable")
    @Expose
    private String typable;
    /**
     * Has the same null default as answers. The getter returns the stored list, so option state
     * changed through it is seen by anyone else reading this question's options.
     */
    @SerializedName("optionsArray")
    @Expose
    private List<OptionsArray> optionsArray = null;
    @SerializedName("hint")
    @Expose
    private String hint;
    @SerializedName("correctAnsInfo")
    @Expose
    private String correctAnsInfo;

    @SerializedName("questionTemplate")
    @Expose
    private String questionTemplate;

    public String getQuestionTemplate() {
        return questionTemplate;
    }

    public void setQuestionTemplate(String questionTemplate) {
        this.questionTemplate = questionTemplate;
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getTimerSec() {
        return timerSec;
    }

    public void setTimerSec(String timerSec) {
        this.timerSec = timerSec;
    }

    public Boolean getIsTimerAvailable() {
        return isTimerAvailable;
    }

    public void setIsTimerAvailable(Boolean isTimerAvailable) {
        this.isTimerAvailable = isTimerAvailable;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public String getTypable() {
        return typable;
    }

    public void setTypable(String typable) {
        this.typable = typable;
    }

    public List<OptionsArray> getOptionsArray() {
        return optionsArray;
    }

    public void setOptionsArray(List<OptionsArray> optionsArray) {
        this.optionsArray = optionsArray;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCorrectAnsInfo() {
        return correctAnsInfo;
    }

    public void setCorrectAnsInfo(String correctAnsInfo) {
        this.correctAnsInfo = correctAnsInfo;
    }

    public ArrayList<TypableOptionModel> getListTypableOptinAnsList() {
        return listTypableOptinAnsList;
    }

    public void setListTypableOptinAnsList(ArrayList<TypableOptionModel> listTypableOptinAnsList) {
        this.listTypableOptinAnsList = listTypableOptinAnsList;
    }

    public boolean isAnsCorrect() {
        return isAnsCorrect;
    }

    public void setAnswerCorrect(boolean ansCorrect) {
        isAnsCorrect = ansCorrect;
    }

    public String getDisplayOneMore() {
        return displayOneMore;
    }

    public void setDisplayOneMore(String displayOneMore) {
        this.displayOneMore = displayOneMore;
    }

    public boolean isShowOneMore() {
        return isShowOneMore;
    }

    public void setShowOneMore(boolean showOneMore) {
        isShowOneMore = showOneMore;
    }

    /**
     * The debug text covers the JSON fields up to optionsArray, whose entries print through
     * OptionsArray.toString. It leaves out hint, correctAnsInfo, questionTemplate and every
     * progress field.
     */
    @Override
    public String toString() {
        return "QuestionList{" +
                "queId='" + queId + '\'' +
                ", questionId='" + questionId + '\'' +
                ", templateId=" + templateId +
                ", questionName='" + questionName + '\'' +
                ", questionNumber=" + questionNumber +
                ", timerSec='" + timerSec + '\'' +
                ", isTimerAvailable=" + isTimerAvailable +
                ", answers=" + answers +
                ", typable='" + typable + '\'' +
                ", optionsArray=" + optionsArray +
                '}';
    }
}
