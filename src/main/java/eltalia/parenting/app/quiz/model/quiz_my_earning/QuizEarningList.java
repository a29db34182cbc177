/*
 * Gson mapping of one entry in the earnings list held by MyEearningListResult. Every value is read
 * as a raw String, including the cash amount and the date. It is Serializable so that the parent
 * list can be serialized along with it.
 */
package eltalia.parenting.app.quiz.model.quiz_my_earning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizEarningList implements java.io.Serializable {
    /**
     * The JSON key and the field are both the capitalized Id, while the setter's parameter is
     * lowercase, which is why the setter assigns without this.
     */
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("loyaltyCashDate")
    @Expose
    private String loyaltyCashDate;
    @SerializedName("quizId")
    @Expose
    private String quizId;
    @SerializedName("quizName")
    @Expose
    private String quizName;
    /**
     * A String, unlike the Integer total on the parent result, so summing entries needs a parse of
     * each one.
     */
    @SerializedName("winLoyaltyCash")
    @Expose
    private String winLoyaltyCash;

    public String getId() {
        return Id;
    }

    public String getLoyaltyCashDate() {
        return loyaltyCashDate;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getWinLoyaltyCash() {
        return winLoyaltyCash;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLoyaltyCashDate(String loyaltyCashDate) {
        this.loyaltyCashDate = loyaltyCashDate;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setWinLoyaltyCash(String winLoyaltyCash) {
        this.winLoyaltyCash = winLoyaltyCash;
    }
}
