package branotia;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The server the SDK talks to (live or sandbox) and its URL, as SdkUtils chose it for this process. */
public final class ServerEnvironment {
    public static volatile boolean isLive = true;
    public static volatile boolean isStaging = false;
    public static volatile boolean isSandbox = false;
    public static volatile String serverUrl;
    /** The hosts setServerEnvironment picks from; the host app's setting (see load) may name others. */
    public static volatile String liveUrl = "https://transactions.pay.example";
    public static volatile String sandboxUrl = "https://sandbox.pay.example";

    private ServerEnvironment() {
    }

    /**
     * Reads the host app's optional setting, the asset branotia_server.json: {"server_url": ..., "server_public_key": ...}.
     * Its URL replaces both hosts; a plain-HTTP server has no certificate to pin, so its public key (X.509, Base64)
     * is the one the requests are encrypted to. Without the asset nothing changes.
     */
    public static void load(Context context) {
        try (InputStream in = context.getAssets().open("branotia_server.json")) {
            JSONObject setting = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String url = setting.optString("server_url", "");
            if (SdkUtils.hasValue(url)) {
                liveUrl = url;
                sandboxUrl = url;
                serverUrl = null;
            }
            String publicKey = setting.optString("server_public_key", "");
            if (SdkUtils.hasValue(publicKey) && !url.startsWith("https:")) {
                synchronized (ApiClient.pinLock) {
                    ApiClient.pinnedPublicKey = publicKey;
                }
            }
        } catch (IOException | JSONException e) {
            // no setting: the SDK's own hosts
        }
    }
}
