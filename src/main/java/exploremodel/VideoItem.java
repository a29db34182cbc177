package exploremodel;

import java.util.ArrayList;

/**
 * A video of the explore pager (Video_design): the address it plays (its link path) and its title. The pager passes
 * four more texts, all empty, and the products shown with it, which nothing reads.
 */
public class VideoItem {

    private final String linkPath;
    private final String title;

    public VideoItem(String linkPath, String title, String text3, String text4, String text5, String text6, ArrayList products) {
        this.linkPath = linkPath;
        this.title = title;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public String getTitle() {
        return title;
    }
}
