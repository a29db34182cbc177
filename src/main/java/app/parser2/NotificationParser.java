/*
 * Extracts a notification link from a JSON response into a PageTypeModel2. parse finds the
 * "appurl" array, or "AppUrl" when that is absent, and passes its first object to
 * parseNotification. Results and integer error codes go back through NotificationListener.
 * parseNotification copies every key of that object onto the model, then reads banner, category
 * and campaign values from the query string of the model's request URL when one is set.
 */
package app.parser2;

import android.net.Uri;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationParser {

    private final String logTag;

    public NotificationParser() {
        logTag = "ParserNotificationMessage";

    }

    public void parse(JSONObject response, final NotificationListener callback) {
        JSONArray appUrlString;

        try {
            // isNull is true for a missing key and for an explicit JSON null, so error 20 is
            // reported only when neither spelling carries a value; the lower-case key wins when
            // both are set.
            if (response.isNull("appurl") && response.isNull("AppUrl")) {
                callback.onError(20);
            } else {
                if (!response.isNull("appurl")) {
                    appUrlString = response.optJSONArray("appurl");
                } else {
                    appUrlString = response.optJSONArray("AppUrl");
                }
                // Only the first element is used. A value that is not an array (optJSONArray gives
                // null) or an empty array also yields error 20.
                if (appUrlString != null && appUrlString.length() > 0) {
                    callback.onSuccess(parseNotification(appUrlString.optJSONObject(0)));
                } else {
                    callback.onError(20);
                }
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null response, becomes
            // error 1002.
            callback.onError(1002);
        }
    }


    /**
     * Public so an object can be parsed directly; a null argument gives an empty model rather than
     * null.
     */
    public PageTypeModel2 parseNotification(JSONObject response) {
        PageTypeModel2 notification = new PageTypeModel2();
        String storeIDDataArray = "";
        if (response != null) {
            for (Iterator<String> iter = response.keys(); iter.hasNext(); ) {
                String key = iter.next();
                notification.setVariable(key, response.opt(key));
            }

            try {
                if (notification.getRequestURLForAdditionParams() != null && notification.getRequestURLForAdditionParams().isEmpty() == false) {
                    storeIDDataArray = notification.getRequestURLForAdditionParams();
                }
                if (storeIDDataArray != null && !storeIDDataArray.isEmpty()) {
                    // getQueryParameter returns null for absent parameters, so those fields are
                    // set to null. For a non-hierarchical URI such as "abc:xyz" the first call
                    // throws; the empty catch swallows it, and the model keeps only the values
                    // copied from the keys.
                    Uri uri = Uri.parse(storeIDDataArray);
                    notification.setBannerNameR(uri.getQueryParameter("ban_name_r"));
                    notification.setBannerSegmentIdR(uri.getQueryParameter("ban_seg_id_r"));
                    notification.setStartDateR(uri.getQueryParameter("start_date_r"));
                    notification.setEndDateR(uri.getQueryParameter("end_date_r"));
                    notification.setVposR(uri.getQueryParameter("vpos_r"));
                    notification.setHposR(uri.getQueryParameter("hpos_r"));
                    notification.setComponentNameR(uri.getQueryParameter("tmp_name_r"));
                    notification.setCpidR(uri.getQueryParameter("cpid_r"));
                    notification.setCatlandingIdR(uri.getQueryParameter("catlanding_id_r"));
                    notification.setCatlandingNameR(uri.getQueryParameter("catlanding_name_r"));

                    notification.setFbclid(uri.getQueryParameter("fbclid"));
                    notification.setGclid(uri.getQueryParameter("gclid"));
                    notification.setUtm_medium(uri.getQueryParameter("utm_medium"));
                    notification.setUtm_source(uri.getQueryParameter("utm_source"));
                    notification.setUtm_campaign(uri.getQueryParameter("utm_campaign"));
                    notification.setUtm_content(uri.getQueryParameter("utm_content"));
                    notification.setUtm_id(uri.getQueryParameter("utm_id"));


                    // Runs after the catlanding_* reads above and overwrites them only when
                    // cat_id_r or cat_name_r is present; otherwise the earlier value is kept.
                    if (uri.getQueryParameter("cat_id_r") != null) {
                        notification.setCatlandingIdR(uri.getQueryParameter("cat_id_r"));
                    }
                    if (uri.getQueryParameter("cat_name_r") != null) {
                        notification.setCatlandingNameR(uri.getQueryParameter("cat_name_r"));
                    }
                    notification.setParam11R(uri.getQueryParameter("param11_r"));
                    // ref3 is set only when present, so a missing parameter leaves whatever value
                    // the model already holds.
                    if (uri.getQueryParameter("ref3") != null) {
                        notification.setRef3(uri.getQueryParameter("ref3"));
                    }


                }
            } catch (Exception e) {
            }

        }
        return notification;
    }


    public interface NotificationListener {
        void onError(int error);

        void onSuccess(PageTypeModel2 notification);


    }

}
