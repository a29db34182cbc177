/*
 * Gson mapping of the result object inside ModelQuizQsns. It holds the quiz name, type, answer
 * delay, start time, result message, template color, logo and the ArrayList of QuestionList
 * questions. Numbers are boxed Integers and times and colors are Strings, so any absent key reads
 * as null. getQuestionList exposes the stored list as a List, handing back the same object rather
 * than a copy.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuizResult {
    @SerializedName("quizName")
    @Expose
    private String quizName;
    @SerializedName("quizType")
    @Expose
    private Integer quizType;
    /**
     * A boxed Integer, so it reads null when the JSON omits it and must be checked before unboxing
     * to an int.
     */
    @SerializedName("showAnswerDelay")
    @Expose
    private Integer showAnswerDelay;
    @SerializedName("quizStartTime")
    @Expose
    private String quizStartTime;
    @SerializedName("resultMsg")
    @Expose
    private String resultMsg;
    /**
     * Kept as the raw String from the JSON; any parsing into a color value is left to the caller.
     */
    @SerializedName("templateColor")
    @Expose
    private String templateColor;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Declared as an ArrayList, while getQuestionList returns it as a List and setQuestionList
     * accepts only an ArrayList.
     */
    @SerializedName("questionList")
    @Expose
    private ArrayList<QuestionList> questionList = null;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQuizName() {
        return quizName;
    }

    public Integer getQuizType() {
        return quizType;
    }

    public Integer getShowAnswerDelay() {
        return showAnswerDelay;
    }

    public String getQuizStartTime() {
        return quizStartTime;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<QuestionList> getQuestionList() {
        return questionList;
    }

    public String getTemplateColor() {
        return templateColor;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setQuizType(Integer quizType) {
        this.quizType = quizType;
    }

    public void setShowAnswerDelay(Integer showAnswerDelay) {
        this.showAnswerDelay = showAnswerDelay;
    }

    public void setQuizStartTime(String quizStartTime) {
        this.quizStartTime = quizStartTime;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setQuestionList(ArrayList<QuestionList> questionList) {
        this.questionList = questionList;
    }

    public void setTemplateColor(String templateColor) {
        this.templateColor = templateColor;
    }

    /**
     * The debug text includes every question through QuestionList.toString but leaves out
     * templateColor and logo.
     */
    @Override
    public String toString() {
        return "QuizResult{" +
                "quizName='" + quizName + '\'' +
                ", quizType=" + quizType +
                ", showAnswerDelay=" + showAnswerDelay +
                ", quizStartTime='" + quizStartTime + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", questionList=" + questionList +
                '}';
    }
}
