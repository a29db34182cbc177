/*
 * Gson mapping of a product's price block, nested inside ProductItemModel. The two discounted
 * prices are doubles and the other four figures are ints, all primitives. Any key missing from the
 * JSON therefore reads back as 0 rather than null, so a missing value looks the same as a real
 * zero.
 */
package eltalia.parenting.app.quiz.model.quiz_product_integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductPricingModel {

    /**
     * Held as a double, as is discPrice, so a fractional value such as 449.5 keeps its decimals.
     */
    @SerializedName("clubdiscPrice")
    @Expose
    private double clubdiscPrice;
    @SerializedName("clubdiscount")
    @Expose
    private int clubdiscount;
    @SerializedName("disc")
    @Expose
    private int disc;
    @SerializedName("discPrice")
    @Expose
    private double discPrice;
    @SerializedName("earnCash")
    @Expose
    private int earnCash;
    @SerializedName("mrp")
    @Expose
    private int mrp;

    public double getClubdiscPrice() {
        return clubdiscPrice;
    }

    public int getClubdiscount() {
        return clubdiscount;
    }

    public int getDisc() {
        return disc;
    }

    public double getDiscPrice() {
        return discPrice;
    }

    public int getEarnCash() {
        return earnCash;
    }

    public int getMrp() {
        return mrp;
    }

    public void setClubdiscPrice(double clubdiscPrice) {
        this.clubdiscPrice = clubdiscPrice;
    }

    public void setClubdiscount(int clubdiscount) {
        this.clubdiscount = clubdiscount;
    }

    public void setDisc(int disc) {
        this.disc = disc;
    }

    public void setDiscPrice(double discPrice) {
        this.discPrice = discPrice;
    }

    public void setEarnCash(int earnCash) {
        this.earnCash = earnCash;
    }

    public void setMrp(int mrp) {
        this.mrp = mrp;
    }
}
