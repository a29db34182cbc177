package sharing;

import model.ShareModel;

/**
 * What the share screen needs to share one product: its text, link, name, id and an analytics tag.
 */
public class ProductModel extends ShareModel {

    private String analyticsTag = "";

    public ProductModel(int shareModule, String shareText, String shareLink) {
        super(shareModule, shareLink, "");
        setSharetext(shareText);
    }

    public void setProductName(String productName) {
        setProdName(productName);
    }

    public void setProductInfoId(String productInfoId) {
        setProdId(productInfoId);
    }

    /** An offer's share: its subject (the share text), the message over the link, and the link. */
    public void setSubject(String subject) {
        setSharetext(subject);
    }

    public void setMessage(String message) {
        setExtraText(message);
    }

    public void setUrl(String url) {
        setShareLink(url);
    }

    public void setAnalyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    public void setProductId(String productId) {
        setProdId(productId);
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /** The share's tracking parameters (page type, product, brand, subcategory). */
    public void setTrackingParams(String trackingParams) {
        this.trackingParams = trackingParams;
    }

    private String skuId = "", trackingParams = "";
}
