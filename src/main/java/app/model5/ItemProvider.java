/*
 * Abstract source of items; subclasses supply them as an untyped List.
 */
package app.model5;

import java.util.List;

public abstract class ItemProvider    {
    public abstract List getItems();
}
