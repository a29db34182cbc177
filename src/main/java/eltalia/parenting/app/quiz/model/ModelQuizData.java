/*
 * Gson-mapped quiz list response: a message plus an ArrayList of ModelQuiz entries. result stays
 * null when the JSON has no "result" key.
 */
package eltalia.parenting.app.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelQuizData {

    @SerializedName("result")
    @Expose
    private ArrayList<ModelQuiz> result = null;
    @SerializedName("msg")
    @Expose
    private String msg;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<ModelQuiz> getResult() {
        return result;
    }

    public void setResult(ArrayList<ModelQuiz> result) {
        this.result = result;
    }


}
