/*
 * Serializable description of a single product: identifiers, names and descriptions, price and
 * discount, stock, age range, category, brand and flag fields, plus a review-count array. Only
 * productId and subCatId have setters, and the getters cover just a subset of fields, so the other
 * values have to arrive from outside the method API, for example through Java deserialization.
 * toString lists every field for logging.
 */
package app.model4;

import java.io.Serializable;
import java.util.Arrays;

public class ProductInfoModel implements Serializable{
	private String productId="";
	private String productInfoId="";
	private String productName="";
	private String productDesc="";
	private String productFullDesc="";
	private String brandId="";
	private String subCatId="";
	private String size="";
	private String unit="";
	private String color="";
	private String ctc="";
	private double mrp		=0;
	private double discount	=0;
	/**
	 * onSale and the other boolean flags below start false and have neither getter nor setter in
	 * this class; only toString exposes them.
	 */
	private boolean onSale=false;
	private int currentStock =0;
	private int specialCatId =0;
	private int specialOfferId =0;
	private String gender="";
	private double ageFrom	=0;
	private double ageTo	=0;
	private String productType="";
	private boolean active=false;
	private String productGroupId="";
	private String productSequence="";
	private String manufactureBarcode="";
	private int productQuantity =0;
	private String productCatId="";
	private double specialDiscount	=0;
	private String subCategoryName="";
	private String howToClick="";
	private String categoryName="";
	private boolean photoApprove=false;
	private boolean contentApprove=false;
	private String brandName="";
	private String brandInfo="";
	private String brandLogoImg="";
	private boolean codAllowed=false;
	private String siteType="";
	private String images="";
	private String stockType="";
	private String pinCount="";
	private double earnCash =0;
	private String keywords="";
	/**
	 * The constructor sets this to an empty array, so toString prints [] rather than null for a
	 * newly built instance.
	 */
	private String []   ReviewCountList;
	private String offerType = "";
	private String recommFilterType="";
	/**
	 * A fixed stream version lets objects written earlier still load after fields are added;
	 * fields missing from such a stream get Java defaults (null, 0, false), not the initializers
	 * here. Changing this number makes every stored stream fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3419427765692337398L;

	/**
	 * Java deserialization does not run this constructor, so a restored object holds the array
	 * that was written, or null if the stream has no such field.
	 */
	public ProductInfoModel(){

		ReviewCountList = new String[]{};

	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public double getDiscount() {
		return discount;
	}

	public String getGender() {
		return gender;
	}

	public String getProductCatId() {
		return productCatId;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getStockType() {
		return stockType;
	}

	public String getSubCatId() {
		return subCatId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSubCatId(String subCatId) {
		this.subCatId = subCatId;
	}

	/**
	 * Some labels differ from the field names (productId prints as productID, active as isActive,
	 * codAllowed as isCODAllowed); doubles print in default form, so a zero mrp shows as 0.0.
	 */
	@Override
	public String toString() {
		return "ProductInfoModel{" +
				"productID='" + productId + '\'' +
				", productInfoID='" + productInfoId + '\'' +
				", productName='" + productName + '\'' +
				", productDesc='" + productDesc + '\'' +
				", productFullDesc='" + productFullDesc + '\'' +
				", brandID='" + brandId + '\'' +
				", subCatID='" + subCatId + '\'' +
				", size='" + size + '\'' +
				", unit='" + unit + '\'' +
				", color='" + color + '\'' +
				", ctc='" + ctc + '\'' +
				", mrp=" + mrp +
				", discount=" + discount +
				", onSale=" + onSale +
				", currentStock=" + currentStock +
				", specialCatID=" + specialCatId +
				", specialOfferID=" + specialOfferId +
				", gender='" + gender + '\'' +
				", ageFrom=" + ageFrom +
				", ageTo=" + ageTo +
				", productType='" + productType + '\'' +
				", isActive=" + active +
				", productGroupID='" + productGroupId + '\'' +
				", productSequence='" + productSequence + '\'' +
				", manufactureBarcode='" + manufactureBarcode + '\'' +
				", productQuantity=" + productQuantity +
				", productCatID='" + productCatId + '\'' +
				", specialDiscount=" + specialDiscount +
				", subCategoryName='" + subCategoryName + '\'' +
				", howToClick='" + howToClick + '\'' +
				", categoryName='" + categoryName + '\'' +
				", photoApprove=" + photoApprove +
				", contentApprove=" + contentApprove +
				", brandName='" + brandName + '\'' +
				", brandInfo='" + brandInfo + '\'' +
				", brandLogoImg='" + brandLogoImg + '\'' +
				", isCODAllowed=" + codAllowed +
				", siteType='" + siteType + '\'' +
				", images='" + images + '\'' +
				", stockType='" + stockType + '\'' +
				", pinCount='" + pinCount + '\'' +
				", earnCash=" + earnCash +
				", keywords='" + keywords + '\'' +
				", ReviewCountList=" + Arrays.toString(ReviewCountList) +
				", offerType='" + offerType + '\'' +
				", recommFilterType='" + recommFilterType + '\'' +
				'}';
	}
}
