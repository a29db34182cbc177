/*
 * Package-private class with only an empty public constructor and no state.
 */
package app.io.util;

class UtilityHolder {

    public UtilityHolder() {
    }
}
