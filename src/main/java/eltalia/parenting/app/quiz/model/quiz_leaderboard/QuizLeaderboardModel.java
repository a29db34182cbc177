/*
 * Top-level envelope of the leaderboard response, holding the "result" payload and the "msg" text.
 * @NonNull is only a lint hint that Gson does not enforce, so getResult and getMsg return null
 * when a key is absent.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizLeaderboardModel {
    @SerializedName("result")
    @Expose
    @NonNull
    private QuizLeaderboardListResult result = null;
    @SerializedName("msg")
    @Expose
    @NonNull
    private String msg;

    public String getMsg() {
        return msg;
    }

    public QuizLeaderboardListResult getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(QuizLeaderboardListResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints result through the default Object toString, since QuizLeaderboardListResult does
        // not override it, so only its class name and hash appear.
        return "QuizLeaderboardModel{" +
                "msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
