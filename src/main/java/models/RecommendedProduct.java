package models;

/**
 * A product recommended on a product page: its id and, for a product sold in variants, its variant text ("" for none).
 */
public class RecommendedProduct {
    private final long id;
    private final String variantInfo;

    public RecommendedProduct(long id, String variantInfo) {
        this.id = id;
        this.variantInfo = variantInfo == null ? "" : variantInfo;
    }

    public long getId() {
        return id;
    }

    public String getVariantInfo() {
        return variantInfo;
    }
}
