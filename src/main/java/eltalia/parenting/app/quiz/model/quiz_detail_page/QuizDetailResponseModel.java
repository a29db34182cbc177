/*
 * Carries a response envelope: the text under "msg" and the entries under "result", decoded as
 * ModelQuiz objects. Either field is null when its key is absent, and getResult hands back the
 * stored list itself, so changes to it show in this object.
 */
package eltalia.parenting.app.quiz.model.quiz_detail_page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eltalia.parenting.app.quiz.model.ModelQuiz;

import java.util.ArrayList;

public class QuizDetailResponseModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private ArrayList<ModelQuiz> result;

    public String getMsg() {
        return msg;
    }

    public ArrayList<ModelQuiz> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ArrayList<ModelQuiz> result) {
        this.result = result;
    }
}
