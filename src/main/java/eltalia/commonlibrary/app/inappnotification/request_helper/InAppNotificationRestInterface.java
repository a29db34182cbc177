/*
 * Declares one Retrofit POST call whose full target URL, header map and JSON body are all supplied
 * per call, returning the response as a JSON object.
 */
package eltalia.commonlibrary.app.inappnotification.request_helper;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface InAppNotificationRestInterface {

    @POST
    Call<JsonObject> getInAppData(@Url String url, @HeaderMap HashMap<String,String> headers, @Body JsonObject jsonRequest);

}
