/*
 * Keeps product-detail analytics context in one shared instance and sends click events through
 * AnalyticsUtils.sendEvent. initialize creates the instance only once but replaces the static
 * appContext on every call, so the most recent caller's context is the one kept. trackProductClick
 * builds the event action from isComboDetail and the given action. It builds the label from the
 * package-private product fields, which start as empty strings. The public setters store screen
 * and source details that trackProductClick does not read.
 */
package analytics;

import android.content.Context;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

public class GaProductDetailHelper {


    public static GaProductDetailHelper instance;
    private String tag = "GaHelperProductDetail";


    public String screenName;
    public String productName;
    public String sourceLabel;
    public String listName;
    public String source;
    public String referrer;

    public String emptyLabel = "";

    boolean isComboDetail;

    public static Context appContext = null;


    public static GaProductDetailHelper initialize(Context context) {
        if (instance == null) {
            instance = new GaProductDetailHelper();
        }
        appContext = context;

        return instance;
    }

    /**
     * Private, so instances come only from initialize; combo mode starts off, so events use the
     * product prefix.
     */
    private GaProductDetailHelper() {
        isComboDetail = false;
    }


    String category = "";
    String subCategory = "";
    String brand = "";
    String skuId = "";
    String referenceTag = "";



    /**
     * Example: isCombo true and action "Share" give "Combo Detail Clicks|Share"; isCombo false
     * gives "Product Detail Clicks|Share".
     */
    private String buildEventLabel(boolean isCombo, String action) {
        if (isCombo) {
            return String.format("Combo Detail Clicks|%s", action);
        } else {
            return String.format("Product Detail Clicks|%s", action);
        }
    }

    /**
     * The label is built from the current field values, e.g. skuId "12", category "Toys" and the
     * rest empty give "ProductSKUID-12|Cat-Toys|Scat-|Bd-|ref2=". The fourth sendEvent argument is
     * always an empty string, and dimention8 is passed fifth.
     */
    public void trackProductClick(String action, String label, String dimention8, String value) {
        StringBuffer eventLabel = new StringBuffer();
        eventLabel.append(String.format("ProductSKUID-%s|Cat-%s|Scat-%s|Bd-%s|ref2=%s", skuId, category, subCategory, brand, referenceTag));
        AnalyticsUtils.sendEvent(buildEventLabel(isComboDetail, action), eventLabel.toString(), label, "", dimention8);
    }


    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }


}
