/*
 * Represents one leaderboard row: Gson fills the annotated fields with a user's identity, score
 * and reward data for a quiz. Type and setColor carry no Gson annotations, and their values come
 * from their initializers or setters. Counters are boxed, so missing keys give null, rank is kept
 * as text, and winLoyaltyCash is typed Object so it accepts any JSON value. The accessors only
 * read and write fields.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomeLeaderboardList {
    /**************
     * Row type of this entry, -1 until set
     ******************/
    private int Type = -1;

    /**
     * Plain boolean, false until setSetColor is called; isSetColor and setSetColor are its only
     * accessors.
     */
    private boolean setColor;

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("correctAnswer")
    @Expose
    private Integer correctAnswer;
    @SerializedName("isWinner")
    @Expose
    private Integer isWinner;
    @SerializedName("quizId")
    @Expose
    private String quizId;
    /**
     * quizType is a String in this class, whereas QuizDetailModel keeps it as Integer, so moving a
     * value between the two needs a conversion.
     */
    @SerializedName("quizType")
    @Expose
    private String quizType;
    @SerializedName("quiztime")
    @Expose
    private String quiztime;
    /**
     * rank is text, so sorting rows by it compares characters and "10" sorts before "2"; numeric
     * order needs parsing such as Integer.parseInt, which throws NumberFormatException on
     * non-digit text.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("totalQuestion")
    @Expose
    private Integer totalQuestion;
    /**
     * Boxed Integer that is null when absent, unlike winLoyaltyCash, whose Java type depends on
     * the JSON.
     */
    @SerializedName("totalWinLoyaltyCash")
    @Expose
    private Integer totalWinLoyaltyCash;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("userDesc")
    @Expose
    private String userDesc;
    @SerializedName("userGender")
    @Expose
    private String userGender;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userPhoto")
    @Expose
    private String userPhoto;
    @SerializedName("userProfileDesc")
    @Expose
    private String userProfileDesc;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a number arrives as Double,
     * text as String and a JSON object as a Map, and callers must check with instanceof before
     * casting.
     */
    @SerializedName("winLoyaltyCash")
    @Expose
    private Object winLoyaltyCash;

    public Integer getCorrectAnswer() {
        return correctAnswer;
    }

    public String getId() {
        return Id;
    }

    public Integer getIsWinner() {
        return isWinner;
    }

    public String getQuizId() {
        return quizId;
    }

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

    public Integer getTotalWinLoyaltyCash() {
        return totalWinLoyaltyCash;
    }

    public int getType() {
        return Type;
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
     * Returns the decoded Object as is; no conversion to a number or string happens here.
     */
    public Object getWinLoyaltyCash() {
        return winLoyaltyCash;
    }

    public boolean isSetColor() {
        return setColor;
    }

    public void setCorrectAnswer(Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsWinner(Integer isWinner) {
        this.isWinner = isWinner;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public void setQuiztime(String quiztime) {
        this.quiztime = quiztime;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSetColor(boolean setColor) {
        this.setColor = setColor;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public void setTotalWinLoyaltyCash(Integer totalWinLoyaltyCash) {
        this.totalWinLoyaltyCash = totalWinLoyaltyCash;
    }

    /**
     * Accepts any int; nothing in this class limits Type to particular values.
     */
    public void setType(int type) {
        Type = type;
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

    public void setWinLoyaltyCash(Object winLoyaltyCash) {
        this.winLoyaltyCash = winLoyaltyCash;
    }
}
