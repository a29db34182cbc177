// Stands in for the app's shopping servers behind the account's invites-and-credits, gift-certificate, guaranteed-savings-landing and affiliate pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.obj;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/shopping_offers.json. For the signed-in user (named by the page's fcappdata header, as the
 * screens send it): the invites page lists the friends invited and the credits earned, one credit per friend whose first
 * order is placed (the native screen reads the same as JSON and sends invitations; the contact import service's consent
 * and import read the seeded address books); the gift certificates page lists the user's certificates with what is left on each, and a certificate
 * bought from the gift certificates page's links (/gc/AMOUNT) or the native form (buyGiftCertificate, one of giftValues) is
 * added to them; the affiliate
 * registration page shows a registered affiliate's code and collections, anyone else the registration. An affiliate's
 * collections (by its code) and a collection's products (by its id) are open to all. The guaranteed savings offer
 * landing (gsoSubscribe) lists the brands whose saving plans the seed (seed.json's gso) holds.
 */
class ShoppingOffersEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("shopping_offers");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (key.equals("affiliate") && rest.startsWith("collection")) {
            affiliateCollections(server, ex, rest, path, req);
            return true;
        }
        if (key.equals("gsosubscribe")) { // the guaranteed savings offer landing: each brand with saving plans, its logo
            JsonArray brands = new JsonArray();
            for (Map.Entry<String, JsonElement> b : server.seed().getAsJsonObject("gso").entrySet()) {
                brands.add(obj("tagName", b.getKey(), "offerimg", str(b.getValue().getAsJsonObject(), "logo"), "gslink", "/gsoDetails/" + b.getKey()));
            }
            LocalServer.send(ex, 200, obj("gso", obj("pBannerimg", str(seed.getAsJsonObject("gsoLanding"), "banner"), "gsolist", brands)));
            return true;
        }
        if (key.equals("giftvalues")) { // the native gift certificate form's values
            LocalServer.send(ex, 200, obj("giftValues", seed.getAsJsonArray("giftValues")));
            return true;
        }
        if (key.equals("contactsconsent")) { // the contact import service: the page where the user lets it read a mail provider's address book
            String service = LocalServer.param(req, "service").toUpperCase(java.util.Locale.ROOT);
            boolean known = seed.getAsJsonObject("addressBooks").has(service);
            LocalServer.send(ex, 200, obj("status", known ? "success" : "unknown service", "importId", service + "-" + (user == null ? "" : str(user, "userId")),
                    "url", known ? "http://" + ex.getRequestHeaders().getFirst("Host") + "/contactsConsent/page?service=" + service : ""));
            return true;
        }
        if (key.equals("contactsimport")) { // an import's events, or the contacts of the provider it read
            String service = LocalServer.param(req, "importId").replaceAll("-.*", "");
            JsonArray contacts = list(seed.getAsJsonObject("addressBooks"), service);
            LocalServer.send(ex, contacts.isEmpty() ? 404 : 200, LocalServer.param(req, "events").isEmpty() ? obj("contacts", contacts)
                    : obj("events", List.of(obj("event", "CONSENT"), obj("event", "COMPLETE"))));
            return true;
        }
        if (!key.equals("invitefriends") && !key.equals("mygiftcertificate") && !key.equals("affiliate") && !key.equals("gc")
                && !key.equals("buygiftcertificate") && !key.startsWith("invitescredit") && !key.equals("sendinvitations")) return false;
        if (user == null) user = appDataUser(server, ex);
        if (user != null && (key.startsWith("invitescredit") || key.equals("sendinvitations"))) {
            invitesAndCredits(ex, key, str(user, "userId"), req);
            return true;
        }
        if (key.equals("gc") && user != null) {
            buyGiftCertificate(ex, str(user, "userId"), str(user, "email"), rest);
            return true;
        }
        if (key.equals("buygiftcertificate") && user != null) {
            buyFromForm(ex, str(user, "userId"), req);
            return true;
        }
        if (user == null && !key.equals("affiliate")) {
            LocalServer.send(ex, 401, LocalServer.error("not signed in"));
            return true;
        }
        String userId = user == null ? "" : str(user, "userId");
        JsonObject page;
        if (key.equals("invitefriends")) {
            page = obj("title", str(seed.getAsJsonObject("invitesPage"), "title"), "banners", new JsonArray());
            double credits = 0;
            JsonArray invites = new JsonArray();
            for (JsonElement e : list(seed.getAsJsonObject("invites"), userId)) {
                JsonObject invite = e.getAsJsonObject();
                String state = str(invite, "firstOrder").isEmpty() ? invite.get("joined").getAsBoolean() ? "joined" : "invited " + str(invite, "sentOn")
                        : "first order " + str(invite, "firstOrder");
                if (!str(invite, "firstOrder").isEmpty()) credits += num(seed, "creditPerInvite");
                invites.add(obj("name", str(invite, "email") + ": " + state, "url", "#" + str(invite, "email")));
            }
            page.getAsJsonArray("banners").add(obj("name", "Credits earned: Rs. " + Math.round(credits), "url", "#credits"));
            page.getAsJsonArray("banners").addAll(invites);
        } else if (key.equals("affiliate")) { // the registration form's page: a registered affiliate sees the code instead
            JsonObject affiliate = seed.getAsJsonObject("affiliates").getAsJsonObject(userId);
            page = affiliate == null ? obj("title", "Affiliate registration", "banners", List.of(obj("name", "Register as an affiliate", "url", "#register")))
                    : obj("title", "Affiliate program", "banners", List.of(obj("name", "Affiliate code " + str(affiliate, "code") + " since " + str(affiliate, "since"), "url", "#code"),
                    obj("name", affiliate.getAsJsonArray("collections").size() + " collections", "url", "/affiliate/collections?affiliate=" + str(affiliate, "code"))));
        } else {
            page = obj("title", str(seed.getAsJsonObject("giftCertificatesPage"), "title"), "banners", new JsonArray());
            for (JsonElement e : list(seed.getAsJsonObject("giftCertificates"), userId)) {
                JsonObject certificate = e.getAsJsonObject();
                page.getAsJsonArray("banners").add(obj("name", str(certificate, "code") + " for " + str(certificate, "to") + ": Rs. "
                        + Math.round(num(certificate, "amount") - num(certificate, "spent")) + " of Rs. " + Math.round(num(certificate, "amount"))
                        + " left, valid till " + str(certificate, "validTill"), "url", "#" + str(certificate, "code")));
            }
        }
        LocalServer.sendHtml(ex, LocalServer.page(page, user, path));
        return true;
    }

    /**
     * A gift certificate bought from the gift certificates page (its link /gc/AMOUNT): a new code for the amount, to the
     * buyer's address, nothing spent, valid for a year; then the buyer's certificates are shown.
     */
    private synchronized void buyGiftCertificate(HttpExchange ex, String userId, String email, String amount) throws IOException {
        if (!amount.matches("\\d+") || Integer.parseInt(amount) <= 0) {
            LocalServer.send(ex, 400, LocalServer.error("no amount " + amount));
            return;
        }
        issue(userId, email, Integer.parseInt(amount));
        ex.getResponseHeaders().add("Location", "/myGiftCertificate/");
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /**
     * A gift certificate bought from the native form: one of the seeded gift values (GiftValueId with its Amount) to the
     * recipient's address (RecipientEmail, with a name, a message and a sender); answers the cookie that carries the new
     * code to the web checkout.
     */
    private synchronized void buyFromForm(HttpExchange ex, String userId, JsonObject req) throws IOException {
        String valueId = LocalServer.param(req, "GiftValueId"), amount = LocalServer.param(req, "Amount");
        boolean offered = seed.getAsJsonArray("giftValues").asList().stream()
                .anyMatch(v -> str(v.getAsJsonObject(), "id").equals(valueId) && str(v.getAsJsonObject(), "amount").equals(amount));
        String missing = Stream.of("RecipientName", "RecipientEmail", "Message", "GiftFrom").filter(f -> LocalServer.param(req, f).isBlank()).findFirst().orElse(null);
        if (!offered || missing != null) {
            LocalServer.send(ex, 400, LocalServer.error(!offered ? "no gift value " + valueId + " of " + amount : "no " + missing));
            return;
        }
        String code = issue(userId, LocalServer.param(req, "RecipientEmail"), Integer.parseInt(amount));
        LocalServer.send(ex, 200, obj("cookieName", "GiftCertificate", "cookieValue", code + "|" + amount + "|" + LocalServer.param(req, "RecipientEmail")));
    }

    /** A new code for the amount, to the address, nothing spent, valid for a year, among the user's certificates. */
    private String issue(String userId, String email, int amount) {
        JsonObject all = seed.getAsJsonObject("giftCertificates");
        if (!all.has(userId)) all.add(userId, new JsonArray());
        int issued = 0;
        for (Map.Entry<String, JsonElement> e : all.entrySet()) issued += e.getValue().getAsJsonArray().size();
        String code = "GC" + (5001 + issued) + "-" + String.format("%04d", Math.abs((userId + issued).hashCode()) % 10000);
        all.getAsJsonArray(userId).add(obj("code", code, "amount", amount, "spent", 0, "to", email,
                "validTill", java.time.LocalDate.now().plusYears(1).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))));
        return code;
    }

    /**
     * The native invites and credits screen: the total credits (a JSON string), the friends invited with the credit
     * from each (one creditPerInvite for a friend whose first order is placed), or invitations sent to the posted
     * addresses (FriendsEmail, comma separated; a friend already invited stays as they were).
     */
    private synchronized void invitesAndCredits(HttpExchange ex, String key, String userId, JsonObject req) throws IOException {
        JsonObject all = seed.getAsJsonObject("invites");
        if (!all.has(userId)) all.add(userId, new JsonArray());
        JsonArray invites = all.getAsJsonArray(userId);
        if (key.equals("sendinvitations")) {
            int sent = 0;
            for (String email : LocalServer.param(req, "FriendsEmail").split(",")) {
                if (email.isBlank() || invites.asList().stream().anyMatch(i -> str(i.getAsJsonObject(), "email").equalsIgnoreCase(email.trim()))) continue;
                invites.add(obj("email", email.trim(), "sentOn", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                        "joined", false, "firstOrder", ""));
                sent++;
            }
            LocalServer.send(ex, 200, obj("Message", "Invitation sent to " + sent + (sent == 1 ? " friend" : " friends")));
            return;
        }
        JsonArray credits = new JsonArray();
        long total = 0;
        for (JsonElement e : invites) {
            JsonObject invite = e.getAsJsonObject();
            long credit = str(invite, "firstOrder").isEmpty() ? 0 : Math.round(num(seed, "creditPerInvite"));
            total += credit;
            credits.add(obj("Email", str(invite, "email"), "Amount", String.valueOf(credit), "Status", !str(invite, "firstOrder").isEmpty()
                    ? "First order " + str(invite, "firstOrder") : invite.get("joined").getAsBoolean() ? "Joined" : "Invited " + str(invite, "sentOn")));
        }
        if (key.equals("invitescredits")) LocalServer.write(ex, 200, "application/json; charset=utf-8", "\"" + total + "\"");
        else LocalServer.send(ex, 200, obj("Credits", credits));
    }

    /** An affiliate's collections (named by its code), or one collection (by its id) with its products. */
    private void affiliateCollections(LocalServer server, HttpExchange ex, String rest, String path, JsonObject req) throws IOException {
        String code = LocalServer.param(req, "affiliate"), id = rest.replaceAll("^collections?/?", "");
        JsonObject page = obj("title", "Collections", "banners", new JsonArray());
        for (Map.Entry<String, JsonElement> a : seed.getAsJsonObject("affiliates").entrySet()) {
            for (JsonElement c : a.getValue().getAsJsonObject().getAsJsonArray("collections")) {
                JsonObject collection = c.getAsJsonObject();
                if (!id.isEmpty() && str(collection, "id").equals(id)) {
                    page.addProperty("title", str(collection, "title"));
                    for (JsonElement p : collection.getAsJsonArray("products")) {
                        JsonObject product = server.product(p.getAsString());
                        page.getAsJsonArray("banners").add(obj("name", str(product, "productName"), "url", "/product/" + p.getAsString()));
                    }
                } else if (id.isEmpty() && str(a.getValue().getAsJsonObject(), "code").equals(code)) {
                    page.getAsJsonArray("banners").add(obj("name", str(collection, "title") + " (" + collection.getAsJsonArray("products").size() + " products)",
                            "url", "/affiliate/collection/" + str(collection, "id")));
                }
            }
        }
        if (page.getAsJsonArray("banners").isEmpty()) LocalServer.send(ex, 404, LocalServer.error("no collection at " + path));
        else LocalServer.sendHtml(ex, LocalServer.page(page, null, path));
    }

    /** The user whose session the fcappdata header (the app's cookie data as JSON) names. */
    private static JsonObject appDataUser(LocalServer server, HttpExchange ex) {
        String appData = ex.getRequestHeaders().getFirst("fcappdata");
        if (appData == null || !appData.trim().startsWith("{")) return null;
        JsonObject data = JsonParser.parseString(appData).getAsJsonObject();
        return server.userOf(ex, obj("FC_AUTH", str(data, "FC_AUTH")));
    }
}
