// Stands in for the shop's web pages and APIs behind the product page, the web listing and the cart (part of the app's own servers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

/**
 * The shop's pages and APIs, from the catalogue of seed.json, this part's seed (shop.json: each product's offer and
 * sizes, the listing's empty text) and what was posted: the web listing file the app downloads (listing.html, whose
 * script asks listingpage for the products the page's cookies name), the product page (productShare/.../ID) with its
 * delivery check, add-to-cart and shortlist actions through the page's MobileBridge, and the cart page (cartNew) with the lines the
 * user's cart holds and their total.
 */
class ShopEndpoints implements LocalServer.Part {

    private final JsonObject shop = LocalServer.seed("shop");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "web":
                if (!rest.equals("listing.html")) return false;
                LocalServer.sendHtml(ex, listingFile());
                return true;
            case "listingpage": LocalServer.sendHtml(ex, listingPage(server, req)); return true;
            case "productshare": LocalServer.sendHtml(ex, productPage(server, rest)); return true;
            case "cartnew": LocalServer.sendHtml(ex, cartPage(server, user)); return true;
            default: return false;
        }
    }

    /**
     * The listing page the app downloads: the one it also carries in its assets (its script sends the page's cookies,
     * the listing's param and page_url that the app sets, to listingpage and shows the answer in the page).
     */
    static String listingFile() {
        try {
            return Files.readString(Paths.get("src/main/assets/listing.html"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The products a listing's param names: the query after its path (a search's q=..., a category's CatId=...),
     * each with its price and a link to its page; the empty text when none matches.
     */
    private String listingPage(LocalServer server, JsonObject cookies) {
        String param = LocalServer.param(cookies, "param");
        JsonObject query = new JsonObject();
        LocalServer.formInto(param.substring(param.lastIndexOf('/') + 1), query);
        List<JsonObject> found = server.select(query, null);
        if (found.isEmpty()) return "<p>" + LocalServer.str(shop, "listingEmpty") + "</p>";
        StringBuilder html = new StringBuilder("<p>").append(found.size()).append(found.size() == 1 ? " Product" : " Products").append("</p><ul>");
        for (JsonObject p : found) {
            html.append("<li><a href=\"/product/").append(LocalServer.str(p, "productId")).append("\">").append(LocalServer.str(p, "productName"))
                    .append("</a> Rs. ").append(LocalServer.str(p, "sellingPrice")).append("</li>");
        }
        return html.append("</ul>").toString();
    }

    /** A product's page: name, price, MRP and discount, its offer and sizes, and the actions the page sends to the app. */
    private String productPage(LocalServer server, String rest) {
        String id = rest.replaceAll(".*/", "").replaceAll("\\D.*", "");
        JsonObject p = server.product(id);
        if (p == null) return "<html><body><h1>No product " + id + "</h1></body></html>";
        JsonObject extra = shop.getAsJsonObject("products").has(id) ? shop.getAsJsonObject("products").getAsJsonObject(id) : new JsonObject();
        StringBuilder html = new StringBuilder("<html><head><title>").append(LocalServer.str(p, "productName")).append("</title></head><body><h1>")
                .append(LocalServer.str(p, "productName")).append("</h1><p>Rs. ").append(LocalServer.str(p, "sellingPrice"))
                .append(" MRP Rs. ").append(LocalServer.str(p, "mrp")).append(" (").append(LocalServer.str(p, "discount")).append("% off)</p>");
        if (!LocalServer.str(extra, "offer").isEmpty()) html.append("<p>Offer: ").append(LocalServer.str(extra, "offer")).append("</p>");
        JsonArray sizes = LocalServer.list(extra, "sizes");
        if (sizes.size() > 0) {
            html.append("<p>Sizes:");
            for (JsonElement s : sizes) html.append(" ").append(s.getAsString());
            html.append("</p>");
        }
        html.append("<p>").append(LocalServer.str(p, "stockStatus").equals("InStock") ? "In stock" : "Out of stock").append("</p>");
        JsonObject message = LocalServer.obj("pid", id, "quantity", "1", "prodName", LocalServer.str(p, "productName"), "mrp", p.get("mrp"));
        html.append(action("Check delivery", "updatePincode", LocalServer.obj("pid", id)));
        html.append(action("Add to Cart", "addToCart", message)).append(action("Shortlist", "shortlist", message));
        return html.append("</body></html>").toString();
    }

    /** A button whose click sends {"appurl":[{pagetype, ...}]} to the app through the page's MobileBridge. */
    private static String action(String label, String pageType, JsonObject values) {
        JsonObject item = values.deepCopy();
        item.addProperty("pagetype", pageType);
        String json = LocalServer.obj("appurl", List.of(item)).toString().replace("\"", "&quot;");
        return "<button data-bridge=\"" + json + "\" onclick=\"MobileBridge.changeNavbarBackground(this.getAttribute('data-bridge'))\">" + label + "</button>";
    }

    /** The signed-in user's cart: each line's product, quantity and amount, and the total. */
    private String cartPage(LocalServer server, JsonObject user) {
        StringBuilder html = new StringBuilder("<html><head><title>Cart</title></head><body><h1>Cart</h1>");
        JsonArray lines = LocalServer.list(user, "cart");
        if (user == null || lines.size() == 0) return html.append("<p>Your cart is empty</p></body></html>").toString();
        double total = 0;
        html.append("<ul>");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), p = server.product(LocalServer.str(line, "productId"));
            if (p == null) continue;
            double amount = LocalServer.num(p, "sellingPrice") * LocalServer.num(line, "quantity");
            total += amount;
            html.append("<li>").append(LocalServer.str(p, "productName")).append(" x ").append(LocalServer.str(line, "quantity"))
                    .append(": Rs. ").append(money(amount)).append("</li>");
        }
        html.append("</ul><p>Total: Rs. ").append(money(total)).append("</p>");
        html.append(action("Place Order", "placeOrder", LocalServer.obj("cartFinalPayment", money(total), "cartitemsSize", String.valueOf(lines.size()))));
        return html.append("</body></html>").toString();
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
