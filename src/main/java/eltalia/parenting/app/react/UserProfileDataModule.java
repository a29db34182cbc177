/*
 * Exposes user-profile data and per-session community state to the React Native JavaScript layer,
 * under the simple class name that getName returns. Reads answer through Promises: the saved
 * profile string, the stored pincode and segment values, and named SessionData flags or lists
 * rendered as bracketed text. Writes either save a new profile once UserDetailsParser2 accepts it,
 * or add, remove or toggle string ids in the shared static SessionData lists that
 * getCommunityConstant reads back. Adding children sends one request per child, and each success
 * runs fetchUserProfileData, which reloads the details, feeds the analytics trackers and can
 * broadcast update intents.
 */
package eltalia.parenting.app.react;

import app.AppManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.UserDataRefreshUtils;

import java.util.Arrays;
import java.util.Random;

import app.errorlog.AddChildDetailsHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.ErrorLogSender;
import app.errorlog.UserDetailRequestHelper;
import app.engage2.EngageProfileTracker;
import app.parser2.UserDetailsParser2;
import app.resources.StringIds;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.SessionData;
import app.config4.DeviceUtils2;
import app.analytics2.MoengageTracker;
import community.request.RegisteredChildIdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the activity and lifecycle listener interfaces with empty handlers, so none of those
 * events changes any state here.
 */
