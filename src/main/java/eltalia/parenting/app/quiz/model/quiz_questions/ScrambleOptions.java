/*
 * Gson mapping of one scramble piece listed under an OptionsArray: an optId held as a boxed
 * Integer, which reads null when absent, and the option text as a String.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScrambleOptions {
    @SerializedName("optId")
    @Expose
    private Integer optId;
    @SerializedName("option")
    @Expose
    private String option;

    public Integer getOptId() {
        return optId;
    }

    public String getOption() {
        return option;
    }

    public void setOptId(Integer optId) {
        this.optId = optId;
    }

    public void setOption(String option) {
        this.option = option;
    }

}
