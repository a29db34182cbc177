/*
 * Each call wraps the CookieManager from HttpConfig in a new OkHttp JavaNetCookieJar, which reads
 * and stores cookies through it.
 */
package app.net;

import download.HttpConfig;

import java.net.CookieManager;

import okhttp3.CookieJar;
import okhttp3.JavaNetCookieJar;

public abstract class CookieJarProvider {

    public static final CookieJar createCookieJar() {
        CookieManager cookieManager = HttpConfig.getCookieManager();
        return new JavaNetCookieJar(cookieManager);
    }
}
