package app.engage.actions;

import java.util.Map;

/**
 * An action that carries its key-value data (for example a "payload" JSON text) for the app to act on.
 */
public class MapAction extends Action {
    public final Map<String, Object> data;

    public MapAction(Map<String, Object> data) {
        this.data = data;
    }
}
