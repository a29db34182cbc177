/*
 * Builds one cart line from a JSON object and classifies it as a standard product, a combo
 * (ComboProperties present) or a GSO product (by id prefix). It also links gcp details from a list
 * the caller supplies. The constructor reads the flat fields first. The combo branch then
 * overwrites quantity, shipping amount, stock, price and timeline, and after that the product type
 * and gcp link are set. Prices depend on stock: an out-of-stock line keeps a unit price but has a
 * zero modelSubTotal. Any exception in the constructor is printed and swallowed, and fields not
 * yet reached keep their defaults.
 */
package app.model4;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import app.config4.CommonUtils;

public class ShoppingCartModel implements Serializable {

    private final String TAG = "ShippingCartModel";
    private int ActionStage;
    private double ActualPrice;
    private int AgeFrom;
    private int AgeTo;
    private String AppliedOfferList;
    private double BaseCost;
    private int BrandID;
    private String BrandName;
    private double BurnLoyaltyCashDiscount;
    private int CTC;
    private int CatID;
    private String Color;
    private String ComboProperties;
    private String ConCharges;
    private String TypesOfDiscountApplied;
    private double ConvenienceCharge;
    private double CostToCompany;
    private double couponAppliedMessage;
    private double couponLevelDiscount;
    private double CreditNote;
    private int CurrentStock;
    private double Discount;
    private double DiscountConstant;
    private Double DiscountInPer;
    private String DiscountType;
    private String eddDate;
    private String EmailAddress;
    private String EstimatedDeliveryDate;
    private String ExtraCreditNote;
    private String FOCost;
    private int GM;
    private String GiftCertificateDiscount;
    private int GroupID;
    private double GuarantedSavingDiscount;
    private int IVat;
    private double InvoiceLevelDiscount;
    private boolean IsCODAllowed;
    private String ItemStatus;
    private double LoyaltyCash;
    private double MRP;
    private String ManufactureBarcode;
    private int MinimumShipHours;
    private String NGM;
    private String noOfPinCodeToCheck;
    private String OfferName;
    private String OfferProductID;
    private String OfferTypeNO;
    private boolean Onsale;
    private String POID;
    private String POItemID;
    private String ProductDesc;
    private String ProductID;
    private String ProductInfoID;
    private String ProductLink;
    private String ProductName;
    private int Quantity;
    private String SGM;
    private String ShippingDate;
    private String ShippingReferenceNo;
    private String ShippingType;
    private String SiteType;
    private String Size;
    private String StockType;
    private int SubCatID;
    private double TotalPrice;
    private boolean TryNBuy;
    private String Unit;
    private String UserID;
    private String VAT;
    private String WalletAmountDiscount;
    private double ShippingAmt;
    /**
     * Starts as the TYPE_STANDERED value. It is overwritten with TYPE_CC for combos and then with
     * TYPE_GSO for ids with the GSO prefix, so a combo whose id has that prefix ends up GSO.
     */
    private String productType = "STANDERED";
    private boolean isValidPincodeForDropShipment;
    private ComboModel comboModel;
    /**
     * gcpModel is written by setGcpModel, not by the constructor, and is a separate slot from
     * gcpDataModel.
     */
    private GcpDetailModel gcpModel;
    private boolean isCombo;
    private boolean isGcp;
    private String offerType;
    private double modelSubTotal;
    private String deliveryMessage = "";
    /**
     * Starts as a fresh GcpDetailModel, so getGcpDataModel returns a non-null object even when no
     * gcp entry matches.
     */
    private GcpDetailModel gcpDataModel = new GcpDetailModel();
    private boolean isAssemblyProduct;
    private final String TYPE_GSO = "GSO";
    private final String TYPE_CC = "CC";
    private final String TYPE_STANDERED = "STANDERED";

    private boolean isSameDayDelivery = false;
    private boolean isNextDayDelivery = false;

