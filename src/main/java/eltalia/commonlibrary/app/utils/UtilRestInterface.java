/*
 * Retrofit service: one POST to a caller-given full URL with a Gson JSON body and headers, read
 * back as a String.
 */
package eltalia.commonlibrary.app.utils;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UtilRestInterface {

    @POST
    Call<String> getOneLink(@Url String generateLinkUrl, @Body JsonObject requestObject, @HeaderMap HashMap<String, String> headers);

}
