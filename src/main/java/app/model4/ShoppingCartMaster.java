/*
 * Holds cart-wide figures for one cart: charges, counts, payments, a minimum order amount, loyalty
 * and VAT totals. It also holds raw collections of cart lines, combo products, gcp data, VAT
 * entries and products not available on a pincode. The object computes nothing; each total is set
 * from outside and stored as given. The collections start empty and are replaced wholesale by
 * setters that keep the caller's reference, so later changes to a passed list show through this
 * object. Because the class is Serializable, every element placed in the collections must also be
 * serializable for the cart to be written out.
 */
package app.model4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeSet;

public class ShoppingCartMaster implements Serializable {

	private double shippingCharges;
	private int totalCombos;
	private int totalItems;
	private double totalPayment;
	private double mrp;
	private int pincode;
	/**
	 * Raw types mean elements are not checked at compile time, so readers must cast whatever was
	 * stored.
	 */
	private ArrayList cartArrayList = new ArrayList();
	/**
	 * A TreeSet orders its elements, so anything added must be Comparable unless the set passed to
	 * setComboProducts was built with a comparator; otherwise adding throws ClassCastException.
	 */
	private TreeSet comboProducts = new TreeSet();
	private ArrayList gcpDataModels = new ArrayList();

	/**
	 * Starts at 0 and is independent of totalItems; nothing here keeps the two equal.
	 */
	private int serverCartCount = 0;
	private double finalPayment;
	private double minimumOrderAmount;

	private double shippingChargesMinNetAmount = 0;
	private double shippingChargesBelowMin = 0;
	private double totalConvCharge = 0;
	private double firstOrderFreeShipCharge;

	private boolean fromDbResponse;
	private double totalVatAmount;
	private int netLoyaltyCashEarned;
	private ArrayList vatArrayList = new ArrayList();
	private String labelForGA = "";
	/**
	 * Set through setHasChanges; neither this field nor cartLabel appears in toString.
	 */
	private boolean hasChanges=false;
	private String cartLabel;
	private ArrayList listProductNotAvailableOnPincode=new ArrayList();
	private double discountedPrice=0.0;

	public int getServerCartCount() {
		return serverCartCount;
	}

	public void setHasChanges(boolean hasChanges) {
		this.hasChanges = hasChanges;
	}

    /**
     * Passing null stores null, and toString then prints "null" for that collection.
     */
    public void setCartArrayList(ArrayList cartArrayList) {
		this.cartArrayList = cartArrayList;
	}

	public void setComboProducts(TreeSet comboProducts) {
		this.comboProducts = comboProducts;
	}

	public void setDiscountedPrice(double discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public void setFinalPayment(double finalPayment) {
		this.finalPayment = finalPayment;
	}

	public void setFirstOrderFreeShipCharge(double firstOrderFreeShipCharge) {
		this.firstOrderFreeShipCharge = firstOrderFreeShipCharge;
	}

	public void setFromDbResponse(boolean fromDbResponse) {
		this.fromDbResponse = fromDbResponse;
	}

	public void setGcpDataModels(ArrayList gcpDataModels) {
		this.gcpDataModels = gcpDataModels;
	}

	public void setLabelForGA(String labelForGA) {
		this.labelForGA = labelForGA;
	}

	public void setListProductNotAvailableOnPincode(ArrayList listProductNotAvailableOnPincode) {
		this.listProductNotAvailableOnPincode = listProductNotAvailableOnPincode;
	}

	public void setMinimumOrderAmount(double minimumOrderAmount) {
		this.minimumOrderAmount = minimumOrderAmount;
	}

	public void setMrp(double mrp) {
		this.mrp = mrp;
	}

	public void setNetLoyaltyCashEarned(int netLoyaltyCashEarned) {
		this.netLoyaltyCashEarned = netLoyaltyCashEarned;
	}

	public void setCartLabel(String cartLabel) {
		this.cartLabel = cartLabel;
	}

	public void setServerCartCount(int serverCartCount) {
		this.serverCartCount = serverCartCount;
	}

	public void setShippingCharges(double shippingCharges) {
		this.shippingCharges = shippingCharges;
	}

	public void setShippingChargesBelowMin(double shippingChargesBelowMin) {
		this.shippingChargesBelowMin = shippingChargesBelowMin;
	}

	public void setShippingChargesMinNetAmount(double shippingChargesMinNetAmount) {
		this.shippingChargesMinNetAmount = shippingChargesMinNetAmount;
	}

	public void setTotalCombos(int totalCombos) {
		this.totalCombos = totalCombos;
	}

    public void setTotalConvCharge(double totalConvCharge) {
        this.totalConvCharge = totalConvCharge;
    }

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

	public void setTotalVatAmount(double totalVatAmount) {
		this.totalVatAmount = totalVatAmount;
	}

	public void setVatArrayList(ArrayList vatArrayList) {
		this.vatArrayList = vatArrayList;
	}

	/**
	 * Prints each collection through its own toString, so the output grows with the number of cart
	 * lines and entries.
	 */
	@Override
	public String toString() {
		return "ShoppingCartMaster{" +
				"ShippingCharges=" + shippingCharges +
				", TotalCombos=" + totalCombos +
				", TotalItems=" + totalItems +
				", TotalPayment=" + totalPayment +
				", mrp=" + mrp +
				", Pincode=" + pincode +
				", cartArrayList=" + cartArrayList +
				", comboProducts=" + comboProducts +
				", gcpDataModels=" + gcpDataModels +
				", serverCartCount=" + serverCartCount +
				", finalPayment=" + finalPayment +
				", minimumOrderAmmount=" + minimumOrderAmount +
				", ShippingChargesMinNetAmount=" + shippingChargesMinNetAmount +
				", ShippingChargesBelowMin=" + shippingChargesBelowMin +
				", totalConvCharge=" + totalConvCharge +
				", firstOrderFreeShipChrge=" + firstOrderFreeShipCharge +
				", fromDbResponse=" + fromDbResponse +
				", totalVatAmount=" + totalVatAmount +
				", netLoyaltyCashEarned=" + netLoyaltyCashEarned +
				", vatArrayList=" + vatArrayList +
				", labelForGA='" + labelForGA + '\'' +
				", listProductNotAvailableOnPincode=" + listProductNotAvailableOnPincode +
				", discountedPrice=" + discountedPrice +
				'}';
	}
}