    private String tat;
    /**
     * Starts as an empty TimeLineModel and is replaced only when the JSON leads to a product or
     * combo timeline.
     */
    private TimeLineModel timeLineModel = new TimeLineModel();
    private long dynamicTimeLeft = 0;
    private int restrictedQty = 0;
    private String cartOfferMessage = "";
    private String serviceableProductIds = "";
    private boolean isNddTimerStarted = false;
    private boolean isSeen;
    private String assemblyUniqueId;
    private String mExpiryDate;
    private String assemblyMappedProductId;
    private String vatAmount;
    private String shipBy;
    private boolean isPreOrder;


    /**
     * obj is one cart line. gcpModelList may be null, and its entries must be GcpDetailModel
     * instances. timerCalcMillis is passed unchanged to every TimeLineModel built here.
     */
    public ShoppingCartModel(JSONObject obj, ArrayList gcpModelList, String timerCalcMillis) {
        try {

            // The org.json opt getters do not throw on a missing key. optInt and optBoolean give 0
            // and false, optString gives an empty string, and optDouble gives NaN, so a missing
            // MRP or Discount reads as NaN, not 0.
            AgeFrom = obj.optInt("AgeFrom");
            AgeTo = obj.optInt("AgeTo");
            ActualPrice = obj.optDouble("ActualPrice");
            BrandName = obj.optString("BrandName");
            CurrentStock = obj.optInt("CurrentStock");
            Discount = obj.optDouble("Discount");
            EmailAddress = obj.optString("EmailAddress");
            EstimatedDeliveryDate = obj.optString("EstimatedDeliveryDate");
            MRP = obj.optDouble("MRP");
            OfferName = obj.optString("OfferName");
            noOfPinCodeToCheck = obj.optString("NoOfPinCodeToCheck");
            ProductDesc = obj.optString("ProductDesc");
            ProductID = obj.optString("ProductID");
            ProductInfoID = obj.optString("ProductInfoID");
            ProductName = obj.optString("ProductName");
            // Quantity defaults to 0 when the key is missing; combos replace it with the combo's
            // cookie quantity.
            Quantity = obj.optInt("Quantity", 0);
            // optDouble returns a primitive that is boxed into the Double field, so DiscountInPer
            // is never null after this line; a missing key gives NaN.
            DiscountInPer = obj.optDouble("DiscountInPer");
            TryNBuy = obj.optBoolean("TryNBuy", false);
            isValidPincodeForDropShipment = obj.optBoolean("isValidPincodeForDropShipment");
            tat = obj.optString("TAT");
            // ShippingAmt is read from the ConCharges key, and the combo branch replaces it with
            // the combo's charge total.
            ShippingAmt = obj.optDouble("ConCharges");
            SubCatID = obj.optInt("SubCatID");
            BrandID = obj.optInt("BrandID");
            CatID = obj.optInt("CatID");
            LoyaltyCash = obj.optDouble("LoyaltyCash");
            // Restricted quantity is kept for standard lines; the combo branch resets it to 0.
            restrictedQty = obj.optInt("RestrictedQty");
            this.ConvenienceCharge = obj.optDouble("ConvenienceCharge", 0);
            StockType = obj.optString("StockType", "");
            this.cartOfferMessage = obj.optString("CartOfferComments", "");
            this.serviceableProductIds = obj.optString("ServiceableProductIds", "");

            // The VAT amount stays a String, and is "0" when the key is missing.
            this.vatAmount = obj.optString("VATAmount", "0");
            this.mExpiryDate = obj.optString("ExpiryDate", "");
            this.shipBy = obj.optString("ShipBy", "");
            this.isPreOrder = obj.optBoolean("IsPreOrder", false);

            // When out of stock, TotalPrice falls back to ActualPrice and modelSubTotal is 0, so
            // the line adds nothing to a subtotal built from modelSubTotal. Example: stock 0 with
            // ActualPrice 499 gives TotalPrice 499 and modelSubTotal 0, while stock 3 with
            // TotalPrice 1497 gives modelSubTotal 1497.
            if (CurrentStock == 0) {
                TotalPrice = ActualPrice;
                modelSubTotal = 0;
            } else {
                TotalPrice = obj.optDouble("TotalPrice");
                modelSubTotal = TotalPrice;
            }


            // Standard lines take their timeline from ProductTimeLine only when that object is
            // present. The combo branch builds its own timeline, so the two never both apply.
            if (obj.isNull("ComboProperties")) {
                JSONObject productTimeLine = obj.optJSONObject("ProductTimeLine");
                if (productTimeLine != null) {
                    timeLineModel = new TimeLineModel(productTimeLine, timerCalcMillis);
                }
            }

            // For combo lines, the combo model's totals replace the quantity, shipping amount,
            // stock and price read above.
            if (!obj.isNull("ComboProperties")) {
                isCombo = true;
                productType = TYPE_CC;
                comboModel = new ComboModel(obj.optJSONObject("ComboProperties"));
                Quantity = comboModel.getProductCookieQty();
                ShippingAmt = comboModel.getConChargesTotal();
                CurrentStock = comboModel.getCurrentStock();
                // For an out-of-stock combo, the total is divided by the quantity to give a
                // per-unit price, and MRP keeps its flat value; for example, a combo total of 900
                // over quantity 3 gives TotalPrice 300. When in stock, TotalPrice and MRP take the
                // combo totals undivided.
                if (CurrentStock == 0) {
                    TotalPrice = comboModel.getComboApTotal() / comboModel.getProductCookieQty();
                    modelSubTotal = 0;
                } else {
                    TotalPrice = comboModel.getComboApTotal();
                    modelSubTotal = TotalPrice;
                    MRP = comboModel.getComboMrpTotal();
                }
                // ComboTimeLine is nested inside ComboProperties. If it is missing, optJSONObject
                // yields null and the new TimeLineModel keeps zero times apart from the timer
                // offset.
                JSONObject comboTimeLine = obj.optJSONObject("ComboProperties");
                comboTimeLine = comboTimeLine.optJSONObject("ComboTimeLine");
                // This replaces the empty default timeline for every combo, even when
                // ComboTimeLine is absent.
                timeLineModel = new TimeLineModel(comboTimeLine, timerCalcMillis);
                restrictedQty = 0;
            }
            // Product ids with this prefix are typed GSO. Only the numbers 1 to 14 after the first
            // seven characters mark the line as gcp. Example: "900000912" gives 12, so isGcp is
            // true, and "900000915" gives 15, so it stays false. If the remainder is empty or not
            // numeric, the line is not gcp and the rest of the constructor still runs.
            if (ProductID.startsWith("9000009")) {
                productType = TYPE_GSO;
                String gdmPin = ProductID.substring(7);
                int gdmPinInt;
                try {
                    gdmPinInt = Integer.parseInt(gdmPin);
                } catch (NumberFormatException e) {
                    gdmPinInt = 0;
                }
                // Within the gcp range, the entry is found by matching ProductDesc, not ProductID,
                // against each gcp id; the loop does not stop early, so the last match wins.
                if (gdmPinInt >= 1 && gdmPinInt < 15) {
                    isGcp = true;
                    if (gcpModelList != null) {
                        for (int i = 0; i < gcpModelList.size(); i++) {
                            String gcpId = ProductDesc;
                            if (gcpId.equals(((GcpDetailModel) gcpModelList.get(i)).getGcpId())) {
                                gcpDataModel = ((GcpDetailModel) gcpModelList.get(i));
                            }
                        }
                    }
                }
            }
            // This pass runs for every line, gcp or not, with the same last-match rule, so any
            // line whose ProductDesc equals a gcp id gets that entry as gcpDataModel.
            if (gcpModelList != null) {
                for (int i = 0; i < gcpModelList.size(); i++) {
                    String gcpId = ProductDesc;
                    if (gcpId.equals(((GcpDetailModel) gcpModelList.get(i)).getGcpId())) {
                        gcpDataModel = ((GcpDetailModel) gcpModelList.get(i));
                    }
                }
            }
            // Read last, so an exception earlier in the constructor leaves offerType null.
            offerType = obj.optString("OfferType");

        } catch (Exception e) {
            // Catching Exception means a malformed line still yields an object. For example, a
            // failed cast of a gcp list entry skips the rest of that loop and the offerType read.
            e.printStackTrace();
        }
    }


