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
}
