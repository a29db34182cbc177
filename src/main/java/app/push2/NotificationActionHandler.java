/*
 * Push event filter that, as a side effect, opens the screen described by a map action's payload,
 * and returns false in every path. The "payload" entry of a MapAction's data is parsed as JSON. If
 * its text contains "communityAppUrl", the community parser runs and resolveRedirectUrl is called;
 * otherwise NotificationParser runs and redirectToPage is called. Each redirects only when the
 * parsed model's getFirbaseDeeplinkURL is empty and activity is non-null. Parse errors and a
 * missing payload are caught and ignored.
 */
package app.push2;

import android.app.Activity;
import android.text.TextUtils;

import app.engage.listeners.ItemFilter;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;

import app.engage.model.PushEvent;

import app.engage.actions.Action;
import app.engage.actions.MapAction;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Map;

import org.json.JSONObject;

public class NotificationActionHandler implements ItemFilter {

    /**
     * Public and may be null; each parser callback checks it when it fires.
     */
    public Activity activity;

    public NotificationActionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(PushEvent event) {
        Action action = event.getAction();
        if (action instanceof MapAction) {
            Map<String, Object> dataMap = ((MapAction) action).data;
            if (dataMap != null) {
                String payload = "";
                try {
                    // A missing payload key makes toString throw a NullPointerException, which the
                    // catch below absorbs, so no redirect happens.
                    payload = dataMap.get("payload").toString();
                    // This is a substring test on the raw text, not a lookup of a parsed key.
                    if (!TextUtils.isEmpty(payload) && payload.contains("communityAppUrl")) {
                        CommunityAppUrlParser communityAppUrlParser = new CommunityAppUrlParser();
                        communityAppUrlParser.parse(new JSONObject(payload), new CommunityAppUrlParser.Callback2() {
                            @Override
                            public void onSuccess(CommunityNotificationModel mCommunityNotificationModel) {
                                if (mCommunityNotificationModel != null && TextUtils.isEmpty(mCommunityNotificationModel.getFirbaseDeeplinkURL()) && activity != null) {
                                    ActivityRedirectionUtils.resolveRedirectUrl(activity, mCommunityNotificationModel, "Notification");
                                }
                            }

                            @Override
                            public void onError(int errorCode) {

                            }
                        });
                    } else {
                        NotificationParser notificationParser = new NotificationParser();
                        // Only this branch trims the payload before parsing.
                        notificationParser.parse(new JSONObject(payload.trim()), new NotificationParser.NotificationListener() {
                            @Override
                            public void onSuccess(PageTypeModel2 pageTypeModel) {
                                if (pageTypeModel != null && TextUtils.isEmpty(pageTypeModel.getFirbaseDeeplinkURL()) && activity != null) {
                                    ActivityRedirectionUtils.redirectToPage(activity, pageTypeModel, null, "Notification");
                                }
                            }

                            @Override
                            public void onError(int errorCode) {

                            }
                        });
                    }
                } catch (Exception e) {
                    // Every exception is dropped here and the method still returns false.
                    e.getMessage();
                }
            }
        }
        return false;
    }
}
