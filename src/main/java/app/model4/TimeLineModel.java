/*
 * Turns a JSON timeline into same-day and next-day delivery state. For each it keeps an
 * availability flag, the hours, minutes and seconds left, a custom date, and a total in
 * milliseconds. The constructor reads the flags and reads a time block only for a flag that is
 * true. It then always runs both calculations, which add the caller's timerCalcMillis offset to
 * the converted time. Without a JSON object every time part stays 0, so each total is the offset
 * alone, or 0 when the offset is blank.
 */
package app.model4;

import java.io.Serializable;

import org.json.JSONObject;

public class TimeLineModel implements Serializable {

    private boolean isNddAvailable = false;
    private boolean isSddAvailable = false;

    /**
     * Time-left parts as read from TimeHour, TimeMin and TimeSec. Nothing limits minutes or
     * seconds to under 60; the conversion simply sums them.
     */
    private int sddTimeLeftHours = 0;
    private int sddTimeLeftMinutes = 0;
    private int sddTimeLeftSeconds = 0;

    private int nddTimeLeftHours = 0;
    private int nddTimeLeftMinutes = 0;
    private int nddTimeLeftSeconds = 0;

    private long sddTimeLeftInMillis = 0;
    private long nddTimeLeftInMillis = 0;
    private String sddDeliveryDate;
    private String nddDeliveryDate;

    /**
     * obj may be null, and timerCalcMillis may be null or blank. Any other value must parse as a
     * long, or Long.parseLong throws NumberFormatException out of the constructor.
     */
    public TimeLineModel(JSONObject obj, String timerCalcMillis) {
        if (obj != null) {
            isNddAvailable = obj.optBoolean("NDD", false);
            isSddAvailable = obj.optBoolean("SDD", false);
            // Time parts are read only when the matching flag is true and its block exists;
            // otherwise they stay 0 and the date stays null.
            if (isSddAvailable) {
                JSONObject sddJsonObj = obj.optJSONObject("SDDTime");
                if (sddJsonObj != null) {
                    sddTimeLeftHours = sddJsonObj.optInt("TimeHour");
                    sddTimeLeftMinutes = sddJsonObj.optInt("TimeMin");
                    sddTimeLeftSeconds = sddJsonObj.optInt("TimeSec");
                    sddTimeLeftHours = sddJsonObj.optInt("TimeHour");
                    sddDeliveryDate = sddJsonObj.optString("CustomDate");
                }
            }
            if (isNddAvailable) {
                JSONObject nddJsonObj = obj.optJSONObject("NDDTime");
                if (nddJsonObj != null) {
                    nddTimeLeftHours = nddJsonObj.optInt("TimeHour");
                    nddTimeLeftMinutes = nddJsonObj.optInt("TimeMin");
                    nddTimeLeftSeconds = nddJsonObj.optInt("TimeSec");
                    nddDeliveryDate = nddJsonObj.optString("CustomDate");
                }
            }
        }

        // Both return values are discarded here; only the millisecond fields the methods set are
        // kept.
        calculateSddTimeLeft(timerCalcMillis);
        calculateNddTimeLeft(timerCalcMillis);
    }

    /**
     * Converts hours, minutes and seconds to milliseconds and adds the offset. Example: 2 h, 30
     * min and 15 s is 7,200,000 + 1,800,000 + 15,000 = 9,015,000 ms, and an offset of 1,000 makes
     * 9,016,000. The field is written only when the sum is positive; a zero or negative sum
     * returns 0 and leaves the field as it was.
     */
    private long calculateNddTimeLeft(String timerCalcMillis) {
        long leftTime = 0;

        int conversionRate = (1000 * 60 * 60);
        long leftHourInMills = nddTimeLeftHours * conversionRate;
        conversionRate = (1000 * 60);
        long leftMinuteInMills = nddTimeLeftMinutes * conversionRate;
        conversionRate = 1000;
        long leftSecondInMills = nddTimeLeftSeconds * conversionRate;

        leftTime += leftHourInMills + leftMinuteInMills + leftSecondInMills;
        if (timerCalcMillis != null && timerCalcMillis.trim().length() > 0) {
            leftTime += Long.parseLong(timerCalcMillis);
        }

        if (leftTime > 0) {
            nddTimeLeftInMillis = leftTime;
            return leftTime;
        }
        return 0;
    }

    /**
     * Same conversion as calculateNddTimeLeft, applied to the same-day parts and stored in
     * sddTimeLeftInMillis.
     */
    private long calculateSddTimeLeft(String timerCalcMillis) {
        long leftTime = 0;

        int conversionRate = (1000 * 60 * 60);
        long leftHourInMills = sddTimeLeftHours * conversionRate;
        conversionRate = (1000 * 60);
        long leftMinuteInMills = sddTimeLeftMinutes * conversionRate;
        conversionRate = 1000;
        long leftSecondInMills = sddTimeLeftSeconds * conversionRate;

        leftTime += leftHourInMills + leftMinuteInMills + leftSecondInMills;
        if (timerCalcMillis != null && timerCalcMillis.trim().length() > 0) {
            leftTime += Long.parseLong(timerCalcMillis);
        }

        if (leftTime > 0) {
            sddTimeLeftInMillis = leftTime;
            return leftTime;
        }
        return 0;
    }

    /**
     * Empty timeline with both flags false and all times 0; ShoppingCartModel uses it as the
     * default before any JSON timeline is read.
     */
    public TimeLineModel() {

    }

    @Override
    public String toString() {
        return "TimeLineModel [isSDDAvailable=" + isSddAvailable +
                ", isNDDAvailable=" + isNddAvailable +
                ", sddTimeLeftHours=" + sddTimeLeftHours +
                ", sddTimeLeftMinutes=" + sddTimeLeftMinutes +
                ", sddTimeLeftSeconds=" + sddTimeLeftSeconds +
                ", nddTimeLeftHours=" + nddTimeLeftHours +
                ", nddTimeLeftMinutes=" + nddTimeLeftMinutes +
                ", nddTimeLeftSeconds=" + nddTimeLeftSeconds +
                ", sddTimeLeftInMillis=" + sddTimeLeftInMillis +
                ", nddTimeLeftInMillis=" + nddTimeLeftInMillis +
                ", sddDeliveryDate=" + sddDeliveryDate +
                ", nddDeliveryDate=" + nddDeliveryDate +
                "]";
    }
}
