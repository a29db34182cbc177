/*
 * Carries one product listing row: identifiers, names, price and discount strings, stock, category
 * and brand, display flags and banner or ad slot settings. It can be transferred two ways: by Java
 * serialization, where readObject rebuilds the two transient span builders, and by Android Parcel,
 * where writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * setOfferType is the one setter with logic, deriving combo from the offer type text. Fields are
 * package-private, so other classes in app.model4 can read and write them directly.
 */
package app.model4;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * The Serializable and Parcelable paths are independent: a new field must be added to both
 * writeToParcel and the Parcel constructor, while Java serialization includes it automatically
 * unless it is transient. No serialVersionUID is declared, so adding a field also changes the
 * computed stream version.
 */
public class ListingProductModel implements Serializable, Parcelable {

    String productId = "";
    String productInfoId = "";
    String productName = "";
    String productDesc = "";
    String productList = "";
    String brandId = "";
    String mrp = "";
    /**
     * Marked transient, so Java serialization skips them, since SpannableStringBuilder does not
     * implement Serializable; they are also left out of the parcel, so both transfer paths hand
     * back empty builders.
     */
    transient SpannableStringBuilder mrpCalculatedWithSymbol=new SpannableStringBuilder("");
    transient SpannableStringBuilder mrpCalculated=new SpannableStringBuilder("");
    String discPrice = "";
    /**
     * The Calculated strings here and below are not parcelled, so a Parcel copy holds their empty
     * initializer values; Java serialization does carry them.
     */
    String discPriceCalculated ="" ;
    String discount = "";
    String discountCalculated = "";
    String clubDiscountPrice = "";
    String clubDiscountPriceCalculated ="" ;
    String clubDiscount = "";
    String clubDiscountCalculated ="" ;
    String currentStock = "";
    String productGroupId = "";
    String brandName = "";
    String ageF = "";
    String ageT = "";
    String subcatName = "";
    String catName = "";
    String subCatId = "";
    String productCatId = "";
    String colorCount = "";
    String sizeCount = "";
    String ttData = "";
    String earnCash = "";
    String offerType = "";
    String specialOfferId = "";
    String newSort = "";
    String puCost = "";
    /**
     * setOfferType keeps this in step with offerType, but setCombo and the Parcel constructor each
     * assign it on its own.
     */
    boolean combo;
    String colorSwatchProductId ="" ;
    String imageUrl ="";
    String landingUrl ="";
    boolean colorSwatchesDisplay = false;
    /**
     * Not parcelled, so after unparcelling this is null and noOfVariant, declared next, reads 0.
     */
    private NativeCustomFormatAd adResponse;
    private int noOfVariant;
    private int adErrorCode;
    String puPad ="";
    String puWipe ="";
    String newDays ="";
    String createdDate ="";
    String productIdAlias ="";
    String productTypes ="";
    String productType ="";
    String textRelevance ="";
    String tooltipData ="";
    String colorCode= "";
    String size ="";
    String rating ="";
    String review= "";
    String excl= "";
    /**
     * mompick is the one plain string field that writeToParcel does not write, so a parcelled copy
     * has it empty.
     */
    String mompick= "";
    String bestSeller ="";
    String images="";
    /**
     * premium, bannerUnitId and shippingDate have no initializer, so they start null; toString
     * prints premium='null', and the Parcel round trip keeps null as null.
     */
    String premium;
    boolean isShortlisted = false;
    String parent = "";
    String prank = "";
    String activeDate = "";
    String score = "";
    /**
     * Both arrays start null and have no setter in this class.
     */
    String prolistArray[];
    String toolTipArray[];
    boolean imageBannerType = false;
    boolean dfpPageType = false;
    /**
     * dfpToLoad is the only flag that starts true.
     */
    boolean dfpToLoad = true;
    int bannerPosition = 0;
    String bannerUnitId;
    String shippingDate;
    boolean preOrder = false;
    boolean filterViewType = false;
    int filterNumber = 0;
    /**
     * Starts at -1, while filterNumber and bannerPosition start at 0.
     */
    int calculatedPosDfp = -1;


    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * explicit empty one is what keeps new ListingProductModel() available; every field takes its
     * initializer.
     */
    public ListingProductModel(){

    }

    /**
     * Java deserialization does not run this class's field initializers, so the transient builders
     * would come back null. defaultReadObject restores every non-transient field first, then both
     * builders are replaced with empty ones, so toString and any append on them never meet null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mrpCalculatedWithSymbol = new SpannableStringBuilder("");
        mrpCalculated = new SpannableStringBuilder("");
    }


    /**
     * Stores offerType and sets combo to true only when the value equals combooffer ignoring case:
     * ComboOffer gives true, while combo_offer or an empty string gives false. A null argument
     * throws NullPointerException at equalsIgnoreCase after offerType has already been assigned. A
     * later setCombo call overrides the derived flag, and a later setOfferType call overrides
     * setCombo.
     */
    public void setOfferType(String offerType) {
        this.offerType = offerType;
        if(offerType.equalsIgnoreCase("combooffer")){
            this.combo = true;
        }else {
            this.combo = false;
        }

    }
    public void setProductCatId(String productCatId) {
        this.productCatId = productCatId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }


