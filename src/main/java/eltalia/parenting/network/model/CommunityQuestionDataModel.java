/*
 * Holds one community question's data: its text and draft text, posting time, creator and author
 * labels, counters, abuse and follow flags, category, an expand flag, optional consultant and tool
 * blocks with redirection targets, and attachment url lists for the posted and draft versions.
 * Fields are plain getter and setter pairs, except that setMom also accepts an int and
 * getCreaterId rewrites blank ids to "none". Redirection targets and url lists start out null
 * while the other strings start empty. As a Serializable object it can be passed whole, and that
 * works only while the PageTypeModel2 and ModelUrls values it holds are serializable too.
 */
package eltalia.parenting.network.model;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.io.Serializable;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import app.config4.ContentCategory;

public class CommunityQuestionDataModel implements Serializable {

    /**
     * String fields default to "" rather than null, so an unset model yields empty text. Counts
     * default to 0 and flags to false.
     */
    private String questionTitle = "";
    private String postedTime = "";
    private String createrId =  "";
    private int answerCount = 0;
    private int followCount = 0;
    private int abuseCount = 0;
    private int likeCount = 0;
    private boolean isMom = false;
    private String questionId =  "";
    private boolean queAbuse = false;
    private boolean queFollow = false;
    /**
     * draftTitle is kept apart from questionTitle, and setting one never changes the other.
     */
    private String draftTitle = "";
    private String abuseStatus =  "";
    private String userName =  "";
    private String userDescription =  "";
    /**
     * An unset model reports PARENTING, which the request helpers in this package send as
     * question_type "1".
     */
    private ContentCategory questionType = ContentCategory.PARENTING;
    private boolean questionPermanentAbuse = false;
    private boolean isExpanded = false;

    /**
     * The consultant strings are independent of isConsultantPresent: setting a name does not set
     * the flag, and clearing the flag does not clear the text.
     */
    private String consultantExpertType =  "";
    private String consultantExpertImg = "";
    private String consultantExpertName = "";
    private String consultantExpertText = "";
    /**
     * The tool strings are likewise independent of isToolTypePresent, and each must be set on its
     * own.
     */
    private String toolsType = "";
    private String toolText = "";
    private String toolImg = "";
    private String toolsExpertName = "";
    private boolean isConsultantPresent=false;
    private boolean isToolTypePresent=false;

    /**
     * The redirection targets have no initializer, so they stay null until set, and toString then
     * prints "null" for them.
     */
    private PageTypeModel2 consultantRedirectionUrl;
    private PageTypeModel2 toolTypeRedirectionUrl;

    /**
     * Url lists and download flags come in a posted and a draft pair. The lists are null until
     * set, and the getters return the stored list itself, so changes a caller makes to it show up
     * in this model.
     */
    private ArrayList<ModelUrls> listModelUrls;
    private ArrayList<ModelUrls> listModelUrlsDraft;
    /**
     * Download flags default to false, and the posted and draft flags are set separately.
     */
    private boolean isDownloadFile;
    private boolean isDownloadFileDraft;

    public ArrayList<ModelUrls> getListModelUrls() {
        return listModelUrls;
    }

    public void setListModelUrls(ArrayList<ModelUrls> listModelUrls) {
        this.listModelUrls = listModelUrls;
    }

    public ArrayList<ModelUrls> getListModelUrlsDraft() {
        return listModelUrlsDraft;
    }

    public void setListModelUrlsDraft(ArrayList<ModelUrls> listModelUrlsDraft) {
        this.listModelUrlsDraft = listModelUrlsDraft;
    }


    public String getToolsType() {
        return toolsType;
    }

    public void setToolsType(String toolsType) {
        this.toolsType = toolsType;
    }

    public String getToolText() {
        return toolText;
    }

    public void setToolText(String toolText) {
        this.toolText = toolText;
    }

    public String getToolImg() {
        return toolImg;
    }

    public void setToolImg(String toolImg) {
        this.toolImg = toolImg;
    }

    public String getToolsExpertName() {
        return toolsExpertName;
    }

    public void setToolsExpertName(String toolsExpertName) {
        this.toolsExpertName = toolsExpertName;
    }

    public String getConsultantExpertType() {
        return consultantExpertType;
    }

    public void setConsultantExpertType(String consultantExpertType) {
        this.consultantExpertType = consultantExpertType;
    }

    public String getConsultantExpertImg() {
        return consultantExpertImg;
    }

    public void setConsultantExpertImg(String consultantExpertImg) {
        this.consultantExpertImg = consultantExpertImg;
    }

    public String getConsultantExpertName() {
        return consultantExpertName;
    }

    public void setConsultantExpertName(String consultantExpertName) {
        this.consultantExpertName = consultantExpertName;
    }

    public String getConsultantExpertText() {
        return consultantExpertText;
    }

    public void setConsultantExpertText(String consultantExpertText) {
        this.consultantExpertText = consultantExpertText;
    }

    public String getDraftTitle() {
        return draftTitle;
    }

