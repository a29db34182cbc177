/*
 * Uploads a file's bytes and reports either the server's video id and URL or an error. uploadFile
 * lowercases the name and picks a route by extension. Names ending in .pdf or .mp4 go as a
 * multipart request through RetrofitRequestHelper, with progress callbacks. Any other name goes
 * through RequestHandler2's uploadFile with default headers. ensureTokenThenUpload obtains a
 * community token first and then calls uploadFile. Both routes report to this object, so
 * handleUploadResponse checks every reply the same way.
 */
package app.errorlog;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.network.retrofit.ProgressRequestBody;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;

import org.json.JSONObject;

public class VideoUploadHelper implements RequestCallback {

    VideoUploadCallback callback;
    private RequestHandler2 networkManager;
    private RetrofitRequestHelper retrofitHelper;

    public VideoUploadHelper(VideoUploadCallback callback) {
        this.callback = callback;
        networkManager = RequestHandler2.getInstance();
        retrofitHelper = RetrofitRequestHelper.getInstance();
    }
	
	public void uploadFile(boolean isSecure,String strFileName, String mimeType, byte[] fileBytes, ProgressRequestBody.UploadCallbacks uploadCallbacks, int retryCt) {
        // The lowercased name is what both routes send. "Clip.MP4" becomes "clip.mp4" and takes
        // the multipart route.
        strFileName = strFileName.toLowerCase();

        // PDF and MP4 files go through the multipart upload, everything else through the plain one
        if (strFileName.endsWith(".pdf") || strFileName.endsWith(".mp4") ) {
            uploadMultipart(isSecure, strFileName, mimeType, fileBytes, uploadCallbacks, retryCt);
        } else {
            // This route takes neither mimeType nor uploadCallbacks, so no progress is reported
            // for these files.
            uploadSimple(isSecure, fileBytes, strFileName, retryCt);
        }
    }
	
	/**
	 * The argument order differs from uploadFile: fileBytes comes before the name and mimeType
	 * here.
	 */
	public void ensureTokenThenUpload(final boolean isSecure, final byte[] fileBytes, final String strFileName, final String mimeType, final ProgressRequestBody.UploadCallbacks uploadCallbacks, final int retryCt) {
        CommunityHeaderManager.getInstance().requestAccessToken("VideoUploadhelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String email, String token) {
                uploadFile(isSecure, strFileName, mimeType, fileBytes, uploadCallbacks, retryCt);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String msg) {
                // Token failure is reported as 1010, and no upload is attempted.
                onRequestErrorCode("VideoUploadhelper Token Not generated", 1010);
            }
        });
    }
	
	
	public void uploadMultipart(boolean isSecure, String strfileName, String mimeType, byte[] fileBytes, ProgressRequestBody.UploadCallbacks uploadCallbacks, int retryCt) {
        // retryCt is passed through unchanged; the helper reports back through this object's
        // RequestCallback methods.
        retrofitHelper.makeMultiPartRequest(isSecure, strfileName, mimeType, fileBytes, this, uploadCallbacks, retryCt);
    }

    public void uploadSimple(boolean isSecure, byte[] fileBytes, String strFileName, int retryCt) {
        networkManager.uploadFile(isSecure, strFileName, fileBytes, this, ApiHeaders.getDefaultHeaders(), null, "VideoUploadhelper", retryCt);
    }
	
	
	public void handleUploadResponse(JSONObject response) {
        if (response != null) {
            // Success needs msg "1", a non-empty result object, and a result.status of "success"
            // in any letter case. For example, {"msg":"1","result":{"status":"Success","VideoId":"
            // 9 ","videoUrl":""}} calls onUploadSuccess("9", ""), with an empty URL still counted
            // as success.
            if (response.optString("msg", "").trim().equalsIgnoreCase("1") && response.optJSONObject("result") != null && response.optJSONObject("result").length() > 0) {
                if (response.optJSONObject("result").optString("status", "").equalsIgnoreCase("success")) {
                    callback.onUploadSuccess(response.optJSONObject("result").optString("VideoId", "").trim(), response.optJSONObject("result").optString("videoUrl", "").trim());
                } else {
                    // Both failed checks send the same message and code 1004, so the caller cannot
                    // tell which check failed.
                    onRequestErrorCode("VideoUploadhelper >> result is not success or image url in empty", 1004);
                }
            } else {
                onRequestErrorCode("VideoUploadhelper >> result is not success or image url in empty", 1004);
            }
        } else {
            // A null reply is reported as code 20.
            onRequestErrorCode("VideoUploadhelper >> result is null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        handleUploadResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Every failure path goes through here: 1004 and 20 from response checks, 1010 from the
        // token step, and whatever codes the network layers report.
        callback.onUploadError(errorMsg, errorCode);
    }

    public interface VideoUploadCallback {
        void onUploadSuccess(String VideoId, String videoUrl);
        void onUploadError(String errorMessage, int errorCode);

    }
}
