/*
 * Gson maps the response's "msg" and "result" keys onto the two fields, and the nested "result"
 * object is parsed into QuizSaveAnwerDetails. toString prints both fields.
 */
package eltalia.parenting.app.quiz.model.quiz_save_answers_get_result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizSaveAnswerModel {

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Left null when the JSON has no "result" key, because Gson leaves absent fields at their
     * default, so callers of getResult must allow for null.
     */
    @SerializedName("result")
    @Expose
    private QuizSaveAnwerDetails result;

    public QuizSaveAnswerModel() {
    }

    public String getMsg() {
        return msg;
    }

    public QuizSaveAnwerDetails getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(QuizSaveAnwerDetails result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QuizSaveAnswerModel{" +
                "msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
