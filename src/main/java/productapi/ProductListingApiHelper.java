package productapi;

import loaders.PremiumListingLoader;
import productlisting.CategoryData;
import responses.FilterResponse;
import responses.ProductListingResponse;

/**
 * Fetches one page of products for a query built by a ListingPageLoader and hands the answer to its listener.
 */
public class ProductListingApiHelper implements PremiumListingLoader.ListingCallback {

    public interface ResponseListener {
        void onProductListingResponse(ProductListingResponse objProductListingResponse, CategoryData objCatData);
    }

    private final ResponseListener listener;
    private String subCategoryId, categoryId, categoryName;

    public ProductListingApiHelper(ResponseListener listener) {
        this.listener = listener;
    }

    /** params is the page query; the category id and name, when empty, are the ones the answer names. */
    public void fetchProducts(String params, String subCategoryId, String categoryId, String categoryName) {
        this.subCategoryId = subCategoryId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        new PremiumListingLoader(this, null).load(params);
    }

    @Override
    public void onResponse(ProductListingResponse listingResponse, FilterResponse filterResponse) {
        listener.onProductListingResponse(listingResponse, new CategoryData(subCategoryId,
                categoryId.length() > 0 ? categoryId : listingResponse.getCategoryId(),
                categoryName.length() > 0 ? categoryName : listingResponse.getCategoryName()));
    }

    @Override
    public void onListingError(String errorMessage, int responseCode) {
    }
}
