/*
 * Imports a locally stored list of children into the user's profile, after asking the user first.
 * showPendingChildren reads the JSON list saved under the "childdetail" key and shows a
 * full-screen prompt. On Allow, each entry either updates the profile's existing expected child or
 * is created as a new child. Each request decrements the static pendingChildCount, and when it
 * reaches zero the profile is reloaded, community user actions are fetched, update broadcasts go
 * out and the registered-child-id request runs. The empty-list case and each end of that chain
 * schedule the gamification popup and call onError9, while Close and Deny clear the list and call
 * onProceed or finish the Activity.
 */
package addchild;

import app.callback.ApiListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;

import app.debug.AppLogger;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.fonts.PlusJakartaTextView;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.util.ArrayList;

import app.errorlog.AddChildDetailsHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.UserDetailRequestHelper;

import community.request.RegisteredChildIdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;

import app.address.ChildDetailUpdateRequest;

public class AddChildDialog extends Dialog {
    /**
     * Receives onProceed when the prompt is closed or denied while online, and onError9 when the
     * list is empty or the refresh chain ends.
     */
    AddChildCallback callback;
    private Context context;
    ArrayList childList = null;
    /**
     * Set by showPendingChildren when the profile already has an expected child; expectedChildId
     * holds that child's id, and if several are expected the last one in the list wins.
     */
    boolean hasExpectedChild = false;
    int expectedChildId = 0;
    /**
     * Set to false once a non-empty pending list is shown; it is static, so every instance shares
     * one value.
     */
    public static boolean shouldShowPopup = true;
    /**
     * Static count of outstanding add and update requests. It is set to the list length when the
     * prompt opens and decremented on both the success and the error of each request.
     */
    public static int pendingChildCount;
    /**
     * Passed to the child-added tracking event as the place the import started.
     */
    private String source;

    public interface AddChildCallback {
        public void onProceed();
        public void onError9();
    }

    public AddChildDialog(Context context, AddChildCallback callback, String source) {
        super(context);
        this.context = context;
        this.source = source;
        this.callback = callback;
    }

