/*
 * Single-method callback that receives an untyped value, which callers must cast.
 */
package download;

public interface Callback2 {
    public void call(Object value);
}
