/*
 * Declares a pool that exposes its item class, get, size and recycle.
 */
package app.startup;

public interface ObjectPool {

    Class getItemClass();

    Object get();

    int getSize();

    void recycle();
}
