/*
 * Fetches one page of categories and reports the result to a CategoryListCallback. prepareAndSend
 * builds the JSON body and then calls sendRequest, which serialises that body, so the body must
 * exist before sendRequest runs. RetrofitRequestHelper calls back through RequestCallback: error
 * codes go straight to onFailure, and successes are cast and then checked in handleResponse.
 */
package valdeFen;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;
import eltalia.parenting.network.retrofit.CommunityRestInterface;

import org.json.JSONObject;

import app.config4.CommunityUrls;
import app.callback2.RequestCallback;

public class CategoryListRequest implements RequestCallback {

    /**
     * Filled from CommunityUrls.getViewAllListUrl(). It is passed as the first argument of
     * getCategoryList and also to the helper together with the body.
     */
    private String authToken;
    private JSONObject requestBody;
    private CategoryListCallback callback;
    private RetrofitRequestHelper requestHelper;


    public interface CategoryListCallback {
        public void onSuccess(GroupRevampCategoryListResultModel response);
        public void onFailure(String message);
    }

    public CategoryListRequest(CategoryListCallback callback) {
        authToken = CommunityUrls.getInstance().getViewAllListUrl();
        this.callback = callback;
        requestHelper = RetrofitRequestHelper.getInstance();
    }

    public void sendRequest() {
        CommunityRestInterface cri = RestClient.buildService(CommunityRestInterface.class);
        // The org.json body is re-parsed into a Gson JsonObject because getCategoryList takes a
        // Gson tree. The community access-token header is fetched again on each send.
        requestHelper.makeGenericCallbackHandlingRertofit(cri.getCategoryList(authToken, new Gson().fromJson(requestBody.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, authToken, this.requestBody);
    }

    /**
     * For example, typeId "5", subCatId "2", pageno 1 and limit 20 give a body with pageno 1,
     * typeId "5", sortedId "2" and pagesize 20. Note that subCatId is sent under the key sortedId.
     */
    public void prepareAndSend(String typeId, String subCatId, int pageno, int limit) {
        requestBody = new JSONObject();
        try {
            requestBody.put("pageno", pageno);
            requestBody.put("typeId", typeId);
            requestBody.put("sortedId", subCatId);
            requestBody.put("pagesize", limit);
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = null;
        }
        sendRequest();
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        callback.onFailure(error);
    }

    /**
     * Only a msg equal to "1" counts as success. Any other msg reports failure with an empty
     * message, and a null response fires no callback at all.
     */
    public void handleResponse(GroupRevampCategoryListResultModel response) {
        if (response != null) {
            if (response.getMsg().equals("1")) {
                callback.onSuccess(response);
            } else {
                callback.onFailure("");
            }
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        GroupRevampCategoryListResultModel response = (GroupRevampCategoryListResultModel) object;
        handleResponse(response);
    }
}
