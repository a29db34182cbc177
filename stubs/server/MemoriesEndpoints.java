// Stands in for the community servers' memories endpoints (memories, milestones, bumpie and face-a-day posts, their reactions and comments).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The memories of stubs/server/memories.json and what the app posts: uploads (with their image bytes), reactions,
 * comments and replies, privacy changes and deletes. Lists are computed from them for the asking user.
 */
class MemoriesEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("memories");
    private final JsonArray memories = seed.getAsJsonArray("memories");
    /** uploaded images by their name (u and a number) */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        String me = user == null ? LocalServer.field(req, "uid", "userid") : LocalServer.str(user, "userId");
        switch (key) {
            case "getmemories": LocalServer.send(ex, 200, page(server, req, me, null, null)); return true;
            case "getmymemories": LocalServer.send(ex, 200, page(server, req, me, me, "memory")); return true;
            case "getmymilestonememories": LocalServer.send(ex, 200, page(server, req, me, me, "milestone")); return true;
            case "getmybumpiememories": LocalServer.send(ex, 200, page(server, req, me, me, "bumpie")); return true;
            case "getmemorydetails":
                JsonObject memory = memory(LocalServer.param(req, "memoryId"));
                LocalServer.send(ex, 200, memory == null ? LocalServer.error("no memory " + LocalServer.param(req, "memoryId"))
                        : LocalServer.obj("msg", "1", "result", List.of(post(server, memory, me))));
                return true;
            case "getmemorycomments": LocalServer.send(ex, 200, comments(memory(LocalServer.param(req, "memoryId")), req)); return true;
            case "getreplydetailsbycomment": LocalServer.send(ex, 200, commentWithReplies(memory(LocalServer.param(req, "memoryId")), req)); return true;
            case "getreplybycomment": LocalServer.send(ex, 200, replies(comment(memory(LocalServer.param(req, "memoryId")), LocalServer.param(req, "commentId")), req)); return true;
            case "postcomment": case "postreply": LocalServer.send(ex, 200, post(key.equals("postreply"), req, me)); return true;
            case "likepost": LocalServer.send(ex, 200, react(req, me)); return true;
            case "setprivacyoption": LocalServer.send(ex, 200, privacy(req, me)); return true;
            case "deletemymemory": LocalServer.send(ex, 200, delete(req, me)); return true;
            case "uploadmemoryimage": LocalServer.send(ex, 200, keepImage(server, LocalServer.body(ex), ex.getRequestHeaders().getFirst("Content-Type"))); return true;
            case "uploadmemory": LocalServer.send(ex, 200, upload(server, req, me)); return true;
            case "getmemoryreactioncountdetails": LocalServer.send(ex, 200, reactions(memory(LocalServer.param(req, "memoryId")), req, me)); return true;
            case "getmemorylikes": LocalServer.send(ex, 200, likers(memory(LocalServer.param(req, "memoryId")), req, me)); return true;
            case "getlikeusersncount": case "getloveusersncount": case "getwowusersncount": case "getniceusersncount": case "getcareusersncount":
                LocalServer.send(ex, 200, reactions(memory(LocalServer.param(req, "memoryId")), req, me)); return true;
            case "getmilestonesdata": LocalServer.send(ex, 200, milestones(server, req, me)); return true;
            case "getstickerdetails": case "getmemoriesstickerdetails": LocalServer.send(ex, 200, stickers(server, key.equals("getstickerdetails"))); return true;
            case "getmybumpiedetails": LocalServer.send(ex, 200, bumpieWeeks(server, me)); return true;
            case "getfacememorydata": LocalServer.send(ex, 200, faceSlides(server, req, me)); return true;
            case "getfacedata": LocalServer.send(ex, 200, faceDays(server, req, me)); return true;
            case "memories":
                if (rest.startsWith("images/")) {
                    String id = rest.substring(7).replaceAll("\\..*", "");
                    LocalServer.write(ex, 200, id.startsWith("u") ? "image/jpeg" : "image/png", images.getOrDefault(id, SOLID_PNG));
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Keeps the file of a multipart upload and answers the URL it is served under. */
    private synchronized JsonObject keepImage(LocalServer server, byte[] body, String type) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (body == null || at < 0) return LocalServer.obj("result", "no file", "image_url", "");
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1); // one char a byte
        String boundary = "--" + type.substring(at + 9).trim();
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename="));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0 || end <= start + 4) return LocalServer.obj("result", "no file", "image_url", "");
        String id = "u" + (++lastId);
        images.put(id, java.util.Arrays.copyOfRange(body, start + 4, end));
        return LocalServer.obj("result", "success", "image_url", server.baseUrl() + "/memories/images/" + id + ".jpg");
    }

    /** A memory the user posts (with a milestone, bumpie or face-a-day when the post names one); listed from then on. */
    private synchronized JsonObject upload(LocalServer server, JsonObject req, String me) {
        String image = LocalServer.param(req, "image");
        if (me == null || me.isEmpty()) return LocalServer.obj("msg", "0", "result", "not signed in");
        if (image.isEmpty() && LocalServer.param(req, "videoUrl").isEmpty()) return LocalServer.obj("msg", "0", "result", "no image or video");
        String id = String.valueOf(++lastId);
        JsonObject memory = LocalServer.obj("memoryId", id, "memoryCreatorId", me, "userName", LocalServer.param(req, "userName"),
                "userDesc", "", "userPic", LocalServer.param(req, "userPic"), "memoryCaption", LocalServer.param(req, "desc"),
                "memoryImage", image.startsWith(server.baseUrl()) ? image.substring(server.baseUrl().length()) : image,
                "videoUrl", LocalServer.param(req, "videoUrl"), "postDateTime", LocalServer.time(System.currentTimeMillis()), "type", "memory",
                "privacyOption", false, "imageWidth", (int) LocalServer.number(LocalServer.param(req, "imageWidth"), 0),
                "imageHeight", (int) LocalServer.number(LocalServer.param(req, "imageHeight"), 0), "reactions", new JsonArray(), "comments", new JsonArray());
        JsonArray kids = req.has("tagKids") && req.get("tagKids").isJsonArray() ? req.getAsJsonArray("tagKids") : new JsonArray();
        if (kids.size() > 0) {
            JsonObject kid = kids.get(0).getAsJsonObject();
            memory.addProperty("childId", LocalServer.str(kid, "childId"));
            memory.addProperty("childName", LocalServer.str(kid, "childName"));
            memory.addProperty("chilsDob", LocalServer.str(kid, "dob"));
        }
        if (!LocalServer.param(req, "contestId").isEmpty()) { // entered from a contest
            memory.addProperty("contestId", LocalServer.param(req, "contestId"));
            server.part(GroupsEndpoints.class).enter(LocalServer.param(req, "contestId"), memory);
        }
        String frame = LocalServer.param(req, "frameId");
        if (!LocalServer.param(req, "milestoneDate").isEmpty()) {
            memory.addProperty("type", "milestone");
            memory.add("milestone", LocalServer.obj("milestoneId", "m" + id, "milestoneCatId", LocalServer.param(req, "milestoneCategory"),
                    "milestoneDate", LocalServer.param(req, "milestoneDate"), "frameId", frame));
        } else if (!LocalServer.param(req, "bumpieDate").isEmpty()) {
            memory.addProperty("type", "bumpie");
            memory.add("bumpie", LocalServer.obj("bumpieId", "b" + id, "weekNumber", LocalServer.param(req, "weekNumber"), "bumpieDate", LocalServer.param(req, "bumpieDate")));
        } else if (!LocalServer.param(req, "faceDate").isEmpty()) {
            memory.addProperty("type", "faceaday");
            memory.add("faceADay", LocalServer.obj("faceId", "f" + id, "faceDate", LocalServer.param(req, "faceDate"), "frameId", frame));
        }
        memories.add(memory);
        long mine = memories.asList().stream().filter(m -> LocalServer.str(m.getAsJsonObject(), "memoryCreatorId").equals(me)
                && !LocalServer.str(m.getAsJsonObject(), "isMemoryDeleted").equals("1")).count();
        return LocalServer.obj("msg", "1", "memoryId", id, "memoryCount", mine, "memoryCreatorDescription", LocalServer.param(req, "userName"));
    }

    /** The memories (not milestones, bumpies or face-a-day posts) a member has and hasn't deleted. */
    long memoryCount(String userId) {
        return memories.asList().stream().map(JsonElement::getAsJsonObject).filter(m -> LocalServer.str(m, "memoryCreatorId").equals(userId)
                && LocalServer.str(m, "type").equals("memory") && !LocalServer.str(m, "isMemoryDeleted").equals("1")).count();
    }

    /** Reaction kinds by the index the app posts as postType (its emoji table). */
    private static final Map<String, String> REACTIONS = Map.of("0", "like", "3", "love", "4", "wow", "5", "nice", "6", "care");

    /** Who reacted to a memory: everyone, and per reaction kind, each with its count (a page of them). */
    private JsonObject reactions(JsonObject memory, JsonObject req, String me) {
        if (memory == null) return LocalServer.error("no memory " + LocalServer.param(req, "memoryId"));
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int no = (int) LocalServer.number(LocalServer.param(req, "pageno"), 1);
        JsonObject result = new JsonObject();
        for (String kind : new String[] {"all", "like", "love", "wow", "nice", "care"}) {
            JsonArray people = new JsonArray();
            for (JsonElement e : LocalServer.list(memory, "reactions")) {
                JsonObject r = e.getAsJsonObject();
                if (kind.equals("all") || LocalServer.str(r, "reaction").equals(kind)) people.add(r);
            }
            JsonArray page = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(people.size(), no * size); i++) {
                JsonObject r = people.get(i).getAsJsonObject();
                String flag = REACTIONS.entrySet().stream().filter(k -> k.getValue().equals(LocalServer.str(r, "reaction")))
                        .map(Map.Entry::getKey).findFirst().orElse("0");
                page.add(LocalServer.obj("likeId", memory.get("memoryId").getAsString() + "-" + LocalServer.str(r, "userId"),
                        "likeCreaterid", LocalServer.str(r, "userId"), "userName", LocalServer.str(r, "userName"), "userpic", "",
                        "likeflag", Integer.parseInt(flag), "is_myself", LocalServer.str(r, "userId").equals(me), "userGender", LocalServer.str(r, "userGender"),
                        "userDesc", LocalServer.str(r, "userDesc"), "is_specialist", false, "is_specialist_available", false, "topBadges", new JsonArray()));
            }
            result.addProperty(kind + "count", people.size());
            result.add(kind + "data", page);
        }
        return LocalServer.obj("msg", "1", "result", List.of(result));
    }

    /** A page of the people who reacted to a memory (a comment's or reply's reactions: none are kept), with their reaction. */
    private JsonObject likers(JsonObject memory, JsonObject req, String me) {
        if (memory == null) return LocalServer.error("no memory " + LocalServer.param(req, "memoryId"));
        boolean ofMemory = LocalServer.param(req, "commentId").isEmpty() && LocalServer.param(req, "replyId").isEmpty();
        JsonArray all = ((JsonArray) reactions(memory, req, me).getAsJsonArray("result").get(0).getAsJsonObject().get("alldata"));
        JsonArray result = new JsonArray();
        for (JsonElement e : ofMemory ? all : new JsonArray()) {
            JsonObject liker = e.getAsJsonObject().deepCopy();
            liker.addProperty("likeflag", liker.get("likeflag").getAsString());
            result.add(liker);
        }
        return LocalServer.obj("msg", "1", "result", result);
    }

    /** A page of a memory's comments, each with its reply count and last reply. */
    private JsonObject comments(JsonObject memory, JsonObject req) {
        if (memory == null) return LocalServer.error("no memory " + LocalServer.param(req, "memoryId"));
        JsonArray all = new JsonArray(); // newest first
        for (JsonElement c : LocalServer.list(memory, "comments")) all.asList().add(0, c);
        int size = (int) LocalServer.number(LocalServer.param(req, "pageSize"), 10);
        int no = (int) LocalServer.number(LocalServer.param(req, "pageNo"), 1);
        JsonArray result = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
            JsonObject c = all.get(i).getAsJsonObject().deepCopy();
            JsonArray replies = LocalServer.list(c, "replies");
            c.remove("replies");
            c.addProperty("replyCount", replies.size());
            JsonArray last = new JsonArray();
            if (replies.size() > 0) last.add(replies.get(replies.size() - 1));
            c.add("lastreply", last);
            result.add(c);
        }
        return LocalServer.obj("msg", "1", "commentCount", String.valueOf(all.size()), "result", result);
    }

    private JsonObject replies(JsonObject comment, JsonObject req) {
        if (comment == null) return LocalServer.error("no comment " + LocalServer.param(req, "commentId"));
        JsonArray all = LocalServer.list(comment, "replies");
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int no = (int) LocalServer.number(LocalServer.param(req, "pageno"), 1);
        JsonArray result = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) result.add(all.get(i));
        return LocalServer.obj("msg", "1", "replycount", all.size(), "result", result);
    }

    /** One comment of a memory (as a notification names it) with a page of its replies. */
    private JsonObject commentWithReplies(JsonObject memory, JsonObject req) {
        JsonObject comment = memory == null ? null : comment(memory, LocalServer.param(req, "commentId"));
        if (comment == null) return LocalServer.error("no comment " + LocalServer.param(req, "commentId"));
        JsonObject result = comment.deepCopy();
        result.remove("replies");
        result.addProperty("replyCount", LocalServer.list(comment, "replies").size());
        result.add("lastreply", replies(comment, req).get("result"));
        return LocalServer.obj("msg", "1", "result", result);
    }

    private static JsonObject comment(JsonObject memory, String id) {
        for (JsonElement c : LocalServer.list(memory, "comments")) if (LocalServer.str(c.getAsJsonObject(), "commentId").equals(id)) return c.getAsJsonObject();
        return null;
    }

    private int lastId = 9000;

    /** A comment on a memory (a new one, or the user's own edited), or a reply to a comment. */
    private synchronized JsonObject post(boolean reply, JsonObject req, String me) {
        JsonObject memory = memory(LocalServer.param(req, "memoryId"));
        if (memory == null || me == null || me.isEmpty()) return LocalServer.obj("msg", "0", "result", "no such memory or user");
        String text = LocalServer.param(req, reply ? "reply" : "comment");
        if (text.isEmpty()) return LocalServer.obj("msg", "0", "result", "empty");
        String now = LocalServer.time(System.currentTimeMillis());
        JsonObject comment = comment(memory, LocalServer.param(req, "commentId"));
        if (reply) {
            if (comment == null) return LocalServer.obj("msg", "0", "result", "no such comment");
            if (!comment.has("replies")) comment.add("replies", new JsonArray());
            comment.getAsJsonArray("replies").add(LocalServer.obj("replyId", String.valueOf(++lastId), "replyCreatorId", me,
                    "userName", LocalServer.param(req, "userName"), "userPic", LocalServer.param(req, "userPic"), "reply", text, "replyDate", now));
        } else if (comment != null && LocalServer.str(comment, "commentCreatorId").equals(me)) {
            comment.addProperty("comment", text);
        } else {
            if (!memory.has("comments")) memory.add("comments", new JsonArray());
            memory.getAsJsonArray("comments").add(LocalServer.obj("commentId", String.valueOf(++lastId), "commentCreatorId", me,
                    "userName", LocalServer.param(req, "userName"), "userPic", LocalServer.param(req, "userPic"), "comment", text,
                    "commentDate", now, "isSticker", (int) LocalServer.number(LocalServer.param(req, "isSticker"), 0)));
        }
        return LocalServer.obj("msg", "1", "result", "success");
    }

    /** Sets (status 1) or takes back (status 0) the user's reaction to a memory: one reaction a user. */
    private synchronized JsonObject react(JsonObject req, String me) {
        JsonObject memory = memory(LocalServer.param(req, "memoryId"));
        if (memory == null || me == null || me.isEmpty()) return LocalServer.obj("msg", "0", "result", "no such memory or user");
        if (!memory.has("reactions")) memory.add("reactions", new JsonArray());
        JsonArray reactions = memory.getAsJsonArray("reactions");
        for (int i = reactions.size() - 1; i >= 0; i--) {
            if (LocalServer.str(reactions.get(i).getAsJsonObject(), "userId").equals(me)) reactions.remove(i);
        }
        if (LocalServer.param(req, "status").equals("1")) {
            reactions.add(LocalServer.obj("userId", me, "userName", LocalServer.param(req, "userName"),
                    "reaction", REACTIONS.getOrDefault(LocalServer.param(req, "postType"), "like")));
        }
        return LocalServer.obj("msg", "1", "result", "success");
    }

    private JsonObject privacy(JsonObject req, String me) {
        JsonObject memory = memory(LocalServer.param(req, "memoryId"));
        if (memory == null || !LocalServer.str(memory, "memoryCreatorId").equals(me)) return LocalServer.obj("msg", "0", "result", "not the creator's");
        memory.addProperty("privacyOption", LocalServer.param(req, "privacyOption").equals("true"));
        return LocalServer.obj("msg", "1", "result", "success");
    }

    private JsonObject delete(JsonObject req, String me) {
        JsonObject memory = memory(LocalServer.param(req, "memoryId"));
        if (memory == null || !LocalServer.str(memory, "memoryCreatorId").equals(me)) return LocalServer.obj("msg", "0", "result", "not the creator's");
        memory.addProperty("isMemoryDeleted", "1");
        return LocalServer.obj("msg", "1", "result", "success");
    }

    /** The milestone categories (or one, by categoryId) with their frames; a frame is uploaded when the child has its milestone. */
    private JsonObject milestones(LocalServer server, JsonObject req, String me) {
        String category = LocalServer.param(req, "categoryId");
        String child = LocalServer.param(req, "childId");
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("milestoneCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (!category.isEmpty() && !LocalServer.str(c, "milestoneCatId").equals(category)) continue;
            JsonArray frames = new JsonArray();
            for (JsonElement f : LocalServer.list(c, "frames")) {
                JsonObject frame = f.getAsJsonObject().deepCopy();
                frame.addProperty("frameImage", server.baseUrl() + LocalServer.str(frame, "frameImage"));
                frame.addProperty("imageurl", frame.get("frameImage").getAsString());
                JsonObject done = milestoneOf(me, child, LocalServer.str(frame, "frameId"));
                frame.addProperty("isMilestoneUploaded", done != null);
                frame.addProperty("milestoneId", done == null ? "" : LocalServer.str(done.getAsJsonObject("milestone"), "milestoneId"));
                frames.add(frame);
            }
            result.add(LocalServer.obj("milestoneCatId", LocalServer.str(c, "milestoneCatId"), "title", LocalServer.str(c, "title"),
                    "imageUrl", server.baseUrl() + LocalServer.str(c, "imageUrl"), "totalFramesCount", String.valueOf(frames.size()), "frameDetail", frames));
        }
        return LocalServer.obj("msg", "1", "result", result);
    }

    private JsonObject milestoneOf(String me, String child, String frameId) {
        for (JsonElement e : memories) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("milestone") && LocalServer.str(m, "memoryCreatorId").equals(me) && (child.isEmpty() || LocalServer.str(m, "childId").equals(child))
                    && LocalServer.str(m.getAsJsonObject("milestone"), "frameId").equals(frameId) && !LocalServer.str(m, "isMemoryDeleted").equals("1")) return m;
        }
        return null;
    }

    /** The seeded stickers: the crop screen's (id, url, title) or the comments' (id, sticker_url). */
    private JsonObject stickers(LocalServer server, boolean forCrop) {
        JsonArray result = new JsonArray();
        for (JsonElement e : LocalServer.list(seed, "stickers")) {
            JsonObject s = e.getAsJsonObject();
            String url = server.baseUrl() + LocalServer.str(s, "image");
            result.add(forCrop ? LocalServer.obj("id", s.get("id"), "url", url, "stickerTittle", s.get("title"))
                    : LocalServer.obj("id", s.get("id"), "sticker_url", url));
        }
        return LocalServer.obj("msg", "1", "result", result);
    }

    /** The pregnancy weeks up to the current one, newest first, each with its start date, its frame and the user's bumpie of that week. */
    private JsonObject bumpieWeeks(LocalServer server, String me) {
        JsonObject bumpie = seed.getAsJsonObject("bumpie");
        int current = bumpie.get("currentWeek").getAsInt();
        JsonArray result = new JsonArray();
        java.time.LocalDate firstWeekStart = java.time.LocalDate.parse(LocalServer.str(bumpie, "firstWeekStartDate"));
        for (int week = current; week >= bumpie.get("firstWeek").getAsInt(); week--) {
            JsonObject uploaded = null;
            for (JsonElement e : memories) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("bumpie") && LocalServer.str(m, "memoryCreatorId").equals(me) && LocalServer.str(m.getAsJsonObject("bumpie"), "weekNumber").equals(String.valueOf(week))) uploaded = m;
            }
            result.add(LocalServer.obj("weekNumber", String.valueOf(week), "frameId", String.valueOf(500 + week),
                    "startWeekDate", firstWeekStart.plusWeeks(week - bumpie.get("firstWeek").getAsInt()) + " 00:00:00",
                    "frameImage", server.baseUrl() + LocalServer.str(bumpie, "frameImage"), "isBumpieUploaded", uploaded == null ? 0 : 1,
                    "bumpieId", uploaded == null ? "" : LocalServer.str(uploaded.getAsJsonObject("bumpie"), "bumpieId"),
                    "imageUrl", uploaded == null ? "" : server.baseUrl() + LocalServer.str(uploaded, "memoryImage")));
        }
        return LocalServer.obj("msg", "1", "currentWeek", current, "result", result);
    }

    /** The user's face-a-day photos of a child in a month (month "0": the whole year), oldest first, as the slideshow plays them. */
    private JsonObject faceSlides(LocalServer server, JsonObject req, String me) {
        if (me == null || me.isEmpty()) return LocalServer.error("not signed in");
        String month = LocalServer.param(req, "month"), year = LocalServer.param(req, "year"), child = LocalServer.param(req, "childId");
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
        java.util.TreeMap<java.time.LocalDate, JsonObject> faces = new java.util.TreeMap<>();
        for (JsonElement e : memories) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("faceADay") || !LocalServer.str(m, "memoryCreatorId").equals(me) || LocalServer.str(m, "isMemoryDeleted").equals("1")
                    || !(child.isEmpty() || child.equals("0") || child.equals(LocalServer.str(m, "childId")))) continue;
            String faceDate = LocalServer.str(m.getAsJsonObject("faceADay"), "faceDate");
            java.time.LocalDate date;
            try { date = java.time.LocalDate.parse(faceDate, day); } catch (java.time.format.DateTimeParseException badDate) { continue; }
            if (!String.valueOf(date.getYear()).equals(year) || !(month.equals("0") || String.valueOf(date.getMonthValue()).equals(month))) continue;
            faces.put(date, LocalServer.obj("faceId", LocalServer.str(m.getAsJsonObject("faceADay"), "faceId"),
                    "frameImage", server.baseUrl() + LocalServer.str(m, "memoryImage"), "faceDate", faceDate, "title", LocalServer.str(m, "memoryCaption")));
        }
        return LocalServer.obj("msg", "1", "result", new java.util.ArrayList<>(faces.values()));
    }

    /**
     * A page of the days of a month (month "0": the whole year), each with its face-a-day frame and the user's photo of the
     * child on that day once uploaded.
     */
    private JsonObject faceDays(LocalServer server, JsonObject req, String me) {
        String month = LocalServer.param(req, "month"), child = LocalServer.param(req, "childId");
        int year = (int) LocalServer.number(LocalServer.param(req, "year"), 0);
        if (year <= 0 || !month.matches("\\d{1,2}") || Integer.parseInt(month) > 12) return LocalServer.error("no month " + month + " " + year);
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 12);
        int no = (int) LocalServer.number(LocalServer.param(req, "pageno"), 1);
        JsonObject frames = seed.getAsJsonObject("faceADay");
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
        java.time.LocalDate first = java.time.LocalDate.of(year, month.equals("0") ? 1 : Integer.parseInt(month), 1);
        java.time.LocalDate end = month.equals("0") ? first.plusYears(1) : first.plusMonths(1);
        JsonArray result = new JsonArray();
        int index = 0;
        for (java.time.LocalDate date = first; date.isBefore(end); date = date.plusDays(1), index++) {
            if (index < (no - 1) * size || index >= no * size) continue;
            String frameDate = date.format(day);
            JsonObject face = null;
            for (JsonElement e : memories) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("faceADay") && me != null && LocalServer.str(m, "memoryCreatorId").equals(me) && !LocalServer.str(m, "isMemoryDeleted").equals("1")
                        && (child.isEmpty() || child.equals("0") || child.equals(LocalServer.str(m, "childId")))
                        && LocalServer.str(m.getAsJsonObject("faceADay"), "faceDate").equals(frameDate)) face = m;
            }
            result.add(LocalServer.obj("frameId", String.valueOf(frames.get("firstFrameId").getAsInt() + date.getDayOfMonth() - 1),
                    "imageurl", server.baseUrl() + LocalServer.str(frames, "frameImage"), "DayOfMonth", String.valueOf(date.getDayOfMonth()),
                    "frameDate", frameDate, "isFaceUploaded", face == null ? "0" : "1",
                    "faceId", face == null ? "" : LocalServer.str(face.getAsJsonObject("faceADay"), "faceId"), "faceDate", face == null ? "" : frameDate,
                    "frameImage", face == null ? "" : server.baseUrl() + LocalServer.str(face, "memoryImage"),
                    "title", face == null ? "" : LocalServer.str(face, "memoryCaption"), "childTag", face == null ? "" : LocalServer.str(face, "childName")));
        }
        return LocalServer.obj("msg", "1", "result", result);
    }

    private JsonObject memory(String id) {
        for (JsonElement m : memories) if (LocalServer.str(m.getAsJsonObject(), "memoryId").equals(id)) return m.getAsJsonObject();
        return null;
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
        if (m.has("contestId")) out.add("contestRecords", server.part(GroupsEndpoints.class).contestRecords(LocalServer.str(m, "contestId"), m));
        return out;
    }

    /** A plain 1x1 PNG, the picture of a seeded memory. */
    private static final byte[] SOLID_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z/C/HgAGgwJ/lK3Q6wAAAABJRU5ErkJggg==");
}
