/*
 * Wraps one string in a package-private field that the constructor sets.
 */
package app.config4;

public class PayloadHolder {
    String value;

    public PayloadHolder(String value) {
        this.value = value;
    }
}
