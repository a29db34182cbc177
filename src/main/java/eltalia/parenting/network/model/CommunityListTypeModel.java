/*
 * Serializable bundle of the details used to open a community list. It holds the QueryScreen kind,
 * the question and answer ids, an activity tag, a creator id, an extra parameter and notification
 * details. The constructor fixes three values, and setters fill the rest afterwards. The rest
 * default to "" or false.
 */
package eltalia.parenting.network.model;

import java.io.Serializable;

import app.config4.QueryScreen;

/**
 * Java serialization of an instance succeeds only if every field value, including the QueryScreen,
 * is itself serializable.
 */
public class CommunityListTypeModel implements Serializable {
    private QueryScreen listType;
    private String questionId;
    private String answerId = "";
    private String activityTag;
    /**
     * These Strings start as "" rather than null. questionId and activityTag are instead whatever
     * the constructor received, which may be null.
     */
    private String createrId = "";
    private String ref2Param = "";
    private String notificationId = "";
    /**
     * fromNotification and otherUserAnswers both start false and change only through their
     * setters.
     */
    private boolean fromNotification = false;


    @Override
    public String toString() {
        // Prints all nine fields. Any null String shows as "null", not as an empty pair of quotes.
        return "CommunityListTypeModel{" +
                "listType=" + listType +
                ", questionId='" + questionId + '\'' +
                ", answerId='" + answerId + '\'' +
                ", activityTag='" + activityTag + '\'' +
                ", createrId='" + createrId + '\'' +
                ", ref2Param='" + ref2Param + '\'' +
                ", notificationId='" + notificationId + '\'' +
                ", fromNotification=" + fromNotification +
                ", otherUserAnswers=" + otherUserAnswers +
                '}';
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public boolean isOtherUserAnswers() {
        return otherUserAnswers;
    }

    public void setOtherUserAnswers(boolean otherUserAnswers) {
        this.otherUserAnswers = otherUserAnswers;
    }

    private boolean otherUserAnswers = false;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    /**
     * Only listType, questionId and activityTag are taken here. There is no no-argument
     * constructor, so every new instance must supply these three.
     */
    public CommunityListTypeModel(QueryScreen listType, String questionId, String activityTag) {
        this.listType = listType;
        this.questionId = questionId;
        this.activityTag = activityTag;
    }

    public QueryScreen getListType() {
        return listType;
    }

    public void setListType(QueryScreen listType) {
        this.listType = listType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getRef2Param() {
        return ref2Param;
    }

    public void setRef2Param(String ref2Param) {
        this.ref2Param = ref2Param;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }


}