    public String getAgeF() {
        return ageF;
    }

    public String getAgeT() {
        return ageT;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCatName() {
        return catName;
    }

    public String getClubDiscount() {
        return clubDiscount;
    }

    public String getClubDiscountPrice() {
        return clubDiscountPrice;
    }

    public String getDiscPrice() {
        return discPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMrp() {
        return mrp;
    }

    public String getProductCatId() {
        return productCatId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductGroupId() {
        return productGroupId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubcatName() {
        return subcatName;
    }

    /**
     * Returns the stored flag, which reflects whichever of setOfferType and setCombo ran last, or
     * the byte read from a parcel.
     */
    public boolean getCombo(){
        return combo;
    }

    public void setAgeF(String ageF) {
        this.ageF = ageF;
    }

    public void setAgeT(String ageT) {
        this.ageT = ageT;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Sets combo without touching offerType, so the two can disagree afterwards.
     */
    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public void setDiscPrice(String discPrice) {
        this.discPrice = discPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /** The same fields under the names the shortlist sets them by. */
    public void setProductDescription(String productDescription) {
        setProductDesc(productDescription);
    }

    public void setDiscountedPrice(String discountedPrice) {
        setDiscPrice(discountedPrice);
    }

    public void setDiscountPercent(String discountPercent) {
        setDiscount(discountPercent);
    }

    public void setCategoryId(String categoryId) {
        setProductCatId(categoryId);
    }

    public void setSubCategoryId(String subCategoryId) {
        setSubCatId(subCategoryId);
    }

    public void setAgeFrom(String ageFrom) {
        setAgeF(ageFrom);
    }

    public void setAgeTo(String ageTo) {
        setAgeT(ageTo);
    }

    /**
     * Writes catName directly; this class has no setCatName, and setSubCategoryName below does the
     * same for subcatName.
     */
    public void setCategoryName(String categoryName) {
        catName = categoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        subcatName = subCategoryName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setClubDiscount(String clubDiscount) {
        this.clubDiscount = clubDiscount;
    }

    public void setClubDiscountPrice(String clubDiscountPrice) {
        this.clubDiscountPrice = clubDiscountPrice;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints, bytes and string arrays, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Dumps every field for logging: the span builders print as their text and the arrays go
     * through Arrays.toString, so a null array prints null. Labels such as PUCost, f__productid
     * and isCombo differ from the field names, so search logs by the label.
     */
    @Override
    public String toString() {
        return "ListingProductModel{" +
                "productId='" + productId + '\'' +
                ", productInfoId='" + productInfoId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", productList='" + productList + '\'' +
                ", brandId='" + brandId + '\'' +
                ", mrp='" + mrp + '\'' +
                ", mrpCalculatedWithSymbol=" + mrpCalculatedWithSymbol +
                ", mrpCalculated=" + mrpCalculated +
                ", discPrice='" + discPrice + '\'' +
                ", discPriceCalculated='" + discPriceCalculated + '\'' +
                ", discount='" + discount + '\'' +
                ", discountCalculated='" + discountCalculated + '\'' +
                ", clubDiscountPrice='" + clubDiscountPrice + '\'' +
                ", clubDiscountPriceCalculated='" + clubDiscountPriceCalculated + '\'' +
                ", clubDiscount='" + clubDiscount + '\'' +
                ", clubDiscountCalculated='" + clubDiscountCalculated + '\'' +
                ", currentStock='" + currentStock + '\'' +
                ", productGroupId='" + productGroupId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", ageF='" + ageF + '\'' +
                ", ageT='" + ageT + '\'' +
                ", subcatName='" + subcatName + '\'' +
                ", catName='" + catName + '\'' +
                ", subCatId='" + subCatId + '\'' +
                ", productCatId='" + productCatId + '\'' +
                ", colorCount='" + colorCount + '\'' +
                ", sizeCount='" + sizeCount + '\'' +
                ", ttData='" + ttData + '\'' +
                ", earnCash='" + earnCash + '\'' +
                ", offerType='" + offerType + '\'' +
                ", specialOfferId='" + specialOfferId + '\'' +
                ", newSort='" + newSort + '\'' +
                ", PUCost='" + puCost + '\'' +
                ", colorSwatchProductId='" + colorSwatchProductId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", landingUrl='" + landingUrl + '\'' +
                ", isColorSwatchesDisplay=" + colorSwatchesDisplay +
                ", noOfVariant=" + noOfVariant +
                ", adResppnse=" + adResponse +
                ", adErrorCode=" + adErrorCode +
                ", PUPad='" + puPad + '\'' +
                ", PUWipe='" + puWipe + '\'' +
                ", newDays='" + newDays + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", f__productid='" + productIdAlias + '\'' +
                ", product_types='" + productTypes + '\'' +
                ", productType='" + productType + '\'' +
                ", text_relevance='" + textRelevance + '\'' +
                ", tooltipData='" + tooltipData + '\'' +
                ", isCombo=" + combo +
                ", colorCode='" + colorCode + '\'' +
                ", size='" + size + '\'' +
                ", rating='" + rating + '\'' +
                ", review='" + review + '\'' +
                ", excl='" + excl + '\'' +
                ", mompick='" + mompick + '\'' +
                ", bestSeller='" + bestSeller + '\'' +
                ", images='" + images + '\'' +
                ", premium='" + premium + '\'' +
                ", isShortlisted=" + isShortlisted +
                ", parent='" + parent + '\'' +
                ", prank='" + prank + '\'' +
                ", activeDate='" + activeDate + '\'' +
                ", score='" + score + '\'' +
                ", imageBannerType=" + imageBannerType +
                ", dfpPageType=" + dfpPageType +
                ", dfpToLoad=" + dfpToLoad +
                ", bannerPosition=" + bannerPosition +
                ", bannerUnitId='" + bannerUnitId + '\'' +
                ", shippingdate='" + shippingDate + '\'' +
                ", isPreOrder=" + preOrder +
                ", isFilterViewType=" + filterViewType +
                ", filterNumber=" + filterNumber +
                ", calculatedPosDFP=" + calculatedPosDfp +
                ", prolistArray=" + Arrays.toString(prolistArray) +
                ", toolTipArray=" + Arrays.toString(toolTipArray) +
                '}';
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back position by position.
     * A Parcel holds no field names, so swapping, adding or dropping a write without the matching
     * read shifts every later value into the wrong field or reads an int where a string was
     * written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productId);
        parcel.writeString(productInfoId);
        parcel.writeString(productName);
        parcel.writeString(productDesc);
        parcel.writeString(productList);
        parcel.writeString(brandId);
        parcel.writeString(mrp);
        parcel.writeString(discPrice);
        parcel.writeString(discount);
        parcel.writeString(clubDiscountPrice);
        parcel.writeString(clubDiscount);
        parcel.writeString(currentStock);
        parcel.writeString(productGroupId);
        parcel.writeString(brandName);
        parcel.writeString(ageF);
        parcel.writeString(ageT);
        parcel.writeString(subcatName);
        parcel.writeString(catName);
        parcel.writeString(subCatId);
        parcel.writeString(productCatId);
        parcel.writeString(colorCount);
        parcel.writeString(sizeCount);
        parcel.writeString(ttData);
        parcel.writeString(earnCash);
        parcel.writeString(offerType);
        parcel.writeString(specialOfferId);
        parcel.writeString(newSort);
        parcel.writeString(puCost);
        parcel.writeString(colorSwatchProductId);
        // adErrorCode is the only int among the leading fields, written 30th; the constructor
        // reads it at the same 30th position with readInt.
        parcel.writeInt(adErrorCode);
        parcel.writeString(puPad);
        parcel.writeString(puWipe);
        parcel.writeString(newDays);
        parcel.writeString(createdDate);

        parcel.writeString(productIdAlias);
        parcel.writeString(productTypes);
        parcel.writeString(productType);
        parcel.writeString(textRelevance);
        parcel.writeString(tooltipData);

        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte(combo ? (byte) 1 : (byte) 0);
        parcel.writeByte(colorSwatchesDisplay ? (byte) 1 : (byte) 0);
        parcel.writeString(colorCode);
        parcel.writeString(size);
        parcel.writeString(rating);
        parcel.writeString(review);
        parcel.writeString(excl);
        parcel.writeString(bestSeller);
        parcel.writeString(images);
        parcel.writeString(premium);
        parcel.writeByte(isShortlisted ? (byte) 1 : (byte) 0);
        parcel.writeString(parent);
        parcel.writeString(prank);
        parcel.writeString(activeDate);
        parcel.writeString(score);

        // dfpPageType is written before imageBannerType, the reverse of their declaration order;
        // the reader follows this write order, not the field order.
        parcel.writeByte(dfpPageType ? (byte) 1 : (byte) 0);
        parcel.writeByte(imageBannerType ? (byte) 1 : (byte) 0);
        parcel.writeByte(dfpToLoad ? (byte) 1 : (byte) 0);
        parcel.writeInt(bannerPosition);
        parcel.writeString(bannerUnitId);
        parcel.writeString(shippingDate);
        // imageUrl and landingUrl are written here, after shippingDate, even though they are
        // declared near the top; the reader uses the same position.
        parcel.writeString(imageUrl);
        parcel.writeString(landingUrl);
        parcel.writeByte(preOrder ? (byte) 1 : (byte) 0);
        parcel.writeByte(filterViewType ? (byte) 1 : (byte) 0);
        parcel.writeInt(filterNumber);
        // The int keeps its sign, so the -1 default of calculatedPosDfp arrives as -1.
        parcel.writeInt(calculatedPosDfp);

        // A null array is written as length -1 and comes back null from createStringArray; an
        // empty array comes back empty.
        parcel.writeStringArray(prolistArray);
        parcel.writeStringArray(toolTipArray);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel: createFromParcel calls the
     * Parcel constructor, and newArray only allocates an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator<ListingProductModel> CREATOR = new Parcelable.Creator<ListingProductModel>() {
        @Override
        public ListingProductModel createFromParcel(Parcel in) {
            return new ListingProductModel(in);
        }

        @Override
        public ListingProductModel[] newArray(int size) {
            return new ListingProductModel[size];
        }
    };

    /**
     * Reads values in exactly writeToParcel's order. Field initializers run before this body, so
     * the fields writeToParcel skips (the Calculated strings, the span builders, mompick,
     * noOfVariant and adResponse) keep their initial values. offerType is assigned without
     * setOfferType, so combo comes only from its own byte.
     */
    protected ListingProductModel(Parcel parcel) {
        this.productId = parcel.readString();
        this.productInfoId = parcel.readString();
        this.productName = parcel.readString();
        this.productDesc = parcel.readString();
        this.productList = parcel.readString();
        this.brandId = parcel.readString();
        this.mrp = parcel.readString();
        this.discPrice = parcel.readString();
        this.discount = parcel.readString();
        this.clubDiscountPrice = parcel.readString();
        this.clubDiscount = parcel.readString();
        this.currentStock = parcel.readString();
        this.productGroupId = parcel.readString();
        this.brandName = parcel.readString();
        this.ageF = parcel.readString();
        this.ageT = parcel.readString();
        this.subcatName = parcel.readString();
        this.catName = parcel.readString();
        this.subCatId = parcel.readString();
        this.productCatId = parcel.readString();
        this.colorCount = parcel.readString();
        this.sizeCount = parcel.readString();
        this.ttData = parcel.readString();
        this.earnCash = parcel.readString();
        this.offerType = parcel.readString();
        this.specialOfferId = parcel.readString();
        this.newSort = parcel.readString();
        this.puCost = parcel.readString();
        this.colorSwatchProductId = parcel.readString();
        this.adErrorCode = parcel.readInt();
        this.puPad = parcel.readString();
        this.puWipe = parcel.readString();
        this.newDays = parcel.readString();
        this.createdDate = parcel.readString();
        this.productIdAlias = parcel.readString();
        this.productTypes = parcel.readString();
        this.productType = parcel.readString();
        this.textRelevance = parcel.readString();
        this.tooltipData = parcel.readString();

        // readByte() != 0 turns the written 1 or 0 back into a boolean; these reads must stay
        // between tooltipData and colorCode to match the writer.
        this.combo = parcel.readByte() != 0;
        this.colorSwatchesDisplay = parcel.readByte() != 0;
        this.colorCode = parcel.readString();
        this.size = parcel.readString();
        this.rating = parcel.readString();
        this.review = parcel.readString();
        this.excl = parcel.readString();
        this.bestSeller = parcel.readString();
        this.images = parcel.readString();
        this.premium = parcel.readString();
        this.isShortlisted = parcel.readByte() != 0;
        this.parent = parcel.readString();
        this.prank = parcel.readString();
        this.activeDate = parcel.readString();
        this.score = parcel.readString();

        this.dfpPageType = parcel.readByte() != 0;
        this.imageBannerType = parcel.readByte() != 0;
        this.dfpToLoad = parcel.readByte() != 0;
        this.bannerPosition = parcel.readInt();
        this.bannerUnitId = parcel.readString();
        this.shippingDate = parcel.readString();
        this.imageUrl = parcel.readString();
        this.landingUrl = parcel.readString();
        this.preOrder = parcel.readByte() != 0;
        this.filterViewType = parcel.readByte() != 0;
        this.filterNumber = parcel.readInt();
        this.calculatedPosDfp = parcel.readInt();
        // Must stay last, matching the two writeStringArray calls that end writeToParcel.
        this.prolistArray = parcel.createStringArray();
        this.toolTipArray = parcel.createStringArray();

    }
}
