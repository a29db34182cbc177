/*
 * A StringValue that returns its object's toString unchanged; because getComputedValue is
 * overridden, the false flag passed to super never lowercases anything.
 */
package app.rules;

public class ToStringValue extends StringValue{
    private Object value;

    public ToStringValue(Object object) {
        super(object, false);
        this.value = object;
    }

    @Override
    public String getComputedValue() {
        if(this.value == null) return null;
        return this.value.toString();
    }
}
