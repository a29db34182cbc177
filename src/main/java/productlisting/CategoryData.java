package productlisting;

/**
 * The category a product listing was fetched for: the sub-category asked for and the category the answer names.
 */
public class CategoryData {
    private final String subCategoryId;
    private final String categoryId;
    private final String categoryName;

    public CategoryData(String subCategoryId, String categoryId, String categoryName) {
        this.subCategoryId = subCategoryId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
