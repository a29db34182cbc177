/*
 * Copies the id, zoneid, msg and message fields of a pin code check response into a
 * CheckPincodeModel, reporting it through Callback only when an id key is present, and "Parsing
 * Error" otherwise.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.CheckPincodeModel;

import org.json.JSONObject;

public class ZoneMessageParser {

    public void parse(JSONObject jSonObjResponse, Callback callback) {
        CheckPincodeModel checkPincodeModel = new CheckPincodeModel();

        try {
            // A null response throws at this has call and is caught, giving the same "Parsing
            // Error" as a missing id.
            if (jSonObjResponse.has("id")) {


                if (jSonObjResponse.has("id")) {
                    checkPincodeModel.setId(jSonObjResponse.optString("id", ""));
                }
                // Absent keys leave the model's fields at their own defaults.
                if (jSonObjResponse.has("zoneid")) {
                    checkPincodeModel.setZoneid(jSonObjResponse.optString("zoneid", ""));
                }
                if (jSonObjResponse.has("msg")) {
                    checkPincodeModel.setMsg(jSonObjResponse.optString("msg", ""));
                }

                if (jSonObjResponse.has("message")) {
                    checkPincodeModel.setMessage(jSonObjResponse.optString("message", ""));
                }


                callback.onSuccess(checkPincodeModel);
            } else {
                callback.onError("Parsing Error");
            }

        } catch (Exception e) {
            callback.onError("Parsing Error");
        }

    }

    public interface Callback {

        void onError(String msg);

        void onSuccess(CheckPincodeModel checkPincodeModel);

    }
}
