// Stand-in for React Native's OkHttpClientFactory: makes the OkHttp client React's network module uses.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
