/*
 * Shows and edits the user's community profile: name, photo and parenting role (mom, dad,
 * guardian, expecting, trying to conceive). On first view creation it fetches user details, fills
 * the name, derives a role from sex, the trying-to-conceive flag and the child list, and loads the
 * photo. Role taps go through selectRole, which keeps selectedRole, selectedGender, skipRoleCheck
 * and tryingToConceiveSelected in step with the radio drawables. A save runs saveProfile, then
 * onUpdateResult, then saveProfileToServer re-fetching details, then an optional expected-child
 * sync in fetchChildThenSave, and ends in finishSave reporting to the host. The host must be a
 * MyProfileActivity, BaseCommunityActivity, ChildSelectView and ProfileSaveListener, because the
 * code casts the context to each.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;

import app.callback.ApiListener;
import app.callback.RefreshListener;

import app.config4.AppConfig;
import app.config4.DeviceUtils2;
import app.config4.ParentingStatus;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

import app.AppManager;

import app.engage2.EngageProfileTracker;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.app.view.CustomCheckBox;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import eltalia.parenting.app.utils.UserDataRefreshUtils;

import app.errorlog.CommunityUserActionHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.address.ChildDetailSync;
import app.address.ImageLoader;

import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;

import community.request.UploadProfileSecondaryRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * My Profile Fragment for Community
 */
public class MyProfileCommunityFragment extends Fragment implements View.OnClickListener, CustomCheckBox.OnCheckBoxChangeListener, UserDetailRequestHelper.UserDetailCallback, PersonalDetailsUpdateHelper.PersonalDetailsCallback, ImagePicker.ImagePickerListener, ImageLoader.ImageLoadListener, RefreshListener {
    /**
     * Listener interface for callbacks sent back to the hosting Activity.
     */
    public interface ProfileSaveListener {
        /**
         * Called with the chosen role, the name, the photo value and the selected gender, which
         * can be null or empty for some roles; saveProfile passes the typed name and userPhotoUrl,
         * while finishSave passes the name and photo returned by the server.
         */
        void onUserTypeSelected(ParentingStatus status, String firstName, String userPhotoUrl, String gender);
    }

    /**
     * Stores the hint under the key that onCreateView reads back; a null hint is stored as an
     * empty string, so initViews then hides the hint view.
     */
    public static MyProfileCommunityFragment newInstance(String hintMessage) {
        MyProfileCommunityFragment fragment = new MyProfileCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hintText", hintMessage != null ? hintMessage : "");
        fragment.setArguments(bundle);
        return fragment;
    }
    // Member variables
    private RobotoTextView tvMom, tvDad, tvExpecting, tvGuardian, tvTryingToConceive, defaultHintMessage;
    /**
     * Shown only for the mom and dad roles; while visible, its selected state decides between
     * MOMDAD_EXPECTING and MOMDAD_NOT_EXPECTING in validateAndCollectInput.
     */
    private CustomCheckBox expectingChildCheckBox;
    private EditText inputName;
    private TextInputLayout inputTextLayout;
    /**
     * Copy of the isDone flag of the last saveProfile call, read later by the asynchronous
     * callbacks of saveProfileToServer to choose between reporting to the host and only signalling
     * onChildListLoaded.
     */
    private boolean saveAllowed = true;
    /**
     * Replaced by a fresh instance in initViews; onRequestPermissionsResult forwards results to
     * whichever instance the field holds.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private CircleImageView parentProfileImage, editIcon;
    private ImagePicker imagePicker;
    /**
     * File name for the next picked image, rebuilt on each edit-photo tap as
     * community_user_profile_<userId>_<timestamp>.
     */
    private String photoPath = "";
    private android.content.Context hostContext;
    /**
     * The host context cast to ChildSelectView in onCreateView; supplies progress control, the
     * loaded profile details and the onChildListLoaded signal.
     */
    private ChildSelectView hostCallback;
    /**
     * Null until selectRole runs; validateAndCollectInput may overwrite it from the expecting
     * checkbox.
     */
    private ParentingStatus selectedRole;
    private UserDetailRequestHelper profilePresenter;
    private PersonalDetailsUpdateHelper profileSaver;
    private PersonalDetails personalDetails;
    /**
     * Holds the profile image view weakly while ImageLoader loads into it; reassigned in each
     * branch of onUserDetails.
     */
    private WeakReference imageWeakRef;
    private UserProfileManager userSession;
    private UploadProfileSecondaryRequest imageDownloader;
    /**
     * userPhotoUrl is the photo value to save: the stored photo after loading, a picked path or
     * URI afterwards, or empty after onRefresh. selectedGender is 'male' or 'female' for dad or
     * mom, empty for guardian, and the loaded sex (or null) for expecting and trying to conceive.
     */
    private String userPhotoUrl = "", selectedGender;
    /**
     * skipRoleCheck starts false and becomes true at the first selectRole call, since every call
     * here passes true, so validation fails until some role is set; tryingToConceiveSelected
     * mirrors whether selectedRole is TRYING_TO_CONCEIVE.
     */
    private boolean skipRoleCheck = false, tryingToConceiveSelected = false;
    private String hintText = "";
    private View rootView = null;
    /**
     * Set on the first permission rejection, so only a later rejection opens the camera settings
     * dialog.
     */
    boolean permissionAskedOnce = false;
    /**
     * Request code handed to the permission helper for the camera permission request.
     */
    private int permissionRequestCode = 10001;

