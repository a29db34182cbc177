/*
 * Models one quiz participant's result as Gson decodes it, with user identity, quiz id, correct
 * answers against total questions, rank, per-quiz and total reward values and win status. Every
 * field carries androidx @NonNull, and every getter and setter except the winLoyaltyCash pair
 * repeats it, yet none of this is enforced: the annotations guide lint only, and a key missing
 * from the JSON leaves its field null. All counters are boxed Integers, so unboxing them needs a
 * null check. Without its own toString, printing an instance gives the default class-name-and-hash
 * text.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Participant {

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
    @SerializedName("userDesc")
    @Expose
    @NonNull
    private String userDesc;
    @SerializedName("userGender")
    @Expose
    @NonNull
    private String userGender;
    @SerializedName("userProfileDesc")
    @Expose
    @NonNull
    private String userProfileDesc;
    @SerializedName("quizId")
    @Expose
    @NonNull
    private String quizId;
    @SerializedName("Id")
    @Expose
    @NonNull
    private String Id;
    @SerializedName("correctAnswer")
    @Expose
    @NonNull
    private Integer correctAnswer;
    /**
     * rank is text, so ordering participants by it puts "10" ahead of "9" unless it is parsed to a
     * number first.
     */
    @SerializedName("rank")
    @Expose
    @NonNull
    private String rank;
    @SerializedName("totalQuestion")
    @Expose
    @NonNull
    private Integer totalQuestion;
    /**
     * winLoyaltyCash is text while totalWinLoyaltyCash below is a boxed Integer; combining them
     * arithmetically needs the string parsed first, which throws NumberFormatException on
     * non-numeric text.
     */
    @SerializedName("winLoyaltyCash")
    @Expose
    @NonNull
    private String winLoyaltyCash;
    @SerializedName("totalWinLoyaltyCash")
    @Expose
    @NonNull
    private Integer totalWinLoyaltyCash;
    @SerializedName("quiztime")
    @Expose
    @NonNull
    private String quiztime;
    @SerializedName("updatedDate")
    @Expose
    @NonNull
    private String updatedDate;
    /**
     * Boxed Integer here but a primitive int in LeaderboardDetailsList, so only this class can
     * report a missing win status as null.
     */
    @SerializedName("isWinner")
    @Expose
    @NonNull
    private Integer isWinner;
    @SerializedName("quizType")
    @Expose
    @NonNull
    private String quizType;

    @NonNull
    public Integer getCorrectAnswer() {
        return correctAnswer;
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
        return totalQuestion;
    }

    @NonNull
    public Integer getTotalWinLoyaltyCash() {
        return totalWinLoyaltyCash;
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

    /**
     * Unlike the other setters its parameter is unannotated, so passing null raises no lint
     * warning.
     */
    public void setWinLoyaltyCash(String winLoyaltyCash) {
        this.winLoyaltyCash = winLoyaltyCash;
    }
}
