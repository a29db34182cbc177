/*
 * Models one comment on a memory tile: author details, text, date, like and reply counts, abuse
 * values, sticker flag, nested replies and UI state such as whether the comment is expanded or
 * liked. It implements Android's Parcelable so a comment can be passed between components.
 * writeToParcel writes a subset of the fields in a fixed order, and the protected Parcel
 * constructor reads them back in the same order. CREATOR is the entry point Android calls to
 * rebuild a comment. Fields outside that subset are not carried across a parcel.
 */
package eltalia.parenting.network.model.memories;

import android.os.Parcel;
import android.os.Parcelable;

import eltalia.parenting.app.community.MyProfileDetailPage;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Represents the memory tile comment model
 */
public class MemoriesCommentModel implements Parcelable {

    //region Fields
    private boolean isCommentExpanded = false;

    /**
     * Neither this flag nor isReplied is written to the parcel, so a copy rebuilt from one starts
     * with both set to false, from these initializers.
     */
    private boolean isLiked = false;
    private boolean isReplied = false;
    private String commentCreatorId = "";
    /**
     * The comment count is a String starting at "0", whereas the like and reply counts are ints,
     * so it must be parsed before any arithmetic.
     */
    private String commentCount = "0";
    private int replyCount,likeCount;
    private int abuseStatus;
    private String userPic,commentId,commentDate,commentByUserName;
    private int commentByUserGender;
    private String commentByUserDesc,commentText;
    /**
     * Holds the nested replies and stays null until set; it is written to and read from the parcel
     * as a typed list of MemoriesReplyModel.
     */
    private ArrayList<MemoriesReplyModel>replyModelList;

    //for member user detail
    private String userDetailDesc = "";
    private int memoryAbuse;
    /**
     * userRank, userLeadBy and topBadgesList are not parceled, so they are null in a copy rebuilt
     * from a parcel even when the sender had values.
     */
    private String userRank;
    private String userLeadBy;
    private JSONArray topBadgesList;
    private int isSticker;
    //endregion


    //region Constructor

    public MemoriesCommentModel() {

    }
    //endregion

    //region Getters
    public int getCommentAbuseStatus() {
        return abuseStatus;
    }

    public String getCommentByUserDesc() {
        return commentByUserDesc;
    }

    public int getCommentByUserGender() {
        return commentByUserGender;
    }

