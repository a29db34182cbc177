/*
 * Carries the text fields of a contest certificate for one user: contest name, user id, name and
 * photo, certificate text, winner flag, rank, an HTML string and a report link. Every field is a
 * String that starts empty, and the class only stores and returns these values.
 */
package eltalia.parenting.network.model.memories;

public class ContestCertificateModel {

    String contestName="";
    String userId="";
    String userName="";
    String userphoto="";
    String certificateText="";
    /**
     * The winner flag and rank are kept as text here, unlike the int fields of the same names in
     * ContestModel, so callers must compare or parse them as strings.
     */
    String isWinner="";
    String rank="";
    String html="";
    String reportLink="";


    public String getCertificateText() {
        return certificateText;
    }

    public String getContestName() {
        return contestName;
    }

    public String getHtml() {
        return html;
    }

    public String getIsWinner() {
        return isWinner;
    }

    public String getRank() {
        return rank;
    }

    public String getReportLink() {
        return reportLink;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setCertificateText(String certificateText) {
        this.certificateText = certificateText;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIsWinner(String isWinner) {
        this.isWinner = isWinner;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setReportLink(String reportLink) {
        this.reportLink = reportLink;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }
}
