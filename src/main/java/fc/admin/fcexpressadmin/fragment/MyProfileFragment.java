/*
 * Shows and saves the user's profile screen: a first name, a photo and one parenting role (mom or
 * dad, expecting, trying to conceive, guardian), with a due date and gender choice for some roles.
 * Creating the view starts a details request, and onUserDetails fills the form and picks a role.
 * selectProfileType and updateSelectionViews keep the shared fields profileType, sex,
 * genderRequired and childDetails in step with what is shown. Submitting runs onSubmitClicked,
 * which checks role-specific input and calls submitProfile; that sends the personal details and
 * then saveProfile adds, updates or syncs the child before the host activity is finished. The host
 * activity must implement ChildSelectView, which receives every progress, retry and message call.
 */
package fc.admin.fcexpressadmin.fragment;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.AppManager;
import app.callback.ApiListener;
import app.camera.CameraSession;
import app.child.ChildDetailsUpdateHelper;
import app.config4.AppConfig;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.engage2.EngageProfileTracker;
import app.errorlog.AddChildDetailsHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.address.ChildDetailSync;
import app.address.ImageLoader;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;
import community.request.UploadProfileSecondaryRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateUtils;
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
import eltalia.parenting.app.community.ChildSelectView;
import eltalia.parenting.app.community.ExpectingDueAdapter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class MyProfileFragment extends Fragment implements View.OnClickListener, CustomCheckBox.OnCheckBoxChangeListener, UserDetailRequestHelper.UserDetailCallback, ImagePicker.ImagePickerListener, ImageLoader.ImageLoadListener {

    /**
     * Weak reference to photoView, set again just before each profile-photo load so the image
     * loader receives the view through it.
     */
    private WeakReference photoRef;


    /**
     * Built fresh by each submitProfile call and read again by saveProfile for tracking, so it
     * holds the last submitted details, or null before the first submit.
     */
    PersonalDetails personalDetails;
    /**
     * photoUrl is set by the image picker callbacks and wins over the session photo in
     * submitProfile; while it is non-blank, role buttons also leave the preview alone. photoName
     * is rebuilt each time the avatar is tapped and passed to the picker dialog.
     */
    private String photoUrl = "", photoName = "";

    /**
     * Host activity cast in onCreateView; all progress, retry, message and details display goes
     * through it, so it must be set before bindViews runs.
     */
    private ChildSelectView profileCallback;
    private TextInputLayout firstNameLayout;
    private EditText firstNameField;
    RobotoTextView expectingLabel;
    CustomCheckBox maleCheckBox, femaleCheckBox;
    private RobotoTextView maleButton, femaleButton, tryingButton, expectingButton, guardianButton;
    private CircleImageView photoView, maleAvatar;
    private RobotoTextView submitButton, headerLabel;
    LinearLayout dobContainer, childContainer;
    private EditText dobEdit;
    private TextView dobLabel, hintText;
    TextInputLayout dobLayout;
    /**
     * Personal details from the last server load; null until onUserDetails runs, and onClick
     * treats null as having no photo.
     */
    private PersonalDetails userDetails;
    private Context context;
    /**
     * Gate checked by validateFirstName: while false, submitting stops with a toast.
     * selectProfileType always sets it to true, and unchecking a gender box outside trying to
     * conceive sets it back to false.
     */
    private boolean genderRequired = false;
    private ImagePicker photoPicker;

    private View rootView = null;
    /**
     * Current role, null until the loaded data or a tap chooses one; onSubmitClicked,
     * updateSelectionViews and saveProfile all branch on it.
     */
    private ProfileType profileType = null;
    private UserProfileManager userSession;
    /**
     * Values passed as sex by onClick: expectingTag for the expecting role, and emptyTag for
     * trying to conceive when no details are loaded.
     */
    private final String expectingTag = "expecting", maleTag = "male", femaleTag = "female", emptyTag = "";
    private boolean initialized = true;
    /**
     * Sex sent with the profile in submitProfile; set by selectProfileType and the gender boxes,
     * and read by the mom-dad box to choose which role button to select.
     */
    private String sex = "";
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Set by the first denial callback that still reports granted permissions; from the next such
     * callback on, the camera settings dialog opens instead.
     */
    boolean permissionAsked = false;
    private int permissionRequestCode = 10001;

    private UploadProfileSecondaryRequest profileLoader;

    /**
     * Relation label attached to analytics events; set from the loaded profile in onUserDetails
     * and reused when the avatar is tapped.
     */
    private String selectedRelation = "";
    /**
     * The expected child being edited, taken from the loaded list or created by
     * updateSelectionViews; the due-date watcher writes its date and saveProfile decides how to
     * persist it.
     */
    private ChildDetailsModel2 childDetails = null;

    private UserDetailRequestHelper presenter;
    /**
     * Gender choice for the expecting and trying-to-conceive roles; NAN means none is chosen,
     * which onSubmitClicked refuses for those two roles.
     */
    public ExpectingDueAdapter.Gender gender = ExpectingDueAdapter.Gender.NAN;
    private String tryingToConceiveText = "trying to conceive";
    private String expectingText = "expecting";
    private String dadRelation = "dad";
    private String momRelation = "mom";
    /**
     * Roles the screen can show. MOMDAD_EXPECTING is the mom or dad role with the mom-dad box
     * checked, which shows the due date and saves childDetails; MOMDAD_NOT_EXPECTING is the same
     * role with the box unchecked.
     */
    public enum ProfileType {
        MOMDAD_EXPECTING, MOMDAD_NOT_EXPECTING, GUARDIAN, EXPECTING, TRYING_TO_CONCEIVE
    }

    public MyProfileFragment() {
    }



    /**
     * Puts one background on all five role buttons; called only when validateFirstName refuses a
     * submit because genderRequired is false.
     */
    private void resetButtonBackgrounds() {
        femaleButton.setBackgroundResource(2131230939);
        maleButton.setBackgroundResource(2131230939);
        guardianButton.setBackgroundResource(2131230939);
        expectingButton.setBackgroundResource(2131230939);
        tryingButton.setBackgroundResource(2131230939);
    }

    /**
     * Looks up views, wires listeners and starts the first profile load. onCreateView calls it
     * only while rootView is null, so it runs once per fragment instance. profileCallback must
     * already be set because showProgress is called here, and userSession must be set before
     * submitRequest reads the auth token from it.
     */
    private void bindViews(View view) {


        headerLabel = view.findViewById(R.id.tv_my_details_header);
        firstNameLayout = view.findViewById(R.id.til_first_name);
        firstNameField = view.findViewById(R.id.et_first_name);

        femaleButton = view.findViewById(R.id.tv_female);
        maleButton = view.findViewById(R.id.tv_male);
        momDadCheckBox = view.findViewById(R.id.cb_mom_dad);
        guardianButton = view.findViewById(R.id.tv_guardian);
        expectingButton = view.findViewById(R.id.tv_expecting);
        tryingButton = view.findViewById(R.id.tv_trying);

        maleAvatar = view.findViewById(R.id.iv_baby);
        photoView = view.findViewById(R.id.photo);

        maleCheckBox = view.findViewById(R.id.cb_male);
        femaleCheckBox = view.findViewById(R.id.cb_female);
        expectingLabel = view.findViewById(R.id.tv_expected_child_msg);

        dobLayout = view.findViewById(R.id.til_due_date);
        dobContainer = view.findViewById(R.id.ll_date);
        childContainer = view.findViewById(R.id.ll_child);
        dobLabel = view.findViewById(R.id.tv_due_date);
        hintText = view.findViewById(R.id.tv_hint);
        dobEdit = view.findViewById(R.id.et_date);
        submitButton = view.findViewById(R.id.submit_btn);


        setClickListeners();

        // load the user's details
        presenter = new UserDetailRequestHelper(this);
        // Progress stays visible until onUserDetails or onError12 hides it.
        profileCallback.showProgress();
        userSession = UserProfileManager.getInstance(context);
        // The request may be answered from cache; refreshUserDetails uses the same setting.
        presenter.setUseCache(true);
        presenter.submitRequest(userSession.getAuth(), "AccMyProfileFragment");
        // The picker reports back to this fragment, so onActivityResult must forward results to it
        // for the image callbacks below to run.
        photoPicker = new ImagePicker(getActivity(), this);
        permissionHelper = new PermissionsUtils();

        // The watcher carries a picked date into the child model: attachDatePicker writes into
        // dobEdit, and each change is copied into childDetails, whose date onSubmitClicked then
        // checks for blank.
        dobEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the due-date error that onSubmitClicked sets, once any text is present;
                // emptying the field leaves the error state unchanged.
                if (charSequence.length() > 0)
                    dobLayout.setErrorEnabled(false);
                // With no child model the text stays only in the field.
                if(childDetails!=null)
                    childDetails.setDateOfBirth(dobEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Sends the edited personal details when validateFirstName passes, then runs saveProfile from
     * both the result and the error callback. Sex comes from the screen; phone, birth date,
     * marital status, auth and the trying-to-conceive flag come from the session, which
     * selectProfileType has already updated.
     */
    private void submitProfile()
    {
        if (validateFirstName()) {
            personalDetails = new PersonalDetails();
            personalDetails.setFirstName(firstNameField.getText().toString());
            // Photo choice order: a newly picked url, else the session's photo, else none is set;
            // a blank string counts as missing.
            if (photoUrl != null && photoUrl.trim().length() > 0)
                personalDetails.setUserPhoto(photoUrl);
            else if (userSession.getUserPhoto() != null && userSession.getUserPhoto().trim().length() > 0) {
                personalDetails.setUserPhoto(userSession.getUserPhoto());
            }
            personalDetails.setSex(sex);
            personalDetails.setPmNo(userSession.getMobile());
            personalDetails.setMobileNo(userSession.getMobile());
            personalDetails.setDateOfBirth(userSession.getDob());
            personalDetails.setMaritalStatus(userSession.getMaritalStatus());
            personalDetails.setAuth(userSession.getAuth());
            personalDetails.setTryingToConceive(userSession.isTryingToConceive());
            // The progress shown here is hidden in either callback before saveProfile shows it
            // again.
            profileCallback.showProgress();

            new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean success, PersonalDetails details) {
                    // Only a successful update refreshes community user data and may log a profile
                    // edit; a failed one still continues to saveProfile.
                    if(success)
                    {
                        try {
                            // The community fetch callbacks are empty, and any exception in this
                            // block is swallowed, so the flow always reaches saveProfile.
                            CommunityUserActionHelper communityUserActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                                @Override
                                public void onUserActionSuccess() {


                                }

                                @Override
                                public void onUserActionError(int errorCode, String msg) {

                                }

                            });
                            if (UserProfileManager.getInstance() != null) {
                                // The fetch is given the session's children together with the
                                // details just submitted, not a fresh server copy.
                                UserDetailsModel2 userDetails1 = new UserDetailsModel2();
                                ArrayList<ChildDetailsModel2> childDetailsList = UserProfileManager.getInstance().getChildDetailsList();
                                userDetails1.setChildDetailsList(childDetailsList);
                                userDetails1.setPersonalDetails(personalDetails);
                                communityUserActionHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(), userDetails1, UserProfileManager.getInstance(), "AccMyProfileFragment");
                            }

                        } catch (Exception ex) {

                        }
                        // Logs only when the first name changes: stored "" with new "A" logs,
                        // stored "A" with new "A" does not, stored "A" with new "B" logs. A blank
                        // stored name with a blank or null new name does not log.
                        if(((InputValidationUtils.isBlank(UserProfileManager.getInstance(context).getFirstName()))&&(details.getFirstName()!=null)&&(details.getFirstName().trim().length()>0))||
                                ((!InputValidationUtils.isBlank(UserProfileManager.getInstance(context).getFirstName()))&&(!UserProfileManager.getInstance(context).getFirstName().equals(details.getFirstName())))){
                            AnalyticsEvents2.logUserProfileEdit(context,details.getFirstName(),details.getSex());
                            app.analytics2.NoOpEventTracker.logEventWithValue(details.getFirstName(),details.getSex());
                        }
                    }


                    // The update's success flag is passed on, so saveProfile tracks the profile
                    // only after a successful update.
                    profileCallback.hideProgress();
                    saveProfile(success);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // A failed update still runs saveProfile with false, so the child is still
                    // saved and the activity still finished.
                    profileCallback.hideProgress();
                    saveProfile(false);

                }
            }).updateDetails(personalDetails,"AccMyProfileFragment");
        }
    }

    /**
     * Persists the child part of the profile according to profileType, then finishes the host
     * activity, either directly or from a child request callback. The flag carries submitProfile's
     * success value; when it is true and no child request is made, the details and children are
     * serialized and sent to EngageProfileTracker and MoengageTracker. Every path hides the
     * progress shown on entry, directly or in a callback.
     */
    private void saveProfile(boolean isNewProfile) {
        profileCallback.showProgress();
        if ((profileType == ProfileType.EXPECTING) || (profileType == ProfileType.MOMDAD_EXPECTING)) {
            // a child without an id has not been added on the server yet
            if( (childDetails!=null)) {
                // A child marked new with id 0 is added; any other expected child, including one
                // loaded from the server, is updated.
                if(childDetails.isNewChild() && childDetails.getChildId() == 0)
                    saveNewChild(childDetails);
                else
                    updateChild(childDetails);
            }
            else
            {
                profileCallback.hideProgress();
                if (isNewProfile) {
                    // nextInt(Integer.MAX_VALUE) returns 0 to 2147483646, so adding 1 gives a
                    // request id from 1 to 2147483647 with no overflow.
                    int strcmdId = new Random().nextInt(Integer.MAX_VALUE) + 1;
                    String requestID = strcmdId + "";

                    String mparentingUUID = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());

                    String UserPersonalDetailJson = "";
                    // UPPER_CAMEL_CASE makes a Java field such as firstName appear as FirstName in
                    // the JSON keys.
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

                    // A serialization failure leaves the personal-details JSON as an empty string
                    // instead of stopping the save.
                    try {
                        UserPersonalDetailJson = gson.toJson(personalDetails);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String userChilDJson = gson.toJson(userSession.getChildDetailsList());
                    // The advertising id comes from local preferences, with an empty string when
                    // none was stored.
                    String sdId = ServiceFactory.getLocalPreferences().getString3("AccMyProfileFragment", "advertising_id", "");
                    EngageProfileTracker pojotracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                        @Override
                        public void onProfileSuccess(String msg) {

                        }

                        @Override
                        public void onProfileError(String msg, int errorcode) {

                        }
                    });
                    // Both tracker callbacks are empty; the tracking result does not change what
                    // happens next.
                    pojotracker.trackProfile(userChilDJson, UserPersonalDetailJson, UserProfileManager.getInstance().getAuth(), requestID, mparentingUUID, sdId);
                    if (userChilDJson != null) {
                        MoengageTracker.setChildAttributes(userChilDJson);
                    }
                }
                // getActivity returns null once the fragment is detached, so finishing is skipped
                // then.
                if (getActivity() != null)
                    getActivity().finish();

            }
        } else {
            // Other roles only sync a child that is not marked new; a new child, such as one
            // created while the expecting role was shown, is not sent from this branch.
            if ((childDetails != null) && !childDetails.isNewChild()) {
                saveExistingChild(childDetails);
            } else {
                profileCallback.hideProgress();
                if(isNewProfile)
                {
                    // Same tracking as the expecting branch without a child.
                    int strcmdId = new Random().nextInt(Integer.MAX_VALUE) + 1;
                    String requestID = strcmdId + "";

                    String mparentingUUID = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());

                    String UserPersonalDetailJson ="";
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

                    try {
                        UserPersonalDetailJson = gson.toJson(personalDetails);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String userChilDJson = gson.toJson(userSession.getChildDetailsList());
                    String sdId = ServiceFactory.getLocalPreferences().getString3("AccMyProfileFragment", "advertising_id", "");

                    EngageProfileTracker pojotracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                        @Override
                        public void onProfileSuccess(String msg) {

                        }

                        @Override
                        public void onProfileError(String msg, int errorcode) {

                        }
                    });
                    pojotracker.trackProfile(userChilDJson, UserPersonalDetailJson, UserProfileManager.getInstance().getAuth(), requestID, mparentingUUID, sdId);
                    MoengageTracker.setChildAttributes(userChilDJson);
                }
                if (getActivity() != null)
                    getActivity().finish();

            }
        }
    }

    /**
     * Gives all five role buttons the unselected left icon and background; selectProfileType calls
     * it first and then marks one button as selected. The icon step is skipped when the fragment
     * is not attached, while the backgrounds are still set.
     */
    private void resetButtonStyles() {
        try {
            if (context != null && isAdded() && getActivity() != null) {
                Drawable dr = getActivity().getResources().getDrawable(
                        2131231986);
                // setCompoundDrawables draws with the bounds set here, a 15 dp square; without
                // bounds the icon would have no size.
                dr.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(getContext(), 15), (int) AppUtils.dpToPxByDensity(getContext(), 15));
                femaleButton.setCompoundDrawables(dr, null, null, null);
                maleButton.setCompoundDrawables(dr, null, null, null);
                guardianButton.setCompoundDrawables(dr, null, null, null);
                expectingButton.setCompoundDrawables(dr, null, null, null);
                tryingButton.setCompoundDrawables(dr, null, null, null);

            }
            femaleButton.setBackgroundResource(2131231101);
            maleButton.setBackgroundResource(2131231101);
            guardianButton.setBackgroundResource(2131231101);
            expectingButton.setBackgroundResource(2131231101);
            tryingButton.setBackgroundResource(2131231101);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shown only for the mom and dad roles; checking or unchecking it switches between the
     * expecting and not-expecting variants in onCheckChanged.
     */
    private CustomCheckBox momDadCheckBox;


    /**
     * Role buttons, the avatar, the due-date label and submit go through onClick; the mom-dad box
     * goes through onCheckChanged. The gender boxes are wired later, in updateSelectionViews.
     */
    private void setClickListeners() {
        femaleButton.setOnClickListener(this);
        maleButton.setOnClickListener(this);
        guardianButton.setOnClickListener(this);
        expectingButton.setOnClickListener(this);
        tryingButton.setOnClickListener(this);
        maleAvatar.setOnClickListener(this);
        dobLabel.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        momDadCheckBox.setOnCheckListener(momDadCheckBox, this);

    }

    /**
     * Visibility and checked state are set separately, so a hidden box can still be checked or
     * unchecked.
     */
    private void setMomDadCheckState(boolean showMomDad, boolean stateMomDad) {
        if (showMomDad) {
            momDadCheckBox.setVisibility(View.VISIBLE);
        } else {
            momDadCheckBox.setVisibility(View.GONE);
        }

        if (stateMomDad) {
            momDadCheckBox.setChecked();
        } else {
            momDadCheckBox.setUnChecked();
        }
    }

    /**
     * Shows the fields for the current role. Expecting shows cleared gender boxes, the due date
     * and the child section, and creates an expected child if none is loaded; trying to conceive
     * shows the gender boxes and date but hides the child section; mom or dad expecting hides the
     * gender boxes and fills the date from the child; any other role, including null, hides the
     * gender and date views.
     */
    private void updateSelectionViews() {
        if (profileType == ProfileType.EXPECTING) {
            maleCheckBox.setUnChecked();
            femaleCheckBox.setUnChecked();
            maleCheckBox.setText(context.getResources().getString(2131953090));
            femaleCheckBox.setText(context.getResources().getString(2131953089));
            maleCheckBox.setVisibility(View.VISIBLE);
            femaleCheckBox.setVisibility(View.VISIBLE);
            expectingLabel.setText(getString(2131952515));
            expectingLabel.setVisibility(View.VISIBLE);
            dobLayout.setVisibility(View.VISIBLE);
            dobContainer.setVisibility(View.VISIBLE);
            childContainer.setVisibility(View.VISIBLE);
            dobLabel.setVisibility(View.VISIBLE);
            // The gender boxes report to onCheckChanged only from the first time a role that shows
            // them is drawn.
            maleCheckBox.setOnCheckListener(maleCheckBox, this);
            femaleCheckBox.setOnCheckListener(femaleCheckBox, this);

            // A loaded expected child is kept; otherwise a new model flagged as expected and new
            // is created, which saveProfile later adds.
            if(childDetails==null) {
                childDetails = new ChildDetailsModel2();
                childDetails.setExpected(true);
                childDetails.setNewChild(true);
            }

        } else if (profileType == ProfileType.TRYING_TO_CONCEIVE) {
            maleCheckBox.setUnChecked();
            femaleCheckBox.setUnChecked();
            maleCheckBox.setText(getString(2131953261).toUpperCase());
            femaleCheckBox.setText(getString(2131953709).toUpperCase());
            maleCheckBox.setVisibility(View.VISIBLE);
            femaleCheckBox.setVisibility(View.VISIBLE);
            expectingLabel.setText(getString(2131952509));
            expectingLabel.setVisibility(View.VISIBLE);
            dobLayout.setVisibility(View.VISIBLE);
            dobContainer.setVisibility(View.VISIBLE);
            childContainer.setVisibility(View.GONE);
            dobLabel.setVisibility(View.VISIBLE);
            maleCheckBox.setOnCheckListener(maleCheckBox, this);
            femaleCheckBox.setOnCheckListener(femaleCheckBox, this);

            // A stored sex of male checks femaleCheckBox with gender MALE, matching
            // onCheckChanged, where checking femaleCheckBox sets sex to "male"; female is the
            // reverse, and any other value leaves both boxes clear with gender NAN.
            if(sex.equalsIgnoreCase("male"))
            {
                femaleCheckBox.setChecked();
                gender = ExpectingDueAdapter.Gender.MALE;
            }
            else if(sex.equalsIgnoreCase("female"))
            {
                maleCheckBox.setChecked();
                gender = ExpectingDueAdapter.Gender.FEMALE;
            }
            else gender = ExpectingDueAdapter.Gender.NAN;

        } else if (profileType == ProfileType.MOMDAD_EXPECTING) {
            maleCheckBox.setVisibility(View.GONE);
            femaleCheckBox.setVisibility(View.GONE);
            expectingLabel.setVisibility(View.GONE);
            dobLayout.setVisibility(View.VISIBLE);
            dobContainer.setVisibility(View.VISIBLE);
            childContainer.setVisibility(View.VISIBLE);
            dobLabel.setVisibility(View.VISIBLE);

            if(childDetails==null) {
                childDetails = new ChildDetailsModel2();
                childDetails.setExpected(true);
                childDetails.setNewChild(true);
            }
            // Setting the text fires the due-date watcher, which writes the same value back into
            // childDetails.
            if(childDetails.getDateOfBirth()!=null&&childDetails.getDateOfBirth().length()>0)
                dobEdit.setText(childDetails.getDateOfBirth());

        } else {
            maleCheckBox.setVisibility(View.GONE);
            femaleCheckBox.setVisibility(View.GONE);
            expectingLabel.setVisibility(View.GONE);
            dobLayout.setVisibility(View.GONE);
            dobContainer.setVisibility(View.GONE);
            dobLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true only for a non-blank first name with genderRequired set. It also copies the
     * name into userDetails and, while the mom-dad box is visible, re-derives profileType from its
     * selected state, so saveProfile sees this value even though onSubmitClicked branched on the
     * earlier one.
     */
    private boolean validateFirstName() {

        // A name of only spaces counts as blank and shows the error on the name field.
        if (firstNameField.getText().toString().trim().isEmpty() || firstNameField.getText().toString().trim().length() == 0) {
            firstNameLayout.setError(getString(2131952986));
            firstNameLayout.setErrorEnabled(true);
            return false;
        } else {
            firstNameLayout.setErrorEnabled(false);
            userDetails.setFirstName(firstNameField.getText().toString());
            firstNameField.clearFocus();
            if (momDadCheckBox.getVisibility() == View.VISIBLE) {
                if (momDadCheckBox.isSelected()) {
                    profileType = ProfileType.MOMDAD_EXPECTING;
                } else {
                    profileType = ProfileType.MOMDAD_NOT_EXPECTING;
                }
            }
            // Example: a user who never picks a role keeps genderRequired at its initial false and
            // profileType null; onSubmitClicked goes straight to submitProfile, and validation
            // ends here with the toast.
            if (genderRequired) {
                try {
                    // Falls back to the activity when onAttach has not stored a context.
                    if (context == null) {
                        context = getActivity();
                    }


                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                resetButtonBackgrounds();

                try {
                    // Any failure building the toast is swallowed, so validation still returns
                    // false.
                    SuperActivityToast.create(context, new Style(), Toast.LENGTH_LONG)
                            .setText(getString(2131954964))
                            .setDuration(3500)
                            .setFrame(2)
                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                            .setColor(ContextCompat.getColor(context, 2131100957))
                            .setAnimations(4)
                            .show();
                } catch (Exception e) {

                }

            }
        }


        return false;
    }

    /**
     * Only a confirmation toast follows; the preview image is not changed here.
     */
    @Override
    public void onImageReady(String path, String imageUrl, String newFile, String newFileThumb, Bitmap newThumb) {
        // keep the uploaded image url; it is saved with the profile
        photoUrl = imageUrl;
        try {
            SuperActivityToast.create(getActivity(), new Style(), Toast.LENGTH_LONG)
                    .setText(getString(2131954704))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, 2131100020))
                    .setAnimations(4)
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * Restores the default photo and shows a message followed by the customer care numbers joined
     * by AppUtils.formatOrList.
     */
    @Override
    public void onPickFailed() {
        photoView.setImageResource(2131231099);
        AppConfig appConfig = AppConfig.getInstance();
        try {

            String message;
            String n = context.getResources().getString(2131953027);
            message = n + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());
            SuperActivityToast.create(getActivity(), new Style(), Toast.LENGTH_LONG)
                    .setText(message)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, 2131100958))
                    .setAnimations(4)
                    .show();
        } catch (Exception e) {

        }


    }

    /**
     * Fills the form from the server: saves the personal details to the session, shows the
     * session's full name, takes the first expected child into childDetails, then picks a role.
     * Male and female profiles check trying to conceive, then an expected child, then any child;
     * other profiles become trying to conceive or, with children and a real name, guardian. A
     * profile matching none of these keeps no role. The photo then loads, and the fields and date
     * picker are set up if the fragment is still added.
     */
    @Override
    public void onUserDetails(String userId, UserDetailsModel2 userDetails) {
        // The host is given the details and progress is cleared before the null check, so it is
        // called with null too.
        profileCallback.showProfileDetails(userDetails);
        profileCallback.hideProgress();
        String data = "";
        data = "onUserDetailResponseSuccess() called with: userDetails = [" + userDetails + "]";
        boolean expectedChild = false;
        int childCount = 0;
        // A null model is passed to onError12 with code 130, which also asks the host to retry.
        if (userDetails != null) {
            PersonalDetails details = userDetails.getPersonalDetails();
            this.userDetails = details;
            if (details != null) {
                userSession.saveUserDetails(userId, details, false);
                firstNameField.setText(this.userSession.getFullName().trim());

                // Only the first expected child is taken; for example, a born child followed by an
                // expected one gives childCount 2 and childDetails set to the second entry.
                final ArrayList<ChildDetailsModel2> childDetailsList = userDetails.getChildDetailsList();
                childCount = childDetailsList.size();
                for (int i = 0; i < childDetailsList.size(); i++) {
                    if ((childDetailsList.get(i)).isExpected()) {
                        expectedChild = true;
                        childDetails = (childDetailsList.get(i));
                        break;

                    }

                }
                // Compared ignoring case, so "MALE" and "male" both take this branch.
                if ((this.userDetails.getSex().equalsIgnoreCase("male"))) {
                    if (this.userDetails.isTryingToConceive()) {
                        this.selectedRelation = tryingToConceiveText;
                        selectProfileType(tryingButton, false, false, true, ProfileType.TRYING_TO_CONCEIVE, this.userDetails.getSex());
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "male", selectedRelation, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (expectedChild) {
                        this.selectedRelation = expectingText;
                        selectProfileType(maleButton, true, true, true, ProfileType.MOMDAD_EXPECTING, "male");
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "male", "expecting", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (childCount > 0) {
                        this.selectedRelation = dadRelation;
                        selectProfileType(maleButton, true, false, true, ProfileType.MOMDAD_NOT_EXPECTING, "male");
                        // One analytics event per child that has both gender and birth date;
                        // others are skipped, and a failure for one child does not stop the rest.
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            try {
                                final ChildDetailsModel2 theChild = childDetailsList.get(i);
                                if ((theChild != null) && (theChild.getGender() != null && (theChild.getDateOfBirth() != null))) {
                                    AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", theChild.getGender(), this.selectedRelation, theChild.getDateOfBirth());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Each branch loads the same user photo with its own placeholder resource.
                    photoRef = new WeakReference<CircleImageView>(photoView);
                    ImageLoader.loadRgbBitmapWithListener(this.userDetails.getUserPhoto(), (ImageView) photoRef.get(), 2131231451, "AccMyProfileFragment",this);
                }
                else if ((this.userDetails.getSex().equalsIgnoreCase("female"))) {
                    // The female branch presets the trying-to-conceive label, which the expected
                    // and child cases then replace; with none of the three it remains for the
                    // avatar-tap event.
                    this.selectedRelation = tryingToConceiveText;
                    if (this.userDetails.isTryingToConceive()) {
                        selectProfileType(tryingButton, false, false, true, ProfileType.TRYING_TO_CONCEIVE, this.userDetails.getSex());
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "female", selectedRelation, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (expectedChild) {
                        this.selectedRelation = expectingText;
                        selectProfileType(femaleButton, true, true, true, ProfileType.MOMDAD_EXPECTING, "female");
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", "female", "expecting", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (childCount > 0) {
                        this.selectedRelation = momRelation;
                        selectProfileType(femaleButton, true, false, true, ProfileType.MOMDAD_NOT_EXPECTING, "female");
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            try {
                                final ChildDetailsModel2 theChild = childDetailsList.get(i);
                                if ((theChild != null) && (theChild.getGender() != null && (theChild.getDateOfBirth() != null))) {
                                    AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", theChild.getGender(), this.selectedRelation, theChild.getDateOfBirth());
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    photoRef = new WeakReference<CircleImageView>(photoView);
                    ImageLoader.loadRgbBitmapWithListener(this.userDetails.getUserPhoto(), (ImageView) photoRef.get(), 2131231453, "AccMyProfileFragment",this);
                } else {
                    if (this.userDetails.isTryingToConceive()) {
                        selectProfileType(tryingButton, false, false, true, ProfileType.TRYING_TO_CONCEIVE, this.userDetails.getSex());
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", this.userDetails.getSex(), tryingToConceiveText, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ((childCount > 0) && !this.userSession.getFullName().trim().equalsIgnoreCase("") && !this.userSession.getFullName().trim().equalsIgnoreCase("null")) {
                        // Guardian needs at least one child and a trimmed session full name that
                        // is neither empty nor the text "null".
                        selectProfileType(guardianButton, false, false, true, ProfileType.GUARDIAN, "");
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "my profile page landing", this.userSession.getGender(), "guardian", this.userDetails.getDateOfBirth());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    photoRef = new WeakReference<CircleImageView>(photoView);
                    ImageLoader.loadRgbBitmapWithListener(this.userDetails.getUserPhoto(), (ImageView) photoRef.get(), 2131231099,"AccMyProfileFragment",this);
                }
                // Both checks cover a response that arrives after the fragment is removed, when
                // getContext returns null.
                if (isAdded()) {
                    if (getContext() != null) {

                        updateSelectionViews();
                        // Future dates are allowed because the field holds a due date.
                        attachDatePicker(dobEdit, true, dobLabel);
                    }
                }
            }
        }
        else
            onError12(130,"AccMyProfileFragment UserDetailsModel is null");


    }

    /**
     * Hides progress, shows an alert only for error code 20, and always asks the host to retry.
     */
    @Override
    public void onError12(int errorCode, String msg) {
        profileCallback.hideProgress();
        if (errorCode == 20) {
            DialogUtils.showAlertDialog(context, context.getString(2131952989), context.getString(2131954311), null);
        }
        profileCallback.onRetry();
    }

    @Override
    public void onImageUriSet(Uri uri) {

    }

    /**
     * Shows the picked image right away from its uri.
     */
    @Override
    public void onUriReceived(Uri r) {
        photoView.setImageURI(r);
        try {

            SuperActivityToast.create(getActivity(), new Style(), 3).setProgressBarColor(-1)
                    .setText(getString(2131954935))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, 2131100020))
                    .setAnimations(4)
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Wires editText and label to open a date dialog preset to the day this method ran. A date
     * after that day is accepted only with allowFuture and when it is no later than ten months
     * from the moment of picking; that day or an earlier one is accepted only without allowFuture.
     * Accepted dates are written as dd-MMM-yyyy, which fires the due-date watcher, and calling
     * this again replaces both click listeners.
     */
    public void attachDatePicker(final EditText editText, final boolean allowFuture, TextView label) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar userAge = Calendar.getInstance();
                userAge.set(year, monthOfYear, dayOfMonth);
                int currentYear = myCalendar.get(Calendar.YEAR);
                int currentMonth = myCalendar.get(Calendar.MONTH);
                int currentDate = myCalendar.get(Calendar.DAY_OF_MONTH);

                // Locale.UK fixes the month abbreviation; Calendar months are zero-based, so day 5
                // with month index 2 formats as 05-Mar followed by the year.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK);
                String strCurrentDate = sdf.format(userAge.getTime());

                // the picked date lies after the day the picker was attached
                if (year >= currentYear && (year != currentYear || monthOfYear >= currentMonth) && (year != currentYear || monthOfYear != currentMonth || dayOfMonth > currentDate)) {
                    // Example: attached on day 10 of month index 3; picking day 11 of that month
                    // in the same year passes the test above, while day 10 fails, so the attach
                    // day itself counts as not in the future.
                    if (allowFuture) {
                        Calendar tenMonthsLater = Calendar.getInstance();
                        // Measured from the moment of picking, not from myCalendar.
                        tenMonthsLater.add(Calendar.MONTH, 10);

                        if (userAge.after(tenMonthsLater)) {
                            try {
                                SuperActivityToast.create(context, new Style(), Toast.LENGTH_LONG)
                                        .setText(context.getResources().getString(2131954804))
                                        .setDuration(3500)
                                        .setFrame(2)
                                        .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                        .setColor(ContextCompat.getColor(context, 2131100957))
                                        .setAnimations(4)
                                        .show();
                            } catch (Exception ex) {

                            }

                        } else {
                            editText.setText(strCurrentDate);
                        }
                    } else {
                        try {
                            SuperActivityToast.create(context, new Style(), Toast.LENGTH_LONG)
                                    .setText(getString(2131954961))
                                    .setDuration(3500)
                                    .setFrame(2)
                                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                    .setColor(ContextCompat.getColor(context, 2131100957))
                                    .setAnimations(4)
                                    .show();
                        } catch (Exception e) {

                        }

                    }
                }
                else {
                    int childDoB = Integer.parseInt(DateUtils.monthsSinceText(strCurrentDate));
                    if (!allowFuture) {

                        if (strCurrentDate != null && childDoB >= 180) {
                            editText.setText(strCurrentDate);
                            editText.invalidate();

                        } else {
                            editText.setText(strCurrentDate);
                            editText.invalidate();
                        }


                    } else {
                        // With allowFuture, a date on or before the picker's day is refused with a
                        // toast and the field is left unchanged.
                        try {
                            SuperActivityToast.create(context, new Style(), Toast.LENGTH_LONG)
                                    .setText(getString(2131954960))
                                    .setDuration(3500)
                                    .setFrame(2)
                                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                    .setColor(ContextCompat.getColor(context, 2131100957))
                                    .setAnimations(4)
                                    .show();
                        } catch (Exception e) {

                        }

                    }
                }
            }

        };

        // Both the field and its label open the same dialog, and the soft keyboard is hidden
        // first.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // context is cast to Activity here; any failure opening the dialog is only
                    // printed.
                    View v1 = ((Activity) context).getCurrentFocus();
                    if (v1 != null) {
                        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                    }
                    DatePickerDialog dpd = new DatePickerDialog(context,
                            date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    dpd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    View v1 = ((Activity) context).getCurrentFocus();
                    if (v1 != null) {
                        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                    }
                    DatePickerDialog dpd = new DatePickerDialog(context,
                            date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    dpd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Views are inflated and bound only on the first call, and later calls return the same root
     * view; the secondary upload request is rebuilt on every call and its callbacks are empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null)
            context = getActivity();
        // Throws ClassCastException when the host activity does not implement ChildSelectView.
        profileCallback = (ChildSelectView) context;
        if (rootView == null) {
            rootView = inflater.inflate(2131558767, container, false);
            bindViews(rootView);
        }
        profileLoader = new UploadProfileSecondaryRequest(new UploadProfileSecondaryRequest.UploadProfileSecondaryListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onAttach normally sets context; the activity is a fallback.
        if (context == null)
            context = getActivity();
        if (profileCallback != null) {
            // Tells the host which screen is showing, using the same tag string as the requests.
            profileCallback.showMessage("AccMyProfileFragment");
        }

    }

    /**
     * Clears the shared camera session only when it still holds a camera; a session without one is
     * left in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CameraSession.getInstance() != null) {
            if (CameraSession.getInstance().getCamera() != null) {
                CameraSession.getInstance().setCamera(null);
                CameraSession.clearInstance();
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Forwarding lets the permission callback given in onClick run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Picker results return through the ImagePicker listener methods of this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Stored for toasts, dialogs, date pickers and broadcasts, which all use this context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Role buttons show a placeholder photo only when neither the loaded profile nor a new pick
     * has one, then select the role and redraw the fields; expecting and trying to conceive also
     * wire the date picker. The avatar starts photo picking and submit needs a network connection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_female:
                // Example: a loaded profile with a photo url keeps its image when the role
                // changes, and so does a newly picked photo.
                if (userDetails == null || userDetails.getUserPhoto().trim().length() == 0) {
                    if (photoUrl == null || photoUrl.trim().length() == 0)
                        photoView.setImageResource(2131231452);
                }
                selectProfileType(femaleButton, true, false, true, ProfileType.MOMDAD_NOT_EXPECTING, "female");
                updateSelectionViews();
                break;
            case R.id.tv_male:
                if (userDetails == null || userDetails.getUserPhoto().trim().length() == 0) {
                    if (photoUrl == null || photoUrl.trim().length() == 0)
                        photoView.setImageResource(2131231450);
                }
                selectProfileType(maleButton, true, false, true, ProfileType.MOMDAD_NOT_EXPECTING, "male");
                updateSelectionViews();
                break;
            case R.id.tv_expecting:
                if (userDetails == null || userDetails.getUserPhoto().trim().length() == 0) {
                    if (photoUrl == null || photoUrl.trim().length() == 0)
                        photoView.setImageResource(2131231099);
                }
                selectProfileType(expectingButton, false, false, true, ProfileType.EXPECTING, expectingTag);
                updateSelectionViews();
                attachDatePicker(dobEdit, true, dobLabel);
                break;
            case R.id.tv_trying:
                if (userDetails == null || userDetails.getUserPhoto().trim().length() == 0) {
                    if (photoUrl == null || photoUrl.trim().length() == 0)
                        photoView.setImageResource(2131231099);
                }
                // Without loaded details the trying role is given an empty sex.
                selectProfileType(tryingButton, false, false, true, ProfileType.TRYING_TO_CONCEIVE, this.userDetails != null ? this.userDetails.getSex() : emptyTag);
                updateSelectionViews();
                attachDatePicker(dobEdit, true, dobLabel);
                break;
            case R.id.tv_guardian:
                if (userDetails == null || userDetails.getUserPhoto().trim().length() == 0) {
                    if (photoUrl == null || photoUrl.trim().length() == 0)
                        photoView.setImageResource(2131231099);
                }
                selectProfileType(guardianButton, false, false, true, ProfileType.GUARDIAN, "");
                updateSelectionViews();
                break;

            case R.id.iv_baby:
                try {
                    if (AppUtils.isNetworkConnected(context)) {
                        try {

                            AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step1", "add photo click", userDetails.getSex(), this.selectedRelation, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The photo file name joins the user id and a timestamp.
                        String timeStamp = AppUtils.getTimestampForFileName();
                        photoName = "community_user_profile_" + userSession.getUserId() + "_" + timeStamp;
                        boolean permissionRequested;
                        // The picker dialog opens either right after this call, when
                        // requestPermissions returns false, or in onPermissionGranted once
                        // shouldRetry is true.
                        permissionRequested = permissionHelper.requestPermissions(getActivity(), new PermissionsUtils.PermissionResultCallback() {
                            @Override
                            public void onPermissionDenied(String[] denied, String[] granted) {
                                // The first such callback only sets permissionAsked; later ones
                                // open the camera settings dialog. Nothing happens when no
                                // permission was granted.
                                if (granted != null && granted.length > 0) {
                                    if (permissionAsked) {
                                        permissionHelper.showCameraSettingsDialog();
                                    } else {
                                        permissionAsked = true;
                                    }
                                }
                            }

                            @Override
                            public void onPermissionGranted(boolean shouldRetry, String[] denied) {
                                if (shouldRetry) {
                                    photoPicker.showImageDialog(photoName,0);
                                }
                            }
                        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(2131954178), getResources().getString(2131954274), null, "");
                        if (!permissionRequested) {
                            photoPicker.showImageDialog(photoName, 0);
                        }
                    } else {
                        DialogUtils.showNoConnectionDialog(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.submit_btn:
                if (AppUtils.isNetworkConnected(context)) {
                    // The refresh flag is stored before validation, so it is set even when submit
                    // stops on invalid input.
                    ServiceFactory.getLocalPreferences().putBoolean("AccMyProfileFragment", "iscompleterefresh", true);
                    onSubmitClicked();
                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes a role current: resets all button styles, sets the mom-dad box, stores genderRequired,
     * profileType and sex, and marks the chosen button with the selected icon. The session's
     * trying-to-conceive flag changes right away and submitProfile reads it; fields are not
     * redrawn here, so callers follow with updateSelectionViews.
     */
    public void selectProfileType(RobotoTextView button, boolean showMomDad, boolean stateMomDad, boolean genderRequired, ProfileType profileType, String sex) {
        this.resetButtonStyles();
        setMomDadCheckState(showMomDad, stateMomDad);
        this.genderRequired = genderRequired;
        this.profileType = profileType;
        this.sex = sex;
        if(profileType==ProfileType.TRYING_TO_CONCEIVE) {
            userSession.setTryingToConceive(true);
        }
        else {
            userSession.setTryingToConceive(false);
        }

        if (context != null && isAdded()) {
            if (getActivity() != null) {
                Drawable dr = getActivity().getResources().getDrawable(
                        2131231549);
                dr.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(getContext(), 15), (int) AppUtils.dpToPxByDensity(getContext(), 15));
                button.setCompoundDrawables(dr, null, null, null);
            }
        }
    }

    /**
     * Keeps at most one gender box checked and turns the mom-dad box into a role change.
     */
    @Override
    public void onCheckChanged(View buttonView, boolean isChecked) {
        switch(buttonView.getId()) {
            case R.id.cb_female:
                // Checking sets the pair of values that updateSelectionViews reads back to check
                // this same box for trying to conceive.
                if (isChecked) {
                    maleCheckBox.setUnChecked();
                    gender = ExpectingDueAdapter.Gender.MALE;
                    sex = "male";
                    genderRequired = true;
                } else {
                    // a gender must stay selected while trying to conceive
                    if(profileType==ProfileType.TRYING_TO_CONCEIVE) {
                        femaleCheckBox.setChecked();
                    }
                    else {
                        // Outside trying to conceive, unchecking clears the choice; genderRequired
                        // false then makes validateFirstName refuse the submit.
                        gender = ExpectingDueAdapter.Gender.NAN;
                        genderRequired = false;
                    }

                }
                break;
            case R.id.cb_male:
            {
                if (isChecked) {
                    femaleCheckBox.setUnChecked();
                    gender = ExpectingDueAdapter.Gender.FEMALE;
                    sex = "female";
                    genderRequired=true;
                }
                else {
                    // a gender must stay selected while trying to conceive
                    if(profileType==ProfileType.TRYING_TO_CONCEIVE) {
                        maleCheckBox.setChecked();
                    }
                    else {
                        gender = ExpectingDueAdapter.Gender.NAN;
                        genderRequired = false;
                    }
                }
            }
            break;
            case R.id.cb_mom_dad:
                if (isChecked) {
                    // an expected child
                    if (sex.equalsIgnoreCase("MALE")) {
                        // sex decides which button is selected, ignoring case; any other value,
                        // including empty, falls back to guardian and hides the mom-dad box.
                        selectProfileType(maleButton, true, true, true, ProfileType.MOMDAD_EXPECTING, "male");
                        updateSelectionViews();
                        attachDatePicker(dobEdit, true, dobLabel);
                    } else if (sex.equalsIgnoreCase("FEMALE")) {
                        selectProfileType(femaleButton, true, true, true, ProfileType.MOMDAD_EXPECTING, "female");
                        updateSelectionViews();
                        attachDatePicker(dobEdit, true, dobLabel);
                    } else {
                        selectProfileType(guardianButton, false, false, true, ProfileType.GUARDIAN, "");
                        updateSelectionViews();
                    }
                } else {
                    // no expected child
                    if (sex.equalsIgnoreCase("MALE")) {
                        selectProfileType(maleButton, true, false, true, ProfileType.MOMDAD_NOT_EXPECTING, "male");
                        updateSelectionViews();
                    } else if (sex.equalsIgnoreCase("FEMALE")) {
                        selectProfileType(femaleButton, true, false, true, ProfileType.MOMDAD_NOT_EXPECTING, "female");
                        updateSelectionViews();
                    } else {
                        selectProfileType(guardianButton, false, false, true, ProfileType.GUARDIAN, "");
                        updateSelectionViews();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives ChildDetailsUpdateHelper the child's name, birth date and gender with the session
     * auth. A response logs child analytics only for a child not marked expected, refreshes user
     * details and finishes; an error finishes without a refresh.
     */
    public void updateChild(final ChildDetailsModel2 child) {
        new ChildDetailsUpdateHelper(context,
                child,
                child.getChildName(),
                child.getDateOfBirth(),
                child.getGender(),
                UserProfileManager.getInstance(context).getAuth(),
                new ApiListener() {
                    @Override
                    public void onJsonResponse(JSONObject jsonObject) {

                        if (!child.isExpected())
                            AnalyticsEvents2.logChildDetails(context, UserProfileManager.getInstance(context).getUserIdNumber(), child.getGender(), child.getDateOfBirth(), child.getChildName());


                        profileCallback.hideProgress();
                        refreshUserDetails();
                        if (getActivity() != null)
                            getActivity().finish();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        profileCallback.hideProgress();
                        if (getActivity() != null)
                            getActivity().finish();
                    }

                });


    }

    /**
     * Adds a new child; addChild and the analytics use the childDetails field rather than the
     * parameter, which saveProfile makes the same object. Success and error both refresh details
     * and finish; the success flag and child id are not read.
     */
    public void saveNewChild(final ChildDetailsModel2 child) {
        new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback() {
            @Override
            public void onChildAdded(boolean success, int childId) {
                if (!child.isExpected())
                    AnalyticsEvents2.logChildDetails(context, UserProfileManager.getInstance(context).getUserIdNumber(), childDetails.getGender(), childDetails.getDateOfBirth(), childDetails.getChildName());


                profileCallback.hideProgress();
                refreshUserDetails();
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void onChildError(int errorCode, String msg) {
                profileCallback.hideProgress();
                refreshUserDetails();
                if (getActivity() != null)
                    getActivity().finish();
            }
        }).addChild(UserProfileManager.getInstance(context).getAuth(), childDetails, "AccMyProfileFragment");

    }

    /**
     * Syncs an existing child by id; either result hides progress and finishes the activity.
     */
    public void saveExistingChild(ChildDetailsModel2 child) {
        new ChildDetailSync(child.getChildId(), new ApiListener() {
            @Override
            public void onJsonResponse(JSONObject jsonObject) {
                profileCallback.hideProgress();
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void onError(VolleyError error) {
                profileCallback.hideProgress();
                if (getActivity() != null)
                    getActivity().finish();
            }
        }, userSession.getAuth(), getContext());

    }

    /**
     * Reloads details after a child change: stores the personal details in the session, sends two
     * broadcasts, then refetches community user data and, on success, sends the reloaded details
     * and children to the trackers. Errors from the reload are ignored.
     */
    public void refreshUserDetails() {

        UserDetailRequestHelper userDetailsPresenter2 = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String userId, final UserDetailsModel2 userDetails) {

                UserProfileManager.getInstance(context).saveUserDetails(userId, userDetails.getPersonalDetails(), false);

                // update the top bar / profile section
                Intent intent = new Intent();
                // Both broadcast actions are read from string resources through the context.
                intent.setAction(context.getString(2131951732));
                context.sendBroadcast(intent);
                Intent intent2 = new Intent();
                intent2.setAction(context.getString(2131951722));
                context.sendBroadcast(intent2);

                try {
                    CommunityUserActionHelper communityUserActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                        @Override
                        public void onUserActionSuccess() {
                            int strcmdId = new Random().nextInt(Integer.MAX_VALUE) + 1;
                            String requestID = strcmdId + "";
                            String mparentingUUID = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
                            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

                            String UserPersonalDetailJson = gson.toJson(userDetails.personalDetails);
                            String userChilDJson = gson.toJson(userDetails.getChildDetailsList());

                            String sdId = ServiceFactory.getLocalPreferences().getString3("AccMyProfileFragment", "advertising_id", "");
                            EngageProfileTracker pojotracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                                @Override
                                public void onProfileSuccess(String msg) {

                                }

                                @Override
                                public void onProfileError(String msg, int errorcode) {

                                }
                            });
                            pojotracker.trackProfile(userChilDJson, UserPersonalDetailJson, UserProfileManager.getInstance().getAuth(), requestID, mparentingUUID, sdId);
                            MoengageTracker.setChildAttributes(userChilDJson);
                        }

                        @Override
                        public void onUserActionError(int errorCode, String msg) {

                        }

                    });
                    if (UserProfileManager.getInstance() != null) {

                        // This fetch uses the session's stored user details, unlike the one in
                        // submitProfile.
                        communityUserActionHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), "AccMyProfileFragment");
                    }

                } catch (Exception ex) {

                }

            }

            @Override
            public void onError12(int errorCode, String msg) {

            }
        });
        userDetailsPresenter2.setUseCache(true);
        userDetailsPresenter2.submitRequest(UserProfileManager.getInstance(context).getAuth(),"AccMyProfileFragment");
    }

    /**
     * Checks role input before submitProfile. Expecting needs a gender and a due date, trying to
     * conceive needs a gender, and mom or dad expecting needs a due date; other roles, including
     * none, go straight to submitProfile, where validateFirstName still checks the name and
     * genderRequired.
     */
    public void onSubmitClicked() {
        if (profileType == ProfileType.EXPECTING) {
            if (gender == ExpectingDueAdapter.Gender.NAN) {
                try {

                    SuperActivityToast.create(context, new Style(), Toast.LENGTH_LONG)
                            .setText(getString(2131951714))
                            .setDuration(3500)
                            .setFrame(2)
                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                            .setColor(ContextCompat.getColor(context, 2131100957))
                            .setAnimations(4)
                            .show();
                } catch (Exception e) {

                }
            } else {
                // childDetails is not null here because updateSelectionViews creates it for the
                // expecting role.
                if (InputValidationUtils.isBlank(childDetails.getDateOfBirth())) {
                    dobLayout.setErrorEnabled(true);
                    dobLayout.setError(getString(2131951995));
                } else {
                    try {
                        String currentDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK).format(new Date());
                        // Example: if monthsBetween returns 3 the value is 6; if it returns 12 the
                        // value is -3, which the next line clamps to 0.
                        int monthsSinceEDD = 9-AppUtils.monthsBetween(childDetails.getDateOfBirth(), currentDate, "dd-MMM-yyyy");
                        if(monthsSinceEDD<0)
                            monthsSinceEDD=0;
                        // An analytics failure is only printed and the submit continues.
                        AnalyticsEvents2.trackDueDateAdded(context, childDetails.getDateOfBirth(), String.valueOf(monthsSinceEDD), userSession.getGender());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    EventTracker.trackDueDateExpecting(sex, "");
                    submitProfile();

                }
            }
        }
        else if (profileType == ProfileType.TRYING_TO_CONCEIVE) {
            if (gender == ExpectingDueAdapter.Gender.NAN) {
                try {
                    SuperActivityToast.create(context, new Style(), Toast.LENGTH_LONG)
                            .setText(context.getResources().getString(2131951713))
                            .setDuration(3500)
                            .setFrame(2)
                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                            .setColor(ContextCompat.getColor(context, 2131100957))
                            .setAnimations(4)
                            .show();
                } catch (Exception e) {

                }
            } else {
                submitProfile();
            }
        }
        else if(profileType==ProfileType.MOMDAD_EXPECTING)
        {
            if (InputValidationUtils.isBlank(childDetails.getDateOfBirth())) {
                dobLayout.setErrorEnabled(true);
                dobLayout.setError(getString(2131951995));
            }
            else {
                try {
                    String currentDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK).format(new Date());
                    int monthsSinceEDD = 9-AppUtils.monthsBetween(childDetails.getDateOfBirth(), currentDate, "dd-MMM-yyyy");
                    if(monthsSinceEDD<0)
                        monthsSinceEDD=0;
                    AnalyticsEvents2.trackDueDateAdded(context, childDetails.getDateOfBirth(), String.valueOf(monthsSinceEDD), userSession.getGender());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                submitProfile();

            }

        }
        else {
            submitProfile();
        }
    }

    @Override
    public void onImageSavedWithThumb(String s, String s1, String s2, String s3, String s4, Bitmap bitmap) {

    }

    /**
     * Stores the first argument as photoUrl, which submitProfile sends, and starts the secondary
     * upload request, whose callbacks are empty.
     */
    @Override
    public void onImageSelected(String s, String s1, String s2, Bitmap bitmap) {
        photoUrl = s;

        profileLoader.fetchWithToken();
        try {

            SuperActivityToast.create(getActivity(), new Style(), Toast.LENGTH_LONG)
                    .setText(getString(2131954704))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, 2131100020))
                    .setAnimations(4)
                    .show();
        } catch (Exception e) {

        }

    }

    @Override
    public void onImageUploaded(String s, String s1, String s2, Bitmap bitmap) {

    }

    /**
     * Works like onPickFailed with a different message string.
     */
    @Override
    public void onImageError(String s) {
        photoView.setImageResource(2131231099);
        AppConfig appConfig = AppConfig.getInstance();
        try {

            String message;
            String n = context.getResources().getString(2131953028);
            message = n + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());
            SuperActivityToast.create(getActivity(), new Style(), Toast.LENGTH_LONG)
                    .setText(message)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, 2131100958))
                    .setAnimations(4)
                    .show();
        } catch (Exception e) {

        }

    }

    @Override
    public void onPickCancelled() {

    }

    @Override
    public void onPermissionDenied2() {

    }

    @Override
    public void onImageDownloadSuccesFromGlide() {

    }

    @Override
    public void onImageDownloadFaliure() {

    }



}
