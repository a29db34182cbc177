/*
 * Receives Google Tag Manager custom-tag events and forwards them to EngageEventTracker. The event
 * name is taken out of the parameter map. Names waiting in AnalyticsEvents2.matchedEventNames or
 * eventNameQueue are consumed and not sent. Otherwise the parameters are optionally cleaned,
 * copied with renamed keys, and sent with a random number, the Android ID, a stored advertising ID
 * and the user's auth value.
 */
package fc.admin.fcexpressadmin.FcGtm;

import app.AppManager;

import app.engage2.EngageEventTracker;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import config.DeviceUtils;

import app.analytics2.AnalyticsEvents2;

@Keep
public class JarvisFcCustomTagProvider implements CustomTagProvider {
    private static final String TAG = "JarvisFcCustomTagProvider";

    @Override
    public void execute(Map<String, Object> eventParamsMap) {

        /*
        * Every event must have "event_name" field
        * If event_name field is not present, just return
        * */

        if(eventParamsMap != null){

            // Removing the key keeps the name out of the forwarded parameters; its value must be a
            // String or the cast throws.
            String eventName =  (String) eventParamsMap.remove("event_name");

            if(eventName!=null && eventName.trim().length()>0){
                // Each queued name suppresses exactly one dispatch: it is removed, so the next
                // event with the same name is sent. matchedEventNames is checked before
                // eventNameQueue.
                if(AnalyticsEvents2.matchedEventNames.contains(eventName)){
                    AnalyticsEvents2.matchedEventNames.remove(eventName);
                }else if(AnalyticsEvents2.eventNameQueue.contains(eventName)){
                    AnalyticsEvents2.eventNameQueue.remove(eventName);
                }else{
                    // Only for this event, every value is cast to String and each "null" and
                    // "undefined" substring is deleted, so "id=null" becomes "id=".
                    if(eventName.equalsIgnoreCase("question_actions_community_post")){
                        for(Map.Entry<String, Object> entry : eventParamsMap.entrySet()){
                            String key = entry.getKey();
                            String replaceValue = (String) entry.getValue();

                            if(replaceValue.contains("null")){
                                replaceValue = replaceValue.replace("null","");
                            }

                            if(replaceValue.contains("undefined")){
                                replaceValue = replaceValue.replace("undefined", "");
                            }

                            eventParamsMap.put(key, replaceValue);
                        }
                    }

                    //Replace the event params
                    Map<String, Object> mappedEventParams = new HashMap<>();
                    mappedEventParams.clear();
                    mappedEventParams.putAll(eventParamsMap);
                    // Keys without "_$" get the suffix "_$string": "post_id" becomes
                    // "post_id_$string" while "count_$int" is kept. The loop reads the original
                    // map and edits only the copy.
                    for(Map.Entry<String, Object> entry : eventParamsMap.entrySet()){
                        String key = entry.getKey();
                        if(!key.contains("_$")){
                            Object objValue =  entry.getValue();
                            mappedEventParams.remove(key);
                            mappedEventParams.put(key+"_$string", objValue);
                        }
                    }


                    // nextInt returns 0 to Integer.MAX_VALUE - 1, so adding 1 yields 1 to
                    // Integer.MAX_VALUE without overflow.
                    String randomNumber = ""+(new Random().nextInt(Integer.MAX_VALUE) + 1);
                    String androidId = DeviceUtils.fetchAndroidId(AppManager.getInstance().getContext());
                    // Falls back to an empty string when no advertising ID has been stored.
                    String save_advertisingID = ServiceFactory.getLocalPreferences().getString3(TAG, "advertising_id", "");


                    // Both callbacks are empty, so the outcome of sending is ignored.
                    EngageEventTracker mEngageEventTracker = new EngageEventTracker(new EngageEventTracker.EventCallback() {
                        @Override
                        public void onEventSuccess(String response) {

                        }

                        @Override
                        public void onEventError(String errorMsg, int statusCode) {

                        }
                    });

                    mEngageEventTracker.trackEvent(eventName, mappedEventParams, UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth(),randomNumber, androidId,save_advertisingID);

                }
            }


        }


    }
}
