package eltalia.parenting.network.model.microblogs;

/**
 * One step of the "become a blogger" how-it-works list: its icon text, title and description.
 */
public class BlogHowItWorksModel {

    private String image;
    private String title;
    private String description;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