    /**
     * Runs after the reloaded profile has been saved. It fetches community user actions, and on
     * success resends the personal details, ignoring any exception. It then broadcasts the
     * user-details update, starts the registered-child-id request and broadcasts the child-details
     * update at once, without waiting for that reply. Every shown branch ends with the popup and
     * onError9.
     */
    private void updateUserAndChildDetails(){
        CommunityUserActionHelper communityUserActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
            @Override
            public void onUserActionError(int requestId, String error) {
                showGamificationPopup();
                callback.onError9();
            }

            @Override
            public void onUserActionSuccess() {
                try{
                    CommonUtils.sendUserProfile(UserProfileManager.getInstance().getUserDetails().getPersonalDetails(), UserProfileManager.getInstance());
                }catch (Exception e){}

                Intent intent = new Intent();
                intent.setAction(context.getString(StringIds.action_user_details_updated));
                context.sendBroadcast(intent);

                RegisteredChildIdRequest request = new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        showGamificationPopup();
                        callback.onError9();
                    }

                    @Override
                    public void onSuccess(JSONObject volleyResponse) {
                        showGamificationPopup();
                        callback.onError9();
                    }
                });
                request.fetchWithToken();
                Intent intent1 = new Intent();
                intent1.setAction(context.getString(StringIds.action_child_details_updated));
                context.sendBroadcast(intent1);
            }
        });
        communityUserActionHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(),  UserProfileManager.getInstance() ,"AddChildDialog");
    }
    /**
     * Schedules the popup, then empties the stored list so the prompt is not offered again. Online
     * it calls onProceed; offline it finishes the host, and that cast means the dialog must be
     * built with an Activity context.
     */
    private void onCloseClicked(Dialog finalDialog, View view) {
        showGamificationPopup();
        ServiceFactory.getLocalPreferences().putString("AddChildDialog", "childdetail", "[]");

        if (AppUtils.isNetworkConnected(context)) {
            callback.onProceed();
        } else {
            ((Activity) context).finish();
        }

        finalDialog.dismiss();
    }

    /**
     * Offline, it shows the no-connection dialog and leaves both the prompt and the stored list in
     * place, so the user can try again. Online, it starts one request per entry, clears the stored
     * list and dismisses the prompt. Any exception is printed and swallowed, which can leave the
     * prompt open.
     */
    private void onAllowClicked(JSONArray jsonArray, Dialog finalDialog, View view) {
        try {
            Boolean openDialog;
            if (AppUtils.isNetworkConnected(context)) {
                openDialog = true;
                AppLogger.getInstance().logTrace("AddChildDialog", "JSON ARRAY >> " + jsonArray.toString());

                // pendingChildCount was set to this array's length when the prompt opened, so each
                // iteration must start exactly one request that later decrements it; an entry that
                // starts none would keep the count above zero, and the refresh would never run.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ChildDetailsModel2 addChildModel = new ChildDetailsModel2();
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    addChildModel.setChildName(jsonObject.optString("childname"));
                    addChildModel.setDateOfBirth(jsonObject.optString("dob"));
                    addChildModel.setGender(jsonObject.optString("childgender"));
                    addChildModel.setExpected(jsonObject.optBoolean("isExpected", false));

                    // Only a value containing "http" becomes the photo; a missing key gives an
                    // empty string and leaves the photo unset.
                    if (jsonObject.optString("childImageUrl").contains("http")) {
                        addChildModel.setChildPhoto(jsonObject.optString("childImageUrl"));
                    }

                    AppLogger.getInstance().logTrace("AddChildDialog", " Child Array from Native details model" + addChildModel.toString());

                    // An expected entry updates the child the profile already expects instead of
                    // creating a second one; for example, an entry with isExpected true while
                    // expectedChildId is 42 goes to saveChild with id 42.
                    if (addChildModel.isExpected() && hasExpectedChild) {
                        addChildModel.setChildId(expectedChildId);
                        saveChild(addChildModel);
                    } else {
                        addChild(addChildModel);
                    }
                }

                // Cleared right after the requests are started, before any reply, so a failed
                // request is not retried from the stored list.
                ServiceFactory.getLocalPreferences().putString("AddChildDialog", "childdetail", "[]");

            } else {
                openDialog = false;
                DialogUtils.showNoConnectionDialog(context);
            }
            if (openDialog) {
                finalDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as onCloseClicked; no child is sent, and pendingChildCount keeps the list length.
     */
    private void onDenyClicked(Dialog finalDialog, View view) {
        showGamificationPopup();
        ServiceFactory.getLocalPreferences().putString("AddChildDialog", "childdetail", "[]");

        if (AppUtils.isNetworkConnected(context)) {
            callback.onProceed();
        } else {
            ((Activity) context).finish();
        }

        finalDialog.dismiss();
    }

    /**
     * Creates a new child on the server; on success it records tracking and analytics with the
     * child's gender, birth date and name.
     */
    private void addChild(ChildDetailsModel2 childNew){
        new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback() {
            @Override
            public void onChildAdded(boolean isEditing, int newChildCount) {
                AppLogger.getInstance().logTrace("AddChildDialog", "makeRequestForAddChild->onAddChildDetailsResponseSuccess->newChildCount->");
                EventTracker.trackAddChildAdded(childNew.getGender(), source);
                AnalyticsEvents2.logChildDetails(context, UserProfileManager.getInstance(context).getUserIdNumber(), childNew.getGender(), childNew.getDateOfBirth(), childNew.getChildName());
                // Refresh once, when the last pending child has finished. The decrement runs
                // before the check, so a count of 0 means this was the last request counted.
                pendingChildCount--;
                if(pendingChildCount == 0){
                    refreshUserDetails();
                }
            }

            @Override
            public void onChildError(int errorCode, String msg) {
                // The refresh ends with the popup and onError9, so they run once for all adds.
                pendingChildCount--;
                if(pendingChildCount == 0){
                    refreshUserDetails();
                }
            }
        }).addChild(UserProfileManager.getInstance(context).getAuth(), childNew, "AddChildDialog");
    }

    /**
     * Does nothing unless a popup payload is stored under fpl_popup_data. Otherwise it posts a
     * broadcast carrying that payload, with refreshReactPage false, 6000 ms later, and clears the
     * stored payload only when that broadcast is sent; a second call before then posts a second
     * broadcast with the same payload. new Handler() binds to the calling thread's Looper, so the
     * caller's thread must have one.
     */
    private void showGamificationPopup(){
        final String key = "fpl_popup_data";
        final String module = "AddChildDialog";
        final String extraData = ServiceFactory.getLocalPreferences().getString3(module, key, null);
        if(extraData != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(context.getString(StringIds.action_show_gamification_pop_up));
                    intent.putExtra("extraData", extraData);
                    intent.putExtra("refreshReactPage", false);
                    ServiceFactory.getLocalPreferences().putString(module, key, null);
                    context.sendBroadcast(intent);
                }
            }, 6000);
        }
    }

    /**
     * Updates an existing child by id. A null response or a request error shows an error dialog;
     * either way user details are refreshed once the last pending request has finished.
     */
    public void saveChild(ChildDetailsModel2 childNew) {
        new ChildDetailUpdateRequest(context, childNew,
                childNew.getChildName(),
                childNew.getDateOfBirth(),
                childNew.getGender(),
                UserProfileManager.getInstance(context).getAuth(),
                new ApiListener() {

                    @Override
                    public void onJsonResponse(JSONObject jObject) {
                        // Runs before the response is checked, so the model leaves edit mode even
                        // when the update failed.
                        childNew.setInEditMode(false);

                        if (jObject == null){
                            DialogUtils.showMessageDialogAndFinish(context, context.getResources().getString(StringIds.error), context.getResources().getString(StringIds.please_try_again_for_toast));
                        }
                        pendingChildCount--;
                        if(pendingChildCount == 0){
                            refreshUserDetails();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        DialogUtils.showMessageDialogAndFinish(context, context.getResources().getString(StringIds.error), context.getResources().getString(StringIds.please_try_again_for_toast));
                        pendingChildCount--;
                        if(pendingChildCount == 0){
                            refreshUserDetails();
                        }
                    }
                });
    }

    /**
     * Entry point. It resets and recomputes the expected-child fields from the profile, where any
     * exception simply means no expected child. It then builds the prompt for a non-empty list, or
     * schedules the popup and calls onError9 for an empty one. A stored value that is not a JSON
     * array is only printed, and no callback runs.
     */
    public void showPendingChildren(){
        String jsonArray = null;
        try {
            jsonArray = ServiceFactory.getLocalPreferences().getString3("AddChildDialog", "childdetail", "[]");
            hasExpectedChild = false;
            try{
                ArrayList children = UserProfileManager.getInstance().getChildDetailsList();
                for (int i=0; i<children.size(); i++) {
                    if(((ChildDetailsModel2)children.get(i)).isExpected()){
                        hasExpectedChild = true;
                        expectedChildId = ((ChildDetailsModel2)children.get(i)).getChildId();
                    }
                }
            }catch (Exception e){
                hasExpectedChild = false;
            }


            final JSONArray jsonArray2 = new JSONArray(jsonArray);
            if (jsonArray2.length() > 0) {
                shouldShowPopup = false;
                // Counts every stored entry up front; with 3 entries it goes 3, 2, 1, 0, and the
                // refresh starts on the third reply, whatever the order of the replies and whether
                // they succeed.
                pendingChildCount = jsonArray2.length();

                // The prompt is a separate Dialog built here, while this instance holds the state
                // and button handlers. No cancel handling is set on it, so closing it with back
                // press runs none of the button handlers.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(LayoutIds.add_child_profile_layout);
                PlusJakartaTextView txt_childDob = (PlusJakartaTextView)dialog.findViewById(IdRes.child_title_text);
                PlusJakartaTextView cancel_btn = (PlusJakartaTextView)dialog.findViewById(IdRes.deny_button);
                PlusJakartaTextView allow_btn = (PlusJakartaTextView)dialog.findViewById(IdRes.allow_button);

                ImageView close_btn = (ImageView)dialog.findViewById(IdRes.close_button);
                txt_childDob.setTextStyle(7, Typeface.NORMAL);
                cancel_btn.setTextStyle(7, Typeface.NORMAL);
                allow_btn.setTextStyle(7, Typeface.NORMAL);

                close_btn.setOnClickListener(v -> onCloseClicked(dialog, v));
                allow_btn.setOnClickListener(v -> onAllowClicked(jsonArray2, dialog, v));
                cancel_btn.setOnClickListener(v -> onDenyClicked(dialog, v));
                if(dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                dialog.show();
            }
            else {
                showGamificationPopup();
                callback.onError9();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests user details, allowing a cached reply, then saves and loads them into the profile.
     * On success it continues with updateUserAndChildDetails; on a failure, including an exception
     * thrown there, it schedules the popup and calls onError9. The countdown calls it once per
     * batch.
     */
    public void refreshUserDetails() {
        UserDetailRequestHelper userDetailsHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {

            @Override
            public void onUserDetails(String auth, UserDetailsModel2 userDetailsModel) {
                UserProfileManager.getInstance(context).saveUserDetailsAndLoad(auth, userDetailsModel.getPersonalDetails(), true, new UserProfileManager.AccountDetailsListener() {
                    @Override
                    public void onAccUserDetailsFailure(int requestCode, String errorMsg) {
                        showGamificationPopup();
                        callback.onError9();
                    }

                    @Override
                    public void onAccUserDetailsSuccess() {
                        try {
                            updateUserAndChildDetails();
                        } catch (Exception e) {
                            showGamificationPopup();
                            callback.onError9();
                        }
                    }
                });
            }

            @Override
            public void onError12(int requestCode, String errorMsg) {
                showGamificationPopup();
                callback.onError9();
            }
        });
        userDetailsHelper.setUseCache(true);
        userDetailsHelper.submitRequest(UserProfileManager.getInstance(context).getAuth(), "AddChildDialog");
    }
}
