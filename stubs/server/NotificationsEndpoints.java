// Stand-in for the app's own feedback, device-registration and attribution servers (app ratings the rating dialog posts, push tokens the registration worker posts, install and engagement sources) and the consultation server's end of a video call, a part of the local server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The app-rating endpoint: a posted rating is kept with its feedback and listed afterwards. */
class NotificationsEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("notifications");
    private final JsonArray appRatings = seed.getAsJsonArray("appRatings").deepCopy();
    /** The registered devices: one record a device (its Android id, else its advertising id), the latest token it posted. */
    private final JsonArray devices = new JsonArray();

    /** The install and engagement sources posted, each under its endpoint's key. */
    private final JsonObject sources = LocalServer.obj("saveinstallinfo", new JsonArray(), "engagementsource", new JsonArray());

    /** The video calls ended or declined, as posted. */
    private final JsonArray endedCalls = new JsonArray();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (key.equals("deviceregistration") || key.equals("doctorappregistertoken")) return register(ex, req, user);
        if (sources.has(key)) return source(ex, sources.getAsJsonArray(key), req);
        if (key.equals("endvideocall")) return endCall(ex, req);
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

    private boolean register(HttpExchange ex, JsonObject req, JsonObject user) throws IOException {
        if (ex.getRequestMethod().equals("GET")) {
            LocalServer.send(ex, 200, LocalServer.obj("devices", devices));
            return true;
        }
        String token = LocalServer.param(req, "deviceToken"), androidId = LocalServer.param(req, "androidId"), adId = LocalServer.param(req, "advertisingID");
        if (token.isEmpty() || (androidId.isEmpty() && adId.isEmpty())) {
            LocalServer.send(ex, 400, LocalServer.error("a device needs its token and its Android or advertising id"));
            return true;
        }
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject known = devices.get(i).getAsJsonObject();
            if (androidId.isEmpty() ? LocalServer.str(known, "advertisingID").equals(adId) : LocalServer.str(known, "androidId").equals(androidId)) devices.remove(i);
        }
        devices.add(LocalServer.obj("androidId", androidId, "deviceToken", token, "advertisingID", adId,
                "deviceType", LocalServer.param(req, "deviceType"), "user", user == null ? "guest" : LocalServer.str(user, "userId")));
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", "success", "registered", devices.size()));
        return true;
    }

    /** An install or engagement source: kept when it names the device and carries its signed id ("blah"), listed on GET. */
    private boolean source(HttpExchange ex, JsonArray kept, JsonObject req) throws IOException {
        if (ex.getRequestMethod().equals("GET")) {
            LocalServer.send(ex, 200, LocalServer.obj("sources", kept));
            return true;
        }
        if (LocalServer.param(req, "blah").isEmpty() || (LocalServer.param(req, "adv_id").isEmpty() && LocalServer.param(req, "android_id").isEmpty())) {
            LocalServer.send(ex, 400, LocalServer.error("a source needs the device's id and its signed id"));
            return true;
        }
        kept.add(req.deepCopy());
        JsonObject out = LocalServer.acknowledge(req);
        out.addProperty("stored", kept.size());
        LocalServer.send(ex, 200, out);
        return true;
    }

    /** A video call ended or declined: kept when it names its session, listed on GET. */
    private boolean endCall(HttpExchange ex, JsonObject req) throws IOException {
        if (ex.getRequestMethod().equals("GET")) {
            LocalServer.send(ex, 200, LocalServer.obj("calls", endedCalls));
            return true;
        }
        if (LocalServer.param(req, "sessionId").isEmpty()) {
            LocalServer.send(ex, 400, LocalServer.error("an ended call needs its session id"));
            return true;
        }
        endedCalls.add(req.deepCopy());
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", "success", "ended", endedCalls.size()));
        return true;
    }
}
