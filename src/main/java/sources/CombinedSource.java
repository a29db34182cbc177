/*
 * Joins binding and resolving in one type; getSource is declared once here, so one method serves
 * both parents.
 */
package sources;

import stream.Stream;

public interface CombinedSource extends Binder2 ,ResultSource {

    @Override
    Stream getSource();
}
