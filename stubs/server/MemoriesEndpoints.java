// Stands in for the community servers' memories endpoints (memories, milestones, bumpie and face-a-day posts, their reactions and comments).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The memories of stubs/server/memories.json and what the app posts: uploads (with their image bytes), reactions,
 * comments and replies, privacy changes and deletes. Lists are computed from them for the asking user.
 */
class MemoriesEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("memories");
    private final JsonArray memories = seed.getAsJsonArray("memories");
    /** uploaded images by memory id */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        String me = user == null ? LocalServer.field(req, "uid", "userid") : LocalServer.str(user, "userId");
        switch (key) {
            case "getmemories": LocalServer.send(ex, 200, page(server, req, me, null, null)); return true;
            case "getmymemories": LocalServer.send(ex, 200, page(server, req, me, me, "memory")); return true;
            case "getmymilestonememories": LocalServer.send(ex, 200, page(server, req, me, me, "milestone")); return true;
            case "getmybumpiememories": LocalServer.send(ex, 200, page(server, req, me, me, "bumpie")); return true;
            case "memories":
                if (rest.startsWith("images/")) {
                    String id = rest.substring(7).replaceAll("\\..*", "");
                    LocalServer.write(ex, 200, "image/png", images.getOrDefault(id, SOLID_PNG));
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** One page of the memories of a type (all types when null) by a creator (anyone when null), newest first. */
    private JsonObject page(LocalServer server, JsonObject req, String me, String creator, String type) {
        int size = (int) LocalServer.number(LocalServer.param(req, "pageSize"), 10);
        int no = (int) LocalServer.number(LocalServer.param(req, "pageNo"), 1);
        String child = LocalServer.param(req, "childId");
        if (creator == null && !LocalServer.param(req, "creatorId").isEmpty()) creator = LocalServer.param(req, "creatorId");
        JsonArray shown = new JsonArray();
        List<JsonElement> all = memories.asList();
        List<JsonObject> picked = all.stream().map(JsonElement::getAsJsonObject)
                .filter(m -> !LocalServer.str(m, "isMemoryDeleted").equals("1"))
                .filter(m -> type == null || LocalServer.str(m, "type").equals(type))
                .sorted((a, b) -> Long.compare(LocalServer.millis(LocalServer.str(b, "postDateTime")), LocalServer.millis(LocalServer.str(a, "postDateTime"))))
                .toList();
        for (JsonObject m : picked) {
            String by = LocalServer.str(m, "memoryCreatorId");
            if (creator != null && !creator.isEmpty() && !by.equals(creator)) continue;
            if (!child.isEmpty() && !LocalServer.str(m, "childId").equals(child)) continue;
            if (m.get("privacyOption").getAsBoolean() && !by.equals(me)) continue; // a private memory is its creator's alone
            shown.add(post(server, m, me));
        }
        JsonArray result = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(shown.size(), no * size); i++) result.add(shown.get(i));
        return LocalServer.obj("msg", "1", "result", result);
    }

    /** A memory as the app reads it: counts and the user's own reaction from the reactions, the first comments. */
    private JsonObject post(LocalServer server, JsonObject m, String me) {
        JsonObject out = m.deepCopy();
        out.remove("reactions");
        out.addProperty("memoryImage", server.baseUrl() + LocalServer.str(m, "memoryImage"));
        String[] kinds = {"like", "love", "wow", "nice", "care"};
        int total = 0;
        for (String kind : kinds) {
            int count = 0;
            boolean mine = false;
            for (JsonElement r : LocalServer.list(m, "reactions")) {
                if (!LocalServer.str(r.getAsJsonObject(), "reaction").equals(kind)) continue;
                count++;
                mine |= LocalServer.str(r.getAsJsonObject(), "userId").equals(me);
            }
            total += count;
            out.addProperty(kind + "Count", count);
            out.addProperty("is" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + (kind.equals("like") ? "d" : ""), mine);
        }
        out.addProperty("totalReactedEmojiesCount", String.valueOf(total));
        out.addProperty("commentCount", LocalServer.list(m, "comments").size());
        if (m.has("milestone")) out.add("milestone", m.get("milestone"));
        return out;
    }

    /** A plain 1x1 PNG, the picture of a seeded memory. */
    private static final byte[] SOLID_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z/C/HgAGgwJ/lK3Q6wAAAABJRU5ErkJggg==");
}
