package merge;

import java.util.ArrayList;

/**
 * A group as it is sent to the account on merge: its name and its values.
 */
public class MergeGroup {
    public String name;
    public ArrayList<String> values = new ArrayList<>();
}
