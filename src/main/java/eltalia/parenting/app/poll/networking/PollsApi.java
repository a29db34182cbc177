/*
 * Retrofit interface for three POST endpoints. Each call takes a full URL, a JSON body and a
 * header map, and returns the raw response body as a String.
 */
package eltalia.parenting.app.poll.networking;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PollsApi {

    @POST
    Call<String> getPollsTemplate(@Url String url, @Body JsonObject gson, @HeaderMap HashMap<String, String> param);

    @POST
    Call<String> savePollVote(@Url String url, @Body JsonObject gson, @HeaderMap HashMap<String, String> param);

    @POST
    Call<String> setUserLike(@Url String url, @Body JsonObject gson, @HeaderMap HashMap<String, String> param);

}
