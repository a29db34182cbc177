package exploremodel;

import java.util.ArrayList;

/**
 * A video of the explore pager (Video_design): the address it plays (its link path), its title and the products shown
 * with it. The pager passes four more texts, all empty, that nothing reads.
 */
public class VideoItem {

    private final String linkPath;
    private final String title;
    private final ArrayList products;

    public VideoItem(String linkPath, String title, String text3, String text4, String text5, String text6, ArrayList products) {
        this.linkPath = linkPath;
        this.title = title;
        this.products = products;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public String getTitle() {
        return title;
    }
}
