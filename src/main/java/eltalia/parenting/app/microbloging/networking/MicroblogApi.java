/*
 * Declares Retrofit calls for the microblog feature: top writers, the user's own stories and
 * trending stories. Each call POSTs a Gson JsonObject body to a URL supplied per call, resolved
 * against the client's base URL when relative. Request headers are taken from the map, and the
 * response body is converted to the named model type.
 */
package eltalia.parenting.app.microbloging.networking;

import com.google.gson.JsonObject;

import eltalia.parenting.network.model.microblogs.TopStoryWriterData;
import eltalia.parenting.network.model.microblogs.TrendingStoriesModelData;
import eltalia.parenting.network.model.profile.MyStoriesModelData;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MicroblogApi {

    @POST
    Call<TopStoryWriterData> FetchTopWriterRequestList(@Url String url, @Body JsonObject jsonObject,
                                                       @HeaderMap HashMap<String, String> header
    );

    @POST
    Call<MyStoriesModelData> FetchMyStoriesRequestList(@Url String url, @Body JsonObject jsonObject,
                                                       @HeaderMap HashMap<String, String> header
    );

    @POST
    Call<TrendingStoriesModelData> FetchTrendingStoriesRequestList(@Url String url, @Body JsonObject jsonObject,
                                                                   @HeaderMap HashMap<String, String> header
    );

}
