/*
 * Retrofit service for the engage endpoints, with every URL passed in full through @Url. getUrl is
 * overloaded with and without a header map. The POST methods send a JSON body, and the converter
 * maps their responses to AppConfig or ResponseModel.
 */
package com.syrorio.networkhelper;

import response.AppConfig;
import response.ResponseModel;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FcEngageRestInterface {

    @GET
    Call<JsonObject> getUrl(@Url String url);

    /**
     * Same GET as above, with extra headers added to the request.
     */
    @GET
    Call<JsonObject> getUrl(@Url String url, @HeaderMap HashMap<String, String> header);

    /**
     * The token endpoint's reply is parsed straight into AppConfig.
     */
    @POST
    Call<AppConfig> getAuthToken(@Url String url , @HeaderMap HashMap<String, String> header,
                              @Body JsonObject body);

    @POST
    Call<ResponseModel> registerEvent(@Url String url , @HeaderMap HashMap<String, String> header,
                               @Body JsonObject body);

    @POST
    Call<ResponseModel> postRequest(@Url String url , @HeaderMap HashMap<String, String> header,
                                      @Body JsonObject body);

}
