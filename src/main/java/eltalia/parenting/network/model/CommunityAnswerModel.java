/*
 * Holds one community answer for display: its ids and text, like and abuse counts and flags, the
 * author's name, picture, type, rank and badges, attached URLs, and view flags such as expanded,
 * load-more and download. Every private field is read and written through a getter and a setter
 * that do no checks, and toString joins the fields for logging. The constructor gives most strings
 * empty values and most flags false, but leaves several reference fields null.
 */
package eltalia.parenting.network.model;

import eltalia.parenting.app.community.MyProfileDetailPage;

import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import org.json.JSONArray;

public class CommunityAnswerModel {

    /**
     * These two fields are package-private, unlike the rest, so classes in this package can read
     * or set them directly; the user type starts as NORMAL.
     */
    MyProfileDetailPage.UserType isAUserExpert;
    boolean isExpertAvailable;
    /**
     * The constructor does not set this one, so it is false by Java default, as isLoadmore is.
     */
    private boolean isDownloadFile;
    private String answerId;
    private String answerCreaterId;
    private String answerDetails;
    private int ansLikeCount;
    private int ansType;
    private int ansQuestionType;
    private int ansAbuseCount;
    private boolean ansAbuse;
    private boolean ansLike;
    private boolean isExpanded;
    private String ansPostedTime;
    private String ansUserDescription;
    private String ansUserDescriptionDetail;
    private String ansUserName;
    private String ansUserImageUrl;
    private boolean isLoadmore;
    /**
     * The constructor leaves this null, so getListModelUrls returns null until setListModelUrls is
     * called.
     */
    private ArrayList<ModelUrls> listModelUrls;
    private String ansUserType;
    private boolean ansPermanentAbuse;
    private boolean isConsultantView;
    private boolean isToolTypeView;
    /**
     * userRank, userLeadBy and topBadgesList are also left null by the constructor and stay null
     * until their setters run.
     */
    private String userRank;
    private String userLeadBy;
    private JSONArray topBadgesList;

    /**
     * Sets defaults so that readers of a fresh model see empty text, zero counts and false flags
     * for these fields instead of nulls.
     */
    public CommunityAnswerModel() {
        isAUserExpert = MyProfileDetailPage.UserType.NORMAL;
        isExpertAvailable = false;
        answerId = "";
        answerCreaterId = "";
        answerDetails = "";
        ansLikeCount = 0;
        ansType = 0;
        ansQuestionType = 0;
        ansAbuseCount = 0;
        ansAbuse = false;
        ansLike = false;
        isExpanded = false;
        ansPostedTime = "";
        ansUserDescription = "";
        ansUserDescriptionDetail = "";
        ansUserName = "";
        ansUserImageUrl = "";
        ansUserType = "";
        ansPermanentAbuse = false;
        isConsultantView = false;
        isToolTypeView = false;
    }

    public int getAnsAbuseCount() {
        return ansAbuseCount;
    }

    public int getAnsLikeCount() {
        return ansLikeCount;
    }

    public String getAnsPostedTime() {
        return ansPostedTime;
    }

    public int getAnsQuestionType() {
        return ansQuestionType;
    }

    public int getAnsType() {
        return ansType;
    }

    public String getAnsUserDescription() {
        return ansUserDescription;
    }

    public String getAnsUserDescriptionDetail() {
        return ansUserDescriptionDetail;
    }

    public String getAnsUserImageUrl() {
        return ansUserImageUrl;
    }

    public String getAnsUserName() {
        return ansUserName;
    }

    public String getAnsUserType() {
        return ansUserType;
    }

    public String getAnswerCreaterId() {
        return answerCreaterId;
    }

    public String getAnswerDetails() {
        return answerDetails;
    }

