// Stands in for the app's shopping servers behind the account's native lists: notify-me, the cart's message after an add from a list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import static server.LocalServer.error;
import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.obj;
import static server.LocalServer.param;
import static server.LocalServer.send;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/account_lists.json and the catalog, for the signed-in user: the products they asked to be
 * told of when back in stock (notifyMeList, a page of 20 with their count; notifyMeDelete takes one off), and the cart's
 * count with a message after a product was added from a list (cartMessage).
 */
class AccountListsEndpoints implements LocalServer.Part {

    private static final int PAGE = 20;
    private final JsonObject seed = LocalServer.seed("account_lists");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "notifymelist": case "notifymedelete": case "cartmessage":
                break;
            default:
                return false;
        }
        if (user == null) {
            send(ex, 401, error("not signed in"));
            return true;
        }
        if (key.equals("cartmessage")) {
            JsonObject product = server.product(param(req, "ProductID"));
            send(ex, 200, obj("CartCount", list(user, "cart").size(), "Message", product == null ? "" : str(product, "productName") + " is in your cart"));
            return true;
        }
        JsonArray ids = notifyMe(str(user, "userId"));
        if (key.equals("notifymedelete")) {
            send(ex, 200, obj("Result", remove(ids, param(req, "ProductID")) ? 1 : 0));
            return true;
        }
        int page = (int) Math.max(1, LocalServer.number(param(req, "PageNo"), 1));
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(ids.size(), page * PAGE); i++) {
            JsonObject p = server.product(ids.get(i).getAsString());
            if (p != null) products.add(listingProduct(server, p));
        }
        send(ex, 200, obj("Products", products, "TotalCount", ids.size()));
        return true;
    }

    private synchronized JsonArray notifyMe(String userId) {
        JsonObject all = seed.getAsJsonObject("notifyMe");
        if (!all.has(userId)) all.add(userId, new JsonArray());
        return all.getAsJsonArray(userId);
    }

    private synchronized boolean remove(JsonArray ids, String id) {
        return ids.remove(new JsonPrimitive(id.trim()));
    }

    /** A catalog product as the lists' product rows read it (the listing's fields). */
    static JsonObject listingProduct(LocalServer server, JsonObject p) {
        return obj("productId", str(p, "productId"), "productName", str(p, "productName"), "productType", "", "price", str(p, "sellingPrice"),
                "mrp", str(p, "mrp"), "discount", String.valueOf(Math.round(100 - 100 * num(p, "sellingPrice") / num(p, "mrp"))),
                "categoryId", str(p, "categoryId"), "categoryName", server.nameIn("categories", str(p, "categoryId")),
                "subCategoryId", str(p, "subCategoryId"), "brandId", str(p, "brandId"), "brandName", str(p, "brandName"),
                "skuId", str(p, "productInfoId"), "imageUrl", str(p, "imageUrl"), "stock", p.get("stock"), "premiumFlag", "0");
    }
}
