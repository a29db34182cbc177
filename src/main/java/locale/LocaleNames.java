/*
 * Holds a fixed name string that the static initializer sets once and getLocaleName returns.
 */
package locale;

public abstract class LocaleNames {
    private static final String localeName;

    public static final String getLocaleName() {
        return localeName;
    }

    static {
        localeName = "Locale";
    }
}
