/*
 * Holds one row of a contest leaderboard or participant list: the memory and its image, the
 * owner's name and photo, the like, comment, reply and abuse counts, the contest it belongs to,
 * and the rank values. A caller fills every field through a setter, but only some fields have
 * getters for reading back: memory id, image URL, user name, like and comment counts, the active,
 * video and highlight flags, contest name and both ranks. Yes/no values are kept as ints rather
 * than booleans, so callers compare them with numbers.
 */
package eltalia.parenting.network.model.memory_contest;

/**
 * One entry of a contest leaderboard or participant list: the memory, its owner and its counts. isHighlighted is 1 for the signed-in user's own entry.
 */
public class ModelContestLeaderboard {

    private String memoryId;
    private String userId;
    private String imageUrl;
    /**
     * Width and height both start at 0, so any aspect ratio computed before they are set would
     * divide by zero.
     */
    private int imageWidth;
    private int imageHeight;
    private String userPhoto;
    private String userName;
    private int likeCount;
    private int commentCount;
    private int replyCount;
    private int abuseCount;
    private String memoryImage;
    private int privacyStatus;
    private String contestId;
    /**
     * isActive, like isVideo, is an int flag, so callers test its value and cannot use it as a
     * boolean directly.
     */
    private int isActive;
    private String contestName;
    /**
     * rank is held as a String, so it starts null, and comparing two ranks with String order is
     * lexical: "10" sorts before "9".
     */
    private String rank;
    private int isVideo;
    private String videoUrl;
    /**
     * userRank is a separate String from rank, with the same null start and the same lexical
     * ordering.
     */
    private String userRank;
    private int isHighlighted;

    public String getMemoryId() {
        return memoryId;
    }

    public void setMemoryId(String memoryId) {
        this.memoryId = memoryId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setAbuseCount(int abuseCount) {
        this.abuseCount = abuseCount;
    }

    public void setMemoryImage(String memoryImage) {
        this.memoryImage = memoryImage;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public String getRank() {
        return rank;
    }

    /**
     * The value is stored as given and nothing checks that it is numeric.
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public int getIsHighlighted() {
        return isHighlighted;
    }

    public void setIsHighlighted(int isHighlighted) {
        this.isHighlighted = isHighlighted;
    }
}
