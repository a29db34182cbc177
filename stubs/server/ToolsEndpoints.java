// Stands in for the app's parenting tools servers (due date, period and ovulation, vaccination, growth, teeth, trackers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static server.LocalServer.*;

/** The tools' endpoints: each answer is computed from what was posted and from tools.json. */
class ToolsEndpoints implements LocalServer.Part {

    private final JsonObject seed = seed("tools");
    /** What a guest posts (no user to keep it on). */
    private final JsonObject guest = new JsonObject();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        JsonObject owner = user != null ? user : parentOf(server, req);
        switch (key) {
            case "getduedatedetails": send(ex, 200, dueDate(owner, req)); return true;
            case "getduedateuserdetails": send(ex, 200, savedDueDate(owner)); return true;
            case "getovulationdetails": send(ex, 200, ovulation(owner, req, false)); return true;
            case "getagainovulationdetails": send(ex, 200, ovulation(owner, req, true)); return true;
            case "getperiodandovulation": send(ex, 200, periodStatus(owner)); return true;
            case "savenote": send(ex, 200, saveNote(owner, req)); return true;
            case "getvaccinationdetails": send(ex, 200, vaccination(owner, param(req, "childid"), childDob(owner, req, "childid", "dob"), param(req, "filterType"))); return true;
            case "samplevaccinationdetails": send(ex, 200, vaccination(sample(), "0", parse(str(seed.getAsJsonObject("sampleChild"), "dob"), POSTED_DATE), "0")); return true;
            case "setmarkdonestatus": send(ex, 200, markDone(owner, req)); return true;
            case "getmarkdonedetails": send(ex, 200, markDoneDetails(owner, req)); return true;
            case "addgrowthdetails": send(ex, 200, addGrowth(owner, req)); return true;
            case "getchartgrowthdetails": send(ex, 200, growthChart(owner, param(req, "chid"), childDob(owner, req, "chid", "dob"))); return true;
            case "getchildteetheruptiondetail": send(ex, 200, teeth(owner, param(req, "childId"), childDob(owner, req, "childId", "dob"))); return true;
            case "insertteethdata": send(ex, 200, saveTooth(owner, req)); return true;
            case "startfetuskicksession": send(ex, 200, startKicks(owner, req)); return true;
            case "stopfetuskicksession": send(ex, 200, stopKicks(owner, req)); return true;
            case "getfetusmovementtracker": send(ex, 200, kickHistory(owner, req)); return true;
            case "deletefetusmovementhistory": send(ex, 200, deleteKicks(owner, req)); return true;
            case "getarticleinformation": send(ex, 200, fetusArticles(owner)); return true;
            case "savebreastfeedingactivity": send(ex, 200, saveFeed(owner, req)); return true;
            case "getbreastfeedingsummary": send(ex, 200, feedSummary(owner, req)); return true;
            case "deletebreastfeedsummary": send(ex, 200, deleteFeed(owner, req)); return true;
            case "getfeedarticlessummary": send(ex, 200, obj("msg", "1", "showMoreUrl", "", "result", list(seed, "feedArticles").deepCopy())); return true;
            case "getpregnancyinspectiontest": send(ex, 200, pregnancyTests(owner)); return true;
            case "preginspectionsetmarkdonestatus": send(ex, 200, markTestDone(owner, req)); return true;
            case "preginspectiongetmarkdonedetails": send(ex, 200, testDoneDetails(owner, req)); return true;
            case "preginspection_setreminder": send(ex, 200, setTestReminder(owner, req)); return true;
            case "updatereminderstatusfortest": case "updatereminderstatusforalltest": send(ex, 200, testReminderStatus(owner, req, key.endsWith("alltest"))); return true;
            case "vaccinationsummary": send(ex, 200, vaccinationSummary(owner, req)); return true;
            case "getdietplan": send(ex, 200, dietPlan(owner, req)); return true;
            case "getbabygrowthsummary": send(ex, 200, developmentSummary(owner, req)); return true;
            case "sendvaccinationchart": send(ex, 200, mail(owner, req, "chart", field(req, "childid"))); return true;
            case "sendmovementtrackerhistoryemail": send(ex, 200, mail(owner, req, "kicks", "")); return true;
            case "sendfeedback": send(ex, 200, feedback(owner, req)); return true;
            case "setreminder": send(ex, 200, setDoseReminder(owner, req)); return true;
            case "getreminderdetails": send(ex, 200, doseReminders(owner, req)); return true;
            case "updatereminderstatusbydose": case "updatereminderstatusbyvaccine": send(ex, 200, doseReminderStatus(owner, req, key.endsWith("vaccine"))); return true;
            case "getweekbyweekpregnancyguide": send(ex, 200, weekByWeek(owner, req)); return true;
            case "getweekbyweekfetusdevelopmentimages": send(ex, 200, fetusWeeks(owner)); return true;
            case "getvideourls": send(ex, 200, obj("msg", "1", "result", list(seed, "fetalVideos").deepCopy())); return true;
            case "babymealplan": sendHtml(ex, mealPlan(server, ex, user, req)); return true;
            case "samplegrowthchart": send(ex, 200, growthChart(sample(), "0", parse(str(seed.getAsJsonObject("sampleChild"), "dob"), POSTED_DATE))); return true;
            default: return false;
        }
    }

    /** The signed-in user the posted child belongs to (some tools send only the child), else the guest. */
    private JsonObject parentOf(LocalServer server, JsonObject req) {
        String child = field(req, "childid", "chid").split(",")[0].trim(); // the summary's "childids" lists all the user's children
        for (JsonElement u : server.users())
            for (JsonElement c : list(u.getAsJsonObject(), "children"))
                if (!child.isEmpty() && str(c.getAsJsonObject(), "ChildId").equals(child)) return u.getAsJsonObject();
        return guest;
    }

    // ---- due date: Naegele's rule, corrected for the cycle length; or 266 days from conception

    private static final String POSTED_DATE = "dd-MMM-yyyy", SHOWN_DATE = "dd MMM yyyy";

    private JsonObject dueDate(JsonObject owner, JsonObject req) {
        String lmp = param(req, "FirstDateOfLMP"), cycle = param(req, "avgCycleDays"), conception = param(req, "conceptionDate");
        Date conceived;
        if (!conception.isEmpty()) conceived = parse(conception, POSTED_DATE);
        else if (!lmp.isEmpty() && !cycle.isEmpty()) conceived = plusDays(parse(lmp, POSTED_DATE), Integer.parseInt(cycle.trim()) - 14);
        else return obj("msg", "0", "success", "Enter the last period and cycle length, or the conception date");
        if (conceived == null) return obj("msg", "0", "success", "Date not understood");
        Date due = plusDays(conceived, 266);
        Date firstPeriod = plusDays(conceived, -14);
        JsonArray result = new JsonArray();
        JsonArray questions = list(seed, "dueDateQuestions");
        int[] days = {266, 0, 7 * 13, 7 * 27};
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            Date d = i == 0 ? due : i == 1 ? conceived : plusDays(firstPeriod, days[i]);
            result.add(obj("index", i + 1, "question", str(q, "question"), "date", format(d, SHOWN_DATE), "article", q.get("article").deepCopy()));
        }
        JsonObject dueObj = obj("dueFlag", "1", "lmpDate", lmp, "avgcycledays", cycle, "conceptionDate", conception, "dueDate", format(due, SHOWN_DATE));
        if (!"0".equals(param(req, "isNewEntry"))) owner.add("dueDate", dueObj);
        return obj("msg", "1", "result", result, "dueObj", dueObj);
    }

    private JsonObject savedDueDate(JsonObject owner) {
        JsonObject saved = owner.has("dueDate") ? owner.getAsJsonObject("dueDate").deepCopy() : obj("dueFlag", "0");
        return obj("msg", "1", "result", saved, "dueObj", saved);
    }

    // ---- period and ovulation: ovulation 14 days before the next period; fertile 5 days before it to 1 day after

    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    private JsonObject ovulation(JsonObject owner, JsonObject req, boolean forMonth) {
        Date first = parse(param(req, "firstDayLastmenstrual"), DAY_TIME);
        if (first == null) first = parse(param(req, "firstDayLastmenstrual"), "yyyy-MM-dd");
        int cycle = (int) number(param(req, "avgnodays"), 0), periodDays = (int) number(param(req, "noDayslast"), 0);
        if (first == null || cycle < 1 || periodDays < 1) return obj("msg", "0", "success", "Enter the period's first day, its length and the cycle length");
        if (!forMonth) owner.add("period", obj("firstDayLastmenstrual", format(first, DAY_TIME), "avgnodays", "" + cycle, "noDayslast", "" + periodDays));
        Date start = first;
        Date month = parse(param(req, "month"), "yyyy-MM");
        if (forMonth && month != null) {
            Date monthEnd = plusMonths(month, 1);
            while (!start.before(monthEnd)) start = plusDays(start, -cycle);
            while (plusDays(start, cycle).before(monthEnd)) start = plusDays(start, cycle);
        }
        JsonObject result = new JsonObject();
        cycle(result, 0, start, cycle, periodDays);
        cycle(result, 1, plusDays(start, -cycle), cycle, periodDays);
        cycle(result, 2, plusDays(start, cycle), cycle, periodDays);
        result.add("notes", owner.has("periodNotes") ? owner.getAsJsonArray("periodNotes").deepCopy() : new JsonArray());
        return obj("msg", "1", "result", result);
    }

    /** The names the app reads for the current cycle, the last and the expected next one. */
    private static final String[][] CYCLE_NAMES = {
            {"periodStartDate", "periodEndDate", "ovulationDay", "fertileStartDate", "fertileEndDate", "mostFertileStartDate", "mostFertileEndDate"},
            {"lastStartDate", "lastEndDate", "lastovulationDay", "lastFertileStartDate", "lastFertileEndDate", "lastMostFertileStartDate", "lastMostFertileEndDate"},
            {"expStartDate", "expEndDate", "expOvulationDay", "expFertileStartDate", "expFertileEndDate", "expMostFertileStartDate", "expMostFertileEndDate"}};

    /** One cycle's days (0 current, 1 last, 2 expected) from its first period day. */
    private static void cycle(JsonObject into, int which, Date start, int cycle, int periodDays) {
        Date ovulation = plusDays(start, cycle - 14);
        Date[] days = {start, plusDays(start, periodDays - 1), ovulation, plusDays(ovulation, -5), plusDays(ovulation, 1), plusDays(ovulation, -2), ovulation};
        for (int i = 0; i < days.length; i++) into.addProperty(CYCLE_NAMES[which][i], format(days[i], DAY_TIME));
        if (which == 0) into.addProperty("cycleEndDate", format(plusDays(start, cycle - 1), DAY_TIME));
    }

    private JsonObject periodStatus(JsonObject owner) {
        if (!owner.has("period")) return obj("msg", "0", "success", "No period saved");
        JsonObject p = owner.getAsJsonObject("period").deepCopy();
        p.addProperty("cycleEndDate", format(plusDays(parse(str(p, "firstDayLastmenstrual"), DAY_TIME), (int) number(str(p, "avgnodays"), 28) - 1), DAY_TIME));
        return obj("msg", "1", "result", p);
    }

    private JsonObject saveNote(JsonObject owner, JsonObject req) {
        if (!owner.has("periodNotes")) owner.add("periodNotes", new JsonArray());
        JsonArray notes = owner.getAsJsonArray("periodNotes");
        String day = param(req, "noteDate");
        for (int i = notes.size() - 1; i >= 0; i--)
            if (str(notes.get(i).getAsJsonObject(), "noteDate").startsWith(day.length() >= 10 ? day.substring(0, 10) : day)) notes.remove(i);
        if (!param(req, "note").isEmpty()) notes.add(obj("noteDate", day.length() == 10 ? day + " 00:00:00" : day, "note", param(req, "note")));
        return obj("msg", "1", "result", obj("noteDate", day, "note", param(req, "note")));
    }

    // ---- vaccination: each dose falls due its stage's days after the birth date; given once marked done

    private static final String[] BIRTH_DATE = {"dd-MMM-yyyy", "dd MMM yyyy", "yyyy-MM-dd", "dd/MM/yyyy", "MM/dd/yyyy", "dd-MM-yyyy"};

    /** The child's birth date: as posted, or from the user's children. */
    private static Date childDob(JsonObject owner, JsonObject req, String idName, String dobName) {
        String text = param(req, dobName);
        for (JsonElement c : list(owner, "children"))
            if (text.isEmpty() && str(c.getAsJsonObject(), "ChildId").equals(param(req, idName))) text = str(c.getAsJsonObject(), "DOB");
        for (String pattern : BIRTH_DATE) {
            Date d = parse(text, pattern);
            if (d != null) return d;
        }
        return null;
    }

    /** The guests' sample child: the seed's doses given and growth entries. */
    private JsonObject sample() {
        JsonObject sample = seed.getAsJsonObject("sampleChild");
        Date dob = parse(str(sample, "dob"), POSTED_DATE);
        JsonObject given = new JsonObject();
        for (JsonElement dose : list(sample, "given")) given.add(dose.getAsString(), obj("markdate", format(dob, "yyyy-MM-dd")));
        JsonArray growth = new JsonArray();
        int id = 1;
        for (JsonElement e : list(sample, "growth")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("id", "" + id++);
            g.addProperty("dt", plusDays(dob, g.get("days").getAsInt()).getTime() / 1000);
            growth.add(g);
        }
        return obj("vaccination", obj("0", given), "growth", obj("0", growth));
    }

    private static JsonObject childRecord(JsonObject owner, String area, String childId, boolean array) {
        if (!owner.has(area)) owner.add(area, new JsonObject());
        JsonObject all = owner.getAsJsonObject(area);
        if (!all.has(childId)) all.add(childId, array ? new JsonArray() : new JsonObject());
        return all;
    }

    private static JsonObject given(JsonObject owner, String childId) {
        return childRecord(owner, "vaccination", childId, false).getAsJsonObject(childId);
    }

    private JsonArray growth(JsonObject owner, String childId) {
        boolean fresh = !owner.has("growth") || !owner.getAsJsonObject("growth").has(childId);
        JsonArray entries = childRecord(owner, "growth", childId, true).getAsJsonArray(childId);
        // a seeded child starts with the growth entries the seed gives it, days after its birth
        Date dob = null;
        for (JsonElement c : list(owner, "children"))
            if (str(c.getAsJsonObject(), "ChildId").equals(childId)) dob = parse(str(c.getAsJsonObject(), "DOB"), POSTED_DATE);
        if (fresh && dob != null && seed.has("childGrowth") && seed.getAsJsonObject("childGrowth").has(childId)) {
            int id = 1;
            for (JsonElement e : seed.getAsJsonObject("childGrowth").getAsJsonArray(childId)) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("id", childId + "-" + id++);
                g.addProperty("stid", "");
                g.addProperty("dt", plusDays(dob, g.remove("days").getAsInt()).getTime() / 1000);
                entries.add(g);
            }
        }
        return entries;
    }

    /** Each of the user's children's dose counts, latest growth entry and doses to come, from its schedule. */
    private JsonObject vaccinationSummary(JsonObject owner, JsonObject req) {
        JsonArray summaries = new JsonArray();
        for (String childId : param(req, "childids").split(",")) {
            if (childId.trim().isEmpty()) continue;
            JsonObject idOnly = obj("childid", childId.trim());
            JsonObject schedule = vaccination(owner, childId.trim(), childDob(owner, idOnly, "childid", "dob"), "0");
            if (!schedule.has("stages")) continue;
            int given = 0, overdue = 0, upcoming = 0;
            JsonArray next = new JsonArray();
            for (JsonElement e : schedule.getAsJsonArray("stages")) {
                JsonObject stage = e.getAsJsonObject();
                given += stage.get("givenCount").getAsInt();
                overdue += stage.get("overDueCount").getAsInt();
                upcoming += stage.get("upCommingCount").getAsInt();
                for (JsonElement v : list(stage, "vaccine")) {
                    JsonObject vaccine = v.getAsJsonObject();
                    if (str(vaccine, "vaccineStatus").equals("Given")) continue;
                    next.add(obj("childid", Integer.parseInt(childId.trim()), "title", str(vaccine, "vaccinetitle") + " (" + str(vaccine, "dosetitle") + ")", "vaccinedate", str(vaccine, "dueon"),
                            "vaccineid", str(vaccine, "doseid"), "stageid", str(stage, "stageid"), "dosetype", str(vaccine, "vaccineStatus")));
                }
            }
            JsonObject summary = obj("childId", childId.trim(), "upcomingsCnt", upcoming, "overdueCnt", overdue, "givenCnt", given, "upcomings", next);
            JsonObject latest = latestGrowth(owner, childId.trim(), null);
            if (latest != null) summary.add("growthdetails", latest);
            summaries.add(summary);
        }
        return obj("msg", 1, "vaccinationSummary", summaries);
    }

    private JsonObject vaccination(JsonObject owner, String childId, Date dob, String filter) {
        if (dob == null) return obj("msg", "0", "success", "No birth date for child " + childId);
        JsonObject given = given(owner, childId);
        Date today = new Date();
        String want = filter.equals("1") ? "Given" : filter.equals("2") ? "Upcoming" : filter.equals("3") ? "Overdue" : "";
        JsonArray stages = new JsonArray();
        String current = "";
        int real = 0, number = 0;
        for (JsonElement e : list(seed, "vaccinationStages")) {
            JsonObject stage = e.getAsJsonObject();
            number++;
            Date due = plusDays(dob, stage.get("days").getAsInt());
            if (!due.after(today) || current.isEmpty()) {
                current = str(stage, "stageid");
                real = number;
            }
            int givenCount = 0, overdue = 0, upcoming = 0;
            JsonArray vaccines = new JsonArray();
            for (JsonElement v : list(stage, "vaccines")) {
                JsonObject vaccine = v.getAsJsonObject().deepCopy();
                JsonObject mark = given.has(str(vaccine, "doseid")) ? given.getAsJsonObject(str(vaccine, "doseid")) : null;
                String status = mark != null ? "Given" : due.before(today) ? "Overdue" : "Upcoming";
                if (mark != null) givenCount++;
                else if (status.equals("Overdue")) overdue++;
                else upcoming++;
                vaccine.addProperty("stagetitle", str(stage, "stagetitle"));
                vaccine.addProperty("dueon", format(due, SHOWN_DATE));
                vaccine.addProperty("vaccineStatus", status);
                vaccine.addProperty("givenOn", mark == null ? "" : format(parse(str(mark, "markdate"), "yyyy-MM-dd"), SHOWN_DATE));
                vaccine.addProperty("reminderdate", mark == null && mark(owner, childId, str(vaccine, "doseid")) != null ? str(mark(owner, childId, str(vaccine, "doseid")), "date") : "");
                if (want.isEmpty() || want.equals(status)) vaccines.add(vaccine);
            }
            JsonObject out = obj("stageid", str(stage, "stageid"), "stagetitle", str(stage, "stagetitle"), "stageicon", str(stage, "stageicon"),
                    "givenCount", givenCount, "overDueCount", overdue, "upCommingCount", upcoming, "vaccine", vaccines);
            JsonObject latest = latestGrowth(owner, childId, str(stage, "stageid"));
            if (latest != null) {
                out.add("growthdetails", latest);
                out.add("growthon", latest.get("dt"));
            }
            stages.add(out);
        }
        return obj("msg", "1", "currentStage", current, "realStage", "" + real, "stages", stages);
    }

    /** The reminders set for a dose, if any: "date" is the first one's, as the schedule shows it. */
    private static JsonObject mark(JsonObject owner, String childId, String doseId) {
        JsonObject reminders = owner.has("vaccinationReminders") ? owner.getAsJsonObject("vaccinationReminders") : null;
        return reminders != null && reminders.has(childId + "/" + doseId) ? reminders.getAsJsonObject(childId + "/" + doseId) : null;
    }

    private static final String REMINDER_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Sets the dose's reminder number "type" (0 to 2) of the user's child. */
    private JsonObject setDoseReminder(JsonObject owner, JsonObject req) {
        String childId = param(req, "childid"), doseId = param(req, "doseid");
        int index = (int) number(param(req, "type"), -1);
        Date at = parse(param(req, "date"), REMINDER_TIME);
        if (!ownChild(owner, childId) || doseId.isEmpty() || index < 0 || index > 2 || at == null) return obj("msg", "0", "markdone", "failure");
        JsonObject all = childRecord(owner, "vaccinationReminders", childId + "/" + doseId, false);
        JsonObject dose = all.getAsJsonObject(childId + "/" + doseId);
        if (!dose.has("reminders")) dose.add("reminders", new JsonArray());
        JsonArray reminders = dose.getAsJsonArray("reminders");
        if (index > reminders.size()) return obj("msg", "0", "markdone", "failure");
        JsonObject reminder = obj("date", format(at, REMINDER_TIME), "type", index);
        if (index == reminders.size()) reminders.add(reminder);
        else reminders.set(index, reminder);
        dose.addProperty("date", format(parse(str(reminders.get(0).getAsJsonObject(), "date"), REMINDER_TIME), SHOWN_DATE));
        return obj("msg", "1", "markdone", "success");
    }

    /** A dose's reminders and whether reminders are on for the dose and for its vaccine (1 on, 0 off). */
    private JsonObject doseReminders(JsonObject owner, JsonObject req) {
        String childId = param(req, "childid");
        JsonObject dose = mark(owner, childId, param(req, "doseid"));
        JsonObject vaccinesOff = childRecord(owner, "vaccineRemindersOff", childId, false).getAsJsonObject(childId);
        return obj("msg", "1", "result", dose != null && dose.has("reminders") ? dose.getAsJsonArray("reminders").deepCopy() : new JsonArray(),
                "status", dose != null && dose.has("off") && dose.get("off").getAsBoolean() ? 0 : 1,
                "vaccinestatus", vaccinesOff.has(param(req, "vaccineid")) ? 0 : 1);
    }

    /** Turns a dose's reminders, or all of its vaccine's, on ("1") or off ("0"). */
    private JsonObject doseReminderStatus(JsonObject owner, JsonObject req, boolean wholeVaccine) {
        String childId = param(req, "childid"), status = param(req, "status");
        if (!ownChild(owner, childId) || !(status.equals("0") || status.equals("1"))) return obj("msg", "0", "result", "failure");
        if (wholeVaccine) {
            JsonObject off = childRecord(owner, "vaccineRemindersOff", childId, false).getAsJsonObject(childId);
            if (status.equals("0")) off.addProperty(param(req, "vaccineid"), true);
            else off.remove(param(req, "vaccineid"));
        } else {
            String key = childId + "/" + param(req, "doseid");
            childRecord(owner, "vaccinationReminders", key, false).getAsJsonObject(key).addProperty("off", status.equals("0"));
        }
        return obj("msg", "1", "result", "success");
    }

    private static boolean ownChild(JsonObject owner, String childId) {
        for (JsonElement c : list(owner, "children")) if (!childId.isEmpty() && str(c.getAsJsonObject(), "ChildId").equals(childId)) return true;
        return false;
    }

    /** Mails a child's vaccination and growth chart (or the kick history) to each address: kept with the user as sent. */
    private JsonObject mail(JsonObject owner, JsonObject req, String what, String childId) {
        String to = field(req, "emailaddress", "emailto");
        List<String> addresses = new ArrayList<>();
        for (String a : to.split(",")) if (!a.trim().isEmpty()) addresses.add(a.trim());
        boolean good = owner.has("userId") && !addresses.isEmpty() && (what.equals("kicks") || ownChild(owner, childId));
        for (String a : addresses) good &= a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!good) return obj("msg", "0", "result", "failure");
        if (!owner.has("mails")) owner.add("mails", new JsonArray());
        JsonObject mail = obj("what", what, "to", String.join(",", addresses), "text", field(req, "emailtext"), "childid", childId);
        if (what.equals("chart")) mail.add("growth", growth(owner, childId).deepCopy());
        owner.getAsJsonArray("mails").add(mail);
        return obj("msg", "1", "result", "success");
    }

    private JsonObject feedback(JsonObject owner, JsonObject req) {
        String text = param(req, "feedbacktext");
        if (!owner.has("userId") || text.isEmpty()) return obj("msg", "0", "result", "failure");
        if (!owner.has("feedback")) owner.add("feedback", new JsonArray());
        owner.getAsJsonArray("feedback").add(text);
        return obj("msg", "1", "result", "success");
    }

    private JsonObject latestGrowth(JsonObject owner, String childId, String stageId) {
        JsonObject latest = null;
        for (JsonElement e : growth(owner, childId)) {
            JsonObject g = e.getAsJsonObject();
            if ((stageId == null || stageId.equals(str(g, "stid"))) && (latest == null || g.get("dt").getAsLong() >= latest.get("dt").getAsLong())) latest = g;
        }
        return latest;
    }

    private JsonObject markDone(JsonObject owner, JsonObject req) {
        String childId = param(req, "childid"), doseId = param(req, "doseid");
        if (childId.isEmpty() || doseId.isEmpty()) return obj("msg", "0", "result", "No child or dose");
        String markDate = param(req, "markdate").isEmpty() ? format(new Date(), "yyyy-MM-dd") : param(req, "markdate");
        given(owner, childId).add(doseId, obj("markdate", markDate, "comment", param(req, "comment"), "imageurl", param(req, "imageurl"),
                "vaccineid", param(req, "vaccineid"), "stageid", param(req, "stageid"), "updatedate", markDate));
        if (number(param(req, "wt"), 0) > 0 || number(param(req, "ht"), 0) > 0 || number(param(req, "hc"), 0) > 0) {
            JsonObject entry = growthEntry(req, param(req, "stageid"));
            entry.addProperty("dose", doseId);
            growth(owner, childId).add(entry);
        }
        return obj("msg", "1", "result", "success");
    }

    private JsonObject markDoneDetails(JsonObject owner, JsonObject req) {
        String childId = param(req, "childid");
        JsonObject given = given(owner, childId);
        if (!given.has(param(req, "doseid"))) return obj("msg", "1", "result", obj("comment", "", "imageurl", "", "updatedate", ""));
        JsonObject mark = given.getAsJsonObject(param(req, "doseid")).deepCopy();
        for (JsonElement e : growth(owner, childId))
            if (str(e.getAsJsonObject(), "dose").equals(param(req, "doseid"))) mark.add("grwothdetails", e.getAsJsonObject().deepCopy());
        return obj("msg", "1", "result", mark);
    }

    // ---- growth: entries against the standard curves of the seed

    private static JsonObject growthEntry(JsonObject req, String stageId) {
        String dt = param(req, "dt");
        long seconds = dt.matches("\\d+") ? Long.parseLong(dt) : new Date().getTime() / 1000;
        return obj("id", UUID.randomUUID().toString().substring(0, 8), "stid", stageId, "dt", seconds,
                "wt", number(param(req, "wt"), 0), "ht", number(param(req, "ht"), 0), "hc", number(param(req, "hc"), 0),
                "htut", (int) number(param(req, "htut"), 0), "hcut", (int) number(param(req, "hcut"), 0), "note", param(req, "note"));
    }

    private JsonObject addGrowth(JsonObject owner, JsonObject req) {
        if (number(param(req, "wt"), 0) <= 0 && number(param(req, "ht"), 0) <= 0 && number(param(req, "hc"), 0) <= 0)
            return obj("result", "Enter the weight, height or head circumference", "msg", "0");
        growth(owner, param(req, "chid")).add(growthEntry(req, param(req, "stid")));
        return obj("result", "success", "msg", "Growth details saved");
    }

    private JsonObject growthChart(JsonObject owner, String childId, Date dob) {
        if (dob == null) return obj("msg", "0", "result", "No birth date for child " + childId);
        JsonArray minimum = new JsonArray(), maximum = new JsonArray();
        for (JsonElement e : list(seed, "growthStandard")) {
            JsonObject s = e.getAsJsonObject();
            minimum.add(obj("months", str(s, "months"), "weight_min", str(s, "weight_min"), "height_min", str(s, "height_min"), "head_cir_min", str(s, "head_cir_min")));
            maximum.add(obj("months", str(s, "months"), "weightMax", str(s, "weightMax"), "heightMax", str(s, "heightMax"), "headCirMax", str(s, "headCirMax")));
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : growth(owner, childId)) entries.add(e.getAsJsonObject());
        entries.sort(Comparator.comparingLong((JsonObject g) -> g.get("dt").getAsLong()));
        JsonArray weights = new JsonArray(), heights = new JsonArray(), heads = new JsonArray(), all = new JsonArray();
        for (JsonObject g : entries) {
            double months = (g.get("dt").getAsLong() * 1000 - dob.getTime()) / (1000.0 * 60 * 60 * 24 * 30.4375);
            String age = String.format(Locale.US, "%.1f", months), date = "" + g.get("dt").getAsLong();
            double[] wt = standard(months, "weight_min", "weightMax"), ht = standard(months, "height_min", "heightMax"), hc = standard(months, "head_cir_min", "headCirMax");
            weights.add(obj("age", age, "date", date, "id", str(g, "id"), "weight", str(g, "wt"), "idealminwt", "" + wt[0], "idealmaxwt", "" + wt[1]));
            heights.add(obj("age", age, "date", date, "id", str(g, "id"), "height", str(g, "ht"), "htut", str(g, "htut"), "idealminht", "" + ht[0], "idealmaxht", "" + ht[1]));
            heads.add(obj("age", age, "date", date, "id", str(g, "id"), "hc", str(g, "hc"), "hcut", str(g, "hcut"), "idealminhc", "" + hc[0], "idealmaxhc", "" + hc[1]));
            all.add(obj("months", age, "date", date, "weight", str(g, "wt"), "height", str(g, "ht"), "circumference", str(g, "hc"),
                    "idealminwt", "" + wt[0], "idealmaxwt", "" + wt[1], "idealminht", "" + ht[0], "idealmaxht", "" + ht[1], "idealminhc", "" + hc[0], "idealmaxhc", "" + hc[1]));
        }
        return obj("msg", "1", "result", obj("minimum_values", minimum, "maximum_values", maximum,
                "recent_measurement_new", obj("recent_wt", weights, "recent_ht", heights, "recent_hd_cir", heads), "measurement", all));
    }

    /** The standard range at that age, read off the seed's curve between its two nearest months. */
    private double[] standard(double months, String min, String max) {
        JsonArray curve = list(seed, "growthStandard");
        JsonObject before = curve.get(0).getAsJsonObject(), after = curve.get(curve.size() - 1).getAsJsonObject();
        for (JsonElement e : curve) {
            JsonObject point = e.getAsJsonObject();
            if (num(point, "months") <= months) before = point;
            if (num(point, "months") >= months) { after = point; break; }
        }
        double span = num(after, "months") - num(before, "months"), f = span <= 0 ? 0 : (months - num(before, "months")) / span;
        return new double[]{round(num(before, min) + f * (num(after, min) - num(before, min))), round(num(before, max) + f * (num(after, max) - num(before, max)))};
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    // ---- teeth: the 20 milk teeth, each with its eruption and shedding window and the dates the parent gave

    private static final String TOOTH_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private JsonObject teeth(JsonObject owner, String childId, Date dob) {
        JsonObject saved = childRecord(owner, "teeth", childId, false).getAsJsonObject(childId);
        int months = dob == null ? 0 : (int) ((new Date().getTime() - dob.getTime()) / (1000L * 60 * 60 * 24 * 30));
        JsonArray result = new JsonArray();
        StringBuilder highlighted = new StringBuilder();
        for (JsonElement e : list(seed, "teeth")) {
            JsonObject tooth = e.getAsJsonObject().deepCopy();
            JsonObject mine = saved.has(str(tooth, "toothId")) ? saved.getAsJsonObject(str(tooth, "toothId")) : new JsonObject();
            boolean due = tooth.get("startMonth").getAsInt() <= months && tooth.get("endYear").getAsInt() * 12 > months;
            if (due) highlighted.append(highlighted.length() > 0 ? "," : "").append(str(tooth, "toothId"));
            tooth.addProperty("isHighLited", due);
            tooth.addProperty("toothErruptionDate", str(mine, "toothDate"));
            tooth.addProperty("toothSheddingDate", str(mine, "sheddingToothDate"));
            tooth.addProperty("toothErruptionDetails", str(mine, "comment"));
            tooth.addProperty("toothsheddingDetails", str(mine, "sheddingComment"));
            result.add(tooth);
        }
        for (JsonElement t : result) t.getAsJsonObject().addProperty("highlightedTeeth", highlighted.toString());
        return obj("msg", "1", "currentMonth", Math.min(months, 36), "childAge", months, "result", result);
    }

    private JsonObject saveTooth(JsonObject owner, JsonObject req) {
        String childId = param(req, "childId"), toothId = param(req, "toothId");
        if (childId.isEmpty() || toothId.isEmpty()) return obj("msg", "0", "success", "No child or tooth");
        JsonObject saved = childRecord(owner, "teeth", childId, false).getAsJsonObject(childId);
        saved.add(toothId, obj("toothName", param(req, "toothName"), "comment", param(req, "comment"), "sheddingComment", param(req, "sheddingComment"),
                "toothDate", toothDate(param(req, "toothDate")), "sheddingToothDate", toothDate(param(req, "sheddingToothDate"))));
        return obj("msg", "1", "result", "success");
    }

    /** A posted tooth date ("dd-MMM-yyyy" or "dd MMM yyyy") in the form the tracker reads; "" when none. */
    private static String toothDate(String posted) {
        for (String pattern : BIRTH_DATE) {
            Date d = parse(posted, pattern);
            if (d != null) return format(d, TOOTH_DATE);
        }
        return "";
    }

    // ---- kick counter: two-hour sessions, started, counted and stopped

    private static final String SESSION_TIME = "yyyy-MM-dd HH:mm:ss";

    private static JsonArray sessions(JsonObject owner) {
        if (!owner.has("kickSessions")) owner.add("kickSessions", new JsonArray());
        return owner.getAsJsonArray("kickSessions");
    }

    private static JsonObject session(JsonObject owner, String id) {
        for (JsonElement e : sessions(owner)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject startKicks(JsonObject owner, JsonObject req) {
        Date now = new Date();
        String id = "" + (sessions(owner).size() + 1);
        sessions(owner).add(obj("id", id, "user_id", str(owner, "userId"), "user_name", param(req, "user_name"), "kick_count", (int) number(param(req, "kick_count"), 0),
                "start_session", format(now, SESSION_TIME), "stop_session", "", "duration", "", "date", format(now, SHOWN_DATE), "deleted", false));
        return obj("msg", "1", "fetusid", id, "start_session", format(now, SESSION_TIME), "start_session_time", "" + now.getTime());
    }

    private static JsonObject stopKicks(JsonObject owner, JsonObject req) {
        JsonObject session = session(owner, param(req, "fetus_id"));
        if (session == null) return obj("msg", "0", "error", "No kick session " + param(req, "fetus_id"));
        session.addProperty("kick_count", (int) number(param(req, "kick_count"), 0));
        session.addProperty("stop_session", param(req, "stop_session"));
        session.addProperty("duration", param(req, "duration"));
        return obj("msg", "1", "success", "Session saved", "duration", param(req, "duration"));
    }

    private static JsonObject kickHistory(JsonObject owner, JsonObject req) {
        List<String> dropped = new ArrayList<>();
        JsonElement deleted = req.get("deletedItems");
        if (deleted != null && deleted.isJsonArray()) for (JsonElement d : deleted.getAsJsonArray()) dropped.add(d.getAsString());
        JsonArray all = new JsonArray();
        for (int i = sessions(owner).size() - 1; i >= 0; i--) {
            JsonObject s = sessions(owner).get(i).getAsJsonObject();
            if (!s.get("deleted").getAsBoolean() && !str(s, "stop_session").isEmpty() && !dropped.contains(str(s, "id"))) all.add(s.deepCopy());
        }
        // the history page sends its page number (1 for the first) as the offset
        int limit = (int) number(param(req, "limit"), all.size()), offset = Math.max(0, (int) number(param(req, "offset"), 1) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        return obj("msg", "1", "FetusInfo", page);
    }

    private static JsonObject deleteKicks(JsonObject owner, JsonObject req) {
        JsonObject session = session(owner, param(req, "fetus_id"));
        if (session == null) return obj("msg", "0", "success", "No kick session " + param(req, "fetus_id"));
        session.addProperty("deleted", !param(req, "status").equals("0"));
        return obj("msg", "1", "success", "1");
    }

    private JsonObject fetusArticles(JsonObject owner) {
        JsonArray liked = list(owner, "likedArticles");
        JsonArray articles = new JsonArray();
        for (JsonElement e : list(seed, "fetusArticles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("islike", liked.contains(a.get("id")));
            articles.add(a);
        }
        return obj("msg", "1", "ShowmoreUrl", "", "ArticleInfo", articles);
    }

    // ---- feeding: 1 starts a feed, 3 pauses it, 4 resumes it, 2 stops it (a pump entry is a single stop with the quantity)

    private static JsonArray feeds(JsonObject owner) {
        if (!owner.has("feeds")) owner.add("feeds", new JsonArray());
        return owner.getAsJsonArray("feeds");
    }

    private static JsonObject feed(JsonObject owner, String id) {
        for (JsonElement e : feeds(owner)) if (str(e.getAsJsonObject(), "feedId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject saveFeed(JsonObject owner, JsonObject req) {
        long now = System.currentTimeMillis();
        String flag = param(req, "feedFlag"), type = param(req, "feedType");
        JsonObject feed = feed(owner, param(req, "feedId"));
        if (feed == null && (flag.equals("1") || type.equalsIgnoreCase("pump"))) {
            feed = obj("feedId", "" + (feeds(owner).size() + 1), "feedType", type, "childId", param(req, "childId"), "childName", param(req, "childName"),
                    "start", now, "paused", 0L, "pausedAt", 0L, "createdDate", format(new Date(now), SESSION_TIME), "feedingComment", "", "totalFeedDuration", "", "done", false);
            feeds(owner).add(feed);
        }
        if (feed == null) return obj("msg", "0", "success", "No feed " + param(req, "feedId"));
        String pauseId = "";
        if (flag.equals("3")) {
            feed.addProperty("pausedAt", now);
            pauseId = feed.get("feedId").getAsString() + "-" + now;
        } else if (flag.equals("4") && feed.get("pausedAt").getAsLong() > 0) {
            feed.addProperty("paused", feed.get("paused").getAsLong() + now - feed.get("pausedAt").getAsLong());
            feed.addProperty("pausedAt", 0L);
        } else if (flag.equals("2")) {
            long pausedNow = feed.get("pausedAt").getAsLong() > 0 ? now - feed.get("pausedAt").getAsLong() : 0;
            long millis = param(req, "duration").matches("\\d+") ? Long.parseLong(param(req, "duration"))
                    : now - feed.get("start").getAsLong() - feed.get("paused").getAsLong() - pausedNow;
            feed.addProperty("totalFeedDuration", type.equalsIgnoreCase("pump") ? param(req, "totalFeed")
                    : String.format(Locale.US, "%02d:%02d:%02d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60));
            feed.addProperty("feedingComment", param(req, "comment"));
            feed.addProperty("done", true);
        }
        Date start = new Date(feed.get("start").getAsLong());
        return obj("msg", "1", "feedId", str(feed, "feedId"), "pauseId", pauseId, "feedStartTime", format(start, "HH:mm"), "dayString", dayString(start));
    }

    private static String dayString(Date day) {
        String shown = format(day, SHOWN_DATE);
        return shown.equals(format(new Date(), SHOWN_DATE)) ? "Today" : shown.equals(format(plusDays(new Date(), -1), SHOWN_DATE)) ? "Yesterday" : format(day, "EEEE");
    }

    /** The finished feeds of that type (all when none is named), grouped by day, newest first. */
    private static JsonObject feedSummary(JsonObject owner, JsonObject req) {
        List<String> dropped = new ArrayList<>();
        JsonElement deleted = req.get("deletedItems");
        if (deleted != null && deleted.isJsonArray()) for (JsonElement d : deleted.getAsJsonArray()) dropped.add(d.getAsString());
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (int i = feeds(owner).size() - 1; i >= 0; i--) {
            JsonObject f = feeds(owner).get(i).getAsJsonObject();
            if (!f.get("done").getAsBoolean() || dropped.contains(str(f, "feedId"))) continue;
            if (!param(req, "feedType").isEmpty() && !param(req, "feedType").equalsIgnoreCase("all") && !param(req, "feedType").equalsIgnoreCase(str(f, "feedType"))) continue;
            Date start = new Date(f.get("start").getAsLong());
            if (day == null || !str(day, "feedDate").equals(format(start, SHOWN_DATE))) {
                day = obj("feedDate", format(start, SHOWN_DATE), "dayString", dayString(start), "feedSummary", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("feedSummary").add(obj("feedId", str(f, "feedId"), "actualFeedingTime", format(start, "hh:mm a"), "totalFeedDuration", str(f, "totalFeedDuration"),
                    "createdDate", str(f, "createdDate"), "feedType", str(f, "feedType"), "childId", str(f, "childId"), "childName", str(f, "childName"), "feedingComment", str(f, "feedingComment")));
        }
        return obj("msg", "1", "result", days);
    }

    private static JsonObject deleteFeed(JsonObject owner, JsonObject req) {
        JsonObject feed = feed(owner, param(req, "feedId"));
        if (feed == null) return obj("msg", "0", "success", "No feed " + param(req, "feedId"));
        feeds(owner).remove(feed);
        return obj("msg", "1", "success", "Deleted");
    }

    // ---- diet plan and development by stage: the seed's stage articles up to the child's age

    /** The child's age in whole months on the date given (its birth date as posted, else the user's child's). */
    private static int ageInMonths(JsonObject owner, JsonObject req, String idName, String dobName) {
        Date dob = childDob(owner, req, idName, dobName);
        if (dob == null) return 0;
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.setTime(dob);
        int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) months--;
        return Math.max(0, months);
    }

    /** The seed's stages the child has reached (from the first), the last being its current stage. */
    private List<JsonObject> stagesReached(int months) {
        List<JsonObject> reached = new ArrayList<>();
        for (JsonElement e : list(seed, "babyStages")) {
            if (!reached.isEmpty() && e.getAsJsonObject().get("months").getAsInt() > months) break;
            reached.add(e.getAsJsonObject());
        }
        return reached;
    }

    private JsonArray stageArticles(String area, JsonObject stage) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(seed, area)) {
            JsonObject article = e.getAsJsonObject();
            if (!str(article, "stageId").equals(str(stage, "stageId"))) continue;
            JsonObject copy = article.deepCopy();
            copy.addProperty("stageName", str(stage, "stageName"));
            copy.addProperty("stageImage", "");
            copy.addProperty("ageUnit", str(stage, "stageName"));
            copy.addProperty("stageWeek", str(stage, "stageName"));
            copy.addProperty("weekNo", stage.get("months").getAsInt());
            copy.addProperty("weekName", str(stage, "stageName"));
            out.add(copy);
        }
        return out;
    }

    /**
     * The meal planner's page: a day's meals for the child's stage (the child asked for, else the viewer's first born
     * child). The viewer is the request's sign-in, else the member the app's apparentingheader names.
     */
    private String mealPlan(LocalServer server, HttpExchange ex, JsonObject user, JsonObject req) {
        String header = ex.getRequestHeaders().getFirst("apparentingheader");
        if (user == null && header != null && header.trim().startsWith("{")) {
            JsonObject app = com.google.gson.JsonParser.parseString(header).getAsJsonObject();
            user = server.userOf(ex, obj("FC_AUTH", str(app, "FC_AUTH"), "UserID", str(app, "_$FC_UserInfo$_")));
        }
        StringBuilder html = new StringBuilder("<html><head><title>Baby meal planner</title></head><body><h1>Baby meal planner</h1>");
        JsonObject child = null;
        for (JsonElement c : user == null ? new JsonArray() : list(user, "children")) {
            JsonObject candidate = c.getAsJsonObject();
            boolean expected = candidate.has("IsExpected") && candidate.get("IsExpected").getAsBoolean();
            if (str(candidate, "ChildId").equals(param(req, "childid")) || (child == null && !expected && param(req, "childid").isEmpty())) child = candidate;
        }
        if (child == null) return html.append("<p>Sign in and add your child to plan their meals.</p></body></html>").toString();
        int months = ageInMonths(user, obj("childid", str(child, "ChildId")), "childid", "dob");
        List<JsonObject> reached = stagesReached(months);
        JsonObject stage = reached.get(reached.size() - 1);
        html.append("<h2>").append(str(child, "ChildName")).append(", ").append(months).append(" months: the ").append(str(stage, "stageName")).append(" plan</h2><ul>");
        for (JsonElement m : list(seed, "mealPlans"))
            if (str(m.getAsJsonObject(), "stageId").equals(str(stage, "stageId")))
                html.append("<li>").append(str(m.getAsJsonObject(), "meal")).append(": ").append(str(m.getAsJsonObject(), "food")).append("</li>");
        return html.append("</ul></body></html>").toString();
    }

    private JsonObject dietPlan(JsonObject owner, JsonObject req) {
        List<JsonObject> reached = stagesReached(ageInMonths(owner, req, "childId", "childDob"));
        JsonArray articles = new JsonArray();
        for (JsonObject stage : reached) articles.addAll(stageArticles("dietArticles", stage));
        return obj("msg", "1", "currentStageId", str(reached.get(reached.size() - 1), "stageId"), "result", articles);
    }

    private JsonObject developmentSummary(JsonObject owner, JsonObject req) {
        JsonArray info = req.has("childinfo") && req.get("childinfo").isJsonArray() ? req.getAsJsonArray("childinfo") : new JsonArray();
        JsonObject child = info.size() > 0 ? info.get(0).getAsJsonObject() : new JsonObject();
        List<JsonObject> reached = stagesReached(ageInMonths(owner, child, "childid", "dob"));
        JsonArray stages = new JsonArray(), months = new JsonArray();
        for (JsonObject stage : reached) {
            stages.add(obj("stageId", str(stage, "stageId"), "stageName", str(stage, "stageName"), "wpArticleId", "", "weekName", str(stage, "stageName")));
            months.add(obj("month", String.valueOf(stage.get("months").getAsInt()), "memoryId", "", "memoryImgUrl", "", "articles", stageArticles("developmentArticles", stage)));
        }
        JsonObject current = reached.get(reached.size() - 1);
        return obj("msg", "1", "currentStageId", str(current, "stageId"), "currentStage", str(current, "stageName"), "stageResponse", stages, "result", months);
    }

    // ---- week by week: the week asked for, else the expected child's current week

    private JsonObject weekByWeek(JsonObject owner, JsonObject req) {
        int current = currentWeek(owner);
        int week = (int) number(param(req, "week"), current);
        if (week < 1 || week > 40) return obj("msg", "0", "result", "No week " + week);
        JsonArray articles = new JsonArray(), images = new JsonArray();
        for (JsonElement e : list(seed, "weekArticles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("fromWeek").getAsInt() > week || a.get("toWeek").getAsInt() < week) continue;
            JsonObject article = a.deepCopy();
            article.remove("fromWeek");
            article.remove("toWeek");
            article.addProperty("weekNo", week);
            articles.add(article);
        }
        JsonObject size = null;
        for (JsonElement e : list(seed, "weekSizes")) if (e.getAsJsonObject().get("week").getAsInt() <= week) size = e.getAsJsonObject();
        if (size != null) images.add(obj("week", week, "title", "Week " + week, "length", str(size, "length"), "weight", str(size, "weight"),
                "trimester", week <= 13 ? "1" : week <= 27 ? "2" : "3", "daysLeft", "" + (280 - 7 * week), "image", "", "twodscan", "", "threedscan", ""));
        return obj("msg", "1", "result", obj("currentWeek", current, "totalWeek", 40, "suggestedToolIcon", "", "articles", articles, "images", images,
                "suggestedTools", list(seed, "weekTools").deepCopy()));
    }

    /** The week (1 to 40) the user's expected child is in today, 1 without one. */
    private static int currentWeek(JsonObject owner) {
        Date lmp = lastPeriod(owner);
        return lmp == null ? 1 : Math.max(1, Math.min(40, (int) ((new Date().getTime() - lmp.getTime()) / (7L * 24 * 3600 * 1000)) + 1));
    }

    // ---- fetal development: the scans of each of the 40 weeks, from the expected child's current week

    private JsonObject fetusWeeks(JsonObject owner) {
        JsonArray images = new JsonArray();
        for (int week = 1; week <= 40; week++) images.add(obj("week", week, "image", "", "twodscan", "", "threedscan", ""));
        return obj("msg", "1", "result", obj("currentWeek", currentWeek(owner), "totalWeek", 40, "images", images));
    }

    // ---- pregnancy tests: the seed's schedule against the week of the user's expected child

    /** The first day of the last period of the user's expected child (its due date less 280 days), or null. */
    private static Date lastPeriod(JsonObject owner) {
        for (JsonElement c : list(owner, "children")) {
            JsonObject child = c.getAsJsonObject();
            if (!child.has("IsExpected") || !child.get("IsExpected").getAsBoolean()) continue;
            for (String pattern : BIRTH_DATE) {
                Date due = parse(str(child, "DOB"), pattern);
                if (due != null) return plusDays(due, -280);
            }
        }
        return null;
    }

    private static JsonObject tests(JsonObject owner, String area) {
        if (!owner.has(area)) owner.add(area, new JsonObject());
        return owner.getAsJsonObject(area);
    }

    private JsonObject pregnancyTests(JsonObject owner) {
        Date lmp = lastPeriod(owner);
        if (lmp == null) return obj("msg", "0", "result", "No expected child");
        int week = (int) ((new Date().getTime() - lmp.getTime()) / (7L * 24 * 3600 * 1000)) + 1;
        JsonObject done = tests(owner, "pregnancyTestsDone"), reminders = tests(owner, "pregnancyTestReminders");
        boolean allOff = owner.has("pregnancyTestRemindersOff") && owner.get("pregnancyTestRemindersOff").getAsBoolean();
        JsonArray out = new JsonArray();
        int overdue = 0, upcoming = 0, given = 0;
        for (JsonElement e : list(seed, "pregnancyTests")) {
            JsonObject test = e.getAsJsonObject().deepCopy();
            String id = str(test, "id");
            String status = done.has(id) ? "done" : test.get("endWeek").getAsInt() < week ? "overdue" : "upcoming";
            if (status.equals("done")) given++;
            else if (status.equals("overdue")) overdue++;
            else upcoming++;
            test.addProperty("status", status);
            test.addProperty("dueOn", format(plusDays(lmp, 7 * (test.get("startWeek").getAsInt() - 1)), SHOWN_DATE));
            test.addProperty("givenOn", done.has(id) ? format(parse(str(done.getAsJsonObject(id), "markdate"), "yyyy-MM-dd"), SHOWN_DATE) : "");
            JsonObject reminder = reminders.has(id) ? reminders.getAsJsonObject(id) : null;
            test.addProperty("reminderDate", reminder == null ? "" : str(reminder, "date"));
            test.addProperty("reminderStatus", reminder == null || !reminder.has("status") || reminder.get("status").getAsBoolean() ? 1 : 0);
            test.addProperty("reminderStatusForAllTest", allOff ? 0 : 1);
            out.add(test);
        }
        return obj("msg", "1", "result", obj("currentWeek", week, "totalWeek", 40, "overdueCount", overdue, "upcomingCount", upcoming,
                "doneCount", given, "test", out));
    }

    private JsonObject markTestDone(JsonObject owner, JsonObject req) {
        String id = param(req, "testid");
        boolean known = false;
        for (JsonElement e : list(seed, "pregnancyTests")) known |= str(e.getAsJsonObject(), "id").equals(id);
        if (!known) return obj("msg", "0", "result", "No test " + id);
        String markDate = param(req, "markdate").isEmpty() ? format(new Date(), "yyyy-MM-dd") : param(req, "markdate");
        tests(owner, "pregnancyTestsDone").add(id, obj("markdate", markDate, "comment", param(req, "comment"), "imageurl", param(req, "imageurl"),
                "currentWeek", param(req, "currentWeek")));
        return obj("msg", "1", "result", "success");
    }

    private JsonObject testDoneDetails(JsonObject owner, JsonObject req) {
        String id = param(req, "testid");
        for (JsonElement e : list(seed, "pregnancyTests")) {
            JsonObject test = e.getAsJsonObject();
            if (!str(test, "id").equals(id)) continue;
            JsonObject done = tests(owner, "pregnancyTestsDone");
            JsonObject mark = done.has(id) ? done.getAsJsonObject(id) : new JsonObject();
            return obj("msg", "1", "result", obj("comment", str(mark, "comment"), "imageurl", str(mark, "imageurl"), "date", str(mark, "markdate"),
                    "title", str(test, "title"), "startWeek", test.get("startWeek").getAsInt(), "endWeek", test.get("endWeek").getAsInt()));
        }
        return obj("msg", "0", "result", "No test " + id);
    }

    private JsonObject setTestReminder(JsonObject owner, JsonObject req) {
        if (param(req, "testid").isEmpty() || param(req, "date").isEmpty()) return obj("msg", "0", "result", "No test or date");
        tests(owner, "pregnancyTestReminders").add(param(req, "testid"), obj("date", param(req, "date"), "type", param(req, "type"), "status", true));
        return obj("msg", "1", "result", "success");
    }

    private JsonObject testReminderStatus(JsonObject owner, JsonObject req, boolean allTests) {
        boolean on = "1".equals(param(req, "status"));
        if (allTests) {
            owner.addProperty("pregnancyTestRemindersOff", !on);
        } else {
            JsonObject reminders = tests(owner, "pregnancyTestReminders");
            if (!reminders.has(param(req, "testid"))) reminders.add(param(req, "testid"), obj("date", ""));
            reminders.getAsJsonObject(param(req, "testid")).addProperty("status", on);
        }
        return obj("msg", "1", "result", "success");
    }

    // ---- dates

    static Date parse(String text, String pattern) {
        try {
            return text == null || text.isEmpty() ? null : new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    static Date plusDays(Date d, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    static Date plusMonths(Date d, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }
}
