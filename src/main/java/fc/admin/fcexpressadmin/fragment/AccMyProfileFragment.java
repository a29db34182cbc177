/*
 * Edits the signed-in user's parenting profile: name, photo, parent option (mom, dad, guardian,
 * expecting, trying to conceive), gender and an expected child's due date. bindViews wires the
 * widgets and starts a details load; its result picks an option through selectParentType, and
 * updateViewsForParentType then shows the matching fields. Save runs onSaveClicked's per-option
 * checks, then submitProfile saves the personal data. On success, submitChildInfo adds, updates or
 * deletes the expected child, or sends the account master request and closes the activity. Fields
 * such as parentType, selectedSex, genderSelected and expectedChild carry the state between steps,
 * and isActive stops most callbacks after detach.
 */
package fc.admin.fcexpressadmin.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import account.sync.network.requests.MainAccountMasterRequest;
import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.app.TrackingUtils.PregnancyTracking;
import eltalia.commonlibrary.app.TrackingUtils.ProfileTracking;
import eltalia.commonlibrary.app.application.AppControllerCommon;
import eltalia.commonlibrary.app.camerautils.CameraSession;
import eltalia.commonlibrary.app.network.DeleteChildRequest;
import eltalia.commonlibrary.app.network.ImageLoadHelper;
import eltalia.commonlibrary.app.utils.AlertHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionHelper;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.SelectImageUtilsWithCrop;
import eltalia.commonlibrary.app.utils.StringHelper;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.app.view.CustomCheckBox;
import eltalia.commonlibrary.network.utils.DeviceInfo;
import eltalia.commonlibrary.network.utils.NetworkErrorTracker;
import eltalia.commonlibrary.network.utils.PreferenceHelper;
import eltalia.commonlibrary.network.utils.UserSessionManager;
import eltalia.parenting.app.community.ExpectingDueRvAdapter;
import eltalia.parenting.app.community.ProfileDataProvider;
import shared.core.community.loaders.AddChildLoader;
import shared.core.community.loaders.ProfileSaveLoader;
import shared.core.community.loaders.UserDetailsLoader;
import shared.core.community.loaders.upload.ProfileImageUploader;
import app.debug.AppLogger;
import shared.core.community.models.ChildModel;
import shared.core.community.models.PersonalDataModel;
import shared.core.community.models.UserDetailsModel;
import shared.core.ui.media.MediaItem;
import shared.core.ui.toast.ActivityToast;
import shared.core.ui.toast.BaseToast;
import shared.core.ui.toast.ToastColor;
import shared.core.ui.toast.ToastStyle;
import shared.parenting.network.requests.UpdateChildRequest;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Implements its own click and check listeners plus the callbacks of the details loader, image
 * picker and image loader, so each of those helpers reports back into this one object. The host
 * activity must also implement ProfileDataProvider.
 */
public class AccMyProfileFragment extends Fragment implements View.OnClickListener, CustomCheckBox.OnCheckListener, UserDetailsLoader.Callback, SelectImageUtilsWithCrop.SelectionCallback, ImageLoadHelper.Callback {

    /**
     * Tags stored in selectedSex. Sex comparisons use equalsIgnoreCase, so "MALE" from a check
     * handler or "Male" from the server both match maleTag.
     */
    private final String expectingTag = "expecting";
    private final String maleTag = "male";
    private final String femaleTag = "female";
    private final String emptyTag = "";
    EditText childDobEdit;
    /**
     * The host activity, cast in onCreateView. It is used for progress, failure reports, user
     * details and the current screen name.
     */
    ProfileDataProvider communityInterface;
    CustomCheckBox expectingFatherCheckBox;
    LinearLayout infoParentLayout;
    RobotoTextView expectingTitleText;
    LinearLayout dueDateLayout;
    /**
     * Created in bindViews. It opens the picker and receives results forwarded from
     * onActivityResult.
     */
    SelectImageUtilsWithCrop imageSelector;
    Context context;
    /**
     * Profile built by the latest submitProfile call. submitChildInfo serializes it for the
     * account master request.
     */
    PersonalDataModel userProfile;
    CustomCheckBox expectingMotherCheckBox;
    TextInputLayout dobInputLayout;
    private TextView titleHintText;
    private RobotoTextView momText, dadText, saveProfileText, guardianText, expectingText, tryingToConceiveText, defaultHintText;
    private CustomCheckBox expectingChildCheckBox;
    private CircleImageView parentProfileImage, editProfilePicture;
    private TextInputLayout nameInputLayout;
    private EditText nameEdit;
    /**
     * Null until an option is chosen or a details load selects one. With null,
     * updateViewsForParentType hides the expecting widgets and onSaveClicked goes straight to
     * submitProfile.
     */
    private ParentType parentType;
    private UserDetailsLoader userInfoLoader;
    /**
     * Personal details from the last successful details load, and null before that. The option
     * click handlers treat null as having no saved photo.
     */
    private PersonalDataModel savedPersonalDetails;
    /**
     * Holds maleTag, femaleTag, expectingTag or emptyTag. When trying to conceive is selected from
     * loaded data, it holds the raw sex from the server instead. submitProfile copies it into the
     * saved profile.
     */
    private String selectedSex = "";
    private UserSessionManager userSession;
    private WeakReference<ImageView> parentImageRef;
    private ProfileImageUploader imageUploader;
    private TextView calendarExpectingIcon;
    /**
     * Each selectParentType call shown passes true, and checking either gender box also sets it.
     * It is cleared only when a gender box is unchecked outside trying to conceive, and
     * validateInput refuses to save while it is false.
     */
    private boolean genderSelected = false;
    /**
     * URL of a photo uploaded in this session, which takes precedence over the session's stored
     * photo in submitProfile. onUploadStarted sets the thumbnail URL and onUploadCompleted
     * replaces it with the full photo URL.
     */
    private String userPhotoUrl = "";
    String imageFileName = "";
    private View rootView = null;
    /**
     * Set in onAttach and cleared in onDetach. Several network callbacks return early when it is
     * false, so they do not touch the host or the views once the fragment has left.
     */
    private boolean isActive = true;
    PermissionHelper permissionHelper = new PermissionHelper();
    boolean isPermissionAsked = false;
    /**
     * Passed to PermissionHelper with the camera and storage request. The result comes back
     * through onRequestPermissionsResult.
     */
    private int permissionRequestCode = 10001;
    /**
     * The pregnancy child being edited. It is created locally when an expecting option is shown,
     * or taken from the server's first expected child on a details load. isNewChild together with
     * a child id of 0 makes submitChildInfo add it rather than update it.
     */
    ChildModel expectedChild = null;
    /**
     * Which gender box is checked for the expecting or trying-to-conceive options. NAN means none,
     * and onSaveClicked blocks saving in those two modes while it is NAN.
     */
    public ExpectingDueRvAdapter.ExpectingEnum selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.NAN;

    public AccMyProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Puts a pink border on all five option buttons when validateInput finds no option chosen.
     * resetOptionStyles restores the gray background on the next selection.
     */
    private void highlightInvalidOptions() {
        momText.setBackgroundResource(R.drawable.border_pink);
        dadText.setBackgroundResource(R.drawable.border_pink);
        guardianText.setBackgroundResource(R.drawable.border_pink);
        expectingText.setBackgroundResource(R.drawable.border_pink);
        tryingToConceiveText.setBackgroundResource(R.drawable.border_pink);
    }

