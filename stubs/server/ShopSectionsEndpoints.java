// Stands in for the app's shopping servers behind the product page's native sections, the order history, and the cancel and return screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * Answers from stubs/server/shop_sections.json (each product's answered questions, the cancel and return reasons) and the signed-in user's orders in seed.json
 * (an order's page, with a Return button for each product not yet returned; the order history, also the order tracking
 * page, each order opening its page through the bridge; the returns booked, with their AWB numbers),
 * changed by what was posted: cancelling an order (or one shipment of it) marks it cancelled, so a second request
 * for it is refused; a return booked for a product of an order is kept with its AWB number and refused a second time.
 * The native returns list gets the same returns with their products, the carriers a self-shipped return may go by,
 * the AWB number (and receipt) a user submits for it, and its shipment's tracking (returnTracking, by AWB number).
 */
class ShopSectionsEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("shop_sections");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "productqna":
                send(ex, 200, obj("Answers", LocalServer.list(seed.getAsJsonObject("qna"), param(req, "ProductID"))));
                return true;
            case "returnreasons":
                send(ex, 200, obj("Reasons", seed.getAsJsonArray("returnReasons")));
                return true;
            case "returnrequest":
                send(ex, 200, user == null ? error("not signed in") : requestReturn(user, req));
                return true;
            case "cancelreasons":
                send(ex, 200, obj("Reasons", seed.getAsJsonObject("cancelReasons").getAsJsonArray(param(req, "CancelType").equals("1") ? "shipment" : "order")));
                return true;
            case "orderdetails": case "orderhistory": case "trackmyorder": case "managereturn":
                // The app names the signed-in user of a page it loads in its fcappdata header (FC_AUTH, user id...).
                String appData = ex.getRequestHeaders().getFirst("fcappdata");
                if (user == null && appData != null) user = server.userOf(ex, com.google.gson.JsonParser.parseString(appData).getAsJsonObject());
                LocalServer.sendHtml(ex, key.equals("orderhistory") || key.equals("trackmyorder") ? ordersPage(server, user) : key.equals("managereturn") ? returnsPage(server, user)
                        : orderPage(server, user, param(req, "orderid")));
                return true;
            case "returnslist":
                send(ex, 200, user == null ? error("not signed in") : obj("ReturnItems", returns(server, user, param(req, "Status"))));
                return true;
            case "shippingcompanies":
                send(ex, 200, obj("Companies", seed.getAsJsonArray("shippingCompanies")));
                return true;
            case "submitawb": case "trackreturn": case "deletereceipt":
                // a return by its id, or by its receipt's
                String field = key.equals("deletereceipt") ? "ReceiptId" : "ReturnId";
                JsonObject ret = null;
                for (JsonElement e : list(user, "returns")) if (!param(req, field).isEmpty() && str(e.getAsJsonObject(), field).equals(param(req, field))) ret = e.getAsJsonObject();
                send(ex, 200, user == null ? error("not signed in") : key.equals("submitawb") ? submitAwb(ret, req)
                        : key.equals("trackreturn") ? track(ret) : deleteReceipt(ret, param(req, "ReceiptId")));
                return true;
            case "cancelorder": case "cancelshipment":
                send(ex, 200, user == null ? error("not signed in") : cancel(user, req, key.equals("cancelshipment")));
                return true;
            default:
                return false;
        }
    }

    /**
     * Books the pickup of a product of the user's order: refused for a product not in the order, a quantity below one,
     * or a product whose return is already booked; a booked return is listed with its AWB number under the user's returns.
     */
    private JsonObject requestReturn(JsonObject user, JsonObject req) {
        String orderId = param(req, "POID"), productId = param(req, "ProductID");
        JsonObject order = null;
        for (JsonElement e : list(user, "orders")) if (str(e.getAsJsonObject(), "POID").equals(orderId)) order = e.getAsJsonObject();
        if (order == null || !list(order, "products").toString().contains("\"" + productId + "\"")) {
            return obj("Message", "Product " + productId + " is not in order " + orderId, "Result", "Failed");
        }
        if (param(req, "Quantity").isEmpty() || Integer.parseInt(param(req, "Quantity")) < 1) return obj("Message", "Choose a quantity to return", "Result", "Failed");
        if (!user.has("returns")) user.add("returns", new com.google.gson.JsonArray());
        for (JsonElement e : list(user, "returns")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "POID").equals(orderId) && str(r, "ProductID").equals(productId)) {
                return obj("Message", "A return of this product is already booked (AWB " + str(r, "AWB") + ")", "Result", "Failed");
            }
        }
        String awb = "RP" + orderId.replace("-", "") + productId;
        user.getAsJsonArray("returns").add(obj("ReturnId", String.valueOf(5101 + list(user, "returns").size()), "POID", orderId, "ProductID", productId, "Quantity", param(req, "Quantity"), "AWB", awb,
                "Reason", param(req, "ReturnReason"), "Action", param(req, "ReturnAction"), "PickupPinCode", param(req, "PickupPinCode"), "Status", "Pickup scheduled"));
        return obj("Message", "Pickup scheduled, AWB " + awb, "Result", "Successful", "AWB", awb);
    }

    /**
     * The signed-in user's order page: the order's status and each product with its price, and for each product not
     * yet returned a Return button whose script sends the product's line ("return process") through the page's
     * MobileBridge.callBackReorder; a returned product shows its AWB number instead.
     */
    private String orderPage(LocalServer server, JsonObject user, String orderId) {
        StringBuilder html = new StringBuilder("<html><head><title>Order ").append(orderId).append("</title></head><body><h1>Order ").append(orderId).append("</h1>");
        JsonObject order = null;
        for (JsonElement e : list(user, "orders")) if (str(e.getAsJsonObject(), "POID").equals(orderId)) order = e.getAsJsonObject();
        if (order == null) return html.append("<p>No order ").append(orderId).append(" in your account</p></body></html>").toString();
        html.append("<p>Placed on ").append(str(order, "date")).append(str(order, "status").isEmpty() ? "" : ", " + str(order, "status")).append("</p><ul>");
        int line = 0;
        for (JsonElement id : list(order, "products")) {
            JsonObject p = server.product(id.getAsString());
            line++;
            if (p == null) continue;
            html.append("<li>").append(str(p, "productName")).append(" Rs. ").append(str(p, "sellingPrice"));
            String awb = null;
            for (JsonElement e : list(user, "returns")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "POID").equals(orderId) && str(r, "ProductID").equals(id.getAsString())) awb = str(r, "AWB");
            }
            if (awb != null) {
                html.append(" Return booked").append(awb.isEmpty() ? "" : ", AWB " + awb);
            } else if (!str(order, "status").equals("Cancelled")) {
                JsonObject data = obj("Pincode", str(user, "pincode"), "ProductId", id.getAsString(), "ProductName", str(p, "productName"),
                        "CurrentStock", str(p, "stock"), "ShippingWareHouseId", "4", "POID", orderId, "POItemId", orderId.replace("-", "") + line,
                        "ReturnableQty", "1", "ShippingRefNo", "SR" + orderId.replace("-", ""), "ShippingId", "S" + orderId.replace("-", ""), "StockType", "OWN",
                        "Color", str(p, "color"), "MRP", str(p, "mrp"), "BrandId", str(p, "brandId"), "SubCatId", str(p, "subCategoryId"),
                        "catId", str(p, "categoryId"), "ActualPrice", str(p, "sellingPrice"));
                String json = obj("EventType", "return process", "GenReturnProcessData", data).toString().replace("\"", "&quot;");
                html.append(" <button data-bridge=\"").append(json).append("\" onclick=\"MobileBridge.callBackReorder(this.getAttribute('data-bridge'))\">Return</button>");
            }
            html.append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * The signed-in user's orders, newest first: each order's date, product count, total and status, with a View button
     * whose script sends the order's page type (orderdetails) through the page's MobileBridge.
     */
    private String ordersPage(LocalServer server, JsonObject user) {
        StringBuilder html = new StringBuilder("<html><head><title>My Orders</title></head><body><h1>My Orders</h1>");
        if (user == null) return html.append("<p>Sign in to see your orders</p></body></html>").toString();
        if (list(user, "orders").size() == 0) return html.append("<p>You have no orders yet</p></body></html>").toString();
        html.append("<ul>");
        for (JsonElement e : list(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            double total = 0;
            for (JsonElement id : list(order, "products")) {
                JsonObject p = server.product(id.getAsString());
                if (p != null) total += LocalServer.num(p, "sellingPrice");
            }
            if (order.has("orderStatus")) total = LocalServer.num(order.getAsJsonObject("orderStatus").getAsJsonObject("PODetails"), "NetPayment"); // a placed order's lines with their quantities
            String json = obj("appurl", java.util.List.of(obj("pagetype", "orderdetails", "poid", str(order, "POID")))).toString().replace("\"", "&quot;");
            html.append("<li>Order ").append(str(order, "POID")).append(" placed on ").append(str(order, "date")).append(", ")
                    .append(list(order, "products").size()).append(" products, Rs. ").append(Math.round(total))
                    .append(str(order, "status").isEmpty() ? "" : ", " + str(order, "status"))
                    .append(" <button data-bridge=\"").append(json).append("\" onclick=\"MobileBridge.changeNavbarBackground(this.getAttribute('data-bridge'))\">View</button></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** The signed-in user's returns: each returned product with its order, status, AWB number and reason. */
    private String returnsPage(LocalServer server, JsonObject user) {
        StringBuilder html = new StringBuilder("<html><head><title>My Returns</title></head><body><h1>My Returns</h1>");
        if (user == null) return html.append("<p>Sign in to see your returns</p></body></html>").toString();
        if (list(user, "returns").size() == 0) return html.append("<p>You have no returns</p></body></html>").toString();
        html.append("<ul>");
        for (JsonElement e : list(user, "returns")) {
            JsonObject r = e.getAsJsonObject(), p = server.product(str(r, "ProductID"));
            html.append("<li>").append(p == null ? str(r, "ProductID") : str(p, "productName")).append(" x ").append(str(r, "Quantity"))
                    .append(" of order ").append(str(r, "POID")).append(": ").append(str(r, "Status")).append(", AWB ").append(str(r, "AWB")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * The user's returns for the native list (all of them, or those of one status): each with its product's name, picture,
     * SKU and price; one the user ships back themselves (AWB Pending) with the warehouse it goes to.
     */
    private JsonArray returns(LocalServer server, JsonObject user, String status) {
        JsonArray items = new JsonArray();
        for (JsonElement e : list(user, "returns")) {
            JsonObject r = e.getAsJsonObject(), p = server.product(str(r, "ProductID"));
            if (!status.isEmpty() && !status.equalsIgnoreCase("All") && !status.equalsIgnoreCase(str(r, "Status"))) continue;
            items.add(obj("ReturnId", (int) LocalServer.number(str(r, "ReturnId"), 0), "OrderNo", str(r, "POID"), "ProductId", str(r, "ProductID"),
                    "ProductName", p == null ? "" : str(p, "productName"), "ProductImage", p == null ? "" : str(p, "imageUrl"),
                    "SkuId", p == null ? "" : str(p, "productInfoId"), "UnitPrice", p == null ? 0 : num(p, "sellingPrice"),
                    "Quantity", (int) LocalServer.number(str(r, "Quantity"), 1), "Status", str(r, "Status"), "Reason", str(r, "Reason"),
                    "AWB", str(r, "AWB"), "ShippingCompany", str(r, "ShippingCompany"), "ReceiptId", str(r, "ReceiptId"),
                    "WarehouseAddress", str(r, "Status").equals("AWB Pending") ? seed.get("warehouseAddress").getAsString() : ""));
        }
        return items;
    }

    /**
     * The AWB number and carrier of a return the user shipped themselves, with the name of the receipt's picture: refused
     * without a number or carrier, or for a return not awaiting one; the return is then under review of its AWB.
     */
    private JsonObject submitAwb(JsonObject ret, JsonObject req) {
        if (ret == null || !str(ret, "Status").equals("AWB Pending")) return obj("Message", "This return is not awaiting an AWB number", "Result", "Failed");
        if (param(req, "AWB").trim().isEmpty() || param(req, "ShippingCompany").trim().isEmpty()) return obj("Message", "Enter the AWB number and the shipping company", "Result", "Failed");
        ret.addProperty("AWB", param(req, "AWB").trim());
        ret.addProperty("ShippingCompany", param(req, "ShippingCompany"));
        ret.addProperty("Status", "AWB Submitted");
        if (!param(req, "ReceiptImage").isEmpty()) {
            ret.addProperty("ReceiptImage", param(req, "ReceiptImage"));
            ret.addProperty("ReceiptId", "RC" + str(ret, "ReturnId"));
        }
        return obj("Message", "AWB " + str(ret, "AWB") + " submitted", "Result", "Successful");
    }

    /** A return's shipment with its tracking events so far (none yet for an AWB the carrier hasn't reported). */
    private JsonObject track(JsonObject ret) {
        if (ret == null || str(ret, "AWB").isEmpty()) return obj("Message", "This return has no shipment yet", "Result", "Failed");
        JsonArray shipments = new JsonArray();
        JsonArray events = seed.getAsJsonObject("returnTracking").getAsJsonArray(str(ret, "AWB"));
        if (events != null) shipments.add(obj("AWB", str(ret, "AWB"), "Carrier", str(ret, "ShippingCompany"), "StatusList", events));
        return obj("Shipments", shipments, "Message", "Tracking of AWB " + str(ret, "AWB"), "Result", "Successful");
    }

    /** Takes the receipt's picture off its return (a receipt never sent has nothing to take off). */
    private JsonObject deleteReceipt(JsonObject ret, String receiptId) {
        if (ret == null && !receiptId.isEmpty()) return obj("Message", "No receipt " + receiptId, "Result", "Failed");
        if (ret != null) {
            ret.remove("ReceiptId");
            ret.remove("ReceiptImage");
        }
        return obj("Message", "Receipt removed", "Result", "Successful");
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
