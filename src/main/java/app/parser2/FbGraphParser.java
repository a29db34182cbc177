package app.parser2;

import eltalia.commonlibrary.network.model.FbUserModel;

import org.json.JSONObject;

public class FbGraphParser {
    private String tag = "ParserFBGraphResponse";

    /**
     * Builds the user model from the graph response and reports it to the callback.
     */
    public void parse(JSONObject responseObject, Callback callback) {
        if (responseObject != null) {
            FbUserModel userModel = new FbUserModel();

            // Missing fields are stored as empty strings.
            userModel.setFbID(responseObject.optString("id", ""));
            userModel.setGender(responseObject.optString("gender", ""));
            userModel.setEmail(responseObject.optString("email", ""));
            userModel.setFullName(responseObject.optString("name", ""));

            if (userModel.getEmail() == null) {
                userModel.setEmail("");
            } else if (userModel.getEmail().length() == 0) {
                userModel.setEmail("");
            }

            // Splits on single spaces. "Ann Marie Lee" gives first name Ann and last name Marie;
            // later parts are dropped. An empty name gives first name "" and no last name.
            String[] fullName = userModel.getFullName().split(" ");
            if (fullName.length > 0) {
                userModel.setFirstName(fullName[0]);
                if (fullName.length > 1) {
                    userModel.setLastName(fullName[1]);
                }
            }

            callback.onSuccess(userModel);
        } else {
            // Code 20 marks a null response, as in the other parsers.
            callback.onError("The JsonObject response from GraphResponse is null.", 20);
        }
    }


    /**
     * This interface will act as the callback listener for the Lower Layer.
     */
    public interface Callback {
        /**
         * @param userModel will return the parsed user.
         */
        void onSuccess(FbUserModel userModel);

        /**
         * @param msg will provide the error message.
         * @param code will provide the error code.
         */
        void onError(String msg, int code);
    }
}
