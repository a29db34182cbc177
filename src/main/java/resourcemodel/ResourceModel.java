package resourcemodel;

import java.util.ArrayList;

/**
 * The web resources (.js/.css) a web screen may serve from local storage: the URL parts that mark
 * a resource as cacheable, and the resource URLs already known.
 */
public class ResourceModel {
    private final ArrayList<String> matchPatterns = new ArrayList<>();
    private final ArrayList<String> resourceUrls = new ArrayList<>();

    public ArrayList<String> getMatchPatterns() {
        return matchPatterns;
    }

    public ArrayList<String> getResourceUrls() {
        return resourceUrls;
    }

    @Override
    public String toString() {
        return "ResourceModel{matchPatterns=" + matchPatterns + ", resourceUrls=" + resourceUrls + "}";
    }
}