    /**
     * Saves only when validateInput passes. It builds a fresh PersonalDataModel from the typed
     * name, the selected sex and the session's mobile, birth date, marital status, auth and
     * trying-to-conceive values. The child step runs only after the profile save succeeds.
     */
    private void submitProfile() {

        if (validateInput()) {

            userProfile = new PersonalDataModel();
            userProfile.setFirstName(nameEdit.getText().toString());


            // Photo precedence is: a photo uploaded here, then the session photo, then none. For
            // example, with userPhotoUrl empty and a stored session photo, the stored photo is
            // sent unchanged.
            if (userPhotoUrl != null && userPhotoUrl.trim().length() > 0) {
                userProfile.setUserPhoto(userPhotoUrl);
            } else if (userSession.getUserPhoto() != null && userSession.getUserPhoto().trim().length() > 0) {
                userProfile.setUserPhoto(userSession.getUserPhoto());
            }


            userProfile.setSex(selectedSex);
            userProfile.setPmNo(userSession.getMobileNo());
            userProfile.setMobileNo(userSession.getMobileNo());
            userProfile.setDateOfBirth(userSession.getDateOfBirth());
            userProfile.setMaritalStatus(userSession.getMaritalStatus());
            userProfile.setAuth(userSession.getAuth());
            // The session value is read after selectParentType has written it, so it matches the
            // option currently chosen.
            userProfile.setTryingToConceive(userSession.isTryingToConceive());

            // Progress stays visible through the save and the child step. It is hidden by the
            // outcome of the child step or by the failure branch below.
            communityInterface.showProgress();
            ProfileSaveLoader userProfileSaveLoader = new ProfileSaveLoader(new ProfileSaveLoader.Callback() {
                @Override
                public void onProfileSaveSuccess(int statusCode, String successMessage) {


                    if (!isActive) {
                        return;
                    }

                    // A successful save chains into the child request. Passing true means that,
                    // when no child request is needed, the account master request is sent before
                    // the activity closes.
                    submitChildInfo(true);

                }

                @Override
                public void onProfileSaveFailed(int errorCode, String errorMessage) {

                    if (!isActive) {
                        return;
                    }

                    // A failed save stops here: the child is not touched, and the host is told
                    // through onRequestFailed.
                    communityInterface.hideProgress();
                    showToast(errorMessage);

                    communityInterface.onRequestFailed();

                }
            });
            userProfileSaveLoader.saveProfile(userProfile, "AccMyProfileFragment");

        }
    }

