/*
 * Three connection kinds, each carrying a string label equal to its constant name, with a reverse
 * lookup from label to constant.
 */
package app.config4;

public enum ConnectionType {
    LIKE("LIKE"),
    FOLLOWERS("FOLLOWERS"),
    FOLLOWING("FOLLOWING");

    public final String label;

    ConnectionType(String val) {
        label = val;
    }

    /**
     * Scans values() in order with a case-sensitive equals; an unknown or null label returns null
     * rather than throwing as valueOf would.
     */
    public static ConnectionType valueOfLabel(String label) {
        for (ConnectionType e : values()) {
            if (e.label.equals(label)) {
                return e;
            }
        }
        return null;
    }
}
