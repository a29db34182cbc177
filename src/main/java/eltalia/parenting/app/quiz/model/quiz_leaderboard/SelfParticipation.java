/*
 * Holds the entry parsed from the "selfParticipation" object of a quiz result. Every field and
 * getter carries @NonNull, but that is an annotation only: Gson and these setters store null
 * freely. Three numeric getters replace null with 0, while every String getter and getIsWinner
 * return the field as stored, so those may still be null.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfParticipation {

    @SerializedName("correctAnswer")
    @Expose
    @NonNull
    private Integer correctAnswer;
    /**
     * Key "Id" is matched exactly and case-sensitively, separate from "userId" and "quizId"; a
     * response sending "id" leaves this null.
     */
    @SerializedName("Id")
    @Expose
    @NonNull
    private String Id;
    /**
     * Kept as Integer with no null default, unlike correctAnswer, so unboxing getIsWinner() in an
     * if-test throws NullPointerException when the key is missing.
     */
    @SerializedName("isWinner")
    @Expose
    @NonNull
    private Integer isWinner;

    @SerializedName("quizId")
    @Expose
    @NonNull
    private String quizId;

    @SerializedName("quizType")
    @Expose
    @NonNull
    private String quizType;
    @SerializedName("quiztime")
    @Expose
    @NonNull
    private String quiztime;
    /**
     * Rank is a String, not a number; Gson's string adapter also accepts a JSON number here and
     * stores its text, so 3 arrives as "3" and must be parsed before any numeric comparison.
     */
    @SerializedName("rank")
    @Expose
    @NonNull
    private String rank;
    @SerializedName("totalQuestion")
    @Expose
    @NonNull
    private Integer totalQuestion;
    @SerializedName("totalWinLoyaltyCash")
    @Expose
    @NonNull
    private Integer totalWinLoyaltyCash;
    @SerializedName("updatedDate")
    @Expose
    @NonNull
    private String updatedDate;
    @SerializedName("userDesc")
    @Expose
    @NonNull
    private String userDesc;
    @SerializedName("userGender")
    @Expose
    @NonNull
    private String userGender;
    @SerializedName("userId")
    @Expose
    @NonNull
    private String userId;
    @SerializedName("userName")
    @Expose
    @NonNull
    private String userName;
    @SerializedName("userPhoto")
    @Expose
    @NonNull
    private String userPhoto;
    @SerializedName("userProfileDesc")
    @Expose
    @NonNull
    private String userProfileDesc;
    /**
     * Unlike totalWinLoyaltyCash, which is an Integer, this amount is kept as text and gets no
     * default.
     */
    @SerializedName("winLoyaltyCash")
    @Expose
    @NonNull
    private String winLoyaltyCash;

    @NonNull
    public Integer getCorrectAnswer() {
        // Returns 0 for a missing count so callers can unbox without a null check; a ratio such as
        // correct over total must still check getTotalQuestion() for 0, since 0/0 in int math
        // throws ArithmeticException.
        return correctAnswer != null ? correctAnswer : 0;
    }

    @NonNull
    public String getId() {
        return Id;
    }

    @NonNull
    public Integer getIsWinner() {
        return isWinner;
    }

    @NonNull
    public String getQuizId() {
        return quizId;
    }

    @NonNull
    public String getQuizType() {
        return quizType;
    }

    @NonNull
    public String getQuiztime() {
        return quiztime;
    }

    @NonNull
    public String getRank() {
        return rank;
    }

    @NonNull
    public Integer getTotalQuestion() {
        // Same null-to-0 default as getCorrectAnswer, so a missing key and an explicit 0 look the
        // same to callers.
        return totalQuestion != null ? totalQuestion : 0;
    }

    @NonNull
    public Integer getTotalWinLoyaltyCash() {
        // Defaults null to 0; a response without "totalWinLoyaltyCash" yields 0 here, while a
        // missing "winLoyaltyCash" still yields null from getWinLoyaltyCash().
        return totalWinLoyaltyCash != null ? totalWinLoyaltyCash : 0;
    }

    @NonNull
    public String getUpdatedDate() {
        return updatedDate;
    }

    @NonNull
    public String getUserDesc() {
        return userDesc;
    }

    @NonNull
    public String getUserGender() {
        return userGender;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    @NonNull
    public String getUserPhoto() {
        return userPhoto;
    }

    @NonNull
    public String getUserProfileDesc() {
        return userProfileDesc;
    }

    @NonNull
    public String getWinLoyaltyCash() {
        return winLoyaltyCash;
    }

    public void setCorrectAnswer(@NonNull Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(@NonNull String id) {
        Id = id;
    }

    public void setIsWinner(@NonNull Integer isWinner) {
        this.isWinner = isWinner;
    }

    public void setQuizId(@NonNull String quizId) {
        this.quizId = quizId;
    }

    public void setQuizType(@NonNull String quizType) {
        this.quizType = quizType;
    }

    public void setQuiztime(@NonNull String quiztime) {
        this.quiztime = quiztime;
    }

    public void setRank(@NonNull String rank) {
        this.rank = rank;
    }

    public void setTotalQuestion(@NonNull Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public void setTotalWinLoyaltyCash(@NonNull Integer totalWinLoyaltyCash) {
        this.totalWinLoyaltyCash = totalWinLoyaltyCash;
    }

    public void setUpdatedDate(@NonNull String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserDesc(@NonNull String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserGender(@NonNull String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setUserName(@NonNull String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(@NonNull String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserProfileDesc(@NonNull String userProfileDesc) {
        this.userProfileDesc = userProfileDesc;
    }

    public void setWinLoyaltyCash(@NonNull String winLoyaltyCash) {
        this.winLoyaltyCash = winLoyaltyCash;
    }
}
