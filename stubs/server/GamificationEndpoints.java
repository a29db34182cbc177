// Stands in for the community server's parenting points (FPL): an activity done for the first time earns its points and the answer carries the pop-up.
package server;

import static server.LocalServer.list;
import static server.LocalServer.obj;
import static server.LocalServer.send;
import static server.LocalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The activities of stubs/server/gamification.json, each reported to its own endpoint: the first time a signed-in user
 * reports one, its points are added to the user's total and the answer holds the points pop-up (fplPOPUP); a repeat
 * earns nothing and has no pop-up.
 */
class GamificationEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("gamification");
    /** user id -> the activities (module types) done */
    private final Map<String, Set<String>> done = new ConcurrentHashMap<>();
    /** user id -> points earned */
    private final Map<String, Integer> totals = new ConcurrentHashMap<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user)
            throws IOException {
        for (JsonElement a : list(seed, "activities")) {
            JsonObject activity = a.getAsJsonObject();
            if (!str(activity, "endpoint").equals(key)) continue;
            send(ex, 200, user == null ? obj("msg", "0", "result", "not signed in") : done(str(user, "userId"), activity));
            return true;
        }
        return false;
    }

    private JsonObject done(String me, JsonObject activity) {
        JsonObject answer = obj("msg", "1", "result", "success");
        if (!done.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(str(activity, "moduleType"))) return answer;
        int points = activity.get("points").getAsInt();
        int total = totals.merge(me, points, Integer::sum);
        JsonArray popup = new JsonArray();
        popup.add(obj("moduleName", str(activity, "moduleName"), "moduleType", str(activity, "moduleType"),
                "points", String.valueOf(points), "totalPoints", String.valueOf(total)));
        answer.add("fplPOPUP", obj("showPopUpAfterLogin", false, "popupArr", popup));
        return answer;
    }
}
