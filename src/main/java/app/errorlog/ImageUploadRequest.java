/*
 * Uploads a file and reports the server's image URL or an error to the ImageUploadCallback given
 * at construction. uploadWithToken first asks the community header manager for an access token
 * and, once it arrives, picks a document or an image upload by file extension. Both upload paths
 * pass this object as the request callback, so every response comes back through onRequestSuccess
 * or onRequestErrorCode. handleUploadResponse checks a successful response before the URL is
 * passed on.
 */
package app.errorlog;

import eltalia.commonlibrary.network.network.retrofit.ProgressRequestBody;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ImageUploadRequest implements RequestCallback {

    ImageUploadCallback callback;
    private RequestHandler2 networkManager;
    private RetrofitRequestHelper retrofitHelper;

    public interface ImageUploadCallback {
        void onUploadSuccess(String imageUrl);
        void onError(String message,int errorCode);
    }

    public ImageUploadRequest(ImageUploadCallback callback) {
        this.callback = callback;
        this.networkManager = RequestHandler2.getInstance();
        this.retrofitHelper = RetrofitRequestHelper.getInstance();
    }

    public void uploadWithToken(final boolean isBaby, final byte[] data, final String type, final String paramName, final ProgressRequestBody.UploadCallbacks uploadCallbacksCallbacks, final int timeout) {
        CommunityHeaderManager.getInstance().requestAccessToken("ImageUploadhelper", new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // A token failure skips the upload and is reported with code 1010.
                onRequestErrorCode("ImageUploadhelper Token Not generated",1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uId) {
                uploadByType(isBaby,type, paramName, data, uploadCallbacksCallbacks,timeout);
            }
        });

    }

    public void uploadDocument(boolean isBaby, String fileName, String paramName, byte[] byteArray,ProgressRequestBody.UploadCallbacks uploadCallbacksCallbacks, int timeout) {
        retrofitHelper.makeMultiPartRequest(isBaby, fileName, paramName, byteArray,this ,uploadCallbacksCallbacks, timeout);

    }

    public void uploadImageData(boolean isBaby, byte[] data, String fileName, int timeout) {
        networkManager.uploadFile(isBaby, fileName, data,this, ApiHeaders.getUploadHeaders(), null, "ImageUploadhelper",timeout);
    }

   /**
    * The name is lowercased first, so Report.PDF becomes report.pdf and takes the multipart
    * document path. Any other name, such as photo.jpg, goes to the image upload, which receives no
    * progress callbacks.
    */
   public void uploadByType(boolean isbaby,String type, String paramName, byte[] data,ProgressRequestBody.UploadCallbacks callback, int timeout) {
        type = type.toLowerCase();

        if(type.endsWith(".pdf") || type.endsWith(".doc") || type.endsWith(".docx")) {
            uploadDocument(isbaby,type, paramName,data,callback,timeout);
        }else {
            uploadImageData(isbaby, data, type, timeout);
        }

    }

    public void handleUploadResponse(JSONObject response) {
        if (response != null) {
            String result = response.optString("result", "").trim();
            String imageUrl = response.optString("image_url", "").trim();
            // Success needs result equal to success in any letter case and a non-blank image_url;
            // otherwise code 1004 is sent. A null response gives code 20.
            if (result.equalsIgnoreCase("success") && imageUrl.length() > 0) {
                callback.onUploadSuccess(response.optString("image_url", "").trim());
            } else {
                onRequestErrorCode("ImageUploadhelper >> result is not success or image url in empty" ,1004);
            }
        } else {
            onRequestErrorCode("ImageUploadhelper >> result is null",20);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        // Both upload paths are expected to hand back a JSONObject here; any other type makes the
        // cast throw.
        handleUploadResponse((JSONObject) jsonObject);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage,errorCode);
    }
}
