/*
 * Holds one entry of the winner list in a quiz result, filled by Gson from each element of the
 * "winnerUserInfo" array. It carries much the same user and score data as SelfParticipation but
 * with no null defaults, so every getter may return null for an absent key. Types differ from
 * SelfParticipation in places: quizType is an Integer, and winLoyaltyCash is an untyped Object.
 * toString gives a one-line text dump of most fields.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WinnerInfo implements Serializable {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userPhoto")
    @Expose
    private String userPhoto;
    @SerializedName("userDesc")
    @Expose
    private String userDesc;
    @SerializedName("userGender")
    @Expose
    private String userGender;
    @SerializedName("userProfileDesc")
    @Expose
    private String userProfileDesc;
    @SerializedName("quizId")
    @Expose
    private String quizId;
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("correctAnswer")
    @Expose
    private Integer correctAnswer;
    @SerializedName("totalQuestion")
    @Expose
    private Integer totalQuestion;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a number becomes a
     * Double, a string a String, an object a map; 50 in JSON is read back as Double 50.0, and
     * callers must check the type before casting.
     */
    @SerializedName("winLoyaltyCash")
    @Expose
    private Object winLoyaltyCash;
    /**
     * Carried on each entry as well as on QuizLeaderboardListResult; nothing here ties the two
     * values together.
     */
    @SerializedName("isRankBased")
    @Expose
    private Integer isRankBased;
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("quiztime")
    @Expose
    private String quiztime;
    @SerializedName("isWinner")
    @Expose
    private Integer isWinner;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    /**
     * Integer here but String in SelfParticipation; Gson reads a JSON number or a numeric string
     * into it, but a non-numeric string makes parsing of the whole response fail with
     * JsonSyntaxException.
     */
    @SerializedName("quizType")
    @Expose
    private Integer quizType;
    @SerializedName("totalWinLoyaltyCash")
    @Expose
    private Integer totalWinLoyaltyCash;

    /**
     * Returns the raw Integer, null when absent, unlike SelfParticipation.getCorrectAnswer, which
     * maps null to 0.
     */
    public Integer getCorrectAnswer() {
        return correctAnswer;
    }

    public String getId() {
        return Id;
    }

    public Integer getIsRankBased() {
        return isRankBased;
    }

    public Integer getIsWinner() {
        return isWinner;
    }

    public String getQuizId() {
        return quizId;
    }

    public Integer getQuizType() {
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

    public Integer getTotalWinLoyaltyCash() {
        return totalWinLoyaltyCash;
    }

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

    /**
     * Hands back whatever Gson built for the field, so a caller showing the amount should handle
     * Double, String and null.
     */
    public Object getWinLoyaltyCash() {
        return winLoyaltyCash;
    }

    public void setCorrectAnswer(Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsRankBased(Integer isRankBased) {
        this.isRankBased = isRankBased;
    }

    public void setIsWinner(Integer isWinner) {
        this.isWinner = isWinner;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizType(Integer quizType) {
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

    public void setTotalWinLoyaltyCash(Integer totalWinLoyaltyCash) {
        this.totalWinLoyaltyCash = totalWinLoyaltyCash;
    }

    public void setUpdatedDate(String updatedDate) {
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

    /**
     * Accepts any object; a value set here is what toString and getWinLoyaltyCash report, with no
     * conversion.
     */
    public void setWinLoyaltyCash(Object winLoyaltyCash) {
        this.winLoyaltyCash = winLoyaltyCash;
    }

    @Override
    public String toString() {
        // Concatenation calls String.valueOf on each field, so nulls print as "null" and a Double
        // amount prints as "50.0"; totalWinLoyaltyCash is left out of the text.
        return "WinnerInfo{" +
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
                ", rank=" + rank +
                ", quiztime='" + quiztime + '\'' +
                ", isWinner=" + isWinner +
                ", updatedDate=" + updatedDate +
                ", quizType='" + quizType + '\'' +
                '}';
    }
}
