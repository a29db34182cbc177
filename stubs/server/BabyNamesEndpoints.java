// Stands in for the parenting site's baby-names pages (search, categories, filters, a name's meaning with its likes, comments and replies, the favourite names) that the baby-names web screen shows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The names of stubs/server/babynames.json and what was posted: the landing (babyNames/) with its search box,
 * categories and filters; a search (babyNames/search?q=&gender=&religion=&letter=&category=) or a category
 * (babyNames/category/ID) listing the names that match; a name's page (babyNames/meaning-of-NAME) with its likes,
 * comments and replies and the forms that post to babyNames/like, babyNames/comment and babyNames/collection; and the
 * signed-in user's favourite names (babyNames/favourites, and the share page getBabyNameShareCollection/). The member
 * is the one the app's apparentingheader names (the baby-names screen loads each page with it).
 */
class BabyNamesEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("babynames");
    private final JsonArray names = seed.getAsJsonArray("names");
    private final JsonArray comments = seed.getAsJsonArray("comments");
    private final JsonObject collections = seed.getAsJsonObject("collections");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        user = viewer(server, ex, user);
        if (key.equals("getbabynamesharecollection")) {
            LocalServer.sendHtml(ex, favourites(user));
            return true;
        }
        if (key.equals("sharecollection")) { // the share of a collection, sent when the user shares it
            LocalServer.send(ex, user == null ? 401 : 200, user == null ? LocalServer.error("not signed in")
                    : LocalServer.obj("status", 1, "names", collection(user).size()));
            return true;
        }
        if (!key.equals("babynames")) return false;
        String page = URLDecoder.decode(rest, StandardCharsets.UTF_8).replaceAll("/+$", "");
        synchronized (this) {
            if (page.isEmpty()) LocalServer.sendHtml(ex, landing());
            else if (page.equals("search")) LocalServer.sendHtml(ex, search(req));
            else if (page.startsWith("category/")) {
                req.addProperty("category", page.substring("category/".length()));
                LocalServer.sendHtml(ex, search(req));
            } else if (page.startsWith("meaning-of-")) detail(ex, named(page.substring("meaning-of-".length())), user, "");
            else if (page.equals("favourites")) LocalServer.sendHtml(ex, favourites(user));
            else if (page.equals("like")) like(ex, req, user);
            else if (page.equals("comment")) comment(ex, req, user);
            else if (page.equals("collection")) collect(ex, req, user);
            else return false;
        }
        return true;
    }

    /** Who the page is for: the request's own sign-in, else the member the app names in the apparentingheader it loads the page with. */
    private static JsonObject viewer(LocalServer server, HttpExchange ex, JsonObject user) {
        String header = ex.getRequestHeaders().getFirst("apparentingheader");
        if (user != null || header == null || !header.trim().startsWith("{")) return user;
        JsonObject app = JsonParser.parseString(header).getAsJsonObject();
        return server.userOf(ex, LocalServer.obj("FC_AUTH", LocalServer.str(app, "FC_AUTH"), "UserID", LocalServer.str(app, "_$FC_UserInfo$_")));
    }

    /** The landing: the search box, the categories with their counts, the filters and every name. */
    private String landing() {
        StringBuilder html = head(LocalServer.str(seed, "title"));
        html.append("<form method=\"get\" action=\"/babyNames/search\"><input name=\"q\" placeholder=\"Search a name\"><button>Search</button></form>");
        html.append("<p><a href=\"/babyNames/favourites\">My Favourite Names</a></p>");
        html.append("<h2>Categories</h2><ul>");
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            String id = LocalServer.str(c.getAsJsonObject(), "id");
            JsonObject query = LocalServer.obj("category", id);
            html.append("<li><a href=\"/babyNames/category/").append(id).append("\">").append(LocalServer.str(c.getAsJsonObject(), "name"))
                    .append(" (").append(matching(query).size()).append(")</a></li>");
        }
        html.append("</ul><h2>Filters</h2><ul>");
        for (String filter : new String[]{"gender", "religion"}) {
            List<String> values = new ArrayList<>();
            for (JsonElement n : names) if (!values.contains(LocalServer.str(n.getAsJsonObject(), filter))) values.add(LocalServer.str(n.getAsJsonObject(), filter));
            for (String value : values) html.append("<li><a href=\"/babyNames/search?").append(filter).append('=').append(value).append("\">").append(value).append("</a></li>");
        }
        html.append("</ul>");
        return list(html, matching(new JsonObject())).append("</body></html>").toString();
    }

    /** The names that the query's words, filters and category pick, or the empty text. */
    private String search(JsonObject req) {
        List<JsonObject> found = matching(req);
        StringBuilder html = head(LocalServer.str(seed, "title"));
        String q = LocalServer.param(req, "q");
        html.append("<p>").append(found.size()).append(found.size() == 1 ? " name" : " names").append(q.isEmpty() ? "" : " for \"" + q + "\"").append("</p>");
        if (found.isEmpty()) html.append("<p>No names match</p>");
        return list(html, found).append("</body></html>").toString();
    }

    private List<JsonObject> matching(JsonObject req) {
        String q = LocalServer.param(req, "q").toLowerCase(Locale.ROOT);
        String letter = LocalServer.param(req, "letter").toLowerCase(Locale.ROOT);
        String category = LocalServer.param(req, "category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : names) {
            JsonObject name = e.getAsJsonObject();
            String text = LocalServer.str(name, "name").toLowerCase(Locale.ROOT);
            if (!text.contains(q) || !text.startsWith(letter)) continue;
            if (!category.isEmpty() && !LocalServer.list(name, "categories").contains(new JsonPrimitive(category))) continue;
            boolean passes = true;
            for (String filter : new String[]{"gender", "religion"}) {
                String wanted = LocalServer.param(req, filter);
                if (!wanted.isEmpty() && !wanted.equalsIgnoreCase(LocalServer.str(name, filter))) passes = false;
            }
            if (passes) found.add(name);
        }
        return found;
    }

    /** A name's page: its meaning and details, its likes, its comments with their replies, and the forms that act on it. */
    private void detail(HttpExchange ex, JsonObject name, JsonObject user, String notice) throws IOException {
        if (name == null) {
            LocalServer.write(ex, 404, "text/html; charset=utf-8", head("No such name").append("</body></html>").toString());
            return;
        }
        String title = LocalServer.str(name, "name");
        StringBuilder html = head(title);
        if (!notice.isEmpty()) html.append("<p>").append(notice).append("</p>");
        html.append("<p>Meaning: ").append(LocalServer.str(name, "meaning")).append("</p><p>").append(LocalServer.str(name, "gender"))
                .append(", ").append(LocalServer.str(name, "religion")).append(", origin ").append(LocalServer.str(name, "origin"))
                .append(", numerology ").append(LocalServer.str(name, "numerology")).append("</p>");
        html.append("<p>").append(likes(name)).append("</p>");
        html.append(form("like", title, "", "Like"));
        html.append(form("collection", title, "", collection(user).contains(new JsonPrimitive(title)) ? "In your favourites" : "Add to favourites"));
        List<JsonObject> listed = commentsOf(title);
        html.append("<h2>").append(listed.size()).append(listed.size() == 1 ? " comment" : " comments").append("</h2><ul>");
        for (JsonObject c : listed) {
            html.append("<li>").append(LocalServer.str(c, "userName")).append(": ").append(LocalServer.str(c, "text")).append(" (").append(likes(c)).append(")");
            html.append(form("like", title, LocalServer.str(c, "id"), "Like comment"));
            html.append("<ul>");
            for (JsonElement r : LocalServer.list(c, "replies")) {
                html.append("<li>").append(LocalServer.str(r.getAsJsonObject(), "userName")).append(" replied: ").append(LocalServer.str(r.getAsJsonObject(), "text"))
                        .append(" (").append(likes(r.getAsJsonObject())).append(")</li>");
            }
            html.append("</ul>").append(commentForm(title, LocalServer.str(c, "id"), "Reply")).append("</li>");
        }
        html.append("</ul>").append(commentForm(title, "", "Post comment"));
        LocalServer.sendHtml(ex, html.append("</body></html>").toString());
    }

    /** A like from the signed-in user on a name, or on one of its comments or replies (commentId); each user counts once. */
    private void like(HttpExchange ex, JsonObject req, JsonObject user) throws IOException {
        JsonObject name = named(LocalServer.param(req, "name"));
        String id = LocalServer.param(req, "commentId");
        JsonObject liked = id.isEmpty() ? name : item(id);
        if (name == null || liked == null) {
            detail(ex, null, user, "");
            return;
        }
        if (user == null) {
            detail(ex, name, null, "Login/Register to Like Baby Name");
            return;
        }
        JsonArray likes = liked.getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(LocalServer.str(user, "userId"));
        if (!likes.contains(me)) likes.add(me);
        detail(ex, name, user, "");
    }

    /** A comment on a name, or a reply to one of its comments (commentId), by the signed-in user; an empty one is not kept. */
    private void comment(HttpExchange ex, JsonObject req, JsonObject user) throws IOException {
        JsonObject name = named(LocalServer.param(req, "name"));
        String parentId = LocalServer.param(req, "commentId");
        JsonObject parent = parentId.isEmpty() ? null : item(parentId);
        String text = LocalServer.param(req, "text");
        if (name == null || (!parentId.isEmpty() && parent == null)) {
            detail(ex, null, user, "");
            return;
        }
        if (user == null) {
            detail(ex, name, null, "Login/Register to Comment on Baby Name");
            return;
        }
        if (text.isEmpty()) {
            detail(ex, name, user, "Write a comment first");
            return;
        }
        String userName = (LocalServer.str(user, "firstName") + " " + LocalServer.str(user, "lastName")).trim();
        JsonObject posted = LocalServer.obj("id", "bn" + (parent == null ? "c" : "r") + (count() + 1), "userId", LocalServer.str(user, "userId"),
                "userName", userName, "text", text, "likes", new JsonArray());
        if (parent == null) {
            posted.addProperty("name", LocalServer.str(name, "name"));
            posted.add("replies", new JsonArray());
            comments.add(posted);
        } else {
            parent.getAsJsonArray("replies").add(posted);
        }
        detail(ex, name, user, "");
    }

    /** A name added to the signed-in user's favourites (once). */
    private void collect(HttpExchange ex, JsonObject req, JsonObject user) throws IOException {
        JsonObject name = named(LocalServer.param(req, "name"));
        if (name == null) {
            detail(ex, null, user, "");
            return;
        }
        if (user == null) {
            detail(ex, name, null, "Login/Register to Shortlist Baby Name");
            return;
        }
        JsonArray mine = collection(user);
        JsonPrimitive title = new JsonPrimitive(LocalServer.str(name, "name"));
        if (!mine.contains(title)) mine.add(title);
        collections.add(LocalServer.str(user, "userId"), mine);
        detail(ex, name, user, "");
    }

    /** The signed-in user's favourite names with their meanings; signed out, the call to sign in. */
    private String favourites(JsonObject user) {
        StringBuilder html = head("My Favourite Names");
        if (user == null) return html.append("<p>Login/Register to view the Baby Names shortlisted by you</p></body></html>").toString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement n : collection(user)) mine.add(named(n.getAsString()));
        html.append("<p>").append(mine.size()).append(mine.size() == 1 ? " name" : " names").append("</p>");
        return list(html, mine).append("</body></html>").toString();
    }

    private JsonArray collection(JsonObject user) {
        JsonArray mine = user == null ? null : collections.getAsJsonArray(LocalServer.str(user, "userId"));
        return mine == null ? new JsonArray() : mine.deepCopy();
    }

    private JsonObject named(String text) {
        for (JsonElement n : names) if (LocalServer.str(n.getAsJsonObject(), "name").equalsIgnoreCase(text.trim())) return n.getAsJsonObject();
        return null;
    }

    private List<JsonObject> commentsOf(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : comments) if (LocalServer.str(c.getAsJsonObject(), "name").equals(name)) out.add(c.getAsJsonObject());
        return out;
    }

    /** A comment or a reply by its id. */
    private JsonObject item(String id) {
        for (JsonElement c : comments) {
            if (LocalServer.str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
            for (JsonElement r : LocalServer.list(c.getAsJsonObject(), "replies")) if (LocalServer.str(r.getAsJsonObject(), "id").equals(id)) return r.getAsJsonObject();
        }
        return null;
    }

    private int count() {
        int n = comments.size();
        for (JsonElement c : comments) n += LocalServer.list(c.getAsJsonObject(), "replies").size();
        return n;
    }

    private static String likes(JsonObject o) {
        int n = LocalServer.list(o, "likes").size();
        return n + (n == 1 ? " like" : " likes");
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>").append(title).append("</h1>");
    }

    private static StringBuilder list(StringBuilder html, List<JsonObject> found) {
        html.append("<ul>");
        for (JsonObject n : found) {
            String name = LocalServer.str(n, "name");
            html.append("<li><a href=\"/babyNames/meaning-of-").append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append("\">").append(name)
                    .append("</a> - ").append(LocalServer.str(n, "meaning")).append(" (").append(LocalServer.str(n, "gender")).append(", ")
                    .append(LocalServer.str(n, "religion")).append(")</li>");
        }
        return html.append("</ul>");
    }

    private static String form(String action, String name, String commentId, String button) {
        return "<form method=\"post\" action=\"/babyNames/" + action + "\"><input type=\"hidden\" name=\"name\" value=\"" + name + "\">"
                + (commentId.isEmpty() ? "" : "<input type=\"hidden\" name=\"commentId\" value=\"" + commentId + "\">")
                + "<button>" + button + "</button></form>";
    }

    private static String commentForm(String name, String commentId, String button) {
        return form("comment", name, commentId, button).replace("<button>", "<input name=\"text\"><button>");
    }
}