    /**
     * Returns every option to the unselected icon and the gray background before selectParentType
     * marks one. The icon step needs an attached activity to get resources, while the background
     * step runs regardless. Any exception is printed and ignored.
     */
    private void resetOptionStyles() {


        try {
            if (context != null && isAdded() && getActivity() != null) {
                // One drawable, sized to a 15 dp square by AppUtils.dpToPx, is shared by all five
                // options.
                Drawable existingImgDrawable = getActivity().getResources().getDrawable(R.drawable.radio_btn_unselected);
                existingImgDrawable.setBounds(0, 0, (int) AppUtils.dpToPx(getContext(), 15), (int) AppUtils.dpToPx(getContext(), 15));
                momText.setCompoundDrawables(existingImgDrawable, null, null, null);
                dadText.setCompoundDrawables(existingImgDrawable, null, null, null);
                guardianText.setCompoundDrawables(existingImgDrawable, null, null, null);
                expectingText.setCompoundDrawables(existingImgDrawable, null, null, null);
                tryingToConceiveText.setCompoundDrawables(existingImgDrawable, null, null, null);
            }

            momText.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);
            dadText.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);
            guardianText.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);
            expectingText.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);
            tryingToConceiveText.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from bindViews once the views are found. The option buttons, photo edit icon,
     * calendar icon and save button all route to onClick, and the expecting-child box routes to
     * onCheckChanged.
     */
    private void setClickListeners() {
        momText.setOnClickListener(this);
        dadText.setOnClickListener(this);
        guardianText.setOnClickListener(this);
        expectingText.setOnClickListener(this);
        tryingToConceiveText.setOnClickListener(this);
        editProfilePicture.setOnClickListener(this);
        calendarExpectingIcon.setOnClickListener(this);
        saveProfileText.setOnClickListener(this);
        expectingChildCheckBox.setOnCheckListener(expectingChildCheckBox, this);
    }

    /**
     * Shows the widgets that belong to the current parentType. It must run after selectParentType
     * has set parentType and selectedSex, and several callers follow it with setDatePicker.
     */
    private void updateViewsForParentType() {

        // Expecting shows both gender boxes unchecked, with mother and father labels, plus the
        // due-date row. An expected child is created only if none is held, so a child loaded from
        // the server keeps its id and date.
        if (parentType == ParentType.EXPECTING) {

            expectingMotherCheckBox.setUnChecked();
            expectingFatherCheckBox.setUnChecked();

            expectingMotherCheckBox.setText(context.getResources().getString(R.string.expectingMother));
            expectingFatherCheckBox.setText(context.getResources().getString(R.string.expectingFather));

            expectingMotherCheckBox.setVisibility(View.VISIBLE);
            expectingFatherCheckBox.setVisibility(View.VISIBLE);

            expectingTitleText.setText(getString(R.string.comm_profile_i_am_an));
            expectingTitleText.setVisibility(View.VISIBLE);
            dobInputLayout.setVisibility(View.VISIBLE);
            infoParentLayout.setVisibility(View.VISIBLE);
            dueDateLayout.setVisibility(View.VISIBLE);
            calendarExpectingIcon.setVisibility(View.VISIBLE);

            expectingMotherCheckBox.setOnCheckListener(expectingMotherCheckBox, this);
            expectingFatherCheckBox.setOnCheckListener(expectingFatherCheckBox, this);
            if (expectedChild == null) {
                // A new local child with isNewChild set is added by submitChildInfo while its id
                // is still 0.
                expectedChild = new ChildModel();
                expectedChild.setExpected(true);
                expectedChild.setNewChild(true);

            }

        } else if (parentType == ParentType.TRYING_TO_CONCEIVE) {

            // Trying to conceive reuses the two boxes as female and male and hides the due-date
            // row. It re-checks the box that matches selectedSex, so a stored sex survives
            // re-showing the options.
            expectingMotherCheckBox.setUnChecked();
            expectingFatherCheckBox.setUnChecked();

            expectingMotherCheckBox.setText(getString(R.string.female).toUpperCase());
            expectingFatherCheckBox.setText(getString(R.string.male).toUpperCase());


            expectingMotherCheckBox.setVisibility(View.VISIBLE);
            expectingFatherCheckBox.setVisibility(View.VISIBLE);

            expectingTitleText.setText(getString(R.string.comm_profile_are_you));
            expectingTitleText.setVisibility(View.VISIBLE);
            dobInputLayout.setVisibility(View.VISIBLE);
            infoParentLayout.setVisibility(View.VISIBLE);
            dueDateLayout.setVisibility(View.GONE);
            calendarExpectingIcon.setVisibility(View.VISIBLE);

            expectingMotherCheckBox.setOnCheckListener(expectingMotherCheckBox, this);
            expectingFatherCheckBox.setOnCheckListener(expectingFatherCheckBox, this);

            // Example: with selectedSex "Male" from the server, the father box is checked and the
            // type becomes MALE, so onSaveClicked allows saving. An empty sex leaves NAN, and
            // saving is blocked with a toast.
            if (selectedSex.equalsIgnoreCase(maleTag)) {

                expectingFatherCheckBox.setChecked();
                selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.MALE;

            } else if (selectedSex.equalsIgnoreCase(femaleTag)) {

                expectingMotherCheckBox.setChecked();
                selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.FEMALE;

            } else {

                selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.NAN;

            }


        } else if (parentType == ParentType.MOMDAD_EXPECTING) {

            // A mom or dad who is expecting gets no gender boxes, because the sex comes from the
            // mom or dad option. The due-date row is shown and filled from an existing expected
            // child's date.
            expectingMotherCheckBox.setVisibility(View.GONE);
            expectingFatherCheckBox.setVisibility(View.GONE);

            expectingTitleText.setVisibility(View.GONE);
            dobInputLayout.setVisibility(View.VISIBLE);
            infoParentLayout.setVisibility(View.VISIBLE);
            dueDateLayout.setVisibility(View.VISIBLE);
            calendarExpectingIcon.setVisibility(View.VISIBLE);

            if (expectedChild == null) {
                expectedChild = new ChildModel();
                expectedChild.setExpected(true);
                expectedChild.setNewChild(true);
            }
            if (expectedChild.getDateOfBirth() != null && expectedChild.getDateOfBirth().length() > 0) {
                childDobEdit.setText(expectedChild.getDateOfBirth());
            }

        } else {

            // Not expecting, guardian, or no option yet: the gender boxes, title, date input, info
            // layout and calendar icon are hidden.
            expectingMotherCheckBox.setVisibility(View.GONE);
            expectingFatherCheckBox.setVisibility(View.GONE);

            expectingTitleText.setVisibility(View.GONE);
            dobInputLayout.setVisibility(View.GONE);
            infoParentLayout.setVisibility(View.GONE);
            calendarExpectingIcon.setVisibility(View.GONE);

        }
    }

    /**
     * Checks that the name is not blank and that a parent option is chosen. As a side effect it
     * copies the name into savedPersonalDetails once the details have loaded. It returns
     * true only when genderSelected is set.
     */
    private boolean validateInput() {

        // A name made only of spaces fails here. The error stays on the input layout until a later
        // valid attempt disables it.
        if (nameEdit.getText().toString().trim().isEmpty() || nameEdit.getText().toString().trim().length() == 0) {
            nameInputLayout.setError(getString(R.string.err_name_message));
            nameInputLayout.setErrorEnabled(true);
            return false;
        } else {

            nameInputLayout.setErrorEnabled(false);

            if (savedPersonalDetails != null) {
                savedPersonalDetails.setFirstName(nameEdit.getText().toString());
            }
            nameEdit.clearFocus();

            // When the expecting-child box is shown, which happens only for the mom and dad
            // options, its state decides between the expecting and not-expecting mom/dad types at
            // save time. This overrides what parentType held.
            if (expectingChildCheckBox.getVisibility() == View.VISIBLE) {
                if (expectingChildCheckBox.isSelected()) {
                    parentType = ParentType.MOMDAD_EXPECTING;

                } else {
                    parentType = ParentType.MOMDAD_NOT_EXPECTING;
                }
            }

            if (genderSelected) {

                // The try only refreshes context from the activity. A failure there makes
                // validation fail even though an option is chosen.
                try {
                    if (context == null)
                        context = getActivity();

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            } else {

                // With no option chosen, all options are flagged and a red toast is shown. Toast
                // errors are ignored, so validation still returns false.
                highlightInvalidOptions();
                try {
                    BaseToast toast = ActivityToast.create(context, new ToastStyle(), 1);
                    toast.setText(getString(R.string.validation_please_select_from_above_option));
                    toast.setDuration(3500);
                    toast.setFrame(2);
                    toast.setTextColor(ToastColor.parse("FFFFFF"));
                    toast.setColor(ContextCompat.getColor(context, R.color.red300));
                    toast.setAnimations(4);
                    toast.show();
                } catch (Exception e) {
                }

                return false;
            }
        }
    }

    /**
     * Reloads the details with a forced refresh after a child change and re-applies them to the
     * form. Its callback follows onUserDetailsSuccess but checks isActive first. It also clears
     * expectedChild before scanning, so a child no longer marked expected on the server is
     * dropped.
     */
    public void requestUserDetails() {

        UserDetailsLoader communityUserDetailsLoader = new UserDetailsLoader(new UserDetailsLoader.Callback() {

            @Override
            public void onUserDetailsFailure(int errorCode, String ErrorMessage) {

                if (!isActive) {
                    return;
                }

                communityInterface.hideProgress();

                // The already-registered message shows nothing, error code 20 shows an alert, and
                // any other error is only logged. Every case still calls onRequestFailed.
                if (ErrorMessage.equalsIgnoreCase(getString(R.string.fetch_OTP_already_registred))) {

                } else if (errorCode == 20) {

                    AlertHelper.showAlert(context, context.getString(R.string.error), context.getString(R.string.please_try_again_for_toast));

                }

                communityInterface.onRequestFailed();

                AppLogger.getInstance().error("AccMyProfileFragment", "AccMyProfileFragment Error Code: " + errorCode + "\nError Message: " + ErrorMessage);
            }

            @Override
            public void onUserDetailsSuccess(String responseData, UserDetailsModel userDetailsModel) {



                if (!isActive) {
                    return;
                }

                if (userDetailsModel != null) {

                    communityInterface.setUserDetails(userDetailsModel);

                    savedPersonalDetails = userDetailsModel.getPersonalDetails();

                    if (savedPersonalDetails != null) {

                        // Stores the raw response and the parsed details in the session. The name
                        // field is then filled from the session's user name, not from the model
                        // directly.
                        userSession.savePersonalDetails(responseData, savedPersonalDetails, false);

                        AppLogger.getInstance().debug("AccMyProfileFragment", "UserName==>" + userSession.getUserName() + "\n  FirstName==>" + userSession.getFirstName() + " \n LastName==>" + userSession.getLastName());

                        nameEdit.setText(userSession.getUserName().trim());


                        ArrayList<ChildModel> childModelList = userDetailsModel.getChildDetailsList();
                        //Check for the child data here
                        int listLength = childModelList.size();
                        boolean isExpected = false;
                        expectedChild = null;
                        // Only the first child flagged as expected is kept. listLength counts all
                        // children, expected or not, and later decides whether a mom, dad or
                        // guardian option is pre-selected.
                        for (int i = 0; i < childModelList.size(); i++) {
                            AppLogger.getInstance().debug("AccMyProfileFragment", "isExpected==>" + childModelList.get(i).isExpected());
                            if (childModelList.get(i).isExpected()) {
                                expectedChild = childModelList.get(i);
                                isExpected = true;
                                break;
                            }
                        }

                        AppLogger.getInstance().debug("##############", "personalDetails.isTryingToConceive()  :  " + savedPersonalDetails.isTryingToConceive());

                        // Trying to conceive wins, then an expected child, then any child at all.
                        // With none of these, no option is selected and parentType keeps its
                        // previous value. Example: sex "female", not trying, children [born,
                        // expected] selects mom with the expecting box shown and checked, giving
                        // MOMDAD_EXPECTING.
                        if (savedPersonalDetails.getSex().equalsIgnoreCase("male")) {


                            if (savedPersonalDetails.isTryingToConceive()) {

                                selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails.getSex());

                            } else if (isExpected) {

                                selectParentType(dadText, true, true, true, ParentType.MOMDAD_EXPECTING, maleTag);

                            } else if (listLength > 0) {


                                selectParentType(dadText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, maleTag);

                            }

                            // The fallback drawable passed to the image loader follows the sex:
                            // father for male, mother for female, and a generic user otherwise.
                            parentImageRef = new WeakReference<>(parentProfileImage);
                            ImageLoadHelper.loadImage(savedPersonalDetails.getUserPhoto(),
                                    parentImageRef.get(), R.drawable.ic_comm_father_large_new, "AccMyProfileFragment", AccMyProfileFragment.this);

                        } else if (savedPersonalDetails.getSex().equalsIgnoreCase("female")) {

                            if (savedPersonalDetails.isTryingToConceive()) {

                                selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails.getSex());

                            } else if (isExpected) {

                                selectParentType(momText, true, true, true, ParentType.MOMDAD_EXPECTING, femaleTag);

                            } else if (listLength > 0) {


                                selectParentType(momText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, femaleTag);

                            }

                            parentImageRef = new WeakReference<>(parentProfileImage);
                            ImageLoadHelper.loadImage(savedPersonalDetails.getUserPhoto(),
                                    parentImageRef.get(), R.drawable.ic_comm_mother_large_new, "AccMyProfileFragment", AccMyProfileFragment.this);
                        } else {

                            // With a sex that is neither male nor female, guardian is chosen only
                            // when there are children and the session user name is neither empty
                            // nor the text "null".
                            if (savedPersonalDetails.isTryingToConceive()) {

                                selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails.getSex());

                            } else if (listLength > 0 && !userSession.getUserName().trim().equalsIgnoreCase("") && !userSession.getUserName().trim().equalsIgnoreCase("null")) {


                                selectParentType(guardianText, false, false, true, ParentType.GUARDIAN, emptyTag);

                            }

                            parentImageRef = new WeakReference<>(parentProfileImage);
                            ImageLoadHelper.loadImage(savedPersonalDetails.getUserPhoto(),
                                    parentImageRef.get(), R.drawable.community_profile_default_user, "AccMyProfileFragment", AccMyProfileFragment.this);

                        }

                        // Runs for each successful load, even when no option was selected, so the
                        // visible widgets match parentType afterwards.
                        updateViewsForParentType();

                        // Re-binds the due-date picker to the child DOB field and the calendar
                        // icon. Its calendar restarts at today.
                        setDatePicker(childDobEdit, true, calendarExpectingIcon);
                    }
                } else {
                    // Inside the anonymous class this call resolves to the callback's own failure
                    // method. A null model therefore gets the same isActive check, progress hiding
                    // and onRequestFailed, with code 130.
                    onUserDetailsFailure(130, "AccMyProfileFragment UserDetailsModel is null");
                }
            }
        });
        communityUserDetailsLoader.setForceRefresh(true);
        communityUserDetailsLoader.loadUserDetails(UserSessionManager.getInstance(context).getAuth(), "AccMyProfileFragment");

    }

    /**
     * Runs the per-option checks before saving. Expecting needs a chosen gender and a due date;
     * trying to conceive needs a gender; mom or dad expecting needs a due date; other options save
     * directly. Each passing path ends in submitProfile, which still runs validateInput.
     */
    public void onSaveClicked() {

        if (parentType == ParentType.EXPECTING) {
            // NAN here means neither gender box is checked. The toast explains this and nothing is
            // saved.
            if (selectedExpectingType == ExpectingDueRvAdapter.ExpectingEnum.NAN) {

                try {
                    BaseToast toast = ActivityToast.create(context, new ToastStyle(), 1);
                    toast.setText(getString(R.string.acc_toast_please_select_the_expecting_parent_type));
                    toast.setDuration(3500);
                    toast.setFrame(2);
                    toast.setTextColor(ToastColor.parse("FFFFFF"));
                    toast.setColor(ContextCompat.getColor(context, R.color.red300));
                    toast.setAnimations(4);
                    toast.show();
                } catch (Exception ex) {

                }

            } else {

                // Relies on updateViewsForParentType having created expectedChild for this option.
                // An empty due date shows an error that the DOB text watcher clears once text
                // appears.
                if (StringHelper.isEmpty(expectedChild.getDateOfBirth())) {
                    dobInputLayout.setErrorEnabled(true);
                    dobInputLayout.setError(getString(R.string.com_due_date_missing));
                    return;
                }

                // This block is for tracking only. A parse or tracking failure is caught and
                // printed, and the save still goes ahead.
                try {
                    int momAgeNew = 0;
                    String currentDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
                    AppLogger.getInstance().debug("AccMyProfileFragment", "DATE>>>>> current = " + currentDate + "  , selected = " + expectedChild.getDateOfBirth());
                    // Reports nine minus the months between the due date and today. If the helper
                    // returns 3, the value sent is 6; any result above 9 would go negative and is
                    // raised to 0.
                    momAgeNew = 9 - AppUtils.getMonthsBetween(expectedChild.getDateOfBirth(), currentDate, "dd-MMM-yyyy");
                    if (momAgeNew < 0) {

                        momAgeNew = 0;
                    }

                    PregnancyTracking.trackDueDate(context, expectedChild.getDateOfBirth(), String.valueOf(momAgeNew), userSession.getTrackingId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Tracks the chosen expecting gender; only this option sends the event.
                ProfileTracking.trackExpectingParent(selectedSex, "");

                submitProfile();

            }
        } else if (parentType == ParentType.TRYING_TO_CONCEIVE) {


            // Trying to conceive saves only once a gender box is checked. updateViewsForParentType
            // pre-checks the box from a stored male or female sex, so a saved sex is enough.
            if (selectedExpectingType == ExpectingDueRvAdapter.ExpectingEnum.NAN) {

                try {
                    BaseToast toast = ActivityToast.create(context, new ToastStyle(), 1);
                    toast.setText(context.getResources().getString(R.string.acc_toast_kindly_select_gender));
                    toast.setDuration(3500);
                    toast.setFrame(2);
                    toast.setTextColor(ToastColor.parse("FFFFFF"));
                    toast.setColor(ContextCompat.getColor(context, R.color.red300));
                    toast.setAnimations(4);
                    toast.show();
                } catch (Exception ex) {

                }

            } else {

                submitProfile();
            }

        } else if (parentType == ParentType.MOMDAD_EXPECTING) {

            // Same due-date check and pregnancy tracking as the expecting option, but without the
            // gender requirement or the expecting-parent event.
            if (StringHelper.isEmpty(expectedChild.getDateOfBirth())) {
                dobInputLayout.setErrorEnabled(true);
                dobInputLayout.setError(getString(R.string.com_due_date_missing));
                return;
            }

            try {


                int momAgeNew = 0;
                String currentDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
                AppLogger.getInstance().debug("AccMyProfileFragment", "DATE>>>>> current = " + currentDate + "  , selected = " + expectedChild.getDateOfBirth());
                momAgeNew = 9 - AppUtils.getMonthsBetween(expectedChild.getDateOfBirth(), currentDate, "dd-MMM-yyyy");
                if (momAgeNew < 0) {

                    momAgeNew = 0;
                }

                PregnancyTracking.trackDueDate(context, expectedChild.getDateOfBirth(), String.valueOf(momAgeNew), userSession.getTrackingId());

            } catch (Exception e) {
                e.printStackTrace();
            }


            submitProfile();

        } else {

            // Mom or dad not expecting, guardian, or no option: validateInput inside submitProfile
            // does the remaining checks.
            submitProfile();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker and crop results to the image selector, which reports back through the
        // SelectionCallback methods below.
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context stored here is needed before the view exists, for example by onCreateView's
        // cast. Callbacks are re-enabled on each attach.
        this.context = context;
        isActive = true;
        AppLogger.getInstance().debug("AccMyProfileFragment", "onAttach=");

    }

    @Override
    public void onClick(View v) {
        // Option clicks set a default photo, select the option and refresh the visible widgets.
        // Save and photo-edit clicks first require a network connection.
        switch (v.getId()) {

            case R.id.tvMom:

                // The default picture changes only when neither the loaded details nor this
                // session's upload has a photo, so an existing photo is not replaced by a
                // placeholder.
                if (savedPersonalDetails == null || savedPersonalDetails.getUserPhoto().trim().length() == 0) {
                    if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                        parentProfileImage.setImageResource(R.drawable.ic_comm_mother_large);
                    }
                }

                selectParentType(momText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, femaleTag);
                updateViewsForParentType();
                break;

            case R.id.tvDad:

                if (savedPersonalDetails == null || savedPersonalDetails.getUserPhoto().trim().length() == 0) {
                    if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                        parentProfileImage.setImageResource(R.drawable.ic_comm_father_large);
                    }
                }

                selectParentType(dadText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, maleTag);
                updateViewsForParentType();
                break;

            case R.id.tvGuardian:

                if (savedPersonalDetails == null || savedPersonalDetails.getUserPhoto().trim().length() == 0) {
                    if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                        parentProfileImage.setImageResource(R.drawable.community_profile_default_user);
                    }
                }

                selectParentType(guardianText, false, false, true, ParentType.GUARDIAN, emptyTag);
                updateViewsForParentType();
                break;

            case R.id.tvExpecting:

                if (savedPersonalDetails == null || savedPersonalDetails.getUserPhoto().trim().length() == 0) {
                    if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                        parentProfileImage.setImageResource(R.drawable.community_profile_default_user);
                    }
                }


                // Expecting also re-binds the date picker so a due date can be entered for the new
                // local child.
                selectParentType(expectingText, false, false, true, ParentType.EXPECTING, expectingTag);
                updateViewsForParentType();
                setDatePicker(childDobEdit, true, calendarExpectingIcon);

                break;

            case R.id.tvTryingToConceive:

                if (savedPersonalDetails == null || savedPersonalDetails.getUserPhoto().trim().length() == 0) {
                    if (userPhotoUrl == null || userPhotoUrl.trim().length() == 0) {
                        parentProfileImage.setImageResource(R.drawable.community_profile_default_user);
                    }
                }


                // Trying to conceive keeps the stored sex so the matching gender box is checked
                // again. Before the details load, the current sex is kept instead.
                selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails != null ? savedPersonalDetails.getSex() : selectedSex);
                updateViewsForParentType();
                setDatePicker(childDobEdit, true, calendarExpectingIcon);

                break;


            case R.id.tvSaveProfile:

                // An offline save is stopped with a dialog before any validation runs.
                if (AppUtils.isNetworkConnected(context)) {

                    onSaveClicked();
                } else {
                    AlertHelper.showNoInternetDialog(context);
                }

                break;

            case R.id.ivEditProfilePicture:

                AppLogger.getInstance().debug("AccMyProfileFragment", "ivEditProfilePicture");

                try {
                    if (AppUtils.isNetworkConnected(context)) {
                        // The upload file name is built from the user id, so each user gets one
                        // fixed name.
                        imageFileName = "community_user_profile_" + userSession.getUserId();

                        boolean doWeNeedToRequestPermission = false;

                        // Returns true when the permission prompt has to be shown, and then the
                        // picker is opened by the grant callback instead of here.
                        doWeNeedToRequestPermission = permissionHelper.requestPermissions(getActivity(), new PermissionHelper.Callback() {
                            @Override
                            public void onPermissionGranted(int requestCode) {
                                isPermissionAsked = false;
                                imageSelector.selectImage(imageFileName);
                            }

                            @Override
                            public void onPermissionDenied(int requestCode) {
                                isPermissionAsked = false;
                            }

                            @Override
                            public void onShowRationale(int requestCode, String[] permissions) {

                            }

                        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                permissionRequestCode, true, getResources().getString(R.string.oh_wait), getResources().getString(R.string.permission_description_camera), null, "");

                        if (!doWeNeedToRequestPermission) {
                            imageSelector.selectImage(imageFileName);
                        }
                        AppLogger.getInstance().debug("AccMyProfileFragment", "permissionResult:" + doWeNeedToRequestPermission);
                    } else {
                        AlertHelper.showNoInternetDialog(context);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The view is built once. rootView is kept, so a later onCreateView returns the same tree
        // without binding again or reloading. The host must implement ProfileDataProvider or the
        // cast throws ClassCastException, and communityInterface must be set before bindViews
        // calls showProgress on it.
        if (context == null)
            context = getActivity();
        communityInterface = (ProfileDataProvider) context;
        // Inflate the layout for this fragment
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_acc_my_profile, container, false);

            bindViews(rootView);
        }
        // A new uploader is made on each call, with callbacks that do nothing. onUploadStarted
        // triggers it.
        imageUploader = new ProfileImageUploader(new ProfileImageUploader.Callback() {
            @Override
            public void onUpdateSuccess() {

            }

            @Override
            public void onUpdateFailure() {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared camera session only when it still has a listener, clearing that
        // listener before the release.
        if (CameraSession.getInstance() != null && CameraSession.getInstance().getListener() != null) {
            CameraSession.getInstance().setListener(null);
            CameraSession.release();
        }
        AppLogger.getInstance().debug("AccMyProfileFragment", "onDestroy=");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this point, callbacks that check isActive return early.
        isActive = false;
        AppLogger.getInstance().debug("AccMyProfileFragment", "onDetach=");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper so that the callback given in onClick can run.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (context == null)
            context = getActivity();
        AppLogger.getInstance().debug("AccMyProfileFragment", "onResume=");
        AppLogger.getInstance().debug("AccMyProfileFragment", "onResume=iCommunityUtilityInterface=" + communityInterface);
        // Tells the host which screen is showing. This is skipped while the host has not been cast
        // yet.
        if (communityInterface != null) {
            ProfileDataProvider mCommUtilsInterface = communityInterface;
            mCommUtilsInterface.setCurrentScreen("AccMyProfileFragment");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.getInstance().debug("AccMyProfileFragment", "onStart=");
    }


    @Override
    public void onSaveFailed() {

        // On this image callback failure the photo falls back to the generic user drawable, and a
        // red toast appends the formatted last network error.
        parentProfileImage.setImageResource(R.drawable.community_profile_default_user);

        NetworkErrorTracker networkHelper = NetworkErrorTracker.getInstance();
        try {

            BaseToast toast = ActivityToast.create(getActivity(), new ToastStyle(), 1);
            toast.setText(context.getResources().getString(R.string.error_uploading_video) + " " + AppUtils.formatError(networkHelper.getLastError()));
            toast.setDuration(3500);
            toast.setFrame(2);
            toast.setTextColor(ToastColor.parse("FFFFFF"));
            toast.setColor(ContextCompat.getColor(context, R.color.red600));
            toast.setAnimations(4);
            toast.show();


        } catch (Exception ex) {

        }


    }

    @Override
    public void onNetworkError() {

        // Same fallback as onSaveFailed, using the image-upload error text.
        parentProfileImage.setImageResource(R.drawable.community_profile_default_user);

        NetworkErrorTracker networkHelper = NetworkErrorTracker.getInstance();
        try {

            BaseToast toast = ActivityToast.create(getActivity(), new ToastStyle(), 1);
            toast.setText(context.getResources().getString(R.string.error_uploading_img) + " " + AppUtils.formatError(networkHelper.getLastError()));
            toast.setDuration(3500);
            toast.setFrame(2);
            toast.setTextColor(ToastColor.parse("FFFFFF"));
            toast.setColor(ContextCompat.getColor(context, R.color.red600));
            toast.setAnimations(4);
            toast.show();

        } catch (Exception ex) {

        }


    }

    private void showToast(String message) {
        try {
            String toastMsg = message;

            BaseToast toast = ActivityToast.create(context, new ToastStyle(), 1);
            toast.setText(toastMsg);
            toast.setDuration(3500);
            toast.setFrame(2);
            toast.setTextColor(ToastColor.parse("FFFFFF"));

            // Green when the message equals the profile-updated success string, red otherwise. As
            // in the other toast blocks, a failure to show the toast is ignored.
            if (toastMsg.equalsIgnoreCase(context.getResources().getString(R.string.success_profile_update))) {
                toast.setColor(ContextCompat.getColor(context, R.color.green600));
            } else {
                toast.setColor(ContextCompat.getColor(context, R.color.red300));
            }
            toast.setAnimations(4);
            toast.show();

        } catch (Exception ex) {

        }
    }


    /**
     * Finds all the views and wires the listeners, then starts the first details load with this
     * fragment as the callback. userSession is assigned before the load starts, because the
     * callback's selectParentType writes to it.
     */
    private void bindViews(View rootView) {
        defaultHintText = rootView.findViewById(R.id.tvDefaultHintMessage);
        nameInputLayout = rootView.findViewById(R.id.inputTextLayout);
        nameEdit = rootView.findViewById(R.id.etInputName);

        momText = rootView.findViewById(R.id.tvMom);
        dadText = rootView.findViewById(R.id.tvDad);
        expectingChildCheckBox = rootView.findViewById(R.id.tvExpectingChild);
        guardianText = rootView.findViewById(R.id.tvGuardian);
        expectingText = rootView.findViewById(R.id.tvExpecting);
        tryingToConceiveText = rootView.findViewById(R.id.tvTryingToConceive);
        editProfilePicture = rootView.findViewById(R.id.ivEditProfilePicture);
        parentProfileImage = rootView.findViewById(R.id.ivParentProfileImg);

        expectingMotherCheckBox = rootView.findViewById(R.id.ccbExpectingMother);
        expectingFatherCheckBox = rootView.findViewById(R.id.ccbExpectingFather);

        expectingTitleText = rootView.findViewById(R.id.ccbExpectingAmin);
        dobInputLayout = rootView.findViewById(R.id.dobInputTextLayout);

        infoParentLayout = rootView.findViewById(R.id.llInfoParent);
        dueDateLayout = rootView.findViewById(R.id.llDueDate);
        calendarExpectingIcon = rootView.findViewById(R.id.ivCalendarExpecting);
        titleHintText = rootView.findViewById(R.id.tvTitleHintMessage);

        childDobEdit = rootView.findViewById(R.id.etChildDob);
        saveProfileText = rootView.findViewById(R.id.tvSaveProfile);

        setClickListeners();


        userInfoLoader = new UserDetailsLoader(this);

        // Progress shown here is hidden by onUserDetailsSuccess or onUserDetailsFailure.
        communityInterface.showProgress();

        userSession = UserSessionManager.getInstance(context);
        userInfoLoader.setForceRefresh(true);
        userInfoLoader.loadUserDetails(userSession.getAuth(), "AccMyProfileFragment");

        imageSelector = new SelectImageUtilsWithCrop(getActivity(), this);
        // Replaces the helper created at field initialisation with a new instance.
        permissionHelper = new PermissionHelper();
        childDobEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text in the field, whether typed or set by the date picker, clears the
                // due-date error that onSaveClicked set.
                if (s.length() > 0) {
                    dobInputLayout.setErrorEnabled(false);
                }
            }
        });


    }

    /**
     * Runs after a successful profile save. Expecting options add the child when it is new with no
     * id, and update it otherwise; other options delete a held child that came from the server.
     * When no child request is needed, it sends the account master request if fromSaveChanges and
     * finishes the activity; after a child request the activity stays and the form reloads.
     */
    final void submitChildInfo(final boolean fromSaveChanges) {
        AppLogger.getInstance().debug("AccMyProfileFragment", "makeRequestForUpdatedChildInfo");
        communityInterface.showProgress();

        if (parentType == ParentType.EXPECTING || parentType == ParentType.MOMDAD_EXPECTING) {
            //Check for expecting mom and child data here
            if (expectedChild != null) {
                // Example: a child created by updateViewsForParentType is new with id 0, so it is
                // added. Once addExpectedChild stores the returned id, the next save updates it
                // instead.
                if (expectedChild.isNewChild() && expectedChild.getChildId() == 0) {
                    addExpectedChild(expectedChild);
                } else {
                    updateChildDetails(expectedChild);
                }
            } else {
                communityInterface.hideProgress();
                if (fromSaveChanges) {

                    // The request id falls in 1..Integer.MAX_VALUE: nextInt returns 0 to MAX_VALUE
                    // minus 1, and adding 1 cannot overflow.
                    String strRequestID = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
                    String strDeviceId = DeviceInfo.getDeviceId(AppControllerCommon.getInstance().getAppContext());

                    // UPPER_CAMEL_CASE turns a field such as firstName into the JSON key
                    // FirstName.
                    Gson googleJson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

                    String personalDetailsJsonObject = "";

                    try {
                        // Serializes the profile built in submitProfile. If that fails, the
                        // request is sent with an empty string.
                        personalDetailsJsonObject = googleJson.toJson(userProfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String familyDetailsJsonObject = "";
                    // Family details come from the session, while the personal details come from
                    // this save.
                    familyDetailsJsonObject = googleJson.toJson(userSession.getFamilyDetails());


                    String advertisingId = PreferenceHelper.getInstance().getString("AccMyProfileFragment", "advertising_id", "");

                    MainAccountMasterRequest loader = new MainAccountMasterRequest(new MainAccountMasterRequest.Callback() {
                        @Override
                        public void onSuccessMainAccountMaster(String strUserID, String strToken, String strStatus) {
                            AppLogger.getInstance().debug("AccMyProfileFragment", "strUserID : " + strUserID + "strStatus " + strStatus);

                            communityInterface.hideProgress();

                        }

                        @Override
                        public void onFailedMainAccountMaste(int iErrorCode, String strErrorMessage) {
                            AppLogger.getInstance().debug("AccMyProfileFragment", "Error Code: " + iErrorCode + "\nError message:" + strErrorMessage);

                            communityInterface.hideProgress();
                        }
                    });

                    loader.sendRequest(familyDetailsJsonObject, personalDetailsJsonObject, UserSessionManager.getInstance().getAuth(), strRequestID, strDeviceId, advertisingId);
                }

                // The activity closes right after the request is sent, without waiting for the
                // reply. The request callbacks only log and hide progress.
                getActivity().finish();
            }
        } else {
            //Check here for child data
            if (expectedChild != null && !expectedChild.isNewChild()) {

                // Leaving an expecting option: a child that came from the server, i.e. not new, is
                // deleted, and the form reloads on success.
                deleteChild(expectedChild);
            } else {
                communityInterface.hideProgress();
                if (fromSaveChanges) {
                    String strRequestID = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
                    String strDeviceId = DeviceInfo.getDeviceId(AppControllerCommon.getInstance().getAppContext());

                    Gson googleJson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

                    String personalDetailsJsonObject = "";

                    try {
                        personalDetailsJsonObject = googleJson.toJson(userProfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String familyDetailsJsonObject = "";
                    familyDetailsJsonObject = googleJson.toJson(userSession.getFamilyDetails());

                    String advertisingId = PreferenceHelper.getInstance().getString("AccMyProfileFragment", "advertising_id", "");
                    MainAccountMasterRequest loader = new MainAccountMasterRequest(new MainAccountMasterRequest.Callback() {
                        @Override
                        public void onSuccessMainAccountMaster(String strUserID, String strToken, String strStatus) {
                            AppLogger.getInstance().debug("AccMyProfileFragment", "strUserID : " + strUserID + "strStatus " + strStatus);

                            communityInterface.hideProgress();

                        }

                        @Override
                        public void onFailedMainAccountMaste(int iErrorCode, String strErrorMessage) {
                            AppLogger.getInstance().debug("AccMyProfileFragment", "Error Code: " + iErrorCode + "\nError message:" + strErrorMessage);

                            communityInterface.hideProgress();
                        }
                    });

                    loader.sendRequest(familyDetailsJsonObject, personalDetailsJsonObject, UserSessionManager.getInstance().getAuth(), strRequestID, strDeviceId, advertisingId);
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    //Image Loader Callbacks

    @Override
    public void onUploadFinished(Uri photoUri) {

        // Shows the picked photo locally, together with a toast that has a progress color, while
        // the upload continues.
        parentProfileImage.setImageURI(photoUri);

        try {
            ActivityToast toast = ActivityToast.create(getActivity(), new ToastStyle(), 3);
            toast.setProgressColor(-1);
            toast.setText(getString(R.string.uploading_image));
            toast.setDuration(3500);
            toast.setFrame(2);
            toast.setTextColor(ToastColor.parse("FFFFFF"));
            toast.setColor(ContextCompat.getColor(context, R.color.green600));
            toast.setAnimations(4);
            toast.show();

        } catch (Exception ex) {

        }


    }

    @Override
    public void onUploadError() {

    }

    /**
     * Only a null duplicateMessage counts as a plain success and triggers the refresh. A failure
     * hides progress and shows an error.
     */
    public void updateChildDetails(ChildModel child) {
        AppLogger.getInstance().debug("AccMyProfileFragment", "updateChildDetails-->" + child.getChildName());
        new UpdateChildRequest(context, child, child.getChildName(), child.getDateOfBirth(), child.getGender(), UserSessionManager.getInstance(context).getAuth(),
                new UpdateChildRequest.Callback() {
                    public void onUpdateChildSuccess(String duplicateMessage) {
                        AppLogger.getInstance().debug("AccMyProfileFragment", "onSaveClicked-updateChildDetails-->SUCCESS");


                        if (duplicateMessage == null) {

                            existingChildUpdateResponse();
                        }

                    }

                    public void onUpdateChildFailure(int errorCode, String errorMessage) {
                        AppLogger.getInstance().debug("AccMyProfileFragment", "onSaveClicked-updateChildDetails-->onFailure=" + errorCode + " ," + errorMessage);
                        if (!isActive) {
                            return;
                        }
                        communityInterface.hideProgress();
                        showToast(getString(R.string.please_try_again_for_toast));
                    }
                });
    }

    @Override
    public void onImageUriReady(Uri imageUri) {

    }

    @Override
    public void onImageItemReady(MediaItem imageItemDetails) {


    }

    @Override
    public void onUploadStarted(String thumbUrl, String imageUrl, String bucketname, Bitmap bitmap) {

        // The thumbnail URL is stored first, so submitProfile has a photo even before
        // onUploadCompleted swaps in the full URL.
        userPhotoUrl = thumbUrl;
        imageUploader.updateProfileImage();

        try {

            BaseToast toast = ActivityToast.create(getActivity(), new ToastStyle(), 1);
            toast.setText(getString(R.string.success));
            toast.setDuration(3500);
            toast.setFrame(2);
            toast.setTextColor(ToastColor.parse("FFFFFF"));
            toast.setColor(ContextCompat.getColor(context, R.color.green600));
            toast.setAnimations(4);
            toast.show();

        } catch (Exception ex) {

        }


    }

    @Override
    public void onUploadCompleted(String imageName, String photoUrl, String bucketName, String thumbUrl, Bitmap bitmap) {

        // Replaces the thumbnail URL with the full photo URL. submitProfile sends whichever URL is
        // held at save time.
        userPhotoUrl = photoUrl;

        try {

            BaseToast toast = ActivityToast.create(getActivity(), new ToastStyle(), 1);
            toast.setText(getString(R.string.success));
            toast.setDuration(3500);
            toast.setFrame(2);
            toast.setTextColor(ToastColor.parse("FFFFFF"));
            toast.setColor(ContextCompat.getColor(context, R.color.green600));
            toast.setAnimations(4);
            toast.show();

        } catch (Exception ex) {

        }


    }

    @Override
    public void onImageItemChanged(MediaItem newImageItem) {


    }

    @Override
    public void onSelectionError() {


    }

    @Override
    public void onImageLoaded() {

    }

    @Override
    public void onImageLoadFailed() {

    }

    @Override
    public void onImageCropped(String thumbUrl, String photoUrl, String photoName, Bitmap
            croppedBitmap) {

    }

    /**
     * Deletes the child by id. On success it shows the success toast and reloads. A failure hides
     * progress and shows an error.
     */
    public void deleteChild(ChildModel child) {

        new DeleteChildRequest(child.getChildId(), new DeleteChildRequest.Callback() {
            @Override
            public void onDeleteChildSuccess() {

                if (!isActive) {
                    return;
                }

                existingChildUpdateResponse();
            }

            @Override
            public void onDeleteChildFailure() {
                if (!isActive) {
                    return;
                }
                communityInterface.hideProgress();
                showToast(getString(R.string.please_try_again_for_toast));
            }
        }, userSession.getAuth(), getContext());
    }

    @Override
    public void onCheckChanged(View view, boolean isChecked) {
        // Handles the expecting-child box and the two gender boxes. The gender boxes act as a
        // pair: checking one unchecks the other.
        switch (view.getId()) {


            case R.id.tvExpectingChild:

                AppLogger.getInstance().debug("AccMyProfileFragment", "tvExpectingChild Clicked" + isChecked);

                // Checking the box turns a mom or dad into the expecting type and opens the
                // due-date fields; with no male or female sex, guardian is selected instead.
                // Unchecking moves back to the not-expecting type.
                if (isChecked) {

                    if (selectedSex.equalsIgnoreCase("MALE")) {
                        selectParentType(dadText, true, true, true, ParentType.MOMDAD_EXPECTING, maleTag);
                        updateViewsForParentType();
                        setDatePicker(childDobEdit, true, calendarExpectingIcon);
                    } else if (selectedSex.equalsIgnoreCase("FEMALE")) {
                        selectParentType(momText, true, true, true, ParentType.MOMDAD_EXPECTING, femaleTag);
                        updateViewsForParentType();
                        setDatePicker(childDobEdit, true, calendarExpectingIcon);
                    } else {
                        selectParentType(guardianText, false, false, true, ParentType.GUARDIAN, emptyTag);
                        updateViewsForParentType();
                    }

                } else {

                    if (selectedSex.equalsIgnoreCase("MALE")) {
                        selectParentType(dadText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, maleTag);
                        updateViewsForParentType();
                    } else if (selectedSex.equalsIgnoreCase("FEMALE")) {
                        selectParentType(momText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, femaleTag);
                        updateViewsForParentType();
                    } else {
                        selectParentType(guardianText, false, false, true, ParentType.GUARDIAN, emptyTag);
                        updateViewsForParentType();
                    }

                }


                break;


            case R.id.ccbExpectingMother:

                AppLogger.getInstance().debug("AccMyProfileFragment", "ccbExpectingMother Clicked");

                if (isChecked) {
                    expectingFatherCheckBox.setUnChecked();
                    selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.FEMALE;
                    selectedSex = femaleTag;
                    genderSelected = true;
                } else {
                    // In trying to conceive a gender must stay chosen, so unchecking re-checks the
                    // same box. Elsewhere, unchecking clears the choice and blocks saving.
                    if (parentType == ParentType.TRYING_TO_CONCEIVE) {
                        expectingMotherCheckBox.setChecked();
                    } else {
                        selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.NAN;
                        genderSelected = false;
                    }
                }

                break;

            case R.id.ccbExpectingFather:

                AppLogger.getInstance().debug("AccMyProfileFragment", "ccbExpectingFather Clicked");

                if (isChecked) {
                    expectingMotherCheckBox.setUnChecked();
                    selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.MALE;
                    selectedSex = maleTag;
                    genderSelected = true;
                } else {

                    if (parentType == ParentType.TRYING_TO_CONCEIVE) {
                        expectingFatherCheckBox.setChecked();
                    } else {

                        selectedExpectingType = ExpectingDueRvAdapter.ExpectingEnum.NAN;
                        genderSelected = false;
                    }
                }

                break;

        }
    }

    /**
     * Shows or hides the expecting-child box and sets its checked state.
     */
    private void setExpectingChildState(boolean isVisible, boolean isSelected) {

        if (isVisible) {
            expectingChildCheckBox.setVisibility(View.VISIBLE);
        } else {
            expectingChildCheckBox.setVisibility(View.GONE);
        }

        if (isSelected) {
            expectingChildCheckBox.setChecked();
        } else {
            expectingChildCheckBox.setUnChecked();
        }
    }

    /**
     * Resets all option styles, sets the expecting-child box, and stores the gender flag,
     * parentType and sex. It then writes the trying-to-conceive flag to the session and gives
     * textView the selected icon. Callers run updateViewsForParentType afterwards to show the
     * matching fields.
     */
    public void selectParentType(RobotoTextView textView, boolean setExpectingChildCheckBoxVisible, boolean isSelected, boolean isGenderSelected, ParentType parentType, String sex) {

        resetOptionStyles();
        setExpectingChildState(setExpectingChildCheckBoxVisible, isSelected);

        genderSelected = isGenderSelected;
        this.parentType = parentType;
        selectedSex = sex;

        // The session flag follows the option immediately, before any save, and submitProfile
        // reads it back.
        if (this.parentType == ParentType.TRYING_TO_CONCEIVE) {
            userSession.setTryingToConceive(true);
        } else {

            userSession.setTryingToConceive(false);
        }

        if (context != null && isAdded() && getActivity() != null) {
            Drawable existingImgDrawable = getActivity().getResources().getDrawable(R.drawable.ic_radio_selected_fc);
            existingImgDrawable.setBounds(0, 0, (int) AppUtils.dpToPx(getContext(), 15), (int) AppUtils.dpToPx(getContext(), 15));
            textView.setCompoundDrawables(existingImgDrawable, null, null, null);
        }

    }

    @Override
    public void onUserDetailsSuccess(String responseData, UserDetailsModel userDetailsModel) {

        // Result of the first load started in bindViews. It applies the data like
        // requestUserDetails, but with no isActive check. It also keeps a previously held
        // expectedChild when no expected child is listed.
        communityInterface.setUserDetails(userDetailsModel);
        communityInterface.hideProgress();

        Log.d("AccMyProfileFragment", "onUserDetailResponseSuccess() called with: userDetails = [" + userDetailsModel + "]");
        if (userDetailsModel != null) {

            savedPersonalDetails = userDetailsModel.getPersonalDetails();

            if (savedPersonalDetails != null) {

                userSession.savePersonalDetails(responseData, savedPersonalDetails, false);

                AppLogger.getInstance().debug("AccMyProfileFragment", "UserName==>" + userSession.getUserName() + "\n  FirstName==>" + userSession.getFirstName() + " \n LastName==>" + userSession.getLastName());

                nameEdit.setText(userSession.getUserName().trim());

                ArrayList<ChildModel> childModelList = userDetailsModel.getChildDetailsList();
                //Check for the child data here
                int listLength = childModelList.size();
                boolean isExpected = false;
                for (int i = 0; i < childModelList.size(); i++) {
                    AppLogger.getInstance().debug("AccMyProfileFragment", "isExpected==>" + childModelList.get(i).isExpected());
                    if (childModelList.get(i).isExpected()) {
                        expectedChild = childModelList.get(i);
                        isExpected = true;
                        break;
                    }
                }

                AppLogger.getInstance().debug("##############", "personalDetails.isTryingToConceive()  :  " + savedPersonalDetails.isTryingToConceive());

                if (savedPersonalDetails.getSex().equalsIgnoreCase("male")) {


                    if (savedPersonalDetails.isTryingToConceive()) {

                        selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails.getSex());

                    } else if (isExpected) {

                        selectParentType(dadText, true, true, true, ParentType.MOMDAD_EXPECTING, maleTag);

                    } else if (listLength > 0) {


                        selectParentType(dadText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, maleTag);

                    }

                    parentImageRef = new WeakReference<>(parentProfileImage);
                    ImageLoadHelper.loadImage(savedPersonalDetails.getUserPhoto(),
                            parentImageRef.get(), R.drawable.ic_comm_father_large_new, "AccMyProfileFragment", AccMyProfileFragment.this);

                } else if (savedPersonalDetails.getSex().equalsIgnoreCase("female")) {

                    if (savedPersonalDetails.isTryingToConceive()) {

                        selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails.getSex());

                    } else if (isExpected) {

                        selectParentType(momText, true, true, true, ParentType.MOMDAD_EXPECTING, femaleTag);

                    } else if (listLength > 0) {


                        selectParentType(momText, true, false, true, ParentType.MOMDAD_NOT_EXPECTING, femaleTag);

                    }

                    parentImageRef = new WeakReference<>(parentProfileImage);
                    ImageLoadHelper.loadImage(savedPersonalDetails.getUserPhoto(),
                            parentImageRef.get(), R.drawable.ic_comm_mother_large_new, "AccMyProfileFragment", AccMyProfileFragment.this);
                } else {

                    if (savedPersonalDetails.isTryingToConceive()) {

                        selectParentType(tryingToConceiveText, false, false, true, ParentType.TRYING_TO_CONCEIVE, savedPersonalDetails.getSex());

                    } else if (listLength > 0 && !userSession.getUserName().trim().equalsIgnoreCase("") && !userSession.getUserName().trim().equalsIgnoreCase("null")) {


                        selectParentType(guardianText, false, false, true, ParentType.GUARDIAN, emptyTag);

                    }

                    parentImageRef = new WeakReference<>(parentProfileImage);
                    ImageLoadHelper.loadImage(savedPersonalDetails.getUserPhoto(),
                            parentImageRef.get(), R.drawable.community_profile_default_user, "AccMyProfileFragment", AccMyProfileFragment.this);

                }

                updateViewsForParentType();

                setDatePicker(childDobEdit, true, calendarExpectingIcon);
            }
        } else {
            // A null model goes to this fragment's own failure handler with code 130.
            onUserDetailsFailure(130, "AccMyProfileFragment UserDetailsModel is null");
        }

    }

    @Override
    public void onUserDetailsFailure(int errorCode, String errorMessage) {


        communityInterface.hideProgress();

        // Only error code 20 shows an alert. Every failure hides progress, notifies the host and
        // logs.
        if (errorCode == 20) {

            AlertHelper.showAlert(context, context.getString(R.string.error), context.getString(R.string.please_try_again_for_toast));
        }

        communityInterface.onRequestFailed();

        AppLogger.getInstance().error("AccMyProfileFragment", "AccMyProfileFragment Error Code: " + errorCode + "\nError Message: " + errorMessage);


    }

    /**
     * Binds one date dialog to both the text field and the calendar icon, sharing a single
     * Calendar so the dialog reopens on the last picked date. Each call replaces both listeners
     * and starts the calendar at today.
     */
    public void setDatePicker(EditText birthdayEditText, boolean isExpecting, TextView hitTarget) {
        AppLogger.getInstance().debug("AccMyProfileFragment", "setDatePickerEditText");
        Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The label is written before the child's date is read back from the field, so
                // these two steps must stay in this order.
                updateLabel();

                // Every call shown passes true. The due date is stored only when an expected
                // child exists.
                if (isExpecting && expectedChild != null) {
                    expectedChild.setDateOfBirth(birthdayEditText.getText().toString());
                }
            }

            private void updateLabel() {
                // The US locale gives English month abbreviations, in the same pattern
                // onSaveClicked passes to getMonthsBetween. Day 5 of the third month prints as
                // 05-Mar- followed by the four-digit year.
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                birthdayEditText.setText(sdf.format(myCalendar.getTime()));
            }
        };
        birthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        hitTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    public void addExpectedChild(ChildModel childModel) {
        // Posts the expectedChild field with the session auth; submitChildInfo passes that same
        // object as childModel.
        AddChildLoader loader = new AddChildLoader(new AddChildLoader.Callback() {
            @Override
            public void onAddChildSuccess(long childid) {
                Log.v("AddChild", "Child ID assigned : " + childid);
                // The returned long id is narrowed with intValue. Storing it makes the child count
                // as existing on the next save.
                expectedChild.setChildId((new Long(childid)).intValue());
                existingChildUpdateResponse();
            }

            @Override
            public void onAddChildFailure(int i, String s) {
                if (!isActive) {
                    return;
                }
                communityInterface.hideProgress();
                showToast(getString(R.string.please_try_again_for_toast));
            }
        });
        loader.addChild(UserSessionManager.getInstance(context).getAuth(), expectedChild, "AccMyProfileFragment");
    }

    /**
     * Common success path for add, update and delete: a green toast, then a fresh details load
     * that re-applies the server's view of the children. Progress is hidden right after the load
     * starts.
     */
    private void existingChildUpdateResponse() {
        showToast(context.getResources().getString(R.string.success_profile_update));

        requestUserDetails();
        communityInterface.hideProgress();
    }

    /**
     * The two MOMDAD values come from the mom or dad buttons, with the expecting-child box checked
     * or not. EXPECTING and TRYING_TO_CONCEIVE use the gender boxes, and only TRYING_TO_CONCEIVE
     * sets the session's trying-to-conceive flag.
     */
    public enum ParentType {
        MOMDAD_EXPECTING, MOMDAD_NOT_EXPECTING, GUARDIAN, EXPECTING, TRYING_TO_CONCEIVE
    }

}
