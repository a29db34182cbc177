/*
 * Holds the context of one search listing: brand, category and age filter maps, search term, page
 * type, category name, sort order, brand name, URL, total count and page size, all set by the
 * constructor. The getters return the stored maps themselves, so edits made through them change
 * this object's filters.
 */
package shopping;

import java.util.HashMap;

public class ProductSearchResult {


    HashMap brandFilters, categoryFilters, ageFilters;
    String searchTerm, pageType, categoryName, sortOrder, brandName, url;
    /**
     * totalCount and pageSize are stored as given; nothing here checks that they are positive or
     * derives a page count from them.
     */
    int totalCount;
    int pageSize;

    public ProductSearchResult(HashMap brandFilters, HashMap categoryFilters, HashMap ageFilters,
                               String searchTerm, String pageType, String categoryName,
                               String sortOrder, String brandName, String url, int totalCount, int pageSize) {
        this.brandFilters = brandFilters;
        this.categoryFilters = categoryFilters;
        this.ageFilters = ageFilters;
        this.searchTerm = searchTerm;
        this.pageType = pageType;
        this.categoryName = categoryName;
        this.sortOrder = sortOrder;
        this.brandName = brandName;
        this.url = url;
        this.totalCount = totalCount;
        this.pageSize = pageSize;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public HashMap getAgeFilters() {
        return ageFilters;
    }

    public HashMap getBrandFilters() {
        return this.brandFilters;
    }

}