    public void setDraftTitle(String draftTitle) {
        this.draftTitle = draftTitle;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isMom() {
        return isMom;
    }

    /**
     * Maps 1 to true and every other value, 0 and negatives included, to false, e.g. setMom(2)
     * leaves isMom false.
     */
    public void setMom(int mom) {
        if(mom == 1){
            isMom = true;
        }else{
            isMom = false;
        }
    }

    public void setMom(boolean mom) {
        isMom = mom;
    }

    public boolean isQueAbuse() {
        return queAbuse;
    }

    public void setQueAbuse(boolean queAbuse) {
        this.queAbuse = queAbuse;
    }

    public boolean isQueFollow() {
        return queFollow;
    }

    public void setQueFollow(boolean queFollow) {
        this.queFollow = queFollow;
    }

    public boolean isQuestionPermanentAbuse() {
        return questionPermanentAbuse;
    }

    public void setQuestionPermanentAbuse(boolean questionPermanentAbuse) {
        this.questionPermanentAbuse = questionPermanentAbuse;
    }

    public String getAbuseStatus() {
        return abuseStatus;
    }

    public void setAbuseStatus(String abuseStatus) {
        this.abuseStatus = abuseStatus;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getPostedTime() {
        return postedTime;
    }

    public void setPostedTime(String postedTime) {
        this.postedTime = postedTime;
    }

    /**
     * A null or blank id is replaced by "none" and written back into the field, so this getter
     * changes what toString and later calls see; e.g. "  " becomes "none".
     */
    public String getCreaterId() {
        if (createrId == null || createrId.trim().length() == 0) {
            createrId = "none";
        }
        return createrId;
    }

    /**
     * Stores the value as given; a blank id is rewritten only on the next getCreaterId call.
     */
    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getAbuseCount() {
        return abuseCount;
    }

    public void setAbuseCount(int abuseCount) {
        this.abuseCount = abuseCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ContentCategory getQuestionType() {
        return questionType;
    }

    public void setQuestionType(ContentCategory questionType) {
        this.questionType = questionType;
    }

    public boolean isConsultantPresent() {
        return isConsultantPresent;
    }

    public void setIsConsultantPresent(boolean consultantPresent) {
        isConsultantPresent = consultantPresent;
    }

    public boolean isToolTypePresent() {
        return isToolTypePresent;
    }

    public void setIsToolTypePresent(boolean toolTypePresent) {
        isToolTypePresent = toolTypePresent;
    }

    public void setConsultantRedirectionUrl(PageTypeModel2 consultantRedirectionUrl) {
        this.consultantRedirectionUrl = consultantRedirectionUrl;
    }

    public void setToolTypeRedirectionUrl(PageTypeModel2 toolTypeRedirectionUrl) {
        this.toolTypeRedirectionUrl = toolTypeRedirectionUrl;
    }

    public PageTypeModel2 getConsultantRedirectionUrl() {
        return consultantRedirectionUrl;
    }

    public PageTypeModel2 getToolTypeRedirectionUrl() {
        return toolTypeRedirectionUrl;
    }

    public boolean isDownloadFile() {
        return isDownloadFile;
    }

    public boolean isDownloadFileDraft() {
        return isDownloadFileDraft;
    }

    public void setDownloadFile(boolean downloadFile) {
        isDownloadFile = downloadFile;
    }

    public void setDownloadFileDraft(boolean downloadFileDraft) {
        isDownloadFileDraft = downloadFileDraft;
    }



    /**
     * Lists the scalar fields and the two redirection targets, but leaves out the url lists and
     * the download flags. createrId, questionId and the consultant and tool strings are printed
     * without quotes, and the other strings in single quotes.
     */
    @Override
    public String toString() {
        return "CommunityQuestionDataModel{" +
                "questionTitle='" + questionTitle + '\'' +
                ", postedTime='" + postedTime + '\'' +
                ", createrId=" + createrId +
                ", answerCount=" + answerCount +
                ", followCount=" + followCount +
                ", abuseCount=" + abuseCount +
                ", likeCount=" + likeCount +
                ", isMom=" + isMom +
                ", questionId=" + questionId +
                ", queAbuse=" + queAbuse +
                ", queFollow=" + queFollow +
                ", draftTitle='" + draftTitle + '\'' +
                ", abuseStatus='" + abuseStatus + '\'' +
                ", userName='" + userName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                ", questionType=" + questionType +
                ", questionPermanentAbuse=" + questionPermanentAbuse +
                ", isExpanded=" + isExpanded +
                ", consultantExpertType=" + consultantExpertType +
                ", consultantExpertImg=" + consultantExpertImg +
                ", consultantExpertName=" + consultantExpertName +
                ", consultantExpertText=" + consultantExpertText +
                ", toolsType=" + toolsType +
                ", toolText=" + toolText +
                ", toolImg=" + toolImg +
                ", toolsExpertName=" + toolsExpertName +
                ", isConsultantPresent=" + isConsultantPresent +
                ", isToolTypePresent=" + isToolTypePresent +
                ", consultantRedirectionUrl=" + consultantRedirectionUrl +
                ", toolTypeRedirectionUrl=" + toolTypeRedirectionUrl +
                '}';
    }
}
