package chatbot;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import productlisting.RecentlyViewedProduct;

/**
 * What the chatbot screen does when the user acts on a bot message: an option picked, a filter applied, products
 * asked for.
 */
public interface ChatbotActionListener {

    /** filter is a JSON array of objects with "key" and "filter_value"; isCategoryChange widens an empty result. */
    void onApplyFilter(String filter, boolean isCategoryChange);

    void onRecentlyViewedProductClick(RecentlyViewedProduct product);

    /** The picked option goes to the agent as the user's next message. */
    void onCategorySelected(String strCatId);

    void onViewMoreProductsClick();

    void onSubCategoryClick(PageTypeModel2 objSubCategoryPager);

    void onViewCatalogClick();

    void onViewAllClick();

    void onAgeQuerySelected(String query, int age);
}
