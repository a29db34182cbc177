/*
 * Keeps one shared instance, created once when the class is first initialized.
 */
package in.dortarix.trident.core;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;

    static {
        SingletonHolder singletonHolder = new SingletonHolder();
        INSTANCE = singletonHolder;
    }
}
