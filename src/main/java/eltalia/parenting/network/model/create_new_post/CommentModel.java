/*
 * Gson model for a single comment, holding its text and the commenter's name under the JSON keys
 * "comment" and "commentUserName"; each field stays null when its key is absent.
 */
package eltalia.parenting.network.model.create_new_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentModel {

    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("commentUserName")
    @Expose
    private String commentUserName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

}
