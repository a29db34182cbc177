// Stands in for the app's shopping servers behind the account's invites-and-credits and gift-certificate pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.obj;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/shopping_offers.json. For the signed-in user (named by the page's fcappdata header, as the
 * screens send it): the invites page lists the friends invited and the credits earned, one credit per friend whose first
 * order is placed; the gift certificates page lists the user's certificates with what is left on each.
 */
class ShoppingOffersEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("shopping_offers");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (!key.equals("invitefriends") && !key.equals("mygiftcertificate")) return false;
        if (user == null) user = appDataUser(server, ex);
        if (user == null) {
            LocalServer.send(ex, 401, LocalServer.error("not signed in"));
            return true;
        }
        String userId = str(user, "userId");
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

    /** The user whose session the fcappdata header (the app's cookie data as JSON) names. */
    private static JsonObject appDataUser(LocalServer server, HttpExchange ex) {
        String appData = ex.getRequestHeaders().getFirst("fcappdata");
        if (appData == null || !appData.trim().startsWith("{")) return null;
        JsonObject data = JsonParser.parseString(appData).getAsJsonObject();
        return server.userOf(ex, obj("FC_AUTH", str(data, "FC_AUTH")));
    }
}
