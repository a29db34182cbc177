// Stands in for the app's shopping servers behind its background services: a category's landing sections, its templates page by page, the product page's sub-category grouping, a member's club details and the tracking pixel.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.LocalServer.obj;
import static server.LocalServer.send;

/**
 * Answers from stubs/server/background.json: a category's sections (none for a category the seed doesn't configure), its
 * templates two a page (none past the last page), the grouping, the signed-in member's club type and end date ("0" for one who
 * isn't a member); the tracking pixels fired are kept in memory and listed at the pixel's bare address.
 */
class BackgroundEndpoints implements LocalServer.Part {

    private static final int TEMPLATES_PER_PAGE = 2;
    private final JsonObject seed = LocalServer.seed("background");
    /** what followed the pixel address of each pixel fired, in order */
    final List<String> pixels = new CopyOnWriteArrayList<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "catlanding":
                JsonObject sections = seed.getAsJsonObject("catLanding").getAsJsonObject(rest);
                send(ex, 200, sections != null ? sections : obj("catId", rest, "sections", new JsonArray()));
                return true;
            case "catlandingtemplate": // catId/page
                String[] at = rest.split("/");
                JsonArray all = LocalServer.list(seed.getAsJsonObject("catLandingTemplates"), at[0]);
                int page = Integer.parseInt(at[1]);
                JsonArray templates = new JsonArray();
                for (int i = (page - 1) * TEMPLATES_PER_PAGE; i < Math.min(all.size(), page * TEMPLATES_PER_PAGE); i++) templates.add(all.get(i));
                send(ex, 200, obj("catId", at[0], "page", page, "templatemaster", templates));
                return true;
            case "pdpsubtemplategrouping":
                send(ex, 200, seed.getAsJsonObject("pdpSubTemplateGrouping"));
                return true;
            case "clubuserdetails": // the member known by the ftk posted
                JsonObject club = user == null ? null : seed.getAsJsonObject("clubMembers").getAsJsonObject(LocalServer.str(user, "userId"));
                send(ex, 200, user == null ? LocalServer.error("not signed in") : club != null ? club : obj("type", "0", "end", ""));
                return true;
            case "lotamepixel":
                if (rest.isEmpty()) {
                    send(ex, 200, obj("fired", pixels));
                } else {
                    pixels.add(rest);
                    LocalServer.write(ex, 200, "image/gif", "");
                }
                return true;
            default:
                return false;
        }
    }
}
