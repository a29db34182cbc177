/*
 * Fetches like details and reaction counts for a memory, comment or reply from the community
 * service, and returns each result through a new LiveData. Each public request first asks
 * CommunityHeaderManager for an access token. Only when that succeeds does it build a JSON body,
 * convert it to a Gson JsonObject and enqueue a Retrofit call, so results arrive after the method
 * has already returned its empty holder. Both requests post into the shared refreshList flag,
 * which callers read through getRefreshList. The like request also sends a header map with the
 * community token and app version; the reaction request passes none.
 */
package eltalia.parenting.app.memories.likes.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.config4.MemoryActivityType;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.memories.likes.Response.GetLikeRequestResponse;
import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleRepository {

    /**
     * TAG is also the caller id handed to requestAccessToken.
     */
    private static final String TAG = ArticleRepository.class.getSimpleName();
    /**
     * Retrofit service built once in the constructor and reused by both requests.
     */
    private CommunityRestInterface apiRequest;
    /**
     * Both endpoints are read once per instance from CommunityUrls: url serves getReaction and
     * urllikedetail serves getLikeArticles.
     */
    private String url = CommunityUrls.getInstance().getMemoryReactionCountDetailsUrl();
    private String urllikedetail = CommunityUrls.getInstance().getMemoryLikesUrl();

    /**
     * Both requests of this instance share this flag. It starts false, becomes true after any
     * response with a body, and becomes false on a transport or token failure.
     */
    MutableLiveData<Boolean> refreshList = new MutableLiveData<>(false);

    public ArticleRepository() {
        apiRequest = RestClient.getInstance().create(CommunityRestInterface.class);
    }
    /**
     * Returns at once with an empty LiveData. It gets a value only if a token is obtained and the
     * server answers with a non-null body. On token failure, transport failure or a null body it
     * is never set, and only refreshList reflects the outcome.
     */
    public MutableLiveData<GetLikeRequestResponse> getLikeArticles(final String memoryID, final String commentId, final String replyId, final int pageSize, final int pageNo, final MemoryActivityType postType) {
        final MutableLiveData<GetLikeRequestResponse> data = new MutableLiveData<GetLikeRequestResponse>();
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token_type, String access_token) {

                JSONObject jsonObject = new JSONObject();
                try {
                    // commentId and replyId are added only when non-null and non-empty. Example:
                    // commentId "c1", replyId "", pageSize 10 and pageNo 1 give
                    // {"commentId":"c1","memoryId":...,"pagesize":10,"pageno":1}.
                    if(commentId!=null && !commentId.equals("")){
                        jsonObject.put("commentId",commentId);
                    }
                    if(replyId!=null && !replyId.equals("")){
                        jsonObject.put("replyId",replyId);
                    }
                    jsonObject.put("memoryId",memoryID);
                    jsonObject.put("pagesize",pageSize);
                    jsonObject.put("pageno",pageNo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject=null;
                }
                // Community access-token header plus the app version; only this request sends a
                // header map.
                HashMap<String, String> headers = RetrofitRequestHelper.addAppVersionToHeader(RetrofitRequestHelper.getCommunityAccessTokenHeader());

                String page=pageNo+"";


                // The org.json body is re-parsed into a Gson JsonObject, which is the type passed
                // to the Retrofit interface method.
                Call<GetLikeRequestResponse> call = apiRequest.getLikeRequest(urllikedetail, new Gson().fromJson(jsonObject.toString(), JsonObject.class), headers);
                call.enqueue(new Callback<GetLikeRequestResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetLikeRequestResponse> call, @NonNull Response<GetLikeRequestResponse> response_data) {


                        new StringBuilder().append("onResponse response:: ").append(response_data.body());
                        // Retrofit leaves the body null for non-2xx statuses, so such responses
                        // change neither data nor refreshList.
                        if (response_data.body() != null) {
                            try {

                                // postValue can be called from any thread and delivers the value
                                // on the main thread.
                                data.postValue(response_data.body());
                                refreshList.postValue(true);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetLikeRequestResponse> call, @NonNull Throwable t) {

                        // Transport failures, such as no network, a timeout or an unparseable
                        // body, set the shared flag to false; data stays empty.
                        refreshList.postValue(false);
                        new StringBuilder().append(TAG).append(" Token Not generated");
                        t.getMessage();
                    }
                });

            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String description) {

                // A token failure also sets the flag to false, and no request is sent.
                refreshList.postValue(false);
                new StringBuilder().append(TAG).append(" Token Not generated");
            }


        });


        return data;

    }
    /**
     * Same flow as getLikeArticles, but it targets the reaction-count endpoint and sends no extra
     * headers. The returned holder stays empty until a non-null body arrives.
     */
    public MutableLiveData<GetReactionResultResponse> getReaction(String memoryID, final String commentId, final String replyId, final int pageSize, final int pageNo, MemoryActivityType postType){
        final MutableLiveData<GetReactionResultResponse> data = new MutableLiveData<GetReactionResultResponse>();
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token_type, String access_token) {


                JSONObject jsonObject = new JSONObject();
                try {
                    if(commentId!=null && !commentId.equals("")){
                        jsonObject.put("commentId",commentId);
                    }
                    if(replyId!=null && !replyId.equals("")){
                        jsonObject.put("replyId",replyId);
                    }
                    jsonObject.put("memoryId",memoryID);
                    jsonObject.put("pagesize",pageSize);
                    jsonObject.put("pageno",pageNo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject=null;
                }

                String page=pageNo+"";

                // Unlike the like request, no header map is passed here.
                Call<GetReactionResultResponse> call = apiRequest.getReaction(url, new Gson().fromJson(jsonObject.toString(), JsonObject.class));
                call.enqueue(new Callback<GetReactionResultResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetReactionResultResponse> call, @NonNull Response<GetReactionResultResponse> response_data) {


                        new StringBuilder().append("onResponse response:: ").append(response_data.body());
                        if (response_data.body() != null) {
                            try {

                                data.postValue(response_data.body());
                                refreshList.postValue(true);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetReactionResultResponse> call, @NonNull Throwable t) {

                        refreshList.postValue(false);
                        new StringBuilder().append(TAG).append(" Token Not generated");
                        t.getMessage();
                    }
                });

            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String description) {

                refreshList.postValue(false);
                new StringBuilder().append(TAG).append(" Token Not generated");
            }


        });


        return data;

    }
    /**
     * Returns the same object on every call, so one observer sees the outcome of both request
     * methods of this repository.
     */
    public MutableLiveData<Boolean> getRefreshList() {
        return refreshList;
    }
}
