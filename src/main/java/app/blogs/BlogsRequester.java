/*
 * Contract for requesting one page of blogs for a post id.
 */
package app.blogs;

public interface BlogsRequester {
    void requestBlogs(int pageNo, int pageSize, String postId);
}
