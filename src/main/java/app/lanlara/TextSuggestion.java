package app.lanlara;

/**
 * Holds one suggestion title, which is an empty string until set.
 */
public class TextSuggestion {

    String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
