/*
 * Declares a Retrofit endpoint that POSTs a JSON body with caller-supplied headers to a full URL
 * given on each call, and returns the JSON reply as a Call.
 */
package eltalia.commonlibrary.app.video_call.retrofit;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DrAppRestInterface {


    @POST
    Call<JsonObject> endVideoCall(@Url String endVideoCall,
                         @HeaderMap HashMap<String, String> headers,
                         @Body JsonObject jsonObject);
}
