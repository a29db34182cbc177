/*
 * Maps one trending story from JSON with Gson, through the SerializedName keys on each field.
 * There are no setters, so only Gson's reflection fills the fields, and the getters just read
 * them.
 */
package eltalia.parenting.network.model.microblogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trending story of the "result" list: its title, image, link, post date and views, and its
 * author's name.
 */
public class TrendingStoriesModel {

    @SerializedName("articleImage")
    @Expose
    private String articleImage;
    /**
     * The JSON key is "articlUrl" exactly as spelled here, so renaming the annotation value would
     * leave this field null.
     */
    @SerializedName("articlUrl")
    @Expose
    private String articlUrl;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("postDate")
    @Expose
    private String postDate;
    /**
     * viewNumber is a boxed Integer, so a missing key leaves it null, and unboxing that null into
     * an int throws a NullPointerException.
     */
    @SerializedName("viewNumber")
    @Expose
    private Integer viewNumber;

    public String getArticleImage() {
        return articleImage;
    }

    public String getArticlUrl() {
        return articlUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTitle() {
        return title;
    }

    public String getPostDate() {
        return postDate;
    }

    public Integer getViewNumber() {
        return viewNumber;
    }

    /**
     * Only the title and the URL are printed. The author names, date and view count are left out.
     */
    public String toString() {
        return "TrendingStoriesModel{title='" + title + "', articlUrl='" + articlUrl + "'}";
    }
}
