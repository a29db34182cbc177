/*
 * Adapts the inherited parse, which reports through a Callback2, to a Listener: a success hands
 * the CommunityNotificationModel to onParsed and an error hands its code to onParseError,
 * unchanged.
 */
package parser;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;

import org.json.JSONObject;

/** CommunityAppUrlParser with the listener the web screens give it: the page of a message's "communityAppUrl". */
public class CommunityUrlParser extends CommunityAppUrlParser {

    public interface Listener {
        void onParsed(CommunityNotificationModel model);

        void onParseError(int responseCode);
    }

    /**
     * The listener is captured by the anonymous Callback2, so it must not be null by the time a
     * result is reported.
     */
    public void parse(JSONObject response, final Listener listener) {
        parse(response, new Callback2() {
            @Override
            public void onSuccess(CommunityNotificationModel communityNotificationModel) {
                listener.onParsed(communityNotificationModel);
            }

            @Override
            public void onError(int errorCode) {
                listener.onParseError(errorCode);
            }
        });
    }
}
