package eltalia.parenting.app.quiz.model.quiz_set_reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a quiz reminder request; msg "1" means the reminder was saved.
 */
public class QuizSetReminderModel {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
