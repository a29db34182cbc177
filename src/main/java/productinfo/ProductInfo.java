package productinfo;

import java.io.Serializable;

/**
 * A product's information page: its description as HTML.
 */
public class ProductInfo implements Serializable {
    private final String descriptionHtml;

    public ProductInfo(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml == null ? "" : descriptionHtml;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }
}
