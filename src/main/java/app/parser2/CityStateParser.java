/*
 * Reads the GetCityStateByPinResult object of a response into a CityStateInfo and reports it
 * through Callback, or reports "Parsing Error".
 */
package app.parser2;

import eltalia.commonlibrary.network.model.CityStateInfo;

import org.json.JSONObject;

public class CityStateParser {
    public void parse(JSONObject response, Callback callback) {
        CityStateInfo cityStateInfo = new CityStateInfo();

        try {
            if (response.has("GetCityStateByPinResult")) {
                // The cast throws if the key holds a non-object value, and the catch turns that
                // into the same error as a missing key; a null response also ends there.
                JSONObject bodyJsonObj = (JSONObject) response.get("GetCityStateByPinResult");

                // Each field is set only when its key is present, so absent keys leave
                // CityStateInfo at its own defaults.
                if (bodyJsonObj.has("City")) {
                    cityStateInfo.setCity(bodyJsonObj.optString("City", ""));
                }

                if (bodyJsonObj.has("PinCode")) {
                    cityStateInfo.setPinCode(bodyJsonObj.optString("PinCode", ""));
                }

                if (bodyJsonObj.has("State")) {
                    cityStateInfo.setState(bodyJsonObj.optString("State", ""));
                }

                callback.onSuccess(cityStateInfo);
            } else {
                callback.onError("Parsing Error");
            }

        } catch (Exception e) {
            callback.onError("Parsing Error");
        }

    }

    public interface Callback {

        void onError(String msg);

        void onSuccess(CityStateInfo cityStateInfo);

    }
}
