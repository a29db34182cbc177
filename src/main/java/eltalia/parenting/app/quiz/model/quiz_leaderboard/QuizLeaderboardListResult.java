/*
 * Holds the parsed "result" object of the quiz leaderboard response. Gson fills each field from
 * the JSON key named in its @SerializedName, and @Expose keeps the field in use when Gson is built
 * to skip unannotated fields. Fields are public and also have plain getters and setters, so a
 * direct write and a setter call change the same state.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizLeaderboardListResult implements Serializable {

    /**
     * Integer rather than int, so it stays null when the key is missing; callers comparing it to a
     * number must handle null before unboxing.
     */
    @SerializedName("isRankBased")
    @Expose
    public Integer isRankBased;
    @SerializedName("leaderboarduserlist")
    @Expose
    public ArrayList<LeaderboardDetailsList> leaderboarduserlist;
    @SerializedName("participantList")
    @Expose
    public ArrayList<Participant> participantList;
    @SerializedName("quizName")
    @Expose
    public String quizName;
    /**
     * Same null rule as isRankBased: an absent "resultDeclared" key leaves null, and unboxing it
     * in a comparison throws NullPointerException.
     */
    @SerializedName("resultDeclared")
    @Expose
    public Integer resultDeclared;
    @SerializedName("resultTemplate")
    @Expose
    public String resultTemplate;
    @SerializedName("selfParticipation")
    @Expose
    public SelfParticipation selfParticipation;
    /**
     * The JSON key is "winnerUserInfo" while the field is winnerUserInfoList; the annotation
     * decides which key is read, so renaming the field keeps parsing intact but editing the key
     * string breaks it.
     */
    @SerializedName("winnerUserInfo")
    @Expose
    public ArrayList<WinnerInfo> winnerUserInfoList;

    public Integer getIsRankBased() {
        return isRankBased;
    }

    public ArrayList<LeaderboardDetailsList> getLeaderboarduserlist() {
        return leaderboarduserlist;
    }

    public ArrayList<Participant> getParticipantList() {
        return participantList;
    }

    public String getQuizName() {
        return quizName;
    }

    public Integer getResultDeclared() {
        return resultDeclared;
    }

    public String getResultTemplate() {
        return resultTemplate;
    }

    public SelfParticipation getSelfParticipation() {
        return selfParticipation;
    }

    public ArrayList<WinnerInfo> getWinnerUserInfoList() {
        return winnerUserInfoList;
    }

    public void setIsRankBased(Integer isRankBased) {
        this.isRankBased = isRankBased;
    }

    public void setLeaderboarduserlist(ArrayList<LeaderboardDetailsList> leaderboarduserlist) {
        this.leaderboarduserlist = leaderboarduserlist;
    }

    public void setParticipantList(ArrayList<Participant> participantList) {
        this.participantList = participantList;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setResultDeclared(Integer resultDeclared) {
        this.resultDeclared = resultDeclared;
    }

    public void setResultTemplate(String resultTemplate) {
        this.resultTemplate = resultTemplate;
    }

    public void setSelfParticipation(SelfParticipation selfParticipation) {
        this.selfParticipation = selfParticipation;
    }

    public void setWinnerUserInfoList(ArrayList<WinnerInfo> winnerUserInfoList) {
        this.winnerUserInfoList = winnerUserInfoList;
    }
}
