// Stands in for the app's shopping servers behind the screens of issue 16: the profile/menu tab's page, the password reset mail, the store list.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.LocalServer.field;
import static server.LocalServer.obj;
import static server.LocalServer.send;

/**
 * Answers from stubs/server/shopping_more.json and from what was posted: the profile page lists the seeded menu; a reset mail is "sent" (kept in memory)
 * to an address that has an account; the stores are the seeded ones (the app measures their distance itself).
 */
class ShoppingMoreEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("shopping_more");
    /** addresses a reset link was mailed to, in order */
    final List<String> resetMails = new CopyOnWriteArrayList<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "forgotpassword":
                String email = field(req, "email");
                boolean known = !email.isEmpty() && server.findUser(email) != null;
                if (known) resetMails.add(email);
                send(ex, 200, obj("ForgotPasswordResult", known ? "1" : "0"));
                return true;
            case "web":
                if (!rest.equalsIgnoreCase("profile.html")) return false;
                LocalServer.sendHtml(ex, LocalServer.page(seed.getAsJsonObject("profileMenu"), user, path));
                return true;
            case "storelocator":
                send(ex, 200, obj("Stores", seed.getAsJsonArray("stores"), "FranchiseeStores", seed.getAsJsonArray("franchiseeStores"),
                        "ShowDistance", true));
                return true;
            default:
                return false;
        }
    }
}
