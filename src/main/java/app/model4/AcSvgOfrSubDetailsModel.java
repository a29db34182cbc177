/*
 * Holds one offer entry read from a JSON object. The constructor copies six text fields at once
 * from keys such as "pid", "You Pay" and "Valid For", and the getters only read them back. A
 * missing key becomes an empty string, not null.
 */
package app.model4;

import org.json.JSONObject;

public class AcSvgOfrSubDetailsModel {

    private String productId;
    private String offer;
    private String payAmount;
    private String minDiscount;

    private String minMrp;
    private String validFor;

    public AcSvgOfrSubDetailsModel(JSONObject jsonObject) {
        super();
        populate(jsonObject);
    }

    /**
     * Keys must match exactly, including spaces and case. A numeric value is stored as its string
     * form. A null jsonObject throws NullPointerException here.
     */
    private void populate(JSONObject jsonObject) {

        productId = jsonObject.optString("pid", "");
        offer = jsonObject.optString("Offer", "");
        payAmount = jsonObject.optString("You Pay", "");
        minDiscount = jsonObject.optString("You Get Minimum Discount", "");
        minMrp = jsonObject.optString("You Can buy Minimum MRP", "");
        validFor = jsonObject.optString("Valid For", "");
    }


    public String getMinDiscount() {
        return minDiscount;
    }

    public String getMinMrp() {
        return minMrp;
    }

    public String getOffer() {
        return offer;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getProductId() {
        return productId;
    }

    public String getValidFor() {
        return validFor;
    }

    @Override
    public String toString() {
        return "AcSvgOfrSubDetailsModel [pid=" + productId + "" +
                ", offer=" + offer + ", pay=" + payAmount + ", " +
                "minDiscount=" + minDiscount + ", minMrp=" + minMrp + "" +
                ", validFor=" + validFor + "]";
    }


}
