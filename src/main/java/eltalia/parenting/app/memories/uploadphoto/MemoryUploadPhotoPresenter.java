/*
 * Drives the memory photo upload screen. It uploads the photo, then, depending on the tagged kids
 * and the profile-picture flag, may save a child, update the user's personal details and reload
 * them before reporting the upload to the view. It also loads shop items and gives each one an
 * image URL. Fetched user details trigger an action-count request, which produces the selectable
 * child list and the expected children. The Context passed in must also implement
 * MemoriesUploadView. startUpload must set memoriesModel before the upload callbacks arrive.
 */
package eltalia.parenting.app.memories.uploadphoto;

import views.MemoriesUploadView;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.callback.ApiListener;
import app.child.ChildDetailsUpdateHelper;
import app.comment.api.ProductHistoryRequestHelper;
import app.comment.api.UploadPhotoRequestHelper;
import app.community.expert.UserActionCountRequestHelper;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.parser2.UserDetailsParser2;
import app.session3.CommunityHeaderManager;
import community.request.UploadProfileSecondaryRequest;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.utils.UserDataRefreshUtils;
import eltalia.parenting.network.model.ChildAgeDescriptionModel;
import eltalia.parenting.network.model.UserActionCountModel;
import eltalia.parenting.network.model.memories.MemoriesUploadPhotoModel;
import eltalia.parenting.network.model.memories.ShopItemModel;

import android.content.Context;

