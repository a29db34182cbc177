package app.rules;

import app.util2.JsonUtils;

import com.moengage.evaluator.InvalidFieldValueException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NumberArrayValue implements EvaluatorValue, Comparable {
    Object value;

    public NumberArrayValue(Object object) {
        this.value = object;
    }

    /**
     * Null or String input gives null. A JSONArray gives a list of doubles with null elements skipped.
     * Anything else is parsed as a single double.
     */
    @Override
    public Object getComputedValue() {

        if (this.value == null || this.value instanceof String) {
            return null;
        }

        if (this.value instanceof JSONArray) {
            List<Double> values = new ArrayList<>();


            for (Object ob : JsonUtils.toList((JSONArray) this.value)) {
                if (ob == null) continue;
                // Any String element throws, even numeric text such as "5".
                if (ob instanceof String) throw new InvalidFieldValueException("String values not allowed");
                values.add(Double.parseDouble(ob.toString()));
                // no case sensitivity of any kind
            }

            return values;

        }

        return Double.parseDouble(this.value.toString());
    }

    /**
     * Always returns -1, whatever the argument is.
     */
    public int compareToList(StringListValue o) {
        return -1;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareToList((StringListValue) o);
    }

    @Override
    public Object getValue() {
        return this.getComputedValue();
    }
}
