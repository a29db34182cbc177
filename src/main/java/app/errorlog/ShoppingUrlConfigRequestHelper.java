/*
 * Fetches the shopping URL configuration for one server environment, stores it in
 * ShoppingUrlConfig and passes it to ConfigCallback. Non-LIVE environments request it straight
 * away with default headers. LIVE first obtains a community access token, then requests with
 * session headers. Responses are unwrapped in handleResponse and then parsed and saved by
 * ConfigParseTask on the BackgroundExecutor.
 */
package app.errorlog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.BaseUrlConfig;
import app.config4.ShoppingUrlConfig;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ShoppingUrlConfigRequestHelper implements RequestCallback {
    /**
     * Static, so all instances share it. It is set true only when a non-LIVE request is sent, and
     * cleared on a request error or after a config is saved.
     */
    public static boolean requestInProgress = false;
    private BaseUrlConfig.ServerType environment;
    private ConfigCallback callback;
    private RequestHandler2 requestManager = RequestHandler2.getInstance();

    public ShoppingUrlConfigRequestHelper(BaseUrlConfig.ServerType environment) {
        this.environment = environment;
    }

    /**
     * Must be called before a response arrives, because ConfigParseTask reports to the callback
     * stored here.
     */
    public void fetchConfig(ConfigCallback callback) {
        this.callback = callback;
        String url = ShoppingUrls.getInstance().getBaseUrl(environment);

        if (environment != BaseUrlConfig.ServerType.LIVE) {
            requestManager.sendJsonRequest(0, url, null, this, ApiHeaders.getDefaultHeaders(), null, "ShoppingUrlConfigModelRequestHelper");
            requestInProgress = true;
        } else {
            requestAuthToken(url);
        }
    }

    public void requestAuthToken(final String url) {
        // On success, the token and uid are stored in CommunityHeaderManager before the request is
        // posted; an exception while storing is printed and the request still goes out. A token
        // failure only clears the flag, so ConfigCallback is never called.
        CommunityHeaderManager.getInstance().requestAccessToken("ShoppingUrlConfigModelRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                try {
                    CommunityHeaderManager.getInstance().updateAccessToken(token);
                    CommunityHeaderManager.getInstance().updateUid(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postRequest(url);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode("ShoppingUrlConfigModelRequestHelper Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject result) {
        if (result != null) {
            try {
                String msg = result.optString("msg");
                // optString gives an empty string for a missing msg, so that case takes the else
                // branch. With msg "1", only the nested result object is parsed; if it is absent,
                // the task gets null and the callback receives an empty object.
                if (msg.equalsIgnoreCase("1")) {
                    JSONObject jsonObject = result.optJSONObject("result");
                    BackgroundExecutor.getInstance().execute(new ConfigParseTask(jsonObject));
                } else {
                    BackgroundExecutor.getInstance().execute(new ConfigParseTask(result));
                }
            } catch (Exception e) {
                // If unwrapping throws, the whole response is parsed instead.
                BackgroundExecutor.getInstance().execute(new ConfigParseTask(result));
            }
        }
    }

    private void postRequest(String url) {
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, ApiHeaders.getSessionHeaders(), null, "ShoppingUrlConfigModelRequestHelper");
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String msg, int code) {
        // Errors never reach ConfigCallback; only the flag is cleared.
        requestInProgress = false;
    }

    class ConfigParseTask extends AsyncWorker<Void> {

        private JSONObject payload;

        public ConfigParseTask(JSONObject payload) {
            this.payload = payload;
        }

        @Override
        protected Void doWork() {
            // Starts empty, so a null payload still reaches the callback as an empty object.
            JSONObject obj = new JSONObject();
            try {
                if (payload != null) {
                    ShoppingUrlConfig config = ShoppingUrlConfig.getInstance();

                    // Outside LIVE only object and string entries are kept
                    if (environment != BaseUrlConfig.ServerType.LIVE) {
                        // Example: from {"a":{...},"b":"x","c":5,"d":[1]}, a and b are copied
                        // while the number and the array are dropped.
                        for (Iterator<String> iterator = payload.keys(); iterator.hasNext(); ) {
                            String key = iterator.next();
                            if (payload.get(key) instanceof JSONObject) {
                                obj.put(key, (JSONObject) payload.get(key));
                            } else if (payload.get(key) instanceof String) {
                                obj.put(key, payload.get(key));
                            }
                        }
                    } else {
                        obj = payload;
                    }
                    config.saveConfig(obj);
                    requestInProgress = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after a save, a null payload or a JSONException alike, from doWork rather than
            // thenDoUiRelatedWork; a JSONException skips the save and leaves the flag as it was.
            callback.onConfigReceived(obj);
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Void result) {
        }
    }

    public interface ConfigCallback {
        void onConfigReceived(JSONObject config);
    }
}