import com.android.volley.VolleyError;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MemoryUploadPhotoPresenter {

    private final String tag = "MemoryUploadPhotoPresenterImp";
    private UserActionCountRequestHelper userActionPresenter;
    private UploadPhotoRequestHelper photoUploader;
    private ProductHistoryRequestHelper shopPresenter;
    private UploadProfileSecondaryRequest jsonLoader;
    /**
     * A null mode, or BABY_GROWTH, leaves the "My Self" entry out of the child list.
     */
    private ActivityMemoriesUploadPhoto.UploadMode mode;
    Context context;
    private MemoriesUploadView view;
    private MemoriesUploadPhotoModel memoriesModel;
    /**
     * photoUrl, selectedIndex and selectedName hold the upload result so that later steps in the
     * chain can report it. They default to empty, 0 and empty.
     */
    private String photoUrl = "";
    private int selectedIndex = 0;
    private String selectedName = "";


    public MemoryUploadPhotoPresenter(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the context does not implement MemoriesUploadView.
        view = (MemoriesUploadView) context;
        photoUploader = new UploadPhotoRequestHelper(new TagKidsCallback());
        userActionPresenter = new UserActionCountRequestHelper(new ChildListCallback(), false);
        shopPresenter = new ProductHistoryRequestHelper(new ShopItemsCallback());
        jsonLoader = new UploadProfileSecondaryRequest(new JsonCallback());

    }

    public void fetchShopItems(int loadItemType, int userType) {
        shopPresenter.loadProducts(loadItemType, userType);
    }

    public void fetchUserDetails(UserProfileManager upm) {
        upm.fetchUserDetails(new UserDetailsFetchCallback());
    }

    public void setMode(ActivityMemoriesUploadPhoto.UploadMode mode) {
        this.mode = mode;
    }


    /**
     * Progress is shown here. It is hidden by whichever callback ends the chain and reports to the
     * view.
     */
    public void startUpload(MemoriesUploadPhotoModel model) {
        view.showProgress();
        this.memoriesModel = model;
        photoUploader.uploadPhoto(model);
    }


    public class TagKidsCallback implements UploadPhotoRequestHelper.UploadPhotoCallback {

        @Override
        public void onSuccess(String imageUrl, int seletIndex, String selectedName) {

            // The result is stored before branching because updateUserProfile, reloadUserDetails
            // and their callbacks report these fields, not the arguments.
            MemoryUploadPhotoPresenter.this.photoUrl = imageUrl;
            MemoryUploadPhotoPresenter.this.selectedIndex = seletIndex;
            MemoryUploadPhotoPresenter.this.selectedName = selectedName;

            // With no model set, the callback does nothing further.
            if(memoriesModel!=null) {
                // Only a single tagged kid with getMyself equal to "0" and no child photo takes
                // the add-child path, where the uploaded image becomes that child's photo. Every
                // other case goes through the isUpdateProfilePic check.
                if (memoriesModel.getTagKids().size() == 1) {
                    if (memoriesModel.getMyself().equalsIgnoreCase("0")) {
                        ChildDetailsModel2 child = memoriesModel.getTagKids().get(0);
                        if (child.getChildPhoto().equalsIgnoreCase("")) {
                            child.setChildPhoto(memoriesModel.getImageUrl());
                            // The chain continues in ChildPhotoCallback once the child is saved.
                            addChild(child);
                        } else {
                            if (memoriesModel.isUpdateProfilePic()) {
                                updateUserProfile(view.getUserProfileManager());
                            } else {
                                view.hideProgress();
                                view.onPhotoUploaded(imageUrl, selectedIndex, selectedName);
                            }
                        }
                    } else {
                        if (memoriesModel.isUpdateProfilePic()) {
                            updateUserProfile(view.getUserProfileManager());
                        } else {
                            view.hideProgress();
                            view.onPhotoUploaded(imageUrl, selectedIndex, selectedName);
                        }
                    }
                } else {
                    if (memoriesModel.isUpdateProfilePic()) {
                        updateUserProfile(view.getUserProfileManager());
                    } else {
                        view.hideProgress();
                        view.onPhotoUploaded(imageUrl, selectedIndex, selectedName);
                    }
                }
            }

        }

        @Override
        public void onFailure(int errorCode, String error) {
            view.hideProgress();
            view.onPhotoUploadFailed(errorCode, error);

        }
    }

    /**
     * Builds PersonalDetails from the profile manager's current values plus the uploaded image
     * URL, then sends them. The result arrives in the anonymous callback.
     */
    private void updateUserProfile(UserProfileManager upm) {

        PersonalDetails details = new PersonalDetails();
        details.setFirstName(upm.getFullName());
        // A non-blank image URL is always set. A null or blank one is set only when
        // isUpdateProfilePic is true; otherwise the photo field stays unset.
        if (memoriesModel.getImageUrl() != null && memoriesModel.getImageUrl().trim().length() > 0) {
            details.setUserPhoto(memoriesModel.getImageUrl());
        } else {
            if (memoriesModel.isUpdateProfilePic()) {

                details.setUserPhoto(memoriesModel.getImageUrl());
            }
        }

        details.setSex(upm.getGender());
        details.setPmNo(upm.getMobile());
        details.setMobileNo(upm.getMobile());
        details.setDateOfBirth(upm.getDob());
        details.setMaritalStatus(upm.getMaritalStatus());
        details.setAuth(upm.getAuth());
        details.setTryingToConceive(upm.isTryingToConceive());
        PersonalDetailsUpdateHelper helper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
            @Override
            public void onUpdateResult(boolean status, PersonalDetails details) {

                // Only a successful update reloads details, and that reload reports the upload to
                // the view; an unsuccessful update reports it directly.
                if(status) reloadUserDetails();
                else {
                    view.hideProgress();
                    view.onPhotoUploaded(photoUrl, selectedIndex, selectedName);
                }
                // This runs after the status branch whatever the status, and JsonCallback ignores
                // its result.
                if (memoriesModel.isUpdateProfilePic()) {
                    jsonLoader.fetchWithToken();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed update still reports the stored upload result, so the view leaves its
                // progress state.
                view.hideProgress();
                view.onPhotoUploaded(photoUrl, selectedIndex, selectedName);
            }
        });
        helper.updateDetails(details, tag);

    }

    private void addChild(ChildDetailsModel2 model) {
        if (model != null) {
            // The helper is not kept. Its response arrives in a ChildPhotoCallback bound to this
            // child model.
            new ChildDetailsUpdateHelper(
                    context, model, model.getChildName(), model.getDateOfBirth(), model.getGender(),
                    UserProfileManager.getInstance(view.getActivityContext()).getAuth(), new ChildPhotoCallback(model));

        }
    }


    private class ChildListCallback implements UserActionCountRequestHelper.UserActionCountListener {

        @Override
        public void onUserActionCount(UserActionCountModel model) {

            // The children come from the profile manager on the application context, not from the
            // action-count model. That model supplies only the age descriptions.
            ArrayList<ChildDetailsModel2> childList =
                    UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getChildDetailsList();
            ArrayList<ChildAgeDescriptionModel> childAgeDescriptionsList = model.getChildAgeDescriptionList();
            ArrayList<ChildDetailsModel2> childExpecteList = new ArrayList<>();
            ArrayList<ChildDetailsModel2> list = new ArrayList<>();
            boolean isExpected = false;

            if (childList != null) {
                for (int k = 0; k < childList.size(); k++) {
                    // The id is turned into a string and compared case-insensitively with each
                    // description's child id. The first match sets the age.
                    String childID = "" + childList.get(k).getChildId();

                    ChildDetailsModel2 childModel = childList.get(k);

                    if(childAgeDescriptionsList!=null){
                        for (int i = 0; i < childAgeDescriptionsList.size(); i++) {

                            if (childID.equalsIgnoreCase(childAgeDescriptionsList.get(i).getChildId())) {
                                childModel.setChildAge(childAgeDescriptionsList.get(i).getChildAgeDescription());
                                break;
                            }
                        }
                    }
                }
                // Born children are deselected and added to the selectable list. Expected children
                // never enter that list.
                for (int z = 0; z < childList.size(); z++) {
                    if (!childList.get(z).isExpected()) {
                        childList.get(z).setSelected(false);
                        childList.get(z).getDateOfBirth();
                        list.add(childList.get(z));
                    } else {


                        // Due dates are parsed as dd-MMM-yyyy in English (Locale.US). An
                        // unparseable date drops the child from both lists.
                        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        Date expectedDate = null;
                        Date baby = null;
                        try {
                            expectedDate = formatter.parse(childList.get(z).getDateOfBirth()); //get expected date
                            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. A due
                            // date of day D parses to midnight of D, so the child counts as
                            // expected until midnight of D+1, which covers the whole due day.
                            baby = new Date(expectedDate.getTime() + (24 * 60 * 60 * 1000));  // time + 1 days
                            Date current = Calendar.getInstance().getTime();
                            // compareTo below 0 means now is strictly before that moment. After
                            // it, the child is in neither list.
                            if (current.compareTo(baby) < 0) {
                                // expected future date (date of birth date)
                                childExpecteList.add(childList.get(z));
                                isExpected = true;

                            }
                        } catch (ParseException e) {
                            // An unparseable due date is only printed, so that child is left out
                            // of both lists.
                            e.printStackTrace();
                        }

                    }
                }
            }

            if (MemoryUploadPhotoPresenter.this.mode != null &&
                    MemoryUploadPhotoPresenter.this.mode != ActivityMemoriesUploadPhoto.UploadMode.BABY_GROWTH) {

                // The "My Self" entry goes after all born children, with an empty age.
                ChildDetailsModel2 myself = new ChildDetailsModel2();
                myself.setChildName("My Self");
                myself.setChildAge("");
                list.add(myself);
            }

            // One born child plus "My Self" gives size 2, and the child is preselected. "My Self"
            // alone, or a single child in BABY_GROWTH mode, gives size 1 and is preselected. Three
            // or more entries, or none, leave everything unselected.
            if (list.size() == 2 || list.size() == 1) {
                list.get(0).setSelected(true);
            }
            view.showChildList(list);
            // isExpected is true exactly when childExpecteList is non-empty.
            view.showExpectedChildren(isExpected, childExpecteList);


        }

        /**
         * Errors are dropped, so the view gets no child list.
         */
        @Override
        public void onError(int errorCode, String error) {

        }
    }

    /**
     * Only the success path saves the details and clears the user cache; both paths hide progress
     * and report the stored upload result.
     */
    public void reloadUserDetails() {
        UserDetailRequestHelper helper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String auth, UserDetailsModel2 userDetailsModel) {
                // Saves the fetched personal details under the returned auth, then refreshes user
                // data that depends on the profile.
                UserProfileManager.getInstance(view.getActivityContext()).saveUserDetails(auth, userDetailsModel.getPersonalDetails(), false);
                UserDataRefreshUtils.refreshAfterProfileSave(view.getActivityContext());
                view.hideProgress();
                view.onPhotoUploaded(photoUrl, selectedIndex, selectedName);
            }

            @Override
            public void onError12(int errorCode, String error) {
                view.hideProgress();
                view.onPhotoUploaded(photoUrl, selectedIndex, selectedName);
            }
        });
        helper.setUseCache(true);
        helper.submitRequest(UserProfileManager.getInstance(view.getActivityContext()).getAuth(), tag);

    }

    public class ShopItemsCallback implements ProductHistoryRequestHelper.ProductHistoryCallback {

        @Override
        public void onError(int errorCode, String error) {

            view.onShopItemsError(error, errorCode);

        }

        @Override
        public void onSuccess(ArrayList list) {

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // matches() tests the whole id, so only an id equal to 99999 gets the combo
                    // image URL. Any other id, including one ending in 99999, gets the trimmed
                    // thumbnail URL.
                    Pattern onlyAlphabet = Pattern.compile("99999$");

                    if (onlyAlphabet.matcher(((ShopItemModel) list.get(i)).getProduct_id()).matches()) {
                        ((ShopItemModel) list.get(i)).setProduct_image_url(ShoppingUrls.getInstance().getComboImageUrl(((ShopItemModel) list.get(i)).getProduct_id()));

                    } else {
                        ((ShopItemModel) list.get(i)).setProduct_image_url(ShoppingUrls.getInstance().getTrimmedThumbUrl(((ShopItemModel) list.get(i)).getProduct_id()));

                    }

                }
                // A null list reaches the view neither as items nor as an error.
                view.showShopItems(list);

            }


        }
    }

    private class UserDetailsFetchCallback implements UserDetailsParser2.UserDetailsListener {

        public UserDetailsFetchCallback() {

        }

        @Override
        public void onUserDetailsParsed(UserDetailsModel2 model) {
            // Action counts are requested only when the user has at least one child or is marked
            // as trying to conceive. Otherwise the child list is never shown.
            if (model != null) {
                boolean isTryingToConceive = false;
                if (model.getChildDetailsList() != null && model.getChildDetailsList().size() > 0) {
                    isTryingToConceive = true;
                } else if (model.personalDetails != null && model.personalDetails.isTryingToConceive()) {
                    isTryingToConceive = true;
                }
                if (isTryingToConceive) {
                    userActionPresenter.requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true, model, false);
                }
            }
        }

        @Override
        public void onUserDetailsParseFailure(int errorCode, String error) {

        }
    }

    /**
     * Both outcomes of the fetchWithToken request are ignored.
     */
    private class JsonCallback implements UploadProfileSecondaryRequest.UploadProfileSecondaryListener {

        @Override
        public void onSuccess(JSONObject response) {

        }

        @Override
        public void onError(int errorCode, String error) {

        }
    }

    /**
     * Handles the result of saving the tagged child, then continues to the profile update or the
     * reload, either of which reports the upload.
     */
    public class ChildPhotoCallback implements ApiListener {

        private ChildDetailsModel2 childModel;
        public ChildPhotoCallback(ChildDetailsModel2 model) {
            this.childModel = model;
        }

        @Override
        public void onJsonResponse(JSONObject response) {

            AnalyticsEvents2.logChildDetails(view.getActivityContext(),
                    UserProfileManager.getInstance(view.getActivityContext()).getUserIdNumber(),
                    childModel.getGender(), childModel.getDateOfBirth(), childModel.getChildName());
            // On success: a user pic with the update flag set updates the profile, a user pic
            // without the flag only reloads details, and a null or blank user pic updates the
            // profile.
            if (memoriesModel.getUserPic() != null && memoriesModel.getUserPic().trim().length() != 0) {
                if (memoriesModel.isUpdateProfilePic()) {
                    updateUserProfile(view.getUserProfileManager());
                } else {
                    reloadUserDetails();
                }

            } else {
                updateUserProfile(view.getUserProfileManager());
            }

        }

        @Override
        public void onError(VolleyError error) {
            // On error no analytics event is logged. A user pic leads straight to the reload, and
            // a missing one to the profile update.
            if (memoriesModel.getUserPic() != null && memoriesModel.getUserPic().trim().length() != 0) {
                reloadUserDetails();
            } else {
                updateUserProfile(view.getUserProfileManager());
            }


        }
    }

}
