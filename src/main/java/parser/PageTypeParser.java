package parser;

import app.parser2.NotificationParser;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import org.json.JSONObject;

/** NotificationParser with the listener the web screens give it: the page type of a message's "appurl". */
public class PageTypeParser extends NotificationParser {

    public interface Listener {
        void onParsed(PageTypeModel2 pageTypeModel);

        void onParseError(int responseCode);
    }

    public void parse(JSONObject response, final Listener listener) {
        parse(response, new NotificationListener() {
            @Override
            public void onError(int error) {
                listener.onParseError(error);
            }

            @Override
            public void onSuccess(PageTypeModel2 notification) {
                listener.onParsed(notification);
            }
        });
    }
}
