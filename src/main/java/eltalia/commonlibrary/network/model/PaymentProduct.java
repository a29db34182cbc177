/*
 * Holds one product line of a payment as plain values (identifier, name, category, brand, variant,
 * price, quantity and a premium flag), each written by its setter and read back unchanged by its
 * getter, with no checks between them.
 */
package eltalia.commonlibrary.network.model;

public class PaymentProduct {

    private String  prodID    = "";
    private String  prodName  = "";
    private String  prodCategory = "";
    private String  prodBrand = "";
    private String  prodVariant  = "";
    /**
     * Binary floating point with no currency or rounding applied, so 0.1 + 0.2 gives
     * 0.30000000000000004 rather than 0.3.
     */
    private double  prodPrice    = 0;
    /**
     * Any int is accepted, including zero and negatives, and no line total is derived from it and
     * prodPrice.
     */
    private int     prodQuantity  = 0;
    private boolean isPremium = false;

    public String getProdBrand() {
        return prodBrand;
    }

    public String getProdCategory() {
        return prodCategory;
    }

    public String getProdID() {
        return prodID;
    }

    public String getProdName() {
        return prodName;
    }

    public double getProdPrice() {
        return prodPrice;
    }

    public int getProdQuantity() {
        return prodQuantity;
    }

    public String getProdVariant() {
        return prodVariant;
    }

    public boolean isPremium() {
        return isPremium;
    }

    /**
     * The field is named isPremium but the accessors drop the prefix, so the bean property is
     * premium.
     */
    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setProdBrand(String prodBrand) {
        this.prodBrand = prodBrand;
    }

    public void setProdCategory(String prodCategory) {
        this.prodCategory = prodCategory;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdPrice(double prodPrice) {
        this.prodPrice = prodPrice;
    }

    public void setProdQuantity(int prodQuantity) {
        this.prodQuantity = prodQuantity;
    }

    public void setProdVariant(String prodVariant) {
        this.prodVariant = prodVariant;
    }


    @Override
    public String toString() {
        // The label is PaymentTransactionProductModel rather than the class name, and string
        // values are quoted without escaping, so a quote inside a name makes the output ambiguous.
        return "PaymentTransactionProductModel{" +
                "prodID='" + prodID + '\'' +
                ", prodName='" + prodName + '\'' +
                ", prodCategory='" + prodCategory + '\'' +
                ", prodBrand='" + prodBrand + '\'' +
                ", prodVariant='" + prodVariant + '\'' +
                ", prodPrice=" + prodPrice +
                ", prodQuantity=" + prodQuantity +
                ", isPremium=" + isPremium +
                '}';
    }
}
