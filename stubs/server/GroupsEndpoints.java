// Stands in for the community server's group endpoints: discover, my feed, group details, posts, members, join/leave, create.
package server;

import static server.LocalServer.list;
import static server.LocalServer.obj;
import static server.LocalServer.param;
import static server.LocalServer.send;
import static server.LocalServer.str;
import static server.LocalServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

/**
 * Groups from stubs/server/groups.json: sections of the groups the user has not joined (discover), the joined groups
 * and their posts (my feed), a group's details, posts and members; joining, leaving, creating a group and posting in
 * one change the seeded lists for the rest of the run.
 */
class GroupsEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("groups");
    private int lastId = 400;
    /** community access token -> the user id it was sent with */
    private final java.util.Map<String, String> tokenUsers = new java.util.concurrent.ConcurrentHashMap<>();
    /** contest id -> the memories uploaded to it (kept by the memories part; their reactions and comments are read when ranked and charted) */
    private final java.util.Map<String, List<JsonObject>> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user)
            throws IOException {
        // Requests with the session headers bind their community access token to the user; the ones sent with the
        // token alone (the group revamp's) are the user's who holds it.
        String token = ex.getRequestHeaders().getFirst("access-token");
        if (user != null && token != null && !token.isEmpty()) tokenUsers.put(token, str(user, "userId"));
        String me = user != null ? str(user, "userId") : tokenUsers.getOrDefault(token == null ? "" : token, param(req, "userId"));
        switch (key) {
            case "getgroupsdiscover": send(ex, 200, obj("msg", "1", "result", discover(me))); return true;
            case "getmyfeedv111": send(ex, 200, obj("msg", "1", "result", myFeed(me))); return true;
            case "addgroupmember": send(ex, 200, membership(me, req)); return true;
            case "getgroupdetails": send(ex, 200, details(me, param(req, "groupId"))); return true;
            case "getgroupsdatalist": send(ex, 200, obj("msg", "1", "result", posts(p -> str(p, "groupId").equals(param(req, "groupId"))))); return true;
            case "groupmemberlist": send(ex, 200, obj("msg", "1", "result", page(members(group(param(req, "groupId"))), req))); return true;
            case "getcommunityvaldefencreategroupurl": send(ex, 200, create(me, req)); return true;
            case "getviewalllist": send(ex, 200, categories(req)); return true;
            case "getgroupsbycategory":
                send(ex, 200, obj("msg", "1", "result", page(groups(me, g -> str(g, "categoryId").equals(param(req, "categoryId"))), req))); return true;
            case "getviewalllistnew": // type "1" lists the joined groups (my feed's section), "2" the ones to discover
                send(ex, 200, obj("msg", "1", "result", page(groups(me, g -> param(req, "typeId").equals("1") == joined(g, me)), req))); return true;
            case "getparentinggroups":
                send(ex, 200, obj("msg", "1", "result", List.of(obj("title", "My Groups", "list", page(groups(me, g -> joined(g, me)), req))))); return true;
            case "writediscussion":
                if (group(param(req, "subCategoryId")) == null) return false; // a post outside the groups
                send(ex, 200, post(me, req));
                return true;
            case "getpollsdatabyid": case "getpollstemplate": send(ex, 200, polls(me, param(req, "pollId"))); return true;
            case "savepollsvote": send(ex, 200, vote(me, req)); return true;
            case "getactivecontestdetails_v1": send(ex, 200, obj("msg", "1", "result", contests(c -> c.get("isActive").getAsInt() == 1))); return true;
            case "getactivecontests": // the running contests of the media type asked (photo 0, video 1), that an upload can enter
                send(ex, 200, obj("msg", "1", "result", contests(c -> c.get("isActive").getAsInt() == 1
                        && String.valueOf(c.has("isContestVideo") ? c.get("isContestVideo").getAsInt() : 0).equals(param(req, "isContestVideo"))))); return true;
            case "getpastcontestdetails_v1": send(ex, 200, obj("msg", "1", "result", contests(c -> c.get("isActive").getAsInt() == 0))); return true;
            case "getcontestdetails_v1": send(ex, 200, obj("msg", "1", "result", contests(c -> str(c, "contestId").equals(param(req, "contestId"))))); return true;
            case "getleaderboard_v1": send(ex, 200, obj("msg", "1", "result", leaderboard(param(req, "contestId")))); return true;
            case "getwinnerstab": send(ex, 200, obj("msg", "1", "result", page(winnersTab(), req, "pageSize", "pageNo"))); return true;
            case "getcontestwinnerlist":
                send(ex, 200, obj("msg", "1", "result", page(winners(param(req, "contestId")), req, "pageSize", "pageNo"))); return true;
            case "getdashboard": send(ex, 200, dashboard(me, req)); return true;
            case "getstatdata": send(ex, 200, statistics(param(req, "contestId"), param(req, "memoryId"), param(req, "sorce"))); return true;
            case "contestgetcertificatedetails": send(ex, 200, certificate(server, user, param(req, "contestId"))); return true;
            case "contestcertificate": { // the certificate's PDF: /contestcertificate/<contestId>/<user id>
                JsonObject entry = entry(rest.split("/")[0], rest.contains("/") ? rest.split("/")[1] : "");
                if (entry == null) send(ex, 404, LocalServer.error("no certificate " + rest));
                else LocalServer.write(ex, 200, "application/pdf", QuizEndpoints.pdf(
                        "Certificate", str(entry, "contestName"), str(entry, "userName"), "Rank " + str(entry, "userRank")));
                return true;
            }
            case "writeblog": send(ex, 200, writeBlog(me, req)); return true;
            case "toptrendingstory": send(ex, 200, obj("msg", "1", "result", page(topWriters(), req))); return true;
            case "topviewarticles": send(ex, 200, obj("msg", "1", "result", page(trendingStories(), req))); return true;
            case "getblogstatuswise": send(ex, 200, obj("msg", "1", "result", blogs(me, param(req, "post_status")))); return true;
            case "getarticlesdetails":
                if (blog(param(req, "articleId")) == null) return false; // an article, not a blog
                send(ex, 200, obj("msg", "1", "result", blogDetail(blog(param(req, "articleId")), me)));
                return true;
            case "getblogarticlecomments": send(ex, 200, commentList(req, me)); return true;
            case "postblogarticlecomments": send(ex, 200, addBlogComment(req, user)); return true;
            default: return false;
        }
    }

    private JsonObject group(String id) {
        for (JsonElement g : list(seed, "groups")) if (str(g.getAsJsonObject(), "groupId").equals(id)) return g.getAsJsonObject();
        return null;
    }

    private static boolean joined(JsonObject group, String me) {
        return list(group, "members").contains(new JsonPrimitive(me));
    }

    private String categoryName(String id) {
        for (JsonElement c : list(seed, "categories")) if (str(c.getAsJsonObject(), "categoryId").equals(id)) return str(c.getAsJsonObject(), "categoryName");
        return "";
    }

    /** A group as the listings read it. */
    private JsonObject listed(JsonObject g, String me) {
        String id = str(g, "groupId");
        return obj("groupId", id, "groupName", str(g, "groupName"), "groupImage", "", "categoryId", str(g, "categoryId"),
                "categoryName", categoryName(str(g, "categoryId")), "groupMembers", String.valueOf(list(g, "members").size()),
                "groupFollowers", String.valueOf(list(g, "members").size()),
                "groupPosts", String.valueOf(posts(p -> str(p, "groupId").equals(id)).size()),
                "isJoined", joined(g, me) ? 1 : 0, "isShowJoin", !joined(g, me), "memberStatus", "0");
    }

    /** One section a category, each with the groups of it the user has not joined. */
    private JsonArray discover(String me) {
        JsonArray out = new JsonArray();
        for (JsonElement c : list(seed, "categories")) {
            JsonArray groups = new JsonArray();
            for (JsonElement g : list(seed, "groups")) {
                JsonObject group = g.getAsJsonObject();
                if (str(group, "categoryId").equals(str(c.getAsJsonObject(), "categoryId")) && !joined(group, me)) groups.add(listed(group, me));
            }
            out.add(obj("title", str(c.getAsJsonObject(), "categoryName"), "type", "group", "typeId", "2", "list", groups));
        }
        return out;
    }

    /** The joined groups (type 1), then the posts in them (type 6). */
    private JsonArray myFeed(String me) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : list(seed, "groups")) if (joined(g.getAsJsonObject(), me)) groups.add(listed(g.getAsJsonObject(), me));
        JsonArray out = new JsonArray();
        out.add(obj("title", "My Groups", "type", "group", "typeId", "1", "list", groups));
        out.add(obj("title", "Posts", "type", "post", "typeId", "6", "list", posts(p -> {
            JsonObject g = group(str(p, "groupId"));
            return g != null && joined(g, me);
        })));
        return out;
    }

    /** The posts of the groups chosen, newest (last added) first. */
    private JsonArray posts(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        JsonArray all = list(seed, "posts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject post = all.get(i).getAsJsonObject();
            if (!which.test(post)) continue;
            JsonObject shown = post.deepCopy();
            JsonObject g = group(str(post, "groupId"));
            shown.addProperty("groupName", g == null ? "" : str(g, "groupName"));
            shown.addProperty("commentCount", 0);
            shown.add("comment", new JsonArray());
            out.add(shown);
        }
        return out;
    }

    /** type "1" joins, "0" leaves; answers the group's new member count. */
    private JsonObject membership(String me, JsonObject req) {
        JsonObject g = group(param(req, "groupId"));
        if (g == null || me.isEmpty()) return obj("msg", "0", "result", "no such group or user");
        JsonArray members = list(g, "members");
        JsonPrimitive who = new JsonPrimitive(me);
        if (param(req, "type").equals("1")) {
            if (!members.contains(who)) members.add(who);
        } else {
            members.remove(who);
        }
        JsonArray result = new JsonArray();
        result.add(obj("memberCount", String.valueOf(members.size())));
        return obj("msg", "1", "result", result);
    }

    private JsonObject details(String me, String id) {
        JsonObject g = group(id);
        if (g == null) return obj("msg", "0", "result", "no group " + id);
        JsonObject out = listed(g, me);
        out.addProperty("groupDescription", str(g, "groupDescription"));
        out.addProperty("createdOn", str(g, "createdOn"));
        out.addProperty("createdDate", str(g, "createdOn"));
        out.addProperty("memberCount", String.valueOf(list(g, "members").size()));
        out.addProperty("postCount", out.get("groupPosts").getAsString());
        out.addProperty("discussionCount", out.get("groupPosts").getAsString());
        JsonArray profile = new JsonArray();
        for (JsonElement m : members(g)) {
            JsonObject member = m.getAsJsonObject();
            profile.add(obj("userId", str(member, "UserId"), "userName", str(member, "firstName") + " " + str(member, "lastName"), "memberStatus", "0"));
        }
        out.add("profile", profile);
        return obj("msg", "1", "result", out);
    }

    private JsonArray members(JsonObject g) {
        JsonArray out = new JsonArray();
        if (g == null) return out;
        for (JsonElement m : list(seed, "members")) {
            if (list(g, "members").contains(new JsonPrimitive(str(m.getAsJsonObject(), "UserId")))) out.add(m.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** A new group in the category, its creator its first member. */
    private JsonObject create(String me, JsonObject req) {
        String name = param(req, "groupName");
        if (name.isEmpty() || categoryName(param(req, "categoryId")).isEmpty()) return obj("msg", "0", "result", obj("msg", "name and category needed"));
        String id = String.valueOf(++lastId);
        JsonArray members = new JsonArray();
        if (!me.isEmpty()) members.add(me);
        list(seed, "groups").add(obj("groupId", id, "groupName", name, "categoryId", param(req, "categoryId"),
                "groupDescription", param(req, "groupDescription"), "createdOn", time(System.currentTimeMillis()), "members", members));
        return obj("msg", "1", "result", obj("groupId", id, "msg", "Group created"));
    }

    /** A page of the group categories. */
    private JsonObject categories(JsonObject req) {
        JsonArray all = list(seed, "categories");
        return obj("msg", "1", "result", page(all, req), "totalCount", String.valueOf(all.size()));
    }

    /** The groups chosen, as the listings read them. */
    private JsonArray groups(String me, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement g : list(seed, "groups")) if (which.test(g.getAsJsonObject())) out.add(listed(g.getAsJsonObject(), me));
        return out;
    }

    /** The page asked for (pageno from 1, pagesize) of the list. */
    private static JsonArray page(JsonArray all, JsonObject req) {
        return page(all, req, "pagesize", "pageno");
    }

    private static JsonArray page(JsonArray all, JsonObject req, String sizeKey, String pageKey) {
        int size = Math.max(1, (int) LocalServer.number(param(req, sizeKey), 10));
        int from = (Math.max(1, (int) LocalServer.number(param(req, pageKey), 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i).deepCopy());
        return page;
    }

    /** A new post in the group sent as the sub-category, by its member. */
    private JsonObject post(String me, JsonObject req) {
        JsonObject g = group(param(req, "subCategoryId"));
        if (me.isEmpty() || !joined(g, me)) return obj("msg", "0", "result", "not a member of the group");
        String id = String.valueOf(++lastId);
        list(seed, "posts").add(obj("discussionId", id, "groupId", str(g, "groupId"), "userId", me, "title", param(req, "title"),
                "discription", param(req, "discription"), "createdDate", time(System.currentTimeMillis())));
        return obj("msg", "1", "result", obj("discussionId", id));
    }

    /** The polls (one, or all when no id is asked); a poll the user voted in comes with its results (attemptCount 0). */
    private JsonObject polls(String me, String id) {
        JsonArray templates = new JsonArray();
        for (JsonElement p : list(seed, "polls")) {
            if (id.isEmpty() || str(p.getAsJsonObject(), "pollId").equals(id)) templates.add(poll(p.getAsJsonObject(), me));
        }
        JsonArray result = new JsonArray();
        result.add(obj("templateList", templates));
        return obj("msg", "1", "result", result);
    }

    private static JsonObject poll(JsonObject p, String me) {
        JsonObject out = p.deepCopy();
        out.remove("voters");
        int total = 0;
        for (JsonElement o : list(p, "optionList")) total += o.getAsJsonObject().get("votes").getAsInt();
        for (JsonElement o : list(out, "optionList")) {
            JsonObject option = o.getAsJsonObject();
            option.addProperty("value", total == 0 ? 0 : Math.round(option.get("votes").getAsInt() * 100.0 / total));
        }
        out.addProperty("votesCount", total);
        out.addProperty("attemptCount", list(p, "voters").contains(new JsonPrimitive(me)) ? 0 : 1);
        return out;
    }

    /** Counts the user's selection (option ids, comma separated) once and answers the poll with its results. */
    private JsonObject vote(String me, JsonObject req) {
        JsonObject p = null;
        for (JsonElement e : list(seed, "polls")) if (str(e.getAsJsonObject(), "pollId").equals(param(req, "pollId"))) p = e.getAsJsonObject();
        if (p == null) return obj("msg", "0", "result", "no poll " + param(req, "pollId"));
        if (!p.has("voters")) p.add("voters", new JsonArray());
        if (list(p, "voters").contains(new JsonPrimitive(me))) return obj("msg", "0", "result", "already voted");
        boolean counted = false;
        for (String chosen : param(req, "userSelection").split(",")) {
            for (JsonElement o : list(p, "optionList")) {
                JsonObject option = o.getAsJsonObject();
                if (str(option, "optionId").equals(chosen.trim())) {
                    option.addProperty("votes", option.get("votes").getAsInt() + 1);
                    counted = true;
                }
            }
        }
        if (!counted) return obj("msg", "0", "result", "no such option");
        list(p, "voters").add(me);
        JsonArray result = new JsonArray();
        result.add(poll(p, me));
        return obj("msg", "1", "result", "success", "resultPoll", result);
    }

    /** A blog saved as a draft or sent for publishing (then in moderation); a blogId sent updates that blog. */
    private JsonObject writeBlog(String me, JsonObject req) {
        if (me.isEmpty()) return obj("msg", "0", "result", "not signed in");
        if (!seed.has("blogs")) seed.add("blogs", new JsonArray());
        JsonObject blog = null;
        for (JsonElement b : list(seed, "blogs")) if (str(b.getAsJsonObject(), "blogId").equals(param(req, "blogId"))) blog = b.getAsJsonObject();
        if (blog == null) {
            blog = obj("blogId", String.valueOf(++lastId), "userId", me, "commentCount", 0, "likeCount", 0, "viewCount", 0);
            list(seed, "blogs").add(blog);
        }
        for (String key : new String[]{"post_title", "post_content", "plainTitle", "plainDescription"}) blog.addProperty(key, param(req, key));
        // the app's status names end in "publish" or "draft"; a published blog waits for moderation
        blog.addProperty("post_status", param(req, "post_status").toLowerCase(java.util.Locale.ROOT).endsWith("publish") ? "moderation" : "draft");
        blog.addProperty("date", time(System.currentTimeMillis()));
        return obj("msg", "1", "result", obj("blogId", str(blog, "blogId")));
    }

    private JsonArray blogs(String me, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement b : list(seed, "blogs")) {
            JsonObject blog = b.getAsJsonObject();
            if (str(blog, "userId").equals(me) && str(blog, "post_status").equalsIgnoreCase(status)) {
                JsonObject shown = blog.deepCopy();
                shown.remove("comments");
                shown.addProperty("id", str(blog, "blogId"));
                shown.addProperty("userName", userName(me));
                shown.addProperty("commentCount", list(blog, "comments").size());
                out.add(shown);
            }
        }
        return out;
    }

    private JsonObject blog(String id) {
        for (JsonElement b : list(seed, "blogs")) if (str(b.getAsJsonObject(), "blogId").equals(id)) return b.getAsJsonObject();
        return null;
    }

    private String userName(String id) {
        for (JsonElement m : list(seed, "members")) {
            if (str(m.getAsJsonObject(), "UserId").equals(id)) return str(m.getAsJsonObject(), "firstName") + " " + str(m.getAsJsonObject(), "lastName");
        }
        return "";
    }

    /** A blog as its detail (and the writer, editing it) reads it. */
    private JsonObject blogDetail(JsonObject blog, String me) {
        return obj("articleId", str(blog, "blogId"), "articleTitle", str(blog, "post_title"), "description", str(blog, "post_content"),
                "date", str(blog, "date"), "userId", str(blog, "userId"), "userName", userName(str(blog, "userId")),
                "commentCount", list(blog, "comments").size(), "likeCount", blog.get("likeCount"), "viewCount", blog.get("viewCount"),
                "isMyComment", blogComments(blog, "0").asList().stream().anyMatch(c -> str(c.getAsJsonObject(), "UserId").equals(me)) ? 1 : 0);
    }

    /** A blog's comments (postType 0) or the replies to the comment sent as the record, newest first. */
    private JsonArray blogComments(JsonObject blog, String parentId) {
        JsonArray out = new JsonArray();
        JsonArray all = list(blog, "comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (!str(c, "parentId").equals(parentId)) continue;
            JsonObject shown = c.deepCopy();
            shown.addProperty("articleId", str(blog, "blogId"));
            shown.addProperty("articleTitle", str(blog, "post_title"));
            shown.addProperty("userName", userName(str(c, "UserId")));
            int replies = 0;
            for (JsonElement r : all) if (str(r.getAsJsonObject(), "parentId").equals(str(c, "commentId"))) replies++;
            shown.addProperty("replyCount", replies);
            out.add(shown);
        }
        return out;
    }

    private JsonObject commentList(JsonObject req, String me) {
        JsonObject blog = blog(param(req, "articleId"));
        if (blog == null) return obj("msg", "0", "result", "no blog " + param(req, "articleId"));
        JsonArray comments = blogComments(blog, param(req, "postType").equals("0") ? "0" : param(req, "recordId"));
        for (JsonElement c : comments) c.getAsJsonObject().addProperty("isMyComment", str(c.getAsJsonObject(), "UserId").equals(me) ? 1 : 0);
        return obj("msg", "1", "result", comments);
    }

    /** A comment on a blog (postType "0") or a reply to one of its comments, by the signed-in user. */
    private JsonObject addBlogComment(JsonObject req, JsonObject user) {
        JsonObject blog = blog(param(req, "articleId"));
        if (user == null || blog == null || param(req, "comment").isEmpty()) return obj("msg", "0", "result", "no user, blog or comment");
        if (!blog.has("comments")) blog.add("comments", new JsonArray());
        String id = String.valueOf(++lastId);
        list(blog, "comments").add(obj("commentId", id, "parentId", param(req, "postType").equals("0") ? "0" : param(req, "commentId"),
                "UserId", str(user, "userId"), "comment", param(req, "comment"), "commentDateTime", time(System.currentTimeMillis()), "likeCount", 0));
        return obj("msg", "1", "result", obj("commentId", id));
    }

    private JsonArray contests(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement c : list(seed, "contests")) {
            JsonObject contest = c.getAsJsonObject();
            if (!which.test(contest)) continue;
            JsonObject shown = contest.deepCopy();
            shown.remove("entries");
            shown.add("participate", leaderboard(str(contest, "contestId")));
            out.add(shown);
        }
        return out;
    }

    /** A memory uploaded from a contest enters it. */
    void enter(String contestId, JsonObject memory) {
        uploads.computeIfAbsent(contestId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(memory);
    }

    /** A contest's entries (the seeded ones and the memories uploaded to it, not deleted), most liked first, ranked. */
    private JsonArray leaderboard(String contestId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : list(seed, "contests")) {
            JsonObject contest = c.getAsJsonObject();
            if (!str(contest, "contestId").equals(contestId)) continue;
            java.util.List<JsonObject> entries = new java.util.ArrayList<>();
            for (JsonElement e : list(contest, "entries")) entries.add(e.getAsJsonObject().deepCopy());
            for (JsonObject m : uploads.getOrDefault(contestId, List.of())) { // its reactions are its likes
                if (!str(m, "isMemoryDeleted").equals("1")) entries.add(obj("memoryId", str(m, "memoryId"), "userId", str(m, "memoryCreatorId"),
                        "userName", str(m, "userName"), "likeCount", list(m, "reactions").size(), "commentCount", list(m, "comments").size()));
            }
            entries.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
            for (int i = 0; i < entries.size(); i++) {
                JsonObject entry = entries.get(i);
                entry.addProperty("memoryid", str(entry, "memoryId"));
                entry.addProperty("contestId", contestId);
                entry.addProperty("contestName", str(contest, "title"));
                entry.addProperty("isActive", contest.get("isActive").getAsInt());
                entry.addProperty("userRank", String.valueOf(i + 1));
                out.add(entry);
            }
        }
        return out;
    }

    /** The signed-in user's certificate for a contest they took part in, with the address of its PDF. */
    private JsonObject certificate(LocalServer server, JsonObject user, String contestId) {
        if (user == null) return obj("msg", "0", "result", "not signed in");
        for (JsonElement e : leaderboard(contestId)) {
            JsonObject entry = e.getAsJsonObject();
            if (!str(entry, "userId").equals(str(user, "userId"))) continue;
            String name = str(user, "firstName") + " " + str(user, "lastName");
            String html = "<html><body><h1>" + str(entry, "contestName") + "</h1><p>" + name + "</p><p>Rank " + str(entry, "userRank") + "</p></body></html>";
            JsonArray result = new JsonArray();
            result.add(obj("contestName", str(entry, "contestName"), "userId", str(user, "userId"), "userName", name,
                    "html", obj("content", html), "isWinner", "1".equals(str(entry, "userRank")) ? "1" : "0",
                    "reportLink", server.baseUrl() + "/contestcertificate/" + contestId + "/" + str(user, "userId")));
            return obj("msg", "1", "result", result);
        }
        return obj("msg", "0", "result", "no entry in contest " + contestId);
    }

    /** The contest data a memory entered in the contest carries: the contest's state, the entry's rank and the prize it won. */
    JsonArray contestRecords(String contestId, JsonObject memory) {
        JsonArray out = new JsonArray();
        for (JsonElement c : list(seed, "contests")) {
            JsonObject contest = c.getAsJsonObject();
            if (!str(contest, "contestId").equals(contestId)) continue;
            JsonObject record = obj("contestId", contestId, "contestName", str(contest, "title"), "userId", str(memory, "memoryCreatorId"),
                    "isActive", contest.get("isActive"), "isWinnerbased", contest.get("isWinnerbased"), "isResultDeclared", contest.get("isResultDeclared"),
                    "Results", "Results on " + str(contest, "resultDate"), "rank", 0, "isWinner", 0, "prize", "");
            for (JsonElement e : leaderboard(contestId)) {
                if (str(e.getAsJsonObject(), "memoryId").equals(str(memory, "memoryId"))) record.addProperty("rank", Integer.parseInt(str(e.getAsJsonObject(), "userRank")));
            }
            for (JsonElement w : winners(contestId)) {
                if (!str(w.getAsJsonObject(), "id").equals(str(memory, "memoryId"))) continue;
                record.addProperty("isWinner", 1);
                record.addProperty("prize", str(w.getAsJsonObject(), "description"));
            }
            out.add(record);
        }
        return out;
    }

    /** A user's ranked entry in a contest (the certificate's PDF), or null. */
    private JsonObject entry(String contestId, String userId) {
        for (JsonElement e : leaderboard(contestId)) if (str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        return null;
    }

    /** The contests whose results are declared, each with its winners. */
    private JsonArray winnersTab() {
        JsonArray out = new JsonArray();
        for (JsonElement c : list(seed, "contests")) {
            JsonObject contest = c.getAsJsonObject();
            if (contest.get("isResultDeclared").getAsInt() != 1) continue;
            out.add(obj("contestId", str(contest, "contestId"), "title", str(contest, "title"), "winners", winners(str(contest, "contestId"))));
        }
        return out;
    }

    /** A declared contest's leading entries, one for each prize (the first alone when it names none), with their prize. */
    private JsonArray winners(String contestId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : list(seed, "contests")) {
            JsonObject contest = c.getAsJsonObject();
            if (!str(contest, "contestId").equals(contestId) || contest.get("isResultDeclared").getAsInt() != 1) continue;
            java.util.List<String> prizes = new java.util.ArrayList<>();
            for (JsonElement p : list(contest, "prize")) {
                for (int i = 0; i < p.getAsJsonObject().get("count").getAsInt(); i++) prizes.add(str(p.getAsJsonObject(), "description"));
            }
            JsonArray board = leaderboard(contestId);
            for (int i = 0; i < Math.min(board.size(), Math.max(1, prizes.size())); i++) {
                JsonObject entry = board.get(i).getAsJsonObject();
                out.add(obj("id", str(entry, "memoryId"), "image_url", str(entry, "imageUrl"), "userName", str(entry, "userName"),
                        "user_id", str(entry, "userId"), "user_photo", "", "rank", i + 1, "description", i < prizes.size() ? prizes.get(i) : "",
                        "isWinnerbased", contest.get("isWinnerbased").getAsInt(), "contestTitle", str(contest, "title")));
            }
        }
        return out;
    }

    /** A contest's entries ranked (a page of them), their likes, comments and total, and the signed-in user's own entry. */
    private JsonObject dashboard(String me, JsonObject req) {
        JsonArray rows = new JsonArray();
        JsonObject mine = new JsonObject();
        for (JsonElement e : leaderboard(param(req, "contestId"))) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject row = obj("memoryId", str(entry, "memoryId"), "userId", str(entry, "userId"), "userName", str(entry, "userName"),
                    "likeCount", entry.get("likeCount").getAsInt(), "commentCount", entry.get("commentCount").getAsInt(),
                    "total", entry.get("likeCount").getAsInt() + entry.get("commentCount").getAsInt(), "contestId", str(entry, "contestId"),
                    "imageUrl", str(entry, "imageUrl"), "memoryImage", str(entry, "imageUrl"), "rank", Integer.parseInt(str(entry, "userRank")));
            rows.add(row);
            if (str(entry, "userId").equals(me)) mine = row;
        }
        return obj("msg", "1", "result", obj("dashboardList", page(rows, req), "loginUserRank", mine));
    }

    /** An entry's likes ("parentingLikes"), comments ("parentingComment") or both ("all") day by day over the contest. */
    private JsonObject statistics(String contestId, String memoryId, String source) {
        for (JsonElement c : list(seed, "contests")) {
            JsonObject contest = c.getAsJsonObject();
            if (!str(contest, "contestId").equals(contestId)) continue;
            List<JsonObject> entries = new java.util.ArrayList<>();
            for (JsonElement e : list(contest, "entries")) entries.add(e.getAsJsonObject());
            for (JsonObject m : uploads.getOrDefault(contestId, List.of())) entries.add(days(contest, m));
            for (JsonObject entry : entries) {
                if (!str(entry, "memoryId").equals(memoryId)) continue;
                JsonArray likes = list(entry, "dailyLikes"), comments = list(entry, "dailyComments");
                JsonObject counts = new JsonObject();
                for (int day = 0; day < Math.max(likes.size(), comments.size()); day++) {
                    int liked = day < likes.size() ? likes.get(day).getAsInt() : 0;
                    int commented = day < comments.size() ? comments.get(day).getAsInt() : 0;
                    counts.addProperty(String.valueOf(day + 1), source.equals("parentingLikes") ? liked
                            : source.equals("parentingComment") ? commented : liked + commented);
                }
                return obj("msg", "1", "result", obj("startDate", str(contest, "startDate"), "endDate", str(contest, "endDate"), "dataCount", counts));
            }
        }
        return obj("msg", "0", "result", "no entry " + memoryId + " in contest " + contestId);
    }

    /** An uploaded entry's days in its contest: none before the day it was entered, then its reactions (its likes) and comments so far. */
    private static JsonObject days(JsonObject contest, JsonObject memory) {
        java.time.format.DateTimeFormatter date = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        java.time.LocalDate start = java.time.LocalDate.parse(str(contest, "startDate"), date);
        long entered = java.time.temporal.ChronoUnit.DAYS.between(start, java.time.LocalDate.parse(str(memory, "postDateTime").substring(0, 10), date));
        long last = java.time.temporal.ChronoUnit.DAYS.between(start, java.time.LocalDate.parse(str(contest, "endDate"), date));
        JsonArray likes = new JsonArray(), comments = new JsonArray();
        for (long day = 0; day < Math.max(0, Math.min(entered, last)); day++) { // within the contest's days
            likes.add(0);
            comments.add(0);
        }
        likes.add(list(memory, "reactions").size());
        comments.add(list(memory, "comments").size());
        return obj("memoryId", str(memory, "memoryId"), "dailyLikes", likes, "dailyComments", comments);
    }

    /** The published blogs, most viewed first. */
    private java.util.List<JsonObject> published() {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement b : list(seed, "blogs")) if (str(b.getAsJsonObject(), "post_status").equals("published")) out.add(b.getAsJsonObject());
        out.sort((a, b) -> b.get("viewCount").getAsInt() - a.get("viewCount").getAsInt());
        return out;
    }

    /** The writers of the published blogs, the one whose blogs were viewed most first. */
    private JsonArray topWriters() {
        java.util.Map<String, Integer> views = new java.util.LinkedHashMap<>();
        for (JsonObject blog : published()) views.merge(str(blog, "userId"), blog.get("viewCount").getAsInt(), Integer::sum);
        JsonArray out = new JsonArray();
        views.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(writer -> {
            for (JsonElement m : list(seed, "members")) {
                JsonObject member = m.getAsJsonObject();
                if (!str(member, "UserId").equals(writer.getKey())) continue;
                out.add(obj("userId", writer.getKey(), "firstName", str(member, "firstName"), "lastName", str(member, "lastName"),
                        "userPic", "", "isExpert", false, "isSpecialistAvailable", false, "authoruserType", "", "user_description_detail", ""));
            }
        });
        return out;
    }

    /** The published blogs, most viewed first, with their writers. */
    private JsonArray trendingStories() {
        JsonArray out = new JsonArray();
        for (JsonObject blog : published()) {
            String[] writer = userName(str(blog, "userId")).split(" ", 2);
            out.add(obj("title", str(blog, "plainTitle"), "articlUrl", "", "articleImage", "", "firstName", writer[0],
                    "lastName", writer.length > 1 ? writer[1] : "", "postDate", str(blog, "date"), "viewNumber", blog.get("viewCount").getAsInt()));
        }
        return out;
    }
}
