/*
 * Turns a cart JSON response into a ShoppingCartMaster and hands it to a ParseCallback. parseCart
 * clears its reused collections, stores the caller's offer list, and reads totals from the order
 * summary. It then sorts each purchase-order entry into combo, GCP, assembly, restricted or
 * regular handling, which decides whether the entry joins the cart list, the pincode list or the
 * VAT list and whether it adds loyalty points. The same field collections are passed to the result
 * on every call, and reset() clears some of them along with several totals.
 */
package app.parser;

import app.model4.GcpDetailModel;
import app.model4.ShoppingCartMaster;
import app.model4.ShoppingCartModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartParser {

    /**
     * Loyalty points summed over in-stock combos and regular items during one parseCart call; it
     * is zeroed at the start of each call.
     */
    private int totalPoints;
    private double totalVat;
    private String offerStripMessage;
    private String offerMessage;
    private ArrayList items = new ArrayList();
    /**
     * Sorted set of combo IDs already added during this parse, used to skip a combo that appears
     * more than once in the response.
     */
    private TreeSet itemIds = new TreeSet();
    private int totalItems = 0;
    private int totalCombos = 0;
    private ArrayList offers = new ArrayList();
    private int totalQuantity = 0;
    private double shippingCharges = 0.0d;
    private double firstOrderShippingFree;
    private double netPayment = 0.0d;
    private double mrpTotal = 0.0d;
    private double subTotal = 0.0d;
    private double minimumOrderAmount = 0.0d;
    private double shippingChargesMinNetAmount = 0.0d;
    double shippingChargesBelowMin = 0.0d;
    private double convenienceCharge = 0.0d;
    private StringBuilder vatDetails = new StringBuilder();
    private int bundleCount = 0;
    /**
     * Entries later passed to setListProductNotAvailableOnPincode. Regular and combo entries
     * placed here are also added to items, so the two lists overlap.
     */
    private ArrayList discountedItems = new ArrayList();
    private ArrayList vatItems = new ArrayList();

    /**
     * Outcome rules: for a non-null jsonObject, exactly one of onSuccess or onError is called. For
     * a null jsonObject only reset() runs and the callback is never invoked. Parse failures report
     * code 1002 for JSON errors and 100 for any other exception.
     */
    public void parseCart(String pincode, JSONObject jsonObject, ArrayList arrayList, final String wareHouseId, ParseCallback callback) {
        totalPoints = 0;
        ShoppingCartMaster result = new ShoppingCartMaster();
        if (jsonObject != null) {
            try {
                // These collections are fields reused across calls, so they must be emptied first
                // or entries from the previous cart would carry over.
                items.clear();
                itemIds.clear();
                discountedItems.clear();
                vatItems.clear();
                vatDetails.setLength(0);
                bundleCount = 0;
                // Keeps a reference to the caller's list itself, so the reset() call further down
                // clears the caller's list.
                setOffers(arrayList);
                JSONObject orderSummary = jsonObject.optJSONObject("GetCartNewResult").optJSONObject("pOrderSummary");
                if (orderSummary != null && orderSummary.length() > 0) {
                    // The totals are only overwritten on this non-empty-summary path. On other
                    // paths they keep their previous values, or the zeros set by reset().
                    totalCombos = orderSummary.optInt("TotalCombos", 0);
                    totalItems = orderSummary.optInt("TotalItems", 0);
                    netPayment = orderSummary.optDouble("NetPayment", 0.0d);
                    mrpTotal = orderSummary.optDouble("MrpTotal", 0.0d);
                    subTotal = orderSummary.optDouble("SubTotal", 0.0d);
                    shippingCharges = orderSummary.optDouble("ShippingCharges", 0.0);
                    minimumOrderAmount = orderSummary.optDouble("MinimumOrderAmount", 0.0);
                    shippingChargesMinNetAmount = orderSummary.optDouble("ShippingChargesMinNetAmount", 0.0d);
                    shippingChargesBelowMin = orderSummary.optDouble("ShippingChargesBelowMin", 0.0d);
                    convenienceCharge = orderSummary.optDouble("TotalConvCharge", 0.0);
                    firstOrderShippingFree = orderSummary.optDouble("FirstOrderFreeShipChrge", 0.0);
                    totalVat = orderSummary.optDouble("TotalVatAmount", 0.0d);
                    offerMessage = orderSummary.optString("OfferMsgForCart", "");
                    offerStripMessage = orderSummary.optString("OfferStripMsg", "");

                    // Unlike the opt* reads above, getJSONArray throws JSONException when the list
                    // is missing, which ends in onError with code 1002.
                    JSONArray products = orderSummary.getJSONArray("PurchaseOrderItemList");
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject detailObject = products.getJSONObject(i);
                        ShoppingCartModel shoppingCartModel = new ShoppingCartModel(detailObject, offers, wareHouseId);

                        if (shoppingCartModel.isCombo()) {
                            // A combo ID seen before goes to the continue below, so the duplicate
                            // is neither added nor counted for points or VAT.
                            if (!itemIds.contains(shoppingCartModel.getComboModel().getComboId())) {
                                items.add(shoppingCartModel);
                                itemIds.add(shoppingCartModel.getComboModel().getComboId());
                                // An unserviceable combo with stock goes to the pincode list and
                                // earns no points. A serviceable combo with non-zero stock adds
                                // its LC total, parsed as an int, to the points. A combo with zero
                                // stock does neither.
                                if (shoppingCartModel.getComboModel().getServiceable() == 0 && shoppingCartModel.getComboModel().getCurrentStock() != 0)
                                    discountedItems.add(shoppingCartModel);
                                else if (shoppingCartModel.getComboModel().getCurrentStock() != 0)
                                    totalPoints += Integer.parseInt(shoppingCartModel.getComboModel().getComboLcTotal());
                                try {
                                    // The VAT check is a text comparison with "0", so a value such
                                    // as "0.00" counts as non-zero. Combos append a label segment
                                    // with an empty subcategory, for example "|55#scat-#vat-12"
                                    // for combo 55 with VAT 12.
                                    if (!shoppingCartModel.getComboModel().getComboVatTotal().equalsIgnoreCase("0")) {
                                        vatItems.add(shoppingCartModel);
                                        vatDetails
                                                .append("|"
                                                        + shoppingCartModel
                                                        .getComboModel().getComboId() + "#scat-"
                                                        + "" + "#vat-"
                                                        + shoppingCartModel
                                                        .getComboModel().getComboVatTotal());
                                    }
                                } catch (Exception ex) {
                                    if (Integer
                                            .parseInt(shoppingCartModel
                                                    .getComboModel().getComboVatTotal()) != 0) {
                                        vatItems.add(shoppingCartModel);
                                    }
                                }
                            } else
                                continue;
                        } else if (shoppingCartModel.isGcp()) {
                            // GCP entries are counted so the check after the loop can tell whether
                            // the cart holds nothing but GCP entries. They earn no points and add
                            // no VAT.
                            bundleCount++;
                            items.add(shoppingCartModel);
                            if (offers == null)
                                continue;
                            for (int j = 0; j < offers.size(); j++) {
                                GcpDetailModel gcpDetailModel = (GcpDetailModel) offers.get(j);
                                // The loop does not stop at the first match, so when several
                                // offers share a GCP id the last one wins.
                                if (shoppingCartModel.getGcpDataModel() != null && shoppingCartModel.getGcpDataModel().getGcpId().equals(gcpDetailModel.getGcpId()))
                                    shoppingCartModel.setGcpModel(gcpDetailModel);
                            }
                        } else if (shoppingCartModel.isAssemblyProduct()) {
                            items.add(shoppingCartModel);
                            if (offers == null)
                                continue;
                            for (int j = 0; j < offers.size(); j++) {
                                GcpDetailModel gcpDetailModel = (GcpDetailModel) offers.get(j);
                                {
                                    // Only offers whose GCP id matches this entry are processed
                                    // further; entries without GCP data skip every offer.
                                    if (shoppingCartModel.getGcpDataModel() == null || !shoppingCartModel.getGcpDataModel().getGcpId().equals(gcpDetailModel.getGcpId()))
                                        continue;
                                    shoppingCartModel.setGcpModel(gcpDetailModel);
                                    // An assembly entry goes to the pincode list only when its
                                    // serviceable-ID string is not the text "null", does not
                                    // contain the GCP amount, is not valid for drop shipment, is
                                    // in stock, and a pincode was supplied. It is added once for
                                    // each matching offer.
                                    if (!shoppingCartModel
                                            .getServiceableProductIds()
                                            .equalsIgnoreCase("null"))
                                        if (!shoppingCartModel
                                                .getServiceableProductIds()
                                                .contains(
                                                        shoppingCartModel
                                                                .getGcpDataModel()
                                                                .getGcpAmount())
                                                && !shoppingCartModel
                                                .isValidPincodeForDropShipment()
                                                && shoppingCartModel
                                                .getCurrentStock() > 0
                                                && !pincode.equals(""))
                                            discountedItems
                                                    .add(shoppingCartModel);
                                }
                            }
                        } else if (shoppingCartModel.isRestrictedProduct())
                            continue;
                        else {
                            // NoOfPinCodeToCheck is parsed as an int, so a non-numeric value
                            // throws and is reported with code 100. An entry that needs a pincode
                            // check, fails drop-shipment validation, is in stock and has a pincode
                            // goes to the pincode list instead of earning points.
                            if ((Integer.parseInt(shoppingCartModel
                                    .getNoOfPinCodeToCheck()) > 0)
                                    && !shoppingCartModel
                                    .isValidPincodeForDropShipment()
                                    && shoppingCartModel.getCurrentStock() > 0
                                    && !pincode.equals("")) {
                                discountedItems.add(shoppingCartModel);
                            } else if (shoppingCartModel.getCurrentStock() != 0) {
                                // The cast truncates, so a loyalty cash of 12.9 adds 12 points.
                                totalPoints += (int) shoppingCartModel
                                        .getLoyaltyCash();
                            }

                            try {
                                // This is the same text comparison with "0" as for combos, but the
                                // label carries the product ID and subcategory, for example
                                // "|901#scat-7#vat-4.5".
                                if (!shoppingCartModel.getVatAmount()
                                        .equalsIgnoreCase("0")) {
                                    vatItems.add(shoppingCartModel);
                                    vatDetails
                                            .append("|"
                                                    + shoppingCartModel
                                                    .getProductId() + "#scat-"
                                                    + shoppingCartModel.getSubCatId()
                                                    + "#vat-"
                                                    + shoppingCartModel.getVatAmount());
                                }
                            } catch (Exception ex) {
                                if (Double.parseDouble(shoppingCartModel
                                        .getVatAmount()) != 0)
                                    vatItems.add(shoppingCartModel);
                            }

                            // A regular entry is added to items after classification, whichever
                            // branch above it took.
                            items.add(shoppingCartModel);
                        }
                    }
                    // Uses the server-reported counts, not the number of entries actually added to
                    // items.
                    totalQuantity = totalCombos + totalItems;

                    // Reversal puts items in the reverse of the response order.
                    Collections.reverse(items);
                    result.setCartArrayList(items);
                    result.setComboProducts(itemIds);
                    result.setGcpDataModels(offers);
                    result.setServerCartCount(totalQuantity);
                    result.setShippingCharges(shippingCharges);
                    result.setTotalCombos(totalCombos);
                    result.setTotalItems(totalItems);
                    result.setFinalPayment(netPayment);
                    result.setMrp(mrpTotal);
                    result.setDiscountedPrice(subTotal);
                    result.setMinimumOrderAmount(minimumOrderAmount);
                    result.setShippingChargesMinNetAmount(shippingChargesMinNetAmount);
                    result.setShippingChargesBelowMin(shippingChargesBelowMin);
                    result.setTotalConvCharge(convenienceCharge);
                    result.setFirstOrderFreeShipCharge(firstOrderShippingFree);
                    result.setNetLoyaltyCashEarned(totalPoints);
                    result.setTotalVatAmount(totalVat);
                    result.setLabelForGA(vatDetails.toString());
                    result.setCartLabel(offerStripMessage);
                    result.setListProductNotAvailableOnPincode(discountedItems);
                    result.setVatArrayList(vatItems);
                    // This is true when every added entry is a GCP. It is also true when items is
                    // empty, for example when every entry was restricted, since 0 equals 0.
                    if (bundleCount == items.size()) {
                        result.setHasChanges(true);
                    }

                } else if (orderSummary != null) {
                    // A present but empty summary clears state, and the default ShoppingCartMaster
                    // is still reported through onSuccess.
                    reset();
                }
                // A missing or empty order summary still reports an (empty) result.
                callback.onSuccess(result);
            } catch (JSONException e) {
                // A JSONException skips onSuccess. Fields filled before the failure keep their
                // partial values.
                callback.onError(e.getMessage(), 1002);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.getMessage(), 100);
            }
        } else {
            reset();
        }

    }

    /**
     * Clears only the item list, combo IDs and the offer list (which is the caller's list), then
     * zeroes five totals. The pincode list, VAT list, VAT label, MRP, subtotal and the other
     * charges keep their last values.
     */
    public void reset() {
        if (items != null) {
            items.clear();
        }
        if (itemIds != null) {
            itemIds.clear();
        }
        if (offers != null) {
            offers.clear();
        }
        setTotalCombos(0);
        setTotalItems(0);
        setTotalQuantity(0);
        setShippingCharges(0.0);
        setNetPayment(0.0);

    }

    public void setNetPayment(double netPayment) {
        this.netPayment = netPayment;
    }

    public void setOffers(ArrayList offers) {
        this.offers = offers;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public void setTotalCombos(int totalCombos) {
        this.totalCombos = totalCombos;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * Receiver for parseCart results. The integer passed to onError is 1002 for JSON errors and
     * 100 for other exceptions.
     */
    public interface ParseCallback {
        void onError(String message, int code);

        void onSuccess(ShoppingCartMaster result);
    }
}
