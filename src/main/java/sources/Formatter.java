/*
 * Turns a parameter into a String with a Binder2's help, and also supplies a Store.
 */
package sources;

public interface Formatter extends StoreProvider {
    String format(Binder2 binder, Object param);
}