    public String getAnswerId() {
        return answerId;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this model
     * too.
     */
    public ArrayList<ModelUrls> getListModelUrls() {
        return listModelUrls;
    }

    public boolean isAnsAbuse() {
        return ansAbuse;
    }

    public boolean isAnsLike() {
        return ansLike;
    }

    public boolean isAnsPermanentAbuse() {
        return ansPermanentAbuse;
    }

    public boolean isConsultantView() {
        return isConsultantView;
    }

    public boolean isToolTypeView() {
        return isToolTypeView;
    }

    public boolean isDownloadFile() {
        return isDownloadFile;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isExpertAvailable() {
        return isExpertAvailable;
    }

    public boolean isLoadmore() {
        return isLoadmore;
    }

    /**
     * The abuse flag and abuseCount are independent, so setting one never updates the other and
     * callers must change both together.
     */
    public void setAnsAbuse(boolean ansAbuse) {
        this.ansAbuse = ansAbuse;
    }

    public void setAnsAbuseCount(int ansAbuseCount) {
        this.ansAbuseCount = ansAbuseCount;
    }

    /**
     * In the same way, ansLike and ansLikeCount are separate values, and a like toggle has to
     * update both.
     */
    public void setAnsLike(boolean ansLike) {
        this.ansLike = ansLike;
    }

    /**
     * Stored without a range check, so a negative count is kept as given.
     */
    public void setAnsLikeCount(int ansLikeCount) {
        this.ansLikeCount = ansLikeCount;
    }

    public void setAnsPermanentAbuse(boolean ansPermanentAbuse) {
        this.ansPermanentAbuse = ansPermanentAbuse;
    }

    /**
     * Kept as the string supplied, with no parsing or formatting here.
     */
    public void setAnsPostedTime(String ansPostedTime) {
        this.ansPostedTime = ansPostedTime;
    }

    public void setAnsQuestionType(int ansQuestionType) {
        this.ansQuestionType = ansQuestionType;
    }

    public void setAnsType(int ansType) {
        this.ansType = ansType;
    }

    public void setAnsUserDescription(String ansUserDescription) {
        this.ansUserDescription = ansUserDescription;
    }

    public void setAnsUserDescriptionDetail(String ansUserDescriptionDetail) {
        this.ansUserDescriptionDetail = ansUserDescriptionDetail;
    }

    /**
     * Stored as given, so it is empty by default and null only if null is passed in.
     */
    public void setAnsUserImageUrl(String ansUserImageUrl) {
        this.ansUserImageUrl = ansUserImageUrl;
    }

    public void setAnsUserName(String ansUserName) {
        this.ansUserName = ansUserName;
    }

    public void setAnsUserType(String ansUserType) {
        this.ansUserType = ansUserType;
    }

    public void setAnswerCreaterId(String answerCreaterId) {
        this.answerCreaterId = answerCreaterId;
    }

    public void setAnswerDetails(String answerDetails) {
        this.answerDetails = answerDetails;
    }

    /**
     * Stored as text, whereas the like/dislike response in this package reads answer_id with
     * optInt.
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setDownloadFile(boolean downloadFile) {
        isDownloadFile = downloadFile;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setExpertAvailable(boolean expertAvailable) {
        isExpertAvailable = expertAvailable;
    }

    public void setIsConsultantView(boolean isConsultantView) {
        this.isConsultantView = isConsultantView;
    }

    public void setIsToolTypeView(boolean isToolTypeView) {
        this.isToolTypeView = isToolTypeView;
    }

    /**
     * Stores the caller's list reference as given, and a null argument is kept as null.
     */
    public void setListModelUrls(ArrayList<ModelUrls> listModelUrls) {
        this.listModelUrls = listModelUrls;
    }

    public void setLoadmore(boolean loadmore) {
        isLoadmore = loadmore;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    /**
     * Returns the stored JSONArray itself, so adding to it changes this model's badges.
     */
    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    @Override
    public String toString() {
        // Null fields such as userRank or topBadgesList print as the text null, because string
        // concatenation converts them that way.
        return "CommunityAnswerModel{" + "isAUserExpert=" + isAUserExpert + ", isExpertAvailable=" + isExpertAvailable + ", answerId='" + answerId + '\'' + ", answerCreaterId='" + answerCreaterId + '\'' + ", answerDetails='" + answerDetails + '\'' + ", ansLikeCount=" + ansLikeCount + ", ansType=" + ansType + ", ansQuestionType=" + ansQuestionType + ", ansAbuseCount=" + ansAbuseCount + ", ansAbuse=" + ansAbuse + ", ansLike=" + ansLike + ", isExpanded=" + isExpanded + ", ansPostedTime='" + ansPostedTime + '\'' + ", ansUserDescription='" + ansUserDescription + '\'' + ", ansUserDescriptionDetail='" + ansUserDescriptionDetail + '\'' + ", ansUserName='" + ansUserName + '\'' + ", ansUserImageUrl='" + ansUserImageUrl + '\'' + ", ansUserType='" + ansUserType + '\'' + ", ansPermanentAbuse=" + ansPermanentAbuse + ", isConsultantView='" + isConsultantView + '\'' + ", isToolTypeView='" + isToolTypeView + '\'' + ", ansPermanentAbuse=" + ansPermanentAbuse + "', userRank='" + userRank + '\'' + ", userLeadBy='" + userLeadBy + '\'' + ", topBadgesList='" + topBadgesList + '}';
    }
}
