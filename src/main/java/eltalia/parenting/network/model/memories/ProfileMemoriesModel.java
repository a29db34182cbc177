/*
 * Holds one memory as listed on a profile: its id, image URL and comment and like counts. Strings
 * default to "" and counts to 0, so an unfilled instance returns empty values rather than null.
 */
package eltalia.parenting.network.model.memories;

public class ProfileMemoriesModel {

    private String memoryId="";
    private String memoryImageUrl="";

    /**
     * Both counts start at 0 and are stored exactly as set, with no bounds check.
     */
    private int memoryCommentCount = 0;
    private int memoryLikeCount=0;

    public int getMemoryCommentCount() {
        return memoryCommentCount;
    }

    public String getMemoryId() {
        return memoryId;
    }

    public String getMemoryImageUrl() {
        return memoryImageUrl;
    }

    public int getMemoryLikeCount() {
        return memoryLikeCount;
    }

    public void setMemoryCommentCount(int memoryCommentCount) {
        this.memoryCommentCount = memoryCommentCount;
    }

    public void setMemoryId(String memoryId) {
        this.memoryId = memoryId;
    }

    public void setMemoryImageUrl(String memoryImageUrl) {
        this.memoryImageUrl = memoryImageUrl;
    }

    public void setMemoryLikeCount(int memoryLikeCount) {
        this.memoryLikeCount = memoryLikeCount;
    }


    @Override
    public String toString() {
        // Debug text listing all four fields.
        return "ProfileMemoriesModel{" +
                "memoryId='" + memoryId + '\'' +
                ", memoryImageUrl='" + memoryImageUrl + '\'' +
                ", memoryCommentCount=" + memoryCommentCount +
                ", memoryLikeCount=" + memoryLikeCount +
                '}';
    }
}