public class UserProfileDataModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    UserDetailRequestHelper.UserDetailCallback iUserDetailReqHelper;
    /**
     * Holds the ReactApplicationContext passed to the constructor. It is used for profile-manager
     * lookups, the refresh calls, string resources and broadcasts.
     */
    private Context context;
    /**
     * Serves as the module name returned by getName and as the tag handed to stores, helpers and
     * requests. Renaming it changes the name the JavaScript side must use to reach this module.
     */
    public String TAG = UserProfileDataModule.class.getSimpleName();


    public UserProfileDataModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    void getUserProfileData(String data, Promise promise) {
        // The data argument is not read; the promise resolves with whatever detail string
        // UserProfileManager currently holds.
        promise.resolve(UserProfileManager.getInstance().getAllUserDetailString());
    }

    @ReactMethod
    void addFollowedUserIfNotInListOrDeleteIfInList(String addMode, String deleteMode) {
        // Toggles addMode in SessionData.offerList, which is the same list read under the
        // userFollowAuthorList key and by getFollowedUserList; deleteMode is not read. With
        // offerList [a], passing a empties the list and passing b gives [a, b].
        if (SessionData.offerList.contains(addMode)) {
            SessionData.offerList.remove(addMode);
        } else {
            SessionData.offerList.add(addMode);
        }
    }

    @ReactMethod
    void setUserProfileData(String userDetails, Promise promise) {
        UserDetailsParser2 userDetailsParser2 = new UserDetailsParser2();

        try {
            // The result arrives through this listener. A successful parse saves, refreshes and
            // resolves, while a parse failure rejects with the parser's message.
            UserDetailsParser2.UserDetailsListener listener = new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                    // Stores the raw input string together with the parsed personal details, so
                    // the refresh and notify calls below run after the save. The promise then
                    // resolves with the unchanged input string.
                    UserProfileManager.getInstance(context).saveUserDetails(userDetails, userDetailsModel.getPersonalDetails(), false);
                    UserDataRefreshUtils.refreshAfterProfileSave(context);
                    UserDataRefreshUtils.notifyProfileSaved(context);
                    promise.resolve(userDetails);
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String errormessage) {
                    promise.reject(errormessage);
                }
            };

            // A string that is not a JSON object throws JSONException while building the
            // JSONObject, before the parser runs, and the catch below rejects with that
            // exception's message.
            userDetailsParser2.parse(new JSONObject(userDetails), listener, true);

        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e.getMessage());
        }
    }

    @ReactMethod
    void getPincode(String pin1, Promise promise) {
        // Reads the pincode entry from the web store under this module's tag and resolves an empty
        // string when nothing is stored. The pin1 argument is not read.
        promise.resolve(ServiceFactory.getWebStore().getString3(TAG, "pincode", ""));
    }

    @ReactMethod
    void getSegID(String segData, Promise promise) {
        // Same lookup as getPincode but for the segid entry; segData is not read.
        promise.resolve(ServiceFactory.getWebStore().getString3(TAG, "segid", ""));
    }


    @ReactMethod
    void getCommunityConstant(String data, String key, Promise promise) {
        // Each key maps to one fixed SessionData field. The list keys use exactly the same
        // key-to-list mapping as addRemoveElementInCommunityConstant, so a change to one switch
        // has to be mirrored in the other. The data argument is not read, and a null key throws
        // NullPointerException from the string switch.
        switch (key) {
            case "isBDayUnitDisplay":
                // The first four keys resolve the SessionData value itself rather than formatted
                // text.
                promise.resolve(SessionData.isBDayUnitDisplay);
                break;

            case "isCopyEnable":
                promise.resolve(SessionData.isSearchActive);
                break;

            case "lastUploadedMemoryDate":
                promise.resolve(SessionData.selectedTitle);
                break;

            case "serverDate":
                promise.resolve(SessionData.selectedSubCategory);
                break;

            case "userActionLikeList":
                // Lists are returned as Arrays.toString text. A list holding 12 and 34 resolves to
                // "[12, 34]" and an empty list to "[]", so the JavaScript side has to parse this
                // string itself.
                promise.resolve(Arrays.toString(SessionData.discussionList.toArray()));
                break;

            case "userActionFollowList":
                promise.resolve(Arrays.toString(SessionData.groupList.toArray()));
                break;

            case "userActionAbuseQuestionList":
                promise.resolve(Arrays.toString(SessionData.categoryList.toArray()));
                break;

            case "userActionAbuseAnswerList":
                promise.resolve(Arrays.toString(SessionData.productList.toArray()));
                break;

            case "userMyAnswerList":
                promise.resolve(Arrays.toString(SessionData.brandList.toArray()));
                break;

            case "userFollowAuthorList":
                promise.resolve(Arrays.toString(SessionData.offerList.toArray()));
                break;

            case "answerMarkedAsNotAbuse":
                promise.resolve(Arrays.toString(SessionData.answerList.toArray()));
                break;

            case "memoriesPostAbuse":
                promise.resolve(Arrays.toString(SessionData.questionList.toArray()));
                break;

            case "memoriesPostLike":
                promise.resolve(Arrays.toString(SessionData.postList.toArray()));
                break;

            case "memoriesPostComment":
                promise.resolve(Arrays.toString(SessionData.draftList.toArray()));
                break;

            case "memoryCommentLike":
                promise.resolve(Arrays.toString(SessionData.commentList.toArray()));
                break;

            case "memoryCommentAbuse":
                promise.resolve(Arrays.toString(SessionData.memberList.toArray()));
                break;

            case "memoryReplyLike":
                promise.resolve(Arrays.toString(SessionData.filterList.toArray()));
                break;

            case "memoryReplyAbuse":
                promise.resolve(Arrays.toString(SessionData.cartList.toArray()));
                break;

            case "homepageVideoLike":
                promise.resolve(Arrays.toString(SessionData.searchList.toArray()));
                break;

            case "memoriesCommentReplies":
                promise.resolve(Arrays.toString(SessionData.notificationList.toArray()));
                break;

            case "myFollowers":
                promise.resolve(Arrays.toString(SessionData.colorList.toArray()));
                break;

            case "isExpertDashboardView":
                // This is the only key read from UserProfileManager rather than from SessionData.
                promise.resolve(UserProfileManager.getInstance().isDashboardShown());
                break;

            // An unknown key matches no case, so the promise is neither resolved nor rejected.
            default:
                break;

        }
    }


    // "+" adds, "-" removes, "+-" or "-+" toggles the element in the named list
    @ReactMethod
    void addRemoveElementInCommunityConstant(String tag, String key, String value, String operation) {

        // Here value names the target list and key is the element to change; tag is not read. A
        // null operation throws NullPointerException, and any operation other than the four listed
        // changes nothing.
        if (operation.equalsIgnoreCase("+")) {

            // Adding checks contains first, so this path never puts an id into a list twice;
            // adding 7 to [7] leaves [7].
            switch (value) {
                case "userActionLikeList":
                    if (!(SessionData.discussionList.contains(key))) {
                        SessionData.discussionList.add(key);
                    }
                    break;

                case "userActionFollowList":
                    if (!(SessionData.groupList.contains(key))) {
                        SessionData.groupList.add(key);
                    }
                    break;

                case "userActionAbuseQuestionList":
                    if (!(SessionData.categoryList.contains(key))) {
                        SessionData.categoryList.add(key);
                    }
                    break;

                case "userActionAbuseAnswerList":
                    if (!(SessionData.productList.contains(key))) {
                        SessionData.productList.add(key);
                    }
                    break;

                case "userMyAnswerList":
                    if (!(SessionData.brandList.contains(key))) {
                        SessionData.brandList.add(key);
                    }
                    break;

                case "userFollowAuthorList":
                    if (!(SessionData.offerList.contains(key))) {
                        SessionData.offerList.add(key);
                    }
                    break;

                case "answerMarkedAsNotAbuse":
                    if (!(SessionData.answerList.contains(key))) {
                        SessionData.answerList.add(key);
                    }
                    break;

                case "memoriesPostAbuse":
                    if (!(SessionData.questionList.contains(key))) {
                        SessionData.questionList.add(key);
                    }
                    break;

                case "memoriesPostLike":
                    if (!(SessionData.postList.contains(key))) {
                        SessionData.postList.add(key);
                    }
                    break;

                case "memoriesPostComment":
                    if (!(SessionData.draftList.contains(key))) {
                        SessionData.draftList.add(key);
                    }
                    break;

                case "memoryCommentLike":
                    if (!(SessionData.commentList.contains(key))) {
                        SessionData.commentList.add(key);
                    }
                    break;

                case "memoryCommentAbuse":
                    if (!(SessionData.memberList.contains(key))) {
                        SessionData.memberList.add(key);
                    }
                    break;

                case "memoryReplyLike":
                    if (!(SessionData.filterList.contains(key))) {
                        SessionData.filterList.add(key);
                    }
                    break;

                case "memoryReplyAbuse":
                    if (!(SessionData.cartList.contains(key))) {
                        SessionData.cartList.add(key);
                    }
                    break;

                case "homepageVideoLike":
                    if (!(SessionData.searchList.contains(key))) {
                        SessionData.searchList.add(key);
                    }
                    break;

                case "memoriesCommentReplies":
                    if (!(SessionData.notificationList.contains(key))) {
                        SessionData.notificationList.add(key);
                    }
                    break;

                case "myFollowers":
                    if (!(SessionData.colorList.contains(key))) {
                        SessionData.colorList.add(key);
                    }
                    break;

                // An unknown list name falls through to default and changes nothing, and the same
                // holds in the remove and toggle branches.
                default:
                    break;

            }
        } else if (operation.equalsIgnoreCase("-")) {
            // Removing an id that is absent leaves the list as it was. Because "+" adds at most
            // one copy, one remove takes that copy out.
            switch (value) {
                case "userActionLikeList":
                    if (SessionData.discussionList.contains(key)) {
                        SessionData.discussionList.remove(key);
                    }
                    break;

                case "userActionFollowList":
                    if (SessionData.groupList.contains(key)) {
                        SessionData.groupList.remove(key);
                    }
                    break;

                case "userActionAbuseQuestionList":
                    if (SessionData.categoryList.contains(key)) {
                        SessionData.categoryList.remove(key);
                    }
                    break;

                case "userActionAbuseAnswerList":
                    if (SessionData.productList.contains(key)) {
                        SessionData.productList.remove(key);
                    }
                    break;

                case "userMyAnswerList":
                    if (SessionData.brandList.contains(key)) {
                        SessionData.brandList.remove(key);
                    }
                    break;

                case "userFollowAuthorList":
                    if (SessionData.offerList.contains(key)) {
                        SessionData.offerList.remove(key);
                    }
                    break;

                case "answerMarkedAsNotAbuse":
                    if (SessionData.answerList.contains(key)) {
                        SessionData.answerList.remove(key);
                    }
                    break;

                case "memoriesPostAbuse":
                    if (SessionData.questionList.contains(key)) {
                        SessionData.questionList.remove(key);
                    }
                    break;

                case "memoriesPostLike":
                    if (SessionData.postList.contains(key)) {
                        SessionData.postList.remove(key);
                    }
                    break;

                case "memoriesPostComment":
                    if (SessionData.draftList.contains(key)) {
                        SessionData.draftList.remove(key);
                    }
                    break;

                case "memoryCommentLike":
                    if (SessionData.commentList.contains(key)) {
                        SessionData.commentList.remove(key);
                    }
                    break;

                case "memoryCommentAbuse":
                    if (SessionData.memberList.contains(key)) {
                        SessionData.memberList.remove(key);
                    }
                    break;

                case "memoryReplyLike":
                    if (SessionData.filterList.contains(key)) {
                        SessionData.filterList.remove(key);
                    }
                    break;

                case "memoryReplyAbuse":
                    if (SessionData.cartList.contains(key)) {
                        SessionData.cartList.remove(key);
                    }
                    break;

                case "homepageVideoLike":
                    if (SessionData.searchList.contains(key)) {
                        SessionData.searchList.remove(key);
                    }
                    break;

                case "memoriesCommentReplies":
                    if (SessionData.notificationList.contains(key)) {
                        SessionData.notificationList.remove(key);
                    }
                    break;

                case "myFollowers":
                    if (SessionData.colorList.contains(key)) {
                        SessionData.colorList.remove(key);
                    }
                    break;

                default:
                    break;

            }

        } else if (operation.equalsIgnoreCase("+-") || operation.equalsIgnoreCase("-+")) {
            // Toggling flips membership. With postList [p1], toggling p1 gives [] and toggling p1
            // again gives [p1].
            switch (value) {
                case "userActionLikeList":
                    if (SessionData.discussionList.contains(key)) {
                        SessionData.discussionList.remove(key);
                    } else {
                        SessionData.discussionList.add(key);
                    }
                    break;

                case "userActionFollowList":
                    if (SessionData.groupList.contains(key)) {
                        SessionData.groupList.remove(key);
                    } else {
                        SessionData.groupList.add(key);
                    }
                    break;

                case "userActionAbuseQuestionList":
                    if (SessionData.categoryList.contains(key)) {
                        SessionData.categoryList.remove(key);
                    } else {
                        SessionData.categoryList.add(key);
                    }
                    break;

                case "userActionAbuseAnswerList":
                    if (SessionData.productList.contains(key)) {
                        SessionData.productList.remove(key);
                    } else {
                        SessionData.productList.add(key);
                    }
                    break;

                case "userMyAnswerList":
                    if (SessionData.brandList.contains(key)) {
                        SessionData.brandList.remove(key);
                    } else {
                        SessionData.brandList.add(key);
                    }
                    break;

                case "userFollowAuthorList":
                    if (SessionData.offerList.contains(key)) {
                        SessionData.offerList.remove(key);
                    } else {
                        SessionData.offerList.add(key);
                    }
                    break;

                case "answerMarkedAsNotAbuse":
                    if (SessionData.answerList.contains(key)) {
                        SessionData.answerList.remove(key);
                    } else {
                        SessionData.answerList.add(key);
                    }
                    break;

                case "memoriesPostAbuse":
                    if (SessionData.questionList.contains(key)) {
                        SessionData.questionList.remove(key);
                    } else {
                        SessionData.questionList.add(key);
                    }
                    break;

                case "memoriesPostLike":
                    if (SessionData.postList.contains(key)) {
                        SessionData.postList.remove(key);
                    } else {
                        SessionData.postList.add(key);
                    }
                    break;

                case "memoriesPostComment":
                    if (SessionData.draftList.contains(key)) {
                        SessionData.draftList.remove(key);
                    } else {
                        SessionData.draftList.add(key);
                    }
                    break;

                case "memoryCommentLike":
                    if (SessionData.commentList.contains(key)) {
                        SessionData.commentList.remove(key);
                    } else {
                        SessionData.commentList.add(key);
                    }
                    break;

                case "memoryCommentAbuse":
                    if (SessionData.memberList.contains(key)) {
                        SessionData.memberList.remove(key);
                    } else {
                        SessionData.memberList.add(key);
                    }
                    break;

                case "memoryReplyLike":
                    if (SessionData.filterList.contains(key)) {
                        SessionData.filterList.remove(key);
                    } else {
                        SessionData.filterList.add(key);
                    }
                    break;

                case "memoryReplyAbuse":
                    if (SessionData.cartList.contains(key)) {
                        SessionData.cartList.remove(key);
                    } else {
                        SessionData.cartList.add(key);
                    }
                    break;

                case "homepageVideoLike":
                    if (SessionData.searchList.contains(key)) {
                        SessionData.searchList.remove(key);
                    } else {
                        SessionData.searchList.add(key);
                    }
                    break;

                case "memoriesCommentReplies":
                    if (SessionData.notificationList.contains(key)) {
                        SessionData.notificationList.remove(key);
                    } else {
                        SessionData.notificationList.add(key);
                    }
                    break;

                case "myFollowers":
                    if (SessionData.colorList.contains(key)) {
                        SessionData.colorList.remove(key);
                    } else {
                        SessionData.colorList.add(key);
                    }
                    break;

                default:
                    break;

            }
        }

    }

    @ReactMethod
    void getFollowedUserList(String data, Promise promise) {
        // Produces the same text as getCommunityConstant with the userFollowAuthorList key, for
        // example "[u1, u2]"; data is not read.
        promise.resolve(Arrays.toString(SessionData.offerList.toArray()));
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace an already registered native module of the same
        // name instead of making registration fail.
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {

    }

    /**
     * No lifecycle event clears anything, so the SessionData lists keep their contents through
     * pause, resume and destroy as far as this module is concerned.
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
     * Requests the user's details with the cache enabled. When they arrive, it saves them, starts
     * the follow-up requests, updates the analytics trackers and, only when isPostBroadcast is
     * true, sends the two broadcasts.
     */
    public void fetchUserProfileData(final boolean isPostBroadcast) {
        UserDetailRequestHelper iUserDetailReqHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String userCacheData, final UserDetailsModel2 userDetailsModel) {
                // Only the success path of saveUserDetailsAndLoad fetches the community user
                // actions. That fetch's success in turn fires RegisteredChildIdRequest, whose
                // result is ignored.
                UserProfileManager.getInstance(context).
                        saveUserDetailsAndLoad(userCacheData, userDetailsModel.getPersonalDetails(),
                                true,
                                new UserProfileManager.AccountDetailsListener() {
                                    @Override
                                    public void onAccUserDetailsSuccess() {
                                        try {
                                            CommunityUserActionHelper userActionRequestHelper = new CommunityUserActionHelper(
                                                    new CommunityUserActionHelper.CommunityUserActionCallback() {
                                                        @Override
                                                        public void onUserActionSuccess() {
                                                            new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {
                                                                @Override
                                                                public void onSuccess(JSONObject json) {
                                                                }

                                                                @Override
                                                                public void onError(int errorCode, String errormessage) {
                                                                }
                                                            }).fetchWithToken();
                                                        }

                                                        @Override
                                                        public void onUserActionError(int errorCode, String errormessage) {

                                                        }
                                                    });
                                            // Checks that UserProfileManager has an instance
                                            // before the three getInstance calls that build the
                                            // request. Any exception in this block is caught and
                                            // dropped.
                                            if (UserProfileManager.getInstance() != null)
                                                userActionRequestHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(),
                                                        UserProfileManager.getInstance().getUserDetails(),
                                                        UserProfileManager.getInstance(), TAG);

                                        } catch (Exception e) {
                                        }

                                    }

                                    @Override
                                    public void onAccUserDetailsFailure(int errorCode, String errormessage) {
                                    }
                                });

                // This call and the broadcasts run in onUserDetails itself, not in the save
                // listener, so they happen whether or not onAccUserDetailsSuccess is ever called.
                updateUserProfileInfo(userDetailsModel);

                if (isPostBroadcast) {
                    Intent localIntent = new Intent();
                    // The user-details broadcast goes out before the child-details one. Both
                    // action names come from string resources, so receivers must register for
                    // those same resource values.
                    localIntent.setAction(context.getString(StringIds.action_user_details_updated));
                    context.sendBroadcast(localIntent);

                    Intent childLocalIntent = new Intent();
                    childLocalIntent.setAction(context.getString(StringIds.action_child_details_updated));
                    context.sendBroadcast(childLocalIntent);
                }
            }

            @Override
            public void onError12(int i, String i1) {
            }
        });

        // The cache flag has to be set before submitRequest. The auth value comes from the profile
        // manager tied to this module's context.
        iUserDetailReqHelper.setUseCache(true);
        iUserDetailReqHelper.submitRequest(UserProfileManager.getInstance(context).getAuth(), TAG);
    }

    private void updateUserProfileInfo(UserDetailsModel2 userDetailsModel) {
        // Serialises the personal details and the child list with Gson and sends them to
        // EngageProfileTracker, then passes the same child-list JSON to MoengageTracker. Any
        // exception skips the remaining steps without a trace.
        try {
            eltalia.commonlibrary.network.model.PersonalDetails personalDetail = userDetailsModel.personalDetails;
            String childDetailsList;
            String randomString;
            String androidId;

            Random r = new Random();
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so adding 1 gives 1 to 2147483647
            // without overflow. The result is sent as decimal text with this tracking call.
            randomString = "" + (r.nextInt(Integer.MAX_VALUE) + 1);
            androidId = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
            // UPPER_CAMEL_CASE writes Java field names with a capital first letter, so a field
            // childName becomes ChildName in the JSON sent to both trackers.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .create();
            String personalDetails = gson.toJson(personalDetail);


            childDetailsList = gson.toJson(userDetailsModel.getChildDetailsList());

            // Read from local preferences, not from the web store used by getPincode, and defaults
            // to an empty string.
            String netcoreId = ServiceFactory.getLocalPreferences().getString3(TAG, "advertising_id", "");
            // Both tracker callbacks are empty, so the outcome of trackProfile is not observed.
            new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                @Override
                public void onProfileSuccess(String feedback) {
                }

                @Override
                public void onProfileError(String errormsg, int errorCode) {
                }
            }).trackProfile(childDetailsList, personalDetails, UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth(), randomString, androidId, netcoreId);

            // Runs right after trackProfile is called and does not wait for that tracker's
            // callback.
            MoengageTracker.setChildAttributes(childDetailsList);

        } catch (Exception e) {
        }
    }

    private void makeRequestForAddChild(final ChildDetailsModel2 childDetailsModel2, final boolean isPostBroadcast) {

        // onChildAdded refetches the whole profile with the same broadcast flag whatever isSuccess
        // holds, while onChildError does nothing.
        AddChildDetailsHelper addChildDetailsHelper = new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback() {
            @Override
            public void onChildAdded(boolean isSuccess, int errorCode) {
                fetchUserProfileData(isPostBroadcast);
            }

            @Override
            public void onChildError(int errorCode, String errormessage) {
            }
        });

        UserProfileManager userProfileManager = UserProfileManager.getInstance(context);
        addChildDetailsHelper.addChild(userProfileManager.getAuth(), childDetailsModel2, TAG);
    }

    @ReactMethod
    void makeReqForAddChild(String childrenString, String isPostBroadcastString, Promise promise) {
        final boolean isPostBroadCast;
        // Only the exact lowercase string "true" enables broadcasts. "True", any other text or
        // null give false.
        isPostBroadCast = "true".equals(isPostBroadcastString);
        try {
            // A malformed array throws here before any request is sent. The catch below only
            // builds a message, and the promise still resolves.
            JSONArray childrenJsonArray = new JSONArray(childrenString);
            // Each element gets its own add request, so three children mean three add requests and
            // up to three profile refetches, each with its own broadcast pair.
            for (int i = 0; i < childrenJsonArray.length(); i++) {
                ChildDetailsModel2 childDetails = new ChildDetailsModel2();
                JSONObject child = childrenJsonArray.optJSONObject(i);
                childDetails.setChildName(child.optString("childname"));
                childDetails.setDateOfBirth(child.optString("dob"));
                childDetails.setGender(child.optString("childgender"));
                // isExpected defaults by gender: {childgender: Expecting} gives true and
                // {childgender: Male} gives false, while an explicit isExpected value wins in
                // either case.
                if (!"Expecting".equals(child.optString("childgender"))) {
                    childDetails.setExpected(child.optBoolean("isExpected", false));
                } else {
                    childDetails.setExpected(child.optBoolean("isExpected", true));
                }
                // Only a value containing http is set as the photo; an empty or relative value
                // leaves the photo unset.
                if (child.optString("childImageUrl").contains("http")) {
                    childDetails.setChildPhoto(child.optString("childImageUrl"));
                }
                makeRequestForAddChild(childDetails, isPostBroadCast);
            }

        } catch (JSONException ex) {
            String logMessage = "makeReqForAddChild: " + ex.getMessage();
        }
        // Resolves with the input string at once, before any add request completes, and also after
        // a parse failure.
        promise.resolve(childrenString);
    }

    @ReactMethod
    public void makeGrayLogRequestFromReact(String jobDataString) {
        try {
            JSONObject jsonObject = new JSONObject(jobDataString);
            String url = jsonObject.optString("newUrl", "");
            String parameters = jsonObject.optString("parameters", "");
            String stackInfo =  jsonObject.optString("stack", "");
            String TAG_ = jsonObject.optString("tag", "");
            String message =  jsonObject.optString("message", "");

            // Nothing is sent when newUrl is missing or empty. All the remaining sender arguments
            // are passed as empty strings.
            if (getReactApplicationContext()!=null && !url.equalsIgnoreCase("")) {
                new ErrorLogSender().sendErrorLog(getReactApplicationContext(), url, parameters,  stackInfo,
                        TAG_, message, "" , "", "", "", "",
                        "", "", "", "", "", "", "", "", "","","" );
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and otherwise ignored, since this method has no promise to
            // reject.
            e.printStackTrace();
        }
    }

    @ReactMethod
    void navigateToEditProfileActivity(String navigationSource, String redirectCTA, String userName) {
        // navigationSource selects the ProfileFlowType through its label lookup, and userName is
        // not read. The profile screen is started from the current activity, expecting a result.
        MyProfileActivity.ProfileFlowType profileFlowType = MyProfileActivity.ProfileFlowType.valueOfLabel(navigationSource);
        IntentUtils.startMyProfileWithRedirectForResult(getCurrentActivity(), profileFlowType, redirectCTA, "", false, "");
    }

    @ReactMethod
    void navigateToEditProfileActivityFromExpectingPopup(String navigationSource, String redirectCTA, String userName, String childGender) {
        // Works like navigateToEditProfileActivity but opens the gender flow and passes
        // childGender through; userName is again not read.
        MyProfileActivity.ProfileFlowType profileFlowType = MyProfileActivity.ProfileFlowType.valueOfLabel(navigationSource);
        IntentUtils.startMyProfileGenderForResult(getCurrentActivity(), profileFlowType, redirectCTA, "", false, "", childGender);
    }
}
