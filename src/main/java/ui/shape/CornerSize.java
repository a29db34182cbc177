/*
 * Maps a packed size value and a Density to a corner size as a float.
 */
package ui.shape;

import ui.unit.Density;

public interface CornerSize {
    float computeCornerSize(long size, Density density);
}
