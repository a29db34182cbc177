// Stands in for the app's own servers (shopping API, config CDN, web pages): one HTTP server on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers each endpoint the start path calls from the request it gets and the seed file
 * (stubs/server/seed.json): users (new or not, community actions), pincodes, app configuration, product-page
 * messages, home content and the web files the app downloads, unread counts, community tokens, in-app messages, the
 * deep-link script; the catalogue (listing, search, filters), boutiques, the account and policies menus, addresses and
 * children; the users' past orders (quick reorder), recently viewed and shortlisted products, cash refunds and refund
 * requests; checklists and web pages; product reviews (seeded and posted), the users' own (my reviews: posted, and bought
 * products not yet reviewed) and their ratings; home banners; carts.
 * Error records, tracking posts, profile edits, children, list changes, refund requests, reviews, ratings and cart lines
 * the app posts are kept in memory.
 * A path's first segment names the endpoint (the URL key); older paths are matched by the words in them.
 */
public class LocalServer {

    public static final int DEFAULT_PORT = 8089;
    private static LocalServer running;
    /** The requests being answered, each with the moment it came in (Start.waitForNetwork waits for them). */
    private static final Map<HttpExchange, Long> ANSWERING = new ConcurrentHashMap<>();
    /** each request's bytes as sent (an exchange's own attributes are its context's, shared by requests answered at once) */
    private static final Map<HttpExchange, byte[]> BODIES = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final int port;
    private final JsonObject seed;
    private final JsonArray users;
    /** session token -> user, filled by sign-in and registration */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** error and failure records the app posted to its log sink */
    private final List<JsonObject> logRecords = new CopyOnWriteArrayList<>();
    /** what the app posted to its tracking sinks (device and marketing ids, cart adds), each with its path */
    private final List<JsonObject> tracked = new CopyOnWriteArrayList<>();
    /** the last refund request id given out */
    private int issues = 90000;
    private final JsonObject catalog;
    /** Boutique start and end hours in the seed count from this moment (the server's start). */
    private final long started = System.currentTimeMillis();
    private static final Gson GSON = new Gson();
    private static final String TIME = "MM/dd/yyyy hh:mm:ss a";
    private static final Pattern NUMBER = Pattern.compile("\\d+(?:\\.\\d+)?");

