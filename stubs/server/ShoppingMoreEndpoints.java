// Stands in for the app's shopping servers behind the profile/menu tab's page, the password reset mail, its one-use link and the password change, the store list.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.LocalServer.field;
import static server.LocalServer.obj;
import static server.LocalServer.send;

/**
 * Answers from stubs/server/shopping_more.json and from what was posted: the profile page lists the seeded menu; a reset mail with a one-use link is "sent" (kept in memory,
 * read back at forgotPassword/outbox) to an address that has an account, and the link's pid sets a new password once; the
 * signed-in user's password changes when the current one is given right; the stores are the seeded ones (the app measures their distance itself).
 */
class ShoppingMoreEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("shopping_more");
    /** reset mails in order: the address and the link mailed to it */
    final List<String[]> resetMails = new CopyOnWriteArrayList<>();
    /** the pid of each mailed link that has not been used yet, and its address */
    private final Map<String, String> resetPids = new ConcurrentHashMap<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        switch (key) {
            case "forgotpassword":
                if (rest.equalsIgnoreCase("outbox")) { // the reset mails "sent" to an address, as its owner would read them
                    List<String> links = new ArrayList<>();
                    for (String[] mail : resetMails) if (mail[0].equalsIgnoreCase(field(req, "email"))) links.add(mail[1]);
                    send(ex, 200, obj("links", links));
                    return true;
                }
                String email = field(req, "email");
                boolean known = !email.isEmpty() && server.findUser(email) != null;
                if (known) {
                    String pid = UUID.randomUUID().toString().replace("-", "");
                    resetPids.put(pid, email);
                    resetMails.add(new String[]{email, "http://127.0.0.1:" + server.port() + "/resetpassword?pid=" + pid});
                }
                send(ex, 200, obj("ForgotPasswordResult", known ? "1" : "0"));
                return true;
            case "validateresetpassword": // a mailed link's pid stays good until its password is set
                send(ex, 200, obj("ValidatePidResult", resetPids.containsKey(field(req, "pid")) ? "1" : "0"));
                return true;
            case "updatepassword":
                String owner = resetPids.get(field(req, "pid"));
                boolean set = owner != null && !field(req, "newpassword").isEmpty();
                if (set) {
                    server.findUser(owner).addProperty("password", field(req, "newpassword"));
                    resetPids.remove(field(req, "pid"));
                }
                send(ex, 200, obj("UpdatePasswordResult", set ? "1" : "0"));
                return true;
            case "changepassword": // the signed-in user's password, when the current one is given right; the session stays
                boolean changed = user != null && field(req, "oldpassword").equals(LocalServer.str(user, "password")) && !field(req, "newpassword").isEmpty();
                if (changed) user.addProperty("password", field(req, "newpassword"));
                send(ex, 200, obj("ChangePasswordResult", changed ? "1" : "0", "AUTH", changed ? field(req, "fc_auth") : ""));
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
