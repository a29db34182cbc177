/*
 * Top-level Gson envelope for the earnings response: a msg string plus a result object of type
 * MyEearningListResult, either of which stays null when its key is absent from the JSON.
 */
package eltalia.parenting.app.quiz.model.quiz_my_earning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizMyEarning {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private MyEearningListResult result;

    public String getMsg() {
        return msg;
    }

    public MyEearningListResult getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(MyEearningListResult result) {
        this.result = result;
    }
}
