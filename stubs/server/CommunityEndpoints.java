// Stands in for the parenting community's servers: questions and answers, discussions and comments, quick reads, members' follows, experts' and panel mothers' dashboards, the expert panel.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The community endpoints, answered from stubs/server/community.json and from what was posted. */
class CommunityEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("community");

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (System.getProperty("server.log") != null) System.out.println("community " + ex.getRequestMethod() + " " + path + " " + req);
        switch (key) {
            case "getmyqnadetails": {
                JsonObject question = byId(LocalServer.list(seed, "questions"), "question_id", LocalServer.param(req, "question_id"));
                LocalServer.send(ex, 200, question == null ? LocalServer.error("no question " + LocalServer.param(req, "question_id"))
                        : LocalServer.obj("msg", "1", "search_cnt", 1, "QuestionData", array(question)));
                return true;
            }
            case "getdiscussionlist": {
                JsonArray all = LocalServer.list(seed, "quickbites".equalsIgnoreCase(LocalServer.param(req, "moduleType")) ? "quickreads" : "discussions");
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", page(all, req), "dfp", LocalServer.list(seed, "adSlots")));
                return true;
            }
            case "getdiscussiondetails": {
                String id = LocalServer.param(req, "discussionId");
                JsonObject discussion = byId(LocalServer.list(seed, "discussions"), "discussionId", id);
                if (discussion == null) discussion = byId(LocalServer.list(seed, "quickreads"), "discussionId", id);
                LocalServer.send(ex, 200, discussion == null ? LocalServer.error("no discussion " + id) : LocalServer.obj("msg", "1", "result", array(discussion)));
                return true;
            }
            case "addcomment": {
                String id = LocalServer.param(req, "discussionId");
                JsonObject discussion = byId(LocalServer.list(seed, "discussions"), "discussionId", id);
                if (discussion == null) discussion = byId(LocalServer.list(seed, "quickreads"), "discussionId", id);
                String text = LocalServer.param(req, "comment");
                if (user == null || discussion == null || text.isEmpty()) {
                    LocalServer.send(ex, 200, LocalServer.error(user == null ? "not signed in" : discussion == null ? "no discussion " + id : "no comment"));
                    return true;
                }
                JsonArray comments = LocalServer.list(discussion, "comment");
                discussion.add("comment", comments);
                comments.add(LocalServer.obj("commentId", id + "-c" + (comments.size() + 1), "comment", text, "discussionId", id,
                        "UserId", LocalServer.str(user, "userId"), "userName", LocalServer.str(user, "firstName") + " " + LocalServer.str(user, "lastName"),
                        "isAnonymus", (int) LocalServer.number(LocalServer.param(req, "isAnonymus"), 0), "isMyComment", 1,
                        "commentDateTime", LocalServer.time(System.currentTimeMillis()), "likeCount", 0));
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1"));
                return true;
            }
            case "savequestion": {
                String title = LocalServer.param(req, "question_title");
                if (user == null || title.isEmpty()) {
                    LocalServer.send(ex, 200, LocalServer.obj("success", 0, "msg", user == null ? "not signed in" : "no question"));
                    return true;
                }
                JsonArray questions = LocalServer.list(seed, "questions");
                String id = "q" + (questions.size() + 1);
                questions.add(LocalServer.obj("question_id", id, "question_title", title, "posted_time", LocalServer.time(System.currentTimeMillis()),
                        "cid", LocalServer.str(user, "userId"), "username", LocalServer.str(user, "firstName") + " " + LocalServer.str(user, "lastName"),
                        "follow_count", 0, "question_type", (int) LocalServer.number(LocalServer.param(req, "question_type"), 1), "answers", new JsonArray()));
                LocalServer.send(ex, 200, LocalServer.obj("success", 1, "questionId", id));
                return true;
            }
            case "postanswer": {
                // the signed-in member's answer, listed under its question afterwards
                JsonObject question = byId(LocalServer.list(seed, "questions"), "question_id", LocalServer.param(req, "question_id"));
                String text = LocalServer.param(req, "answer_details");
                if (user == null || question == null || text.isEmpty()) {
                    LocalServer.send(ex, 200, LocalServer.obj("success", 0, "msg", user == null ? "not signed in" : question == null ? "no question" : "no answer"));
                    return true;
                }
                JsonArray answers = LocalServer.list(question, "answers");
                question.add("answers", answers);
                String id = LocalServer.str(question, "question_id") + "-a" + (answers.size() + 1);
                answers.add(LocalServer.obj("answer_id", id, "acid", LocalServer.str(user, "userId"), "answer_details", text,
                        "ans_user_name", LocalServer.str(user, "firstName") + " " + LocalServer.str(user, "lastName"),
                        "ans_posted_time", LocalServer.time(System.currentTimeMillis()), "ans_like_count", 0));
                LocalServer.send(ex, 200, LocalServer.obj("success", 1, "answerId", id));
                return true;
            }
            case "getcouponsbycoupenid": {
                // the coupon a member earns for taking part in this activity, when the seed offers one
                JsonArray offered = new JsonArray();
                for (JsonElement coupon : LocalServer.list(seed, "coupons")) {
                    if (LocalServer.str(coupon.getAsJsonObject(), "activityId").equals(LocalServer.param(req, "activityId"))) offered.add(coupon);
                }
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "isCouponAvailable", offered.size() > 0 ? "1" : "0", "result", offered));
                return true;
            }
            case "getexpertdashboardinfonewlatest_v2":
                dashboard(ex, user, "expertMonths", LocalServer.param(req, "month"));
                return true;
            case "getmompaneldashboardinfonew_v2":
                dashboard(ex, user, "momMonths", LocalServer.param(req, "currMonth"));
                return true;
            case "getmomdailystatacivitynew_v2":
                dailyStats(ex, user, LocalServer.param(req, "curMonth"));
                return true;
            case "getmyanswerdata": {
                // the questions the member answered, newest first as seeded
                String creator = LocalServer.param(req, "creater_id");
                JsonArray answered = new JsonArray();
                for (JsonElement question : LocalServer.list(seed, "questions")) {
                    if (!answersBy(question.getAsJsonObject(), creator).isEmpty()) answered.add(question);
                }
                LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "search_cnt", answered.size(), "QuestionData", page(answered, req)));
                return true;
            }
            case "getcomment": {
                // a discussion's (or quick read's) comments, each with its discussion and whether it is the member's own
                String id = LocalServer.param(req, "recordId");
                JsonObject discussion = byId(LocalServer.list(seed, "discussions"), "discussionId", id);
                if (discussion == null) discussion = byId(LocalServer.list(seed, "quickreads"), "discussionId", id);
                JsonArray comments = new JsonArray();
                for (JsonElement item : LocalServer.list(discussion, "comment")) {
                    JsonObject comment = item.getAsJsonObject().deepCopy();
                    comment.addProperty("discussionId", id);
                    comment.addProperty("isMyComment", user != null && LocalServer.str(comment, "UserId").equals(LocalServer.str(user, "userId")) ? 1 : 0);
                    comments.add(comment);
                }
                LocalServer.send(ex, 200, discussion == null ? LocalServer.error("no discussion " + id) : LocalServer.obj("msg", "1", "result", page(comments, req)));
                return true;
            }
            case "mydiscussionlist": {
                // the signed-in member's own discussions (postType 6) or those she commented on (4); the quick reads she
                // commented on (moduleType quickbites, postType 1)
                JsonArray mine = new JsonArray();
                String me = user == null ? null : LocalServer.str(user, "userId");
                for (JsonElement item : LocalServer.list(seed, "quickbites".equalsIgnoreCase(LocalServer.param(req, "moduleType")) ? "quickreads" : "discussions")) {
                    JsonObject discussion = item.getAsJsonObject();
                    boolean commented = false;
                    for (JsonElement comment : LocalServer.list(discussion, "comment")) {
                        commented |= LocalServer.str(comment.getAsJsonObject(), "UserId").equals(me);
                    }
                    if ("4".equals(LocalServer.param(req, "postType")) || "1".equals(LocalServer.param(req, "postType")) ? commented : LocalServer.str(discussion, "userId").equals(me)) mine.add(discussion);
                }
                LocalServer.send(ex, 200, user == null ? LocalServer.error("not signed in") : LocalServer.obj("msg", "1", "result", page(mine, req)));
                return true;
            }
            case "getfollowusers": {
                // the members following the discussion; the signed-in member is marked as herself
                JsonObject discussion = byId(LocalServer.list(seed, "discussions"), "discussionId", LocalServer.param(req, "discussionId"));
                JsonArray followers = new JsonArray();
                for (JsonElement follower : LocalServer.list(discussion, "followers")) {
                    JsonObject row = follower.getAsJsonObject().deepCopy();
                    row.addProperty("isMyself", user != null && LocalServer.str(row, "UserId").equals(LocalServer.str(user, "userId")) ? 1 : 0);
                    followers.add(row);
                }
                LocalServer.send(ex, 200, discussion == null ? LocalServer.error("no discussion " + LocalServer.param(req, "discussionId"))
                        : LocalServer.obj("msg", "1", "result", page(followers, req)));
                return true;
            }
            case "saveuserfollowaction": {
                // the signed-in member follows (action_status 1) or stops following (0) a member: kept in "follows"
                String followed = LocalServer.param(req, "user_id");
                if (user == null || followed.isEmpty()) {
                    LocalServer.send(ex, 200, LocalServer.obj("success", "0", "msg", user == null ? "not signed in" : "no member"));
                    return true;
                }
                JsonArray follows = LocalServer.list(seed, "follows");
                JsonObject follow = LocalServer.obj("follower", LocalServer.str(user, "userId"), "followed", followed);
                follows.remove(follow);
                if (LocalServer.param(req, "action_status").equals("1")) follows.add(follow);
                seed.add("follows", follows);
                LocalServer.send(ex, 200, LocalServer.obj("success", "1", "user_id", followed, "action_type", LocalServer.param(req, "action_type")));
                return true;
            }
            case "getuseractionscount":
                actionCounts(server, ex, LocalServer.param(req, "user_id"), LocalServer.list(req, "user_childinfo"));
                return true;
            case "quesearchpopuplist":
                similarQuestions(ex, req);
                return true;
            case "getexpertlistdata_v1":
                expertPanel(ex, req);
                return true;
            default:
                return false;
        }
    }

    /**
     * The signed-in expert's or panel mother's dashboard month (the asked one, else the latest) from the seed list: the
     * retainer plus what each activity (or each part of it) earned, the answers counted, with the member's other months
     * to pick from; a member with no months gets an empty result.
     */
    private void dashboard(HttpExchange ex, JsonObject user, String seedKey, String asked) throws IOException {
        JsonArray months = new JsonArray();
        for (JsonElement month : LocalServer.list(seed, seedKey)) {
            if (user != null && LocalServer.str(month.getAsJsonObject(), "userId").equals(LocalServer.str(user, "userId"))) months.add(month);
        }
        JsonObject month = byId(months, "month", asked);
        if (month == null && months.size() > 0) month = months.get(0).getAsJsonObject();
        if (month == null) {
            LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", new JsonObject()));
            return;
        }
        JsonObject result = month.deepCopy();
        double total = month.get("monthly_retainer").getAsDouble();
        int answers = 0;
        for (JsonElement activity : LocalServer.list(month, "activities")) {
            JsonObject row = activity.getAsJsonObject();
            JsonArray parts = row.has("activityArray") ? LocalServer.list(row, "activityArray") : array(row);
            for (JsonElement part : parts) {
                total += part.getAsJsonObject().get("earned").getAsDouble();
                answers += part.getAsJsonObject().get("total").getAsInt();
            }
        }
        result.addProperty("totalEarnings", total);
        result.addProperty("ValidAnswerCount", answers);
        result.addProperty("isNewUser", 0);
        JsonArray others = new JsonArray();
        for (JsonElement other : months) {
            if (other != month) others.add(LocalServer.obj("month", LocalServer.str(other.getAsJsonObject(), "month")));
        }
        result.add("prevMonth", others);
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", result));
    }

    /** A panel member's (mother's or expert's) answers day by day in the month asked (or her latest), one column a time of day (seed "daily"). */
    private void dailyStats(HttpExchange ex, JsonObject user, String asked) throws IOException {
        JsonArray months = new JsonArray();
        for (String panel : new String[]{"momMonths", "expertMonths"}) {
            for (JsonElement month : LocalServer.list(seed, panel)) {
                if (user != null && LocalServer.str(month.getAsJsonObject(), "userId").equals(LocalServer.str(user, "userId"))) months.add(month);
            }
        }
        JsonObject month = byId(months, "month", asked);
        if (month == null && months.size() > 0) month = months.get(0).getAsJsonObject();
        if (month == null) {
            LocalServer.send(ex, 200, LocalServer.obj("msg", "0", "success", "result", "result", "no panel month"));
            return;
        }
        JsonArray slabs = LocalServer.list(seed, "dailyTimeSlabs");
        JsonArray titles = new JsonArray();
        for (JsonElement slab : slabs) titles.add(LocalServer.obj("title", slab.getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonElement day : LocalServer.list(month, "daily")) {
            JsonObject row = LocalServer.obj("day", LocalServer.str(day.getAsJsonObject(), "day"));
            JsonArray answers = LocalServer.list(day.getAsJsonObject(), "answers");
            for (int i = 0; i < slabs.size(); i++) row.addProperty(slabs.get(i).getAsString(), i < answers.size() ? answers.get(i).getAsString() : "0");
            rows.add(row);
        }
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result",
                LocalServer.obj("currentMonth", LocalServer.str(month, "currMonth"), "timeSlab", titles, "dailyStatsArr", rows)));
    }

    /**
     * A member's answers, the likes they got, the members who follow her and whom she follows (seed "follows") and her memories; each
     * child posted with its age today, as the question's child picker and the upload's chooser show them.
     */
    private void actionCounts(LocalServer server, HttpExchange ex, String userId, JsonArray children) throws IOException {
        int answers = 0, likes = 0, followers = 0, following = 0;
        for (JsonElement question : LocalServer.list(seed, "questions")) {
            for (JsonObject answer : answersBy(question.getAsJsonObject(), userId)) {
                answers++;
                likes += answer.get("ans_like_count").getAsInt();
            }
        }
        for (JsonElement follow : LocalServer.list(seed, "follows")) {
            if (LocalServer.str(follow.getAsJsonObject(), "followed").equals(userId)) followers++;
            if (LocalServer.str(follow.getAsJsonObject(), "follower").equals(userId)) following++;
        }
        JsonArray ages = new JsonArray();
        java.time.format.DateTimeFormatter dob = new java.time.format.DateTimeFormatterBuilder().parseCaseInsensitive()
                .appendPattern("dd-MMM-yyyy").toFormatter(Locale.US);
        for (JsonElement e : children) {
            JsonObject child = e.getAsJsonObject();
            String age = "";
            try {
                java.time.Period p = java.time.Period.between(java.time.LocalDate.parse(LocalServer.str(child, "childdob"), dob), java.time.LocalDate.now());
                age = p.getYears() > 0 ? p.getYears() + " Years " + p.getMonths() + " Months" : p.getMonths() + " Months " + p.getDays() + " Days";
            } catch (java.time.format.DateTimeParseException ignored) {
                // a date in another form: no age
            }
            ages.add(LocalServer.obj("id", LocalServer.str(child, "id"), "age", age));
        }
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "ActionDataCount", array(LocalServer.obj("my_answer_count", answers,
                "myans_like_count", likes, "like_count", likes, "follow_user_count", followers, "follow_my_user_count", following, "memory_count", server.part(MemoriesEndpoints.class).memoryCount(userId), "child_age", ages))));
    }

    private static List<JsonObject> answersBy(JsonObject question, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement answer : LocalServer.list(question, "answers")) {
            if (LocalServer.str(answer.getAsJsonObject(), "acid").equals(userId)) out.add(answer.getAsJsonObject());
        }
        return out;
    }

    /**
     * The seeded and posted questions that share a word of four or more letters with the search text, those sharing
     * the most first, as pages (pageno/pagesize) with the number found.
     */
    private void similarQuestions(HttpExchange ex, JsonObject req) throws IOException {
        Set<String> words = new HashSet<>();
        for (String word : LocalServer.param(req, "searchKey").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 4) words.add(word);
        }
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> shared = new HashMap<>();
        for (JsonElement item : LocalServer.list(seed, "questions")) {
            JsonObject question = item.getAsJsonObject();
            int count = 0;
            for (String word : LocalServer.str(question, "question_title").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (words.contains(word)) count++;
            }
            if (count == 0) continue;
            shared.put(question, count);
            found.add(question);
        }
        found.sort((a, b) -> shared.get(b) - shared.get(a));
        JsonArray rows = new JsonArray();
        for (JsonObject question : found) {
            rows.add(LocalServer.obj("question_id", LocalServer.str(question, "question_id"), "question_title", LocalServer.str(question, "question_title"),
                    "answer_count", LocalServer.list(question, "answers").size()));
        }
        LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "search_cnt", rows.size(), "QuestionData", page(rows, req)));
    }

    /** The asked page of the seeded experts, grouped by occupation in their order; the panel's title comes with page 1. */
    private void expertPanel(HttpExchange ex, JsonObject req) throws IOException {
        JsonObject groups = new JsonObject();
        for (JsonElement expert : page(LocalServer.list(seed, "experts"), req)) {
            String occupation = LocalServer.str(expert.getAsJsonObject(), "occupation");
            JsonArray group = LocalServer.list(groups, occupation);
            groups.add(occupation, group);
            group.add(expert);
        }
        JsonObject answer = LocalServer.obj("msg", "1", "expertData", groups);
        if (LocalServer.number(LocalServer.param(req, "pageno"), 1) == 1) {
            answer.addProperty("expPageTitle", LocalServer.str(seed, "expertPanelTitle"));
            answer.addProperty("expPageDes", LocalServer.str(seed, "expertPanelText"));
        }
        LocalServer.send(ex, 200, answer);
    }

    private static JsonObject byId(JsonArray items, String idKey, String id) {
        for (JsonElement item : items) {
            if (LocalServer.str(item.getAsJsonObject(), idKey).equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray array(JsonObject item) {
        JsonArray out = new JsonArray();
        out.add(item);
        return out;
    }

    /** The page asked for by pageno (from 1) and pagesize (10 when absent). */
    private static JsonArray page(JsonArray all, JsonObject req) {
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int from = ((int) LocalServer.number(LocalServer.param(req, "pageno"), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }
}
