/*
 * Holds one quiz participant as Gson parses it from JSON: each annotated field takes the key named
 * in its @SerializedName, and only isFollowing and the client-side user type can be changed after
 * parsing.
 */
package eltalia.parenting.app.quiz.model.quiz_participants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eltalia.parenting.app.community.MyProfileDetailPage;

/**
 * One participant of a quiz. isFollowing and isSpecialist are 1 for yes and 0 for no;
 * isSpecialistUserType is not in the response and is set on the client before a profile opens.
 */
public class QuizPartsList {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userPhoto")
    @Expose
    private String userPhoto;
    /**
     * The JSON key is userDesc while the field is userDescription.
     */
    @SerializedName("userDesc")
    @Expose
    private String userDescription;
    @SerializedName("userGender")
    @Expose
    private String userGender;
    /**
     * Gson leaves an int field whose key is absent at its default 0, so a missing key reads as no.
     */
    @SerializedName("isFollowing")
    @Expose
    private int isFollowing;
    @SerializedName("isSpecialist")
    @Expose
    private int isSpecialist;
    /**
     * Being transient keeps Gson from reading or writing this field, so it stays null until
     * setIsSpecialistUserType is called.
     */
    private transient MyProfileDetailPage.UserType isSpecialistUserType;

    public int getIsFollowing() {
        return isFollowing;
    }

    public int getIsSpecialist() {
        return isSpecialist;
    }

    public MyProfileDetailPage.UserType getIsSpecialistUserType() {
        return isSpecialistUserType;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsSpecialistUserType(MyProfileDetailPage.UserType isSpecialistUserType) {
        this.isSpecialistUserType = isSpecialistUserType;
    }
}
