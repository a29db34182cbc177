/*
 * Builds the OkHttp client for React Native's network module, with a React cookie jar.
 */
package app.core;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ReactNetworkClientFactory implements OkHttpClientFactory {

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        try {
            // A value of zero disables OkHttp's connect, read and write timeouts, so requests can
            // wait indefinitely.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new ReactCookieJarContainer());

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
