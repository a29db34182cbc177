/*
 * Pairs a product name with a double multiplier; toString prints both under the label TotalDay.
 */
package restock;

public class TotalDayInfo {
    /**
     * Defaults to 0.0 until set, so any product multiplied by an unset entry yields zero.
     */
    private double multiplicationValue;
    private String productname;

    public double getMultiplicationValue() {
        return multiplicationValue;
    }

    public String getProductname() {
        return productname;
    }

    public void setMultiplicationValue(double multiplicationValue) {
        this.multiplicationValue = multiplicationValue;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    @Override
    public String toString() {
        return "TotalDay{" +
                "productname='" + productname + '\'' +
                ", multiplicationValue=" + multiplicationValue +
                '}';
    }


}
