/*
 * Reads three integer flags from a JSONObject, each falling back to 0 when its key is missing or
 * cannot be converted to an int.
 */
package shopping;

import org.json.JSONObject;

public class QwikFlags {
    public final int isQwikPincode;
    public final int isQwikLatlong;
    public final int isActive;

    public QwikFlags(JSONObject jsonObject) {
        isQwikPincode = jsonObject.optInt("isQwikPincode",0);
        isQwikLatlong = jsonObject.optInt("isQwikLatlong",0);
        isActive = jsonObject.optInt("isActive",0);
    }
}
