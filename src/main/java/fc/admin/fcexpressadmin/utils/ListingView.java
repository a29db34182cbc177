/*
 * Four listing layouts, each carrying a fixed int code from 0 to 3 that getValue returns.
 */
package fc.admin.fcexpressadmin.utils;

public enum ListingView {

    GRIDVIEW(0),
    SINGLEVIEW(1),
    LISTVIEW(2),
    TILEVIEW(3);

    private int value;

    ListingView(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
