/*
 * Supplies the exception description for Google Analytics: the throwable's message, then its error
 * location from CommonUtils.
 */
package app.address2;

import com.google.android.gms.analytics.ExceptionParser;

import app.config4.CommonUtils;

public class AnalyticsExceptionParser implements ExceptionParser {

    @Override
    public String getDescription(String throwName, Throwable throwable) {
        // A null message is concatenated as the text "null".
        return "Message = " + throwable.getMessage() + " ## Location = " + CommonUtils.getErrorLocation(throwable);
    }
}
