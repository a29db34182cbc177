package productmodels;

import model.ShareModel;

/**
 * The product a product page shares: what the share screen sends.
 */
public class ProductModel extends ShareModel {

    public ProductModel(int shareModule, String shareLink, String thumbnailLink) {
        super(shareModule, shareLink, thumbnailLink);
    }
}
