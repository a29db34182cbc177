/*
 * Receives Tag Manager custom-tag events and sends them to Mixpanel through MixpanelTracker. The
 * event name is removed from the map. A name waiting in AnalyticsEvents2.pendingEvents is consumed
 * once instead of sent. Otherwise every remaining entry is copied into a JSONObject and tracked
 * under this class's tag.
 */
package fc.admin.fcexpressadmin.FcGtm;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

import org.json.JSONObject;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;

@Keep
public class MixpanelFcCustomTagProvider implements CustomTagProvider {
    private static final String TAG = "MixpanelFcCustomTagProvider";

    @Override
    public void execute(Map<String, Object> eventParamsMap) {

        if(eventParamsMap != null){
            String eventName =  (String) eventParamsMap.remove("event_name");

            if(eventName!=null && eventName.trim().length()>0){
                if(AnalyticsEvents2.pendingEvents.contains(eventName)){
                    AnalyticsEvents2.pendingEvents.remove(eventName);
                }else{

                    JSONObject eventObject = new JSONObject();
                    for (Map.Entry<String, Object> entry : eventParamsMap.entrySet()) {
                        // A failed put is printed and skipped, so the other parameters are still
                        // sent.
                        try {
                            eventObject.put(entry.getKey(), entry.getValue());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }


                    MixpanelTracker.trackEvent(eventName, eventObject, TAG);
                }
            }


        }


    }
}
