/*
 * Imports the locally stored child list without asking the user, reading and clearing the
 * "childdetail" key under its own module name. showPendingChildren turns each stored JSON entry
 * into a child model. It either updates the profile's existing expected child through saveChild or
 * creates a new child through addChildNoPopup. Each successful add or update triggers its own
 * refreshAfterSave, so N entries can cause up to N profile reloads and broadcast pairs. A failed
 * add and a failed refresh are ignored, while a failed update shows an error dialog.
 */
package addchild;

import app.callback.ApiListener;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.util.ArrayList;

import app.errorlog.AddChildDetailsHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.UserDetailRequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resources.StringIds;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

import app.analytics2.AnalyticsEvents2;

import app.address.ChildDetailUpdateRequest;

public class ChildAdder {
    private Context context;
    private String source;

    public ChildAdder(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Only success does anything, logging analytics and refreshing; an error leaves the profile
     * unchanged and shows no message.
     */
    private void addChildNoPopup(ChildDetailsModel2 childNew){
        new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback() {
            @Override
            public void onChildAdded(boolean isEditing, int newChildCount) {
                AnalyticsEvents2.logChildDetails(context, UserProfileManager.getInstance(context).getUserIdNumber(), childNew.getGender(), childNew.getDateOfBirth(), childNew.getChildName());
                refreshAfterSave();
            }

            @Override
            public void onChildError(int errorCode, String msg) {

            }
        }).addChild(UserProfileManager.getInstance(context).getAuth(), childNew, "AddChildWithoutPopup");
    }

    /**
     * Updates an existing child by id. A null reply shows the error dialog but still refreshes; a
     * request error shows the dialog and skips the refresh.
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
                        childNew.setInEditMode(false);

                        if (jObject == null){
                            DialogUtils.showMessageDialogAndFinish(context, context.getResources().getString(StringIds.error), context.getResources().getString(StringIds.please_try_again_for_toast));
                        }
                        refreshAfterSave();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        DialogUtils.showMessageDialogAndFinish(context, context.getResources().getString(StringIds.error), context.getResources().getString(StringIds.please_try_again_for_toast));
                    }
                });
    }

    /**
     * Requests user details, allowing a cached reply, saves them, and sends the user-details and
     * child-details broadcasts. It then starts a community user-action fetch whose results are
     * ignored and whose exceptions are swallowed. A failed details request does nothing.
     */
    public void refreshAfterSave() {
        UserDetailRequestHelper userDetailsHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {

            @Override
            public void onUserDetails(String auth, UserDetailsModel2 userDetailsModel) {
                UserProfileManager.getInstance(context).saveUserDetails(auth, userDetailsModel.getPersonalDetails(), true);

                Intent intent = new Intent();
                intent.setAction(context.getString(StringIds.action_user_details_updated));
                context.sendBroadcast(intent);

                Intent intent1 = new Intent();
                intent1.setAction(context.getString(StringIds.action_child_details_updated));
                context.sendBroadcast(intent1);

                try {
                    CommunityUserActionHelper communityUserActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                        @Override
                        public void onUserActionError(int requestId, String error) {

                        }

                        @Override
                        public void onUserActionSuccess() {

                        }
                    });
                    if(UserProfileManager.getInstance() != null)
                        communityUserActionHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(),  UserProfileManager.getInstance() ,"AddChildWithoutPopup");
                }catch (Exception e){}
            }

            @Override
            public void onError12(int requestCode, String errorMsg) {

            }
        });
        userDetailsHelper.setUseCache(true);
        userDetailsHelper.submitRequest(UserProfileManager.getInstance(context).getAuth(), "AddChildWithoutPopup");
    }

    ArrayList childList = null;
    /**
     * Found by showPendingChildren: whether the profile already has an expected child and, if
     * several, the id of the last one.
     */
    boolean hasExpectedChild = false;
    int expectedChildId = 0;

    /**
     * An empty list, or a stored value that is not a JSON array, does nothing beyond printing the
     * parse error.
     */
    public void showPendingChildren(){
        String jsonArray = null;
        try {
            jsonArray = ServiceFactory.getLocalPreferences().getString3("AddChildWithoutPopup", "childdetail", "[]");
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
                // Offline, only the no-connection dialog is shown and the stored list is kept, so
                // a later call retries it.
                if (AppUtils.isNetworkConnected(context)) {
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        ChildDetailsModel2 addChildModel = new ChildDetailsModel2();
                        JSONObject jsonObject = jsonArray2.optJSONObject(i);
                        addChildModel.setChildName(jsonObject.optString("childname"));
                        addChildModel.setDateOfBirth(jsonObject.optString("dob"));
                        addChildModel.setGender(jsonObject.optString("childgender"));
                        addChildModel.setExpected(jsonObject.optBoolean("isExpected", false));

                        if (jsonObject.optString("childImageUrl").contains("http")) {
                            addChildModel.setChildPhoto(jsonObject.optString("childImageUrl"));
                        }

                        // An expected entry updates the existing expected child rather than adding
                        // a second.
                        if (addChildModel.isExpected() && hasExpectedChild) {
                            addChildModel.setChildId(expectedChildId);
                            saveChild(addChildModel);
                        } else {
                            addChildNoPopup(addChildModel);
                        }
                    }

                    // Cleared once all requests are started, not after they finish, so a failed
                    // request is not retried.
                    ServiceFactory.getLocalPreferences().putString("AddChildWithoutPopup", "childdetail", "[]");
                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
