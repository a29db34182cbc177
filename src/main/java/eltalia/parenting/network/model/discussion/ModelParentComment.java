/*
 * Holds the comment that a reply answers: its id, text, author id, author name, gender and photo.
 * It is a plain mutable bean, and every field stays null until its setter is called;
 * ModelDiscussionComment keeps one as its parent link.
 */
package eltalia.parenting.network.model.discussion;

public class ModelParentComment {

    /**
     * All six fields are strings with no checks; the author's id and name sit apart from the
     * gender and photo fields.
     */
    private String parentId;
    private String userGender;
    private String parentText;
    private String parentUserId;
    private String parentUserName;
    private String userPhoto;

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
