/*
 * Retrofit service whose methods each take a full URL through @Url, which replaces the base URL
 * for that call. getUrl issues a plain GET that returns a JsonObject. The two POST methods send a
 * header map and a JSON body, and their responses are left untyped as Object.
 */
package com.melsaren;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FcDownloaderRestInterface {

    @GET
    Call<JsonObject> getUrl(@Url String url);

    @POST
    Call<Object> getAuthToken(@Url String url , @HeaderMap HashMap<String, String> header,
                              @Body JsonObject body);

    @POST
    Call<Object> registerEvent(@Url String url , @HeaderMap HashMap<String, String> header,
                               @Body JsonObject body);
}
