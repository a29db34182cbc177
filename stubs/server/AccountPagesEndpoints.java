// Stands in for the app's shopping servers behind the account's web pages: cash refund, club cash, cash coupons, cashback, subscriptions and a shipment's status.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.param;
import static server.LocalServer.str;

/**
 * The signed-in user's account pages (the user named by the page's cookies or the app's fcappdata header): the cash
 * refund ledger from the user's refunds in seed.json, with the refund requests posted since, and its balance; club cash,
 * cash coupons, cashback and subscriptions from stubs/server/account_pages.json; and the status of a shipment of one of
 * the user's orders (seeded or placed since; the order id's digits after "S"), with its products and the status of a
 * cancelled order, the courier of a shipment the seed has dispatched, or "not yet dispatched".
 */
class AccountPagesEndpoints implements LocalServer.Part {

    private static final List<String> PAGES = List.of("cashrefund", "loyaltycash", "myvoucherdetails", "cashback", "intellikitsubscriptions", "shipmentstatus");
    private final JsonObject seed = LocalServer.seed("account_pages");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (!PAGES.contains(key)) return false;
        String appData = ex.getRequestHeaders().getFirst("fcappdata");
        if (user == null && appData != null && appData.trim().startsWith("{")) user = server.userOf(ex, JsonParser.parseString(appData).getAsJsonObject());
        String title = List.of("Cash Refund", "Club Cash", "My Coupons", "Cashback", "My Subscriptions", "Shipment " + param(req, "shipmentid")).get(PAGES.indexOf(key));
        StringBuilder html = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        if (user == null) {
            LocalServer.sendHtml(ex, html.append("<p>Sign in to see your account</p></body></html>").toString());
            return true;
        }
        String id = str(user, "userId");
        double balance = 0;
        html.append("<ul>");
        switch (key) {
            case "cashrefund":
                for (JsonElement e : list(user, "refunds")) {
                    JsonObject r = e.getAsJsonObject();
                    balance += num(r, "amount");
                    html.append("<li>").append(str(r, "createdDate")).append(": ").append(str(r, "Reason")).append(", order ").append(str(r, "POID")).append(", Rs. ")
                            .append(money(num(r, "amount"))).append(" (").append(str(r, "RefundDescription")).append(")</li>");
                }
                html.append("</ul><p>Refund balance Rs. ").append(money(balance)).append("</p>");
                break;
            case "loyaltycash":
                for (JsonElement e : list(seed.getAsJsonObject("clubCash"), id)) {
                    JsonObject c = e.getAsJsonObject();
                    balance += num(c, "amount");
                    html.append("<li>").append(str(c, "date")).append(": ").append(str(c, "description")).append(", Rs. ").append(money(num(c, "amount"))).append("</li>");
                }
                html.append("</ul><p>Club Cash balance Rs. ").append(money(balance)).append("</p>");
                break;
            case "myvoucherdetails":
                for (JsonElement e : list(seed.getAsJsonObject("coupons"), id)) {
                    html.append("<li>").append(str(e.getAsJsonObject(), "code")).append(": ").append(str(e.getAsJsonObject(), "title")).append("</li>");
                }
                html.append("</ul>");
                break;
            case "cashback":
                for (JsonElement e : list(seed.getAsJsonObject("cashback"), id)) {
                    JsonObject c = e.getAsJsonObject();
                    html.append("<li>Order ").append(str(c, "POID")).append(": Rs. ").append(money(num(c, "amount"))).append(" cashback, ").append(str(c, "status")).append("</li>");
                }
                html.append("</ul>");
                break;
            case "intellikitsubscriptions":
                for (JsonElement e : list(seed.getAsJsonObject("subscriptions"), id)) {
                    JsonObject s = e.getAsJsonObject();
                    html.append("<li>").append(str(s, "kit")).append(": ").append(str(s, "delivered")).append(" of ").append(str(s, "months")).append(" kits delivered, ")
                            .append(str(s, "status")).append("</li>");
                }
                html.append("</ul>");
                break;
            default: // shipmentstatus
                String shipment = param(req, "shipmentid");
                for (JsonElement e : list(user, "orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (!shipment.equals("S" + str(order, "POID").replace("-", ""))) continue;
                    JsonObject sent = seed.getAsJsonObject("shipments").getAsJsonObject(shipment);
                    html.append("</ul><p>Order ").append(str(order, "POID")).append(" placed on ").append(str(order, "date")).append(": ")
                            .append(!str(order, "status").isEmpty() ? str(order, "status") : sent == null ? "not yet dispatched"
                            : str(sent, "status") + ", " + str(sent, "courier") + " AWB " + str(sent, "awb")).append("</p><ul>");
                    for (JsonElement p : list(order, "products")) {
                        JsonObject product = server.product(p.getAsString());
                        if (product != null) html.append("<li>").append(str(product, "productName")).append("</li>");
                    }
                }
                html.append("</ul>");
        }
        LocalServer.sendHtml(ex, html.append("</body></html>").toString());
        return true;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.0f", amount);
    }
}
