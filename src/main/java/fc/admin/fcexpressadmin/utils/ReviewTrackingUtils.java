/*
 * buildSkuLabel composes a pipe-separated SKU label, which the submit methods pass to the common
 * analytics sendEvent with the header and request ids.
 */
package fc.admin.fcexpressadmin.utils;

import app.analytics2.AnalyticsTracker;

/**
 * Sends analytics events for review and rating actions.
 */
public abstract class ReviewTrackingUtils {

    /**
     * Only the raw skuId is the label here; no SKU label is built for the open event.
     */
    public static void trackReviewOpened(String skuId, String source) {
        eltalia.commonlibrary.app.utils.AnalyticsUtils.sendEvent(
                "write_a_review",
                "open",
                skuId,
                null,
                source);
    }

    /**
     * Failures, including a null productId on the combo path, are printed and swallowed so
     * tracking never breaks the submit flow. On success the product page is tracked with flags
     * (false, true).
     */
    public static void trackReviewSubmitted(boolean isCombo, String productId, String catId, String subCatId, String brandId, String nwHeaderId, String enwRquestID) {
        try
        {

            eltalia.commonlibrary.app.utils.AnalyticsUtils.sendEvent(
                    "write_a_review",
                    "submit",
                    buildSkuLabel(isCombo, productId, catId, subCatId, brandId),nwHeaderId, enwRquestID);
            AnalyticsTracker.getInstance().trackProductPage(false, true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Same as trackReviewSubmitted but with event "rating_posted" and product page flags (true,
     * false).
     */
    public static void trackRatingSubmitted(boolean isCombo, String productId, String catId, String subCatId, String brandId, String nwHeaderId, String enwRquestID) {
        try
        {
            eltalia.commonlibrary.app.utils.AnalyticsUtils.sendEvent(
                    "rating_posted",
                    "submitted rating",
                    buildSkuLabel(isCombo, productId, catId, subCatId, brandId),nwHeaderId, enwRquestID);
            AnalyticsTracker.getInstance().trackProductPage(true, false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }



    /**
     * Combo ids lose every "99999" run: combo "12399999" with cat 1, Scat 2, brand 3 gives
     * "ComboSKUID-CC-123|cat-1|Scat-2|brand-3". Non-combo 55 gives
     * "ProductSKUID-55|cat-1|Scat-2|brand-3".
     */
    public static String buildSkuLabel(boolean isCombo, String productId, String catId, String subCatId, String brandId) {
        String sku;
        if(isCombo) {
            String productIdComb = productId;
            if(productId.contains("99999")) {
                productIdComb = productIdComb.replace("99999","");
            }
            sku = "ComboSKUID-CC-" + productIdComb;
        } else {
            sku = "ProductSKUID-" + productId;
        }

        return sku + "|cat-" + catId + "|Scat-" + subCatId + "|brand-" + brandId;
    }


}
