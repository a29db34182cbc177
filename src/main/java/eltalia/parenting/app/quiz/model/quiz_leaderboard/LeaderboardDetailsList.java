/*
 * Describes one leaderboard entry decoded by Gson: user identity, the quiz it belongs to, correct
 * answers out of total questions, rank, reward text, a rank-based flag and win status. Most fields
 * are marked @NonNull, but these androidx annotations only inform lint and the IDE; Gson writes
 * whatever the JSON holds, so a missing key still leaves a reference field null. isWinner is a
 * primitive int and reads 0 when its key is absent. Accessors read and write fields directly, and
 * toString renders a subset of them for logging.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderboardDetailsList {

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
    private String userDesc;
    @SerializedName("userGender")
    @Expose
    @NonNull
    private String userGender;
    @SerializedName("userProfileDesc")
    @Expose
    private String userProfileDesc;
    @SerializedName("quizId")
    @Expose
    @NonNull
    private String quizId;
    @SerializedName("Id")
    @Expose
    @NonNull
    private String Id;
    /**
     * correctAnswer and totalQuestion are separate boxed counts; a score ratio has to check both
     * for null and guard a totalQuestion of 0 before dividing, since 7 / 0 on ints throws
     * ArithmeticException.
     */
    @SerializedName("correctAnswer")
    @Expose
    @NonNull
    private Integer correctAnswer;
    @SerializedName("rank")
    @Expose
    @NonNull
    private String rank;
    @SerializedName("totalQuestion")
    @Expose
    @NonNull
    private Integer totalQuestion;
    /**
     * Typed String here, so Gson reads a JSON number under this key as its text, for example 50
     * becomes "50".
     */
    @SerializedName("winLoyaltyCash")
    @Expose
    @NonNull
    private String winLoyaltyCash;
    @SerializedName("isRankBased")
    @Expose
    @NonNull
    private Integer isRankBased;
    @SerializedName("quiztime")
    @Expose
    @NonNull
    private String quiztime;
    @SerializedName("updatedDate")
    @Expose
    @NonNull
    private String updatedDate;
    @SerializedName("isWinner")
    @Expose
    @NonNull
    private int isWinner;
    @SerializedName("quizType")
    @Expose
    @NonNull
    private String quizType;


    public Integer getCorrectAnswer() {
        return correctAnswer;
    }

    @NonNull
    public String getId() {
        return Id;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public String getQuizId() {
        return quizId;
    }

    @NonNull
    public String getQuizType() {
        return quizType;
    }

    public String getQuiztime() {
        return quiztime;
    }

    public String getRank() {
        return rank;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    @NonNull
    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserProfileDesc() {
        return userProfileDesc;
    }

    public String getWinLoyaltyCash() {
        return winLoyaltyCash;
    }

    public void setCorrectAnswer(Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(@NonNull String id) {
        Id = id;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizType(@NonNull String quizType) {
        this.quizType = quizType;
    }

    public void setQuiztime(String quiztime) {
        this.quiztime = quiztime;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public void setUpdatedDate(@NonNull String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserProfileDesc(String userProfileDesc) {
        this.userProfileDesc = userProfileDesc;
    }

    public void setWinLoyaltyCash(String winLoyaltyCash) {
        this.winLoyaltyCash = winLoyaltyCash;
    }

    @Override
    public String toString() {
        // String values are quoted except userPhoto; rank, updatedDate, isWinner and quizType are
        // not part of this text, so they need separate logging when they matter.
        return "LeaderboardDetailsList{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto=" + userPhoto +
                ", userDesc='" + userDesc + '\'' +
                ", userGender='" + userGender + '\'' +
                ", userProfileDesc='" + userProfileDesc + '\'' +
                ", quizId='" + quizId + '\'' +
                ", Id='" + Id + '\'' +
                ", correctAnswer=" + correctAnswer +
                ", totalQuestion=" + totalQuestion +
                ", winLoyaltyCash='" + winLoyaltyCash + '\'' +
                ", isRankBased=" + isRankBased +
                ", quiztime='" + quiztime + '\'' +
                '}';
    }
}
