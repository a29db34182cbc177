/*
 * Carries one suggested article for the home page: title, image URL, article URL and created date.
 * All four are strings that stay null until their setters run, and nothing is validated or
 * derived.
 */
package eltalia.parenting.network.model;

public class ConfigHomePageSuggestArticleModel {



    private String title;
    private String imageUrl;
    private String articleUrl;
    /**
     * The date is a raw string, and no format is parsed or checked.
     */
    private String createdDate;

    public String getArticleUrl() {
        return articleUrl;
    }


    public String getCreatedDate() {
        return createdDate;
    }


    public String getImageUrl() {
        return imageUrl;
    }


    public String getTitle() {
        return title;
    }


    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }


    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Only title and createdDate are wrapped in quotes; the two URLs are printed bare.
        return "ConfigHomePageSuggestArticleModel{" +
                "title='" + title + '\'' +
                ", imageUrl=" + imageUrl +
                ", articleUrl=" + articleUrl +
                ", createdDate='" + createdDate + '\'' +
                '}';
    }
}
