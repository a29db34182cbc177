/*
 * Gson-mapped response pairing a message with the list of announced winner user entries. result
 * starts null and stays null when the key is absent, so callers must check it before iterating.
 */
package eltalia.parenting.app.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eltalia.parenting.app.quiz.model.quiz_announcement_user_list.QuizAnnouncementUsersList;

import java.util.List;

public class ModelQuizAnnouncedWinner {

    @SerializedName("result")
    @Expose
    private List<QuizAnnouncementUsersList> result = null;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

    public List<QuizAnnouncementUsersList> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<QuizAnnouncementUsersList> result) {
        this.result = result;
    }

    /**
     * Prints msg and the list, whose elements appear through their own toString.
     */
    @Override
    public String toString() {
        return "{" +
                "msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
