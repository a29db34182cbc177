package eltalia.parenting.app.quiz.model.quiz_participant_now;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the participate-now request; msg is the status ("2": already taking part).
 */
public class QuizParticipantNowResult {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
