package exploremodel;

/**
 * A product shown with an explore video: image, link, name, price, MRP, discount, rating and rating count, as the pager
 * gives them (texts).
 */
public class ProductItem {

    private final String imageUrl, linkPath, name, price, mrp, discount, rating, ratingCount;

    public ProductItem(String imageUrl, String linkPath, String name, String price, String mrp, String discount, String rating, String ratingCount) {
        this.imageUrl = imageUrl;
        this.linkPath = linkPath;
        this.name = name;
        this.price = price;
        this.mrp = mrp;
        this.discount = discount;
        this.rating = rating;
        this.ratingCount = ratingCount;
    }
}
