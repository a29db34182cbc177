package fc.admin.fcexpressadmin;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

/**
 * A screen's page view: each call names the screen's page type and sends it as a screen view.
 * The screens call it under several names (BaseActivity's pageTracker and screenTracker).
 */
public class PageTracker {

    public void trackScreen(String pageType) {
        AnalyticsUtils.trackScreenName(pageType);
    }

    /** The page type with the address of the page shown. */
    public void trackPage(String pageType, String url) {
        trackScreen(url == null || url.isEmpty() ? pageType : pageType + "|" + url);
    }

    public void trackPage(String pageType) {
        trackScreen(pageType);
    }

    public void trackPageView(String pageType) {
        trackScreen(pageType);
    }

    public void sendPageView(String pageType) {
        trackScreen(pageType);
    }

    public void track(String pageType) {
        trackScreen(pageType);
    }

    public void setPageType(String pageType) {
        trackScreen(pageType);
    }

    public void setPageName(String pageType) {
        trackScreen(pageType);
    }

    /** The flow the screen belongs to (e.g. "return process"), sent as its page view. */
    public void setFlowName(String flowName) {
        trackScreen(flowName);
    }

    public void setScreenType(String pageType) {
        trackScreen(pageType);
    }
}
