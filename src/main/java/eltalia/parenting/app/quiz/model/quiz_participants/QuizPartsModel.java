/*
 * Top-level Gson envelope for the participants response, pairing a msg string with an ArrayList of
 * QuizPartsList entries.
 */
package eltalia.parenting.app.quiz.model.quiz_participants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizPartsModel {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private ArrayList<QuizPartsList> result = null;

    public String getMsg() {
        return msg;
    }

    public ArrayList<QuizPartsList> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ArrayList<QuizPartsList> result) {
        this.result = result;
    }

    /**
     * Builds a debug string from msg and the list; the list part prints each QuizPartsList through
     * its own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "QuizPartsModel{" +
                "msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