    public ComboModel getComboModel() {
        return this.comboModel;
    }

    public int getCurrentStock() {
        return CurrentStock;
    }

    public GcpDetailModel getGcpDataModel() {
        return this.gcpDataModel;
    }

    public double getLoyaltyCash() {
        return LoyaltyCash;
    }

    public String getNoOfPinCodeToCheck() {
        return this.noOfPinCodeToCheck;
    }

    public String getVatAmount(){
        return this.vatAmount;
    }
    public String getProductId() {
        return this.ProductID;
    }

    public String getServiceableProductIds() {
        return this.serviceableProductIds;
    }

    public int getSubCatId() {
        return this.SubCatID;
    }

    public boolean isAssemblyProduct() {
        return isAssemblyProduct;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public boolean isGcp() {
        return isGcp;
    }

    /**
     * Restriction is not stored; each call asks CommonUtils.isResultOk114 with this line's
     * SubCatID and BrandID.
     */
    public boolean isRestrictedProduct() {
        boolean isRestricted = CommonUtils.isResultOk114(SubCatID, BrandID);
        return isRestricted;
    }

    public boolean isValidPincodeForDropShipment() {
        return isValidPincodeForDropShipment;
    }

    public void setGcpModel(GcpDetailModel gcpModel) {
        this.gcpModel = gcpModel;
    }

    /**
     * Fields the constructor never assigns print as null or 0 here, and assemblyServiceModel is
     * always printed as null.
     */
    @Override
    public String toString() {
        return "ShoppingCartModel{" +
                "TAG='" + TAG + '\'' +
                ", ActionStage=" + ActionStage +
                ", ActualPrice=" + ActualPrice +
                ", AgeFrom=" + AgeFrom +
                ", AgeTo=" + AgeTo +
                ", AppliedOfferList='" + AppliedOfferList + '\'' +
                ", BaseCost=" + BaseCost +
                ", BrandID=" + BrandID +
                ", BrandName='" + BrandName + '\'' +
                ", BurnLoyaltyCashDiscount=" + BurnLoyaltyCashDiscount +
                ", CTC=" + CTC +
                ", CatID=" + CatID +
                ", Color='" + Color + '\'' +
                ", ComboProperties='" + ComboProperties + '\'' +
                ", ConCharges='" + ConCharges + '\'' +
                ", ConvenienceCharge=" + ConvenienceCharge +
                ", CostToCompany=" + CostToCompany +
                ", CouponAppliedMsg=" + couponAppliedMessage +
                ", CouponLevelDiscount=" + couponLevelDiscount +
                ", CreditNote=" + CreditNote +
                ", CurrentStock=" + CurrentStock +
                ", Discount=" + Discount +
                ", DiscountConstant=" + DiscountConstant +
                ", DiscountInPer=" + DiscountInPer +
                ", DiscountType='" + DiscountType + '\'' +
                ", EDDate='" + eddDate + '\'' +
                ", EmailAddress='" + EmailAddress + '\'' +
                ", EstimatedDeliveryDate='" + EstimatedDeliveryDate + '\'' +
                ", ExtraCreditNote='" + ExtraCreditNote + '\'' +
                ", FOCost='" + FOCost + '\'' +
                ", GM=" + GM +
                ", GiftCertificateDiscount='" + GiftCertificateDiscount + '\'' +
                ", GroupID=" + GroupID +
                ", GuarantedSavingDiscount=" + GuarantedSavingDiscount +
                ", IVat=" + IVat +
                ", InvoiceLevelDiscount=" + InvoiceLevelDiscount +
                ", IsCODAllowed=" + IsCODAllowed +
                ", ItemStatus='" + ItemStatus + '\'' +
                ", LoyaltyCash=" + LoyaltyCash +
                ", MRP=" + MRP +
                ", ManufactureBarcode='" + ManufactureBarcode + '\'' +
                ", MinimumShipHours=" + MinimumShipHours +
                ", NGM='" + NGM + '\'' +
                ", NoOfPinCodeToCheck='" + noOfPinCodeToCheck + '\'' +
                ", OfferName='" + OfferName + '\'' +
                ", OfferProductID='" + OfferProductID + '\'' +
                ", OfferTypeNO='" + OfferTypeNO + '\'' +
                ", Onsale=" + Onsale +
                ", POID='" + POID + '\'' +
                ", POItemID='" + POItemID + '\'' +
                ", ProductDesc='" + ProductDesc + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", ProductInfoID='" + ProductInfoID + '\'' +
                ", ProductLink='" + ProductLink + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", Quantity=" + Quantity +
                ", SGM='" + SGM + '\'' +
                ", ShippingDate='" + ShippingDate + '\'' +
                ", ShippingReferenceNo='" + ShippingReferenceNo + '\'' +
                ", ShippingType='" + ShippingType + '\'' +
                ", SiteType='" + SiteType + '\'' +
                ", Size='" + Size + '\'' +
                ", StockType='" + StockType + '\'' +
                ", SubCatID=" + SubCatID +
                ", TAT='" + tat + '\'' +
                ", TotalPrice=" + TotalPrice +
                ", TryNBuy=" + TryNBuy +
                ", TypesOfDiscountApplied='" + TypesOfDiscountApplied + '\'' +
                ", Unit='" + Unit + '\'' +
                ", UserID='" + UserID + '\'' +
                ", VAT='" + VAT + '\'' +
                ", WalletAmountDiscount='" + WalletAmountDiscount + '\'' +
                ", ShippingAmt=" + ShippingAmt +
                ", productType='" + productType + '\'' +
                ", isValidPincodeForDropShipment=" + isValidPincodeForDropShipment +
                ", comboModel=" + comboModel +
                ", gcpModel=" + gcpModel +
                ", isCombo=" + isCombo +
                ", isGCP=" + isGcp +
                ", isAssemblyProduct=" + isAssemblyProduct +
                ", OfferType='" + offerType + '\'' +
                ", modelSubTotal=" + modelSubTotal +
                ", deliveryMessage='" + deliveryMessage + '\'' +
                ", gcpDataModel=" + gcpDataModel +
                ", TYPE_GSO='" + TYPE_GSO + '\'' +
                ", TYPE_CC='" + TYPE_CC + '\'' +
                ", TYPE_STANDERED='" + TYPE_STANDERED + '\'' +
                ", isSameDayDelivery=" + isSameDayDelivery +
                ", isNextDayDelivery=" + isNextDayDelivery +
                ", timeLineModel=" + timeLineModel +
                ", dynamicTimeLeft=" + dynamicTimeLeft +
                ", restrictedQty=" + restrictedQty +
                ", cartOfferMessage='" + cartOfferMessage + '\'' +
                ", ServiceableProductIds='" + serviceableProductIds + '\'' +
                ", assemblyUniqueId='" + assemblyUniqueId + '\'' +
                ", assemblyMappedProductId='" + assemblyMappedProductId + '\'' +
                ", assemblyServiceModel=" + null +
                ", prodcutVatAmount='" + vatAmount + '\'' +
                ", mExpiryDate='" + mExpiryDate + '\'' +
                ", isSeen=" + isSeen +
                ", isNDDTimerStarted=" + this.isNddTimerStarted +
                '}';
    }


}
