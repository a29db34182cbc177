package eltalia.commonlibrary.network.model;

import java.util.ArrayList;

/**
 * Model class for payment transaction.
 */
public class PaymentTransactionModel{


	public int getPaymentTypeID() {
		return paymentTypeID;
	}

	/**
	 * Strings default to "", amounts to 0.0 and ids to 0, so an unset value cannot be told apart
	 * from a real empty or zero one. listProduct has no default and is null until set.
	 */
	private String tranID = "";
	private String tranAffiliation = "";
	private double tranRevenue = 0.0;
	private double tranTax = 0.0;
	private double tranShipping = 0.0;
	private String tranCouponCode = "";
    private String billState = "";
    private String billCity = "";
	private ArrayList<PaymentProduct> listProduct;
    private String giftCertificateCode = "";
	private int paymentTypeID = 0;
    /**
     * Held as int, so leading zeros in a pin code are not kept. For example, "012345" is stored as
     * 12345. It is 0 until set.
     */
    private int billPinCode = 0;
    private double cODCharge = 0.0;

    public double getCODCharge() {
        return cODCharge;
    }
    public void setCODCharge(double cODCharge) {
        this.cODCharge = cODCharge;
    }
   
    public void setPaymentTypeID(int paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }



    /**
	 * Getter of tranID variable.
	 * 
	 * @return the tranID
	 */
	public String getTranID() {
		return tranID;
	}

	/**
	 * Setter of tranID variable.
	 * 
	 * @param tranID
	 *            the tranID to set
	 */
	public void setTranID(String tranID) {
		this.tranID = tranID;
	}

	/**
	 * Getter of tranAffiliation variable.
	 * 
	 * @return the tranAffiliation
	 */
	public String getTranAffiliation() {
		return tranAffiliation;
	}

	/**
	 * Setter of tranAffiliation variable.
	 * 
	 * @param tranAffiliation
	 *            the tranAffiliation to set
	 */
	public void setTranAffiliation(String tranAffiliation) {
		this.tranAffiliation = tranAffiliation;
	}

	/**
	 * Getter of tranRevenue variable.
	 * 
	 * @return the tranRevenue
	 */
	public double getTranRevenue() {
		return tranRevenue;
	}

	/**
	 * Setter of tranRevenue variable.
	 * 
	 * @param tranRevenue
	 *            the tranRevenue to set
	 */
	public void setTranRevenue(double tranRevenue) {
		this.tranRevenue = tranRevenue;
	}

	/**
	 * Getter of tranTax variable.
	 * 
	 * @return the tranTax
	 */
	public double getTranTax() {
		return tranTax;
	}

	/**
	 * Setter of tranTax variable.
	 * 
	 * @param tranTax
	 *            the tranTax to set
	 */
	public void setTranTax(double tranTax) {
		this.tranTax = tranTax;
	}

	/**
	 * Getter of tranShipping variable.
	 * 
	 * @return the tranShipping
	 */
	public double getTranShipping() {
		return tranShipping;
	}

	/**
	 * Setter of tranShipping variable.
	 * 
	 * @param tranShipping
	 *            the tranShipping to set
	 */
	public void setTranShipping(double tranShipping) {
		this.tranShipping = tranShipping;
	}

	/**
	 * Getter of tranCouponCode variable.
	 * 
	 * @return the tranCouponCode
	 */
	public String getTranCouponCode() {
		return tranCouponCode;
	}

	/**
	 * Setter of tranCouponCode variable.
	 * 
	 * @param tranCouponCode
	 *            the tranCouponCode to set
	 */
	public void setTranCouponCode(String tranCouponCode) {
		this.tranCouponCode = tranCouponCode;
	}

	/**
	 * Getter of listProduct variable.
	 * 
	 * @return the listProduct
	 */
	public ArrayList<PaymentProduct> getListProduct() {
		return listProduct;
	}

	/**
	 * Setter of listProduct variable.
	 * 
	 * @param listProduct
	 *            the listProduct to set
	 */
	public void setListProduct(ArrayList<PaymentProduct> listProduct) {
		// Keeps the caller's list itself rather than a copy. Later changes to that list show
		// through getListProduct, and passing null makes the getter return null.
		this.listProduct = listProduct;
	}

	/**
	 * Billing city, state and pin, gift certificate code, payment type id and COD charge are left
	 * out. listProduct prints "null" until set, and otherwise prints through each PaymentProduct's
	 * own toString.
	 */
	@Override
	public String toString() {
		return "PaymentTransactionModel [tranID=" + tranID
				+ ", tranAffiliation=" + tranAffiliation + ", tranRevenue="
				+ tranRevenue + ", tranTax=" + tranTax + ", tranShipping="
				+ tranShipping + ", tranCouponCode=" + tranCouponCode
				+ ", listProduct=" + listProduct + "]";
	}


	public int getBillPinCode() {
		return billPinCode;
	}

	public void setBillPinCode(int billPinCode) {
		this.billPinCode = billPinCode;
	}

	public String getBillCity() {
		return billCity;
	}

	public void setBillCity(String billCity) {
		this.billCity = billCity;
	}

    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public String getGiftCertificateCode() {
        return giftCertificateCode;
    }

    public void setGiftCertificateCode(String giftCertificateCode) {
        this.giftCertificateCode = giftCertificateCode;
    }

}
