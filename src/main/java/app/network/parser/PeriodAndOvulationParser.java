/*
 * Converts a period and ovulation response into a PeriodAndOvulationCalculator that holds last,
 * current and expected cycle dates as strings, plus notes keyed by day. parse copies each date
 * field unchanged, then reformats note dates through the two formatters made in the constructor.
 * It reports through PeriodAndOvulationCallback. Every failure path, including a thrown exception,
 * ends in onError with status 20, and success passes the calculator built during that call.
 */
package app.network.parser;

import eltalia.parenting.network.model.PeriodAndOvulation.PeriodAndOvulationCalculator;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeriodAndOvulationParser {

    /**
     * Static, so the calculator is shared by all instances; each parse replaces it before reading
     * the result.
     */
    static PeriodAndOvulationCalculator calculator;
    /**
     * Parses the full timestamp of each note; it is paired with dateFormat to cut that timestamp
     * down to a day key.
     */
    SimpleDateFormat dateTimeFormat;
    SimpleDateFormat dateFormat;
    private final String tag = "PeriodAndOvulationCalculatorParser";

    public PeriodAndOvulationParser() {
        // Locale.US makes parsing and formatting independent of the device locale.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public void parse(JSONObject response, PeriodAndOvulationCallback periodAndOvulationCalculatorCallback) {
        try {
            if (response != null) {

                String msg = response.optString("msg", "").trim();
                // Created before the msg check, so a success with no result object still passes a
                // calculator whose fields were never set.
                calculator = new PeriodAndOvulationCalculator();

                if (msg.equalsIgnoreCase("1")) {

                    JSONObject result = response.optJSONObject("result");

                    if (result != null) {

                        // Date values are stored as received, and missing keys become empty
                        // strings rather than null.
                        calculator.setCycleEndDate(result.optString("cycleEndDate", ""));
                        calculator.setFertileEndDate(result.optString("fertileEndDate", ""));
                        calculator.setFertileStartDate(result.optString("fertileStartDate", ""));
                        calculator.setMostFertileEndDate(result.optString("mostFertileEndDate", ""));
                        calculator.setMostFertileStartDate(result.optString("mostFertileStartDate", ""));
                        calculator.setOvulationDay(result.optString("ovulationDay", ""));
                        calculator.setPeriodEndDate(result.optString("periodEndDate", ""));
                        calculator.setPeriodStartDate(result.optString("periodStartDate", ""));
                        calculator.setExpStartDate(result.optString("expStartDate", ""));
                        calculator.setExpEndDate(result.optString("expEndDate", ""));
                        calculator.setLastStartDate(result.optString("lastStartDate", ""));
                        calculator.setLastEndDate(result.optString("lastEndDate", ""));
                        calculator.setLastovulationDay(result.optString("lastovulationDay", ""));
                        calculator.setLastMostFertileStartDate(result.optString("lastMostFertileStartDate", ""));
                        calculator.setLastMostFertileEndDate(result.optString("lastMostFertileEndDate", ""));
                        calculator.setLastFertileStartDate(result.optString("lastFertileStartDate", ""));
                        calculator.setLastFertileEndDate(result.optString("lastFertileEndDate", ""));
                        calculator.setExpOvulationDay(result.optString("expOvulationDay", ""));
                        calculator.setExpMostFertileStartDate(result.optString("expMostFertileStartDate", ""));
                        calculator.setExpMostFertileEndDate(result.optString("expMostFertileEndDate", ""));
                        calculator.setExpFertileStartDate(result.optString("expFertileStartDate", ""));
                        calculator.setExpFertileEndDate(result.optString("expFertileEndDate", ""));
                        JSONArray array = result.optJSONArray("notes");
                        // The note map is set only when the notes array has entries; otherwise the
                        // calculator keeps whatever map it starts with.
                        if (array != null && array.length() > 0) {
                            HashMap<String, String> noteHashmap = new HashMap<>();
                            for (int i = 0; i < array.length(); i++) {
                                // A null array entry, or a noteDate not in "yyyy-MM-dd HH:mm:ss"
                                // form, throws and ends the parse with an error. Two notes on
                                // the same day keep only the later one.
                                JSONObject object = array.optJSONObject(i);
                                // Notes are keyed by day, so the time part of noteDate is dropped
                               noteHashmap.put(dateFormat.format(dateTimeFormat.parse(object.optString("noteDate"))),object.optString("note"));
                            }

                            calculator.setMapPeriodAndOvulationNote(noteHashmap);

                        }

                    }

                    // Reached both when result was read and when it was absent.
                    periodAndOvulationCalculatorCallback.onSuccess(calculator);

                } else {
                    // A msg other than "1" is treated like a null response and reported with the
                    // same message.
                    periodAndOvulationCalculatorCallback.onError(20, "PeriodAndOvulationCalculatorParser Response is null");
                }

            } else {
                periodAndOvulationCalculatorCallback.onError(20, "PeriodAndOvulationCalculatorParser Response is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's message is appended to the error text, so a bad note date surfaces
            // its parse error here.
            periodAndOvulationCalculatorCallback.onError(20, "PeriodAndOvulationCalculatorParser " + e.getMessage());
        }


    }

    /**
     * Callers get either the filled calculator or a status code with a message; the status is 20
     * on every error path here.
     */
    public interface PeriodAndOvulationCallback {
        void onSuccess(PeriodAndOvulationCalculator calculator);

        void onError(int statusCode, String message);
    }

}
