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
 * sizes, the listing's empty text, the combos) and what was posted: the web listing file the app downloads (listing.html, whose
 * script asks listingpage for the products the page's cookies name), the product page (productShare/.../ID) with its
 * delivery check, add-to-cart and shortlist actions through the page's MobileBridge, the products merged into the user's shortlist or recently viewed (recentViewListUp) and the shortlist page (shortlist), a combo's page (comboPackShare/ID), the cart page (cartNew) with the lines the
 * user's cart holds and their total (each line's quantity changed or the line removed by its links; a guest's lines from the cart cookie
 * the app sends, merged into the user's cart at sign-in: mergeCartData; the app's cart fetch, a POST, gets the cart's lines and count), its payment by Paytm or card (handed to the app's wallet or payment SDK) or cash on delivery (the order placed, its
 * thank-you page handing it to the app's CheckoutBridge), and the purchase reports the app posts (engagementSource).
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
            case "shortlist": LocalServer.sendHtml(ex, shortlistPage(server, user)); return true;
            case "recentviewlistup": LocalServer.send(ex, 200, mergeIntoList(server, user, req)); return true;
            case "combopackshare": LocalServer.sendHtml(ex, comboPage(server, rest)); return true;
            case "cartnew":
                if (rest.startsWith("quantity")) { // a line's quantity changed (0 takes it off), within the product's stock
                    setQuantity(server, user, LocalServer.param(req, "pid"), (int) LocalServer.number(LocalServer.param(req, "qty"), -1));
                    ex.getResponseHeaders().add("Location", "/cartNew/");
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                } else if (rest.startsWith("placeorder")) {
                    String orderId = placeOrder(server, user);
                    ex.getResponseHeaders().add("Location", orderId == null ? "/cartNew/" : "/cartNew/thankyou?orderid=" + orderId);
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                } else if (ex.getRequestMethod().equals("POST")) {
                    LocalServer.send(ex, 200, cartSummary(server, user));
                } else {
                    LocalServer.sendHtml(ex, rest.startsWith("thankyou") ? thankYouPage(user, LocalServer.param(req, "orderid")) : cartPage(server, user, ex));
                }
                return true;
            case "mergecartdata": LocalServer.send(ex, 200, LocalServer.obj("UserCartMergeResult", mergeCart(server, user, LocalServer.param(req, "cookie")))); return true;
            case "engagementsource": LocalServer.send(ex, 200, purchaseReports(server, ex, req)); return true;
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

    /** A combo's page (comboPackShare/ID): its products with their prices, the combo's price and what it saves, its limit per order. */
    private String comboPage(LocalServer server, String rest) {
        String id = rest.replaceAll("\\D.*", "");
        JsonObject combo = shop.getAsJsonObject("combos").getAsJsonObject(id);
        if (combo == null) return "<html><body><h1>No combo " + id + "</h1></body></html>";
        StringBuilder html = new StringBuilder("<html><head><title>").append(LocalServer.str(combo, "name")).append("</title></head><body><h1>")
                .append(LocalServer.str(combo, "name")).append("</h1><ul>");
        double separately = 0;
        for (JsonElement e : LocalServer.list(combo, "products")) {
            JsonObject p = server.product(e.getAsString());
            if (p == null) continue;
            separately += LocalServer.num(p, "sellingPrice");
            html.append("<li>").append(LocalServer.str(p, "productName")).append(" Rs. ").append(LocalServer.str(p, "sellingPrice")).append("</li>");
        }
        double price = LocalServer.num(combo, "price");
        return html.append("</ul><p>Combo price Rs. ").append(money(price)).append(", you save Rs. ").append(money(separately - price))
                .append("</p><p>At most ").append(LocalServer.str(combo, "maxPerOrder")).append(" per order</p></body></html>").toString();
    }

    /**
     * Puts the posted products (productID, comma separated) in front of the signed-in user's list of that type (listtype:
     * SHORT_LIST, RECENTYL_VIEWED_LIST), once each; the answer says whether they were merged.
     */
    private synchronized JsonObject mergeIntoList(LocalServer server, JsonObject user, JsonObject req) {
        String type = LocalServer.param(req, "listtype");
        boolean merged = false;
        if (user != null && !type.isEmpty()) {
            if (!user.has("lists")) user.add("lists", new JsonObject());
            if (!user.getAsJsonObject("lists").has(type)) user.getAsJsonObject("lists").add(type, new JsonArray());
            JsonArray ids = user.getAsJsonObject("lists").getAsJsonArray(type);
            for (String id : LocalServer.param(req, "productID").split(",")) {
                if (server.product(id.trim()) == null) continue;
                JsonArray rest = ids.deepCopy();
                rest.remove(new com.google.gson.JsonPrimitive(id.trim()));
                while (ids.size() > 0) ids.remove(0);
                ids.add(id.trim());
                ids.addAll(rest);
                merged = true;
            }
        }
        return LocalServer.obj(type.equals("RECENTYL_VIEWED_LIST") ? "AddRecentListResult" : "ShortListMeResult", merged);
    }

    /** The signed-in user's shortlist page: the products shortlisted (from a product page or a listing), newest first. */
    private String shortlistPage(LocalServer server, JsonObject user) {
        StringBuilder html = new StringBuilder("<html><head><title>Shortlist</title></head><body><h1>Shortlist</h1>");
        if (user == null) return html.append("<p>Sign in to see your shortlist</p></body></html>").toString();
        JsonObject lists = user.has("lists") ? user.getAsJsonObject("lists") : new JsonObject();
        JsonArray ids = LocalServer.list(lists, "SHORT_LIST");
        if (ids.size() == 0) return html.append("<p>Your shortlist is empty</p></body></html>").toString();
        html.append("<p>").append(ids.size()).append(ids.size() == 1 ? " Product" : " Products").append("</p><ul>");
        for (JsonElement id : ids) {
            JsonObject p = server.product(id.getAsString());
            if (p == null) continue;
            html.append("<li><a href=\"/product/").append(id.getAsString()).append("\">").append(LocalServer.str(p, "productName"))
                    .append("</a> Rs. ").append(LocalServer.str(p, "sellingPrice")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** A button whose click sends {"appurl":[{pagetype, ...}]} to the app through the page's MobileBridge. */
    private static String action(String label, String pageType, JsonObject values) {
        JsonObject item = values.deepCopy();
        item.addProperty("pagetype", pageType);
        String json = LocalServer.obj("appurl", List.of(item)).toString().replace("\"", "&quot;");
        return "<button data-bridge=\"" + json + "\" onclick=\"MobileBridge.changeNavbarBackground(this.getAttribute('data-bridge'))\">" + label + "</button>";
    }

    /**
     * The cart: each line's product, quantity and amount, and the total; the signed-in user's cart with its links and
     * payments, or a guest's from the cart cookie the app sends.
     */
    private String cartPage(LocalServer server, JsonObject user, HttpExchange ex) {
        StringBuilder html = new StringBuilder("<html><head><title>Cart</title></head><body><h1>Cart</h1>");
        JsonArray lines = user == null ? guestCart(cartCookie(ex)) : LocalServer.list(user, "cart");
        if (lines.size() == 0) return html.append("<p>Your cart is empty</p></body></html>").toString();
        double total = 0;
        html.append("<ul>");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), p = server.product(LocalServer.str(line, "productId"));
            if (p == null) continue;
            double amount = LocalServer.num(p, "sellingPrice") * LocalServer.num(line, "quantity");
            total += amount;
            int quantity = (int) LocalServer.num(line, "quantity");
            String pid = LocalServer.str(p, "productId");
            html.append("<li>").append(LocalServer.str(p, "productName")).append(" x ").append(quantity).append(": Rs. ").append(money(amount));
            if (user != null) html.append(" <a href=\"/cartNew/quantity?pid=").append(pid).append("&qty=").append(quantity - 1).append("\">-</a>")
                    .append(" <a href=\"/cartNew/quantity?pid=").append(pid).append("&qty=").append(quantity + 1).append("\">+</a>")
                    .append(" <a href=\"/cartNew/quantity?pid=").append(pid).append("&qty=0\">Remove</a>");
            html.append("</li>");
        }
        html.append("</ul><p>Total: Rs. ").append(money(total)).append("</p>");
        if (user == null) return html.append("</body></html>").toString();
        html.append(action("Pay with Paytm", "transactionwithpaytm", LocalServer.obj("cartFinalPayment", money(total), "cartitemsSize", String.valueOf(lines.size()))));
        html.append(action("Pay by Card", "hypersdk", LocalServer.obj("event", "process", "hpsdkaction", LocalServer.obj("service", "in.dortarix.hyperpay",
                "payload", LocalServer.obj("action", "cardTxn", "amount", money(total))))));
        html.append("<a href=\"/cartNew/placeorder\">Cash on Delivery</a>");
        return html.append("</body></html>").toString();
    }

    /** The user's cart as the app's cart fetch reads it (GetCartNewResult): its lines, their count and total. */
    private JsonObject cartSummary(LocalServer server, JsonObject user) {
        JsonArray items = new JsonArray();
        int count = 0;
        double total = 0;
        for (JsonElement e : LocalServer.list(user, "cart")) {
            JsonObject line = e.getAsJsonObject(), p = server.product(LocalServer.str(line, "productId"));
            if (p == null) continue;
            int quantity = (int) LocalServer.num(line, "quantity");
            count += quantity;
            total += LocalServer.num(p, "sellingPrice") * quantity;
            items.add(LocalServer.obj("ProductID", LocalServer.str(p, "productId"), "ProductName", LocalServer.str(p, "productName"), "Quantity", quantity,
                    "CurrentStock", p.get("stock"), "MRP", p.get("mrp"), "ActualPrice", p.get("sellingPrice"), "TotalPrice", LocalServer.num(p, "sellingPrice") * quantity,
                    "NoOfPinCodeToCheck", "0"));
        }
        return LocalServer.obj("GetCartNewResult", LocalServer.obj("pOrderSummary", LocalServer.obj("TotalItems", count, "TotalCombos", 0, "NetPayment", total,
                "PurchaseOrderItemList", items)));
    }

    /** A guest's cart lines from the app's cart cookie: entries type^product^quantity^extra joined by "*". */
    private static JsonArray guestCart(String cookie) {
        JsonArray lines = new JsonArray();
        for (String entry : cookie.split("\\*")) {
            String[] f = entry.split("\\^");
            if (f.length > 2) lines.add(LocalServer.obj("productId", f[1], "quantity", (int) LocalServer.number(f[2], 0)));
        }
        return lines;
    }

    /** The cart cookie the app sets for the page (_$FC$_cookies_for_cart_v2_), or "". */
    private static String cartCookie(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie"), name = "_$FC$_cookies_for_cart_v2_=";
        for (String c : cookies == null ? new String[0] : cookies.split(";\\s*")) if (c.startsWith(name)) return c.substring(name.length());
        return "";
    }

    /** Adds a guest's cart (the app's cart cookie, posted at sign-in) to the signed-in user's cart, as far as the stock goes. */
    private boolean mergeCart(LocalServer server, JsonObject user, String cookie) {
        if (user == null) return false;
        for (JsonElement e : guestCart(cookie)) {
            JsonObject line = e.getAsJsonObject();
            server.addToCart(user, LocalServer.obj("productid", LocalServer.str(line, "productId"), "quantity", LocalServer.str(line, "quantity"), "action", "add"));
        }
        return true;
    }

    /** Sets the quantity of the user's cart line for the product: 0 takes the line off; more than the stock holds is refused. */
    private synchronized void setQuantity(LocalServer server, JsonObject user, String productId, int quantity) {
        JsonObject p = server.product(productId);
        if (user == null || p == null || quantity < 0 || quantity > LocalServer.num(p, "stock")) return;
        JsonArray lines = LocalServer.list(user, "cart");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (!LocalServer.str(line, "productId").equals(productId)) continue;
            if (quantity == 0) lines.remove(i);
            else line.addProperty("quantity", quantity);
            return;
        }
    }

    /**
     * Places the user's cart as a cash-on-delivery order: the order, with the status the thank-you page shows, is put
     * first among the user's orders (newest first, as the seed lists them) and the cart emptied. Returns the order's id, null for an empty cart.
     */
    private synchronized String placeOrder(LocalServer server, JsonObject user) {
        JsonArray lines = LocalServer.list(user, "cart");
        if (user == null || lines.size() == 0) return null;
        String orderId = LocalServer.str(user, "userId") + "-" + (9001 + LocalServer.list(user, "orders").size());
        JsonArray items = new JsonArray(), products = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), p = server.product(LocalServer.str(line, "productId"));
            if (p == null) continue;
            double amount = LocalServer.num(p, "sellingPrice") * LocalServer.num(line, "quantity");
            total += amount;
            products.add(LocalServer.str(p, "productId"));
            items.add(LocalServer.obj("ProductID", LocalServer.str(p, "productId"), "ProductName", LocalServer.str(p, "productName"), "Quantity", line.get("quantity"),
                    "ProductQuntity", line.get("quantity"), "MRP", p.get("mrp"), "ActualPrice", p.get("sellingPrice"), "TotalPrice", amount,
                    "SubCatID", Integer.parseInt(LocalServer.str(p, "subCategoryId")), "BrandID", Integer.parseInt(LocalServer.str(p, "brandId"))));
        }
        String date = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        JsonObject status = LocalServer.obj("OrderDate", date, "PODetails", LocalServer.obj("POID", orderId, "NetPayment", total, "PaymentMode", "COD"), "POItems", items,
                "PaymentStatusInfo", LocalServer.obj("OrderNo", orderId, "Amount", money(total), "PaymentMode", "COD", "DisplayablePaymentMode", "Cash on Delivery",
                        "PaymentStatus", "Success", "EmailID", LocalServer.str(user, "email"), "SendGA", true));
        if (!user.has("orders")) user.add("orders", new JsonArray());
        LocalServer.prepend(user.getAsJsonArray("orders"), LocalServer.obj("POID", orderId, "date", date, "products", products, "orderStatus", status));
        user.add("cart", new JsonArray());
        return orderId;
    }

    /** The thank-you page of the user's placed order: its script hands the order's status to the app's CheckoutBridge when it loads. */
    private String thankYouPage(JsonObject user, String orderId) {
        for (JsonElement e : LocalServer.list(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!LocalServer.str(order, "POID").equals(orderId) || !order.has("orderStatus")) continue;
            JsonObject status = order.getAsJsonObject("orderStatus");
            return "<html><head><title>Thank you</title></head><body data-order=\"" + status.toString().replace("\"", "&quot;")
                    + "\" onload=\"CheckoutBridge.paymentSuccessful(this.getAttribute('data-order'))\"><h1>Thank you</h1><p>Order " + orderId
                    + " placed: Rs. " + money(LocalServer.num(status.getAsJsonObject("PODetails"), "NetPayment")) + ", Cash on Delivery</p></body></html>";
        }
        return "<html><body><h1>Thank you</h1><p>No order " + orderId + "</p></body></html>";
    }

    /**
     * The purchase reports the app posts (transaction_id, revenue, user_id: the buyer's sign-in) are kept with the buyer;
     * asked without a transaction, the answer lists the buyer's reports.
     */
    private synchronized JsonObject purchaseReports(LocalServer server, HttpExchange ex, JsonObject req) {
        JsonObject buyer = server.userOf(ex, LocalServer.obj("auth", LocalServer.param(req, "user_id")));
        if (buyer == null) return LocalServer.error("no such user");
        if (!buyer.has("purchaseReports")) buyer.add("purchaseReports", new JsonArray());
        if (LocalServer.param(req, "transaction_id").isEmpty()) return LocalServer.obj("reports", buyer.get("purchaseReports"));
        buyer.getAsJsonArray("purchaseReports").add(LocalServer.obj("transaction_id", LocalServer.param(req, "transaction_id"), "revenue", LocalServer.param(req, "revenue"),
                "source", LocalServer.param(req, "session_source")));
        return LocalServer.obj("status", "1");
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
