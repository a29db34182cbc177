package shopping;

/**
 * One brand page title of the listing title config: the heading shown for a brand in a category.
 * Public fields, so the list goes to the React screens as JSON as it is.
 */
public class BrandInfo {
    public final String title;
    public final String brandId;
    public final String catId;

    public BrandInfo(String title, String brandId, String catId) {
        this.title = title;
        this.brandId = brandId;
        this.catId = catId;
    }
}
