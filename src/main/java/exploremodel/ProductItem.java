package exploremodel;

/**
 * A product shown with an explore video. The pager passes its image, link, name, price, MRP, discount, rating and
 * rating count (texts), which nothing reads.
 */
public class ProductItem {

    public ProductItem(String imageUrl, String linkPath, String name, String price, String mrp, String discount, String rating, String ratingCount) {
    }
}
