/*
 * A React Native bridge module that lets JavaScript open the native share flow and request runtime
 * permissions. Most share methods take a JSON string from JavaScript and copy its keys into a
 * ShareModel, using a fallback for each missing key, then pass the model with the current activity
 * to IntentUtils.openShare. The screenshot variant instead fills a MemoriesModel, inflates a card
 * layout and hands both models to ActivityMemoriesUploadPhoto.populateMemoryCard. Parse errors are
 * caught and printed, so JavaScript gets no failure signal from any share call. The permission
 * method checks and requests permissions through PermissionsUtils and answers through a Promise,
 * with the showSettingsDialog field carried from one call to the next.
 */
package eltalia.parenting.app.react;

import model.ShareModel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ChildTagModel;
import eltalia.parenting.network.model.memories.MemoriesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config4.CommunityUrls;

import app.resources2.LayoutIds;
import app.resources2.StringIds;

import app.ui.ImageUrlHelper;

import listeners.LifecycleListener;

/**
 * Implements the activity and lifecycle listener interfaces, but every one of those callbacks has
 * an empty body, so the module reacts to no activity results or host state changes.
 */
public class ShareModules extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {
    /**
     * getName returns this value, so it is the module name JavaScript uses to reach these methods;
     * renaming it breaks every JavaScript caller.
     */
    public String TAG = "ShareModules";

