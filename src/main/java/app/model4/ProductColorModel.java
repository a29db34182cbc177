/*
 * Describes one product variant for Java serialization: colour, size, price and discount figures,
 * stock, age range, garment measurements and care text, plus recommendation lists. Most fields
 * have no setter; among the methods here only setProductId, setProductName and
 * setSizeDependOnScidValue change values, so the remaining fields keep their initial values unless
 * they are filled from outside the method API, for example by Java deserialization. Getters return
 * the raw values with no conversion, and toString dumps every field for logging.
 */
package app.model4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and streams written before the change no longer
 * deserialize.
 */
public class ProductColorModel implements Serializable {
	
	private String color="";
	private String productGroupId="";
	private String productId		 ="";
	private double mrp			     =0;
	private String size				 ="";
	private double ageFrom			 =0;
	private double ageTo			 =0;
	private int colorSoid	 =0;
	private String productName		 ="";
	private String productDesc		 ="";
	private double discount			 =0;
	private double specialDiscount	 =0;
	private int currentStock		 =0;
	private double earnCash		 =0;
	private String customComboOfferInfo="";
	private int sizeChartFlag		 =0;
	private String images			 ="";
	private double shoulder		 =0;
	private double waist			 =0;
	private double lengthFromTop		 =0;
	private double lengthFromBottom		 =0;
	private double sleeve			     =0;
	private double chest			 =0;
	private double lengthTopToBottom		 =0;
	private String materialName		 ="";
	private String instruction		 ="";
	private String ironingInstruction="";
	private String washType			 ="";
	private String offerType 		 ="";
	private double costPerProduct 	 =0;
	private int productQuantity 	 =0;
	private String sizeDependOnScid	 ="";
	private int queCount 	   	 =0;
	private boolean preOrderAvail=false;	
	/**
	 * Nothing in this class assigns these raw lists, so they stay null when unset and toString
	 * prints them as null.
	 */
	private ArrayList recommCol;
	private ArrayList recommSize;

	private String warranty="";
	private String weight="";
	private int restrictedQty=0;
	private String srMessages="";
	/**
	 * Starts at 1, while the other numeric fields start at 0.
	 */
	private int minQty =1;
	
	public double getAgeFrom() {
		return ageFrom;
	}

	/**
	 * Returns ageTo; the class has no getter named getAgeTo.
	 */
	public double getGroupAgeTo() {
		return ageTo;
	}

	public double getChest() {
		return chest;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getIroningInstruction() {
		return ironingInstruction;
	}

	public double getLengthFromBottom() {
		return lengthFromBottom;
	}

	public double getLengthFromTop() {
		return lengthFromTop;
	}

	public double getLengthTopToBottom() {
		return lengthTopToBottom;
	}
	
	public String getMaterialName() {
		return materialName;
	}
	
	public String getProductDesc() {
		return productDesc;
	}
	
	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public double getShoulder() {
		return shoulder;
	}

	public String getSizeDependOnScid() {
		return sizeDependOnScid;
	}

	public double getSleeve() {
		return sleeve;
	}

	public double getWaist() {
		return waist;
	}

	public String getWashType() {
		return washType;
	}

	public String getWeight() {
		return weight;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Labels are printed as spelled here, and some differ from the field names (lengthFromTop
	 * prints as lenghtFromTop, instruction as instuction), so search logs by the label. Doubles
	 * print in Java's default form, so a zero mrp shows as 0.0.
	 */
	@Override
	public String toString() {
		return "ProductColorModel{" +
				"color='" + color + '\'' +
				", productGroupID='" + productGroupId + '\'' +
				", productID='" + productId + '\'' +
				", mrp=" + mrp +
				", size='" + size + '\'' +
				", ageFrom=" + ageFrom +
				", ageTo=" + ageTo +
				", colorSoid=" + colorSoid +
				", productName='" + productName + '\'' +
				", productDesc='" + productDesc + '\'' +
				", discount=" + discount +
				", specialDiscount=" + specialDiscount +
				", currentStock=" + currentStock +
				", earnCash=" + earnCash +
				", customComboOfferInfo='" + customComboOfferInfo + '\'' +
				", sizeChartFlag=" + sizeChartFlag +
				", images='" + images + '\'' +
				", shoulder=" + shoulder +
				", waist=" + waist +
				", lenghtFromTop=" + lengthFromTop +
				", lenghtFromBottom=" + lengthFromBottom +
				", sleeve=" + sleeve +
				", chest=" + chest +
				", lenghtTopToBottom=" + lengthTopToBottom +
				", materialName='" + materialName + '\'' +
				", instuction='" + instruction + '\'' +
				", ironingInstuction='" + ironingInstruction + '\'' +
				", washType='" + washType + '\'' +
				", offerType='" + offerType + '\'' +
				", costPerProduct=" + costPerProduct +
				", productQuentity=" + productQuantity +
				", sizeDependOnSCID='" + sizeDependOnScid + '\'' +
				", queCount=" + queCount +
				", isPreOrderAvail=" + preOrderAvail +
				", recommCol=" + recommCol +
				", recommSize=" + recommSize +
				", warranty='" + warranty + '\'' +
				", weight='" + weight + '\'' +
				", restrictedQty=" + restrictedQty +
				", srMessages='" + srMessages + '\'' +
				", minQty=" + minQty +
				'}';
	}

	/**
	 * The only method in this class that changes sizeDependOnScid; getSizeDependOnScid returns the
	 * string unchanged, and neither side checks for null.
	 */
	public void setSizeDependOnScidValue(String s) {
		sizeDependOnScid=s;
	}
}
