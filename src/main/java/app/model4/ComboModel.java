/*
 * Builds one product combo from a JSON object in the constructor, and the getters then read its
 * fields. The combo id is normalised first. Totals, stock, flags and text fields are copied with
 * org.json opt methods, so absent keys give defaults instead of exceptions. The defaults differ by
 * field, as noted on each step, so a caller cannot assume one common "missing" value.
 */
package app.model4;

import org.json.JSONObject;

public class ComboModel {

    private String comboId;
    private String comboName;
    private String comboProducts;
    private double comboMrpTotal;
    private String comboLcTotal,comboVatTotal;
    private boolean isQtyRestricted;



    private double discount = 0.0;

    private boolean isActive = false;

    private String createdBy = "";
    private String createdDate = "";
    private String modifiedBy = "";
    private String modifiedDate = "";

    private String comboOrderNo = "";
    private String siteType = "";

    private boolean isGiftPack = false;
    private boolean isEasyCombo = false;

    private int outOfStock = 0;
    private double loyalty = 0.0;
    private String productId = "";
    private String comboStatus = "";
    private String commaSeparatedProductIds = "";
    private String comboNote = "";
    private String cuId = "";
    private int isServiceable;

    private int currentStock = 0;
    private double comboApTotal;

    /**
     * Returns 0 when "ComboConChargesTotal" is absent or not numeric.
     */
    public int getConChargesTotal() {
        return conChargesTotal;
    }

    private int conChargesTotal = 0;
    private int productCookieQty = 0;
    private String comboTat;

    public ComboModel(JSONObject jsonObj) {
        // Starts empty so the id stays empty if reading it throws.
        String CombId="";
        try{
            CombId = jsonObj.optString("ComboId", "");
            // Everything from the first "99999" onward is cut off. For example, "4599999001"
            // becomes "45", and "99999123" becomes "". The length check needs at least two
            // characters.
            if (CombId.length() > 1 && CombId.contains("99999")) {
                CombId = CombId.substring(0, CombId.indexOf("99999"));
            }
        }catch(Exception e){
            // The exception is only printed, and construction continues with whatever id was read
            // so far.
            System.out.println("***"+e);
        }
        comboId =CombId;
        // optString without a default returns an empty string for an absent key.
        comboName = jsonObj.optString("ComboName");
        comboProducts = jsonObj.optString("ComboProducts");
        // optDouble without a default returns NaN when the key is absent or not numeric. The same
        // holds for comboApTotal below, so callers may get NaN from getComboMrpTotal and
        // getComboApTotal.
        comboMrpTotal = jsonObj.optDouble("ComboMrpTotal");
        isGiftPack = jsonObj.optBoolean("IsGiftPack");
        isEasyCombo = jsonObj.optBoolean("IsEasyCombo");
        // optInt without a default returns 0 when the key is absent.
        productCookieQty = jsonObj.optInt("ComboProductCookieQty");
        currentStock = jsonObj.optInt("ComboCurrentStock",0);
        commaSeparatedProductIds = jsonObj.optString("CommaSepProIds", "");
        comboApTotal = jsonObj.optDouble("ComboAPTotal");
        cuId = jsonObj.optString("CCuId");
        conChargesTotal = jsonObj.optInt("ComboConChargesTotal",0);
        // -1 marks an absent or non-numeric "IsComboServisable" value, which keeps it distinct
        // from a 0 the server may send. getServiceable returns this value unchanged.
        isServiceable =  jsonObj.optInt("IsComboServisable",-1);
        comboLcTotal = jsonObj.optString("ComboLcTotal");
        // The VAT total defaults to "0", while the LC total above defaults to an empty string.
        comboVatTotal = jsonObj.optString("ComboVatTotal", "0");

        comboExpiryDate=  jsonObj.optString("ComboExpiryDate", "");
        isQtyRestricted = jsonObj.optBoolean("IsQtyRestricted", false);
        comboTat = jsonObj.optString("ComboTAT", "");
    }

    private String comboExpiryDate;

    public int getCurrentStock() {
        return currentStock;
    }

    public String getComboId() {
        return comboId;
    }

    public String getComboLcTotal() {

        return comboLcTotal;
    }

    public int getProductCookieQty() {
        return productCookieQty;
    }

    public String getComboVatTotal(){
        return comboVatTotal;
    }

    public double getComboApTotal(){
        return comboApTotal;
    }

    public int getServiceable() {
        return isServiceable;
    }

    public double getComboMrpTotal(){
        return comboMrpTotal;
    }
    @Override
    public String toString() {
        return "ComboModel [comboID=" + comboId + ", ComboName=" + comboName + ", ComboDesc="
                + comboProducts + ", mrp=" + comboMrpTotal + ", discount=" + discount + ", isActive=" + isActive + ", createdBy="
                + createdBy + ", createdDate=" + createdDate + ", modifiedBy=" + modifiedBy + ", modifiedDate=" + modifiedDate
                + ", comboOrderNo=" + comboOrderNo + ", siteType=" + siteType + ", isGiftPack=" + isGiftPack + ", isEasyCombo="
                + isEasyCombo + ", outOfStock=" + outOfStock + ", loyality=" + loyalty + ", productId=" + productId + "]";
    }


}
