package eltalia.parenting.app.quiz.model.quiz_save_participants_count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to saving the participant count; msg "1" means saved.
 */
public class QuizSaveParticipentCountResult {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
