/*
 * Retrofit interface with one GET call that takes the full URL and a header map on each request
 * and returns a ProductListingResponse.
 */
package com.fc.networkframework.utils;

import responses.ProductListingResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface ShoppingRestInteface {

    @GET
    Call<ProductListingResponse> getProductListingResponse(@Url String url, @HeaderMap HashMap<String, String> header);

}
