package filters;

import java.util.ArrayList;

/** Orders a group's options for display: the ones that can be picked first, each part in its own order. */
public class FilterGroupSorter {

    public ArrayList sort(ArrayList options) {
        ArrayList sorted = new ArrayList();
        ArrayList disabled = new ArrayList();
        for (Object option : options) {
            if (((FilterOption) option).isEnabled()) {
                sorted.add(option);
            } else {
                disabled.add(option);
            }
        }
        sorted.addAll(disabled);
        return sorted;
    }
}
