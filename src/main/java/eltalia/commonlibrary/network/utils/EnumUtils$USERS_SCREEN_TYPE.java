/*
 * Pairs three screen type constants with string labels and finds a constant from its label.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$USERS_SCREEN_TYPE {
    LIKE("LIKE"),
    FOLLOWERS("FOLLOWERS"),
    FOLLOWING("FOLLOWING");

    public final String label;

    private EnumUtils$USERS_SCREEN_TYPE(String label) {
        this.label = label;
    }

    /**
     * Scans values() in declaration order and returns the first match; a null or unmatched label
     * returns null, so "like" finds nothing because equals is case-sensitive.
     */
    public static EnumUtils$USERS_SCREEN_TYPE valueOfLabel(String label) {
        for (EnumUtils$USERS_SCREEN_TYPE e : values()) {
            if (e.label.equals(label)) {
                return e;
            }
        }
        return null;
    }
}
