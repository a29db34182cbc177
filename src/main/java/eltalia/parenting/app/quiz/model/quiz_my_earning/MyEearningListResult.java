/*
 * Gson mapping of the result part of an earnings response: an available cash value, the per-quiz
 * earning entries as QuizEarningList objects, and a win total. QuizMyEarning wraps it under its
 * result key. Because the entries are Serializable too, the whole object can be passed with Java
 * serialization.
 */
package eltalia.parenting.app.quiz.model.quiz_my_earning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyEearningListResult implements Serializable {
    /**
     * Kept as a String while the total below is an Integer, so callers must parse it before doing
     * any arithmetic with the two.
     */
    @SerializedName("availableLoyaltyCash")
    @Expose
    private String availableLoyaltyCash;
    @SerializedName("quizEarningList")
    @Expose
    private List<QuizEarningList> quizEarningList = null;
    @SerializedName("totalWinLoyaltyCash")
    @Expose
    private Integer totalWinLoyaltyCash;

    public String getAvailableLoyaltyCash() {
        return availableLoyaltyCash;
    }

    public List<QuizEarningList> getQuizEarningList() {
        return quizEarningList;
    }

    public Integer getTotalWinLoyaltyCash() {
        return totalWinLoyaltyCash;
    }

    public void setAvailableLoyaltyCash(String availableLoyaltyCash) {
        this.availableLoyaltyCash = availableLoyaltyCash;
    }

    public void setQuizEarningList(List<QuizEarningList> quizEarningList) {
        this.quizEarningList = quizEarningList;
    }

    public void setTotalWinLoyaltyCash(Integer totalWinLoyaltyCash) {
        this.totalWinLoyaltyCash = totalWinLoyaltyCash;
    }
}
