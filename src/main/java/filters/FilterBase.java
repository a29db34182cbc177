package filters;

/**
 * Common type of the entries in the shared filter list; a FilterGroup is the kind that holds
 * options.
 */
public abstract class FilterBase {

    protected String name = "";

    public String getName() {
        return name;
    }
}
