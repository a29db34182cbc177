/*
 * Keyed registry contract: register value factories, consume restored values, and produce snapshot
 * maps.
 */
package app.registry;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface ValueRegistry {
    Map snapshot();

    Object takeFirst(String key);

    Registration register(String key, Function0 factory);

    public interface Registration {
        void unregister();
    }
}
