/*
 * Holds one winner of a contest detail: the memory id and image, the winner's id, name, photo,
 * description and gender, the prize, the contest title, the rank and whether the entry is a video.
 * Each field has a getter and a setter, so the object can be fully read back after it is filled.
 * Three strings start as "" and the rest start null or 0.
 */
package eltalia.parenting.network.model.memory_contest;

import eltalia.parenting.app.community.MyProfileDetailPage;

/**
 * One winner of a memory contest, as the contest detail lists it.
 */
public class ModelContestWinner {

    private String id;
    private String image_url;
    private String userName;
    /**
     * user_id, user_photo and contestTitle start as "", so their getters return "" rather than
     * null when never set. id, image_url, userName, userDescription, userGender and prize have no
     * default and return null.
     */
    private String user_id = "";
    private String user_photo = "";
    private String userDescription;
    private String userGender;
    private String prize;
    private String contestTitle = "";
    private int rank;
    /**
     * is_video is an int flag, 0 until set.
     */
    private int is_video;
    /** 1 when the contest picks winners (not votes). */
    private int winnerbased;
    /**
     * This enum from MyProfileDetailPage stays null until its setter runs.
     */
    private MyProfileDetailPage.UserType isAUserExpert;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The value is stored as given, so passing null replaces the "" default with null.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getContestTitle() {
        return contestTitle;
    }

    public void setContestTitle(String contestTitle) {
        this.contestTitle = contestTitle;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Despite the is prefix, this returns the raw int, so callers must compare it with 1 rather
     * than use it as a boolean.
     */
    public int isWinnerbased() {
        return winnerbased;
    }

    public void setWinnerbased(int winnerbased) {
        this.winnerbased = winnerbased;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }
}
