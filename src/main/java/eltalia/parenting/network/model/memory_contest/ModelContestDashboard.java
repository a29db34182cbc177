/*
 * Holds one leaderboard row for a memory contest: the memory and image ids, the author's name and
 * profile details, the like and comment counts, the total and the rank. A caller fills it through
 * setters and then reads a few values back, namely memory id, user name, counts, total and rank.
 * Nothing is computed here; every getter returns the stored field unchanged.
 */
package eltalia.parenting.network.model.memory_contest;

import eltalia.parenting.app.community.MyProfileDetailPage;

/**
 * One entry of a memory contest's leaderboard (or the signed-in user's own entry): the memory, its
 * author, its likes and comments, its total and its rank.
 */
public class ModelContestDashboard {

    /**
     * All eight strings start null; a getter such as getUserName returns null until its setter
     * runs.
     */
    private String memoryId, userId, imageUrl, memoryImage, contestid, userName, userDescription, userGender;
    /**
     * Rank is an int here, unlike the String rank of ModelContestLeaderboard, so an unset rank
     * reads as 0 rather than null.
     */
    private int likeCount, commentCount, total, rank;
    /**
     * This is an enum from MyProfileDetailPage. It stays null until setIsAUserExpert is called,
     * and this class has no getter for it.
     */
    private MyProfileDetailPage.UserType isAUserExpert;

    public String getMemoryId() { return memoryId; }

    public void setMemoryId(String memoryId) { this.memoryId = memoryId; }

    public void setUserId(String userId) { this.userId = userId; }

    public int getLikeCount() { return likeCount; }

    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }

    public int getCommentCount() { return commentCount; }

    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setMemoryImage(String memoryImage) { this.memoryImage = memoryImage; }

    public void setContestid(String contestid) { this.contestid = contestid; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public int getTotal() { return total; }

    public void setTotal(int total) { this.total = total; }

    public int getRank() { return rank; }

    public void setRank(int rank) { this.rank = rank; }

    public void setUserDescription(String userDescription) { this.userDescription = userDescription; }

    public void setUserGender(String userGender) { this.userGender = userGender; }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) { this.isAUserExpert = isAUserExpert; }
}
