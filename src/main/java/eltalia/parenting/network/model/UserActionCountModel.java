/*
 * Gathers a user's activity totals (liked, reported and followed items, followers, memories,
 * badges and points) together with expert and user flags, rank, level, a description and lists of
 * child ages and top badges. It is a plain mutable holder with no validation and no Parcelable
 * support, so it is passed around only as an object reference. Getters hand back the stored list
 * and JSON array themselves, not copies.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

import org.json.JSONArray;

public class UserActionCountModel
{
   /**
    * Every count starts at 0 and is stored as given; no setter rejects negative values or keeps
    * the counts consistent with one another; for example, badgeCount is not derived from
    * topBadgesList.
    */
   private int likeAnswerCount=0;
   private int abuseAnswerCount=0;
   private int abuseQuestionCount=0;
   private int myAnswerCount=0;
   private int followQuestionCount=0;
   private int followingUserCount=0;
   private int myFollowersCount=0;
   private int myAnswersLikeCount=0;
   private int myMemoriesCount=0;
   private int badgeCount=0;
   private int pointCount=0;
   /**
    * Both flags start false and are independent; setting one does not change the other.
    */
   private boolean isExpert=false;
   private boolean isUser=false;
    /**
     * These strings start empty rather than null, so callers can print or compare them before any
     * setter runs, unless a setter is later given null.
     */
    private String userDescription="";
   private  String userRank="";
   private String userLevel="";
    /**
     * Left null until setChildAgeDescriptionList is called, so callers must check for null before
     * iterating.
     */
    private ArrayList<ChildAgeDescriptionModel> childAgeDescriptionList;
    /**
     * Stays null until set; it is a raw org.json array, so its entries carry no type and their
     * shape depends on whoever fills it.
     */
    private JSONArray topBadgesList;
    private String userLeadBy="";



    public int getAbuseAnswerCount() {
        return abuseAnswerCount;
    }

    public int getAbuseQuestionCount() {
        return abuseQuestionCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Returns the held list itself, so adding or removing entries through it changes this model.
     */
    public ArrayList<ChildAgeDescriptionModel> getChildAgeDescriptionList() {
        return childAgeDescriptionList;
    }

    public int getFollowQuestionCount() {
        return followQuestionCount;
    }

    public int getFollowingUserCount() {
        return followingUserCount;
    }

    public int getLikeAnswerCount() {
        return likeAnswerCount;
    }

    public int getMyAnswerCount() {
        return myAnswerCount;
    }

    public int getMyAnswersLikeCount() {
        return myAnswersLikeCount;
    }

    public int getMyFollowersCount() {
        return myFollowersCount;
    }

    public int getMyMemoriesCount() {
        return myMemoriesCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    /**
     * Same reference rule as the child list; edits to the returned JSONArray change this model.
     */
    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserRank() {
        return userRank;
    }

    /**
     * Named like the field, so the getter for isExpert is isExpert() and its setter is setExpert.
     */
    public boolean isExpert() {
        return isExpert;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setAbuseAnswerCount(int abuseAnswerCount) {
        this.abuseAnswerCount = abuseAnswerCount;
    }

    public void setAbuseQuestionCount(int abuseQuestionCount) {
        this.abuseQuestionCount = abuseQuestionCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setChildAgeDescriptionList(ArrayList<ChildAgeDescriptionModel> childAgeDescriptionList) {
        this.childAgeDescriptionList = childAgeDescriptionList;
    }

    public void setExpert(boolean expert) {
        isExpert = expert;
    }

    public void setFollowQuestionCount(int followQuestionCount) {
        this.followQuestionCount = followQuestionCount;
    }

    public void setFollowingUserCount(int followingUserCount) {
        this.followingUserCount = followingUserCount;
    }

    public void setLikeAnswerCount(int likeAnswerCount) {
        this.likeAnswerCount = likeAnswerCount;
    }

    public void setMyAnswerCount(int myAnswerCount) {
        this.myAnswerCount = myAnswerCount;
    }

    public void setMyAnswersLikeCount(int myAnswersLikeCount) {
        this.myAnswersLikeCount = myAnswersLikeCount;
    }

    public void setMyFollowersCount(int myFollowersCount) {
        this.myFollowersCount = myFollowersCount;
    }

    public void setMyMemoriesCount(int myMemoriesCount) {
        this.myMemoriesCount = myMemoriesCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    /**
     * Lists every field in declaration order; the list and JSON array print through their own
     * toString, and nulls print as null.
     */
    @Override
    public String toString() {
        return "UserActionCountModel{" +
                "likeAnswerCount=" + likeAnswerCount +
                ", abuseAnswerCount=" + abuseAnswerCount +
                ", abuseQuestionCount=" + abuseQuestionCount +
                ", myAnswerCount=" + myAnswerCount +
                ", followQuestionCount=" + followQuestionCount +
                ", followingUserCount=" + followingUserCount +
                ", myFollowersCount=" + myFollowersCount +
                ", myAnswersLikeCount=" + myAnswersLikeCount +
                ", myMemoriesCount=" + myMemoriesCount +
                ", badgeCount=" + badgeCount +
                ", pointCount=" + pointCount +
                ", isExpert=" + isExpert +
                ", isUser=" + isUser +
                ", userDescription='" + userDescription  +
                ", userRank='" + userRank  +
                ", userLevel='" + userLevel  +
                ", childAgeDescriptionList=" + childAgeDescriptionList +
                ", topBadgesList=" + topBadgesList +
                ", userLeadBy=" + userLeadBy +
                '}';
    }
}
