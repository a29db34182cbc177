/*
 * Holds one reply to a memory comment (its text, author details, like and reply counts, badge data
 * and display flags) so it can be passed between Android components as a Parcelable. Callers fill
 * it through setters and read it through getters. The parcel constructor reads fields back in
 * exactly the order writeToParcel writes them, because Parcel reads are positional. Top badges
 * cross the parcel as one JSON array string and are rebuilt into a list by readTopBadges. The
 * fields is_Replied, isAUserExpertReply and topBadgesList are not written to the parcel, so an
 * unparceled copy holds their defaults: false, NORMAL and null.
 */
package eltalia.parenting.network.model.memories;

import android.os.Parcel;
import android.os.Parcelable;

import eltalia.parenting.app.community.MyProfileDetailPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoriesReplyModel implements Parcelable{



    /**
     * UI state flags, all false on a new instance; is_Replied is not parceled, so it reads false
     * after a round trip.
     */
    private boolean isReplyCommentExpanded = false, isHeaderToShow = false, is_Replied=false;
    private int likeCount;
    private String replyId,replyText,replyByUserName,replyByUserDesc,replyByUserPic,replyDate,replyCreatorId;
    private String userDetailDesc = "", userRank;
    /**
     * Starts as NORMAL and is not parceled, so a reply rebuilt from a Parcel always reports NORMAL
     * until set again.
     */
    MyProfileDetailPage.UserType isAUserExpertReply = MyProfileDetailPage.UserType.NORMAL;
    /**
     * Unlike the expert type above, this flag is parceled as the last byte.
     */
    boolean isExpertAvailableReply=false;
    private String userLeadBy;
    /**
     * Carried through the parcel as a JSON array string; null is kept distinct from an empty list.
     */
    private ArrayList<JSONObject> userTopBadges;
    /**
     * Not written to the parcel, so it is null after unparceling.
     */
    private JSONArray topBadgesList;
    private int isSticker,reply_count;

    public MemoriesCommentModel getMemoriesCommentModel() {
        return memoriesCommentModel;
    }

    private int replyByUserGender;
    /**
     * The parent comment, written as a nested Parcelable; it may be null on both sides.
     */
    private MemoriesCommentModel memoriesCommentModel;


    public void setReplyCommentExpanded(boolean replyCommentExpanded) {
        isReplyCommentExpanded = replyCommentExpanded;
    }

    public void setHeaderToShow(boolean headerToShow) {
        isHeaderToShow = headerToShow;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setReplyByUserName(String replyByUserName) {
        this.replyByUserName = replyByUserName;
    }

    public void setReplyByUserDesc(String replyByUserDesc) {
        this.replyByUserDesc = replyByUserDesc;
    }

    public void setReplyByUserGender(int replyByUserGender) {
        this.replyByUserGender = replyByUserGender;
    }

    public void setMemoriesCommentModel(MemoriesCommentModel memoriesCommentModel) {
        this.memoriesCommentModel = memoriesCommentModel;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getReplyCreatorId() {
        return replyCreatorId;
    }

    public void setReplyCreatorId(String replyCreatorId) {
        this.replyCreatorId = replyCreatorId;
    }

    public String getUserDetailDesc() {
        return userDetailDesc;
    }

    public void setUserDetailDesc(String userDetailDesc) {
        this.userDetailDesc = userDetailDesc;
    }

    public String getReplyByUserPic() {
        return replyByUserPic;
    }

    public void setReplyByUserPic(String replyByUserPic) {
        this.replyByUserPic = replyByUserPic;
    }



    public void set_Replied(boolean _Replied) {
        is_Replied = _Replied;
    }

    public void setUserRank(String rank){
        userRank = rank;
    }

    public String getUserRank(){
        return userRank;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }


    public void setIsSticker(int isSticker) {
        this.isSticker = isSticker;
    }

    public int getIsSticker() {
        return isSticker;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public ArrayList<JSONObject> getUserTopBadges() {
        return userTopBadges;
    }

    public void setUserTopBadges(ArrayList<JSONObject> userTopBadges) {
        this.userTopBadges = userTopBadges;
    }

    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public boolean isReplyCommentExpanded() {
        return isReplyCommentExpanded;
    }

    public boolean isHeaderToShow() {
        return isHeaderToShow;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getReplyByUserName() {
        return replyByUserName;
    }

    public String getReplyByUserDesc() {
        return replyByUserDesc;
    }

    public int getReplyByUserGender() {
        return replyByUserGender;
    }

    public boolean is_Replied() {
        return is_Replied;
    }


    public MyProfileDetailPage.UserType getIsAUserExpertReply() {
        return isAUserExpertReply;
    }

    public boolean isExpertAvailableReply() {
        return isExpertAvailableReply;
    }

    public void setIsAUserExpertReply(MyProfileDetailPage.UserType isAUserExpertReply) {
        this.isAUserExpertReply = isAUserExpertReply;
    }

    public void setExpertAvailableReply(boolean expertAvailableReply) {
        this.isExpertAvailableReply = expertAvailableReply;
    }

    @Override
    public String toString() {
        // Debug text only; it prints topBadgesList but leaves out userTopBadges, is_Replied and
        // both expert fields.
        return "MemoriesReplyModel{" +
                "isReplyCommentExpanded=" + isReplyCommentExpanded +
                ", isHeaderToShow=" + isHeaderToShow +
                ", likeCount=" + likeCount +
                ", replyId='" + replyId + '\'' +
                ", replyText='" + replyText + '\'' +
                ", replyByUserName='" + replyByUserName + '\'' +
                ", replyByUserDesc='" + replyByUserDesc + '\'' +
                ", replyByUserPic='" + replyByUserPic + '\'' +
                ", replyByUserGender=" + replyByUserGender +
                ", replyDate='" + replyDate + '\'' +
                ", replyCreatorId='" + replyCreatorId + '\'' +
                ", userDetailDesc='" + userDetailDesc + '\'' +
                ", memoriesCommentModel=" + memoriesCommentModel +
                "', userRank=" + userRank +
                "', userLeadBy=" + userLeadBy +
                "', topBadgesList=" + topBadgesList +
                "', isSticker=" + isSticker +
                "', reply_count=" + reply_count + '\'' +
                '}';
    }


    /**
     * Used when a reply is built from setters; every field keeps its declared default.
     */
    public MemoriesReplyModel() {
    }

    // Reads fields in the same order as writeToParcel writes them
    protected MemoriesReplyModel(Parcel in) {
        // Each boolean was written as a single byte of 1 or 0, so any nonzero byte reads as true.
        isReplyCommentExpanded = in.readByte() != 0;
        isHeaderToShow = in.readByte() != 0;
        likeCount = in.readInt();
        replyId = in.readString();
        replyText = in.readString();
        replyByUserName = in.readString();
        replyByUserDesc = in.readString();
        replyByUserPic = in.readString();
        replyByUserGender = in.readInt();
        replyDate = in.readString();
        replyCreatorId = in.readString();
        userDetailDesc = in.readString();
        // The MemoriesCommentModel class loader lets the nested parcelable be instantiated; a null
        // written by writeToParcel reads back as null.
        memoriesCommentModel = in.readParcelable(MemoriesCommentModel.class.getClassLoader());
        userRank = in.readString();
        userLeadBy = in.readString();
        // A null string here means the list itself was null, so readTopBadges returns null instead
        // of an empty list.
        userTopBadges = readTopBadges(in.readString());
        isSticker = in.readInt();
        reply_count = in.readInt();
        // Read last because it is written last; a field added to the parcel must be placed at the
        // same position in both methods.
        isExpertAvailableReply = in.readByte() != 0;
    }

    /**
     * Turns the JSON array string into a list of JSONObjects. For example, [{"x":1},{"y":2}] gives
     * a list of two objects. If the string is not valid JSON, or an element is not an object, the
     * stack trace is printed and the list holds only the objects added before the failure,
     * possibly none. A null input returns null.
     */
    private static ArrayList<JSONObject> readTopBadges(String json) {
        if (json == null) {
            return null;
        }
        ArrayList<JSONObject> badges = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                badges.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return badges;
    }

    /**
     * Parcelable needs this static field to rebuild instances; createFromParcel hands off to the
     * protected Parcel constructor.
     */
    public static final Creator<MemoriesReplyModel> CREATOR = new Creator<MemoriesReplyModel>() {
        @Override
        public MemoriesReplyModel createFromParcel(Parcel in) {
            return new MemoriesReplyModel(in);
        }

        @Override
        public MemoriesReplyModel[] newArray(int size) {
            return new MemoriesReplyModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as bytes 1 or 0, matching the nonzero checks in the constructor.
        dest.writeByte((byte) (isReplyCommentExpanded ? 1 : 0));
        dest.writeByte((byte) (isHeaderToShow ? 1 : 0));
        dest.writeInt(likeCount);
        dest.writeString(replyId);
        dest.writeString(replyText);
        dest.writeString(replyByUserName);
        dest.writeString(replyByUserDesc);
        dest.writeString(replyByUserPic);
        dest.writeInt(replyByUserGender);
        dest.writeString(replyDate);
        dest.writeString(replyCreatorId);
        dest.writeString(userDetailDesc);
        // The parent comment is written with the same flags, and its class must be Parcelable for
        // this to succeed.
        dest.writeParcelable(memoriesCommentModel, flags);
        dest.writeString(userRank);
        dest.writeString(userLeadBy);
        // The badge list is serialized with the JSONArray collection constructor, so each
        // JSONObject becomes a nested object in the string; null stays null so the reader can tell
        // it apart from an empty list.
        dest.writeString(userTopBadges == null ? null : new JSONArray(userTopBadges).toString());
        dest.writeInt(isSticker);
        dest.writeInt(reply_count);
        // This is the final write; the constructor must read the same types in this exact order,
        // or every later field would be misread.
        dest.writeByte((byte) (isExpertAvailableReply ? 1 : 0));
    }
}
