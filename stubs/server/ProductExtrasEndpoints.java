// Stands in for the app's shopping servers behind the native premium store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.obj;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/product_extras.json and the catalogue of seed.json. The premium store's landing
 * (premiumLanding) names its spotlight brand, its top brands and the brands of each premium category, with the sale and
 * footwear sub-category its category links filter by; its best sellers (premiumBestSellers) are the catalogue's
 * products of the top brands, best rated first.
 */
class ProductExtrasEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("product_extras");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        JsonObject premium = seed.getAsJsonObject("premium");
        switch (key) {
            case "premiumlanding":
                JsonArray categories = new JsonArray();
                for (JsonElement e : list(premium, "categories")) {
                    JsonObject c = e.getAsJsonObject();
                    categories.add(obj("categoryId", c.get("categoryId"), "categoryName", str(c, "categoryName"), "brands", brands(server, list(c, "brands"))));
                }
                LocalServer.send(ex, 200, obj("spotlight", brand(server, str(premium, "spotlight")), "topBrands", brands(server, list(premium, "topBrands")),
                        "brandsByCategory", categories, "categoryFilter", obj("sale", str(premium, "sale"), "subCategoryId", str(premium, "footwearSubCategory"))));
                return true;
            case "premiumbestsellers":
                List<JsonObject> products = new ArrayList<>();
                for (JsonElement e : server.seed().getAsJsonObject("catalog").getAsJsonArray("products")) {
                    if (list(premium, "topBrands").contains(e.getAsJsonObject().get("brandId"))) products.add(e.getAsJsonObject());
                }
                products.sort(Comparator.comparingDouble(p -> -num(p, "rating")));
                JsonArray out = new JsonArray();
                for (JsonObject p : products.subList(0, Math.min(products.size(), (int) num(premium, "bestSellerCount")))) {
                    out.add(obj("productId", str(p, "productId"), "productInfoId", str(p, "productInfoId"), "productName", str(p, "productName"),
                            "mrp", str(p, "mrp"), "discount", str(p, "discount"), "discountedPrice", str(p, "sellingPrice")));
                }
                LocalServer.send(ex, 200, obj("products", out));
                return true;
            default:
                return false;
        }
    }

    private static JsonObject brand(LocalServer server, String id) {
        return obj("brandId", id, "brandName", server.nameIn("brands", id));
    }

    private static JsonArray brands(LocalServer server, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) out.add(brand(server, id.getAsString()));
        return out;
    }
}
