package eltalia.parenting.network.model.my_bookmark;

/**
 * One comment shown under a bookmarked article: its text, its id, and the id and name of who wrote it.
 */
public class CommentModel {

    private String comment;
    private String commentId;
    private String commentUserId;
    private String commentUserName;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }
}
