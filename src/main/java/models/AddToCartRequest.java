package models;

import shopping.AddToCartModel;

/**
 * An add-to-cart of one listed product, under the names the list screens set it by.
 */
public class AddToCartRequest extends AddToCartModel {

    public void setDiscPrice(String discPrice) {
        setProductDiscountPrice(discPrice);
    }

    public void setPercentDisc(String percentDisc) {
        setProductDiscountPercent(percentDisc);
    }

    public void setComboProductIds(String[] productIds) {
        setProductArray(productIds);
    }

    public void setOfferType(String offerType) {
        setProductOfferType(offerType);
    }

    public void setQuantity(String quantity) {
        setProductQuantity(quantity);
    }

    public void setProductsListArray(String productList) {
        setProductList(productList);
    }

    public void setCategoryId(String categoryId) {
        setProductCategoryId(categoryId);
    }

    public void setSubCategoryId(String subCategoryId) {
        setProductSubCategoryId(subCategoryId);
    }

    public void setMrp(String mrp) {
        setProductMRP(mrp);
    }

    /** The page the product was added from, for the cart screen and the analytics. */
    public void setPageType(String pageType) {
        setGaPageType(pageType);
        setCartSource(pageType);
    }

    /** An add from a listing shows the added-to-cart dialog. */
    public void setFromListing(boolean fromListing) {
        setShouldShowDialog(fromListing);
    }

    /** The selling price. */
    public void setPrice(String price) {
        setProductDiscountPrice(price);
    }

    public void setDiscount(String discount) {
        setProductDiscountPercent(discount);
    }

    /** A combo's id groups its products. */
    public void setComboId(String comboId) {
        setProductGroupId(comboId);
    }

    public void setComboProductCsv(String productIds) {
        setProductList(productIds);
    }

    public void setPremiumFlag(String premiumFlag) {
        setIsPremium(premiumFlag);
    }

    public void setSource(String source) {
        setCartSource(source);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /** Saved for later instead of put in the cart. */
    public void setSaveForLater(boolean saveForLater) {
        this.saveForLater = saveForLater;
    }

    public void setComboProductIdText(String productIds) {
        setComboProductCsv(productIds);
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /** Buy now: straight to the cart, without the added-to-cart dialog. */
    public void setBuyNow(boolean buyNow) {
        setShouldShowDialog(!buyNow);
    }

    private String skuId, categoryName, offerId;
    private String imageUrl, stock, size;
    private boolean saveForLater;
}
