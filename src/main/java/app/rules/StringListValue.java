/*
 * Normalizes a rule value that is a single string or a JSON array into a string or a list of
 * strings, lowercasing when not case sensitive.
 */
package app.rules;

import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StringListValue implements EvaluatorValue, Comparable {
    private Object value;
    private boolean caseSensitive;

    public StringListValue(Object object, boolean caseSensitive) {
        this.value = object;
        this.caseSensitive = caseSensitive;
    }


    @Override
    public Object getComputedValue() {
        if(this.value == null) return null;
        // A string is returned as is, or lowercased when not case sensitive; a type other than
        // String or JSONArray falls through and returns null.
        if (this.value instanceof String) {
            String newValue = this.value.toString();
            if (!this.caseSensitive) newValue = newValue.toLowerCase();
            return newValue;
        }

        if (this.value instanceof JSONArray) {
            List<String> values = new ArrayList<>();


            for (Object ob : JsonUtils.toList((JSONArray) this.value)) {
                // Elements that are not strings are skipped; e.g. ["A", 1, "b"] gives [a, b] when
                // not case sensitive.
                if (ob != null && ob instanceof String) {
                    String newValue = ob.toString();
                    if (!this.caseSensitive) newValue = newValue.toLowerCase();
                    values.add(newValue);
                }
            }

            return values;

        }
        return null;
    }

    public int compareLists(StringListValue o) {
        return -1;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareLists((StringListValue) o);
    }

    @Override
    public Object getValue() {
        return this.getComputedValue();
    }
}
