// Stands in for the app's shopping servers behind the native premium store and the frequently-bought-together screen.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.obj;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/product_extras.json and the catalogue of seed.json. The premium store's landing
 * (premiumLanding) names its spotlight brand, its top brands and the brands of each premium category, with the sale and
 * footwear sub-category its category links filter by; its best sellers (premiumBestSellers) are the catalogue's
 * products of the top brands, best rated first. The products frequently bought together with one
 * (frequentlyBoughtTogether, pid and catid) are those the users ordered with it, most often first, then the other products
 * of its category.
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
            case "frequentlyboughttogether":
                LocalServer.send(ex, 200, obj("products", boughtTogether(server, LocalServer.param(req, "pid"), LocalServer.param(req, "catid"))));
                return true;
            default:
                return false;
        }
    }

    /**
     * The products ordered together with the product in the users' past orders, most often first (ties in order of
     * appearance), then the other products of its category.
     */
    private static JsonArray boughtTogether(LocalServer server, String productId, String categoryId) {
        Map<String, Integer> together = new LinkedHashMap<>();
        for (JsonElement u : server.seed().getAsJsonArray("users")) {
            for (JsonElement o : list(u.getAsJsonObject(), "orders")) {
                JsonArray products = list(o.getAsJsonObject(), "products");
                if (!products.contains(new JsonPrimitive(productId))) continue;
                for (JsonElement p : products) if (!p.getAsString().equals(productId)) together.merge(p.getAsString(), 1, Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(together.keySet());
        ids.sort(Comparator.comparingInt(id -> -together.get(id)));
        for (JsonElement e : server.seed().getAsJsonObject("catalog").getAsJsonArray("products")) {
            String id = str(e.getAsJsonObject(), "productId");
            if (str(e.getAsJsonObject(), "categoryId").equals(categoryId) && !id.equals(productId) && !ids.contains(id)) ids.add(id);
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject p = server.product(id);
            if (p == null) continue;
            out.add(obj("productId", str(p, "productId"), "sku", "", "offerType", "", "offerKey", str(p, "productId"), "title", str(p, "productName"),
                    "description", str(p, "productDesc"), "imageUrl", str(p, "imageUrl"), "mrp", p.get("mrp"), "price", p.get("sellingPrice"),
                    "discount", p.get("discount"), "memberDiscount", 0, "rating", p.get("rating"), "stock", p.get("stock"), "comboFlag", ""));
        }
        return out;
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
