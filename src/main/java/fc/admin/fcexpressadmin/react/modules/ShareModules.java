/*
 * Exposes share actions to React Native JavaScript. Each share method parses a JSON request
 * string, copies chosen fields into a ShareModel and passes it to IntentUtils.openShare with the
 * current activity. The screenshot variant instead hands its models to
 * ActivityMemoriesUploadPhoto.populateMemoryCard. A null or blank request does nothing, and most
 * share methods print and swallow any exception, so JavaScript gets no result from them;
 * shareExplorerPost catches only JSONException. A separate method checks and requests storage and
 * camera permissions and reports through a Promise, and showSettingsDialog is the one piece of
 * state that carries between its calls.
 */
package fc.admin.fcexpressadmin.react.modules;

import model.ShareModel;

import app.ui.ImageUrlHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ChildTagModel;
import eltalia.parenting.network.model.memories.MemoriesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config4.CommunityUrls;

import listeners.LifecycleListener;

public class ShareModules extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    /**
     * getName returns this value, so it is the module name JavaScript uses to reach these methods.
     */
    public String TAG = "ShareModules";
    /**
     * Starts false and is never reset here, so once it is set it stays set for every later
     * askPermissionforStorageReactModule call on this module instance.
     */
    boolean showSettingsDialog = false;
    /**
     * Fixed request code passed to PermissionsUtils.requestPermissions; every permission request
     * from this module uses the same value.
     */
    private int PERMISSION_REQUEST_CODE = 20001;
    public ShareModules(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Copies the share fields from the JSON request into a ShareModel and hands it to
     * IntentUtils.openShare with the current activity. Any exception, including a JSON parse
     * error, is printed and dropped, so the caller gets no failure signal.
     */
    @ReactMethod
    void share(String request, final String response) {
        try {
            // A null, empty or whitespace-only request skips all work silently; trim() makes a
            // request of only spaces count as empty.
            if(request !=null && request.trim().length()>0){
                // Malformed text throws JSONException here, which lands in the catch below and
                // drops the share.
                final JSONObject jsonObject = new JSONObject(request);
                // A missing shareModule gives -1 here, but the later setShareModule call passes 0
                // for the same missing key; extraText and thumbnailLink are also passed again
                // through setters below.
                ShareModel shareModel = new ShareModel(jsonObject.optInt("shareModule", -1), jsonObject.optString("extraText", ""), jsonObject.optString("thumbnailLink", ""));

                shareModel.setOfferTitle(jsonObject.optString("offerTitle", ""));
                shareModel.setSharetext(jsonObject.optString("sharetext", ""));

                // The one-argument optString used for prodName, shareLink and eventCategory also
                // returns an empty string for a missing key, and a present non-string value is
                // converted to its string form.
                shareModel.setProdName(jsonObject.optString("prodName"));
                shareModel.setProdId(jsonObject.optString("prodId", ""));
                shareModel.setArticleId(jsonObject.optString("articleId", ""));
                shareModel.setBrandName(jsonObject.optString("brandName", ""));
                shareModel.setShareLink(jsonObject.optString("shareLink"));
                shareModel.setThumbnailLink(jsonObject.optString("thumbnailLink", ""));

                shareModel.setShareModule(jsonObject.optInt("shareModule", 0));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));
                shareModel.setBoutiqueName(jsonObject.optString("boutiqueName", ""));
                shareModel.setBoutiqueShortDescription(jsonObject.optString("boutiqueShortDescription", ""));

                shareModel.setUtmContent(jsonObject.optString("utmContent", ""));
                shareModel.setEventCategory(jsonObject.optString("eventCategory"));
                shareModel.setEventAction(jsonObject.optString("eventAction", ""));
                shareModel.setImageUri(jsonObject.optString("imageUri", ""));

                // optJSONObject yields null both when the key is absent and when its value is not
                // an object, so setParamFromJson always receives a non-null object, empty in those
                // two cases.
                if (jsonObject.optJSONObject("paramForApiRequest") != null) {
                    shareModel.setParamFromJson(jsonObject.optJSONObject("paramForApiRequest"));
                } else {
                    shareModel.setParamFromJson(new JSONObject());
                }

                shareModel.setDiscussionId(jsonObject.optString("discussionId", ""));
                shareModel.setGroupName(jsonObject.optString("groupName", ""));
                shareModel.setGroupCatagoryName(jsonObject.optString("groupCatagoryName", ""));
                shareModel.setGroupCatagoryId(jsonObject.optString("groupCatagoryId", ""));
                shareModel.setGroupId(jsonObject.optString("groupId", ""));
                shareModel.setGroupPostId(jsonObject.optString("groupPostId", ""));
                shareModel.setScreenName(jsonObject.optString("screenName", ""));
                // optBoolean defaults these flags to false when absent and also accepts the
                // strings "true" and "false"; isDiscussionComment below is the one flag that
                // defaults to true.
                shareModel.setFromMyBumpie(jsonObject.optBoolean("isFromMyBumpie", false));
                shareModel.setComment(jsonObject.optString("comment", ""));
                shareModel.setWeek(jsonObject.optString("week", ""));
                // The request key isFromDraveRen feeds setFromFaceADay; the key and the setter
                // carry different names, so a rename on either side must keep this pairing.
                shareModel.setFromFaceADay(jsonObject.optBoolean("isFromDraveRen", false));
                shareModel.setDiscussionName(jsonObject.optString("discussionName", ""));
                shareModel.setFeedUrl(jsonObject.optString("feedUrl", ""));
                shareModel.setDiscussionTopic(jsonObject.optString("discussionTopic", ""));

                shareModel.setResourceText(jsonObject.optString("resourceText", ""));

                shareModel.setCommentId(jsonObject.optString("commentId", ""));
                shareModel.setDiscussionComment(jsonObject.optBoolean("isDiscussionComment", true));

                // optInt turns a numeric string such as "5" into 5, and a missing or non-numeric
                // value gives 0.
                shareModel.setAnswerCount(jsonObject.optInt("answerCount", 0));
                shareModel.setQuestionText(jsonObject.optString("questionText", ""));
                shareModel.setAnsUserName(jsonObject.optString("ansUserName", ""));
                shareModel.setExpertise(jsonObject.optString("expertise", ""));
                shareModel.setQusTitle(jsonObject.optString("qusTitle", ""));
                shareModel.setQsnId(jsonObject.optString("qsnId", ""));

                shareModel.setArticleUrl(jsonObject.optString("articleUrl", ""));

                shareModel.setVedioId(jsonObject.optString("vedioId", ""));
                shareModel.setVedioTitle(jsonObject.optString("vedioTitle", ""));
                shareModel.setVideoUniqueId(jsonObject.optString("videoUniqueId", ""));
                shareModel.setCustomVideo(jsonObject.optBoolean("isCustomVideo", false));

                shareModel.setMemoryPostId(jsonObject.optString("memoryPostId", ""));
                shareModel.setMemoryPostImageUrl(jsonObject.optString("memoryPostImageUrl", ""));

                shareModel.setContentId(jsonObject.optString("contentId", ""));
                // stageId defaults to the string "0" rather than an empty string, the only text
                // field in this method with a non-empty default.
                shareModel.setStageId(jsonObject.optString("stageId", "0"));

                // The model is fully populated before this single hand-off; openShare gets
                // whatever activity is current when the bridge call runs.
                IntentUtils.openShare(getCurrentActivity(),shareModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the same ShareModel as share, plus a MemoriesModel from the memory fields. It then
     * inflates a layout and gives both models to ActivityMemoriesUploadPhoto.populateMemoryCard
     * instead of calling startShare here.
     */
    @ReactMethod
    void shareFunctionalityWithScreenShot(String request, final String response) {
        try {
            if(request !=null && request.trim().length()>0){
                final JSONObject jsonObject = new JSONObject(request);
                // From here to the stageId setter the mapping repeats share() field for field, so
                // a key added to one method has to be added to the other to keep both share paths
                // alike.
                ShareModel shareModel = new ShareModel(jsonObject.optInt("shareModule", -1), jsonObject.optString("extraText", ""), jsonObject.optString("thumbnailLink", ""));

                shareModel.setOfferTitle(jsonObject.optString("offerTitle", ""));
                shareModel.setSharetext(jsonObject.optString("sharetext", ""));

                shareModel.setProdName(jsonObject.optString("prodName"));
                shareModel.setProdId(jsonObject.optString("prodId", ""));
                shareModel.setArticleId(jsonObject.optString("articleId", ""));
                shareModel.setBrandName(jsonObject.optString("brandName", ""));
                shareModel.setShareLink(jsonObject.optString("shareLink"));
                shareModel.setThumbnailLink(jsonObject.optString("thumbnailLink", ""));

                shareModel.setShareModule(jsonObject.optInt("shareModule", 0));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));
                shareModel.setBoutiqueName(jsonObject.optString("boutiqueName", ""));
                shareModel.setBoutiqueShortDescription(jsonObject.optString("boutiqueShortDescription", ""));

                shareModel.setUtmContent(jsonObject.optString("utmContent", ""));
                shareModel.setEventCategory(jsonObject.optString("eventCategory"));
                shareModel.setEventAction(jsonObject.optString("eventAction", ""));
                shareModel.setImageUri(jsonObject.optString("imageUri", ""));

                if (jsonObject.optJSONObject("paramForApiRequest") != null) {
                    shareModel.setParamFromJson(jsonObject.optJSONObject("paramForApiRequest"));
                } else {
                    shareModel.setParamFromJson(new JSONObject());
                }

                shareModel.setDiscussionId(jsonObject.optString("discussionId", ""));
                shareModel.setGroupName(jsonObject.optString("groupName", ""));
                shareModel.setGroupCatagoryName(jsonObject.optString("groupCatagoryName", ""));
                shareModel.setGroupCatagoryId(jsonObject.optString("groupCatagoryId", ""));
                shareModel.setGroupId(jsonObject.optString("groupId", ""));
                shareModel.setGroupPostId(jsonObject.optString("groupPostId", ""));
                shareModel.setScreenName(jsonObject.optString("screenName", ""));
                shareModel.setFromMyBumpie(jsonObject.optBoolean("isFromMyBumpie", false));
                shareModel.setComment(jsonObject.optString("comment", ""));
                shareModel.setWeek(jsonObject.optString("week", ""));
                shareModel.setFromFaceADay(jsonObject.optBoolean("isFromDraveRen", false));
                shareModel.setDiscussionName(jsonObject.optString("discussionName", ""));
                shareModel.setFeedUrl(jsonObject.optString("feedUrl", ""));
                shareModel.setDiscussionTopic(jsonObject.optString("discussionTopic", ""));

                shareModel.setResourceText(jsonObject.optString("resourceText", ""));

                shareModel.setCommentId(jsonObject.optString("commentId", ""));
                shareModel.setDiscussionComment(jsonObject.optBoolean("isDiscussionComment", true));

                shareModel.setAnswerCount(jsonObject.optInt("answerCount", 0));
                shareModel.setQuestionText(jsonObject.optString("questionText", ""));
                shareModel.setAnsUserName(jsonObject.optString("ansUserName", ""));
                shareModel.setExpertise(jsonObject.optString("expertise", ""));
                shareModel.setQusTitle(jsonObject.optString("qusTitle", ""));
                shareModel.setQsnId(jsonObject.optString("qsnId", ""));

                shareModel.setArticleUrl(jsonObject.optString("articleUrl", ""));

                shareModel.setVedioId(jsonObject.optString("vedioId", ""));
                shareModel.setVedioTitle(jsonObject.optString("vedioTitle", ""));
                shareModel.setVideoUniqueId(jsonObject.optString("videoUniqueId", ""));
                shareModel.setCustomVideo(jsonObject.optBoolean("isCustomVideo", false));

                shareModel.setMemoryPostId(jsonObject.optString("memoryPostId", ""));
                shareModel.setMemoryPostImageUrl(jsonObject.optString("memoryPostImageUrl", ""));

                shareModel.setContentId(jsonObject.optString("contentId", ""));
                shareModel.setStageId(jsonObject.optString("stageId", "0"));


                // The memory card's caption and author fields come from their own request keys,
                // each defaulting to an empty string when missing.
                MemoriesModel memoriesModel = new MemoriesModel();

                memoriesModel.setPost_text(jsonObject.optString("memoryCaption", ""));
                memoriesModel.setPost_given_by_profile_image_url(jsonObject.optString("userPic", ""));
                memoriesModel.setPost_given_by_profile_description(jsonObject.optString("userDesc", ""));
                memoriesModel.setPost_given_by_profile_description_detail(jsonObject.optString("userDetailDesc", ""));
                memoriesModel.setPost_given_by_name(jsonObject.optString("userName", ""));
                memoriesModel.setPost_given_date_time(jsonObject.optString("postDateTime", ""));
                memoriesModel.setPost_given_by_id(jsonObject.optString("memoryCreatorId", ""));

                // optJSONArray returns null when childTag is missing or not an array, which sends
                // control to the else branch.
                JSONArray childTagModelsJson = jsonObject.optJSONArray("childTag");
                ArrayList<ChildTagModel> childTagModelArrayList= new ArrayList<ChildTagModel>();
                // Both branches attach the list, so the memories model always gets a non-null
                // list, empty when no tags were sent.
                if(childTagModelsJson!=null && childTagModelsJson.length()>0){
                    for (int j = 0; j < childTagModelsJson.length(); j++) {
                        // getJSONObject throws if an element is not an object; that exception
                        // leaves the loop for the outer catch, so one bad tag cancels the whole
                        // screenshot share.
                        JSONObject tagObject = childTagModelsJson.getJSONObject(j);
                        ChildTagModel childTagModels = new ChildTagModel();
                        // The keys chilsDob and chilsGender are read exactly as spelled here, so
                        // the request must use those names.
                        childTagModels.setChildDOB(tagObject.optString("chilsDob",""));
                        childTagModels.setChildName(tagObject.optString("childName",""));
                        // 0 for male, 1 for female, 2 for NA
                        if (tagObject.optString("chilsGender", "2").equalsIgnoreCase("1")) {
                            childTagModels.setChildGender("Female");
                        } else if (tagObject.optString("chilsGender", "2").equalsIgnoreCase("0")) {
                            childTagModels.setChildGender("Male");
                        }
                        childTagModelArrayList.add(childTagModels);
                    }
                    memoriesModel.setChildTagModelArrayList(childTagModelArrayList);
                } else{
                    memoriesModel.setChildTagModelArrayList(childTagModelArrayList);
                }


                // With no current activity this call throws a NullPointerException, which the
                // outer catch swallows, so no card is built.
                LayoutInflater factory = getCurrentActivity().getLayoutInflater();
                // The layout is inflated with a null parent, so the view is not attached to any
                // hierarchy when it is passed on.
                View memoryMarkupLayout = factory.inflate(2131559132, null);
                // The listener's onStart and onStop are empty, so no lifecycle feedback from the
                // card reaches this module.
                ActivityMemoriesUploadPhoto.populateMemoryCard(getCurrentActivity(), memoryMarkupLayout, memoriesModel, shareModel, "", "", new LifecycleListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                }, null);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares a baby size comparison link for one week with a fixed share module value of 37; only
     * week, imageUri and extraText are read from the request.
     */
    @ReactMethod
    void shareCommunityBabySizeComparision(String request, final String response) {
        try {
            if(request !=null && request.trim().length()>0){
                final JSONObject jsonObject = new JSONObject(request);

               // The week is appended as a query parameter with a default of "4": {"week":"12"}
               // gives the base URL plus "?week=12", and a request without week gives "?week=4".
               // The value is not URL-encoded.
               String shareLinkBabySize = CommunityUrls.getInstance().getBabySizeComparisonShareUrl()+"?week="+jsonObject.optString("week", "4");

                ShareModel shareModel = new ShareModel(37, shareLinkBabySize, "");

                // The model stores the same week with the same default, and its thumbnail link
                // comes from the imageUri key, not thumbnailLink.
                shareModel.setWeek(jsonObject.optString("week", "4"));
                shareModel.setThumbnailLink(jsonObject.optString("imageUri", ""));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));

                IntentUtils.openShare(getCurrentActivity(),shareModel);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares a community video with a fixed share module value of 9, building the link from the
     * video id and a title escaped by hand.
     */
    @ReactMethod
    void shareCommunityVideo(String request, final String response) {
        try {
            if(request !=null && request.trim().length()>0){
                final JSONObject jsonObject = new JSONObject(request);

                // The title is escaped in order: spaces become ~, apostrophes are removed, and &,
                // ?, # become %26, %3F, %23. For example "Baby's First Step & Bath?" becomes
                // "Babys~First~Step~%26~Bath%3F". Other characters, % included, pass through
                // unchanged, and the query text is appended straight after getVideoShareUrl() with
                // no separator added here.
                String shareLinkVideo = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + jsonObject.optString("vedioId","") + "&videoTitle=" + jsonObject.optString("vedioTitle","").replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23");

                // The thumbnail URL is derived from vedioId at high quality, so a missing vedioId
                // passes an empty id to ImageUrlHelper.
                ShareModel shareModel = new ShareModel(9, shareLinkVideo, ImageUrlHelper.getThumbnailUrl(jsonObject.optString("vedioId", ""), ImageUrlHelper.ImageQuality.HIGH));

                shareModel.setVedioId(jsonObject.optString("vedioId", ""));
                shareModel.setVedioTitle(jsonObject.optString("vedioTitle", ""));
                shareModel.setVideoUniqueId(jsonObject.optString("videoUniqueId", ""));

                shareModel.setStageId(jsonObject.optString("stageId", "0"));
                // contentId is filled from videoUniqueId, the same key that setVideoUniqueId reads
                // just above.
                shareModel.setContentId(jsonObject.optString("videoUniqueId", ""));

                IntentUtils.openShare(getCurrentActivity(), shareModel);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares a badge or progress image; the share module comes from the request with a default of
     * 0, and the constructor's two text arguments are left empty.
     */
    @ReactMethod
    void shareCommunityFplProgress(String request, final String response) {
        try {
            if(request !=null && request.trim().length()>0){
                final JSONObject jsonObject = new JSONObject(request);
                ShareModel shareModel = new ShareModel(jsonObject.optInt("shareModule", 0), "", "");

                shareModel.setImageUri(jsonObject.optString("imageUri", ""));
                shareModel.setBadgeName(jsonObject.optString("badgeName", ""));
                shareModel.setBadgeId(jsonObject.optString("badgeId", ""));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));
                // The badge tier is read from the lowercase key badgetier, unlike the camel-case
                // keys around it.
                shareModel.setBadgeTier(jsonObject.optString("badgetier", ""));

                IntentUtils.openShare(getCurrentActivity(), shareModel);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares an explorer post with a fixed share module value of 47, passing shareLink and
     * thumbnailLink straight into the constructor.
     */
    @ReactMethod
    void shareExplorerPost(String request, final String response) {
        try {
            if(request !=null && request.trim().length()>0){
                final JSONObject jsonObject = new JSONObject(request);

                ShareModel shareModel = new ShareModel(47, jsonObject.optString("shareLink", ""), jsonObject.optString("thumbnailLink", ""));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));
                shareModel.setVideoId(jsonObject.optString("videoId", ""));
                shareModel.setVideoCatName(jsonObject.optString("videoCatName", ""));
                shareModel.setVideoSubCatName(jsonObject.optString("videoSubCatName", ""));
                shareModel.setBrandId(jsonObject.optString("brandId", ""));
                shareModel.setPageType(jsonObject.optString("pageType", ""));
                // The request keys postId and postTitle map to the ExPost setters, while postType
                // goes to setPostType.
                shareModel.setExPostId(jsonObject.optString("postId", ""));
                shareModel.setExPostTitle(jsonObject.optString("postTitle", ""));
                shareModel.setPostType(jsonObject.optString("postType", ""));


                IntentUtils.openShare(getCurrentActivity(), shareModel);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the storage permissions for the running SDK plus CAMERA. Below Android 10 (Q) that is
     * WRITE_EXTERNAL_STORAGE. From Android 13 (TIRAMISU) it is READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO. Between the two it is READ_EXTERNAL_STORAGE. The promise is resolved
     * once, with the first result reported: true when all are granted (or when camera was the last
     * one granted in a partial grant), false on a denial.
     */
    @ReactMethod
    public void  askPermissionforStorageReactModule(final Promise promise){
        ArrayList<String> lstNames = new ArrayList<>();

        // Every SDK branch below replaces this empty array, so it always ends up holding two or
        // three permissions with CAMERA last.
        String[] permissions = {};

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

                    , Manifest.permission.CAMERA
            };



        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                    , Manifest.permission.CAMERA
            };


        } else {


            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA
            };


        }

        // A new PermissionsUtils is made on each call, so each request has its own callback; the
        // activity is told about this instance only when it implements PermissionsUtilsAware.
        final PermissionsUtils permissionsUtils = new PermissionsUtils();

        if (getCurrentActivity() instanceof PermissionsUtils.PermissionsUtilsAware) {
            ((PermissionsUtils.PermissionsUtilsAware) getCurrentActivity()).setPermissionsUtils(permissionsUtils);
        }
        boolean isAllCheckGranted = true;
        // Every permission is checked with no early exit, and the flag only moves from true to
        // false, so one missing permission leads to requestPermissions being given the whole
        // array, granted ones included.
        for (int i = 0; i < permissions.length; i++) {
            if (!permissionsUtils.isPermissionGranted(getCurrentActivity(), permissions[i])) {
                isAllCheckGranted = false;
            }
        }
        if(!isAllCheckGranted) {
            // A one-element array is used because the anonymous callback can only capture
            // effectively final locals; flipping it lets the first report resolve the promise and
            // blocks any second resolve.
            final boolean[] settled = {false};
            PermissionsUtils.PermissionResultCallback permissionResultCallback = new PermissionsUtils.PermissionResultCallback() {


                @Override
                public void onPermissionGranted(boolean allGranted, String[] keys) {
                    // Only the first report settles the promise; every denial path reports false.
                    if (!settled[0]) {
                        settled[0] = true;
                        promise.resolve(allGranted);
                    }
                }

                @Override
                public void onPermissionDenied(String[] deniedKeys, String[] neverAskAgainKeys) {
                    // On the first never-ask-again report only the flag is set; from the second
                    // such report on, across calls, the camera settings dialog is shown. This
                    // callback never resolves the promise itself.
                    if (neverAskAgainKeys != null && neverAskAgainKeys.length > 0) {
                        if(showSettingsDialog){
                            permissionsUtils.showCameraSettingsDialog();
                        }else{
                            showSettingsDialog = true;
                        }
                    }

                }
            };
            // The two dialog strings are looked up by resource id on the current activity, which
            // must be non-null here.
            permissionsUtils.requestPermissions(getCurrentActivity(),permissionResultCallback,permissions,PERMISSION_REQUEST_CODE,true,getCurrentActivity().getResources().getString(2131954178), getCurrentActivity().getResources().getString(2131954274), null, "");

        } else {
            // Reached only when every permission is already granted, so this always resolves true
            // without prompting.
            promise.resolve(isAllCheckGranted);
        }
    }

    /**
     * These listener callbacks are empty; this module does nothing on host lifecycle changes,
     * activity results or new intents.
     */
    @Override
    public void onHostResume() {}

    @Override
    public void onHostPause() {}

    @Override
    public void onHostDestroy() {}

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public void onNewIntent(Intent intent) {}
}
