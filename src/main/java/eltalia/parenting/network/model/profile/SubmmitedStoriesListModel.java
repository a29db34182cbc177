/*
 * One submitted story as read by Gson from JSON: an image URL, an article URL, a title and a view
 * count. Each is stored under the JSON key of the same name as its field.
 */
package eltalia.parenting.network.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmmitedStoriesListModel {

    @SerializedName("articleImage")
    @Expose
    private String articleImage;

    @SerializedName("articleUrl")
    @Expose
    private String articleUrl;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Boxed Integer, so a missing or null "viewCount" stays null. Unboxing it into an int without
     * a null check throws NullPointerException.
     */
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;



    public String getArticleImage() {
        return articleImage;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
