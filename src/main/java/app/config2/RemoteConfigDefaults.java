/*
 * Supplies a fallback RemoteConfig built from fixed constructor arguments, one new object per
 * call.
 */
package app.config2;

import java.util.HashSet;

import app.defaults.DefaultSets;
import kotlin.collections.SetsKt;

public abstract class RemoteConfigDefaults {
    public static final RemoteConfig defaults() {
        // Each HashSet is new on every call, so changing one result's sets cannot alter later
        // defaults.
        return new RemoteConfig(1800000L, 60L, 30, new HashSet<>(), new HashSet<>(DefaultSets.defaultItems()), 43200L, new HashSet<>(), new HashSet<>(), true, new HashSet<>(), 43200L, 1000, false, 3L, SetsKt.emptySet(), SetsKt.emptySet());
    }
}
