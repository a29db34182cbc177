// Stands in for the community baby-names web pages: the names landing with its categories, a name search and a name's meaning page.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The baby-names pages the community's baby-names screen shows (its web view loads the link's requestURL), from
 * stubs/server/babynames.json: /babynames lists the categories and every name, /babynames?search=TEXT the names that
 * start with the text, /babynames?category=NAME the names of that category, /babynames/meaning-of-NAME a name's page.
 */
class BabyNamesEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("babynames");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (!key.equals("babynames")) return false;
        String name = URLDecoder.decode(rest.replaceAll("[?].*", ""), StandardCharsets.UTF_8);
        LocalServer.sendHtml(ex, name.startsWith("meaning-of-") ? meaning(name.substring("meaning-of-".length()))
                : listing(LocalServer.param(req, "search"), LocalServer.param(req, "category")));
        return true;
    }

    private String listing(String search, String category) {
        StringBuilder html = new StringBuilder("<html><body><h1>Baby Names</h1><ul class=\"categories\">");
        TreeSet<String> categories = new TreeSet<>();
        for (JsonElement e : seed.getAsJsonArray("names")) categories.add(LocalServer.str(e.getAsJsonObject(), "category"));
        for (String c : categories) html.append("<li>").append(c).append("</li>");
        html.append("</ul><ul class=\"names\">");
        int found = 0;
        for (JsonElement e : seed.getAsJsonArray("names")) {
            JsonObject n = e.getAsJsonObject();
            boolean matches = LocalServer.str(n, "name").toLowerCase(Locale.ROOT).startsWith(search.toLowerCase(Locale.ROOT))
                    && (category.isEmpty() || LocalServer.str(n, "category").equalsIgnoreCase(category));
            if (!matches) continue;
            found++;
            html.append("<li>").append(LocalServer.str(n, "name")).append(" (").append(LocalServer.str(n, "gender")).append("): ")
                    .append(LocalServer.str(n, "meaning")).append("</li>");
        }
        html.append("</ul><p>").append(found).append(" names</p></body></html>");
        return html.toString();
    }

    private String meaning(String name) {
        for (JsonElement e : seed.getAsJsonArray("names")) {
            JsonObject n = e.getAsJsonObject();
            if (!LocalServer.str(n, "name").equalsIgnoreCase(name)) continue;
            return "<html><body><h1>" + LocalServer.str(n, "name") + "</h1><p>Meaning: " + LocalServer.str(n, "meaning") + "</p><p>Gender: "
                    + LocalServer.str(n, "gender") + "</p><p>Origin: " + LocalServer.str(n, "origin") + "</p><p>Category: "
                    + LocalServer.str(n, "category") + "</p></body></html>";
        }
        return "<html><body><h1>" + name + "</h1><p>No such name</p></body></html>";
    }
}