    public ShareModules(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * General share entry point. Nothing happens when jsonData is null or only whitespace, and the
     * type argument is never read.
     */
    @ReactMethod
    void share(String jsonData, String type) {
        try {
            // The activity is fetched once and passed to openShare as the context for the share.
            Activity activity = getCurrentActivity();

            if (jsonData != null && jsonData.trim().length() > 0) {
                // A malformed string makes this constructor throw; the catch below prints the
                // error and no share is opened.
                JSONObject jsonObject = new JSONObject(jsonData);
                // The constructor gets module, link and thumbnail. Setters below read the same
                // keys again: shareModule then falls back to 0 instead of -1, and shareLink is
                // read through optString with no fallback, which returns an empty string when the
                // key is absent.
                ShareModel shareModel = new ShareModel(jsonObject.optInt("shareModule", -1), jsonObject.optString("shareLink", ""), jsonObject.optString("thumbnailLink", ""));
                shareModel.setOfferTitle(jsonObject.optString("offerTitle", ""));
                shareModel.setSharetext(jsonObject.optString("sharetext", ""));
                // The polls topic is read from the same "sharetext" key as the share text, so both
                // always hold the same value.
                shareModel.setPollsTopic(jsonObject.optString("sharetext", ""));
                shareModel.setPollsShareType(jsonObject.optInt("pollsShareType", 0));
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
                // When paramForApiRequest is absent or is not a JSON object, an empty object is
                // passed, so setParamFromJson never receives null.
                if (jsonObject.optJSONObject("paramForApiRequest") != null)
                    shareModel.setParamFromJson(jsonObject.optJSONObject("paramForApiRequest"));
                else
                    shareModel.setParamFromJson(new JSONObject());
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
                // Unlike the other boolean flags here, this one falls back to true when the key is
                // missing.
                shareModel.setDiscussionComment(jsonObject.optBoolean("isDiscussionComment", true));

                // Expert Q & A Details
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

                // Stage Id
                shareModel.setContentId(jsonObject.optString("contentId", ""));
                // The stage id falls back to the string "0" rather than an empty string, unlike
                // the other id fields.
                shareModel.setStageId(jsonObject.optString("stageId", "0"));
                shareModel.setShareName(jsonObject.optString("shareName", ""));
                // Every field is set before this call, so openShare sees the complete model at
                // once.
                IntentUtils.openShare(activity, shareModel);
            }

        } catch (Exception e) {
            // The method returns void, so a failure reaches JavaScript neither as a result nor as
            // an error.
            e.printStackTrace();
        }
    }

    /**
     * Shares the baby size comparison for the week given in the JSON data.
     *
     * @param jsonData share details as JSON
     * @param type     not used
     */
    @ReactMethod
    void shareCommunityBabySizeComparision(String jsonData, String type) {
        try {
            Activity activity = getCurrentActivity();

            if (jsonData != null && jsonData.trim().length() > 0) {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The week is appended without encoding. For example, week "12" gives the base URL
                // followed by "?week=12", and a missing week gives "?week=4".
                String shareUrl = CommunityUrls.getInstance().getBabySizeComparisonShareUrl() + "?week=" + jsonObject.optString("week", "4");
                ShareModel shareModel = null;
                // The comparison ignores case, so "CommunityHomePage" also selects module 51; any
                // other value, including a missing pagetype, selects 37.
                if (jsonObject.optString("pagetype", "").equalsIgnoreCase("communityHomePage")) {
                    shareModel = new ShareModel(51, shareUrl, "");
                } else {
                    shareModel = new ShareModel(37, shareUrl, "");
                }
                shareModel.setWeek(jsonObject.optString("week", "4"));
                // The thumbnail is read from the "imageUri" key here, not from "thumbnailLink" as
                // in share.
                shareModel.setThumbnailLink(jsonObject.optString("imageUri", ""));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));
                // Falls back to "fruit" when size_by_type is absent.
                shareModel.setSizeByType(jsonObject.optString("size_by_type", "fruit"));
                shareModel.setLength(jsonObject.optString("length", ""));
                shareModel.setWeight(jsonObject.optString("weight", ""));
                IntentUtils.openShare(activity, shareModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a badge earned in the FPL progress.
     *
     * @param jsonData share details as JSON
     * @param type     not used
     */
    @ReactMethod
    void shareCommunityFplProgress(String jsonData, String type) {
        try {
            Activity activity = getCurrentActivity();

            if (jsonData != null && jsonData.trim().length() > 0) {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The link and thumbnail passed to the constructor are empty; the badge is
                // described only by the image URI and badge fields set below.
                ShareModel shareModel = new ShareModel(jsonObject.optInt("shareModule", 0), "", "");
                shareModel.setImageUri(jsonObject.optString("imageUri", ""));
                shareModel.setBadgeName(jsonObject.optString("badgeName", ""));
                shareModel.setBadgeId(jsonObject.optString("badgeId", ""));
                shareModel.setExtraText(jsonObject.optString("extraText", ""));
                // The key is read in lower case, "badgetier", while the setter says BadgeTier.
                shareModel.setBadgeTier(jsonObject.optString("badgetier", ""));
                IntentUtils.openShare(activity, shareModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean canOverrideExistingModule() {
        // Delegates to the base class, so the default behaviour for replacing another module with
        // the same name is kept.
        return super.canOverrideExistingModule();
    }

    /**
     * Activity results are not handled; permission results go through the PermissionsUtils
     * callback in askPermissionReactModule.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The host lifecycle callbacks here and below do nothing.
     */
    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    /**
     * Shares a video detail.
     *
     * @param jsonData contain share info and data
     * @param type     not used
     */
    @ReactMethod
    void shareCommunityVideo(String jsonData, String type) {
        try {
            Activity activity = getCurrentActivity();
            if (jsonData != null && jsonData.trim().length() > 0) {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The base URL is joined directly to "videoId=" with nothing added between them.
                // The title has spaces turned into '~', apostrophes dropped, and '&', '?' and '#'
                // percent-encoded. For example, "Baby's first bath" becomes "Babys~first~bath".
                String shareUrl = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + jsonObject.optString("vedioId", "") + "&videoTitle=" + jsonObject.optString("vedioTitle", "").replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23");
                // Module 9 marks a video share. The thumbnail URL comes from the video id at high
                // quality; an empty id still reaches getThumbnailUrl.
                ShareModel shareModel = new ShareModel(9, shareUrl, ImageUrlHelper.getThumbnailUrl(jsonObject.optString("vedioId", ""), ImageUrlHelper.ImageQuality.HIGH));
                shareModel.setVedioId(jsonObject.optString("vedioId", ""));
                shareModel.setVedioTitle(jsonObject.optString("vedioTitle", ""));
                shareModel.setVideoUniqueId(jsonObject.optString("videoUniqueId", ""));
                // The content id takes the same videoUniqueId value as the line above.
                shareModel.setContentId(jsonObject.optString("videoUniqueId", ""));
                shareModel.setStageId(jsonObject.optString("stageId", "0"));
                // The category is read from the snake_case key "category_name".
                shareModel.setVideoCatName(jsonObject.optString("category_name", ""));
                shareModel.setPhVideoActions(jsonObject.optBoolean("isPhVideoActions", false));
                shareModel.setFromHotwVideoActions(jsonObject.optBoolean("isFromHotwVideo", false));
                IntentUtils.openShare(activity, shareModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept on the module instance, so it lasts across calls. It turns true on the first denial,
     * and nothing in this class sets it back to false.
     */
    boolean showSettingsDialog = false;

    /**
     * Resolves with true at once when every listed permission is already granted. Otherwise it
     * requests them and resolves with true on a grant. A denial resolves with false.
     */
    @ReactMethod
    public void askPermissionReactModule(ReadableArray jsonArrData, Promise promise) {

        // Copies the JavaScript array into a String array, keeping its order.
        ArrayList<String> permissionList = new ArrayList<>();
        for (int i = 0; i < jsonArrData.size(); i++) {
            permissionList.add(jsonArrData.getString(i));
        }
        String[] requestedPermission = permissionList.toArray(new String[0]);
        // Starts true, so an empty permission array skips the request and resolves true.
        boolean result = true;
        final PermissionsUtils permissionsUtils = new PermissionsUtils();
        // A new PermissionsUtils is made on each call and given to the activity only when it
        // implements PermissionsUtilsAware.
        if (getCurrentActivity() instanceof PermissionsUtils.PermissionsUtilsAware) {
            ((PermissionsUtils.PermissionsUtilsAware) getCurrentActivity()).setPermissionsUtils(permissionsUtils);
        }
        for (int i = 0; i < requestedPermission.length; i++) {
            // One missing permission is enough to set result to false; the loop still checks every
            // entry.
            if (!permissionsUtils.isPermissionGranted(getCurrentActivity(), requestedPermission[i])) {
                result = false;
            }
        }
        if (result == false) {
            // Sends request code 20001 with the whole permission array. The dialog title and
            // message are fixed strings, and the message is the camera description whatever
            // permissions were asked for.
            permissionsUtils.requestPermissions(getCurrentActivity(),
                    new PermissionsUtils.PermissionResultCallback() {
                        @Override
                        public void onPermissionGranted(boolean isPermissionGranted, String[] permissionsAllowed) {
                            // The promise resolves true only when the callback reports
                            // isPermissionGranted as true.
                            if (isPermissionGranted) {
                                promise.resolve(isPermissionGranted);
                            }
                        }

                        @Override
                        public void onPermissionDenied(String[] permissionsGranted, String[] permissionsDenied) {
                            // On the first denial the flag is only set; from the second denial on,
                            // the settings dialog opens. Either way the promise resolves false
                            // below.
                            if (permissionsDenied != null && permissionsDenied.length > 0) {
                                // The settings dialog is shown only from the second denial on
                                if (showSettingsDialog) {
                                    permissionsUtils.showCameraSettingsDialog();
                                } else {
                                    showSettingsDialog = true;
                                }
                            }
                            promise.resolve(false);
                        }
                    }, requestedPermission, PERMISSION_REQUEST_CODE, true,
                    getCurrentActivity().getResources().getString(StringIds.oh_wait),
                    getCurrentActivity().getResources().getString(StringIds.permission_description_camera),
                    null, "");
        } else {
            // Every permission is already granted, so no request is made and the promise resolves
            // true.
            promise.resolve(result);

        }

    }

    /**
     * Tags the permission request sent in askPermissionReactModule. Instance fields are set before
     * any method runs, so declaring it below its use is fine.
     */
    private int PERMISSION_REQUEST_CODE = 20001;
    /**
     * Builds a ShareModel much like share, but without the polls, content, stage or share name
     * fields. It also builds a MemoriesModel for a card view and does not call openShare itself.
     */
    @ReactMethod
    void shareFunctionalityWithScreenShot(String jsonData, String type) {
        try {
            Activity activity = getCurrentActivity();

            if (jsonData != null && jsonData.trim().length() > 0) {
                JSONObject jsonObject = new JSONObject(jsonData);
                // Here the constructor's link argument is extraText, not shareLink; the shareLink
                // setter below sets the link separately.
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
                if (jsonObject.optJSONObject("paramForApiRequest") != null)
                    shareModel.setParamFromJson(jsonObject.optJSONObject("paramForApiRequest"));
                else
                    shareModel.setParamFromJson(new JSONObject());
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

                // Expert Q & A Details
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

                // Author, caption and date for the memory card come from keys separate from the
                // share fields above.
                MemoriesModel memoriesModel = new MemoriesModel();
                memoriesModel.setPost_text(jsonObject.optString("memoryCaption", ""));
                memoriesModel.setPost_given_by_profile_image_url(jsonObject.optString("userPic", ""));
                memoriesModel.setPost_given_by_profile_description(jsonObject.optString("userDesc", ""));
                memoriesModel.setPost_given_by_profile_description_detail(jsonObject.optString("userDetailDesc", ""));
                memoriesModel.setPost_given_by_name(jsonObject.optString("userName", ""));
                memoriesModel.setPost_given_date_time(jsonObject.optString("postDateTime", ""));
                memoriesModel.setPost_given_by_id(jsonObject.optString("memoryCreatorId", ""));
                // childTag is optional; when it is missing or not an array, optJSONArray returns
                // null and the card gets an empty child list.
                JSONArray jsonArray = jsonObject.optJSONArray("childTag");
                ArrayList<ChildTagModel> childTagModels = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An entry that is not an object makes getJSONObject throw, which ends the
                        // whole share in the catch below.
                        JSONObject jsObject = jsonArray.getJSONObject(i);
                        ChildTagModel obj = new ChildTagModel();
                        // The date and gender keys are spelled "chilsDob" and "chilsGender", and
                        // these spellings must match what JavaScript sends.
                        obj.setChildDOB(jsObject.optString("chilsDob", ""));
                        obj.setChildName(jsObject.optString("childName", ""));
                        // "1" maps to Female and "0" to Male. Any other value, including the
                        // fallback "2" for a missing key, leaves the gender unset.
                        if (jsObject.optString("chilsGender", "2").equalsIgnoreCase("1")) {
                            obj.setChildGender("Female");
                        } else if (jsObject.optString("chilsGender", "2").equalsIgnoreCase("0")) {
                            obj.setChildGender("Male");
                        }
                        childTagModels.add(obj);
                    }
                    // Both branches set the list, so the model always holds a list, empty when
                    // there are no tags.
                    memoriesModel.setChildTagModelArrayList(childTagModels);
                } else {
                    memoriesModel.setChildTagModelArrayList(childTagModels);
                }

                // Inflated with no parent, so the view is not added to the activity's layout here.
                View v = getCurrentActivity().getLayoutInflater().inflate(LayoutIds.memory_share_custome, null);
                // The card is filled with both models; two empty strings and a null final argument
                // are passed as they are. Any further step after the card is filled happens inside
                // populateMemoryCard.
                ActivityMemoriesUploadPhoto.populateMemoryCard(getCurrentActivity(), v, memoriesModel, shareModel, "", "",
                        new LifecycleListener() {
                            // The listener's start and stop callbacks do nothing, so no start or
                            // stop signal is handled here.
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onStop() {
                            }
                        },
                        null);
            }
        } catch (Exception e) {
            // As in the other share methods, failures are only printed.
            e.printStackTrace();
        }
    }
}
