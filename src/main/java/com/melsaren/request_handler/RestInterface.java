/*
 * Generic Retrofit service for JSON endpoints; each call receives its full URL and its headers as
 * a map. It supports a GET and a POST with a JsonObject body, both of which return JsonObject. It
 * also supports a multipart upload carrying one file part.
 */
package com.melsaren.request_handler;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface RestInterface<T> {

    /**
     * The GET accepts any Map of headers, while the POST and upload methods require a HashMap.
     */
    @GET
    Call<JsonObject> getJsonObjectGETrequest(@Url String url,
                                             @HeaderMap Map<String, String> headerParameters);

    @POST
    Call<JsonObject> getJsonObjectPOSTrequest(@Url String url, @Body JsonObject payload,
                                              @HeaderMap HashMap<String, String> headerHashMap);

    @Multipart
    @POST
    Call<JsonObject> uploadFile(@Url String fileUrl,
                                @HeaderMap HashMap<String,String> mHashMap,
                                @Part MultipartBody.Part multipartBody);
}
