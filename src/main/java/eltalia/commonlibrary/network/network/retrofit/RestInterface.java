/*
 * Declares the Retrofit calls made through RestClient. Each takes its target through @Url, so the
 * base URL only resolves relative paths, and each decodes the reply into a Gson JsonObject.
 */
package eltalia.commonlibrary.network.network.retrofit;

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

public interface RestInterface {

    @GET
    Call<JsonObject> getJsonObjectGETrequest(@Url String url, @HeaderMap Map<String, String> headerMap);

    @POST
    Call<JsonObject> getJsonObjectPOSTrequest(@Url String url, @Body JsonObject jsonObject, @HeaderMap HashMap<String, String> headerMap);

    /**
     * The two uploadFile overloads differ only in whether extra headers are sent. Both post a
     * single multipart part.
     */
    @Multipart
    @POST
    Call<JsonObject> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<JsonObject> uploadFile(@Url String url, @HeaderMap HashMap<String, String> headerMap, @Part MultipartBody.Part file);

}
