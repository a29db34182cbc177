/*
 * Holds one contest's state for a user. Id, name, status, prize and result text are strings; the
 * activity, winner, result-declared, rank and winner-based values are ints. Getters and setters
 * only store and return values, and nothing checks ranges or ties one field to another.
 */
package eltalia.parenting.network.model.memories;

public class ContestModel {


        String contestId="";
          /**
           * These int fields start at 0 when not set, so a stored 0 cannot be told apart from a
           * value that was never assigned.
           */
          int isActive;
         int isWinner;
         String userId ="";
         String contestStatus = "";
         int isresultDeclared;
         int rank;
         String Results = "";
         /**
          * Starts at -1 instead of 0, so a reader can tell that no value was ever set; any setter
          * call replaces it.
          */
         private int isWinnerBased=-1;

         String prize="";
         String contestName="";


    public String getContestId() {
        return contestId;
    }

    public String getContestName() {
        return contestName;
    }

    public String getContestStatus() {
        return contestStatus;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public int getIsWinnerBased() {
        return isWinnerBased;
    }

    public int getIsresultDeclared() {
        return isresultDeclared;
    }

    public String getPrize() {
        return prize;
    }

    public int getRank() {
        return rank;
    }

    public String getResults() {
        return Results;
    }

    public String getUserId() {
        return userId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public void setContestStatus(String contestStatus) {
        this.contestStatus = contestStatus;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public void setIsWinnerBased(int isWinnerBased) {
        this.isWinnerBased = isWinnerBased;
    }

    public void setIsresultDeclared(int isresultDeclared) {
        this.isresultDeclared = isresultDeclared;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * The field is named Results with a capital R, so this plain assignment needs no this prefix
     * to tell it from the lowercase parameter.
     */
    public void setResults(String results) {
        Results = results;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