    // Role labels used for analytics tracking
    private String tryingToConceiveLabel = "trying to conceive", expectingLabel = "expecting", dadLabel = "dad", momLabel = "mom", guardianLabel = "guardian", roleLabel = "";
    private String lastChildDob = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts to the host interfaces; onCreateView and onResume fall back to
        // getActivity if it is still null.
        hostContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (hostContext == null) {
            hostContext = getActivity();
        }
        // Read on every view creation but used only by initViews, which runs once per fragment
        // instance.
        hintText = getArguments() != null ? getArguments().getString("hintText") : "";
        // Must be assigned before initViews, which calls hostCallback.showProgress; a host that is
        // not a ChildSelectView throws ClassCastException here.
        hostCallback = (ChildSelectView) hostContext;
        // The inflated view is cached in rootView, so a recreated fragment view returns the same
        // tree and initViews, with its user-details request, does not run again.
        if (rootView == null) {
            View v = inflater.inflate(LayoutIds.activity_acc_my_profile_community, container, false);
            rootView = v;
            initViews(v);
        }
        // A new request object is built on each onCreateView; onImageSelected calls fetchWithToken
        // on it, and both of its result callbacks take no action.
        imageDownloader = new UploadProfileSecondaryRequest(new UploadProfileSecondaryRequest.UploadProfileSecondaryListener() {

            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError(int errorType, String errorMessage) {

            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the image picker so camera or gallery results reach the picker
        // callbacks below; imagePicker exists only once initViews has run.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostContext == null) {
            hostContext = getActivity();
        }
        if(hostCallback!= null){
            // Reports this screen's tag to the host; the calls after it reset the activity's app
            // bar and bottom toolbar and bind a Continue action to the bottom button.
            hostCallback.showMessage("AccMyProfileCommunity");
        }
        ((MyProfileActivity) hostContext).resetAppBarBehavior();
        ((MyProfileActivity) hostContext).showBottomButton(null);
        ((MyProfileActivity) hostContext).resetBottomToolBarBehavior();
        ((MyProfileActivity) hostContext).setBottomButtonAction(getString(StringIds.btn_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Continue saves only when the host already holds profile details with a child
                    // list. saveProfile(true, false, false) runs first; then each child with a
                    // non-null gender and date of birth gets two step1 events, page landing and
                    // continue click, tagged with the current roleLabel. A failure for one child
                    // is caught so the remaining children are still reported.
                    if (hostCallback != null && hostCallback.getProfileDetails()!= null) {
                        if(hostCallback.getProfileDetails().getChildDetailsList() != null){
                            saveProfile(true, false, false);
                            ArrayList<ChildDetailsModel2> childDetailsList = hostCallback.getProfileDetails().getChildDetailsList();
                            for (int k = 0; k < childDetailsList.size(); k++) {
                                try {
                                    ChildDetailsModel2 childDetailsModel = childDetailsList.get(k);
                                    if (childDetailsModel != null && childDetailsModel.getGender() != null && childDetailsModel.getDateOfBirth() != null) {
                                        AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", childDetailsModel.getGender(), roleLabel, childDetailsModel.getDateOfBirth());
                                        AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "continue button click", childDetailsModel.getGender(), roleLabel, childDetailsModel.getDateOfBirth());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the permission helper route the result to the callback registered for the
        // edit-photo tap in onClick.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    // IMAGE PICKER CALLBACKS
    @Override public void onImageSelected(String path, String uri, String streamUrl, Bitmap bitmap) {
        // Stores the local path as the photo to save, shows it with the father image as fallback,
        // and starts the secondary upload request; onImageReady later replaces userPhotoUrl with
        // the URI.
        userPhotoUrl = path;
        ImageLoader.loadRgbBitmapWithListener(path, parentProfileImage, DrawableIds.ic_comm_father_large_new, "AccMyProfileCommunity", this);
        imageDownloader.fetchWithToken();
    }
    @Override public void onImageReady(String path, String uri, String streamUrl, String resizedUri, Bitmap bitmap) {
        // Replaces the picked path with the URI, so a later save sends this value; the bitmap is
        // shown only if the view exists.
        userPhotoUrl = uri;
        if (parentProfileImage != null) parentProfileImage.setImageBitmap(bitmap);
    }
    @Override public void onImageSavedWithThumb(String path, String uri, String streamUrl, String thumbUri, String compressedUrl, Bitmap thumbnail) { }
    @Override public void onImageUploaded(String path, String uri, String streamUrl, Bitmap bitmap) { }
    @Override public void onImageUriSet(Uri imageUri) { }
    @Override public void onUriReceived(Uri imageUri) {
        // Shows the chosen image at once and a green uploading toast; any exception while building
        // or showing the toast is ignored.
        parentProfileImage.setImageURI(imageUri);
        try {
            SuperActivityToast.create(getActivity(), new Style(), 3).setProgressBarColor(-1)
                    .setText(getString(StringIds.uploading_image)).setDuration(3500).setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(hostContext, ColorResources.green600))
                    .setAnimations(4).show();
        } catch (Exception ignored) {
        }
    }
    @Override public void onPickCancelled() { }
    @Override public void onImageDownloadFaliure() { }
    @Override public void onImageDownloadSuccesFromGlide() { }
    @Override public void onPermissionDenied2() { }
    @Override public void onPickFailed() {
        // Falls back to the generic placeholder and shows a red error toast whose text ends with
        // the customer-care numbers as formatted by AppUtils.formatOrList; exceptions while
        // showing it are ignored.
        parentProfileImage.setImageResource(DrawableIds.community_profile_default_user);
        try {
            String msg = hostContext.getResources().getString(StringIds.error_uploading_img) + " " + AppUtils.formatOrList(AppConfig.getInstance().getCustomerCareNos());
            SuperActivityToast.create(getActivity(), new Style(), 1).setText(msg).setDuration(3500).setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(hostContext, ColorResources.red600))
                    .setAnimations(4).show();
        } catch (Exception ignored) { }
    }
    @Override public void onImageError(String error) {
        // Same handling as onPickFailed; the error text passed in is not part of the toast.
        parentProfileImage.setImageResource(DrawableIds.community_profile_default_user);
        try {
            String msg = hostContext.getResources().getString(StringIds.error_uploading_img) + " " + AppUtils.formatOrList(AppConfig.getInstance().getCustomerCareNos());
            SuperActivityToast.create(getActivity(), new Style(), 1).setText(msg).setDuration(3500).setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(hostContext, ColorResources.red600))
                    .setAnimations(4).show();
        } catch (Exception ignored) { }
    }
    @Override public void onRefresh() {
        // Clears the photo and shows the default image for the user's gender
        userPhotoUrl = "";
        // Requires loaded personalDetails. The sex, matched ignoring case, picks the fallback
        // image: father for 'male', mother for 'female', generic otherwise; ImageLoader gets the
        // now-empty photo together with that fallback.
        personalDetails.setUserPhoto("");
        if (personalDetails.getSex().equalsIgnoreCase("male")) {
            ImageLoader.loadRgbBitmapWithListener(personalDetails.getUserPhoto(), parentProfileImage, DrawableIds.ic_comm_father_large_new, "AccMyProfileCommunity", this);
        } else if (personalDetails.getSex().equalsIgnoreCase("female")) {
            ImageLoader.loadRgbBitmapWithListener(personalDetails.getUserPhoto(), parentProfileImage, DrawableIds.ic_comm_mother_large_new, "AccMyProfileCommunity", this);
        } else {
            ImageLoader.loadRgbBitmapWithListener(personalDetails.getUserPhoto(), parentProfileImage, DrawableIds.community_profile_default_user, "AccMyProfileCommunity", this);
        }
    }
    // USERDETAILCALLBACK
    @Override public void onUserDetails(String source, UserDetailsModel2 userDetails) {
        // Returns early when the fragment is no longer attached to an activity, since the request
        // can finish after the screen is gone.
        if (getActivity() == null) return;
        // The host receives the details even when they are null, and progress is hidden before any
        // field is filled.
        hostCallback.showProfileDetails(userDetails);
        hostCallback.hideProgress();
        new StringBuilder().append("onUserDetailResponseSuccess() called with: userDetails = [").append(userDetails).append("]");
        if (userDetails != null) {
            personalDetails = userDetails.getPersonalDetails();
            if (personalDetails != null) {
                // Stores the details in the session first, because the name field is filled from
                // the session's full name right after.
                userSession.saveUserDetails(source, personalDetails, false);
                inputName.setText(userSession.getFullName().trim());
                ArrayList<ChildDetailsModel2> childList = userDetails.getChildDetailsList();
                // Expects a non-null child list in the response.
                int hasChildrenCount = childList.size();
                userPhotoUrl = personalDetails.getUserPhoto();
                // True when any child is marked expected; this is checked before the children
                // count when picking a role.
                boolean isExpecting = false;
                for (int k = 0; k < childList.size(); k++) {
                    if (childList.get(k).isExpected()) isExpecting = true;
                }
                // Roles are tried in order: trying to conceive, then any expected child, then at
                // least one child. Example: a 'female' profile not trying to conceive with
                // children [born, expected] selects tvMom as MOMDAD_EXPECTING with the checkbox
                // shown and checked. If none applies, no role is selected; on a first load
                // skipRoleCheck stays false, so Continue asks the user to pick one.
                if (personalDetails.getSex().equalsIgnoreCase("male")) {
                    if (personalDetails.isTryingToConceive()) {
                        roleLabel = tryingToConceiveLabel;
                        // Trying to conceive hides and clears the expecting checkbox and keeps the
                        // profile's own sex as selectedGender.
                        selectRole(tvTryingToConceive, false, false, true, ParentingStatus.TRYING_TO_CONCEIVE, personalDetails.getSex());
                        try {
                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "male", tryingToConceiveLabel, "");
                        } catch (Exception e) { e.printStackTrace(); }
                    } else if (isExpecting) {
                        roleLabel = expectingLabel;
                        selectRole(tvDad, true, true, true, ParentingStatus.MOMDAD_EXPECTING, "male");
                        try {
                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "male", "expecting", "");
                        } catch (Exception e) { e.printStackTrace(); }
                    } else if (hasChildrenCount > 0) {
                        roleLabel = dadLabel;
                        selectRole(tvDad, true, false, true, ParentingStatus.MOMDAD_NOT_EXPECTING, "male");
                        // One landing event per child with gender and date of birth; lastChildDob
                        // ends up holding the date of the last such child.
                        for (int m = 0; m < childList.size(); m++) {
                            try {
                                ChildDetailsModel2 child = childList.get(m);
                                if (child != null && child.getGender() != null && child.getDateOfBirth() != null) {
                                    lastChildDob = child.getDateOfBirth();
                                    AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", child.getGender(), roleLabel, child.getDateOfBirth());
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                        }
                    }
                    // Loads the stored photo through a weak reference to the view, with the father
                    // image as fallback.
                    imageWeakRef = new WeakReference(parentProfileImage);
                    ImageLoader.loadRgbBitmapWithListener(personalDetails.getUserPhoto(), (ImageView) imageWeakRef.get(), DrawableIds.ic_comm_father_large_new, "AccMyProfileCommunity", this);
                } else if (personalDetails.getSex().equalsIgnoreCase("female")) {
                    if (personalDetails.isTryingToConceive()) {
                        roleLabel = tryingToConceiveLabel;
                        selectRole(tvTryingToConceive, false, false, true, ParentingStatus.TRYING_TO_CONCEIVE, personalDetails.getSex());
                        try {
                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "female", tryingToConceiveLabel, "");
                        } catch (Exception e) { e.printStackTrace(); }
                    } else if (isExpecting) {
                        roleLabel = expectingLabel;
                        selectRole(tvMom, true, true, true, ParentingStatus.MOMDAD_EXPECTING, "female");
                        try {
                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "female", "expecting", "");
                        } catch (Exception e) { e.printStackTrace(); }
                    } else if (hasChildrenCount > 0) {
                        roleLabel = momLabel;
                        // Mirrors the male branch using tvMom, momLabel and the mother fallback
                        // image.
                        selectRole(tvMom, true, false, true, ParentingStatus.MOMDAD_NOT_EXPECTING, "female");
                        for (int n = 0; n < childList.size(); n++) {
                            try {
                                ChildDetailsModel2 child = childList.get(n);
                                if (child != null && child.getGender() != null && child.getDateOfBirth() != null) {
                                    AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", child.getGender(), roleLabel, child.getDateOfBirth());
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                        }
                    }
                    imageWeakRef = new WeakReference(parentProfileImage);
                    ImageLoader.loadRgbBitmapWithListener(personalDetails.getUserPhoto(), (ImageView) imageWeakRef.get(), DrawableIds.ic_comm_mother_large_new, "AccMyProfileCommunity", this);
                } else {
                    // Neither male nor female
                    if (personalDetails.isTryingToConceive()) {
                        selectRole(tvTryingToConceive, false, false, true, ParentingStatus.TRYING_TO_CONCEIVE, personalDetails.getSex());
                        try {
                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", personalDetails.getSex(), tryingToConceiveLabel, "");
                        } catch (Exception e) { e.printStackTrace(); }
                    } else if (hasChildrenCount > 0 && !userSession.getFullName().trim().equalsIgnoreCase("") && !userSession.getFullName().trim().equalsIgnoreCase("null")) {
                        selectRole(tvGuardian, false, false, true, ParentingStatus.GUARDIAN, "");
                        try {
                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", userSession.getGender(), guardianLabel, personalDetails.getDateOfBirth());
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    imageWeakRef = new WeakReference(parentProfileImage);
                    // Loads the stored photo with the generic placeholder as fallback.
                    ImageLoader.loadRgbBitmapWithListener(personalDetails.getUserPhoto(), (ImageView) imageWeakRef.get(), DrawableIds.community_profile_default_user, "AccMyProfileCommunity", this);
                }
            }
        } else {
            // Code 130 is not 20, so onError12 only hides progress and shows no dialog for a null
            // response.
            onError12(130, "AccMyProfileCommunity UserDetailsModel is null");
        }
    }
    // HELPERS
    private void initViews(View root) {
        ((BaseCommunityActivity) hostContext).addBackNavigationAndTitle(getString(StringIds.my_profile), BaseCommunityActivity.ToolbarColor.PINK);
        // The title call above needs the host to be a BaseCommunityActivity. All views are looked
        // up before setClickListeners, which uses each of them.
        defaultHintMessage = (RobotoTextView) root.findViewById(ViewIds.tvDefaultHintMessage);
        inputTextLayout = (TextInputLayout) root.findViewById(ViewIds.inputTextLayout);
        inputName = (EditText) root.findViewById(ViewIds.etInputName);
        tvMom = (RobotoTextView) root.findViewById(ViewIds.tvMom);
        tvDad = (RobotoTextView) root.findViewById(ViewIds.tvDad);
        expectingChildCheckBox = (CustomCheckBox) root.findViewById(ViewIds.tvExpectingChild);
        tvGuardian = (RobotoTextView) root.findViewById(ViewIds.tvGuardian);
        tvExpecting = (RobotoTextView) root.findViewById(ViewIds.tvExpecting);
        tvTryingToConceive = (RobotoTextView) root.findViewById(ViewIds.tvTryingToConceive);
        editIcon = (CircleImageView) root.findViewById(ViewIds.ivEditProfilePicture);
        parentProfileImage = (CircleImageView) root.findViewById(ViewIds.ivParentProfileImg);
        setClickListeners();
        profilePresenter = new UserDetailRequestHelper(this);
        profileSaver = new PersonalDetailsUpdateHelper(this);
        // Progress shown here is hidden in onUserDetails or onError12.
        hostCallback.showProgress();
        // userSession must be set before submitRequest, which needs its auth token, and before
        // onUserDetails stores the details through it.
        userSession = UserProfileManager.getInstance(hostContext);
        profilePresenter.setUseCache(true);
        profilePresenter.submitRequest(userSession.getAuth(), "AccMyProfileCommunity");
        // The picker is bound to the activity and reports to this fragment both as listener and as
        // data listener.
        imagePicker = new ImagePicker(getActivity(), this, true);
        imagePicker.setDataListener(this);
        permissionHelper = new PermissionsUtils();
        // A hint made only of spaces counts as empty and hides the message.
        if (hintText != null && hintText.trim().length() > 0) {
            defaultHintMessage.setText(hintText);
            defaultHintMessage.setVisibility(View.VISIBLE);
        } else {
            defaultHintMessage.setVisibility(View.GONE);
        }
    }
    private void applyUnselectedDrawables() {
        try {
            // One drawable instance is shared by all five role views. Bounds are set by hand
            // because setCompoundDrawables draws with the drawable's current bounds; 15 dp is
            // converted to pixels for the screen density.
            Drawable unselected = getResources().getDrawable(DrawableIds.radio_btn_unselected);
            unselected.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(getContext(), 15.0F), (int) AppUtils.dpToPxByDensity(getContext(), 15.0F));
            tvMom.setCompoundDrawables(unselected, null, null, null);
            tvDad.setCompoundDrawables(unselected, null, null, null);
            tvGuardian.setCompoundDrawables(unselected, null, null, null);
            tvExpecting.setCompoundDrawables(unselected, null, null, null);
            tvTryingToConceive.setCompoundDrawables(unselected, null, null, null);
            // Reset all role backgrounds to default gray
            tvMom.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
            tvDad.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
            tvGuardian.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
            tvExpecting.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
            tvTryingToConceive.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
        } catch (Exception e) {
            // A resource or view failure leaves the role views as they were and is only logged.
            e.printStackTrace();
        }
    }
    private void setClickListeners() {
        tvMom.setOnClickListener(this);
        tvDad.setOnClickListener(this);
        tvGuardian.setOnClickListener(this);
        tvExpecting.setOnClickListener(this);
        tvTryingToConceive.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        // The checkbox's state is read later through isSelected in onClick,
        // validateAndCollectInput and checkUnsavedChanges.
        expectingChildCheckBox.setOnCheckListener(expectingChildCheckBox, this);
    }
    @Override
    public void onCheckChanged(View v, boolean isChecked) {
        v.getId();
    }
    /**
     * Sets visibility and checked state together; since every selectRole call passes both, hiding
     * the checkbox for the other roles also unchecks it.
     */
    private void updateExpectingCheckBox(boolean show, boolean check) {
        if (show) {
            expectingChildCheckBox.setVisibility(View.VISIBLE);
        } else {
            expectingChildCheckBox.setVisibility(View.GONE);
        }
        if (check) {
            expectingChildCheckBox.setChecked();
        } else {
            expectingChildCheckBox.setUnChecked();
        }
    }
    /**
     * Single path for changing roles: resets all five options to unselected, applies the checkbox
     * visibility and state, records the skip flag, role and gender, derives
     * tryingToConceiveSelected from the status, then marks only selectedView with the 15 dp
     * selected drawable. roleLabel is not changed here.
     */
    private void selectRole(RobotoTextView selectedView, boolean showExpectingCheckbox, boolean expectingChecked, boolean skip, ParentingStatus status, String gender) {
        applyUnselectedDrawables();
        updateExpectingCheckBox(showExpectingCheckbox, expectingChecked);
        skipRoleCheck = skip;
        selectedRole = status;
        selectedGender = gender;
        if (status == ParentingStatus.TRYING_TO_CONCEIVE) {
            tryingToConceiveSelected = true;
        } else {
            tryingToConceiveSelected = false;
        }
        Drawable selected = getResources().getDrawable(DrawableIds.radio_btn_selected);
        selected.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(getContext(), 15.0F), (int) AppUtils.dpToPxByDensity(getContext(), 15.0F));
        selectedView.setCompoundDrawables(selected, null, null, null);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tvMom) {
            // The placeholder changes only when neither the loaded profile nor the picker holds a
            // photo, with a null personalDetails counting as no stored photo. Passing the
            // checkbox's current isSelected keeps its state when switching between mom and dad.
            if (personalDetails == null || personalDetails.getUserPhoto().trim().length() == 0) {
                if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                    parentProfileImage.setImageResource(DrawableIds.ic_comm_mother_large);
                }
            }
            roleLabel = momLabel;
            selectRole(tvMom, true, expectingChildCheckBox.isSelected(), true, ParentingStatus.MOMDAD_NOT_EXPECTING, "female");
        } else if (id == ViewIds.tvDad) {
            if (personalDetails == null || personalDetails.getUserPhoto().trim().length() == 0) {
                if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                    parentProfileImage.setImageResource(DrawableIds.ic_comm_father_large);
                }
            }
            roleLabel = dadLabel;
            selectRole(tvDad, true, expectingChildCheckBox.isSelected(), true, ParentingStatus.MOMDAD_NOT_EXPECTING, "male");
        } else if (id == ViewIds.tvGuardian) {
            if (personalDetails == null || personalDetails.getUserPhoto().trim().length() == 0) {
                if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                    parentProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                }
            }
            // Guardian records an empty gender rather than null, so saveProfile saves an empty sex
            // instead of falling back to the loaded one.
            roleLabel = guardianLabel;
            selectRole(tvGuardian, false, false, true, ParentingStatus.GUARDIAN, "");
        } else if (id == ViewIds.tvExpecting) {
            if (personalDetails == null || personalDetails.getUserPhoto().trim().length() == 0) {
                if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                    parentProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                }
            }
            roleLabel = expectingLabel;
            // Expecting keeps the loaded sex, or null before details load; a null gender makes
            // saveProfile fall back to the host's profile sex.
            selectRole(tvExpecting, false, false, true, ParentingStatus.EXPECTING, personalDetails != null ? personalDetails.getSex() : null);
        } else if (id == ViewIds.tvTryingToConceive) {
            if (personalDetails == null || personalDetails.getUserPhoto().trim().length() == 0) {
                if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                    parentProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                }
            }
            roleLabel = tryingToConceiveLabel;
            selectRole(tvTryingToConceive, false, false, true, ParentingStatus.TRYING_TO_CONCEIVE, personalDetails != null ? personalDetails.getSex() : null);
        } else if (id == ViewIds.tvExpectingChild) {
        } else if (id == ViewIds.ivEditProfilePicture) {
            try {
                // Without a network connection only the no-connection dialog appears and no picker
                // opens.
                if (AppUtils.isNetworkConnected(hostContext)) {
                    String timestamp = AppUtils.getTimestampForFileName();
                    photoPath = "community_user_profile_" + userSession.getUserId() + "_" + timestamp;
                    try {
                        // Failures in this event are caught so the photo flow still continues.
                        AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "add photo click", personalDetails.getSex(), roleLabel, "");
                    } catch (Exception e) { e.printStackTrace(); }
                    // Returns true while a permission prompt is pending; in that case the picker
                    // opens only through the callback below.
                    boolean requesting = permissionHelper.requestPermissions(getActivity(), new PermissionsUtils.PermissionResultCallback() {
                        @Override
                        public void onPermissionGranted(boolean isAlreadyGranted, String[] grantedPermissions) {
                            // Only an already-granted result opens the picker from this callback.
                            if (isAlreadyGranted) {
                                imagePicker.showImageDialog(photoPath, 0);
                            }
                        }
                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, String[] rejectedPermissions) {
                            // The first rejection only records permissionAskedOnce; a later
                            // rejection opens the camera settings dialog.
                            if (rejectedPermissions != null && rejectedPermissions.length > 0) {
                                if (permissionAskedOnce) {
                                    permissionHelper.showCameraSettingsDialog();
                                } else {
                                    permissionAskedOnce = true;
                                }
                            }
                        }
                    }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "");
                    // With no prompt pending, the picker opens directly. Its remove option is
                    // enabled only when a photo exists in the loaded details or in userPhotoUrl;
                    // for example, both empty disables remove.
                    if (!requesting) {
                        if (personalDetails == null || personalDetails.getUserPhoto().trim().length() == 0) {
                            if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                                imagePicker.setRemoveEnabled(false);
                            } else {
                                imagePicker.setRemoveEnabled(true);
                            }
                        } else {
                            imagePicker.setRemoveEnabled(true);
                        }
                        imagePicker.showImageDialog(photoPath, 0);
                    }
                } else {
                    DialogUtils.showNoConnectionDialog(hostContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * isDone is the Continue path, calledForImageUpdate the confirmed-changes path from
     * checkUnsavedChanges, and isProfilePicUpdate the photo-only path. The gender falls back to
     * the host's profile sex when none was selected, and it is reported to EventTracker before any
     * validation.
     */
    public void saveProfile(boolean isDone, boolean isProfilePicUpdate, boolean calledForImageUpdate) {
        String analyticsSource = "";
        String gender = selectedGender;
        if (gender == null) {
            gender = hostCallback.getProfileDetails().getPersonalDetails().getSex();
        }
        try {
            // The analytics source is read only from a MyProfileActivity host; otherwise it stays
            // empty.
            if (getActivity() instanceof MyProfileActivity) {
                analyticsSource = ((MyProfileActivity) getActivity()).getAnalyticsSource();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.trackParentGenderSelection(selectedRole, gender, analyticsSource);
        // Stored for the asynchronous callbacks in saveProfileToServer, which run after this
        // method has returned.
        saveAllowed = isDone;
        // Expecting and trying to conceive on Continue skip the server update: after validation
        // the host gets role, name, photo and gender directly, and the method returns whether
        // validation passed or not.
        if (isDone && (selectedRole == ParentingStatus.EXPECTING || selectedRole == ParentingStatus.TRYING_TO_CONCEIVE)) {
            boolean validated = validateAndCollectInput();
            if (validated) {
                ((ProfileSaveListener) hostContext).onUserTypeSelected(selectedRole, inputName.getText().toString(), userPhotoUrl, selectedGender);
            }
            return;
        }
        // canSave outcomes: Continue and confirmed changes both need validation; a photo-only
        // update needs just a non-empty userPhotoUrl; any other flag combination saves nothing.
        // Example: saveProfile(false, true, false) with userPhotoUrl set saves without checking
        // name or role.
        boolean canSave = false;
        if (isDone) {
            canSave = validateAndCollectInput();
        } else if (calledForImageUpdate) {
            canSave = validateAndCollectInput();
        } else if (isProfilePicUpdate && userPhotoUrl != null && userPhotoUrl.trim().length() > 0) {
            canSave = true;
        }
        if (canSave) {
            // When the session already marks trying to conceive, Continue hands off to the host
            // without updating details here.
            if (userSession.isTryingToConceive() && isDone) {
                ((ProfileSaveListener) hostContext).onUserTypeSelected(selectedRole, inputName.getText().toString(), userPhotoUrl, selectedGender);
            } else {
                // Copies the form into the loaded details and fills mobile, birth date, marital
                // status and auth from the session, so the update carries the session's values for
                // those fields.
                personalDetails.setFirstName(inputName.getText().toString());
                personalDetails.setUserPhoto(userPhotoUrl);
                String sex = selectedGender == null ? hostCallback.getProfileDetails().getPersonalDetails().getSex() : selectedGender;
                personalDetails.setSex(sex);
                personalDetails.setPmNo(userSession.getMobile());
                personalDetails.setMobileNo(userSession.getMobile());
                personalDetails.setDateOfBirth(userSession.getDob());
                personalDetails.setMaritalStatus(userSession.getMaritalStatus());
                personalDetails.setAuth(userSession.getAuth());
                personalDetails.setTryingToConceive(tryingToConceiveSelected);
                hostCallback.showProgress();
                // The result arrives in onUpdateResult, which continues the chain; the refresh
                // flag below is written right after the request is issued, before its outcome is
                // known.
                profileSaver.updateDetails(personalDetails, "AccMyProfileCommunity");
                ServiceFactory.getLocalPreferences().putBoolean("AccMyProfileCommunity", "iscompleterefresh", true);
            }
        }
    }
    @Override
    public void onUpdateResult(boolean success, PersonalDetails userDetails) {
        if (success) {
            // A name-edit event fires when the stored first name was blank and the new one is not,
            // or the stored one is non-blank and differs. Example: stored 'abc', new 'Abc' logs,
            // since equals is case-sensitive; stored 'abc', new 'abc' does not. This runs before
            // saveProfileToServer writes fresh details to the session, so it compares with the
            // earlier name.
            if ((InputValidationUtils.isBlank(UserProfileManager.getInstance(hostContext).getFirstName()) && userDetails.getFirstName() != null && userDetails.getFirstName().trim().length() > 0) || ((!InputValidationUtils.isBlank(UserProfileManager.getInstance(hostContext).getFirstName())) && (!UserProfileManager.getInstance(hostContext).getFirstName().equals(userDetails.getFirstName())))) {
                AnalyticsEvents2.logUserProfileEdit(hostContext, userDetails.getFirstName(), userDetails.getSex());
                NoOpEventTracker.logEventWithValue(userDetails.getFirstName(), userDetails.getSex());
            }
            saveProfileToServer(userDetails);
        } else {
            // On failure progress is hidden and a retry toast shown; the host is not notified.
            hostCallback.hideProgress();
            Toast.makeText(hostContext, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
        }
    }
    public void saveProfileToServer(PersonalDetails userDetails) {
        // Re-fetches user details after a successful update; both callbacks end in finishSave,
        // directly or through fetchChildThenSave.
        UserDetailRequestHelper userDetailRequest = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {

            @Override
            public void onError12(int errorCode, String errorMsg) {
                // A failed fetch still completes the save using the details just sent; on this
                // path only MOMDAD_NOT_EXPECTING and GUARDIAN go through the expected-child sync.
                if (selectedRole == ParentingStatus.MOMDAD_NOT_EXPECTING || selectedRole == ParentingStatus.GUARDIAN) {
                    fetchChildThenSave(saveAllowed, userDetails.getFirstName(), userDetails.getUserPhoto());
                } else {
                    finishSave(saveAllowed, userDetails.getFirstName(), userDetails.getUserPhoto());
                }
            }

            @Override
            public void onUserDetails(String source, UserDetailsModel2 freshUserDetails) {
                UserProfileManager userProfileManager = UserProfileManager.getInstance(hostContext);
                // Stores the fresh personal details in the session and refreshes dependent user
                // data before the host sees them.
                userProfileManager.saveUserDetails(source, freshUserDetails.getPersonalDetails(), false);
                UserDataRefreshUtils.refreshAfterProfileSave(hostContext);
                hostCallback.showProfileDetails(freshUserDetails);
                // On success TRYING_TO_CONCEIVE also goes through the expected-child sync, in
                // addition to MOMDAD_NOT_EXPECTING and GUARDIAN.
                if (selectedRole == ParentingStatus.MOMDAD_NOT_EXPECTING || selectedRole == ParentingStatus.GUARDIAN || selectedRole == ParentingStatus.TRYING_TO_CONCEIVE) {
                    fetchChildThenSave(saveAllowed, freshUserDetails.getPersonalDetails().getFirstName(), freshUserDetails.getPersonalDetails().getUserPhoto());
                } else {
                    finishSave(saveAllowed, freshUserDetails.getPersonalDetails().getFirstName(), freshUserDetails.getPersonalDetails().getUserPhoto());
                }
                // nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so adding one
                // gives an id from 1 to Integer.MAX_VALUE without overflow.
                String trackingId = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
                String androidId = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
                // UPPER_CAMEL_CASE writes a field such as firstName as FirstName in the JSON sent
                // to the profile tracker and MoEngage.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                String personalDetailsJson = gson.toJson(freshUserDetails.personalDetails);
                String childDetailsJson = gson.toJson(freshUserDetails.getChildDetailsList());
                // The saved advertising id, or an empty string when none was stored.
                String gaid = ServiceFactory.getLocalPreferences().getString("AccMyProfileCommunity", "advertising_id", "");
                // Profile tracking starts after the save has already been routed, and its results
                // take no action.
                new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                    @Override
                    public void onProfileError(String source, int errorCode) {
                    }

                    @Override
                    public void onProfileSuccess(String source) {
                    }
                }).trackProfile(childDetailsJson, personalDetailsJson, UserProfileManager.getInstance().getAuth(), trackingId, androidId, gaid);
                if (childDetailsJson != null) {
                    MoengageTracker.setChildAttributes(childDetailsJson);
                }
                // The community user-action fetch runs last; any exception from it is swallowed so
                // the save already under way is unaffected.
                try {
                    CommunityUserActionHelper actionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                        @Override
                        public void onUserActionError(int errorCode, String errorMsg) {
                        }

                        @Override
                        public void onUserActionSuccess() {
                        }
                    });
                    actionHelper.fetchUserAction(userProfileManager.getUserId(), userProfileManager.getUserDetails(), userProfileManager, "AccMyProfileCommunity");
                } catch (Exception e10) {
                }
            }
        });
        userDetailRequest.setUseCache(true);
        userDetailRequest.submitRequest(UserProfileManager.getInstance(hostContext).getAuth(), "AccMyProfileCommunity");
    }
    // Syncs the expected child first, if there is one, then finishes the save either way
    private void fetchChildThenSave(final boolean forDone, final String firstName, final String photoUrl) {
        // Zero means no expected child; with several expected children the loop keeps the last id.
        // Example: [expected id 7, born, expected id 9] syncs child 9.
        int expectingChildId = 0;
        ArrayList<ChildDetailsModel2> childList = hostCallback.getProfileDetails().getChildDetailsList();
        for (ChildDetailsModel2 child : childList) {
            if (child.isExpected()) {
                expectingChildId = child.getChildId();
            }
        }
        if (expectingChildId != 0) {
            // Success and failure of the child sync both call finishSave, so the save completes
            // whatever the sync result.
            new ChildDetailSync(expectingChildId, new ApiListener() {
                @Override
                public void onJsonResponse(JSONObject object) {
                    finishSave(forDone, firstName, photoUrl);
                }

                @Override
                public void onError(VolleyError error) {
                    finishSave(forDone, firstName, photoUrl);
                }
            }, userSession.getAuth(), getContext());
        } else {
            finishSave(forDone, firstName, photoUrl);
        }
    }
    /**
     * End of every save chain: hides progress, then either reports role, name, photo and gender to
     * the host on Continue or signals onChildListLoaded.
     */
    public void finishSave(boolean isDone, String firstName, String photoUrl) {
        hostCallback.hideProgress();
        if (isDone) {
            ((ProfileSaveListener) hostContext).onUserTypeSelected(selectedRole, firstName, photoUrl, selectedGender);
        } else {
            hostCallback.onChildListLoaded();
        }
    }
    @Override
    public void onError12(int errorCode, String errorMsg) {
        hostCallback.hideProgress();
        // Only error code 20 shows an alert; other codes, such as 130 from onUserDetails, just
        // hide progress.
        if (errorCode == 20) {
            DialogUtils.showAlertDialog(hostContext, hostContext.getString(StringIds.error), hostContext.getString(StringIds.please_try_again_for_toast), null);
        }
    }
    @Override
    public void onError(int reqCode, String errorMessage) {
        // Hides progress and shows a retry toast without notifying the host.
        hostCallback.hideProgress();
        Toast.makeText(hostContext, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }
    /**
     * Checks the name, copies it into personalDetails, resolves the mom or dad role from the
     * expecting checkbox, and requires that a role was chosen. Returns false with a field error
     * for a blank name, or with pink borders and a red toast when no role was selected.
     */
    private boolean validateAndCollectInput() {
        if (inputName.getText().toString().trim().isEmpty() || inputName.getText().toString().trim().length() == 0) {
            inputTextLayout.setError(getString(StringIds.err_name_message));
            inputTextLayout.setErrorEnabled(true);
            return false;
        }
        inputTextLayout.setErrorEnabled(false);
        personalDetails.setFirstName(inputName.getText().toString());
        inputName.clearFocus();
        // The checkbox is visible only after mom or dad was selected, so only those roles are
        // rewritten here.
        if (expectingChildCheckBox.getVisibility() == View.VISIBLE) {
            if (expectingChildCheckBox.isSelected()) {
                selectedRole = ParentingStatus.MOMDAD_EXPECTING;
            } else {
                selectedRole = ParentingStatus.MOMDAD_NOT_EXPECTING;
            }
        }
        // skipRoleCheck is set by selectRole; with no selection yet, the options get pink borders,
        // which applyUnselectedDrawables resets to gray on the next selection.
        if (!skipRoleCheck) {
            resetRoleBackgrounds();
            try {
                SuperActivityToast.create(hostContext, new Style(), 1)
                        .setText(getString(StringIds.comm_profile_select_from_above)).setDuration(3500).setFrame(2)
                        .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                        .setColor(ContextCompat.getColor(hostContext, ColorResources.red300))
                        .setAnimations(4).show();
            } catch (Exception parentErr) { }
            return false;
        }
        try {
            if (hostContext == null) {
                hostContext = getActivity();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Pink borders mark all five role options as needing a choice.
     */
    private void resetRoleBackgrounds() {
        tvMom.setBackgroundResource(DrawableIds.border_pink);
        tvDad.setBackgroundResource(DrawableIds.border_pink);
        tvGuardian.setBackgroundResource(DrawableIds.border_pink);
        tvExpecting.setBackgroundResource(DrawableIds.border_pink);
        tvTryingToConceive.setBackgroundResource(DrawableIds.border_pink);
    }
    /**
     * Decides whether the form differs from the host's loaded profile, then asks to save, saves
     * only a new photo, or signals the host directly.
     */
    public void checkUnsavedChanges() {
        // Compares with first and last name joined by a space and trimmed, ignoring case. Example:
        // first 'abc' and last '' give 'abc'.
        String profileName = hostCallback.getProfileDetails().getPersonalDetails().getFirstName() + " " + hostCallback.getProfileDetails().getPersonalDetails().getLastName();
        profileName = profileName.trim();
        String savedGender = hostCallback.getProfileDetails().getPersonalDetails().getSex();
        boolean hasChanges = false;
        if (!inputName.getText().toString().equalsIgnoreCase(profileName)) {
            hasChanges = true;
        }
        // A gender change counts only when one was selected, it is not the text 'expecting', and
        // it differs from the saved sex ignoring case.
        if (selectedGender != null && !selectedGender.equalsIgnoreCase("expecting") && !selectedGender.equalsIgnoreCase(savedGender)) {
            hasChanges = true;
        }
        // Only a session marked trying to conceive can flag this, and only when that role is no
        // longer selected.
        if (userSession.isTryingToConceive() && tryingToConceiveSelected != userSession.isTryingToConceive()) {
            hasChanges = true;
        }
        // An expecting role whose checkbox is now clear counts as a change.
        if (selectedRole == ParentingStatus.MOMDAD_EXPECTING && !expectingChildCheckBox.isSelected()) {
            hasChanges = true;
        }
        if (hasChanges) {
            // Yes saves through the confirmed-changes path of saveProfile; No just signals the
            // host.
            DialogUtils.showConfirmDialog(hostContext, getString(StringIds.save_changes_msg), getString(StringIds.yes), getString(StringIds.no), new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    saveProfile(false, false, true);
                }

                @Override
                public void onNegative() {
                    hostCallback.onChildListLoaded();
                }
            });
        } else {
            // With no other change, a picked photo that differs from the session photo is saved as
            // a photo-only update; otherwise the activity's resultCode is set to 5000 before
            // signalling the host.
            if (userPhotoUrl != null && userPhotoUrl.trim().length() > 0 && !userPhotoUrl.equalsIgnoreCase(userSession.getUserPhoto())) {
                saveProfile(false, true, false);
            } else {
                ((MyProfileActivity) hostContext).resultCode = 5000;
                hostCallback.onChildListLoaded();
            }
        }
    }
}
