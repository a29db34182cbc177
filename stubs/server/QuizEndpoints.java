// Stands in for the community quiz service: categories, winners, active/upcoming/expired quizzes, questions, saved answers and scores, leaderboards, participants, certificates, reminders, bookmarks, coupons.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quiz endpoints, answered from stubs/server/quiz.json. Quiz start and end hours in the seed count from the
 * server's start, so a quiz is active, upcoming or expired by the clock. Answers a user saves are scored against the
 * seeded right answers and join the leaderboard; reminders and bookmarks a user sets are kept and listed.
 */
class QuizEndpoints implements LocalServer.Part {

    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";
    private final JsonObject seed = LocalServer.seed("quiz");
    private final long started = System.currentTimeMillis();
    /** quiz id -> players who saved answers here (user id -> their leaderboard line) */
    private final Map<String, Map<String, JsonObject>> played = new ConcurrentHashMap<>();
    /** user id -> quiz id -> the reminder's time (yyyy-MM-dd HH:mm:ss) */
    private final Map<String, Map<String, String>> reminders = new ConcurrentHashMap<>();
    /** user id -> quiz ids with a bookmark */
    private final Map<String, Set<String>> bookmarks = new ConcurrentHashMap<>();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        String userId = user != null ? LocalServer.str(user, "userId") : LocalServer.field(req, "userid");
        switch (key) {
            case "categorylist": LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", seed.get("categories"))); return true;
            case "getannouncementuserlist": LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", seed.get("winners"))); return true;
            case "getactivequizdetails_v1": LocalServer.send(ex, 200, quizList(req, "active", userId)); return true;
            case "getupcomingquizdetails": LocalServer.send(ex, 200, quizList(req, "upcoming", userId)); return true;
            case "getexpiredquizdetails_v1": LocalServer.send(ex, 200, quizList(req, "expired", userId)); return true;
            case "getactivebookmaredquiz": case "getexpiredbookmaredquiz":
                LocalServer.send(ex, 200, bookmarked(key.contains("active") ? "active" : "expired", userId)); return true;
            case "savequizviewcount": LocalServer.send(ex, 200, count(req, "viewCount")); return true;
            case "saveparticipantscount": LocalServer.send(ex, 200, count(req, "participantCount")); return true;
            case "participatenow": LocalServer.send(ex, 200, quiz(LocalServer.param(req, "quizId")) == null
                    ? LocalServer.error("no quiz " + LocalServer.param(req, "quizId")) : LocalServer.obj("msg", "1")); return true;
            case "setquizbookmark": LocalServer.send(ex, 200, toggle(bookmarks, userId, req)); return true;
            case "setreminderquiz": LocalServer.send(ex, 200, remind(userId, req)); return true;
            case "getquizdetailsbyid": LocalServer.send(ex, 200, detail(LocalServer.param(req, "quizId"), userId)); return true;
            case "getquizquestion_v1": LocalServer.send(ex, 200, questions(LocalServer.param(req, "quizId"))); return true;
            case "saveuseranswer_v1": LocalServer.send(ex, 200, saveAnswers(req, user, userId)); return true;
            case "getleaderboarddetails_v1": LocalServer.send(ex, 200, leaderboard(req, user, userId)); return true;
            case "getcouponsbycoupenid": // a quiz's coupon; another activity's is the community part's
                if (quiz(LocalServer.param(req, "activityId")) == null) return false;
                LocalServer.send(ex, 200, coupon(LocalServer.param(req, "activityId"), userId)); return true;
            case "gelallactivecoupons": LocalServer.send(ex, 200, coupons(req, userId)); return true;
            case "getmyearningscreen": LocalServer.send(ex, 200, earnings(req, userId)); return true;
            case "setcouponviewflag": LocalServer.send(ex, 200, LocalServer.obj("msg", "1", "result", LocalServer.acknowledge(req))); return true;
            case "getcertificatedetails": LocalServer.send(ex, 200, certificate(server, LocalServer.param(req, "quizId"), LocalServer.param(req, "Id"))); return true;
            case "quizcertificate": // the certificate's PDF: /quizcertificate/<quizId>/<player id>
                byte[] pdf = certificatePdf(rest.split("/")[0], rest.contains("/") ? rest.split("/")[1] : "");
                if (pdf == null) LocalServer.send(ex, 404, LocalServer.error("no certificate " + rest));
                else LocalServer.write(ex, 200, "application/pdf", pdf);
                return true;
            case "getparticipantdetails": LocalServer.send(ex, 200, participants(LocalServer.param(req, "quizId"))); return true;
            default: return false;
        }
    }

    private JsonObject quiz(String id) {
        for (JsonElement e : seed.getAsJsonArray("quizzes")) if (LocalServer.str(e.getAsJsonObject(), "quizId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private long at(JsonObject quiz, String hoursKey) {
        return started + (long) (LocalServer.num(quiz, hoursKey) * 3600_000L);
    }

    private String status(JsonObject quiz) {
        long now = System.currentTimeMillis();
        return now < at(quiz, "startInHours") ? "upcoming" : now >= at(quiz, "endInHours") ? "expired" : "active";
    }

    /** A quiz as the app's lists read it (ModelQuiz): dates from the seeded hours, the user's bookmark and reminder. */
    private JsonObject listed(JsonObject quiz, String userId) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_TIME, Locale.US);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"quizId", "quizName", "quizType", "quizCategory", "viewCount", "participantCount", "quizRule", "termAndCon", "moid", "cpid", "priority"}) {
            if (quiz.has(k)) out.add(k, quiz.get(k));
        }
        for (String k : new String[]{"templateImage", "templateImg", "cover_img", "creativesDetails", "creativesLanding", "creatives_details", "creatives_landing"}) {
            out.addProperty(k, LocalServer.str(quiz, "image"));
        }
        out.addProperty("video", "");
        Date start = new Date(at(quiz, "startInHours"));
        Date end = new Date(at(quiz, "endInHours"));
        out.addProperty("startDate", format.format(start));
        out.addProperty("endDate", format.format(end));
        out.addProperty("startTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(start));
        out.addProperty("endTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(end));
        out.addProperty("currentDate", format.format(new Date()));
        out.addProperty("quizStatus", status(quiz).equals("active") ? "1" : "0");
        out.addProperty("isBookmark", has(bookmarks, userId, quiz) ? 1 : 0);
        String remindAt = reminders.getOrDefault(userId, Map.of()).get(LocalServer.str(quiz, "quizId"));
        out.addProperty("isReminderSet", remindAt != null);
        out.addProperty("remindMe", remindAt != null ? remindAt : "");
        out.addProperty("dailyAttempt", 1);
        out.addProperty("participantCount", String.valueOf((int) LocalServer.num(quiz, "participantCount") + played(quiz).size()));
        return out;
    }

    private JsonObject quizList(JsonObject req, String status, String userId) {
        String category = LocalServer.param(req, "categoryId");
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int page = Math.max(1, (int) LocalServer.number(LocalServer.param(req, "pageno"), 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            JsonObject q = e.getAsJsonObject();
            boolean inCategory = category.isEmpty() || category.equalsIgnoreCase("All") || LocalServer.str(q, "categoryId").equals(category);
            if (inCategory && status(q).equals(status)) found.add(listed(q, userId));
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(found.get(i));
        return LocalServer.obj("msg", "1", "result", out);
    }

    private JsonObject bookmarked(String status, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            JsonObject q = e.getAsJsonObject();
            if (has(bookmarks, userId, q) && status(q).equals(status)) out.add(listed(q, userId));
        }
        return LocalServer.obj("msg", "1", "result", out);
    }

    private JsonObject count(JsonObject req, String field) {
        JsonObject q = quiz(LocalServer.param(req, "quizId"));
        if (q == null) return LocalServer.error("no quiz " + LocalServer.param(req, "quizId"));
        q.addProperty(field, String.valueOf((int) LocalServer.num(q, field) + 1));
        return LocalServer.obj("msg", "1", "result", q.get(field));
    }

    private static boolean has(Map<String, Set<String>> kept, String userId, JsonObject quiz) {
        return kept.getOrDefault(userId, Set.of()).contains(LocalServer.str(quiz, "quizId"));
    }

    /** Sets (status/flag "1", or none sent) or clears the user's mark on the quiz. */
    private JsonObject toggle(Map<String, Set<String>> kept, String userId, JsonObject req) {
        String quizId = LocalServer.param(req, "quizId");
        if (quiz(quizId) == null) return LocalServer.error("no quiz " + quizId);
        String flag = LocalServer.field(req, "status", "flag", "remind", "bookmark");
        Set<String> marks = kept.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
        if (flag.equals("0") || flag.equalsIgnoreCase("false")) marks.remove(quizId);
        else marks.add(quizId);
        return LocalServer.obj("msg", "1", "result", marks.contains(quizId) ? "1" : "0");
    }

    /** Keeps the user's reminder (remindMe, a time not yet past) for the quiz. */
    private JsonObject remind(String userId, JsonObject req) {
        String quizId = LocalServer.param(req, "quizId");
        if (quiz(quizId) == null) return LocalServer.error("no quiz " + quizId);
        String at = LocalServer.param(req, "remindMe");
        try {
            if (new SimpleDateFormat(DAY_TIME, Locale.US).parse(at).getTime() < System.currentTimeMillis() - 60_000L) return LocalServer.error("reminder time " + at + " has passed");
        } catch (java.text.ParseException e) {
            return LocalServer.error("no reminder time: " + at);
        }
        reminders.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(quizId, at);
        return LocalServer.obj("msg", "1", "result", at);
    }

    private JsonObject detail(String quizId, String userId) {
        JsonObject q = quiz(quizId);
        if (q == null) return LocalServer.error("no quiz " + quizId);
        JsonArray result = new JsonArray();
        result.add(listed(q, userId));
        return LocalServer.obj("msg", "1", "result", result);
    }

    /**
     * The questions (QuizResult): text options, each with its right answer as the app marks it after a pick. An option's id
     * is its row on the question (the seed's 0, 1, 2), as the questions screen reads the right answer both as an id and as a row.
     */
    private JsonObject questions(String quizId) {
        JsonObject q = quiz(quizId);
        if (q == null) return LocalServer.error("no quiz " + quizId);
        JsonArray list = new JsonArray();
        int number = 1;
        for (JsonElement e : LocalServer.list(q, "questions")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray answers = new JsonArray();
            answers.add(LocalServer.str(s, "answer"));
            list.add(LocalServer.obj("queId", s.get("questionId"), "questionId", s.get("questionId"), "templateId", 0,
                    "questionName", s.get("questionName"), "questionNumber", number++, "timerSec", s.get("timerSec"),
                    "isTimerAvailable", true, "answers", answers, "typable", "0", "optionsArray", s.get("options"),
                    "hint", s.get("hint"), "correctAnsInfo", ""));
        }
        JsonObject result = LocalServer.obj("quizName", q.get("quizName"), "quizType", q.get("quizType"), "showAnswerDelay", "1",
                "quizStartTime", new SimpleDateFormat(DAY_TIME, Locale.US).format(new Date()), "resultMsg", "", "questionList", list);
        return LocalServer.obj("msg", "1", "result", result, "totalQuestion", list.size());
    }

    private Map<String, JsonObject> played(JsonObject quiz) {
        return played.computeIfAbsent(LocalServer.str(quiz, "quizId"), k -> new ConcurrentHashMap<>());
    }

    /** Scores the posted answers ([{questionId: optionId}]) against the seed; the attempt joins the leaderboard. */
    private JsonObject saveAnswers(JsonObject req, JsonObject user, String userId) {
        JsonObject q = quiz(LocalServer.param(req, "quizId"));
        if (q == null) return LocalServer.error("no quiz " + LocalServer.param(req, "quizId"));
        JsonElement posted = req.get("userAnswer");
        JsonArray picks = posted == null ? new JsonArray() : posted.isJsonArray() ? posted.getAsJsonArray() : JsonParser.parseString(posted.getAsString()).getAsJsonArray();
        int score = 0, answered = 0;
        for (JsonElement e : picks) {
            for (Map.Entry<String, JsonElement> pick : e.getAsJsonObject().entrySet()) {
                String option = pick.getValue().isJsonNull() ? "" : pick.getValue().getAsString();
                if (option.isEmpty()) continue;
                answered++;
                for (JsonElement s : LocalServer.list(q, "questions")) {
                    JsonObject question = s.getAsJsonObject();
                    if (LocalServer.str(question, "questionId").equals(pick.getKey()) && LocalServer.str(question, "answer").equals(option)) score++;
                }
            }
        }
        int total = LocalServer.list(q, "questions").size();
        boolean winner = q.has("minimumToWin") && score >= LocalServer.num(q, "minimumToWin");
        played(q).put(userId, LocalServer.obj("userId", userId, "userName", playerName(user), "correctAnswer", String.valueOf(score),
                "quiztime", LocalServer.param(req, "quizPlayTime"), "totalQuestion", String.valueOf(total)));
        JsonObject result = listed(q, userId);
        result.addProperty("score", String.valueOf(score));
        result.addProperty("youAnswered", String.valueOf(answered));
        result.addProperty("totalQue", String.valueOf(total));
        result.addProperty("attempt", "1");
        result.addProperty("isEligible", answered > 0 ? "1" : "0");
        result.addProperty("isWinner", winner ? "1" : "0");
        result.addProperty("loyaltyCash", winner ? LocalServer.str(q, "winnerCash") : "0");
        result.addProperty("answerMsg", "You answered " + score + " of " + total + " right");
        result.addProperty("attemptMsg", "You answered " + answered + " of " + total);
        result.addProperty("newResultMsg", score + " of " + total + " right");
        return LocalServer.obj("msg", "1", "result", result);
    }

    private static String playerName(JsonObject user) {
        return user == null ? "You" : (LocalServer.str(user, "firstName") + " " + LocalServer.str(user, "lastName")).trim();
    }

    /** Seeded players and those who saved answers here, ranked by right answers, then by the shorter time. */
    private List<JsonObject> ranked(JsonObject q) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : LocalServer.list(q, "players")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!played(q).containsKey(LocalServer.str(p, "userId"))) players.add(p);
        }
        for (JsonObject p : played(q).values()) players.add(p.deepCopy());
        players.sort(Comparator.comparingDouble((JsonObject p) -> -LocalServer.num(p, "correctAnswer")).thenComparing(p -> LocalServer.str(p, "quiztime")));
        int rank = 1;
        int total = LocalServer.list(q, "questions").size();
        for (JsonObject p : players) {
            p.addProperty("rank", rank++);
            p.addProperty("quizId", LocalServer.str(q, "quizId"));
            p.addProperty("Id", LocalServer.str(p, "userId"));
            if (!p.has("totalQuestion")) p.addProperty("totalQuestion", String.valueOf(total));
            p.addProperty("isWinner", p.get("rank").getAsInt() <= 3 ? 1 : 0);
            String cash = p.get("isWinner").getAsInt() == 1 ? LocalServer.str(q, "winnerCash") : "0";
            p.addProperty("winLoyaltyCash", cash);
            p.addProperty("totalWinLoyaltyCash", cash);
            p.addProperty("quizType", LocalServer.str(q, "quizType"));
        }
        return players;
    }

    /** The winners (first page) and one page (pageno, pagesize) of the other players; the user's own line on every page. */
    private JsonObject leaderboard(JsonObject req, JsonObject user, String userId) {
        String quizId = LocalServer.param(req, "quizId");
        JsonObject q = quiz(quizId);
        if (q == null) return LocalServer.error("no quiz " + quizId);
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int page = Math.max(1, (int) LocalServer.number(LocalServer.param(req, "pageno"), 1));
        List<JsonObject> others = new ArrayList<>();
        JsonArray winners = new JsonArray();
        JsonObject self = null;
        for (JsonObject p : ranked(q)) {
            if (p.get("isWinner").getAsInt() == 1) winners.add(p);
            else if (!LocalServer.str(p, "userId").equals(userId)) others.add(p);
            if (LocalServer.str(p, "userId").equals(userId)) self = p;
        }
        // the winners head the first page; the other players follow, paged, the user's own line apart
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(others.size(), page * size); i++) list.add(others.get(i));
        JsonObject result = LocalServer.obj("isRankBased", 1, "leaderboarduserlist", page == 1 ? winners : new JsonArray(), "participantList", list,
                "quizName", q.get("quizName"), "resultDeclared", status(q).equals("expired") ? 1 : 0, "resultTemplate", "",
                "winnerUserInfo", winners);
        // a user who hasn't played yet is named without a rank
        result.add("selfParticipation", self != null ? self : LocalServer.obj("userId", userId, "quizId", quizId, "correctAnswer", "0", "totalQuestion",
                String.valueOf(LocalServer.list(q, "questions").size()), "isWinner", 0, "quiztime", "", "userName", playerName(user), "winLoyaltyCash", "0"));
        return LocalServer.obj("msg", "1", "result", result);
    }

    /** The quiz's reward coupon: available ("1") when the user's saved answers have the seeded right count, else "2". */
    private JsonObject coupon(String quizId, String userId) {
        JsonObject q = quiz(quizId);
        if (q == null) return LocalServer.error("no quiz " + quizId);
        JsonObject attempt = played(q).get(userId);
        JsonObject coupon = q.has("coupon") ? q.getAsJsonObject("coupon") : null;
        if (coupon == null || attempt == null || LocalServer.num(attempt, "correctAnswer") < LocalServer.num(coupon, "minimumRight")) {
            return LocalServer.obj("msg", "1", "isCouponAvailable", "2", "result", new JsonArray());
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_TIME, Locale.US);
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        result.add(LocalServer.obj("couponId", coupon.get("couponId"), "couponCode", coupon.get("couponCode"), "couponTitle", coupon.get("couponTitle"),
                "couponDescription", coupon.get("couponDescription"), "activityId", quizId, "mapwith", 1, "couponType", 1, "usersNumber", 1, "hyperlink", "",
                "startDate", format.format(new Date(now)), "endDate", format.format(new Date(now + (long) LocalServer.num(coupon, "validDays") * 86400_000L)),
                "couponExpiryDate", format.format(new Date(now + (long) LocalServer.num(coupon, "validDays") * 86400_000L))));
        return LocalServer.obj("msg", "1", "isCouponAvailable", "1", "result", result);
    }

    private JsonObject participants(String quizId) {
        JsonObject q = quiz(quizId);
        if (q == null) return LocalServer.error("no quiz " + quizId);
        JsonArray out = new JsonArray();
        for (JsonObject p : ranked(q)) {
            out.add(LocalServer.obj("userId", p.get("userId"), "userName", p.get("userName"), "userPhoto", "", "userDesc", "",
                    "userGender", "", "isFollowing", "0", "isSpecialist", "0"));
        }
        return LocalServer.obj("msg", "1", "result", out);
    }

    /** The ranked line of the player (leaderboard "Id") in the quiz, or null. */
    private JsonObject player(String quizId, String playerId) {
        JsonObject q = quiz(quizId);
        if (q == null) return null;
        for (JsonObject p : ranked(q)) if (LocalServer.str(p, "Id").equals(playerId)) return p;
        return null;
    }

    /** A player's certificate: its HTML and the address of its PDF. */
    private JsonObject certificate(LocalServer server, String quizId, String playerId) {
        JsonObject p = player(quizId, playerId);
        if (p == null) return LocalServer.error("no certificate for " + playerId + " in quiz " + quizId);
        String quizName = LocalServer.str(quiz(quizId), "quizName");
        String html = "<html><body><h1>" + quizName + "</h1><p>" + LocalServer.str(p, "userName") + "</p><p>Rank " + p.get("rank")
                + ", " + LocalServer.str(p, "correctAnswer") + " of " + LocalServer.str(p, "totalQuestion") + " right</p></body></html>";
        JsonArray result = new JsonArray();
        result.add(LocalServer.obj("html", html, "quizName", quizName, "userId", p.get("userId"), "userName", p.get("userName"), "userphoto", "",
                "rank", p.get("rank"), "score", (int) LocalServer.num(p, "correctAnswer"), "isWinner", p.get("isWinner"), "loyaltyCash", p.get("winLoyaltyCash"),
                "prizeDate", new SimpleDateFormat(DAY_TIME, Locale.US).format(new Date())));
        return LocalServer.obj("msg", "1", "result", result,
                "url", LocalServer.obj("reportLink", server.baseUrl() + "/quizcertificate/" + quizId + "/" + playerId));
    }

    /** The certificate as a one-page PDF: the quiz, the player, the rank and the score. */
    private byte[] certificatePdf(String quizId, String playerId) {
        JsonObject p = player(quizId, playerId);
        if (p == null) return null;
        return pdf("Certificate of Completion", LocalServer.str(quiz(quizId), "quizName"), LocalServer.str(p, "userName"),
                "Rank " + p.get("rank") + ", " + LocalServer.str(p, "correctAnswer") + " of " + LocalServer.str(p, "totalQuestion") + " right");
    }

    /** A one-page PDF of the lines (a certificate's). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 60 720 Td 26 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The coupons the user's saved answers won (one page: pageno, pagesize), newest quiz first as seeded. */
    private JsonObject coupons(JsonObject req, String userId) {
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int page = Math.max(1, (int) LocalServer.number(LocalServer.param(req, "pageno"), 1));
        JsonArray won = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            JsonObject offer = coupon(LocalServer.str(e.getAsJsonObject(), "quizId"), userId);
            if (LocalServer.str(offer, "isCouponAvailable").equals("1")) won.addAll(offer.getAsJsonArray("result"));
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(won.size(), page * size); i++) out.add(won.get(i));
        return LocalServer.obj("msg", "1", "totalCount", won.size(), "result", out);
    }

    /** The club cash the user won (one page: pageno, pagesize): a line per quiz whose declared result ranks them a winner. */
    private JsonObject earnings(JsonObject req, String userId) {
        int size = (int) LocalServer.number(LocalServer.param(req, "pagesize"), 10);
        int page = Math.max(1, (int) LocalServer.number(LocalServer.param(req, "pageno"), 1));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        List<JsonObject> won = new ArrayList<>();
        int total = 0;
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            JsonObject q = e.getAsJsonObject();
            if (!status(q).equals("expired")) continue;
            for (JsonObject p : ranked(q)) {
                if (!LocalServer.str(p, "userId").equals(userId) || p.get("isWinner").getAsInt() != 1) continue;
                total += (int) LocalServer.num(p, "winLoyaltyCash");
                won.add(LocalServer.obj("Id", p.get("Id"), "quizId", q.get("quizId"), "quizName", q.get("quizName"),
                        "winLoyaltyCash", p.get("winLoyaltyCash"), "loyaltyCashDate", format.format(new Date(at(q, "endInHours")))));
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(won.size(), page * size); i++) out.add(won.get(i));
        return LocalServer.obj("msg", "1", "result", LocalServer.obj("quizEarningList", out, "totalWinLoyaltyCash", total,
                "availableLoyaltyCash", String.valueOf(total)));
    }
}
