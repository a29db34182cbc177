/*
 * Gson fills msg and result from the server-time reply; result stays an unparsed string, and each
 * getter returns null when its key is absent.
 */
package eltalia.parenting.app.quiz.model.quiz_server_time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's current time; msg "1" when result holds it.
 */
public class QuizGetServerTimeResult {

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("result")
    @Expose
    private String result;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
