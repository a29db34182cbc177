/*
 * Builds a JSON error report from request and page details plus device and stored preference data,
 * then posts it in the background to the URL from ShoppingUrls. Both send methods fill a nested
 * "data" object from the call's optional fields, skipping null or empty ones, and wrap it in a
 * top-level object with level, error, tag, application, app version and device fields. The post
 * runs on BackgroundExecutor with listener callbacks that do nothing, so callers get no result and
 * the method returns before the request completes. The HyperSDK variant adds three extra data
 * fields and first writes a trace copy of the payload with the cookie, request header and "ftk"
 * entries removed.
 */
package app.errorlog;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class ErrorLogSender implements RequestCallback {
    /**
     * Holds the RequestHandler2 singleton, fetched once when the sender is constructed.
     */
    private RequestHandler2 requestHelper = RequestHandler2.getInstance();
    public ErrorLogSender() {}
//appversion,brand,model,os,advertisingId,useragent
    public void sendErrorLog(final Context mContext, String requestURL, String postParams, String error, String tag, String errormessage, String pageCancelTime,
                             String messagelevel, String lineNumber, String userMobile, String userEmail, String cookie, String mSourceId, String mCurrentURL,
                              String application, String httpStatusCode, String requestMethod, String requestHeader, String responseHeader, String ipAddress, String cartPageLoadStartTime, String cartPageErrorLogTime)
    {

        // Top-level payload; it is posted even if a step below throws, carrying whatever fields
        // were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataRequestJSONObject = new JSONObject();
            // With Android's org.json, putting a null value removes the key, so a null requestURL
            // leaves no "requestURL" entry; the same holds for errormessage, error and tag below.
            dataRequestJSONObject.put("requestURL", requestURL);

            boolean isLoggedIn = UserProfileManager.getInstance(mContext)
                    .isLoggedIn();

            // Request bodies that parse as a JSON object are nested as objects. Any other text is
            // kept as a plain string, so "a=1&b=2" is stored as-is while "{\"a\":1}" becomes a
            // nested object.
            if( postParams != null && postParams .length() > 0){
            	try{
            		JSONObject postData = new JSONObject(postParams);
            		dataRequestJSONObject.put("postParams", postData);
            	}catch(Exception ex){
            		ex.printStackTrace();
            		// Still runs inside the outer try; the parse failure from the line above has
            		// already been caught here.
            		dataRequestJSONObject.put("postParams", postParams);
            	}
            }

            dataRequestJSONObject.put("errormessage", errormessage);
            // messagelevel and lineNumber are added only when non-empty; unlike the blocks below,
            // a failure here has no local catch and would end the whole build early.
            if(messagelevel != null && messagelevel.length() > 0)
            	dataRequestJSONObject.put("messagelevel", messagelevel);
            
            if(lineNumber != null && lineNumber.length() > 0)
            	dataRequestJSONObject.put("lineNumber", lineNumber);
            try{
    	        // pageCancelTime is trimmed before the emptiness test, so "  " is skipped. The
    	        // following fields use isEmpty() only, so a whitespace-only value is still added.
    	        if(pageCancelTime != null && !pageCancelTime.trim().isEmpty()) {
    	            dataRequestJSONObject.put("pageCancelTime", pageCancelTime);
    	        }
            } catch(Exception e){
            	e.printStackTrace();

            }
            try{
    	        if(userMobile != null && !userMobile.isEmpty()) {
    	            dataRequestJSONObject.put("userMobile", userMobile);
    	        }
            } catch(Exception e){
            	e.printStackTrace();

            }
            try{
    	        if(userEmail != null && !userEmail.isEmpty()) {
    	            dataRequestJSONObject.put("userEmail", userEmail);
    	        }
            } catch(Exception e){
            	e.printStackTrace();

            }
            try{
    	        if(ipAddress != null && !ipAddress.isEmpty()) {
    	            dataRequestJSONObject.put("ipAddress", ipAddress);
    	        }
            } catch(Exception e){
            	e.printStackTrace();

            }
            try{
                if (cartPageLoadStartTime != null && !cartPageLoadStartTime.isEmpty()) {
                    dataRequestJSONObject.put("cartPageLoadStartTime", cartPageLoadStartTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (cartPageErrorLogTime != null && !cartPageErrorLogTime.isEmpty()) {
                    dataRequestJSONObject.put("cartPageErrorLogTime", cartPageErrorLogTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The cookie is added only if it parses as a JSON object. Unlike postParams, a parse
            // failure drops the cookie entirely rather than keeping the raw text.
            try{
		    	if( cookie != null && cookie .length() > 0){
		    		
		    		JSONObject postData = new JSONObject(cookie);
		    		dataRequestJSONObject.put("cookie", postData);
		    	}
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            try{
		    // Each optional field has its own try block, so one failed put does not stop the
		    // fields after it.
		    if( mSourceId != null && mSourceId .length() > 0)
		    	dataRequestJSONObject.put("SourceID", mSourceId);
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            try{
		    if( mCurrentURL != null && mCurrentURL .length() > 0)
		    	dataRequestJSONObject.put("currentURL", mCurrentURL);
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            try{
		    if( httpStatusCode != null && httpStatusCode .length() > 0)
		    	dataRequestJSONObject.put("httpStatusCode", httpStatusCode);
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            try{
            if( requestMethod != null && requestMethod .length() > 0)
            	dataRequestJSONObject.put("requestMethod", requestMethod);
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            try{
            if( requestHeader != null && requestHeader .length() > 0)
            	dataRequestJSONObject.put("requestHeader", requestHeader);
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            try{
            if( responseHeader != null && responseHeader .length() > 0)
            	dataRequestJSONObject.put("responseHeader", responseHeader);
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            
            // A null, empty or whitespace-only application falls back to "Android". For example, "
            // " trims to length 0 and is replaced.
            try {
                if (application != null && application.trim().length() > 0) {
                    jsonObject.put("application", application);
                } else {
                    jsonObject.put("application", "Android");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Level and app version are fixed string literals sent with every report from this
            // method.
            jsonObject.put("level", "30");
            jsonObject.put("error", error);
            jsonObject.put("data", dataRequestJSONObject);
            jsonObject.put("tag", tag);
            // If the application block above threw before putting, this guarantees the key is
            // still present.
            if (!jsonObject.has("application")) {
                jsonObject.put("application", "Android");
            }
            jsonObject.put("tag", tag);
            jsonObject.put("appversion", "196");
            try{
                // Both values are read from local preferences under the
                // "LogApiFailureRequestHelper" group with an empty-string default. They share one
                // try block, so if the first read throws, the user agent is skipped too.
                jsonObject.put("advertisingid", ServiceFactory.getLocalPreferences().getString3("LogApiFailureRequestHelper",
                        "advertising_id", ""));

                jsonObject.put("useragent", ServiceFactory.getLocalPreferences().getString3("LogApiFailureRequestHelper",
                        "user-agent", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String brandname = Build.BRAND;
            String model = Build.MODEL;
            // Joins brand and model with an underscore, e.g. "X_Y". The key is omitted if either
            // is null.
            if (brandname != null && model != null) {
                jsonObject.put("brandmodel", brandname + "_" + model);
            }
            jsonObject.put("osversion", Build.VERSION.RELEASE);



        } catch (JSONException e) {
            // Both handlers only print the stack trace, so execution always continues to the post
            // below with the partly built payload.
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The target URL is resolved per call rather than cached, so a changed ShoppingUrls value
        // applies to the next report.
        String url = ShoppingUrls.getInstance()
                .getGraylogUrl();

        // Queues the POST on the shared background executor, so this method does not wait for
        // network I/O. The listener ignores progress, success and error, so the request is
        // fire-and-forget.
        BackgroundExecutor.getExecutor().execute(new RequestHandler2.AsyncPostWithProgress(mContext,
                url, jsonObject,
                new RequestHandler2.AsyncPostWithProgress.ProgressListener2() {

                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void hideProgress() {

                    }
                }));
    }

    @Override
    public void onRequestSuccess(Object jsonData) {
        // Expects the callback payload to be a String; it is cast before being handed to
        // handleResponse.
        handleResponse((String) jsonData);
    }

    @Override
    public void onRequestErrorCode(String errorResponse, int statusCode) {

    }

    /**
     * Receives the response text from onRequestSuccess; the body takes no action.
     */
    public void handleResponse(String response){

    }

    /**
     * Produces a log-safe string form of a payload, used by sendErrorLogWithHyperSdk before
     * sending.
     */
    private static String toTraceString(JSONObject payload) {
        try {
            // Copies by serialising and re-parsing, so removing keys from the copy leaves the
            // payload that is actually posted unchanged.
            JSONObject copy = new JSONObject(payload.toString());
            JSONObject data = copy.optJSONObject("data");
            if (data != null) {
                // Only keys inside the nested "data" object are removed; a payload without a
                // "data" object is returned unchanged apart from re-serialisation.
                data.remove("ftk");
                data.remove("cookie");
                data.remove("requestHeader");
            }
            return copy.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a serialisation or parse failure, the trace gets an empty string instead of the
            // payload.
            return "";
        }
    }

    /**
     * Builds the same payload as sendErrorLog with the same skipping and defaulting rules. It adds
     * three HyperSDK fields and logs a redacted trace before posting; any change to one method's
     * field rules must be mirrored in the other.
     */
    public void sendErrorLogWithHyperSdk(final Context mContext, String requestURL, String postParams, String error, String tag, String errormessage, String pageCancelTime,
                             String messagelevel, String lineNumber, String userMobile, String userEmail, String cookie, String mSourceId, String mCurrentURL,
                              String application, String httpStatusCode, String requestMethod, String requestHeader, String responseHeader,
                                         String ipAddress, String cartPageLoadStartTime, String cartPageErrorLogTime,
                                         String hyperSDKCallback,String hyperSDKParamterJson,String hyperSDKResponseJson)
    {
     JSONObject jsonObject = new JSONObject();
     try {
         JSONObject dataRequestJSONObject = new JSONObject();
         dataRequestJSONObject.put("requestURL", requestURL);

         boolean isLoggedIn = UserProfileManager.getInstance(mContext)
                 .isLoggedIn();

         // Same rule as in sendErrorLog: a JSON-object body is nested, and any other text is kept
         // as a string.
         if( postParams != null && postParams .length() > 0){
             try{
                 JSONObject postData = new JSONObject(postParams);
                 dataRequestJSONObject.put("postParams", postData);
             }catch(Exception ex){
                 ex.printStackTrace();
                 dataRequestJSONObject.put("postParams", postParams);
             }
         }

         dataRequestJSONObject.put("errormessage", errormessage);
         if(messagelevel != null && messagelevel.length() > 0)
             dataRequestJSONObject.put("messagelevel", messagelevel);

         if(lineNumber != null && lineNumber.length() > 0)
             dataRequestJSONObject.put("lineNumber", lineNumber);
         try{
             // Only pageCancelTime is trimmed before the check; the other optional strings here
             // pass if they have any characters at all.
             if(pageCancelTime != null && !pageCancelTime.trim().isEmpty()) {
                 dataRequestJSONObject.put("pageCancelTime", pageCancelTime);
             }
         } catch(Exception e){
             e.printStackTrace();

         }
         try{
             if(userMobile != null && !userMobile.isEmpty()) {
                 dataRequestJSONObject.put("userMobile", userMobile);
             }
         } catch(Exception e){
             e.printStackTrace();

         }
         try{
             if(userEmail != null && !userEmail.isEmpty()) {
                 dataRequestJSONObject.put("userEmail", userEmail);
             }
         } catch(Exception e){
             e.printStackTrace();

         }
         try{
             if(ipAddress != null && !ipAddress.isEmpty()) {
                 dataRequestJSONObject.put("ipAddress", ipAddress);
             }
         } catch(Exception e){
             e.printStackTrace();

         }
         try{
             if (cartPageLoadStartTime != null && !cartPageLoadStartTime.isEmpty()) {
                 dataRequestJSONObject.put("cartPageLoadStartTime", cartPageLoadStartTime);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         try {
             if (cartPageErrorLogTime != null && !cartPageErrorLogTime.isEmpty()) {
                 dataRequestJSONObject.put("cartPageErrorLogTime", cartPageErrorLogTime);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // The three HyperSDK values are stored as raw strings, even when they hold JSON text,
         // unlike postParams and cookie, which are parsed.
         try {
             if (hyperSDKCallback != null && !hyperSDKCallback.isEmpty()) {
                 dataRequestJSONObject.put("hyperSDKCallback", hyperSDKCallback);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         try {
             // The key keeps the parameter's spelling exactly, so log queries must use
             // "hyperSDKParamterJson".
             if (hyperSDKParamterJson != null && !hyperSDKParamterJson.isEmpty()) {
                 dataRequestJSONObject.put("hyperSDKParamterJson", hyperSDKParamterJson);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         try {
             if (hyperSDKResponseJson != null && !hyperSDKResponseJson.isEmpty()) {
                 dataRequestJSONObject.put("hyperSDKResponseJson", hyperSDKResponseJson);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }

         try{
             if( cookie != null && cookie .length() > 0){

                 // As in sendErrorLog, an unparseable cookie is left out rather than stored as
                 // text.
                 JSONObject postData = new JSONObject(cookie);
                 dataRequestJSONObject.put("cookie", postData);
             }
         } catch(Exception ex){
             ex.printStackTrace();
         }

         try{
             if( mSourceId != null && mSourceId .length() > 0)
                 dataRequestJSONObject.put("SourceID", mSourceId);
         } catch(Exception ex){
             ex.printStackTrace();
         }

         try{
             if( mCurrentURL != null && mCurrentURL .length() > 0)
                 dataRequestJSONObject.put("currentURL", mCurrentURL);
         } catch(Exception ex){
             ex.printStackTrace();
         }

         try{
             if( httpStatusCode != null && httpStatusCode .length() > 0)
                 dataRequestJSONObject.put("httpStatusCode", httpStatusCode);
         } catch(Exception ex){
             ex.printStackTrace();
         }

         try{
             if( requestMethod != null && requestMethod .length() > 0)
                 dataRequestJSONObject.put("requestMethod", requestMethod);
         } catch(Exception ex){
             ex.printStackTrace();
         }

         try{
             if( requestHeader != null && requestHeader .length() > 0)
                 dataRequestJSONObject.put("requestHeader", requestHeader);
         } catch(Exception ex){
             ex.printStackTrace();
         }

         try{
             if( responseHeader != null && responseHeader .length() > 0)
                 dataRequestJSONObject.put("responseHeader", responseHeader);
         } catch(Exception ex){
             ex.printStackTrace();
         }

         // Falls back to "Android" for a null or blank application, with a second check after the
         // tag is set covering a failure in this block.
         try {
             if (application != null && application.trim().length() > 0) {
                 jsonObject.put("application", application);
             } else {
                 jsonObject.put("application", "Android");
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         jsonObject.put("level", "30");
         jsonObject.put("error", error);
         jsonObject.put("data", dataRequestJSONObject);
         jsonObject.put("tag", tag);
         if (!jsonObject.has("application")) {
             jsonObject.put("application", "Android");
         }
         jsonObject.put("tag", tag);
         jsonObject.put("appversion", "196");
         try{
             // These reads use the same preference group and keys as sendErrorLog, so both senders
             // report the same stored identifiers.
             jsonObject.put("advertisingid", ServiceFactory.getLocalPreferences().getString3("LogApiFailureRequestHelper",
                     "advertising_id", ""));

             jsonObject.put("useragent", ServiceFactory.getLocalPreferences().getString3("LogApiFailureRequestHelper",
                     "user-agent", ""));
         } catch (Exception e) {
             e.printStackTrace();
         }

         String brandname = Build.BRAND;
         String model = Build.MODEL;
         // Same brand_model format as sendErrorLog; it is left out if either Build value is null.
         if (brandname != null && model != null) {
             jsonObject.put("brandmodel", brandname + "_" + model);
         }
         jsonObject.put("osversion", Build.VERSION.RELEASE);



     } catch (JSONException e) {
         // As in sendErrorLog, failures are printed and the partly built payload is still traced
         // and sent.
         e.printStackTrace();
     }catch (Exception ex){
         ex.printStackTrace();
     }

        String url = ShoppingUrls.getInstance()
                .getGraylogUrl();
        // Logs the redacted copy before the request is queued. The posted payload still contains
        // the cookie and request header, because toTraceString works on a copy.
        AppLogger.getInstance().logTrace("LogApiFailureRequestHelper", toTraceString(jsonObject));
        // Same fire-and-forget background post as sendErrorLog; the empty listener means the trace
        // line is the only local record of this report.
        BackgroundExecutor.getExecutor().execute(new RequestHandler2.AsyncPostWithProgress(mContext,
                url, jsonObject,
                new RequestHandler2.AsyncPostWithProgress.ProgressListener2() {

                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void hideProgress() {

                    }
                }));

    }
}
