/*
 * Resolves a Resolvable to an object and exposes a Stream through getSource.
 */
package sources;

import stream.Stream;
import codec.Resolvable;

public interface ResultSource {
    Object resolve(Resolvable resolvable);
    Stream getSource();
}
