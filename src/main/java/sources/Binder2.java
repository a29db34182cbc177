/*
 * Binds an object to a Binding and exposes a Stream through getSource.
 */
package sources;

import stream.Stream;
import codec.Binding;

public interface Binder2 {
    void bind(Binding binding, Object obj);
    Stream getSource();
}
