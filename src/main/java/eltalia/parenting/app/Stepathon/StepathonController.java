/*
 * Sends two kinds of request through helper classes and maps their outcomes onto the one
 * StepathonActionListener given at construction. loadStepathonData passes a JSON object and array
 * to StepathonDataHelper, and handleStringInput passes a string to StepathonJoinTeamDataHelper.
 * Each call builds a fresh helper with an anonymous callback. Success and error of the two
 * requests go to four different listener methods, so every listener callback is driven from here.
 */
package eltalia.parenting.app.Stepathon;

import app.errorlog.StepathonDataHelper;
import app.errorlog.StepathonJoinTeamDataHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <h1>StepathonController</h1>
 * This class is presenter component of step-a-thon module,
 * it makes the requests and forwards their results to the listener.
 */

public class StepathonController {

    private StepathonActionListener listener;

    public StepathonController(StepathonActionListener listener) {
        this.listener = listener;
    }

    public void loadStepathonData(JSONObject jsonObject, JSONArray jsonArrayChild) {
        new StepathonDataHelper(new StepathonDataHelper.StepathonDataCallback() {
            @Override
            public void onSuccess() {
                listener.onDone();

            }

            @Override
            public void onError(int statusCode, String responseString) {
                // Only the response text reaches the listener; statusCode is dropped.
                listener.onItemSelected(responseString);

            }
        }).requestData(jsonObject, jsonArrayChild);
    }

    public void handleStringInput(String input) {
        new StepathonJoinTeamDataHelper(new StepathonJoinTeamDataHelper.StepathonJoinTeamCallback() {
            @Override
            public void onSuccess() {
                listener.onRetry();
            }

            @Override
            public void onError(int statusCode, String responseString) {
                // As with the data request, only responseString is forwarded and statusCode is
                // dropped.
                listener.onValueChanged(responseString);
            }
        }).requestJoinTeam(input);
    }
}
