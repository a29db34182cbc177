// Stands in for the app's own servers (shopping API, config CDN, web pages): one HTTP server on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers each endpoint the start path calls from the request it gets and the seed file
 * (stubs/server/seed.json): users, pincodes, app configuration, home content and the web files
 * the app downloads, unread counts, community tokens, in-app messages, the deep-link script; error
 * records the app posts are kept in memory.
 * Paths are matched by the words in them, so any host prefix the URL settings give reaches it.
 */
public class LocalServer {

    public static final int DEFAULT_PORT = 8089;
    private static LocalServer running;

    private final HttpServer http;
    private final int port;
    private final JsonObject seed;
    private final JsonArray users;
    /** session token -> user, filled by sign-in and registration */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** error and failure records the app posted to its log sink */
    private final List<JsonObject> logRecords = new CopyOnWriteArrayList<>();

    private LocalServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.users = seed.getAsJsonArray("users");
        HttpServer server = null;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", this::handle);
            server.start();
        } catch (BindException e) {
            // Another class loader of this process (a second Robolectric sandbox) already serves the port.
            if (!serving(port)) throw e;
        }
        http = server;
        this.port = server != null ? server.getAddress().getPort() : port;
    }

    /** Starts the server once per process on the port (0 picks a free one) and returns it. */
    public static synchronized LocalServer start(int port) throws IOException {
        if (running == null) running = new LocalServer(port, readSeed());
        return running;
    }

    private static boolean serving(int port) {
        try {
            HttpURLConnection probe = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/config").openConnection();
            return probe.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        synchronized (LocalServer.class) {
            if (http != null) http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("local server at " + server.baseUrl());
    }

    private static JsonObject readSeed() throws IOException {
        Path file = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        if (Files.exists(file)) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        try (InputStream in = LocalServer.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IOException("seed.json not found at " + file.toAbsolutePath());
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            JsonObject req = params(ex);
            if (path.contains("device") || path.contains("marketing")) send(ex, 200, acknowledge(req));
            else if (path.contains("graylog")) send(ex, 200, logRecord(req));
            else if (path.contains("deeplinkzip")) write(ex, 200, "application/zip", deeplinkZip());
            else if (path.endsWith("manifest.json")) send(ex, 200, webManifest(ex));
            else if (path.contains("getauthtoken")) send(ex, 200, communityToken(req));
            else if (path.contains("updatedialog")) send(ex, 200, updateDialog());
            else if (path.contains("inappdata")) send(ex, 200, inAppMessages());
            else if (path.contains("signup_messages")) send(ex, 200, seed.getAsJsonObject("signupMessages").deepCopy());
            else if (path.contains("login")) send(ex, 200, login(ex, req));
            else if (path.contains("register")) send(ex, 200, register(req));
            else if (path.contains("userdetail")) send(ex, 200, userDetails(req));
            else if (path.contains("citystate") || path.contains("pincode")) send(ex, 200, cityState(req));
            else if (path.contains("notification") && path.contains("count")) send(ex, 200, unreadCount(req));
            else if (path.contains("banner")) send(ex, 200, banners());
            else if (path.contains("config")) send(ex, 200, configuration(req));
            else if (path.contains("cookie") || path.contains("home") || path.equals("/")) sendHtml(ex, homePage(path));
            else send(ex, 404, error("no such endpoint: " + path));
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    /** Query, form or JSON body parameters in one object (keys as sent, nested objects flattened one level). */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        formInto(ex.getRequestURI().getRawQuery(), out);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                // A nested object (e.g. registration's "user") gives its fields as well.
                if (e.getValue().isJsonObject()) e.getValue().getAsJsonObject().entrySet().forEach(f -> out.add(f.getKey(), f.getValue()));
                out.add(e.getKey(), e.getValue());
            }
        } else {
            formInto(body, out);
        }
        return out;
    }

    private static void formInto(String raw, JsonObject out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The first parameter whose name contains one of the words (any case), URL-decoded, or "". */
    private static String field(JsonObject req, String... words) {
        for (String word : words) {
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).contains(word) && e.getValue().isJsonPrimitive()) {
                    return URLDecoder.decode(e.getValue().getAsString(), StandardCharsets.UTF_8).trim();
                }
            }
        }
        return "";
    }

    private JsonObject findUser(String email) {
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(email) || user.get("mobile").getAsString().equals(email)) return user;
        }
        return null;
    }

    private String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private JsonObject login(HttpExchange ex, JsonObject req) {
        String email = field(req, "email", "user", "mobile");
        String password = field(req, "pass");
        JsonObject user = findUser(email);
        JsonObject result = new JsonObject();
        if (user == null || !user.get("password").getAsString().equals(password)) {
            String msg = user == null ? "No account is registered with " + email : "The password for " + email + " is not correct";
            result.addProperty("UserId", "0");
            result.addProperty("AUTH", "");
            result.addProperty("ErrorMsg", msg);
            result.addProperty("ErrorMsgApp", msg);
        } else {
            String token = openSession(user);
            result.addProperty("UserId", user.get("userId").getAsString());
            result.addProperty("AUTH", token);
            result.addProperty("EmailID", user.get("email").getAsString());
            result.addProperty("ErrorMsg", "");
            result.addProperty("ErrorMsgApp", "");
            result.addProperty("Expiry", "");
            result.addProperty("IsNewRegistration", false);
            ex.getResponseHeaders().add("Set-Cookie", "FC_AUTH=" + token + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "_$FC_UserInfo$_=" + user.get("userId").getAsString() + "; Path=/");
        }
        JsonObject out = new JsonObject();
        out.add("LoginUserResult", result);
        return out;
    }

    private JsonObject register(JsonObject req) {
        String email = field(req, "email");
        String password = field(req, "pass");
        String first = field(req, "firstname", "first", "name");
        String mobile = field(req, "mobile");
        JsonObject result = new JsonObject();
        String problem = email.isEmpty() ? "Email address is required"
                : password.isEmpty() ? "Password is required"
                : first.isEmpty() ? "Name is required"
                : findUser(email) != null ? email + " is already registered" : null;
        if (problem != null) {
            result.addProperty("UserId", "0");
            result.addProperty("NewRegistration", false);
            result.addProperty("ErrorMessage", problem);
        } else {
            JsonObject user = new JsonObject();
            synchronized (users) {
                user.addProperty("userId", String.valueOf(1000 + users.size() + 1));
                user.addProperty("email", email);
                user.addProperty("password", password);
                user.addProperty("firstName", first);
                user.addProperty("lastName", field(req, "lastname", "last"));
                user.addProperty("mobile", mobile);
                user.addProperty("pincode", "");
                users.add(user);
            }
            result.addProperty("auth", openSession(user));
            result.addProperty("email", email);
            result.addProperty("UserId", user.get("userId").getAsString());
            result.addProperty("NewRegistration", true);
            result.addProperty("ErrorMessage", "");
        }
        JsonObject out = new JsonObject();
        out.add("RegisterUserResult", result);
        return out;
    }

    private JsonObject userDetails(JsonObject req) {
        JsonObject user = sessions.get(field(req, "auth", "ftk", "token"));
        if (user == null) return error("not signed in");
        JsonObject master = new JsonObject();
        master.addProperty("UserID", user.get("userId").getAsInt());
        master.addProperty("EmailAddress", user.get("email").getAsString());
        master.addProperty("firstname", user.get("firstName").getAsString());
        master.addProperty("lastname", user.get("lastName").getAsString());
        master.addProperty("Mobile", user.get("mobile").getAsString());
        master.addProperty("city", cityOf(user.get("pincode").getAsString()));
        JsonObject out = new JsonObject();
        out.add("UserMaster", master);
        out.add("ChildDetails", user.has("children") ? user.get("children") : new JsonArray());
        return out;
    }

    private String cityOf(String pincode) {
        JsonObject pin = seed.getAsJsonObject("pincodes").getAsJsonObject(pincode);
        return pin == null ? "" : pin.get("City").getAsString();
    }

    private JsonObject cityState(JsonObject req) {
        String pincode = field(req, "id", "pin");
        JsonObject pin = seed.getAsJsonObject("pincodes").getAsJsonObject(pincode);
        if (pin == null) return error("pincode " + pincode + " is not serviceable");
        JsonObject result = pin.deepCopy();
        result.addProperty("PinCode", pincode);
        JsonObject out = new JsonObject();
        out.add("GetCityStateByPinResult", result);
        return out;
    }

    private JsonObject unreadCount(JsonObject req) {
        JsonObject user = sessions.get(field(req, "auth", "ftk", "token"));
        JsonObject counts = seed.getAsJsonObject("unreadCounts");
        String key = user == null ? "guest" : user.get("userId").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("msg", "1");
        out.addProperty("total_unread_count", counts.has(key) ? counts.get(key).getAsString() : "0");
        return out;
    }

    private JsonObject banners() {
        JsonObject out = new JsonObject();
        out.add("banners", seed.getAsJsonObject("home").get("banners"));
        return out;
    }

    /** The configuration the seed holds, with the version the app asked about echoed back. */
    private JsonObject configuration(JsonObject req) {
        JsonObject out = seed.getAsJsonObject("config").deepCopy();
        String version = field(req, "version");
        if (!version.isEmpty()) out.addProperty("requestedVersion", version);
        return out;
    }

    private String homePage(String path) {
        JsonObject home = seed.getAsJsonObject("home");
        StringBuilder html = new StringBuilder("<html><head><title>").append(home.get("title").getAsString())
                .append("</title></head><body><h1>").append(home.get("title").getAsString()).append("</h1><ul>");
        for (JsonElement b : home.getAsJsonArray("banners")) {
            JsonObject banner = b.getAsJsonObject();
            html.append("<li><a href=\"").append(banner.get("url").getAsString()).append("\">")
                    .append(banner.get("name").getAsString()).append("</a></li>");
        }
        return html.append("</ul><!-- ").append(path).append(" --></body></html>").toString();
    }

    /** The web files the app downloads into its public dir (file url -> version): the home page, versioned by its seed. */
    private JsonObject webManifest(HttpExchange ex) {
        JsonObject out = new JsonObject();
        String host = ex.getRequestHeaders().getFirst("Host");
        out.addProperty("http://" + (host != null ? host : "127.0.0.1:" + port) + "/web/home.html",
                Integer.toHexString(seed.getAsJsonObject("home").toString().hashCode()));
        return out;
    }

    /** A fresh community access token for the uID sent; mycid is the seeded user's id when the uID is one, else "". */
    private JsonObject communityToken(JsonObject req) {
        String uid = field(req, "uid");
        if (uid.isEmpty()) return error("uID is required");
        String mycid = "";
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("userId").getAsString().equals(uid)) mycid = uid;
        }
        JsonObject out = new JsonObject();
        out.addProperty("access-token", UUID.randomUUID().toString().replace("-", ""));
        out.addProperty("mycid", mycid);
        return out;
    }

    /** The in-app messages the seed holds (msg 1 and the list under result). */
    private JsonObject inAppMessages() {
        JsonObject out = new JsonObject();
        out.addProperty("msg", 1);
        out.add("result", seed.getAsJsonArray("inAppMessages").deepCopy());
        return out;
    }

    /** The app-update dialog's version lists (the seed's), under updatedialoginfo.android. */
    private JsonObject updateDialog() {
        JsonObject android = new JsonObject();
        android.add("android", seed.getAsJsonObject("updateDialog").deepCopy());
        JsonObject out = new JsonObject();
        out.add("updatedialoginfo", android);
        return out;
    }

    /** An error record from the app: kept in memory and acknowledged with the count held. */
    private JsonObject logRecord(JsonObject req) {
        logRecords.add(req);
        JsonObject out = acknowledge(req);
        out.addProperty("stored", logRecords.size());
        return out;
    }

    /** The deep-link script (appjsv1.13.js, zipped) that turns a link into its page type by the seed's path prefixes. */
    private byte[] deeplinkZip() throws IOException {
        String js = "var routes = " + seed.get("deeplinks") + ";\n"
                + "function Deeplinking(u) {\n  var p = u.replace(/^[a-z]+:\\/\\/[^\\/]+/i, '');\n"
                + "  for (var k in routes) if (p.indexOf(k) == 0) return JSON.stringify({appurl: [{pagetype: routes[k], url: u}]});\n"
                + "  return '';\n}\nfunction genjson(u) { return Deeplinking(u); }\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("appjsv1.13.js"));
            zip.write(js.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** Token and marketing-id registrations: acknowledged with the fields that arrived. */
    private static JsonObject acknowledge(JsonObject req) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("received", req.size());
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("msg", message);
        return out;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        write(ex, code, "application/json; charset=utf-8", new Gson().toJson(body));
    }

    private static void sendHtml(HttpExchange ex, String body) throws IOException {
        write(ex, 200, "text/html; charset=utf-8", body);
    }

    private static void write(HttpExchange ex, int code, String type, String body) throws IOException {
        write(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
