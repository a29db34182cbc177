// Stands in for the app's shopping servers behind the native offer zone (OfferZoneActivity): its rows, reminders and offer mails.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.LocalServer.error;
import static server.LocalServer.list;
import static server.LocalServer.num;
import static server.LocalServer.obj;
import static server.LocalServer.param;
import static server.LocalServer.send;
import static server.LocalServer.str;

/**
 * Answers from stubs/server/offer_zone.json. A page id (cpid) gives its offers and its heading: each offer's sale
 * window is sent as the server's time now (startDate) and its end (endDate), hours from the server's start, so the
 * app counts the time left from them; its link becomes the appurl message the app opens; its share link and the heading's
 * terms page are this server's pages. A signed-in user's reminder for an offer of a page is kept (added once); an address is
 * subscribed to the offer mails once (the seed's subscribers already are).
 */
class OfferZoneEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("offer_zone");
    private final long started = System.currentTimeMillis();
    private final Map<String, Set<String>> reminders = new ConcurrentHashMap<>();
    private final Set<String> subscribers = ConcurrentHashMap.newKeySet();

    OfferZoneEndpoints() {
        for (JsonElement e : seed.getAsJsonArray("subscribers")) subscribers.add(e.getAsString().toLowerCase());
    }

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "offerzone":
                JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(param(req, "cpid"));
                send(ex, page == null ? 404 : 200, page == null ? error("no offer zone " + param(req, "cpid")) : page(server, ex, page));
                return true;
            case "offerreminder":
                String offerId = param(req, "offerId");
                if (user == null) send(ex, 401, error("not signed in"));
                else if (!offerExists(offerId)) send(ex, 404, error("no offer " + offerId));
                else send(ex, 200, obj("added", reminders.computeIfAbsent(str(user, "userId"), u -> ConcurrentHashMap.newKeySet()).add(offerId)));
                return true;
            case "offersubscribe":
                String email = param(req, "email").toLowerCase();
                send(ex, email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? 200 : 400, email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                        ? obj("added", subscribers.add(email)) : error("not an address: " + email));
                return true;
            default:
                return false;
        }
    }

    private JsonObject page(LocalServer server, HttpExchange ex, JsonObject page) {
        String now = LocalServer.time(System.currentTimeMillis());
        JsonObject out = obj("offers", list(page, "offers").deepCopy(), "groups", list(page, "groups").deepCopy());
        for (JsonElement e : out.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.has("endHours")) {
                offer.addProperty("startDate", now);
                offer.addProperty("endDate", LocalServer.time(started + (long) (num(offer, "endHours") * 3_600_000)));
            }
            if (offer.has("link")) offer.addProperty("productUrl", obj("appurl", list(offer, "link")).toString());
            if (offer.has("share")) offer.addProperty("shareUrl", server.base(ex) + "/" + str(offer, "share"));
        }
        for (JsonElement e : out.getAsJsonArray("groups")) {
            e.getAsJsonObject().addProperty("termsUrl", server.base(ex) + "/" + str(e.getAsJsonObject(), "terms") + "/");
        }
        return out;
    }

    private boolean offerExists(String offerId) {
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("pages").entrySet()) {
            for (JsonElement e : list(p.getValue().getAsJsonObject(), "offers")) {
                if (str(e.getAsJsonObject(), "offerId").equals(offerId)) return true;
            }
        }
        return false;
    }
}
