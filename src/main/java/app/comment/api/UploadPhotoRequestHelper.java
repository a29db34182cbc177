/*
 * Uploads a photo or video memory. uploadPhoto keeps the model and requests a community access
 * token; on success, buildAndSendPost turns the model into one JSON body and posts it to the
 * upload URL with this object as the RequestCallback. The body carries the description, media and
 * share flag, optional milestone, bumpie, face-a-day, growth, frame and campaign fields, the
 * tagged kids merged with expected children through putChildren, the tagged products and the
 * user's details. onRequestSuccess reads msg and reports the new memory's id, count and creator
 * description, or an error code. onRequestErrorCode replays the upload from pendingModel on code
 * 115.
 */
package app.comment.api;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.network.model.memories.MemoriesUploadPhotoModel;
import eltalia.parenting.network.model.memories.ShopItemModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class UploadPhotoRequestHelper implements RequestCallback {

    private final String logTag = "UploadPhotoRequestHelper";
    /**
     * Read once when the helper is created, so this instance keeps that URL for all its uploads.
     */
    private String uploadUrl = CommunityUrls.getInstance().getUploadMemoryUrl();

    private UploadPhotoCallback callback;
    private int retryCount = 0;
    /**
     * Kept so a retry after code 115 resends the same model.
     */
    private MemoriesUploadPhotoModel pendingModel;

    public interface UploadPhotoCallback {
        void onSuccess(String memoryId, int myMemoryCount, String creatorDesc);
        void onFailure(int code, String reason);
    }

    public UploadPhotoRequestHelper(UploadPhotoCallback callback) {
        this.callback = callback;
    }


    /******************************************************************************************/
    /***********************************  CHILDREN FORMATTING *********************************/
    /******************************************************************************************/

    private void putChildren(ArrayList<ChildDetailsModel2> listExpecdChilds, JSONArray children) {

        // A null or empty list adds nothing; each child is appended to the given array, extending
        // tagKids, always with an empty gender and no setAsChildPic key.
        if (listExpecdChilds != null && listExpecdChilds.size() > 0) {
            for (int i = 0; i < listExpecdChilds.size(); i++) {

                ChildDetailsModel2 model = listExpecdChilds.get(i);

                // A failing put skips only that child, and the rest are still added.
                try {
                    JSONObject voChildObject = new JSONObject();

                    // Dates arrive as dd-MMM-yyyy, with an English month name,
                    // and are sent as yyyy-MM-dd. A value that fails to parse is sent unchanged.
                    DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    DateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");

                    String outDate = model.getDateOfBirth();
                    String inputDate = model.getDateOfBirth();

                    try {
                        // For example, "05-Mar-2020" becomes "2020-03-05".
                        outDate = outFormat.format(inputFormat.parse(inputDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    voChildObject.put("dob", outDate);
                    voChildObject.put("gender", "");
                    voChildObject.put("childId", "" + model.getChildId());
                    voChildObject.put("childName", model.getChildName());
                    voChildObject.put("childPic", model.getChildPhoto());
                    children.put(voChildObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /******************************************************************************************/
    /*********************************  BUILD AND SEND POST ***********************************/
    /******************************************************************************************/

    private void buildAndSendPost(MemoriesUploadPhotoModel model) {

        // Unlike a partly built body, any JSONException here discards the whole post, and
        // onRequestErrorCode is called with 1003 instead.
        JSONObject post = null;
        try {
            post = new JSONObject();
            post.put("desc", model.getDescription());

            post.put("image", model.getImageUrl());

            post.put("videoId", model.getVideoId());
            post.put("videoUrl", model.getVideoUrl());

            if (model.isShareable()) {
                post.put("isShare", "1");
            } else {
                post.put("isShare", "0");
            }

            if (UserProfileManager.getInstance().isTryingToConceive()) {
                post.put("IsTryingToConceive", 1);
            } else {
                post.put("IsTryingToConceive", 0);
            }

            /******** Update value to send to server *******/
            if ((model.getSelectedMilestoneDate() != null) && model.getSelectedMilestoneDate().trim().length() > 0) {

                post.put("milestoneDate", model.getSelectedMilestoneDate());
                post.put("frameId", model.getFrameMilestoneId());
                post.put("milestoneCategory", model.getMilestoneCatId());
            }

            //for BUMPIE
            if (model.isBumpie
                    && model.getMyBumpieSelectedDate() != null
                    && model.getMyBumpieSelectedDate().trim().length() > 0) {
                post.put("bumpieDate", model.getMyBumpieSelectedDate());
                post.put("frameId", model.getMyBumpieFrameId());
                post.put("weekNumber", model.getMyBumpieFrameId());
                post.put("isMemories", model.isMemories());
            }

            if (model.isFaceADay
                    && model.getFaceADaySelectedDate() != null
                    && model.getFaceADaySelectedDate().trim().length() > 0) {
                post.put("faceDate", model.getFaceADaySelectedDate());
                post.put("frameId", model.getFaceADayFrameId());
            }

            // getBabyGrowthFlag must not be null; a blank flag leaves out dorraRoFlag and month
            // and also changes which tagged kids are kept below.
            if((model.getBabyGrowthFlag()).trim().length() > 0){

                post.put("dorraRoFlag",model.getBabyGrowthFlag());
                post.put("month",model.getMonth());
            }


            if ((model.getFrameUrl() != null &&
                    model.getFrameUrl().trim().length() > 0) &&
                    (model.getFrameId() != null &&
                            model.getFrameId().trim().length() > 0)) {

                post.put("frameId", model.getFrameId());
            }

            // Unlike the checks around it, this one does not trim, so a whitespace-only id is
            // still sent.
            if (model.getCampaignId() != null && model.getCampaignId().length() > 0) {
                post.put("compaignId", model.getCampaignId());
            }

            if (model.getCampaignTitle() != null && model.getCampaignTitle().length() > 0) {
                post.put("campaignTitle", model.getCampaignTitle());
            }

            JSONArray childArray = new JSONArray();
            if (model.getTagKids() != null && model.getTagKids().size() > 0) {
                for (int s = 0; s < model.getTagKids().size(); s++) {
                    ChildDetailsModel2 voChild = model.getTagKids().get(s);

                    try {
                        JSONObject voChildObject = new JSONObject();

                        DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        DateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");

                        String outDate = voChild.getDateOfBirth();
                        String inputDate = voChild.getDateOfBirth();

                        try {
                            // An empty date skips parsing and is sent as an empty string.
                            if (!(voChild.getDateOfBirth().equalsIgnoreCase(""))) {
                                outDate = outFormat.format(inputFormat.parse(inputDate));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        voChildObject.put("dob", outDate);

                        // "Boy" in any case gives "0"; any other value, including an empty one,
                        // gives "1".
                        if (voChild.getGender().equalsIgnoreCase("Boy")) {
                            voChildObject.put("gender", "0");
                        } else {
                            voChildObject.put("gender", "1");
                        }

                        voChildObject.put("childId", "" + voChild.getChildId());
                        voChildObject.put("childName", voChild.getChildName());
                        voChildObject.put("childPic", voChild.getChildPhoto());
                        voChildObject.put("setAsChildPic", "0");
                        // With a growth flag or face-a-day every tagged kid is kept; otherwise,
                        // when myself is "1", the last entry is dropped, so three tagged kids send
                        // only indices 0 and 1.
                        if ((model.getBabyGrowthFlag()).trim().length() > 0)
                            childArray.put(voChildObject);
                        else if (model.isFaceADay) {
                            childArray.put(voChildObject);
                        } else {
                            if (model.getMyself().equalsIgnoreCase("1")) {
                                if (s != model.getTagKids().size() - 1)
                                    childArray.put(voChildObject);
                            } else
                                childArray.put(voChildObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Expected children are appended after the tagged kids in the same array.
            putChildren(model.getListExpecdChilds(), childArray);

            JSONArray shopArray = new JSONArray();
            // A null product list leaves shopArray empty, and it is still sent.
            if (model.getTagProd() != null) {
                for (int s = 0; s < model.getTagProd().size(); s++) {
                    ShopItemModel voChild = model.getTagProd().get(s);

                    JSONObject voChildObject = new JSONObject();
                    voChildObject.put("productId", voChild.getProduct_id());
                    voChildObject.put("isCombo", voChild.getIsCombo());
                    voChildObject.put("isActive", voChild.getIsActive());
                    voChildObject.put("isInStock", voChild.getIsInStock());
                    voChildObject.put("catId", voChild.getCatId());
                    voChildObject.put("subCatId", voChild.getSubCatId());
                    voChildObject.put("brandId", voChild.getBrandId());
                    voChildObject.put("productName", voChild.getProductName());

                    shopArray.put(voChildObject);
                }
            }

            // Both arrays are always included, even when they are empty.
            post.put("tagKids", childArray);
            post.put("tagProd", shopArray);

            post.put("userName", model.getUserName());
            post.put("myself", model.getMyself());
            post.put("setAsProfilePic", "0");
            post.put("imageWidth", model.getImageWidth());
            post.put("imageHeight", model.getImageHeight());
            post.put("userPic", model.getUserPic());

            if (model.getContestId() != null && model.getContestId().trim().length() > 0) {
                post.put("contestId", model.getContestId());
            }

            // Uses the same case-insensitive mapping as elsewhere: male gives "0", female gives
            // "1", and anything else gives an empty string.
            if(model.getUserGender().equalsIgnoreCase("male")){
                post.put("userGender", "0");
            }else if(model.getUserGender().equalsIgnoreCase("female")){
                post.put("userGender", "1");
            }else{
                post.put("userGender", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            post = null;
        }

        // Send request to server.
        if (post != null) {

            RequestHandler2 r = RequestHandler2.getInstance();
            int method = 1;
            String url = uploadUrl;
            JSONObject postBody = post;
            // Passing this sends the server's answer to onRequestSuccess or onRequestErrorCode.
            r.sendJsonRequest(method, url, postBody,this, ApiHeaders.getSessionHeaders(),null, logTag);


        } else {
            onRequestErrorCode(logTag+" Post Params is null.", 1003);
        }
    }


    /***************************************************************************************************/
    /***********************************  GENERATE TOKEN / FIRE REQUEST  *******************************/
    /***************************************************************************************************/

    public void uploadPhoto(MemoriesUploadPhotoModel model) {

        // Stored before the token request so a later retry can reuse it.
        pendingModel = model;

        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String uid) {
                buildAndSendPost(model);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorReason) {
                // Reported as 1010, which the retry rule never replays.
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }


    /**************************************************************************************************************/
    /***********************************  HANDLE RESPONSE / ERROR / RETRY MECHANISM  *******************************/
    /**************************************************************************************************************/

    @Override
    public void onRequestErrorCode(String error, int code) {

        // Code 115 is retried up to twice before the failure is reported.
        if (code == 115 && retryCount < 2) {
            retryCount++;
            // Each replay asks for a token again and rebuilds the body, so one upload can reach
            // the server up to three times.
            uploadPhoto(pendingModel);
        } else {
            // The counter is cleared when a failure is finally reported or an upload succeeds.
            retryCount = 0;
            callback.onFailure(code, error);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {

        retryCount = 0;

        // A null response produces no callback at all.
        if (response != null) {

            try {
                // Parsing from toString accepts either a JSONObject or a JSON string as the
                // response.
                JSONObject jsonObject = new JSONObject(response.toString());
                String msg = jsonObject.optString("msg", "");

                if (msg.equalsIgnoreCase("1")) {
                    // Missing fields fall back to an empty memoryId, a count of 0 and an empty
                    // description.
                    callback.onSuccess(jsonObject.optString("memoryId", ""), jsonObject.optInt("memoryCount", 0), jsonObject.optString("memoryCreatorDescription", ""));
                } else {
                    // Upload Photo API response error.
                    callback.onFailure(130, jsonObject.getString("result"));
                }
            } catch (JSONException e) {
                // This also covers a failure response that has no result key, since getString
                // throws and the failure is reported as 1002 instead of 130.
                e.printStackTrace();
                // Upload Photo API response verification error.
                callback.onFailure(1002, "error");
            }
        }
    }


}
