/*
 * Reads a pregnancy test schedule response into a PregnancyInspectionChartModel: week position,
 * counts of overdue, upcoming and done tests, and a list of TestModel entries. parse fills the
 * chart model, maps each test's status text to a TestModel.Status value, and returns the model
 * through PregnancyInspectionCallback. There is no exception handling here, so anything thrown
 * while reading propagates to the caller.
 */
package app.network.parser;

import eltalia.parenting.network.model.pregnancy_inspection.PregnancyInspectionChartModel;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PregnancyInspectionTestParser {

    private final String tag = "PregnancyInspectionTestParser";

    public void parse(JSONObject response, PregnancyInspectionCallback listener) {
        // Built before any check, but handed out only on the success path.
        PregnancyInspectionChartModel chartModel = new PregnancyInspectionChartModel();
        if (response != null) {

            String msg = response.optString("msg", "").trim();
            if (msg.equalsIgnoreCase("1")) {
                // When msg is "1" the result object is required, and each test entry is likewise
                // dereferenced without a null check.
                JSONObject resultObject = response.optJSONObject("result");
                chartModel.setCurrentWeek(resultObject.optInt("currentWeek", 0));
                chartModel.setOverdueCount(resultObject.optInt("overdueCount", 0));
                chartModel.setUpcomingCount(resultObject.optInt("upcomingCount", 0));
                chartModel.setDoneCount(resultObject.optInt("doneCount", 0));
                chartModel.setTotalWeek(resultObject.optInt("totalWeek", 0));
                ArrayList<TestModel> list = new ArrayList<>();
                JSONArray testArray = resultObject.optJSONArray("test");
                // Without a test array, setTestModelsList is never called, so the chart keeps
                // whatever list it starts with.
                if (testArray != null) {
                    int len = testArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject  jsonObject = testArray.optJSONObject(i);
                        TestModel testModel = new TestModel();
                         testModel.setId(jsonObject.optString("id"));
                        // Missing week numbers and reminder flags read as 0, and missing strings
                        // as empty strings.
                        testModel.setTestStartWeek(jsonObject.optInt("startWeek"));
                        testModel.setTestEndWeek(jsonObject.optInt("endWeek"));
                        testModel.setTestTitle(jsonObject.optString("title"));
                        testModel.setTestDescription(jsonObject.optString("desc"));
                        // Status matching ignores case; a value other than overdue, upcoming or
                        // done leaves setStatus uncalled for that test.
                        if (jsonObject.optString("status").equalsIgnoreCase("overdue")){
                            testModel.setStatus(TestModel.Status.OVERDUE);
                        } else if (jsonObject.optString("status").equalsIgnoreCase("upcoming")) {
                            testModel.setStatus(TestModel.Status.UPCOMING);
                        } else if (jsonObject.optString("status").equalsIgnoreCase("done")) {
                            testModel.setStatus(TestModel.Status.DONE);
                        }
                        testModel.setIcon(jsonObject.optString("icon"));
                        testModel.setDueOn(jsonObject.optString("dueOn"));
                        testModel.setGivenOn(jsonObject.optString("givenOn"));
                        testModel.setReminderDate(jsonObject.optString("reminderDate"));
                        testModel.setReminderStatus(jsonObject.optInt("reminderStatus"));
                        testModel.setReminderStatusForAllTest(jsonObject.optInt("reminderStatusForAllTest"));
                        testModel.setUrl(jsonObject.optString("url"));
                        list.add(testModel);
                    }
                    chartModel.setTestModelsList(list);
                }
                // The counts come from the response as given; they are not recomputed from the
                // parsed test list.
                listener.onSuccess(chartModel);
            } else {
                // A msg other than "1" is reported with the same text as a null response.
                listener.onError(20, "PregnancyInspectionTestParser Response is null");
            }
        } else {
            listener.onError(20, "PregnancyInspectionTestParser Response is null");
        }
    }

    public interface PregnancyInspectionCallback {
        void onSuccess(PregnancyInspectionChartModel chartModel);

        void onError(int statusCode, String message);
    }
}