    private LocalServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.users = seed.getAsJsonArray("users");
        this.catalog = seed.getAsJsonObject("catalog");
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("brandName", nameIn("brands", str(p, "brandId")));
            p.addProperty("discount", Math.round(100 * (1 - num(p, "sellingPrice") / num(p, "mrp"))));
        }
        HttpServer server = null;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ex -> {
                ANSWERING.put(ex, System.nanoTime());
                try {
                    handle(ex);
                } finally {
                    ANSWERING.remove(ex);
                    BODIES.remove(ex);
                }
            });
            // a request a torn-down test left half sent must not hold up the others
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
        } catch (BindException e) {
            // Another class loader of this process (a second Robolectric sandbox) already serves the port.
            if (!serving(port)) throw e;
        }
        http = server;
        this.port = server != null ? server.getAddress().getPort() : port;
    }

    /** Whether a request that came in within the last five seconds is still being answered (one left half sent is not waited for). */
    public static boolean answering() {
        long recent = System.nanoTime() - 5_000_000_000L;
        for (long at : ANSWERING.values()) if (at > recent) return true;
        return false;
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
            String[] parts = ex.getRequestURI().getRawPath().split("/", 3);
            String rest = parts.length > 2 ? parts[2] : "";
            JsonObject req = params(ex);
            // The listing's query comes after the key's path, with no "?" before it.
            if (rest.contains("=")) formInto(rest, req);
            JsonObject user = userOf(ex, req);
            switch (parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "") {
                case "searchfilter": send(ex, 200, listing(req)); return;
                case "boutique": send(ex, 200, boutique(rest.replaceAll("/.*", ""), req)); return;
                case "checkisnewuser": send(ex, 200, obj("checkIsNewUserResult", list(user, "orders").isEmpty() ? "1" : "0")); return;
                case "getuseractions": send(ex, 200, user == null ? error("not signed in") : obj("msg", "1", "ActionData",
                        List.of(user.has("actions") ? user.get("actions") : new JsonObject()), "profilePic", param(req, "pic_url"))); return;
                case "pdpmsgconfig": send(ex, 200, seed.getAsJsonObject("pdpMessages").deepCopy()); return;
                case "getservertime": send(ex, 200, obj("msg", "1", "result", ex.getRequestHeaders().containsKey("access-token") // the community (quiz) service's form
                        ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) : time(System.currentTimeMillis()))); return;
                case "myaccountmenu": send(ex, 200, menu(seed.getAsJsonObject("accountMenu"), user, ex)); return;
                case "menupolicies": send(ex, 200, menu(seed.getAsJsonObject("policiesMenu"), user, ex)); return;
                case "hospitalbagschecklist": case "newbornchecklist":
                    send(ex, 200, checklist(seed.getAsJsonObject("checklists").getAsJsonObject(parts[1].toLowerCase(Locale.ROOT)), ex)); return;
                case "userquickreorder":
                    if (ex.getRequestMethod().equals("GET")) sendHtml(ex, webPage("userquickreorder", user, ex, path));
                    else send(ex, 200, obj("Products", reorder(user)));
                    return;
                case "commonsvcsavecartdetail": send(ex, 200, obj("UserCartDetailResult", addToCart(user, req))); return;
                case "generatecartdata": send(ex, 200, obj("GenCartDetailResult", list(user, "cart").asList().stream()
                        .map(l -> str(l.getAsJsonObject(), "productId") + "^" + str(l.getAsJsonObject(), "quantity") + "*").collect(Collectors.joining()))); return;
                case "recentviewlist": case "recentviewlistuser": send(ex, 200, productList(user, req)); return;
                case "listlog": send(ex, 200, listLog(user, req)); return;
                case "cashrefundbyuser": send(ex, 200, refunds(user)); return;
                case "cashrefundbankdetails": send(ex, 200, refundDetails(user)); return;
                case "createrequest":
                    JsonObject created = createRequest(user, req);
                    send(ex, created.has("IssueTrackingDetailsResult") ? 200 : 400, created); return;
                case "updateuserinformation": send(ex, 200, obj("UpdateUserInformation_appResult", updateUser(user, req))); return;
                case "insertchildinformation": send(ex, 200, insertChild(user, req)); return;
                case "updatechildinformation": send(ex, 200, obj("UpdateChildInformation_appResult", updateChild(user, req))); return;
                case "checkpincode": send(ex, 200, checkPincode(param(req, "pincode"))); return;
                case "fpl_getfplregisteredchild": send(ex, 200, fplChildren(user)); return;
                case "useraddresslist": send(ex, 200, addresses(user, req)); return;
                case "verifiedbuyer": send(ex, 200, obj("IsVerified", bought(user, param(req, "ProductID")) ? 1 : 0)); return;
                case "saveratings": write(ex, 200, "application/json; charset=utf-8", saveRating(user, req) ? "\"1\"" : "\"0\""); return;
                case "saveratingreviewdetails": write(ex, 200, "application/json; charset=utf-8", saveReview(user, req) ? "\"1\"" : "\"0\""); return;
                case "productratings": send(ex, 200, obj("ratings", user == null ? new JsonObject() : ratings(user, param(req, "ProductID")))); return;
                case "ratingreviewsbyuser": send(ex, 200, obj("GetRatingReviewsResult", userReviews(user, req))); return;
                case "productreviews": send(ex, 200, productReviews(user, req)); return;
                case "productinfo":
                    JsonObject item = product(param(req, "pid"));
                    send(ex, item == null ? 404 : 200, item == null ? error("no product " + param(req, "pid")) : obj("item_id", item.get("productId"),
                            "cat_id", item.get("categoryId").getAsInt(), "scat_id", item.get("subCategoryId").getAsInt(), "brand_id", item.get("brandId").getAsInt()));
                    return;
                case "gsodetails": send(ex, 200, seed.getAsJsonObject("gso").has(rest) ? obj("gsofSubscribe", seed.getAsJsonObject("gso").get(rest))
                        : error("no saving offer " + rest)); return;
                case "consultationurl": sendHtml(ex, webPage("consultationurl", user, ex, path)); return; // the online consultation page
                case "googleshowpdfurl": sendHtml(ex, "<html><body><div role=\"toolbar\"></div><p>" + rest + "</p></body></html>"); return; // stands in for the outside document viewer: a toolbar (the app's script removes it) and the document's address
                case "giftcertificate": case "mysavingofferdetails": case "privacypolicy": case "termsofuse": case "yourqueries": case "gptchatbot":
                case "gsohowitworks": case "gsobenefits": case "gsofaq":
                    sendHtml(ex, webPage(parts[1].toLowerCase(Locale.ROOT), user, ex, path)); return;
                default:
            }
            if ((path.contains("device") && !path.toLowerCase(Locale.ROOT).contains("deviceregistration")) || path.contains("marketing") || path.contains("saveproductcart")) send(ex, 200, track(path, req));
            else if (path.contains("graylog")) send(ex, 200, ex.getRequestMethod().equals("GET") ? obj("records", logRecords) : logRecord(req));
            else if (path.contains("deeplinkzip")) write(ex, 200, "application/zip", deeplinkZip());
            else if (path.endsWith("manifest.json")) send(ex, 200, webManifest(ex));
            else if (path.contains("getauthtoken")) send(ex, 200, communityToken(req, user));
            else if (path.contains("updatedialog")) send(ex, 200, updateDialog());
            else if (path.contains("inappdata")) send(ex, 200, inAppMessages());
            else if (path.contains("signup_messages")) send(ex, 200, seed.getAsJsonObject("signupMessages").deepCopy());
            else if (path.contains("login")) send(ex, 200, login(ex, req));
            else if (path.contains("register")) send(ex, 200, register(req));
            else if (path.contains("userdetail") && !path.contains("clubuserdetails")) send(ex, 200, userDetails(user));
            else if (path.contains("citystate") || path.contains("pincode")) send(ex, 200, cityState(req));
            else if (path.toLowerCase(Locale.ROOT).contains("notification") && path.toLowerCase(Locale.ROOT).contains("count")) send(ex, 200, unreadCount(user));
            else if (path.contains("banner")) send(ex, 200, banners(ex));
            else if (path.contains("config")) send(ex, 200, configuration(req));
            else if (path.contains("cookie") || path.contains("home") || path.equals("/")) sendHtml(ex, page(seed.getAsJsonObject("home"), null, path));
            else if (!answeredByPart(ex, parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "", rest, path, req, user))
                send(ex, 404, error("no such endpoint: " + path));
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    /** The endpoints of one area of the app, kept in a class of their own beside this one, with a seed file of their own. */
    interface Part {
        /** Answers the request and returns true when the endpoint (the path's first segment, lower case) is this part's. */
        boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException;
    }

    /** The parts, asked in turn for what the endpoints above don't answer. */
    private final List<Part> areas = new ArrayList<>();
    {
        // one line a part: areas.add(new SomePart());
        areas.add(new QuizEndpoints());
        areas.add(new ShoppingMoreEndpoints());
        areas.add(new NotificationsEndpoints());
        areas.add(new ShopEndpoints());
        areas.add(new CommunityEndpoints());
        areas.add(new GroupsEndpoints());
        areas.add(new ToolsEndpoints());
        areas.add(new MemoriesEndpoints());
        areas.add(new CommunityMoreEndpoints());
        areas.add(new TwoFactorEndpoints());
        areas.add(new TridentEndpoints());
        areas.add(new GamificationEndpoints());
        areas.add(new BabyNamesEndpoints());
        areas.add(new ShopSectionsEndpoints());
        areas.add(new ShoppingOffersEndpoints());
        areas.add(new AccountListsEndpoints());
        areas.add(new ProductExtrasEndpoints());
        areas.add(new AccountPagesEndpoints());
        areas.add(new OfferZoneEndpoints());
        areas.add(new BackgroundEndpoints());
    }

    /** The part of a class, for a part that answers from another's data (a profile's memory count). */
    <T extends Part> T part(Class<T> type) {
        for (Part part : areas) if (type.isInstance(part)) return type.cast(part);
        throw new IllegalStateException("no part " + type.getSimpleName());
    }

    private boolean answeredByPart(HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        for (Part part : areas) if (part.answer(this, ex, key, rest, path, req, user)) return true;
        return false;
    }

    /** A part's seed: stubs/server/NAME.json (or the class path's /server/NAME.json). */
    static JsonObject seed(String name) {
        try {
            Path file = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json")).resolveSibling(name + ".json");
            if (Files.exists(file)) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            try (InputStream in = LocalServer.class.getResourceAsStream("/server/" + name + ".json")) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes of the request's body as sent (read by params). */
    static byte[] body(HttpExchange ex) {
        return BODIES.get(ex);
    }

    /** The shopping seed (users, catalogue, pincodes...). */
    JsonObject seed() {
        return seed;
    }

    /** Query, form or JSON body parameters in one object (keys as sent, nested objects flattened one level). */
    static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        formInto(ex.getRequestURI().getRawQuery(), out);
        byte[] raw = ex.getRequestBody().readAllBytes();
        BODIES.put(ex, raw); // the bytes as sent, for a part that reads a file from a multipart body
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                // A nested object (e.g. registration's "user") gives its fields as well.
                if (e.getValue().isJsonObject()) e.getValue().getAsJsonObject().entrySet().forEach(f -> out.add(f.getKey(), f.getValue()));
                out.add(e.getKey(), e.getValue());
            }
        } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) { // a file's bytes are no form
            formInto(body, out);
        }
        return out;
    }

    static void formInto(String raw, JsonObject out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The first parameter whose name contains one of the words (any case), URL-decoded, or "". */
    static String field(JsonObject req, String... words) {
        for (String word : words) {
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).contains(word) && e.getValue().isJsonPrimitive()) {
                    return URLDecoder.decode(e.getValue().getAsString(), StandardCharsets.UTF_8).trim();
                }
            }
        }
        return "";
    }

    JsonObject findUser(String email) {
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

    /** The user's record in the form the user-details parser reads, with the profile fields the app posted since. */
    private JsonObject userDetails(JsonObject user) {
        if (user == null) return error("not signed in");
        String pincode = str(user, "pincode");
        JsonObject master = obj("UserID", user.get("userId").getAsInt(), "EmailAddress", str(user, "email"), "firstname", str(user, "firstName"),
                "lastname", str(user, "lastName"), "mobileno", str(user, "mobile"), "pincode", pincode, "city", pin(pincode, "City"), "state", pin(pincode, "State"));
        if (user.has("profile")) user.getAsJsonObject("profile").entrySet().forEach(e -> master.add(e.getKey(), e.getValue()));
        return obj("UserMaster", master, "UserChildList", list(user, "children"));
    }

    /** A field of the seeded pincode ("" for a pincode the seed doesn't know). */
    private String pin(String pincode, String field) {
        JsonObject pin = seed.getAsJsonObject("pincodes").getAsJsonObject(pincode);
        return pin == null ? "" : str(pin, field);
    }

    /** City and state of a deliverable pincode; an unknown or undeliverable one gets no result, which the app reads as not serviceable. */
    private JsonObject cityState(JsonObject req) {
        String pincode = field(req, "id", "pin");
        JsonObject pin = seed.getAsJsonObject("pincodes").getAsJsonObject(pincode);
        if (pin == null || !str(pin, "Deliverable").equals("true")) return error("pincode " + pincode + " is not serviceable");
        JsonObject result = pin.deepCopy();
        result.addProperty("PinCode", pincode);
        JsonObject out = new JsonObject();
        out.add("GetCityStateByPinResult", result);
        return out;
    }

    private JsonObject unreadCount(JsonObject user) {
        JsonObject counts = seed.getAsJsonObject("unreadCounts");
        String key = user == null ? "guest" : user.get("userId").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("msg", "1");
        out.addProperty("total_unread_count", counts.has(key) ? counts.get(key).getAsString() : "0");
        return out;
    }

    /** The home page's seed banners as the banner parser reads them: image, link and the app page the link opens. */
    private JsonObject banners(HttpExchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("home").getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            String url = str(b, "url"), type = seed.getAsJsonObject("deeplinks").entrySet().stream().filter(d -> url.startsWith(d.getKey()))
                    .map(d -> d.getValue().getAsString()).findFirst().orElse("");
            out.add(obj("Image", base(ex) + str(b, "image"), "ImageUrl", base(ex) + url, "AppUrl", List.of(obj("pagetype", type, "url", base(ex) + url))));
        }
        return obj("DeviceBannerList", out);
    }

    /** The configuration the seed holds, with the version the app asked about echoed back. */
    private JsonObject configuration(JsonObject req) {
        JsonObject out = seed.getAsJsonObject("config").deepCopy();
        String version = field(req, "version");
        if (!version.isEmpty()) out.addProperty("requestedVersion", version);
        return out;
    }

    /** A web page from the seed (title and linked banners), greeting the signed-in user the request names. */
    static String page(JsonObject content, JsonObject user, String path) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(content.get("title").getAsString())
                .append("</title></head><body><h1>").append(content.get("title").getAsString()).append("</h1>");
        if (user != null) html.append("<p>Hello ").append(str(user, "firstName")).append("</p>");
        html.append("<ul>");
        for (JsonElement b : content.getAsJsonArray("banners")) {
            JsonObject banner = b.getAsJsonObject();
            html.append("<li><a href=\"").append(banner.get("url").getAsString()).append("\">")
                    .append(banner.get("name").getAsString()).append("</a></li>");
        }
        return html.append("</ul><!-- ").append(path).append(" --></body></html>").toString();
    }

    /** The web files the app downloads into its public dir (file url -> version): the home, profile and listing pages, versioned by their seeds. */
    private JsonObject webManifest(HttpExchange ex) {
        JsonObject out = new JsonObject();
        out.addProperty(base(ex) + "/web/home.html",
                Integer.toHexString(seed.getAsJsonObject("home").toString().hashCode()));
        out.addProperty(base(ex) + "/web/profile.html", Integer.toHexString(seed("shopping_more").getAsJsonObject("profileMenu").toString().hashCode()));
        out.addProperty(base(ex) + "/web/listing.html", Integer.toHexString(ShopEndpoints.listingFile().hashCode()));
        return out;
    }

    /** A fresh community access token for the uID sent; mycid is the seeded user's id when the uID is one, else "". */
    /** A community access token; the community id is the signed-in user's (known by the session key sent as ftk). */
    private JsonObject communityToken(JsonObject req, JsonObject user) {
        String uid = field(req, "uid");
        if (uid.isEmpty()) return error("uID is required");
        String mycid = user == null ? "" : str(user, "userId");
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

    /** A post to a tracking sink: kept with its path and acknowledged. */
    private JsonObject track(String path, JsonObject req) {
        tracked.add(obj("path", path, "posted", req));
        return acknowledge(req);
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

    /** The catalogue's name of an id in one of its maps (a name, or an object holding one), "" when unknown. */
    String nameIn(String map, String id) {
        JsonElement e = catalog.getAsJsonObject(map).get(id);
        return e == null ? "" : nameOf(e);
    }

    private static String nameOf(JsonElement e) {
        return e.isJsonObject() ? str(e.getAsJsonObject(), "name") : e.getAsString();
    }

    /** A filter's options (id -> name): its own, or the catalogue map it names. */
    private JsonObject options(JsonObject filter) {
        JsonElement o = filter.get("options");
        return o.isJsonObject() ? o.getAsJsonObject() : catalog.getAsJsonObject(o.getAsString());
    }

    /**
     * Whether a product passes one filter's value: any of its comma or ~ separated values; a range
     * filter's value gives a lower and an optional upper bound ("300-499", "[4,5]", "4").
     */
    private static boolean passes(JsonObject product, JsonObject filter, String value) {
        if (value.isEmpty()) return true;
        String field = filter.get("field").getAsString();
        List<String> have = Arrays.asList(str(product, field).toLowerCase(Locale.ROOT).split(","));
        for (String want : value.toLowerCase(Locale.ROOT).split("~|,(?![^\\[]*\\])")) {
            List<Double> bounds = new ArrayList<>();
            for (Matcher m = NUMBER.matcher(want); m.find(); ) bounds.add(Double.parseDouble(m.group()));
            double v = num(product, field);
            if (filter.has("range") ? !bounds.isEmpty() && v >= bounds.get(0) && (bounds.size() < 2 || v <= bounds.get(1))
                    : have.contains(want.trim())) return true;
        }
        return false;
    }

    /** The products the query asks for: its text (q), every filter value but except's, less the excluded product. */
    List<JsonObject> select(JsonObject req, String except) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean ok = !str(p, "productId").equals(param(req, "exclude"));
            String text = (str(p, "productName") + " " + str(p, "brandName") + " " + str(p, "productDesc")).toLowerCase(Locale.ROOT);
            for (String word : param(req, "q").toLowerCase(Locale.ROOT).split("\\s+")) ok &= text.contains(word);
            for (JsonElement f : catalog.getAsJsonArray("filters")) {
                String key = f.getAsJsonObject().get("param").getAsString();
                if (!key.equalsIgnoreCase(except)) ok &= passes(p, f.getAsJsonObject(), param(req, key));
            }
            if (ok) out.add(p);
        }
        return out;
    }

    /** The filter groups, each option counted over the products the query's other filters leave. */
    private JsonArray filterGroups(JsonObject req) {
        JsonArray groups = new JsonArray();
        for (JsonElement f : catalog.getAsJsonArray("filters")) {
            JsonObject filter = f.getAsJsonObject();
            if (!filter.has("type")) continue;
            List<JsonObject> pool = select(req, filter.get("param").getAsString());
            JsonArray options = new JsonArray();
            for (Map.Entry<String, JsonElement> o : options(filter).entrySet()) {
                options.add(obj("id", o.getKey(), "name", nameOf(o.getValue()), "count", pool.stream().filter(p -> passes(p, filter, o.getKey())).count()));
            }
            groups.add(obj("groupId", filter.get("param"), "type", filter.get("type"), "name", filter.get("name"), "options", options));
        }
        return groups;
    }

    /** One page (PageNo from 1, PageSize) of the products the query selects, sorted as asked, with the filter groups. */
    private JsonObject listing(JsonObject req) {
        List<JsonObject> found = select(req, null);
        String sort = param(req, "SortExpression").toLowerCase(Locale.ROOT);
        String by = sort.contains("price") ? "sellingPrice" : sort.contains("discount") ? "discount" : sort.contains("rating") ? "rating" : null;
        if (by != null) found.sort(Comparator.comparingDouble(p -> num(p, by)));
        if (by != null && sort.contains("desc")) Collections.reverse(found);
        int size = (int) Math.max(1, number(param(req, "PageSize"), 20)), from = (int) Math.max(0, number(param(req, "PageNo"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        found.stream().skip(from).limit(size).forEach(page::add);
        String cat = param(req, "CatId"), brand = param(req, "BrandId");
        JsonObject out = obj("TotalProducts", found.size(), "CategoryId", cat, "CategoryName", nameIn("categories", cat),
                "BrandId", brand, "BrandName", nameIn("brands", brand), "ProductList", page, "Filters", filterGroups(req));
        JsonElement b = catalog.getAsJsonObject("brands").get(brand);
        if (b != null) out.addProperty("BrandImageUrl", str(b.getAsJsonObject(), "imageUrl"));
        for (JsonObject boutique : boutiques(req)) {
            if (str(boutique, "moid").equals(param(req, "moid"))) {
                out.add("BannerText", boutique.get("title"));
                out.add("BannerImageUrl", boutique.get("imageUrl"));
                out.add("StartTime", boutique.get("startTime"));
                // the listing reads its boutique's end as yyyy-MM-ddTHH:mm:ss
                out.addProperty("EndTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(boutique.get("end").getAsLong())));
            }
        }
        return out;
    }

    /** The seeded boutiques with their start and end times, and the products of each that the query's filters leave. */
    private List<JsonObject> boutiques(JsonObject req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("boutiques")) {
            JsonObject b = e.getAsJsonObject().deepCopy(), q = req.deepCopy();
            q.addProperty("moid", str(b, "moid"));
            b.addProperty("start", started + (long) (num(b, "startHours") * 3_600_000));
            b.addProperty("end", started + (long) (num(b, "endHours") * 3_600_000));
            b.addProperty("startTime", time(b.get("start").getAsLong()));
            b.addProperty("endTime", time(b.get("end").getAsLong()));
            b.addProperty("products", select(q, null).size());
            out.add(b);
        }
        return out;
    }

    /**
     * A boutique section: newtoday (live, started within a day), lastday (live, ending within a day), upcoming,
     * bestsellers (live, most sold first), each with products the filters (age, gender, brandid, subcatid) leave;
     * shopbycat and shopbyage (the sub-categories and ages products carry); allbrands.
     */
    private JsonObject boutique(String type, JsonObject req) {
        long now = System.currentTimeMillis(), day = 86_400_000L;
        switch (type) {
            case "shopbycat": return obj("Items", shopBy("SubCatId", "subCatId"));
            case "shopbyage": return obj("Items", shopBy("Age", "age"));
            case "allbrands":
                JsonArray brands = new JsonArray();
                for (Map.Entry<String, JsonElement> b : catalog.getAsJsonObject("brands").entrySet()) {
                    JsonObject brand = b.getValue().getAsJsonObject();
                    brands.add(obj("brandId", Integer.parseInt(b.getKey()), "brandName", str(brand, "name"), "imageUrl", str(brand, "imageUrl"), "webUrl", str(brand, "webUrl")));
                }
                return obj("Brands", brands);
            default:
        }
        JsonArray chosen = new JsonArray();
        List<JsonObject> all = boutiques(req);
        if (type.equals("bestsellers")) all.sort(Comparator.comparingDouble(b -> -num(b, "sold")));
        for (JsonObject b : all) {
            long start = b.get("start").getAsLong(), end = b.get("end").getAsLong();
            boolean live = start <= now && now < end;
            boolean in = type.equals("upcoming") ? start > now : type.equals("lastday") ? live && end - now <= day
                    : type.equals("newtoday") ? live && now - start <= day : type.equals("bestsellers") && live;
            if (in && b.get("products").getAsInt() > 0) chosen.add(b);
        }
        return obj("Boutiques", chosen, "Filters", filterGroups(req));
    }

    /** Items of the shop-by lists: each option of the filter on param that some product carries. */
    private JsonArray shopBy(String param, String key) {
        JsonArray items = new JsonArray();
        for (JsonElement f : catalog.getAsJsonArray("filters")) {
            if (!f.getAsJsonObject().get("param").getAsString().equals(param)) continue;
            for (Map.Entry<String, JsonElement> o : options(f.getAsJsonObject()).entrySet()) {
                select(obj(param, o.getKey()), null).stream().findFirst().ifPresent(p -> items.add(obj("name", nameOf(o.getValue()), key, o.getKey(),
                        "catId", str(p, "categoryId"), "pageTitle", nameOf(o.getValue()), "imageUrl", str(p, "imageUrl"))));
            }
        }
        return items;
    }

    /**
     * A seed menu (account, policies); items marked signedIn show only to signed-in users, those marked false only to
     * guests; an item naming one of this server's pages opens it in a web view.
     */
    private JsonObject menu(JsonObject source, JsonObject user, HttpExchange ex) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : source.entrySet()) out.add(e.getKey(), menuItems(e.getValue().getAsJsonArray(), user, ex));
        return out;
    }

    /** The menu items the user sees, and in each the items of its subMenu. */
    private JsonArray menuItems(JsonArray source, JsonObject user, HttpExchange ex) {
        JsonArray items = new JsonArray();
        for (JsonElement i : source) {
            JsonObject item = i.getAsJsonObject().deepCopy();
            JsonElement signedIn = item.get("signedIn");
            if (item.has("page")) item.add("appUrl", obj("pagetype", "carnival", "url", base(ex) + "/" + str(item, "page") + "/", "webViewTitle", str(item, "name")));
            if (item.has("subMenu")) item.add("subMenu", menuItems(item.getAsJsonArray("subMenu"), user, ex));
            if (signedIn == null || signedIn.getAsBoolean() == (user != null)) items.add(item);
        }
        return items;
    }

    /** This server's address as the request names it. */
    String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port);
    }

    /**
     * A checklist from the seed; each item's shop query (catalogue filters) becomes a listing link when some
     * product matches it, its link text added to the item's text.
     */
    private JsonObject checklist(JsonObject content, HttpExchange ex) {
        JsonObject out = content.deepCopy();
        for (Map.Entry<String, JsonElement> sections : out.entrySet()) {
            for (JsonElement section : sections.getValue().isJsonArray() ? sections.getValue().getAsJsonArray() : new JsonArray()) {
                for (JsonElement i : list(section.getAsJsonObject(), "sec_data")) {
                    JsonObject item = i.getAsJsonObject(), shop = item.has("shop") ? item.remove("shop").getAsJsonObject() : new JsonObject();
                    int found = shop.size() == 0 ? 0 : select(shop, null).size();
                    String link = found == 0 ? "" : "Shop " + found + (found == 1 ? " product" : " products"), query = shop.entrySet().stream()
                            .map(q -> q.getKey() + "=" + URLEncoder.encode(q.getValue().getAsString(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
                    item.addProperty("item_nm", str(item, "item_nm") + (link.isEmpty() ? "" : " - " + link));
                    item.addProperty("link_text", link);
                    item.addProperty("item_url", link.isEmpty() ? "" : base(ex) + "/listing/?" + query);
                }
            }
        }
        return out;
    }

    /** The catalogue product with this id, or null. */
    JsonObject product(String id) {
        for (JsonElement e : catalog.getAsJsonArray("products")) if (str(e.getAsJsonObject(), "productId").equals(id.trim())) return e.getAsJsonObject();
        return null;
    }

    /** A product in the short form the app's list parsers read, with its current stock. */
    JsonObject shortProduct(JsonObject p) {
        return obj("PId", str(p, "productId"), "PInfId", str(p, "productInfoId"), "PNm", str(p, "productName"), "PDsc", str(p, "productDesc"),
                "BId", str(p, "brandId"), "BNm", str(p, "brandName"), "MRP", p.get("mrp"), "discprice", p.get("sellingPrice"), "Disc", p.get("discount"),
                "CrntStock", p.get("stock"), "PcId", str(p, "categoryId"), "CNm", nameIn("categories", str(p, "categoryId")),
                "ScId", str(p, "subCategoryId"), "SCNm", nameIn("subcategories", str(p, "subCategoryId")));
    }

    /** The products of the user's past orders, newest order first, each once. */
    private JsonArray reorder(JsonObject user) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement o : list(user, "orders")) {
            for (JsonElement id : list(o.getAsJsonObject(), "products")) {
                JsonObject p = product(id.getAsString());
                if (p != null && !seen.contains(id.getAsString()) && seen.add(id.getAsString())) out.add(shortProduct(p));
            }
        }
        return out;
    }

    /** Adds the posted quantity of a product to the signed-in user's cart (cart), as far as its stock goes; true when added. */
    synchronized boolean addToCart(JsonObject user, JsonObject req) {
        JsonObject p = product(param(req, "productid"));
        int qty = (int) number(param(req, "quantity"), 0);
        if (user == null || p == null || qty <= 0 || !param(req, "action").equalsIgnoreCase("add")) return false;
        if (!user.has("cart")) user.add("cart", new JsonArray());
        JsonObject line = list(user, "cart").asList().stream().map(JsonElement::getAsJsonObject).filter(l -> str(l, "productId").equals(str(p, "productId")))
                .findFirst().orElseGet(() -> obj("productId", str(p, "productId"), "quantity", 0));
        if (num(line, "quantity") + qty > num(p, "stock")) return false;
        line.addProperty("quantity", (int) num(line, "quantity") + qty);
        if (!user.getAsJsonArray("cart").contains(line)) user.getAsJsonArray("cart").add(line);
        return true;
    }

    /** The user's stored product ids of a list type (listtype: SHORT_LIST or RECENTYL_VIEWED_LIST), newest first. */
    private static JsonArray storedList(JsonObject user, String type) {
        if (!user.has("lists")) user.add("lists", new JsonObject());
        if (!user.getAsJsonObject("lists").has(type)) user.getAsJsonObject("lists").add(type, new JsonArray());
        return user.getAsJsonObject("lists").getAsJsonArray(type);
    }

    /** Puts e in front of the array's elements. */
    static void prepend(JsonArray a, JsonElement e) {
        JsonArray old = a.deepCopy();
        while (a.size() > 0) a.remove(0);
        a.add(e);
        a.addAll(old);
    }

    /** Takes id off the list, and when add puts it in front, keeping at most the configured count. */
    private boolean remember(JsonArray ids, String type, String id, boolean add) {
        boolean had = ids.remove(new JsonPrimitive(id));
        if (add) prepend(ids, new JsonPrimitive(id));
        String max = type.equals("RECENTYL_VIEWED_LIST") ? "maxRecentlyViewedCount" : "maxShortlistCount";
        while (ids.size() > number(str(seed.getAsJsonObject("config"), max), 50)) ids.remove(ids.size() - 1);
        return had || add;
    }

    /**
     * A list's products as JSON text: a guest's posted ids (productID, comma separated) or the signed-in user's
     * stored list with the posted ids put in front.
     */
    private synchronized JsonObject productList(JsonObject user, JsonObject req) {
        String type = param(req, "listtype");
        JsonArray ids = user == null ? new JsonArray() : storedList(user, type), products = new JsonArray();
        List<String> posted = new ArrayList<>(Arrays.asList(param(req, "productID").split(",")));
        Collections.reverse(posted);
        for (String id : posted) if (product(id) != null) remember(ids, type, id.trim(), true);
        for (JsonElement id : ids) products.add(shortProduct(product(id.getAsString())));
        return obj(type.equals("RECENTYL_VIEWED_LIST") ? "ShowMyRecentViewist" : "ShowMyRecentShortList", GSON.toJson(products));
    }

    /** Adds a product to the signed-in user's list (objdd.ProductID), or with Status Remove takes it off; 1 when done. */
    private synchronized JsonObject listLog(JsonObject user, JsonObject req) {
        String type = param(req, "listtype"), id = param(req, "ProductID");
        boolean done = user != null && product(id) != null && remember(storedList(user, type), type, id, !param(req, "Status").equalsIgnoreCase("Remove"));
        return obj(type.equals("RECENTYL_VIEWED_LIST") ? "ProductViewedResult" : "ShortlistResult", done ? 1 : 0);
    }

    /** Whether the product is in one of the user's orders (a verified buyer may rate and review it). */
    private static boolean bought(JsonObject user, String id) {
        return list(user, "orders").asList().stream().anyMatch(o -> list(o.getAsJsonObject(), "products").contains(new JsonPrimitive(id)));
    }

    /** The user's stars of a product: overall (Rating) and of each category rated (RatingType). */
    private static JsonObject ratings(JsonObject user, String id) {
        if (!user.has("ratings")) user.add("ratings", new JsonObject());
        if (!user.getAsJsonObject("ratings").has(id)) user.getAsJsonObject("ratings").add(id, new JsonObject());
        return user.getAsJsonObject("ratings").getAsJsonObject(id);
    }

    /** A bought product's rating, overall or of the category in RatingType: 1 to 5 stars, or "" taking it back. */
    private synchronized boolean saveRating(JsonObject user, JsonObject req) {
        String id = param(req, "ProductID"), stars = param(req, "Rating"), type = param(req, "RatingType");
        if (!bought(user, id) || !stars.matches("[1-5]?")) return false;
        if (stars.isEmpty()) ratings(user, id).remove(type.isEmpty() ? "Rating" : type);
        else ratings(user, id).addProperty(type.isEmpty() ? "Rating" : type, Integer.parseInt(stars));
        return true;
    }

    /** A bought product's review (name, title, text, 1 to 5 stars) in place of the user's earlier one, under moderation. */
    private synchronized boolean saveReview(JsonObject user, JsonObject req) {
        String id = param(req, "productid"), stars = param(req, "rating");
        if (!bought(user, id) || !stars.matches("[1-5]") || Arrays.stream(new String[]{"strusername", "reviewtitle", "reviewtext"}).anyMatch(k -> param(req, k).isEmpty())) return false;
        seed.getAsJsonArray("reviews").asList().removeIf(r -> by(r.getAsJsonObject(), user) && str(r.getAsJsonObject(), "ProductID").equals(id));
        seed.getAsJsonArray("reviews").add(obj("ProductID", id, "userId", str(user, "userId"), "username", param(req, "strusername"), "reviewtitle", param(req, "reviewtitle"),
                "reviewdata", param(req, "reviewtext"), "rating", Integer.parseInt(stars), "ReviewDate", time(System.currentTimeMillis()), "ReviewStatus", "MODERATION", "useful", 0));
        ratings(user, id).addProperty("Rating", Integer.parseInt(stars));
        return true;
    }

    /** The reviews held (seeded and posted) that pass the test. */
    private List<JsonObject> reviews(Predicate<JsonObject> test) {
        return seed.getAsJsonArray("reviews").asList().stream().map(JsonElement::getAsJsonObject).filter(test).collect(Collectors.toList());
    }

    /**
     * My reviews, ten a page (pgno) with their count: the user's reviews with their products and state (notrated 0), or the
     * products of the user's orders that the user has not reviewed, each once, newest order first (notrated 1).
     */
    private JsonObject userReviews(JsonObject user, JsonObject req) {
        List<JsonObject> rows = new ArrayList<>();
        if (param(req, "notrated").equals("1")) {
            for (JsonElement o : list(user, "orders")) {
                for (JsonElement id : list(o.getAsJsonObject(), "products")) {
                    String pid = id.getAsString();
                    if (product(pid) != null && rows.stream().noneMatch(r -> str(r, "ProductID").equals(pid))
                            && reviews(r -> by(r, user) && str(r, "ProductID").equals(pid)).isEmpty()) rows.add(reviewRow(product(pid)));
                }
            }
        } else {
            for (JsonObject r : reviews(r -> by(r, user))) {
                if (product(str(r, "ProductID")) == null) continue;
                JsonObject row = reviewRow(product(str(r, "ProductID")));
                for (String k : new String[]{"reviewtitle", "reviewdata", "rating", "username"}) row.add(k, r.get(k));
                row.addProperty("isapproved", str(r, "ReviewStatus").equals("APPROVED") ? 1 : str(r, "ReviewStatus").equals("MODERATION") ? 0 : 2);
                row.addProperty("responsedate", str(r, "ReviewDate"));
                rows.add(row);
            }
        }
        JsonArray page = new JsonArray();
        rows.stream().skip(10L * (Math.max(1, (long) number(param(req, "pgno"), 1)) - 1)).limit(10).forEach(page::add);
        return obj("RecordCount", rows.size(), "ReviewRated", page);
    }

    /** A product as a line of my reviews. */
    private static JsonObject reviewRow(JsonObject p) {
        return obj("ProductID", str(p, "productId"), "ProductName", str(p, "productName"), "MRP", p.get("mrp"), "Discount", p.get("discount"),
                "stock", p.get("stock"), "SubCatID", p.get("subCategoryId"));
    }

    private static boolean by(JsonObject review, JsonObject user) {
        return user != null && str(review, "userId").equals(str(user, "userId"));
    }

    /**
     * A product's approved reviews and the user's own, sorted as asked (SortBy), the first 10 unless AllReviews, with
     * the user's stars (RatingCount) and review state.
     */
    private JsonObject productReviews(JsonObject user, JsonObject req) {
        String id = param(req, "ProductID"), sort = param(req, "SortBy");
        List<JsonObject> found = reviews(r -> str(r, "ProductID").equals(id) && (by(r, user) || str(r, "ReviewStatus").equals("APPROVED")));
        Comparator<JsonObject> byDate = Comparator.comparingLong(r -> millis(str(r, "ReviewDate")));
        found.sort(sort.equals("OLDEST") ? byDate : sort.equals("NEWEST") ? byDate.reversed() : Comparator.comparingDouble(r -> -num(r, "useful")));
        JsonArray shown = new JsonArray();
        found.stream().limit(param(req, "AllReviews").equals("true") ? found.size() : 10).forEach(r -> shown.add(obj("UserName", str(r, "username"),
                "ReviewTitle", str(r, "reviewtitle"), "ReviewText", str(r, "reviewdata"), "ReviewDate", str(r, "ReviewDate"), "Rating", r.get("rating"))));
        String stars = user == null ? "" : str(ratings(user, id), "Rating");
        String state = found.stream().filter(r -> by(r, user)).map(r -> str(r, "ReviewStatus")).findFirst().orElse("NOT_SUBMITTED");
        return obj("RatingCount", stars.isEmpty() ? "0" : stars, "ReviewStatus", state, "TotalReviews", String.valueOf(found.size()), "Reviews", shown);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** The user's cash refund ledger, newest first: credits (FilterTypeId 1) and uses (2), each with the balance after it. */
    private JsonObject refunds(JsonObject user) {
        if (user == null) return error("not signed in");
        JsonArray out = new JsonArray();
        double avail = 0;
        for (JsonElement r : list(user, "refunds")) avail += num(r.getAsJsonObject(), "amount");
        for (JsonElement e : list(user, "refunds")) {
            JsonObject r = e.getAsJsonObject(), p = product(str(r, "ProductID"));
            double amount = num(r, "amount");
            out.add(obj("FilterTypeId", amount > 0 ? 1 : 2, "POID", str(r, "POID"), "ProductID", str(r, "ProductID"), "ProductName", p == null ? "null" : str(p, "productName"),
                    "Reason", str(r, "Reason"), "RefundAvail", money(avail), "RefundDescription", str(r, "RefundDescription"),
                    "RefundEarn", money(Math.max(amount, 0)), "RefundRedeem", money(Math.min(amount, 0)), "createdDate", str(r, "createdDate")));
            avail -= amount;
        }
        return obj("CashRefunndList", out);
    }

    /**
     * The refund credits the user may still have paid out (none asked for yet, in all no more than the balance), each
     * with its payment; refund method 2 (cash on delivery) pays out to a bank account.
     */
    private JsonObject refundDetails(JsonObject user) {
        if (user == null) return error("not signed in");
        JsonArray rows = new JsonArray(), master = new JsonArray();
        double balance = 0, left;
        for (JsonElement r : list(user, "refunds")) balance += num(r.getAsJsonObject(), "amount");
        left = balance;
        for (JsonElement e : list(user, "refunds")) {
            JsonObject r = e.getAsJsonObject();
            double amount = Math.min(num(r, "amount"), left);
            if (amount <= 0 || list(user, "requests").asList().stream().anyMatch(q -> str(q.getAsJsonObject(), "POID").equals(str(r, "POID")))) continue;
            left -= amount;
            rows.add(obj("createdDate", str(r, "createdDate"), "paymentGroupID", str(r, "paymentGroupID"), "POID", str(r, "POID"),
                    "Refdescription", str(r, "RefundDescription"), "RefTimeline", str(r, "RefTimeline"), "WalletAmountDetails", money(amount)));
            master.add(obj("FinalWalletAmount", money(balance), "NetPayment", money(amount), "PaymentName", str(r, "PaymentName"), "POID", str(r, "POID"),
                    "RefGrpID", str(r, "paymentGroupID"), "RefundMethod", str(r, "paymentGroupID")));
        }
        return obj("CashRefunndDetailList", rows, "cashRefundDetailsMaster", master);
    }

    /**
     * A refund request for one of the user's open refund credits: kept on the user (Your Queries lists it) and
     * booked against the balance. Refused without the order, with an amount above what is due, or, for payment
     * mode 2, without the bank account's holder, number, bank and IFSC code.
     */
    private synchronized JsonObject createRequest(JsonObject user, JsonObject req) {
        if (user == null) return obj("IssueTrackingDetailsResult", "Unauthorized");
        double due = 0, amount = number(param(req, "RefundAmount"), 0);
        for (JsonElement r : refundDetails(user).getAsJsonArray("CashRefunndDetailList")) {
            if (str(r.getAsJsonObject(), "POID").equals(param(req, "POID"))) due = num(r.getAsJsonObject(), "WalletAmountDetails");
        }
        boolean bank = param(req, "PaymentMode").equals("2");
        String problem = due <= 0 ? "No refund is due on order " + param(req, "POID") : amount <= 0 || amount > due ? "The refund amount must be between 0 and " + money(due)
                : bank && Arrays.stream(new String[]{"AcHolderName", "AccountNo", "BankName", "IFSCCode"}).anyMatch(k -> param(req, k).isEmpty()) ? "Bank account details are required" : null;
        if (problem != null) return error(problem);
        String id = String.valueOf(++issues), account = param(req, "AccountNo");
        JsonObject request = obj("IssueId", id, "POID", param(req, "POID"), "Status", param(req, "IssueStatus"), "RefundMethod", param(req, "RefundMethod"),
                "RefundAmount", money(amount), "Comment", param(req, "Comment"), "createdDate", time(System.currentTimeMillis()));
        for (String k : new String[]{"AcHolderName", "BankName", "BranchName", "IFSCCode", "EmailAddress"}) request.addProperty(k, param(req, k));
        request.addProperty("AccountNo", account.replaceAll(".(?=.{4})", "X"));
        if (!user.has("requests")) user.add("requests", new JsonArray());
        user.getAsJsonArray("requests").add(request);
        if (!user.has("refunds")) user.add("refunds", new JsonArray());
        prepend(user.getAsJsonArray("refunds"), obj("POID", param(req, "POID"), "ProductID", "0", "Reason", "Refund requested", "amount", -amount,
                "RefundDescription", "Request " + id + ": refund to " + (bank ? "bank account " + request.get("AccountNo").getAsString() : "the card used"),
                "createdDate", time(System.currentTimeMillis())));
        return obj("IssueTrackingDetailsResult", id);
    }

    /**
     * A web page of the seed (pages): Your Queries lists the user's refund requests, quick reorder the products of
     * the user's orders, the assistant the answers that share a word with the question asked (asked_question).
     */
    String webPage(String key, JsonObject user, HttpExchange ex, String path) {
        JsonObject content = seed.getAsJsonObject("pages").getAsJsonObject(key).deepCopy();
        JsonArray items = content.getAsJsonArray("banners");
        for (JsonElement r : key.equals("yourqueries") ? list(user, "requests") : new JsonArray()) {
            JsonObject q = r.getAsJsonObject();
            items.add(obj("name", "Request " + str(q, "IssueId") + " (" + str(q, "createdDate") + "): " + str(q, "RefundMethod") + " refund of Rs. "
                    + str(q, "RefundAmount") + " for order " + str(q, "POID") + ", " + str(q, "Status"), "url", "#" + str(q, "IssueId")));
        }
        for (JsonElement p : key.equals("userquickreorder") && user != null ? reorder(user) : new JsonArray()) {
            items.add(obj("name", str(p.getAsJsonObject(), "PNm"), "url", "/product/" + str(p.getAsJsonObject(), "PId")));
        }
        String asked = String.valueOf(ex.getRequestHeaders().getFirst("asked_question")).toLowerCase(Locale.ROOT);
        if (key.equals("gptchatbot") && !asked.equals("null") && !asked.isBlank()) {
            JsonArray answers = new JsonArray();
            for (JsonElement a : items) if (Arrays.stream(asked.split("\\W+")).anyMatch(w -> w.length() > 3 && a.toString().toLowerCase(Locale.ROOT).contains(w))) answers.add(a);
            content.addProperty("title", str(content, "title") + ": " + asked);
            content.add("banners", answers);
        }
        return page(content, user, path);
    }

    /** The posted profile fields (objUserMaster) are kept on the user; a profile needs a first name. */
    private synchronized boolean updateUser(JsonObject user, JsonObject req) {
        JsonObject posted = req.has("objUserMaster") ? req.getAsJsonObject("objUserMaster") : req;
        if (user == null || param(posted, "firstname").isEmpty()) return false;
        if (!user.has("profile")) user.add("profile", new JsonObject());
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            if (!e.getKey().equals("EmailAddress")) user.getAsJsonObject("profile").add(e.getKey(), e.getValue());
        }
        user.addProperty("firstName", param(posted, "firstname"));
        return true;
    }

    /** A posted child (objUserChild) is added to the user under a new id; a born child needs a name, every child a date. */
    private synchronized JsonObject insertChild(JsonObject user, JsonObject req) {
        JsonObject posted = req.has("objUserChild") ? req.getAsJsonObject("objUserChild") : req;
        boolean expected = param(posted, "IsExpected").equalsIgnoreCase("true");
        if (user == null || param(posted, "DOB").isEmpty() || (!expected && param(posted, "ChildName").isEmpty())) {
            return obj("InsertChildInformation_appResult", 0);
        }
        int id = 5000;
        for (JsonElement u : users) for (JsonElement c : list(u.getAsJsonObject(), "children")) id = Math.max(id, c.getAsJsonObject().get("ChildId").getAsInt());
        JsonObject child = obj("ChildId", ++id, "ChildSeq", list(user, "children").size() + 1, "ChildName", param(posted, "ChildName"),
                "DOB", birthDate(param(posted, "DOB")), "Gender", param(posted, "Gender"), "IsExpected", expected, "Relationship", param(posted, "Relationship"),
                "childPhoto", param(posted, "childPhoto"), "fplStatus", 0);
        if (!user.has("children")) user.add("children", new JsonArray());
        user.getAsJsonArray("children").add(child);
        return obj("InsertChildInformation_appResult", id, "InsertChildDetails", id);
    }

    /** The posted fields (objUserChild) replace those of the user's child with the posted ChildId. */
    /** The app posts a date of birth as dd-MM-yyyy; the user details answer it as dd-MMM-yyyy, as seeded. */
    private static String birthDate(String posted) {
        try {
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new SimpleDateFormat("dd-MM-yyyy").parse(posted));
        } catch (ParseException e) {
            return posted;
        }
    }

    private synchronized boolean updateChild(JsonObject user, JsonObject req) {
        JsonObject posted = req.has("objUserChild") ? req.getAsJsonObject("objUserChild") : req;
        for (JsonElement c : list(user, "children")) {
            JsonObject child = c.getAsJsonObject();
            if (!str(child, "ChildId").equals(param(posted, "ChildId"))) continue;
            for (String k : new String[]{"ChildName", "DOB", "Gender", "IsExpected", "Relationship", "childPhoto"}) {
                if (posted.has(k)) child.add(k, posted.get(k));
            }
            return true;
        }
        return false;
    }

    /** id "3" with the zone for a pincode the seed delivers to, else "0" and why. */
    private JsonObject checkPincode(String pincode) {
        boolean known = seed.getAsJsonObject("pincodes").has(pincode), deliverable = known && pin(pincode, "Deliverable").equals("true");
        return obj("id", deliverable ? "3" : "0", "zoneid", pin(pincode, "Zone"), "msg", deliverable ? "1" : "0", "message", deliverable
                ? "Delivery available in " + pin(pincode, "City") : known ? "We don't deliver to " + pin(pincode, "City") + " yet" : "Pincode " + pincode + " is not valid");
    }

    /** The signed-in user's children with their FPL status. */
    private static JsonObject fplChildren(JsonObject user) {
        if (user == null) return error("not signed in");
        JsonArray result = new JsonArray();
        for (JsonElement c : list(user, "children")) result.add(obj("childId", str(c.getAsJsonObject(), "ChildId"), "fplStatus", c.getAsJsonObject().get("fplStatus")));
        return obj("msg", "1", "result", result);
    }

    /** One page (PageIndex from 0, PageSize) of the user's addresses, each with its pincode's city and state. */
    private JsonObject addresses(JsonObject user, JsonObject req) {
        JsonArray all = list(user, "addresses"), page = new JsonArray();
        int size = (int) Math.max(1, number(param(req, "PageSize"), 10)), from = (int) Math.max(0, number(param(req, "PageIndex"), 0)) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject a = all.get(i).getAsJsonObject().deepCopy();
            a.addProperty("City", pin(str(a, "Pincode"), "City"));
            a.addProperty("State", pin(str(a, "Pincode"), "State"));
            a.addProperty("Country", "India");
            page.add(a);
        }
        return obj("GetUserAddressListResult", obj("AddressCount", all.size(), "AddressList", page));
    }

    /** The users, for the parts that find a user by what the user owns (a child). */
    JsonArray users() {
        return users;
    }

    /** The user a request speaks for: a session token or user id in its auth headers, FC_AUTH cookie or auth fields. */
    JsonObject userOf(HttpExchange ex, JsonObject req) {
        List<String> keys = new ArrayList<>();
        for (String h : new String[]{"FC_AUTH", "uid", "_$FC_UserInfo$_", "ftk"}) keys.add(ex.getRequestHeaders().getFirst(h));
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String c : cookie == null ? new String[0] : cookie.split(";\\s*")) if (c.startsWith("FC_AUTH=")) keys.add(c.substring(8));
        for (String f : new String[]{"FC_AUTH", "fcauth", "auth", "ftk", "UE", "EmailAddress", "UserID"}) keys.add(param(req, f));
        for (String k : keys) {
            if (k == null || k.isEmpty()) continue;
            if (sessions.containsKey(k)) return sessions.get(k);
            for (JsonElement u : users) if (str(u.getAsJsonObject(), "userId").equals(k)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The parameter of this name (any case), or "". */
    static String param(JsonObject req, String name) {
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString().trim();
        }
        return "";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        return number(str(o, key), 0);
    }

    static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The array under key (empty when there is none or no object). */
    static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A JSON object of key, value pairs (strings, numbers, booleans or JSON). */
    static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) out.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return out;
    }

    /** The app's time format, e.g. "12/16/2026 02:30:00 AM". */
    static String time(long millis) {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Acknowledged with the count of fields that arrived. */
    static JsonObject acknowledge(JsonObject req) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("received", req.size());
        return out;
    }

    static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("msg", message);
        return out;
    }

    static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        write(ex, code, "application/json; charset=utf-8", GSON.toJson(body));
    }

    static void sendHtml(HttpExchange ex, String body) throws IOException {
        write(ex, 200, "text/html; charset=utf-8", body);
    }

    static void write(HttpExchange ex, int code, String type, String body) throws IOException {
        write(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void write(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
