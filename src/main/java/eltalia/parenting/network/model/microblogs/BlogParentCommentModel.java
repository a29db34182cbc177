/*
 * Mutable holder for a parent comment's id and text plus its author's id, name, gender and photo.
 * There is no logic: each value is read and written only through its paired getter and setter,
 * with no checks.
 */
package eltalia.parenting.network.model.microblogs;

public class BlogParentCommentModel
{

    /**
     * None of the six fields has an initial value or a serialization annotation, so each getter
     * returns null until its setter runs.
     */
    private String parentId,parentText,parentUserId,parentUserName,userGender,userPhoto;

    public String getParentId() {
        return parentId;
    }

    public String getParentText() {
        return parentText;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentText(String parentText) {
        this.parentText = parentText;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
