/*
 * Builds a share link. requestOnelink re-encodes the query of the given link, wraps the link with
 * campaign fields in a JSON body and POSTs it with auth headers, and the shared request handler
 * answers through onRequestSuccess or onRequestErrorCode. The callback and the link as passed in
 * are kept in fields so that errors can report that link. A new call on the same instance replaces
 * both.
 */
package app.errorlog;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.AppConfig;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class AppFlyerOnelinkRequest implements RequestCallback {

    private RequestHandler2 networkManager = RequestHandler2.getInstance();
    private String tag = "GetAppflyerOnelinkRequestHelper";
    private OnelinkCallback callback;
    String baseUrl = ShoppingUrls.getInstance().getAppsflyerOnelinkUrl();
    private String deepLink = "";

    public void requestOnelink(String deepLink, String adset, String source, OnelinkCallback callback) {
        this.callback = callback;
        this.deepLink = deepLink;
        try {
            if (deepLink.contains("?")) {
                String queryStringPart = deepLink.substring(deepLink.indexOf("?") + 1);

                String re_EncodedQueryString = URLEncoder.encode(URLDecoder.decode(queryStringPart,"UTF-8"),"UTF-8");

                String baseURL = deepLink.substring(0, deepLink.indexOf("?") + 1);
                deepLink = baseURL + re_EncodedQueryString;
            }

            JSONObject dataJson = new JSONObject();
            dataJson.put("deep_link_value", deepLink);
            dataJson.put("pid", "link_share");
            dataJson.put("af_adset", adset);
            dataJson.put("af_android_url", deepLink);
            dataJson.put("af_web_dp", deepLink);
            String deeplinkValue= deepLink.replaceFirst("http[s]?://", "eltalia-app://");
            dataJson.put("af_dp", deeplinkValue);
            dataJson.put("is_retargeting", true);
            dataJson.put("utm_campaign", "androidapp_share");
            dataJson.put("utm_source", source);
            dataJson.put("utm_medium", "social");

            try {
                // Bodies over 2000 characters drop af_android_url, which repeats the link already
                // sent in deep_link_value and af_web_dp.
                if (dataJson.toString().length() > 2000) {
                    dataJson.remove("af_android_url");
                }
            } catch (Exception e) {
                AppLogger.getInstance().logVerbose(tag,"Error while checking jsonData length: " + e.getMessage());
            }

            JSONObject mJson = new JSONObject();
            mJson.put("data", dataJson);
            mJson.put("ttl", AppConfig.getInstance().getAppsFlyerOnelinkTtl());
            mJson.put("brand_domain",ShoppingUrls.getInstance().getAppsflyerBrandDomain());



            // 1 = POST
            networkManager.sendJsonBodyWithHeaders(1, baseUrl, mJson.toString(), this, ApiHeaders.getAuthHeaders(), null, tag);
        } catch (JSONException e) {
            // JSON build failures reach the callback with code 0 and the link as it was passed in;
            // any other exception, including a NullPointerException from a null link, is rethrown
            // unchecked.
            e.printStackTrace();
            callback.onError(e.getMessage(), 0,this.deepLink);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void notifySuccess(String shortLink) {
        callback.onSuccess(shortLink);
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        notifySuccess((String) jsonObject);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage,errorCode,this.deepLink);
    }
    public interface OnelinkCallback {
        void onSuccess(String shortLink);
        void onError(String errorMessage, int errorCode,String deepLink);
    }
}
