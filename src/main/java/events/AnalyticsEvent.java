package events;

import android.content.Context;

/**
 * A product a screen asks the home navigator to open: whether it is a variant, its id, the id of its
 * parent product, the page data it came with (may be null) and the screen it came from.
 */
public class AnalyticsEvent {
    private final Context context;
    private final boolean variant;
    private final String productId, parentProductId;
    private String source;
    private final Object pageData;
    /** Where the product was listed, handed on to the product page: page number and type, position, view, sort, source page. */
    private String pageNumber = "", pageType = "", position = "", viewType = "", sort = "", pageSource = "";
    private boolean fromListing, premium;
    /** What the tap is tracked with. */
    private String action = "", filter = "", searchKeyword = "", listType = "", referrer = "", category = "", medium = "";

    public AnalyticsEvent(Context context, boolean variant, String productId, String parentProductId, Object pageData, String source) {
        this.context = context;
        this.variant = variant;
        this.productId = productId;
        this.parentProductId = parentProductId;
        this.pageData = pageData;
        this.source = source;
    }

    /** A recommended product (frequently bought together): its id, SKU and category. */
    public AnalyticsEvent(Context context, String productId, String sku, String categoryId, Object pageData, String source) {
        this(context, false, productId, sku, pageData, source);
        this.category = categoryId;
    }

    public Context getContext() {
        return context;
    }

    public boolean isVariant() {
        return variant;
    }

    public String getProductId() {
        return productId;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public boolean isFromListing() {
        return fromListing;
    }

    public void setFromListing(boolean fromListing) {
        this.fromListing = fromListing;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }
}
