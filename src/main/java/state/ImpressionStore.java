package state;

import java.util.ArrayList;
import java.util.List;

/** The product impressions a strip has recorded since it was last built (the premium best sellers empty it). */
public class ImpressionStore {

    private static ImpressionStore instance;
    private final List<String> impressions = new ArrayList<>();

    public static synchronized ImpressionStore getInstance() {
        if (instance == null) {
            instance = new ImpressionStore();
        }
        return instance;
    }

    public void clear() {
        impressions.clear();
    }
}
