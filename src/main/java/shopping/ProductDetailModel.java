/*
 * Serializable holder of a product's info id and plain id, name, description, prices, discount,
 * cached image URL, search term, position string, combo and premium flags and a TrackingScreen
 * value. Strings start as "" and floats as 0, so unset fields read as empty or zero rather than
 * null; only screenNameEnum starts as null. Values come in through setters and are stored
 * unchanged.
 */
package shopping;

import java.io.Serializable;

import app.address.TrackingScreen;

/**
 * Java serialization also writes screenNameEnum, so a non-null TrackingScreen stored there must
 * itself be serializable, or writing fails with NotSerializableException.
 */
public class ProductDetailModel implements Serializable {
    private boolean active = false;
    private String pInfoID = "", pid = "";
    private boolean combo = false;
    private String searchTerm = "";
    private String pos = "";
    private boolean isPremium = false;
    private String productName = "";

    public String getPInfoId() {
        return pInfoID;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCachedImageUrl(String cachedImageUrl) {
        this.cachedImageUrl = cachedImageUrl;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public void setDescPrice(float descPrice) {
        this.descPrice = descPrice;
    }

    /**
     * Stores into descount, a float separate from descPrice and actualPrice; no relation among the
     * three is enforced.
     */
    public void setDescount(float descount) {
        this.descount = descount;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setScreenNameEnum(TrackingScreen screenNameEnum) {
        this.screenNameEnum = screenNameEnum;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * These are declared after the methods, but Java still runs their initialisers before any
     * constructor body, so the defaults apply.
     */
    private String productDescription = "";
    private float actualPrice = 0, descPrice = 0, descount = 0;
    private String cachedImageUrl = "";
    private TrackingScreen screenNameEnum;

    /**
     * The parameter is named productInfoID, but the setter writes pInfoID, which is the value
     * getPInfoId returns.
     */
    public void setPInfoId(String productInfoID) {
        this.pInfoID = productInfoID;
    }

    @Override
    public String toString() {
        return "ProductDetailModel{" +
                "active=" + active +
                ", pInfoID='" + pInfoID + '\'' +
                ", pid='" + pid + '\'' +
                ", combo=" + combo +
                ", searchTerm='" + searchTerm + '\'' +
                ", pos='" + pos + '\'' +
                ", isPremium=" + isPremium +
                ", productName='" + productName + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", actualPrice=" + actualPrice +
                ", descPrice=" + descPrice +
                ", descount=" + descount +
                ", cachedImageUrl='" + cachedImageUrl + '\'' +
                ", screenNameEnum=" + screenNameEnum +
                '}';
    }


}
