package sorting;

/** The orders a product's reviews can be listed in. */
public enum ReviewSortType {
    MOSTUSEFULL, OLDEST, NEWEST
}
