/*
 * Parcelable product record holding identifiers, name, description, MRP and discount strings,
 * combo and assembly flags, category, subcategory and brand ids, age, gender, page type and GSO
 * values. writeToParcel and the Parcel constructor mirror each other field by field, and CREATOR
 * uses that constructor to rebuild instances. setGsoValidForMonths turns free text into a month
 * count with getLeadingDigits, and isValidForCategory hands the product to an outside check.
 */
package shopping;

import android.os.Parcel;
import android.os.Parcelable;


import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

public class ProductModel implements Parcelable {
    private String productId, productName, productDescription, mrp;
    /**
     * isCombo is set by the public constructor. The separate combo field further down is a
     * distinct flag that only the Parcel constructor sets, and both are written to parcels.
     */
    private boolean isCombo;
    private String discount;
    private int position = 0, catId, subCatId,
            brandId;

    private boolean isAssemblyAdded;

    private String ageFrom = "", ageTo = "", gsoBadge = "", gender = "", pageType = "";

    public String getAgeFrom() {
        return ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    private long gsoValidForMonths = 0;

    public String getGsoBadge() {
        return gsoBadge;
    }

    /**
     * Keeps only the digits before the first non-digit, so "12 months" becomes "12" and is parsed
     * to 12; null or blank input sets 0. trim is used only for the blank check, so " 12" passes
     * that check, but getLeadingDigits stops at the space and hands parseLongSafe an empty string.
     */
    public void setGsoValidForMonths(String gsoValidForMonths) {
        if (gsoValidForMonths != null && gsoValidForMonths.trim().length() > 0) {
            this.gsoValidForMonths = AppUtils.parseLongSafe(getLeadingDigits(gsoValidForMonths));
        } else
            this.gsoValidForMonths = 0;
    }

    private String productType = "";

    private String gsoYouPay = "";

    public String getGsoYouPay() {
        return gsoYouPay;
    }

    public void setGsoYouPay(String gsoYouPay) {
        this.gsoYouPay = gsoYouPay;
    }

    /**
     * Scans from the start and stops at the first non-digit: "0012x" gives "0012", "x12" gives ""
     * and "" gives "". Character.isDigit also accepts non-ASCII Unicode digits, and a null value
     * throws NullPointerException.
     */
    public static String getLeadingDigits(String value) {
        StringBuffer val = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                val.append(c);
            } else {
                break;
            }
        }

        return val.toString();
    }

    public boolean isAssemblyAdded() {
        return isAssemblyAdded;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMrp() {
        return mrp;
    }

    public ArrayList getComboProducts() {
        return comboProducts;
    }

    /**
     * Raw ArrayList taken by reference from the constructor and returned as is by
     * getComboProducts.
     */
    private ArrayList comboProducts;


    /**
     * Passes productId, subCatId and brandId to an outside isValidCode check. Any exception is
     * reported through AnalyticsUtils.trackException and printed, and the method then returns
     * false.
     */
    public boolean isValidForCategory() {
        boolean isMuse = false;
        try {
            isMuse = fc.admin.fcexpressadmin.utils.AppUtils.isValidCode(this.productId, this.subCatId, this.brandId);
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);

            e.printStackTrace();
        }
        return isMuse;
    }


    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductId() {
        return productId;
    }

    private String pInfoID = "";
    private boolean combo = false;

    public ProductModel(String productId, String productName, String productDescription,
                        String mrp, String discount,
                        boolean isCombo, ArrayList comboProducts, boolean isAssemblyAdded) {
        this.productId = productId;
        this.productName = productName;
        this.productDescription = productDescription;
        this.mrp = mrp;
        this.discount = discount;
        this.isCombo = isCombo;
        this.comboProducts = comboProducts;
        this.pInfoID = "";
        this.isAssemblyAdded = isAssemblyAdded;
    }

    /**
     * Returning 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCatId() {
        return catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public int getBrandId() {
        return brandId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The field order here is the parcel format. The Parcel constructor reads the same fields
        // in the same order, so adding or moving a field means changing both at the same position,
        // or every later read shifts. Booleans are written as bytes 1 or 0.
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productDescription);
        dest.writeString(this.mrp);
        dest.writeByte((byte) (this.isCombo ? 1 : 0));
        dest.writeString(this.discount);
        dest.writeInt(this.position);
        dest.writeString(this.pInfoID);
        dest.writeByte((byte) (this.combo ? 1 : 0));
        dest.writeInt(catId);
        dest.writeInt(subCatId);
        dest.writeInt(brandId);
        dest.writeString(ageFrom);
        dest.writeString(ageTo);
        dest.writeString(gender);
        dest.writeString(pageType);
        dest.writeLong(gsoValidForMonths);
        dest.writeString(productType);
        dest.writeString(gsoYouPay);
    }

    public String getGender() {
        return gender;
    }

    public String getPageType() {
        return pageType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Reads the fields in writeToParcel's order, and a nonzero byte reads back as true. Fields
     * that are not written, such as comboProducts, isAssemblyAdded, gsoBadge and the product
     * fields declared at the end, keep their declared defaults: null, false or "".
     */
    protected ProductModel(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.productDescription = in.readString();
        this.mrp = in.readString();
        this.isCombo = in.readByte() != 0;
        this.discount = in.readString();
        this.position = in.readInt();
        this.pInfoID = in.readString();
        this.combo = in.readByte() != 0;
        this.catId = in.readInt();
        this.subCatId = in.readInt();
        this.brandId = in.readInt();
        this.ageFrom = in.readString();
        this.ageTo = in.readString();
        this.gender = in.readString();
        this.pageType = in.readString();
        this.gsoValidForMonths = in.readLong();
        this.productType = in.readString();
        this.gsoYouPay = in.readString();
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", mrp='" + mrp + '\'' +
                ", isCombo=" + isCombo +
                ", discount='" + discount + '\'' +
                ", comboProducts=" + comboProducts +
                ", position=" + position +
                ", pInfoID='" + pInfoID + '\'' +
                ", combo=" + combo +
                ", catId=" + catId +
                ", subCatId=" + subCatId +
                ", brandId=" + brandId +
                ", isAssemblyAdded=" + isAssemblyAdded +
                ", ageFrom='" + ageFrom + '\'' +
                ", ageTo='" + ageTo + '\'' +
                ", gender='" + gender + '\'' +
                ", pageType='" + pageType + '\'' +
                ", gsoValidForMonths=" + gsoValidForMonths +
                ", productType='" + productType + '\'' +
                ", gsoYouPay='" + gsoYouPay + '\'' +
                '}';
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel calls the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };


    private String productCode = "";
    private String offerText = "";
    private String imageUrl = "";
    private String deliveryType = "";
    private String warrantyInfo = "";
    private String returnPolicy = "";
    private String productTag = "";
    private String shippingInfo = "";
    private String sellerName = "";
    private String stockStatus = "";
    private String variantId = "";


}
