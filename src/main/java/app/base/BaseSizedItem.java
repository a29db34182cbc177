/*
 * Abstract base that forwards a width and height to the SizedItem constructor.
 */
package app.base;

import sizing.SizedItem;

public abstract class BaseSizedItem extends SizedItem {
    public BaseSizedItem(int width, int height) {
        super(width, height);
    }
}
