/*
 * Top-level Gson envelope for the quiz questions response, holding a msg, a QuizResult with the
 * quiz details and question list, and a question count.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelQuizQsns {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private QuizResult result;
    /**
     * A primitive int, so a missing key reads as 0. The getter boxes it and never returns null,
     * while passing null to the setter throws a NullPointerException on unboxing.
     */
    @SerializedName("totalQuestion")
    @Expose
    private int totalQuestion;

    public String getMsg() {
        return msg;
    }

    public QuizResult getResult() {
        return result;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(QuizResult result) {
        this.result = result;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    @Override
    public String toString() {
        return "ModelQuizQsns{" +
                "msg='" + msg + '\'' +
                ", totalQuestion=" + totalQuestion +
                '}';
    }
}
