// Stands in for the app's shopping servers behind the product page's native sections and the cancel and return screens (issue 15).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import static server.LocalServer.error;
import static server.LocalServer.list;
import static server.LocalServer.obj;
import static server.LocalServer.param;
import static server.LocalServer.send;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/shop_sections.json (each product's answered questions, the cancel reasons) and the signed-in user's orders in seed.json,
 * changed by what was posted: cancelling an order (or one shipment of it) marks it cancelled, so a second request
 * for it is refused.
 */
class ShopSectionsEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("shop_sections");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "productqna":
                send(ex, 200, obj("Answers", LocalServer.list(seed.getAsJsonObject("qna"), param(req, "ProductID"))));
                return true;
            case "cancelreasons":
                send(ex, 200, obj("Reasons", seed.getAsJsonObject("cancelReasons").getAsJsonArray(param(req, "CancelType").equals("1") ? "shipment" : "order")));
                return true;
            case "cancelorder": case "cancelshipment":
                send(ex, 200, user == null ? error("not signed in") : cancel(user, req, key.equals("cancelshipment")));
                return true;
            default:
                return false;
        }
    }

    /** Marks the user's order (or the named shipment of it) cancelled; refused for an order not theirs or already cancelled. */
    private JsonObject cancel(JsonObject user, JsonObject req, boolean shipment) {
        String orderId = param(req, "OrderId");
        String what = shipment ? "Shipment " + param(req, "ShippingRefNo") + " of order " + orderId : "Order " + orderId;
        for (JsonElement e : list(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "POID").equals(orderId)) continue;
            if (param(req, "TypeId").isEmpty() || param(req, "TypeId").equals("0")) return obj("Message", "Please select a reason", "Result", "Failed");
            String cancelled = shipment ? "cancelledShipments" : "status";
            if (str(order, "status").equals("Cancelled") || (shipment && list(order, cancelled).toString().contains("\"" + param(req, "ShippingRefNo") + "\""))) {
                return obj("Message", what + " is already cancelled", "Result", "Failed");
            }
            if (shipment) {
                if (!order.has(cancelled)) order.add(cancelled, new com.google.gson.JsonArray());
                order.getAsJsonArray(cancelled).add(param(req, "ShippingRefNo"));
            } else {
                order.addProperty("status", "Cancelled");
            }
            order.addProperty("cancelReason", param(req, "TypeId") + "/" + param(req, "SubTypeId"));
            return obj("Message", what + " is cancelled", "Result", "Successful");
        }
        return obj("Message", "No order " + orderId + " in your account", "Result", "Failed");
    }
}
