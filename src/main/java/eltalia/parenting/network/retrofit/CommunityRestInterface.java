/*
 * Retrofit service in which every method sends a POST to a URL passed at call time through @Url.
 * Most methods take a Gson JsonObject body and a HeaderMap of request headers. getReaction and
 * getOneLink take no header map, and getFetalVideoResponse and videoSubscribeCount take no body.
 * Each returns a Call that sends nothing until it is executed or enqueued. The reply is then
 * converted to the declared type.
 */
package eltalia.parenting.network.retrofit;

import com.google.gson.JsonObject;

import eltalia.parenting.app.memories.likes.Response.GetLikeRequestResponse;
import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.network.model.create_new_post.CreateNewPostCategoryResponseModel;
import eltalia.parenting.network.model.create_new_post.CreateNewPostDiscussionListResponse;
import eltalia.parenting.network.model.create_new_post.PublishDraftResponseModel;
import eltalia.parenting.network.model.branoTo.FetalResultModel;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;
import eltalia.parenting.network.model.group_revamp.CreateGroup.GroupRevampCreateGroupResponseModel;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;
import eltalia.parenting.network.model.group_revamp.GroupRevampCreatePostResponseModel;
import eltalia.parenting.network.model.video_subscribe.VideoSubscribeCount;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommunityRestInterface {
    @POST
    Call<GroupRevampGroupListResultModel> getGroupListByCategory(@Url String url,
                                                                 @Body JsonObject body,
                                                                 @HeaderMap HashMap<String, String> headerMap);

    @POST
    Call<CreateNewPostCategoryResponseModel> getOpenDiscussionCategoriesResponse(@Url String url,
                                                                                 @Body JsonObject body,
                                                                                 @HeaderMap HashMap<String, String> headerMap);

    @POST
    Call<CreateNewPostDiscussionListResponse> getDiscussionStatusWise(@Url String url,
                                                                      @Body JsonObject body,
                                                                      @HeaderMap HashMap<String, String> headerMap);

    @POST
    Call<GroupRevampCreatePostResponseModel> groupRevampCreateNewPost(@Url String url,
                                                                      @Body JsonObject body,
                                                                      @HeaderMap HashMap<String, String> headerMap);

    @POST
    Call<GroupRevampCreateGroupResponseModel> groupRevampCreateNewGroup(@Url String url,
                                                                      @Body JsonObject body,
                                                                      @HeaderMap HashMap<String, String> headerMap);


    @POST
    Call<PublishDraftResponseModel> saveAsDraftDiscussionResponse(@Url String url,
                                                                  @Body JsonObject body,
                                                                  @HeaderMap HashMap<String, String> headerMap);


    /**
     * Same shape as the methods above, with its parameters on one line.
     */
    @POST
    Call<GroupRevampCategoryListResultModel> getCategoryList(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headerMap);


    @POST
    Call<GetLikeRequestResponse> getLikeRequest(@Url String url,
                                                @Body JsonObject body,
                                                @HeaderMap HashMap<String, String> headerMap);

    /**
     * No header map, so only the URL and the body vary from one call to the next.
     */
    @POST
    Call<GetReactionResultResponse> getReaction(@Url String url,
                                                @Body JsonObject body);


    /**
     * Declared as Call<String>, so the reply is converted to a plain String rather than a model
     * object.
     */
    @POST
    Call<String> getOneLink(@Url String url,
                                                @Body JsonObject body);

    /**
     * No body parameter, so Retrofit sends an empty POST body. The caller's map supplies the
     * headers.
     */
    @POST
    Call<FetalResultModel> getFetalVideoResponse(@Url String url, @HeaderMap HashMap<String, String> headerMap);


    /**
     * The reply is mapped onto VideoSubscribeCount, reading clickCount, msg and result.
     */
    @POST
    Call<VideoSubscribeCount> videoSubscribeCount(@Url String url, @HeaderMap HashMap<String, String> headerMap);

}
