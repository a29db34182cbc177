/*
 * Holds values restored per key and lets callers register value factories per key. takeFirst hands
 * out restored values one at a time. snapshot merges the remaining restored values with fresh
 * output from the factories, checking each non-null value with the validator. Every map value is a
 * list, so a key can carry several values.
 */
package app.registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class RegistryImpl implements ValueRegistry {
    private final Function1 validator;
    private final Map values;
    /**
     * Maps each key to its factories in registration order; snapshot walks the keys in insertion
     * order.
     */
    private final Map registrations = new LinkedHashMap();

    public RegistryImpl(Map map, Function1 validator) {
        this.validator = validator;
        // A null map starts an empty registry; otherwise toMutableMap makes a copy, so later
        // changes do not touch the caller's map.
        Map initial = map == null || (initial = MapsKt.toMutableMap(map)) == null ? new LinkedHashMap() : initial;
        this.values = initial;
    }

    // Accessor used by the registration handles.
    public static final Map getRegistrations(RegistryImpl registry) {
        return registry.registrations;
    }

    @Override
    public ValueRegistry.Registration register(final String key, final Function0 factory) {
        // Blank keys are rejected before anything is stored.
        if (KeyChecks.isBlank(key)) {
            throw new IllegalArgumentException("Registered key is empty or blank");
        } else {
            List value;
            if ((value = (List)this.registrations.get(key)) == null) {
                value = (List)(new ArrayList());
                this.registrations.put(key, value);
            }

            value.add(factory);
            return (ValueRegistry.Registration)(new ValueRegistry.Registration() {
                @Override
                public void unregister() {
                    // The key's entry is removed and put back only if factories remain, so a key
                    // with no factories disappears; List.remove drops only the first occurrence of
                    // a duplicated factory.
                    List factories = (List<Function0<?>>)RegistryImpl.getRegistrations(RegistryImpl.this).remove(key);
                    if (factories == null) {
                        return;
                    } else {
                        factories.remove(factory);
                        if (!factories.isEmpty()) {
                            RegistryImpl.getRegistrations(RegistryImpl.this).put(key, factories);
                        }

                    }
                }
            });
        }


    }

    @Override
    public Map snapshot() {
        // Starts from the still-unconsumed restored values, which factory output then overrides
        // per key.
        Map result = (Map)(MapsKt.toMutableMap(this.values));
        Iterator entries = this.registrations.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry<String, List> entry = (Map.Entry)entries.next();
            String key = entry.getKey();
            List factories = (List)entry.getValue();
            Object value;
            // A lone factory that returns null leaves any restored entry for the key unchanged; a
            // non-null value becomes a one-element list.
            if (factories.size() == 1) {
                value = ((Function0)factories.get(0)).invoke();
                if (value != null) {
                    if (!this.isValid(value)) {
                        String string = RegistryErrors.cannotSaveMessage(value);
                        throw new IllegalStateException(string.toString());
                    }

                    result.put(key, CollectionsKt.arrayListOf(value));
                }
            } else {
                // With several factories, nulls are kept in order, so factories returning "a" and
                // null store ["a", null]; empty lists never reach here.
                int size = factories.size();
                List values = new ArrayList(size);

                for (int i = 0; i < size; ++i) {
                    value = ((Function0)factories.get(i)).invoke();
                    if (value != null && !this.isValid(value)) {
                        String string = RegistryErrors.cannotSaveMessage(value);
                        throw new IllegalStateException(string.toString());
                    }

                    values.add(value);
                }

                result.put(key, values);
            }
        }

        return result;
    }

    @Override
    public Object takeFirst(String key) {
        // Removes the key, then stores the tail back when more remain: ["a","b","c"] returns "a"
        // and keeps ["b","c"]; a missing or empty list returns null.
        List<Object> results = (List)this.values.remove(key);
        Object result;
        if (results != null && !results.isEmpty()) {
            if (results.size() > 1) {
                this.values.put(key, results.subList(1, results.size()));
            }

            result = results.get(0);
        } else {
            result = null;
        }

        return result;
    }

    public boolean isValid(Object value) {
        // The validator must return a Boolean for the unboxing cast to succeed.
        return (Boolean)this.validator.invoke(value);
    }
}
