package models;

/**
 * An offer zone row's place on the page (the id its offers share) and its type; rows sort by place.
 */
public class OfferRowKey implements Comparable<OfferRowKey> {

    private final int position;
    private final String rowType;

    public OfferRowKey(int position, String rowType) {
        this.position = position;
        this.rowType = rowType;
    }

    public String getRowType() {
        return rowType;
    }

    @Override
    public int compareTo(OfferRowKey other) {
        return Integer.compare(position, other.position);
    }

    @Override
    public String toString() {
        return position + " " + rowType;
    }
}