    public String getCommentByUserName() {
        return commentByUserName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentCreatorId() {
        return commentCreatorId;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public int getIsSticker() {
        return isSticker;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMemoryAbuse() {
        return memoryAbuse;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model.
     */
    public ArrayList<MemoriesReplyModel> getReplyModelList() {
        return replyModelList;
    }


    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserDetailDesc() {
        return userDetailDesc;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserRank() {
        return userRank;
    }

    public boolean isCommentExpanded() {
        return isCommentExpanded;
    }

    /**
     * These two expert fields are declared among the getters and are not parceled; after
     * unparceling they hold their initial false and NORMAL.
     */
    boolean isExpertAvailable = false;

    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;

    public boolean isExpertAvailable() {
        return isExpertAvailable;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isReplied() {
        return isReplied;
    }
    //endregion

    //region Setters
    public void setCommentAbuseStatus(int abuseStatus) {
        this.abuseStatus = abuseStatus;
    }

    public void setCommentByUserDesc(String commentByUserDesc) {
        this.commentByUserDesc = commentByUserDesc;
    }

    public void setCommentByUserGender(int commentByUserGender) {
        this.commentByUserGender = commentByUserGender;
    }

    public void setCommentByUserName(String commentByUserName) {
        this.commentByUserName = commentByUserName;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentCreatorId(String commentCreatorId) {
        this.commentCreatorId = commentCreatorId;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentExpanded(boolean commentExpanded) {
        isCommentExpanded = commentExpanded;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setExpertAvailable(boolean expertAvailable) {
        isExpertAvailable = expertAvailable;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public void setIsSticker(int isSticker) {
        this.isSticker = isSticker;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setMemoryAbuse(int memoryAbuse) {
        this.memoryAbuse = memoryAbuse;
    }

    public void setReplied(boolean replied) {
        isReplied = replied;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyModelList(ArrayList<MemoriesReplyModel> replyModelList) {
        this.replyModelList = replyModelList;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUserDetailDesc(String userDetailDesc) {
        this.userDetailDesc = userDetailDesc;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    //endregion

    /*
    To print the class object for debugging
     */
    @Override
    public String toString() {
        // Prints isCommentExpanded under the label isTextExpanded, so log output must be searched
        // by that label.
        return "MemoriesCommentModel{" +
                "isTextExpanded=" + isCommentExpanded +
                ", likeCount=" + likeCount +
                ", replyCount=" + replyCount +
                ", abuseStatus=" + abuseStatus +
                ", userPic='" + userPic + '\'' +
                ", commentId='" + commentId + '\'' +
                ", commentDate='" + commentDate + '\'' +
                ", commentByUserName='" + commentByUserName + '\'' +
                ", commentByUserGender=" + commentByUserGender +
                ", commentByUserDesc='" + commentByUserDesc + '\'' +
                ", commentText='" + commentText + '\'' +
                ", commentCreatorId='" + commentCreatorId + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", replyModelList=" + replyModelList +
                ", userDetailDesc='" + userDetailDesc + '\'' +
                ", memoryAbuse=" + memoryAbuse + '\'' +
                ", userRank=" + userRank + '\'' +
                ", userLeadBy=" + userLeadBy + '\'' +
                ", topBadgesList=" + topBadgesList + '\'' +
                ", isSticker=" + isSticker + '\'' +
                '}';
    }

    //region Parcelable Implementation
    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor, so no special contents flag is
        // needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the parcel format. The Parcel constructor must read the same
        // types in the same order. A new field has to be added at the same position in both
        // methods, or every later read picks up the wrong bytes.
        dest.writeByte(this.isCommentExpanded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.abuseStatus);
        dest.writeString(this.userPic);
        dest.writeString(this.commentId);
        dest.writeString(this.commentDate);
        dest.writeString(this.commentByUserName);
        dest.writeInt(this.commentByUserGender);
        dest.writeString(this.commentByUserDesc);
        dest.writeString(this.commentText);
        dest.writeString(this.commentCreatorId);
        dest.writeString(this.commentCount);
        // writeTypedList requires MemoriesReplyModel to be Parcelable; a null list is written as a
        // marker and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.replyModelList);
        dest.writeString(this.userDetailDesc);
        dest.writeInt(this.memoryAbuse);
        dest.writeInt(this.isSticker);
    }

    /**
     * Rebuilds a comment from a parcel produced by writeToParcel; field initializers run first, so
     * fields not read here keep their declared defaults.
     */
    protected MemoriesCommentModel(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.isCommentExpanded = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.replyCount = in.readInt();
        this.abuseStatus = in.readInt();
        this.userPic = in.readString();
        this.commentId = in.readString();
        this.commentDate = in.readString();
        this.commentByUserName = in.readString();
        this.commentByUserGender = in.readInt();
        this.commentByUserDesc = in.readString();
        this.commentText = in.readString();
        this.commentCreatorId = in.readString();
        this.commentCount = in.readString();
        // Uses MemoriesReplyModel.CREATOR to rebuild each reply, so that class must keep its own
        // write and read order in step.
        this.replyModelList = in.createTypedArrayList(MemoriesReplyModel.CREATOR);
        this.userDetailDesc=in.readString();
        this.memoryAbuse=in.readInt();
        this.isSticker = in.readInt();

    }

    /**
     * Android calls createFromParcel to rebuild one comment and newArray to allocate an array when
     * unparceling several; the framework finds this field by its public static final CREATOR
     * declaration.
     */
    public static final Parcelable.Creator<MemoriesCommentModel> CREATOR = new Parcelable.Creator<MemoriesCommentModel>() {
        @Override
        public MemoriesCommentModel createFromParcel(Parcel source) {
            return new MemoriesCommentModel(source);
        }

        @Override
        public MemoriesCommentModel[] newArray(int size) {
            return new MemoriesCommentModel[size];
        }
    };
    //endregion
}
