// Stand-in for the app's own feedback server (app ratings the rating dialog posts), a part of the local server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The app-rating endpoint: a posted rating is kept with its feedback and listed afterwards. */
class NotificationsEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("notifications");
    private final JsonArray appRatings = seed.getAsJsonArray("appRatings").deepCopy();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (!key.equals("reviews")) return false;
        if (ex.getRequestMethod().equals("GET")) {
            LocalServer.send(ex, 200, LocalServer.obj("ratings", appRatings));
            return true;
        }
        int rating = (int) LocalServer.number(LocalServer.param(req, "rating"), 0);
        int most = seed.get("ratingScale").getAsInt();
        if (rating < 1 || rating > most) {
            LocalServer.send(ex, 400, LocalServer.error("rating must be 1 to " + most));
            return true;
        }
        appRatings.add(LocalServer.obj("did", LocalServer.param(req, "did"), "rating", rating, "feedback", LocalServer.param(req, "feedback"),
                "user", user == null ? "guest" : LocalServer.str(user, "userId"), "version", LocalServer.param(req, "version")));
        JsonObject out = LocalServer.acknowledge(req);
        out.addProperty("stored", appRatings.size());
        LocalServer.send(ex, 200, out);
        return true;
    }
}
