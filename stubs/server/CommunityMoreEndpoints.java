// Stands in for the parenting community's content servers: bookmarks (articles, videos, quizzes), the magazine and read menus, colouring pages, the tools hub.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The community content endpoints, answered from stubs/server/community_more.json and from what was posted. */
class CommunityMoreEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("community_more");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (System.getProperty("server.log") != null) System.out.println("community_more " + ex.getRequestMethod() + " " + path + " " + req);
        switch (key) {
            case "getmagazineurl":
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", seed.getAsJsonObject("magazine")));
                return true;
            case "getcommunityreadmenu":
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", seed.getAsJsonObject("readMenu")));
                return true;
            case "getarticlebookmark":
                sendBookmarked(ex, user, req, "articles", "id", item -> { });
                return true;
            case "getuserbookmarkvideo":
                sendBookmarked(ex, user, req, "videos", "id", item -> { });
                return true;
            case "setarticlebookmark":
                setBookmark(ex, user, "articles", "id", LocalServer.param(req, "articleId"), LocalServer.param(req, "status"));
                return true;
            case "setvideobookmark":
                setBookmark(ex, user, "videos", "id", LocalServer.param(req, "videoId"), LocalServer.param(req, "status"));
                return true;
            case "getparentingtools":
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "tools", LocalServer.list(seed, "tools")));
                return true;
            case "colouringpageurl":
                colouringPages(ex, rest);
                return true;
            default:
                return false;
        }
    }

    private interface Marker {
        void mark(JsonObject item);
    }

    /** The page (pageno/pagesize) of the signed-in member's bookmarked items of this type, newest bookmark first. */
    private void sendBookmarked(HttpExchange ex, JsonObject user, JsonObject req, String type, String idKey, Marker marker, String... status) throws IOException {
        if (user == null) {
            LocalServer.send(ex, 200, LocalServer.error("not signed in"));
            return;
        }
        JsonArray all = new JsonArray();
        for (JsonElement id : bookmarks(user, type)) {
            JsonObject item = byId(LocalServer.list(seed, type), idKey, id.getAsString());
            if (item == null || status.length > 0 && !LocalServer.str(item, "quizStatus").equals(status[0])) continue;
            JsonObject shown = item.deepCopy();
            marker.mark(shown);
            all.add(shown);
        }
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int from = ((int) LocalServer.number(LocalServer.param(req, "pageno"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", page));
    }

    /** Status 1 bookmarks the item for the signed-in member (listed first afterwards), any other status removes it. */
    private void setBookmark(HttpExchange ex, JsonObject user, String type, String idKey, String id, String status) throws IOException {
        JsonObject item = byId(LocalServer.list(seed, type), idKey, id);
        if (user == null || item == null) {
            LocalServer.send(ex, 200, LocalServer.error(user == null ? "not signed in" : "no item " + id));
            return;
        }
        JsonArray marked = bookmarks(user, type);
        for (int i = marked.size() - 1; i >= 0; i--) if (marked.get(i).getAsString().equals(id)) marked.remove(i);
        int count = (int) LocalServer.num(item, "bookmarkCount");
        if ("1".equals(status)) {
            JsonArray reordered = new JsonArray();
            reordered.add(id);
            reordered.addAll(marked);
            while (marked.size() > 0) marked.remove(0);
            marked.addAll(reordered);
            item.addProperty("bookmarkCount", count + 1);
        } else {
            item.addProperty("bookmarkCount", Math.max(0, count - 1));
        }
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "status", status));
    }

    /** The colouring pages page: the seeded pages with a download link each; /colouringpageurl/ID.svg is that page's outline to print. */
    private void colouringPages(HttpExchange ex, String rest) throws IOException {
        String wanted = rest.replaceAll("^/+", "").replaceAll("\\.svg$", "");
        StringBuilder list = new StringBuilder();
        for (JsonElement e : LocalServer.list(seed, "colouringPages")) {
            JsonObject page = e.getAsJsonObject();
            String id = LocalServer.str(page, "id");
            if (id.equals(wanted)) {
                String shape = LocalServer.str(page, "shape");
                String outline = shape.equals("circle") ? "<circle cx='100' cy='100' r='80'/>"
                        : shape.equals("triangle") ? "<polygon points='100,20 180,180 20,180'/>" : "<rect x='20' y='20' width='160' height='160'/>";
                LocalServer.write(ex, 200, "image/svg+xml", "<svg xmlns='http://www.w3.org/2000/svg' width='200' height='200' fill='none' stroke='black' stroke-width='4'>"
                        + outline + "</svg>");
                return;
            }
            list.append("<li><h3>").append(LocalServer.str(page, "title")).append("</h3><a href='/colouringpageurl/").append(id)
                    .append(".svg' download>Download</a></li>");
        }
        if (!wanted.isEmpty()) {
            LocalServer.send(ex, 404, LocalServer.error("no colouring page " + wanted));
            return;
        }
        LocalServer.write(ex, 200, "text/html; charset=utf-8", "<html><body><h2>Colouring pages</h2><ul>" + list + "</ul></body></html>");
    }

    /** The member's bookmarked ids of this type, kept in the seed under the member's id. */
    private JsonArray bookmarks(JsonObject user, String type) {
        if (!seed.has("bookmarks")) seed.add("bookmarks", new JsonObject());
        JsonObject all = seed.getAsJsonObject("bookmarks");
        String userId = LocalServer.str(user, "userId");
        if (!all.has(userId)) all.add(userId, new JsonObject());
        JsonObject mine = all.getAsJsonObject(userId);
        if (!mine.has(type)) mine.add(type, new JsonArray());
        return mine.getAsJsonArray(type);
    }

    private static JsonObject byId(JsonArray items, String idKey, String id) {
        for (JsonElement item : items) {
            if (LocalServer.str(item.getAsJsonObject(), idKey).equals(id)) return item.getAsJsonObject();
        }
        return null;
    }
}
